/*
 * Starts a service that counts its power-connected callbacks, starting it twice and then sending a
 * power broadcast. Exactly one callback shows the second start did not add a second receiver.
 * After destroy, a further broadcast is not reported. Broadcasts are delivered by running the main
 * looper before each check.
 */
package com.amazon.gallery.foundation.utils.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The power and network receivers a service keeps while it runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAwareServiceTest {

    /**
     * Counts only power-connected calls. The other device callbacks do nothing, and binding
     * returns null.
     */
    public static class CountingService extends DeviceAwareService {
        int powerConnected;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        protected void onPowerConnected() {
            powerConnected++;
        }

        @Override
        protected void onPowerDisconnected() {
        }

        @Override
        protected void onNetworkConnected() {
        }

        @Override
        protected void onNetworkDisconnected() {
        }
    }

    @Test
    public void powerChangeIsReportedOnceAfterTwoStartsAndNotAfterDestroy() {
        final Application app = RuntimeEnvironment.getApplication();
        // The sticky battery broadcast is sent before the service is created, so it is already
        // present if the service registers for it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        final ServiceController<CountingService> controller = Robolectric.buildService(CountingService.class).create();
        // Two start commands with ids 1 and 2. A receiver registered on every start would make the
        // count below 2.
        controller.startCommand(0, 1).startCommand(0, 2);

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Robolectric delivers broadcasts through the main looper, so it is run to idle before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().powerConnected);

        // After destroy the service gets no further power callback, so the count stays at 1.
        controller.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().powerConnected);
    }
}
