/*
 * Root Dagger module of the object graph. It pulls in the account, data, graphics, metrics,
 * network, sync, UI and fragment modules, and it lists the Android components that may be injected
 * from the graph. It keeps the Context it is constructed with and hands that context out. It also
 * derives the alarm service and the authentication manager from that context. The Named qualifier
 * separates several bindings of one type by a string key.
 */
package com.amazon.bueller.photos.dagger;

import android.app.AlarmManager;
import android.content.Context;

import com.amazon.bueller.photos.CoreAccountStateReceiver;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.PhotosAccountStateReceiver;
import com.amazon.bueller.photos.SlideshowBroadcastReceiver;
import com.amazon.bueller.photos.activity.AlbumContentActivity;
import com.amazon.bueller.photos.activity.CommonActivity;
import com.amazon.bueller.photos.activity.ElizaVideoPlaybackActivity;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.activity.SlideShowActivity;
import com.amazon.bueller.photos.auth.mapr5.MAPR5AuthenticationManager;
import com.amazon.bueller.photos.cache.WhisperCacheService;
import com.amazon.bueller.photos.contentProvider.ElizaContentProvider;
import com.amazon.bueller.photos.contentProvider.ImagePathContentProvider;
import com.amazon.bueller.photos.daydream.ScreenSaverService;
import com.amazon.bueller.photos.fragment.SingleViewFragment;
import com.amazon.bueller.photos.preference.BuellerScreenSaversAlbumSettings;
import com.amazon.bueller.photos.preference.BuellerScreenSaversSpeedSettings;
import com.amazon.bueller.photos.preference.BuellerScreenSaversStyleSettings;
import com.amazon.bueller.photos.preference.BuellerScreenSaversTimeSettings;
import com.amazon.bueller.photos.preference.BuellerScreensaversSettingsActivity;
import com.amazon.bueller.photos.preference.DoublePaneSettingsOptionListActivity;
import com.amazon.bueller.photos.preference.PhotosDoublePaneSettingsActivity;
import com.amazon.bueller.photos.screensaver.ScreenSaverContainer;
import com.amazon.bueller.photos.sync.StockPhotoManifestSyncService;
import com.amazon.bueller.photos.sync.SyncService;
import com.amazon.bueller.photos.whisperPlay.ElizaWhisperPlayService;
import com.amazon.bueller.photos.whisperPlay.WhisperplayActivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

/**
 * Because complete = true, Dagger checks that every dependency reachable from these entry points
 * resolves once all the included modules are combined. That is what lets the included modules, all
 * marked incomplete, rely on bindings such as Context or AuthenticationManager that only this
 * module supplies.
 */
@Module(
        includes = {
                AccountModule.class,
                DataModule.class,
                GfxModule.class,
                MetricsModule.class,
                NetworkModule.class,
                SyncModule.class,
                UIModule.class,
                FragmentModule.class
        },
        /**
         * Classes which are not listed as entry points can not be
         * injected by the ObjectGraph.
         */
        entryPoints = {
                CommonActivity.class,
                GalleryApplication.class,
                ScreenSaverService.class,
                SyncService.class,
                SlideShowActivity.class,
                ScreenSaverContainer.class,
                AlbumContentActivity.class,
                BuellerScreensaversSettingsActivity.class,
                BuellerScreenSaversAlbumSettings.class,
                BuellerScreenSaversSpeedSettings.class,
                BuellerScreenSaversStyleSettings.class,
                BuellerScreenSaversTimeSettings.class,
                DoublePaneSettingsOptionListActivity.class,
                PhotosDoublePaneSettingsActivity.class,
                StockPhotoManifestSyncService.class,
                WhisperCacheService.class,
                PhotosAccountStateReceiver.class,
                CoreAccountStateReceiver.class,
                SlideshowBroadcastReceiver.class,
                MediaListActivity.class,
                ElizaWhisperPlayService.class,
                WhisperplayActivity.class,
                ElizaVideoPlaybackActivity.class,
                SingleViewFragment.class,
                ElizaContentProvider.class,
                ImagePathContentProvider.class
        },
        complete = true
)
public class ApplicationModule {

    // Set once by whoever builds the module. Every provider here, and every injected Context,
    // shares this one instance.
    private final Context context;

    public ApplicationModule(final Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    @Provides
    public AlarmManager provideAlarmManager(){
        // Not Singleton, so the system service is looked up again on each injection. The cast
        // relies on ALARM_SERVICE returning an AlarmManager.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // Singleton, so every consumer shares one MAPR5AuthenticationManager, including the accessor
    // built in AccountModule. Its Context argument is resolved through provideContext, so it
    // receives the module's context field.
    @Provides @Singleton
    public AuthenticationManager provieAuthenticationManager(Context context) {
        return new MAPR5AuthenticationManager(context);
    }

    /**
     * A qualifying annotation for named dependencies.
     */
    @Qualifier
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Named {

        /**
         * String keys to use as the annotation value, e.g. Named(CLOUD). A provider and an
         * injection site only match when the strings are identical.
         */
        String CLOUD = "cloud";
        String WHISPER_PLAY = "whisperplay";
        String CONTENT_PROVIDER = "content provider";

        /**
         * The value.
         * 
         * @return string
         */
        String value() default "";
    }

}
