/*
 * Application base that answers memory pressure by trimming the shared TextureLibrary and, at
 * startup, turns on strict mode and loads an account flag. onTrimMemory maps the system trim level
 * to a trim depth, and onCreate runs the superclass setup before reading private shared
 * preferences into the static IBFUtility.isMentosAccount field.
 */
package com.amazon.gallery.framework.kindle;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ibf.IBFUtility;

public abstract class GalleryApplication extends BeanAwareApplication {
    private static final String TAG = GalleryApplication.class.getName();

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // These thresholds line up with the ComponentCallbacks2 levels: 80 (TRIM_MEMORY_COMPLETE)
        // and 60 (TRIM_MEMORY_MODERATE) evict all textures, 40 (TRIM_MEMORY_BACKGROUND) evicts
        // half, and 20 (TRIM_MEMORY_UI_HIDDEN) or the running levels 5, 10 and 15 only log.
        if (level >= 60) {
            GLogger.i(TAG, "ON_TRIM_MEMORY_Low memory event %d on Application, evict all", level);
            TextureLibrary.getInstance().trimMemory(TextureLibrary.TrimLevel.ALL);
        } else if (level >= 40) {
            GLogger.i(TAG, "ON_TRIM_MEMORY_Low memory event %d on Application , evict half", level);
            TextureLibrary.getInstance().trimMemory(TextureLibrary.TrimLevel.HALF);

        } else {
            GLogger.i(TAG,"ON_TRIM_MEMORY_Low memory event %d on Application, do nothing",level);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DebugAssert.enableStrictMode();

        // Load the Mentos account flag from shared preferences.
        Context context = GalleryApplication.this;
        SharedPreferences prefs =
            context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        // getBoolean returns true when the key is absent, so on a fresh install the flag is true
        // until false has been stored under "isMentosAccount".
        IBFUtility.isMentosAccount = prefs.getBoolean("isMentosAccount", true);
    }
}
