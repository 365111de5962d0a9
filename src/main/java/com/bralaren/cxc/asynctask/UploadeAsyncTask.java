/*
 * Posts a body to a path under the fixed CXCAPP service while the activity shows its upload
 * dialog. The constructor prepares the dialog and onPreExecute shows it. onPostExecute closes the
 * dialog and then hands the raw reply to activity.onPostExecuteCallBack. execute takes the
 * endpoint path first, then the post body.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;

public class UploadeAsyncTask extends AsyncTask<String, Integer, String> {
	private BaseActivity activity;

	public UploadeAsyncTask(BaseActivity activity) {
		this.activity = activity;
		activity.initUploadDialog() ;
	}

	@Override
	protected String doInBackground(String... pamars) {

		String result = HttpClientUtils.sendPost("http://203.0.113.1:8898/CXCAPP/" + pamars[0], pamars[1]);
		Logs.i(getClass(), "http://203.0.113.1:8898/CXCAPP/" + pamars[0] + pamars[1]);
		Logs.i(getClass(), result);
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.startUploadDialog();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.closeUploadDialog();
		activity.onPostExecuteCallBack(result);
	}
}
