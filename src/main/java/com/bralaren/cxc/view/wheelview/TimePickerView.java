package com.bralaren.cxc.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.bralaren.cxc.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期選擇對話框：年、月、日三個滾輪，點「確定」回調所選日期。
 */
public class TimePickerView {

	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private Dialog dialog;
	private NumberPicker np_year;
	private NumberPicker np_month;
	private NumberPicker np_day;
	private boolean cyclic = true;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Type type) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.view_time_picker);
		np_year = (NumberPicker) dialog.findViewById(R.id.np_year);
		np_month = (NumberPicker) dialog.findViewById(R.id.np_month);
		np_day = (NumberPicker) dialog.findViewById(R.id.np_day);
		np_month.setMinValue(1);
		np_month.setMaxValue(12);
		np_day.setMinValue(1);
		NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		np_year.setOnValueChangedListener(changeListener);
		np_month.setOnValueChangedListener(changeListener);
		updateDays();
		dialog.findViewById(R.id.btn_time_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timeSelectListener != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.clear();
					calendar.set(np_year.getValue(), np_month.getValue() - 1, np_day.getValue());
					timeSelectListener.onTimeSelect(calendar.getTime());
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * 可選的年份範圍
	 */
	public void setRange(int startYear, int endYear) {
		np_year.setMinValue(startYear);
		np_year.setMaxValue(endYear);
		setCyclic(cyclic);
		updateDays();
	}

	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		np_year.setValue(calendar.get(Calendar.YEAR));
		np_month.setValue(calendar.get(Calendar.MONTH) + 1);
		updateDays();
		np_day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 是否循環滾動
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		np_year.setWrapSelectorWheel(cyclic);
		np_month.setWrapSelectorWheel(cyclic);
		np_day.setWrapSelectorWheel(cyclic);
	}

	/**
	 * 是否可點擊外部或返回鍵關閉
	 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * The day wheel ends on the last day of the chosen month.
	 */
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(np_year.getValue(), np_month.getValue() - 1, 1);
		np_day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		np_day.setWrapSelectorWheel(cyclic);
	}
}
