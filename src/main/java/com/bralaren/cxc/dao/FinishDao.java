/*
 * Binds TemplateDAO to FinishEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.FinishEntity;

public class FinishDao extends TemplateDAO<FinishEntity> {
	public FinishDao(Context context) {
		super(new DBHelper(context));
	}

}
