/*
 * Sends a device's new settings to the service while a non-cancellable spinner is shown.
 * newInstance stores the config in the arguments, and onCreate reads it back, so it survives
 * recreation. onActivityCreated injects the fields, then either dismisses (no config or device) or
 * starts the request unless one is already running. The request runs on the io scheduler, and its
 * callback comes back on the main thread. Success records metrics and may post a snackbar; failure
 * logs and shows an error. Both paths end in publishResult, which publishes the status event and
 * closes the dialog.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.UpdateSettingsResult;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows a spinner while the settings of the device in its {@link UpdateSettingsConfig} are sent to the
 * service, then publishes an {@link ActionStatusEvent} with source UPDATE_DEVICE_SETTINGS whose extras are
 * read back with {@link #isSettingsEmpty(Bundle)} and {@link #isDailyMemoriesUpdated(Bundle)}.
 */
public class UpdateDeviceCollectionSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = UpdateDeviceCollectionSpinnerDialog.class.getName();
    /**
     * Keys that publishResult writes into the event extras and that the two static readers look
     * up.
     */
    private static final String EXTRA_SETTINGS_EMPTY = "extra_settings_empty";
    private static final String EXTRA_DAILY_MEMORIES_UPDATED = "extra_daily_memories_updated";

    /**
     * This and the next three fields are null until injection in onActivityCreated, so no request
     * can start earlier.
     */
    @Inject
    public DevicePersonalizationDao dpsDao;
    @Inject
    public GlobalBusHelper globalBusHelper;
    @Inject
    public Logger logger;
    @Inject
    public DevicePersonalizationMetricsHelper metricsHelper;

    /**
     * Read from the arguments in onCreate. It stays null when there are no arguments, which makes
     * onActivityCreated dismiss the dialog.
     */
    public UpdateSettingsConfig settingsConfig;
    /**
     * Non-null once a request has started. This stops a recreated, retained dialog from sending
     * the same update twice.
     */
    public Disposable updateDisposable;

    public static UpdateDeviceCollectionSpinnerDialog newInstance(@NonNull UpdateSettingsConfig settingsConfig) {
        final UpdateDeviceCollectionSpinnerDialog dialog = new UpdateDeviceCollectionSpinnerDialog();
        final Bundle args = new Bundle();
        // The config goes into the arguments and not a field, so it is restored after the fragment
        // is recreated.
        DevicePersonalizationModelHelper.populateBundleWithUpdateSettingsConfig(args, settingsConfig);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * True when the update left the device without any Amazon Photos collection.
     */
    public static boolean isSettingsEmpty(@Nullable Bundle extras) {
        // Null extras or a missing key both read as false.
        return extras != null && extras.getBoolean(EXTRA_SETTINGS_EMPTY, false);
    }

    /**
     * True when the update was a daily memories toggle rather than a collection update.
     */
    public static boolean isDailyMemoriesUpdated(@Nullable Bundle extras) {
        return extras != null && extras.getBoolean(EXTRA_DAILY_MEMORIES_UPDATED, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            settingsConfig = DevicePersonalizationModelHelper.getUpdateSettingsConfigFromExtras(args);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getActivity()).getActivityComponent().inject(this);
        // Injection happens before this check. When the dialog is dismissed here, no
        // ActionStatusEvent is published.
        if (settingsConfig == null || settingsConfig.getDevice() == null) {
            dismiss();
        } else if (updateDisposable == null) {
            // A retained dialog keeps its running request across a rotation.
            updateSettings();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.adrive_gallery_update_device_collection_progress));
        // The user cannot close the spinner. It goes away only through publishResult or the
        // missing-config dismiss.
        builder.setCancellable(false);
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the success and failure callbacks from running on a destroyed fragment.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void updateSettings() {
        // The request runs on the io scheduler. Results are observed on the main thread, because
        // the callbacks touch the activity, the event bus and dismissal.
        updateDisposable = dpsDao.updateDeviceSettings(settingsConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSettingsUpdated, this::onUpdateFailed);
    }

    public final void onSettingsUpdated(UpdateSettingsResult result) {
        final Device device = settingsConfig.getDevice();
        final boolean dailyMemories = settingsConfig.getUpdateType() == UpdateSettingsConfig.UpdateType.DAILY_MEMORIES;
        if (dailyMemories) {
            metricsHelper.trackDailyMemoriesToggled(device.getType(), settingsConfig.isEnableDailyMemories());
        } else {
            // A collection update records how many collections were resolved; for example, three
            // selected collections give trackDeviceCollectionsUpdated(type, 3).
            metricsHelper.trackDeviceCollectionsUpdated(device.getType(), settingsConfig.resolveSelectedCollections().size());
        }
        final int messageId = settingsConfig.resolveUpdateSettingsSuccessMessageId();
        final Context context = getActivity();
        // A message id of -1 means no snackbar. A detached dialog has no context to read the
        // string from, so it also skips the snackbar.
        if (messageId != -1 && context != null) {
            globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(context.getString(messageId), true));
        }
        // The empty flag is true only when the result is the EMPTY_SETTINGS_RESULT constant
        // itself.
        publishResult(true, result == UpdateSettingsResult.EMPTY_SETTINGS_RESULT);
    }

    public final void onUpdateFailed(Throwable throwable) {
        logger.e(TAG, "Failed to update device settings", throwable);
        final Context context = getActivity();
        // The error is shown only while the dialog is still attached; the failed event is
        // published either way.
        if (context != null) {
            DeviceUtility.showDevicePersonalizationError(context);
        }
        publishResult(false, false);
    }

    public final void publishResult(boolean success, boolean settingsEmpty) {
        final Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_SETTINGS_EMPTY, settingsEmpty);
        extras.putBoolean(EXTRA_DAILY_MEMORIES_UPDATED,
                settingsConfig.getUpdateType() == UpdateSettingsConfig.UpdateType.DAILY_MEMORIES);
        globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS, success, extras));
        // Allows state loss because the result can arrive after the activity has saved its state,
        // when a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
