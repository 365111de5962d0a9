/*
 * Binds TemplateDAO to SignRecEntity rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.SignRecEntity;

public class SignRecDao extends TemplateDAO<SignRecEntity> {

	public SignRecDao(Context context) {
		super(new DBHelper(context));
	}

}
