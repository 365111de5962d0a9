/*
 * Wraps the form and upload calls so callers get null or false instead of exceptions.
 */
package com.bralaren.cxc.utils;

import com.bralaren.cxc.http.JGHttpRequest;

import java.io.File;
import java.util.Map;

/**
 * http请求工具类,表单请求失败时返回null
 */
public class HttpClientUtil {

	/**
	 * POST表单参数,返回响应内容,失败时返回null
	 */
	public static String GetJson(String url, Map<String, String> params) {
		try {
			return JGHttpRequest.getJson(url, params);
		} catch (Exception e) {
			// Any failure, including a non-200 ServerException, is logged and becomes null, so
			// callers can't tell network and server errors apart.
			Logs.i(HttpClientUtil.class, "GetJson " + url + " failed:" + e);
			return null;
		}
	}

	/**
	 * 上传文件(文件名不变),服务器返回"1"时为成功
	 */
	public static boolean uploadFile(String filePath, String url) {
		if (filePath == null) {
			return false;
		}
		// The part's filename is the path's last segment; a failed upload returns "", which isn't
		// "1", so this gives false.
		return "1".equals(HttpClientUtils.uploadFile(url, filePath, new File(filePath).getName()));
	}

}
