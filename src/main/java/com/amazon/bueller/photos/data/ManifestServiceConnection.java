/*
 * Client side of a Messenger link to the manifest service. On connect it wraps the binder and
 * sends a registration message whose replyTo is this client's Messenger; on disconnect it sends an
 * unregistration message through the same path. The service's replies arrive on that Messenger,
 * whose IncomingHandler turns message codes into ManifestChangeListener callbacks.
 */
package com.amazon.bueller.photos.data;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.bueller.photos.screensaver.album.cloud.ManifestChangeListener;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Handles the connection between the gallery application and the manifest service, lets it know of
 * manifest changes and we will recieve back notice to update after any manifest change.
 */
public class ManifestServiceConnection implements ServiceConnection {
    private static final String TAG = ManifestServiceConnection.class.getName();
    private Messenger mService;
    /**
     * The local Messenger passed in, used as replyTo, so the service knows where to send its
     * notifications.
     */
    private Messenger mMessenger;

    public ManifestServiceConnection(Messenger messenger) {
        this.mMessenger = messenger;
    }

    @Override public void onServiceConnected(ComponentName className, IBinder service) {
        mService = new Messenger(service);
        // Register this client with the manifest service
        Message msg = Message.obtain(null, 2);
        msg.replyTo = mMessenger;
        try {
            // If sending fails, the error is only logged; the connection object stays in place,
            // but this client is not registered.
            mService.send(msg);
        } catch (RemoteException e) {
            GLogger.ex(TAG, "Failed to register manifest observer.", e);
        }
    }

    @Override public void onServiceDisconnected(ComponentName className) {
        // Unregister this client from the manifest service
        Message msg = Message.obtain(null, 4);
        msg.replyTo = mMessenger;
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            GLogger.ex(TAG, "Failed to unregister manifest observer.", e);
        }
        // Cleared after the unregister attempt, so a later onServiceConnected has to wrap a new
        // binder.
        mService = null;
    }

    /**
     * Handler of incoming messages from the manifest service.
     */
    public static final class IncomingHandler extends Handler {

        private ManifestChangeListener manifestChangeListener;

        public IncomingHandler(ManifestChangeListener listener) {
            this.manifestChangeListener = listener;
        }

        /**
         * Code 1 calls onManifestChange and code 8 calls onManifestUnchanged. Case 8 then
         * continues into the default branch to the base Handler. Any other code goes straight to
         * the base handler.
         */
        @Override public final void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                manifestChangeListener.onManifestChange();
                break;
            case 8:
                manifestChangeListener.onManifestUnchanged();
            default:
                super.handleMessage(msg);
            }
        }
    }
}
