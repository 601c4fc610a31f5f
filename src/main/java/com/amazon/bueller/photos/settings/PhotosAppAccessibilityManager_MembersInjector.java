/*
 * Static setters that assign each dependency of a PhotosAppAccessibilityManager straight to its
 * matching public field, one method per injected field. Each method overwrites whatever the field
 * held and does no checking, so these assignments only compile while the fields stay public and
 * non-final.
 */
package com.amazon.bueller.photos.settings;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class PhotosAppAccessibilityManager_MembersInjector {

    /**
     * Takes the instance first and the value second; every setter below has the same shape.
     */
    public static void injectSyncManager(
            PhotosAppAccessibilityManager instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectAuthenticationManager(
            PhotosAppAccessibilityManager instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectProfiler(
            PhotosAppAccessibilityManager instance, Profiler profiler) {
        instance.profiler = profiler;
    }

    public static void injectAccountStateManager(
            PhotosAppAccessibilityManager instance, AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectPhotosAppDisablePreferences(
            PhotosAppAccessibilityManager instance, PhotosAppDisablePreferences photosAppDisablePreferences) {
        instance.photosAppDisablePreferences = photosAppDisablePreferences;
    }
}
