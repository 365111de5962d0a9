/*
 * Shows finished records in the four-column finish_item row: code, employee, a yes/no flag and the
 * CS_PURPRICE value. Rows are inflated once and then rebound, the list is held by reference, and
 * getItemId returns the position.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.FinishEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class FinishInfoAdapter extends BaseAdapter {

	private Context context;
	private List<FinishEntity> finish_list;

	public FinishInfoAdapter(Context context, List<FinishEntity> finish_list) {
		this.context = context;
		this.finish_list = finish_list;
	}

	@Override
	public int getCount() {
		return finish_list.size();
	}

	@Override
	public Object getItem(int position) {
		return finish_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Uses finish_item, not the three-column item_save_info, because this row needs a
			// fourth view.
			convertView = View.inflate(context, R.layout.finish_item, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		TextView tv_itme_4 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_4);

		if (finish_list.size() > 0) {
			// Every column is set on each bind, so a recycled row shows only the current record.
			tv_itme_1.setText(finish_list.get(position).getBD_CODE());
			tv_itme_2.setText(finish_list.get(position).getCS_EMP());
			// Only the exact string "1" shows 是; any other value, or none, shows 否.
			tv_itme_3.setText("1".equals(finish_list.get(position).getCS_REBACKFLAG()) ? "是" : "否");
			// The value is shown as returned, with no formatting.
			tv_itme_4.setText(finish_list.get(position).getCS_PURPRICE());
		}
		return convertView;
	}

}
