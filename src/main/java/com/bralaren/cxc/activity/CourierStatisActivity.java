/*
 * Shows delivery totals for the signed-in scanner. On open and on each search it sends one
 * Get_ScanPDA request through ScanStatisTask, filtered by the chosen day and optionally by one
 * courier. It then fills a list and two summary lines from the reply. The scanner's name comes
 * from shared preferences, the courier from SearchCourierActivity via onActivityResult, and the
 * day from the wheel picker. These are held in employee, courierEntitiy and dateSelect, and are
 * read only when initNetData builds the next request. Replies arrive in
 * onPostExecuteCallBack(String), which hands a successful reply to defaultStatis.
 */
package com.bralaren.cxc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.CourierStatisAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.ScanStatisTask;
import com.bralaren.cxc.domain.StatisMessage;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.StatisEntity;
import com.bralaren.cxc.entity.T_BASE_EMPLOYES;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.Share_PrefsUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.TopTitleBar;
import com.bralaren.cxc.view.wheelview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @ClassName: CourierStatisActivity
 * @Description: 速遞員統計
 */
public class CourierStatisActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code matched in onActivityResult to recognise the reply from the courier picker.
	 */
	private static final int REQUEST_CODE_COURIER = 0x199;
	private TextView tvScanman;
	private TextView tvSummaryOut;
	private TextView tvSummaryDone;
	private TextView tvCourier;
	private TextView tvDate;
	private Button btnSearch;
	private ListView mListView;
	//搜尋條件聲明
	private TimePickerView pvTime;//選擇時間
	/**
	 * Null until a courier is picked; while null the request carries no EMPCODE or EMP, so it is
	 * not narrowed to one courier.
	 */
	private CourierEntitiy courierEntitiy;
	//讓适配器里的数据可以动态的改变
	private List<StatisEntity> courierStaList = new ArrayList<StatisEntity>();
	private CourierStatisAdapter adapter;
	/**
	 * Built once from shared preferences in initScanman; its name is both shown on screen and sent
	 * as SCANRE.
	 */
	private T_BASE_EMPLOYES employee;
	//每次请求服务器时要拿到用户选择的日期，所以定义全局变量
	private String dateSelect;

	private TopTitleBar ttb_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_statis);
		initView();
	}

	private void initView() {
		initTitleView();

		tvScanman = (TextView) findViewById(R.id.tv_courier_statis_scanman);
		tvSummaryOut = (TextView) findViewById(R.id.tv_courier_statis_out);
		tvSummaryDone = (TextView) findViewById(R.id.tv_courier_statis_done);
		tvCourier = (TextView) findViewById(R.id.tv_courier_statis_courier);
		tvDate = (TextView) findViewById(R.id.tv_courier_statis_date);
		btnSearch = (Button) findViewById(R.id.btn_courier_statis_search);
		btnSearch.setOnClickListener(this);
		//設置點擊事件
		tvCourier.setOnClickListener(this);
		tvDate.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.list_courier_statis);
		//獲取掃描員信息
		initScanman();
		//初始化控件顯示
		initLocalData();
		adapter = new CourierStatisAdapter(this, courierStaList);
		mListView.setAdapter(adapter);
		// The first query runs before the date picker is built; dateSelect is still null then, so
		// it covers today.
		initNetData();
		initTimeWheel();	//初始化日期選擇器	
	}
	/**
	 *獲取掃描員信息
	 */
	private void initScanman() {
		// Each value is prefixed with an empty string so whatever Share_PrefsUtils.get returns
		// becomes a String; the default passed for a missing key is an empty string.
		employee = new T_BASE_EMPLOYES();
		employee
				.setE_ID("" + Share_PrefsUtils.get(this, "E_ID", ""));
		employee
				.setE_CODE("" + Share_PrefsUtils.get(this, "E_CODE", ""));
		employee
				.setE_NAME("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		employee.setE_PHONE(""
				+ Share_PrefsUtils.get(this, "E_PHONE", ""));
	}

	/**
	 * 初始化控件顯示
	 */
	private void initLocalData() {
		tvScanman.setText(String.format("掃描員:%s", employee.getE_NAME()));
		tvSummaryOut.setText(String.format("匯總出場:"));
		tvSummaryDone.setText(String.format("匯總完成:"));
		// Shows today's date, which matches the range the first query uses when no date has been
		// picked.
		tvDate.setText(String.format("日期:%s", AppUtils.getCurrentDate()));
		tvCourier.setText(String.format("速遞員:"));
	}
	/**
	 * 初始化表格形式的标题View
	 */
	private void initTitleView() {
		ttb_title = (TopTitleBar) findViewById(R.id.title_user_statis);
		ttb_title.setTopTitle("速遞員統計");
		ttb_title.setBackVisible(true);
		ttb_title.setOnTopBackListener(this);
	}
	//进入界面的时候进行网络请求
	private void initNetData() {
		// The request body is JSON of the form {"T_BUSS_BILLDETAIL":[{SCANRE, optional EMPCODE and
		// EMP, beginDate, endDate}],"BaseInfo":[{}]}.
		ScanStatisTask task = new ScanStatisTask(this);
		//1:创建map
		Map<String, List<Map<String, String>>> maparams = new HashMap<String, List<Map<String, String>>>();
		// 2 :创建一个list,内部放map
		 List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		 // 3：创建得到maper
		 //声明map,不声明上传数据比较麻烦    然后遍历上传数据   看实体
		 Map<String,String> map1=new HashMap<>();
		 // Stays empty; it only fills the BaseInfo list with a single empty map.
		 Map<String,String> map2 =new HashMap<>();
		// 4：添加数据
		map1.put("SCANRE", employee.getE_NAME());
		if (courierEntitiy!=null) {
			map1.put("EMPCODE", courierEntitiy.getEMPCODE());
			map1.put("EMP", courierEntitiy.getEMP());
		}
		// A picked date (yyyy-MM-dd from getTime) wins; otherwise today's date is used, and either
		// one is passed through getDayStart and getDayEnd to get the range bounds.
		if (dateSelect!=null&&!TextUtils.isEmpty(dateSelect)) {
			map1.put("beginDate", getDayStart(dateSelect));
			map1.put("endDate", getDayEnd(dateSelect));
		}else{
			map1.put("beginDate", getDayStart(AppUtils.getCurrentDate()));
			map1.put("endDate", getDayEnd(AppUtils.getCurrentDate()));
		}
		// 将list中添加数据
		list.add(map1);
		// 5:将map中添加数据  先声明list<Map<String,String>>
		maparams.put("T_BUSS_BILLDETAIL", list);
		
		 List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
		 //把需要多设置的写到list以下
		 list1.add(map2);
		 maparams.put("BaseInfo", list1);
		 
		 Logs.i(getClass(),new Gson().toJson(maparams));
		 //第一个参数是接口方法名
        task.execute("Get_ScanPDA", new Gson().toJson(maparams));
	}
	@Override
	public void back() {
	}

	@Override
	public void upload() {
		
	}
	@Override
	public void onPostExecuteCallBack(String result) {
		//将字符串转成javaBean
				StatisMessage statis_message = null;
				// A parse failure shows the toast here and leaves statis_message null, so the null
				// branch below shows the same toast again.
				try {
					statis_message = new Gson().fromJson(result, StatisMessage.class);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.show(CourierStatisActivity.this, "網絡連接失敗");
				}
				if (statis_message == null) {
					ToastUtils.show(CourierStatisActivity.this, "網絡連接失敗");
				} else {
					// Only the first entry of the error list decides the outcome: "200" means
					// success, and any other code shows that entry's message to the user.
					String errorCode = statis_message.getErrorList().get(0)
							.getErrorCode();
					if ("200".equals(errorCode)) {
						ToastUtils.show(CourierStatisActivity.this, "查詢成功");
						Logs.i(getClass(),
								statis_message.getT_BUSS_BILLDETAIL().toString());

						// 設置默認查詢結果
						defaultStatis(statis_message);
					} else {
						Logs.i(getClass(),
								statis_message.getErrorList().get(0).getErrorMsg());
						ToastUtils.show(CourierStatisActivity.this, statis_message
								.getErrorList().get(0).getErrorMsg());
					}
				}
	}

	@Override
	public void onClick(View v) {
		Intent intent ;
		// Date and courier clicks only change the filter; the list is refreshed only when the
		// search button calls initNetData.
		switch (v.getId()) {
		case R.id.tv_courier_statis_date:
			pvTime.show();	//點擊按鈕，彈出日期選擇器
			break;
		case R.id.tv_courier_statis_courier:
			intent = new Intent(this, SearchCourierActivity.class);
			startActivityForResult(intent, REQUEST_CODE_COURIER);
			break;
		case R.id.btn_courier_statis_search:
			//根据筛选条件进行查询
			initNetData();
			break;
		case R.id.iv_back:
			finish();
			break;
			
		default:
			break;
		}
	}
	//开启activity回来执行
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_COURIER:	//速遞員選擇事件返回
			if (resultCode==RESULT_OK) {
				// Kept until another courier is picked, so every later search stays filtered to
				// this courier.
				courierEntitiy = (CourierEntitiy) data.getSerializableExtra("CourierEntitiy");
				Logs.i(getClass(),courierEntitiy.toString());
				tvCourier.setText(String.format("速遞員:%s",courierEntitiy.getEMP()));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 設置默認查詢結果
	 */
	private void defaultStatis(StatisMessage statis_message) {
		// 清空一下
		courierStaList.clear();

		// clear() empties the list the adapter currently holds. The field is then pointed at the
		// reply's list, which is handed to the adapter before notifyDataSetChanged.
		courierStaList = statis_message.getT_BUSS_BILLDETAIL();
		Logs.i(getClass(), "对象转换后的结果:" + courierStaList.size());
		// 计算汇总出场和完成的数字
		long out = 0;
		long done = 0;
		// Sums the per-row OUTNUM and COMNUM values into longs. For example, rows with OUTNUM 3
		// and 5 and COMNUM 2 and 4 make the labels read 8 and 6.
		for (int i = 0; i < courierStaList.size(); i++) {
			StatisEntity ste = courierStaList.get(i);
			out += ste.getOUTNUM();
			done += ste.getCOMNUM();
		}
		Logs.i(getClass(), "出场数:" + out);
		Logs.i(getClass(), "完成数:" + done);
		tvSummaryOut.setText(String.format("匯總出場:%s", out));
		tvSummaryDone.setText(String.format("匯總完成:%s", done));

		adapter.setCourierStaList(courierStaList);
		adapter.notifyDataSetChanged();
	}
	
	private void initTimeWheel() {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		//控制時間範圍
		Calendar calendar = Calendar.getInstance();
		// Allows ten years before and ten years after the current year.
		pvTime.setRange(calendar.get(Calendar.YEAR)-10, calendar.get(Calendar.YEAR)+10);
		//控制時間
		pvTime.setTime(new Date());
		//是否循環顯示
		pvTime.setCyclic(false);
		//是否點擊屏幕進行隱藏
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			//选中事件
			@Override
			public void onTimeSelect(Date date) {
				// Only stores and shows the day; the new date takes effect on the next search.
				dateSelect = getTime(date);
				Logs.i(getClass(),dateSelect);
				tvDate.setText(String.format("日期:%s", dateSelect));
			}
		});
	}
	/**
	 * 将时间转换成字符串
	 * @param date
	 * @return
	 */
	public String getTime(Date date){
		//转换成这种格式:2015-10-10
		//创建一个SimpleDateFormat对象表示你想要的时间格式
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		//日期转化字符串
		return formatter.format(date);
	}
	/**
	 * Left empty; replies are parsed in the String overload above.
	 */
	@Override
	public void onPostExecuteCallBack(Message<?> message) {
	}


}
