/*
 * Hosts a set of menu fragments in one container view and keeps the visible fragment and the menu
 * state in step with intents from Navigator. Subclasses register fragments in onPopulateFragments
 * through addFragment; onCreate then shows the fragment named by getMenuId, and onNewIntent
 * switches fragments and updates mMenuState from ACTION_VIEW intents that carry navigator extras.
 * mResumePath records which lifecycle path led to the next onResume, and that decides whether
 * Navigator.sync is called. Key and motion input goes to the current fragment first, except that
 * while the state is EXPANDED keys are swallowed. Two broadcast receivers reset all fragments and
 * drive the show and hide animations of the content root.
 */
package com.amazon.tv.launcher;

import com.amazon.device.launcher.MenuState;
import android.animation.TimeInterpolator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.amazon.tv.UnhandledException;
import com.amazon.tv.activity.ActivityBase;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.DefaultInterpolator;
import com.amazon.tv.util.FreeTimeUtil;
import com.amazon.tv.util.Utils;

import java.lang.reflect.Method;

/**
 * This class provides a frame for {@link LauncherMenuFragment}.
 */
public abstract class LauncherMenuActivity extends ActivityBase {
    /**
     * Log.isLoggable throws for tags longer than 23 characters on older Android releases, so
     * longer names are cut; the simple name here has 20 characters and is used whole. It is an
     * instance field, so the inner receivers can use it.
     */
    public final String TAG = LauncherMenuActivity.class.getSimpleName().length() > 23 ?
            LauncherMenuActivity.class.getSimpleName().substring(0, 23) :
            LauncherMenuActivity.class.getSimpleName();

    /**
     * Untruncated name, used only to build the saved-state keys below.
     */
    public static final String TAG_BASE = LauncherMenuActivity.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores mMenuState by its enum name.
     */
    public static final String SAVE_MENU_STATE = TAG_BASE + "_MENU_STATE";
    /**
     * Bundle key under which FragmentManager.putFragment stores a reference to the current
     * fragment; onCreate reads it back with getFragment.
     */
    public static final String SAVE_FRAGMENT_STATE = TAG_BASE + "FRAGMENT_STATE";
    /**
     * Shared by startShowAnim and startHideAnim.
     */
    public static final TimeInterpolator INTERPOLATOR = new DefaultInterpolator();

    /**
     * Registry of menu fragments keyed by menu id, filled by addFragment, read by findFragment and
     * switchFragment, walked by resetFragments; removeFragment drops single entries.
     */
    public final ArrayMap<String, LauncherMenuFragment> mFragments = new ArrayMap<>();
    /**
     * Fragment shown in the container, or null before the first switch or after removeFragment;
     * the input handlers all reach it through getFragment.
     */
    public LauncherMenuFragment mCurrentFragment;
    /**
     * Starts as EXPANDED, so keys are swallowed until an intent or a saved state sets another
     * value.
     */
    public MenuState mMenuState = MenuState.EXPANDED;
    /**
     * True between onStart and onStop; isActive also checks isFinishing.
     */
    public boolean mIsActive = false;
    /**
     * Scroll direction of the latest navigator intent; onResume uses it once for the show
     * animation and then clears it.
     */
    public Navigator.ScrollDirection mGlobalMenuScrollState = Navigator.ScrollDirection.NOT_SCROLLING;
    /**
     * Set while switchFragment runs executePendingTransactions, so a nested switchFragment made
     * during that transaction returns early.
     */
    public boolean mFragmentTransactionActive = false;
    /**
     * Lifecycle path that led to the coming onResume; onResume and onStop set it back to UNKNOWN.
     */
    public ResumePath mResumePath = ResumePath.UNKNOWN;
    /**
     * Registered only when the menu leaves EXPANDED; unregistered by the first reset broadcast it
     * acts on, or in onDestroy.
     */
    public ResetReceiver mResetReceiver = null;
    /**
     * Registered in onResume and unregistered in onPause, so animation broadcasts reach only a
     * resumed activity.
     */
    public AnimationReceiver mAnimationReceiver = null;
    /**
     * Set by an OUT/START animation broadcast; while set, onKeyDown swallows keys.
     */
    public boolean mIsAnimatingOut = false;
    /**
     * Duration from the last navigator intent's extra; -1 means startShowAnim uses the resource
     * default.
     */
    public int mShowAnimDuration = -1;

