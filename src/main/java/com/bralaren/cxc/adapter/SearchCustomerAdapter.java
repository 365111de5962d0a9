/*
 * Shows customers as single-line search results, CM_NAME followed by CM_CODE in parentheses, in
 * the shared item_search_info row. The list is held by reference and each item id is its position.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class SearchCustomerAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerEntity> customer_list;
	
	public SearchCustomerAdapter(Context context,
			List<CustomerEntity> customer_list) {
		this.context = context;
		this.customer_list = customer_list;
	}

	@Override
	public int getCount() {
		return customer_list.size();
	}

	@Override
	public Object getItem(int position) {
		return customer_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Only a null convertView is inflated, and a recycled row has its text overwritten
			// below.
			convertView = View.inflate(context, R.layout.item_search_info, null);
		}
		TextView tv_courier = SimpleViewHolder.get(convertView, R.id.tv_item_courier);
		
		// For CM_NAME "C" and CM_CODE "12" the text is "C (12) " with a trailing space, and null
		// parts appear as "null".
		tv_courier.setText(customer_list.get(position).getCM_NAME()+" ("+customer_list.get(position).getCM_CODE()+") ");
		return convertView;
	}

}
