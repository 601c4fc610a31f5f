/*
 * Binds a GroupPreferenceSettingsRadioGroup to the view model's privacy-preset streams and tears
 * those subscriptions down. Each attach variant subscribes to a view-model stream, delivers
 * results on the main thread and keeps the subscription in the shared CompositeDisposable. It then
 * calls onAttach, which emits the trigger that starts the fetch; detach disposes everything
 * collected.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GroupPresetPrivacySettingsView {

    public static final String TAG = GroupPresetPrivacySettingsView.class.getName();

    public final Context context;

    public final GroupPresetPrivacySettingsViewModel viewModel;

    /**
     * Collects every subscription made by attach and attachEditable; after detach disposes it,
     * anything later added is disposed at once, so an instance cannot be reattached after detach.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Constructs a new instance of {@link GroupPresetPrivacySettingsView}.
     */
    public GroupPresetPrivacySettingsView(Context context, GroupPresetPrivacySettingsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public void attachEditable(GroupPreferenceSettingsRadioGroup view) {
        // Each radio click forwards the chosen value id to the view model, which records a metric
        // and sends the patch request.
        view.setPreferenceOnClickListener(viewModel::onPreferenceSelected);

        // On a load or patch failure the radio group reverts to its previous selection and an
        // error snackbar is published on the global bus; the subscription then ends, so this view
        // gets no further updates.
        disposable(viewModel.getPrivacySettingOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> view.setData(settings, true),
                        e -> {
                            GLogger.ex(TAG, "Error getting editable privacy settings", e);
                            view.restoreLastState();
                            GlobalBusHelper
                                    .getInstance()
                                    .publish(new MessageMailbox.SnackbarMessageMailEvent(
                                            context.getString(R.string.adrive_gallery_group_settings_notifications_preference_error),
                                            false));
                        }));

        // The trigger goes to a replaying subject, so the subscription above, which starts on the
        // io thread, still receives it even if it subscribes after this call.
        viewModel.onAttach();
    }

    public void attach(GroupPreferenceSettingsRadioGroup view) {
        // Read-only variant: shows only the current value, and errors are only logged, without
        // restoring state or showing a snackbar.
        disposable(viewModel.getCurrentPrivacySetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(privacyGroup -> view.setData(privacyGroup, false),
                        e -> GLogger.ex(TAG, "Error getting privacy settings", e)));

        viewModel.onAttach();
    }

    public final void disposable(Disposable d) {
        compositeDisposable.add(d);
    }

    /**
     * The guard skips disposing a container that is already disposed; repeated detach calls are
     * harmless.
     */
    public void detach() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
