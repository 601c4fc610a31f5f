/*
 * Immutable event carrying whether auto save should upload only while charging; toString renders
 * the flag, for example AutoSaveOnChargingEvent(uploadOnlyWhileCharging=true).
 */
package com.amazon.gallery.framework.network.autosave;

public class AutoSaveOnChargingEvent {
    public final boolean uploadOnlyWhileCharging;

    public AutoSaveOnChargingEvent(boolean uploadOnlyWhileCharging) {
        this.uploadOnlyWhileCharging = uploadOnlyWhileCharging;
    }

    @Override
    public String toString() {
        return "AutoSaveOnChargingEvent(" +
            "uploadOnlyWhileCharging=" + this.isUploadOnlyWhileCharging() +
            ")";
    }

    public boolean isUploadOnlyWhileCharging() {
        return uploadOnlyWhileCharging;
    }
}
