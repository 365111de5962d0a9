/*
 * Binds TemplateDAO to ExitEntity rows through a new DBHelper made from the context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.ExitEntity;

public class ExitDao extends TemplateDAO<ExitEntity> {
	public ExitDao(Context context) {
		super(new DBHelper(context));
	}
}
