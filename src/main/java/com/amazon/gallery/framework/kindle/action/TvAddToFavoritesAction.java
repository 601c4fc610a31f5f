/*
 * TV action that marks a single media item as a favorite. It relies on BaseTvFavoriteAction for
 * shared behavior and supplies the add-specific label, metrics event and action kind.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

public class TvAddToFavoritesAction
  extends BaseTvFavoriteAction
{
  public TvAddToFavoritesAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler)
  {
    super(activity, networkConnectivity, profiler, R.string.adrive_gallery_firetv_add_to_favorites);
  }
  
  @Override
  public void execute(List<MediaItem> mediaItems)
  {
    super.execute(mediaItems);
    // Only the first item is updated; true sets the favorite flag.
    updateFavorite(mediaItems.get(0), true);
  }
  
  @Override
  public boolean canExecute(List<MediaItem> mediaItems)
  {
    // The base check runs first, and && stops before get(0) when it fails. Otherwise the list must
    // hold at least one item, and an item that is already favorited disables the action.
    return (super.canExecute(mediaItems)) && (!isMediaItemFavorited(mediaItems.get(0)));
  }
  
  @Override
  public BaseTvFavoriteAction.MetricsEvent getMetricsEvent()
  {
    return BaseTvFavoriteAction.MetricsEvent.FavouriteItem;
  }
  
  @Override
  public BaseTvFavoriteAction.Action getAction()
  {
    return BaseTvFavoriteAction.Action.ADD_TO_FAVORITES;
  }
}
