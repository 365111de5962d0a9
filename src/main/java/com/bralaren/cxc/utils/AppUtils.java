/*
 * Static helpers that mostly build request strings for the server. Most wrap a payload with a
 * BaseInfo array made from the BASE_INFO string in shared preferences plus a fresh DtServerDate.
 * Other helpers read the app version, format the current time and pull the first ErrorCode or
 * ErrorMsg out of a response's ErrorList. The rest gzip and Base64 a string, save a bitmap, delete
 * a file, check the top activity and read the device id.
 */
package com.bralaren.cxc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.bralaren.cxc.entity.CustomerEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Descripe：工具類
 *
 */

public class AppUtils {

	/**
	 * 获取记录订单号码的参数
	 * @param context
	 * @param billcode
	 * @param customer_entitiy
	 * @return
	 */
	public static String getRecordBillCodeParam(Context context,
			String billcode, CustomerEntity customer_entitiy) {
		// Gson serializes this HashMap, so key order in the output is not fixed. The creator
		// fields come from the E_NAME and E_ID preferences, with "" as the default.
		Map<String, String> uploadMap = new HashMap<String, String>();
		uploadMap.put("BD_CODE", billcode);
		uploadMap.put("CM_ID", customer_entitiy.getCM_ID());
		uploadMap.put("CM_CODE", customer_entitiy.getCM_CODE());
		uploadMap.put("CM_NAME", customer_entitiy.getCM_NAME());
		uploadMap.put("CM_TYPE", customer_entitiy.getCM_TYPE());
		uploadMap.put("CREATE", (String) Share_PrefsUtils.get(context, "E_NAME", ""));
		uploadMap.put("CREATEID", (String) Share_PrefsUtils.get(context, "E_ID", ""));
		uploadMap.put("CREATEDATE", getCurrentTime());
		uploadMap.put("BT_STAUTS", "0");
		String baseInfo = (String) Share_PrefsUtils.get(context, "BASE_INFO", "");
		// The last character of BASE_INFO, the closing brace, is cut off so DtServerDate can be
		// added inside the same object. For example, {"E_ID":"7"} becomes
		// {"E_ID":"7","DtServerDate":"..."}. BASE_INFO must therefore be a non-empty JSON object
		// string.
		String baseInfoData = baseInfo.substring(0, baseInfo.length() - 1);
		return "{\"T_BUSS_BILLDETAIL\":["+new Gson().toJson(uploadMap)+"],\"BaseInfo\":["
				+ baseInfoData + ",\"DtServerDate\":\""
				+ getCurrentTime() + "\"}]}";
	}

	/**
	 * 登录请求的参数
	 * 
	 * @return
	 */
	public static String getLoginParam(String userName, String password) {
		// The user name and password go through Gson.toJson, so each becomes a quoted JSON string
		// with quotes and backslashes escaped; for example, a"b becomes "a\"b". The rest of the
		// string is a fixed literal.
		return "{\"T_BASE_EMPLOYES\":[{\"E_CODE\":" + new Gson().toJson(userName) + ",\"E_PWD\":" + new Gson().toJson(password) + "}],"
				+ "\"BaseInfo\":[{\"E_ID\":\"0\",\"SE_BLSEID\":\"0\",\"SE_BLFEID\":\"0\",\"DEP_ID\":\"0\",\"POST_ID\":\"0\",\"TM_TYPEID\":\"0\",\"IS_QRYALL\":\"0\",\"DtServerDate\":\"2015-04-13 14:57:39\"}]}";
	}

	/**
	 * 核对运单号码的参数
	 * 
	 * @param context
	 * @param tablename
	 * @param billcode
	 * @return
	 */
	public static String getCheckBillCodeParam(Context context, String tablename, String billcode) {
		String baseInfo = (String) Share_PrefsUtils.get(context, "BASE_INFO", "");
		String baseInfoData = baseInfo.substring(0, baseInfo.length() - 1);
		// The table name and bill code are inserted unescaped into the JSON text.
		return "{\"" + tablename + "\":[{\"BD_CODE\":\"" + billcode + "\"}],\"BaseInfo\":[" + baseInfoData
				+ ",\"DtServerDate\":\"" + getCurrentTime() + "\"}]}";
	}

	/**
	 * 核对应收单号码的参数
	 */
	public static String getCheckRecBillParam(Context context, String tableName,String billCode){
		String baseInfo = (String) Share_PrefsUtils.get(context, "BASE_INFO", "");
		String baseInfoData = baseInfo.substring(0, baseInfo.length() - 1);
		return "{\""+tableName+"\":[{\"AS_CODE\":\""+billCode+"\"}],\"BaseInfo\":["
				+baseInfoData+",\"DtServerDate\":\""+getCurrentTime()
				+"\"}]}";
	}

	/**
	 * 获取上传数据的参数
	 * 
	 * @param context
	 * @param tablename
	 * @return
	 */
	public static String getUploadParam(Context context, String tablename, String jsonData) {
		String baseInfo = (String) Share_PrefsUtils.get(context, "BASE_INFO", "");
		String baseInfoData = baseInfo.substring(0, baseInfo.length() - 1);
		// jsonData is placed as the table's value exactly as given, so it must already be a JSON
		// array.
		return "{\"" + tablename + "\":" + jsonData + ",\"BaseInfo\":[" + baseInfoData + ",\"DtServerDate\":\""
				+ getCurrentTime() + "\"}]}";
	}
	
