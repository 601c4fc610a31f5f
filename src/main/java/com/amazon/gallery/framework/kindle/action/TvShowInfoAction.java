package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Turns on the single-view info overlay; offered only while that overlay is hidden.
 */
public class TvShowInfoAction
  extends BaseTvInfoAction
{
  public TvShowInfoAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler)
  {
    super(activity, networkConnectivity, profiler, R.string.adrive_gallery_firetv_show_info);
  }

  @Override
  public void execute(List<MediaItem> mediaItems)
  {
    super.execute(mediaItems);
    this.infoOverlayPrefs.setShowInfoOverlay(SINGLE_VIEW_INFO_OVERLAY_KEY, true);
  }

  @Override
  public boolean canExecute(List<MediaItem> mediaItems)
  {
    return (!isInfoOverlayShown()) && (super.canExecute(mediaItems));
  }

  /**
   * Left empty so showing the overlay records no action metrics.
   */
  @Override
  public void recordOnActionMetrics(List<MediaItem> mediaItems) {}
}
