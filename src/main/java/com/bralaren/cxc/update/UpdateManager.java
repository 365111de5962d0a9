/*
 * Checks the server for a newer version, asks the user to update, downloads the APK to external
 * storage and starts the system installer only when the downloaded package name and signatures
 * match the installed app. Before the dialog is shown, the caller must call setNewVersionMessage,
 * setDownloadUrl and setHanlder. The download callbacks report cancel and failure only by sending
 * CANCLE_VERSION_UPDATE or DOWNLOAD_APK_FAILD to that Handler. The installer is started with
 * REQUEST_INSTALL_CODE, so its result comes back to the activity's onActivityResult.
 */
package com.bralaren.cxc.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.SDCardUtils;
import com.bralaren.cxc.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 版本更新
 */
public class UpdateManager {

	/**
	 * Serves as the context for both dialogs and the package checks, and starts the installer, so
	 * it must still be alive when the download finishes.
	 */
	private Activity activity;

	// 版本更新的提示
	private String versionMessage;
	/**
	 * REQUEST_INSTALL_CODE is the startActivityForResult request code; the other two are
	 * Message.what values sent to handler.
	 */
	public static final int CANCLE_VERSION_UPDATE = 3;
	public static final int REQUEST_INSTALL_CODE = 4;
	public static final int DOWNLOAD_APK_FAILD = 5;
	private String downloadUrl;
	private Handler handler;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 检查版本更新返回的结果
	 * 
	 * @return
	 */
	public String checkVersion() {
		String currentVersion = AppUtils.getAppVersionName(activity);
		// The JSON is built by string concatenation with the version name inserted unescaped; for
		// version name 1.2 the body is {"TAB_M8_CONFIG":[{"VERSION":"1.2"}],"BaseInfo":[{}]}.
		String parmas = "{\"TAB_M8_CONFIG\":[{\"VERSION\":\"" + currentVersion
				+ "\"}],\"BaseInfo\":[{}]}";
		Logs.i(getClass(), "版本更新請求的參數為：" + parmas);
		// sendPost's return value is handed back unparsed, so interpreting the reply is left to
		// the caller.
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Config", parmas);
		Logs.i(getClass(), "版本更新請求的結果為：" + result);
		return result;
	}

	/**
	 * 显示更新信息
	 */
	public void showVersionUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新提醒");
		builder.setMessage("最新版本：" + versionMessage + ",是否更新？");
		// This is the only button and the dialog is made non-cancelable below, so the only way to
		// leave it is to start the download.
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadApk();
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is not shown once the activity is finishing, because a dialog cannot be shown
		// on a window that is going away.
		if (!activity.isFinishing()) {
			if (dialog == null) {
				return;
			}
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}

	}

	/**
	 * 下载apk
	 */
	private void downloadApk() {
		Logs.i(getClass(), "開始下載");
		if (SDCardUtils.isSDCardEnable()) {
			// Any earlier copy at this fixed path is deleted first, so the new download does not
			// build on an old file.
			String target = SDCardUtils.getSDCardPath() + "/update/cxc.apk";
			File apkFile = new File(target);
			if (apkFile.exists()) {
				apkFile.delete();
			}
			Logs.i(getClass(), "文件更新的網址：" + downloadUrl);
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(downloadUrl, target, true, true, new RequestCallBack<File>() {
				// These fields hold the progress dialog built in onStart; onSuccess, onFailure and
				// the cancel button all dismiss it, so they depend on onStart having run first.
				private ProgressBar pb_progress;
				private TextView tv_progress;
				private Button btn_cancle;
				private AlertDialog dialog;

				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					dialog.dismiss();
					Logs.i(getClass(), "文件下載的路徑：" + responseInfo.result);
					File apkfile = new File(responseInfo.result.toString());
					if (apkfile.exists()) {
						// The installer is launched only after the package check passes; on a
						// mismatch the file is removed and the failure goes to the Handler, the
						// same as a network failure.
						if (!isSignedAsInstalledApp(activity, apkfile)) {
							Logs.i(getClass(), "文件簽名不一致");
							apkfile.delete();
							handler.sendEmptyMessage(DOWNLOAD_APK_FAILD);
							return;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
						activity.startActivityForResult(intent, REQUEST_INSTALL_CODE);
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					dialog.dismiss();
					Logs.i(getClass(), "文件下載失敗");
					handler.sendEmptyMessage(DOWNLOAD_APK_FAILD);
				}

				@Override
				public void onStart() {
					super.onStart();
					// The dialog is only built here; onLoading shows it on the first progress
					// update.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					dialog = builder.create();
					View dialog_view = View.inflate(activity, R.layout.dialog_download, null);
					pb_progress = (ProgressBar) dialog_view.findViewById(R.id.pb_progress);
					tv_progress = (TextView) dialog_view.findViewById(R.id.tv_progress);
					btn_cancle = (Button) dialog_view.findViewById(R.id.btn_download_cancle);
					btn_cancle.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							handler.sendEmptyMessage(CANCLE_VERSION_UPDATE);
						}
					});
					dialog.setView(dialog_view, 0, 0, 0, 0);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);

				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					// Both values are cast to int for the bar, while the text uses long
					// arithmetic. For example, total 2,000,000 and current 500,000 shows 25%, and
					// a total of 0 or less shows 0%.
					pb_progress.setMax((int) total);
					pb_progress.setProgress((int) current);
					tv_progress.setText("已下載：" + (total > 0 ? (current * 100) / total : 0) + "%");
					// The dialog is shown lazily and only once, because isShowing stops repeat
					// calls on later progress updates.
					if (!activity.isFinishing() && dialog != null && !dialog.isShowing()) {
						dialog.show();
					}
					super.onLoading(total, current, isUploading);
				}
			});
		} else {
			ToastUtils.show(activity, "當前SDcard不可用，請先檢查SDcard");
		}

	}

	/**
	 * 校验下载的apk与当前应用的包名和签名是否一致
	 */
	public static boolean isSignedAsInstalledApp(Context context, File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			// The signatures are read from both the downloaded archive and the installed package
			// so the two can be compared.
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// The result is false when the archive cannot be parsed or either side has no
			// signatures.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Both must hold: the same package name, and signature arrays equal element by element
			// in the same order.
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, the APK is treated as not matching.
			return false;
		}
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * 设置最新版本信息
	 * 
	 * @param versionMessage
	 */
	public void setNewVersionMessage(String versionMessage) {
		this.versionMessage = versionMessage;
	}
	
	/**
	 * This Handler receives the CANCLE_VERSION_UPDATE and DOWNLOAD_APK_FAILD messages from the
	 * download callbacks.
	 */
	public void setHanlder(Handler handler){
		this.handler = handler;
	}
}
