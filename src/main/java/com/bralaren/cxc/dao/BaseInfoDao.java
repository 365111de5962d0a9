/*
 * Binds TemplateDAO to BaseInfo rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.BaseInfo;

public class BaseInfoDao extends TemplateDAO<BaseInfo> {

	public BaseInfoDao(Context context) {
		super(new DBHelper(context));
	}

}
