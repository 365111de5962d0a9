/*
 * Turns a JSON reply string into a JGFilter wrapping one OrderQueryEntity, using the shared Gson
 * from GsonTools; the constructor only forwards the callback to AbsHttpAsyncTask.
 */
package com.bralaren.cxc.asynctask;

import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.OrderQueryEntity;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.GsonTools;

/**
 * 运单查询
 */
public class QryBillAsyncTask extends AbsHttpAsyncTask<OrderQueryEntity> {

	public QryBillAsyncTask(AbsHttpCallback<OrderQueryEntity> callback) {
		super(callback);
	}

	@Override
	public JGFilter<OrderQueryEntity> parseData(String result) {
		return GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<OrderQueryEntity>>() {
		}.getType());
	}

}
