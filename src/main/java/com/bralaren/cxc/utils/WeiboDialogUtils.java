/*
 * Builds a loading dialog in code, a spinner above a message, shows it at once and returns it for
 * closeDialog to dismiss.
 */
package com.bralaren.cxc.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class WeiboDialogUtils {

	/**
	 * 创建并显示加载对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// 16dp of padding on every side, converted to pixels for this screen.
		int padding = CommonUtils.dipToPixels(16, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView tipText = new TextView(context);
		tipText.setText(msg);
		layout.addView(tipText);

		Dialog loadingDialog = new Dialog(context);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(layout);
		// Back can cancel the dialog, but a touch outside it can't.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		return loadingDialog;
	}

	/**
	 * 关闭对话框
	 */
	public static void closeDialog(Dialog dialog) {
		// Null or an already dismissed dialog is ignored.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
