/*
 * TV variant of HideAction that keeps the parent's seven-argument construction but overrides both
 * execute methods with empty bodies, so executing it on either path does nothing. Checks such as
 * canExecute are not overridden here and come from HideAction.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.HideAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

public class TvHideAction
  extends HideAction
{
  public TvHideAction(Activity activity, NetworkConnectivity networkConnectivity, PhotosDemoManager photosDemoManager, TagDao tagDao, MediaItemDao mediaItemDao, Store<SearchKeyResponse, StoreSearchKey> searchStore, Profiler profiler)
  {
    // Passes all dependencies through unchanged, including the Store keyed by StoreSearchKey,
    // which this class does not use itself.
    super(activity, networkConnectivity, photosDemoManager, tagDao, mediaItemDao, searchStore, profiler);
  }
  
  @Override
  public void execute(List<MediaItem> mediaItems) {}
  
  /**
   * The Bundle overload is emptied too.
   */
  @Override
  public void execute(List<MediaItem> mediaItems, Bundle args) {}
}
