/*
 * Runs the entry scan screen: a bill code from the scanner or from the Enter key is checked with
 * the inherited checkBillCode, and getBillDetial either rejects it or passes it to save, which
 * appends it to enter_list and writes the same row through EnterDao. enter_list is the adapter's
 * backing list and is kept as a copy of the local table, so every change is made in place and then
 * notifyDataSetChanged is called. The MyUpLoad background thread reads rows whose FLAG is not -1,
 * posts them, and sends the reply to handler as UPLOAD_OK. On the main thread, doUploadOK then
 * deletes the accepted rows, sets FLAG -1 on the rejected ones, and reloads the list. billCodeStr,
 * labelMap and isPrint carry the current bill, its label data and the print switch between these
 * steps.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.EnterInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.asynctask.UploadeAsyncTask;
import com.bralaren.cxc.dao.EnterDao;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.printutils.PrintLabel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanEnterActivity extends BaseScanActivity implements View.OnClickListener {

	private static final String TAG = ScanEnterActivity.class.getSimpleName();

	private TopTitleBar ttb_title;

	private ImageView iv_print_lable;

	/**
	 * et_scan_weidgt goes back to "0" after every save or duplicate; save treats "0" as a request
	 * to use the bill's own weight.
	 */
	private EditText et_scan_weidgt, et_scan_billcode;
	private TextView tv_scan_courier;

	private static final int REQUEST_CODE_COURIER = 0;
	protected static final int REQUEST_CODE_RECORD = 1;

	private SwipeDismissListView lv_enter_info;
	/**
	 * enter_list is the same instance the adapter was built with, so it is only ever cleared and
	 * refilled, never reassigned.
	 */
	private List<EnterEntity> enter_list;
	private List<EnterEntity> entities;

	private EnterInfoAdapter adapter;

	protected static final int SAVE = 20;
	protected static final int UPLOAD = 21;
	protected static final int DELETE_BILL = 22;
	/**
	 * UPLOAD_OK carries a Bundle with the rows that were sent ("data") and the raw server reply
	 * ("result").
	 */
	protected static final int UPLOAD_OK = 23;
	protected static final int NET_CONNECT_FAIL = 24;

	private CourierEntitiy courierEntitiy;

	private EnterDao dao;
	private MyUpLoad myUpLoad;

	/**
	 * billCodeStr holds the current bill code, set by scanComplete (upper-cased) or listenerEnter.
	 * save, the supplementary-record dialog and the recheck after RecordBillcodeActivity all read
	 * it later.
	 */
	private String billCodeStr;
	private boolean isPrint;
	/**
	 * showDialog is false while the supplementary-record dialog is open, so a second call does not
	 * stack another one. Either button sets it back to true.
	 */
	private boolean showDialog = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_BILL:
				deleteBillDialog(entities);
				break;
			case UPLOAD:
				// Sends the whole of enter_list with the same method name MyUpLoad posts to.
				// onPostExecuteCallBack(String) handles a 200 reply by clearing every local row.
				String data = AppUtils.getUploadParam(ScanEnterActivity.this,
						"t_buss_inscan", new Gson().toJson(enter_list));
				UploadeAsyncTask asyncTask = new UploadeAsyncTask(ScanEnterActivity.this);
				asyncTask.execute(new String[] {"Add_Intscan_UpdateDetail", data });
				break;
			case UPLOAD_OK:

				Bundle bundle = (Bundle) msg.obj;
				try {
					// A JSONException can only come from parsing ErrorList in the 202 branch; it
					// is printed and the rows are left unchanged.
					doUploadOK(bundle);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case NET_CONNECT_FAIL:
				ToastUtils.show(ScanEnterActivity.this, "網絡未連接，請先鏈接網絡！");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The reply's error code is read as an int, and a missing or non-numeric code becomes -1,
	 * which falls to the failure toast. 200 deletes every sent row; 202 flags the rejected rows
	 * and deletes the rest; 500 flags every sent row. "datas" is the batch MyUpLoad sent, not the
	 * current enter_list.
	 */
	private void doUploadOK(Bundle bundle) throws JSONException {
		if (null != bundle) {
			String result = bundle.getString("result");
			String errorCode = AppUtils.getErrorCode(result);
			List<EnterEntity> datas = (List<EnterEntity>) bundle
					.getSerializable("data");
			List<String> billcodes = new ArrayList<String>();
			int codeR = -1;
			try {
				codeR = Integer.valueOf(errorCode);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			List<EnterEntity> list = new ArrayList<EnterEntity>();
			switch (codeR) {
			case 200:
				ToastUtils.show(ScanEnterActivity.this, "上傳成功！");

				if (dao == null) {
					dao = new EnterDao(ScanEnterActivity.this);
				}
				for (int i = 0; i < datas.size(); i++) {
					billcodes.add(datas.get(i).getBD_CODE());
				}
				// The two-argument deleteBillCode deletes by the named column, BD_CODE, for each
				// code collected above.
				dao.deleteBillCode(billcodes, "BD_CODE");
				list = dao.find();
				enter_list.clear();
				enter_list.addAll(list);
				adapter.notifyDataSetChanged();
				break;
			case 202:
				if (dao == null) {
					dao = new EnterDao(ScanEnterActivity.this);
				}
				JSONObject json = new JSONObject(result);
				// Only the first ErrorList entry is read. Its code is a comma-separated list of
				// rejected bill codes.
				JSONArray array = json.getJSONArray("ErrorList");
				ErrorList errorList = new Gson().fromJson(array.get(0).toString(), ErrorList.class);
				String cod = errorList.getCode();
				// Codes are split on commas without trimming, so they must match BD_CODE exactly.
				// For example, sent A, B, C with code "B" gives B FLAG -1 and deletes A and C.
				String[] codes = cod.split(",");
				for (int i = 0; i < datas.size(); i++) {
					if (isInCodes(codes, datas.get(i).getBD_CODE())) {
						EnterEntity entity = datas.get(i);
						// FLAG -1 keeps the row in the table but excludes it from
						// MyUpLoad.queryData, so it is not sent again.
						entity.setFLAG(-1);
						dao.update(entity);
					} else {
						billcodes.add(datas.get(i).getBD_CODE());
					}

				}

				dao.deleteBillCode(billcodes, "BD_CODE");
				list = dao.find();
				enter_list.clear();
				enter_list.addAll(list);
				adapter.notifyDataSetChanged();
				break;
			// Every sent row gets FLAG -1. The list is not reloaded, so the rows stay on screen.
			case 500:
				for (int i = 0; i < datas.size(); i++) {
					EnterEntity entity = datas.get(i);
					entity.setFLAG(-1);
					dao.update(entity);
				}
				break;
			default:
				ToastUtils.show(ScanEnterActivity.this, "上傳失敗！");
				Logs.i(getClass(), AppUtils.getErrorMessage(result));
				break;
			}
		}
	}

	/**
	 * Case-sensitive linear scan; it returns true on the first exact match.
	 */
	private boolean isInCodes(String[] codes, String billcode) {
		boolean flag = false;
		for (int i = 0; i < codes.length; i++) {
			if (billcode.equals(codes[i])) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_enter);

		// The order matters: initViews finds the views, initListener creates enter_list and the
		// adapter, and initData fills them.
		initViews();

		initListener();

		initData();
	}

	/**
	 * 初始化獲取上次程序退出未上傳的數據
	 */
	private void initData() {
		dao = new EnterDao(this);
		// enter_list was just created empty in initListener, so rows left unsent from an earlier
		// session are always loaded here.
		if (enter_list.size() <= 0) {
			List<EnterEntity> list = dao.find();
			enter_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
		//啟動後台上傳線程
		myUpLoad = new MyUpLoad(this);
		// The thread runs until onDestroy calls setRun(false).
		myUpLoad.start();
	}

	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);

		et_scan_billcode = (EditText) findViewById(R.id.et_scan_billcode);
		et_scan_billcode.requestFocus();
		et_scan_weidgt = (EditText) findViewById(R.id.et_scan_weidgt);
	
		tv_scan_courier = (TextView) findViewById(R.id.tv_scan_courier);
		lv_enter_info = (SwipeDismissListView) findViewById(R.id.lv_enter_info);
		findViewById(R.id.scan_iv).setOnClickListener(ScanEnterActivity.this);
		iv_print_lable = (ImageView) findViewById(R.id.iv_scan_print_lable);

		// The default courier is the logged-in employee from shared preferences. The "" + prefix
		// turns each stored Object into a String.
		courierEntitiy = new CourierEntitiy();
		courierEntitiy.setEMPID("" + Share_PrefsUtils.get(this, "E_ID", ""));
		courierEntitiy.setEMPCODE("" + Share_PrefsUtils.get(this, "E_CODE", ""));
		courierEntitiy.setEMP("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		courierEntitiy.setEMPPHONE("" + Share_PrefsUtils.get(this, "E_PHONE", ""));
		tv_scan_courier.setText("" + Share_PrefsUtils.get(this, "E_NAME", ""));
	}

	private void initListener() {
		ttb_title.setTopTitle("掃描版入場");
		setTopTitleView(ttb_title);
		enter_list = new ArrayList<EnterEntity>();
		adapter = new EnterInfoAdapter(this, enter_list);
		lv_enter_info.setAdapter(adapter);
		// lv滑動刪除
		lv_enter_info.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
			@Override
			public void onDismiss(int dismissPosition) {
				if (dao == null) {
					dao = new EnterDao(ScanEnterActivity.this);
				}
				dao.deleteBillCode(enter_list.get(dismissPosition).getBD_CODE());
				enter_list.remove(dismissPosition);
				adapter.notifyDataSetChanged();
			}
		});
		
		iv_print_lable.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_iv:

			zxScan();
			break;
		case R.id.tv_scan_courier:
			// The chosen courier comes back in onActivityResult under REQUEST_CODE_COURIER.
			Intent intent = new Intent(ScanEnterActivity.this, SearchCourierActivity.class);
			startActivityForResult(intent, REQUEST_CODE_COURIER);
			break;
		case R.id.iv_scan_print_lable:
			if (isPrint) {
				// The icon's selected state always shows the value isPrint has after this click.
				iv_print_lable.setSelected(false);
			} else {
				iv_print_lable.setSelected(true);
			}
			// Same as isPrint = !isPrint.
			isPrint = !isPrint ? true : false;

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK) {// 選擇速遞員
			// Replaces the default courier; getParams uses it for every later bill.
			courierEntitiy = (CourierEntitiy) data.getSerializableExtra("CourierEntitiy");
			tv_scan_courier.setText(courierEntitiy.getEMP());
		} else if (requestCode == REQUEST_CODE_RECORD && resultCode == RESULT_OK) {// 補錄運單
			if (NetWorkUtils.isConnected(this)) {
				// After a successful supplementary record, the same billCodeStr is checked again
				// so it goes through getBillDetial.
				checkBillCode(billCodeStr);
			} else {
				ToastUtils.show(this, "網絡未連接，請先鏈接網絡！");
				sm.playFailureSound();
			}
		}
	}

	@Override
	public void back() {
		finish();
	}

	@Override
	public void upload() {
	}

	/**
	 * Both buttons reopen scanning, because the scanner is closed while the dialog is up. "Yes"
	 * deletes each given row by BD_CODE, then reloads enter_list from the database.
	 */
	private void deleteBillDialog(final List<EnterEntity> list) {
		sm.playFailureSound();
		AlertDialog.Builder builder = new AlertDialog.Builder(ScanEnterActivity.this);
		builder.setTitle("運單重複");
		builder.setMessage("存在已完成的運單，是否刪除？");
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openScan();
			}
		});
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for (int i = 0; i < list.size(); i++) {
					if (dao == null) {
						dao = new EnterDao(ScanEnterActivity.this);
					}
					dao.deleteBillCode(list.get(i).getBD_CODE(), "BD_CODE");
				}

				enter_list.clear();
				enter_list.addAll(dao.find());
				adapter.notifyDataSetChanged();
				openScan();
			}
		});
		// The scanner is closed before the dialog is shown, so no scan arrives while it waits for
		// an answer.
		closeScan();

		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if (!this.isFinishing() && null != dialog && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void scanComplete(String result) {
		// Empty results are ignored.
		if (StringUtils.isEmpty(result)) {
			return;
		}
		billCodeStr = result.toUpperCase();
		// billCodeStr is set even when this activity is not on top; the field update and the check
		// happen only when it is.
		if (AppUtils.isTopActivy("ScanEnterActivity", this)) {
			et_scan_billcode.setText(result.toUpperCase());
			if (NetWorkUtils.isConnected(this)) {
				checkBillCode(result.toUpperCase());
			} else {
				ToastUtils.show(this, "網絡未連接，請鏈接網絡！");
				sm.playFailureSound();
			}
		}

	}

	@Override
	public void onPostExecuteCallBack(String result) {
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {

			if (dao == null) {
				dao = new EnterDao(this);
			}
			dao.delete();

			ToastUtils.show(this, "上傳成功！");
			enter_list.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(this, "上傳失敗！");
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}
	}

	@Override
	protected void additionalRecordingBill() {
		sm.playFailureSound();
		if (showDialog) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ScanEnterActivity.this);
			builder.setTitle("補錄運單提醒");
			builder.setMessage("該單號沒有登記，是否進行補錄？");
			builder.setPositiveButton("補錄",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent intent = new Intent(
									ScanEnterActivity.this,
									RecordBillcodeActivity.class);
							intent.putExtra("BILL_CODE", billCodeStr);
							intent.putExtra("SCAN_TYPE", "in_scan");
							intent.putExtra("inOrout", 1);
							startActivityForResult(intent,
									REQUEST_CODE_RECORD);
							dialog.dismiss();
							showDialog = true;
							openScan();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							closeSaveDialog();
							dialog.dismiss();
							showDialog = true;
							openScan();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			if (!this.isFinishing() && null != dialog && !dialog.isShowing()) {
				dialog.show();
				// showDialog is cleared and the scanner closed only when the dialog really showed,
				// so a finishing activity does not leave showDialog stuck at false.
				showDialog = false;
				closeScan();
			}
		}
	}

	// 獲取運單信息的重寫的方法
	private Map<String, String> labelMap;

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		// Every branch below closes this dialog, either directly or through save.
		startSavedDialog();
		if (isPrint) {
			labelMap = new HashMap<String, String>();
			labelMap.put("CM_CODE", billdetail.getCM_CODE());
			labelMap.put("CM_NAME", billdetail.getCM_NAME());
			labelMap.put("BILL_CODE", billdetail.getBD_CODE());
			labelMap.put("BD_CADDRESS", billdetail.getBD_CADDRESS());// 地址
			labelMap.put("BD_CONSIGNEENAME", billdetail.getBD_CONSIGNEENAME());// 收件人姓名
			labelMap.put("BD_CONSIGNEEPHONE", billdetail.getBD_CONSIGNEEPHONE());// 收件人電話
			Logs.i(getClass(), "打印的數據為：" + labelMap.toString());
		}

		Logs.i(getClass(), "BD_INDATE:" + billdetail.getBD_INDATE());
		if (com.bralaren.cxc.utils.StringUtils.isStrEmpty(billdetail.getBD_INDATE())) {
			final String BD_STAUTS = billdetail.getBD_STAUTS();
			Logs.i(getClass(), "BD_STAUTS:" + BD_STAUTS);
			switch (Integer.valueOf(BD_STAUTS)) {
			case 0:
				Logs.i(getClass(), "status:0=上传单号");
				save(billdetail);
				break;
			case 1:
				Logs.i(getClass(), "status:1=上传单号");
				save(billdetail);
				break;
			case 2:
				closeSaveDialog();
				et_scan_billcode.setText("");
				et_scan_billcode.requestFocus();
				ToastUtils.show(this, "該單號已完成掃描！");
				sm.playFailureSound();
				break;
			default:
				closeSaveDialog();
				et_scan_billcode.setText("");
				et_scan_billcode.requestFocus();
				ToastUtils.show(this, "該單號不能完成掃描！");
				sm.playFailureSound();
				break;
			}
		} else {
			et_scan_billcode.setText("");
			et_scan_billcode.requestFocus();
			closeSaveDialog();
			// With printing on, the refusal is shown in the print dialog, so a label can still be
			// printed for this bill.
			if(isPrint) {
				et_scan_billcode.setText("");
				showPrintLableDailog("該單號已經入過場，不能入場");
			}else {
				ToastUtils.show(this, "該單號已經入過場，不能入場");
			}
			sm.playFailureSound();

		}
	}

	/**
	 * Posts on a new thread. A 200 reply rechecks billCodeStr when the network is up; otherwise
	 * NET_CONNECT_FAIL is sent so the toast is shown on the main thread.
	 */
	private void uploadRec(AddResseescanEntity recEntity) {
		final String uploadParam = AppUtils.getUploadParam(this, "T_BUSS_Addresseescan", new Gson().toJson(recEntity));
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Addresseescan", uploadParam);
				String errorCode = AppUtils.getErrorCode(result);
				if ("200".equals(errorCode)) {
					if (NetWorkUtils.isConnected(ScanEnterActivity.this)) {
						checkBillCode(billCodeStr);
					} else {
						handler.sendEmptyMessage(NET_CONNECT_FAIL);
					}
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上傳收件失敗");
				}
			}
		}).start();
	}

	/**
	 * 封裝上傳收件的參數
	 * 
	 * @return 收件信息
	 */
	@SuppressWarnings("unused")
	private AddResseescanEntity getRecParams(T_BUSS_BILLDETAIL billdetail) {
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
	 * 上傳運單信息到localDatabase
	 * 
	 * @param billdetail
	 *            運單信息
	 */
	private void save(T_BUSS_BILLDETAIL billdetail) {
		closeSaveDialog();

		// 獲取所有控件中的值

		if (StringUtils.isEmpty(tv_scan_courier.getText().toString().trim())) {
			ToastUtils.show(this, "請選擇速遞員");
			sm.playFailureSound();
		} else {
			if (StringUtils.isEmpty(billCodeStr)) {
				// StringUtils.isEmpty() 單號為空時，返回true,不為空時返回false
				ToastUtils.show(this, "運單號不能為空！");
				sm.playFailureSound();
			} else {
				// A weight of 0 takes the bill's own weight, only once the bill is about to be saved.
				String weidgt = et_scan_weidgt.getText().toString().trim();
				// For example, a field of "0" and a bill weight of 2.5 gives a field of "2.5",
				// which getParams then stores as BI_WEIGHT.
				if("0".equals(weidgt) && billdetail.getBD_WEIDGHT() != null) {
					et_scan_weidgt.setText("" + billdetail.getBD_WEIDGHT());
				}
				// scan重量為空則改為0
				if(StringUtils.isEmpty(et_scan_weidgt.getText().toString().trim())) {
					et_scan_weidgt.setText("0");
				}
				if (enter_list.size() > 0) {// 当集合里的元素不为空时
					for (int i = 0; i < enter_list.size(); i++) {
						// The duplicate check compares BD_CODE exactly with billCodeStr. Both scan
						// paths give upper-case codes, because listenerEnter's pattern allows no
						// lower case.
						if (enter_list.get(i).getBD_CODE().equals(billCodeStr)) {
							if(isPrint) {
								showPrintLableDailog("該單號已經處在，不能重複進廠");
							}else {
								ToastUtils.show(this, "該單號已經處在，不能重複進廠");
							}
							sm.playFailureSound();
							et_scan_billcode.setText("");
							et_scan_weidgt.setText("0");
							et_scan_billcode.requestFocus();
							return;
						}
					}
				}
				// 如果集合中没有该单号进行添加到LocalData

				EnterEntity enterEntity = getParams(billdetail);
				// The row is added to the list and the table together, so a later reload through
				// dao.find() keeps it.
				enter_list.add(enterEntity);
				adapter.notifyDataSetChanged();// 刷新listview

				// 添加上傳數據到數據庫
				if (dao == null) {
					dao = new EnterDao(this);
				}
				dao.insert(enterEntity);
				sm.playSuccessSound();
				if (isPrint) {
					// labelMap was filled in getBillDetial only because isPrint was already true
					// there.
					PrintLabel.print(labelMap);
				}
				et_scan_billcode.setText("");
				et_scan_weidgt.setText("0");
				et_scan_billcode.requestFocus();
			}
		}
	}

	/**
	 * 封裝上傳入場的參數
	 * 
	 * @return
	 */
	private EnterEntity getParams(T_BUSS_BILLDETAIL billdetail) {
		EnterEntity entity = new EnterEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCM_ID("" + billdetail.getCM_ID());
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setBI_EMPID(courierEntitiy.getEMPID());
		entity.setBI_EMPCODE(courierEntitiy.getEMPCODE());
		entity.setBI_EMP(courierEntitiy.getEMP());
		entity.setBI_EMPPHONE(courierEntitiy.getEMPPHONE());
		entity.setBI_WEIGHT(et_scan_weidgt.getText().toString());
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setMACHINE("1");
		entity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		return entity;
	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> resultMsg) {

	}

	@Override
	public void listenerEnter() {
		// canEnt blocks a second Enter while one is being handled. Each local rejection sets it
		// back so the next Enter is processed.
		if (canEnt) {
			canEnt = false;

			if (StringUtils.isEmpty(et_scan_billcode.getText().toString().trim())) {
				ToastUtils.show(this, "運單號不能為空,請輸入運單號!");
				sm.playFailureSound();
				canEnt = true;
			} else if (!et_scan_billcode.getText().toString().trim().matches("^[A-Z0-9-]{1,}$")) {
				sm.playFailureSound();
				ToastUtils.show(this, "單號不符合規則");
				canEnt = true;
			} else {
				billCodeStr = et_scan_billcode.getText().toString().trim();
				// The field is cleared before the check; the code lives on in billCodeStr.
				et_scan_billcode.setText("");
				if (NetWorkUtils.isConnected(this)) {
					checkBillCode(billCodeStr);
				} else {
					ToastUtils.show(this, "網絡未連接，請先鏈接網絡！");
					sm.playFailureSound();
					canEnt = true;
				}
			}
		}
	}

	@Override
	public void listenerBack() {

	}

	/**
	 * 提示是否打印標籤
	 * 
	 * @param showData
	 *            提示的數據
	 */
	private void showPrintLableDailog(String showData) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ScanEnterActivity.this);
		builder.setIcon(R.drawable.cxc_hint_img);
		builder.setTitle(showData);
		builder.setMessage("是否打印Label?");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("打印", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PrintLabel.print(labelMap);
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		if (!isFinishing() && null != dialog && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The scanner is stopped and closed when the screen ends.
		if (mScanManager != null) {
			mScanManager.stopDecode();
			mScanManager.closeScanner();
		}
		if(myUpLoad != null) {
			// Tells the upload thread to stop.
			myUpLoad.setRun(false);
		}
	}

	/**
	 * queryData and uploadData run on the worker thread. Each batch is posted with its rows so
	 * doUploadOK can act on exactly those rows.
	 */
	class MyUpLoad extends UploadThread {

		public MyUpLoad(BaseScanActivity activity) {
			super(activity);
		}

		@Override
		public List<?> queryData() {
			if(dao==null) {
				dao = new EnterDao(ScanEnterActivity.this);
			}
			// Rows with FLAG -1 were rejected earlier and are left out, so they are not sent
			// again.
			String sql = "select * from tab_enter where FLAG !=-1";
			return dao.rawQuery(sql, null);
		}

		@Override
		public void uploadData(List<?> list) {
			List<EnterEntity> datas = (List<EnterEntity>) list;
			String param = AppUtils.getUploadParam(ScanEnterActivity.this, "t_buss_inscan", new Gson().toJson(datas));
			String reuslt = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail", param);
			
			// 因為上傳本方法在線程中,而pastExecute在主線程中所以要通過bundle或者消息封裝一下
			Message message = new Message();
			Bundle bundle = new Bundle();
			// The exact list that was sent goes into the bundle. doUploadOK matches the server's
			// rejected codes against it, not against enter_list.
			bundle.putSerializable("data", (Serializable) datas);
			bundle.putString("result", reuslt);
			message.what = UPLOAD_OK;
			message.obj = bundle;
			handler.sendMessage(message);
		}
	}

}
