/*
 * Downloads an app package from a given url into one fixed file on external storage, then opens
 * the system installer for it. While the download runs, an indeterminate notification with id 100
 * is shown; it is cancelled on an IOException or when installApk begins. installApk hands the file
 * over only if UpdateManager.isSignedAsInstalledApp accepts it, and deletes it otherwise. Queued
 * intents run one at a time on the IntentService worker thread, so this service's downloads do not
 * overlap on the shared path.
 */
package com.bralaren.cxc.serve;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.update.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkService extends IntentService {

	private static final String TAG = DownloadApkService.class.getSimpleName();

	private static final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jgexpress";
	private static final String saveFileName = savePath + "/jgexpress.apk";
	/**
	 * builder and notificationManager are set at the start of each onHandleIntent and reused by
	 * installApk, which relies on them being set first.
	 */
	private Notification.Builder builder;
	private NotificationManager notificationManager;

	public DownloadApkService() {
		super(TAG);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "DownloadApkService onHandleIntent");
		builder = new Notification.Builder(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		builder.setSmallIcon(R.drawable.home_item_finish);
		builder.setContentTitle("正在下载安装包。。。");
		builder.setTicker("更新提醒");// 通知首次出现在通知栏，带上升动画效果的
		builder.setWhen(System.currentTimeMillis());// 通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
		// Progress 0 of 0 with indeterminate set gives a moving bar, since no content length is
		// read.
		builder.setProgress(0, 0, true);

		Notification notification = builder.build();
		notificationManager.notify(100, notification);

		String apkUrl = intent.getStringExtra("url");
		Log.e("ZS", "開始下載" + apkUrl);

		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(apkUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			is = conn.getInputStream();
			File file = new File(savePath);
			if (!file.exists()) {
				file.mkdirs();
			}

			File ApkFile = new File(saveFileName);
			if (!ApkFile.exists()) {
				ApkFile.createNewFile();
			}

			// Opening the stream truncates any earlier package at the same path, so a new download
			// replaces the old one.
			fos = new FileOutputStream(ApkFile);

			byte[] buf = new byte[1024];

			while (true) {
				int len = is.read(buf);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
				fos.flush();
				Log.e("ZS", "下載中" + len);
			}
			fos.close();
			is.close();

			Log.e("ZS", "下載完成");
			installApk();
		} catch (IOException e) {
			e.printStackTrace();
			notificationManager.cancel(100);
			Log.v("Error", String.valueOf(e.getMessage()));
		} finally {
			// Closes what a failed read or write left open; closing a closed stream does nothing.
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
			try {
				if (is != null) is.close();
			} catch (IOException e) {
			}
			if (conn != null) conn.disconnect();
		}
	}

	private void installApk() {
		Log.e("ZS", "開始安裝");
		// Aoto install
		notificationManager.cancel(100);

		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		// Only a package that passes the signature check is offered for install; a failing file is
		// removed so a later run cannot pick it up.
		if (!UpdateManager.isSignedAsInstalledApp(this, apkfile)) {
			apkfile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
	}
}
