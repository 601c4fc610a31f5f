package com.amazon.gallery.thor.app.thisday.model;

import android.os.Bundle;

import java.util.Date;

/**
 * POJO to capture react native app properties that includes last display timestamp
 */
public class ThisDayCollageReactNativeAppProperties {
    /**
     * Milliseconds since the epoch; zero until markLastDisplayTimestamp is called.
     */
    public long lastDisplayTimestamp;

    public ThisDayCollageReactNativeAppProperties() {
    }

    /**
     * Marks this properties model for last displayed timestamp.
     */
    public void markLastDisplayTimestamp() {
        Date lastDisplayDate = new Date();
        this.lastDisplayTimestamp = lastDisplayDate.getTime();
    }


    /**
     * Converts model to a bundle representation.
     *
     * @return bundle representation of this model
     */
    public Bundle toBundle() {
        // The key here must match what the react native side reads.
        Bundle b = new Bundle();
        b.putLong("lastDisplayTimestamp", this.lastDisplayTimestamp);
        return b;
    }
}
