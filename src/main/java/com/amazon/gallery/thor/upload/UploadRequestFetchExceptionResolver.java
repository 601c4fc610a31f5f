/*
 * Rejects a null trigger provider at construction; the provider is only checked and never stored,
 * so instances hold no state.
 */
package com.amazon.gallery.thor.upload;

import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;

public class UploadRequestFetchExceptionResolver {

    public UploadRequestFetchExceptionResolver(GetWeblabAndRecordTriggerProvider getWeblabAndRecordTriggerProvider) {
        if (getWeblabAndRecordTriggerProvider == null) {
            throw new IllegalArgumentException("treatmentProvider is null");
        }
    }
}
