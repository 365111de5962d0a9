/*
 * Thin wrappers over the Decoder package's Base64 classes: one encodes raw bytes to text, and the
 * other decodes text and reads the bytes as UTF-8. AppUtils.strToGzipBase64 uses getBase64 on
 * gzipped JSON.
 */
package com.bralaren.cxc.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;

/**
 * 编码工具类
 */
public class EncoderUtil {

	/**
	 * base64编码
	 * 
	 * @param content
	 * @return
	 */
	public static String getBase64(byte[] content) {
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encode(content);
	}

	/**
	 * base64解码
	 * 
	 * @param content
	 * @return
	 */
	public static String getFromBase64(String content) {
		String result = null;
		// Null input, or decoding that throws IOException, returns null.
		if (content != null) {
			BASE64Decoder decoder = new BASE64Decoder();
			try {
				byte[] b = decoder.decodeBuffer(content);
				result = new String(b, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
