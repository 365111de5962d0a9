/*
 * Base for background uploaders that poll every five seconds: subclasses supply queryData and
 * uploadData, and this class decides when uploadData may run. Whenever queryData returns a
 * non-empty list, the server version is checked first. Data is uploaded only when the first error
 * code is "200" and no newer company version is listed. A newer version stops the loop and sends
 * UPDATE_NEW with the version record to the activity's upHandler.
 */
package com.bralaren.cxc.asynctask;

import android.os.Message;

import com.google.gson.Gson;
import com.bralaren.cxc.activity.BaseScanActivity;
import com.bralaren.cxc.domain.VersionMessage;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BASE_COMPANY;
import com.bralaren.cxc.update.UpdateManager;

import java.util.List;

public abstract class UploadThread extends Thread {

	/**
	 * volatile because setRun is called from other threads while the loop reads the flag on every
	 * pass.
	 */
	private volatile boolean isRun = true;
	
	private BaseScanActivity activity;
	
	public UploadThread(BaseScanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		while (isRun) {
			
			try {
				// Sleeps first, so the first query runs five seconds after start; an interrupt
				// during the sleep ends the thread.
				sleep(5 * 1000);
				List<?> datas = queryData();			//查询需要上传的数据
				// queryData must return a list, never null, or this line throws
				// NullPointerException.
				if (datas.size() > 0) {
					
					
					//检测更新
					checkVersion(datas);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
	}


	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}


	/**
	 * 提示用户有新版本了~
	 * @param tbc
	 */
	public void haveNewVersion(T_BASE_COMPANY tbc) {
		Message msg = new Message();
		msg.what = BaseScanActivity.UPDATE_NEW;
		msg.obj = tbc;
		activity.upHandler.sendMessage(msg);
	}
	
	/**
	 * 检测是否需要更新
	 * @param datas
	 */
	private void checkVersion(List<?> datas) {
		UpdateManager um = new UpdateManager(activity);
		String result_version = um.checkVersion();
		// A null or "99" reply uploads nothing this pass, and the loop tries again after the next
		// sleep.
		if (result_version != null && !result_version.equals("99")) {
			VersionMessage vm = null;
			try {
				vm = new Gson().fromJson(result_version, VersionMessage.class);
				if (vm == null) {
					return ;
				}
			} catch (Exception e) {
				return;
			}
			ErrorList errorlist = vm.getErrorList().get(0);
			String erroCode = errorlist.getErrorCode();
			if("200".equals(erroCode)){
				if (vm.getT_BASE_COMPANY().size() == 0) { // 不需要更新
					uploadData(datas);
				} else {
					//有新的APK版本
					setRun(false);
					haveNewVersion(vm.getT_BASE_COMPANY().get(0));
				}
			}
		}
	}
	
	/**
	 * 查询需要上传的数据
	 */
	public abstract List<?> queryData() ;
	
	/**
	 * 上传
	 */
	public abstract void uploadData(List<?> datas) ;

}
