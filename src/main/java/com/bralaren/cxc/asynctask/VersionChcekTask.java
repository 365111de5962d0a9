/*
 * Checks the server for a newer app version off the UI thread and reports the outcome through
 * IUpdateCallback. JSON that fails to parse or parses to null gives -2, and a first error code
 * other than "200" gives -1. An empty T_BASE_COMPANY list gives 1. Otherwise the code is 0, and
 * the first company record is also sent as UPDATE_NEW to the activity's upHandler, with each
 * failure code also showing a toast.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;
import android.os.Message;

import com.google.gson.Gson;
import com.bralaren.cxc.activity.BaseScanActivity;
import com.bralaren.cxc.domain.VersionMessage;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.update.UpdateManager;
import com.bralaren.cxc.utils.ToastUtils;

public class VersionChcekTask extends AsyncTask<String, Integer, String> {

	public interface IUpdateCallback {
		/**
		 * 更新結果
		 * 
		 * @param code
		 *            -2:数据解析错误 -1:服务器连接错误 0:有新的版本更新 1:不需要更新
		 * 
		 */
		public void updateResult(int code);
	}

	private BaseScanActivity activity;

	private IUpdateCallback callback;

	public VersionChcekTask(BaseScanActivity activity, IUpdateCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		UpdateManager um = new UpdateManager(activity);
		return um.checkVersion();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		VersionMessage vm = null;
		try {
			// Gson returns null for null or empty input, so a failed request lands in the vm ==
			// null branch below.
			vm = new Gson().fromJson(result, VersionMessage.class);
		} catch (Exception e) {
			ToastUtils.show(activity, "數據解析錯誤,請重試");
			callback.updateResult(-2);
			return;
		}

		if (vm == null) {
			ToastUtils.show(activity, "服務器錯誤,請重試");
			callback.updateResult(-2);
		} else {
			ErrorList errorlist = vm.getErrorList().get(0);
			String erroCode = errorlist.getErrorCode();
			if(!"200".equals(erroCode)){
				ToastUtils.show(activity, "服務器連接錯誤,請檢查網絡");
				callback.updateResult(-1);
				return;
			}
			if (vm.getT_BASE_COMPANY().size() == 0) { // 不需要更新
				callback.updateResult(1);
			} else {
				// 提示更新
				callback.updateResult(0);
				Message msg = Message.obtain();
				msg.what = BaseScanActivity.UPDATE_NEW;
				msg.obj = vm.getT_BASE_COMPANY().get(0);
				activity.upHandler.sendMessage(msg);
			}
		}
	}
}
