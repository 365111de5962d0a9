/*
 * Courier login screen. It validates typed or scanned credentials and posts them to the login
 * service on a worker thread, and the result comes back to the UI thread through the handler's
 * four result codes. On a 200 code, employee details go to shared preferences and the BaseInfo
 * table is replaced before the home screen opens. The login button also marks a request in flight:
 * it is disabled before every request, only the handler enables it again, and Enter submits only
 * while it is enabled. A fixed maintenance account turns the Home key back on and closes the
 * screen without contacting the server.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.device.DeviceManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.BaseInfoDao;
import com.bralaren.cxc.domain.CourierMessage;
import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.T_BASE_EMPLOYES;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.NetWorkUtils;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends BaseScanActivity implements View.OnClickListener {
	/**
	 * Result codes sent from the worker thread; handleMessage switches on these, so a new outcome
	 * needs both a constant and a case there.
	 */
	protected static final int LOGIN_SUCCEED = 1;
	protected static final int LOGIN_FAILED = 0;
	protected static final int LOGIN_FAILED_NETERROR =2;
	protected static final int LOGIN_FAILED_INTERFACE =3;
	private EditText et_login_username;
	private EditText et_login_password;
	private Button btn_login;
	private String username;
	private String password;
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCEED:
				btn_login.setEnabled(true);
				jumpHomeActivity();
				break;
			case LOGIN_FAILED:
				ToastUtils.show(LoginActivity.this, "登錄失敗？,請檢查用戶名和密碼");
				// Only the password is cleared, so the username stays for the retry.
				et_login_password.setText("");
				et_login_password.requestFocus();
				btn_login.setEnabled(true);
				btn_login.setText("登錄");
				break;
			case LOGIN_FAILED_NETERROR:
				ToastUtils.show(LoginActivity.this, "網絡未連接，登錄失敗！");
				btn_login.setText("登錄");
				btn_login.setEnabled(true);
				break;
			case LOGIN_FAILED_INTERFACE:
				ToastUtils.show(LoginActivity.this, "接口登錄請求失敗！");
				btn_login.setText("登錄");
				btn_login.setEnabled(true);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	private void initViews() {
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		btn_login = (Button) findViewById(R.id.btn_login_ok);
		et_login_username.requestFocus();
		btn_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both fields are trimmed, so input made only of spaces counts as empty and stops here
		// before any request.
		username = et_login_username.getText().toString().trim();
		password = et_login_password.getText().toString().trim();
		if (StringUtils.isEmpty(username)) {
			ToastUtils.show(this, "用戶名不能為空！");
			et_login_username.requestFocus();
		} else if (StringUtils.isEmpty(password)) {
			ToastUtils.show(this, "密碼不能為空！");
			et_login_password.requestFocus();
		} else {
			// Disabling the button blocks repeat submissions by touch and, through
			// dispatchKeyEvent, by Enter, until the handler enables it again.
			btn_login.setText("正在登錄");
			btn_login.setPressed(true);
			btn_login.setEnabled(false);
			
			// 維護帳號：恢復Home鍵並退出
			if("ADMIN_PLACEHOLDER".equals(username)&&"ADMIN_PLACEHOLDER".equals(password)){

				// The Home key is turned back on through the device API and the screen closes; no
				// handler message is sent, so the button stays disabled.
				DeviceManager dm = new DeviceManager();
				dm.enableHomeKey(true);
				finish();
			}else{
				doLogin();
			}
		}
	}

	
	
	/**
	 * scanComplete calls this directly and skips onClick; on that path a matching account only
	 * finishes the screen and leaves the Home key untouched.
	 */
	private void doLogin() {
		
		if(username.equals("ADMIN_PLACEHOLDER")&&password.equals("ADMIN_PLACEHOLDER")){
			finish();
		}else{
		
		// Network work runs off the UI thread; every outcome, including the one from saveData,
		// returns through the handler.
		new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					String loginParam = AppUtils.getLoginParam(username,password);
					if (NetWorkUtils.isConnected(LoginActivity.this)) {
						String result  = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Login", loginParam);
						
						if(result != null &&!"".equals(result)){
							Logs.i(getClass(), "登錄的結果：---->"+result);
							CourierMessage courier_message = new Gson().fromJson(result, CourierMessage.class);
							// Only the first entry of the error list is read: "200" means success,
							// and any other code is reported as bad credentials. An empty list or
							// unparsable JSON throws and reaches the catch below, which also sends
							// LOGIN_FAILED.
							String errorCode = courier_message.getErrorList().get(0).getErrorCode();
							if ("200".equals(errorCode)) {
								T_BASE_EMPLOYES t_base_employes = courier_message.getT_BASE_EMPLOYES().get(0);
								BaseInfo baseInfo = courier_message.getBaseInfo().get(0);
								//保存登錄信息
								saveData(t_base_employes, baseInfo);
							}else{
								Logs.i(getClass(), courier_message.getErrorList().get(0).getErrorMsg());
								handler.sendEmptyMessage(LOGIN_FAILED);
							}
						}else{
							// A null or empty body is reported as an interface failure, separate
							// from bad credentials.
							handler.sendEmptyMessage(LOGIN_FAILED_INTERFACE);
						}
					} else {
						handler.sendEmptyMessage(LOGIN_FAILED_NETERROR);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(LOGIN_FAILED);
				}
			}
		}).start();
		}
	}

	/**
	 * @param t_base_employes 速递员信息
	 * @param baseInfo 
	 * */
	private void saveData(T_BASE_EMPLOYES t_base_employes,BaseInfo baseInfo) {
		//先把以前的清空
		Share_PrefsUtils.clear(this);
		Logs.i(getClass(),"速递员信息:"+t_base_employes.toString());
		Logs.i(getClass(),"baseInfo:"+baseInfo.toString());
		// The whole employee record is stored as JSON under BASE_INFO, next to the single fields
		// kept for direct lookup.
		Share_PrefsUtils.put(this,"BASE_INFO", new Gson().toJson(t_base_employes));
		Share_PrefsUtils.put(this, "E_ID", t_base_employes.getE_ID());
		Share_PrefsUtils.put(this, "E_CODE", t_base_employes.getE_CODE());
		Share_PrefsUtils.put(this, "E_NAME", t_base_employes.getE_NAME());
		Share_PrefsUtils.put(this, "E_PHONE", t_base_employes.getE_PHONE());
		 
		
		
		// The AM/PM fields go through clearNull, so a missing value or the literal text null is
		// stored as an empty string.
		Share_PrefsUtils.put(this, "HD_IDAM", clearNull(t_base_employes.getHD_IDAM()));
		Share_PrefsUtils.put(this, "HD_IDPM",clearNull(t_base_employes.getHD_IDPM()));
		Share_PrefsUtils.put(this, "HD_CODEAM", clearNull(t_base_employes.getHD_CODEAM()));
		Share_PrefsUtils.put(this, "HD_CODEPM",clearNull(t_base_employes.getHD_CODEPM()));
		Share_PrefsUtils.put(this, "HD_NAMEAM",clearNull(t_base_employes.getHD_NAMEAM()));
		Share_PrefsUtils.put(this, "HD_NAMEPM",clearNull(t_base_employes.getHD_NAMEPM()));

		BaseInfoDao baseInfoDao = new BaseInfoDao(this);
		// saveData runs on the login thread, so this database work stays off the UI thread. The
		// table is emptied and then refilled with the one new record. Because of &&, the insert is
		// skipped when delete returns false, and either failure sends LOGIN_FAILED after the
		// preferences have already been overwritten.
		if(baseInfoDao.delete()&&baseInfoDao.insert(baseInfo)>0){
			handler.sendEmptyMessage(LOGIN_SUCCEED);
		}else{
			handler.sendEmptyMessage(LOGIN_FAILED);
		}
	}
	
	public void jumpHomeActivity(){
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		// finish closes the login screen, so it is not left beneath the home screen.
		finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isFlag = true;
		// Enter on key-down acts as a click only while the button is enabled, so Enter pressed
		// during a request cannot start a second one; the key-up event falls through to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(btn_login.isEnabled()){
				this.onClick(btn_login);
			}
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			isFlag = true;
		}else{
			isFlag = super.dispatchKeyEvent(event);
		}
		return isFlag;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean isFlag = true;
		// Matches the Back handling in dispatchKeyEvent for key events that reach onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
			isFlag = true;
		}else{
			isFlag = super.onKeyDown(keyCode, keyEvent);
		}
		return isFlag;
	};
	
	@Override
	public void back() {
	}
	
	@Override
	public void upload() {
	}
	
	@Override
	public void onPostExecuteCallBack(String result) {
		
	}
	
	/**
	 * Returns "" for null or for the text null in any letter case with spaces around it, e.g. "
	 * NULL " gives ""; any other value comes back untrimmed.
	 */
	public String clearNull(String str){
		if(str==null || "null".equalsIgnoreCase(str.trim())){
			return "";
		}
		return str;
	}
	@Override
	public void scanComplete(String result) {
		//登錄
		et_login_username.setText(result);
		// The same scanned value fills both fields, so one code serves as username and password at
		// once.
		et_login_password.setText(result);
		
		username = et_login_username.getText().toString().trim();
		password = et_login_password.getText().toString().trim();
		// Disables the button as onClick does, so Enter cannot start a parallel login.
		btn_login.setText("正在登錄");
		btn_login.setEnabled(false);
		doLogin();
	}

	@Override
	protected void additionalRecordingBill() {
		
	}
	
	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		
	}
	@Override
	public void listenerBack() {
		
	}
	@Override
	public void listenerEnter() {
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
		
	}
	
	
	
	//返回應用簽名證書的SHA1指紋
	public static String sHA1(Context context) {  
       try {  
           PackageInfo info = context.getPackageManager().getPackageInfo(  
                   context.getPackageName(),PackageManager.GET_SIGNATURES);  
           // Only the first signing certificate is hashed.
           byte[] cert = info.signatures[0].toByteArray();  
           MessageDigest md = MessageDigest.getInstance("SHA1");  
           byte[] publicKey = md.digest(cert);  
           StringBuffer hexString = new StringBuffer();  
           for (int i = 0; i < publicKey.length; i++) {  
               // Masking with 0xFF turns the signed byte into 0–255, and a single-digit result
               // gets a leading 0, e.g. byte 10 becomes "0A". Every byte therefore gives two hex
               // characters followed by a colon.
               String appendString = Integer.toHexString(0xFF & publicKey[i])  
                       .toUpperCase(Locale.US);  
               if (appendString.length() == 1)  
                   hexString.append("0");  
               hexString.append(appendString);  
               hexString.append(":");  
           }  
           String result = hexString.toString();  
           // Drops the trailing colon; null is returned when the package lookup or the digest
           // fails.
           return result.substring(0, result.length()-1);  
       } catch (PackageManager.NameNotFoundException e) {  
           e.printStackTrace();  
       } catch (NoSuchAlgorithmException e) {  
           e.printStackTrace();  
       }  
       return null;  
   }  	
	
	
}
