/*
 * Opens the local SQLite database m8.db through BaseDBHelper, with the annotated classes in
 * modelClasses as its schema. On upgrade, the base onUpgrade runs first. AddColumnToTable then
 * asks TableHelper to create the model tables and walks each @Table class's @Column fields. For
 * each field it uses isColumnExists to probe the live table and issues ALTER TABLE ADD COLUMN when
 * the column is missing. If that pass throws, onUpgrade shows a toast instead of failing, and
 * deleteTables hands the same class list to TableHelper for removal.
 */
package com.bralaren.cxc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Table;

import java.lang.reflect.Field;
import java.util.Map;

public class DBHelper extends BaseDBHelper {

    private static final String DATABASE_NAME = "m8.db";

    /**
     * Passed to the base constructor as the schema version, which onUpgrade receives as
     * newVersion.
     */
    private static final int DATABASE_VERSION = 27;

    /**
     * Held so that onUpgrade can show its failure toast.
     */
    Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, modelClasses);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        super.onUpgrade(db, oldVersion, newVersion);
        if (!AddColumnToTable(db)) {
            Toast.makeText(context, "升级本地数据库失败，请连系开发", Toast.LENGTH_SHORT).show();
        }
    }

    public void deleteTables() {
        SQLiteDatabase database = getWritableDatabase();
        TableHelper.deleteTableByClasses(database, modelClasses);
        database.close();
    }

    /**
     * 判断表内是否存在字段
     */
    private boolean isColumnExists(SQLiteDatabase db, String tableName,
                                   String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName
                    + " LIMIT 0", null);
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // getColumnIndex is -1 only when the column is absent; a missing table throws, is
            // swallowed, and yields false.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 给表添加字段
     */
    public boolean AddColumnToTable(SQLiteDatabase db) {
        boolean flag = true;
        try {
            // Tables are created before the column pass so that each ALTER TABLE below targets a
            // table that exists.
            TableHelper.createTablesByClasses(db, modelClasses);
            Map<Class<?>, Field[]> tableMap = TableHelper.getTableColumn(modelClasses);
            String strTableName = "";
            String strColumnName = "";
            String columnType = "";

            Table table = null;
            Column column = null;
            for (Map.Entry<Class<?>, Field[]> entryTable : tableMap.entrySet()) {
                Class<?> clazz = entryTable.getKey();
                Field[] fields = entryTable.getValue();

                for (int i = 0; i < fields.length; i++) {
                    if (clazz.isAnnotationPresent(Table.class)) {
                        table = clazz.getAnnotation(Table.class);
                        if (table == null) continue;
                        strTableName = table.name();

                        column = fields[i].getAnnotation(Column.class);
                        if (column == null) continue;
                        // A non-empty type on @Column wins; a null or empty type falls back to
                        // TableHelper.getColumnType on the field's Java type.
                        if (column.type() != null && !column.type().equals("")) {
                            columnType = column.type();
                        } else {
                            Class<?> fieldType = fields[i].getType();
                            columnType = TableHelper.getColumnType(fieldType);
                        }

                        fields[i].setAccessible(true);
                        if (column == null) continue;

                        strColumnName = column.name();
                        // Example: if T_BUSS_ADDRESSEESCAN lacks MACHINE and the resolved type is
                        // TEXT, the statement becomes ALTER TABLE T_BUSS_ADDRESSEESCAN add COLUMN
                        // MACHINE Char(200).
                        boolean isExists = isColumnExists(db, strTableName, strColumnName);
                        if (!isExists) {
                            String sql;
                            //如果是Text 转Char(200)
                            if ("TEXT".equals(columnType)) {
                                sql = "ALTER TABLE " + strTableName + " add COLUMN " + strColumnName + " Char(200)";
                            } else {
                                sql = "ALTER TABLE " + strTableName + " add COLUMN " + strColumnName + " " + columnType;
                            }
                            db.execSQL(sql);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends the whole pass, so later columns are not added, and statements
            // already executed are not undone here.
            flag = false;
        }

        return flag;

    }
}
