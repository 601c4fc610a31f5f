/*
 * Clears the favorite mark on the first of the selected items. It is offered only when the base
 * action accepts the list and that first item is currently a favorite, and it tells the base which
 * metrics event and action kind it stands for.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Favorite action that clears the favorite mark of the first selected item.
 */
public class TvRemoveFromFavoritesAction
  extends BaseTvFavoriteAction
{
  public TvRemoveFromFavoritesAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler)
  {
    super(activity, networkConnectivity, profiler, R.string.adrive_gallery_firetv_remove_from_favorites);
  }

  @Override
  public void execute(List<MediaItem> mediaItems)
  {
    super.execute(mediaItems);
    updateFavorite(mediaItems.get(0), false);
  }

  @Override
  public boolean canExecute(List<MediaItem> mediaItems)
  {
    // The && stops at a false base check, so the first item is looked up only when the base has
    // accepted the list.
    return (super.canExecute(mediaItems)) && (isMediaItemFavorited(mediaItems.get(0)));
  }

  @Override
  public BaseTvFavoriteAction.MetricsEvent getMetricsEvent()
  {
    return BaseTvFavoriteAction.MetricsEvent.UnfavouriteItem;
  }

  @Override
  public BaseTvFavoriteAction.Action getAction()
  {
    return BaseTvFavoriteAction.Action.REMOVE_FROM_FAVORITES;
  }
}
