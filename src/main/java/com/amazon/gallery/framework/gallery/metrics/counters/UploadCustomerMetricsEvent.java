package com.amazon.gallery.framework.gallery.metrics.counters;

/**
 * All events that are tracked by the upload customer metrics.
 * In all cases some count is tracked relative to the given upload customer metrics status.
 * These metrics are tracked for each media type as well.
 */
public enum UploadCustomerMetricsEvent {

    TotalCountOnDevice,
    TotalCountInCameraRoll,
    TotalCountAutoSave,
    TotalCountOnExternalStorage,
    BackupCountOnDevice,
    BackupCountInCameraRoll,
    BackupCountAutoSave,
    BackupCountOnExternalStorage,
    UnuploadedCountOnDevice,
    UnuploadedCountInCameraRoll,
    UnuploadedCountAutoSave,
    UnuploadedCountExternalStorage,
    BackupPercentOnDevice,
    BackupPercentInCameraRoll,
    BackupPercentAutoSave,
    BackupPercentExternalStorage

}
