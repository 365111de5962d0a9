/*
 * Shows courier statistics rows, one per StatisEntity in a list the adapter holds by reference.
 * getView inflates a row only when no recycled row is given, keeps its five text views in a
 * ViewHolder stored as the row's tag, and refills them from the entity at that position on every
 * bind. setCourierStaList swaps in another list, and the screen shows it only after observers are
 * notified.
 */
package com.bralaren.cxc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralaren.cxc.activity.BaseActivity;
import com.bralaren.cxc.app.R;
import com.bralaren.cxc.entity.StatisEntity;
import com.bralaren.cxc.utils.Logs;

import java.util.List;

/**
 * 速递员
 */
public class CourierStatisAdapter extends BaseAdapter {
	/**
	 * Used only as the Context for inflating rows.
	 */
	private BaseActivity activity;
	private List<StatisEntity> courierStaList;

	public CourierStatisAdapter(BaseActivity activity, List<StatisEntity> couriserList) {
		super();
		this.activity = activity;
		this.courierStaList = couriserList;
	}

	/**
	 * The old list is emptied before the reference is replaced, so any other holder of that list
	 * also sees it empty afterwards. Nothing here calls notifyDataSetChanged, so the caller must
	 * do that for the new rows to appear.
	 */
	public void setCourierStaList(List<StatisEntity> couriserStas) {
		if (courierStaList != null) {
			courierStaList.clear();
		}
		courierStaList = couriserStas;
	}

	@Override
	public int getCount() {
		// Logs the size on every call, and the list view calls getCount often.
		Logs.i(getClass(), "List长度:" + courierStaList.size());
		return courierStaList.size();
	}

	@Override
	public Object getItem(int position) {
		return courierStaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without adding the row
			// to it.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_couriser_statis_list, parent, false);
			holder = new ViewHolder();
			holder.tvId = (TextView) convertView.findViewById(R.id.tv_item_courier_statis_id);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_courier_statis_name);
			holder.tvOut = (TextView) convertView.findViewById(R.id.tv_item_courier_statis_out);
			holder.tvDone = (TextView) convertView.findViewById(R.id.tv_item_courier_statis_done);
			holder.tvScanner = (TextView) convertView.findViewById(R.id.tv_item_courier_statis_scanner);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder from the tag, so every convertView passed in must
			// have been built by this branch.
			holder = (ViewHolder) convertView.getTag();
		}

		StatisEntity se = courierStaList.get(position);
		Logs.i(getClass(), se.toString());
		holder.tvId.setText(se.getEMPCODE());
		holder.tvName.setText(se.getEMP());
		// String.valueOf makes the shown text the value itself, since an int passed straight to
		// setText would be read as a resource id.
		holder.tvOut.setText(String.valueOf(se.getOUTNUM()));
		holder.tvDone.setText(String.valueOf(se.getCOMNUM()));
		holder.tvScanner.setText(se.getSCANRE());

		return convertView;
	}

	/**
	 * Caches one row's five TextViews so findViewById runs once per inflated row, not once per
	 * bind.
	 */
	class ViewHolder {
		TextView tvId;
		TextView tvName;
		TextView tvOut;
		TextView tvDone;
		TextView tvScanner;
	}
}
