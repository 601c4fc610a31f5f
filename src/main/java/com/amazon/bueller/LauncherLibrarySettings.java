package com.amazon.bueller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.bueller.launcher.util.SettingsBase;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import java.util.HashMap;

/**
 * Settings read from the launcher's shared preferences, reloaded whenever the
 * launcher broadcasts a change.
 */
public class LauncherLibrarySettings extends SettingsBase {
    private static final String TAG = LauncherLibrarySettings.class.getSimpleName();
    /**
     * Created eagerly at class load, so getInstance() never returns null, but its fields stay
     * unset until init(Context) runs.
     */
    private static final LauncherLibrarySettings sInstance = new LauncherLibrarySettings();
    private Context mContext;
    private MAPAccountManager mAcctManager;

    // default values of the animation settings, by key
    private final HashMap<String, Integer> mDefaultAnimIntegers = new HashMap<>();
    private final HashMap<String, Float> mDefaultAnimFloats = new HashMap<>();
    private final HashMap<String, Float> mDefaultAnimPixels = new HashMap<>();
    private final HashMap<String, Float> mDefaultAnimFontPixels = new HashMap<>();

    public static LauncherLibrarySettings getInstance() {
        return sInstance;
    }

    public final void init(Context context) {
        mContext = context;
        mAcctManager = new MAPAccountManager(context);
        final IntentFilter filter = new IntentFilter("com.amazon.tv.launcher.LauncherLibrarySettingsChanged");
        // Only senders holding this permission can trigger a reload; registration stays for the
        // lifetime of the given context.
        mContext.registerReceiver(new UpdateReceiver(), filter, "com.amazon.device.permission.LAUNCHER_LIBRARY_SETTINGS", null);
        // Loads the values once now, since the receiver only fires on later changes.
        update();
    }

    /**
     * Load the shared preferences from the Launcher's package context, and
     * initialize this instance to the values that are found.
     */
    private void update() {
        Context launcherPkgContext;
        try {
            // If the launcher package is missing the previous values (or none) are kept and
            // nothing is thrown.
            launcherPkgContext = mContext.createPackageContext("com.amazon.tv.launcher", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to open launcher shared preferences", e);
            return;
        }
        // MODE_MULTI_PROCESS makes the preferences re-read from disk, so values written by the
        // launcher process become visible here.
        super.init(launcherPkgContext.getSharedPreferences("launcher_library_settings",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS));
    }

    /**
     * Register the default value of an integer animation setting.
     */
    public final void addAnimInt(String string, Integer value) {
        // A later call with the same key replaces the earlier default.
        mDefaultAnimIntegers.put(string, value);
    }

    /**
     * Register the default pixel value of an animation setting.
     */
    public final void addAnimPixel(String string, Float value) {
        mDefaultAnimPixels.put(string, value);
    }

    /**
     * Get an integer animation setting, falling back to its registered
     * default.
     *
     * @param key
     *            An anim setting key.
     * @return The value, or 0 if no default was registered for the key
     */
    public final int getAnimInt(String key) {
        // Keys with no registered default return 0 without reading the stored preference, even if
        // one is stored.
        int result = 0;

        if (mDefaultAnimIntegers.containsKey(key)) {
            // The registered default applies only when the preferences hold no value for the key.
            result = getInt(key, mDefaultAnimIntegers.get(key));
        }

        return result;
    }

    // ******************************************************************************************************************************************/
    // SETTINGS FUNCTION CALLS *
    // ******************************************************************************************************************************************/

    /**
     * Get the boolean setting that determines whether the up button goes back
     * in the one-dimensional navigation model
     *
     * @return boolean true if enabled, false otherwise.
     */
    public final boolean isUpButtonGoingBackIn1d() {
        return getBoolean("up_button_goes_back", true);
    }

    /**
     * Get the boolean setting that determines whether a page row should load
     * items from left to right
     *
     * @return boolean true if enabled, false otherwise.
     */
    public final boolean getLoadLeftToRight() {
        return getBoolean("loadLeftToRight", true);
    }

    /**
     * Get the boolean setting that determines whether the UI should show
     * loading tiles
     *
     * @return boolean true if enabled, false otherwise.
     */
    public final boolean getShowLoadingTiles() {
        return getBoolean("showLoadingTiles", false);
    }

    /**
     * Get the boolean setting that determines whether navigating left
     * behaves as back
     *
     * @return boolean true if enabled, false otherwise.
     */
    public final boolean getNavLeftBehaviorIsBack() {
        return getBoolean("navLeftBehaviorIsBack", false);
    }

    /**
     * Get the boolean setting that determines whether navigating up
     * behaves as back
     *
     * @return boolean true if enabled, false otherwise.
     */
    public final boolean getNavUpBehaviorIsBack() {
        return getBoolean("navUpBehaviorIsBack", false);
    }

    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing pid extra gives -1, which never equals a real pid, so such broadcasts
            // always reload.
            final int pid = intent.getIntExtra("pid", -1);
            // changes made by this process are already applied
            if (pid != android.os.Process.myPid()) {
                // The reload reads preferences from disk, so it runs off the main thread where
                // onReceive is called.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        update();
                        return null;
                    }
                }.execute();
            }
        }
    }
}
