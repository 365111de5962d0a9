/*
 * Receives a broadcast and does nothing with it, since onReceive is empty.
 */
package com.bralaren.cxc.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
