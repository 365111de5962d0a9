/*
 * Posts the second argument as the body to the server path named by the first argument, then
 * parses the JSON reply into a BillDetailMessage. On the UI thread the result goes to the scan
 * activity. A reply is kept only when its first error entry carries code "200"; a null parse or
 * any other code yields null.
 */
package com.bralaren.cxc.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.bralaren.cxc.activity.BaseScanActivity;
import com.bralaren.cxc.domain.BillDetailMessage;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;

public class CheckBillCodeAsyncTask extends AsyncTask<String, Integer, BillDetailMessage> {
	private static final String TAG = CheckBillCodeAsyncTask.class.getSimpleName();
	private BaseScanActivity activity;

	public CheckBillCodeAsyncTask(BaseScanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BillDetailMessage doInBackground(String... pamars) {
		String tableName = pamars[0];
		String param = pamars[1];
		Logs.i(this.getClass(), "URL:http://203.0.113.10:8898/CXCAPP/" + tableName);
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/" + tableName, param);
		Logs.i(this.getClass(), "运单的详细信息----11>：" + result);
		BillDetailMessage bill_message = new Gson().fromJson(result, BillDetailMessage.class);
		if (bill_message == null) {
			// do nothing.
		} else {
			// Only the first error entry is checked; for any other code its message is logged and
			// the whole reply is discarded.
			String errorCode = bill_message.getErrorList().get(0).getErrorCode();
			if (!"200".equals(errorCode)) {
				Logs.i(this.getClass(), bill_message.getErrorList().get(0).getErrorMsg());
				bill_message = null;
			}
		}
		return bill_message;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(BillDetailMessage bill_message) {
		activity.onPostExecuteBillCodeCallBack(bill_message);
	}

}
