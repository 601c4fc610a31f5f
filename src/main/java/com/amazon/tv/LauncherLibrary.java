/*
 * Sets up the launcher UI library once from an application Context and frees decoration images
 * under memory pressure. init stores the context in sContext, which also serves as the
 * already-initialized guard. It then initializes the serial task executor, settings, device info
 * and settings cache before running the optional steps chosen by a LauncherLibraryInitPolicy. That
 * policy comes from a default Builder, so every optional step runs. The static Callbacks instance,
 * registered when trimming is enabled, reacts to trim-memory levels by dropping cover preloads and
 * decoration bitmaps.
 */
package com.amazon.tv;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.tv.carousel.decorations.BannerDecoration;
import com.amazon.tv.carousel.decorations.OwnershipDecoration;
import com.amazon.tv.carousel.decorations.WatchProgressDecoration;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.config.DeviceInfo;
import com.amazon.tv.sics.WindowBackgroundManager;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.TextDelimiter;

public class LauncherLibrary {
    private static Context sContext;
    private static Callbacks sCallbacks;
    private static final String TAG = LauncherLibrary.class.getSimpleName();

    static {
        sContext = null;
        sCallbacks = new Callbacks((byte) 0);
    }

    /**
     * Only onTrimMemory does any work; configuration changes and low-memory calls are ignored.
     */
    private static final class Callbacks implements ComponentCallbacks2 {
        private Callbacks() {
        }

        Callbacks(byte b) {
            this();
        }

        @Override
        public final void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public final void onLowMemory() {
        }

        @Override
        public final void onTrimMemory(int level) {
            boolean disposeCaches = false;
            Log.i(LauncherLibrary.TAG, "Received trim memory warning. Level " + level);
            // Levels 15 and TRIM_MEMORY_COMPLETE always free caches. TRIM_MEMORY_BACKGROUND and
            // TRIM_MEMORY_MODERATE free them only when DeviceInfo reports a low-memory device.
            // Levels 5, 10 and 20 keep them, and any other level is logged as an error and
            // ignored.
            switch (level) {
                case 5:
                case 10:
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                    disposeCaches = true;
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                    disposeCaches = DeviceInfo.getInstance().isLowMemory();
                    break;
                case 15:
                    disposeCaches = true;
                    break;
                case 20:
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                    disposeCaches = DeviceInfo.getInstance().isLowMemory();
                    break;
                default:
                    Log.e(LauncherLibrary.TAG, "Unknown trim level: " + level + ", doing nothing)");
                    break;
            }
            // The preloaded covers and the banner, ownership and watch-progress decoration images
            // are always freed together.
            if (disposeCaches) {
                DecoratedCoverView.trimPreload();
                BannerDecoration.freeBitmapsAndDrawables();
                OwnershipDecoration.freeBitmapsAndDrawables();
                WatchProgressDecoration.freeBitmapsAndDrawables();
            }
        }
    }

    public static void init(Context context) {
        LauncherLibraryInitPolicy.Builder builder = new LauncherLibraryInitPolicy.Builder();
        // All four Builder flags default to true and nothing here changes them, so the policy
        // turns on every optional step.
        LauncherLibraryInitPolicy policy = new LauncherLibraryInitPolicy(builder.mInitAnimValues, builder.mInitTextDelimiter, builder.mLoadWindowBackground, builder.mEnableTrim, (byte) 0);
        // A second call only logs an error; the first context is kept and nothing is registered
        // twice.
        if (sContext != null) {
            Log.e(TAG, "LauncherLibrary already initialized. Don't call LauncherLibrary.init() multiple times.");
        } else {
            sContext = context;
            // These core steps run in this order whatever the policy says; DeviceInfo is
            // initialized here, before the trim callbacks that query it are registered.
            AsyncTaskManager.initSerialExecutor();
            LauncherLibrarySettings.getInstance().init(context);
            DeviceInfo.getInstance().init(context);
            SettingsCache.setContext(context.getApplicationContext());
            if (policy.mInitAnimValues) {
                Resources resources = context.getResources();
                LauncherLibrarySettings instance = LauncherLibrarySettings.getInstance();
                instance.addAnimInt("Breadcrumb_Appear_Animation_Duration_(ms)", Integer.valueOf(resources.getInteger(R.integer.bread_crumb_animation_duration_ms)));
                instance.addAnimInt("Carousel_Fragment_2d_To_1d_Transition_Duration_(ms)", Integer.valueOf(resources.getInteger(R.integer.carousel_fragment_2d_to_1d_transition_duration)));
                // Fade and slide each take half of zoom_list_duration_ms: a 600 ms duration gives
                // 300 ms each, while the List_to_1D entry uses the full 600 ms.
                instance.addAnimInt("1D_to_List_Fade_Duration_(ms)", Integer.valueOf(resources.getInteger(R.integer.zoom_list_duration_ms) / 2));
                // Reads the fade value back through getAnimInt, so it must come after the fade
                // entry is added; any earlier and the key is unregistered and getAnimInt returns
                // 0.
                instance.addAnimInt("Breadcrumb_Vanish_Animation_Duration_(ms)", Integer.valueOf(instance.getAnimInt("1D_to_List_Fade_Duration_(ms)")));
                instance.addAnimInt("1D_to_List_-_Slide_Duration_(ms)", Integer.valueOf(resources.getInteger(R.integer.zoom_list_duration_ms) / 2));
                instance.addAnimPixel("1D_to_List_-_List_Starting_X_(dp)", Float.valueOf(resources.getDimension(R.dimen.zoom_list_start_x)));
                instance.addAnimPixel("List_to_1D_-_1D_Starting_x_(dp)", Float.valueOf(resources.getDimension(R.dimen.carousel_1d_starting_x)));
                instance.addAnimInt("List_to_1D_-_Duration_(ms)", Integer.valueOf(resources.getInteger(R.integer.zoom_list_duration_ms)));
                instance.addAnimInt("Global_Nav_-_Duration_to_leave_icon_visible_after_animation_(ms)", Integer.valueOf(resources.getInteger(R.integer.global_nav_animation_latency_correction_ms)));
            }
            if (policy.mInitTextDelimiter) {
                TextDelimiter.init(context);
            }
            if (policy.mEnableTrim) {
                context.registerComponentCallbacks(sCallbacks);
            }
            if (policy.mLoadWindowBackground) {
                WindowBackgroundManager.registerResourceImages(context.getApplicationContext());
            }
        }
    }
}
