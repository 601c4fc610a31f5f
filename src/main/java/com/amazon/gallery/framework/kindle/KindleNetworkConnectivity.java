/*
 * Connectivity subclass whose three dialog hooks (no Wi-Fi, WAN hard limit, WAN soft limit) each
 * hand off to an injected NoWifiDialogFactory. The context or activity argument each hook receives
 * is not passed on to the factory.
 */
package com.amazon.gallery.framework.kindle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import javax.inject.Inject;

public final class KindleNetworkConnectivity extends NetworkConnectivity  {
    /**
     * Filled by field injection after construction, so it is null until injection runs, and every
     * dialog method here needs it set first.
     */
    @Inject
    public NoWifiDialogFactory factory;

    public KindleNetworkConnectivity(Context context) {
        super(context);
    }

    @Override
    protected final AlertDialog createNoWifiAlertDialog(Context context) {
        return factory.createDialog();
    }

    @Override
    public final AlertDialog createWanHardLimitDialog(Activity activity) {
        return factory.createWanHardLimitDialog();
    }
    
    @Override
    protected final AlertDialog createWanSoftLimitDialog(Activity activity) {
        return factory.createWanSoftLimitDialog();
    }
}
