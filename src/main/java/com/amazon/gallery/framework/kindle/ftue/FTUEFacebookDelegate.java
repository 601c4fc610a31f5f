/*
 * Drives the first-run Facebook import button: a tap opens a confirm dialog, and confirming checks
 * connectivity, the Facebook link and permissions before asking the server to import photos.
 * setupUIHooks must run first because it stores the delegate and button that every later step
 * uses. When the link or permissions are missing, the flow leaves for another activity with
 * request code 33 or 34, and the host must pass that code to handleActivityResult to resume.
 * importFromFacebookHelper is the common end point that runs the import and routes to the success,
 * no-photos or failure outcome. The spinner dialog and the button's clickable state are shared by
 * every path.
 */
package com.amazon.gallery.framework.kindle.ftue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

public class FTUEFacebookDelegate {
    private static final String TAG = FTUEFacebookDelegate.class.getName();

    final Activity activity;
    Button facebookButton;
    Dialog spinnerDialog;
    FacebookHelper facebookHelper;
    /**
     * Set by setupUIHooks; it stays null until then, and the dialogs and runnables call it.
     */
    AddPhotosManager.AddPhotosDelegate addPhotosDelegate;
    private final ParentalControl parentalControl;
    private RestClient restClient;
    private NetworkConnectivity networkConnectivity;

    public FTUEFacebookDelegate(final Activity activity, RestClient restClient, NetworkConnectivity networkConnectivity, FacebookHelper facebookHelper, Dialog spinnerDialog, ParentalControl parentalControl) {
        this.activity = activity;
        this.parentalControl = parentalControl;
        this.spinnerDialog = spinnerDialog;
        this.restClient = restClient;
        this.networkConnectivity = networkConnectivity;
        this.facebookHelper = facebookHelper;
    }

    /**
     * Positive-button handler of the confirm dialog, with steps in a fixed order: offline check,
     * link check, permission check, then the import.
     */
    private DialogInterface.OnClickListener facebookDialogClickListener = new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            final boolean requireInternetAccess = true;
            // Returns before the button is disabled or the spinner shown, so nothing needs
            // restoring on the offline path.
            if (networkConnectivity.promptIfOffline(activity, requireInternetAccess)) {
                return;
            }

            // An unlinked account is sent to the settings page. The import then continues in
            // handleActivityResult with request code 33.
            if (!facebookHelper.isLinkedToFacebook()) {
                Intent launchFacebookSettingsPageIntent = facebookHelper.getLaunchFacebookSettingsPageIntent();
                // 33: result comes back from the Facebook settings page
                activity.startActivityForResult(launchFacebookSettingsPageIntent, 33);

                return;
            }

            // The button is disabled only once the account is linked. enableButtons turns it back
            // on when the import succeeds, finds no photos or fails, and when an activity result
            // arrives for a still-unlinked account.
            facebookButton.setClickable(false);
            spinnerDialog.show();

