/*
 * Asks the user whether to let a remote device connect, then passes the answer to the connection
 * service. The launching intent carries a device id, a name and an action. An accept action
 * approves at once, and a disconnect action ends the session. Any other action shows a yes/no
 * dialog that gives up after sixty seconds. Each outcome updates WhisperPlayStateHolder, sends the
 * accept, reject or disconnect command on a pool thread through a short-lived
 * ClientConnectionManager, and finishes the activity. The buttons, the timeout, the disconnect
 * listener and the dismiss listener share the handledConnection flag, so only a dismissal nobody
 * answered sends a reject.
 */
package com.amazon.bueller.photos.activity;

import android.amazon.res.AmazonInternalHelper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.whisperPlay.DeviceInformation;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayState;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayStateHolder;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.photos.services.ConnectionResponse;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;
import com.amazon.tv.launcher.Navigator;

import java.util.HashMap;

import javax.inject.Inject;

public class WhisperPlayConnectActivity extends Activity {
    /**
     * There is only one event name for the connect metric; the outcome travels in the tag map sent
     * with it, either Approved or Denied.
     */
    public enum MetricEvent {
        WhisperplayConnect
    }

    private class HomePressReceiver extends BroadcastReceiver {

        private HomePressReceiver() {
        }

        /**
         * When the launcher menu is reset, the pending timeout is removed before finishing, so the
         * timeout runnable cannot fire after the user has left.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET")) {
                removeDialogAutoTimeout();
                finish();
            }
        }
    }

    static final String TAG = WhisperPlayConnectActivity.class.getName();
    private volatile String deviceName;
    private WhisperPlayState.DisconnectListener disconnectListener;
    private HomePressReceiver homePressReceiver;
    /**
     * The Handler is created while the activity is constructed on the main thread, so the timeout
     * runnable runs on the UI thread, where dismissing the dialog is allowed.
     */
    private final Handler timeoutHandler = new Handler();
    private Runnable dismissRunnable;
    /**
     * These are one-entry tag maps, filled once in onCreate and never changed afterwards.
     */
    private HashMap<String, String> approvedMap;
    private HashMap<String, String> deniedMap;
    @Inject
    NetworkConnectivity networkConnectivity;
    @Inject
    Profiler profiler;
    AlertDialog dialog;
    ComponentProfiler wpProfiler;
    NetworkInterface networkInterface;
    /**
     * The accept task captures this field before it starts, and onNewIntent may replace it
     * meanwhile, hence volatile.
     */
    volatile String deviceId;
    /**
     * Set once the request has been answered by accept, the deny button, the timeout or a remote
     * disconnect; the dismiss listener sends a reject only while it is still false.
     */
    boolean handledConnection;

