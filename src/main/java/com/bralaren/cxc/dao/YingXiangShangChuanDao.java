/*
 * Binds the generic DAO to YinXiangShangChuanEntity, each instance opening its own DBHelper on the
 * given context.
 */
package com.bralaren.cxc.dao;

import android.content.Context;

import com.bralaren.cxc.db.DBHelper;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;

public class YingXiangShangChuanDao extends TemplateDAO<YinXiangShangChuanEntity> {

	public YingXiangShangChuanDao(Context context) {
		super(new DBHelper(context));
	}

}
