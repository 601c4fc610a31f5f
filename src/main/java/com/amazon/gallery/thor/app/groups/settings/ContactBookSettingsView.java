/*
 * Binds a settings switch to the Alexa contacts opt-in preference. attach must run first: it
 * stores the context and switch, adds link text to two labels, sets the switch from whether the
 * preference is SYNC, then calls enableButton. Each toggle disables the switch, asks for
 * confirmation when turning off, and hands the change to persistPreference, which saves it on the
 * io scheduler and, back on the main thread, reverts the switch on failure before re-enabling it.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsLinkHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsPreference;
import com.amazon.gallery.thor.rx.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContactBookSettingsView {

    public static final String TAG = ContactBookSettingsView.class.getName();

    public Context context;
    public SwitchCompat button;
    public AlexaContactsOptInHelper alexaContactsOptInHelper;
    public AlexaContactsLinkHelper alexaContactsLinkHelper;
    /**
     * Holds the in-flight save; it is disposed before a new save starts and again when its result
     * arrives.
     */
    public Disposable setPreferenceDisposable;
    public AlexaContactsMetricsRecorder metricsRecorder;
    public Logger logger;
    public Toaster toaster;

    public ContactBookSettingsView(
            AlexaContactsOptInHelper alexaContactsOptInHelper,
            AlexaContactsLinkHelper alexaContactsLinkHelper,
            AlexaContactsMetricsRecorder metricsRecorder,
            Logger logger,
            Toaster toaster) {
        this.alexaContactsOptInHelper = alexaContactsOptInHelper;
        this.alexaContactsLinkHelper = alexaContactsLinkHelper;
        this.metricsRecorder = metricsRecorder;
        this.logger = logger;
        this.toaster = toaster;
    }

    public void attach(Context context, SwitchCompat switchCompat, TextView subText, TextView deeplink) {
        this.context = context;
        this.button = switchCompat;

        String learnMoreUrl = context.getString(R.string.adrive_gallery_contact_book_learn_more_link);
        String usePrivateContactBookSubtext = context.getString(R.string.adrive_gallery_alexa_contact_settings_subtext, learnMoreUrl);
        alexaContactsLinkHelper.applyLinkToText(context, subText, usePrivateContactBookSubtext, learnMoreUrl, AlexaContactsLinkHelper.LinkType.INFO_SETTINGS);

        String deeplinkTextUrl = context.getString(R.string.adrive_gallery_contact_book_settings_alexa_deeplink_link);
        String deeplinkText = context.getString(R.string.adrive_gallery_contact_book_settings_alexa_deeplink_text, deeplinkTextUrl);
        alexaContactsLinkHelper.applyLinkToText(context, deeplink, deeplinkText, deeplinkTextUrl, AlexaContactsLinkHelper.LinkType.ALEXA_APP);

        // The checked state is set before enableButton installs the listener, so restoring it
        // never triggers a save.
        this.button.setChecked(alexaContactsOptInHelper.getPreference() == AlexaContactsPreference.SYNC);
        enableButton();
    }

    public final void disableButton() {
        // Removing the listener first lets later code call setChecked to revert the switch without
        // re-entering the toggle handler.
        button.setOnCheckedChangeListener(null);
        button.setEnabled(false);
    }

    public final void enableButton() {
        // The lambda's second argument is the new checked state; the switch stays disabled until
        // the save finishes or the dialog's cancel restores it.
        button.setOnCheckedChangeListener((buttonState, enabled) -> {
            disableButton();

            if (!enabled) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(context.getString(R.string.adrive_gallery_alexa_contact_settings_disable_dialog_title));
                dialog.setMessage(context.getString(R.string.adrive_gallery_alexa_contact_settings_disable_dialog_text));
                dialog.setPositiveButton(R.string.adrive_gallery_alexa_contact_settings_disable_dialog_confirm, (dialogInterface, i) -> {
                    persistPreference(false);
                    dialogInterface.dismiss();
                });

                dialog.setNegativeButton(R.string.adrive_gallery_alexa_contact_settings_disable_dialog_cancel, (dialogInterface, i) -> {
                    // Cancel rechecks the switch while the listener is still removed, then
                    // reinstalls it, so no save is triggered.
                    button.setChecked(true);
                    enableButton();
                    dialogInterface.dismiss();
                });

                dialog.setOnCancelListener(dialogInterface -> {
                    button.setChecked(true);
                    enableButton();
                });

                dialog.create().show();
            } else {
                persistPreference(true);
            }
        });

        button.setEnabled(true);
    }

    public final void persistPreference(boolean enabled) {
        // Disposing any previous subscription keeps at most one save in flight, so an older result
        // cannot overwrite the switch.
        RxHelper.disposeQuietly(setPreferenceDisposable);
        setPreferenceDisposable = alexaContactsOptInHelper.setPreferenceAsync(enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(preference -> {
                    RxHelper.disposeQuietly(setPreferenceDisposable);
                    // The helper reports the preference it ended with; if that differs from the
                    // request, e.g. asking for true but getting false, the switch is reverted to
                    // unchecked with an error toast and no metric is recorded.
                    if (enabled != preference) {
                        toaster.toast(context.getString(R.string.adrive_gallery_group_generic_error));
                        button.setChecked(!enabled);
                    } else if (enabled) {
                        metricsRecorder.optInEnabled("ContactsSettings");
                    } else {
                        metricsRecorder.optInDisabled("ContactsSettings");
                    }
                    enableButton();
                }, error -> {
                    RxHelper.disposeQuietly(setPreferenceDisposable);
                    logger.e(TAG, "Error setting Alexa contacts preference", error);
                    toaster.toast(context.getString(R.string.adrive_gallery_group_generic_error));
                    button.setChecked(!enabled);
                    enableButton();
                });
    }
}
