/*
 * Validates its three dependencies at construction and stores none of them.
 */
package com.amazon.gallery.thor.uploader;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.weblab.WeblabManager;

public class UploaderIntegrationWeblabHelper {

    /**
     * Checks run in parameter order, so when several arguments are null the message names the
     * first: weblabManager, then componentProfiler, then logger.
     */
    public UploaderIntegrationWeblabHelper(final WeblabManager weblabManager,
                                           final ComponentProfiler componentProfiler, final Logger logger) {
        if (weblabManager == null) {
            throw new IllegalArgumentException("weblabManager is null");
        }

        if (componentProfiler == null) {
            throw new IllegalArgumentException("componentProfiler is null");
        }

        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }
    }

}
