/*
 * Runs the completed-item scan screen. A bill code arrives from the hardware scanner, the barcode
 * page or a typed Enter, and is routed by its prefix: codes starting "XX" are checked as internal
 * bills, and the rest go through the inherited checkBillCode into getBillDetial. For a normal
 * bill, missing entry or exit scans are uploaded first, then doFinish either photographs the
 * parcel or goes on to fee confirmation, a duplicate check and a single-bill upload. Internal
 * bills are queued in finish_list and the FinishDao table, and upload sends that queue as one
 * batch. Worker threads make the HTTP calls and report back through the numbered messages of
 * handler, sharing billDetail, billCodeStr, entities, uploaded_list and hkdistrictEntity. The
 * courier list is static and cached in a local table stamped with the login code that downloaded
 * it.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.FinishInfoAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.QryBaseEmployeeAsyncTask;
import com.bralaren.cxc.asynctask.UpLoadFileTask;
import com.bralaren.cxc.asynctask.UploadeAsyncTask;
import com.bralaren.cxc.asynctask.VersionChcekTask;
import com.bralaren.cxc.dao.EmployeeDao;
import com.bralaren.cxc.dao.FinishDao;
import com.bralaren.cxc.domain.CompleteMessage;
import com.bralaren.cxc.domain.OutScanMessage;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.EmployeeEntity;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.FinishEntity;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.ImageScanEntity;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.entity.T_BUSS_OUTSCAN;
import com.bralaren.cxc.http.AbsHttpAsyncTask;
import com.bralaren.cxc.http.AbsHttpCallback;
import com.bralaren.cxc.http.JGFilter;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.SDCardUtils;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.StringUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.utils.WeiboDialogUtils;
import com.bralaren.cxc.view.SwipeDismissListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完成件扫描
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class FinishScanActivity extends BaseScanActivity implements View.OnClickListener
{
	protected static final String TAG = FinishScanActivity.class.getSimpleName();
	private TopTitleBar ttb_title;
	private TextView tv_courier;
	private TextView tv_district;
	private EditText et_billcode;
	private CheckBox noPhotoCb;
	private ImageView ivScan;
	private Button updateBtn;
	
	private SwipeDismissListView lv_finish_info;
	private FinishInfoAdapter adapter;
	
	/** 拍照请求码 */
	protected static final int REQUEST_CODE_CAMERA = 2;
	/** 补录运单请求码 */
	protected static final int REQUEST_CODE_RECORD = 1;
	/** 请求选择行政区 */
	private static final int REQUEST_CODE_DISTRICT = 12;
	/** 请求员工 */
	private static final  int REQUEST_CODE_COURIER=1929;
	
	
	/** 检查运单失败 */
	protected static final int CHECK_FAILED = 120;
	
	/** 上传完成件信息请求码 */
	protected static final int UPLOAD = 21;
	/** 删除运单信息 */
	protected static final int DELETE_BILL = 22;
	
	/** 面单信息 */
	private T_BUSS_BILLDETAIL billDetail;
	
	// Rows the server reports as already completed. A worker thread in doUpLoadDataDo or upload
	// stores them here just before sending DELETE_BILL, and the handler then passes them to
	// deleteBillDialog on the main thread.
	private List<FinishEntity> entities;
	
	/** 存放完成件信息列表 */
	private List<FinishEntity> finish_list;
	/** 正在上传的列表运单，单个运单上传时为null */
	private List<FinishEntity> uploaded_list;
	/** 运单号 */
	private String billCodeStr;
	
	/** 完成件数据库操作对象 */
	private FinishDao dao;
	

	
	/**存放从服务器获取的Employee数据*/
	private static List<EmployeeEntity> courier_list=new ArrayList<EmployeeEntity>();
	
	private EmployeeDao employeeDao;
	// Courier credited on every completion record built by getFinishParams and saveData. It starts
	// as the logged-in user from preferences and is replaced when the courier picker returns a
	// choice.
	private EmployeeEntity employeeEntity;
	
	// Loading dialog shared by initEmployee and the update button. Each new load overwrites this
	// reference, and the loadEmployee callbacks close whichever dialog it holds at that moment.
	private Dialog loadingDialog;
	/**
	 *  行政区对象
	 */
	private Hkdistrict hkdistrictEntity;
		
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_scan);
		
		// The order matters. initViews must find the views before initListener uses them, and
		// initListener creates finish_list and adapter, which initdata reads and fills.
		this.initViews();
		this.initListener();
		this.initdata();
		this.initEmployee();
	}

	
	// The dropdown arrow appears only when more than one courier is cached. This matches onClick,
	// which opens the courier picker under the same size>1 test, so with zero or one entry the
	// field stays plain text.
	private void refreshUi(){
		if(courier_list.size()>1){
			Drawable drawableRight=getResources().getDrawable(R.drawable.query_select);
			drawableRight.setBounds(0,0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
			tv_courier.setCompoundDrawables(null, null, drawableRight, null);
		}
	}
	
	/**
	 * 加载员工信息
	 */
	private void initEmployee(){
		employeeDao =new EmployeeDao(this);
		
		String empCode=(String) Share_PrefsUtils.get(this, "E_CODE", "");
		
		// Only the first row is read, to learn which login code the cached table belongs to.
		// loadEmployee stamps every row with the same code, so one row is enough.
		List<EmployeeEntity> list=employeeDao.rawQuery("select * from T_EMPLOYEE where 1=1 limit 1", null);
		if(list!=null && list.size()>0){
			EmployeeEntity employeeEntity=list.get(0);
			String currentLoginMan=employeeEntity.getCurrentLoginMan();
			// A different login code means the cached couriers were downloaded for another user,
			// so the table is wiped and fetched again with a loading dialog shown.
			if(!currentLoginMan.equals(empCode)){
				//不等于登入人的员工信息则全部删除
				employeeDao.delete();
				loadingDialog=WeiboDialogUtils.createLoadingDialog(this, "下载数据中...");
				loadEmployee();
			}else{
				//同一登录人，内存列表为空则从本地数据库加载
				if(courier_list.size()<=0){
					// courier_list is static and can still hold the list from an earlier instance
					// of this screen. The table is read only when the memory copy is empty, which
					// avoids adding every row twice.
					List<EmployeeEntity> listtemp=employeeDao.rawQuery("select * from T_EMPLOYEE",null);
					courier_list.addAll(listtemp);
				}
				refreshUi();
			}
		}else{
			loadingDialog=WeiboDialogUtils.createLoadingDialog(this, "下载数据中...");
			loadEmployee();
		}
	}
	/**
	 * 从服务器加载员工信息
	 */
	private void loadEmployee(){
			// The table is cleared before the request is sent. If the download never inserts, the
			// table stays empty, and the next initEmployee call takes its empty-table branch and
			// downloads again.
			employeeDao.delete();
			AbsHttpAsyncTask<List<EmployeeEntity>>	asyncTask=new QryBaseEmployeeAsyncTask(new AbsHttpCallback<List<EmployeeEntity>>(this) {
				
				@Override
				public void onSuccess(JGFilter<List<EmployeeEntity>> filter) {
					List<EmployeeEntity> data = filter.getData();
				
					// Each downloaded row is stamped with the current login code. initEmployee
					// later compares that code to decide whether the cache can be reused.
					for(int i=0;i<data.size();i++){
						EmployeeEntity employeeEntity=data.get(i);
						employeeEntity.setCurrentLoginMan(""+Share_PrefsUtils.get(FinishScanActivity.this, "E_CODE", ""));
					}
					long time =System.currentTimeMillis();
					// The whole list is written by one insertTrans call. courier_list is replaced
					// only when that insert reports success, so a failed insert leaves the
					// in-memory list as it was.
					boolean isInsertOk=employeeDao.insertTrans(data);
					Log.i("123", "use_time="+(System.currentTimeMillis()-time)+"\ndata.size="+data.size());
					if(isInsertOk){
						Log.i("dev","data="+data);
						courier_list.clear();
						courier_list.addAll(data);
						//加载完成,注意关闭对话框
						WeiboDialogUtils.closeDialog(loadingDialog);
						refreshUi();
						ToastUtils.show(FinishScanActivity.this, "数据加载成功！");
					}else{
						ToastUtils.show(FinishScanActivity.this, "本地数据插入失败！！！");
					}
				}
				
				@Override
				public void onEndDoNext() {
					WeiboDialogUtils.closeDialog(loadingDialog);
				}
			});
			
			asyncTask.setURL("http://203.0.113.10:8199/AndroidServiceCXC/m8/qryBaseEmployee.do");
			HashMap<String, String> params =new HashMap<String, String>();
			String empName=(String) Share_PrefsUtils.get(this, "E_CODE", "");
			Log.i("dev","empName="+empName);
			// The server parameter named empName carries the login code read from E_CODE, not a
			// display name.
			params.put("empName", empName);
			asyncTask.execute(new Map[]{params});
	}
	
	
	
	private void initdata(){
		dao=new FinishDao(FinishScanActivity.this);
		// Restores bills queued in an earlier session. Rows stay in the FinishDao table until a
		// swipe, the duplicate dialog or a successful batch upload deletes them, and the size
		// check keeps them from being added twice.
		if(finish_list.size()<=0){
			List<FinishEntity> list=dao.find();
			finish_list.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void initViews()
	{
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		tv_courier = (TextView) findViewById(R.id.tv_scan_courier);
		tv_district = (TextView) findViewById(R.id.tv_exit_district);
		et_billcode = (EditText) findViewById(R.id.et_scan_billcode);
		et_billcode.requestFocus();
		noPhotoCb = (CheckBox) findViewById(R.id.finish_checkbox);
		ivScan = (ImageView) findViewById(R.id.scan_iv);
		ivScan.setOnClickListener(this);
		
		updateBtn=(Button) findViewById(R.id.btn_update);
		updateBtn.setOnClickListener(this);
		
		lv_finish_info = (SwipeDismissListView) findViewById(R.id.lv_finish_info);
		
		employeeEntity=new EmployeeEntity();
		// The default courier is the logged-in user, built from the same preference keys that
		// getFinishParams uses for the scanner fields.
		employeeEntity.seteId(Long.parseLong(""+Share_PrefsUtils.get(this, "E_ID", "")));
		employeeEntity.seteCode(""+Share_PrefsUtils.get(this, "E_CODE", ""));
		employeeEntity.seteName(""+Share_PrefsUtils.get(this, "E_NAME", ""));
		employeeEntity.setePhone(""+Share_PrefsUtils.get(this, "E_PHONE", ""));
		
		tv_courier.setText(""+Share_PrefsUtils.get(this, "E_NAME", ""));
		// The hour of day picks the district preference set. For example, hour 11 (11:59) reads
		// the HD_*AM keys, while hour 12 (12:00) and later read the HD_*PM keys.
		int hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		//行政区
		hkdistrictEntity =new Hkdistrict();
		if(hour<12){
			hkdistrictEntity.setHD_ID(""+Share_PrefsUtils.get(this, "HD_IDAM", ""));
			hkdistrictEntity.setHD_CODE(""+Share_PrefsUtils.get(this, "HD_CODEAM", ""));
			hkdistrictEntity.setHD_NAME(""+Share_PrefsUtils.get(this, "HD_NAMEAM", ""));
		}else{
			hkdistrictEntity.setHD_ID(""+Share_PrefsUtils.get(this, "HD_IDPM", ""));
			hkdistrictEntity.setHD_CODE(""+Share_PrefsUtils.get(this, "HD_CODEPM", ""));
			hkdistrictEntity.setHD_NAME(""+Share_PrefsUtils.get(this, "HD_NAMEPM", ""));
		}
		tv_district.setText(hkdistrictEntity.getHD_NAME());
	
	}
	
	private void initListener()
	{
		ttb_title.setTopTitle("完成件掃描");
		setTopTitleView(ttb_title);
		tv_courier.setOnClickListener(this);
		tv_district.setOnClickListener(this);
		
		finish_list=new ArrayList<FinishEntity>();
		adapter=new FinishInfoAdapter(this,finish_list);
		lv_finish_info.setAdapter(adapter);
		
		// Swiping a row away deletes its bill code from the local table as well as from the list,
		// so the row does not come back through initdata.
		lv_finish_info.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback()
		{
			@Override
			public void onDismiss(int dismissPosition)
			{
				if(dao==null)
				{
					dao=new FinishDao(FinishScanActivity.this);
				}
				// The row is looked up by its list position before removal, which keeps the
				// database delete and the list remove pointing at the same bill.
				dao.deleteBillCode(finish_list.get(dismissPosition).getBD_CODE());
				finish_list.remove(dismissPosition);
				adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	/**
	 * 完成扫描：不拍照时检查版本后上传，否则先拍照
	 */
	private void doFinish()
	{
		// With the no-photo box ticked, the upload goes ahead only when the version check reports
		// code 1, and any other code ends the flow with no message. With the box unticked, the
		// flow resumes in onActivityResult once the camera returns a picture.
		if(noPhotoCb.isChecked())
		{
			//检查版本
			VersionChcekTask task = new VersionChcekTask(this, new VersionChcekTask.IUpdateCallback()
			{
				
				@Override
				public void updateResult(int code)
				{
					Logs.i(getClass(), "code:"+code);
					switch (code)
					{
					case 1:
						Logs.i(getClass(), "uploadData");
						//上传数据
						uploadData();
						break;
					default:
						break;
					}
				}
			});
			task.execute(new String[]{});
		}else
		{
			//照相
			startCamera();
		}
	}
	
	@Override
	public void scanComplete(String result)
	{
		// An empty scan result only plays the failure sound. Otherwise the code is shown in the
		// field, stored in billCodeStr for later steps, and routed by its "XX" prefix in the same
		// way as listenerEnter.
		if(StringUtils.isStrEmpty(result))
		{
			sm.playFailureSound();
		}else{
			et_billcode.setText(result);
			//保存运单号
			billCodeStr = result;
			if(result.startsWith("XX")){
				//内部运单
				cheekOutBillcode(result);
			}else{
				//正常结单运单
				checkBillCode(result);
			}
		}
	}

	
	
	
	
	/**
	 * 上传图片信息
	 */
	private void uploadImageData()
	{
		
		// Sends the photo record on a plain thread once the image file itself has uploaded. The
		// server response is not read, so no success or failure is shown for this step.
		new Thread()
		{
			public void run() 
			{
				String json = new Gson().toJson(getUpImgParams());
				String params = AppUtils.getUploadParam(FinishScanActivity.this, "T_BUSS_IMAGESCAN", json);
				HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/AddOrUpdate_Imagescan", params);
			};
		}.start();
	}
	
	/**
	 * 获取图片信息
	 */
	private ImageScanEntity getUpImgParams(){
		
		// All names derive from the bill code. For example, BD_CODE "A123" gives image and upload
		// name "A123.jpg" and path "Ftp/A123.jpg", with IS_TYPE 1 marking a completed item.
		// billDetail must already be set, as it is when the message 30 path runs.
		ImageScanEntity entity=new ImageScanEntity();
		entity.setIS_IMAGENAME(billDetail.getBD_CODE()+".jpg");
		entity.setIS_UPNAME(billDetail.getBD_CODE()+".jpg");
		entity.setIS_BILLCODE(billDetail.getBD_CODE());
		entity.setIS_PATH("Ftp/"+billDetail.getBD_CODE()+".jpg");
		entity.setCM_ID(""+billDetail.getCM_ID());
		entity.setCM_CODE(billDetail.getCM_CODE());
		entity.setCM_NAME(billDetail.getCM_NAME());
		entity.setIS_TYPE(1);//完成件
		return entity;
	}
	
	
	
	/**
	 * 校验运单号是否存在
	 */
	private void cheekOutBillcode(final String billCode){
		new Thread(){
			
			
			@Override
			public void run()
			{
				// Runs on a worker thread. Every outcome except an empty response is turned into a
				// handler message, or into saveData, which also runs on this thread and sends its
				// own message.
				String params = AppUtils.getCheckBillCodeParam(FinishScanActivity.this, "T_BUSS_OUTSCAN", billCode);
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Outscan", params);
				Logs.i(getClass(), "內部运单的详细信息---->：" + result);
				// An empty response plays the failure sound straight from this worker thread, and
				// no toast is shown.
				if(TextUtils.isEmpty(result))
				{
					sm.playFailureSound();
				}else
				{
					//查询完，保存运单详情
					OutScanMessage outScan_message = new Gson().fromJson(result, OutScanMessage.class);
					// Gson returns null for a response it cannot map to a message. That case, a
					// 200 reply with no rows, and any non-200 code all end as message 1, the
					// missing internal bill toast.
					if(outScan_message == null)
					{
						handler.sendEmptyMessage(1);
					}else
					{
						String errorCode = AppUtils.getErrorCode(result);
						// Only the first returned row is used. saveData then checks with the
						// server whether this bill was already completed before queuing it.
						if("200".equals(errorCode))
						{
							//查询成功
							if(outScan_message.getT_BUSS_OUTSCAN().size() <= 0)
							{
								//当前运单号不存在
								handler.sendEmptyMessage(1);
							}else
							{
								//保存运单数据
								saveData(outScan_message.getT_BUSS_OUTSCAN().get(0));
							}
							
						}else
						{
							// On a non-200 reply, the first server error is logged before message
							// 1 is sent, so the error list is expected to have at least one entry.
							Logs.i(getClass(), outScan_message.getErrorList().get(0).getErrorMsg());
							handler.sendEmptyMessage(1);
						}
					}
				}
			}
		}.start();
	}
	
	// The handler is created while the activity is built on the main thread, so each case below
	// runs on the UI thread. This lets the worker threads in this class update the list, dialogs
	// and toasts through it.
	private Handler handler =new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			// Message codes: 0 carries the internal bill's FinishEntity from saveData, 1 means the
			// internal bill is missing, 2 means it is already completed, 3 continues to doFinish,
			// and 30 is the photo upload result from UpLoadFileTask. The named constants cover the
			// rest. REQUEST_CODE_COURIER reuses its request number as a message code for doFinish.
			switch (msg.what)
			{
			case 0:
				//保存内部运单完成件
				if(dao == null)
				{
					dao = new FinishDao(FinishScanActivity.this);
				}
				// The internal bill is written to the table before it is added to the list. That
				// way it survives a restart until the batch upload deletes it.
				dao.insert((FinishEntity) msg.obj);
				finish_list.add((FinishEntity) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case 1:
				sm.playFailureSound();
				ToastUtils.show(FinishScanActivity.this, "該內部單號不存在，不能完成掃描！");
				break;
			case 2:
				sm.playFailureSound();
				ToastUtils.show(FinishScanActivity.this, "該單號已經完成掃描，不能重複掃描！");
				break;
			case 3:
				doFinish();
				break;
			case UPLOAD:
				
				List<FinishEntity> datas = new ArrayList<FinishEntity>();
				// upload() passes the list in msg.obj and its rows are sent; otherwise the bill held
				// in billDetail is sent alone, wrapped as a one-element JSON array.
				uploaded_list = msg.obj == null ? null : datas;
				if(uploaded_list != null)
				{
					datas.addAll(finish_list);
				}else
				{
					datas.add(getFinishParams(billDetail));
				}
				
				String json = new Gson().toJson(datas);
				// The JSON array is wrapped by AppUtils under the table name T_BUSS_COMPLETESCAN.
				// The task then posts it to Add_Completescan_Update_Billdetail, and its response
				// comes back through onPostExecuteCallBack(String).
				String uploadParam = AppUtils.getUploadParam(FinishScanActivity.this, "T_BUSS_COMPLETESCAN", json);
				//保存完成件信息
				UploadeAsyncTask asyncTask = new UploadeAsyncTask(FinishScanActivity.this);
				asyncTask.execute(new String[]{"Add_Completescan_Update_Billdetail", uploadParam});
				
				break;
			case 30:
				
				// The value "1" in msg.obj means the photo upload succeeded. Only then is the
				// local file deleted and the image record posted, so a failed upload keeps the
				// file on the card.
				if(((String) msg.obj).equals("1"))
				{
					ToastUtils.show(FinishScanActivity.this, "圖片上傳成功");
					//上传成功后删除本地的图片
					AppUtils.deleteFile(SDCardUtils.getSDCardPath()+"CXC/image/" + billDetail.getBD_CODE()+".jpg");
					uploadImageData();
				}else
				{
					ToastUtils.show(FinishScanActivity.this, "圖片上傳失敗");
				}
				break;
			case DELETE_BILL:
				//删除运单
				deleteBillDialog(entities);
				break;
			// Shared failure for a check with no usable response and for failed receive or entry
			// uploads. It also closes the saving spinner that getBillDetial opened.
			case CHECK_FAILED:
				sm.playFailureSound();
				closeSaveDialog();
				ToastUtils.show(FinishScanActivity.this, "上傳檢查運單號失敗！");
				break;
			// REQUEST_CODE_COURIER is also used as a message code that leads straight to doFinish.
			case REQUEST_CODE_COURIER:
				doFinish();
				break;
			default:
				break;
			}
		};
	};
	
	
	/**
	 * 删除运单
	 * @param list
	 */
	private void deleteBillDialog(final List<FinishEntity> list)
	{
		// The dialog cannot be cancelled, so the user must answer it. closeScan at the end stops
		// the scanner while the dialog is up, and either button reopens it.
		sm.playFailureSound();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("運單重複");
		builder.setMessage("存在已完成的運單，是否刪除？");
		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				openScan();	
			}
		});
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				// Each duplicate reported by the server is deleted from the local table by its
				// BD_CODE. finish_list is then rebuilt from the table, not edited in place, so the
				// list matches what remains stored.
				for(int i=0;i<list.size();i++)
				{
					if(dao==null)
					{
						dao=new FinishDao(FinishScanActivity.this);
					}
					dao.deleteBillCode(list.get(i).getBD_CODE(),"BD_CODE");
					
				}
				finish_list.clear();
				finish_list.addAll(dao.find());
				adapter.notifyDataSetChanged();
				openScan();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		if(this != null && !isFinishing() && dialog!=null && !dialog.isShowing())
		{
			dialog.show();
		}
		closeScan();
	}
	
	
	
	/**
	 * 未登记运单，提示补录
	 */
	@Override
	protected void additionalRecordingBill()
	{
		sm.playFailureSound();
		Logs.i(getClass(), "additionalRecordingBill()");
		// showDialog stops a second prompt from stacking on top of one already showing. It is set
		// to false when the prompt appears and back to true by either button.
		if(showDialog)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("補錄運單提醒");
			builder.setMessage("該單號沒有登記，是否進行補錄？");
			builder.setPositiveButton("補錄", new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int arg1)
				{
					//跳转到补录页面
					Intent intent = new Intent(FinishScanActivity.this, RecordBillcodeActivity.class);
					// The recording page gets the current code. When it returns RESULT_OK,
					// onActivityResult runs checkBillCode again on the same billCodeStr.
					intent.putExtra("BILL_CODE", billCodeStr);		
					startActivityForResult(intent, REQUEST_CODE_RECORD);
					dialog.dismiss();
					showDialog = true;
					openScan();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int arg1)
				{
					closeSaveDialog();
					dialog.dismiss();
					showDialog = true;
					openScan();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			
			if(!isFinishing() && dialog!=null && !dialog.isShowing())
			{
				showDialog =false;
				dialog.show();
				closeScan();
			}
				
		}
	}
	
	
	/**
	 * 获取面单详细信息成功回调方法
	 */
	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail)
	{
		//开启转圈动画
 		startSavedDialog();
		//保存billdetail
		billDetail = billdetail;
		// The courier field must not be empty, because getFinishParams credits the bill to the
		// selected courier. An empty field stops here with the spinner closed.
		String courier = tv_courier.getText().toString().trim();
		
		if(StringUtils.isStrEmpty(courier))
		{
			ToastUtils.show(this, "請選擇速遞員");
			sm.playFailureSound();
			closeSaveDialog();
			return ;
		}
		final String BD_STAUTS = billdetail.getBD_STAUTS();
		Logs.i(getClass(), "BD_STAUTS:"+BD_STAUTS);
		Logs.i(getClass(), "BD_BIINDEX:"+billdetail.getBD_BIINDEX()+"=BD_OUTINDEX:"+billdetail.getBD_OUTINDEX());
		
		//运单状态
		int status=-1;
		// A status that is not a number stays at -1. That value falls into the status<5 branch
		// below and is then decided by the entry and exit flags alone.
		try{
			status=Integer.valueOf(BD_STAUTS);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Status below 5 needs completion, 5 is already completed, and anything higher cannot be
		// completed. For example, status "3" with BD_BIINDEX "1" and BD_OUTINDEX "0" posts message
		// 3, which reaches doFinish after this method returns.
		if(status<5){
			if(!"1".equals(billdetail.getBD_BIINDEX())){
				//进场为0
				//补入场 和 出场
				Logs.i(getClass(), "补入场 和 出场");
				// The entry record goes up with STAUTS 1. When uploadEnterDo gets a 200 reply it
				// sends message 3, so entry and exit are filled in before doFinish runs.
				EnterEntity enterEntity=getParams(billdetail);
				enterEntity.setSTAUTS(1);
				uploadEnter(enterEntity);
			}else{
				if(!"1".equals(billdetail.getBD_OUTINDEX())){
					//出场为0
					//单纯补出场
					Logs.i(getClass(), "补出场");
					handler.sendEmptyMessage(3);
				}else{
					// Problem items (status 4) and normal items take the same doFinish path here.
					// The separate problem-item prompt in showHineProblemFinish is used only by
					// billOperateOld.
					if(4==status){
						//问题件
						Logs.i(getClass(), "问题件");
						doFinish();
					}else{
						//正常完成
						Logs.i(getClass(), "正常完成该单");
						doFinish();
					}
				}
			}
		}else{
			if(5==status){
				Logs.i(getClass(), "该单已经完成");
				et_billcode.setText("");
				et_billcode.requestFocus();
				ToastUtils.show(this, "該單號已完成掃描！");
				sm.playFailureSound();
			}else{
				Logs.i(getClass(), "未知状态");
				et_billcode.setText("");
				et_billcode.requestFocus();
				ToastUtils.show(this, "該單號不能完成掃描！");
				sm.playFailureSound();
			}
		}
		// The spinner is closed as soon as this method returns. Version checks, uploads and the
		// camera started above carry on afterward and report through their own callbacks.
		closeSaveDialog();
	}
	
	
	/**
	 * 运单操作
	 * @param BD_STAUTS 运单状态
	 * @param billdetail 运单详细信息
	 */
	@Deprecated
	private void billOperateOld(String BD_STAUTS,T_BUSS_BILLDETAIL billdetail)
	{
		// Maps each status straight to one step: 0 receive, 1 entry, 2 exit, 3 finish, 4
		// problem-item prompt, 5 already done. Integer.valueOf throws on a status that is not a
		// number, because there is no fallback here.
		switch (Integer.valueOf(BD_STAUTS))
		{
		case 0:
			//补录（收件）
			AddResseescanEntity recEntity = getRecParams(billdetail);
			uploadRec(recEntity);
			break;
		case 1:
			//进仓
			EnterEntity enterEntity = getParams(billdetail);
			uploadEnter(enterEntity);
			break;
		case 2:
			//出仓
			ExitEntity exitEntity = getExitParams(billdetail);
			uploadExit(exitEntity);
			break;
		case 3:
			//正常件完成
			doFinish();
			break;
		case 4:
			//问题件
			showHineProblemFinish(billdetail);
			break;
		case 5:
			//该单已经完成
			et_billcode.setText("");
			et_billcode.requestFocus();
			ToastUtils.show(this, "該單號已完成掃描！");
			sm.playFailureSound();
			break;
		default:
			//未知状态
			et_billcode.setText("");
			et_billcode.requestFocus();
			ToastUtils.show(this, "該單號不能完成掃描！");
			sm.playFailureSound();
			break;
		}
		closeSaveDialog();
	}
	
	/**
	 * 开启相机
	 */
	private void startCamera(){
		// Both the courier and the current bill code must be set. The photo is later saved under
		// billCodeStr, so an empty code would give the file no name.
		String courier = tv_courier.getText().toString().trim();
		
		if(StringUtils.isStrEmpty(courier))
		{
			closeSaveDialog();
			ToastUtils.show(this, "請選擇速遞員");
			return ;
		}
		if(StringUtils.isStrEmpty(billCodeStr))
		{
			closeSaveDialog();
			ToastUtils.show(this, "運單號不能為空，請輸入運單號");
			return;
		}
		
		// No output file is passed to the camera intent. The camera then returns a small bitmap in
		// the "data" extra, which onActivityResult saves.
		Intent i=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(i, REQUEST_CODE_CAMERA);
	}

	
	private void uploadData()
	{
		// The amounts are turned into strings with +"". A null amount therefore becomes the text
		// "null", which isMoneyNull treats as no amount because it cannot be parsed.
		String dsMoney = billDetail.getBD_PURPRICE()+"";
		String dgMoney = billDetail.getBD_PURAMOUNT()+"";
		
		// Uploads at once when there is no area type and both amount strings are empty. It also
		// uploads at once when the area is not residential (住宅) and neither amount is positive.
		// Every other case asks the courier to collect money first.
		if(StringUtils.isStrEmpty(billDetail.getAS_TYPE())
				&& StringUtils.isStrEmpty(dsMoney) && StringUtils.isStrEmpty(dgMoney))
		{
			doUpLoadData();
		}else if(!"住宅".equals(billDetail.getAS_TYPE()) && isMoneyNull(dsMoney) && isMoneyNull(dgMoney))
		{
			doUpLoadData();
		}else
		{
			// Builds one HTML line per charge, with the figure in red. For example, a residential
			// area with purchase price "0" and purchase amount "35" gives the residential fee line
			// plus the 代購物 line for 35.
			String message = "";
			
			if("住宅".equals(billDetail.getAS_TYPE()))
			{
				message = message + "此單號的區域類型為住宅，您需收取費用"+"<font color=\"#ff0000\">"+billDetail.getAS_MONEY()+"</font>"+"元<br>";
			}
			
			if(!isMoneyNull(dsMoney))
			{
				message = message + "代收費用為"+"<font color=\"#ff0000\">"+dsMoney+"</font>"+"元<br>";
			}
			if(!isMoneyNull(dgMoney))
			{
				message = message + "代購物費用為"+"<font color=\"#ff0000\">"+dgMoney+"</font>"+"元";
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("溫馨提示");
			builder.setMessage(Html.fromHtml(message));
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					openScan();
				}
			});
			builder.setPositiveButton("確定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					doUpLoadData();
					openScan();
				}
			});
			// The dialog cannot be dismissed without a choice. The scanner stays closed until
			// either button reopens it, and only 確定 goes on to the upload.
			builder.setCancelable(false);
			if(!isFinishing() && builder!=null)
			{
				builder.show();
			}
			closeScan();
			
		}
	}
	
	/**
	 * 判断金额是否为空
	 * @param money
	 * @return
	 */
	private boolean isMoneyNull(String money)
	{
		// Any amount that cannot be parsed, or that is zero or negative, counts as empty. For
		// example, "12.5" returns false, while "0", "-3", "abc" and "null" return true.
		Double d = 0d;
		try
		{
			d = Double.parseDouble(money);
		} catch (Exception e)
		{
			return true;
		}
		if(StringUtils.isStrEmpty(money) || d<=0)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * 上传数据，先检查版本
	 */
	private void doUpLoadData()
	{
		//检查版本
		VersionChcekTask task = new VersionChcekTask(FinishScanActivity.this, new VersionChcekTask.IUpdateCallback()
		{
			
			@Override
			public void updateResult(int code)
			{
				Logs.i(getClass(), "code:"+code);
				switch (code)
				{
				case 1:
					Logs.i(getClass(), "doUpLoadDataDo");
					//上传数据
					doUpLoadDataDo();
					
					break;
				default:
					break;
				}
			}
		});
		// Same version gate as doFinish. Only code 1 continues to the duplicate check and upload,
		// and other codes end the flow silently.
		task.execute(new String[]{});
	}
	
	/**
	 * 执行上传运单数据
	 */
	private void doUpLoadDataDo()
	{
		// getFinishParams is used here only for its bill code. The full record is built again in
		// the handler's UPLOAD case.
		final String checkParam = AppUtils.getCheckBillCodeParam(FinishScanActivity.this, "T_BUSS_COMPLETESCAN", getFinishParams(billDetail).getBD_CODE());
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Completescan", checkParam);
				
				// Gson returns null for an empty response, so a failed request shows up as
				// CHECK_FAILED and not as an exception.
				CompleteMessage message = new Gson().fromJson(result, CompleteMessage.class);
				if(message == null)
				{
					handler.sendEmptyMessage(CHECK_FAILED);
				}else
				{
					List<FinishEntity> entities = message.getT_BUSS_COMPLETESCAN();
					// Any completed row the server returns means this bill was finished before,
					// and the user is asked about the duplicate. With no rows, an UPLOAD with no
					// obj is sent, so only billDetail is uploaded.
					if(entities != null && entities.size()>0)
					{
						//删除运单
						FinishScanActivity.this.entities = entities;
						handler.sendEmptyMessage(DELETE_BILL);
					}else
					{
						//直接完成扫描
						handler.sendEmptyMessage(UPLOAD);
					}
				}
			}
		}).start();
		
	}
	
	// Message-based results are not used by this screen.
	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message)
	{
	}
	
	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		switch (view.getId())
		{
		// Reloads the courier list from the server on demand. loadEmployee clears the local table
		// first, so the cache is rebuilt from scratch.
		case R.id.btn_update:
			loadingDialog=WeiboDialogUtils.createLoadingDialog(this, "更新数据中...");
			loadEmployee();
			break;
		case R.id.tv_exit_district:
			//行政区
			intent.setClass(this, SearchDistrictActivity.class);
			startActivityForResult(intent, REQUEST_CODE_DISTRICT);
			break;
		case R.id.scan_iv:
			zxFiniScan();
			break;
		case R.id.tv_scan_courier:
			//选择速递员
			if(courier_list.size()>1){
				// The picker opens only when there is more than one courier to choose from, the
				// same condition under which refreshUi shows the arrow.
				intent.setClass(this,SearchCourierActivity2.class );
				startActivityForResult(intent, REQUEST_CODE_COURIER);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 *  打开扫码页面
	 */
	public void zxFiniScan(){
		// The barcode page's result comes back to onActivityResult under the inherited SCAN
		// request code, carried in the "Code" extra.
		Intent intent=new Intent(FinishScanActivity.this,ZXingActivity.class);
		startActivityForResult(intent, SCAN);
	}
	
	
	/**
	 * data回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code decides which screen answered. Each branch also needs RESULT_OK, so a
		// cancelled picker, camera or recording page changes nothing.
		if(requestCode == REQUEST_CODE_COURIER && resultCode == RESULT_OK)
		{
			//执行相关的任务
			EmployeeEntity employeeEntity = (EmployeeEntity) data.getSerializableExtra("EmployeeEntity");
			if(employeeEntity == null)
			{
				ToastUtils.show(FinishScanActivity.this, "錯誤的操作,請重試");
			}else
			{
				this.employeeEntity = employeeEntity;
				Logs.i(getClass(), "employeeEntity"+employeeEntity.toString());
				
				// The chosen courier's morning or afternoon district replaces the current one,
				// split at hour 12 in the same way as initViews.
				int hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				
				tv_courier.setText(employeeEntity.geteName());
				//上传后行政区对象会被清空
				if(hkdistrictEntity==null){
					hkdistrictEntity=new Hkdistrict();
				}
				if(hour<12){
					tv_district.setText(employeeEntity.getHdNameam());
					hkdistrictEntity.setHD_ID(""+employeeEntity.getHdIdam());
					hkdistrictEntity.setHD_CODE(employeeEntity.getHdCodeam());
					hkdistrictEntity.setHD_NAME(employeeEntity.getHdNameam());
				}else{
					tv_district.setText(employeeEntity.getHdNamepm());
					hkdistrictEntity.setHD_ID(""+employeeEntity.getHdIdpm());
					hkdistrictEntity.setHD_CODE(employeeEntity.getHdCodepm());
					hkdistrictEntity.setHD_NAME(employeeEntity.getHdNamepm());
				}
				
			}
			
		}else if(requestCode == REQUEST_CODE_RECORD && resultCode == RESULT_OK)
		{
			//执行任务
			checkBillCode(billCodeStr);
		}else if(requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK)
		{
			
			// The bitmap is the camera thumbnail. It is saved as billCodeStr + ".jpg" under
			// CXC/image/ on the SD card, the folder the photo upload reads from, and uploadData
			// runs only if the save succeeds.
			Bitmap bitmap= (Bitmap) data.getExtras().get("data");
			//判断当前SDCard是否可用，可用则保存图片
			if(SDCardUtils.isSDCardEnable())
			{
				if(AppUtils.saveBitmapFile(
							bitmap, 
							SDCardUtils.getSDCardPath()+"CXC/image/", 
							billCodeStr+".jpg"))
				{
					//上传数据
					uploadData();
				}else
				{
					ToastUtils.show(this, "圖片保存失敗");
				}
			}else
			{
				ToastUtils.show(this, "當前SDcard不可用，請先檢查SDcard");
			}
		}
		else if(requestCode == REQUEST_CODE_DISTRICT && resultCode == RESULT_OK)
		{
			//执行相关的任务
			hkdistrictEntity=(Hkdistrict) data.getSerializableExtra("DistrictEntity");
			// The district picker returns a whole Hkdistrict, which replaces the current one,
			// including one cleared by the last upload.
			tv_district.setText(hkdistrictEntity.getHD_NAME());
		}else if(requestCode == SCAN&&resultCode==RESULT_OK&&data!=null)
		{
			// SCAN must match the request code used in zxFiniScan.
			String code=data.getStringExtra("Code");
			//扫描内容：
			Log.e("扫描的条码", code);
			// The code is trimmed before it is handled, so spaces around the decoded text do not
			// reach the bill checks.
			scanComplete(code.trim());
		}
		
		
	}
	
	/**
	 * 获取收件信息
	 * @param billdetail 运单详细信息
	 * @return
	 */
	private AddResseescanEntity getRecParams(T_BUSS_BILLDETAIL billdetail)
	{
		// The receive record carries the bill's customer fields and the logged-in scanner's id,
		// name and code from preferences.
		AddResseescanEntity entity = new AddResseescanEntity();
		entity.setAS_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID()+"");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setAS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setAS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setAS_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		
		return entity;
		
	}
	
	/**
	 * 获取进仓信息
	 * @param billdetail 运单详细信息
	 * @return
	 */
	private EnterEntity getParams(T_BUSS_BILLDETAIL billdetail)
	{
		// The same preference fields fill the entry record. getBillDetial sets STAUTS on it
		// afterward, but billOperateOld does not.
		EnterEntity entity = new EnterEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID()+"");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setBI_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setBI_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setBI_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		return entity;
	}
	
	/**
	 * 获取出仓信息
	 * @param billdetail 运单详细信息
	 * @return
	 */
	private ExitEntity getExitParams(T_BUSS_BILLDETAIL billdetail)
	{
		// The exit record leaves every courier field blank and sets STAUTS to 1, so only the
		// scanner is recorded for this step.
		ExitEntity entity = new ExitEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCM_ID(billdetail.getCM_ID()+"");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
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
	 * 获取完成件信息
	 * @param billdetail 运单详细信息
	 * @return
	 */
	private FinishEntity getFinishParams(T_BUSS_BILLDETAIL billdetail)
	{
		// The courier fields come from the selected employeeEntity, while the scanner fields come
		// from the login preferences. The two differ whenever another courier was picked.
		FinishEntity entity = new FinishEntity();
		entity.setBD_CODE(billdetail.getBD_CODE());
		entity.setCS_EMP(employeeEntity.geteName());
		entity.setCS_EMPID(""+employeeEntity.geteId());
		entity.setCS_EMPCODE(employeeEntity.geteCode());
		entity.setCS_EMPPHONE(employeeEntity.getePhone());
		entity.setCM_ID(billdetail.getCM_ID()+"");
		entity.setCM_CODE(billdetail.getCM_CODE());
		entity.setCM_NAME(billdetail.getCM_NAME());
		entity.setCS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
		entity.setCS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
		entity.setCS_SCANCODE((String) Share_PrefsUtils.get(this, "E_CODE", ""));
		entity.setCS_REBACKFLAG(billdetail.getBD_RETURNCUSBILL()+"");
		entity.setCS_PURPRICE(billdetail.getBD_PURPRICE()+"");
		// District fields are filled only while hkdistrictEntity is set. After an upload clears
		// it, later bills go out without a district until a courier or district is picked again.
		if(hkdistrictEntity!=null){
			entity.setHD_ID(hkdistrictEntity.getHD_ID());
			entity.setHD_CODE(hkdistrictEntity.getHD_CODE());
			entity.setHD_NAME(hkdistrictEntity.getHD_NAME());
		}
		// Fixed machine type "1", with the device subscriber id added to MACHINEINFO.
		entity.setMACHINE("1");
		entity.setMACHINEINFO("IEMI:"+AppUtils.getSubscriberId(this));
		
		
		return entity;
	}
	
	/**
	 * 保存数据
	 * @param t_BUSS_OUTSCAN
	 */
	private void saveData(T_BUSS_OUTSCAN t_BUSS_OUTSCAN)
	{
		// Runs on the worker thread of cheekOutBillcode, so this blocking post does not hold up
		// the UI. Results reach the screen only through the handler.
		String params = AppUtils.getCheckBillCodeParam(this, "T_BUSS_BILLDETAIL", billCodeStr);
		String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Completescan", params);

		//查询完成件信息是否已经存在，如果不存在保存，否则提示用户已经存在
		String errorCode = AppUtils.getErrorCode(result);
		// Here a 200 code means the server already has a completion for this code, and message 2
		// rejects the repeat. Any other code, including a failed request, lets the bill be queued.
		if("200".equals(errorCode))
		{
			//当前运单已经存在
			handler.sendEmptyMessage(2);
		}else{
			//当前运单不存在，保存
			FinishEntity entity = new FinishEntity();
			// The queued record holds the courier, the customer from the internal-bill row and the
			// scanner id and name. It sets fewer fields than getFinishParams.
			entity.setBD_CODE(billCodeStr);
			entity.setCS_EMP(employeeEntity.geteName());
			entity.setCS_EMPID(""+employeeEntity.geteId());
			entity.setCS_EMPCODE(employeeEntity.geteCode());
			entity.setCS_EMPPHONE(employeeEntity.getePhone());
			entity.setCM_ID(t_BUSS_OUTSCAN.getCM_ID());
			entity.setCM_CODE(t_BUSS_OUTSCAN.getCM_CODE());
			entity.setCM_NAME(t_BUSS_OUTSCAN.getCM_NAME());
			entity.setCS_SCANID((String) Share_PrefsUtils.get(this, "E_ID", ""));
			entity.setCS_SCANRE((String) Share_PrefsUtils.get(this, "E_NAME", ""));
			
			// The entity travels as msg.obj with what 0, so the database insert and list update
			// happen on the main thread.
			Message msg = handler.obtainMessage();
			msg.obj = entity;
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 上传收件信息
	 * @param recEntity 
	 */
	private void uploadRec(final AddResseescanEntity recEntity)
	{
		//检查版本
		VersionChcekTask task = new VersionChcekTask(FinishScanActivity.this, new VersionChcekTask.IUpdateCallback()
		{
			@Override
			public void updateResult(int code)
			{
				// Only code 1 continues to the receive upload.
				Logs.i(getClass(), "code:"+code);
				switch (code)
				{
				case 1:
					//上传收件信息
					Logs.i(getClass(), "uploadRecDo");
					uploadRecDo(recEntity);
					
					break;
				default:
					break;
				}
			}
		});
		task.execute(new String[]{});
	}
	
	/**
	 * 执行上传任务
	 * @param recEntity
	 */
	private void uploadRecDo(final AddResseescanEntity recEntity)
	{
		// The JSON is built on the calling thread, and the post runs on a new thread.
		String json = new Gson().toJson(recEntity);
		final String uploadParam = AppUtils.getUploadParam(this, "T_BUSS_Addresseescan", json);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Addresseescan", uploadParam);
				
				String errorCode = AppUtils.getErrorCode(result);
				// On success the chain goes on to the entry upload, built from the shared
				// billDetail. On failure it stops with CHECK_FAILED.
				if("200".equals(errorCode))
				{
					//获取进仓信息参数
					EnterEntity enterEntity = getParams(billDetail);
					//上传进仓信息
					uploadEnter(enterEntity);
				}else
				{
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上傳收件失敗");
					handler.sendEmptyMessage(CHECK_FAILED);
				}
			}
		}).start();
	}
	
	/**
	 * 上传进仓信息
	 * @param enterEntity
	 */
	private void uploadEnter(final EnterEntity enterEntity){
		//检查版本
		VersionChcekTask task = new VersionChcekTask(this, new VersionChcekTask.IUpdateCallback()
		{
			@Override
			public void updateResult(int code)
			{
				Logs.i(getClass(), "code:"+code);
				switch (code)
				{
				case 1:
					//上传进仓信息
					uploadEnterDo(enterEntity);
					break;
				default:
					break;
				}
			}
		});
		task.execute(new String[]{});
	}
	
	/**
	 * 执行上传进仓信息
	 * @param enterEntity 进仓信息
	 */
	private void uploadEnterDo(final EnterEntity enterEntity){
		Logs.i(getClass(), enterEntity.getBD_CODE());
		String json = new Gson().toJson(enterEntity);
		
		// Entry uploads use getExitUploadParam and the table name t_buss_inscan, not
		// getUploadParam.
		final String uploadParam = AppUtils.getExitUploadParam(this, "t_buss_inscan", json);
		new Thread(){
			public void run() {
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Intscan_UpdateDetail", uploadParam);
				// A 200 reply sends message 3 and leads on to doFinish. Any other reply logs the
				// server message and ends in CHECK_FAILED.
				String errorCode = AppUtils.getErrorCode(result);
				if("200".equals(errorCode))
				{
					//如果更新成功，执行下一步任务
					handler.sendEmptyMessage(3);
				}else
				{
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
					Logs.i(getClass(), "上传进厂失败");
					handler.sendEmptyMessage(CHECK_FAILED);
					
				}
			};
		}.start();
	}
	
	/**
	 * 上传出仓信息
	 * @param exitEntity
	 */
	private void uploadExit(final ExitEntity exitEntity)
	{
		//检查版本
		VersionChcekTask task = new VersionChcekTask(this, new VersionChcekTask.IUpdateCallback()
		{
			@Override
			public void updateResult(int code)
			{
				Logs.i(getClass(), "code:"+code);
				switch (code)
				{
				case 1:
					//上传出仓信息
					Logs.i(getClass(), "uploadExitDo");
					uploadExitDo(exitEntity);
					break;
				default:
					break;
				}
			}
		});
		task.execute(new String[]{});
	}
	

	/**
	 * 执行上传出仓数据
	 * @param exitEntity
	 */
	private void uploadExitDo(ExitEntity exitEntity)
	{
		// Same pattern as the entry upload, under table T_BUSS_OUTSCAN.
		String json = new Gson().toJson(exitEntity);
		final String uploadParam = AppUtils.getExitUploadParam(this, "T_BUSS_OUTSCAN", json);
		new Thread(){
			public void run() {
				String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Add_Outscan_UpdateDetail_App", uploadParam);
				
				String errorCode = AppUtils.getErrorCode(result);
				if("200".equals(errorCode))
				{
					handler.sendEmptyMessage(3);
				}else
				{
					// On failure this path only logs the server message and sends no handler
					// message.
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
				}
			};
		}.start();
	}
	
	/**
	 * 监听返回
	 */
	@Override
	public void listenerBack()
	{
		// The title-bar back action and the back key both lead to dealBackKey.
		dealBackKey();
	}

	/**
	 * 扫描确定
	 */
	@Override
	public void listenerEnter()
	{
		
		// canEnt stays false after a code is accepted here, so Enter stays blocked while the bill
		// is handled. It is set back to true here only when the input is rejected.
		if(canEnt)
		{
			// canEnt blocks repeated Enter presses while a bill is being handled.
			canEnt = false;
			//判断运单号是否为空
			if(StringUtils.isStrEmpty(et_billcode.getText().toString().trim()))
			{
				//为空提示用户并播放提示音
				sm.playFailureSound();
				ToastUtils.show(this, "運單號不能為空,請輸入運單號!");
				canEnt = true;
			}else
			{
				//不为空执行扫描操作
				if(!et_billcode.getText().toString().trim().matches("^[A-Z0-9-]{1,}$"))
				{
					// The pattern accepts one or more uppercase letters, digits or hyphens. For
					// example, "AB-123" passes, while "ab123" or "A 1" fails and Enter is allowed
					// again.
					sm.playFailureSound();
					ToastUtils.show(this, "單號不符合規則");
					canEnt = true;
				}else
				{
					billCodeStr = et_billcode.getText().toString().trim();
					// The field is cleared before routing. billCodeStr keeps the code for the
					// photo name, the recording page and any recheck.
					et_billcode.setText("");
					if(billCodeStr.startsWith("XX")){
						//内部运单
						cheekOutBillcode(billCodeStr);
					}else{
						//正常结单运单
						checkBillCode(billCodeStr);
					}
					
				}
			}
		}
		
	}
	
	@Override
	public void back()
	{
		dealBackKey();
	}
	
	/**
	 * 处理返回按钮
	 */
	private void dealBackKey()
	{
		//真正执行返回
		if(finish_list.size()<=0)
		{
			// Leaving is allowed only with an empty queue. Otherwise the user is sent to upload,
			// and a successful upload empties the list without closing the screen.
			this.finish();
		}else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("返回提醒");
			builder.setMessage("還有運單沒有上傳，必須上傳后才能退出，是否上傳？");
			builder.setPositiveButton("上傳", new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int arg1)
				{
					// Starts the batch upload and closes only the prompt. The user has to press
					// back again once the list is empty.
					upload();
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int arg1)
				{
					dialog.dismiss();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			
			if(!isFinishing() && dialog!=null && !dialog.isShowing())
			{
				dialog.show();
			}
		}
	}
	
	/**
	 * 问题件提示
	 */
	private void showHineProblemFinish(T_BUSS_BILLDETAIL billdetail)
	{
		// The failure sound warns that this is a problem item before the prompt opens. A missing
		// courier stops here with the spinner closed.
		sm.playFailureSound();
		String courier = tv_courier.getText().toString().trim();
		
		if(StringUtils.isStrEmpty(courier))
		{
			closeSaveDialog();
			ToastUtils.show(this, "請選擇速遞員");
			return ;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("問題件提醒");
		builder.setMessage("該單號為問題件單號，是否完成掃掃描？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int arg1)
			{
				// 是 finishes the bill as usual, while 否 clears the field and closes the spinner.
				doFinish();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int arg1)
			{
				et_billcode.setText("");
				et_billcode.requestFocus();
				closeSaveDialog();
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if(!isFinishing() && dialog!=null && !dialog.isShowing())
		{
			dialog.show();
		}
	}
	
	@Override
	public void upload()
	{
		//上传
		if(finish_list.size()>0)
		{
			String billCodes = "";
			// Joins the queued codes with commas. For example, A1, B2 and C3 give "A1,B2,C3", with
			// no comma after the last one.
			for(int i=0;i<finish_list.size();i++)
			{
				if(i == (finish_list.size()-1))
				{
					billCodes = billCodes + finish_list.get(i).getBD_CODE();
				}else
				{
					billCodes = billCodes + finish_list.get(i).getBD_CODE()+",";
				}
			}
			final String checkParam = AppUtils.getCheckBillCodeParam(FinishScanActivity.this, "T_BUSS_COMPLETESCAN", billCodes);
			new Thread(new Runnable()
			{
				
				@Override
				public void run()
				{
					// One check covers the whole queue. If any code is already completed on the
					// server, the duplicate dialog appears and nothing is uploaded.
					String result = HttpClientUtils.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Completescan", checkParam);
					
					CompleteMessage message = new Gson().fromJson(result, CompleteMessage.class);
					if(message == null)
					{
						handler.sendEmptyMessage(CHECK_FAILED);
						return;
					}
					// With no duplicates, finish_list is passed as msg.obj. That non-null obj
					// makes the UPLOAD case send every queued row.
					List<FinishEntity> entities = message.getT_BUSS_COMPLETESCAN();
					if(entities != null && entities.size()>0)
					{
						//删除运单
						FinishScanActivity.this.entities = entities;
						handler.sendEmptyMessage(DELETE_BILL);
					}else
					{
						//直接完成扫描
						handler.sendMessage(handler.obtainMessage(UPLOAD, finish_list));
					}
				}
			}).start();
			
		}else
		{
			ToastUtils.show(this, "暫無數據上傳");
			
		}
	}
	
	/**
	 * 网络执行之后执行回调事件
	 */
	@Override
	public void onPostExecuteCallBack(String result)
	{
		// Handles the reply to the completion upload. The field reset at the end runs whether the
		// upload succeeded or failed.
		String errorCode = AppUtils.getErrorCode(result);
		if("200".equals(errorCode))
		{
			//上传成功
			sm.playSuccessSound();
			
			ToastUtils.show(this, "上傳成功！");
			if(dao == null)
			{
				dao = new FinishDao(FinishScanActivity.this);
			}
			
			// Listed rows that were sent leave the table and the list. For a bill sent alone, the
			// photo is uploaded only when the no-photo box is unchecked, and only after the record
			// itself succeeded. Its result comes back to handler as message 30.
			if(uploaded_list != null)
			{
				for(FinishEntity entity : uploaded_list)
				{
					dao.deleteBillCode(entity.getBD_CODE(), "BD_CODE");
				}
				finish_list.removeAll(uploaded_list);
				adapter.notifyDataSetChanged();
			}else if(!noPhotoCb.isChecked())
			{
				//上传图片：地址、本地文件、文件名
				UpLoadFileTask task=new UpLoadFileTask(handler);
				// The task receives the upload URL, the local photo path built from billDetail's
				// code, and the remote file name. It posts its result to handler as message 30.
				task.execute(new String[]{
						"http://203.0.113.10:8087/upFileInterface/upload.do",
						SDCardUtils.getSDCardPath()+"CXC/image/"+"/"+billDetail.getBD_CODE()+".jpg",
						billDetail.getBD_CODE()+".jpg",
						});
			}
			
		}else
		{
			//上传失败
			sm.playFailureSound();
			ToastUtils.show(this, "上傳失敗！");
			Logs.i(getClass(), AppUtils.getErrorMessage(result));
		}
		//清除部分TextView
		et_billcode.setText("");
		tv_district.setText("");
		// Clearing hkdistrictEntity makes getFinishParams leave the district out until a new
		// courier or district is chosen.
		hkdistrictEntity=null;
	}
	
	// True while no record-bill prompt is on screen; see additionalRecordingBill.
	private boolean showDialog = true;
	
	
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops decoding and closes the inherited hardware scanner when the screen is destroyed,
		// if one was opened.
		if (mScanManager != null) { 
			mScanManager.stopDecode();
			mScanManager.closeScanner();
		}
	}
	
	
}
