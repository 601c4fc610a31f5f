/*
 * Base for launcher menu fragments that turns Android lifecycle and hide/show callbacks into one
 * pair of show and hide hooks, and offers default key and motion hooks that report events as not
 * consumed. onStart and onStop call onFragmentShow or onFragmentHide only when the fragment is not
 * hidden. onHiddenChanged calls them only between onStart and onStop, which the mStarted flag
 * tracks, so each visible period gets one show call and then one hide call. onFragmentShow, and
 * onResume while the fragment is visible, record the subclass's screen type as current. Lookups
 * that need the activity cast the host to LauncherMenuActivity and fall back to a default when
 * there is none.
 */
package com.amazon.device.launcher;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.ui.FragmentBase;
import com.amazon.bueller.launcher.ui.ScreenType;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.tv.audio.LauncherAudioManager;

public abstract class LauncherMenuFragment extends FragmentBase {

    /* Log tag, limited to 23 chars. */
    protected final String TAG;
    /**
     * True from onStart until onStop; onHiddenChanged uses it to ignore hide/show toggles while
     * the fragment is stopped, since onStart and onStop issue the matching call themselves.
     */
    private boolean mStarted;

    protected String getFragmentName() {
        // Before attach or after detach getActivity returns null, and the subclass's fragment id
        // is used in place of the menu label.
        LauncherMenuActivity launcherMenuActivity = (LauncherMenuActivity)getActivity();

        return (launcherMenuActivity == null) ? getFragmentId() : launcherMenuActivity.getMenuLabel();
    }

    public LauncherMenuFragment() {
        String simpleName = getClass().getSimpleName();
        // Truncates the class name to at most 23 characters, e.g. a 30-character name keeps its
        // first 23 and a 12-character name is kept whole.
        TAG = (simpleName.length() > 23) ? simpleName.substring(0, 23) : simpleName;
    }

    /**
     * Each subclass reports the screen type that becomes current when it shows or resumes while
     * visible.
     */
    protected abstract ScreenType.ScreenTypes getScreenType();

    /**
    * Indicates the fragment is being shown.
    */
    public void onFragmentShow() {
        // Marks this fragment's screen type as current; onFragmentHide does not clear it, so it
        // stays until another fragment shows or resumes.
        ScreenType.setCurrentScreenType(getScreenType());

        // The verbose message is built only when Utils.isSafeLoggable allows verbose logging for
        // TAG, the same guard used by every log call in this class.
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentShow()");
        }
    }

    /**
     * Indicates the fragment is being hidden.
     */
    public void onFragmentHide() {
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentHide()");
        }
    }

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onCreate()");
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onActivityCreated()");
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Set only after super.onStart returns, so if the super call throws, the flag stays
            // false and later hidden toggles are ignored.
            mStarted = true;
            if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onStart()" +
                        " hidden:" + isHidden() +
                        " visible: " + isVisible()
                );
            }
            // A fragment started while hidden gets no show call here; it gets one later from
            // onHiddenChanged(false), since mStarted is now true.
            if(!isHidden()) {
                onFragmentShow();
            }
        } catch(final Throwable t) {
            // Any throwable from this step goes to UnhandledException.onException instead of
            // propagating to the framework.
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            // Cleared before the hide call, so a hidden toggle that arrives after stop is ignored.
            mStarted = false;
            if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onStop()" +
                        " hidden:" + isHidden() +
                        " visible: " + isVisible()
                );
            }
            // Pairs with the show call in onStart: a fragment that was already hidden got its hide
            // call from onHiddenChanged, so it gets none here.
            if(!isHidden()) {
                onFragmentHide();
            }
        } catch(final Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onResume()" +
                        " hidden:" + isHidden() +
                        " visible: " + isVisible()
                );
            }
            // isVisible also requires the fragment to be added and its view attached and shown, so
            // a resumed but not-yet-displayed fragment leaves the current screen type alone.
            if(isVisible()) {
                ScreenType.setCurrentScreenType(getScreenType());
            }
        } catch(final Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onHiddenChanged()" +
                        " hidden:" + hidden
                );
            }
            // Toggles before onStart or after onStop are dropped; onStart sends the show call
            // itself if the fragment is then not hidden.
            if(!mStarted) {
                return;
            }
            if(hidden) {
                onFragmentHide();
            } else { // shown
                onFragmentShow();
            }
        } catch(final Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }
    /**
    * Called when the fragment has been entered.
    */
    public void onFragmentEntered() {
        // The default only logs; subclasses override it to react, and the same holds for the
        // leave, reset and transition hooks below.
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentEntered()");
        }
    }

    /**
     * Called when the fragment is left.
     */
    public void onFragmentLeave() {
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentLeave()");
        }
    }

    /**
     * Called when the fragment returns to the default state.
     */
    public void onFragmentReset() {
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onFragmentReset()");
        }
    }

    public void transitionAnimationStart() {
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "transitionAnimationStart");
        }
    }

    public void transitionAnimationComplete() {
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "transitionAnimationComplete");
        }
    }

    /**
     * Moves focus to the fragment's view unless the fragment is finishing.
     */
    public void requestFocus() {
        // isFinishing covers a detached fragment and a missing or finishing activity, and getView
        // is null before the view exists or after it is destroyed, so focus goes only to a live
        // view.
        if(!isFinishing() && getView() != null) {
            getView().requestFocus();
        }
    }

    /******************************************************************************************
     * Eventing Override.  Return true if the event has been consumed.
     *******************************************************************************************/

    public static boolean dispatchKeyEvent() {
        // These static hooks cannot see any fragment state and always return false; only the
        // instance hooks handleKeyDown and handleGenericMotionEvent can be overridden to report an
        // event as consumed.
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean handleKeyUp() {
        return false;
    }

    public static boolean handleLongPress() {
        return false;
    }

    public boolean handleGenericMotionEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "onDestroy");
        }
    }

    /**
     * Subclass identifier; getFragmentName falls back to it when no activity is attached.
     */
    public abstract String getFragmentId();

    /**
     * Returns true if this fragment is detached or its Activity is missing or finishing
     */
    public boolean isFinishing() {
        // The cast requires the host to be a LauncherMenuActivity; getAudioManager and
        // getFragmentName rely on the same requirement.
        LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
        return isDetached() || activity == null || activity.isFinishing();
    }

    protected final LauncherAudioManager getAudioManager() {
        LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();

        // Returns null when no activity is attached, so callers must check before playing sounds.
        return (activity != null) ? activity.getAudioManager() : null;
    }
}
