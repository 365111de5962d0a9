/*
 * Binds TemplateDAO to Hkdistrict rows, building a fresh DBHelper from the given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.Hkdistrict;

public class HkdistrictDao extends TemplateDAO<Hkdistrict> {
	public HkdistrictDao(Context context) {
		super(new DBHelper(context));
	}
}
