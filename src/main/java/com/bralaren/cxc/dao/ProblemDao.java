/*
 * Binds TemplateDAO to ProblemEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.ProblemEntity;

public class ProblemDao extends TemplateDAO<ProblemEntity> {
	public ProblemDao(Context context) {
		super(new DBHelper(context));

	}
}
