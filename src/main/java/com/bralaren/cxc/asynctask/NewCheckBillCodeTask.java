/*
 * Parses a JSON reply into a JGFilter holding one T_BUSS_BILLDETAIL, using an anonymous TypeToken
 * so Gson keeps the generic argument; the rest is inherited from AbsHttpAsyncTask.
 */
package com.bralaren.cxc.asynctask;

import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.GsonTools;

public class NewCheckBillCodeTask extends AbsHttpAsyncTask<T_BUSS_BILLDETAIL> {

	public NewCheckBillCodeTask(AbsHttpCallback<T_BUSS_BILLDETAIL> callback) {
		super(callback);
	}

	@Override
	public JGFilter<T_BUSS_BILLDETAIL> parseData(String result) {
		return GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<T_BUSS_BILLDETAIL>>() {
		}.getType());
	}

}
