/*
 * Application base whose onCreate sets default upload preferences, runs the subclass's dependency
 * injection and sets feature flags. It then installs a global RxJava error handler, attaches
 * metrics filters and registers lifecycle callbacks. Finally it starts weblab and arcus setup on
 * an IO thread. The static component and the injected fields are dereferenced right after
 * initDagger, so the subclass's initDagger must fill both. appCreatedLatch opens at the end of
 * onCreate, letting other threads wait for main-thread startup to finish; the IO-thread setup may
 * still be running at that point.
 */
package com.amazon.gallery.framework;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.upload.UploadPreferences;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.device.DeviceModel;
import com.bumptech.glide.Glide;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

/**
 * This class extends the {@link Application} base class. It initializes the {@link AppComponent},
 * feature flags and metrics components.
 */
public abstract class PhotosApplication extends Application {
    public static final String TAG = PhotosApplication.class.getName();

    /**
     * Static so getAppComponent() works without an application instance. It stays null until
     * assigned, and onCreate reads it right after initDagger.
     */
    public static AppComponent appComponent;

    /**
     * Count of one, released once at the end of onCreate. await() blocks until then and returns at
     * once afterwards.
     */
    public static final CountDownLatch appCreatedLatch = new CountDownLatch(1);

    @Inject
    public SourceInfoRefreshProcessor sourceInfoRefreshProcessor;
    @Inject public FilteredMinervaMetrics filteredMinervaMetrics;
    /**
     * Same type as filteredMinervaMetrics but a separate field; both are given the same filter
     * list in onCreate.
     */
    @Inject public FilteredMinervaMetrics filteredArcusMetrics;
    @Inject public List<MetricsFilter> metricsFilters;
    @Inject public ArcusDimensionValidator arcusDimensionValidator;
    @Inject public ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider;

    public PhotosApplication() {
        TimeTracker.log("Application.ctor");
    }

    @Override
    public void onCreate() {
        TimeTracker.log("Application.onCreate start");
        super.onCreate();
        DebugAssert.enableStrictMode();
        UploadPreferences.initializeDefaultPreferences(this);

        // Must set appComponent and every @Inject field, because each later step in this method
        // dereferences them.
        initDagger();

        setFeatureFlags();

        // Installed before init() starts background work on the IO thread.
        initRxJava();

        // Enable dcm filtering before the arcus components are initialized and synced.
        appComponent.getMetricsWeblabManager().enableWeblabBasedDCMFilter(
                appComponent.getProfiler(),
                appComponent.getWeblabManager());

        // The same injected list object is handed to both metrics fields, so it must already be
        // injected here.
        filteredMinervaMetrics.setFilters(metricsFilters);
        filteredArcusMetrics.setFilters(metricsFilters);

        init();

        removeDeprecatedPreferences();

        // Released last, so a thread that waits on it sees every step above completed.
        appCreatedLatch.countDown();

        TimeTracker.log("Application.onCreate finish");
    }

