/*
 * On each received broadcast, schedules a background sync tagged as caused by a package update and
 * refreshes the upload service. On Fire tablets where auto-save was already acknowledged, it also
 * sets every Fire OS onboarding screen to true in the "accountpref" preferences, keyed by the
 * screen's enum name.
 */
package com.amazon.gallery.thor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingRequest;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

public class PackageUpdateReceiver extends BroadcastReceiver {

    public static final String TAG = PackageUpdateReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        GLogger.i(TAG, "Upgrade detected.");
        SyncManager syncManager = BeanAwareApplication.getBean(Keys.SYNC_MANAGER);
        syncManager.scheduleBackgroundSync(SyncManager.SyncRequestSource.AppPackageUpdated);

        PhotosApplication.getAppComponent().getUploadManager().refreshUploadService(true);
        // isAutoSaveAcknowledged runs first, and the device check is skipped when it returns
        // false.
        if (AutoSaveManagerImpl.isAutoSaveAcknowledged(context) && BuildFlavors.isFireTablet()) {
            SharedPreferences preferences = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
            for (GetOnboardingRequest.FireOSOnboardingScreen nextScreen : GetOnboardingRequest.FireOSOnboardingScreen.values()) {
                // Each screen gets its own editor, and apply writes asynchronously, so onReceive
                // can return before the values reach disk.
                preferences.edit().putBoolean(nextScreen.name(), true).apply();
            }
        }
    }

}
