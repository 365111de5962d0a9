/*
 * Gives TemplateDAO typed access to AddResseescanEntity rows through a new DBHelper built from the
 * context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.AddResseescanEntity;

public class AddResseescanDao extends TemplateDAO<AddResseescanEntity> {

	public AddResseescanDao(Context context) {
		super(new DBHelper(context));
	}

}
