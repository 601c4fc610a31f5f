/*
 * Builds email-sending intents and the device-details text for them. EmailBuilder collects
 * recipients, subject and body into an Email, and getSendIntent turns that into a mailto link.
 * getDeviceInfo gathers model, locale, OS, carrier, app version, screen and account identifiers
 * into one block of text.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.kindle.Keys;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class EmailHelper {


    /**
     * Plain value holder; the list is stored as passed, so later changes to it show through
     * getToAddresses.
     */
    public static class Email {
        public List<String> toAddresses;
        public String subject;
        public String body;

        public Email(List<String> toAddresses, String subject, String body) {
            this.toAddresses = toAddresses;
            this.subject = subject;
            this.body = body;
        }

        public List<String> getToAddresses() {
            return toAddresses;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Unset fields stay null; getSendIntent leaves out the body parameter when the body is null.
     */
    public static class EmailBuilder {
        public List<String> toAddresses;
        public String subject;
        public String body;

        public EmailBuilder setToAddresses(List<String> toAddresses) {
            this.toAddresses = toAddresses;
            return this;
        }

        public EmailBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public EmailBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public Email build() {
            return new Email(toAddresses, subject, body);
        }
    }

    /**
     * Creates an {@link Intent} for sending an email via installed email clients. Note that this will not automatically
     * send the email, but will bring up an email app allowing the user to send the email manually.
     * @param email - Details email.
     * @return the intent that will bring up an email app to send an email.
     */
    public static Intent getSendIntent(Email email) {
        // Recipients are joined with commas, e.g. ["first", "second"] becomes "first,second", and
        // go into the link as given, while the subject and body are percent-encoded by Uri.encode.
        String addressList = StringUtils.join(email.getToAddresses(), ',');
        Uri uri;

        if (email.getBody() == null) {
            uri = Uri.parse(String.format(Locale.getDefault(), "mailto:%s?subject=%s",
                    addressList, Uri.encode(email.getSubject())));
        } else {
            uri = Uri.parse(String.format(Locale.getDefault(), "mailto:%s?subject=%s&body=%s",
                    addressList, Uri.encode(email.getSubject()), Uri.encode(email.getBody())));
        }

        // ACTION_SENDTO with a mailto Uri resolves only to apps that handle mailto, and nothing is
        // sent until the user confirms.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);

        return intent;
    }

    public static String getDeviceInfo(Context context) {

        CustomerMetricsInfo customerMetricsInfo = BeanAwareApplication.getBean(Keys.CUSTOMER_METRICS_INFO);
        String appVersionName = customerMetricsInfo.getAppVersionName();

        // The three leading line breaks leave room above for the user's own text, and the default
        // locale is printed next to the model.
        return String.format(Locale.getDefault(), "%n%n%nModel: %s (%s)%nOS version: %s (%s)%nCarrier: %s%n" +
                        "App version: %s %nScreen: %s%nCustomer Id: %s%nDSN: %s%n%n",
                android.os.Build.MODEL, Locale.getDefault().toString(),
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT, getCarrierName(context), appVersionName, describeScreen(context),
                customerMetricsInfo.getCustomerId(), customerMetricsInfo.getDSN());
    }

    public static String getCarrierName(Context context) {
        String carrierName;

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            carrierName = telephonyManager.getSimOperatorName();
            // An empty SIM operator name falls back to the network operator name, which may itself
            // be empty.
            if (carrierName == null || carrierName.length() == 0) {
                carrierName = telephonyManager.getNetworkOperatorName();
            }
        } else {
            // Used only when the telephony service is absent.
            carrierName = "UNKNOWN_CARRIER";
        }

        return carrierName;
    }

    public static String describeScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Locale.US keeps the decimal point fixed, e.g. "(1080x1920, Density=3.000000)".
        return String.format(Locale.US, "(%dx%d, Density=%f)", metrics.widthPixels, metrics.heightPixels, metrics.density);
    }
}
