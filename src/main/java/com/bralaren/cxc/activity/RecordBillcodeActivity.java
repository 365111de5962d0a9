/*
 * Lets the user pick a customer for a bill code handed in by the launching screen, then uploads
 * the pair to a server. Tapping the customer field opens SearchCustomerActivity for a result,
 * which onActivityResult stores in customer_entitiy and shows in tv_customer. The confirm button
 * runs upload, which checks both fields and posts the parameters on a worker thread. That thread
 * reports back only through handler, which either returns RESULT_OK and closes the screen or
 * re-enables the button.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.domain.BillDetailMessage;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.TopTitleBar;

import org.apache.commons.lang3.StringUtils;

public class RecordBillcodeActivity extends Activity implements View.OnClickListener {

	protected static final int UPLOAD_SUCCEED = 1;
	protected static final int UPLOAD_FAILED = 2;

	private static final int REQUEST_CUSTOMER_CODE = 0;

	private TopTitleBar ttb_title;
	private TextView tv_billcode;
	private TextView tv_customer;
	/**
	 * Set only in onActivityResult, together with the text of tv_customer.
	 */
	private CustomerEntity customer_entitiy;
	private Button btn_record_ok;

	private String scanType;
	private String recordBillCodeParam;
	private int inOrout = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_billcode);
		initViews();
		initListener();
	}

	private void initViews() {

		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		tv_billcode = (TextView) findViewById(R.id.tv_record_billcord);
		tv_customer = (TextView) findViewById(R.id.tv_record_customer);
		btn_record_ok = (Button) findViewById(R.id.btn_record_ok);

		Intent intent = getIntent();
		scanType = intent.getStringExtra("SCAN_TYPE");
		inOrout = intent.getIntExtra("inOrout", 0);
	}

	private void initListener() {
		ttb_title.setTopTitle("補錄運單");
		ttb_title.setBackVisible(true);
		ttb_title.setOnTopBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The bill code comes upper-cased from the launching intent and is only shown here; upload
		// reads it back from this view.
		tv_billcode.setText(getIntent().getStringExtra("BILL_CODE")
				.toUpperCase());
		tv_customer.setOnClickListener(this);
		btn_record_ok.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_record_customer:
			Intent intent_customer = new Intent(RecordBillcodeActivity.this,
					SearchCustomerActivity.class);
			// For inbound scans the search screen gets a CM_TYPE filter; any other or missing
			// SCAN_TYPE opens it unfiltered.
			if (scanType != null && scanType.equals("in_scan")) {
				intent_customer.putExtra("CM_TYPE",
						"月費客");
			}
			startActivityForResult(intent_customer, REQUEST_CUSTOMER_CODE);
			break;
		case R.id.btn_record_ok:
			upload();
			break;
		default:
			break;
		}
	}

	private void upload() {

		// Both values are trimmed first, so whitespace-only text counts as empty and stops the
		// upload with a toast.
		String billcode = tv_billcode.getText().toString().trim();
		String customer_name = tv_customer.getText().toString().trim();
		if (StringUtils.isEmpty(billcode)) {
			ToastUtils.show(RecordBillcodeActivity.this, "運單號不能為空！");
			return;
		}

		if (StringUtils.isEmpty(customer_name)) {
			ToastUtils.show(RecordBillcodeActivity.this, "請選擇客戶！");
			return;
		}
		recordBillCodeParam = AppUtils.getRecordBillCodeParam( RecordBillcodeActivity.this, billcode, customer_entitiy);
		// Disabled before the thread starts so repeated taps cannot post twice; only the failure
		// branch of handler enables it again, since success closes the screen.
		btn_record_ok.setEnabled(false);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread; the reply is read twice, into BillDetailMessage for
				// error text and by AppUtils.getErrorCode for the status.
				String result = HttpClientUtils.sendPost(
						"http://203.0.113.10:8898/CXCAPP/Add_Billdetail_Add_Appbill", recordBillCodeParam);
				Gson gson = new Gson();
				BillDetailMessage bill_message = gson.fromJson(result,
						BillDetailMessage.class);
				String errorCode = AppUtils.getErrorCode(result);
				// Only an error code of exactly "200" counts as success; any other or missing code
				// goes to UPLOAD_FAILED.
				if ("200".equals(errorCode)) {
					handler.sendEmptyMessage(UPLOAD_SUCCEED);
				} else {
					handler.sendEmptyMessage(UPLOAD_FAILED);
					if (bill_message != null && !"".equals(bill_message) && bill_message.getErrorList() != null
							&& !bill_message.getErrorList().isEmpty()) {
						Logs.i(getClass(), bill_message.getErrorList().get(0)
								.getErrorMsg());
					}
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CUSTOMER_CODE:
			// A cancelled search leaves the previous customer and its shown name unchanged.
			if (resultCode == Activity.RESULT_OK) {
				customer_entitiy = (CustomerEntity) data
						.getSerializableExtra("CustomerEntity");
				tv_customer.setText(customer_entitiy.getCM_NAME());
			}
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_SUCCEED:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case UPLOAD_FAILED:
				btn_record_ok.setEnabled(true);
				ToastUtils.show(RecordBillcodeActivity.this, "上傳失敗？");
				break;
			}
		}
	};
}
