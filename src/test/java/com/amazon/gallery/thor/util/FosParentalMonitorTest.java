/*
 * Turns on parental monitoring through a secure setting, then drives a FosParentalMonitor through
 * the start and completion of a local video. It reads the broadcasts the application sent and
 * expects exactly one monitoring event, whose ASIN extra is the file name clip.mp4.
 */
package com.amazon.gallery.thor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.amazon.bueller.photos.ProgramHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Parental monitoring: a played video is reported to it when playback stops.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class FosParentalMonitorTest {

    @Test
    public void aVideoPlayedToItsEndIsReported() throws Exception {
        final Application app = ProgramHost.start();
        Settings.Secure.putInt(app.getContentResolver(), "parental_monitoring_enabled", 1);
        // The Uri's last path segment, clip.mp4, is what the report is expected to carry as its
        // ASIN.
        final FosParentalMonitor monitor = new FosParentalMonitor(Uri.parse("file:///sdcard/Movies/clip.mp4"));
        monitor.recordStart();
        monitor.onPlaybackComplete();
        // Blocks on an empty task submitted to the monitor's executor after the playback calls, so
        // the broadcast list is read only once that executor has reached this point.
        PMUtil.getExecutor().submit(() -> { }).get();

        final List<String> reported = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.amazon.pm.SEND_EVENT".equals(sent.getAction())) {
                reported.add(sent.getStringExtra("com.amazon.pm.EXTRA_ASIN"));
            }
        }
        // Exactly one event is expected, so a repeated report fails the test as surely as a
        // missing one.
        assertEquals(List.of("clip.mp4"), reported);
    }
}
