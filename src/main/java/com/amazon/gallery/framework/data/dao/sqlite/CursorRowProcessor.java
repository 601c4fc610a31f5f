package com.amazon.gallery.framework.data.dao.sqlite;

import android.database.Cursor;

/**
 * This interfaces allows consumers to pass a strategy for processing each database row into DataObjects.
 * @param <E> the type of data object the query is returning
 */
public interface CursorRowProcessor<E> {

  /**
   * Return the E of the database cursor row
   * 
   * @param cursor the cursor to parse
   * @return The data row converted into a DataObject
   */
  E process(Cursor cursor);
}
