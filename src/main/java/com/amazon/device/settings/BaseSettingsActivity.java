/*
 * Base PreferenceActivity for settings screens. It gives preferences a local layout, makes itself
 * the change listener of each preference and, when launched with a settings action, moves its
 * column over a card rectangle and preselects a preference. onCreate builds the content view,
 * handles the launch intent through onNewIntent, then loads preferences through the overridden
 * addPreferencesFromResource, which passes each new entry to onPreferenceAdded. Framework ids are
 * read by reflection from com.android.internal.R and given to the local headers and footer views.
 * Initial selection is posted to the main handler and retried every 100 ms until the list has been
 * laid out. Selection changes update the scroll caret and play navigation sounds through an audio
 * manager created in onResume and released in onStop.
 */
package com.amazon.device.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.audio.SoundIdUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class BaseSettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener, OnItemSelectedListener {

    /** Log tag, limited to 23 chars. */
    protected static String TAG;

    /**
     * Created lazily by getMainHandler.
     */
    private Handler mHandler;
    /**
     * Listeners that preferences had before onPreferenceAdded replaced them with this activity;
     * onPreferenceChange delegates to them.
     */
    private final HashMap<Preference, OnPreferenceChangeListener> mExistingOnPreferenceChangeListeners
        = new HashMap<Preference, OnPreferenceChangeListener>();
    /**
     * List position last seen by onItemSelected; it starts at 0.
     */
    private int mLastSel = 0;
    protected View mHeadersView;

    /** Plays navigation sounds. */
    LauncherAudioManager mAudioManager;
    /**
     * Framework id of the default preference layout, read once by reflection; it stays 0 if the
     * lookup fails, and onCreate treats 0 as an error.
     */
    private static int sComAndroidInternalRLayoutPreference = 0;

    static {
        try {
            sComAndroidInternalRLayoutPreference =
                    Class.forName("com.android.internal.R$layout").getField("preference").getInt(null);
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    protected BaseSettingsActivity() {
        String simpleName = getClass().getSimpleName();
        // TAG is static, so each new instance overwrites it with its own class name cut to 23
        // characters, shared by all instances and the nested runnable.
        TAG = (simpleName.length() > 23) ? simpleName.substring(0, 23) : simpleName;
    }

    /**
     * Get the layout applied to preferences without a custom layout.
     */
    protected int getPrefLayoutId() {
        // onPreferenceAdded both assigns this id and compares against it, so an override must
        // return the same id on every call.
        return R.layout.amazon_preference;
    }

    /**
     * Returns the position of the settings card, or null if unknown.
     */
    protected abstract Rect getCardPosition();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
       try {
            super.onCreate(savedInstanceState);
            setContentViewPreferenceList();
            // Handles the launch intent before any preference exists; this works because
            // setInitialSelection only posts a runnable, which runs after onCreate has loaded the
            // preferences.
            onNewIntent(getIntent());

            // Goes through the overridden addPreferencesFromResource, so each loaded preference
            // gets the local layout and this activity as its change listener.
            addPreferencesFromResource(getPrefResourceId());

            // set resource ids in hierarchy
            Class<?> androidIdsClass = Class.forName("com.android.internal.R$id");
            // get the headers id
            Field preferenceField = androidIdsClass.getField("headers");
            // The framework's internal headers id; giving it to the local headers view lets
            // PreferenceActivity code that looks views up by that id find this layout's view.
            int resId = preferenceField.getInt(null);
            // and assign it to the correct RootView
            View view = findViewById(com.amazon.bueller.launcher.R.id.headers);
            // Kept because the view's id is changed next, after which the local id may no longer
            // find it; positionCard uses this reference first.
            mHeadersView = view;
            view.setId(resId);
            // get the list_footer_id
            preferenceField = androidIdsClass.getField("list_footer");
            resId = preferenceField.getInt(null);
            // and assign it
            view = findViewById(com.amazon.bueller.launcher.R.id.list_footer);
            // Same id swap for the list footer.
            view.setId(resId);

            if (sComAndroidInternalRLayoutPreference <= 0) {
                // The exception is caught below and reported, so the remaining setup, including
                // the item-selected listener, is skipped.
                throw new IllegalArgumentException("onCreate: com.android.internal.R.layout.preference not found");
            }

            /* assign OnItemSelectedListener */
            final ListView listView = (ListView) findViewById(android.R.id.list);
            if (listView == null ) {
                throw new IllegalArgumentException("onCreate: missing listView");
            } else {
                // onItemSelected then updates the scroll caret and plays the navigation sound.
                listView.setOnItemSelectedListener(this);
            }
        } catch (final Throwable t) {
            // A failure at any step is reported instead of crashing the activity, and the steps
            // after it do not run.
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        int previousCount;
        final PreferenceScreen screen = getPreferenceScreen();
        // Counts entries already on the screen so only entries added by this call are
        // post-processed; with no screen yet every entry is new. E.g. 3 existing and 2 loaded
        // gives i = 3 and 4.
        if (screen == null) {
            previousCount = 0;
        } else {
            previousCount = screen.getPreferenceCount();
        }
        super.addPreferencesFromResource(preferencesResId);
        // post-process newly added entries
        final PreferenceScreen newScreen = getPreferenceScreen();
        final int count = newScreen.getPreferenceCount();
        for (int i = previousCount; i < count; i++) {
            final Preference pref = newScreen.getPreference(i);

            onPreferenceAdded(pref);
            // Only top-level entries are visited; a nested PreferenceScreen is logged as an error
            // but is still processed, and its children are not.
            if (pref instanceof PreferenceScreen) {
                Log.e(TAG, "addPreferencesFromResource: nested PreferenceScreen " + pref.getTitle());
            }
        }
    }

    protected final void onPreferenceAdded(final Preference pref) {
        // Replaces a missing layout or the framework default with getPrefLayoutId, and keeps any
        // other custom layout.
        if (pref.getLayoutResource() <= 0
                || pref.getLayoutResource() == sComAndroidInternalRLayoutPreference) {
            pref.setLayoutResource(getPrefLayoutId());
        }
        // Widget changes apply only to preferences using the local layout: checkboxes lose their
        // widget area, and switches get the toggle widget.
        if (pref.getLayoutResource() == getPrefLayoutId()) {
            if (pref instanceof CheckBoxPreference) {
                pref.setWidgetLayoutResource(0);
            } else if (pref instanceof SwitchPreference) {
                pref.setWidgetLayoutResource(com.amazon.bueller.launcher.R.layout.preference_widget_toggle);
            }
        }

        // Saves a listener already set on the preference before this activity takes its place, so
        // onPreferenceChange can still consult it.
        final OnPreferenceChangeListener existing = pref.getOnPreferenceChangeListener();
        if (existing != null) {
            mExistingOnPreferenceChangeListeners.put(pref, existing);
        }
        pref.setOnPreferenceChangeListener(this);

        final Intent intent = pref.getIntent();
        // For a non-standalone launch, a preference's action intent is given this activity's
        // current intent extras, so the screen it opens receives the same extras.
        if (intent != null && intent.getAction() != null && !isStandalone()) {
            intent.putExtras(getIntent());
            pref.setIntent(intent);
        }
    }

    protected boolean isStandalone() {
        final String action = getIntent().getAction();
        // Standalone means no action or an action outside the com.amazon.device.settings.action.
        // prefix; only non-standalone launches get extra forwarding, initial selection and card
        // positioning.
        return action == null || !action.startsWith("com.amazon.device.settings.action.");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            // drop PreferenceActivity fragment extras
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT);
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE);
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_SHORT_TITLE);
            intent.removeExtra(PreferenceActivity.EXTRA_NO_HEADERS);
            super.onNewIntent(intent);
            // This becomes the intent that isStandalone and onPreferenceAdded read later.
            setIntent(intent);

            if (!isStandalone()) {
                // setInitialSelection and give it this intent

                final String preferenceKey = intent.getStringExtra("com.amazon.tv.settings.extras.select");
                // A missing or empty key skips selection entirely.
                if (!TextUtils.isEmpty(preferenceKey)) {
                    boolean performClick = false;
                    if (intent.getBooleanExtra("com.amazon.tv.settings.extras.click", false)) {
                        // A click is performed only when the click extra is true and this
                        // activity's manifest entry declares the LAUNCHER_SETTINGS permission;
                        // otherwise the item is only selected.
                        ActivityInfo ai = getPackageManager().getActivityInfo(
                                this.getComponentName(),
                                PackageManager.GET_PERMISSIONS);
                        if ("com.amazon.tv.permission.LAUNCHER_SETTINGS".equals(ai.permission)) {
                            performClick = true;
                        }
                    }
                    setInitialSelection(preferenceKey, performClick);
                }

                // set card position
                final Rect cardPos = getCardPosition();
                // Subclasses may return null; the column then keeps its layout position and an
                // error is logged.
                if (cardPos == null) {
                    Log.e(TAG, "onNewIntent: missing card position");
                } else {
                    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                        Log.v(TAG, "onNewIntent: card position " + cardPos);
                    }
                    positionCard(cardPos);
                }
            }
        } catch (final Throwable t) {
            // Failures, including a lookup failure for the activity's own info, are reported and
            // stop the rest of the handling.
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * @return Handler associated with MainLooper
     */
    protected final Handler getMainHandler() {
        // Created once and reused, so removeCallbacks in setInitialSelection works on the same
        // queue the runnable was posted to.
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        return mHandler;
    }

    protected abstract int getPrefResourceId();

    protected abstract void setContentViewPreferenceList();

    /**
     * Set in onResume and cleared in onPause.
     */
    private boolean mIsActive;

    @Override
    public void onResume() {
        try {
            super.onResume();

            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onResume");
            }
    
            mIsActive = true;
            // fade in background
            final View bgView = findViewById(com.amazon.bueller.launcher.R.id.double_pane_background);
            // The background fades in only when it is not already visible, so a repeated resume
            // does not replay the animation.
            if (bgView != null && bgView.getVisibility() != View.VISIBLE) {
                bgView.setVisibility(View.VISIBLE);
                bgView.startAnimation(AnimationUtils.loadAnimation(this,
                        com.amazon.bueller.launcher.R.anim.settings_bg_fade_in));
            }
    
            // Init sound
            if (mAudioManager == null) {
                // A new manager is built on the first resume after each onStop, which released the
                // previous one.
                mAudioManager = new LauncherAudioManager(this);
            }
        } catch (final Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onPause() {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onPause");
            }
            // Cleared before the super call, so the flag is already false while the framework
            // pauses the activity.
            mIsActive = false;
            super.onPause();
        } catch (final Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the audio context and nulls the field so the next onResume creates a fresh
        // manager.
        if (mAudioManager != null) {
            mAudioManager.cleanupAudioContext();
            mAudioManager = null;
        }
    }

    /**
     * One reusable runnable; each setInitialSelection call cancels any pending run and overwrites
     * its key and click flag.
     */
    private InitialSelectionRunnable mInitialSelectionRunnable;

    /**
     * Request to select the item corresponding to the specified key in the
     * preference list, optionally performing a click on it.
     */
    protected final void setInitialSelection(final String prefKey, final boolean performClick) {
        final Handler h = getMainHandler();
        // Removing the pending run first keeps only the latest request queued.
        if (mInitialSelectionRunnable != null) {
            h.removeCallbacks(mInitialSelectionRunnable);
        } else {
            mInitialSelectionRunnable = new InitialSelectionRunnable(this);
        }
        mInitialSelectionRunnable.mPrefKey = prefKey;
        mInitialSelectionRunnable.mPerformClick = performClick;
        // Posted instead of run directly, so it runs after the current message, such as onCreate,
        // has finished.
        h.post(mInitialSelectionRunnable);
    }

    /**
     * Moves and sizes the settings column and headers to the card position.
     */
    protected void positionCard(final Rect rect) {
        // Places the column at the rect's left and top as margins with the rect's width, aligned
        // to start, and gives the headers the rect's height. E.g. Rect(100, 50, 500, 650) gives
        // margins 100 and 50, width 400 and headers height 600.
        final View column = findViewById(com.amazon.bueller.launcher.R.id.settings_column);
        if (column == null) {
            Log.e(TAG, "onNewIntent: null settings_column view");
        } else {
            final ViewGroup.LayoutParams layoutParams = column.getLayoutParams();
            // The column's params are cast to both MarginLayoutParams and
            // FrameLayout.LayoutParams, so its parent must be a FrameLayout.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
            params.width = rect.width();
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.START;
            column.setLayoutParams(params);
            // mHeadersView comes first because onCreate changed that view's id, after which a
            // lookup by the local id may fail.
            final View headers = null != mHeadersView ? mHeadersView : findViewById(com.amazon.bueller.launcher.R.id.headers);
            if (headers == null) {
                Log.e(TAG, "onNewIntent: null headers view");
            } else {
                final ViewGroup.LayoutParams headersParams = headers.getLayoutParams();
                headersParams.height = rect.height();
                headers.setLayoutParams(headersParams);
            }
        }
    }

    private static final class InitialSelectionRunnable implements Runnable {
        /**
         * Weak reference, so a run still queued on the main handler does not keep a finished
         * activity alive.
         */
        private final WeakReference<BaseSettingsActivity> mActivity;
        /**
         * Cleared after a successful selection, so a later run of the same object stops at the
         * empty-key check.
         */
        private String mPrefKey = null;
        private boolean mPerformClick = false;

        private InitialSelectionRunnable(final BaseSettingsActivity activity) {
            mActivity = new WeakReference<BaseSettingsActivity>(activity);
        }

        @Override
        public final void run() {
            try {
                final BaseSettingsActivity activity = mActivity.get();
                // A run after the activity is gone or finishing is dropped without a retry.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (TextUtils.isEmpty(mPrefKey)) {
                    Log.e(TAG, "InitialSelectionRunnable: no prefKey set");
                    return;
                }

                // Set selection. Ensure the layout has happened or this might not work
                if (activity.getListView() != null && !activity.getListView().isLayoutRequested()) {
                    final PreferenceScreen container = activity.getPreferenceScreen();
                    final int prefCount = container.getPreferenceCount();
                    for (int i = 0; i < prefCount; ++i) {
                        final Preference pref = activity.getPreferenceScreen().getPreference(i);

                        if (mPrefKey.equals(pref.getKey())) {
                            // found it!
                            activity.getListView().setSelection(
                                    activity.getListView().getHeaderViewsCount() + i);
                            if (mPerformClick) {
                                // Preference.performClick(PreferenceScreen) is not public, so it
                                // is called through reflection with access enabled; any failure is
                                // caught below.
                                final Method m = Preference.class.getDeclaredMethod("performClick",
                                        PreferenceScreen.class);
                                m.setAccessible(true);
                                m.invoke(pref, container);
                            }

                            // one time operation
                            mPrefKey = null;
                            return;
                        }
                    }
                    // An unknown key is logged and kept, and this run does not repost itself.
                    Log.w(TAG, "setInitialSelection post: pref not found " + mPrefKey);
                } else {
                    // layout pending, retry later
                    activity.getMainHandler().postDelayed(this, 100);
                }
                } catch (final Throwable t) {
                    UnhandledException.onException(TAG, t);
                }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            // Gives every activity this one starts the settings fade transition.
            overridePendingTransition(com.amazon.bueller.launcher.R.anim.settings_fade_in,
                    com.amazon.bueller.launcher.R.anim.settings_fade_out);
        } catch (Throwable ex) {
            // play error sound
            mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemErrorId());
            // A failed launch plays the error sound and is reported instead of propagating.
            UnhandledException.onException(TAG, ex);
        }
    }

    /**
     * Shows the scroll caret while the list can scroll further down.
     */
    private void refreshScrollCaret() {
        final ImageView v = (ImageView)findViewById(com.amazon.bueller.launcher.R.id.more_indicator);
        final ListView list = (ListView)findViewById(android.R.id.list);
        final boolean shouldCaretShow;
        // When the last adapter item is visible, the caret shows only if that item's bottom goes
        // past the list height; otherwise more items lie below and it shows. E.g. a last child
        // bottom of 720 in a 700-pixel list keeps the caret visible.
        if (list.getLastVisiblePosition() == list.getAdapter().getCount() - 1) {
            final View lastView = list.getChildAt(list.getChildCount() - 1);
            // With no child laid out yet, the caret is left as it was.
            if (lastView == null) {
                return;
            }
            shouldCaretShow = (lastView.getBottom() > list.getHeight());
        } else {
            shouldCaretShow = true;
        }
        v.setVisibility(shouldCaretShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            refreshScrollCaret();

            // Sound plays only on a real change of position; since mLastSel starts at 0, a first
            // selection at position 0 is silent.
            if (mLastSel != position) {
                playNavSound();
            }
            mLastSel = position;
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        try {
            refreshScrollCaret();
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    /**
     * Plays a nav sound on list scroll.
     */
    private void playNavSound() {
        final View list = getListView();
        // Sound effects are on only for this one call and then turned off again, so the list stays
        // silent apart from these explicit plays.
        list.setSoundEffectsEnabled(true);
        list.playSoundEffect(SoundEffectConstants.CLICK);
        list.setSoundEffectsEnabled(false);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        SettingsLogger.logClick(preference);
        // Preferences that launch an intent get the navigation click, those with a click listener
        // or a toggle get the success sound, and others play nothing; the super call then handles
        // the click itself.
        if (preference.getIntent() != null) {
            // play sound
            playNavSound();
        } else if (preference.getOnPreferenceClickListener() != null
                || preference instanceof CheckBoxPreference
                || preference instanceof SwitchPreference) {
            // Handled by a click listener or a toggle. Just play SuccessSound.
            mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemSuccessId());
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
            final Object newValue) {
        // Every change is logged first; the value is accepted when no earlier listener was saved,
        // otherwise that listener decides. E.g. a saved listener that returns false rejects the
        // new value.
        SettingsLogger.logChange(preference, newValue);
        final OnPreferenceChangeListener existing =
            mExistingOnPreferenceChangeListeners.get(preference);
        return existing == null || existing.onPreferenceChange(preference, newValue);
    }
}
