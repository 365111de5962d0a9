/*
 * Home shell with two tabs. The index and personal-centre fragments share the fl_home container;
 * switchContent adds each one on first use and afterwards only hides and shows them, so both
 * instances stay alive. setSelect updates the title and button highlight and is paired with
 * switchContent on each tab change. The back key asks for confirmation and then returns to
 * LoginActivity. ErrorZTD is registered in onCreate and unregistered in onDestroy.
 */
package com.bralaren.cxc.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.sijiyiju.errorztd.ErrorZTD;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.Message;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;
import com.bralaren.cxc.fragment.IndexFragment;
import com.bralaren.cxc.fragment.PersionFragment;
import com.bralaren.cxc.view.TopTitleBar;

/**
 *
 * @ClassName: HomeActivity
 * @Description: 首頁顯示界面
 */
public class HomeActivity extends BaseScanActivity implements View.OnClickListener {

	private TopTitleBar ttb_title;
	private Button btn_index;	//首頁
	private Button btn_persion;	//個人中心

	private IndexFragment indexFragment;	//設置首頁
	private PersionFragment persionFragment;	//個人中心
	private FragmentManager fragmentManager;	//碎片管理
	/**
	 * Tracks the fragment on screen. It is null until the first switchContent call, which
	 * therefore only adds and does not hide.
	 */
	private Fragment fragment;	//当前显示的碎片
	long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initViews();
		initListener();
		ErrorZTD.getErrorZTD().register(this);
	}


	/**
	 * 初始化View
	 */
	private void initViews() {
		ttb_title = (TopTitleBar) findViewById(R.id.ttb_title);
		btn_index = (Button) findViewById(R.id.btn_home_index);
		btn_persion = (Button) findViewById(R.id.btn_home_persion);

		// 界面管理器
		fragmentManager = getFragmentManager();
		//实例化Fragmen
		indexFragment = new IndexFragment(this);
		//设置首页标题和按钮选中状态
		setSelect(0);
		//设置首頁为显示
		switchContent(indexFragment);
	}

	/**
	 * 初始化事件
	 */
	private void initListener() {
		btn_index.setOnClickListener(this);
		btn_persion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home_index:
			// The index fragment is normally built in initViews, while the personal fragment is
			// created on its first tap.
			if (indexFragment == null) {
				indexFragment = new IndexFragment(this);
			}
			setSelect(0);
			switchContent(indexFragment);
			break;
		case R.id.btn_home_persion:
			if (persionFragment == null) {
				persionFragment = new PersionFragment(this);
			}
			setSelect(1);
			switchContent(persionFragment);
			break;
		}
	}

	/**
	 * 退出操作
	 */
	private void logout() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	//切换展示哪个Fragment
	public void switchContent(Fragment to) {
		//目标Fragment与当前显示的不同时才切换
		if (fragment != to) {
			//开启事务
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// A fragment that is already added is only shown again; hiding the current one first
			// keeps two fragments from overlapping in fl_home.
			if (!to.isAdded()) {
				if (fragment == null) {
					//添加哪个碎片Fragment
					transaction.add(R.id.fl_home, to).commit();
				} else {
					//隐藏当前碎片，并添加另外Fragment
					transaction.hide(fragment).add(R.id.fl_home, to).commit();
				}
			} else {
				//隐藏当前碎片，显示已添加的Fragment
				transaction.hide(fragment).show(to).commit();
			}
			// Updated after every commit so the next switch hides the right fragment.
			fragment = to;
		}
	}

	/**
	 * 设置选中状态
	 *
	 * @param index
	 */
	public void setSelect(int index) {
		switch (index) {
		case 0://系统首页
			ttb_title.setTopTitle("首頁");
			btn_index.setSelected(true);
			btn_persion.setSelected(false);
			break;
		case 1://个人中心
			ttb_title.setTopTitle("個人中心");
			btn_index.setSelected(false);
			btn_persion.setSelected(true);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returning true consumes the back press, so the activity stays open unless the dialog's 是
		// button calls logout.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出");
			builder.setMessage("是否退出到登錄界面？");
			builder.setNegativeButton("否", null);
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					logout();
				}
			});
			builder.show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}


	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the register call in onCreate.
		ErrorZTD.getErrorZTD().unregister();
		super.onDestroy();
	}


	/**
	 * These hooks from BaseScanActivity are left empty on this screen.
	 */
	@Override
	public void scanComplete(String result) {
	}

	@Override
	protected void additionalRecordingBill() {
		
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
	public void back() {
		
	}


	@Override
	public void upload() {
		
	}


	@Override
	public void onPostExecuteCallBack(String result) {
		
	}


	@Override
	public void onPostExecuteCallBack(Message<?> message) {
		
	}
}
