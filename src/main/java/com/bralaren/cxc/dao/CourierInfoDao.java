/*
 * Binds TemplateDAO to CourierEntitiy rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.CourierEntitiy;

public class CourierInfoDao extends TemplateDAO<CourierEntitiy> {

	public CourierInfoDao(Context context) {
		super(new DBHelper(context));
	}

}
