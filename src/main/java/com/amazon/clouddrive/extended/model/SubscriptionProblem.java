/*
 * A problem recorded against a subscription: a code, an effective date held as a string, and a
 * billing period number, ordered in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SubscriptionProblem implements Comparable<SubscriptionProblem> {
    public String problemCode;
    public String effectiveDate;
    /**
     * Boxed Integer, so an absent period stays null.
     */
    public Integer billingPeriodNumber;

    /**
     * Non-null sorts before null; the period number is read only when code and date tie.
     */
    @Override
    public int compareTo(final SubscriptionProblem other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final SubscriptionProblem that = other;
        int value;
        value = ObjectComparator.compare(this.problemCode, that.problemCode);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.effectiveDate, that.effectiveDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.billingPeriodNumber, that.billingPeriodNumber);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
