package com.amazon.device.launcher;

import android.animation.TimeInterpolator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.ActivityBase;
import com.amazon.bueller.launcher.util.DefaultInterpolator;
import com.amazon.bueller.launcher.util.Utils;

import java.util.HashMap;

public abstract class LauncherMenuActivity extends ActivityBase {

	private static final String TAG_BASE = LauncherMenuActivity.class.getSimpleName();

	private static final String SAVE_MENU_STATE = TAG_BASE + "_MENU_STATE";

    /** Our base interpolator. */
	private static final TimeInterpolator INTERPOLATOR = new DefaultInterpolator();

	public LauncherMenuFragment mCurrentFragment;

	private Handler mHandler;

	private final HashMap<String, LauncherMenuFragment> mFragments = new HashMap<String, LauncherMenuFragment>();
	private MenuState mMenuState = MenuState.EXPANDED;

	private boolean mIsActive = false;

	/** Scrolling direction received from the launcher intent to determine direction of transition. */
	protected Navigator.ScrollDirection mGlobalMenuScrollState = Navigator.ScrollDirection.NOT_SCROLLING;

	private boolean mFragmentTransactionActive = false;

	private ResumePath mResumePath = ResumePath.UNKNOWN;

		/**
		 * Calls onFragmentReset on every registered fragment.
		 */
	private void resetFragments() {
		for (LauncherMenuFragment fragment : mFragments.values()) {
			fragment.onFragmentReset();
		}
	}

    /**
     * Class names are cut to 23 characters, the longest log tag older Android releases accept.
     */
    protected final String TAG = this.getClass().getSimpleName().length() > 23 ? this.getClass().getSimpleName().substring(0,23) : this.getClass().getSimpleName();

    /**
     * Specifies the ID of the sub-view of this activity's main view that should host the fragments hosted by this
     * activity.
     */
    protected int getContainerViewId() {
        return R.id.fragment_container;
    }

