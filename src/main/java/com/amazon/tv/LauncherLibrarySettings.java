/*
 * Singleton settings store for the launcher library, backed by a shared preferences file that
 * belongs to the launcher package and is reached through that package's context. init must run
 * before the preference getters are used. It stores the context and registers a receiver for the
 * settings-changed broadcast, limited to senders holding the library settings permission. It then
 * loads the preferences. Animation values added with addAnimInt and addAnimPixel act as defaults
 * that a stored preference with the same key can override. The static getters choose resources
 * from the device type and performance class.
 */
package com.amazon.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;
import com.amazon.tv.config.DeviceInfo;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.SettingsBase;

import java.util.HashMap;

public class LauncherLibrarySettings extends SettingsBase {
    private static final String TAG = LauncherLibrarySettings.class.getSimpleName();
    private static final LauncherLibrarySettings sInstance = new LauncherLibrarySettings();
    private MAPAccountManager mAcctManager;
    private Context mContext;
    private final HashMap<String, Float> mDefaultAnimFloats = new HashMap<>();
    private final HashMap<String, Float> mDefaultAnimFontPixels = new HashMap<>();
    private final HashMap<String, Integer> mDefaultAnimIntegers = new HashMap<>();
    private final HashMap<String, Float> mDefaultAnimPixels = new HashMap<>();
    private UpdateReceiver mUpdateReceiver;

    public static LauncherLibrarySettings getInstance() {
        return sInstance;
    }

    public final void init(Context context) {
        this.mContext = context;
        this.mAcctManager = new MAPAccountManager(context);
        IntentFilter updateFilter = new IntentFilter("com.amazon.tv.launcher.LauncherLibrarySettingsChanged");
        this.mUpdateReceiver = new UpdateReceiver((byte) 0);
        this.mContext.registerReceiver(this.mUpdateReceiver, updateFilter, "com.amazon.device.permission.LAUNCHER_LIBRARY_SETTINGS", null);
        update();
    }

    /**
     * Rereads the preferences each time it runs; if the launcher package is not installed it logs
     * and returns without calling super.init.
     */
    private void update() {
        Context other;
        try {
            other = this.mContext.createPackageContext("com.amazon.tv.launcher", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to open launcher shared preferences", e);
            return;
        }
        super.init(other.getSharedPreferences("launcher_library_settings", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS));
    }

    public final void addAnimInt(String key, Integer defaultVal) {
        this.mDefaultAnimIntegers.put(key, defaultVal);
    }

    public final void addAnimPixel(String key, Float defaultVal) {
        this.mDefaultAnimPixels.put(key, defaultVal);
    }

    /**
     * A key that was never registered returns 0 without reading the preferences; a registered key
     * is read through getInt with the registered number as fallback.
     */
    public final int getAnimInt(String key) {
        if (this.mDefaultAnimIntegers.containsKey(key)) {
            return getInt(key, this.mDefaultAnimIntegers.get(key).intValue());
        }
        return 0;
    }

    public final boolean isUpButtonGoingBackIn1d() {
        return getBoolean("up_button_goes_back", true);
    }

    public final boolean getLoadLeftToRight() {
        return getBoolean("loadLeftToRight", true);
    }

    public final boolean getNavLeftBehaviorIsBack() {
        return getBoolean("navLeftBehaviorIsBack", false);
    }

    public final boolean getNavUpBehaviorIsBack() {
        return getBoolean("navUpBehaviorIsBack", false);
    }

    /**
     * onReceive runs on the main thread, so the reload is moved to the long-lived task executor. A
     * broadcast with no pid extra reads as -1, which never matches a real pid, so it also triggers
     * a reload.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        private UpdateReceiver() {
        }

        UpdateReceiver(byte b) {
            this();
        }

        @Override
        public void onReceive(Context context, Intent data) {
            // Ignore broadcasts sent by this process
            if (data.getIntExtra("pid", -1) != android.os.Process.myPid()) {
                new AsyncTask() {
                    @Override
                    protected final Object doInBackground(Object[] objects) {
                        LauncherLibrarySettings.this.update();
                        return null;
                    }
                }.executeOnExecutor(AsyncTaskManager.getExecutor(TaskType.LONG_LIVED), new Void[0]);
            }
        }
    }

    /**
     * Low-performance devices get the solid background whatever useShrunkenBg says; on other
     * devices that flag, true by default, picks the shrunk image.
     */
    public final int getBackgroundResourceId() {
        if (DeviceInfo.getInstance().isLowPerformance()) {
            return R.drawable.activity_solid_background;
        }
        if (getBoolean("useShrunkenBg", true)) {
            return R.drawable.home_bg_shrunk;
        }
        return R.drawable.home_bg;
    }

    public static int getMaxDirectTextureSizeResourceId() {
        switch (DeviceInfo.getInstance().getDeviceType()) {
            case DEVICE_148:
                return R.dimen.max_direct_texture_size_148;
            default:
                return R.dimen.max_direct_texture_size_default;
        }
    }

    /**
     * Always returns true.
     */
    public static boolean getDrawSelectedShadowDecorations1D() {
        if (DeviceInfo.getInstance().isLowPerformance()) {
        }
        return true;
    }

    public static boolean getDrawShadowDecorations() {
        return !DeviceInfo.getInstance().isLowPerformance();
    }

    public static boolean getCrossFadeMiniDetails() {
        return !DeviceInfo.getInstance().isLowPerformance();
    }

    /**
     * Returns a string resource id, not the name itself; DEVICE_148 gets its own name and every
     * other device type gets the default.
     */
    public static int getProductName() {
        switch (DeviceInfo.getInstance().getDeviceType()) {
            case DEVICE_148:
                return R.string.amazon_device_148;
            default:
                return R.string.amazon_fire_tv;
        }
    }
}
