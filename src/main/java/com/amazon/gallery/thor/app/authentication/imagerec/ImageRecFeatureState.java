/*
 * Holds one image-recognition account feature's enabled flag together with the reason it is
 * disabled, as two final fields set once in the constructor. Equality and hashing are value-based
 * over both fields. equals also asks the other object's canEqual to accept this one before any
 * fields are compared.
 */
package com.amazon.gallery.thor.app.authentication.imagerec;

import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;

/**
 * Encapsulates details around an ImageRec p3 account feature
 */
public class ImageRecFeatureState {
    /**
     * Denotes if account feature is enabled
     */
    public final boolean isEnabled;

    /**
     * The reason associated with the state of the feature.
     * If feature is enabled, reason should be null
     */
    public final AccountFeatureDisabledReason reason;

    public ImageRecFeatureState(boolean isEnabled, AccountFeatureDisabledReason reason) {
        this.isEnabled = isEnabled;
        this.reason = reason;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public AccountFeatureDisabledReason getReason() {
        return reason;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse to equal
     * plain instances and keep equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof ImageRecFeatureState;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ImageRecFeatureState)) {
            return false;
        }
        ImageRecFeatureState that = (ImageRecFeatureState) other;
        if (!that.canEqual(this)) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        AccountFeatureDisabledReason thisReason = getReason();
        AccountFeatureDisabledReason thatReason = that.getReason();
        // A null reason equals only another null reason, so an enabled state with no reason never
        // equals one that carries a reason.
        return thisReason == null ? thatReason == null : thisReason.equals(thatReason);
    }

    @Override
    public int hashCode() {
        // Both fields are folded with prime multipliers; for example, enabled with a null reason
        // gives (59 + 79) * 59 + 43 = 8185.
        int result = 59 + (isEnabled() ? 79 : 97);
        AccountFeatureDisabledReason currentReason = getReason();
        return result * 59 + (currentReason == null ? 43 : currentReason.hashCode());
    }

    @Override
    public String toString() {
        return "ImageRecFeatureState(isEnabled=" + isEnabled() + ", reason=" + getReason() + ")";
    }
}
