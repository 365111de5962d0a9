/*
 * Binds TemplateDAO to EmployeeEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.EmployeeEntity;

public class EmployeeDao extends TemplateDAO<EmployeeEntity> {

	public EmployeeDao(Context context) {
		super(new DBHelper(context));
	}

}
