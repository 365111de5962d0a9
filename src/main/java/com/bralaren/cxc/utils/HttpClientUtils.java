/*
 * Sends POST requests over HttpURLConnection: post does the exchange and throws on failure, while
 * sendPost and uploadFile build JSON or multipart bodies on top of it and turn every exception
 * into a logged empty string.
 */
package com.bralaren.cxc.utils;

import com.bralaren.cxc.http.ServerException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http请求工具类,失败时返回""
 */
public class HttpClientUtils {

	/**
	 * Timeouts in milliseconds: 10 s to connect, 30 s for each read.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	private static final int READ_TIMEOUT = 30000;

	/**
	 * POST json字符串,返回响应内容,失败时返回""
	 */
	public static String sendPost(String url, String json) {
		try {
			return post(url, "application/json;charset=UTF-8", json.getBytes("UTF-8"));
		} catch (Exception e) {
			Logs.i(HttpClientUtils.class, "sendPost " + url + " failed:" + e);
			return "";
		}
	}

	/**
	 * 以multipart/form-data上传文件(字段名file),返回响应内容,"1"表示保存成功,失败时返回""
	 */
	public static String uploadFile(String url, String filePath, String fileName) {
		String boundary = "----CXC" + System.currentTimeMillis();
		InputStream in = null;
		try {
			in = new FileInputStream(new File(filePath));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// One part named "file"; for example boundary "----CXC123" makes the body start with
			// "------CXC123", since each delimiter adds two more dashes.
			body.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			copy(in, body);
			// The closing delimiter carries trailing dashes, which ends the multipart body.
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			return post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
		} catch (Exception e) {
			Logs.i(HttpClientUtils.class, "uploadFile " + url + " failed:" + e);
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * POST请求体,响应码为200时返回响应内容(UTF-8)
	 *
	 * @throws ServerException 响应码不是200,异常信息为响应码
	 */
	public static String post(String url, String contentType, byte[] body) throws ServerException, IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			// setDoOutput must come before getOutputStream for the body to be sent.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				// The message is just the status code, for example "500".
				throw new ServerException(String.valueOf(code));
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			copy(in, result);
			in.close();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return result.toString("UTF-8");
		} finally {
			// disconnect runs even when the write, the status check or the read throws.
			conn.disconnect();
		}
	}

	/**
	 * Copies until end of stream in 4 KB chunks and leaves both streams open for the caller.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}

}
