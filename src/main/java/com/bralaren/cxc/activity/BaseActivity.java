/*
 * Abstract parent for the app's screens. onCreate keeps a reference to the activity and builds the
 * save dialog, while onResume and onPause report page start and end to Umeng analytics. Helpers
 * show and hide one shared progress dialog, wire a title bar's back and upload buttons to the
 * subclass's back and upload, shrink an image file in place, and switch to the login screen.
 * Subclasses must implement both onPostExecuteCallBack overloads, back and upload.
 */
package com.bralaren.cxc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.utils.CommonUtils;
import com.bralaren.cxc.view.TopTitleBar;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 页面的根父类 提供各页面共用的方法
 */
public abstract class BaseActivity extends Activity{
	
	private AlertDialog upload_dialog;//上传平台时的dialog
	private AlertDialog save_dialog;//保存本地时的dialog
	
	private ProgressDialog dialog;
	
	private Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initSaveDialog, which builds its dialog from this field and would
		// otherwise pass a null context.
		activity=this;
		initSaveDialog();
	}
	public void toast(String prompt){		
		Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 特殊顶部标题栏
	 */
	public void setTopTitleView(TopTitleBar ttb_titile){
		 ttb_titile.setBackVisible(true);		
		 ttb_titile.setUploadVisible(true);
		 ttb_titile.setOnTopBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		 ttb_titile.setOnTopUploadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upload();
			}
		});
	};
	
	
	/**
	 * 初始化上传平台的dialog
	 */
	public void initUploadDialog(){
		android.app.AlertDialog.Builder builder=new AlertDialog.Builder(activity);			
		upload_dialog=builder.create();
		View upload_view=View.inflate(activity, R.layout.dialog_upload, null);
		// Zero spacing on all four sides places the inflated layout against the dialog edges.
		upload_dialog.setView(upload_view, 0, 0, 0, 0);
	}
	
	public void startUploadDialog(){
	}
	/**
	 * 关闭上传平台的dialog
	 */
	public void closeUploadDialog(){
		// upload_dialog stays null until initUploadDialog is called, because onCreate builds only
		// the save dialog.
		if(upload_dialog!=null&&upload_dialog.isShowing()){
			upload_dialog.dismiss();
		}
	}
	
	/**
	 * 初始化保存本地的dialog
	 */
	
	public void initSaveDialog(){		
		android.app.AlertDialog.Builder builder=new AlertDialog.Builder(activity);			
		save_dialog=builder.create();
		View save_view=View.inflate(activity, R.layout.dialog_save, null);
		save_dialog.setView(save_view, 0, 0, 0, 0);
	}
	
	public void startSavedDialog(){
	}
	/**
	 * 关闭保存本地的dialog
	 */
	public void closeSaveDialog(){
		if(save_dialog!=null&&save_dialog.isShowing()){
			save_dialog.dismiss();
		}
	}

	public abstract void onPostExecuteCallBack(Message<?> result);
	
	/**
	 * 后退
	 */
	public abstract void  back();
	/**
	 * 上传平台
	 */
	public abstract  void upload();
		
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Prints every key code to standard output, then keeps the default key handling unchanged.
		System.out.println(keyCode);
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	
	/**
	 * Appends a fixed time without validating the input, so a date string d becomes "d 00:00:00".
	 */
	public String getDayStart(String time){
		return time+" 00:00:00";
	}
	public String getDayEnd(String time){
		return time+" 23:59:59";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is the same for every subclass, so analytics records all these screens
		// under one name.
		MobclickAgent.onPageStart("base");
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("base");
	    MobclickAgent.onPause(this);
	}
	
	/**
	 * 显示dialog
	 */
	public void showDialog(String message){
		// The dialog is created on the first call and reused after that. Its message is replaced
		// on every call even while showing, and show is skipped if the activity is finishing.
		if(dialog==null){
			dialog=getDialog();
		}
		dialog.setMessage(message);
		if (!CommonUtils.isContextFinishing(this)&&dialog!=null&&!dialog.isShowing()) {
			dialog.show();
		}
	}
	public void hideDialog(){
		if (!CommonUtils.isContextFinishing(this)&&dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
		}		
	}
	
	/**
	 * Assigns the field as well as returning it. Turning off cancel and outside touch leaves
	 * hideDialog as the only way to close it.
	 */
	private ProgressDialog getDialog() {
		dialog=new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);		
		dialog.setTitle("提示");
		dialog.setIcon(android.R.drawable.ic_dialog_map);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	

	public void onDetailsClick(int position) { }
	public void onDetailsItemLongClick(int position) { }
	public void onFirstColumnSelectedChange(int location, boolean isCheck) { }
	public abstract void onPostExecuteCallBack(String result);
	
	/**
	 * 对图片进行压缩
	 */
	public void compressBitmap(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of the width and height, so a 4000x3000 image
		// becomes 1000x750. It is then written back as JPEG quality 30 over the same path,
		// replacing the original file.
		opts.inSampleSize = 4;
		Bitmap bmp = BitmapFactory.decodeFile(path, opts);
		// decodeFile yields null for a missing or undecodable file, and then nothing is written.
		if(bmp!=null) {
			try {
				FileOutputStream out = new FileOutputStream(path);
				bmp.compress(Bitmap.CompressFormat.JPEG, 30, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not the write failed, freeing the decoded pixels.
				if (null != bmp && !bmp.isRecycled()) {
					bmp.recycle(); // 回收bitmap空间
				}
			}
		}
	}
	
	/**
	 * 跳转到登录activity
	 */
	public void jumpLoginActivity() {
		Intent intent=new Intent(this,LoginActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so going back from login does not return to it.
		finish();
	}
	
}