	/**
	 * 获取上传数据的参数
	 * 
	 * @param context
	 * @param tablename
	 * @return
	 */
	public static String getExitUploadParam(Context context, String tablename, String jsonData) {
		String baseInfo = (String) Share_PrefsUtils.get(context, "BASE_INFO", "");
		String baseInfoData = baseInfo.substring(0, baseInfo.length() - 1);
		// Unlike getUploadParam, this wraps jsonData in brackets, so the caller passes one object
		// or a comma-separated list of objects.
		return "{\"" + tablename + "\":[" + jsonData + "],\"BaseInfo\":[" + baseInfoData + ",\"DtServerDate\":\""
				+ getCurrentTime() + "\"}]}";
	}

	/**
	 * Gzips the UTF-8 bytes and Base64-encodes them; the result is null if compression throws
	 * IOException.
	 */
	public static String strToGzipBase64(String json) {
		String result = null;
		try {
			byte[] source = GZipUtils.compress(json, "utf-8");
			result = EncoderUtil.getBase64(source);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取版本号
	public static String getAppVersionName(Context context) {
		// The result is "" when versionName is null or empty, or when the lookup throws.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	};

	/**
	 * Unlike getAppVersionName, a failed lookup is thrown to the caller here rather than
	 * swallowed.
	 */
	public static int getVersionCode(Context context) throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		return packInfo.versionCode;
	}

	// 返回当前时间
	public static String getCurrentTime() {
		// Uses the device's default time zone and a 24-hour clock; this is the DtServerDate format
		// used in the request builders above.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		return df.format(new Date()).toString();// new Date()为获取当前系统时间
	}

	/**
	 * Only the first entry of ErrorList is read; "" is returned when the text is not JSON,
	 * ErrorList is missing or empty, or ErrorCode is absent.
	 */
	public static String getErrorCode(String result) {
		String errorCode = "";
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonErrorArray = json.getJSONArray("ErrorList");
			JSONObject errorJson = new JSONObject(jsonErrorArray.get(0).toString());
			errorCode = errorJson.getString("ErrorCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorCode;
	}

	public static String getErrorMessage(String result) {
		String errorMsg = "";
		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonErrorArray = json.getJSONArray("ErrorList");
			JSONObject errorJson = new JSONObject(jsonErrorArray.get(0).toString());
			errorMsg = errorJson.getString("ErrorMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorMsg;
	}

	/**
	 * file保存的本地目录
	 * 
	 * @param bitmap
	 * @param filePath
	 * @param fileName
	 * @return 写入成功时返回 true
	 */
	public static boolean saveBitmapFile(Bitmap bitmap, String filePath, String fileName) {

		// filePath and fileName are joined without a separator, so filePath must end with one; for
		// example, /sdcard/pics/ plus a.jpg.
		File path = new File(filePath);
		if (!path.exists()) {
			path.mkdirs();
		}
		File file = new File(filePath + fileName);

		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath + fileName));
			try {
				// Compresses as JPEG at quality 100 and returns compress's own result; the stream
				// is closed in finally even when flush throws.
				boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				return saved;
			} finally {
				bos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除file文件
	 * 
	 * @param filePath
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}

	}

	/**
	 * 判断运行的activity是否前台显示
	 * 
	 * @param cmdName
	 * @param mContext
	 * @return
	 */
	public static boolean isTopActivy(String cmdName, Context mContext) {
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first task's top activity is examined. ComponentInfo{com.x/com.x.MainActivity}
		// is cut after the last dot and before the closing brace, giving MainActivity, so cmdName
		// must be the simple class name.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(Integer.MAX_VALUE);
		String cmpNameTemp = null;
		if (null != runningTaskInfos) {
			String componentInfo = (runningTaskInfos.get(0).topActivity).toString();
			cmpNameTemp = componentInfo.substring(componentInfo.lastIndexOf(".") + 1, componentInfo.length() - 1);
		}

		if (null == cmpNameTemp) {
			return false;
		}

		return cmpNameTemp.equals(cmdName);
	}

	/**
	 * 获取手机的IMEI
	 * 
	 * @param context
	 * @return
	 */
	public static String getSubscriberId(Context context) {
		String IMEI = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The result is "" when the lookup throws, and otherwise whatever getDeviceId returns,
			// which can be null.
			IMEI = tm.getDeviceId();
		} catch (Exception e) {
			Log.i("error", e.getMessage());
		}
		return IMEI;
	}

	public static String getCurrentDate() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		return df.format(new Date()).toString();// new Date()为获取当前系统时间
	}
	
	/**
	 * 日期转string
	 * @param time
	 * @return
	 */
	public static String dateToStr(long time) {
		// time is milliseconds since the epoch, formatted as a date only in the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		return df.format(time).toString();
	}

}
