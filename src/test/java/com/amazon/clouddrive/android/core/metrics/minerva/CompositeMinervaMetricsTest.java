/*
 * Runs under Robolectric and checks that a composite recorder wrapping one basic recorder writes a
 * client metric holding only an error as exactly one event. The writer gets no predefined fields,
 * no dimension providers and an empty string set. Its filter accepts every name and value.
 */
package com.amazon.clouddrive.android.core.metrics.minerva;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.logger.AndroidLogger;
import com.amazon.minerva.client.common.api.MetricEvent;
import com.amazon.minerva.client.common.api.Predefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompositeMinervaMetricsTest {

    @Test
    public void aMetricWithOnlyAnErrorIsWrittenAsOneEvent() {
        List<MetricEvent> recorded = new ArrayList<>();
        AndroidLogger logger = new AndroidLogger("test", null);
        // The method reference recorded::add is the event sink, so the assertion below counts
        // exactly what the writer emitted.
        MinervaMetricsWriter writer = new MinervaMetricsWriter("group", "schema", recorded::add,
                EnumSet.noneOf(Predefined.class), Collections.<DimensionProvider>emptySet(),
                Collections.<String>emptySet(), (name, value) -> true, logger, false);
        CompositeMinervaMetrics metrics = new CompositeMinervaMetrics(logger, "Program",
                new BasicMinervaMetrics(logger, "Program", writer, new MetricId("Program", "Sync", "SyncFailed")));

        MetricName failed = () -> "SyncFailed";
        ClientMetric metric = new ClientMetric();
        // The only entry put in the metric is this error, under the name SyncFailed, which matches
        // the last part of the MetricId given above.
        metric.getErrors().put(failed, new Exception("offline"));
        metrics.recordCustomMetric("Sync", metric);

        assertEquals(1, recorded.size());
    }
}
