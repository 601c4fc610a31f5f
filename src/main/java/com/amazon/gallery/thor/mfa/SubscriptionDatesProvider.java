/*
 * Derives display and deadline dates for a CloudDriveSubscription from the service's ISO 8601
 * timestamp strings. Strings are parsed by one shared UTC DateFormat whose zone pattern depends on
 * the Android API level. The grace-period end is the MFA subscription problem's effective date
 * plus the subscription's grace days. Display strings are short dates in the locale of the
 * subscription's marketplace.
 */
package com.amazon.gallery.thor.mfa;

import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.extended.model.SubscriptionProblem;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.identity.Marketplace;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import lombok.NonNull;

public class SubscriptionDatesProvider {

    @NonNull public final CloudDriveSubscription subscription;
    @NonNull public final MfaSubscriptionHelper mfaSubscriptionHelper;
    public static final DateFormat GET_SUBSCRIPTION_DATE_FORMAT = createServiceDateFormat();

    public SubscriptionDatesProvider(@NonNull CloudDriveSubscription subscription,
                                     @NonNull MfaSubscriptionHelper mfaSubscriptionHelper) {
        // The Lombok annotations are backed by explicit checks, so a null argument fails here with
        // IllegalArgumentException.
        if (subscription == null) {
            throw new IllegalArgumentException("subscription is null");
        }
        if (mfaSubscriptionHelper == null) {
            throw new IllegalArgumentException("mfaSubscriptionHelper is null");
        }

        this.subscription = subscription;
        this.mfaSubscriptionHelper = mfaSubscriptionHelper;
    }

    public static DateFormat createServiceDateFormat() {
        final DateFormat format;

        //ISO_8601
        if (Api.isAtLeastN()) {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }

        //standardize everything in UTC
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        return format;
    }

    public String getContractEndDate() throws ParseException {
        return getDisplayDate(getDateUsingServerDateFormat(subscription.getContractEndDate()));
    }

    public Date getGracePeriodEndDate() throws ParseException {
        Long gracePeriodInDays = subscription.getGracePeriodBeforeCancellation();
        // A missing grace period or a missing MFA problem effective date yields null rather than
        // an exception.
        if (gracePeriodInDays == null) {
            return null;
        }

        SubscriptionProblem subscriptionProblem = mfaSubscriptionHelper.getSubscriptionProblemDueToMfa(subscription);
        final Date subscriptionEffectiveDate = subscriptionProblem != null && subscriptionProblem.getEffectiveDate() != null ?
                getDateUsingServerDateFormat(subscriptionProblem.getEffectiveDate()) : null;

        if (subscriptionEffectiveDate == null) {
            return null;
        }

        // Days are added in the device's default calendar zone. For example, an effective date
        // plus 7 grace days gives the same time 7 calendar days later.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(subscriptionEffectiveDate);
        calendar.add(Calendar.DATE, gracePeriodInDays.intValue());

        return calendar.getTime();
    }

    public final Date getDateUsingServerDateFormat(String dateStr) throws ParseException {
        if (Api.isAtLeastN()){
            return GET_SUBSCRIPTION_DATE_FORMAT.parse(dateStr);
        } else {
            // Only a Z at the very end is replaced, so a string that already carries a numeric
            // offset passes unchanged.
            String dateStrWithoutColon = dateStr.replaceAll("Z$", "+0000");
            return GET_SUBSCRIPTION_DATE_FORMAT.parse(dateStrWithoutColon);
        }
    }

    public String getDisplayDate(Date date) {
        if (date == null) {
            return "";
        }

        String marketplaceId = subscription.getMarketplaceId();

        // An unknown marketplace id throws a RuntimeException instead of falling back to a default
        // locale.
        Marketplace marketplace = Marketplace.fromId(marketplaceId).or(() -> {
            throw new RuntimeException("Unknown marketplace id = " + marketplaceId);
        });

        return DateFormat.getDateInstance(DateFormat.SHORT, marketplace.getLocale()).format(date);
    }
}
