/*
 * Static setters, each assigning one dependency straight into the matching public field of a
 * CantileverWebActivity, with no checks or copies.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class CantileverWebActivity_MembersInjector {
    /**
     * setCantileverCookies reads two account features from this to build the feedback cookie.
     */
    public static void injectAccountStateManager(final CantileverWebActivity instance, final AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectDeviceAttributeStore(final CantileverWebActivity instance, final DeviceAttributeStore deviceAttributeStore) {
        instance.deviceAttributeStore = deviceAttributeStore;
    }

    /**
     * Used both for the connectivity cookie and for the offline prompt in onPageError, so it must
     * be set before onCreate sets the cookies.
     */
    public static void injectNetworkConnectivity(final CantileverWebActivity instance, final NetworkConnectivity networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

    public static void injectDialogManager(final CantileverWebActivity instance, final DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectAuthenticationManager(final CantileverWebActivity instance, final AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    /**
     * Supplies the device serial number written into the deviceSerialNumber cookie.
     */
    public static void injectCustomerMetricsInfo(final CantileverWebActivity instance, final CustomerMetricsInfo customerMetricsInfo) {
        instance.customerMetricsInfo = customerMetricsInfo;
    }
}
