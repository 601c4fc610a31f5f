/*
 * Base Service that reports charger and network changes to subclasses through four abstract
 * callbacks. Each start command registers a power receiver and a network receiver that forward
 * their events to those callbacks. Between the two registrations it reports the current charging
 * state once, read from the sticky battery broadcast. Receivers are unregistered before
 * registering again and in onDestroy. The service returns START_NOT_STICKY, so the system does not
 * recreate it after killing it unless new start requests are pending.
 */
package com.amazon.gallery.foundation.utils.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public abstract class DeviceAwareService extends Service {
    private BroadcastReceiver powerReceiver;
    private BroadcastReceiver networkReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command replaces the receivers of the one before; onDestroy unregisters them.
        unregisterReceivers();
        powerReceiver = new PowerConnectionReceiver() {
            @Override
            public void onPowerConnected() {
                DeviceAwareService.this.onPowerConnected();
            }

            @Override
            public void onPowerDisconnected() {
                DeviceAwareService.this.onPowerDisconnected();
            }
        };
        registerReceiver(powerReceiver, PowerConnectionReceiver.getIntentFilter());

        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky broadcast
        // without subscribing, which gives the current state at once.
        Intent batteryStatus = registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int isPlugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Only AC and USB count as connected; wireless charging, unplugged, or a missing extra
        // (-1) all lead to onPowerDisconnected.
        if (isPlugged == BatteryManager.BATTERY_PLUGGED_AC || isPlugged == BatteryManager.BATTERY_PLUGGED_USB) {
            onPowerConnected();
        } else {
            onPowerDisconnected();
        }

        // The network receiver is created after the initial power callback, so that callback runs
        // before any network event can arrive.
        networkReceiver = new NetworkConnectionReceiver() {
            @Override
            protected void onNetworkConnected() {
                DeviceAwareService.this.onNetworkConnected();
            }

            @Override
            protected void onNetworkDisconnected() {
                DeviceAwareService.this.onNetworkDisconnected();
            }
        };
        registerReceiver(networkReceiver, NetworkConnectionReceiver.getIntentFilter());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceivers();
        super.onDestroy();
    }

    private void unregisterReceivers() {
        // A null powerReceiver means onStartCommand has not yet assigned the receivers, so there
        // is nothing to unregister.
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
            unregisterReceiver(networkReceiver);
        }
    }

    protected abstract void onPowerConnected();

    protected abstract void onPowerDisconnected();

    protected abstract void onNetworkConnected();

    protected abstract void onNetworkDisconnected();
}
