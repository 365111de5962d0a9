/*
 * Shows couriers from a CourierEntitiy list as single-line search results, name followed by code
 * in parentheses. The list is held by reference, each id is its position, and rows reuse
 * item_search_info.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class SearchCourierAdapter extends BaseAdapter {

	private Context context;
	private List<CourierEntitiy> courier_list;
	
	public SearchCourierAdapter(Context context,
			List<CourierEntitiy> courier_list) {
		this.context = context;
		this.courier_list = courier_list;
	}

	@Override
	public int getCount() {
		return courier_list.size();
	}

	@Override
	public Object getItem(int position) {
		return courier_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Only a null convertView is inflated, and a recycled row has its text replaced below.
			convertView = View.inflate(context, R.layout.item_search_info, null);
		}
		TextView tv_courier = SimpleViewHolder.get(convertView, R.id.tv_item_courier);
		
		// For EMP "A" and EMPCODE "001" the text is "A (001) " with a trailing space, and a null
		// getter shows as "null" through string concatenation.
		tv_courier.setText(courier_list.get(position).getEMP()+" ("+courier_list.get(position).getEMPCODE()+") ");
		return convertView;
	}

}
