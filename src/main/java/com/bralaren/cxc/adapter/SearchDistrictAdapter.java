/*
 * Shows Hkdistrict entries as single-line search results, HD_NAME followed by HD_CODE in
 * parentheses, in the shared item_search_info row. The list is held by reference and positions
 * serve as ids.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class SearchDistrictAdapter extends BaseAdapter {

	private Context context;
	private List<Hkdistrict> district_list;

	public SearchDistrictAdapter(Context context, List<Hkdistrict> district_list) {
		this.context = context;
		this.district_list = district_list;
	}

	@Override
	public int getCount() {
		return district_list.size();
	}

	@Override
	public Object getItem(int position) {
		return district_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a null convertView is inflated, and recycled rows get new text below.
			convertView = View.inflate(context, R.layout.item_search_info, null);
		}
		TextView tv_courier = SimpleViewHolder.get(convertView, R.id.tv_item_courier);

		// For HD_NAME "D" and HD_CODE "3" the text is "D (3) " with a trailing space, and null
		// parts appear as "null".
		tv_courier.setText(district_list.get(position).getHD_NAME() + " (" + district_list.get(position).getHD_CODE() + ") ");
		return convertView;
	}

}
