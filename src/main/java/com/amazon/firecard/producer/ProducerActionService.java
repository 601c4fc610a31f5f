/*
 * Sends each incoming intent's Message to CDA. It GZIP-compresses the card string in the message
 * data, picks a connector by an optional profile ID, and sends the message through that
 * connector's Messenger. On success it stores the message's sync hash with SyncUtils. Connectors
 * come from createCdaConnection: one default connector plus one cached per profile ID, all
 * disconnected in onDestroy.
 */
package com.amazon.firecard.producer;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.amazon.firecard.producer.util.ServiceBinder;
import com.amazon.firecard.producer.util.ServiceCall;
import com.amazon.firecard.producer.util.ServiceConnector;
import com.amazon.firecard.utility.RuntimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Performs actions on behalf of the Producer.  When called, this service binds to CDA and
 * sends it a Message with Card information.
 */
public class ProducerActionService extends IntentService {

    /**
     * Intent used to bind to CDA's Producer service.
     */
    public static final Intent CDA_BIND =
            new Intent("com.amazon.firecard.action.PRODUCER_BIND").setClassName("com.amazon.firelauncher",
                    "com.amazon.firecard.deviceagent.service.LocalProviderService");

    /**
     * Logging tag.
     */
    public static final String TAG = ProducerActionService.class.getSimpleName();

    /**
     * The default connection, used when no Profile ID is passed.
     */
    public final ServiceConnector<Messenger> defaultConnection;

    /**
     * Connections to CDA keyed by Profile ID.
     */
    public final SparseArray<ServiceConnector<Messenger>> connections = new SparseArray<>();

    /**
     * Default constructor.
     */
    public ProducerActionService() {
        super(TAG);

        // Created once per service instance; every intent without a profile ID shares it.
        defaultConnection = createCdaConnection(this, new DefaultServiceBinder());
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // The message is the only required input; without it nothing is compressed, sent or saved.
        final Message msg = intent.getParcelableExtra("com.amazon.firecard.extra.MESSAGE");

        if (msg == null) {
            RuntimeUtils.warnOrDie(TAG, "Must pass Message with ProducerActionService.EXTRA_MESSAGE");
            return;
        }

        // First compress the card string to reduce the size of the message
        final Bundle data = msg.getData();
        // getData returns the message's own Bundle, so this swap changes what CDA receives: a
        // String under the key becomes GZIP bytes, and a missing or empty string becomes null.
        final String cards = data.getString("com.amazon.firecard.key.CARDS");
        data.remove("com.amazon.firecard.key.CARDS");
        data.putByteArray("com.amazon.firecard.key.CARDS", compress(cards));

        // Integer.MIN_VALUE marks an absent extra; for example no extra selects defaultConnection,
        // while profile ID 10 selects the connector cached for 10, created on first use.
        final int profileId =
                intent.getIntExtra("com.amazon.firecard.extra.PROFILE_ID", Integer.MIN_VALUE);
        final ServiceConnector<Messenger> connector;
        if (profileId == Integer.MIN_VALUE) {
            connector = defaultConnection;
        } else {
            connector = getCdaConnection(profileId);
        }

        final ServiceCall.Result<Void> result = connector.execute(new ServiceCall<Void, Messenger>() {
            @Override
            public Void execute(final Messenger param) throws RemoteException {
                param.send(msg);
                return null;
            }
        });

        // On error the connector is disconnected and the hash is not saved, so the stored hash
        // only advances after a send that reported no error.
        if (result.error != null) {
            connector.disconnect();
            Log.e(TAG, "Error sending message to CDA:", result.error);
        } else {
            // A message without a sync hash yields null here, which saveSyncHash ignores, leaving
            // the previous hash on disk.
            final byte[] syncHash = msg.getData().getByteArray("com.amazon.firecard.key.SYNC_HASH");

            try {
                SyncUtils.saveSyncHash(this, syncHash);
            } catch (IOException e) {
                RuntimeUtils.warnOrDie(TAG, "Error saving sync hash", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        defaultConnection.disconnect();

        for (int i = 0; i < connections.size(); i++) {
            connections.valueAt(i).disconnect();
        }
    }

    /**
     * Returns the GZIP bytes of the string encoded with the platform default charset, or null for
     * null or empty input; any stream failure becomes an IllegalArgumentException.
     */
    public final byte[] compress(final String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }

        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] compressed = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream(string.length());
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(string.getBytes());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to compress string:" + string, e);
        } finally {
            try {
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                    // The bytes are read only after close, because closing the GZIP stream
                    // finishes the deflate data and writes the trailer; reading earlier would give
                    // a truncated stream.
                    compressed = byteArrayOutputStream.toByteArray();
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to compress string:" + string, e);
            } finally {
                try {
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                } catch (IOException ioe) {
                    throw new IllegalArgumentException("Failed to compress string:" + string, ioe);
                }
            }
        }

        return compressed;
    }

    /**
     * Looks up the connector for the profile and, on first use, creates one that binds through
     * ProfileServiceBinder and caches it, so later intents for the same profile reuse it until
     * onDestroy.
     */
    public final ServiceConnector<Messenger> getCdaConnection(final int profileId) {
        ServiceConnector<Messenger> connection = connections.get(profileId);

        if (connection == null) {
            connection = createCdaConnection(this, new ProfileServiceBinder(profileId));
            connections.put(profileId, connection);
        }

        return connection;
    }

    public static ServiceConnector<Messenger> createCdaConnection(final Context context,
                                                                  final ServiceBinder binder) {
        // BIND_AUTO_CREATE starts the CDA service if needed; BIND_ALLOW_OOM_MANAGEMENT lets the
        // system manage the bound process's memory as it normally would.
        return ServiceConnector.newMessengerConnector(
                context, CDA_BIND, Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_OOM_MANAGEMENT, binder);
    }
}
