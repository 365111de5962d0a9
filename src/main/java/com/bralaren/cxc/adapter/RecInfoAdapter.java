/*
 * Backs a list with a caller-owned list of AddResseescanEntity records, filling each
 * item_save_info row with the record's AS_CODE, AS_EMP and CM_NAME in that order. getView reuses
 * the recycled row when one is passed and gets its three TextViews through SimpleViewHolder, which
 * caches them in the row's tag.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

/**
 * 收件扫描记录列表:单号、速递员、客户
 */
public class RecInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and not copied, so the owner must keep it non-null and call
	 * notifyDataSetChanged after changing it.
	 */
	private List<AddResseescanEntity> rec_list;
	
	public RecInfoAdapter(Context context, List<AddResseescanEntity> rec_list) {
		this.context = context;
		this.rec_list = rec_list;
	}

	@Override
	public int getCount() {
		return rec_list.size();
	}

	@Override
	public Object getItem(int position) {
		return rec_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_save_info, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		
		tv_itme_1.setText(rec_list.get(position).getAS_CODE());
		tv_itme_2.setText(rec_list.get(position).getAS_EMP());
		tv_itme_3.setText(rec_list.get(position).getCM_NAME());
		return convertView;
	}

}
