/*
 * Runs return-bill scanning: a bill code arrives from the camera scan or from typed entry and is
 * passed to checkBillCode, and each bill detail handed back through getBillDetial goes on to a
 * return-scan upload. When BD_BIINDEX is not "1", an inbound-scan record is first posted to the
 * server on a worker thread, and only a "200" reply lets the bill continue. Every path that
 * continues ends by posting ADD_REP to mHandler, which builds the upload package on the main
 * thread and sends it through a VersionChcekTask gate and then a ReplyScanTask. The shared fields
 * mBilldetail and courierEntitiy carry the current bill and the chosen courier between these
 * steps. The list shows return-scan rows stored in ReplyScanDao, and swiping a row away deletes it
 * from the database too.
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
import com.bralaren.cxc.adapter.RepInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.ReplyScanTask;
import com.bralaren.cxc.asynctask.UploadThread;
import com.bralaren.cxc.asynctask.VersionChcekTask;
import com.bralaren.cxc.dao.BaseInfoDao;
import com.bralaren.cxc.dao.ReplyScanDao;
import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.ReplyScanEntity;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.entity.T_BUSS_COSTREC;
import com.bralaren.cxc.entity.UploadReplyEntity;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.StringUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.SwipeDismissListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/***
 * <PRE>
 * 
 * Description:回件掃描
 * </PRE>
 */
