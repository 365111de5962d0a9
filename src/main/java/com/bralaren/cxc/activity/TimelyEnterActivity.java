/*
 * Records bill codes, typed or scanned, against a chosen customer and courier. Each code is kept
 * both in a local table through EnterDao and in enter_list, which backs the swipe-to-delete list,
 * and a background MyUpLoad thread posts the pending rows to the server. Scans and the enter key
 * go through checkBillCode; getBillDetial rejects a code that already has a detail record, and
 * additionalRecordingBill runs save() behind a progress dialog. The upload thread reads dao and
 * customer_entitiy, then returns its batch and the response to handler, so list and table changes
 * happen on the main thread.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.TimelyEnterAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.dao.EnterDao;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.NetWorkUtils;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.SwipeDismissListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TimelyEnterActivity extends BaseScanActivity implements
		View.OnClickListener {

	private static final String TAG = TimelyEnterActivity.class.getSimpleName();
	/**
	 * Request codes tell the two picker results apart in onActivityResult.
	 */
	private static final int REQUEST_CODE_COURIER = 0; // 速遞員請求碼
	private static final int REQUEST_CUSTOMER_CODE = 1; // 客戶詳情請求碼
	private TopTitleBar ttb_title;
	private SwipeDismissListView lv_timly_info;
	private TextView tv_customer, tv_courier;
	private EditText et_billcode;
	private CustomerEntity customer_entitiy;
	private CourierEntitiy courierEntitiy;
	private List<EnterEntity> enter_list;
	private TimelyEnterAdapter adapter;
	private EnterDao dao;
	private ImageView ivScan;
	/**
	 * billCodeStr is set by save() and read later by uploadRec; recordBillCodeParam holds the last
	 * detail-report parameters built by uploadDetailReport.
	 */
	private String recordBillCodeParam, billCodeStr;
	private MyUpLoad myUpLoad;

	/**
	 * Message codes for handler; UPLOAD_OK carries a Bundle holding "data" (the uploaded batch)
	 * and "result" (the server response).
	 */
	private static final int UPLOAD_OK = 23;
	protected static final int NET_CONNECT_FAIL = 24;

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there; the
	 * upload thread never touches views or enter_list directly and posts here instead.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UPLOAD_OK:
				Bundle bundle = (Bundle) msg.obj;
				doUploadOK(bundle);
				break;
			case NET_CONNECT_FAIL:
				ToastUtils.show(TimelyEnterActivity.this, "網絡未連接，請先鏈接網絡！");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * A null bundle is ignored. On error code "200" only the uploaded codes are deleted and the
	 * list is reloaded from the table, so rows saved while the request was in flight survive: if A
	 * and B were sent and C was saved meanwhile, the list ends up showing C. On any other code the
	 * rows stay in the table for a later pass.
	 */
	private void doUploadOK(Bundle bundle) {
		if (bundle != null) {
			String result = bundle.getString("result");
			String errorCode = AppUtils.getErrorCode(result);
			if ("200".equals(errorCode)) {
				sm.playSuccessSound();
				ToastUtils.show(TimelyEnterActivity.this, "上傳成功！");
				// 根據上傳的單號刪除入場表中對應的數據
				if (dao == null) {
					dao = new EnterDao(TimelyEnterActivity.this);
				}
				@SuppressWarnings("unchecked")
				List<EnterEntity> datas = (List<EnterEntity>) bundle
						.getSerializable("data");
				List<String> billcodes = new ArrayList<String>();
				for (int i = 0; i < datas.size(); i++) {
					billcodes.add(datas.get(i).getBD_CODE());
				}
				dao.deleteBillCode(billcodes, "BD_CODE");
				// Rebuilding from the table rather than removing items keeps enter_list and the
				// table in step.
				List<EnterEntity> list = dao.find();
				enter_list.clear();
				enter_list.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				sm.playFailureSound();
				ToastUtils.show(TimelyEnterActivity.this, "上傳失敗！");
				Logs.i(getClass(), AppUtils.getErrorMessage(result));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initViews finds the views that initListener wires, and initListener
		// creates enter_list and adapter, which initData reads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timely_enter);
		initViews();
		initListener();
		initData();
	}

	private void initData() {
		dao = new EnterDao(this);
		// initListener has just created an empty enter_list, so on every onCreate this check
		// passes and the list is filled from the table.
		if (enter_list.size() <= 0) {
			List<EnterEntity> list = dao.find();
			enter_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
		/*******************
		 * 啟動上傳線程，上傳數據到網絡，上傳失敗時保存數據不刪除
		 ******************/
		myUpLoad = new MyUpLoad(this);
		// Started only after the list is loaded; onDestroy asks it to stop through setRun(false).
		myUpLoad.start();
	}

	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		tv_customer = (TextView) findViewById(R.id.tv_timely_customer);
		tv_courier = (TextView) findViewById(R.id.tv_timely_courier);
		et_billcode = (EditText) findViewById(R.id.et_timelybillcode);

		et_billcode.requestFocus();

		lv_timly_info = (SwipeDismissListView) findViewById(R.id.lv_timly_info);

		ivScan = (ImageView) findViewById(R.id.scan_iv);

		ivScan.setOnClickListener(this);

		// The courier defaults to the logged-in user stored in shared preferences; the "" +
		// concatenation turns each stored Object into a String.
		courierEntitiy = new CourierEntitiy();

		courierEntitiy.setEMPID("" + Share_PrefsUtils.get(this, "E_ID", ""));
		courierEntitiy
				.setEMPCODE("" + Share_PrefsUtils.get(this, "E_CODE", ""));
		courierEntitiy.setEMP("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		courierEntitiy.setEMPPHONE(""
				+ Share_PrefsUtils.get(this, "E_PHONE", ""));

		tv_courier.setText("" + Share_PrefsUtils.get(this, "E_NAME", ""));
	}

	private void initListener() {

		ttb_title.setTopTitle("及時版入場");
		setTopTitleView(ttb_title);

		tv_customer.setOnClickListener(this);

		enter_list = new ArrayList<EnterEntity>();
		adapter = new TimelyEnterAdapter(this, enter_list);
		lv_timly_info.setAdapter(adapter);

		lv_timly_info
				.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {

					@Override
					public void onDismiss(int dismissPosition) {
						// The table row is deleted by reading the entity at dismissPosition before
						// it is removed; removing first would shift the index and read the wrong
						// row.
						if (dao == null) {
							dao = new EnterDao(TimelyEnterActivity.this);
						}
						dao.deleteBillCode(enter_list.get(dismissPosition)
								.getBD_CODE());
						enter_list.remove(dismissPosition);
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.scan_iv:
			zxScan();
			break;
		case R.id.tv_timely_customer:
			intent.setClass(TimelyEnterActivity.this,
					SearchCustomerActivity.class);
			// Asks the customer search screen to filter by the CM_TYPE value passed here.
			intent.putExtra("CM_TYPE", "月費客");
			startActivityForResult(intent, REQUEST_CUSTOMER_CODE);
			break;
		case R.id.tv_timely_courier:
			intent.setClass(TimelyEnterActivity.this,
					SearchCourierActivity.class);
			startActivityForResult(intent, REQUEST_CODE_COURIER);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replaces a selection; a cancelled picker leaves the previous customer or
		// courier in place.
		if (requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK) {
			courierEntitiy = (CourierEntitiy) data
					.getSerializableExtra("CourierEntitiy");
			tv_courier.setText(courierEntitiy.getEMP());

		} else if (requestCode == REQUEST_CUSTOMER_CODE
				&& resultCode == RESULT_OK) {
			customer_entitiy = (CustomerEntity) data
					.getSerializableExtra("CustomerEntity");
			tv_customer.setText(customer_entitiy.getCM_NAME());
		}
	}

	@Override
	public void scanComplete(String result) {
		// Empty scans are ignored. The field shows the upper-cased code, but checkBillCode
		// receives the scan exactly as read.
		if (!StringUtils.isEmpty(result)){
			et_billcode.setText(result.toUpperCase());
			if(NetWorkUtils.isConnected(this)){
				checkBillCode(result);
			}else{
				ToastUtils.show(this, "網絡未連接，請先鏈接網絡！");
				sm.playFailureSound();
			}
		}

	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		sm.playFailureSound();
		ToastUtils.show(this, "該單號已存在，不用補錄");
		et_billcode.setText("");
		et_billcode.requestFocus();
	}

	class MyUpLoad extends UploadThread {

		public MyUpLoad(BaseScanActivity activity) {
			super(activity);
		}

		@Override
		public List<?> queryData() {
			if (dao == null) {
				dao = new EnterDao(TimelyEnterActivity.this);
			}
			return dao.find();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void uploadData(List<?> list) {

			if (customer_entitiy != null) {
				Logs.i(getClass(), "customer_entitiy not null");
				Logs.i(getClass(), "uploadDetailReport() is run");
				for (EnterEntity data : (List<EnterEntity>) list) {
					uploadDetailReport(data.getBD_CODE());
				}
			} else {
				Logs.i(getClass(), "customer_entitiy is null");
			}
			List<EnterEntity> datas = (List<EnterEntity>) list;
			String entityData = AppUtils.getUploadParam(
					TimelyEnterActivity.this, "t_buss_inscan", new Gson()
							.toJson(datas));
			String reuslt = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail",
					entityData);
			Message message = new Message();
			Bundle bundle = new Bundle();
			// The list is cast to Serializable so it can travel in the Bundle; doUploadOK reads it
			// back under "data".
			bundle.putSerializable("data", (Serializable) datas);
			bundle.putString("result", reuslt);
			message.what = UPLOAD_OK;
			message.obj = bundle;
			handler.sendMessage(message);
		}

	}

	/***********************************************
	 * 校驗輸入後將單號保存到本地數據庫
	 **********************************************/
	private void save() {

		billCodeStr = et_billcode.getText().toString().trim();

		// Validation reads the text shown in the views rather than the entity fields. Every
		// rejecting branch closes the dialog that additionalRecordingBill opened.
		if (StringUtils.isEmpty(tv_customer.getText().toString().trim())) {
			closeSaveDialog();
			ToastUtils.show(TimelyEnterActivity.this, "客戶不能為空，請選擇客戶");
			sm.playFailureSound();
		} else if (StringUtils.isEmpty(tv_courier.getText().toString().trim())) {
			closeSaveDialog();
			ToastUtils.show(TimelyEnterActivity.this, "速遞員不能為空，請選擇速遞員");
			sm.playFailureSound();
		} else if (StringUtils.isEmpty(et_billcode.getText().toString().trim())) {
			closeSaveDialog();
			ToastUtils.show(this, "運單號不能為空");
			sm.playFailureSound();
		} else {
			// Exact match after trimming: typing "AB12 " when "AB12" is listed is rejected and the
			// field is cleared.
			if (enter_list.size() > 0) {
				for (int i = 0; i < enter_list.size(); i++) {
					if (et_billcode.getText().toString().trim()
							.equals(enter_list.get(i).getBD_CODE())) {
						closeSaveDialog();
						ToastUtils.show(this, "改單號已經存在，不能重複補錄！");
						sm.playFailureSound();
						et_billcode.setText("");
						et_billcode.requestFocus();
						return;
					}
				}
			}

			// getEnterParams dereferences customer_entitiy and courierEntitiy, so both must be set
			// by the time validation passes.
			EnterEntity enterEntity = getEnterParams();
			enter_list.add(enterEntity);
			/******************
			 * 將實體類插入數據庫
			 ******************/
			if (dao == null) {
				dao = new EnterDao(TimelyEnterActivity.this);
			}
			// The row goes into the table as well as the list, so MyUpLoad's next queryData picks
			// it up.
			dao.insert(enterEntity);
			sm.playSuccessSound();
			adapter.notifyDataSetChanged();
			et_billcode.setText("");
			et_billcode.requestFocus();

			closeSaveDialog();

		}
	}

	/*******************************************
	 * 補錄人上傳補錄信息
	 ******************************************/
	private void uploadDetailReport(String billcode) {
		// Builds the parameters from the code and the selected customer; a non-"200" code is only
		// logged, so the rest of the batch carries on.
		recordBillCodeParam = AppUtils.getRecordBillCodeParam(this,
				billcode, customer_entitiy);
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Billdetail",
				recordBillCodeParam);
		String errorCode = AppUtils.getErrorCode(result);
		if (!"200".equals(errorCode)) {
			Logs.i(getClass(), "上傳明細表失敗");
		}
	}

	/**********************************************
	 * 上傳收件掃描信息到網絡
	 *********************************************/
	private void uploadRec(AddResseescanEntity recEntity) {
		// 構造上傳參數
		String jsonEntity = new Gson().toJson(recEntity);
		// On "200", billCodeStr from the last save is checked again. When offline, the failure
		// goes through handler so the toast is shown on the main thread.
		String params = AppUtils.getUploadParam(this,
				"T_BUSS_Addresseescan", jsonEntity);
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Addresseescan", params);
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {
			// 檢查單號是否存在
			if (NetWorkUtils.isConnected(this)) {
				checkBillCode(billCodeStr);
			} else {
				handler.sendEmptyMessage(NET_CONNECT_FAIL);
			}
		} else {
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
			Logs.i(getClass(), "上傳收件失敗");
			sm.playFailureSound();
		}
	}

	/***********************************************
	 * 根據單號詳情填充收件掃描實體
	 **********************************************/
	private AddResseescanEntity getRecParams(T_BUSS_BILLDETAIL billdetail) {
		// Copies the code and customer from the bill detail; the scanner id and name come from the
		// logged-in user's preferences, and CM_ID is turned into a String by concatenation.
		AddResseescanEntity entity = new AddResseescanEntity();
		entity.setAS_CODE(billdetail.getBD_CODE());
		entity.setCM_ID("" + billdetail.getCM_ID());
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setAS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setAS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		return entity;
	}

	/**
	 * 返回按鈕監聽事件
	 */
	@Override
	public void listenerBack() {

	}

	/**
	 * 輸入補錄信息的監聽事件
	 */
	@Override
	public void listenerEnter() {
		// Three gates in order: a non-empty code, the pattern, then the inherited canEnt flag.
		if (StringUtils.isEmpty(et_billcode.getText().toString().trim())) {
			ToastUtils.show(TimelyEnterActivity.this, "運單號不能為空！");
			sm.playFailureSound();
			return;
		}
		// Only upper-case letters, digits and hyphens, at least one: "AB-12" passes and "ab-12"
		// fails. Typed input is not upper-cased, unlike scans.
		if (!et_billcode.getText().toString().trim().matches("^[A-Z0-9-]{1,}$")) {
			sm.playFailureSound();
			ToastUtils.show(this, "單號不符合規則");
			return;
		}
		// When canEnt is false the key press does nothing and gives no feedback.
		if (canEnt) {
			Logs.i(getClass(), "檢查單號是否存在");
			if (NetWorkUtils.isConnected(this)) {
				checkBillCode(et_billcode.getText().toString().trim());
			}else{
				ToastUtils.show(this, "網絡未連接，請先鏈接網絡！");
				sm.playFailureSound();
			}

		}
	}

	/**
	 * 返回按鈕監聽事件
	 */
	@Override
	public void back() {

		this.finish();

	}

	@Override
	public void upload() {

	}

	/****************************
	 * 上傳結果回調，成功後清空入場表數據
	 ***************************/
	@Override
	public void onPostExecuteCallBack(String result) {
		// Unlike doUploadOK, success here wipes the whole table and list, not just the codes in a
		// batch.
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {
			sm.playSuccessSound();
			ToastUtils.show(this, "上傳成功！");
			// 刪除入場表中的全部數據
			if (dao == null) {
				dao = new EnterDao(this);
			}
			dao.delete();
			enter_list.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(this, "上傳失敗！");
			sm.playFailureSound();
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}
	}

	@Override
	protected void additionalRecordingBill() {
		// The dialog is opened before save(), and every path in save() closes it.
		startSavedDialog();
		save();

	}

	/********************
	 * 構造入場實體
	 *******************/
	private EnterEntity getEnterParams() {
		EnterEntity entity = new EnterEntity();
		// The code is trimmed the same way as in save()'s duplicate check, so stored codes match
		// what was compared.
		entity.setBD_CODE(et_billcode.getText().toString().trim());
		entity.setCM_ID(customer_entitiy.getCM_ID());
		entity.setCM_CODE(customer_entitiy.getCM_CODE());
		entity.setCM_NAME(customer_entitiy.getCM_NAME());
		entity.setBI_EMPID(courierEntitiy.getEMPID());
		entity.setBI_EMPCODE(courierEntitiy.getEMPCODE());
		entity.setBI_EMP(courierEntitiy.getEMP());
		entity.setBI_EMPPHONE(courierEntitiy.getEMPPHONE());
		entity.setBI_WEIGHT("0");
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setMACHINE("1");
		// The machine info is the subscriber id from AppUtils, prefixed with "IEMI:".
		entity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		return entity;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops decoding and closes the scanner only if the base activity created one.
		if(mScanManager != null){
			mScanManager.stopDecode();
			mScanManager.closeScanner();
		}
		if (myUpLoad != null) {
			myUpLoad.setRun(false);
		}

	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
	}

}