    public WhisperPlayConnectActivity() {
        deniedMap = new HashMap();
        approvedMap = new HashMap();
        handledConnection = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // turn the screen on and keep it on while the dialog is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The requesting device's id and display name come from the launching intent; onNewIntent
        // overwrites both for later requests.
        deviceId = getIntent().getStringExtra("deviceIdExtraKey");
        deviceName = getIntent().getStringExtra("deviceNameExtraKey");
        // Injection fills networkConnectivity and profiler, so it must run before wpProfiler is
        // built and before any background task checks connectivity.
        GalleryApplication.getTvAppComponent().inject(this);
        setContentView(R.layout.whisperplay_connect_toast);
        wpProfiler = new ComponentProfiler(profiler, WhisperPlayConnectActivity.class);

        // Adapts the injected connectivity check to the interface that every
        // ClientConnectionManager here is built with.
        networkInterface = new NetworkInterface() {

            public final boolean isConnected() {
                return networkConnectivity.isNetworkConnected();
            }
        };
        deniedMap.put("tag", "Denied");
        approvedMap.put("tag", "Approved");
        String action = getIntent().getAction();
        homePressReceiver = new HomePressReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(homePressReceiver, new IntentFilter("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET"));
        // On timeout the request counts as handled, so the dismissal that follows does not also
        // send a reject; the holder's disconnect is called for the device instead.
        dismissRunnable = new Runnable() {

            public final void run() {
                GLogger.i(WhisperPlayConnectActivity.TAG, "Connect Dialog timeout reached");
                handledConnection = true;
                WhisperPlayStateHolder.disconnect(deviceId);
                dialog.dismiss();
                finish();
            }
        };
        // Gives sixty seconds (60000 ms) to answer. It is posted even when the action turns out to
        // be accept or disconnect; onDestroy removes it in those cases.
        timeoutHandler.postDelayed(dismissRunnable, 60000);
        disconnectListener = new WhisperPlayState.DisconnectListener() {

            // Hops to the UI thread and ignores the event while finishing. If a device is
            // accepted, only a matching id closes the screen; otherwise the id is compared with
            // the device currently connecting. In that case handledConnection is set first, so the
            // dialog dismissal in onDestroy does not send a reject to a device that is already
            // gone.
            public final void onDisconnect(final String remdeviceId) {
                runOnUiThread(new Runnable() {

                    public final void run() {
                        if (!isFinishing()) {
                            DeviceInformation deviceInfo;
                            if ((deviceInfo = WhisperPlayStateHolder.getAcceptedDevice()) != null) {
                                if (remdeviceId.equals(deviceInfo.deviceId)) {
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }

                            } else if ((deviceInfo = WhisperPlayStateHolder.getConnectingDevice()) != null) {
                                if (remdeviceId.equals(deviceInfo.deviceId)) {
                                    handledConnection = true;
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            }
                        }
                    }
                });
            }
        };
        WhisperPlayStateHolder.getWhisperPlayState().registerDisconnectListener(disconnectListener);
        // accept and disconnect each finish the activity and return true. Only when neither
        // matches, including a null action, since both compare against a literal, is the device
        // marked as connecting and the prompt built.
        if (!accept(action) && !disconnect(action)) {
            WhisperPlayStateHolder.connectingDevice(new DeviceInformation(deviceId, deviceName));
            GLogger.i(TAG, "Showing Guest mode dialog for %s", deviceId);
            dialog = (new AlertDialog.Builder(this)).
                    setTitle(getString(R.string.adrive_gallery_firetv_whisperplay_connect_dialog_title)).
                    setMessage(getString(R.string.adrive_gallery_firetv_whisperplay_connect_dialog_message, new Object[] {
                            deviceName
                    })).
                    setPositiveButton(getString(R.string.adrive_gallery_firetv_whisperplay_connect_button_text), new DialogInterface.OnClickListener() {

                        public final void onClick(DialogInterface dialog, int which) {
                            // The dismiss listener is cleared before accepting, so the dialog
                            // closing cannot run its reject path.
                            WhisperPlayConnectActivity.this.dialog.setOnDismissListener(null);
                            removeDialogAutoTimeout();
                            acceptDevice();
                        }
                    }).
                    setNegativeButton(getString(R.string.adrive_gallery_firetv_cancel_button_text), new DialogInterface.OnClickListener() {

                        // The dialog closes itself after a button click, which runs the dismiss
                        // listener and finishes the activity; handledConnection is set so that
                        // listener does not send a second reject.
                        public final void onClick(DialogInterface dialog, int which) {
                            removeDialogAutoTimeout();
                            rejectDeviceTask(deviceId);
                            wpProfiler.trackEvent(MetricEvent.WhisperplayConnect, deniedMap);
                            handledConnection = true;
                        }
                    }).
                    create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                // Any dismissal not already answered, such as the back key or the dismiss in
                // onDestroy, counts as a refusal; the activity is finished either way.
                public final void onDismiss(DialogInterface dialog) {
                    GLogger.i(TAG, "Dialog dismiss listener triggered");
                    WhisperPlayConnectActivity.this.dialog.cancel();
                    if (!handledConnection) {
                        GLogger.i(TAG, "Not a handled connection, reject the device");
                        rejectDeviceTask(deviceId);
                    }

                    finish();
                }
            });
            dialog.show();
            // The button views are looked up only after show(), once the dialog has built them,
            // and their labels are set again from the same strings.
            Button positButton = (Button) dialog.findViewById(0x1020019);
            Button negButton = (Button) dialog.findViewById(0x102001a);
            positButton.setText(getString(R.string.adrive_gallery_firetv_whisperplay_connect_button_text));
            negButton.setText(getString(R.string.adrive_gallery_firetv_cancel_button_text));
        }
    }

    private boolean accept(String action) {
        if ("whisperplaySessionAccept".equals(action)) {
            acceptDevice();
            finish();
            return true;
        } else {
            return false;
        }
    }

    private boolean disconnect(String action) {
        if ("whisperplaySessionDisconnect".equals(action)) {
            // The id is captured before the task starts, so a later onNewIntent cannot change
            // which session is ended. The toast and finish happen at once and do not wait for the
            // command.
            final String remoteDeviceId = deviceId;
            (new AsyncTask() {

                protected final Object doInBackground(Object avoid[]) {
                    ClientConnectionManager clientConnectionManager = null;
                    try {
                        clientConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
                        clientConnectionManager.enableConnections();
                        clientConnectionManager.disconnectSession(remoteDeviceId);
                    } catch (ClientConnectionManager.CommandExecutionException exception) {
                        // Failures are only logged; the finally block still closes the manager.
                        GLogger.ex(TAG, "exception while sending reject message. The client has to disconnect and try again", exception);
                    } finally {
                        if (clientConnectionManager != null) {
                            clientConnectionManager.disconnect();
                        }
                    }
                    return null;
                }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
            showToast(getString(R.string.adrive_gallery_firetv_whisperplay_disconnect_toast_text, new Object[] {
                    deviceName
            }));
            finish();
            return true;
        } else {
            return false;
        }
    }

    private void showToast(String message) {
        // Uses the application context so the toast can still show after this activity finishes;
        // the standard message view is restyled and the toast sits in the bottom end corner.
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);

        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());

        toast.setGravity(Gravity.BOTTOM | Gravity.END, 0, 0);
        toast.show();

    }

