/*
 * Holds the battery level in percent and the charging flag in one process-wide instance, which
 * BatteryPowerChecker reads. updateState refreshes both from the sticky battery broadcast. Until
 * the first update it reports 100 percent and charging, so no battery blocker applies.
 */
package com.amazon.mixtape.upload;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The last known battery level and whether the device is charging, read from the sticky battery broadcast.
 */
public final class BatteryState {
    private static final BatteryState INSTANCE = new BatteryState();

    /**
     * Volatile, so a thread that reads after another thread's update sees the new value.
     */
    private volatile int mLevelPercent = 100;
    private volatile boolean mCharging = true;

    private BatteryState() {
    }

    public static BatteryState getInstance() {
        return INSTANCE;
    }

    public void updateState(Context context) {
        // Registering a null receiver only returns the current sticky intent; when there is none,
        // the last values stay.
        final Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        final int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing level or scale keeps the old percent; for example level 45 of scale 50 gives
        // 90.
        if (level >= 0 && scale > 0) {
            mLevelPercent = level * 100 / scale;
        }
        final int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Being plugged in counts as charging even when the status reports neither charging nor
        // full.
        mCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
                || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public int getLevelPercent() {
        return mLevelPercent;
    }

    public boolean isCharging() {
        return mCharging;
    }
}
