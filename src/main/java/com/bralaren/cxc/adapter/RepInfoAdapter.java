/*
 * Backs a list with a caller-owned list of ReplyScanEntity records, writing each record's BD_CODE,
 * BS_INEMP and CM_NAME into the three TextViews of an item_save_info row. Rows are inflated only
 * when no recycled view is passed, and SimpleViewHolder keeps the looked-up TextViews in the row's
 * tag.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.ReplyScanEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

/**
 * 回单扫描记录列表:单号、入库人员、客户
 */
public class RepInfoAdapter extends BaseAdapter {

	private Context context;
	private List<ReplyScanEntity> rep_list;
	
	public RepInfoAdapter(Context context, List<ReplyScanEntity> rep_list) {
		this.context = context;
		this.rep_list = rep_list;
	}

	@Override
	public int getCount() {
		return rep_list.size();
	}

	@Override
	public Object getItem(int position) {
		return rep_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// With a null parent the layout root's own layout params are not applied, so the
			// ListView supplies default ones.
			convertView = View.inflate(context, R.layout.item_save_info, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		
		// position comes from the ListView and is below getCount(), so these lookups stay in range
		// while the list matches what the adapter last reported.
		tv_itme_1.setText(rep_list.get(position).getBD_CODE());
		tv_itme_2.setText(rep_list.get(position).getBS_INEMP());
		tv_itme_3.setText(rep_list.get(position).getCM_NAME());
		return convertView;
	}

}
