/*
 * Decodes the JSON reply into a JGFilter over a List of QryMessageEntity with the shared GsonTools
 * instance, the TypeToken carrying the list's element type; the constructor only forwards the
 * callback to the parent.
 */
package com.bralaren.cxc.asynctask;

import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.QryMessageEntity;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.GsonTools;

import java.util.List;

public class QryMessageAsyncTask extends AbsHttpAsyncTask<List<QryMessageEntity>> {
	public QryMessageAsyncTask(AbsHttpCallback<List<QryMessageEntity>> callback) {
		super(callback);
	}

	@Override
	public JGFilter<List<QryMessageEntity>> parseData(String result) {
		return GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<List<QryMessageEntity>>>() {
		}.getType());
	}
}
