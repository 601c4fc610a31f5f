package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.List;

/**
 * Factory class for creating {@link java.util.List}s of objects backed by sqlite cursors. This abstraction
 * allows us to create different implementations of a CursorList such as asynchronous or synchronous.
 */
public interface CursorListFactory<E> {

  /**
   * Asynchronously fetches items from the provider.
   * 
   * @param provider  the data access object responsible for fetching the actual data
   * @return  the list of objects produced from the query provider
   */
  List<E> createCursorList(CursorListDataProvider<E> provider);

  /**
   * Iterable over the items of the provider, loaded in large pages.
   */
  Iterable<E> createIterator(CursorListDataProvider<E> provider);

  /**
   * @param provider  the data access object responsible for fetching the actual data
   * @param synchronous  whether the list loads its items synchronously instead of asynchronously
   * @return  the list of objects produced from the query provider
   */
  List<E> createCursorList(CursorListDataProvider<E> provider, boolean synchronous);
}
