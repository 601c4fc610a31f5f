/*
 * TV variant of DeleteMediaAction whose two execute overrides have empty bodies, so running it on
 * either path does nothing. Construction and every other member come from DeleteMediaAction.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

public class TvDeleteMediaAction
  extends DeleteMediaAction
{
  public TvDeleteMediaAction(Activity activity, NetworkConnectivity networkConnectivity, DialogManager dialogManager, MediaItemDao mediaItemDao, Profiler profiler)
  {
    super(activity, networkConnectivity, dialogManager, mediaItemDao, profiler);
  }
  
  @Override
  public void execute(List<MediaItem> mediaItems) {}
  
  /**
   * The Bundle overload is emptied as well, so neither execute entry reaches the inherited delete
   * logic.
   */
  @Override
  public void execute(List<MediaItem> localItems, Bundle args) {}
}
