package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.List;

/**
 * A Data provider for {@link com.amazon.gallery.framework.data.dao.sqlite.DataProviderAsyncCursorList} and
 * {@link com.amazon.gallery.framework.data.dao.sqlite.DataProviderSynchronousCursorList} that is
 * used to query the number of elements and objects.
 *
 * @param <E> the type of object the list holds
 */
public interface CursorListDataProvider<E> {

  /**
   * @return the size of the list
   */
  int size();

  /**
   * @param index  the index in the list that the object should be fetched at
   * @param size  the number of elements to return in the list
   *
   * @return  a subset of the list
   */
  List<E> query(int index, int size);
}
