/*
 * Builds and handles the Photos settings screen using the settings library's Layout model.
 * createLayout always adds a guest-connections switch. When remote configuration says the app is
 * available, it also adds an access option whose status text comes from photosAppStatusGetter,
 * with a nested disable confirmation and an enable action. Switch clicks update preferences
 * directly, while enabling or disabling the app runs through the accessibility manager on a serial
 * background executor. When the screen finishes, or a state change completes,
 * cleanupAppIfAppDisabled may end the process; shouldExit makes the exit happen only on the second
 * such call after a resume.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.settings.PhotosAppAccessibilityManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountNotPresentException;
import com.amazon.gallery.framework.gallery.messaging.GalleryAlarmManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;
import com.amazon.tv.settingslib.Layout;
import com.amazon.tv.settingslib.SettingsLayoutActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * This activity displays the settings for Photos that the user can
 * manage. It also displays global Photos settings.
 */
public class PhotosAppSettingsActivity extends SettingsLayoutActivity {

    public static final String TAG = PhotosAppSettingsActivity.class.getSimpleName();

    // Switch IDs
    private static final int ID_GUEST_MODE = 0;
    /**
     * Matched in onSwitchClicked, where any switch ID other than these two throws
     * IllegalStateException.
     */
    private static final int ID_RE_YA_ROW = 4;

    // Action IDs
    private static final int ID_CANCEL_DISABLE_ACTION = 1;
    /**
     * Matched in onActionClicked, where any other action ID throws IllegalStateException.
     */
    private static final int ID_CONFIRM_DISABLE_ACTION = 2;
    private static final int ID_ENABLE_PHOTOS_APP_ACTION = 3;

    @Inject
    public PhotosAppDisablePreferences photosAppDisablePreferences;

    @Inject
    public WhisperConnectPreferences whisperConnectPreferences;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public PhotosAppAccessibilityManager photosAppAccessibilityManager;

    @Inject
    public RemoteConfigurationPrefs remotePrefs;

    @Inject
    public ThisDaySharedPrefsManager thisDaySharedPrefsManager;

    /**
     * Reset to false on every resume. cleanupAppIfAppDisabled flips it, so the first call after a
     * resume only arms it and the second call can exit the process.
     */
    public AtomicBoolean shouldExit;

    /**
     * Each get reads the stored preference again rather than caching it, and refreshView is called
     * after every change so the switch follows the preference.
     */
    public final Layout.BooleanGetter whisperConnectGuestModeGetter =
            new Layout.BooleanGetter() {
                @Override
                public boolean get() {
                    return whisperConnectPreferences.getGuestMode();
                }
            };

    public final Layout.BooleanGetter reyaRowStatusGetter =
            new Layout.BooleanGetter() {
                @Override
                public boolean get() {
                    return thisDaySharedPrefsManager.isReYARowEnabled();
                }
            };

    /**
     * Returns the localized enabled or disabled label; when there is no account, it reports the
     * app as enabled.
     */
    public final Layout.StringGetter photosAppStatusGetter =
            new Layout.StringGetter() {
                @Override
                public String get() {
                    try {
                        return photosAppDisablePreferences.isPhotosAppDisabled() ?
                                getString(R.string.adrive_gallery_firetv_whisperplay_settings_access_status_disabled) :
                                getString(R.string.adrive_gallery_firetv_whisperplay_settings_access_status_enabled);
                    } catch (AccountNotPresentException anpe) {
                        return getString(R.string.adrive_gallery_firetv_whisperplay_settings_access_status_enabled);
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the injected fields are already set if
        // base-class setup calls back into createLayout or the getters.
        GalleryApplication.getTvAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh flag on each resume means an exit armed before the screen went to the background
        // is discarded.
        shouldExit = new AtomicBoolean(false);
        // Re-reads guest mode in case it changed while the screen was not visible.
        whisperConnectGuestModeGetter.refreshView();
        setLeftPaneTitle(R.string.adrive_gallery_common_app_name);
    }

    @Override
    public Layout createLayout() {
        Resources res = getResources();

        Layout.Header.Builder appSettingsHeaderBuilder = new Layout.Header.Builder(res, "photos_settings");
        appSettingsHeaderBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_title);
        appSettingsHeaderBuilder.icon(R.drawable.icon_tv);
        Layout.Header appSettingsHeader = appSettingsHeaderBuilder.build();

        Layout.Switch.Builder guestBuilder = new Layout.Switch.Builder(res, ID_GUEST_MODE,
                "allow_guest_connections");
        guestBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_card_guest_mode_dialog);
        guestBuilder.switchState(whisperConnectGuestModeGetter);
        appSettingsHeader.add(((Layout.Switch.Builder) guestBuilder.detailsPane(R.string.adrive_gallery_firetv_whisperplay_settings_detail_text))
                .build());

        // When remote configuration marks the app as unavailable, only the header with the guest
        // switch is returned, and the enable and disable options are left out.
        if (!remotePrefs.isAppAvailable()) {
            return new Layout().add(appSettingsHeader);
        }

        Layout.Header.Builder accessOptionHeaderBuilder = new Layout.Header.Builder(res, "access_photos_app_option");
        accessOptionHeaderBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_dialog);
        // detailsPane returns the base builder type, hence the cast back to Layout.Header.Builder
        // before the description is added.
        Layout.Header.Builder accessOptionDetailsBuilder = (Layout.Header.Builder) accessOptionHeaderBuilder
                .detailsPane(R.string.adrive_gallery_firetv_whisperplay_app_disable_settings_detail_text);
        // The access row's description comes from photosAppStatusGetter and shows the current
        // enabled or disabled label.
        accessOptionDetailsBuilder.description(photosAppStatusGetter);
        Layout.Header accessOptionHeader = accessOptionDetailsBuilder.build();

