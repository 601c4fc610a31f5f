/*
 * Builds the underlying Android metrics client from caller settings and records events through it.
 * The constructor calls createMinervaBuilder, which wraps the caller's OAuth and compliance
 * objects in adapter types and sets the required options. It adds the optional ones only when they
 * are present. build() then produces the client that every later record call uses. record unwraps
 * the common MetricEvent to the Android event it carries and hands that event to the client.
 */
package com.amazon.minerva.client.common.internal.android;

import android.content.Context;

import com.amazon.minerva.client.common.api.MetricEvent;
import com.amazon.minerva.client.common.compliance.ChildProfileVerifier;
import com.amazon.minerva.client.common.compliance.NonAnonymousCustomerIdProvider;
import com.amazon.minerva.client.common.compliance.UserControlVerifier;
import com.amazon.minerva.client.common.internal.AmazonMinervaAdapter;
import com.amazon.minerva.client.common.internal.compliance.ChildProfileVerifierAdapter;
import com.amazon.minerva.client.common.internal.compliance.NonAnonymousCustomerIdProviderAdapter;
import com.amazon.minerva.client.common.internal.compliance.UserControlVerifierAdapter;
import com.amazon.minerva.client.common.internal.transport.OAuthProviderAdapter;
import com.amazon.minerva.client.common.transport.OAuthProvider;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.AmazonMinervaAndroidClientBuilder;

public class AndroidAmazonMinervaAdapter implements AmazonMinervaAdapter {

    /**
     * Built once in the constructor and reused by every record call.
     */
    public AmazonMinerva mMinervaAndroidClient;

    public AndroidAmazonMinervaAdapter(final Context context, String region, String deviceType,
        OAuthProvider oAuthProvider, ChildProfileVerifier childProfileVerifier,
        UserControlVerifier userControlVerifier, NonAnonymousCustomerIdProvider nonAnonymousCustomerIdProvider,
        String nonAnonymousDeviceId, String teamId, boolean useDES, boolean runInitialUpload) {
        mMinervaAndroidClient = createMinervaBuilder(context, region, deviceType, oAuthProvider, childProfileVerifier,
            userControlVerifier, nonAnonymousCustomerIdProvider, nonAnonymousDeviceId, teamId, useDES, runInitialUpload)
            .build();
    }

    /**
     * Returns the builder before build(); the constructor calls build() on it straight away.
     */
    public AmazonMinervaAndroidClientBuilder createMinervaBuilder(final Context context, String region,
        String deviceType, OAuthProvider oAuthProvider, ChildProfileVerifier childProfileVerifier,
        UserControlVerifier userControlVerifier, NonAnonymousCustomerIdProvider nonAnonymousCustomerIdProvider,
        String nonAnonymousDeviceId, String teamId, boolean useDES, boolean runInitialUpload) {


        // OAuth and child-profile objects are wrapped unconditionally, unlike the user-control and
        // customer-id callbacks below, which are skipped when null.
        OAuthProviderAdapter oAuthProviderAdapter = new OAuthProviderAdapter(oAuthProvider);
        ChildProfileVerifierAdapter childProfileVerifierAdapter = new ChildProfileVerifierAdapter(childProfileVerifier);

        AmazonMinervaAndroidClientBuilder builder;
        // A null or empty teamId selects the one-argument standard builder, so teamId "" takes
        // this branch, while any non-empty teamId is passed through.
        if (teamId == null || teamId.isEmpty()) {
            builder = AmazonMinervaAndroidClientBuilder.standard(context);
        }
        else {
            builder = AmazonMinervaAndroidClientBuilder.standard(context, teamId);
        }
        // These options are set on both paths, whatever teamId was.
        builder.withRegion(region)
                .withDeviceType(deviceType)
                .withOAuthProvider(oAuthProviderAdapter)
                .withChildProfileVerifier(childProfileVerifierAdapter)
                .withUseDES(useDES)
                .withRunInitialUpload(runInitialUpload);

        // Optional arguments
        if (userControlVerifier != null) {
            UserControlVerifierAdapter userControlVerifierAdapter = new UserControlVerifierAdapter(userControlVerifier);
            builder.withUserControlVerifier(userControlVerifierAdapter);
        }
        // A null provider leaves this option unset on the builder.
        if (nonAnonymousCustomerIdProvider != null) {
            NonAnonymousCustomerIdProviderAdapter nonAnonymousCustomerIdProviderAdapter = new NonAnonymousCustomerIdProviderAdapter(nonAnonymousCustomerIdProvider);
            builder.withNonAnonymousCustomerIdProvider(nonAnonymousCustomerIdProviderAdapter);
        }
        // Both null and empty device ids skip this option.
        if (nonAnonymousDeviceId != null && !nonAnonymousDeviceId.isEmpty()) {
            builder.withNonAnonymousDeviceId(nonAnonymousDeviceId);
        }
        return builder;
    }

    @Override
    public void record(MetricEvent metricEvent) {
        // The cast assumes MetricEvent chose the Android adapter, meaning its platform check did
        // not report FireOS.
        AndroidMetricEventAdapter androidMetricEventAdapter = (AndroidMetricEventAdapter) metricEvent.getMetricEventDelegate();
        com.amazon.minerva.client.thirdparty.api.MetricEvent androidMetricEvent = androidMetricEventAdapter.getAndroidMetricEvent();
        mMinervaAndroidClient.record(androidMetricEvent);
    }
}
