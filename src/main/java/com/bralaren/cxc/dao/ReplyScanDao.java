/*
 * Binds TemplateDAO to ReplyScanEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.ReplyScanEntity;

public class ReplyScanDao extends TemplateDAO<ReplyScanEntity> {

	public ReplyScanDao(Context context) {
		super(new DBHelper(context));
	}

}
