/*
 * Async HTTP task whose own work is only parsing the reply into a JGFilter wrapping a
 * ModifyPasswordEntity, with a TypeToken keeping the generic type; the rest is inherited from
 * AbsHttpAsyncTask.
 */
package com.bralaren.cxc.asynctask;

import com.google.gson.reflect.TypeToken;
import com.bralaren.cxc.entity.ModifyPasswordEntity;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.GsonTools;

public class ModeifyPwdAsyncTask extends AbsHttpAsyncTask<ModifyPasswordEntity> {
	public ModeifyPwdAsyncTask(AbsHttpCallback<ModifyPasswordEntity> callback) {
		super(callback);
	}

	@Override
	public JGFilter<ModifyPasswordEntity> parseData(String result) {
		return GsonTools.getGson().fromJson(result, new TypeToken<JGFilter<ModifyPasswordEntity>>() {
		}.getType());
	}

}
