/*
 * Returns a new Gson on every call, so callers that parse often can keep one instance.
 */
package com.bralaren.cxc.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson工具类,日期按服务器的"yyyy-MM-dd HH:mm:ss"格式解析
 */
public class GsonTools {

	public static Gson getGson() {
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

}
