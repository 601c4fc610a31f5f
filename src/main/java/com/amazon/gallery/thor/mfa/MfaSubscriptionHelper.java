package com.amazon.gallery.thor.mfa;

import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.extended.model.SubscriptionProblem;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Finds billing problems that the subscription's MFA state causes.
 */
public class MfaSubscriptionHelper {
  /**
   * Only these two problem codes count as MFA-related; any other code is ignored.
   */
  public static final Set<String> SUBSCRIPTION_PROBLEM_CODES = ImmutableSet.of("BillingProblemDueToMFA", "MFANotCompleted");

  /**
   * Return {@link SubscriptionProblem} if there exists a {@link SubscriptionProblem} that is caused due to the subscription
   * being mfa restricted for the current billing period , else return null
   *
   * @param subscription the instance of {@link CloudDriveSubscription}
   * @return null or {@link SubscriptionProblem}
   */
  public SubscriptionProblem getSubscriptionProblemDueToMfa(final CloudDriveSubscription subscription) {
    // A null or empty problem list returns null without looping. Null entries inside the list are
    // skipped.
    if (CollectionUtils.isNotEmpty(subscription.getSubscriptionProblemsList())) {
      for (final SubscriptionProblem subscriptionProblem : subscription.getSubscriptionProblemsList()) {
        if (subscriptionProblem != null && SUBSCRIPTION_PROBLEM_CODES.contains(subscriptionProblem.getProblemCode())) {
          // Only a problem from the current billing period is returned; the first such match wins,
          // and older periods' MFA problems are ignored.
          if (subscriptionProblem.getBillingPeriodNumber() == subscription.getCurrentBillingPeriod()) {
            return subscriptionProblem;
          }
        }
      }
    }
    return null;
  }
}