    /**
     * Returns the id of the view that hosts the menu fragments.
     *
     * @return View id attribute
     */
    public int getContainerViewId() {
        return R.id.fragment_container;
    }

    /**
     * To get menu ID
     */
    public abstract String getMenuId();

    /**
     * Registers all fragments with the system.
     *
     * You must call {@link #addFragment(String, LauncherMenuFragment)} by overriding
     * this function.
     */
    public abstract void onPopulateFragments();

    /**
     * Called from onCreate when the device is in FreeTime; finishes the
     * activity and exits the process.
     */
    public void handleFreeTime() {
        Log.e(TAG, "onCreate: can't run this activity in FreeTime mode");
        finish();
        // Ends the whole process with status 0 right after finish.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, savedInstanceState == null ? "onCreate" : "onCreate savedInstance");
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_main_screen);
            // Queued before the early returns below, so the reflective draw flag is requested even
            // when the activity then finishes.
            enableViewAnimationsDuringResume(getWindow().getDecorView());

            // Checked before any fragment is registered or attached.
            if (FreeTimeUtil.getInstance(getApplicationContext()).isInFreeTime() ||
                    FreeTimeUtil.getInstance(getApplicationContext()).isFreeTimeRebooted()) {
                handleFreeTime();
                return;
            }

            // Intents in the debug menu category are refused when Utils.isUserBuild reports a user
            // build.
            if (Utils.isUserBuild() && getIntent().hasCategory("com.amazon.device.intent.category.LAUNCHER_MENU_DEBUG")) {
                Log.e(TAG, "onCreate: this menu is unavailable on user build");
                finish();
                return;
            }

            // Read on both fresh and recreated starts so the first onResume can play the slide-in.
            mGlobalMenuScrollState = getScrollDirFromIntent(getIntent());

            // Only a fresh start registers and attaches fragments here; on recreation the
            // FragmentManager restores attached fragments itself and onRestoreInstanceState
            // rebuilds mFragments.
            if (savedInstanceState == null) {
                mResumePath = ResumePath.ON_CREATE;
                onPopulateFragments();
                mCurrentFragment = findFragment(getMenuId());
                // Null means the subclass's onPopulateFragments did not register a fragment under
                // getMenuId.
                if (mCurrentFragment == null) {
                    Log.e(TAG, "onCreate: missing fragment " + getMenuId() + ".  Did you implement onPopulateFragments?");
                    finish();
                    return;
                }
                // The menu id is used as the tag, which lets addFragment find this instance later
                // with findFragmentByTag.
                getFragmentManager().beginTransaction()
                        .replace(getContainerViewId(), mCurrentFragment, getMenuId())
                        .commit();
            } else {
                mResumePath = ResumePath.ON_CREATE_REHYDRATE;
                // Gets back the instance saved by onSaveInstanceState; it is null if that save
                // returned early because no fragment was active.
                mCurrentFragment = (LauncherMenuFragment) getFragmentManager().getFragment(savedInstanceState, SAVE_FRAGMENT_STATE);
            }
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * Override the trim memory signal.

