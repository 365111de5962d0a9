/*
 * Binds TemplateDAO to CustomerEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.CustomerEntity;

public class CustomerDao extends TemplateDAO<CustomerEntity> {

	public CustomerDao(Context context) {
		super(new DBHelper(context));
	}

}