    @Override
	public void onCreate(final Bundle savedInstanceState) {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, savedInstanceState == null ? "onCreate" : "onCreate savedInstance");
			}
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_main_screen);

			if (Build.TYPE.equals("user")) {
				// The debug menu is not available on user builds.
				final Intent myIntent = getIntent();
				if (myIntent.hasCategory("com.amazon.device.intent.category.LAUNCHER_MENU_DEBUG")) {
					Log.e(TAG, "onCreate: this menu is unavailable on user build");
					finish();
					return;
				}
			}

			// Save the scrolling direction of the launcher in order to determine which direction to animate between launcher menus
			Intent intent = getIntent();
			mGlobalMenuScrollState = getScrollDirFromIntent(intent);

			// Fragments are created and the base menu placed only on a fresh start; after
			// recreation the FragmentManager restores them and onRestoreInstanceState picks the
			// current one.
			if (savedInstanceState == null) {
				mResumePath = ResumePath.ON_CREATE;

				onPopulateFragments();
				mCurrentFragment = findFragment(getMenuLabel());
				if (mCurrentFragment == null) {
					Log.e(TAG, "onCreate: missing fragment " + getMenuLabel()
							+ ".  Did you implement onPopulateFragments?");
					finish();
				} else {
					final FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(getContainerViewId(), mCurrentFragment, getMenuLabel());
					ft.commit();
				}
			} else {
				mResumePath = ResumePath.ON_CREATE_REHYDRATE;
			}
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, savedInstanceState == null ? "onPostCreate" : "onPostCreate savedInstance");
			}
			super.onPostCreate(savedInstanceState);
			// On a fresh start the launch intent is run through onNewIntent, so the first show
			// follows the same path as later navigation. A restored activity skips this and relies
			// on onRestoreInstanceState.
			if (savedInstanceState == null) {
				onNewIntent(getIntent());
			}
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	public void onTrimMemory(final int level) {
		super.onTrimMemory(level);
		if (Utils.isSafeLoggable(TAG, Log.INFO)) {
			Log.i(TAG, "Received trim memory warning. Level " + level);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (Utils.isSafeLoggable(TAG, Log.INFO)) {
			Log.i(TAG, "Received low memory warning ");
		}
	}

	@Override
	public void onResume() {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, "onResume");
			}
			super.onResume();

			// Show an animation on the Activity between invocations displaying animation between menus
			if (mGlobalMenuScrollState != Navigator.ScrollDirection.NOT_SCROLLING) {
				final Navigator.ScrollDirection dir = mGlobalMenuScrollState;
				final int duration = LauncherLibrarySettings.getInstance().getAnimInt(
					"Activity_Transition_Time_(ms)");

				// Apply start values to the content view before the animation so that it is never seen unanimated
				resetAnimParams(false);

				// Remove the animation that comes default with an activity
				overridePendingTransition(0, 0);

				final View rootView = findViewById(android.R.id.content);

				// Start below the final position when scrolling down, above it when scrolling up
				final float translationScale = Navigator.ScrollDirection.SCROLLING_DOWN == dir ?
					40.0f : -40.0f;
				rootView.setTranslationY(translationScale);

				rootView.animate().scaleX(1.0f).scaleY(1.0f).
						translationY(0).alpha(1.0f).setDuration(duration).
						setInterpolator(INTERPOLATOR);
			} else {
				// We are on a base menu and need to assign the default animation variables
				resetAnimParams(true);
			}
			// Always reset the global scroll state.
			mGlobalMenuScrollState = Navigator.ScrollDirection.NOT_SCROLLING;

			// Paths that saw no navigation intent since creation or stop report the current label
			// and state to the Navigator, so both sides agree.
			switch (mResumePath) {
			case UNKNOWN:
			case ON_CREATE:
			case ON_CREATE_REHYDRATE:
				// No navigation intent received since creation or stop
				Log.i(TAG, "onResume: ResumePath " + mResumePath + " requires sync");
				Navigator.sync(this, getMenuLabel(), mMenuState);
				break;
			default:
				break;
			}

			//register if not already registered
			if(mAnimationReceiver == null) {
				mAnimationReceiver = new AnimationReceiver();
				registerReceiver(mAnimationReceiver, new IntentFilter("com.amazon.device.launcher.ANIMATION_EVENT"));
			}


			// Back to UNKNOWN so that only a new intent or a new creation decides the next resume.
			mResumePath = ResumePath.UNKNOWN;
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	public void onPause() {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, "onPause");
			}

			//we can not receive any more animation events
			if(mAnimationReceiver != null) {
				unregisterReceiver(mAnimationReceiver);
				mAnimationReceiver = null;
			}

			super.onPause();
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	public void onBackPressed() {
		Log.w(TAG_BASE, "onBackPressed: should have been trapped in onKeyDown");
	}

	@Override
	public void onStop() {
		if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
			Log.v(TAG, "onStop");
		}
		super.onStop();
		mIsActive = false;
		mResumePath = ResumePath.UNKNOWN;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
			Log.v(TAG, "onStart");
		}
		mIsActive = true;
	}

	protected final boolean isActive() {
		// The activity counts as active only between onStart and onStop, and not once it is
		// finishing.
		return mIsActive && !isFinishing();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, "onNewIntent");
			}
			super.onNewIntent(intent);

			// Make getIntent() return the new intent.
			setIntent(intent);

			if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {

				// Save the scrolling direction of the launcher in order to determine which direction to animate between launcher menus
				mGlobalMenuScrollState = getScrollDirFromIntent(intent);

				final String newFragmentLabel = intent.getStringExtra("com.amazon.device.navigator.extras.NAVIGATOR_MENU");
				switchFragment(newFragmentLabel);

				final MenuState oldMenuState = mMenuState;
				// A missing state extra keeps the current state; valueOf throws on an unknown one.
				final String menuState = intent.getStringExtra("com.amazon.device.navigator.extras.NAVIGATOR_STATE");
				mMenuState = menuState == null ? oldMenuState : MenuState.valueOf(menuState);

				// Reset the fragments when entering EXPANDED; enter and focus the current fragment when leaving it
				if (oldMenuState != MenuState.EXPANDED && mMenuState == MenuState.EXPANDED) {
					resetFragments();
				} else if (oldMenuState == MenuState.EXPANDED && mMenuState != MenuState.EXPANDED) {
					mCurrentFragment.onFragmentEntered();
					mCurrentFragment.requestFocus();
					//register if not already registered
					if(mResetReceiver == null) {
						mResetReceiver = new ResetReceiver();
						registerReceiver(mResetReceiver, new IntentFilter("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET"));
					}
				}
				// A navigation intent marks that the Navigator already knows this menu's state, so
				// onResume can skip its sync. CLIENT is kept as it is.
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
					break;
				}
			}
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
			// valueOf throws on a missing key, since the default is null; the catch below handles
			// that.
			mMenuState = MenuState.valueOf(savedInstanceState.getString(SAVE_MENU_STATE, null));
			String menuLabel = savedInstanceState.getString("com.amazon.device.navigator.extras.NAVIGATOR_MENU");
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, "onRestoreInstanceState: " + menuLabel + " " + mMenuState);
			}
			if (menuLabel == null) {
				Log.e(TAG, "onRestoreInstanceState: missing menu");
				menuLabel = getMenuLabel();
			}
			// The current fragment is looked up before onPopulateFragments, because addFragment
			// treats a tag already in the FragmentManager differently when mCurrentFragment is
			// still null.
			mCurrentFragment = (LauncherMenuFragment) getFragmentManager().findFragmentByTag(menuLabel);
			onPopulateFragments();
			if (mCurrentFragment == null) {
				Log.w(TAG, "onRestoreInstanceState: fragment not found " + menuLabel);
				switchFragment(menuLabel);
				// Recovery tries the saved label first, then the base menu label; the activity
				// finishes only if neither is registered.
				if (mCurrentFragment == null && !menuLabel.equals(getMenuLabel())) {
					switchFragment(getMenuLabel());
				}
				if (mCurrentFragment == null) {
					Log.e(TAG, "onRestoreInstanceState: unable to recover from fragment being missing");
					finish();
					return;
				}
			}
			if (mMenuState != MenuState.EXPANDED) {
				// Give the restored fragment focus and its entered state again.
				mCurrentFragment.requestFocus();
				mCurrentFragment.onFragmentEntered();
			}
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		try {
			if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
				Log.v(TAG, "onSaveInstanceState");
			}
			super.onSaveInstanceState(outState);
			outState.putString(SAVE_MENU_STATE, mMenuState.toString());
			if (mCurrentFragment == null) {
				Log.e(TAG, "onSaveInstanceState: no active fragment");
			} else {
				// Store the fragment that is currently displayed.
				outState.putString("com.amazon.device.navigator.extras.NAVIGATOR_MENU", mCurrentFragment.getFragmentId());
			}
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
			Log.v(TAG, "onDestroy");
		}
		if(mResetReceiver != null) {
			unregisterReceiver(mResetReceiver);
			mResetReceiver = null;
		}
	}

	public final void changeMenuState(final MenuState newState) {
		if (mMenuState != newState) {
			switch (newState) {
			case HIDDEN_WAS_EXPANDED:
				Navigator.hide(this);
				switch (mMenuState) {
				case HIDDEN_WAS_MINIMIZED:
					Log.w(TAG, "changeMenuState: changing hidden state affects restore");
					// Switching between the two hidden states is refused, because each one records
					// which state a restore returns to.
					return; // /< doesn't update mMenuState
				case MINIMIZED:
					Navigator.sync(this, getMenuLabel(), newState);
					break;
				default:
					break;
				}
				break;
			case EXPANDED:
				Navigator.expand(this);
				break;
			case HIDDEN_WAS_MINIMIZED:
				switch (mMenuState) {
				case HIDDEN_WAS_EXPANDED:
					Log.w(TAG, "changeMenuState: changing hidden state affects restore");
					return; // /< doesn't update mMenuState
				case EXPANDED:
					Log.w(TAG, "changeMenuState: expecting " + MenuState.HIDDEN_WAS_EXPANDED);
					break;
				default:
					break;
				}
				Navigator.hide(this);
				break;
			case MINIMIZED:
				// MINIMIZED is expected only when coming back from HIDDEN_WAS_MINIMIZED; other
				// transitions are logged but still carried out.
				if (mMenuState != MenuState.HIDDEN_WAS_MINIMIZED) {
					Log.w(TAG, "changeMenuState: unexpected transition " + mMenuState + " to " + newState);
				}
				Navigator.restore(this);
				break;
			default:
				break;
			}
			// mMenuState is set even after a logged unexpected transition; only the
			// hidden-to-hidden cases above return without updating it.
			mMenuState = newState;
		}
	}

		@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		try {
			final boolean x;
			// While EXPANDED the event is reported as handled and never reaches the fragment or
			// the views.
			if (mMenuState == MenuState.EXPANDED) {
				// Defensive: key events are not expected while expanded
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.w(TAG, "dispatchKeyEvent while not in focus: " + event);
					if (event.getRepeatCount() == 0) {
						Navigator.sync(this, getMenuLabel(), mMenuState);
					}
				}
				x = true; // report as handled to stop propagation
			} else {
				// mCurrentFragment must be set whenever the menu is not EXPANDED, or this call
				// throws and the catch below swallows the key.
				mCurrentFragment.dispatchKeyEvent();
				x = super.dispatchKeyEvent(event);
			}
			return x;
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
		// After an exception the event is reported as handled so it does not propagate further.
		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		try {
			final boolean x;
			if (mMenuState == MenuState.EXPANDED) {
				Log.e(TAG, "onKeyDown: while not in focus");
				// Only the first press of a held key triggers a sync, so auto-repeat does not
				// flood Navigator with sync calls.
				if (event.getRepeatCount() == 0) {
					Navigator.sync(this, getMenuLabel(), mMenuState);
				}
				x = true; // report as handled to stop propagation
			} else if (mIsAnimatingOut) {
				// Key events are eaten while leaving this menu
				if (event.getRepeatCount() == 0) {
					Log.w(TAG, "onKeyDown: ignoring mIsAnimatingOut key at most once");
					mIsAnimatingOut = false;
				}
				x = true; // report as handled to stop propagation
			} else {
				final boolean y = mCurrentFragment.handleKeyDown(keyCode, event);
				// Left and Back fall back to leaving the menu only when the fragment did not
				// consume them. A fragment that returns true for either key keeps focus.
				final boolean suppressBack = y ? false : ((KeyEvent.KEYCODE_DPAD_LEFT == keyCode) || (KeyEvent.KEYCODE_BACK == keyCode));
				if (suppressBack) {
					// The fragment is told it is leaving before the state becomes EXPANDED, since
					// while EXPANDED no key reaches the fragment at all.
					mCurrentFragment.onFragmentLeave();
					changeMenuState(MenuState.EXPANDED);
					x = true; // event has been handled
				} else {
					x = y || super.onKeyDown(keyCode, event);
				}
			}
			return x;
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		try {
			final boolean x;
			mCurrentFragment.handleKeyUp();
			x = super.onKeyUp(keyCode, event);
			return x;
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
		return true;
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		try {
			final boolean x;
			mCurrentFragment.handleLongPress();
			x = super.onKeyLongPress(keyCode, event);
			return x;
		} catch (Throwable t) { // Must catch Exceptions and Errors both to avoid crashing the system.
			UnhandledException.onException(TAG, t);
		}
		return true;
	}
	
	@Override
	public boolean onGenericMotionEvent(final MotionEvent event) {
		// This is not wrapped in try/catch, so a null mCurrentFragment throws out of here, unlike
		// in the key handlers.
		return mCurrentFragment.handleGenericMotionEvent(event) || super.onGenericMotionEvent(event);
	}

	/**
	 * The handler is created lazily on the main looper, so callers on any thread get one that
	 * posts to the UI thread.
	 */
	public final Handler getMainHandler() {
		if (mHandler == null) {
			mHandler = new Handler(getMainLooper());
		}
		return mHandler;
	}

	public final LauncherMenuFragment getFragment() {
		return mCurrentFragment;
	}

	public final LauncherMenuFragment findFragment(final String featureLabel) {
		return mFragments.get(featureLabel);
	}

	protected abstract String getMenuLabel();
	protected abstract void onPopulateFragments();

	protected final void addFragment(final String label, final LauncherMenuFragment fragment) {
		final LauncherMenuFragment otherFragment = (LauncherMenuFragment) getFragmentManager()
			.findFragmentByTag(label);
		final LauncherMenuFragment useFragment;
		// The FragmentManager keys fragments by tag string, so after recreation a fragment with
		// this label may already exist there. That instance is registered instead of the new one
		// to avoid two copies in the container.
		if (otherFragment != null) { // Fragment manager is string-based.
			useFragment = otherFragment;
			// Before any current fragment is chosen, a leftover is removed at once;
			// executePendingTransactions makes the removal finish before onCreate's replace or a
			// later add.
			if (mCurrentFragment == null) {
				Log.w(TAG, "addFragment: removing fragment " + label + " from FragmentManager");
				// No current fragment yet: drop the stale one from the FragmentManager.
				final FragmentManager fm = getFragmentManager();
				final FragmentTransaction ft = fm.beginTransaction();
				ft.remove(otherFragment);
				ft.commit();
				fm.executePendingTransactions();
			} else if (useFragment != mCurrentFragment) {
				if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
					Log.d(TAG, "addFragment: fragment " + label + " already in FragmentManager");
				}
				// A leftover that is not the current fragment stays attached but hidden, so only
				// the current fragment is visible.
				getFragmentManager().beginTransaction().hide(useFragment).commit();
			}
		} else {
			useFragment = fragment;
		}
		mFragments.put(label, useFragment);
	}

	/**
	 * Shows the fragment registered under the given label and hides the current one.
	 */
	public final void switchFragment(final String newFragmentLabel) {
		final LauncherMenuFragment temp = mFragments.get(newFragmentLabel);
		if (temp == null) {
			Log.e(TAG, "switchFragment: menu fragment " + newFragmentLabel + " not found.");
		} else if (mFragmentTransactionActive) {
			Log.w(TAG, "Fragment transaction active");
		} else if (mCurrentFragment != temp) {
			final FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.disallowAddToBackStack();
			if (mCurrentFragment != null) {
				ft.hide(mCurrentFragment);
				// A fragment that is added or hidden is already in the container and only needs
				// showing. Adding it again would attach it a second time.
				if (temp.isHidden() || temp.isAdded()) {
					ft.show(temp);
				} else {
					ft.add(getContainerViewId(), temp, newFragmentLabel);
				}
			} else {
				// No current fragment: replace whatever the container holds.
				ft.replace(getContainerViewId(), temp, newFragmentLabel);
			}
			// commitAllowingStateLoss lets a switch driven by onNewIntent or
			// onRestoreInstanceState go through even after state has been saved.
			ft.commitAllowingStateLoss();
			// The flag is raised around executePendingTransactions so that a switchFragment call
			// re-entered from fragment callbacks is refused instead of nesting a transaction.
			mFragmentTransactionActive = true;
			getFragmentManager().executePendingTransactions();
			// mCurrentFragment changes only after the transaction has run, so callbacks during
			// execution still see the previous fragment.
			mCurrentFragment = temp;
			mFragmentTransactionActive = false;
		}
	}

	private final class ResetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent)
		{
			try {
				if(!isFinishing()) {
					final String name = intent.getStringExtra("com.amazon.device.navigator.extras.LAUNCHER_RESET_EXCEPTION");
					// Only the fragments of this menu are reset, unless the broadcast names this
					// menu's label as the exception. A missing extra resets too.
					if (name == null || !name.equals(getMenuLabel())) {
						// The receiver unregisters itself on the first matching reset, so a later
						// reset only arrives after the menu leaves EXPANDED again and re-registers
						// it in onNewIntent.
						if(mResetReceiver != null) {
							unregisterReceiver(mResetReceiver);
							mResetReceiver = null;
						}
						if (!isActive()) {
							Log.w(TAG, "ResetReceiver: activity should be finished... but we won't");
						}
						if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
							Log.v(TAG, "ResetReceiver: resetting all fragments");
						}
						resetFragments();
					}
				}
			} catch (final Throwable ex) {
				// A Throwable never escapes onReceive; it is handed to UnhandledException like the
				// lifecycle methods do.
				UnhandledException.onException(TAG, ex);
			}
		}
	}
	
	private enum ResumePath {
		UNKNOWN, ON_CREATE, ON_CREATE_REHYDRATE, ON_NEW_INTENT, CREATE_ON_NEW_INTENT, REHYDRATE_ON_NEW_INTENT, CLIENT
	}

	private ResetReceiver mResetReceiver = null;
	private AnimationReceiver mAnimationReceiver = null;

	private boolean mIsAnimatingOut = false;
	private final class AnimationReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(final Context context, final Intent intent)
		{
			try {
				if(!isFinishing()) {
					final String typePos = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_TYPE");

					// Only ENTER_EXIT and HIDE broadcasts are acted on; any other type, or a
					// missing one, is ignored.
					if (typePos != null && typePos.equals("com.amazon.device.launcher.ANIMATION_TYPE_ENTER_EXIT")) {
						final String direction = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_DIRECTION");
						final String state = intent.getStringExtra("com.amazon.device.launcher.ANIMATION_STATE");
						if ((direction != null) && (state != null)) {
							if (direction.equals("com.amazon.device.launcher.ANIMATION_IN") && state.equals("com.amazon.device.launcher.ANIMATION_START")) {
								if (getFragment() != null) getFragment().transitionAnimationStart();
							} else if (direction.equals("com.amazon.device.launcher.ANIMATION_IN") && state.equals("com.amazon.device.launcher.ANIMATION_END")) {
								if (getFragment() != null) getFragment().transitionAnimationComplete();
							} else if (direction.equals("com.amazon.device.launcher.ANIMATION_OUT") && state.equals("com.amazon.device.launcher.ANIMATION_START")) {
								// onKeyDown consumes the next key press
								mIsAnimatingOut = true;
							} else if (direction.equals("com.amazon.device.launcher.ANIMATION_OUT") && state.equals("com.amazon.device.launcher.ANIMATION_END")) {
								mIsAnimatingOut = false;
							}
						}

						if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
							Log.v(TAG, "AnimationReceiver: Animation complete " + direction + " " + state);
						}
					} else if (typePos != null && typePos.equals("com.amazon.device.launcher.ANIMATION_TYPE_HIDE")) {
						final int duration = LauncherLibrarySettings.getInstance().getAnimInt(
							"Activity_Transition_Time_(ms)");

						final View rootView = findViewById(android.R.id.content);
						// Hiding shrinks the view to 0.97 scale and fades it out over the same
						// duration the enter animation uses.
						rootView.animate().scaleX(0.97f).scaleY(
							0.97f).alpha(0.0f).
								setDuration(duration).setInterpolator(INTERPOLATOR);
					}
				}
			} catch (final Throwable ex) {
				UnhandledException.onException(TAG, ex);
			}
		}
	}

	private static Navigator.ScrollDirection getScrollDirFromIntent(final Intent intent)
	{
		final Navigator.ScrollDirection scrollDirection;

		// If the intent doesn't have this, just set it to nothing so that no transition is used
		final String scrollDirectionAsString = intent.getStringExtra("com.amazon.device.navigator.extras.LAUNCHER_SCROLL_DIRECTION");
		if (null == scrollDirectionAsString)
		{
			scrollDirection = Navigator.ScrollDirection.NOT_SCROLLING;
		}
		else
		{
			// valueOf throws on an unknown name; callers catch it in their own try blocks.
			scrollDirection = Navigator.ScrollDirection.valueOf(scrollDirectionAsString);
		}
		return scrollDirection;
	}

	private void resetAnimParams(final boolean atRest)
	{
		final View rootView = findViewById(android.R.id.content);
		if (atRest)
		{
			rootView.setScaleX(1.0f);
			rootView.setScaleY(1.0f);
			rootView.setTranslationY(0);
			rootView.setAlpha(1.0f);
		}
		else
		{
			rootView.setScaleX(0.97f);
			rootView.setScaleY(0.97f);
			rootView.setTranslationY(0);
			rootView.setAlpha(0.0f);
		}
	}
}
