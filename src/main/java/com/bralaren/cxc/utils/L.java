/*
 * Writes error lines under tag CXC; a Throwable also logs its stack trace, anything else logs its
 * toString, and null logs as "null".
 */
package com.bralaren.cxc.utils;

import android.util.Log;

/**
 * 错误日志工具类
 */
public class L {

	private static final String TAG = "CXC";

	/**
	 * 输出error日志,异常连同堆栈一起输出
	 */
	public static void e(Object msg) {
		if (msg instanceof Throwable) {
			Log.e(TAG, String.valueOf(msg), (Throwable) msg);
		} else {
			Log.e(TAG, String.valueOf(msg));
		}
	}

}