    /**
     * Handles a further request while the activity is already open. previousDeviceId lets a
     * different device take over: the earlier one is rejected and its timer cancelled, while a
     * repeat from the same device leaves the dialog and timer alone. Example: A is prompting and
     * B's request arrives, so A gets a reject, the message is rewritten for B, and a fresh 60000
     * ms timeout starts.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String previousDeviceId = deviceId;

        deviceId = intent.getStringExtra("deviceIdExtraKey");
        deviceName = intent.getStringExtra("deviceNameExtraKey");

        String action = intent.getAction();
        if (this.accept(action)) {
            if (!deviceId.equals(previousDeviceId)) {
                rejectDeviceTask(previousDeviceId);
                removeDialogAutoTimeout();
            }
        } else if (!this.disconnect(action)) {
            WhisperPlayStateHolder.connectingDevice(new DeviceInformation(deviceId, deviceName));
            if (!deviceId.equals(previousDeviceId)) {
                removeDialogAutoTimeout();
                rejectDeviceTask(previousDeviceId);
                dialog.setMessage(getString(R.string.adrive_gallery_firetv_whisperplay_connect_dialog_message, new Object[] {
                        deviceName
                }));
                timeoutHandler.postDelayed(dismissRunnable, 60000);
            }
        }
    }

    /**
     * Records the device as accepted in the holder before the network call, so the disconnect
     * listener matches it as the accepted device. The handled flag, Approved metric, toast and
     * finish run immediately without waiting for the background accept to succeed.
     */
    final void acceptDevice() {
        GLogger.i(TAG, "Accepting device initiated, showing toast once connect is complete");
        WhisperPlayStateHolder.acceptDevice(new DeviceInformation(deviceId, deviceName));
        final String acceptedDeviceId = deviceId;
        (new AsyncTask() {

            protected final Object doInBackground(Object avoid[]) {
                GLogger.i(TAG, "Executing accept device async task");
                ClientConnectionManager clientConnectionManager = null;
                try {
                    clientConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
                    clientConnectionManager.enableConnections();
                    clientConnectionManager.accept(acceptedDeviceId, new ConnectionResponse(800));
                } catch (ClientConnectionManager.CommandExecutionException exception) {
                    // If the accept command fails, the holder is told to disconnect the device, so
                    // it is no longer kept as accepted.
                    WhisperPlayStateHolder.disconnect(acceptedDeviceId);
                    GLogger.ex(TAG, String.format("exception while sending accept message. The client has to disconnect and try again %s", new Object[] {
                            exception.errorCode
                    }), exception);
                } finally {
                    if (clientConnectionManager != null) {
                        clientConnectionManager.disconnect();
                    }
                }
                return null;
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);

        handledConnection = true;
        wpProfiler.trackEvent(MetricEvent.WhisperplayConnect, approvedMap);
        showToast(getString(R.string.adrive_gallery_firetv_whisperplay_connect_toast_text, new Object[] {
                deviceName
        }));
        finish();
    }

    /**
     * Takes the id as a parameter, unlike acceptDevice, so onNewIntent can reject the previous
     * device after deviceId has already been replaced.
     */
    final void rejectDeviceTask(final String remoteDeviceId) {
        GLogger.i(TAG, "Rejecting device initiated, FireTV does not want this device to connect.");
        (new AsyncTask() {

            protected final Object doInBackground(Object avoid[]) {
                GLogger.i(TAG, "Executing reject device async task");
                ClientConnectionManager clientConnectionManager = null;
                try {
                    clientConnectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
                    clientConnectionManager.enableConnections();
                    clientConnectionManager.reject(remoteDeviceId, new ConnectionResponse(804));
                } catch (ClientConnectionManager.CommandExecutionException exception) {
                    GLogger.ex(TAG, "exception while sending reject message. The client has to disconnect and try again", exception);
                } finally {
                    if (clientConnectionManager != null) {
                        clientConnectionManager.disconnect();
                    }
                }
                return null;
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
    }

    /**
     * Removing a runnable that is not posted has no effect, so every exit path can call this; the
     * null check covers calls made before onCreate builds the runnable.
     */
    final void removeDialogAutoTimeout() {
        if (dismissRunnable != null) {
            timeoutHandler.removeCallbacks(dismissRunnable);
        }
    }

    protected void onResume() {
        super.onResume();

        Navigator.clearFocus(this);
    }

    protected void onDestroy() {
        // The receiver and listener are removed first, so no late event calls finish. Then the
        // timeout is cancelled, and a still-open dialog is dismissed, which runs its dismiss
        // listener and rejects a request nobody answered.
        unregisterReceiver(homePressReceiver);
        WhisperPlayStateHolder.getWhisperPlayState().deregisterDisconnectListener(disconnectListener);
        removeDialogAutoTimeout();
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

}
