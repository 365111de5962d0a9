/*
 * Writes info lines; the class overload tags them with the simple class name, and a null message
 * logs as "null".
 */
package com.bralaren.cxc.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logs {

	/**
	 * 以类名为tag输出info日志
	 */
	public static void i(Class<?> clazz, String msg) {
		i(clazz.getSimpleName(), msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

}
