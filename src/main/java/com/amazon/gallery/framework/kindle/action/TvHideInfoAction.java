/*
 * TV action that turns off the single-view info overlay. It is offered only while the overlay is
 * shown, and executing it stores false under the overlay preference key.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

public class TvHideInfoAction
  extends BaseTvInfoAction
{
  public TvHideInfoAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler)
  {
    super(activity, networkConnectivity, profiler, R.string.adrive_gallery_firetv_hide_info);
  }
  
  @Override
  public void execute(List<MediaItem> mediaItems)
  {
    super.execute(mediaItems);
    this.infoOverlayPrefs.setShowInfoOverlay("show_single_view_info_overlay", false);
  }
  
  @Override
  public boolean canExecute(List<MediaItem> mediaItems)
  {
    // The overlay test runs before the base check, so the base check is skipped while the overlay
    // is hidden.
    return (isInfoOverlayShown()) && (super.canExecute(mediaItems));
  }
  
  @Override
  public void recordOnActionMetrics(List<MediaItem> mediaItems) {}
}
