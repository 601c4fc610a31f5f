/*
 * Shows the first empty-account screen of the first-run flow: FtueFragment supplies the view and
 * background, and an FtueFirstScreenManager built on each onStart handles actions and keys.
 */
package com.amazon.bueller.photos.fragment;

import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.ftue.FtueActionManager;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.bueller.photos.ftue.FtueFirstScreenManager;
import com.amazon.bueller.photos.metrics.ElizaProfiler;

public final class FtueEmptyAccountFirstFragment extends FtueFragment {

  @Override
  public final String getFragmentId() {
    return getString(R.string.path_2d_ftue_empty_account_first);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_ftue_empty_account_first_2d;
  }

  @Override
  protected final FtueActionManager createManager(FtueController controller) {
    // Called from FtueFragment.onStart, which runs after onCreateView has set ftueView, so the
    // manager receives the inflated view.
    return new FtueFirstScreenManager(ftueView, getActivity(), controller, this);
  }

  @Override
  public final void onStart() {
    super.onStart();
    profiler = ((MediaListActivity)getActivity()).getProfiler();
  }

  @Override
  public final void onFragmentEntered() {
    super.onFragmentEntered();
    ((ElizaProfiler) profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.APP);
  }

  @Override
  public final boolean handleKeyDown(int keyCode, KeyEvent event) {
    // Short-circuits, so the parent handles the key only if the manager did not.
    return manager.handleKeyDown(keyCode, event) || super.handleKeyDown(keyCode, event);
  }
}
