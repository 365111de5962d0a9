/*
 * Static Android helpers. They convert dp to pixels, place a phone call and check that a date
 * range is in order and at most 10 days long. A click debouncer keeps one timestamp shared by all
 * callers. Other helpers format timestamps, and start and stop a one-shot alarm that launches a
 * service. startPollingService and stopPollingService build matching PendingIntents, so a stop
 * call cancels what a start call set. The rest check memory, digit strings and whether an activity
 * is finishing, and load the first stored BaseInfo.
 */
package com.bralaren.cxc.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.bralaren.cxc.dao.BaseInfoDao;
import com.bralaren.cxc.entity.BaseInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	private static Map<String, View> LoadLayouts = new HashMap<String, View>();
	private static Map<String, List<View>> hiddenViewId = new HashMap<String, List<View>>();

	/**
	 * dp转换屏幕的px
	 * 
	 * @param dip
	 *            dp值
	 * @param context
	 *            上下文
	 * @return int px值
	 */
	public static int dipToPixels(int dip, Context context) {
		Resources r = context.getResources();
		// The float is truncated, not rounded; for example, 3dp at density 1.5 gives 4.5, which
		// becomes 4px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		return (int) px;
	}

	/**
	 * 通过拨号的方式去拨打电话
	 * 
	 * @param telephone
	 *            电话号码
	 */
	public static void callPhone(String telephone, Activity activity) {
		Intent phoneIntent = new Intent();
		// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
		// permission.
		phoneIntent.setAction(Intent.ACTION_CALL);
		phoneIntent.setData(Uri.parse("tel:" + telephone));
		phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(phoneIntent);
	}

	/**
	 * 时间检测
	 * 
	 * @param context
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static boolean checkTime(Context context, String startTime, String endTime) {
		// A null or empty time shows a toast and returns false before any parsing.
		if (startTime == null || "".equals(startTime) || endTime == null || "".equals(endTime)) {
			Toast.makeText(context, "参数有误", Toast.LENGTH_LONG).show();
			return false;
		}
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.util.Date d1 = df.parse(endTime);
			java.util.Date d2 = df.parse(startTime);
			long diff = d1.getTime() - d2.getTime();
			// Whole days are truncated, so a gap of 10 days 23 hours passes and 11 days fails. The
			// range check runs before the order check, but a reversed range gives negative days
			// and still reaches the diff < 0 toast.
			long days = diff / (1000 * 60 * 60 * 24);
			if ((days > 10)) {
				Toast.makeText(context, "所查时间差大于10天", Toast.LENGTH_LONG).show();
				return false;
			}
			if (diff < 0) {
				Toast.makeText(context, "起始时间不能大于终止时间", Toast.LENGTH_LONG).show();
				return false;
			}
			return true;
		} catch (ParseException e) {
			// A time that does not match yyyy-MM-dd HH:mm:ss returns false with no toast.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A single timestamp is shared by every caller of isFastClick, so a click anywhere counts
	 * against all debounced actions.
	 */
	private static long lastClickTime;

	/**
	 * 防止多次点击
	 * 
	 * @param LimitTime
	 * @return true 快速点击
	 */
	public synchronized static boolean isFastClick(int LimitTime) {
		long time = System.currentTimeMillis();
		boolean returnResult = false;
		// A fast click does not move lastClickTime. With LimitTime 1000 and clicks at t, t+400 and
		// t+1100, only the middle one is fast.
		if (time - lastClickTime < LimitTime) {
			returnResult = true;
		} else {
			lastClickTime = time;
		}
		return returnResult;
	}

	// 格式化日期
	public static String convertString(long timestamps) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(timestamps);
		return sdf.format(date);
	}

	// 格式化日期
	public static String convertStringNoTime(long timestamps) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(timestamps);
		return sdf.format(date);
	}

	public static int convertInt(long timestamps) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date(timestamps);
		// Returns the date as an eight-digit yyyyMMdd number, so two dates compare correctly as
		// integers.
		return Integer.parseInt(sdf.format(date));
	}

	/**
	 * 启动轮询服务
	 * 
	 * @param context
	 * @param seconds
	 *            开始轮询开启定时器后多少秒执行轮询
	 * @param cls
	 * @param action
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Request code 0, the same class and the same action let stopPollingService rebuild an
		// equal PendingIntent and cancel this alarm. FLAG_UPDATE_CURRENT replaces extras on an
		// existing one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The alarm is one-shot and does not repeat. seconds * 1000 is int arithmetic, so seconds
		// must stay below 2,147,484.
		long triggerAtTime = SystemClock.elapsedRealtime();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + seconds * 1000, pendingIntent);
		} else {
			manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, pendingIntent);
		}
	}

	/**
	 * 停止轮询服务
	 * 
	 * @param context
	 * @param cls
	 * @param action
	 */
	public static void stopPollingService(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
	}

	/**
	 * 判断内存是否可以继续打开相机
	 * 
	 * @param context
	 *            上下文
	 * @return boolean 是否可以继续打开相机的判定.
	 */
	public static boolean isEnoughCacheToTakePic(Context context) {
		boolean isOK = true;
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(outInfo);
			// Below 200 MB this only shows a warning toast and still returns true; false comes
			// only from an exception.
			if (outInfo.availMem <= 200 * 1024 * 1024) {
				Toast.makeText(context, "可用内存不够，请确保200M以上系统内存，否则有可能引起系统强制回收内存对像", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			isOK = false;
			Toast.makeText(context, "取可用内存值异常", Toast.LENGTH_SHORT).show();
		}
		return isOK;
	}

	public static boolean isNumbers(String str) {

		// 创建 Pattern 对象

		Pattern pattern = Pattern.compile("[0-9]+");
		// 现在创建 matcher 对象
		Matcher m = pattern.matcher(str);
		// matches() requires the whole string to be digits, so an empty string returns false.
		return m.matches();
	}

	// 总结判断activity是否adestory，以避免出现IllegalArgumentException: View not attached to
	// window manager这个异常
	@SuppressLint("NewApi")
	public static boolean isContextFinishing(Context context) {
		boolean isFinishing = false;
		// Always false for a non-Activity context or below API 17, where isDestroyed is
		// unavailable.
		if (context instanceof Activity && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
				isFinishing = true;
			} else {
				isFinishing = false;
			}
		}
		return isFinishing;
	}

	/**
	 * 前补零
	 * 
	 * @param sourceDate
	 *            原整数
	 * @param formatLength
	 *            结果字符串的长度
	 * @return String
	 */
	public static String frontCompWithZore(int sourceDate, int formatLength) {
		// 0标识：结果字符串的位数不足formatLength时，左补0
		return String.format("%0" + formatLength + "d", sourceDate);
	}

	/**
	 * Returns the first stored row, or null when there are none or the lookup throws.
	 */
	public static BaseInfo getUser(Context context) {
		BaseInfo baseInfo = null;
		try {
			BaseInfoDao baseInfoDao = new BaseInfoDao(context);
			List<BaseInfo> list = baseInfoDao.find();
			if (list != null && list.size() > 0) {
				baseInfo = list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseInfo;
	}
}
