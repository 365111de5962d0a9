/*
 * Template for background work on a BaseActivity, where one type code drives all three phases.
 * Before the work it picks the progress dialog text. On the worker thread it calls the matching
 * abstract save, upload, delete, search or reset-password method. Afterwards it hands the
 * resulting Message to the activity. Query-without-save work goes to the optional OnQryWithoutSave
 * callback instead of a subclass method. The activity is used in every phase, so a task must be
 * built with one before execute.
 */
package com.bralaren.cxc.asynctask;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.entity.Message;

import java.text.SimpleDateFormat;

public abstract class BaseAsyncTask extends AsyncTask<String, Integer, Message<?>> {
	/**
	 * Code 6 is not defined, and any code outside 1-5 and 7 does no background work and delivers a
	 * null message.
	 */
	public static final int SAVE_BILL = 1;// 保存
	public static final int UPLOAD_BILL = 2;// 上传
	public static final int DELETE_BILL = 3;// 删除
	public static final int SEARCH_BILL = 4;// 查询
	public static final int RESETPW_BILL = 5;// 修改密码
	public static final int QRY_WITHOUT_SAVE = 7;// 查询--并不做保存

	protected BaseActivity activity;
	protected int type;

	protected SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public BaseAsyncTask() {
		super();
	}

	public BaseAsyncTask(BaseActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	public BaseAsyncTask(BaseActivity activity, int type, OnQryWithoutSave onQryWithoutSave) {
		super();
		this.activity = activity;
		this.type = type;
		this.onQryWithoutSave = onQryWithoutSave;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// QRY_WITHOUT_SAVE and unknown codes fall to the default branch and show the generic
		// message.
		switch (type) {
		case SAVE_BILL:
			activity.showDialog("正在保存中.....");
			break;

		case UPLOAD_BILL:
			activity.showDialog("正在上传中.....");
			break;

		case DELETE_BILL:
			activity.showDialog("正在删除中.....");
			break;

		case SEARCH_BILL:
			activity.showDialog("正在查询中.....");
			break;

		case RESETPW_BILL:
			activity.showDialog("正在修改密码.....");
			break;

		default:
			activity.showDialog("其他操作中.....");
			break;
		}
	}

	@Override
	protected Message<?> doInBackground(String... params) {
		Message<?> message = null;
		switch (type) {
		case SAVE_BILL:
			message = save(params);
			break;

		case UPLOAD_BILL:
			message = upload(params);
			break;

		case DELETE_BILL:
			message = delete(params);
			break;

		case SEARCH_BILL:
			message = search(params);
			break;
		
		case RESETPW_BILL:
			message=resetpw(params);
			break;
		case QRY_WITHOUT_SAVE:
			// Without a callback this case leaves the message null, which still reaches
			// onPostExecuteCallBack.
			if (onQryWithoutSave != null) {
				message = onQryWithoutSave.QryWithoutSave(params);
			}

			break;
		default:
			break;
		}
		return message;
	}
	/**
	 * When the activity is destroyed or finishing, both hiding the dialog and the callback are
	 * skipped, so this task leaves the dialog up.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onPostExecute(Message<?> msg) {
		// activity已销毁或正在结束时不再回调
		if (!activity.isDestroyed() && !activity.isFinishing()) {
			activity.hideDialog();
			activity.onPostExecuteCallBack(msg);
		}
	}

	protected abstract Message<?> upload(String[] params);

	protected abstract Message<?> delete(String[] params);

	protected abstract Message<?> save(String[] params);

	protected abstract Message<?> search(String[] params);
	
	protected abstract Message<?> resetpw(String[] params);

	// 重新上传，子类可重写
	protected void reUpload() {

	}

	// 版本更新检查，子类可重写
	public Message<?> checkUpdate() {
		return null;
	}

	OnQryWithoutSave onQryWithoutSave;

	public interface OnQryWithoutSave {
		Message<?> QryWithoutSave(String[] params);
	}
	
}
