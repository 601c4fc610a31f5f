/*
 * Serves as the common base for settings screens built on the platform preference list, adding its
 * own row layouts, demo-mode filtering and sounds. Preferences loaded through
 * addPreferencesFromResource are restyled, filtered and routed through this activity's change
 * listener, which forwards to any listener they had before. An incoming intent can name a
 * preference to select or click, which a retrying runnable on the main handler applies once the
 * list is laid out. It can also carry a card rectangle that subclasses supply and positionCard
 * applies. List selection drives the mini-details text and navigation sounds, and the audio
 * manager lives from onResume to onStop.
 */
package com.amazon.tv.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.amazon.bueller.launcher.ui.view.SimpleMiniDetailsView;
import com.amazon.tv.UnhandledException;
import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.TextDelimiter;
import com.amazon.tv.util.TvDemoManager;
import com.amazon.tv.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("deprecation")
abstract public class BaseSettingsActivity extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener, AdapterView.OnItemSelectedListener {

    private final static String S_TAG = BaseSettingsActivity.class.getSimpleName();

    /**
     * Selects, and optionally clicks, the top-level preference whose key is mPrefKey. It posts
     * itself again every 100 ms until the list exists and has no layout pending. It holds the
     * activity weakly so a pending post never keeps a gone activity alive, and it returns at once
     * if the activity is finishing.
     */
    private final static class InitialSelectionRunnable implements Runnable {
        private final WeakReference<BaseSettingsActivity> mActivity;

        /** key of the preference to select once the list is laid out */
        private String mPrefKey = null;
        private boolean mPerformClick = false;

        private InitialSelectionRunnable(BaseSettingsActivity activty) {
            mActivity = new WeakReference<BaseSettingsActivity>(activty);
        }

        @Override
        public final void run() {
            try {
                BaseSettingsActivity listener = mActivity.get();
                if (listener == null || listener.isFinishing()) {
                    return;
                }

                // After a successful run mPrefKey is null, so a repeated run of the same instance
                // only logs this error.
                if (TextUtils.isEmpty(mPrefKey)) {
                    Log.e(S_TAG, "InitialSelectionRunnable: no prefKey set");
                } else if (listener.getListView() == null || listener.getListView().isLayoutRequested()) {
                    // Selecting before layout completes could be lost, so the same instance is
                    // retried on the main handler.
                    listener.getMainHandler().postDelayed(this, 100);
                } else {
                    final PreferenceScreen preferenceScreen = listener.getPreferenceScreen();
                    // Only direct children of the screen are compared; a key inside a nested group
                    // is never matched and ends in the warning below.
                    for (int i = 0; i < preferenceScreen.getPreferenceCount(); ++i) {
                        final Preference pref = listener.getPreferenceScreen().getPreference(i);
                        // List positions count header views first: with 1 header, the preference
                        // at index 2 is selected as list position 3.
                        if (mPrefKey.equals(pref.getKey())) {

                            // first set initial selection
                            listener.getListView().setSelection(listener.getListView().getHeaderViewsCount() + i);

                            // perform the click if extras.click
                            if (mPerformClick) {
                                // Preference.performClick(PreferenceScreen) isn't public, so it is
                                // reached by reflection; any failure lands in the catch below and
                                // is reported instead of crashing.
                                Method performClick = Preference.class.getDeclaredMethod("performClick", PreferenceScreen.class);
                                performClick.setAccessible(true);
                                performClick.invoke(pref, preferenceScreen);
                            }

                            // Clears the request so it is applied once.
                            mPrefKey = null;
                            return;
                        }
                    }

                    Log.w(S_TAG, "setInitialSelection post: pref not found " + mPrefKey);
                }
            } catch (Throwable t) {
                UnhandledException.onException(S_TAG, t);
            }
        }
    }

    /**
     * Layout id of the platform's stock preference row, looked up reflectively once per class
     * load. It stays 0 if the lookup fails, which makes onCreate throw and report through
     * UnhandledException.
     */
    private final static int sComAndroidInternalRLayoutPreference;

    static {
        int layoutId = 0;
        try {
            layoutId = Class.forName("com.android.internal.R$layout").getField("preference").getInt(null);
        } catch (Throwable t) {
            UnhandledException.onException(S_TAG, t);
        }

        sComAndroidInternalRLayoutPreference = layoutId;
    }

    protected final String TAG;

