package com.amazon.gallery.framework.gallery.messaging;

/**
 * Value container for specifying the time of the day and the alarm id of an alarm / alarms.
 */
public class GalleryAlarm {
    public final int alarmHour;
    public final int alarmMin;
    public final int alarmSec;
    public final int requestCode;

    public GalleryAlarm(int alarmHour, int alarmMin, int alarmSec, int requestCode) {
        this.alarmHour = alarmHour;
        this.alarmMin = alarmMin;
        this.alarmSec = alarmSec;
        this.requestCode = requestCode;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmMin() {
        return alarmMin;
    }

    public int getAlarmSec() {
        return alarmSec;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
