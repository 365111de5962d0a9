/*
 * Shows the startup screen, starts a version-check service, then refreshes the local customer,
 * employee and district tables from the server before opening the login screen. A main-thread
 * Handler is the hub: messages from onCreate, UpdateManager and the background loader decide
 * whether to show the update dialog, start an UpdateTask, or change the status text. UpdateTask
 * runs the three loaders one after another off the main thread, each posting a status message
 * first, and opens login when all return. Each loader replaces its table only when the server
 * answers code "200" with a non-empty list, so failed or empty replies leave earlier data in
 * place.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.CourierInfoDao;
import com.bralaren.cxc.dao.CustomerDao;
import com.bralaren.cxc.dao.HkdistrictDao;
import com.bralaren.cxc.domain.CourierMessage;
import com.bralaren.cxc.domain.CustomerMessage;
import com.bralaren.cxc.domain.DistrictMessage;
import com.bralaren.cxc.domain.VersionMessage;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.T_BASE_COMPANY;
import com.bralaren.cxc.entity.T_BASE_EMPLOYES;
import com.bralaren.cxc.entity.T_BASE_HKCUSTOMER;
import com.bralaren.cxc.serve.CheckVersionService;
import com.bralaren.cxc.update.UpdateManager;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.L;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.NetWorkUtils;
import com.bralaren.cxc.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 启动页：检查版本并初始化基础数据
 */
public class SplashActivity extends BaseActivity {
	
	/**
	 * 不存在新版本
	 */
	protected static final int NO_VERSION_UPDATE = 0;
	/**
	 * 存在新版本
	 */
	protected static final int HAVE_VERSION_UPDATE = 1;
	/**
	 * 更新客户数据提示信息
	 */
	protected static final int UPDATE_CUSTOMER_TOAST = 10;
	/**
	 * 更新员工数据提示信息
	 */
	protected static final int UPDATE_COURIER_TOAST = 11;
	/**
	 * 更新细区数据提示信息
	 */
	protected static final int UPDATE_DISTRICT_TOAST = 12;
	private UpdateManager updateManager;
	private CustomerDao customerDao;
	private CourierInfoDao courierDao;
	private HkdistrictDao hkdistrictDao;
	private T_BASE_COMPANY t_base_company;
	private TextView mTextView;
	/**
	 * 消息
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the main thread, because the Handler is created there while the activity is
		// built, so it may touch views even when messages come from the background task.
		// NO_VERSION_UPDATE, a cancelled update and a failed download all end the same way: a
		// fresh UpdateTask starts loading data.
		public void handleMessage(android.os.Message msg) {
			switch(msg.what) {
				case NO_VERSION_UPDATE:
					new UpdateTask().execute();
					break;
				case HAVE_VERSION_UPDATE:
					// 弹出对话框，提示有新版本升级
					updateManager.setHanlder(handler);
					// Both the download URL and the version text shown in the dialog come from
					// t_base_company, so it must be set before HAVE_VERSION_UPDATE is posted.
					updateManager.setDownloadUrl(t_base_company.getURL());
					updateManager.setNewVersionMessage(t_base_company.getVERSION());
					updateManager.showVersionUpdateDialog();
					break;
				case UpdateManager.CANCLE_VERSION_UPDATE:
					new UpdateTask().execute();
					break;
				case UpdateManager.DOWNLOAD_APK_FAILD:
					// The failure is reported and startup continues, so a bad download never
					// blocks reaching login.
					ToastUtils.show(SplashActivity.this, "更新失敗");
					new UpdateTask().execute();
					break;
				// These three cases only change the status text; the loaders post them from the
				// background thread so the user sees which table is loading.
				case UPDATE_CUSTOMER_TOAST:
					mTextView.setText("正在加載客戶數據...");
					break;
				case UPDATE_COURIER_TOAST:
					mTextView.setText("正在加載員工數據...");
					break;
				case UPDATE_DISTRICT_TOAST:
					mTextView.setText("正在加載細區數據...");
					break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mTextView = (TextView)findViewById(R.id.splash_tv);
		if(NetWorkUtils.isConnected(this)) {
			checkVersion(); 
			// Sent right after starting the service, so data loading begins without waiting for
			// any version check result.
			handler.sendEmptyMessage(NO_VERSION_UPDATE);
		} else {
			ToastUtils.show(this, "沒有可用網絡，請先檢查網絡連接？");
			// When offline, no table is refreshed and the app goes straight to login with whatever
			// is already stored.
			jumpLoginActivity();
		}
		
	}
	
	/**
	 * 开启检查新版本服务
	 */
	private void checkVersion() {
		// The service is started, not bound, so this activity gets no direct result from it; the
		// endpoint and fromSource travel as extras.
		Intent verService = new Intent(this, CheckVersionService.class);
		verService.putExtra("url", "http://203.0.113.10:8199/AndroidServiceCXC/m8/checkVersion.do");
		verService.putExtra("fromSource", 0);
		startService(verService);
	}

