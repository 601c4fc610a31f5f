package com.amazon.gallery.thor.onboarding;

import java.util.Locale;

/**
 * Represents the response of GetFTUEConfig API
 */
public class GetFTUEOutput {
    /**
     * URL to redirect the user when the "learn more" link is clicked.
     */
    public final String preferencesLearnMoreUrl;

    /**
     * This text provides details for the customer on their storage limits.
     */
    public final String storageBlurb;

    /**
     * This indicates whether the user has an active Prime membership or not.
     */
    public final boolean hasPrime;

    /**
     * URL to redirect the user when a proactive banner "learn more" link is clicked
     */
    public final String bannerLearnMoreUrl;

    /**
     * Default state of the Auto Save toggle
     */
    public final boolean defaultToggleState;

    /**
     * Whether the customer should see the image recognition FTUE banner
     */

    public final boolean eligibleForImageRecBanner;

    /**
     * Both URLs and the storage blurb must be non-null, or an IllegalArgumentException is thrown;
     * empty strings are accepted. The boolean flags take no checks.
     */
    public GetFTUEOutput(String preferencesLearnMoreUrl, String storageBlurb, boolean hasPrime, String bannerLearnMoreUrl, boolean defaultToggleState, boolean isEligibleForImageRecBanner) {
        if (preferencesLearnMoreUrl == null){
            throw new IllegalArgumentException("preferencesLearnMoreUrl is null");
        }
        if (storageBlurb == null){
            throw new IllegalArgumentException("storageBlurb is null");
        }
        if (bannerLearnMoreUrl == null) {
            throw new IllegalArgumentException("bannerLearnMoreUrl is null");
        }
        this.preferencesLearnMoreUrl = preferencesLearnMoreUrl;
        this.storageBlurb = storageBlurb;
        this.hasPrime = hasPrime;
        this.bannerLearnMoreUrl = bannerLearnMoreUrl;
        this.defaultToggleState = defaultToggleState;
        this.eligibleForImageRecBanner = isEligibleForImageRecBanner;
    }

    public String getPreferencesLearnMoreUrl() {
        return preferencesLearnMoreUrl;
    }

    public String getStorageBlurb() {
        return storageBlurb;
    }

    public boolean isHasPrime() {
        return hasPrime;
    }

    public String getBannerLearnMoreUrl() {
        return bannerLearnMoreUrl;
    }

    public boolean isDefaultToggleState() {
        return this.defaultToggleState;
    }

    public boolean isEligibleForImageRecBanner() {
        return eligibleForImageRecBanner;
    }

    @Override
    public String toString() {
        return
                String.format(Locale.US, "preferencesLearnMoreUrl: %s%n", this.preferencesLearnMoreUrl)+
                        String.format(Locale.US, "storageBlurb: %s%n", this.storageBlurb)+
                        String.format(Locale.US, "hasPrime: %s%n", this.hasPrime)+
                        String.format(Locale.US, "bannerLearnMoreUrl: %s%n", this.bannerLearnMoreUrl)+
                        String.format(Locale.US, "defaultToggleState: %s%n", this.defaultToggleState)+
                        String.format(Locale.US, "eligibleForImageRecBanner: %s%n", this.eligibleForImageRecBanner);
    }
}
