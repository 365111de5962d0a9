/*
 * Generic reflection-based SQLite access for one entity class per subclass. The constructor reads
 * the entity's type argument, its @Table name and the @Column name of its @Id field, and every
 * other method builds queries or ContentValues from those. Reads go through find or rawQuery into
 * getListFromCursor, which creates an entity per row and copies each @Column column into its
 * field; writes go through setContentValues, which turns non-null @Column fields into text values.
 * Each database method takes the shared static write lock, opens a database from the helper, and
 * closes it in finally before unlocking, so no connection is held between calls. Exceptions are
 * caught inside each method, so callers see failure only as an empty or partial list, null, 0 or
 * false, or not at all for the void deletes.
 */
package com.bralaren.cxc.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;
import com.bralaren.cxc.utils.L;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TemplateDAO<T> {
	/**
	 * Entity class resolved from the subclass's type argument; its annotated fields drive all
	 * reading and writing.
	 */
	private Class<T> clazz;
	private String tableName;
	private String idColumn;
	private SQLiteOpenHelper dbHelper;

	/**
	 * The locks are static, so all DAOs share them. A write on any table blocks reads on every
	 * other table. Reads take the write lock too: a DAO's helper hands every caller the same
	 * connection, and each call closes it when done, so two calls must not overlap.
	 */
	public static final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
	public static final Lock readLock = readWriteLock.readLock();
	public static final Lock writeLock = readWriteLock.writeLock();
	
	private String TAG = "TemplateDAO";

	@SuppressWarnings("unchecked")
	public TemplateDAO(SQLiteOpenHelper dbHelper) {
		// The type argument is read from the generic superclass, so this works only from a
		// subclass that names a concrete entity, as YingXiangShangChuanDao does; a direct new
		// TemplateDAO<X>(...) has a plain Class as superclass and the ParameterizedType cast
		// fails.
		this.dbHelper = dbHelper;
		// 得到泛型的class
		clazz = (Class<T>) ((ParameterizedType) getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		// 得到表名
		if (clazz.isAnnotationPresent(Table.class)) {
			Table table = clazz.getAnnotation(Table.class);
			// Without @Table on the entity, tableName stays null.
			tableName = table.name();
		}
		// 得到主键列
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(Id.class)) {
				// The @Id field must also carry @Column, since the name comes from that
				// annotation; if several fields carry @Id, the last one scanned wins.
				Column column = field.getAnnotation(Column.class);
				idColumn = column.name();
			}
		}
	}

	/**
	 * 通过主键id查询T
	 *
	 * @param id
	 *            主键id
	 * @return 查到的T，没有则为null
	 */
	public T get(int id) {
		// Matches on the primary key, e.g. id 42 binds "42" to <idColumn> = ?, and only the first
		// returned row is used.
		String selection = idColumn + " = ?";
		String[] selectionArgs = { Integer.toString(id) };

		List<T> result = find(null, selection, selectionArgs, null, null,
				null, null);
		if (result != null) {
			if (result.size() > 0) {
				return result.get(0);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * 执行原生的sql查询语句
	 *
	 * @param sql
	 *            查询语句
	 * @param selectionArgs
	 *            参数
	 * @return 查询结果
	 */
	public List<T> rawQuery(String sql, String[] selectionArgs) {

		writeLock.lock();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<T> result = new ArrayList<T>();
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			// Any exception, including one from mapping, is swallowed, so the caller gets the rows
			// mapped before the failure, possibly none.
			getListFromCursor(result, cursor);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return result;
	}

	/**
	 * 查找T
	 *
	 * @return List<T>
	 */
	public List<T> find() {
		// No filter, grouping, ordering or limit: every row and every column of the table.
		return find(null, null, null, null, null, null, null);
	}

	/**
	 * 查找T
	 *
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return List<T>
	 */
	public List<T> find(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {

		List<T> result = new ArrayList<T>();
		writeLock.lock();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			// A null columns array selects all columns, which getListFromCursor needs because it
			// looks up every @Column name on the cursor.
			cursor = db.query(tableName, columns, selection, selectionArgs,
					groupBy, having, orderBy, limit);
			getListFromCursor(result, cursor);
		} catch (Exception e) {
			Log.d(TAG, "find from DB Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return result;
	}

	/**
	 * 查询结果列表转换成实体集合
	 *
	 * @param result
	 * @param cursor
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	private void getListFromCursor(List<T> result, Cursor cursor)
			throws IllegalAccessException, InstantiationException {
		while (cursor.moveToNext()) {
			// One new entity per row, so the entity class needs a no-argument constructor that
			// newInstance can call.
			T t = clazz.newInstance();
			for (Field field : clazz.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					Column column = field.getAnnotation(Column.class);
					field.setAccessible(true);
					Class<?> type = field.getType();
					// Each supported field type uses the matching Cursor getter at the column's
					// index; field types outside these branches, such as boolean, keep their
					// default value.
					if (int.class == type || Integer.class == type) {
						int value = cursor.getInt(cursor.getColumnIndex(column
								.name()));
						field.set(t, value);
					} else if (String.class == type) {
						String value = cursor.getString(cursor
								.getColumnIndex(column.name()));
						field.set(t, value);
					} else if (long.class == type || Long.class == type) {
						long value = cursor.getLong(cursor.getColumnIndex(column
								.name()));
						field.set(t, value);
					} else if (float.class == type || Float.class == type) {
						float value = cursor.getFloat(cursor
								.getColumnIndex(column.name()));
						field.set(t, value);
					} else if (short.class == type || Short.class == type) {
						short value = cursor.getShort(cursor
								.getColumnIndex(column.name()));
						field.set(t, value);
					} else if (double.class == type || Double.class == type) {
						double value = cursor.getDouble(cursor
								.getColumnIndex(column.name()));
						field.set(t, value);
					} else if (byte[].class == type) {
						byte[] value = cursor.getBlob(cursor
								.getColumnIndex(column.name()));
						field.set(t, value);
					} else if (char.class == type) {
						String value = cursor.getString(cursor
								.getColumnIndex(column.name()));
						// A char field takes the first character of the text; null or empty text
						// leaves the default char.
						if (value != null && value.length() > 0) {
							field.set(t, value.charAt(0));
						}
					}
				}
			}
			result.add(t);
		}
	}

	/**
	 * 删除T
	 *
	 * @param id
	 *            主键id
	 */

	public void delete(int id) {

		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			String where = idColumn + " = ?";
			String[] whereValue = { Integer.toString(id) };
			db.delete(tableName, where, whereValue);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
	}
	
	public void deleteBillCode(String billcode) {

		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Matches on the fixed BD_CODE column, whatever the table's id column is.
			String where = " BD_CODE = ?";
			String[] whereValue = { billcode };
			db.delete(tableName, where, whereValue);
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
	}
	
	public void deleteBillCode(String billcode, String condition) {

		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// condition is a column name spliced into the WHERE text and only the value is bound;
			// condition "BD_CODE" gives the same delete as deleteBillCode(String).
			String where = " " + condition + " = ?";
			String[] whereValue = { billcode };
			db.delete(tableName, where, whereValue);
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
	}

	public void deleteBillCode(List<String> billcodes, String condition) {

		// Each code is a separate locked call with its own connection and no shared transaction,
		// so deletes done before a failing one stay, and since each call catches its own
		// exceptions the loop tries every code.
		for (String billcode : billcodes) {
			deleteBillCode(billcode,condition);
				
		}
		

	}

	/**
	 * 删除Table中所有的数据
	 *
	 * @return 是否删除成功
	 */
	public boolean delete() {
		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// A null where clause removes all rows; any non-negative result counts as success, so
			// false in practice comes from the exception path.
			int code = db.delete(tableName, null, null);
			if (code >= 0) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			L.e("delete Exception");
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return false;
	}

	/**
	 * 插入T
	 *
	 * @param t
	 * @return 新行的rowId，出错时为0
	 */
	public long insert(T t) {
		long result = 0;
		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// create mode leaves out the @Id field so the database assigns the key.
			setContentValues(t, cv, "create");
			// insert reports a failed row as -1, which is returned as is; 0 remains only when an
			// exception stops the method before insert returns.
			result = db.insert(tableName, null, cv);
		} catch (Exception e) {
			L.e("insert into DB Exception");
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return result;
	}
	/**
	 * 在一个事务中批量插入T
	 * 
	 * @param data
	 * @return 是否插入成功
	 */
	public boolean insertTrans(List<T> data) {
		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// All rows share one transaction: an exception skips setTransactionSuccessful, so
			// endTransaction in finally rolls back every insert, while an insert that returns -1
			// without throwing neither stops the loop nor the commit.
			db.beginTransaction();
			for (T entity : data) {
				ContentValues cv = new ContentValues();
				setContentValues(entity, cv, "create");
				db.insert(tableName, null, cv);
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.d(TAG, "insert into DB Exception.");
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			writeLock.unlock();
		}
		return false;
	}
	
	
	/**
	 * 更新T
	 *
	 * @param t
	 */

	public boolean update(T t) {
		
		boolean success = true;

		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// update mode keeps the @Id value so it can be read back as the WHERE key.
			setContentValues(t, cv, "update");

			String where = idColumn + " = ?";
			// A null id field leaves no entry, so toString on the missing value throws and the
			// method returns false; the id is removed afterwards so the key column is not
			// rewritten.
			int id = Integer.parseInt(cv.get(idColumn).toString());
			cv.remove(idColumn);
			String[] whereValue = { Integer.toString(id) };
			db.update(tableName, cv, where, whereValue);
			// true even when no row matched the id; only an exception gives false.
			return success;
		} catch (Exception e) {
			Log.d(TAG, "update DB Exception.");
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return false;
	}
	
	/**
	 * update T
	 * 
	 * @param listT
	 */
	public boolean update(List<T> listT) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		writeLock.lock();
		try {
			db = dbHelper.getWritableDatabase();
			// One transaction for the whole list: an exception on any entity rolls back the
			// updates already made for earlier ones.
			db.beginTransaction();
			for (T t : listT) {
				ContentValues cv = new ContentValues();
				setContentValues(t, cv, "update");
				String where = idColumn + " = ?";
				int id = Integer.parseInt(cv.get(idColumn).toString());
				cv.remove(idColumn);
				String[] whereValue = { Integer.toString(id) };
				db.update(tableName, cv, where, whereValue);
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			L.e(e);
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				L.e(e);
			}

			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				L.e(e);
			}
			writeLock.unlock();
		}

		return false;
	}

	/**
	 * 设置值
	 *
	 * @param t
	 * @param cv
	 * @param type
	 * @throws IllegalAccessException
	 */

	private void setContentValues(T t, ContentValues cv, String type)
			throws IllegalAccessException {
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(Column.class)) {
				Column column = field.getAnnotation(Column.class);
				field.setAccessible(true);
				Object value = field.get(t);
				// Null fields are left out, so an insert gets the column default and an update
				// leaves the stored value unchanged.
				if (value != null) {
					if ("create".equals(type)) {
						if (!field.isAnnotationPresent(Id.class)) {
							// Every value is stored as its toString text, e.g. Integer 5 becomes
							// "5", and SQLite column affinity decides how it is kept.
							cv.put(column.name(), value.toString());
						}
					} else {
						cv.put(column.name(), value.toString());
					}
				}
			}
		}
	}

	/**
	 * select count(*) from table 查询数据库表中的T的数量
	 * 
	 * @return 当前记录数
	 */
	public int getTotalCount() {
		writeLock.lock();
		SQLiteDatabase db = null;
		int count = 0;
		try {
			db = dbHelper.getReadableDatabase();
			// count(*) yields one row whose first column is the total; any failure leaves 0.
			Cursor cursor = db.rawQuery("select count(*) from " + getTableName(),
					null);
			cursor.moveToNext();
			count = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			writeLock.unlock();
		}
		return count;
	}

	/**
	 * 得到当前表名
	 * 
	 * @return 表名
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * 得到主键列名
	 * 
	 * @return 主键列名
	 */
	public String getIdColumn() {
		return idColumn;
	}

	/**
	 * 
	 * 执行自定义sql，取第一行第一列的值
	 * 
	 * @param querySQL
	 *            查询sql
	 * @param selectionArgs
	 *            sql参数
	 * @param clazz
	 *            结果的类型
	 * @return 查询结果
	 */
	@SuppressWarnings("unchecked")
	public <Select> Select selectColumn(String querySQL,
			String[] selectionArgs, Class<Select> clazz) {

		// The clazz parameter shadows the entity field and only chooses which getter reads column
		// 0 of the first row.
		writeLock.lock();
		SQLiteDatabase sqlite = null;
		Cursor cursor = null;
		Select value = null;
		try {
			sqlite = dbHelper.getReadableDatabase();

			cursor = sqlite.rawQuery(querySQL, selectionArgs);
			// No rows gives null, and so do Blob, char and any unlisted type, since their branches
			// set nothing.
			if (cursor.moveToNext()) {
				Class<?> type = clazz;
				if (int.class == type || Integer.class == type) {
					value = (Select) Integer.valueOf(cursor.getInt(0));
				} else if (String.class == type) {
					value = (Select) cursor.getString(0);
				} else if (long.class == type || Long.class == type) {
					value = (Select) Long.valueOf(cursor.getLong(0));
				} else if (float.class == type || Float.class == type) {
					value = (Select) Float.valueOf(cursor.getFloat(0));
				} else if (short.class == type || Short.class == type) {
					value = (Select) Short.valueOf(cursor.getShort(0));
				} else if (double.class == type || Double.class == type) {
					value = (Select) Double.valueOf(cursor.getDouble(0));
				} else if (Blob.class == type) {

				} else if (char.class == type) {

				}
			}
			return value;
		} catch (Exception e) {
			Log.e("CXC", e.getMessage());
			e.printStackTrace();
		} finally {
			if (sqlite != null) {
				try {
					sqlite.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			writeLock.unlock();
		}
		return null;
	}

	/**
	 * 通过id更新数据表中某些字段的数值
	 * 
	 * @param id
	 *            主键id
	 * @param columnNames
	 * @param columnValues
	 * @return 是否更新成功
	 */
	public boolean upDateColumnByID(String id, String[] columnNames,
			String[] columnValues) {
		writeLock.lock();
		SQLiteDatabase db = null;
		try {
			// Bad arguments return false before any database is opened; finally still releases the
			// lock already taken.
			if (id == null || columnNames == null || columnValues == null
					|| columnNames.length != columnValues.length) {
				L.e("更新参数异常");
				return false;
			}
			db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// Pairs names and values by position, e.g. {"A","B"} with {"x","y"} sets A to x and B
			// to y on the row whose id column equals id.
			for (int i = 0; i < columnNames.length; i++) {
				cv.put(columnNames[i], columnValues[i]);
			}
			String where = idColumn + " = ?";
			String[] whereValue = { id };
			int row = db.update(tableName, cv, where, whereValue);
			// true only when at least one row changed.
			if (row > 0)
				return true;
		} catch (Exception e) {

			e.printStackTrace();
			L.e("数据库异常");
		} finally {
			if (db != null)
				db.close();
			writeLock.unlock();
		}
		return false;
	}

	/**
	 * 按指定列批量更新，没有匹配的记录时插入
	 * 
	 * @param ts
	 * @param upDateByColumnName
	 *            用来匹配记录的列名
	 */
	public boolean updateOrInsertByGUIDTr(List<T> ts, String upDateByColumnName) {
		SQLiteDatabase db = null;
		writeLock.lock();
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// One ContentValues is reused and cleared for each entity.
			ContentValues cv = new ContentValues();
			String guidColumnName = upDateByColumnName;
			for (T t : ts) {
				cv.clear();
				setContentValues(t, cv, "update");
				String where = guidColumnName + " = ?";
				// Every entity needs a non-null value in the match column; it becomes the WHERE
				// argument, and both it and the primary key are dropped from the SET values so
				// neither is rewritten.
				String id = cv.get(guidColumnName).toString();
				cv.remove(guidColumnName);
				cv.remove(idColumn);
				String[] whereValue = { id };
				// Zero updated rows means no match, so the entity is inserted instead with create
				// values, leaving the key to the database.
				if (db.update(tableName, cv, where, whereValue) <= 0) {
					ContentValues cvInsert = new ContentValues();
					setContentValues(t, cvInsert, "create");
					// A failed insert returns false without marking success, so finally rolls back
					// the whole batch, including earlier updates.
					if (db.insert(tableName, null, cvInsert) <= 0)
						return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			L.e(e);
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			writeLock.unlock();
		}
		return false;
	}

}
