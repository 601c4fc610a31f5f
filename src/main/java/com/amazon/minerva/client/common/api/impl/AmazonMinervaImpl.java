/*
 * Implements the public recording interface by choosing a platform client adapter once, at
 * construction, and forwarding every record call to it. On FireOS only the context and region
 * reach the adapter, and the other settings go unused. On other platforms every argument goes to
 * the Android adapter, which builds the underlying client. MetricEvent runs the same platform
 * check, so events and this client pick matching adapter types.
 */
package com.amazon.minerva.client.common.api.impl;

import android.content.Context;

import com.amazon.minerva.client.common.api.AmazonMinerva;
import com.amazon.minerva.client.common.api.MetricEvent;
import com.amazon.minerva.client.common.compliance.ChildProfileVerifier;
import com.amazon.minerva.client.common.compliance.NonAnonymousCustomerIdProvider;
import com.amazon.minerva.client.common.compliance.UserControlVerifier;
import com.amazon.minerva.client.common.internal.AmazonMinervaAdapter;
import com.amazon.minerva.client.common.internal.android.AndroidAmazonMinervaAdapter;
import com.amazon.minerva.client.common.internal.fireos.FireOSAmazonMinervaAdapter;
import com.amazon.minerva.client.common.internal.util.DevicePlatformIdentifierUtil;
import com.amazon.minerva.client.common.transport.OAuthProvider;

public class AmazonMinervaImpl implements AmazonMinerva {

    public AmazonMinervaAdapter mMinervaClientDelegate;
    public DevicePlatformIdentifierUtil mPlatformIdentifierUtil;

    public AmazonMinervaImpl(final Context applicationContext, String region, String deviceType,
        OAuthProvider oAuthProvider, ChildProfileVerifier childProfileVerifier,
        UserControlVerifier userControlVerifier, NonAnonymousCustomerIdProvider nonAnonymousCustomerIdProvider,
        String nonAnonymousDeviceId, String teamId, boolean useDES, boolean runInitialUpload) {
        mPlatformIdentifierUtil = DevicePlatformIdentifierUtil.getInstance();
            // Depending on the platform, an appropriate AmazonMinervaAdapter is set as the delegate
            if (mPlatformIdentifierUtil.isDevicePlatformFireOS()) {
                mMinervaClientDelegate = new FireOSAmazonMinervaAdapter(applicationContext, region);
            } else {
                mMinervaClientDelegate = new AndroidAmazonMinervaAdapter(applicationContext, region, deviceType,
                        oAuthProvider, childProfileVerifier, userControlVerifier, nonAnonymousCustomerIdProvider,
                        nonAnonymousDeviceId, teamId, useDES, runInitialUpload);
            }

    }

    @Override
    public void record(MetricEvent metricEvent) {
        // The delegate unwraps the event's own adapter, so events passed here must be built on the
        // same platform as this client.
        mMinervaClientDelegate.record(metricEvent);
    }
}
