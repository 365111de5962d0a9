/*
 * Parses the JSON reply into a JGFilter holding a list of EmployeeEntity. The TypeToken subclass
 * records the full nested generic type, which a plain class literal would lose to erasure, so the
 * list elements become EmployeeEntity objects.
 */
package com.bralaren.cxc.asynctask;

import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.EmployeeEntity;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.GsonTools;

import java.util.List;

/**
 * 查询员工基础资料
 */
public class QryBaseEmployeeAsyncTask extends AbsHttpAsyncTask<List<EmployeeEntity>> {

	/**
	 * 构造函数
	 */
	public QryBaseEmployeeAsyncTask(AbsHttpCallback<List<EmployeeEntity>> callback) {
		super(callback);
	}

	@Override
	public JGFilter<List<EmployeeEntity>> parseData(String result) {
		return GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<List<EmployeeEntity>>>() {
		}.getType());
	}

}
