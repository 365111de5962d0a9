/*
 * Shows exit records in the three-column item_save_info row: code, the BO_EMP employee and
 * CM_NAME. The list is held by reference, so the caller's changes appear after a refresh, and each
 * item id is its position.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class ExitInfoAdapter extends BaseAdapter {

	private Context context;
	private List<ExitEntity> exit_list;
	
	public ExitInfoAdapter(Context context, List<ExitEntity> exit_list) {
		this.context = context;
		this.exit_list = exit_list;
	}

	@Override
	public int getCount() {
		return exit_list.size();
	}

	@Override
	public Object getItem(int position) {
		return exit_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Only a null convertView is inflated, and a recycled row is rebound in full below.
			convertView = View.inflate(context, R.layout.item_save_info, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		
		// All three columns are written on every bind, so a reused row never keeps values from
		// another record.
		tv_itme_1.setText(exit_list.get(position).getBD_CODE());
		tv_itme_2.setText(exit_list.get(position).getBO_EMP());
		tv_itme_3.setText(exit_list.get(position).getCM_NAME());
		return convertView;
	}

}
