/*
 * Exposes the last saved sync hash over a bound Binder interface: onBind returns the
 * CardProducerCallback stub, whose getSyncHash reads the file written by ProducerActionService
 * through SyncUtils.
 */
package com.amazon.firecard.producer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.firecard.producer.contract.CardProducerCallback;

import java.io.IOException;

public class ProducerCallbackService extends Service {

    public static final String TAG = ProducerCallbackService.class.getSimpleName();

    public final CardProducerCallback callback = new CardProducerCallback.Stub() {
        @Override
        public byte[] getSyncHash() throws RemoteException {
            byte[] result = null;

            try {
                result = SyncUtils.getSyncHash(ProducerCallbackService.this);
            } catch (IOException e) {
                Log.e(TAG, "Error reading sync hash from disk", e);
            }

            return result;
        }
    };

    @Override
    public IBinder onBind(final Intent intent) {
        return callback.asBinder();
    }
}
