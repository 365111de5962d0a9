/*
 * Turns @Table, @Column and @Id annotations on entity classes into SQLite statements.
 * createTablesByClasses builds one CREATE TABLE IF NOT EXISTS per annotated class, taking each
 * column's type from the @Id flag, an explicit @Column type or getColumnType, and
 * deleteTableByClasses drops the same tables.
 */
package com.bralaren.cxc.db;

import android.database.sqlite.SQLiteDatabase;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按Table、Column、Id注解建表和删表
 */
public class TableHelper {

	/**
	 * 创建实体类对应的表,表已存在时不变
	 */
	public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
		for (Class<?> clazz : clazzs) {
			Table table = clazz.getAnnotation(Table.class);
			// Classes without @Table are skipped, not rejected.
			if (table == null) {
				continue;
			}
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.name() + " (");
			boolean first = true;
			// Only fields declared by the class itself count, not inherited ones, and column order
			// is whatever getDeclaredFields returns.
			for (Field field : clazz.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				if (!first) {
					sql.append(", ");
				}
				first = false;
				sql.append(column.name()).append(' ');
				// 主键一律自增,与字段的类型无关
				if (field.isAnnotationPresent(Id.class)) {
					sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
				} else if (column.type().length() > 0) {
					// A non-empty @Column type is used verbatim, overriding the type inferred from
					// the field.
					sql.append(column.type());
				} else {
					sql.append(getColumnType(field.getType()));
				}
			}
			// Each annotated class needs at least one @Column field, otherwise the statement ends
			// in "()" and SQLite rejects it.
			sql.append(")");
			db.execSQL(sql.toString());
		}
	}

	/**
	 * 删除实体类对应的表
	 */
	public static void deleteTableByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
		for (Class<?> clazz : clazzs) {
			Table table = clazz.getAnnotation(Table.class);
			if (table != null) {
				db.execSQL("DROP TABLE IF EXISTS " + table.name());
			}
		}
	}

	/**
	 * 每个实体类声明的所有字段
	 */
	public static Map<Class<?>, Field[]> getTableColumn(Class<?>[] clazzs) {
		Map<Class<?>, Field[]> tableMap = new LinkedHashMap<Class<?>, Field[]>();
		for (Class<?> clazz : clazzs) {
			// Every declared field is included, with or without @Column.
			tableMap.put(clazz, clazz.getDeclaredFields());
		}
		return tableMap;
	}

	/**
	 * 字段的java类型对应的列类型
	 */
	public static String getColumnType(Class<?> type) {
		// Worked cases: long gives INTEGER, Double gives REAL, byte[] gives BLOB; anything else,
		// such as boolean, byte or Date, falls through to TEXT.
		if (int.class == type || Integer.class == type || long.class == type || Long.class == type
				|| short.class == type || Short.class == type) {
			return "INTEGER";
		} else if (float.class == type || Float.class == type || double.class == type
				|| Double.class == type) {
			return "REAL";
		} else if (byte[].class == type) {
			return "BLOB";
		}
		return "TEXT";
	}

}