    /**
     * Change listeners that preferences had before this activity installed itself, keyed by the
     * preference object, so onPreferenceChange can still forward to them.
     */
    private final HashMap<Preference, OnPreferenceChangeListener> mExistingOnPreferenceChangeListeners = new HashMap<Preference, OnPreferenceChangeListener>();
    /**
     * Set on the first setContentView call so the content layout is installed only once.
     */
    private boolean mContentViewSet;

    private boolean mIsActive;

    private String mSettingsDetailExtraKey;

    protected View mHeadersView;

    /**
     * Last selected list position, header rows included; saved across recreation and compared in
     * onItemSelected to tell a real move from a repeated callback.
     */
    private int mLastSel = 0;
    private SimpleMiniDetailsView mMiniDetailsText;

    /**
     * Created on the first select request and reused, so a newer request cancels the pending one
     * instead of racing it.
     */
    private InitialSelectionRunnable mInitialSelectionRunnable;
    private Handler mHandler;

    /** If true, play success noise after the tree click. */
    private boolean mPlaySuccessSound = true;

    /** Cached instance.  Created in {@link #onResume()}, and cleared in {@link #onStop()}. */
    LauncherAudioManager mAudioManager;

    /** set false before super.onResume(); true when user interacts with the keypad */
    private boolean mUserInteracting;

    protected BaseSettingsActivity() {
        final String simpleName = getClass().getSimpleName();
        // Keeps the tag within the 23 characters that Log.isLoggable accepts on older Android
        // versions; a 30-character class name keeps its first 23.
        TAG = simpleName.length() <= 23 ? simpleName : simpleName.substring(0, 23);
    }

