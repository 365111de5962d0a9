/*
 * Whitespace-only strings such as " " count as not empty.
 */
package com.bralaren.cxc.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 判断字符串是否为null或""
	 */
	public static boolean isStrEmpty(String str) {
		return str == null || str.length() == 0;
	}

}
