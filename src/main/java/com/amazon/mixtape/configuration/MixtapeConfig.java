package com.amazon.mixtape.configuration;

/**
 * Holds the configuration the app gives the push notification machinery; the app sets it when it starts.
 */
public final class MixtapeConfig {
    private static volatile NotificationConfig sNotificationConfig;

    private MixtapeConfig() {
    }

    /**
     * @return the configuration, or null before the app set one
     */
    public static NotificationConfig getNotificationConfig() {
        return sNotificationConfig;
    }

    public static void setNotificationConfig(NotificationConfig notificationConfig) {
        sNotificationConfig = notificationConfig;
    }
}
