package com.bralaren.cxc.view.detailListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralaren.cxc.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 明細表格：標題行加數據行，第一列可勾選，可左右滑動。
 * Clicks, long clicks and first-column checks are reported to the hosting BaseActivity.
 */
public class DetailsListView extends HorizontalScrollView {

	private LinearLayout titleRow;
	private LinearLayout rows;
	private int[] widths;
	private String[] columnKeys;
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	public DetailsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout table = new LinearLayout(context);
		table.setOrientation(LinearLayout.VERTICAL);
		titleRow = new LinearLayout(context);
		titleRow.setBackgroundColor(Color.LTGRAY);
		table.addView(titleRow);
		ScrollView scrollView = new ScrollView(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(rows);
		table.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
		addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 各列寬度（像素）
	 */
	public void setWidths(int[] widths) {
		this.widths = widths;
	}

	/**
	 * 標題及各列在數據 Map 中的鍵
	 */
	public void setTitle(String[] titles, String[] columnKeys) {
		this.columnKeys = columnKeys;
		titleRow.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView cell = newCell(i, titles[i]);
			cell.setTypeface(Typeface.DEFAULT_BOLD);
			titleRow.addView(cell);
		}
	}

	/**
	 * @param checkable    第一列是否可勾選
	 * @param singleChoice 是否只能勾選一行
	 */
	public void setModel(List<Map<String, String>> data, boolean checkable, final boolean singleChoice) {
		rows.removeAllViews();
		checkBoxes.clear();
		for (int position = 0; position < data.size(); position++) {
			final int location = position;
			Map<String, String> map = data.get(position);
			LinearLayout row = new LinearLayout(getContext());
			for (int i = 0; i < columnKeys.length; i++) {
				if (i == 0 && checkable) {
					final CheckBox checkBox = new CheckBox(getContext());
					checkBox.setText(map.get(columnKeys[i]));
					checkBox.setLayoutParams(new LinearLayout.LayoutParams(widths[i], LinearLayout.LayoutParams.WRAP_CONTENT));
					// Only a tap reports a change; unchecking in code does not.
					checkBox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (singleChoice && checkBox.isChecked()) {
								for (CheckBox other : checkBoxes) {
									if (other != checkBox) {
										other.setChecked(false);
									}
								}
							}
							host().onFirstColumnSelectedChange(location, checkBox.isChecked());
						}
					});
					checkBoxes.add(checkBox);
					row.addView(checkBox);
				} else {
					row.addView(newCell(i, map.get(columnKeys[i])));
				}
			}
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host().onDetailsClick(location);
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					host().onDetailsItemLongClick(location);
					return true;
				}
			});
			rows.addView(row);
		}
	}

	/**
	 * 無數據時清空列表並提示
	 */
	public void noData() {
		rows.removeAllViews();
		checkBoxes.clear();
		TextView tip = new TextView(getContext());
		tip.setText("暫無數據");
		tip.setPadding(16, 16, 16, 16);
		rows.addView(tip);
	}

	public boolean isHasSelected() {
		for (CheckBox checkBox : checkBoxes) {
			if (checkBox.isChecked()) {
				return true;
			}
		}
		return false;
	}

	public void clearSelected() {
		for (CheckBox checkBox : checkBoxes) {
			checkBox.setChecked(false);
		}
	}

	private TextView newCell(int column, String text) {
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setSingleLine(true);
		cell.setPadding(8, 16, 8, 16);
		cell.setLayoutParams(new LinearLayout.LayoutParams(widths[column], LinearLayout.LayoutParams.WRAP_CONTENT));
		return cell;
	}

	private BaseActivity host() {
		return (BaseActivity) getContext();
	}
}
