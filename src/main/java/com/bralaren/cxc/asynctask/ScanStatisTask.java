/*
 * Posts the second argument as the body to the server path named by the first argument on a worker
 * thread. It logs the raw reply and hands it, unparsed, to the activity's callback.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;

/**
 * 描述：扫描统计<br> 
 */
public class ScanStatisTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = ScanStatisTask.class.getSimpleName();
	private BaseActivity activity;

	public ScanStatisTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... pamars) {
		String tableName = pamars[0];
		String param = pamars[1];
		Logs.i(this.getClass(), "URL:http://203.0.113.10:8898/CXCAPP/" + tableName);
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/" + tableName, param);
		Logs.i(this.getClass(), "扫描统计-->：" + result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// Unlike ReplyScanTask, no dialog is shown or closed, and the activity receives whatever
		// sendPost returned.
		activity.onPostExecuteCallBack(result);
	}
}
