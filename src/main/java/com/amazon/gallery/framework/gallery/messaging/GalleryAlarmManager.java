package com.amazon.gallery.framework.gallery.messaging;

/**
 * Registers and unregisters alarms for the gallery.
 */
public interface GalleryAlarmManager {

    /**
     * Each type is a distinct alarm the implementation registers or unregisters.
     */
    enum AlarmType {
        THIS_DAY_RECOMMENDATION_ALARM,
        THIS_DAY_NOTIFICATION_ALARM,
        FOR_YOU_REFRESH_ALARM
    }

    /**
     * Registers or unregisters the given alarm based on the {@code enabled} flag.
     * @param alarmType The type of the alarm that need to be set.
     * @param enabled A boolean flag to signal if the alarm should be registered.
     */
    void setAlarm(AlarmType alarmType, boolean enabled);

}
