package com.bralaren.cxc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralaren.cxc.app.R;

/**
 * 頂部標題欄：返回、標題、上傳。返回和上傳默認隱藏。
 * The listeners go on the child views iv_back and iv_upload, so callers can switch on v.getId().
 */
public class TopTitleBar extends FrameLayout {

	private View iv_back;
	private TextView tv_title;
	private View iv_upload;

	public TopTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.view_top_title_bar, this);
		iv_back = findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_top_title);
		iv_upload = findViewById(R.id.iv_upload);
	}

	public void setTopTitle(String title) {
		tv_title.setText(title);
	}

	public void setBackVisible(boolean visible) {
		iv_back.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setUploadVisible(boolean visible) {
		iv_upload.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setOnTopBackListener(View.OnClickListener listener) {
		iv_back.setOnClickListener(listener);
	}

	public void setOnTopUploadListener(View.OnClickListener listener) {
		iv_upload.setOnClickListener(listener);
	}
}
