/*
 * Sends the seenTooltips account setting. Each get() call builds a SetAccountSettingRequest from
 * the stored flag and sends it through the BffClient, asking for a SetAccountSettingResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

/**
 * Calls SetAccountSettings
 */
public class SetAccountSettingOperation {

    public final boolean seenTooltips;
    public final BffClient bffClient;

    public SetAccountSettingOperation(final BffClient bffClient, final boolean seenTooltips) {
        this.seenTooltips = seenTooltips;
        this.bffClient = bffClient;
    }

    public Observable<SetAccountSettingResponse> get(){
        final SetAccountSettingRequest request = new SetAccountSettingRequest(seenTooltips);
        return bffClient.call(request, SetAccountSettingResponse.class);
    }
}
