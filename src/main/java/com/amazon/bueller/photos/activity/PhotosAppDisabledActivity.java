/*
 * Base blocking screen shown while the app must not be used. onCreate injects dependencies and
 * inflates the shared disabled layout, and subclasses then put their own message into that layout.
 * On every resume isOkToDismiss is checked again; once it returns true, the launcher activity
 * starts and this screen finishes, so the block lifts as soon as the condition clears and the user
 * returns to the screen. Subclasses override isOkToDismiss with their own condition.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.kindle.activity.BaseActivity;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;

import javax.inject.Inject;

/**
 * The super class for all the activities
 * that are launched when the photos app should not be usable.
 */
public class PhotosAppDisabledActivity extends BaseActivity {

    public static final String TAG = PhotosAppDisabledActivity.class.getSimpleName();

    @Inject
    public PhotosAppDisablePreferences photosAppDisablePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the first onResume, because isOkToDismiss reads the injected
        // preferences there.
        GalleryApplication.getTvAppComponent().inject(this);
        setContentView(R.layout.activity_photos_app_disabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOkToDismiss()) {
            startActivity(FTVIntentUtil.getLauncherActivityIntent());
            finish();
        }
    }

    public boolean isOkToDismiss() {
        try {
            return !photosAppDisablePreferences.isPhotosAppDisabled();
        } catch (AccountNotPresentException anpe) {
            GLogger.w(TAG, "Not allowing app disabled screen to be dismissed, since there is no account to check for.", anpe);
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }
}
