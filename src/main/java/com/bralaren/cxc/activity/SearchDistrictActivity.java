/*
 * Lets the user pick a district and returns it to the calling activity. With an empty box, it
 * lists districts from the local table a page of 100 at a time, adding a page on each load-more.
 * With any non-space text, it queries the same table for codes containing that text and replaces
 * the list with the matches. Queries run on background threads, while district_list, which the
 * adapter also holds, changes only on the main thread before the handler notifies the adapter.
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

import com.bralaren.cxc.adapter.SearchDistrictAdapter;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.dao.HkdistrictDao;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.utils.ToastUtils;
import com.bralaren.cxc.view.ClearEditText;
import com.bralaren.cxc.view.RefreshListView;
import com.bralaren.cxc.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 查询乡镇信息
 * 
 */
public class SearchDistrictActivity extends BaseScanActivity implements
		TextWatcher {

	/** 更新乡镇信息 */
	protected static final int UPDATE_DISTRICT_INFO = 0;

	/** 已经没有更多乡镇信息 */
	protected static final int NO_MORE_DISTRICT_INFO = 1;

	/** 网络请求结束 */
	protected static final int REQUEST_DATA_COMPLETE = 2;
	
	/**
	 * 局部查询成功
	 */
	protected static final int FIND_FINISH = 3;

	/** 自定标题 */
	private TopTitleBar ttb_title;

	/** 乡镇名称 */
	private ClearEditText et_district;

	/** 乡镇列表 */
	private RefreshListView lv_district;
	/**
	 * 乡镇资料 数据库操作
	 */
	private HkdistrictDao districtDao;

	/**
	 * 乡镇资料适配器
	 */
	private SearchDistrictAdapter adpater;

	/**
	 * 分页
	 */
	/** 总记录数 */
	private int totalCount;
	/** 总页数 */
	private int pager_count;
	/** 游标 */
	private int start_index = 0;
	/** 乡镇列表 */
	private List<Hkdistrict> district_list;

	/**
	 * 分页查询乡镇资料线程
	 */
	private Thread initThread;

	/**
	 * 用来更新UI
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Messages from sendEmptyMessage arrive on the main thread, where this handler was
		// created; the runOnUiThread blocks call it directly. FIND_FINISH ends a search the same
		// way a loaded page ends.
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case UPDATE_DISTRICT_INFO:
					// 完成刷新
					lv_district.completeRefresh();
					// 通知数据适配器更新数据
					adpater.notifyDataSetChanged();
					break;
				case NO_MORE_DISTRICT_INFO:
					ToastUtils.show(SearchDistrictActivity.this, "沒有更多數據");
					// 完成刷新
					lv_district.completeRefresh();
					break;
				case REQUEST_DATA_COMPLETE:
					adpater.notifyDataSetChanged();
					break;
				case FIND_FINISH:
					// 完成刷新
					lv_district.completeRefresh();
					// 通知数据适配器更新数据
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
	 * 模糊查询关键字
	 */
	private String keyword;

	/**
	 * initViews creates the list and adapter that initListener attaches. initData here also
	 * creates districtDao, which the search thread relies on being set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_district);
		initViews();
		initListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		et_district = (ClearEditText) findViewById(R.id.et_search_district);
		lv_district = (RefreshListView) findViewById(R.id.lv_serarch_district);
		// 初始获取焦点
		et_district.requestFocus();

		// 乡镇列表初始化
		district_list = new ArrayList<Hkdistrict>();
		// 初始化乡镇资料适配器
		adpater = new SearchDistrictAdapter(this, district_list);
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		try {
			ttb_title.setTopTitle("選擇細區");
			ttb_title.setBackVisible(true);
			ttb_title.setOnTopBackListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 返回
					SearchDistrictActivity.this.finish();
				}
			});
			lv_district.setAdapter(adpater);
			lv_district.setOnItemClickListener(itemListner);
			lv_district.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

				@Override
				public void onLoadingMore() {
					// 加载更多
					// A search shows every match at once, so only the full list pages.
					if (et_district.getText().toString().trim().length() > 0) {
						handler.sendEmptyMessage(NO_MORE_DISTRICT_INFO);
					} else {
						initData();
					}
				}
			});
			// Added last, so every later edit, including the setText in scanComplete, reaches
			// afterTextChanged.
			et_district.addTextChangedListener(this);
		} catch (Exception e) {

		}
	}

	/**
	 * 分页获取数据
	 */
	private void initData() {
		// initThread queries off the main thread and hands the rows to the main thread, which adds
		// them only while the page and text this load is for still hold.
		if (districtDao == null) {
			districtDao = new HkdistrictDao(this);
		}
		// Captured for the main-thread check: a load whose page no longer equals start_index, or
		// whose text has since changed, adds nothing. This way two overlapping load-mores cannot
		// both append page 1.
		final int page = start_index;
		final String text = et_district.getText().toString().trim();
		// 获取数据线程
		initThread = new Thread() {
			@Override
			public void run() {
				// The page count rounds up: 101 rows give 101 % 100 = 1, so 2 pages. 100 rows give
				// 1, and an empty table gives 0.
				totalCount = districtDao.getTotalCount();
				pager_count = totalCount % 100 == 0 ? totalCount / 100
						: totalCount / 100 + 1;

				// Pages 0 through pager_count - 1 are queried. Later requests only show the no-more
				// toast.
				if (page < pager_count) {
					String sql = "select * from " + districtDao.getTableName()
							+ " limit 100  offset ?";
					// The offset is page * 100, so page 1 reads rows 100 to 199.
					final List<Hkdistrict> raw_list = districtDao.rawQuery(sql,
							new String[] { String.valueOf(page * 100) });
					runOnUiThread(new Runnable() {
						public void run() {
							if (page == start_index && text.equals(et_district.getText().toString().trim())) {
								district_list.addAll(raw_list);
								// start_index moves only for an accepted page, so a dropped page
								// is requested again on the next load-more.
								start_index++;
							}
							// Handled at once, so the list view is told in the same step as the list changes.
							handler.handleMessage(handler.obtainMessage(UPDATE_DISTRICT_INFO));
						}
					});
				} else {
					// Posted, since this branch runs on the background thread and the toast must
					// be shown from the main thread.
					handler.sendEmptyMessage(NO_MORE_DISTRICT_INFO);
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
			// Removing the watcher keeps the setText below from starting a search as the activity
			// closes. The launching intent is reused as the result, so the caller's extras come
			// back with "DistrictEntity".
			et_district.removeTextChangedListener(SearchDistrictActivity.this);
			et_district.setText(district_list.get(position).getHD_NAME());
			Intent data = SearchDistrictActivity.this.getIntent();
			Hkdistrict districtEntity = district_list.get(position);
			data.putExtra("DistrictEntity", districtEntity);
			// 设置返回码
			SearchDistrictActivity.this.setResult(Activity.RESULT_OK, data);
			SearchDistrictActivity.this.finish();
		}
	};

	/**
	 * This hook and the other BaseScanActivity overrides here, except scanComplete, have empty
	 * bodies, so those events have no effect on this screen.
	 */
	@Override
	public void back() {
		
	}

	@Override
	public void upload() {
	}

	@Override
	public void onPostExecuteCallBack(String result) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 搜索关键字不为空
		if (et_district.getText().toString().trim().length() > 0) {
			SerarchDistrict();
		} else {
			// 从头开始查询
			start_index = 0;
			district_list.clear();
			// 加载默认数据
			initData();
		}
	}

	/**
	 * 模糊查询细区
	 */
	private void SerarchDistrict() {
		// keyword keeps the last searched text; the local copy is what the thread and the stale
		// check use.
		keyword = et_district.getText().toString().trim();
		final String searched = keyword;
		new Thread() {
			public void run() {
				// The text is bound as a parameter wrapped in % signs, so typing "12" matches
				// every HD_CODE that contains 12 anywhere. All matches come back at once, with no
				// page limit.
				String sql = "select * from " + districtDao.getTableName()
						+ " where HD_CODE like ? ";
				final List<Hkdistrict> rawQuery_list = districtDao.rawQuery(sql,
						new String[] { "%" + searched + "%".trim() });
				runOnUiThread(new Runnable() {
					public void run() {
						// Only the results for the text now entered are shown.
						if (searched.equals(et_district.getText().toString().trim())) {
							// 删除之前查询到的结果
							district_list.clear();
							// 查询出的结果加入到集合当中
							district_list.addAll(rawQuery_list);
						}
						// 通知更新界面
						handler.handleMessage(handler.obtainMessage(FIND_FINISH));
					}
				});
			};
		}.start();
	}

	@Override
	public void scanComplete(String result) {
		// Setting the text fires afterTextChanged, so a scanned code is searched at once, and an
		// empty one reloads the full list.
		et_district.setText(result.trim());
	}

	@Override
	protected void getBillDetial(T_BUSS_BILLDETAIL billdetail) {
	
	}

	@Override
	public void listenerBack() {
		
	}

	@Override
	public void listenerEnter() {
		
	}

	@Override
	protected void additionalRecordingBill() {
		
	}

	@Override
	public void onPostExecuteCallBack(com.bralaren.cxc.entity.Message<?> message) {
		
	}
}
