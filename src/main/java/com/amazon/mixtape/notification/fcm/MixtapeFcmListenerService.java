package com.amazon.mixtape.notification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Listens for incoming FCM messages.
 */
public class MixtapeFcmListenerService extends FirebaseMessagingService {
}
