/*
 * Reads this app's versionName from the package manager, turning a missing package or a null
 * versionName into an empty string.
 */
package com.bralaren.cxc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备及应用信息
 */
public class EquipmentInfo {

	/**
	 * 获取应用版本名,取不到时返回""
	 */
	public static String getVersionName(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

}
