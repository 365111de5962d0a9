/*
 * Shows problem records in the three-column item_save_info row: code, the BP_EMP employee and
 * BP_TYPE. Rows are inflated only when no recycled row is given and then fully rebound, the list
 * is held by reference, and ids are positions.
 */
package com.bralaren.cxc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.ProblemEntity;
import com.bralaren.cxc.utils.SimpleViewHolder;

import java.util.List;

public class ProblemInfoAdapter extends BaseAdapter {

	private Context context;
	private List<ProblemEntity> problem_list;

	public ProblemInfoAdapter(Context context, List<ProblemEntity> problem_list) {
		this.context = context;
		this.problem_list = problem_list;
	}

	@Override
	public int getCount() {
		return problem_list.size();
	}

	@Override
	public Object getItem(int position) {
		return problem_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView skips inflation and is rebound below.
			convertView = View.inflate(context, R.layout.item_save_info, null);
		}
		TextView tv_itme_1 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_1);
		TextView tv_itme_2 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_2);
		TextView tv_itme_3 = SimpleViewHolder.get(convertView, R.id.tv_itme_info_3);
		
		if(problem_list.size() > 0){
			// The three columns are rewritten on every bind, so a reused row shows only the
			// current record.
			tv_itme_1.setText(problem_list.get(position).getBD_CODE());
			tv_itme_2.setText(problem_list.get(position).getBP_EMP());
			tv_itme_3.setText(problem_list.get(position).getBP_TYPE());
		}
		return convertView;
	}

}
