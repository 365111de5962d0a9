/*
 * Shows one scanner's scan counts for a single day, split by scan type. On creation it reads the
 * current employee from shared preferences and at once queries today's totals through
 * ScanStatisTask. The reply returns through onPostExecuteCallBack(String), and searchHandle copies
 * each type's count into one of six labels. Picking a date in the wheel only stores and displays
 * it, and the next press of the search button queries that day. initScanman must run before any
 * query, because the employee name is the main request parameter.
 */
package com.bralaren.cxc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.asynctask.ScanStatisTask;
import com.bralaren.cxc.domain.UserStatisMessage;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.T_BASE_EMPLOYES;
import com.bralaren.cxc.entity.UserStatisEntity;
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
 * @description:扫描人扫描日统计
 */
public class UserStatisActivity extends BaseActivity implements OnClickListener {

	private TopTitleBar ttb_title;
	// 收件
	private TextView tvCome;
	// 入场
	private TextView tvIn;
	// 出场
	private TextView tvOut;
	// 问题件
	private TextView tvProblem;
	// 完成
	private TextView tvDone;
	// 回单
	private TextView tvBack;
	// 日期
	private TextView tvDate;
	// 扫描员
	private TextView tvScanMan;
	// 查询按钮
	private Button btnSearch;
	// 扫描员
	private T_BASE_EMPLOYES employee;
	// 时间控件
	private TimePickerView pvTime;