        Layout.Header.Builder disableOptionHeaderBuilder = new Layout.Header.Builder(res, "disable_photos_app");
        disableOptionHeaderBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_title);
        Layout.Header disableOptionHeader = disableOptionHeaderBuilder.build();

        Layout.Action.Builder confirmDisablePhotosAppActionBuilder = new Layout.Action.Builder(
                res, ID_CONFIRM_DISABLE_ACTION, "confirm_disable_photos_app");
        confirmDisablePhotosAppActionBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_option);
        disableOptionHeader.add(((Layout.Action.Builder) confirmDisablePhotosAppActionBuilder.detailsPane(R.string.adrive_gallery_firetv_whisperplay_settings_disable_photos_app_detail))
                .build());

        Layout.Action.Builder cancelDisablePhotosAppActionBuilder = new Layout.Action.Builder(
                res, ID_CANCEL_DISABLE_ACTION, "cancel_disable_action_app");
        cancelDisablePhotosAppActionBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_disable_cancel_photos_app_option);
        disableOptionHeader.add(cancelDisablePhotosAppActionBuilder.build());

        // The disable header, which holds confirm and cancel, is nested one level under the access
        // header, next to the enable action.
        accessOptionHeader.add(disableOptionHeader);

        Layout.Action.Builder enablePhotosAppActionBuilder = new Layout.Action.Builder(res,
                ID_ENABLE_PHOTOS_APP_ACTION, "enable_photos_app");
        enablePhotosAppActionBuilder.title(R.string.adrive_gallery_firetv_whisperplay_settings_enable_photos_app_option);
        accessOptionHeader.add(enablePhotosAppActionBuilder.build());

        appSettingsHeader.add(accessOptionHeader);

        return new Layout().add(appSettingsHeader);
    }

    @Override
    public void onSwitchClicked(Layout.Switch sw) {
        super.onSwitchClicked(sw);
        switch (sw.getId()) {
            case ID_GUEST_MODE:
                // Toggles by writing the negation of the stored value, then refreshes the switch.
                whisperConnectPreferences.setGuestMode(!whisperConnectPreferences.getGuestMode());
                whisperConnectGuestModeGetter.refreshView();
                break;
            case ID_RE_YA_ROW:
                // After the preference is flipped, it is read back to choose the branch. Enabling
                // schedules the recommendation alarm and queues service work; disabling removes
                // the posted recommendation and cancels the alarm.
                thisDaySharedPrefsManager.setReYARowPreference(!thisDaySharedPrefsManager.isReYARowEnabled());
                if (thisDaySharedPrefsManager.isReYARowEnabled()) {
                    PhotosApplication.getAppComponent().getThisDayAlarmManager()
                            .setAlarm(GalleryAlarmManager.AlarmType.THIS_DAY_RECOMMENDATION_ALARM, false);
                    ThisDayRecommendationsService.enqueueWork(this, new Intent());
                } else {
                    ThisDayRecommendationsService.removeStaleRecommendation(this);
                    PhotosApplication.getAppComponent().getThisDayAlarmManager()
                            .cancelAlarm(GalleryAlarmManager.AlarmType.THIS_DAY_RECOMMENDATION_ALARM);

                }
                reyaRowStatusGetter.refreshView();
                break;
            default:
                throw new IllegalStateException("Unrecognized switch ID: " + sw.getId());
        }
    }

    @Override
    public void onActionClicked(Layout.Action act) {
        super.onActionClicked(act);
        boolean disablePhotosApp;
        // Confirm and enable both go on to the background state change, with disablePhotosApp set
        // to true or false. Cancel only navigates back and returns, changing nothing.
        switch (act.getActionId()) {
            case ID_CONFIRM_DISABLE_ACTION:
                disablePhotosApp = true;
                onBackPressed();
                break;
            case ID_CANCEL_DISABLE_ACTION:
                onBackPressed();
                return;
            case ID_ENABLE_PHOTOS_APP_ACTION:
                disablePhotosApp = false;
                break;
            default:
                throw new IllegalStateException("Unrecognized action ID: " + act.getId());
        }

        // SERIAL_EXECUTOR runs these tasks one at a time in submission order, so two quick taps
        // apply their state changes in order instead of racing.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                photosAppAccessibilityManager.changeAppState(getBaseContext(),
                        PhotosAppAccessibilityManager.getPhotosAppDisableIntent(disablePhotosApp),
                        () -> {
                            photosAppStatusGetter.refreshView();
                            cleanupAppIfAppDisabled();
                        });
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // The screen steps back right away, without waiting for the background change to finish.
        onBackPressed();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving through Home or a similar user action finishes the activity, which triggers the
        // cleanup in finish.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after the base finish, so every path that goes through finish gets the
        // check.
        cleanupAppIfAppDisabled();
    }

    public final void cleanupAppIfAppDisabled() {
        try {
            // Order matters: getAndSet runs only when the app is disabled, and it returns the
            // previous value. Example: after a resume the flag is false. The first call while
            // disabled returns false and sets the flag, so nothing happens. The next call returns
            // true, and System.exit(0) ends the process. When the app is enabled, the flag is left
            // untouched.
            if (photosAppDisablePreferences.isPhotosAppDisabled() && shouldExit.getAndSet(true)) {
                System.exit(0);
            }
        } catch (AccountNotPresentException anpe) {
            // This should not happen.
            GLogger.wtf(TAG, "Not performing data cleanup. Cannot determine if app was disabled." +
                    " Account ID not defined.", anpe);
        }
    }
}
