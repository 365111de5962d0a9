/*
 * Lets the user pick a courier from the local courier table and hands it back to the calling
 * screen. With the search box empty, the list fills 100 rows at a time, and pulling up loads the
 * next page. Any text in the box instead replaces the list with every row whose EMPCODE contains
 * that text. Each query runs on its own thread, and its rows are added on the UI thread to
 * courier_list, which the adapter shows. start_index and the current box text tie each result to
 * the state it was read for, so late results are dropped. A tapped row is returned with RESULT_OK,
 * and a scanned code is typed into the box, which starts a search.
 */
package com.bralaren.cxc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.bralaren.cxc.adapter.SearchCourierAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.CourierInfoDao;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.Logs;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.ClearEditText;
import com.bralaren.cxc.view.RefreshListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SearchCourierActivity extends BaseScanActivity implements
		TextWatcher {
	/** 更新速遞員信息 */
	protected static final int UPDATE_COURIER_INFO = 0;
	/** 没有更多的速递员信息 */
	protected static final int NO_MORE_COURIER_INFO = 1;
	/** 刷新 */
	protected static final int FIND_FINISH = 3;
	private TopTitleBar ttb_title;
	private ClearEditText et_courier;
	private RefreshListView lv_courier;
	private List<CourierEntitiy> courier_list;
	private SearchCourierAdapter adpater;
	private CourierInfoDao courierDao;
	private Thread initThread;
	/**
	 * Page count for 100-row pages, recomputed on every load. 250 rows give 250 / 100 + 1 = 3
	 * pages, 200 rows give exactly 2, and an empty table gives 0, so even the first load reports
	 * no more data.
	 */
	private int pager_count;
	private int totalCount;
	private String keyword;
	/**
	 * Built on the UI thread along with the activity, so messages that the worker threads send
	 * through it run on the UI thread, where the list view may be touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// 更新员工布局
				case UPDATE_COURIER_INFO:
					lv_courier.completeRefresh();
					adpater.notifyDataSetChanged();
					break;
				case NO_MORE_COURIER_INFO:
					// 没有更多的员工信息
					ToastUtils.show(SearchCourierActivity.this, "沒有更多數據");
					lv_courier.completeRefresh();
					break;
				case FIND_FINISH:
					// 刷新列表
					lv_courier.completeRefresh();
					adpater.notifyDataSetChanged();
					break;
				}
			} catch (Exception e) {
			}
		}
	};
	/**
	 * Index of the next page to read. Only the UI thread advances it, by one for each page
	 * actually added, and it goes back to 0 when the search box is emptied.
	 */
	private int start_index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_courier);
		// The views and adapter must exist before the listeners use them, and the first page is
		// loaded last, while the box is still empty.
		initViews();
		initListener();
		initData();
	}

	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		et_courier = (ClearEditText) findViewById(R.id.et_search_courier);
		lv_courier = (RefreshListView) findViewById(R.id.lv_serarch_courier);
		et_courier.requestFocus();
		courier_list = new ArrayList<CourierEntitiy>();
		adpater = new SearchCourierAdapter(this, courier_list);
	}

	private void initListener() {
		ttb_title.setTopTitle("速遞員");
		ttb_title.setBackVisible(true);
		ttb_title.setOnTopBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			lv_courier.setAdapter(adpater);
			lv_courier.setOnItemClickListener(itemListner);
			// 上拉加载
			lv_courier.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

				@Override
				public void onLoadingMore() {
					// A search shows every match at once, so only the full list pages.
					if (et_courier.getText().toString().trim().length() > 0)
						handler.sendEmptyMessage(NO_MORE_COURIER_INFO);
					else
						initData();
				}
			});
		} catch (Exception e) {
		}
		et_courier.addTextChangedListener(this);
	}

	/**
	 * 初始化員工信息
	 */
	private void initData() {
		if (courierDao == null)
			courierDao = new CourierInfoDao(SearchCourierActivity.this);
		// The page and text this load is for; its rows are added only while both still hold.
		final int page = start_index;
		final String text = et_courier.getText().toString().trim();
		initThread = new Thread() {

			@Override
			public void run() {
				// 从数据库读取数据,分次载入数据
				totalCount = courierDao.getTotalCount();
				// 计算分页数
				pager_count = (totalCount % 100 == 0) ? (totalCount / 100)
						: (totalCount / 100 + 1);
				// In a 250-row table, pages 0 to 2 pass this test, and a request for page 3 shows
				// the toast without running a query.
				if (page < pager_count) {
					// 执行的语句
					String sql = "select * from " + courierDao.getTableName()
							+ " limit 100  offset ?";
					// The offset is bound as a parameter, so page 2 reads from row offset 200.
					final List<CourierEntitiy> raw_list = courierDao.rawQuery(sql,
							new String[] { String.valueOf(page * 100) });
					runOnUiThread(new Runnable() {
						public void run() {
							// The page-0 load from onCreate and a quick pull-up can both read page
							// 0. Only the first to arrive moves start_index on, so the second adds
							// nothing and no rows appear twice.
							if (page == start_index && text.equals(et_courier.getText().toString().trim())) {
								courier_list.addAll(raw_list);
								start_index++;
							}
							// Handled at once, so the list view is told in the same step as the list changes.
							handler.handleMessage(handler.obtainMessage(UPDATE_COURIER_INFO));
						}
					});
				} else {
					// 没有更多的员工信息了
					handler.sendEmptyMessage(NO_MORE_COURIER_INFO);
				}
			}

		};
		initThread.start();
	}

	@Override
	public void afterTextChanged(Editable result) {
		// Non-blank text searches. Blank text starts paging again from page 0 with an empty list,
		// which is how the full list returns after a search.
		if (et_courier.getText().toString().trim().length() > 0) {
			// 輸入內容時進行查詢
			SerarchCourier();
		} else {
			start_index = 0;
			courier_list.clear();
			initData();
		}
	}

	private void SerarchCourier() {
		// 按输入的关键字查询
		keyword = et_courier.getText().toString().trim();
		final String searched = keyword;
		new Thread() {

			@Override
			public void run() {
				String sql = "select * from " + courierDao.getTableName()
						+ " where EMPCODE like ? ";
				final List<CourierEntitiy> rawQuery_list = courierDao.rawQuery(sql,
						new String[] { "%" + searched + "%".trim() });
				runOnUiThread(new Runnable() {
					public void run() {
						// Only the results for the text now entered are shown.
						if (searched.equals(et_courier.getText().toString().trim())) {
							courier_list.clear();
							courier_list.addAll(rawQuery_list);
						}
						handler.handleMessage(handler.obtainMessage(FIND_FINISH));
					}
				});
			}
		}.start();
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(initThread);
		super.onDestroy();
	}

	private android.widget.AdapterView.OnItemClickListener itemListner = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// The watcher is removed first, so writing the chosen name into the box neither starts
			// a search nor, for a blank name, clears the list before the row is read below.
			et_courier.removeTextChangedListener(SearchCourierActivity.this);
			et_courier.setText(courier_list.get(position).getEMP());
			CourierEntitiy courierEntitiy = courier_list.get(position);
			// The extra is put on the intent that started this screen, and that same intent is
			// returned as the result.
			Intent data = getIntent();
			data.putExtra("CourierEntitiy", courierEntitiy);
			setResult(RESULT_OK, data);
			Logs.i(getClass(), courierEntitiy.getEMPPHONE() + "");
			finish();
		}
	};

	/**
	 * These BaseScanActivity callbacks are left empty, so those events do nothing on this screen.
	 */
	@Override
	public void onPostExecuteCallBack(String result) {

	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {

	}

	@Override
	public void listenerBack() {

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
	public void scanComplete(String result) {
		// Setting the text fires afterTextChanged, so a scanned code runs the same search as
		// typing it.
		et_courier.setText(result.trim());
	}

	@Override
	protected void additionalRecordingBill() {

	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {

	}
}