    private void refreshMiniDetails(Preference pref) {
        // Detail text comes from the preference's extras under the settings-details key string; a
        // null preference gives no detail.
        String detail = null == pref ? null : pref.getExtras().getString(BaseSettingsActivity.this.getString(R.string.settings_details_key));
        // A missing detail leaves the view as it was; nothing happens until onCreate has found the
        // view.
        if (null != detail && null != mMiniDetailsText) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "refreshMiniDetails: " + pref + "\n\t" + detail);
            }
            if (TextUtils.isEmpty(detail)) {
                mMiniDetailsText.setVisibility(View.GONE);
            } else {
                // replace any GUI-only delimiters
                mMiniDetailsText.setDelimitedText(detail);
                mMiniDetailsText.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("SameReturnValue")
    protected int getPrefLayoutId() {
        // Row layout that replaces missing or stock preference layouts; subclasses return their
        // own.
        return R.layout.amazon_preference;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Whatever id is passed, the first call installs the subclass's getContentResourceId
        // layout and later calls are ignored.
        if (!mContentViewSet) {
            mContentViewSet = true;
            super.setContentView(getContentResourceId());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity compares against the same last position.
        outState.putInt("lastSelectedItemIndex", mLastSel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Falls back to 0 when nothing was saved.
            if (null != savedInstanceState) mLastSel = savedInstanceState.getInt("lastSelectedItemIndex", 0);
            super.onCreate(savedInstanceState);
            // Sends the launch intent through the same handling as later intents. A selection
            // request it posts runs after onCreate returns, once the preferences below have been
            // added.
            onNewIntent(getIntent()); // ensure fields are set

            // find the correct key for the details extras
            mSettingsDetailExtraKey = getString(R.string.settings_details_key);
            addPreferencesFromResource(R.xml.whisperplay_settings);

            // restore certain ids we took
            Class idClass = Class.forName("com.android.internal.R$id");
            // Gives the header list and footer the platform's internal ids, read by reflection, so
            // lookups by those ids find these views. A failed lookup jumps to the catch and skips
            // the rest of onCreate.
            mHeadersView = findViewById(R.id.headers);
            mHeadersView.setId(idClass.getField("headers").getInt(null));
            findViewById(R.id.list_footer).setId(idClass.getField("list_footer").getInt(null));


            // make sure we found the correct template for showing prefs
            if (sComAndroidInternalRLayoutPreference <= 0) {
                // Without the stock layout id, addPreferencesFromResource couldn't tell stock rows
                // from custom ones.
                throw new IllegalArgumentException("onCreate: com.android.internal.R.layout.preference not found");
            }

            // listen for selection changes on the list
            ListView listView = (ListView) findViewById(android.R.id.list);
            if (listView == null) {
                throw new IllegalArgumentException("onCreate: missing listView");
            }
            // Selection changes drive navigation sounds and the mini-details text.
            listView.setOnItemSelectedListener(this);

            mMiniDetailsText = (SimpleMiniDetailsView) findViewById(R.id.settings_mini_details_text);
        } catch (Throwable t) {
            // Every failure here, the deliberate throws included, is reported instead of crashing,
            // and the remaining steps are skipped.
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Counts existing preferences so only the ones this call appends, from origCount onward,
        // are filtered and adjusted; earlier ones are never wrapped twice.
        final int origCount = null == preferenceScreen ? 0 : preferenceScreen.getPreferenceCount();
        super.addPreferencesFromResource(preferencesResId);
        final PreferenceScreen newPreferenceScreen = getPreferenceScreen();

        // remove any items not meant for the current demo mode
        if (TvDemoManager.isDemo(this)) {
            final String allDemoKey = getString(R.string.preference_enabled_in_demo_mode_for_customer_key);
            final String retailDemoKey = getString(R.string.preference_disabled_in_demo_mode_for_retail_associate_key);
            final boolean retailDemo = TvDemoManager.areStoreAssociateSettingsEnabled(this);
            // Walks backwards so removing an item never shifts one not yet visited.
            for (int i = newPreferenceScreen.getPreferenceCount() - 1; i >= origCount; --i) {
                final Preference pref = newPreferenceScreen.getPreference(i);
                final Bundle extras = pref.getExtras();
                // && binds tighter than ||. In a retail-associate demo, items whose extras set
                // retailDemoKey are removed. In a customer demo, only items whose extras set
                // allDemoKey to true survive, so an item with no extras is dropped.
                if (retailDemo && (null != extras && extras.getBoolean(retailDemoKey)) ||
                        !retailDemo && (null == extras || !extras.getBoolean(allDemoKey))) {
                    newPreferenceScreen.removePreference(pref);
                }
            }
        }

        int count = newPreferenceScreen.getPreferenceCount();
        for (int i = origCount; i < count; ++i) {
            final Preference preference = newPreferenceScreen.getPreference(i);

            // use our own layout in place of a missing or stock one
            if (0 >= preference.getLayoutResource() || preference.getLayoutResource() == sComAndroidInternalRLayoutPreference) {
                preference.setLayoutResource(getPrefLayoutId());
            }

            // tell the widget to not reserve a view
            if (preference.getLayoutResource() == getPrefLayoutId()) {
                if (preference instanceof CheckBoxPreference) {
                    // Checkboxes lose their widget view entirely, while switches get the toggle
                    // widget layout.
                    preference.setWidgetLayoutResource(0);
                } else if (preference instanceof SwitchPreference) {
                    preference.setWidgetLayoutResource(R.layout.preference_widget_toggle);
                }

                // Titles go through TextDelimiter replacements; the detail extra, if set, is
                // rewritten in place the same way.
                preference.setTitle(TextDelimiter.performReplacements(preference.getTitle()));
                final Bundle extras = preference.getExtras();
                final String detail = extras.getString(mSettingsDetailExtraKey);
                if (!TextUtils.isEmpty(detail)) {
                    extras.putString(mSettingsDetailExtraKey, TextDelimiter.performReplacements(detail).toString());
                }
            }

            // cache and set our preference change listener
            final OnPreferenceChangeListener changeListener = preference.getOnPreferenceChangeListener();
            if (null != changeListener) {
                // The original listener is kept before being overwritten on the next line, so its
                // veto still applies.
                mExistingOnPreferenceChangeListeners.put(preference, changeListener);
            }
            preference.setOnPreferenceChangeListener(this);

            // pass our extras on to launched settings
            final Intent intent = preference.getIntent();
            // A settings screen opened from another one copies all of this activity's launch
            // extras to the child intents, including position and select extras; standalone
            // screens pass nothing.
            if (null != intent && null != intent.getAction() && !isStandalone()) {
                intent.putExtras(getIntent()); // transfer the extras we have to the intent
                preference.setIntent(intent);
            }

            if (preference instanceof PreferenceScreen) {
                // Nested screens are only logged; they are still restyled and wired like any other
                // row.
                Log.e(TAG, "addPreferencesFromResource: nested PreferenceScreen " + preference.getTitle());
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected boolean isStandalone() {
        final String action = getIntent().getAction();
        // A null action counts as standalone. Example: an action starting with
        // com.amazon.device.settings.action. is not standalone, and any other action is.
        return null == action || !action.startsWith("com.amazon.device.settings.action.");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT);
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE);
            intent.removeExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_SHORT_TITLE);
            intent.removeExtra(PreferenceActivity.EXTRA_NO_HEADERS);

            // prevent PreferenceActivity from trying to auto-load a fragment
            super.onNewIntent(intent);
            // Later getIntent calls, isStandalone and forwarded extras all see this stripped
            // intent.
            setIntent(intent);

            // only handle the selection and position extras when not standalone
            if (!isStandalone()) {
                // look for a preference key to scroll to and possibly select
                final String prefKey = intent.getStringExtra("com.amazon.tv.settings.extras.select");
                if (!TextUtils.isEmpty(prefKey)) {
                    // A click is requested only when the intent asks for it and this activity is
                    // declared with the launcher-settings permission; otherwise the preference is
                    // only selected.
                    final boolean doClick = intent.getBooleanExtra("com.amazon.tv.settings.extras.click", false)
                                            && "com.amazon.tv.permission.LAUNCHER_SETTINGS".equals(getPackageManager()
                                                    .getActivityInfo(getComponentName(), PackageManager.GET_PERMISSIONS).permission);

                    final Handler handler = getMainHandler();
                    if (null != mInitialSelectionRunnable) {
                        handler.removeCallbacks(mInitialSelectionRunnable); // stop any previous runs
                    } else {
                        mInitialSelectionRunnable = new InitialSelectionRunnable(this);
                    }
                    mInitialSelectionRunnable.mPrefKey = prefKey;
                    mInitialSelectionRunnable.mPerformClick = doClick;
                    // Posted rather than run directly, so it runs after the current work; the
                    // runnable itself waits for layout.
                    handler.post(mInitialSelectionRunnable);

                    // remove the preference keys we used to prevent selecting the same pref from being done twice
                    intent.removeExtra("com.amazon.tv.settings.extras.select");
                    intent.removeExtra("com.amazon.tv.settings.extras.click");
                }

                // override the position
                final Rect position = getCardPosition();
                // With no rectangle, the card keeps its inflated position.
                if (null == position) {
                    Log.i(TAG, "onNewIntent: missing card position");
                } else {
                    if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                        Log.v(TAG, "onNewIntent: card position " + position);
                    }
                    positionCard(position);
                }
            }
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    /** Get or create the main handler. */
    @SuppressWarnings("WeakerAccess")
    protected final Handler getMainHandler() {
        if (null == mHandler) {
            // Created lazily on the main looper, so posts from here always run on the UI thread.
            mHandler = new Handler(getMainLooper(), null);
        }
        return mHandler;
    }

    @Override
    public void onResume() {

        // reset until the user presses a key
        mUserInteracting = false;

        // The flag was cleared before super.onResume, so selection callbacks fired while resuming
        // stay silent until onUserInteraction sets it.
        try {
            super.onResume();
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onResume");
            }

            mIsActive = true;

            // fade the background back in if it was hidden
            View doublePaneBackground = findViewById(R.id.double_pane_background);
            // A background left hidden is made visible again and fades in.
            if (doublePaneBackground != null && doublePaneBackground.getVisibility() != View.VISIBLE) {
                doublePaneBackground.setVisibility(View.VISIBLE);

                final Animation fadeInBackgroundAnimation = AnimationUtils.loadAnimation(this, R.anim.settings_bg_fade_in);
                doublePaneBackground.startAnimation(fadeInBackgroundAnimation);
            }

            // Created here and released in onStop, so sound calls between onResume and onStop find
            // it present.
            if (null == mAudioManager) {
                mAudioManager = new LauncherAudioManager(this);
            }

            // show mini-details for item at launch
            refreshMiniDetails(getSelectedPreference());

        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    protected void onPause() {
        try {
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "onPause");
            }

            mIsActive = false;
            super.onPause();
        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the audio context on every stop; the next onResume builds a new manager.
        if (null != mAudioManager) {
            mAudioManager.cleanupAudioContext();
            mAudioManager = null;
        }
    }

    /**
     * Rectangle the settings card should occupy, or null to keep the inflated position; read for
     * every intent that isn't standalone.
     */
    abstract protected Rect getCardPosition();

    /**
     * Layout that setContentView installs, whatever id it is given.
     */
    abstract protected int getContentResourceId();

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    protected void positionCard(Rect newPosition) {
        final View fragment = findViewById(R.id.settings_column);
        if (null == fragment) {
            Log.e(TAG, "onNewIntent: null settings_column view");
        } else {
            // The casts require settings_column to carry FrameLayout params; gravity START makes
            // the left margin count from the start edge.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.getLayoutParams();

            layoutParams.leftMargin = newPosition.left;
            layoutParams.topMargin = newPosition.top;
            layoutParams.width = newPosition.width();
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.START;

            fragment.setLayoutParams(layoutParams);

            // fix up the headers height
            final View headers = null != mHeadersView ? mHeadersView : findViewById(R.id.headers);
            if (null == headers) {
                Log.e(TAG, "onNewIntent: null headers view");
            } else {
                // make it the newPosition height
                final ViewGroup.LayoutParams headersLayoutParams = headers.getLayoutParams(); // no margins expected
                headersLayoutParams.height = newPosition.height();
                headers.setLayoutParams(headersLayoutParams);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Every launch from a settings screen uses the settings fade animations.
            super.startActivity(intent);
            overridePendingTransition(R.anim.settings_fade_in, R.anim.settings_fade_out);
        } catch (Throwable t) {
            mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemErrorId());
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A repeated callback for the same position stays silent, and so does a change made by
            // the code before any key press.
            if (mLastSel != position) {
                if (mUserInteracting) { // only makes sound when the user is navigating
                    playNavSound();
                }
            }
            mLastSel = position;

            refreshMiniDetails(getSelectedPreference());

        } catch (Throwable t) {
            UnhandledException.onException(TAG, t);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }

    /**
     * Numbers the entries depth first with one shared counter; every entry, groups included, takes
     * a number, but only non-group preferences can be returned. Example: for [A, group G [B, C],
     * D], A is 0, G is 1, B is 2, C is 3 and D is 4, so position 2 returns B.
     */
    private Preference getPreferenceAtAbsolutePosition(int pos, AtomicInteger count, PreferenceGroup prefGroup) {
        Preference preference = null;

        // The loop also stops once a nested group has returned a match.
        for (int i = 0; null == preference && i < prefGroup.getPreferenceCount(); ++i) {
            final int c = count.getAndIncrement();
            Preference p = prefGroup.getPreference(i);
            if (p instanceof PreferenceGroup) {
                preference = getPreferenceAtAbsolutePosition(pos, count, (PreferenceGroup)p);
            } else {
                if (c == pos) {
                    return p;
                }
            }
        }

        return preference;
    }

    /** Find the preference for the selected position, or null if none selected. */
    public final Preference getSelectedPreference() {
        // With no selection the list reports -1, so sel is negative and no counter value matches,
        // giving null.
        int sel = getListView().getSelectedItemPosition() - getListView().getHeaderViewsCount();
        final Preference preferenceAtAbsolutePosition = getPreferenceAtAbsolutePosition(sel, new AtomicInteger(0), getPreferenceScreen());
        if (Utils.isSafeLoggable(TAG, Log.DEBUG) && null == preferenceAtAbsolutePosition) {
            Log.d(TAG, "getSelectedPreference: no selection " + sel);
        }
        return preferenceAtAbsolutePosition;
    }

    /** Play the navigation sound effect. */
    private void playNavSound() {
        final View view = getListView();
        // Sound effects are enabled only around this click, so the list's own built-in clicks stay
        // off and only explicit calls make a sound.
        view.setSoundEffectsEnabled(true);
        view.playSoundEffect(SoundEffectConstants.CLICK);
        view.setSoundEffectsEnabled(false);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        // sound effect for children launch
        if (preference.getIntent() != null) {
            playNavSound();
        }

        // sound effect for other clicks
        else if (null != preference.getOnPreferenceClickListener() || preference instanceof CheckBoxPreference || preference instanceof SwitchPreference) {
            // Click-listener, checkbox and switch rows get the success sound; a false flag skips
            // exactly one sound and then re-arms it.
            if (mPlaySuccessSound) {
                mAudioManager.playNavigationSoundEffect(SoundIdUtils.getSystemSuccessId());
            } else {
                mPlaySuccessSound = true;
            }
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onUserInteraction() {
        // From the first key press on, selection changes play navigation sounds.
        mUserInteracting = true;
        super.onUserInteraction();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false means no options menu is ever shown.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // With no original listener, every change is accepted.
        boolean retval = true;

        // let the original listener handle if there is one
        final OnPreferenceChangeListener listener = mExistingOnPreferenceChangeListeners.get(preference);
        if (null != listener) {
            retval = listener.onPreferenceChange(preference, newValue);
        }

        return retval;
    }
}
