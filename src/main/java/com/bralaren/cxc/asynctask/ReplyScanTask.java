/*
 * Posts one payload string to the server on a worker thread and returns the raw reply text to the
 * activity. The upload dialog is prepared in the constructor, started before the request and
 * closed after it, in that order.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;

/**
 * 描述：回扫<br> 
 */
public class ReplyScanTask extends AsyncTask<String, Integer, String> {
	private static final String TAG =  ReplyScanTask.class.getSimpleName();
	private BaseActivity activity;
	private int type;

	public ReplyScanTask(BaseActivity activity, int type) {
		this.activity = activity;
		this.type = type;
		activity.initUploadDialog();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.startUploadDialog();
	}

	@Override
	protected String doInBackground(String... params) {
		String Iname = "";
		// Type 0 selects the add endpoint and type 1 the update endpoint; any other value leaves
		// the name empty and posts to the bare base path.
		switch (type) {
		case 0:
			Iname = "Add_Billbackscan";
			break;

		case 1:
			Iname = "Update_Billbackscan";
			break;

		default:
			break;
		}
		Logs.i(this.getClass(), "URL:http://203.0.113.10:8898/CXCAPP/" + Iname);
		return HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/" + Iname , params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.closeUploadDialog();
		activity.onPostExecuteCallBack(result);
	}
}