	/**
	 * 从服务器中获取客户端版本信息，和本地版本进行对比，是否提示用户是否更新
	 */
	private void checkVersionUpdate(){
		updateManager = new UpdateManager(SplashActivity.this);
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result_version = updateManager.checkVersion();
				if(result_version == null || "".equals(result_version)){
					handler.sendEmptyMessage(NO_VERSION_UPDATE);
				} else {
					try {
						Logs.i(getClass(), "xin"+result_version);
						Gson gson = new Gson();
						VersionMessage versionMessage = gson.fromJson(result_version,VersionMessage.class);
	                    ErrorList errorlist = versionMessage.getErrorList().get(0);
	                    String errorCode = errorlist.getErrorCode();
						if("200".equals(errorCode)){
							if(versionMessage.getT_BASE_COMPANY().size()<=0){
								handler.sendEmptyMessage(NO_VERSION_UPDATE);
								Logs.i(getClass(), "沒有更新");
							}else{
								t_base_company = versionMessage.getT_BASE_COMPANY().get(0);
								handler.sendEmptyMessage(HAVE_VERSION_UPDATE);
							} 
						} else {
							Logs.i(getClass(), errorlist.getErrorMsg());
							handler.sendEmptyMessage(NO_VERSION_UPDATE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REQUEST_INSTALL_CODE is handled: a successful install closes this screen, and a
		// cancelled one falls back to loading data and moving on to login.
		if(requestCode == UpdateManager.REQUEST_INSTALL_CODE && resultCode == Activity.RESULT_OK){
			finish();
		}else if(requestCode == UpdateManager.REQUEST_INSTALL_CODE && resultCode == Activity.RESULT_CANCELED){
			new UpdateTask().execute();
		}
	}
	/**
	 * Empty overrides of BaseActivity hooks, so these calls do nothing on the splash screen.
	 */
	@Override
	public void back() {
		
	}

	@Override
	public void upload() {
		
	}

	@Override
	public void onPostExecuteCallBack(String result) {
	}
	
	/* (non-Javadoc)
	 * @see com.bralaren.cxc.activity.BaseActivity#onPostExecuteCallBack(com.bralaren.cxc.entity.Message)
	 */
	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
		
	}

	/**
	 * 初始化客户数据信息，每次登录更新，同时删除之前的所有数据
	 */
	private void initCustomerData() {
		// The status message is posted before the blocking POST below, which means this method
		// must run off the main thread, as UpdateTask does.
		Message message = new Message();
		message.what = UPDATE_CUSTOMER_TOAST;
		handler.sendMessage(message);
		customerDao = new CustomerDao(this);
		String params ="{\"T_BASE_HKCUSTOMER\":[{\"top\":\"2000\",\"UPDATESTATUS\":1}],\"BaseInfo\":[{}]}";
		if(NetWorkUtils.isConnected(this)) {
			String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Hkcustomer", params);
			// A null or empty reply, or JSON that Gson can't parse, returns early and keeps the
			// old rows.
			if(result == null || "".equals(result)){
				return ;
			}else{
				CustomerMessage customer_messager;
				try {
					customer_messager = new Gson().fromJson(result, CustomerMessage.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return ;
				}
				// The error code is read again from the raw reply string, not from the parsed
				// CustomerMessage.
				String errorCode = AppUtils.getErrorCode(result);
				if("200".equals(errorCode)){
					List<T_BASE_HKCUSTOMER> customer_list = customer_messager.getT_BASE_HKCUSTOMER();
					// Old rows are deleted only when the new list has at least one entry; for
					// example, a "200" reply with 0 customers leaves the stored customers
					// untouched.
					if(customer_list != null && customer_list.size()>0){
						customerDao.delete();
						// Only four fields are copied per customer, and each row is inserted on
						// its own, while the employee and district loaders write their whole list
						// through insertTrans.
						for(int i=0;i<customer_list.size();i++){
							CustomerEntity customerEntity = new CustomerEntity();
							customerEntity.setCM_CODE(customer_list.get(i).getCM_CODE());
							customerEntity.setCM_ID(customer_list.get(i).getCM_ID());
							customerEntity.setCM_NAME(customer_list.get(i).getCM_NAME());
							customerEntity.setCM_TYPE(customer_list.get(i).getCM_TYPE());
							customerDao.insert(customerEntity);
						}
					}
				}else{
					Logs.i(getClass(),AppUtils.getErrorMessage(result));
				}
			}
		}
	}
	
	/**
	 * 初始化快递员工信息，每次登录更新，同时删除之前的所有数据
	 */
	private void initCourierData() {
		Message message = new Message();
		message.what = UPDATE_COURIER_TOAST;
		handler.sendMessage(message);
		courierDao = new CourierInfoDao(this);
		String param ="{\"T_BASE_EMPLOYES\":[{\"UPDATESTATUS\":1}],\"BaseInfo\":[{}]}";
		if(NetWorkUtils.isConnected(this)) {
			String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Employes", param);
			if(result == null || "".equals(result)){
				return ;
			}else{
				CourierMessage courier_message;
				try {
					courier_message = new Gson().fromJson(result, CourierMessage.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return ;
				}
				Log.i("cly", "result="+result);
				Log.i("cly", "courier_message="+courier_message);
				String errorCode = AppUtils.getErrorCode(result);
				if("200".equals(errorCode)){
					List<T_BASE_EMPLOYES> employe_list = courier_message.getT_BASE_EMPLOYES();
					if(employe_list != null && employe_list.size()>0){
						courierDao.delete();
						// Entities are collected first and written in one insertTrans call after
						// the delete, instead of row by row.
						List<CourierEntitiy> listTemp = new ArrayList<CourierEntitiy>();
						for(int i=0;i<employe_list.size();i++){
							CourierEntitiy courierEntitiy = new CourierEntitiy();
							// Server E_NAME, E_CODE, E_ID and E_PHONE map to EMP, EMPCODE, EMPID
							// and EMPPHONE; the HD_ fields carry the AM and PM district id, code
							// and name unchanged.
							courierEntitiy.setEMP(employe_list.get(i).getE_NAME());
							courierEntitiy.setEMPCODE(employe_list.get(i).getE_CODE());
							courierEntitiy.setEMPID(employe_list.get(i).getE_ID());
							courierEntitiy.setEMPPHONE(employe_list.get(i).getE_PHONE());
							
							courierEntitiy.setHD_IDAM(employe_list.get(i).getHD_IDAM());
							courierEntitiy.setHD_IDPM(employe_list.get(i).getHD_IDPM());
							courierEntitiy.setHD_CODEAM(employe_list.get(i).getHD_CODEAM());
							courierEntitiy.setHD_CODEPM(employe_list.get(i).getHD_CODEPM());
							courierEntitiy.setHD_NAMEAM(employe_list.get(i).getHD_NAMEAM());
							courierEntitiy.setHD_NAMEPM(employe_list.get(i).getHD_NAMEPM());
							listTemp.add(courierEntitiy);
						}
						 courierDao.insertTrans(listTemp);
					}
					
				}else{
					Logs.i(getClass(),AppUtils.getErrorMessage(result));
				}
			}
		}
	}
	
	/**
	 * 初始化细区信息，每次登录更新，同时删除之前的所有数据
	 */
	private void initDistrictData() {
		Message message = new Message();
		message.what = UPDATE_DISTRICT_TOAST;
		handler.sendMessage(message);
		hkdistrictDao = new HkdistrictDao(this);
		String param ="{\"T_BASE_HKDISTRICT\":[{\"UPDATESTATUS\":1}],\"BaseInfo\":[{}]}";
		if(NetWorkUtils.isConnected(this)) {
			String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Hkdistrict", param);
			L.e(result);
			if(result == null || "".equals(result)){
				L.e("服务器返回空");
				return ;
			}else{
				DistrictMessage district_message;
				try {
					district_message = new Gson().fromJson(result, DistrictMessage.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return ;
				}
				String errorCode = AppUtils.getErrorCode(result);
				if("200".equals(errorCode)){
					List<Hkdistrict> district_list = district_message.getT_BASE_HKDISTRICT();
					if(district_list != null && district_list.size()>0){
						hkdistrictDao.delete();
						// The parsed Hkdistrict objects are stored as they are, with no mapping
						// step.
						hkdistrictDao.insertTrans(district_list);
					}
					
				}else{
					L.e(AppUtils.getErrorMessage(result));
				}
			}
		}else {
			// Unlike the other two loaders, a missing network here is logged before returning.
			L.e("网络有问题");
		}
	}
	class UpdateTask extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// The loaders run in a fixed order on one background thread; an early return in one
			// still lets the next one run.
			if(isUploadIMEI()) {
				uploadIMEI();
			}
			initCustomerData();
			initCourierData();
			initDistrictData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread once all loaders have returned, whether or not they stored
			// anything.
			jumpLoginActivity();
		}
	}
	/**
	 * 上传手机标识
	 */
	private void uploadIMEI() {
		// The subscriber id is sent in the VERSION field; the reply is ignored, and nothing is
		// sent when offline.
		String param ="{\"TAB_VERSION\":[{\"VERSION\":\""+AppUtils.getSubscriberId(this)+"\"}],\"BaseInfo\":[{}]}";
		if(NetWorkUtils.isConnected(this)) {
			HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Version", param);
		}
	}
	/**
	 * 是否上传IMEI
	 * @return
	 */
	private boolean isUploadIMEI() {
		boolean needUpload = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Formatting then parsing drops the milliseconds, so the comparison is made at
			// whole-second precision.
			Date currentDate = sdf.parse(sdf.format(new Date()));
			Date date = sdf.parse("2016-02-13 00:00:00");
			// needUpload becomes true only when the current time is before the fixed cutoff; at or
			// after it, or when parsing fails, the upload is skipped.
			if(currentDate.before(date)) {
				Logs.i(getClass(), "upload IMEI");
				needUpload = true;
			}
		} catch (ParseException e) {
			// 解析失败时不上传
		}
		return needUpload;
	}
}