    /**
     * Registers lifecycle callbacks and starts arcus and weblab initialization.
     */
    public void init() {
        // From here on, sourceInfoRefreshProcessor receives each activity's lifecycle callbacks.
        registerActivityLifecycleCallbacks(sourceInfoRefreshProcessor);
        getAppComponent().getTuneMetrics().registerLifecycleCallbacks(this);

        initArcusAndWeblabComponents();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GLogger.i(TAG, "Trim Memory level %s", level);
        Glide.get(this).trimMemory(level);

        // The >= test also catches the background levels above UI_HIDDEN, such as 40 and 80.
        // Running-level trims such as 5 or 10 reach Glide but leave the tracker alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // Clear the tracked resumed activities once the UI is hidden.
            getAppComponent().getResumedActivityTracker().clear();
        }
    }

    /**
     * Initialize dagger injection.
     */
    public abstract void initDagger();

    /**
     * Sets each flag on every launch from fixed values or from build flavor and device checks.
     */
    public final void setFeatureFlags() {
        final boolean isFireTablet = BuildFlavors.isFireTablet();
        // binarySearch gives a correct answer only if BEST_SHOT_DEVICES is sorted in natural
        // String order; a non-negative result means Build.DEVICE is listed. The && skips the
        // search on builds that are not Fire tablets.
        final boolean isBestShotDevice = BuildFlavors.isFireTablet() &&
                Arrays.binarySearch(DeviceModel.BEST_SHOT_DEVICES, Build.DEVICE) >= 0;
        FeatureManager.setFeatureEnabled(this, Features.WHISPER_PLAY, isFireTablet);
        FeatureManager.setFeatureEnabled(this, Features.HEADER_ACTION_BAR, true);
        FeatureManager.setFeatureEnabled(this, Features.FTUE, true);
        FeatureManager.setFeatureEnabled(this, Features.CONTEXT_BAR, true);
        FeatureManager.setFeatureEnabled(this, Features.DEVICE_CAPABILITIES, isFireTablet);
        FeatureManager.setFeatureEnabled(this, Features.PLATFORM_DOWNLOAD_MANAGER, isFireTablet);
        // Enabled on every flavor except AOSP.
        FeatureManager.setFeatureEnabled(this, Features.SOFT_KEY_BAR, BuildFlavors.isAosp() ? false : true);
        FeatureManager.setFeatureEnabled(this, Features.HIDE, true);
        FeatureManager.setFeatureEnabled(this, Features.SHARE_ALBUM, true);
        FeatureManager.setFeatureEnabled(this, Features.REWIND, isBestShotDevice);
        FeatureManager.setFeatureEnabled(this, Features.SLIDESHOW_SETTINGS, true);
        // Mosaic slideshow and guest mode are limited to Fire TV, while order prints is enabled
        // everywhere except Fire TV.
        FeatureManager.setFeatureEnabled(this, Features.MOSAIC_SLIDESHOW, BuildFlavors.isFireTv());
        FeatureManager.setFeatureEnabled(this, Features.FAMILY_ARCHIVE, true);
        FeatureManager.setFeatureEnabled(this, Features.SEARCH, true);
        FeatureManager.setFeatureEnabled(this, Features.WHISPERPLAY_GUEST_MODE, BuildFlavors.isFireTv());
        FeatureManager.setFeatureEnabled(this, Features.ORDER_PRINTS, !BuildFlavors.isFireTv());
    }

    /**
     * Sets a process-wide RxJava error handler. An UndeliverableException, which RxJava raises
     * when an error arrives after a stream can no longer receive it, is logged and dropped. Any
     * other throwable goes to the current thread's uncaught exception handler.
     */
    public final void initRxJava() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof UndeliverableException) {
                    GLogger.dx(TAG, "Undeliverable RxJava exception received, ignoring it", throwable);
                } else {
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs the five calls in order as one IO-thread task. The weblab client initializes first, and
     * each arcus object syncs only after its own initialize. onCreate does not wait for this task.
     */
    public final void initArcusAndWeblabComponents() {
        AsyncUtils.runOnIOThread(() -> {
            appComponent.getWeblabManager().initializeWeblabClient();
            arcusDimensionValidator.initialize();
            arcusDimensionValidator.sync();
            arcusSamplingRateControllerProvider.initialize();
            arcusSamplingRateControllerProvider.sync();
        });
    }

    public final void removeDeprecatedPreferences () {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        safelyRemovePreference(preferences, "StorageTreatment");
    }

    /**
     * apply() writes asynchronously. The contains check skips opening an editor when the key is
     * already gone, so later launches do nothing here.
     */
    public final void safelyRemovePreference(final SharedPreferences preferences, final String key) {
        if (preferences.contains(key)) {
            preferences.edit().remove(key).apply();
        }
    }
}
