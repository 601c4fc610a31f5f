// Stand-in for the Minerva metrics client: the client on the maker's OS, recording into the local client.
package com.amazon.minerva.client.common.internal.fireos;

import android.content.Context;

import com.amazon.minerva.client.common.api.MetricEvent;
import com.amazon.minerva.client.common.internal.AmazonMinervaAdapter;
import com.amazon.minerva.client.thirdparty.api.AmazonMinerva;
import com.amazon.minerva.client.thirdparty.api.AmazonMinervaAndroidClientBuilder;

public class FireOSAmazonMinervaAdapter implements AmazonMinervaAdapter {
    private final AmazonMinerva client;

    public FireOSAmazonMinervaAdapter(Context context, String region) {
        client = AmazonMinervaAndroidClientBuilder.standard(context).withRegion(region).build();
    }

    @Override
    public void record(MetricEvent metricEvent) {
        client.record(((FireOSMetricEventAdapter) metricEvent.getMetricEventDelegate()).event);
    }
}
