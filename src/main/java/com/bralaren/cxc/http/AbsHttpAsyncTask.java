/*
 * Runs one HTTP request off the main thread and turns every outcome into a JGFilter status.
 * doInBackground fetches JSON through JGHttpRequest and hands it to the subclass's parseData. A
 * ServerException becomes status 18, and parse or other exceptions become 19. onPostExecute then
 * calls one outcome method followed by onEndDoNext. setURL must be called before execute.
 */
package com.bralaren.cxc.http;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public abstract class AbsHttpAsyncTask<T> extends AsyncTask<Map<String, String>, Integer, JGFilter<T>> {

	private static String TAG = AbsHttpAsyncTask.class.getSimpleName();

	private String url;
	
	private AbsHttpCallback<T> callback;
	
	public abstract JGFilter<T> parseData(String json);
	
	public AbsHttpAsyncTask(AbsHttpCallback<T> callback){
		this.callback = callback;
	}
	
	public void setURL(String url){
		this.url = url;
	}
	
	@Override
	protected JGFilter<T> doInBackground(Map<String, String>... params) {
		JGFilter<T> filter;
		// Only the first map passed to execute is read.
		Map<String, String> paramMap = params[0];
		Log.e("ZS", "参数："+new Gson().toJson(paramMap.keySet()));
		try {
			long time = System.currentTimeMillis();
			String result = JGHttpRequest.getJson(url, paramMap);
			Log.i("123","doInBackground_use_time="+ (System.currentTimeMillis() - time));
			filter = parseData(result);
		} catch (ServerException e1) {
			e1.printStackTrace();
			filter = new JGFilter<T>();
			filter.setStauts(18);
			filter.setMsg("服务器错误码:"+e1.getMessage()+"-");
		} catch (JsonSyntaxException e1) {
			e1.printStackTrace();
			filter = new JGFilter<T>();
			filter.setStauts(19);
			filter.setMsg("数据解析错误,请确认使用的最新版本");
		} catch (Exception e1) {
			e1.printStackTrace();
			filter = new JGFilter<T>();
			filter.setStauts(19);
			filter.setMsg("运行异常:"+e1.getClass().getSimpleName());
		}
		return filter;
	}
	
	@Override
	protected void onPostExecute(JGFilter<T> filter) {
		// When the callback's context is finishing, or is not an Activity, no outcome method runs
		// and onEndDoNext is skipped too.
		if (callback.isContextFinish()) {
			return;
		}
		Log.i("ZS", "继续...");
		// Status 18 or 19 can also come from parseData itself, and any other non-success status
		// goes to onBusiError.
		if (filter.getStauts() == JGFilter.SUCCESSFUL_BUSINESS_PROCESSING) {
			Log.i(TAG, "success");
			callback.onSuccess(filter);
		} else if (filter.getStauts() == 18) {
			Log.i(TAG, "SERVER_ERROR:" + filter.getStauts());
			callback.onServerError(filter.getStauts(),filter.getMsg());
		} else if (filter.getStauts() == 19) {
			Log.i(TAG, "EXCEPTION:" + filter.getMsg());
			callback.onException(filter.getStauts(),filter.getMsg());
		} else {
			Log.i(TAG, "OPERATE_ERROR:" + filter.getStauts());
			callback.onBusiError(filter.getStauts(),filter.getMsg());
		}
		callback.onEndDoNext();
	}
}
