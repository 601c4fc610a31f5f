/*
 * Fills the screen with the photos background while the app starts and its first sync runs.
 * onCreateView inflates the view, decodes the background and builds a ColdBootSyncHandler on that
 * view. Showing and hiding the fragment start and stop the handler's sync observation, while
 * entering and leaving start and end the profiler's photo session. Entering also sends the
 * launcher to the 2D menu path.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.cds.ColdBootSyncHandler;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.launcher.LauncherMenuFragment;
import com.amazon.tv.launcher.Navigator;

public class ColdBootFragment extends LauncherMenuFragment {
  private static final String TAG = ColdBootFragment.class.getName();

  private View coldBootView;
  private ColdBootSyncHandler coldBootSyncHandler;
  private ComponentProfiler componentProfiler;
  private Profiler profiler;
  private Bitmap ftuePhotosBackground;

  @Override
  public final String getFragmentId() {
    return getString(R.string.path_2d_cold_boot);
  }

  /**
   * When the view hierarchy gets destroyed, recycle the original bitmap as well.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The bitmap comes from onCreateView, so this relies on that having run; recycling frees its
    // pixels once the view no longer draws it.
    ftuePhotosBackground.recycle();
  }

  @Override
  public final void onFragmentShow() {
    super.onFragmentShow();
    // The handler is created in onCreateView, which must run before the fragment is shown;
    // observation stops again in onFragmentHide.
    coldBootSyncHandler.observeSync();
  }

  @Override
  public final void onFragmentHide() {
    super.onFragmentHide();
    coldBootSyncHandler.stopSyncObservation();
  }

  @Override
  public final void onFragmentLeave() {
    super.onFragmentLeave();
    ((ElizaProfiler)profiler).endSessionPhoto();
  }

  @Override
  public final void onFragmentEntered() {
    ((ElizaProfiler)profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.APP);
    Activity activity = getActivity();

    // Set a dummy menu, this is actually a fake screen that we occupy while the
    // process is "booting up".
    Navigator.gotoMenu(activity, activity.getString(R.string.path_2d_menu));
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                           Bundle savedInstanceState) {
    coldBootView = layoutInflater.inflate(R.layout.fragment_launcher_cold_boot_2d, container, false);
    if (coldBootView == null) {
      GLogger.e(TAG, "Failed to create the cold boot fragment view!");
    }

    // Background bitmap, recycled in onDestroyView().
    ftuePhotosBackground = BitmapDecoder.loadBitmapFromResource(
        getResources(), R.drawable.ftue_photos_main,
        1920);
    Activity activity = getActivity();
    coldBootView.setBackground(new BitmapDrawable(getResources(), ftuePhotosBackground));

    // The host must be a MediaListActivity; its profiler backs both the session calls and the
    // component metrics.
    profiler = ((MediaListActivity)activity).getProfiler();
    componentProfiler = new ComponentProfiler(profiler, ColdBootFragment.class);
    coldBootSyncHandler = new ColdBootSyncHandler(activity, coldBootView, componentProfiler);
    return coldBootView;
  }
}