            try {
                // The first Runnable continues to the import, and the second hides the spinner and
                // opens the permissions page. Both post their work through runOnUiThread rather
                // than touching views directly.
                facebookHelper.getFacebookPermissions(activity, restClient, new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                importFromFacebookHelper();
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spinnerDialog.hide();
                                Intent launchFacebookPermissionsPageIntent =
                                        facebookHelper.getLaunchFacebookPermissionsPageIntent();
                                // 34: result comes back from the Facebook permissions page
                                activity.startActivityForResult(launchFacebookPermissionsPageIntent, 34);
                            }
                        });
                    }
                });
            } catch (InvalidParameterException ex) {
                // If the permissions operation cannot be built, the import is attempted anyway
                // instead of stopping the flow.
                GLogger.e(TAG, "Failed to initialize get facebook permissions operation", ex);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinnerDialog.hide();
                        importFromFacebookHelper();
                    }
                });
            }
        }
    };

    /**
     * The host activity forwards request codes here. For example, returning with code 34 and a
     * linked account starts the import; an unlinked account only re-enables the button. Any other
     * code is ignored.
     */
    public final void handleActivityResult(int requestCode) {
        switch (requestCode) {
            case 33:
            case 34:
                if (facebookHelper.isLinkedToFacebook())
                    importFromFacebookHelper();
                else
                    enableButtons();

                break;

            default:
                break;
        }
    }

    private void importFromFacebookHelper() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The isShowing guard leaves the spinner alone when an earlier step already
                    // shows it, such as the permission-granted path.
                    if(!spinnerDialog.isShowing()) {
                        spinnerDialog.show();
                    }
                }
            });

            RestClient.Operation<Boolean> operation =
                    restClient.importFacebookPhotos();

            NetworkExecutor.getInstance().executeForeground(
                    operation, new NetworkExecutor.ResultHandler<Boolean>() {
                        @Override
                        public void onSuccess(final Boolean hasPhotos) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerDialog.hide();
                                    // If true, success handling runs. If false, a no-photos dialog
                                    // appears, and the delegate is told onSuccess(null) only when
                                    // the user taps its positive button.
                                    if (hasPhotos) {
                                        // This already runs on the UI thread, so runOnUiThread
                                        // executes onSendNotificationSuccess at once rather than
                                        // deferring it.
                                        activity.runOnUiThread(onSendNotificationSuccess);
                                    } else {
                                        new AlertDialog.Builder(activity)
                                                .setMessage(R.string.adrive_gallery_common_import_facebook_no_photos)
                                                .setTitle(R.string.adrive_gallery_common_import_facebook_toast)
                                                .setPositiveButton(
                                                        R.string.adrive_gallery_common_dialog_positive,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                addPhotosDelegate.onSuccess(null);
                                                            }
                                                        })
                                                .show();
                                        spinnerDialog.hide();
                                        // Restores the import label before re-enabling, matching
                                        // what the success and failure runnables do.
                                        facebookButton.setText(activity.getString(R.string.adrive_gallery_common_ftue_facebook_import_button));
                                        enableButtons();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(final TerminalException ex) {
                            GLogger.w(FTUEFacebookDelegate.class.getSimpleName(), "Failed to import facebook photos?", ex);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerDialog.hide();
                                    new AlertDialog.Builder(activity)
                                            .setMessage(R.string.adrive_gallery_common_import_facebook_failed)
                                            .setTitle(R.string.adrive_gallery_common_overflow_menu_fb_import)
                                            .setPositiveButton(
                                                    R.string.adrive_gallery_common_dialog_positive,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .show();
                                }
                            });

                            // Queued after the alert runnable; onSendNotificationFailure hides the
                            // spinner, resets the label, re-enables the button and reports the
                            // failure string to the delegate.
                            activity.runOnUiThread(onSendNotificationFailure);
                        }
                    }
            );
        } catch (InvalidParameterException ex) {
            GLogger.e(FTUEFacebookDelegate.class.getSimpleName(), "Invalid parameter exception getting importFacebookPhotos from restclient");
        }
    }

    /**
     * Stores the delegate and button for later callbacks and returns the same layout it was given.
     */
    public final View setupUIHooks(View layout, AddPhotosManager.AddPhotosDelegate addPhotosDelegate) {
        this.addPhotosDelegate = addPhotosDelegate;

        this.facebookButton = (Button) layout.findViewById(R.id.ftue_button);

        this.facebookButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When social networking is blocked, a tap does nothing at all: no dialog and no
                // delegate call.
                if (!parentalControl.isSocialNetworkingBlocked()) {
                    new AlertDialog.Builder(activity).setMessage(
                              R.string.adrive_gallery_common_import_facebook_message).setPositiveButton(R.string.adrive_gallery_common_dialog_positive, facebookDialogClickListener).setNegativeButton(R.string.adrive_gallery_common_dialog_negative, new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining is reported as onSuccess(null), the same outcome as
                            // dismissing the no-photos dialog.
                            addPhotosDelegate.onSuccess(null);
                        }
                    }).show();
                }
            }
        });
        return layout;
    }

    /**
     * Shared by the import success path; it reads the button and delegate when run, so
     * setupUIHooks must already have run.
     */
    final Runnable onSendNotificationSuccess = new Runnable() {
        @Override
        public void run() {
            spinnerDialog.hide();
            facebookButton.setText(activity.getString(R.string.adrive_gallery_common_ftue_facebook_import_button));
            enableButtons();
            addPhotosDelegate.onSuccess(activity.getString(R.string
                    .adrive_gallery_common_ftue_facebook_import_confirmation));
        }
    };

    final Runnable onSendNotificationFailure = new Runnable() {
        @Override
        public void run() {
            spinnerDialog.hide();
            facebookButton.setText(activity.getString(R.string.adrive_gallery_common_ftue_facebook_import_button));
            enableButtons();
            addPhotosDelegate.onFailure(activity.getString(R.string.adrive_gallery_common_import_facebook_failed));
        }
    };

    /**
     * Only the Facebook button is restored; this delegate keeps no skip link.
     */
    final void enableButtons() {
        facebookButton.setClickable(true);
    }
}
