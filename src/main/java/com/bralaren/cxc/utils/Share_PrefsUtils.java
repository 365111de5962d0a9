/*
 * Stores every value in the private "share_data" preferences file as a String. put saves the
 * object's toString(), so an Integer 5 comes back from get as the String "5" and callers must
 * convert it.
 */
package com.bralaren.cxc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类,值以字符串保存
 */
public class Share_PrefsUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存数据
	 */
	public static void put(Context context, String key, Object object) {
		// commit writes synchronously on the calling thread.
		getPrefs(context).edit().putString(key, object == null ? null : object.toString()).commit();
	}

	/**
	 * 读取数据,没有时返回默认值
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		return getPrefs(context).getString(key, defaultObject == null ? null : defaultObject.toString());
	}

	/**
	 * 清除所有数据
	 */
	public static void clear(Context context) {
		getPrefs(context).edit().clear().commit();
	}

}
