/*
 * Builds an application/x-www-form-urlencoded body from a string map and posts it through
 * HttpClientUtils.post, leaving every failure to the caller as an exception.
 */
package com.bralaren.cxc.http;

import com.bralaren.cxc.utils.HttpClientUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单方式请求接口
 */
public class JGHttpRequest {

	/**
	 * POST表单参数(UTF-8编码),返回服务器的响应内容
	 *
	 * @throws ServerException 响应码不是200,异常信息为响应码
	 * @throws IOException 连接或读写失败
	 */
	public static String getJson(String url, Map<String, String> params) throws ServerException, IOException {
		StringBuilder body = new StringBuilder();
		// A null map sends an empty body.
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Null values go out as "key="; for example {a=1, b=x y} encodes to "a=1&b=x+y",
				// pairs following the map's iteration order.
				String value = entry.getValue() == null ? "" : entry.getValue();
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		return HttpClientUtils.post(url, "application/x-www-form-urlencoded;charset=UTF-8",
				body.toString().getBytes("UTF-8"));
	}

}
