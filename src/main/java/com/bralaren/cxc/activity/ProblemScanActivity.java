/*
 * Runs a problem-item scan screen. A waybill code comes from the hardware scanner, from
 * ZXingActivity, or from manual entry, and goes to checkBillCode. getBillDetial then chooses by
 * bill status: either upload an entry record first, or call save directly. save checks the inputs,
 * rejects duplicates, and may fetch a per-type sequence number before it adds a ProblemEntity to
 * problem_list and to ProblemDao. The MyUpLoad thread started in initViews uploads pending rows.
 * Worker threads report back through handler messages or runOnUiThread, so list and view changes
 * happen on the main thread.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.ProblemInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.asynctask.UploadeAsyncTask;
import com.bralaren.cxc.dao.ProblemDao;
import com.bralaren.cxc.domain.ProblemTypeMessage;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.ProblemEntity;
import com.bralaren.cxc.entity.ProblemType;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 問題件掃描
 */
public class ProblemScanActivity extends BaseScanActivity implements
		View.OnClickListener {
	private TopTitleBar ttb_title;
	private TextView tv_problem_type;// 問題件類型
	
	private EditText et_billcode;
	private EditText et_problem_reason;// 問題件原因

	private SwipeDismissListView lv_problem_info;// 顯示問題件掃描的資訊
	/**
	 * Request code for SearchCourierActivity; onActivityResult replaces courierEntitiy when it
	 * returns RESULT_OK.
	 */
	private static final int REQUEST_CODE_COURIER = 0;
	/**
	 * Request code for RecordBillcodeActivity; a RESULT_OK return re-runs checkBillCode on the
	 * code in the field.
	 */
	protected static final int REQUEST_CODE_RECORD = 1;

	/**
	 * Message codes the handler switches on; they must stay distinct from each other.
	 */
	private static final int CHECK_SUCCESS = 6;

	protected static final int CHECK_FAILED = 5;
	protected static final int SAVE_OK = 22;
	protected static final int UPLOAD_OK = 23;
	/**
	 * Sent when the server sequence is above 999, the largest value getSeq can write in three
	 * digits.
	 */
	protected static final int SEQ_OUT = 91;
	protected static final int SEQ_FAILED = 92;
	private TextView tv_courier;
	/**
	 * Courier written into every saved record; it starts as the logged-in employee from shared
	 * prefs.
	 */
	private CourierEntitiy courierEntitiy;
	private ProblemInfoAdapter adapter;// 顯示快件資訊的adapter
	/**
	 * List that deleteBillDialog works on when the handler receives DELETE.
	 */
	private List<T_BUSS_BILLDETAIL> BillDetailList;
	/**
	 * Pending records shown by the adapter; they match the ProblemDao rows until an upload
	 * succeeds and both are cleared or reloaded.
	 */
	private List<ProblemEntity> problem_list;
	
	protected static final int DELETE = 7;
	/**
	 * Bill from the last check; save reads it again after a remote entry upload returns, on the UI
	 * thread.
	 */
	private T_BUSS_BILLDETAIL billDetail;
	private ProblemDao dao;
	private ImageView ivScan;
	
	private PopupWindow popupWindow;// 彈出下拉列表的視窗
	/**
	 * problemTypes, problem_type_list and problem_code_list are parallel: index i in each refers
	 * to the same type, and showProblemType relies on this.
	 */
	private List<ProblemType> problemTypes;
	private List<String> problem_type_list;
	private List<String> problem_code_list;
	private TextView tv_problem_code;

	/**
	 * Type picked in the popup; its PM_ISSTART decides whether save fetches a sequence number.
	 */
	private ProblemType curType;
	
	private static final int NETWORKFAIL = 8;

	/**
	 * Background upload loop; onDestroy stops it with setRun(false).
	 */
	private MyUpLoad myUpLoad;
	
	
	/**
	 * Created on the main thread, so worker threads send outcomes here and all toasts, sounds and
	 * adapter refreshes run on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case CHECK_SUCCESS:// 提交上傳該筆記錄
				// Sends the whole pending list as one JSON array; the reply arrives in
				// onPostExecuteCallBack(String).
				String endParam = AppUtils.getUploadParam(ProblemScanActivity.this, "T_BUSS_PROBLEMSCAN", new Gson().toJson(problem_list));

				UploadeAsyncTask asyncTask = new UploadeAsyncTask(ProblemScanActivity.this);
				asyncTask.execute("Add_Problemscan_UpdateDetail", endParam);

				break;
				
			case DELETE:// 刪除問題件掃描的資料
				deleteBillDialog(BillDetailList);
				break;

			// Sent by uploadEnter when the remote entry upload fails; it closes the saving dialog
			// opened in getBillDetial.
			case CHECK_FAILED:
				closeSaveDialog();
				sm.playFailureSound();
				ToastUtils.show(ProblemScanActivity.this, "上傳檢查運單號失敗！");
				break;
			case NETWORKFAIL:
				ToastUtils.show(ProblemScanActivity.this, "初始化問題件類型失敗！");

				break;

				
			// Reached after a record is inserted; it refreshes the list and clears the field for
			// the next scan.
			case SAVE_OK:
				sm.playSuccessSound();
				adapter.notifyDataSetChanged();
				et_billcode.setText("");
				et_billcode.requestFocus();
				closeSaveDialog();
				break;
				
			case SEQ_OUT:
				
				sm.playFailureSound();
				closeSaveDialog();
				ToastUtils.show(ProblemScanActivity.this,"問題件類型排序號已達最大，請重置排序號");
				break;

			case SEQ_FAILED:
				sm.playFailureSound();
				closeSaveDialog();
				ToastUtils.show(ProblemScanActivity.this,"獲取問題件流水號失敗！");
				break;
				
			case UPLOAD_OK:
				// The Bundle comes from MyUpLoad.uploadData and holds the server reply and the
				// rows that were sent.
				Bundle bundle = (Bundle) msg.obj;
				doUploadOK(bundle);
				break;
				
			default:
				break;
			}
		}
	};





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problen_scan);
		

		// Order matters here. initViews finds the views and starts the upload thread. initListener
		// creates problem_list and the adapter, which initData then uses. initProblemType loads
		// the types in the background.
		initViews();
		
		initListener();
		initProblemType();
		initData();
		
	}

	/**
	 * 獲取上次的未上傳資料
	 */
	private void initData() {

		dao = new ProblemDao(this);
		// Loads rows from the database only while the list is empty, so no row appears twice.
		if (problem_list.size() <= 0) {
			List<ProblemEntity> list = dao.find();
			problem_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化資料
	 */
	private void initViews() {
		problem_type_list = new ArrayList<String>();
		problem_code_list = new ArrayList<String>();
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		tv_problem_type = (TextView) findViewById(R.id.tv_problem_type);
		tv_problem_code = (TextView) findViewById(R.id.tv_problem_code);// 類型版別
		

		tv_courier = (TextView) findViewById(R.id.tv_scan_courier);

		et_billcode = (EditText) findViewById(R.id.et_scan_billcode);// 運單號碼
		et_problem_reason = (EditText) findViewById(R.id.et_problem_reason);// 問題件原因

		et_billcode.requestFocus();

		ivScan = (ImageView) findViewById(R.id.scan_iv);
		ivScan.setOnClickListener(this);

		lv_problem_info = (SwipeDismissListView) findViewById(R.id.lv_problem_info);// 問題件列表

		courierEntitiy = new CourierEntitiy();
		// 初始化速遞員的資訊
		courierEntitiy.setEMPID(""
				+ Share_PrefsUtils.get(ProblemScanActivity.this, "E_ID", ""));
		courierEntitiy.setEMPCODE(""
				+ Share_PrefsUtils
						.get(ProblemScanActivity.this, "E_CODE", ""));
		courierEntitiy.setEMP(""
				+ Share_PrefsUtils.get(ProblemScanActivity.this, "E_NAME", ""));
		courierEntitiy.setEMPPHONE(""
				+ Share_PrefsUtils
						.get(ProblemScanActivity.this, "E_PHONE", ""));
		tv_courier.setText(""+Share_PrefsUtils.get(ProblemScanActivity.this, "E_NAME", ""));
		myUpLoad = new MyUpLoad(this);
		// The upload thread starts before initData creates dao, which is why MyUpLoad.queryData
		// creates dao on its own if needed.
		myUpLoad.start();
	}

	/**
	 * 注册监听器
	 */
	private void initListener() {
		// 设置标头栏
		ttb_title.setTopTitle("問題件掃描");
		setTopTitleView(ttb_title);

		tv_courier.setOnClickListener(this);
		tv_problem_type.setOnClickListener(this);

		problem_list = new ArrayList<ProblemEntity>();// 問題件掃描的集合

		// The adapter holds this same list, so every later add, remove or clear must be followed
		// by notifyDataSetChanged.
		adapter = new ProblemInfoAdapter(this, problem_list);
		lv_problem_info.setAdapter(adapter);
		lv_problem_info
				.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
					@Override
					public void onDismiss(int dismissPosition) {
						// 刪除listview 條目並且刪除資料庫中該條數據
						if (dao == null) {
							dao = new ProblemDao(ProblemScanActivity.this);
						}
						// Reads the code at dismissPosition before removing the item, so the
						// database row and the list item that are deleted are the same one.
						dao.deleteBillCode(problem_list.get(dismissPosition)
								.getBD_CODE());
						problem_list.remove(dismissPosition);
						adapter.notifyDataSetChanged();
					}
				});
		// Choosing a type copies its name into the reason field, which the user can then edit.
		tv_problem_type.addTextChangedListener(watcher);
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Replaces the reason each time the type text changes, so a reason typed before
			// choosing a type is lost.
			et_problem_reason.setText(s.toString());
		}
	};

	/**
	 * 掃描結束調用的方法
	 */
	@Override
	public void scanComplete(String barcode) {
		Log.i("ProblemScan", barcode);
		// An empty barcode only plays the failure sound; otherwise the upper-cased code fills the
		// field and is checked.
		if (StringUtils.isEmpty(barcode)) {
			sm.playFailureSound();
			// 沒內容
		} else {
			// 提交查詢該筆單號碼
			et_billcode.setText(barcode.toUpperCase());
			checkBillCode(barcode.toUpperCase());
		}

	}

	/**
	 * Stops a second record-supplement prompt from opening while one is already showing. It
	 * becomes false when the prompt is shown and true again on either button.
	 */
	private boolean showDialog = true;

	/**
	 * 單號沒有登記時，提示是否進入補錄界面
	 */
	@Override
	protected void additionalRecordingBill() {

		sm.playFailureSound();
		
		if(showDialog){
			AlertDialog.Builder builder = new AlertDialog.Builder(ProblemScanActivity.this);
			builder.setTitle("補錄運單提醒");
			builder.setMessage("該單號沒有登記，是否進行補錄？");
			builder.setPositiveButton("補錄", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					// Passes the upper-cased field code on; a RESULT_OK return
					// (REQUEST_CODE_RECORD) checks the same code again.
					Intent intent = new Intent(ProblemScanActivity.this, RecordBillcodeActivity.class);
					intent.putExtra("BILL_CODE", et_billcode.getText().toString().trim().toUpperCase());
					startActivityForResult(intent, REQUEST_CODE_RECORD);
					dialog.dismiss();
					showDialog = true;
					openScan();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					closeSaveDialog();
					dialog.dismiss();
					showDialog = true;
					openScan();
				}
			});
			
			AlertDialog dialog = builder.create();
			// The dialog cannot be cancelled, so one of its buttons must be pressed; only the
			// buttons reset showDialog and reopen the scanner.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			// Shows the prompt only while the activity is alive, and pauses the scanner while it
			// is up.
			if (!isFinishing()) {
				if (null != dialog && !dialog.isShowing()) {
					dialog.show();
					showDialog = false;
					closeScan();
				}
			}
			
		}
		
		

	}

	/**
	 * 檢查完該筆單號后，根據單號的狀態決定是否先補入場，再保存問題件記錄
	 * 
	 * @param billdetail
	 */
	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		// Opens the saving dialog first. Each branch below either closes it or leaves that to
		// save, the handler, or the upload callback.
		startSavedDialog();
		if(StringUtils.isEmpty(tv_courier.getText().toString().trim())){
			ToastUtils.show(ProblemScanActivity.this,"請選擇速遞員");
			sm.playFailureSound();
			closeSaveDialog();
			return;
		}

		this.billDetail = billdetail;
		String BD_STAUTS = billdetail.getBD_STAUTS();
		Logs.i(getClass(), "BD_STAUTS:"+BD_STAUTS);

		Logs.i(getClass(), "BD_BIINDEX:"+billdetail.getBD_BIINDEX()+"=BD_OUTINDEX:"+billdetail.getBD_OUTINDEX());
		Logs.i(getClass(), "1.equals(BD_BIINDEX):"+"1".equals(billdetail.getBD_BIINDEX()));
		Logs.i(getClass(), "1.equals(BD_OUTINDEX):"+"1".equals(billdetail.getBD_OUTINDEX()));
		
		// If BD_STAUTS is null or not a number, parsing throws and stauts stays -1. Since -1 is
		// below 5 and matches none of the strings, that bill goes straight to save.
		int stauts = -1;
		try {
			
			stauts = Integer.valueOf(BD_STAUTS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only statuses below 5 are accepted. For "0" or "1", an entry record is uploaded and save
		// runs in its callback. For "2", "3" or "4", save runs at once; for example "3" saves
		// directly. Any status of 5 or more is rejected, for example "7".
		if(stauts<5){
			if ("1".equals(BD_STAUTS) || "0".equals(BD_STAUTS)) {// 存在補入場或者出場的狀態
				// 先執行補入場，上傳成功後再保存問題件記錄
				Logs.i(getClass(), "补入场 和 出场");
				EnterEntity enterEntity = getParams(billdetail);
				uploadEnter(enterEntity);
			}  else if ("2".equals(BD_STAUTS)) {
				Logs.i(getClass(), "补出场");
				save(this.billDetail);
			} else {
				// 問題件正常，保存數據到sqlite
				Logs.i(getClass(), "问题件正常");
				save(billdetail);

			}
			
		}else {
			closeSaveDialog();
			et_billcode.setText("");
			et_billcode.requestFocus();
			sm.playFailureSound();
			ToastUtils.show(ProblemScanActivity.this, "該單號不能執行問題件掃描！");
		}
		
	}

	/**
	 * 以前舊代碼
	 * @param BD_STAUTS
	 * @param billdetail
	 */
	@Deprecated
	private void dealBillOld(String BD_STAUTS, T_BUSS_BILLDETAIL billdetail) {
		// Integer.valueOf throws on a status that is not a number. Statuses 0 to 4 save; any other
		// value clears the field and shows a toast without a sound.
		switch (Integer.valueOf(BD_STAUTS)) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			save(billdetail);

			break;

		default:
			// 提示不能執行問題件掃描
			closeSaveDialog();
			et_billcode.setText("");
			et_billcode.requestFocus();
			ToastUtils.show(ProblemScanActivity.this, "該單號不能執行問題件掃描！");
			break;
		}
	}

	/**
	 * 提交查詢成功后記錄問題件掃描記錄
	 */
	private void save(final T_BUSS_BILLDETAIL billdetail) {
		// Checks run in this order: courier, type, code. Each failure closes the dialog and
		// returns before anything is stored.
		if(StringUtils.isEmpty(tv_courier.getText().toString().trim())){
			ToastUtils.show(ProblemScanActivity.this,"請選擇速遞員");
			sm.playFailureSound();
			closeSaveDialog();
			return;
		}
		if(StringUtils.isEmpty(tv_problem_type.getText().toString().trim())){
			ToastUtils.show(ProblemScanActivity.this, "請選擇问题类型");
			sm.playFailureSound();
			closeSaveDialog();
			return;
		}
		if(StringUtils.isEmpty(et_billcode.getText().toString().trim())){
			closeSaveDialog();
			ToastUtils.show(ProblemScanActivity.this,"運單號不能為空！請輸入運單號");
			sm.playFailureSound();
			return;
		}
		
		// Compares the trimmed, upper-cased field with each pending BD_CODE; on a match it clears
		// the field and stops, so a code is pending at most once.
		if (problem_list.size() > 0) {
			for (int i = 0; i < problem_list.size(); i++) {
				if (problem_list.get(i).getBD_CODE()
						.equals(
								et_billcode.getText().toString().trim()
										.toUpperCase())) {
					closeSaveDialog();
					et_billcode.setText("");
					et_billcode.requestFocus();
					ToastUtils.show(ProblemScanActivity.this, "該單號已經處在，不能重複進廠");
					sm.playFailureSound();
					return;
				}
			}
		}
		
		// When PM_ISSTART is "1", the sequence is fetched and the record is built on a worker
		// thread; otherwise the record is built and inserted at once on the calling thread.
		if(curType.getPM_ISSTART().equals("1")){
				//問題件類型需要統計流水號，獲取當前類型序列的流水號
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						Map<String, String> map = new HashMap<String, String>();
						// The request carries only the chosen type's PM_ID, wrapped by
						// AppUtils.getUploadParam.
						map.put("PM_ID", curType.getPM_ID());
						String paramStr = AppUtils.getUploadParam(ProblemScanActivity.this, "T_BASE_PROBLEMTYPE",
								new Gson().toJson(map));
						
						
						String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_ProvidertypeSeq",paramStr);
						ProblemTypeMessage problem_message = new Gson().fromJson(result, ProblemTypeMessage.class);
						
						// The sequence is read from the PM_ID of the first returned type. A null
						// reply or an empty list leaves proTypeSeq empty, which is reported as
						// SEQ_FAILED.
						List<ProblemType> list = problem_message == null ? null : problem_message.getT_BASE_PROBLEMTYPE();
						String proTypeSeq = "";
						if(null!=list&&list.size()>0){
							proTypeSeq = list.get(0).getPM_ID();
						}
						if(StringUtils.isEmpty(proTypeSeq)){
							// 沒有取到流水號
							handler.sendEmptyMessage(SEQ_FAILED);
							return;
						}
						// For example, 1000 gives SEQ_OUT, while 999 goes on to be saved.
						if(Integer.valueOf(proTypeSeq)>999){
							// 超出范围
							handler.sendEmptyMessage(SEQ_OUT);
							return;
						}else{
							// Builds the record from the current view text. The list add is posted
							// to the main queue before SAVE_OK is sent, so it runs before SAVE_OK
							// calls notifyDataSetChanged.
							final ProblemEntity problemEntity = getProblemParams(billdetail,proTypeSeq);
							runOnUiThread(new Runnable() {
								public void run() {
									problem_list.add(problemEntity);
								}
							});

							// 插入到數據庫中
							if (null == dao) {
								dao = new ProblemDao(ProblemScanActivity.this);
							}
							
							
							// The database insert runs on this worker thread, not the UI thread.
							dao.insert(problemEntity);
							
							// 接件表顯示信息
							handler.sendEmptyMessage(SAVE_OK);
						}
							
					};
				}).start();
				
				
		}else{
			
			// An empty sequence makes getProblemParams leave BP_NO unset.
			ProblemEntity problemEntity = getProblemParams(billdetail,"");
			problem_list.add(problemEntity);

			// 插入到數據庫中
			if (null == dao) {
				dao = new ProblemDao(ProblemScanActivity.this);
			}
			
			
			dao.insert(problemEntity);
			
			// 接件表顯示信息
			handler.sendEmptyMessage(SAVE_OK);
		}
		
	}

	/**
	 * 上傳出場數據
	 * 
	 * @param exitEntity
	 */
	private void uploadExit(final ExitEntity exitEntity) {
		// Posts an exit record on a new thread; a reply with code "200" runs save on the UI thread
		// with the stored billDetail.
		final String uploadParam = AppUtils.getExitUploadParam(this, "T_BUSS_OUTSCAN", new Gson().toJson(exitEntity));
		new Thread() {
			@Override
			public void run() {
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Outscan_UpdateDetail_App", uploadParam);

				String errorCode = AppUtils.getErrorCode(result);
				if ("200".equals(errorCode)) {
					runOnUiThread(new Runnable() {
						public void run() {
							save(billDetail);
						}
					});
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上传出厂成功");
				}

			};
		}.start();

	}

	/**
	 * 上傳入場數據
	 * 
	 * @param enterEntity
	 */
	private void uploadEnter(final EnterEntity enterEntity) {
		// The entry record is wrapped by getExitUploadParam under the table name given here. The
		// post runs off the UI thread, and save is posted back because it touches views.
		final String uploadParam = AppUtils.getExitUploadParam(this, "t_buss_inscan", new Gson().toJson(enterEntity));
		new Thread() {
			@Override
			public void run() {
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail", uploadParam);

				String errorCode = AppUtils.getErrorCode(result);
				if ("200".equals(errorCode)) {
					runOnUiThread(new Runnable() {
						public void run() {
							// Uses the billDetail field, which getBillDetial set before this
							// upload started.
							save(billDetail);
						}
					});
				} else {
					// errorCode不等于200， 保存失败
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上传进厂失败");
					// The saving dialog stays open until the handler processes CHECK_FAILED.
					handler.sendEmptyMessage(CHECK_FAILED);

				}

			};
		}.start();
	}

	@Override
	public void listenerBack() {
	}

	@Override
	public void listenerEnter() {
		// 判斷輸入框中編碼是否為空，如果為空則不執行
		if (TextUtils.isEmpty(et_billcode.getText().toString().trim())) {
			ToastUtils.show(ProblemScanActivity.this, "運單號不能為空！");
			sm.playFailureSound();
		}else if (!et_billcode.getText().toString().trim().matches("^[A-Z0-9-]{1,}$")) {
			sm.playFailureSound();
			ToastUtils.show(ProblemScanActivity.this, "單號不符合規則");
		} else {
			if (canEnt) {
				checkBillCode(et_billcode.getText().toString().trim().toUpperCase());
			}

		}

	}
	
	/**
	 * 獲取上傳入場Params參數
	 * @param billDetail
	 */
	private EnterEntity getParams(T_BUSS_BILLDETAIL billDetail) {
		// 初始化提交給伺服器的資料
		EnterEntity entity = new EnterEntity();
		// The bill code comes from the input field, the customer fields from the checked bill, and
		// the scanner identity from shared prefs.
		entity.setBD_CODE(et_billcode.getText().toString().toUpperCase());
		entity.setCM_ID(billDetail.getCM_ID()+"");
		entity.setCM_CODE(billDetail.getCM_CODE());
		entity.setCM_NAME(billDetail.getCM_NAME());
		entity.setBI_WEIGHT(billDetail.getBD_WEIDGHT()+"");
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String)Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setSTAUTS(1);
		return entity;

	}

	/**
	 * 獲取上傳出場Params參數
	 * @param billDetail
	 */
	private ExitEntity getExitParams(T_BUSS_BILLDETAIL billDetail) {
		ExitEntity entity = new ExitEntity();
		// Same as getParams, but for an exit record; the delivery employee fields are sent empty.
		entity.setBD_CODE(et_billcode.getText().toString().toUpperCase());
		entity.setCM_ID(billDetail.getCM_ID()+"");
		entity.setCM_CODE(billDetail.getCM_CODE());
		entity.setCM_NAME(billDetail.getCM_NAME());
		entity.setBO_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBO_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBO_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setBO_EMP("");
		entity.setBO_EMPID("");
		entity.setBO_EMPCODE("");
		entity.setBO_EMPPHONE("");
		entity.setSTAUTS(1);
		return entity;
	}

	/**
	 * 返回上一頁
	 */
	@Override
	public void back() {
		finish();
	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> data) {
		
	}
	/**
	 * 上傳數據完成以後回調函數
	 */
	@Override
	public void onPostExecuteCallBack(String result) {
		// Reply to the CHECK_SUCCESS upload. Because the whole list was sent, a "200" reply
		// deletes every pending row and clears the list.
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {
			ToastUtils.show(ProblemScanActivity.this, "上傳成功！");
			if (dao == null) {
				dao = new ProblemDao(this);
			}
			dao.delete();
			problem_list.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(ProblemScanActivity.this, "上傳失敗！");

			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}
	}

	@Override
	public void upload() {

	
	}

	/**
	 * 判斷是否刪除資料
	 */

	private void deleteBillDialog(final List<T_BUSS_BILLDETAIL> list) {
		// Pauses the scanner. "Yes" deletes from the database only bills whose status is 5 or
		// more, then reloads the list from the database; both buttons reopen the scanner.
		sm.playFailureSound();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("數據上傳");
		builder.setMessage("存在完成件運單，是否刪除？");
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				openScan();
			}
		});
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				for (int i = 0; i < list.size(); i++) {
					if (dao == null) {
						dao = new ProblemDao(ProblemScanActivity.this);
					}
					if (Integer.parseInt(list.get(i).getBD_STAUTS()) >= 5) {
						dao.deleteBillCode(list.get(i).getBD_CODE(), "BD_CODE");
					}

				}
				problem_list.clear();
				problem_list.addAll(dao.find());
				adapter.notifyDataSetChanged();
				openScan();
			}
		});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		closeScan();
		if (!isFinishing()) {
			if (null != dialog && !dialog.isShowing()) {
				dialog.show();
			}
		}
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_iv:
			zxProScan();
			break;
		case R.id.tv_scan_courier:
			// 跳轉到速遞員頁面
			Intent intent = new Intent(this, SearchCourierActivity.class);

			startActivityForResult(intent, REQUEST_CODE_COURIER);
			break;

		case R.id.tv_problem_type:
			// 彈出popupwindow
			
			if (problem_type_list.size() <= 0) {
				
				ToastUtils.show(this, "初始化問題件類型失敗，請聯網重試！");
				if(NetWorkUtils.isConnected(this)){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("是否重新獲取問題件類型？");
					builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							initProblemType();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
					return;
				}
			}else{
				
				showProblemType();
			}

			break;

		default:
			break;
		}

	}
	
	public void zxProScan() {
		// The result returns with the base class request code SCAN and goes to onActivityResult.
		Intent intent = new Intent(this, ZXingActivity.class);
		startActivityForResult(intent,
				SCAN);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A courier result replaces the courier and the name shown. A record result re-checks the
		// field. A camera result, if data is not null, goes through scanComplete just like a
		// hardware scan.
		if (requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK) {
			// 將速遞員的工號，姓名保存起來
			this.courierEntitiy = (CourierEntitiy) data.getSerializableExtra("CourierEntitiy");
			tv_courier.setText(courierEntitiy.getEMP());
		} else if (requestCode == REQUEST_CODE_RECORD
				&& resultCode == RESULT_OK) {
			// 補錄的跳轉界面結果
			checkBillCode(et_billcode.getText().toString().trim().toUpperCase());
		} else if (requestCode == SCAN
				&& resultCode == RESULT_OK && data != null) {
			// 攝像頭掃描的結果
			String code = data.getStringExtra("Code");
			Log.e("扫描的条码", code);
			scanComplete(code.trim());
		}
	}
	
	private void showProblemType() {
		// Builds a new list view and adapter each time it opens; the popup width matches the type
		// field.
		View view = View.inflate(this, R.layout.list_spinner_view, null);
		ListView lv_hint = (ListView) view.findViewById(R.id.lv_hint_data);
		ArrayAdapter<String> list_Adapter = new ArrayAdapter<String>(this, R.layout.item_list_view,R.id.tv_item, problem_type_list);
		lv_hint.setAdapter(list_Adapter);
		
		
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
		}
		
		popupWindow.setWidth(tv_problem_type.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(view);
		popupWindow.showAsDropDown(tv_problem_type, 0, 0);
		lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the same position from the name list, the code list and problemTypes. The
				// popup is then set to null, so the next open creates a fresh one.
				tv_problem_type.setText(problem_type_list.get(position));
				String code = problem_code_list.get(position);
				tv_problem_code.setText(""+code);
				Log.i("hxq", "code:"+code);
				curType = problemTypes.get(position);
				popupWindow.dismiss();
				popupWindow = null;
				
			}
		});
	}
	
	/**
	 * 初始化問題件所有的類別
	 */
	private void initProblemType(){
		
		new Thread(){
			@Override
			public void run() {
				// Sends a fixed request body that asks for all problem types, on a worker thread.
				String params = "{\"T_BASE_PROBLEMTYPE\":[{\"UPDATESTATUS\":\"1\"}],\"BaseInfo\":[{}]}";
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Problemtype", params);
				Logs.i(getClass(), "问题类型的数据："+result);
				ProblemTypeMessage problem_message = new Gson().fromJson(result, ProblemTypeMessage.class);
				if(null!=problem_message&&!"".equals(problem_message)){
					String errorCode = AppUtils.getErrorCode(result);
					if ("200".equals(errorCode)) {
						
						
						// The lists are filled on the main thread, which reads them for the popup.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								problemTypes = problem_message.getT_BASE_PROBLEMTYPE();
								if(problemTypes.size()>0){
									for (int i = 0; i < problemTypes.size(); i++) {
										problem_type_list.add(problemTypes.get(i).getPM_TYPENAME());
										problem_code_list.add(problemTypes.get(i).getPM_TYPECODE());
									}
								}
							}
						});
							
					} else {
						Logs.i(getClass(), AppUtils.getErrorMessage(result));
						// Failure reaches the user only as the NETWORKFAIL toast; the lists stay
						// empty, so tapping the type field offers a retry.
						handler.sendEmptyMessage(NETWORKFAIL);
					}
				}else {
					//初始化問題件類型失敗
					handler.sendEmptyMessage(NETWORKFAIL);
				}
				
				};
			
		}.start();
		


	}
	
	/**
	 * 獲取上傳Params參數
	 * 
	 * @param billDetail
	 * @param proTypeSeq
	 */
	private ProblemEntity getProblemParams(T_BUSS_BILLDETAIL billDetail,String proTypeSeq) {
		// Reads the code, type, type code and reason from the views, the courier from
		// courierEntitiy, and the scanner identity from shared prefs.
		ProblemEntity entity = new ProblemEntity();
		entity.setBD_CODE(et_billcode.getText().toString().trim().toUpperCase()+"");
		entity.setBP_EMP(courierEntitiy.getEMP());
		entity.setBP_EMPID(courierEntitiy.getEMPID());
		entity.setBP_EMPCODE(courierEntitiy.getEMPCODE());
		entity.setBP_EMPPHONE(courierEntitiy.getEMPPHONE());
		
		entity.setCM_ID(""+billDetail.getCM_ID());
		entity.setCM_CODE(billDetail.getCM_CODE());
		entity.setCM_NAME(billDetail.getCM_NAME());
		
		
		entity.setBP_TYPE(tv_problem_type.getText().toString().trim());
		entity.setBP_TYPECODE(tv_problem_code.getText().toString().trim());
		entity.setBP_DES(et_problem_reason.getText().toString().trim());
		entity.setBP_WEIGHT(""+billDetail.getBD_WEIDGHT());
		entity.setBP_SCANID((String)Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBP_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBP_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		if(!com.bralaren.cxc.utils.StringUtils.isStrEmpty(proTypeSeq)){
			// BP_NO is the type's prefix followed by the three-digit sequence, and is set only
			// when a sequence was fetched.
			entity.setBP_NO(curType.getPM_NOPREFIX()+getSeq(proTypeSeq));
		}
		entity.setMACHINE("1");
		entity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		return entity;
	}
	
	/**
	 * 流水號補足三位
	 */
	private String getSeq(String proTypeSeq){
		// Pads to three digits: 7 gives "007", 42 gives "042", 512 gives "512".
		int num = Integer.valueOf(proTypeSeq);
		if(num>99){
			return num+"";
		}else if(num>9){
			return "0"+num;
		}
		
		return "00"+num;
	}
	
	
	private void doUploadOK(Bundle bundle){
		if(null!=bundle){
			// On "200" it deletes only the codes in the batch that was sent, then reloads from the
			// database, so records scanned during the upload stay pending. On failure the rows are
			// kept for a later round.
			String result = bundle.getString("result");
			String errorCode = AppUtils.getErrorCode(result);
			if ("200".equals(errorCode)) {
				ToastUtils.show(ProblemScanActivity.this, "上傳成功！");
				if (dao == null) {
					dao = new ProblemDao(this);
				}
				
				List<ProblemEntity> datas = (List<ProblemEntity>) bundle.getSerializable("data");
				List<String> billcodes = new ArrayList<String>();
				for(int i=0;i<datas.size();i++){
					billcodes.add(datas.get(i).getBD_CODE());
				}
				dao.deleteBillCode(billcodes, "BD_CODE");
				List<ProblemEntity> list = dao.find();
				problem_list.clear();
				problem_list.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(ProblemScanActivity.this, "上傳失敗！");

				Logs.i(getClass(), AppUtils.getErrorMessage(result));
			}
			
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the hardware scanner if the base class created one, then ends the upload loop.
		if (mScanManager != null) {
			mScanManager.stopDecode();
			mScanManager.closeScanner();
		}
		if(null!=myUpLoad)
			myUpLoad.setRun(false);
	}
	
	/**
	 * UploadThread subclass: queryData returns the pending database rows, and uploadData sends a
	 * list in one request and hands the reply to the handler.
	 */
	class MyUpLoad extends UploadThread{

		public MyUpLoad(BaseScanActivity activity) {
			super(activity);
		}

		@Override
		public List<?> queryData() {

			if(null==dao){
				dao = new ProblemDao(ProblemScanActivity.this);
			}
			return dao.find();//查询待上传的数据
		}

		@Override
		public void uploadData(List<?> list) {
			List<ProblemEntity> datas = (List<ProblemEntity>) list;
			String uploadParam = AppUtils.getUploadParam(ProblemScanActivity.this, "T_BUSS_PROBLEMSCAN", new Gson().toJson(datas));
			String reuslt = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Problemscan_UpdateDetail",uploadParam);
			android.os.Message message = new android.os.Message();
			
			Bundle bundle = new Bundle();
			// The sent list travels with the reply, so doUploadOK deletes exactly those codes and
			// nothing scanned later.
			bundle.putSerializable("data", (Serializable)datas);
			bundle.putString("result", reuslt);
			message.what = UPLOAD_OK;
			message.obj = bundle;
			handler.sendMessage(message);
			
			
		}

	}


}
