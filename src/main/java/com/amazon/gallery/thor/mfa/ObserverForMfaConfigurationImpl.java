/*
 * Turns each emitted Optional<MfaConfiguration> into an MfaStatus and forwards the configuration,
 * or null when it is absent, with that status to an ObserverEventListener. Errors and completion
 * pass straight through. The status depends on both the new configuration and the status given at
 * construction, which lets it report that a payment step finished between the earlier state and
 * this emission.
 */
package com.amazon.gallery.thor.mfa;

import static com.amazon.gallery.thor.mfa.MfaManager.MfaStatus.InGracePeriod;
import static com.amazon.gallery.thor.mfa.MfaManager.MfaStatus.MfaFlowNotNeeded;
import static com.amazon.gallery.thor.mfa.MfaManager.MfaStatus.PaymentChargedBeforeGracePeriodEnd;
import static com.amazon.gallery.thor.mfa.MfaManager.MfaStatus.PaymentMethodVerifiedBeforePlanExpireDate;
import static com.amazon.gallery.thor.mfa.MfaManager.MfaStatus.PlanAboutToExpire;

import com.amazon.gallery.thor.mfa.MfaManager.MfaStatus;
import com.google.common.base.Optional;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ObserverForMfaConfigurationImpl implements Observer<Optional<MfaConfiguration>> {

    /**
     * Fixed at construction, so every emission is compared against this same value, not against
     * the status computed for an earlier emission.
     */
    public final MfaManager.MfaStatus previousMfaStatus;
    public final ObserverEventListener listener;

    public ObserverForMfaConfigurationImpl(MfaManager.MfaStatus previousMfaStatus,
                                           ObserverEventListener listener) {
        this.previousMfaStatus = previousMfaStatus;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //Left blank intentionally. We don't need the disposable.
    }

    @Override
    public void onNext(Optional<MfaConfiguration> optionalObject) {
        MfaConfiguration mfaConfiguration = optionalObject.orNull();
        listener.onNext(mfaConfiguration, evaluateMfaStatus(mfaConfiguration));
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        listener.onComplete();
    }

    /**
     * Checks run in order, so a plan about to expire wins over a grace period. Example: with
     * previous PlanAboutToExpire, a configuration that is not about to expire and has MFA not
     * required gives PaymentMethodVerifiedBeforePlanExpireDate. With previous InGracePeriod, one
     * that is also not in grace period gives PaymentChargedBeforeGracePeriodEnd.
     */
    public final MfaManager.MfaStatus evaluateMfaStatus(MfaConfiguration mfaConfiguration)
    {
        // An empty Optional arrives here as null and maps to MfaFlowNotNeeded.
        if (mfaConfiguration == null) return MfaFlowNotNeeded;

        if (mfaConfiguration.isPlanAboutToExpire()) {
            return PlanAboutToExpire;
        } else if (previousMfaStatus == PlanAboutToExpire && mfaConfiguration.isMfaNotRequired()) {
            return PaymentMethodVerifiedBeforePlanExpireDate;
        } else if (mfaConfiguration.isInGracePeriod()) {
            return InGracePeriod;
        } else if (previousMfaStatus == InGracePeriod && mfaConfiguration.isMfaNotRequired()){
            return PaymentChargedBeforeGracePeriodEnd;
        } else {
            return MfaFlowNotNeeded;
        }
    }

    public interface ObserverEventListener {
        void onNext(MfaConfiguration mfaConfiguration, MfaStatus mfaStatus);
        void onError(Throwable e);
        void onComplete();
    }

}
