/*
 * Checks external storage through Environment; only MEDIA_MOUNTED counts as usable, so a read-only
 * mount gives false, and the path ends in a separator so file names can be appended.
 */
package com.bralaren.cxc.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 */
public class SDCardUtils {

	/**
	 * 判断SD卡是否可用
	 */
	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获取SD卡路径,以"/"结尾
	 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

}
