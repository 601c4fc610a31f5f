/*
 * Base for launcher menu screens hosted in a LauncherMenuActivity. It turns fragment lifecycle and
 * hide/show changes into onFragmentShow and onFragmentHide callbacks, and it offers no-op hooks
 * for key, motion, navigation and transition events that subclasses override. The lifecycle
 * overrides log at verbose level under a tag built from the class name, and they pass any
 * Throwable to UnhandledException instead of letting it escape. Helpers reach the host by casting
 * getActivity(), so the fragment must be attached to a LauncherMenuActivity.
 */
package com.amazon.tv.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.amazon.tv.UnhandledException;
import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.fragment.FragmentBase;
import com.amazon.tv.util.Utils;

public abstract class LauncherMenuFragment extends FragmentBase {
  public abstract String getFragmentId();
  public String getFragmentName() {
    // The cast throws ClassCastException if the host is some other activity.
    LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
    // Before attach or after detach the activity is null, so the fragment id is returned instead
    // of the menu label.
    String fragmentName = activity == null ? getFragmentId() : activity.getMenuLabel();
    return fragmentName;
  }

  /**
   * The tag is computed per instance from the runtime subclass name, not from this base class.
   */
  protected final String TAG;
  private boolean mStarted;
  public LauncherMenuFragment() {
    // For example, a 30-character subclass name is cut to its first 23 characters.
    final String clazz = getClass().getSimpleName();
    // Log tags are limited to 23 characters
    TAG = clazz.length() > 23
        ? clazz.substring(0, 23) : clazz;
  }

  public void onFragmentShow() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onFragmentShow()");
    }
  }

  public void onFragmentHide() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onFragmentHide()");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
      Log.v(TAG, "onCreate()");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
      Log.v(TAG, "onActivityCreated()");
    }
  }

  @Override
  public void onStart() {
    try {
      super.onStart();
      mStarted = true;
      if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "onStart() hidden:" + isHidden() + " visible: " + isVisible());
      }
      // Only a visible start counts as a show; a fragment that starts hidden gets onFragmentShow
      // later from onHiddenChanged.
      if (!isHidden()) {
        onFragmentShow();
      }
    } catch (Throwable t) {
      // Any error from super.onStart or a subclass onFragmentShow is handed to UnhandledException
      // with this fragment's tag instead of propagating to the framework.
      UnhandledException.onException(TAG, t);
    }
  }

  @Override
  public void onStop() {
    try {
      super.onStop();
      mStarted = false;
      if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "onStop() hidden:" + isHidden() + " visible: " + isVisible());
      }
      // This uses the same check as onStart, so a fragment that stops while hidden gets no hide
      // for a show it never had.
      if (!isHidden()) {
        onFragmentHide();
      }
    } catch (Throwable t) {
      UnhandledException.onException(TAG, t);
    }
  }

  @Override
  public void onResume() {
    try {
      super.onResume();
      if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "onResume() hidden:" + isHidden() + " visible: " + isVisible());
      }
    } catch (Throwable t) {
      UnhandledException.onException(TAG, t);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    try {
      super.onHiddenChanged(hidden);
      if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
        Log.v(TAG, "onHiddenChanged() hidden:" + hidden);
      }
      // Hiding and showing after start map directly to the hide and show callbacks, so subclasses
      // see one paired sequence whether the cause is the lifecycle or a hide change.
      if (!mStarted) {
        return;
      }
      if (hidden) {
        onFragmentHide();
      } else {
        onFragmentShow();
      }
    } catch (Throwable t) {
      UnhandledException.onException(TAG, t);
    }
  }

  public void onFragmentEntered() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onFragmentEntered()");
    }

  }

  /**
   * Entering from the left navigation runs the enter hook first and then moves focus into this
   * fragment's view.
   */
  public void onFragmentEnteredFromLeftNav() {
    onFragmentEntered();
    requestFocus();
  }

  public void onFragmentLeave() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onFragmentLeave()");
    }
  }

  public void onFragmentReset() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onFragmentReset()");
    }
  }

  public void transitionAnimationStart() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "transitionAnimationStart");
    }
  }

  /**
   * This method is final, so subclasses can override the start of a transition but not its
   * completion.
   */
  public final void transitionAnimationComplete() {
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "transitionAnimationComplete");
    }
  }

  public void requestFocus() {
    // Focus is skipped when the host is gone or finishing, and also when no view has been created
    // yet.
    if (!isFinishing()) {
      if (getView() != null) {
        getView().requestFocus();
      }
    }
  }

  /**
   * Key events are not intercepted before they are sent to the view hierarchy.
   * @return always false
   */
  public static boolean dispatchKeyEvent() {
    return false;
  }

  /**
   * Implement this to intercept KeyDowns of a specific event type, returning false allows other
   * views to also handle this event
   * @param keyCode
   * @param event
   * @return true if this intercepted the event and no other event dispatch will take place, false otherwise
   */
  public boolean handleKeyDown(int keyCode, KeyEvent event) {
    // Subclasses override this to consume key-down events; the base returns false so the event
    // keeps propagating.
    return false;
  }

  /**
   * KeyUp events are not intercepted, so other views can handle them.
   * @return always false
   */
  public static boolean handleKeyUp() {
    return false;
  }

  /**
   * KeyLongPress events are not intercepted, so other views can handle them.
   * @return always false
   */
  public static boolean handleLongPress() {
    return false;
  }

  /**
   * Implements this to intercept generic motion events such as mouse, joystick and trackball
   * @param event
   * @return true if this intercepted the event, false otherwise
   */
  public boolean handleGenericMotionEvent(MotionEvent event){
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)){
      Log.v(TAG, "onDestroy");
    }
  }

  public boolean isFinishing() {
    LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
    // Returns true when the fragment is detached, has no activity yet, or its host activity is
    // finishing.
    return isDetached() || activity == null || activity.isFinishing();
  }

  public final Handler getMainHandler() {
    // Call this only while attached, since the activity is used here without a null check.
    return ((LauncherMenuActivity) getActivity()).getMainHandler();
  }

  protected final LauncherAudioManager getAudioManager() {
    LauncherMenuActivity activity = (LauncherMenuActivity) getActivity();
    // Returns null when there is no host activity, so callers must check the result.
    return activity != null ? activity.getAudioManager() : null;
  }
}
