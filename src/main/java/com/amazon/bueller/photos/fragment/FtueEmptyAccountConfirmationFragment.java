/*
 * Shows the empty-account confirmation step of the first-run flow, with FtueFragment supplying the
 * view and background and an FtueConfirmationScreenManager handling actions. Keys go to the
 * manager first.
 */
package com.amazon.bueller.photos.fragment;

import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.ftue.FtueActionManager;
import com.amazon.bueller.photos.ftue.FtueConfirmationScreenManager;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.bueller.photos.metrics.ElizaProfiler;

public final class FtueEmptyAccountConfirmationFragment extends FtueFragment {

  @Override
  public final String getFragmentId() {
    return getString(R.string.path_2d_ftue_empty_account_confirmation);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_ftue_empty_account_confirm_2d;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Runs after super.onStart() has built the manager; the profiler must be set before
    // onFragmentEntered starts the photo session.
    profiler = ((MediaListActivity)getActivity()).getProfiler();
  }

  @Override
  protected final FtueActionManager createManager(FtueController controller) {
    return new FtueConfirmationScreenManager(ftueView, getActivity(), controller, this);
  }

  @Override
  public final void onFragmentEntered() {
    super.onFragmentEntered();
    ((ElizaProfiler) profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.APP);
  }

  @Override
  public final boolean handleKeyDown(int keyCode, KeyEvent event) {
    // The parent sees the key only when the manager returns false.
    return manager.handleKeyDown(keyCode, event) || super.handleKeyDown(keyCode, event);
  }
}
