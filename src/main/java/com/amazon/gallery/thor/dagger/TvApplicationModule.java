/*
 * Binds application-wide Android services and helpers from the Context given at construction. Most
 * bindings read from that stored context: system services, resources and two SharedPreferences
 * files, one qualified by name and one unqualified default. The rest construct helpers from graph
 * dependencies such as UserAgent and Profiler, or return NetworkExecutor.getInstance(). No method
 * carries a scope annotation, so every method runs again on each request.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.LayoutInflater;

import androidx.preference.PreferenceManager;

import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.screensaver.UnauthenticatedHttpFactory;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class TvApplicationModule {
    /**
     * Source for the system services, resources and preferences below; the module must be
     * constructed with it before the graph can be built.
     */
    public final Context context;

    public TvApplicationModule(Context context) {
        this.context = context;
    }

    @Provides
    public LocationManager provideLocationManager() {
        // getSystemService returns Object, hence the cast to LocationManager.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    public LayoutInflater provideLayoutInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    public Resources provideResources() {
        // Resources are read from the constructor's context, so their configuration follows that
        // context.
        return context.getResources();
    }

    /**
     * The gallery SharedPreferences binding is qualified by name so that it does not clash with
     * the unqualified default SharedPreferences binding.
     */
    @Provides
    @Named("galleryKindleSharedPrefs")
    public SharedPreferences provideGalleryKindleSharedPreferences () {
        return context.getSharedPreferences(
           /* name= */ "galleryKindleSharedPrefs",
           /* mode= */ Context.MODE_PRIVATE);
    }
    @Provides
    public SharedPreferences provideDefaultSharedPreferences() {
        // Unqualified binding; consumers asking for SharedPreferences without the name qualifier
        // get this default file, not the named one above.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    public UnauthenticatedHttpFactory provideUnauthenticatedHttpFactory(final UserAgent userAgent,
                                                                        final Profiler profiler) {
        return new UnauthenticatedHttpFactory(userAgent, profiler);
    }

    @Provides
    public NetworkExecutor provideNetworkExecutor() {
        // Delegates to getInstance() instead of constructing a new executor, unlike the other
        // bindings here.
        return NetworkExecutor.getInstance();
    }

    @Provides
    public WhisperConnectPreferences provideWhisperplayConnectPreferenceManager(final Context context,
                                                                                final Profiler profiler) {
        return new WhisperConnectPreferences(context, profiler);
    }

    @Provides
    public PhotosAppAccessibilityManager providePhotosAppAccessibilityManager() {
        // Built with no dependencies; any members it needs are filled via TvAppComponent's inject
        // overload for this type.
        return new PhotosAppAccessibilityManager();
    }

    @Provides
    public NonMemberPreferencesMigrationHelper provideNonMemberPreferencesMigrationHelper(
            Profiler profiler
    ) {
        return new NonMemberPreferencesMigrationHelper(profiler);
    }
}
