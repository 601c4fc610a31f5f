/*
 * Callable that writes the given sort type through FilteredGalleryContentPresenter.writeSortType,
 * then returns that same sort type so a caller can emit it after the write.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;

import java.util.concurrent.Callable;

public final class SortTypeWriteCallable implements Callable {
  private final MediaSortHelper helper;

  private final MediaItemSortType type;

  public SortTypeWriteCallable(MediaSortHelper helper, MediaItemSortType type) {
    this.helper = helper;
    this.type = type;
  }

  @Override
  public final Object call() throws Exception {
    FilteredGalleryContentPresenter.writeSortType(helper, type);
    return type;
  }
}
