/*
 * Binds TemplateDAO to EnterEntity rows through a new DBHelper made from the context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.EnterEntity;

public class EnterDao extends TemplateDAO<EnterEntity> {
	public EnterDao(Context context) {
		super(new DBHelper(context));
	}
}
