package com.bralaren.cxc.utils;

/**
 * 日期工具类
 */
public class JGDateUtils {

	/**
	 * 时间戳转成yyyyMMdd格式的整数
	 */
	public static int convertInt(long timestamps) {
		return CommonUtils.convertInt(timestamps);
	}

}
