/*
 * Shows a short toast; call it from a thread with a Looper, normally the main thread.
 */
package com.bralaren.cxc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