     * @param level : the received memory level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (Utils.isSafeLoggable(TAG, Log.INFO)) Log.i(TAG, "Received trim memory warning. Level " + level);
    }

    /**
     * Override the low memory signal.

     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (Utils.isSafeLoggable(TAG, Log.INFO)) Log.i(TAG, "Received low memory warning ");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, savedInstanceState == null ? "onPostCreate" : "onPostCreate savedInstance");
            super.onPostCreate(savedInstanceState);
            if (savedInstanceState == null) {
                // Only fresh starts replay the launching intent, so its menu id and state extras
                // are applied; if it carries them, onNewIntent turns ON_CREATE into
                // CREATE_ON_NEW_INTENT and onResume then skips Navigator.sync.
                onNewIntent(getIntent());
            }
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onResume() {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onResume");
            super.onResume();

            // A direction from the intent plays the slide-in from 40 pixels above or below; with
            // none, the content is set fully visible at once, undoing any earlier hide animation.
            if (mGlobalMenuScrollState != Navigator.ScrollDirection.NOT_SCROLLING) {
                startShowAnim(mGlobalMenuScrollState);
            } else {
                resetAnimParams(true /* visible */);
            }
            // Cleared so a later resume without a new intent does not animate again.
            mGlobalMenuScrollState = Navigator.ScrollDirection.NOT_SCROLLING;

            // Paths where no navigator extras were applied call Navigator.sync with the current
            // menu id and state. Example: a fresh start whose intent has extras goes ON_CREATE,
            // then CREATE_ON_NEW_INTENT, so no sync; a fresh start without extras stays ON_CREATE
            // and syncs.
            if (mResumePath == ResumePath.UNKNOWN ||
                    mResumePath == ResumePath.ON_CREATE ||
                    mResumePath == ResumePath.ON_CREATE_REHYDRATE) {
                Log.i(TAG, "onResume: ResumePath " + mResumePath + " requires sync");
                Navigator.sync(this, getMenuId(), getNavBarState());
            }
            // The null check keeps a second resume from registering a second receiver.
            if (mAnimationReceiver == null) {
                mAnimationReceiver = new AnimationReceiver();
                this.registerReceiver(mAnimationReceiver, new IntentFilter("com.amazon.device.launcher.ANIMATION_EVENT"));
            }
            // Reset so the next resume without a new intent (for example returning from another
            // activity) syncs again.
            mResumePath = ResumePath.UNKNOWN;
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onPause() {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onPause");
            if (mAnimationReceiver != null) {
                // Unregistered before super.onPause; nulling the field lets onResume register a
                // fresh receiver.
                this.unregisterReceiver(mAnimationReceiver);
                mAnimationReceiver = null;
            }
            super.onPause();
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * Not calling super keeps the default handling from finishing the activity; back is expected
     * to be used by onKeyDown as a move up.
     */
    @Override
    public void onBackPressed() {
        // this should not happen
        Log.w(TAG_BASE, "onBackPressed: should have been trapped in onKeyDown");
    }

    @Override
    public void onStop() {
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onStop");
        super.onStop();
        mIsActive = false;

        // The next onResume syncs unless a navigator intent arrives first.
        mResumePath = ResumePath.UNKNOWN;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onStart");
        mIsActive = true;
    }

    public boolean isActive() {
        return mIsActive && !isFinishing();
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onNewIntent");
            super.onNewIntent(intent);
            // Stored so getIntent returns this intent from now on.
            setIntent(intent);

            // Only ACTION_VIEW intents carry navigator changes; anything else leaves all state
            // alone.
            if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
                return;
            }

            String menuId = intent.getStringExtra("com.amazon.device.navigator.extras.NAVIGATOR_MENU");
            String menuStateStr = intent.getStringExtra("com.amazon.device.navigator.extras.NAVIGATOR_STATE");

            // With neither extra present, mResumePath is also left unchanged, so onResume still
            // syncs where needed.
            if (menuId == null && menuStateStr == null) {
                return;
            }
            mGlobalMenuScrollState = getScrollDirFromIntent(intent);
            // A state extra without a menu id makes switchFragment only log and keep the current
            // fragment.
            switchFragment(menuId);

            // A missing state extra keeps the current state; an unknown name makes valueOf throw,
            // which the catch below reports.
            MenuState intentMenuState = menuStateStr == null ? mMenuState : MenuState.valueOf(menuStateStr);
            final MenuState prevMenuState = mMenuState;
            mMenuState = intentMenuState;

            // Returning to EXPANDED resets every registered fragment; leaving EXPANDED tells the
            // now-current fragment it was entered from the left nav and arms the reset receiver. A
            // move between two non-EXPANDED states does neither.
            if ((prevMenuState != MenuState.EXPANDED) && (intentMenuState == MenuState.EXPANDED)) {
                resetFragments();
            }
            else if ((prevMenuState == MenuState.EXPANDED) && (intentMenuState != MenuState.EXPANDED)) {
                getFragment().onFragmentEnteredFromLeftNav();

                // Registered at most once until the receiver unregisters itself or onDestroy runs.
                if (mResetReceiver == null) {
                    mResetReceiver = new ResetReceiver();
                    this.registerReceiver(mResetReceiver, new IntentFilter("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET"));
                }
            }
            // A missing extra stores -1, which startShowAnim treats as the default duration.
            mShowAnimDuration = intent.getIntExtra("com.amazon.device.launcher.ANIMATION_DURATION", -1);

            // Marks that navigator extras were applied, so onResume skips Navigator.sync; CLIENT
            // is kept, and a path already marked by an earlier intent only logs and stays as it
            // is.
            switch (mResumePath) {
                case UNKNOWN:
                    mResumePath = ResumePath.ON_NEW_INTENT;
                    break;
                case ON_CREATE:
                    mResumePath = ResumePath.CREATE_ON_NEW_INTENT;
                    break;
                case ON_CREATE_REHYDRATE:
                    mResumePath = ResumePath.REHYDRATE_ON_NEW_INTENT;
                    break;
                case CLIENT:
                    break;
                default:
                    Log.e(TAG, "onNewIntent: unexpected ResumePath " + mResumePath);

            }
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * Restore the previous fragment tag associated
     * with the current {@link MenuState}.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);

            // Reads the state that onSaveInstanceState always writes, even without an active
            // fragment.
            mMenuState = MenuState.valueOf(savedInstanceState.getString(SAVE_MENU_STATE, null));
            String menuId = savedInstanceState.getString("com.amazon.device.navigator.extras.NAVIGATOR_MENU");
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onRestoreInstanceState: " + menuId + " " + mMenuState);
            // An empty id falls back to the activity's own menu.
            if (TextUtils.isEmpty(menuId)) {
                Log.e(TAG, "onRestoreInstanceState: missing menu");
                menuId = getMenuId();
            }

            // Fragments restored by the FragmentManager are found by tag in addFragment: with
            // mCurrentFragment restored in onCreate, the other ones are hidden and reused; with it
            // null, each is removed from the FragmentManager but stays registered.
            onPopulateFragments();

            // Recovery tries the saved id, then getMenuId if that differs, and finishes if neither
            // gives a fragment; with no current fragment switchFragment uses replace.
            if (mCurrentFragment == null) {
                Log.w(TAG, "onRestoreInstanceState: fragment not found " + menuId);
                switchFragment(menuId);
                if (mCurrentFragment == null  && !menuId.equals(getMenuId())) {
                    switchFragment(getMenuId());
                }
                if (mCurrentFragment == null) {
                    Log.e(TAG, "onRestoreInstanceState: unable to recover from fragment being missing");
                    finish();
                    return;
                }
            }

            // Registers the restored instance under the saved id again; switchFragment then
            // returns at once because it is already current.
            if ((mCurrentFragment != null) && menuId.equals(mCurrentFragment.getFragmentId())) {
                addFragment(menuId, mCurrentFragment);
                switchFragment(menuId);
            }
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * Save the current fragment tab and the
     * current {@link MenuState}.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onSaveInstanceState");
            super.onSaveInstanceState(outState);

            outState.putString(SAVE_MENU_STATE, mMenuState.toString());

            if (mCurrentFragment == null) {
                Log.e(TAG, "onSaveInstanceState: no active fragment");
                return;
            }
            // Saved so onRestoreInstanceState can show the same menu again.
            outState.putString("com.amazon.device.navigator.extras.NAVIGATOR_MENU", mCurrentFragment.getFragmentId());
            // The FragmentManager stores a reference, which onCreate turns back into the instance
            // after recreation.
            getFragmentManager().putFragment(outState,  SAVE_FRAGMENT_STATE, mCurrentFragment);
        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "onDestroy");

        // The reset receiver may still be registered because it only unregisters itself on a reset
        // it acts on.
        if (mResetReceiver != null) {
            this.unregisterReceiver(mResetReceiver);
            mResetReceiver = null;
        }
    }

    public MenuState getNavBarState() {
        return mMenuState;
    }

    public void changeMenuState(MenuState ns) {
        // Asks Navigator for the transition and stores the new state; a request for the current
        // state does nothing.
        if (mMenuState == ns) return;

        switch (ns) {
            case EXPANDED:
                Navigator.expand(this);
                break;
            case MINIMIZED:
                // MINIMIZED is expected to come only from HIDDEN_WAS_MINIMIZED; other sources are
                // logged but still restored.
                if (mMenuState != MenuState.HIDDEN_WAS_MINIMIZED) {
                    Log.w(TAG, "changeMenuState: unexpected transition " + mMenuState + " to " + ns);
                }
                Navigator.restore(this);
                break;
            case HIDDEN_WAS_EXPANDED:
                Navigator.hide(this);
                // From HIDDEN_WAS_MINIMIZED the stored state stays unchanged; from MINIMIZED the
                // new state is synced and stored before returning, so Navigator learns it right
                // away.
                switch (mMenuState) {
                    case HIDDEN_WAS_MINIMIZED:
                        Log.w(TAG, "changeMenuState: changing hidden state affects restore");
                        return; // changing these while hidden can be messy
                    case MINIMIZED:
                        Navigator.sync(this, getMenuId(), ns);
                        mMenuState = ns;
                        return;
                }
                break;
            case HIDDEN_WAS_MINIMIZED:
                // From EXPANDED only a warning is logged before hiding; from HIDDEN_WAS_EXPANDED
                // the method returns without hiding or storing.
                switch (mMenuState) {
                    case EXPANDED:
                        Log.w(TAG, "changeMenuState: expecting " + MenuState.HIDDEN_WAS_EXPANDED);
                        break;
                    case HIDDEN_WAS_EXPANDED:
                        Log.w(TAG, "changeMenuState: changing hidden state affects restore");
                        return; // changing these while hidden can be messy
                }
                Navigator.hide(this);
                break;
        }

        mMenuState = ns;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // While EXPANDED the menu is not meant to have input; the first key down (repeat count
            // 0) makes Navigator.sync restate the state, and every key event is consumed.
            if (getNavBarState() == MenuState.EXPANDED) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // possible hole in user input.  close the gate
                    Log.w(TAG, "dispatchKeyEvent while not in focus: " + event);
                    if (event.getRepeatCount() == 0) {
                        Navigator.sync(this, getMenuId(), getNavBarState());
                    }
                }
                // We should not be getting any input in this state.
                return true;
            }
            // The fragment sees the event first; the default dispatch then routes it to onKeyDown,
            // onKeyUp and onKeyLongPress.
            return getFragment().dispatchKeyEvent(event) ||
                    super.dispatchKeyEvent(event);

        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);

            // Don't let keys fall through the cracks...
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Same guard as in dispatchKeyEvent, logged as an error here.
            if (getNavBarState() == MenuState.EXPANDED) {
                // possible hole in user input.  close the gate
                Log.e(TAG, "onKeyDown: while not in focus");
                if (event.getRepeatCount() == 0) {
                    Navigator.sync(this, getMenuId(), getNavBarState());
                }
                // We should not be getting any input in this state.
                return true;
            }

            // During an exit animation the first key down clears the flag, and that press and its
            // repeats are swallowed, so the next new press is handled even if no OUT/END broadcast
            // arrives.
            if (mIsAnimatingOut) {
                if (event.getRepeatCount() == 0) {
                    // Note: we will ignore this event just below
                    Log.w(TAG, "onKeyDown: ignoring mIsAnimatingOut key at most once");
                    mIsAnimatingOut = false;
                }
                return true;
            }

            boolean eventHandled = getFragment().handleKeyDown(keyCode, event);

            // Left, back and escape move up out of the menu only when the fragment did not use
            // them and only on the first press, so holding the key moves up once.
            boolean moveUp = (!eventHandled &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK ||
                     keyCode == KeyEvent.KEYCODE_ESCAPE) &&
                     event.getRepeatCount() == 0);

            if (moveUp) {
                // Leaving the menu expands the nav bar again
                getFragment().onFragmentLeave();
                // Goes through Navigator.expand and stores EXPANDED, after which keys are
                // swallowed.
                changeMenuState(MenuState.EXPANDED);
                return true;
            }
            return eventHandled || super.onKeyDown(keyCode, event);

        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);

            // Don't let keys fall through the cracks...
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Fragment first, then the default handling.
            boolean eventHandled = getFragment().handleKeyUp(keyCode, event);
            return eventHandled || super.onKeyUp(keyCode, event);

        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);

            // Don't let keys fall through the cracks...
            return true;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            boolean eventHandled = getFragment().handleLongPress(keyCode, event);
            return eventHandled || super.onKeyLongPress(keyCode, event);

        } catch (Throwable t) {
            // Something bad happened... do something reasonable -- depends on context!!
            UnhandledException.onException(TAG, t);

            // Don't let keys fall through the cracks...
            return true;
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        // Not wrapped in try, so it relies on a current fragment being set.
        return getFragment().handleGenericMotionEvent(ev) ||
                super.onGenericMotionEvent(ev);
    }

    public LauncherMenuFragment getFragment() {
        return mCurrentFragment;
    }

    /**
     * Looks up a registered fragment by its id.
     */
    public final LauncherMenuFragment findFragment(String fragId) {
        // Returns null for an id that was never registered or was removed.
        return mFragments.get(fragId);
    }

    /**
     * Registers a fragment under the given id, preferring an instance
     * already held by the FragmentManager.
     */
    public final void addFragment(String fragId, LauncherMenuFragment frag) {
        // Fragments are added with their menu id as tag, so this finds an instance already
        // attached, including one restored after recreation.
        LauncherMenuFragment found = (LauncherMenuFragment) getFragmentManager().findFragmentByTag(fragId);
        if (found != null) {
            // With no current fragment the stale instance is taken out of the FragmentManager,
            // though it is still the one registered below.
            if (mCurrentFragment == null) {
                Log.w(TAG, "addFragment: removing fragment " + fragId + " from FragmentManager");
                removeFragment(found);
            }
            else if (found != mCurrentFragment) {
                if (Utils.isSafeLoggable(TAG, Log.DEBUG)) Log.d(TAG, "addFragment: fragment " + fragId + " already in FragmentManager");
                // Hidden so only the current fragment stays visible in the shared container.
                getFragmentManager().beginTransaction().hide(found).commit();
            }
            // An attached instance always wins over the passed one, which is then dropped.
            frag = found;
        }
        // A second registration under the same id replaces the first.
        mFragments.put(fragId, frag);
    }

    public void switchFragment(final String menuId) {
        LauncherMenuFragment f = mFragments.get(menuId);
        if (f == null) {
            // The Throwable adds a stack trace showing which caller asked for the unknown id.
            Log.e(TAG, "switchFragment: menu fragment " + menuId + " not found.", new Throwable());
            return;
        }

        // Refuses a switch made from inside the transaction run below.
        if (mFragmentTransactionActive) {
            Log.w(TAG, "Fragment transaction active");
            return;
        }

        // Already shown: no transaction is made.
        if (mCurrentFragment == f) {
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.disallowAddToBackStack();
        // With a current fragment, the old one is hidden and the new one shown if already added or
        // hidden, or added with its menu id as tag; with none, replace clears the container first.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
            if (f.isHidden() || f.isAdded()) {
                transaction.show(f);
            } else {
                transaction.add(getContainerViewId(), f, menuId);
            }
        } else {
            transaction.replace(getContainerViewId(), f, menuId);
        }
        // Allowing state loss keeps a switch after onSaveInstanceState, for example from
        // onNewIntent, from throwing; such a change may be missing from the saved state.
        transaction.commitAllowingStateLoss();
        mFragmentTransactionActive = true;
        // Runs the transaction at once, so the fragment is attached when mCurrentFragment is set
        // and callers such as onNewIntent use it right after.
        getFragmentManager().executePendingTransactions();
        mCurrentFragment = f;
        mFragmentTransactionActive = false;
    }

    public void removeFragment(LauncherMenuFragment menu) {
        // The entry removed from the registry is the one under the fragment's own getFragmentId.
        final String menuId = menu.getFragmentId();
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(menu);
        transaction.commit();
        // Runs the removal at once, before the references below are cleared.
        fragmentManager.executePendingTransactions();
        if (menu == mCurrentFragment) {
            mCurrentFragment = null;
        }
        mFragments.remove(menuId);
    }

    /**
     * Calls {@link LauncherMenuFragment#onFragmentReset()} on every registered fragment.
     */
    public final void resetFragments() {
        // The size is read once, before the loop starts.
        for (int i = 0, e = mFragments.size(); i < e; ++i) {
            mFragments.valueAt(i).onFragmentReset();
        }
    }

    /**
     * Resets all fragments at most once per registration when the navigator's reset broadcast
     * arrives, unless the broadcast names this menu as the one to skip.
     */
    public final class ResetReceiver extends BroadcastReceiver {
        private ResetReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isFinishing()) {
                    return;
                }
                String excludeId = intent.getStringExtra("com.amazon.device.navigator.extras.LAUNCHER_RESET_EXCEPTION");
                // A skipped broadcast leaves the receiver registered for the next one.
                if (excludeId != null && excludeId.equals(getMenuId())) {
                    // this is ok
                    return;
                }

                // Unregistered before the reset, so one registration handles one broadcast;
                // onNewIntent registers again the next time the menu leaves EXPANDED.
                if (mResetReceiver != null) {
                    unregisterReceiver(mResetReceiver);
                    mResetReceiver = null;
                }

                // Only logs; the reset still runs.
                if (!isActive()) Log.w(TAG, "ResetReceiver: activity should be finished... but we won't");

                if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "ResetReceiver: resetting all fragments");
                resetFragments();

            } catch (Throwable t) {
                // Something bad happened... do something reasonable
                UnhandledException.onException(TAG, t);
            }
        }
    }

    /**
     * Handles launcher animation broadcasts while the activity is resumed: enter and exit events
     * notify the fragment or toggle mIsAnimatingOut, and hide events fade out the content root.
     */
    public final class AnimationReceiver extends BroadcastReceiver {
        private AnimationReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isFinishing()) {
                    return;
                }

                String type = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_TYPE");
                if (type != null && type.equals("com.amazon.device.launcher.ANIMATION_TYPE_ENTER_EXIT")) {
                    String direction = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_DIRECTION");
                    String state = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_STATE");

                    // Four direction and state pairs are acted on; any other pair, or a missing
                    // extra, changes nothing but is still logged.
                    if (direction != null && state != null) {
                        if (direction.equals("com.amazon.device.launcher.ANIMATION_IN") &&
                                state.equals("com.amazon.device.launcher.ANIMATION_START")) {
                            if (getFragment() != null) {
                                getFragment().transitionAnimationStart();
                            }
                        } else if (direction.equals("com.amazon.device.launcher.ANIMATION_IN") &&
                                state.equals("com.amazon.device.launcher.ANIMATION_END")) {
                            if (getFragment() != null) {
                                getFragment().transitionAnimationComplete();
                            }
                        } else if (direction.equals("com.amazon.device.launcher.ANIMATION_OUT") &&
                                state.equals("com.amazon.device.launcher.ANIMATION_START")) {
                            // Makes onKeyDown swallow keys until OUT/END arrives or a new key
                            // press clears it.
                            mIsAnimatingOut = true;
                        } else if (direction.equals("com.amazon.device.launcher.ANIMATION_OUT") &&
                                state.equals("com.amazon.device.launcher.ANIMATION_END")) {
                            mIsAnimatingOut = false;
                        }
                    }
                    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) Log.v(TAG, "AnimationReceiver: Animation complete " + direction + " " + state);
                }
                else if (type != null && type.equals("com.amazon.device.launcher.ANIMATION_TYPE_HIDE")) {
                    // Without a duration extra the fade uses the show animation's resource value.
                    int fadeDur = intent.getIntExtra("com.amazon.device.launcher.ANIMATION_DURATION",
                            getResources().getInteger(R.integer.activity_show_anim_time_ms));

                    startHideAnim(fadeDur);
                }

            } catch (Throwable t) {
                // Something bad happened... do something reasonable
                UnhandledException.onException(TAG, t);
            }
        }
    }

    /**
     * Lifecycle path recorded for the next onResume. UNKNOWN, ON_CREATE and ON_CREATE_REHYDRATE
     * make onResume sync; the three values ending in ON_NEW_INTENT mean navigator extras were
     * applied; CLIENT is left unchanged by onNewIntent and is not assigned by this class.
     */
    public enum ResumePath {
        UNKNOWN,
        ON_CREATE,
        ON_CREATE_REHYDRATE,
        ON_NEW_INTENT,
        CREATE_ON_NEW_INTENT,
        REHYDRATE_ON_NEW_INTENT,
        CLIENT
    }

    public final Navigator.ScrollDirection getScrollDirFromIntent(Intent intent) {
        // A missing extra means NOT_SCROLLING; an unknown name makes valueOf throw.
        String scrollDirection = intent.getStringExtra("com.amazon.device.navigator.extras.LAUNCHER_SCROLL_DIRECTION");
        return (scrollDirection == null)
                ? Navigator.ScrollDirection.NOT_SCROLLING
                : Navigator.ScrollDirection.valueOf(scrollDirection);
    }

    public final void resetAnimParams(boolean visible) {

        // android.R.id.content is the parent of the activity's layout, so the whole menu moves as
        // one.
        final View target = findViewById(android.R.id.content); // official sdk view root container
        float SCALE = 0.97f;
        float OFFSET = 0.0f;

        // Visible is the identity state; hidden is 0.97 scale and zero alpha, which are the start
        // values of the show animation and the end values of startHideAnim.
        if (visible) {
            target.setScaleX(1.0f);
            target.setScaleY(1.0f);
            target.setTranslationY(0.0f);
            target.setAlpha(1.0f);
        } else {
            target.setScaleX(SCALE);
            target.setScaleY(SCALE);
            target.setTranslationY(OFFSET);
            target.setAlpha(0.f);
        }
    }

    public final void startShowAnim(Navigator.ScrollDirection scrollDirection) {

        // A negative stored duration, as left by an intent without the extra, uses the resource
        // value.
        int animDuration = mShowAnimDuration < 0 ?
                           getResources().getInteger(R.integer.activity_show_anim_time_ms) : mShowAnimDuration;

        // Starts from the hidden values so the animation has a known start point.
        resetAnimParams(false /* visible */);

        final View target = findViewById(android.R.id.content); // official sdk view root container

        float OFFSET = 40.0f;
        // SCROLLING_DOWN starts the content 40 pixels below its place; any other direction starts
        // it 40 pixels above.
        target.setTranslationY(scrollDirection == Navigator.ScrollDirection.SCROLLING_DOWN?OFFSET:-OFFSET);

        ViewPropertyAnimator vpa = target.animate().scaleX(1.0f).scaleY(1.0f)
                .translationY(0.0f).alpha(1.0f);

        // ViewPropertyAnimator starts on the next animation frame, so duration and interpolator
        // set here still apply to this run.
        vpa.setDuration(animDuration).setInterpolator(INTERPOLATOR);
    }

    public final void startHideAnim(int fadeDur) {
        final View target = findViewById(android.R.id.content); // official sdk view root container
        // Shrinks to 0.97 and fades to zero alpha; the vertical offset is left as it is.
        ViewPropertyAnimator vpa = target.animate().scaleX(0.97f).scaleY(0.97f)
                .alpha(0.f);
        vpa.setDuration(fadeDur).setInterpolator(INTERPOLATOR);
    }

    public final void enableViewAnimationsDuringResume(final View anyView) {
        // Sets a hidden flag on the ViewRootImpl that lets views draw while
        // window animations are running.
        anyView.post(new Runnable() {
            public void run() {
                try {
                    // Reflection reaches getViewRootImpl and setDrawDuringWindowsAnimating; any
                    // exception, including a missing method, is only logged.
                    Method getViewRoot = anyView.getClass().getMethod("getViewRootImpl");
                    Object viewRoot = getViewRoot.invoke(anyView);
                    Method setFlag = viewRoot.getClass().getMethod("setDrawDuringWindowsAnimating", boolean.class);
                    setFlag.invoke(viewRoot, true);
                }
                catch (Exception e) {
                    Log.e(TAG, "setDrawDuringWindowsAnimating was not found on ViewRootImpl", e);
                }
            }
        });
    }
}
