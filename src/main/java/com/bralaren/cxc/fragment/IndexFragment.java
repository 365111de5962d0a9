/*
 * Shows a grid of home-screen entries from HomeIndexAdapter and opens the activity tied to the
 * tapped grid position. onCreateView inflates the layout, looks up the grid, and only then
 * attaches the adapter and the click listener. The fragment itself is the grid's click listener.
 */
package com.bralaren.cxc.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bralaren.cxc.activity.CourierStatisActivity;
import com.bralaren.cxc.activity.ExitActivity;
import com.bralaren.cxc.activity.FinishScanActivity;
import com.bralaren.cxc.activity.OrderQueryActivity;
import com.bralaren.cxc.activity.ProblemScanActivity;
import com.bralaren.cxc.activity.RecActivity;
import com.bralaren.cxc.activity.ReplyScanActivity;
import com.bralaren.cxc.activity.ScanEnterActivity;
import com.bralaren.cxc.activity.SignRecActivity;
import com.bralaren.cxc.activity.TimelyEnterActivity;
import com.bralaren.cxc.activity.UserStatisActivity;
import com.bralaren.cxc.activity.YingXiangShangChuanActivity;
import com.bralaren.cxc.adapter.HomeIndexAdapter;
import com.bralaren.cxc.app.R;

public class IndexFragment extends Fragment implements AdapterView.OnItemClickListener{

	private View rootView;
	private HomeIndexAdapter adapter;
	/**
	 * Set by the second constructor, but onCreateView always overwrites it with getActivity().
	 * Every use after the view exists therefore refers to the attached host.
	 */
	private Activity activity;
	private GridView gv_index;

	public IndexFragment() {
		super();
	}

	public IndexFragment(Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Taking the host here covers the no-argument constructor, which is the one the framework
		// calls when it recreates a fragment.
		activity = getActivity();
		rootView = inflater.inflate(R.layout.fragment_index, container,false);
		initViews();
		initData();
		return rootView;
	}

	private void initViews() {
		gv_index = (GridView) rootView.findViewById(R.id.gv_home_index);
	}
	
	/**
	 * Must run after initViews, because it uses gv_index, which that method fills.
	 */
	private void initData() {
		adapter = new HomeIndexAdapter(activity);
		gv_index.setAdapter(adapter);
		gv_index.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Each case must match the adapter's entry order. For example, a tap on the tenth cell
		// arrives as position 9 and opens OrderQueryActivity.
		switch (position) {
		case 0:// 收件录入
			intent.setClass(activity, RecActivity.class);
			break;
		case 1:// 扫描入站
			intent.setClass(activity, ScanEnterActivity.class);
			break;
		case 2:// 及时入站
			intent.setClass(activity, TimelyEnterActivity.class);
			break;
		case 3:// 扫件出站
			intent.setClass(activity, ExitActivity.class);
			break;
		case 4:// 问题入站
			intent.setClass(activity, ProblemScanActivity.class);
			break;
		case 5:// 完件入站
			intent.setClass(activity, FinishScanActivity.class);
			break;
		case 6:// 配送回复
			intent.setClass(activity, ReplyScanActivity.class);
			break;
		case 7:// 网点统计
			intent.setClass(activity, UserStatisActivity.class);
			break;
		case 8:// 快递员统计
			intent.setClass(activity, CourierStatisActivity.class);
			break;
		case 9:// 运单查询
			intent.setClass(activity, OrderQueryActivity.class);
			break;
		case 10:// 客户签收
			intent.setClass(activity, SignRecActivity.class);
			break;
		case 11:// 影像上传
			intent.setClass(activity, YingXiangShangChuanActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

}
