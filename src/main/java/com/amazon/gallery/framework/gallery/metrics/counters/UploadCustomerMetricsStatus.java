/*
 * Labels each count run; its name ends every derived metric name.
 */
package com.amazon.gallery.framework.gallery.metrics.counters;

public enum UploadCustomerMetricsStatus {

    BACKUP_COMPLETE,
    FOREGROUND,
    BACKGROUND;

}
