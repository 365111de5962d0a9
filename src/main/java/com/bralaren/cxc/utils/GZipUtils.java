/*
 * Encodes a string in the given charset and gzips it fully in memory.
 */
package com.bralaren.cxc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZip压缩工具类
 */
public class GZipUtils {

	/**
	 * 按指定编码压缩字符串
	 */
	public static byte[] compress(String str, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes(charset));
		// close writes the gzip trailer, so it must come before toByteArray.
		gzip.close();
		return out.toByteArray();
	}

}
