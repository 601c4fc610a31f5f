/*
 * Sends a message to the Messaging service and waits for its reply, and also broadcasts handler
 * responses. queueMessage packs the topic, payload, caller package, options and a random callback
 * id into a start-service intent, registers a temporary receiver for the response broadcast, then
 * blocks on a latch that the receiver releases only for a reply carrying the same callback id.
 * After the wait the receiver is always unregistered, any exception the service returned is
 * rethrown through rethrowOdotException, and the queued id is returned. respondTo serializes a
 * Response into a broadcast limited to holders of the handler permission.
 */
package com.amazon.dcp.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.amazon.dcp.framework.BroadcastIntentFactory;
import com.amazon.dcp.framework.ThreadHelpers;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class provides the helper methods to interact with the Messaging service.
 */
public final class MessagingHelper {
    private static final String TAG = MessagingHelper.class.getName();

    /**
     * Permission that clients must have to queue messages with the Messaging Service.
     */
    public static final String PERMISSION_QUEUE_MESSAGE = "com.amazon.dcp.messaging.permission.QUEUE_MESSAGE";

    /**
     * How long, in seconds, we wait for the queueMessage() method.
     */
    private static final long QUEUE_MESSAGE_TIMEOUT = 30;

    // Cannot instantiate
    private MessagingHelper() {
    }

    /**
     * Queues a message with the Messaging service and waits for its queued message id.
     * <p/>
     * This method blocks, so it must not be called on the main thread.
     * <p/>
     *
     * @param context
     *            - application context used to communicate with the service
     * @param topic
     *            - the topic the message is being sent for
     * @param payload
     *            - the data that the queue message is expecting
     * @param options
     *            - DeliveryOption array suppled by the client that specifies a
     *            property of the delivery of the message, such as expiration
     *
     * @return the queued message id.
     *
     * @throws OdotQueueMessageException
     *             if the service replied with an error.
     * @throws OdotInternalErrorException
     *             if a internal error occurred. See exception detail for more
     *             information.
     * @throws UnsupportedOperationException
     *             if current thread is main thread
     *
     */
    public static String queueMessage(final Context context, final String topic, final byte[] payload,
            final DeliveryOption... options) throws OdotQueueMessageException {
        /* This method is blocking and shouldn't be called on the main thread */
        if (ThreadHelpers.isRunningOnMainThread()) {
            // The receiver below is registered without a handler, so Android delivers its
            // broadcasts on the main thread; waiting there would block the very reply being
            // awaited.
            throw new UnsupportedOperationException("Can't call this method on the main thread");
        }

        if (topic == null || payload == null) {
            throw new IllegalArgumentException("QueueMessage: topic or payload cannot be null");
        }

        // A fresh random id per call lets concurrent callers, each with its own receiver on the
        // shared response action, pick out their own reply.
        final String messageId = UUID.randomUUID().toString();

        Intent serviceIntent = new Intent("com.amazon.dcp.messaging.action.QUEUE_MESSAGE");
        serviceIntent.putExtra("com.amazon.dcp.messaging.extras.TOPIC", topic);
        serviceIntent.putExtra("com.amazon.dcp.messaging.extras.PAYLOAD", payload);
        serviceIntent.putExtra("com.amazon.dcp.messaging.extras.PACKAGE_NAME", context.getPackageName());
        serviceIntent.putExtra("com.amazon.dcp.messaging.extras.MSG_CALLBACK_ID", messageId);

        /*
         * Domain Specific Delivery options.
         */
        for (DeliveryOption deliveryOption : options) {
            // Only the EXPIRATION and REPLACE_EXISTING option types are copied; others are
            // ignored, and a repeated type overwrites the earlier extra.
            if ("EXPIRATION".equals(deliveryOption.getType())) {
                serviceIntent.putExtra("com.amazon.dcp.messaging.extras.EXPIRATION", deliveryOption.getValue());
            } else if ("REPLACE_EXISTING".equals(deliveryOption.getType())) {
                // Boolean.parseBoolean maps null or any text other than "true", ignoring case, to
                // false.
                serviceIntent.putExtra("com.amazon.dcp.messaging.extras.REPLACE_EXISTING", Boolean.parseBoolean(deliveryOption
                        .getValue()));
            }
        }

        // The receiver writes these on the broadcast thread; its countDown happens before the
        // await here returns, which makes those writes visible to this thread.
        final AtomicReference<String> idRef      = new AtomicReference<String>();
        final AtomicReference<Throwable> returnedException = new AtomicReference<Throwable>();

        final CountDownLatch messageQueuedSignal = new CountDownLatch(1);

        try {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    final String callbackId = intent.getStringExtra("com.amazon.dcp.messaging.extras.MSG_CALLBACK_ID");

                    // Is the response to this message?
                    if (messageId.equals(callbackId)) {
                        final String queuedMessageId = intent.getStringExtra("com.amazon.dcp.messaging.extras.QUEUE_MESSAGE_ID");
                        idRef.set(queuedMessageId);

                        final Throwable exception =
                                (Throwable) intent.getSerializableExtra("com.amazon.dcp.messaging.extras.QUEUE_MESSAGE_EXCEPTION");
                        returnedException.set(exception);

                        Log.d(TAG, "Received queued message callback with id = " + queuedMessageId);
                        messageQueuedSignal.countDown();
                    }
                }
            };