	/**
	 * Stays null until a date is picked, then holds a "yyyy-MM-dd" string from getTime;
	 * initNetData treats null or empty as "use today".
	 */
	private String dateSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_statis);

		initTitleView();
		initView();

	}

	/**
	 * The order matters: initScanman must fill employee before the scanner label and the first
	 * query read it, while pvTime is needed only when the date label is tapped.
	 */
	private void initView() {
		tvCome = (TextView) findViewById(R.id.tv_user_statis_come);
		tvIn = (TextView) findViewById(R.id.tv_user_statis_in);
		tvOut = (TextView) findViewById(R.id.tv_user_statis_out);
		tvProblem = (TextView) findViewById(R.id.tv_user_statis_problem);
		tvDone = (TextView) findViewById(R.id.tv_user_statis_done);
		tvBack = (TextView) findViewById(R.id.tv_user_statis_back);
		tvDate = (TextView) findViewById(R.id.tv_user_statis_date);
		tvScanMan = (TextView) findViewById(R.id.tv_user_statis_scanman);
		btnSearch = (Button) findViewById(R.id.btn_user_statis_search);
		btnSearch.setOnClickListener(this);

		tvDate.setOnClickListener(this);

		initScanman();

		tvScanMan.setText(String.format("掃描員:%s", employee.getE_NAME()));
		tvDate.setText(String.format("日期:%s", AppUtils.getCurrentDate()));
		initNetData();

		initTimeWheel();
	}

	private void initTitleView() {
		ttb_title = (TopTitleBar) findViewById(R.id.title_user_statis);
		ttb_title.setTopTitle("掃描統計");
		ttb_title.setBackVisible(true);
		ttb_title.setOnTopBackListener(this);

	}

	/**
	 * Each field falls back to "" when the preference is absent, and the "" + prefix yields a
	 * String whatever type get returns.
	 */
	private void initScanman() {
		employee = new T_BASE_EMPLOYES();
		employee.setE_ID("" + Share_PrefsUtils.get(this, "E_ID", ""));
		employee.setE_CODE("" + Share_PrefsUtils.get(this, "E_CODE", ""));
		employee.setE_NAME("" + Share_PrefsUtils.get(this, "E_NAME", ""));
		employee.setE_PHONE("" + Share_PrefsUtils.get(this, "E_PHONE", ""));
	}

	@Override
	public void back() {

	}

	@Override
	public void upload() {

	}

	/**
	 * Builds a JSON body with two keys, each holding a one-element list: T_BUSS_BILLDETAIL holds
	 * the scanner name and the day's begin and end bounds, and BaseInfo holds an empty map, giving
	 * {"T_BUSS_BILLDETAIL":[{...}],"BaseInfo":[{}]} (HashMap may order the keys differently).
	 */
	private void initNetData() {
		ScanStatisTask task = new ScanStatisTask(UserStatisActivity.this);
		Map<String, List<Map<String, String>>> maparams = new HashMap<>();

		List<Map<String, String>> list = new ArrayList<>();
		Map<String, String> map1 = new HashMap<>();
		Map<String, String> map2 = new HashMap<>();
		map1.put("SCANRE", employee.getE_NAME());
		// Both bounds are derived from the same day string, the picked one or else today's, so the
		// query always spans a single day.
		if (dateSelect == null || TextUtils.isEmpty(dateSelect)) {
			map1.put("beginDate", getDayStart(AppUtils.getCurrentDate()));
			map1.put("endDate", getDayEnd(AppUtils.getCurrentDate()));
		} else {
			map1.put("beginDate", getDayStart(dateSelect));
			map1.put("endDate", getDayEnd(dateSelect));
		}

		list.add(map1);
		maparams.put("T_BUSS_BILLDETAIL", list);

		List<Map<String, String>> list1 = new ArrayList<>();
		list1.add(map2);
		maparams.put("BaseInfo", list1);

		Logs.i(getClass(), new Gson().toJson(maparams));

		// The task is given the service method name and the JSON body, and its String result
		// arrives in onPostExecuteCallBack.
		task.execute("Get_ScanSumPDA", new Gson().toJson(maparams));
	}

	/**
	 * Only the first entry of the reply's error list decides the outcome: code "200" fills the
	 * labels, and any other code shows that entry's message as a toast.
	 */
	@Override
	public void onPostExecuteCallBack(String result) {

		UserStatisMessage statis_message = null;
		try {
			statis_message = new Gson().fromJson(result, UserStatisMessage.class);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(UserStatisActivity.this, "網絡連接失敗");
		}
		if (statis_message == null) {
			ToastUtils.show(UserStatisActivity.this, "網絡連接失敗");
		} else {

			String errorCode = statis_message.getErrorList().get(0).getErrorCode();
			if ("200".equals(errorCode)) {
				ToastUtils.show(UserStatisActivity.this, "查詢成功");
				searchHandle(statis_message);
			} else {
				Logs.i(getClass(), statis_message.getErrorList().get(0).getErrorMsg());
				ToastUtils.show(UserStatisActivity.this, statis_message.getErrorList().get(0).getErrorMsg());
			}
		}
	}

	private void searchHandle(UserStatisMessage statis_message) {
		// This empty list is replaced on the next line by the list taken from the reply.
		List<UserStatisEntity> userStaList = new ArrayList();
		userStaList = statis_message.getT_BUSS_BILLDETAIL();
		Logs.i(getClass(), "对象转换后的结果:" + userStaList.size());

		// Rows are matched by their exact type label. Unknown labels are ignored. If a label
		// repeats, the last row wins. A label missing from the reply counts 0.
		tvCome.setText("0");
		tvIn.setText("0");
		tvOut.setText("0");
		tvProblem.setText("0");
		tvDone.setText("0");
		tvBack.setText("0");
		// The literal is on the left of equals, so a row with a null type matches no branch and is
		// skipped.
		for (int i = 0; i < userStaList.size(); i++) {
			UserStatisEntity ste = userStaList.get(i);
			if ("收件".equals(ste.getTYEP())) {
				tvCome.setText(String.valueOf(ste.getCOUNT()));
			} else if ("入场".equals(ste.getTYEP())) {
				tvIn.setText(String.valueOf(ste.getCOUNT()));
			} else if ("出场".equals(ste.getTYEP())) {
				tvOut.setText(String.valueOf(ste.getCOUNT()));
			} else if ("问题件".equals(ste.getTYEP())) {
				tvProblem.setText(String.valueOf(ste.getCOUNT()));
			} else if ("完成".equals(ste.getTYEP())) {
				tvDone.setText(String.valueOf(ste.getCOUNT()));
			} else if ("回单".equals(ste.getTYEP())) {
				tvBack.setText(String.valueOf(ste.getCOUNT()));
			}
		}
	}

	@Override
	public void onPostExecuteCallBack(Message<?> message) {

	}

	/**
	 * Handles the date label, the search button and iv_back, which the title bar reports because
	 * its back listener is this activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 选择日期
			case R.id.tv_user_statis_date:
				pvTime.show();
				break;
			case R.id.btn_user_statis_search:
				initNetData();
				break;
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}

	private void initTimeWheel() {
		// The range spans ten years either side of the current year (year Y gives Y-10 to Y+10),
		// and the wheels start at today and do not wrap around.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar calendar = Calendar.getInstance();
		pvTime.setRange(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);

		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {

				// Selecting a date does not start a query; it only sets dateSelect and the label
				// for the next search.
				dateSelect = getTime(date);
				Logs.i(getClass(), dateSelect);
				tvDate.setText(String.format("日期:%s", dateSelect));
			}
		});
	}

	/**
	 * Produces the zero-padded year-month-day form that initNetData passes to getDayStart and
	 * getDayEnd, creating a new formatter on each call.
	 */
	public String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

}
