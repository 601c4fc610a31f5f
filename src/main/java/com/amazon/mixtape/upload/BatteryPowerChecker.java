package com.amazon.mixtape.upload;

/**
 * Blockers that follow from the {@link BatteryState}: null when the battery allows uploads.
 */
public final class BatteryPowerChecker {
    /** Below this level uploads wait, unless the device is charging. */
    public static final int LOW_BATTERY_PERCENT = 15;

    private BatteryPowerChecker() {
    }

    public static String getBatteryBlocker() {
        final BatteryState state = BatteryState.getInstance();
        if (!state.isCharging() && state.getLevelPercent() < LOW_BATTERY_PERCENT) {
            return QueueBlockers.LOW_BATTERY.name();
        }
        return null;
    }

    public static String getNotChargingBlocker() {
        return BatteryState.getInstance().isCharging() ? null : QueueBlockers.NOT_CHARGING.name();
    }
}
