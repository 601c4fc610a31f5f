package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.configuration.SourceInfoExtendedCache;
import com.amazon.clouddrive.extended.model.SetupSourceExtendedRequest;
import com.amazon.clouddrive.internal.BasicSourceInfo;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.mixtape.notification.PushInfoCache;

import javax.inject.Inject;

/**
 * Keeps the id the cloud drive gave this app on this device (its "source") for an account, in
 * shared preferences (one file per account), and describes the source for setting it up.
 */
public class SharedPreferenceSourceInfoCache implements SourceInfoExtendedCache {

    private static final String PREFERENCES_PREFIX = "cds_source_info_";
    private static final String KEY_SOURCE_ID = "sourceId";

    @Inject
    public CustomerMetricsInfo customerMetricsInfo;
    @Inject
    public DeviceAttributeStore deviceAttributeStore;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public Profiler profiler;

    private final SharedPreferences preferences;

    public SharedPreferenceSourceInfoCache(final Context context, final String accountId) {
        PhotosApplication.getAppComponent().inject(this);
        this.preferences = context.getSharedPreferences(PREFERENCES_PREFIX + accountId, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isSourceInfoCached() {
        return preferences.contains(KEY_SOURCE_ID);
    }

    /**
     * The cached source; its id is null when none is cached (callers such as the BFF client read
     * the id and leave the source out then).
     */
    @Override
    public BasicSourceInfo getSourceInfo() {
        return new BasicSourceInfo(preferences.getString(KEY_SOURCE_ID, null));
    }

    @Override
    public void cacheSourceInfo(final BasicSourceInfo sourceInfo) {
        preferences.edit().putString(KEY_SOURCE_ID, sourceInfo.getSourceId()).apply();
    }

    /**
     * Forgets the cached source, so that the next use sets it up again.
     */
    public void clear() {
        preferences.edit().remove(KEY_SOURCE_ID).apply();
    }

    /**
     * The source is this device (by its serial number) with its model as the device name, and the
     * push provider and token of its last push registration, which make it a push endpoint.
     */
    @Override
    public SetupSourceExtendedRequest getSetupSourceRequest() {
        final SetupSourceExtendedRequest request = new SetupSourceExtendedRequest();
        request.sourceName = deviceAttributeStore.getDeviceSerialNumber();
        request.deviceName = customerMetricsInfo.getModel();
        request.pushProvider = PushInfoCache.getPushProvider();
        request.pushToken = PushInfoCache.getRegistrationToken();
        return request;
    }
}
