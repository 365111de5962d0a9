/*
 * Shows entry records in the three-column item_save_info row: code, the BI_EMP employee and
 * CM_NAME. It matches EnterInfoAdapter except for the third column, which here is CM_NAME instead
 * of weight. The list is held by reference and ids are positions.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class TimelyEnterAdapter extends BaseAdapter {

	private Context context;
	private List<EnterEntity> enter_list;
	
	public TimelyEnterAdapter(Context context, List<EnterEntity> enter_list) {
		this.context = context;
		this.enter_list = enter_list;
	}

	@Override
	public int getCount() {
		return enter_list.size();
	}

	@Override
	public Object getItem(int position) {
		return enter_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Only a null convertView is inflated, and recycled rows are fully rebound below.
			convertView = View.inflate(context, R.layout.item_save_info, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		
		// All three columns are set each time, so no text stays from an earlier record.
		tv_itme_1.setText(enter_list.get(position).getBD_CODE());
		tv_itme_2.setText(enter_list.get(position).getBI_EMP());
		tv_itme_3.setText(enter_list.get(position).getCM_NAME());
		return convertView;
	}

}
