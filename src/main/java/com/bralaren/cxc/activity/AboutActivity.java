/*
 * Shows a static about screen. onCreate inflates the layout, then initViews sets the title bar
 * text and shows its back button, wired to onClick.
 */
package com.bralaren.cxc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bralaren.cxc.app.R;
import com.bralaren.cxc.view.TopTitleBar;

public class AboutActivity extends Activity implements View.OnClickListener{
	private TopTitleBar ttb_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}

	private void initViews() {
		ttb_title=(TopTitleBar) findViewById(R.id.ttb_title);
		ttb_title.setTopTitle("關於我們");
		ttb_title.setBackVisible(true);
		// Any tap routed here reaches onClick, which ignores the view argument and closes the
		// screen.
		ttb_title.setOnTopBackListener(this);
		
	}

	@Override
	public void onClick(View v) {
		this.finish();	
	}

}
