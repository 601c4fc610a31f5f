/*
 * Gathers the device facts that the getting-started guidance checks: sign-in state, storage write
 * permission, Auto Save state, the on-device media count, a stored upload counter and the remote
 * configuration. The constructor builds the preference and account objects from the context.
 * mediaItemDao and remotePrefs are assigned afterwards by the members injector, so
 * getLocalMediaItemNumber and getConfiguration depend on that injection having run.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.identity.auth.device.api.MAPAccountManager;

public class GettingStartedGuidanceHelper {

    public final Context context;
    public MediaItemDao mediaItemDao;
    public final AospPreferences aospPreferences;
    public final MAPAccountManager mapAccountManager;

    public RemoteConfigurationPrefs remotePrefs;

    public GettingStartedGuidanceHelper(final Context context) {
        this.context = context;
        aospPreferences = new AospPreferences(context);
        mapAccountManager = new MAPAccountManager(context);
    }

    public boolean isValidLogin() {
        // On the AOSP build flavour, sign-in is read from local preferences. Elsewhere it comes
        // from the account manager, where any non-empty account id counts as signed in.
        if (BuildFlavors.isAosp()) {
            return aospPreferences.signedIn();
        }
        return !TextUtils.isEmpty(mapAccountManager.getAccount());
    }

    public boolean isWrittenPermissionGranted() {
        return PermissionsManagerImpl.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isAutoSaveEnabled() {
        return PhotosApplication.getAppComponent().getAutoSaveManager().isAutoSaveEnabled();
    }

    public int getLocalMediaItemNumber() {
        return mediaItemDao.getItemsOnDeviceCount();
    }

    public int getUploadedMediaItemNumber() {
        // The upload counter lives in the default shared preferences under a fixed key and reads 0
        // until it is first set.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("GETTINGSTARTEDGUIDANCE_UPLOADED_MEDIAITEM_COUNTER_KEY", 0);
    }

    public void setUploadedMediaItemNumber(int uploadedMediaItemNumber) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Overwrites the stored counter with the given value rather than adding to it.
        sharedPreferences.edit().putInt("GETTINGSTARTEDGUIDANCE_UPLOADED_MEDIAITEM_COUNTER_KEY", uploadedMediaItemNumber).apply();
    }

    public GettingStartedGuidanceConfiguration getConfiguration() {
        return remotePrefs.getGettingStartedConfiguration();
    }
}
