/*
 * Opens the local SQLite database and builds its tables from annotated entity classes through
 * TableHelper. Creation and upgrade run the same CREATE TABLE IF NOT EXISTS pass over the classes
 * given to the constructor, so raising the version only adds tables that are missing.
 */
package com.bralaren.cxc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralaren.cxc.entity.AddResseescanEntity;
import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.CourierEntitiy;
import com.bralaren.cxc.entity.CustomerEntity;
import com.bralaren.cxc.entity.EmployeeEntity;
import com.bralaren.cxc.entity.EnterEntity;
import com.bralaren.cxc.entity.ExitEntity;
import com.bralaren.cxc.entity.FinishEntity;
import com.bralaren.cxc.entity.Hkdistrict;
import com.bralaren.cxc.entity.ProblemEntity;
import com.bralaren.cxc.entity.ReplyScanEntity;
import com.bralaren.cxc.entity.SignRecEntity;
import com.bralaren.cxc.entity.YinXiangShangChuanEntity;

/**
 * 按实体类的注解建表的数据库帮助类
 */
public class BaseDBHelper extends SQLiteOpenHelper {

	/**
	 * 本地表对应的实体类,每个都有对应的DAO
	 */
	protected static Class<?>[] modelClasses = { AddResseescanEntity.class, BaseInfo.class,
			CourierEntitiy.class, CustomerEntity.class, EmployeeEntity.class, EnterEntity.class,
			ExitEntity.class, FinishEntity.class, Hkdistrict.class, ProblemEntity.class,
			ReplyScanEntity.class, SignRecEntity.class, YinXiangShangChuanEntity.class };

	/**
	 * Set once by the constructor; any entity class missing from this array gets no table from
	 * onCreate or onUpgrade.
	 */
	private Class<?>[] classes;

	public BaseDBHelper(Context context, String name, CursorFactory factory, int version, Class<?>[] classes) {
		super(context, name, factory, version);
		this.classes = classes;
	}

	/**
	 * 新建数据库时创建所有的表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		TableHelper.createTablesByClasses(db, classes);
	}

	/**
	 * 升级时只补建缺少的表,已有的表和数据保留
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Existing tables are never altered here, so a @Column added to an entity that already has
		// a table does not reach that table through an upgrade.
		TableHelper.createTablesByClasses(db, classes);
	}

}
