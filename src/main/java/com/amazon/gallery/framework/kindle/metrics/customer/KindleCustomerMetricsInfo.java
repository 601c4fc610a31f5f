/*
 * Supplies customer, device and app values for metrics, computing the customer id, first name and
 * app version lazily and keeping them in fields. A null result is not cached, so each later call
 * tries again; model and platform are read from Build on every call.
 */
package com.amazon.gallery.framework.kindle.metrics.customer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.identity.auth.device.api.MAPAccountManager;

/**
 * Customer, device and app facts for customer metrics. The customer id is the registered MAP
 * account and the first name comes from the account's contact info; both are cached until
 * {@link #reset()}. The device facts (DSN, client id) are left to the platform subclasses.
 */
public abstract class KindleCustomerMetricsInfo implements CustomerMetricsInfo {
    private static final String TAG = KindleCustomerMetricsInfo.class.getName();

    protected final Context context;
    private final RestClient restClient;
    private String customerId;
    private String customerFirstName;
    private String appVersionName;

    public KindleCustomerMetricsInfo(Context context, RestClient restClient) {
        this.context = context;
        this.restClient = restClient;
    }

    @Override
    public String getCustomerId() {
        if (customerId == null) {
            customerId = new MAPAccountManager(context).getAccount();
        }
        return customerId;
    }

    @Override
    public String getCustomerFirstName() {
        // Without a RestClient no lookup is made and the name stays null.
        if (customerFirstName == null && restClient != null) {
            try {
                final ContactInfo contactInfo = restClient.getContactInfo().get();
                if (contactInfo != null && !TextUtils.isEmpty(contactInfo.name)) {
                    // Trimmed first so that a leading space does not yield an empty first element;
                    // e.g. "  Ann Marie Lee" becomes "Ann".
                    customerFirstName = contactInfo.name.trim().split("\\s+")[0];
                }
            } catch (Exception e) {
                // Any failure of the request or of reading its result is logged and the name stays
                // null, so the next call retries.
                GLogger.ex(TAG, "Could not get the customer's contact info", e);
            }
        }
        return customerFirstName;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getPlatform() {
        // e.g. release 13 gives "Android 13".
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public String getAppVersionName() {
        if (appVersionName == null) {
            try {
                appVersionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                GLogger.ex(TAG, "Could not read the app version", e);
            }
        }
        return appVersionName;
    }

    @Override
    public void reset() {
        // The app version stays cached, since only the customer fields are cleared.
        customerId = null;
        customerFirstName = null;
    }
}
