/*
 * Only stores the Context it is given.
 */
package com.bralaren.cxc.http;

import android.content.Context;

public class RouteInterface {
	
	private Context activity;
	
	public RouteInterface(Context activity){
		this.activity = activity;
	}

}