public class ReplyScanActivity extends BaseScanActivity implements
		View.OnClickListener {
	private static final String TAG = ReplyScanActivity.class.getSimpleName();
	private EditText billcodeEt, remarkEt;
	private TextView courierTv;
	private ImageView ivScan;
	private RepInfoAdapter adapter;
	/**
	 * Backs the adapter and mirrors the rows in ReplyScanDao; the dismiss callback removes from
	 * both so the list and database stay in step.
	 */
	private List<ReplyScanEntity> rep_list;
	private SwipeDismissListView lv_rep_info;
	private ReplyScanDao dao;
	/**
	 * Starts as the logged-in employee read from preferences and is replaced by the courier picked
	 * in SearchCourierActivity; repRecScan copies it into the BS_INEMP fields.
	 */
	private CourierEntitiy courierEntitiy;
	private BaseInfo baseInfo;
	/**
	 * Message codes for mHandler: CHECK_FAILED reports a failed inbound or outbound upload, and
	 * ADD_REP carries a T_BUSS_BILLDETAIL to be uploaded as a return scan.
	 */
	protected static final int CHECK_FAILED = 0x78;
	private static final int ADD_REP = 5;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD_REP:
				// Takes the bill from the message itself so repRecScan uploads exactly the bill
				// that was posted, even if getBillDetial has stored a newer one in the meantime.
				mBilldetail = (T_BUSS_BILLDETAIL) msg.obj;
				repRecScan();
				billcodeEt.setText("");
				break;
			case CHECK_FAILED:
				// Failure path for an inbound or outbound upload: plays the failure sound, closes
				// the save dialog and shows a failure toast, and the bill is not uploaded as a
				// return scan.
				sm.playFailureSound();
				closeSaveDialog();
				ToastUtils.show(ReplyScanActivity.this, "上傳檢查運單號失敗！");

				break;
			}
		}
	};
	private T_BUSS_BILLDETAIL mBilldetail;
	private TopTitleBar ttb_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_scan);
		initViews();
	}

	/**
	 * <PRE>
	 * Description:初始化view
	 *  
	 * </PRE>
	 */
	private void initViews() {
		courierTv = (TextView) findViewById(R.id.tv_rep_courier);
		billcodeEt = (EditText) findViewById(R.id.et_rep_billcode);
		remarkEt = (EditText) findViewById(R.id.et_rep_remark);
		lv_rep_info = (SwipeDismissListView) findViewById(R.id.lv_rep_info);
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		ttb_title.setTopTitle("回件掃描");
		setTopTitleView(ttb_title);
		ivScan = (ImageView) findViewById(R.id.scan_iv);
		ivScan.setOnClickListener(this);
		rep_list = new ArrayList<ReplyScanEntity>();
		adapter = new RepInfoAdapter(this, rep_list);
		lv_rep_info.setAdapter(adapter);
		lv_rep_info
				.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {

					@Override
					public void onDismiss(int dismissPosition) {

						// 删除数据库记录
						if (dao == null) {
							dao = new ReplyScanDao(ReplyScanActivity.this);
						}

						// The code must be read from rep_list before the entry is removed, because
						// after remove() the same index points at the next row.
						dao.deleteBillCode(
								rep_list.get(dismissPosition).getBD_CODE(),
								"BD_CODE");
						rep_list.remove(dismissPosition);
						adapter.notifyDataSetChanged();

					}
				});
		courierEntitiy = new CourierEntitiy();
		courierEntitiy
				.setEMPID("" + Share_PrefsUtils.get(this, "E_ID", ""));
		courierEntitiy.setEMPCODE(""
				+ Share_PrefsUtils.get(this, "E_CODE", ""));
		courierEntitiy
				.setEMP("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		courierEntitiy.setEMPPHONE(""
				+ Share_PrefsUtils.get(this, "E_PHONE", ""));
		courierTv.setText(""+Share_PrefsUtils.get(this, "E_NAME", ""));
		dao = new ReplyScanDao(this);
		// Fills the list from stored records so scans saved in earlier sessions still show.
		if (rep_list.size() <= 0) {
			List<ReplyScanEntity> list = dao.find();

			rep_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
		// Needs at least one stored BaseInfo row, since get(0) on an empty list throws; this row
		// goes into every upload package built by repRecScan.
		baseInfo = new BaseInfoDao(this).find().get(0);

	}

	@Override
	public void scanComplete(String result) {
		// An empty scan result is ignored; otherwise the code is shown in the field and validated
		// the same way as typed entry.
		if (!StringUtils.isStrEmpty(result)) {
			billcodeEt.setText(result);
			checkBillCode(result);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mScanManager != null) {
			mScanManager.stopDecode();
			mScanManager.closeScanner();
		}
	}

	@Override
	protected void additionalRecordingBill() {
		// Bill-not-found path: failure sound and a toast, with no upload.
		sm.playFailureSound();
		ToastUtils.show(this, "運單不存在");
	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
		mBilldetail = billdetail;
		Logs.i(getClass(), "BD_BIINDEX:" + billdetail.getBD_BIINDEX()
				+ "=BD_OUTINDEX:" + billdetail.getBD_OUTINDEX());
		// Only BD_BIINDEX decides the path, because both BD_OUTINDEX branches call addRepScan and
		// differ only in the log line. For example, BD_BIINDEX "1" with BD_OUTINDEX "0" goes
		// straight to the return scan, while BD_BIINDEX "0" first needs a successful inbound
		// upload.
		if ("1".equals(billdetail.getBD_BIINDEX())) {
			if ("1".equals(billdetail.getBD_OUTINDEX())) {
				Logs.i(getClass(), "n");
				addRepScan(billdetail);
			} else {
				Logs.i(getClass(), "chu");
				addRepScan(billdetail);
			}
		} else {
			Logs.i(getClass(), "ru");

			EnterEntity enterEntity = getParams(billdetail);
			uploadEnter(enterEntity, billdetail);// 回件掃描上傳自動進倉

		}

	}

	/**
	 * <PRE>
	 * Description:回件掃描進本地
	 *  
	 * </PRE>
	 */
	private void addRepScan(T_BUSS_BILLDETAIL billdetail) {
		Logs.i(getClass(), "addRepScan()");
		// Posts instead of calling repRecScan directly, because this is also called from the
		// worker thread in uploadEnterDo and uploadExitDo.
		mHandler.sendMessage(mHandler.obtainMessage(ADD_REP, billdetail));

	}

	/**
	 * <PRE>
	 * Description:收件部上传
	 *  
	 * </PRE>
	 */
	private void repRecScan() {
		// Builds a package of four single-element lists (return scan, bill detail, cost record,
		// base info) and sends it with type 0.
		UploadReplyEntity uploadEntity = new UploadReplyEntity();
		ReplyScanEntity repEntity = new ReplyScanEntity();
		repEntity.setBD_CODE(mBilldetail.getBD_CODE());// 运单号
		repEntity.setCM_ID(mBilldetail.getCM_ID() + "");// 客户id
		repEntity.setCM_CODE(mBilldetail.getCM_CODE());// 客户编号
		repEntity.setCM_NAME(mBilldetail.getCM_NAME());
		// The employee fields come from the selected courier, while the BS_SCAN fields always come
		// from the logged-in employee in preferences, so the two can differ after picking another
		// courier.
		repEntity.setBS_INEMPID(courierEntitiy.getEMPID());// 员工ID
		repEntity.setBS_INEMPCODE(courierEntitiy.getEMPCODE());// 员工编号
		repEntity.setBS_INEMP(courierEntitiy.getEMP());// 员工名称
		repEntity.setBS_REMARK(remarkEt.getText().toString());
		repEntity.setBS_STAUTS("0");
		repEntity.setBS_SCANID(""
				+ Share_PrefsUtils.get(this, "E_ID", ""));
		repEntity
				.setBS_SCANRE("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		repEntity.setBS_SCANCODE(""
				+ Share_PrefsUtils.get(this, "E_CODE", ""));
		repEntity.setMACHINE("1");
		// MACHINEINFO is the literal prefix joined to whatever AppUtils.getSubscriberId returns.
		repEntity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		T_BUSS_COSTREC costrec = new T_BUSS_COSTREC();
		costrec.setBR_CODE(mBilldetail.getBD_CODE());
		costrec.setCM_ID(""+mBilldetail.getCM_ID());
		costrec.setCM_CODE(mBilldetail.getCM_CODE());
		costrec.setCM_NAME(mBilldetail.getCM_NAME());
		costrec.setBR_EMPID(""
				+ Share_PrefsUtils.get(this, "E_ID", ""));
		costrec.setBR_EMPCODE(""
				+ Share_PrefsUtils.get(this, "E_CODE", ""));
		costrec.setBR_EMP("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		
		T_BUSS_BILLDETAIL billdetail = new T_BUSS_BILLDETAIL();
		billdetail.setBD_CODE(mBilldetail.getBD_CODE());
		billdetail.setBD_PMDES("");
		// This bill detail carries only the code, an empty BD_PMDES and BD_RETURNCUSBILL set to 1,
		// not the full scanned detail.
		billdetail.setBD_RETURNCUSBILL(1L);
		
		List<T_BUSS_BILLDETAIL> billdetails = new ArrayList<T_BUSS_BILLDETAIL>();
		List<T_BUSS_COSTREC> costrecs = new ArrayList<T_BUSS_COSTREC>();
		List<ReplyScanEntity> replyEntities = new ArrayList<ReplyScanEntity>();
		List<BaseInfo> baseInfos = new ArrayList<BaseInfo>();
		
		billdetails.add(billdetail);
		costrecs.add(costrec);
		replyEntities.add(repEntity);
		baseInfos.add(baseInfo);
		
		uploadEntity.setBaseInfo(baseInfos);
		uploadEntity.setT_BUSS_BILLBACKSCAN(replyEntities);
		uploadEntity.setT_BUSS_BILLDETAIL(billdetails);
		uploadEntity.setT_BUSS_COSTREC(costrecs);
		doReplyScan(uploadEntity, 0);
	}

	/**
	 * <PRE>
	 * Description:客户部上传
	 *  
	 * </PRE>
	 */
	private void repDisScan() {
		// Sends status "1" with the BS_OUT employee fields through the ReplyScanEntity overload,
		// with type 1 passed on to ReplyScanTask.
		UploadReplyEntity uploadEntity = new UploadReplyEntity();
		ReplyScanEntity repEntity = new ReplyScanEntity();
		repEntity.setBD_CODE(mBilldetail.getBD_CODE());// 运单号
		repEntity.setBS_OUTEMPID(courierEntitiy.getEMPID());// 员工ID
		repEntity.setBS_OUTEMPCODE(courierEntitiy.getEMPCODE());// 员工编号
		repEntity.setBS_OUTEMP(courierEntitiy.getEMP());// 员工名称
		repEntity.setBS_REMARK(remarkEt.getText().toString());
		repEntity.setBS_STAUTS("1");
		repEntity.setBS_SCANID(""
				+ Share_PrefsUtils.get(this, "E_ID", ""));
		repEntity
				.setBS_SCANRE("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		repEntity.setMACHINE("1");
		repEntity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		doReplyScan(repEntity, 1);
	}

	/**
	 * <PRE>
	 * Description:总称客户领取
	 *  
	 * </PRE>
	 */
	private void repComScan() {
		// Same as repDisScan but with status "3" and the BS_CS employee fields.
		ReplyScanEntity repEntity = new ReplyScanEntity();
		repEntity.setBD_CODE(mBilldetail.getBD_CODE());// 运单号
		repEntity.setBS_CSEMPID(courierEntitiy.getEMPID());// 员工ID
		repEntity.setBS_CSTEMPCODE(courierEntitiy.getEMPCODE());// 员工编号
		repEntity.setBS_CSTEMP(courierEntitiy.getEMP());// 员工名称
		repEntity.setBS_REMARK(remarkEt.getText().toString());
		repEntity.setBS_STAUTS("3");
		repEntity.setBS_SCANID(""
				+ Share_PrefsUtils.get(this, "E_ID", ""));
		repEntity
				.setBS_SCANRE("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		repEntity.setMACHINE("1");
		repEntity.setMACHINEINFO("IEMI:" + AppUtils.getSubscriberId(this));
		doReplyScan(repEntity, 1);
	}

	/**
	 * <PRE>
	 * Description:上传收件部数据
	 *  
	 * </PRE>
	 * 
	 * @param entity
	 * @param type
	 */
	private void doReplyScan(final UploadReplyEntity entity, final int type) {
		// The upload goes ahead only when the version check reports 1; any other code ends here
		// silently, with no toast or sound.
		VersionChcekTask task = new VersionChcekTask(ReplyScanActivity.this,
				new VersionChcekTask.IUpdateCallback() {

					@Override
					public void updateResult(int code) {
						Logs.i(getClass(), "code:" + code);
						switch (code) {
						case 1:
							Logs.i(getClass(), "doReplyScanDo<UploadReplyEntity>");
							doReplyScanDo(entity, type);
							break;
						default:
							break;
						}

					}
				});
		task.execute();
	}

	private void doReplyScanDo(UploadReplyEntity entity, int type) {
		// The whole package is sent as plain JSON, while the ReplyScanEntity overload wraps its
		// JSON with AppUtils.getUploadParam under a table name.
		String paramStr = new Gson().toJson(entity);
		ReplyScanTask task = new ReplyScanTask(ReplyScanActivity.this, type);
		task.execute(paramStr);

	}

	/**
	 * <PRE>
	 * Description:上传客户部客户领取自称收件部客户领取数据
	 *  
	 * </PRE>
	 * 
	 * @param repEntity
	 * @param type
	 */
	private void doReplyScan(final ReplyScanEntity repEntity, final int type) {
		VersionChcekTask task = new VersionChcekTask(ReplyScanActivity.this,
				new VersionChcekTask.IUpdateCallback() {

					@Override
					public void updateResult(int code) {
						Logs.i(getClass(), "code:" + code);
						switch (code) {
						case 1:
							Logs.i(getClass(), "doReplyScanDo<ReplyScanEntity>");
							doReplyScanDo(repEntity, type);
							break;
						default:
							break;
						}

					}
				});
		task.execute();
	}

	/**
	 * <PRE>
	 * Description:上报回件扫描数据
	 *  
	 * </PRE>
	 * 
	 * @param repEntity
	 * @param type
	 */
	private void doReplyScanDo(ReplyScanEntity repEntity, int type) {

		// Wraps the single entity's JSON under the table name T_BUSS_BILLBACKSCAN before the task
		// sends it.
		String uploadParam = AppUtils.getUploadParam(this,
				"T_BUSS_BILLBACKSCAN", new Gson().toJson(repEntity));
		ReplyScanTask task = new ReplyScanTask(ReplyScanActivity.this, type);
		task.execute(uploadParam);

	}

	@Override
	public void listenerBack() {

	}

	@Override
	public void listenerEnter() {
		// The code is trimmed before checking, so a field holding only spaces counts as empty.
		if (StringUtils.isStrEmpty(billcodeEt.getText().toString().trim())) {
			ToastUtils.show(this, "運單號不能為空,請輸入運單號!");
			sm.playFailureSound();
		} else if (!billcodeEt.getText().toString().trim()
				.matches("^[A-Z0-9-]{1,}$")) {
			sm.playFailureSound();
			ToastUtils.show(this, "單號不符合規則");
			return;
		} else {
			String billcode = billcodeEt.getText().toString().trim();
			checkBillCode(billcode);

		}

	}

	@Override
	public void back() {
		finish();
	}

	@Override
	public void upload() {

	}

	class MyUpLoad extends UploadThread {

		/**
		 * 构造上传对象
		 * 
		 * @param activity
		 */
		public MyUpLoad(BaseScanActivity activity) {
			super(activity);
		}

		@Override
		public List<?> queryData() {
			return null;
		}

		@Override
		public void uploadData(List<?> list) {
		}

	}

	@Override
	public void onPostExecuteCallBack(String result) {
		// Only error code "200" counts as success; the error message is logged on any other code.
		String errorCode = AppUtils.getErrorCode(result);
		if ("200".equals(errorCode)) {
			sm.playSuccessSound();
			ToastUtils.show(ReplyScanActivity.this, "上傳成功！");
		} else {
			sm.playFailureSound();
			ToastUtils.show(ReplyScanActivity.this, "上傳失敗！");
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_iv:
			zxScan();
			break;

		case R.id.tv_rep_courier:
			Intent intent = new Intent();
			intent.setClass(this, SearchCourierActivity.class);
			startActivityForResult(intent, REQUEST_CODE_COURIER);
			break;
		default:
			break;
		}

	}

	private static final int REQUEST_CODE_COURIER = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or any other request code, keeps the current courier.
		if (requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK) {
			courierEntitiy = (CourierEntitiy) data
					.getSerializableExtra("CourierEntitiy");
			courierTv.setText(courierEntitiy.getEMP());
		}
	}

	private EnterEntity getParams(T_BUSS_BILLDETAIL billdetail) {
		EnterEntity entity = new EnterEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID() + "");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		// Unlike the string concatenation used elsewhere, these casts need the stored preference
		// values to be Strings.
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		// An inbound record is always sent with STAUTS 1.
		entity.setSTAUTS(1);
		return entity;
	}

	/**
	 * <PRE>
	 * Description:快件资料参数
	 * </PRE>
	 * 
	 * @param billdetail
	 * @return
	 */
	private ExitEntity getExitParams(T_BUSS_BILLDETAIL billdetail) {
		// Operator fields come from preferences; the dispatcher fields are sent blank and the
		// status is fixed at 1.
		ExitEntity entity = new ExitEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());// 运单编号
		entity.setCM_ID(billdetail.getCM_ID() + "");// 客户ID
		entity.setCM_CODE(billdetail.getCM_CODE());// 客户编号
		entity.setCM_NAME(billdetail.getCM_NAME());// 客户名称

		entity.setBO_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));// 操作人ID
		entity.setBO_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));// 操作人名称
		entity.setBO_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));// 操作人编码
		entity.setBO_EMP("");// 派件员
		entity.setBO_EMPID("");// 派件员ID
		entity.setBO_EMPCODE("");// 派件员编码
		entity.setBO_EMPPHONE("");// 派件员电话
		entity.setSTAUTS(1);// 出件状态
		return entity;
	}

	/**
	 * 上传进仓信息
	 * 
	 * @param enterEntity
	 */
	private void uploadEnter(final EnterEntity enterEntity, final T_BUSS_BILLDETAIL billdetail) {
		VersionChcekTask task = new VersionChcekTask(this,
				new VersionChcekTask.IUpdateCallback() {

					@Override
					public void updateResult(int code) {
						Logs.i(getClass(), "code:" + code);
						switch (code) {
						case 1:
							uploadEnterDo(enterEntity, billdetail);
							break;
						default:
							break;
						}
					}
				});
		task.execute();
	}

	/**
	 * <PRE>
	 * Description:上传进仓信息
	 *  
	 * </PRE>
	 * 
	 * @param enterEntity
	 */
	private void uploadEnterDo(EnterEntity enterEntity, final T_BUSS_BILLDETAIL billdetail) {

		Logs.i(getClass(), enterEntity.getBD_CODE());
		// Wrapped under the table name t_buss_inscan. The POST runs on a new thread, and its
		// outcome comes back to the UI only through messages to mHandler.
		final String uploadParam = AppUtils.getExitUploadParam(this, "t_buss_inscan",
				new Gson().toJson(enterEntity));
		new Thread() {
			@Override
			public void run() {
				String result = HttpClientUtils.sendPost(
						"http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail", uploadParam);
				String errorCode = AppUtils.getErrorCode(result);

				// On success the bill goes on to the return-scan upload; any other code, including
				// a reply whose error code cannot be read, sends CHECK_FAILED.
				if ("200".equals(errorCode)) {

					addRepScan(billdetail);// 回件掃描自動上傳進本地庫
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上传进厂失败");
					mHandler.sendEmptyMessage(CHECK_FAILED);
				}
			}
		}.start();

	}

	/**
	 * 上传出仓信息
	 * 
	 * @param exitEntity
	 */
	@SuppressWarnings("unused")
	private void uploadExit(final ExitEntity exitEntity, final T_BUSS_BILLDETAIL billdetail) {
		// Same version-check gate as uploadEnter, but it goes on to the outbound upload.
		VersionChcekTask task = new VersionChcekTask(this,
				new VersionChcekTask.IUpdateCallback() {

					@Override
					public void updateResult(int code) {
						Logs.i(getClass(), "code:" + code);
						switch (code) {
						case 1:
							Logs.i(getClass(), "uploadExitDo");
							uploadExitDo(exitEntity, billdetail);
							break;
						default:
							break;
						}
					}
				});
		task.execute();
	}

	/**
	 * <PRE>
	 * Description:提交出仓信息
	 *  
	 * </PRE>
	 * 
	 * @param exitEntity
	 */
	private void uploadExitDo(ExitEntity exitEntity, final T_BUSS_BILLDETAIL billdetail) {

		// Wrapped under T_BUSS_OUTSCAN; on "200" the bill goes on to the return scan, and
		// otherwise CHECK_FAILED is sent, as in uploadEnterDo.
		final String uploadParam = AppUtils.getExitUploadParam(this, "T_BUSS_OUTSCAN",
				new Gson().toJson(exitEntity));
		new Thread() {
			@Override
			public void run() {
				String result = HttpClientUtils.sendPost(
						"http://203.0.113.10:8898/CXCAPP/Add_Outscan_UpdateDetail_App", uploadParam);
				String errorCode = AppUtils.getErrorCode(result);

				if ("200".equals(errorCode)) {
					addRepScan(billdetail);
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					mHandler.sendEmptyMessage(CHECK_FAILED);
				}
			}
		}.start();

	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
		
	}

}
