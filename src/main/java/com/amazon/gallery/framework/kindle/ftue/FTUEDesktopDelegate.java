/*
 * Wires the first-run desktop button so a tap asks the server to email desktop install help, then
 * reports the result through the AddPhotosDelegate. The constructor only stores its collaborators,
 * and setupUIHooks must be called with a layout holding the button and the skip link before any
 * tap can do anything. While a request is running, both controls are made unclickable. Each
 * handled outcome (offline, success, failure, bad parameter) makes them clickable again and hides
 * the spinner where it was shown. On success, the user's contact info is fetched so the
 * confirmation can name the address.
 */
package com.amazon.gallery.framework.kindle.ftue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.gallery.framework.network.http.senna.operations.SendNotificationOperation;

public class FTUEDesktopDelegate {
    /**
     * Log tag used when the contact-info lookup fails.
     */
    static final String TAG = FTUEDesktopDelegate.class.getName();

    Activity activity;
    Button desktopEmailButton;
    Dialog spinnerDialog;
    NetworkConnectivity networkConnectivity;
    RestClient restClient;
    View skipLink;

    public FTUEDesktopDelegate(Activity activity, Dialog spinnerDialog, RestClient restClient,
            NetworkConnectivity networkconnectivity) {
        this.activity = activity;
        this.restClient = restClient;
        this.spinnerDialog = spinnerDialog;
        this.networkConnectivity = networkconnectivity;
    }

    public final void setupUIHooks(View layout, final AddPhotosManager.AddPhotosDelegate addPhotosDelegate) {
        desktopEmailButton = (Button) layout.findViewById(R.id.ftue_button);
        skipLink = layout.findViewById(R.id.ftue_skip_link);

        desktopEmailButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Both controls are disabled before anything else so a second tap cannot start
                    // another request while this one is pending; every branch below turns them
                    // back on.
                    desktopEmailButton.setClickable(false);
                    skipLink.setClickable(false);
                    // Passed as promptIfOffline's second argument; this flow asks with false,
                    // while the Facebook flow asks with true.
                    final boolean requireInternetAccess = false;
                    // When promptIfOffline returns true nothing is sent and the controls are
                    // turned back on.
                    if (!networkConnectivity.promptIfOffline(activity, requireInternetAccess)) {
                        // The spinner is shown only on the online path, so the offline branch
                        // below has nothing to hide.
                        spinnerDialog.show();
                        RestClient.Operation<Void> operation =
                                restClient.sendEmailNotification(SendNotificationOperation.NotificationType.DESKTOP_INSTALL_HELP);
                        // The result comes back through this handler, and both of its methods move
                        // their UI work onto the main thread with runOnUiThread instead of
                        // touching views directly.
                        NetworkExecutor.getInstance().executeForeground(operation,
                                new NetworkExecutor.ResultHandler<Void>() {
                                    @Override
                                    public final void onSuccess(Void result) {
                                        ContactInfo info;

                                        try {
                                            // A failed lookup does not turn the sent email into a
                                            // failure: a TerminalException or TransientException
                                            // is logged and info becomes null, so the confirmation
                                            // is still shown.
                                            info = restClient.getContactInfo().get();
                                        } catch (TerminalException | TransientException e) {
                                            GLogger.e(TAG, "Failed to get contact info");

                                            info = null;
                                        }

                                        // A final copy is needed because info is assigned in two
                                        // places, and the anonymous Runnable can only capture a
                                        // final or effectively final local.
                                        final ContactInfo finalContactInfo = info;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                spinnerDialog.hide();
                                                desktopEmailButton.setClickable(true);
                                                skipLink.setClickable(true);

                                                // With no contact info, "" is substituted into the
                                                // confirmation string, so the message still formats
                                                // without an address.
                                                String email =
                                                        finalContactInfo != null ? finalContactInfo.email : "";
                                                addPhotosDelegate.onSuccess(activity.getString(R.string.adrive_gallery_common_ftue_desktop_email_confirmation, email));
                                            }
                                        });
                                    }

                                    @Override
                                    public final void onFailure(final TerminalException exception) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                spinnerDialog.hide();
                                                desktopEmailButton.setClickable(true);
                                                skipLink.setClickable(true);
                                                // The user sees a fixed failure string; the
                                                // exception itself is neither shown nor logged here.
                                                addPhotosDelegate.onFailure(activity.getString
                                                                (R.string.adrive_gallery_common_ftue_email_failed)
                                                );
                                            }
                                        });
                                    }
                                }
                        );
                    } else {
                        desktopEmailButton.setClickable(true);
                        skipLink.setClickable(true);
                    }
                } catch (InvalidParameterException e) {
                    activity.runOnUiThread(new Runnable() {
                                public final void run() {
                                    spinnerDialog.hide();
                                    desktopEmailButton.setClickable(true);
                                    skipLink.setClickable(true);
                                    addPhotosDelegate.onFailure(activity.getString
                                                    (R.string.adrive_gallery_common_ftue_email_failed)
                                    );
                                }
                            }
                    );
                }
            }
        });
    }
}
