/*
 * Chooses which upgrade flow, if any, a screen shows, based on weblab flags read from
 * UpsellWeblabHelper. Every getter first checks the AOSPSubscriptionsRemoval flag and returns
 * NO_UPGRADE when it is on. Otherwise onboarding, launcher takeover and upload banner each consult
 * their own flag to pick UP_SELL or LEGACY_UPGRADE. The manage-storage, storage-plan and MFA pages
 * always fall back to LEGACY_UPGRADE.
 */
package com.amazon.gallery.thor.upsell;

public class UpgradeTypeProvider {

    public enum UpgradeType{
        UP_SELL,
        LEGACY_UPGRADE,
        NO_UPGRADE
    }

    public final UpsellWeblabHelper upsellWeblabHelper;

    /**
     * The helper is not null-checked, so a null one fails only when a getter is first called.
     */
    public UpgradeTypeProvider(final UpsellWeblabHelper upsellWeblabHelper) {
        this.upsellWeblabHelper = upsellWeblabHelper;
    }

    public UpgradeType getOnBoardingUpgradeType(){
        // Example: with removal off and onboarding upsell on, this returns UP_SELL, and with both
        // off it returns LEGACY_UPGRADE. With removal on it returns NO_UPGRADE whatever the other
        // flag says.
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return upsellWeblabHelper.isWeblabEnabledForOnboardingUpsell() ?
                    UpgradeType.UP_SELL : UpgradeType.LEGACY_UPGRADE;
        }
    }

    public UpgradeType getLauncherTakeoverUpgradeType(){
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return upsellWeblabHelper.isWeblabEnabledForLauncherUpsellTakeover() ?
                    UpgradeType.UP_SELL : UpgradeType.LEGACY_UPGRADE;
        }
    }

    public UpgradeType getUploadBannerUpgradeType(){
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return upsellWeblabHelper.isWeblabEnabledForOverQuotaUploadBanner() ?
                    UpgradeType.UP_SELL : UpgradeType.LEGACY_UPGRADE;
        }
    }

    /**
     * No page-specific flag is read here, so UP_SELL is never returned.
     */
    public UpgradeType getManageStoragePageUpgradeType(){
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return UpgradeType.LEGACY_UPGRADE;
        }
    }

    public UpgradeType getUpgradeStoragePlanPageUpgradeType(){
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return UpgradeType.LEGACY_UPGRADE;
        }
    }

    public UpgradeType getMFAUpgradeType(){
        if (upsellWeblabHelper.isWeblabEnabledForAOSPSubscriptionsRemoval()) {
            return UpgradeType.NO_UPGRADE;
        } else {
            return UpgradeType.LEGACY_UPGRADE;
        }
    }

}
