package com.amazon.gallery.thor.mfa;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * What the MFA banner shows for the customer's first subscription: the dates and fee already
 * formatted for display, and the stage of the MFA flow it is in.
 */
@Getter
@Builder
@EqualsAndHashCode
@ToString
public class MfaConfiguration {
    public enum MfaStage {
        PlanAboutToExpire,
        InGracePeriod,
        MfaNotRequired
    }

    public final String subscriptionId;
    public final String marketplaceRegion;
    public final String contractEndDate;
    public final String gracePeriodEndDate;
    public final String chargeFee;
    public final MfaStage mfaStage;

    public boolean isPlanAboutToExpire() {
        return mfaStage == MfaStage.PlanAboutToExpire;
    }

    public boolean isInGracePeriod() {
        return mfaStage == MfaStage.InGracePeriod;
    }

    public boolean isMfaNotRequired() {
        return mfaStage == MfaStage.MfaNotRequired;
    }
}
