/*
 * Runs the exit-scan screen, where a bill code is typed or scanned, checked, and then stored
 * locally as a pending exit record. A checked bill whose status is below 5 is saved straight away
 * if its enter index is "1". Otherwise a zero-weight enter record is posted first, and the save
 * happens once the handler gets the success message. A background MyUpLoad thread reads pending
 * rows from ExitDao and posts them to the server. It returns the result to the handler, which
 * deletes the uploaded codes and reloads the list. The static courier list is filled from the
 * local T_EMPLOYEE table or downloaded again when the cached rows belong to a different login.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.ExitInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.QryBaseEmployeeAsyncTask;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.dao.EmployeeDao;
import com.bralaren.cxc.dao.ExitDao;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.EmployeeEntity;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.Exit;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.utils.WeiboDialogUtils;
import com.bralaren.cxc.view.SwipeDismissListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExitActivity extends BaseScanActivity implements
		View.OnClickListener {
	private static final String TAG = ExitActivity.class.getSimpleName();
	private EditText et_billcode;
	private TextView tv_sum, tv_courier;
	private TextView tv_district;
	private Button updateBtn;
	private Spinner typeSpinner;
	private EditText et_sum;
	private List<ExitEntity> exit_list;
	private ExitInfoAdapter adapter;
	private SwipeDismissListView lv_exit_info;
	private TopTitleBar ttb_title;
	private String billCodeStr;
	private ExitDao dao;
	private EmployeeEntity employeeEntity;
	private Hkdistrict hkdistrictEntity;
	private ImageView ivScan;
	/**
	 * Static, so it is shared by every instance of this activity and outlives a single screen.
	 * initEmployee refills it from the database only while it is empty.
	 */
	private static List<EmployeeEntity> courier_list = new ArrayList<EmployeeEntity>();
	/**
	 * Request codes for the courier picker and district picker started in onClick;
	 * onActivityResult tells their results apart by these values.
	 */
	private static final int REQUEST_CODE_COURIER=11;
	private static final int REQUEST_CODE_DISTRICT=12;
	/**
	 * REQUEST_CODE_RECORD is a startActivityForResult code, while the rest are message codes
	 * handled by the handler below.
	 */
	protected static final int REQUEST_CODE_RECORD = 1;
	protected static final int UPLOAD_ENTER_SUCCEED = 2;
	protected static final int UPLOAD_ENTER_FAILED = 3;
	protected static final int CHECK_FAILED = 5;
	protected static final int DELETE = 7;
	protected static final int UPLOAD_OK = 23;
	/**
	 * Holds the last bill passed to getBillDetial; uploadRec reads it later from its worker
	 * thread.
	 */
	private T_BUSS_BILLDETAIL billDetail;
	/**
	 * Copied into every ExitEntity built by getExitParams, so a saved record carries the customer
	 * name of the last checked bill.
	 */
	private String cM_NAME;
	private EmployeeDao employeeDao;
	private Dialog loadingDialog;
	protected static final int CHECK_SUCCESS = 6;
	EditText tvRemark;
	CheckBox cbNotClear;
	/**
	 * Runs on the thread that built the activity, the UI thread. Worker threads in uploadEnter,
	 * uploadRec and MyUpLoad send their results here, so list, DAO and view updates happen on the
	 * UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A successful back-filled enter upload continues to the normal save of the exit
			// record.
			case UPLOAD_ENTER_SUCCEED:
				save();
				break;
			case UPLOAD_ENTER_FAILED:
				// A failed enter upload drops the current code so the user can scan again.
				closeSaveDialog();
				et_billcode.setText("");
				break;
			case CHECK_FAILED:
				closeSaveDialog();
				ToastUtils.show(ExitActivity.this, "上傳檢查運單號失敗！");
				break;
			case DELETE:
				deleteBillDialog(BillDetailList);
				break;
			case UPLOAD_OK:
				// MyUpLoad packs the server reply under "result" and the uploaded rows under
				// "data".
				Bundle bundle=(Bundle) msg.obj;
				doUploadOK(bundle);
				break;
			default:
				break;
			}
		};
	};
	private List<T_BUSS_BILLDETAIL> BillDetailList;
	private MyUpLoad myUpLoad;
	/**
	 * Stops additionalRecordingBill from stacking dialogs; it turns false while the dialog shows
	 * and true again on either button.
	 */
	private boolean showDialog = true;
	/**
	 * Local sequence for BI_ID, starting at 0 with each new activity instance.
	 */
	private int bI_ID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		// Order matters: inintViews creates the list view, initListener creates exit_list and the
		// adapter, and initData reads exit_list. Running initData earlier would dereference a null
		// list.
		inintViews();
		initListener();
		initData();
		initEmployee();
	}

	/**
	 * Shows the drop-down arrow only when there is more than one courier, matching onClick, which
	 * opens the picker only in that case.
	 */
	private void refreshUi() {
		if(courier_list.size()>1){
		Drawable drawableRight = getResources().getDrawable(R.drawable.query_select);
		drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
		tv_courier.setCompoundDrawables(null, null, drawableRight, null);
		}
	}

	/**
	 * Reads one cached employee row. If that row was stamped for a different E_CODE, the table is
	 * wiped and downloaded again. If it matches, the static list is filled from the table once. An
	 * empty table also triggers a download.
	 */
	private void initEmployee() {
		employeeDao = new EmployeeDao(this);
		String empCode=(String) Share_PrefsUtils.get(ExitActivity.this, "E_CODE", "");
		List<EmployeeEntity> list = employeeDao.rawQuery("select * from T_EMPLOYEE where 1=1 limit 1",null);
		if(list!=null&&list.size()>0){
			EmployeeEntity employeeEntity = list.get(0);
			String currentLoginMan = employeeEntity.getCurrentLoginMan();
			if(!currentLoginMan.equals(empCode)){
				employeeDao.delete();
				loadingDialog = WeiboDialogUtils.createLoadingDialog(ExitActivity.this, "下载数据中...");
				loadEmployee();
			}else{
				if(courier_list.size() <= 0){
				List<EmployeeEntity> listtemp = employeeDao.rawQuery("select * from T_EMPLOYEE", null);
				courier_list.addAll(listtemp);
				}
				refreshUi();
			}
		}else{
		//加载中提示框
		loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "下载数据中...");
		loadEmployee();
		}
	}

	/**
	 * The local table is cleared before the request, so if the download fails the table stays
	 * empty, and the next initEmployee downloads again.
	 */
	private void loadEmployee() {
		//删除所有本地保存的快递员数据
		employeeDao.delete();
		AbsHttpAsyncTask<List<EmployeeEntity>> task = new QryBaseEmployeeAsyncTask(
				new AbsHttpCallback<List<EmployeeEntity>>(ExitActivity.this) {

					@Override
					public void onSuccess(JGFilter<List<EmployeeEntity>> filter) {
						List<EmployeeEntity> data = filter.getData();
						//循环维护当前登录人
						for (int i = 0; i < data.size(); i++) {
							EmployeeEntity employeeEntity = data.get(i);
							employeeEntity.setCurrentLoginMan(""+Share_PrefsUtils.get(ExitActivity.this, "E_CODE", ""));
						}
							long time=System.currentTimeMillis();
							// The in-memory courier list is replaced only when the batch insert
							// succeeds. On failure the old list stays and only a toast is shown.
							boolean isInsertOk =employeeDao.insertTrans(data);
							Log.i("123", "use_time="+(System.currentTimeMillis()-time)+"\ndata.size="+data.size());
							if(isInsertOk){
								Log.i("cly", "data="+data);
								courier_list.clear();
						          courier_list.addAll(data);
								WeiboDialogUtils.closeDialog(loadingDialog);
								refreshUi();
								ToastUtils.show(ExitActivity.this, "数据加载成功！");
							}else{
								ToastUtils.show(ExitActivity.this, "本地数据插入失败！！！");
							}
					}

					@Override
					public void onEndDoNext() {
						WeiboDialogUtils.closeDialog(loadingDialog);
					}

				});
		task.setURL("http://203.0.113.10:8199/AndroidServiceCXC/m8/qryBaseEmployee.do");
		HashMap<String, String> params = new HashMap<String, String>();
		// The request parameter is named empName but carries the stored E_CODE.
		String empName=(String) Share_PrefsUtils.get(ExitActivity.this, "E_CODE", "");
		Log.i("cly", "empName="+empName);
		params.put("empName", empName);
		task.execute(params);
	}

	/**
	 * Loads pending exit records left in ExitDao by earlier sessions, but only while the list is
	 * still empty.
	 */
	private void initData() {
		dao = new ExitDao(this);
		if(exit_list.size()<=0){
			List<ExitEntity> list=dao.find();
			exit_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	private void inintViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		et_billcode = (EditText) findViewById(R.id.et_exit_billcode);
		tv_courier = (TextView) findViewById(R.id.tv_exit_courier);
		tv_district = (TextView) findViewById(R.id.tv_exit_district);
		typeSpinner = (Spinner) findViewById(R.id.sp_exit_type);
		et_sum = (EditText) findViewById(R.id.et_exit_sum);
		tv_sum = (TextView) findViewById(R.id.tv_exit_sum);
		// Default amount, applied again each time the "住宅" type is selected.
		et_sum.setText("30.0");
		et_billcode.requestFocus();
		ivScan = (ImageView) findViewById(R.id.scan_iv);
		ivScan.setOnClickListener(this);
		
		updateBtn = (Button) findViewById(R.id.btn_update);
		updateBtn.setOnClickListener(this);
		
		lv_exit_info = (SwipeDismissListView) findViewById(R.id.lv_exit_info);
		
		tvRemark = (EditText) findViewById(R.id.tvRemark);
		cbNotClear = (CheckBox) findViewById(R.id.cbNotClear);
		
		employeeEntity = new EmployeeEntity();
		employeeEntity.seteId(Long.parseLong(""+Share_PrefsUtils.get(this,"E_ID", "")));
		employeeEntity.seteCode(""+Share_PrefsUtils.get(this,"E_CODE", ""));
		employeeEntity.seteName(""+Share_PrefsUtils.get(this,"E_NAME", ""));
		employeeEntity.setePhone(""+Share_PrefsUtils.get(this,"E_PHONE", ""));
		tv_courier.setText(""+Share_PrefsUtils.get(this, "E_NAME", ""));
		// The amount field is shown only for the "住宅" type. Selecting that type resets the amount
		// to 30.0, which discards any value typed before.
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (typeSpinner.getSelectedItem().toString().equals("住宅")) {
					tv_sum.setVisibility(View.VISIBLE);
					et_sum.setVisibility(View.VISIBLE);
					et_sum.setText("30.0");
				} else {
					tv_sum.setVisibility(View.GONE);
					et_sum.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		hkdistrictEntity= new Hkdistrict();
		// The default district depends on the hour. For example, at 11:59 the HD_*AM preferences
		// are used, and from 12:00 the HD_*PM ones.
		if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<12){
			hkdistrictEntity.setHD_ID(""+Share_PrefsUtils.get(ExitActivity.this, "HD_IDAM", ""));
			hkdistrictEntity.setHD_CODE(""+Share_PrefsUtils.get(ExitActivity.this, "HD_CODEAM", ""));
			hkdistrictEntity.setHD_NAME(""+Share_PrefsUtils.get(ExitActivity.this,"HD_NAMEAM",""));
		}else{
			hkdistrictEntity.setHD_ID(""+Share_PrefsUtils.get(ExitActivity.this, "HD_IDPM", ""));
			hkdistrictEntity.setHD_CODE(""+Share_PrefsUtils.get(ExitActivity.this, "HD_CODEPM", ""));
			hkdistrictEntity.setHD_NAME(""+Share_PrefsUtils.get(ExitActivity.this,"HD_NAMEPM",""));
		}
		tv_district.setText(hkdistrictEntity.getHD_NAME());
		
		// The upload thread starts with the screen; onDestroy stops it through setRun(false).
		myUpLoad = new MyUpLoad(this);
		myUpLoad.start();
	}

	private void initListener() {
		ttb_title.setTopTitle("出場");
		setTopTitleView(ttb_title);
		tv_courier.setOnClickListener(this);
		tv_district.setOnClickListener(this);
		exit_list = new ArrayList<ExitEntity>();
		adapter = new ExitInfoAdapter(this, exit_list);
		lv_exit_info.setAdapter(adapter);
        // A swiped row is removed by position: the bounds check comes first, then the DAO row with
        // the same BD_CODE is deleted, then the list entry.
        lv_exit_info.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback(){

			@Override
			public void onDismiss(int dismissPosition) {
				if(dao==null){
					dao = new ExitDao(ExitActivity.this);
				}
				if(dismissPosition>=exit_list.size()){
					ToastUtils.show(ExitActivity.this, "錯誤的操作,請重試");
					return;
				}
					String billCode=exit_list.get(dismissPosition).getBD_CODE();
					dao.deleteBillCode(billCode);
					exit_list.remove(dismissPosition);
					adapter.notifyDataSetChanged();
				
				
			}
        	
        });
	}

	@Override
	public void scanComplete(String result) {
		// An empty scan is ignored. The code is kept in billCodeStr because save and getExitParams
		// read that field, not the edit text.
		if (!StringUtils.isEmpty(result)) {
			Logs.i(getClass(), "scan check");

			billCodeStr = result;
			et_billcode.setText(result);
			/**
			 * 检查运单号开始
			 * */
			newCheckBillCode(result);

		}
	}

	/**
	 * Checks in a fixed order: courier, bill code, amount (only for "住宅"), then district. The
	 * first empty field shows its toast, and the method returns true only when all pass.
	 */
	private boolean checkBill() {
		boolean canSave = false;
		Exit exit = new Exit();
		String courier = tv_courier.getText().toString().trim();
		String billcode = et_billcode.getText().toString().trim();
		String money = et_sum.getText().toString().trim();
		String dist = tv_district.getText().toString().trim();
		String type;
		if (typeSpinner.getSelectedItem().toString().equals("住宅")) {
			type = "住宅";
		} else {
			type = "工商";
		}

		if (StringUtils.isEmpty(courier)) {
			ToastUtils.show(this, "請選擇速遞員");
		} else if (StringUtils.isEmpty(billcode)) {
			ToastUtils.show(this, "運單號不能為空！");
		} else if ("住宅".equals(type) && StringUtils.isEmpty(money)) {
			ToastUtils.show(this, "金額不能為空！");
		} else {
			if ("住宅".equals(type)) {
				exit.setJine(money);
				exit.setLeixing("住宅");
			} else {
				exit.setLeixing("工商");
			}
			if (StringUtils.isEmpty(dist)) {
				ToastUtils.show(this, "細區不能為空！");
			} else {
				exit.setSudiyuan(courier);
				exit.setXiqu(dist);
				exit.setYundanhao(billcode);
				canSave = true;
			}
		}
		return canSave;

	}

	@Override
	protected void additionalRecordingBill() {
		// Plays the failure sound for a code that has no registration. The scanner stays closed
		// while the dialog is open, and either button reopens it.
		sm.playFailureSound();
		if(showDialog){
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle("補錄運單提醒");
			builder.setMessage("該單號沒有登記，是否進行補錄？");
			builder.setPositiveButton("補錄",
					new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							Intent intent = new Intent(ExitActivity.this,
									RecordBillcodeActivity.class);
							intent.putExtra("BILL_CODE", billCodeStr);
							intent.putExtra("inOrout", 2);
							// On RESULT_OK, onActivityResult runs checkBillCode again with the
							// same billCodeStr.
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
			   dialog.setCancelable(false);
			   dialog.setCanceledOnTouchOutside(false);
	           if (!isFinishing() && dialog != null && !dialog.isShowing()) {
				   dialog.show();
				   showDialog=false;
				   closeScan();
			}
		}
	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		startSavedDialog();
		billDetail = billdetail;
		cM_NAME = billdetail.getCM_NAME();
		String BD_STAUTS = billdetail.getBD_STAUTS();
		Logs.i(getClass(), "BD_STAUTS:" + BD_STAUTS);
		Logs.i(getClass(), "BD_BIINDEX:" + billdetail.getBD_BIINDEX()+"=BD_OUTINDEX:"+billdetail.getBD_OUTINDEX());
		if (5 > Integer.valueOf(BD_STAUTS)) {
			if("1".equals(billdetail.getBD_BIINDEX())){
				Logs.i(getClass(), "正常出场");
				// 上傳出場
				save();
			}else{
				checkInput();
				// 补录
				Logs.i(getClass(), "补入场 ");
				EnterEntity enterEntity = getParams(billdetail);
				// 补入场按 0 重量上传
				enterEntity.setBI_WEIGHT("0");
				uploadEnter(enterEntity);
			}
		} else {
			sm.playFailureSound();
			closeSaveDialog();
			et_billcode.setText("");
			et_billcode.requestFocus();
           ToastUtils.show(ExitActivity.this, "該單號無法出場！");
		}
	}

	/**
	 * Closes the progress dialog first, then validates the fields and billCodeStr. On success it
	 * appends the record to the list and persists it in ExitDao, where MyUpLoad later picks it up.
	 */
	private void save() {
		closeSaveDialog();
		if (checkInput()) {
			if (StringUtils.isEmpty(billCodeStr)) {
				ToastUtils.show(this, "運單號不能為空！");
				sm.playFailureSound();
			} else {
				if(exit_list.size()>0){
					// A code already in exit_list, compared by exact BD_CODE, is refused. The
					// input is cleared and nothing is added.
					for (int i = 0; i < exit_list.size(); i++) {
						if(exit_list.get(i).getBD_CODE().equals(billCodeStr)){
							ToastUtils.show(ExitActivity.this, "該單號已經處在，不能重複進廠");
							sm.playFailureSound();
							et_billcode.setText("");
							et_billcode.requestFocus();
							return;
						}
					}
				}
				ExitEntity exitEntity = getExitParams();
				exit_list.add(exitEntity);
				adapter.notifyDataSetChanged();
				if (dao == null) {
					dao = new ExitDao(this);
				}
				dao.insert(exitEntity);
				sm.playSuccessSound();
				et_billcode.setText("");
				et_billcode.requestFocus();
				// The remark is kept for the next scan only while cbNotClear is checked.
				if(!cbNotClear.isChecked()){
					tvRemark.setText("");
				}
			}
		}
	}

	/**
	 * Same order as checkBill, but it also plays the failure sound. Returns true only when
	 * courier, amount (for "住宅") and district are all filled.
	 */
	private boolean checkInput() {
		if(StringUtils.isEmpty(tv_courier.getText().toString().trim())){
			ToastUtils.show(ExitActivity.this, "請選擇速遞員");
			sm.playFailureSound();
		}else if(StringUtils.isEmpty(et_sum.getText().toString().trim())&&typeSpinner.getSelectedItem().toString().equals("住宅")){
			ToastUtils.show(ExitActivity.this, "金額不能為空！");
			sm.playFailureSound();
		}else if(StringUtils.isEmpty(tv_district.getText().toString().trim())){
			ToastUtils.show(ExitActivity.this, "細區不能為空！");
			sm.playFailureSound();
		}else{
			return true;
		}
		return false;
	}

	/**
	 * The POST runs on a new thread because Android does not allow network calls on the main
	 * thread. On error code "200" it goes on to post the enter record built from billDetail;
	 * otherwise it sends CHECK_FAILED.
	 */
	private void uploadRec(AddResseescanEntity recEntity) {
		String uploadParam = AppUtils.getUploadParam(this,
				"T_BUSS_Addresseescan", new Gson().toJson(recEntity));
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = HttpClientUtils.sendPost(
						"http://203.0.113.10:8898/CXCAPP/Add_Addresseescan", uploadParam);
				String errorCode = AppUtils.getErrorCode(result);
				if ("200".equals(errorCode)) {
					EnterEntity enterEntity = getParams(billDetail);
					uploadEnter(enterEntity);
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上傳收件失敗");
					handler.sendEmptyMessage(CHECK_FAILED);
				}
			}
		}).start();
	}

	/**
	 * Posts the enter record on a new thread and reports the outcome to the handler: success leads
	 * to save, and failure clears the input.
	 */
	private void uploadEnter(EnterEntity enterEntity) {

		Logs.i(getClass(), enterEntity.getBD_CODE());
		String uploadParam = AppUtils.getExitUploadParam(this,
				"t_buss_inscan", new Gson().toJson(enterEntity));
				new Thread() {
					@Override
					public void run() {
						String result = HttpClientUtils.sendPost(
								"http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail",
								uploadParam);
						String errorCode = AppUtils.getErrorCode(result);
						if ("200".equals(errorCode)) {
							handler.sendEmptyMessage(UPLOAD_ENTER_SUCCEED);
						} else {
							Logs.i(getClass(), AppUtils.getErrorMessage(result));
							// 上傳入场單失败
							handler.sendEmptyMessage(UPLOAD_ENTER_FAILED);
						}
					}
				}.start();
		
	}

	@Override
	public void listenerBack() {
	}

	@Override
	public void listenerEnter() {
		// canEnt blocks re-entry while a check is running. It is set back to true on each
		// validation failure here; the success path leaves it false.
		if (canEnt) {
			canEnt = false;
			if (StringUtils.isEmpty(et_billcode.getText().toString().trim())) {
				sm.playFailureSound();
				ToastUtils.show(this, "運單號不能為空,請輸入運單號!");
				canEnt = true;
			} else {
				// 新检查运单号
				if (!et_billcode.getText().toString().trim()
						.matches("^[A-Z0-9-]{1,}$")) {
					sm.playFailureSound();
					ToastUtils.show(ExitActivity.this, "單號不符合規則");
					canEnt = true;
				} else {
					// 检查运单号
					billCodeStr = et_billcode.getText().toString().trim();
					// The field is cleared before checking; the code lives on in billCodeStr.
					et_billcode.setText("");
					
					newCheckBillCode(billCodeStr);
				}
			}
		}
	}

	@Override
	public void upload() {

	}

	@Override
	public void back() {
		finish();
	}

	/**
	 * "是" deletes only the rows whose status is 5 or higher, then reloads the list from the DAO.
	 * The scanner is closed while the dialog shows, and either button reopens it.
	 */
	private void deleteBillDialog(final List<T_BUSS_BILLDETAIL> list) {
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
						dao = new ExitDao(ExitActivity.this);
					}
					if(Integer.parseInt(list.get(i).getBD_STAUTS())>=5){
						dao.deleteBillCode(list.get(i).getBD_CODE(), "BD_CODE");
					}
				}
				exit_list.clear();
				exit_list.addAll(dao.find());
				adapter.notifyDataSetChanged();
				openScan();
			}

		});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		closeScan();
		if (!isFinishing() && dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * On error code "200" every pending exit row is deleted from the DAO and the list, not just a
	 * subset.
	 */
	@Override
	public void onPostExecuteCallBack(String result) {
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {
			ToastUtils.show(this, "上傳成功！");
			if (dao == null) {
				dao = new ExitDao(this);
			}
			dao.delete();
			exit_list.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(this, "上傳失敗！");
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.tv_exit_courier:
			// The picker opens only when there are at least two couriers; with one or none, the
			// click does nothing.
			if(courier_list.size()>1){
				intent.setClass(this, SearchCourierActivity2.class);
				startActivityForResult(intent, REQUEST_CODE_COURIER);
			}
			break;
		case R.id.tv_exit_district:
			intent.setClass(this, SearchDistrictActivity.class);
			startActivityForResult(intent, REQUEST_CODE_DISTRICT);
			break;
		case R.id.scan_iv:
			zxScan();
			break;
		case R.id.btn_update:
			// Forces a fresh download, which first wipes the local employee table.
			loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "更新数据中...");
			loadEmployee();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked courier also sets the district from that courier's morning or afternoon fields,
		// chosen by the current hour in the same way as at start-up.
		if (requestCode == REQUEST_CODE_COURIER&&resultCode==RESULT_OK) {
			employeeEntity = (EmployeeEntity) data.getSerializableExtra("EmployeeEntity");
			Logs.i(getClass(), "employeeEntity"+employeeEntity.toString());
			Calendar calendar=Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			tv_courier.setText(employeeEntity.geteName());
			if(hour<12){
				tv_district.setText(employeeEntity.getHdNameam());
				hkdistrictEntity.setHD_ID(employeeEntity.getHdIdam()+"");
				hkdistrictEntity.setHD_CODE(employeeEntity.getHdCodeam());
				hkdistrictEntity.setHD_NAME(employeeEntity.getHdNameam());
			}else{
				tv_district.setText(employeeEntity.getHdNamepm());
				hkdistrictEntity.setHD_ID(employeeEntity.getHdIdpm()+"");
				hkdistrictEntity.setHD_CODE(employeeEntity.getHdCodepm());
				hkdistrictEntity.setHD_NAME(employeeEntity.getHdNamepm());
			}
		}
		// 处理运单登记的返回值
		else if (requestCode == REQUEST_CODE_RECORD && resultCode == RESULT_OK) {
			checkBillCode(billCodeStr);
		}else if (requestCode == REQUEST_CODE_DISTRICT && resultCode == RESULT_OK) {
			// A picked district replaces the whole district object, so later records use its ID,
			// code and name.
			hkdistrictEntity = (Hkdistrict) data.getSerializableExtra("DistrictEntity");
			tv_district.setText(hkdistrictEntity.getHD_NAME());
		}
	}

	/**
	 * Maps bill fields into a receive-scan entity; the scanner's ID and name come from
	 * preferences.
	 */
	private AddResseescanEntity getRecParams(T_BUSS_BILLDETAIL billdetail) {
		AddResseescanEntity entity = new AddResseescanEntity();
		entity.setAS_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID() + "");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setAS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setAS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		return entity;
	}
	/**
	 * Builds a pending exit record from billCodeStr, the selected courier, the district, the
	 * remark and the stored scanner identity. The amount is set only for "住宅"; for example, "30.0"
	 * becomes 30.0.
	 */
	private ExitEntity getExitParams() {
		ExitEntity exitEntity = new ExitEntity();
		exitEntity.setBD_CODE(billCodeStr);
		// Post-increment, so the first record gets "0" and the next "1".
		exitEntity.setBI_ID(String.valueOf(bI_ID++));
		exitEntity.setBO_EMP(employeeEntity.geteName());
		exitEntity.setBO_EMPID(employeeEntity.geteId() + "");
		exitEntity.setBO_EMPCODE(employeeEntity.geteCode());
		exitEntity.setBO_EMPPHONE(employeeEntity.getePhone());
		exitEntity.setCM_NAME(cM_NAME);
		exitEntity.setHD_ID(hkdistrictEntity.getHD_ID());
		exitEntity.setHD_CODE(hkdistrictEntity.getHD_CODE());
		exitEntity.setHD_NAME(hkdistrictEntity.getHD_NAME());
		exitEntity.setREMARK(tvRemark.getText().toString().trim());
		exitEntity
				.setBO_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		exitEntity.setBO_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		exitEntity
				.setBO_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		
		String as_type = typeSpinner.getSelectedItem().toString();
		exitEntity.setAS_TYPE(as_type);
		
		if(as_type.equals("住宅")){
			String moneyStr = et_sum.getText().toString();
			Double money=Double.parseDouble(moneyStr);
			exitEntity.setAS_MONEY(money);
		}
		exitEntity.setMACHINE("1");
		exitEntity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(ExitActivity.this));
		Logs.i(getClass(), "exitEntity:" + exitEntity.toString());
		return exitEntity;
	}
	/**
	 * Builds an enter record with STAUTS 1 and the bill's own weight. getBillDetial replaces that
	 * weight with "0" for back-filled enters.
	 */
	private EnterEntity getParams(T_BUSS_BILLDETAIL billdetail) {

		EnterEntity entity = new EnterEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID() + "");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setBI_WEIGHT(billdetail.getBD_WEIDGHT() + "");
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setSTAUTS(1);
		entity.setREMARK(billdetail.getREMARK());

		return entity;
	}
	
	/**
	 * On "200" it deletes exactly the uploaded codes and then reloads from the DAO, so rows saved
	 * while the upload ran stay in the list. A null bundle is ignored.
	 */
	private void doUploadOK(Bundle bundle) {
		if(bundle!=null){
				String result=bundle.getString("result");
				String errorCode = AppUtils.getErrorCode(result);
				if ("200".equals(errorCode)) {
					ToastUtils.show(this, "上傳成功！");
					if (dao == null) {
						dao = new ExitDao(this);
					}
					List<ExitEntity> datas=(List<ExitEntity>) bundle.getSerializable("data");
					List<String> billcodes=new ArrayList<String>();
					for (int i = 0; i < datas.size(); i++) {
						billcodes.add(datas.get(i).getBD_CODE());
					}
					dao.deleteBillCode(billcodes,"BD_CODE");
					List<ExitEntity> list = dao.find();
					exit_list.clear();
					exit_list.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(this, "上傳失敗！");
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
				}
		}
	}
	
	
	/**
	 * Stops the scanner and tells the upload thread to stop running.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mScanManager!=null){
			
		mScanManager.stopDecode();
		mScanManager.closeScanner();
		}
		if(myUpLoad!=null){
			myUpLoad.setRun(false);
		}
	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
		
	}
	
	/**
	 * Hooks for UploadThread: queryData returns every pending exit row from the DAO, and
	 * uploadData posts them off the UI thread.
	 */
	class MyUpLoad extends UploadThread{

		public MyUpLoad(BaseScanActivity activity) {
			super(activity);
		}

		@Override
		public List<?> queryData() {
			if(dao==null){
				dao = new ExitDao(ExitActivity.this);
				}
			return dao.find();
		}

		@Override
		public void uploadData(List<?> list) {
			List<ExitEntity> datas=(List<ExitEntity>) list;
				String uploadParam = AppUtils.getUploadParam(ExitActivity.this,"T_BUSS_OUTSCAN", new Gson().toJson(datas));
				String reuslt = HttpClientUtils.sendPost(
						"http://203.0.113.10:8718/CXC/Add_Outscan_UpdateDetail_App", uploadParam);
				// The views are not touched here; the reply and the uploaded rows go to the
				// handler as UPLOAD_OK, so the UI work runs on the UI thread.
				Message message=new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", (Serializable)datas);
				bundle.putString("result", reuslt);
				message.what=UPLOAD_OK;
				message.obj = bundle;
				handler.sendMessage(message);
			
			
		}
		
	}
	
	
}
