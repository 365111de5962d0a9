/*
 * Default outcome handling for AbsHttpAsyncTask. Subclasses supply onSuccess, while server,
 * exception and business errors show a toast on the stored context. isContextFinish lets the task
 * drop results once the screen is closing.
 */
package com.bralaren.cxc.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class AbsHttpCallback<E> implements HttpRequestCallback<E> {

	private Context context;

	boolean isOpenProgress = false;
	
	public AbsHttpCallback(Context context) {
		this.context = context;
	}

	public AbsHttpCallback(Context context, boolean isOpenProgress) {
		this.context = context;
	}

	/***
	 * 判断页面是否已结束(非Activity视为已结束)
	 * @return
	 */
	@SuppressLint("NewApi")
	public boolean isContextFinish() {

		// Starts true, so a context that is not an Activity counts as finished and all callbacks
		// are skipped.
		boolean isFinish = true;

		if (context instanceof Activity) {

			Activity activity = (Activity) context;

			isFinish = activity.isFinishing();
		}

		return isFinish;
	}

	@Override
	public abstract void onSuccess(JGFilter<E> filter);

	@Override
	public void onServerError(int errCode, String msg) {
		Toast.makeText(
				context,
				msg + errCode,
				1234
				).show();
	}

	@Override
	public void onException(int exType, String msg) {
		Toast.makeText(context, msg, 1234).show();
	}

	@Override
	public void onBusiError(int errCode, String msg) {
		/*-------------系统定义错误-------------*/
		switch (errCode) {
		// This known code replaces the message. Other codes keep the server's text unless it is
		// empty, and the code is appended either way.
		case JGFilter.USERNAME_OR_PASSWORD_ERROR:
			msg = "员工码或密码错误:";
			break;
		default:
			if (TextUtils.isEmpty(msg)) {
				msg = "本地提示:业务错误!(后台意外数据变动)";
			}
			break;
		}

		Toast.makeText(context, msg + errCode, 1234).show();
	}

	@Override
	public void onEndDoNext() {

	}
}
