/*
 * Static setter that writes the injected disable-preferences object into the activity's public
 * field, with no null check.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;

public final class PhotosAppDisabledActivity_MembersInjector {
    public static void injectPhotosAppDisablePreferences(PhotosAppDisabledActivity instance, PhotosAppDisablePreferences photosAppDisablePreferences) {
        instance.photosAppDisablePreferences = photosAppDisablePreferences;
    }
}
