/*
 * Base for first-run fragments that share the full-screen photos background, with subclasses
 * supplying the layout and the action manager. onCreateView inflates the layout and sets the
 * decoded background, and onStart builds a fresh manager from the activity's FtueController.
 * Entering resets the manager's retry counts, and onDestroy closes its validating dialog and
 * unregisters the controller.
 */
package com.amazon.bueller.photos.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ftue.FtueActionManager;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.launcher.LauncherMenuFragment;

/**
 * Abstract fragment for the pre FTUE screen
 */
public abstract class FtueFragment extends LauncherMenuFragment {
  private static final String TAG = FtueFragment.class.getName();

  protected FtueActionManager manager;
  protected Profiler profiler;
  protected View ftueView;
  private Bitmap ftuePhotosBackground;

  @Override
  public void onStart() {
    super.onStart();
    // The activity must implement FtueController.FtueControllerShare; the manager is rebuilt each
    // time the fragment starts.
    manager = createManager(((FtueController.FtueControllerShare)getActivity()).getFtueController());
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    ftueView = layoutInflater.inflate(getLayoutId(), container, false);

    if(ftueView == null){
      GLogger.e(TAG, "Failed to create the sms ftue fragment view!");
    }

    // Background bitmap, recycled in onDestroyView().
    ftuePhotosBackground = BitmapDecoder.loadBitmapFromResource(
        getResources(),
        R.drawable.ftue_photos_main,
        1920);
    ftueView.setBackground(new BitmapDrawable(getResources(), ftuePhotosBackground));

    return ftueView;
  }

  /**
   * When the view hierarchy gets destroyed, recycle the original bitmap as well.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Recycles the bitmap decoded in onCreateView, once its view hierarchy is gone.
    ftuePhotosBackground.recycle();
  }

  @Override
  public void onFragmentEntered() {
    super.onFragmentEntered();
    GLogger.d(TAG, "onFragmentEntered reset retrycount");
    // Both counts start over every time the screen is entered.
    manager.resetSmsRetryCount();
    manager.resetEmailRetryCount();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // manager is null if onStart never ran, and teardown is skipped then.
    if (manager != null) {
      GLogger.d(TAG, "FtueFragment onDestroy");
      manager.killValidatingDialog();
      manager.unregisterFtueController();
    }
  }

  /**
   * Called from onStart with the activity's controller; the result becomes manager.
   */
  protected abstract FtueActionManager createManager(FtueController controller);

  protected abstract int getLayoutId();
}
