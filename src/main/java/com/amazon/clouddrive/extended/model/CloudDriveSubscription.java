/*
 * Describes one storage subscription: its ids, billing details held as strings, numbers and flags,
 * and a list of problems. @Data generates the accessors, and the class orders subscriptions by
 * comparing their fields one after another in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class CloudDriveSubscription implements Comparable<CloudDriveSubscription> {
    public String subscriptionId;
    public String marketplaceId;
    public String baseCurrencyCode;
    public String nextBillAmount;
    public Integer currentBillingPeriod;
    public String contractEndDate;
    public Long gracePeriodBeforeCancellation;
    /**
     * This is a Boolean wrapper, so it can be null when the value is not set.
     */
    public Boolean mFARequired;
    public List<SubscriptionProblem> subscriptionProblemsList;

    /**
     * For a Boolean wrapper field, Lombok generates a getter with a get prefix. This method adds
     * the is-prefixed form, and it returns the same value, which may be null.
     */
    public Boolean isMFARequired() {
        return mFARequired;
    }

    @Override
    public int compareTo(final CloudDriveSubscription other) {
        // Null returns -1 and the same instance returns 0. There is no class check, because the
        // parameter type already limits the argument to subscriptions.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final CloudDriveSubscription that = other;
        int value;
        // subscriptionId decides first. Each later field, through to subscriptionProblemsList, is
        // reached only when every earlier field compares equal.
        value = ObjectComparator.compare(this.subscriptionId, that.subscriptionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.marketplaceId, that.marketplaceId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.baseCurrencyCode, that.baseCurrencyCode);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextBillAmount, that.nextBillAmount);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.currentBillingPeriod, that.currentBillingPeriod);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.contractEndDate, that.contractEndDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.gracePeriodBeforeCancellation, that.gracePeriodBeforeCancellation);
        if (value != 0) {
            return value;
        }
        // The flag compares as a Boolean object, so null values go through ObjectComparator like
        // the other fields.
        value = ObjectComparator.compare(this.mFARequired, that.mFARequired);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.subscriptionProblemsList, that.subscriptionProblemsList);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