            // Registered before startService so a fast reply cannot arrive while nothing is
            // listening; only senders holding the HANDLE_DEVICE_MESSAGE permission reach this
            // receiver.
            context.registerReceiver(receiver, new IntentFilter("com.amazon.dcp.messaging.action.QUEUE_MESSAGE_RESPONSE"),
                    "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE", null);

            try {
                // startService returns null when no matching service exists; the finally block
                // still unregisters the receiver.
                if (context.startService(serviceIntent) == null) {
                    Log.e(TAG, "queueMessage: Start service returned null");
                    throw new OdotInternalErrorException("Service not found");
                }

                // await returns false when 30 seconds pass without a matching reply.
                if (!messageQueuedSignal.await(QUEUE_MESSAGE_TIMEOUT, TimeUnit.SECONDS)) {
                    /*
                     * The service failed to reply in time. Throw a generic internal error.
                     */
                    throw new OdotInternalErrorException("No queued message id");
                }
            } finally {
                // Runs on every exit from the inner block, including both
                // OdotInternalErrorException throws, so the receiver never outlives the call.
                context.unregisterReceiver(receiver);
            }

            /*
             * Maybe the service replied with exception. Inspect and see if we should throw a more specific
             * error.
             */
            rethrowOdotException(returnedException.get());

            /*
             * If we reach here, there was no exception, but make sure there is valid returned
             * messageId.
             */
            final String queuedMessageId = idRef.get();
            // A reply that carried neither an exception nor an id, or carried an empty id, ends
            // here as an internal error.
            if (queuedMessageId == null || queuedMessageId.isEmpty()) {
                throw new OdotInternalErrorException("No queued message id");
            }

            return queuedMessageId;
        } catch (InterruptedException e) {
            Log.e(TAG, "queueMessage: InterruptedException when trying to queue message "
                    + e.getMessage());
            // Interruption of the latch wait surfaces as an internal error that carries the
            // InterruptedException as its cause.
            throw new OdotInternalErrorException(e);
        }
    }

    /**
     * Sends the response via broadcast.
     * @param context Context used to broadcast out the response.
     * @param response The payload to send.
     */
    public static void respondTo(Context context, Response response) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (response == null) {
            throw new IllegalArgumentException("Response cannot be null");
        }
        // The extras added next come from Response.seralizeToIntent.
        Intent responseBroadcast = BroadcastIntentFactory.createIntent("com.amazon.dcp.messaging.response.callback");
        response.seralizeToIntent(responseBroadcast);

        // Only receivers holding the HANDLE_DEVICE_MESSAGE permission get the broadcast, the same
        // permission queueMessage requires of senders that reply to it.
        context.sendBroadcast(responseBroadcast,
                "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE");
    }

    /**
     * Evaluate the exception and decide what to throw.
     *
     * @param exception
     *            to evaluate. It can be null, in which case this method will do nothing.
     * @throws OdotQueueMessageException
     *             The exception thrown.
     */
    static void rethrowOdotException(final Throwable exception) throws OdotQueueMessageException {
        // The checks run in order: an OdotQueueMessageException is rethrown as is, other runtime
        // exceptions pass through unchanged, and any remaining checked exception is wrapped in
        // OdotInternalErrorException.
        if (exception == null) {
            return;
        } else if (exception instanceof OdotQueueMessageException) {
            throw (OdotQueueMessageException) exception;
        } else if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        } else {
            throw new OdotInternalErrorException(exception);
        }
    }
}
