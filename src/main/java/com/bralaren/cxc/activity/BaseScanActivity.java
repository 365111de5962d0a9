/*
 * Base activity for screens that read waybill codes from a device scanner broadcast or a camera
 * scan, check them and look up their details on a server. Scanned text goes to the subclass
 * through scanComplete. Subclasses then call newCheckBillCode or checkBillCode, which put a
 * CheckBillCodeAsyncTask, its parameter string and the code into three parallel queues. A timer on
 * the UI thread starts one queued task at a time, gated by bEndTask. onPostExecuteBillCodeCallBack
 * takes the matching code, reopens the gate and checks the customer's registration and validity
 * dates before handing the record to the subclass. Version-check broadcasts can open an update
 * dialog.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.CheckBillCodeAsyncTask;
import com.bralaren.cxc.asynctask.NewCheckBillCodeTask;
import com.bralaren.cxc.domain.BillDetailMessage;
import com.bralaren.cxc.entity.T_BASE_COMPANY;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.entity.VersionEntity;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.serve.CheckVersionService;
import com.bralaren.cxc.serve.DownloadApkService;
import com.bralaren.cxc.update.UpdateManager;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.SDCardUtils;
import com.bralaren.cxc.utils.SoundManager;
import com.bralaren.cxc.utils.StringUtils;
import com.bralaren.cxc.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseScanActivity extends BaseActivity {
	public static boolean saveAfterScan = false;
	public static final int UPDATE_NEW = 2456;
	protected static final int UPDATE_FAIL = 99;//更新失败
	/**
	 * Accepts one or more uppercase letters, digits or hyphens, so "AB-12" passes and "ab12"
	 * fails. A lone "-" also matches, so every caller rejects it separately.
	 */
	public static final String BILL_RULE2 = "^[A-Z0-9-]{1,}$";
	public static final String IN_SCAN = "in_scan";
	private static final String BILL_RULE = "^[a-zA-Z0-9]*$";// 运单规则
	private boolean scanPowerState;// 扫描电源开关 true 开 ， false 关
	private boolean lockTrigglerState;
	protected ScanManager mScanManager;
	/**
	 * Scanner broadcasts with this action carry the barcode bytes; the receiver is registered only
	 * between onResume and onPause.
	 */
	private static final String SCAN_ACTION = "urovo.rcv.message";//扫描结束action
	private SoundPool soundpool = null;
	private int soundid;
	protected EditText scanBillCodeEt;					
	/**
	 * Static, so every instance of every subclass shares it. True means no queued check task is
	 * running: startTask clears it, while onPostExecuteBillCodeCallBack and onResume set it again.
	 */
	static boolean bEndTask = true;			//线程任务结束标志
	protected SoundManager sm;
	protected int screenWidth = 0;
	public static final int SCAN = 0x1231;
	private VersionReceiver versionReceiver;
	private Dialog noticeDialog;
	public String barcodeStr;
	String currentBillcode;
	/**
	 * Cleared while a bill check is in flight and restored when the check finishes or is rejected.
	 */
	protected boolean canEnt;
	Timer timer;
	boolean isOpting = false;

	@SuppressLint("HandlerLeak")
	public Handler upHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The message carries a T_BASE_COMPANY whose URL and version feed the update dialog.
			// This handler is handed to the manager, so a failure message it posts lands in the
			// shared failure branch below.
			switch (msg.what) {
				case UPDATE_NEW:
					T_BASE_COMPANY data=(T_BASE_COMPANY) msg.obj;
					UpdateManager um=new UpdateManager(BaseScanActivity.this);
					um.setHanlder(upHandler);
					um.setDownloadUrl(data.getURL());
					um.setNewVersionMessage(data.getVERSION());
					um.showVersionUpdateDialog();
					break;
				case UpdateManager.DOWNLOAD_APK_FAILD:
				case UPDATE_FAIL:
					ToastUtils.show(BaseScanActivity.this, "更新失敗");
					break;
				default:
					break;
			}
		};
	};

	protected void openScan() {
	}

	protected void closeScan() {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		canEnt = true;

		// screenWidth starts at 0, so the display is measured once per instance.
		if (screenWidth == 0) {
			WindowManager windowManager = getWindowManager();
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
		}
		// The polling timer starts before any check can be queued, and onDestroy cancels it.
		startTask();
		// 初始化音效管理者
		sm = SoundManager.getInstance(this);
		registerVersionBroad();

	}


	/**
	 * Registered in onCreate and unregistered in onDestroy, so version results arrive for the
	 * whole life of the activity.
	 */
	public void registerVersionBroad(){
		IntentFilter filt = new IntentFilter(CheckVersionService.RECEIVER_CHECK_VERSION);
		versionReceiver = new VersionReceiver();
		registerReceiver(versionReceiver, filt);
	}

	/**
	 * 调用zxscan扫描
	 */
	protected void zxScan() {
		// The scanned code comes back through onActivityResult under request code SCAN.
		Intent intent = new Intent(BaseScanActivity.this, ZXingActivity.class);
		startActivityForResult(intent, SCAN);
	}


	/**
	 * 初始化机身扫描
	 */
	private void initScan(){
		// Opens the scanner, unlocks the trigger if it is locked and loads the scan sound. Any
		// exception is reported as a driver-error toast instead of being thrown.
		try {
			mScanManager=new ScanManager();
			mScanManager.openScanner();
			scanPowerState = mScanManager.getScannerState();
			if (scanPowerState == false) {
				mScanManager.openScanner();
			}

			lockTrigglerState = mScanManager.getTriggerLockState();
			// -------开启触发键


			if (lockTrigglerState)
				mScanManager.unlockTriggler();

			mScanManager.setOutputParameter(3, 1);
			// If this never runs, soundpool stays null and mScanReceiver skips the beep.
			soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
			soundid=soundpool.load("/etc/Scan_new.ogg",1);

		} catch (Exception e) {
			ToastUtils.show(this, "檢測掃描驅動異常");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
			// Paired with the unregister in onPause, so scans are delivered only while the screen
			// is in front.
			IntentFilter filter = new IntentFilter();
			filter.addAction(SCAN_ACTION);
			registerReceiver(mScanReceiver,filter);

		// Reopening the gate here lets queued checks run again even if an earlier task's callback
		// never arrived.
		bEndTask = true;
		canEnt = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mScanReceiver);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logs.i(getClass(), "BaseScanActivity:onDestroy");
		// Stopping the timer ends the queue polling, which would otherwise keep running after the
		// activity is gone.
		unregisterReceiver(versionReceiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}


	protected BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (soundpool != null) {
				soundpool.play(soundid, 1, 1, 0, 0, 1);
			}
			// The first "length" bytes are decoded with the platform default charset. A missing
			// length gives 0, an empty string, and therefore the error toast.
			byte[] barcode = intent.getByteArrayExtra("barcode");
			int barocodelen = intent.getIntExtra("length", 0);
			byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
			Log.i("debug", "----codetype--" + barcodeType);
			barcodeStr = new String(barcode, 0, barocodelen);
			String	result = barcodeStr.trim();
			// Only a non-blank trimmed code reaches scanComplete.
			if(result!=null && !TextUtils.isEmpty(result)){
				Logs.i("baseScan","扫描完了");
				Logs.i("baseScan","barcodeStr.trim():" + barcodeStr.trim());
				scanComplete(barcodeStr.trim());
			}else{
				ToastUtils.show(BaseScanActivity.this, "數據為空,設備可能出現問題,請重掃或者重啟設備");
			}
		}
	};





	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 120 skips the superclass handler and is reported as unhandled.
		if (keyCode == 120) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Receives the trimmed code from either the scanner broadcast or the camera result.
	 */
	public  abstract void scanComplete(String result);


	/**
	 * Queries the server first. A record whose bdIsdispatch is "1" is refused with a failure
	 * sound, and canEnt is restored. Any other record goes on to checkBillCode.
	 */
	public void  newCheckBillCode(final  String billcode){
		canEnt = false;
		AbsHttpAsyncTask<T_BUSS_BILLDETAIL> task = new NewCheckBillCodeTask(new AbsHttpCallback<T_BUSS_BILLDETAIL>(this) {
			@Override
			public void onSuccess(JGFilter<T_BUSS_BILLDETAIL> filter) {
				T_BUSS_BILLDETAIL data = filter.getData();
				Log.i("123456","data="+data);
				String bdIsdispatch = data.getBdIsdispatch();
				if("1".equals(bdIsdispatch)){
					sm.playFailureSound();
					Toast.makeText(BaseScanActivity.this,"運單已做‘客服待處理’問題件，不可出場，請確認",Toast.LENGTH_SHORT).show();
					canEnt = true;
				}else {
					checkBillCode(billcode);
				}
			}

			@Override
			public void onBusiError(int errCode, String errMsg) {
				super.onBusiError(errCode, errMsg);
			}

			@Override
			public void onEndDoNext() {
				super.onEndDoNext();
			}
		});

		task.setURL("http://203.0.113.10:8199/AndroidServiceCXC/m8/qryBill.do");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("billCode", billcode);
		task.execute(params);
	}

	/**
	 * The code is uppercased, so "ab-12" becomes "AB-12" and passes. An empty code, a code with
	 * other characters such as "ab_12", or a lone hyphen returns false and restores canEnt. An
	 * accepted code returns true before any lookup has run.
	 */
	public boolean checkBillCode(String inputBillcode) {

		String billcode = inputBillcode.toUpperCase();
		canEnt = false;
		if (StringUtils.isStrEmpty(billcode)) {
			sm.playFailureSound();
			canEnt = true;
			return false;
		} else if (!billcode.matches(BILL_RULE2)) {
			sm.playFailureSound();
			ToastUtils.show(BaseScanActivity.this,"單號不符合規則");
			canEnt = true;
			return false;
		} else if(billcode.equals("-")){
			sm.playFailureSound();
			ToastUtils.show(BaseScanActivity.this,"單號不符合規則");
			canEnt = true;
			return false;
		}
		String params = AppUtils.getCheckBillCodeParam(this,"T_BUSS_BILLDETAIL",billcode);
		CheckBillCodeAsyncTask asyncTask = new CheckBillCodeAsyncTask(this);
		// One entry goes into each queue per accepted code. The timer polls billQueue and
		// paramQueue together and the callback polls billCodeQueue, so the n-th task, parameter
		// and code stay matched only if all three are always offered together.
		billQueue.offer(asyncTask);
		paramQueue.offer(params);
		billCodeQueue.offer(billcode);
		return true;
	}

	/**
	 * The first run is after 1000 ms and later runs come every 500 ms. Each run only posts work to
	 * the UI thread.
	 */
	private void startTask(){
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The queues and the flag are filled on the main thread, so they are read and the
				// task is started there too.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// At most one task runs at a time: the gate closes here and reopens in
						// onPostExecuteBillCodeCallBack.
						if (billQueue.size() > 0 && bEndTask) {
							Logs.i(getClass(),"billQueue.size:"+billQueue.size());
							bEndTask = false;
							billQueue.poll().execute("Get_Billdetail_T",paramQueue.poll());

						}
					}
				});
			}

		},1000,500);
	}

	Queue<CheckBillCodeAsyncTask> billQueue = new LinkedList<CheckBillCodeAsyncTask>();
	Queue<String> paramQueue = new LinkedList<String>();
	Queue<String> billCodeQueue = new LinkedList<String>();

	/**
	 * Handles the result of a queued check. The next code is taken first, even when the message is
	 * null, so the code queue stays aligned with the task queue.
	 */
	public void onPostExecuteBillCodeCallBack(BillDetailMessage message) {
		currentBillcode = billCodeQueue.poll();
		bEndTask = true;
		canEnt = true;
		if (message == null) {
			ToastUtils.show(this, getResources().getString(R.string.interface_error));
			isOpting = false;
		} else {
			List<T_BUSS_BILLDETAIL> billDetailList = message.getT_BUSS_BILLDETAIL();
			if (billDetailList!=null && billDetailList.size() > 0) {
				// All dates use this pattern. A missing string that reaches parse surfaces as a
				// NullPointerException and a "customer data" toast. Text in another format raises
				// a parse exception and a "time format" toast; both return without calling the
				// subclass.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				T_BUSS_BILLDETAIL billdetail = billDetailList.get(0);
				Long beginDate;
				Long endDate;
				Long beginValid = null;
				Long endValid = null;
				Long currDate;
				boolean isBeginNull;
				boolean isEndNull;
				try {
					beginDate = sdf.parse(billdetail.getCM_REGISTERBEGIN()).getTime();
					endDate = sdf.parse(billdetail.getCM_REGISTEREND()).getTime();
					currDate = sdf.parse(billdetail.getBL_SYSDATE()).getTime();
					// The validity bounds are optional and are parsed only when non-empty;
					// otherwise they stay null and are skipped below.
					isBeginNull = StringUtils.isStrEmpty(billdetail.getBL_BEGINVALIDITY());
					isEndNull = StringUtils.isStrEmpty(billdetail.getBL_ENDVALIDITY());
					if (!isBeginNull)
						beginValid = sdf.parse(billdetail.getBL_BEGINVALIDITY()).getTime();
					if (!isEndNull)
						endValid = sdf.parse(billdetail.getBL_ENDVALIDITY()).getTime();
				} catch (NullPointerException e) {
					sm.playFailureSound();
					ToastUtils.show(BaseScanActivity.this,"客戶數據異常");
					isOpting = false;

					return;
				}catch (Exception e) {
					sm.playFailureSound();
					isOpting = false;
					ToastUtils.show(BaseScanActivity.this,"時間格式不正確");
					return;
				}

				// Checks run in this order: registration begin, validity begin, registration end,
				// validity end. Every comparison is strict, so a begin or end equal to the system
				// date passes. A begin one millisecond after the system date is rejected.
				if (beginDate > currDate) {
					sm.playFailureSound();
					ToastUtils.show(BaseScanActivity.this, "客戶開戶日期未到， 開戶日期："
							+ billdetail.getCM_REGISTERBEGIN());
					isOpting = false;
					return;
				} else {
					Logs.i(getClass(),"isBeginNull:" + isBeginNull + "-isEndNull:" + isEndNull);
					if (!isBeginNull && beginValid > currDate) {
						sm.playFailureSound();
						ToastUtils.show(BaseScanActivity.this, "客戶開戶日期未到， 開戶日期："
								+ billdetail.getBL_BEGINVALIDITY());
						isOpting = false;
						return;
					} else {
						if (endDate < currDate) {
							sm.playFailureSound();
							ToastUtils.show(BaseScanActivity.this, "客戶已過期，終止日期："
									+ billdetail.getCM_REGISTEREND());
							isOpting = false;
							return;
						} else {
							if (!isEndNull && endValid < currDate) {
								sm.playFailureSound();
								ToastUtils.show(BaseScanActivity.this, "客戶已過期，終止日期："
										+ billdetail.getBL_ENDVALIDITY());
								isOpting = false;
								return;
							} else {
								// All date checks passed, so the record goes to the subclass.
								getBillDetial(billdetail);
							}
						}
					}
				}
			} else {
				// A null or empty detail list means no record exists, and the subclass handles the
				// bill as an additional entry.
				isOpting = false;
				additionalRecordingBill();
			}
		}
	}

	protected abstract void getBillDetial(T_BUSS_BILLDETAIL billdetail);
	protected abstract void additionalRecordingBill();

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only Enter key-down is consumed. Its key-up, and every other key, still reaches the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			listenerEnter();
			Logs.i("baseScan","listenerEnter();  =  getKeyCode() == 66");
			return true;
		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// listenerBack runs first and the event then still goes to the default handling.
			listenerBack();
			return super.dispatchKeyEvent(event);
		} else
			return super.dispatchKeyEvent(event);
	}

	public abstract void listenerBack();

	public abstract void listenerEnter();

	/**
	 * Finishes at once when the list is empty. Otherwise it shows a dialog that cannot be
	 * cancelled, whose positive button calls upload() and whose negative button only closes it.
	 */
	public <T>void dealBackKey(List<?> enter_list) {
		if (enter_list.size() <= 0) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("返回提醒");
			builder.setMessage("還有運單沒有上傳，必須上傳后才能退出，是否上傳？");
			builder.setPositiveButton("上傳", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					upload();
					dialog.dismiss();
				}


			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();

				}
			});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			// The dialog is shown only while the activity is not finishing.
			if (!isFinishing() && dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This applies the same rule as checkBillCode but without uppercasing, so a camera code
		// "ab12" is rejected here.
		if (requestCode == SCAN
				&& resultCode == Activity.RESULT_OK
				&& data != null) {
			String code = data.getStringExtra("Code");
			Log.e("扫描的条码", code);
			if (!code.trim().matches(BILL_RULE2)) {
				sm.playFailureSound();
				ToastUtils.show(BaseScanActivity.this,"單號不符合規則");
			}else if(code.trim().equals("-")){
				sm.playFailureSound();
				ToastUtils.show(BaseScanActivity.this,"單號不符合規則");
			} else {
				scanComplete(code.trim());
			}

		}

	}


 /**
  * Reads the VersionEntity from the broadcast. A new version always opens the notice dialog. For a
  * current version, getFrom() of 0 jumps to login; any other source only shows the message.
  */
 class VersionReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		VersionEntity ve = (VersionEntity) intent.getSerializableExtra("version_entity");

		if(ve.getFrom()==0){

			if(ve.getCode() == JGFilter.VERSION_NEW){
				showNoticeDialog(ve);
			}else if(ve.getCode() == JGFilter.VERSION_NOW){
				jumpLoginActivity();
			}
		}else{
			if(ve.getCode() == JGFilter.VERSION_NEW){
				showNoticeDialog(ve);
			}else if(ve.getCode() == JGFilter.VERSION_NOW){
				Toast.makeText(BaseScanActivity.this, ve.getMsg(), 1234).show();
			}
		}
	}

 }

	/**
	 * The dialog cannot be dismissed without a choice. "Download" starts DownloadApkService with
	 * the entity's URL when external storage is available, and "Exit" kills the app process.
	 */
	public void showNoticeDialog(final VersionEntity ve){

		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件版本更新");//提示框标题
		builder.setCancelable(false);
		builder.setMessage(ve.getMsg());//提示内容

		builder.setPositiveButton("下载",//提示框的两个按钮
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which) {

						if (SDCardUtils.isSDCardEnable()) {
							Intent downIntent = new Intent(BaseScanActivity.this,
									DownloadApkService.class);
							downIntent.putExtra("url", ve.getUrl());
							Log.i("url", ve.getUrl());
							startService(downIntent);
						} else {
							ToastUtils.show(BaseScanActivity.this,
									"没有外部存储卡！！,不能更新,请拔掉数据线,或插外部存储卡");
						}

					}
				}).setNegativeButton("退出",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		// Kept in noticeDialog and shown only while the activity is not finishing.
		noticeDialog = builder.create();
		if (!isFinishing() && noticeDialog != null && !noticeDialog.isShowing()) {
			noticeDialog.show();
		}
	}
}
