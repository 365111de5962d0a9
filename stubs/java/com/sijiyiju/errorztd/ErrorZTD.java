// Stand-in for the ErrorZTD library. All its callers show is that the home screen registers
// with it while it lives and unregisters when it goes: it holds that activity and clears it.
package com.sijiyiju.errorztd;

import android.app.Activity;

public class ErrorZTD {

	private static final ErrorZTD instance = new ErrorZTD();

	private Activity activity;

	public static ErrorZTD getErrorZTD() {
		return instance;
	}

	public void register(Activity activity) {
		this.activity = activity;
	}

	public void unregister() {
		activity = null;
	}
}
