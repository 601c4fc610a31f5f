/*
 * Wraps one call to GroupTagPresenter's static _lambda$createSortTypeWriteObservable$0 in a
 * Callable, holding the helper and the sort type to pass to it.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;

import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call returns Object and callers must cast the result to
 * TagSortType themselves.
 */
public final class GroupTagSortTypeWriteCallable implements Callable {
   private final CollectionSortHelper helper;
   private final TagSortType sortType;

   public GroupTagSortTypeWriteCallable(CollectionSortHelper helper, TagSortType sortType) {
      this.helper = helper;
      this.sortType = sortType;
   }

   @Override
   public final Object call() throws Exception {
      // An exception thrown by this call leaves call without returning the sort type.
      GroupTagPresenter._lambda$createSortTypeWriteObservable$0(this.helper, this.sortType);
      // The result is the sort type passed in, so whoever runs the callable receives the same
      // value that was just handed to the helper.
      return this.sortType;
   }
}
