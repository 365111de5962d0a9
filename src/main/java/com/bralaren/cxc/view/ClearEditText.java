/*
 * Shows a clear icon at the right end of an EditText only while it holds text. A TextWatcher swaps
 * the icon in or out after each change, and onTouchEvent treats a finger lifted inside the right
 * padding area as a tap on the icon.
 */
package com.bralaren.cxc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 帶清除按鈕的輸入框：有內容時右側顯示「×」，點擊後清空內容。
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// The icon's side is 1.5 times the text size, so 20px text gives a 30px icon.
		int size = (int) (getTextSize() * 1.5);
		clearDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setClearVisible(s.length() > 0);
			}
		});
		// Sets the initial state for text given in XML.
		setClearVisible(length() > 0);
	}

	private void setClearVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Only the right drawable changes; left, top and bottom are kept.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap on the right padding, where the "×" is drawn, empties the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
