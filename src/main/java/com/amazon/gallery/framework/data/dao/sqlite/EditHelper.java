package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.ContentValues;

import com.amazon.gallery.framework.data.dao.utils.DaoUtils;

/**
 * Inserts and updates rows of one table through statements compiled once. Every statement binds
 * the given columns in their order; a column the values do not hold is bound as NULL. Updates find
 * their row by the key column.
 */
public class EditHelper {

    private final String[] columns;
    private final ReadWriteSQLiteDatabase.ReadWriteSQLiteStatement insertStatement;
    private final ReadWriteSQLiteDatabase.ReadWriteSQLiteStatement updateStatement;

    public EditHelper(ReadWriteSQLiteDatabase database, String table, String[] columns, String keyColumn) {
        this.columns = columns;
        this.insertStatement = database.compileStatement(DaoUtils.insertClause(table, columns));
        this.updateStatement = database.compileStatement(DaoUtils.updateClause(table, columns, keyColumn + " = ?"));
    }

    /**
     * @return the new row id, or -1 when nothing was inserted
     */
    public long insert(ContentValues values) {
        bind(insertStatement, values);
        return insertStatement.executeInsert();
    }

    /**
     * @return the number of rows changed
     */
    public int update(ContentValues values, String key) {
        bind(updateStatement, values);
        updateStatement.bindString(columns.length + 1, key);
        return updateStatement.executeUpdateDelete();
    }

    public int update(ContentValues values, long key) {
        bind(updateStatement, values);
        updateStatement.bindLong(columns.length + 1, key);
        return updateStatement.executeUpdateDelete();
    }

    private void bind(ReadOnlySQLiteStatement statement, ContentValues values) {
        statement.clearBindings();
        for (int i = 0; i < columns.length; i++) {
            Object value = values.get(columns[i]);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                statement.bindBlob(index, (byte[]) value);
            } else {
                statement.bindString(index, value.toString());
            }
        }
    }

    public void close() {
        insertStatement.close();
        updateStatement.close();
    }
}
