/*
 * Lets the user pick a customer and returns it to the calling activity as the result. With at most
 * one non-space character typed, it shows customers from the local table a page of 100 at a time.
 * With two or more, it posts the text to a remote service and replaces the list with the customers
 * returned. Both paths do their work on a background thread, change customer_list (which the
 * adapter also holds) only on the main thread, and then notify the adapter through the handler. A
 * tap on a row ends the activity with the chosen entity.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.bralaren.cxc.adapter.SearchCustomerAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.CustomerDao;
import com.bralaren.cxc.domain.CustomerMessage;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.T_BASE_HKCUSTOMER;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.AppUtils;
import com.bralaren.cxc.utils.HttpClientUtils;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.StringUtils;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.ClearEditText;
import com.bralaren.cxc.view.RefreshListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 模糊搜索客户
 * 
 */
public class SearchCustomerActivity extends BaseScanActivity implements
		TextWatcher {

	/** 更新客户信息 */
	protected static final int UPDATE_CUSTOMER_INFO = 0;

	/** 已经没有更多客户信息 */
	protected static final int NO_MORE_CUSTOMER_INFO = 1;

	/** 网络请求结束 */
	protected static final int REQUEST_DATA_COMPLETE = 2;

	/** 自定标题 */
	private TopTitleBar ttb_title;

	/** 客户名称 */
	private ClearEditText et_customer;

	/** 客户列表 */
	private RefreshListView lv_customer;

	/** 客户资料数据库操作 */
	private CustomerDao customerDao;

	/** 客户资料适配器 */
	private SearchCustomerAdapter adpater;

	/** 客户类型 */
	private String CM_TYPE;
	/**
	 * 分页
	 */
	/** 总记录数 */
	private int totalCount;
	/** 总页数 */
	private int pager_count;
	/** 游标 */
	private int start_index = 0;
	/** 客户列表 */
	private List<CustomerEntity> customer_list;

	/** 查询条件 */
	private String serarchParams;

	/** 查询客户资料线程 */
	private Thread searchThread;
	/** 分页查询客户资料线程 */
	private Thread initThread;

	/**
	 * 用来更新UI
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Messages sent with sendEmptyMessage are delivered on the thread that created this
		// handler, here the main thread, while the runOnUiThread blocks call it directly.
		// REQUEST_DATA_COMPLETE leaves the refresh state alone because a search never starts from
		// a load-more.
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case UPDATE_CUSTOMER_INFO:
					// 完成刷新
					lv_customer.completeRefresh();
					// 通知数据适配器更新数据
					adpater.notifyDataSetChanged();
					break;
				case NO_MORE_CUSTOMER_INFO:
					ToastUtils.show(SearchCustomerActivity.this, "沒有更多數據");
					// 完成刷新
					lv_customer.completeRefresh();
					break;
				case REQUEST_DATA_COMPLETE:
					adpater.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (Exception e) {

			}
		}

	};

	/**
	 * initViews must run first, because it creates the list and adapter that initListener
	 * attaches; initData then loads page 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_customer);
		initViews();
		initListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		et_customer = (ClearEditText) findViewById(R.id.et_search_customer);
		lv_customer = (RefreshListView) findViewById(R.id.lv_serarch_customer);
		// 初始获取焦点
		et_customer.requestFocus();

		// The adapter keeps this same list, so later code clears and fills it in place, on the
		// main thread, rather than assigning a new one. When StringUtils.isStrEmpty reports
		// CM_TYPE empty, searchCustomer leaves the type out of the request.
		customer_list = new ArrayList<CustomerEntity>();
		// 初始化客户资料适配器
		adpater = new SearchCustomerAdapter(this, customer_list);
		// 客户类型
		CM_TYPE = getIntent().getStringExtra("CM_TYPE");
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		try {
			ttb_title.setTopTitle("客戶名稱");
			ttb_title.setBackVisible(true);
			ttb_title.setOnTopBackListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 返回
					SearchCustomerActivity.this.finish();
				}
			});
			lv_customer.setAdapter(adpater);
			lv_customer.setOnItemClickListener(itemListner);
			lv_customer.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

				// Each load-more appends the next page of 100 rows from the local table. A search
				// shows every match at once, so only the full list pages.
				@Override
				public void onLoadingMore() {
					// 加载更多
					if (et_customer.getText().toString().trim().length() > 1) {
						handler.sendEmptyMessage(NO_MORE_CUSTOMER_INFO);
					} else {
						initData();
					}
				}
			});
			// Added last, so every later edit, including the setText in scanComplete, reaches
			// afterTextChanged.
			et_customer.addTextChangedListener(this);
		} catch (Exception e) {

		}
	}

	/**
	 * 分页获取数据
	 */
	private void initData() {
		// initThread queries off the main thread and hands the rows to the main thread, which adds
		// them only while the page and text this load is for still hold.
		if (customerDao == null) {
			customerDao = new CustomerDao(this);
		}
		// Page and text are captured now so the main-thread step can tell whether the list was
		// reset or another load finished first. If two load-mores both start for page 1, the first
		// to finish moves start_index to 2, and the second then adds nothing.
		final int page = start_index;
		final String text = et_customer.getText().toString().trim();
		// 获取数据线程
		initThread = new Thread() {
			@Override
			public void run() {
				// The page count rounds up: 250 rows give 250 % 100 = 50, so 250 / 100 + 1 = 3
				// pages. 200 rows give exactly 2, and an empty table gives 0, so even the first
				// load only shows the no-more toast.
				totalCount = customerDao.getTotalCount();
				pager_count = totalCount % 100 == 0 ? totalCount / 100
						: totalCount / 100 + 1;

				// Queries run for pages 0 through pager_count - 1. Once start_index reaches
				// pager_count, each request only shows the no-more toast.
				if (page < pager_count) {
					String sql = "select * from " + customerDao.getTableName()
							+ " limit 100  offset ?";
					// The offset is page * 100, so page 2 reads rows 200 to 299.
					final List<CustomerEntity> raw_list = customerDao
							.rawQuery(
									sql,
									new String[] { String
											.valueOf(page * 100) });
					runOnUiThread(new Runnable() {
						public void run() {
							// Pages are appended. Going back to the first page clears customer_list.
							if (page == start_index && text.equals(et_customer.getText().toString().trim())) {
								customer_list.addAll(raw_list);
								// start_index moves only when a page is accepted, so a dropped
								// page is requested again on the next load-more.
								start_index++;
							}
							// Handled at once, so the list view is told in the same step as the list changes.
							handler.handleMessage(handler.obtainMessage(UPDATE_CUSTOMER_INFO));
						}
					});
				} else {
					// Posted rather than handled directly, because this branch still runs on the
					// background thread.
					handler.sendEmptyMessage(NO_MORE_CUSTOMER_INFO);
				}
			}
		};
		// 更新数据
		initThread.start();
	}

	/**
	 * 点击条目
	 */
	private AdapterView.OnItemClickListener itemListner = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// The watcher comes off first so that showing the chosen name does not start a search
			// or reload while the activity closes.
			et_customer.removeTextChangedListener(SearchCustomerActivity.this);
			et_customer.setText(customer_list.get(position).getCM_NAME());
			// The result reuses the intent that started this activity, so the caller's extras come
			// back along with the chosen CustomerEntity.
			Intent data = SearchCustomerActivity.this.getIntent();
			CustomerEntity customerEntity = customer_list.get(position);
			data.putExtra("CustomerEntity", customerEntity);
			// 设置返回码
			SearchCustomerActivity.this.setResult(Activity.RESULT_OK, data);
			SearchCustomerActivity.this.finish();
		}
	};

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * The cut-off is two characters after trimming: "A" reloads the full list from page 0, while
	 * "AB" queries the server. Resetting start_index before initData lets that load's page 0 pass
	 * its check.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		// 搜索关键字的长度大于1
		if (et_customer.getText().toString().trim().length() > 1) {
			searchCustomer();
		} else {
			// 从头开始查询
			start_index = 0;
			customer_list.clear();
			// 加载默认数据
			initData();
		}

	}

	/**
	 * 查询客户信息
	 */
	private void searchCustomer() {
		// Gson.toJson quotes and escapes the typed text, so "AB" gives
		// {"T_BASE_HKCUSTOMER":[{"CM_CODE":"AB"}],"BaseInfo":[{}]}. With a type, CM_TYPE is added
		// between quotes exactly as it came from the intent.
		if (StringUtils.isStrEmpty(CM_TYPE)) {
			serarchParams = "{" + "\"T_BASE_HKCUSTOMER\":[{" + "\"CM_CODE\":"
					+ new Gson().toJson(et_customer.getText().toString().trim())
					+ "}]," + "\"BaseInfo\":[{}]" + "}";
		} else {
			serarchParams = "{" + "\"T_BASE_HKCUSTOMER\":[{" + "\"CM_CODE\":"
					+ new Gson().toJson(et_customer.getText().toString().trim()) + ","
					+ "\"CM_TYPE\":" + "\"" + CM_TYPE + "\"" + "}],"
					+ "\"BaseInfo\":[{}]" + "}";
		}
		// A reply for "AB" that arrives after the user has typed "ABC" fails the comparison with
		// this captured text and is not shown.
		final String searched = et_customer.getText().toString().trim();
		searchThread = new Thread() {
			public void run() {
				String result = HttpClientUtils
						.sendPost("http://203.0.113.10:8898/CXCAPP/Get_Hkcustomer", serarchParams);
				Logs.i(getClass(), "查询的结果为：" + result);
				String errorCode = AppUtils.getErrorCode(result);
				Gson gson = new Gson();
				CustomerMessage customer_messager = gson.fromJson(result,
						CustomerMessage.class);
				// A body that parses to null ends the thread with the list unchanged.
				if (customer_messager == null) {
					return;
				}
				// Only code "200" touches the list; any other code is logged and the current rows
				// stay. A "200" reply with no customers still clears the list, so no rows show.
				if ("200".equals(errorCode)) {
					List<T_BASE_HKCUSTOMER> customerList = customer_messager
							.getT_BASE_HKCUSTOMER();
					// The customers found take customer_list's place on the main thread, and only
					// while the text searched is still the one entered.
					final List<CustomerEntity> found_list = new ArrayList<CustomerEntity>();
					if (customerList.size() > 0) {
						for (int i = 0; i < customerList.size(); i++) {
							// Only code, id, name and type are copied from each server record.
							CustomerEntity customerEntity = new CustomerEntity();
							customerEntity.setCM_CODE(customerList.get(i)
									.getCM_CODE());
							customerEntity.setCM_ID(customerList.get(i)
									.getCM_ID());
							customerEntity.setCM_NAME(customerList.get(i)
									.getCM_NAME());
							customerEntity.setCM_TYPE(customerList.get(i)
									.getCM_TYPE());
							found_list.add(customerEntity);
						}
					}
					runOnUiThread(new Runnable() {
						public void run() {
							if (searched.equals(et_customer.getText().toString().trim())) {
								// 删除以前的所有数据
								customer_list.clear();
								customer_list.addAll(found_list);
							}
							handler.handleMessage(handler.obtainMessage(REQUEST_DATA_COMPLETE));
						}
					});
				} else {
					Logs.i(getClass(), AppUtils.getErrorMessage(result));
				}
			};
		};
		searchThread.start();
	}

	@Override
	protected void onDestroy() {
		// 移除未执行的任务
		handler.removeCallbacks(initThread);
		handler.removeCallbacks(searchThread);
		super.onDestroy();
	}

	/**
	 * This hook and the other BaseScanActivity overrides below, except scanComplete, have empty
	 * bodies, so those events have no effect on this screen.
	 */
	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {

	}

	@Override
	public void listenerBack() {

	}

	@Override
	public void scanComplete(String result) {
		// Setting the text fires afterTextChanged, so a scanned code of two or more characters is
		// searched on the server at once.
		et_customer.setText(result.trim());
	}

	@Override
	public void listenerEnter() {

	}

	@Override
	public void back() {

	}

	@Override
	public void upload() {

	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {

	}

	@Override
	public void onPostExecuteCallBack(String result) {

	}

	@Override
	protected void additionalRecordingBill() {

	}

}
