// Stand-in for the Minerva metrics client: builds a client that records each event, its predefined values filled in from the device, in memory and the Android log.
package com.amazon.minerva.client.thirdparty.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.amazon.minerva.client.common.internal.compliance.ChildProfileVerifierAdapter;
import com.amazon.minerva.client.common.internal.compliance.NonAnonymousCustomerIdProviderAdapter;
import com.amazon.minerva.client.common.internal.compliance.UserControlVerifierAdapter;
import com.amazon.minerva.client.common.internal.transport.OAuthProviderAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds a client that uploads nothing, unlike the real metrics client, which sends events to its
 * service. Each event becomes one line of text that is logged at debug level and kept in a static
 * queue shared by every client built here.
 */
public final class AmazonMinervaAndroidClientBuilder {
    private static final String TAG = "Minerva";
    private static final int MAX_RECORDS = 1000;
    private static final Deque<String> RECORDS = new ArrayDeque<>();

    private String region;
    private String deviceType;
    private String nonAnonymousDeviceId;

    private AmazonMinervaAndroidClientBuilder() {
    }

    public static AmazonMinervaAndroidClientBuilder standard(Context context) {
        return new AmazonMinervaAndroidClientBuilder();
    }

    public static AmazonMinervaAndroidClientBuilder standard(Context context, String teamId) {
        return new AmazonMinervaAndroidClientBuilder();
    }

    public AmazonMinervaAndroidClientBuilder withRegion(String region) {
        this.region = region;
        return this;
    }

    public AmazonMinervaAndroidClientBuilder withDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    /**
     * The OAuth provider, the verifiers and the customer id provider below are each accepted and
     * dropped, so this stub records every event without consulting them.
     */
    public AmazonMinervaAndroidClientBuilder withOAuthProvider(OAuthProviderAdapter provider) {
        return this;
    }

    public AmazonMinervaAndroidClientBuilder withChildProfileVerifier(ChildProfileVerifierAdapter verifier) {
        return this;
    }

    public AmazonMinervaAndroidClientBuilder withUserControlVerifier(UserControlVerifierAdapter verifier) {
        return this;
    }

    public AmazonMinervaAndroidClientBuilder withNonAnonymousCustomerIdProvider(NonAnonymousCustomerIdProviderAdapter provider) {
        return this;
    }

    /** Only a device id given here is ever put into events. */
    public AmazonMinervaAndroidClientBuilder withNonAnonymousDeviceId(String deviceId) {
        nonAnonymousDeviceId = deviceId;
        return this;
    }

    /** The local recorder has no upload to encrypt. */
    public AmazonMinervaAndroidClientBuilder withUseDES(boolean useDES) {
        return this;
    }

    /** The local recorder has no upload to start. */
    public AmazonMinervaAndroidClientBuilder withRunInitialUpload(boolean runInitialUpload) {
        return this;
    }

    public AmazonMinerva build() {
        final String clientRegion = region;
        final String clientDeviceType = deviceType;
        final String clientDeviceId = nonAnonymousDeviceId;
        return event -> {
            final Map<String, Object> values;
            synchronized (event) {
                values = new LinkedHashMap<>(event.values);
                for (Predefined predefined : event.predefined) {
                    final String value = valueOf(predefined, clientDeviceType, clientDeviceId);
                    if (value != null) {
                        values.put(predefined.name(), value);
                    }
                }
            }
            final String record = clientRegion + " " + event.namespace + "/" + event.metricEventKey + " " + values;
            Log.d(TAG, record);
            synchronized (RECORDS) {
                if (RECORDS.size() == MAX_RECORDS) {
                    RECORDS.removeFirst();
                }
                RECORDS.addLast(record);
            }
        };
    }

    /** The events recorded so far, oldest first, as text. */
    public static List<String> getRecordedEvents() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    /** Values the device knows; customer, marketplace and OTA group aren't known here. */
    private static String valueOf(Predefined predefined, String deviceType, String deviceId) {
        switch (predefined) {
            case SOFTWARE_VERSION:
                return Build.VERSION.INCREMENTAL;
            case SOFTWARE_VERSION_FINGERPRINT:
                return Build.FINGERPRINT;
            case OS_FILE_TAG:
                return Build.TAGS;
            case BUILD_TYPE:
                return Build.TYPE;
            case PLATFORM:
                return Build.BOARD;
            case MODEL:
                return Build.MODEL;
            case HARDWARE:
                return Build.HARDWARE;
            case DEVICE_TYPE:
                return deviceType;
            case DEVICE_ID:
                return deviceId;
            case COUNTRY_OF_RESIDENCE:
                return Locale.getDefault().getCountry();
            case DEVICE_LANGUAGE:
                return Locale.getDefault().toLanguageTag();
            case TIME_ZONE:
                return TimeZone.getDefault().getID();
            default:
                return null;
        }
    }
}
