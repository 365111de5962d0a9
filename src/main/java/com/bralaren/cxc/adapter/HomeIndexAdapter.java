/*
 * Builds a fixed home menu of twelve entries, each an icon and a label from two parallel arrays
 * filled in an instance initializer. A position indexes both arrays, and getItem returns the
 * label, so a click handler can tell entries apart by position.
 */
package com.bralaren.cxc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.utils.SimpleViewHolder;

public class HomeIndexAdapter extends BaseAdapter {

	/**
	 * Index-aligned with itme_name, and several entries share an icon.
	 */
	private int[] item_img;
	private String[] itme_name;
	private Activity activity;
	
	{
	// The instance initializer runs before the constructor body, so both arrays are set before any
	// adapter call.
	item_img = new int[]{
			R.drawable.home_item_finish,R.drawable.home_item_finish,R.drawable.home_item_defeat,R.drawable.home_item_out,
			R.drawable.home_item_problem,R.drawable.home_item_consignee,R.drawable.home_item_consignee,
			R.drawable.home_item_statis,R.drawable.home_item_statis,R.drawable.home_item_finish,
			R.drawable.home_item_finish,R.drawable.home_item_finish};
	
	// getCount uses this length, so item_img needs at least as many entries. Both hold twelve now,
	// so adding a label means adding an icon at the same index.
	itme_name = new String[]{
			"收件掃描","掃描版入場","及時版入場","出場","问题件掃描","完成件掃描","回件掃描",
			"掃描統計","速遞員統計","運單查詢","签收","影像上傳"
	};
	}
	
	public HomeIndexAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return itme_name.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label text, not an entity.
		return itme_name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.item_home_index, null);
		}
		ImageView iv_img = SimpleViewHolder.get(convertView, R.id.item_index_img);
		TextView tv_name = SimpleViewHolder.get(convertView, R.id.item_index_name);
		// For example, position 8 shows home_item_statis with 速遞員統計.
		iv_img.setImageResource(item_img[position]);
		tv_name.setText(itme_name[position]);
		
		return convertView;
	}
	

}
