/*
 * Drives a multi-factor-authentication status banner by picking one strategy object, an
 * MfaStatusUiUpdater, for the current status. The controller reads the status from MfaManager. For
 * the two statuses whose banner depends on the upgrade offer, it also reads UpgradeTypeProvider,
 * and it stores the chosen updater in uiUpdater. onMfaStatusUpdated picks the updater again and
 * toggles MfaBanner visibility. updateViewWithData later fills an inflated view using that same
 * stored updater, so the updater chosen most recently decides the text, icon and click handlers.
 * Every button click goes through a shared ClickListenersForBanner, which records a metrics event
 * before starting the wizard or opening the learn-more dialog.
 */
package com.amazon.gallery.thor.mfa;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.MultiFactorAuthDialogFragment;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.util.HtmlUtils;

import javax.inject.Inject;

/**
 * Holds the injected collaborators plus the current updater; because the constructor already picks
 * an updater, updateViewWithData works even before the first status callback.
 */
public class MfaStatusBannerViewController {

    /**
     * Groups the two actions a banner button can trigger, so each updater needs only this object
     * rather than its own FragmentManager and MfaManager.
     */
    public static class ClickListenersForBanner {
        public final FragmentManager fragmentManager;
        public final MfaManager mfaManager;

        public ClickListenersForBanner(final FragmentManager fragmentManager, final MfaManager mfaManager) {
            this.fragmentManager = fragmentManager;
            this.mfaManager = mfaManager;
        }

        /**
         * Steps run in order: track the metric, start the wizard with the subscription id read
         * from the current MfaConfiguration, then reset MFA state, so the id is read before the
         * reset happens.
         */
        public final void launchMfaWebFlow(final View view, final MfaManager.MetricsEvent metricsEvent) {
            mfaManager.trackEvent(metricsEvent);
            GalleryWebViewHelper.startMfaWizard(view.getContext(), mfaManager.getMfaConfiguration().getSubscriptionId());
            mfaManager.resetMfaState();
        }

        /**
         * A new dialog is created on every click and shown under
         * MultiFactorAuthDialogFragment.TAG; like any fragment commit, showing it after the host
         * has saved its state throws IllegalStateException.
         */
        public final void launchLearnMore(final MfaManager.MetricsEvent metricsEvent) {
            mfaManager.trackEvent(metricsEvent);
            final MultiFactorAuthDialogFragment multiFactorAuthDialogFragment = new MultiFactorAuthDialogFragment();
            multiFactorAuthDialogFragment.show(fragmentManager, MultiFactorAuthDialogFragment.TAG);
        }
    }

    /**
     * Contract the controller relies on: updateVisibilityOfBanner only sets MfaBanner's flag,
     * while updateUi configures an already inflated banner view and attaches any click handlers it
     * needs.
     */
    public interface MfaStatusUiUpdater {

        /**
         * Update visibility of banner.
         */
        void updateVisibilityOfBanner();

        /**
         * Update Ui of banner.
         * @param bannerView The banner view.
         */
        void updateUi(View bannerView);
    }

    /**
     * Used for every status that needs no banner; it hides at both levels, the MfaBanner flag and
     * the view itself, so a view filled earlier by another updater also disappears.
     */
    public static class MfaBannerNotRequired implements MfaStatusUiUpdater {
        public final MfaBanner mfaBanner;

        public MfaBannerNotRequired(final MfaBanner mfaBanner) {
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            this.mfaBanner = mfaBanner;
        }

        /**
         * Unlike the other updaters, which pass true, this one alone passes false.
         */
        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(false);
        }

        @Override
        public void updateUi(View bannerView) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Used for PlanAboutToExpire when the upgrade type is LEGACY_UPGRADE or UP_SELL; it shows the
     * full banner with both a learn-more link and an action button.
     */
    public static class PlanAboutToExpireUiUpdater implements MfaStatusUiUpdater {
        public final ClickListenersForBanner clickListenersForBanner;
        public final MfaBanner mfaBanner;

        public PlanAboutToExpireUiUpdater(final ClickListenersForBanner clickListenersForBanner, final MfaBanner mfaBanner) {
            if (clickListenersForBanner == null) {
                throw new IllegalArgumentException("clickListenersForBanner is null");
            }
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            this.clickListenersForBanner = clickListenersForBanner;
            this.mfaBanner = mfaBanner;
        }

        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            // Every child's visibility is set explicitly because the same view may last have been
            // filled by another updater; for example, PaymentChargedBeforeGracePeriodEndUiUpdater
            // sets the title GONE, and without the VISIBLE call below the title would stay hidden
            // after the status changes.
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            titleText.setVisibility(View.VISIBLE);
            learnMore.setVisibility(View.VISIBLE);
            action.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_title));
            action.setText(resources.getString(R.string.adrive_gallery_mfa_banner_action));
            learnMore.setText(resources.getString(R.string.adrive_gallery_mfa_banner_learn_more));
            contentText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_plan_about_to_expire));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pink_info));
            // The method references bind to this updater instance, so a click reports this state's
            // metric even if the controller has since switched uiUpdater, until updateUi runs
            // again on the view.
            learnMore.setOnClickListener(this::launchLearnMore);
            action.setOnClickListener(this::launchMfaFlow);
        }

        /**
         * The action records MfaEventStartedInWarning and starts the web flow with the clicked
         * view's context.
         */
        public final void launchMfaFlow(final View view) {
            clickListenersForBanner.launchMfaWebFlow(view, MfaManager.MetricsEvent.MfaEventStartedInWarning);
        }

        /**
         * The view argument is unused; it is there only so the method matches View.OnClickListener
         * as a method reference.
         */
        public final void launchLearnMore(final View view) {
            clickListenersForBanner.launchLearnMore(MfaManager.MetricsEvent.MfaLearnMoreLaunchedPlanAboutToExpire);
        }
    }

    /**
     * Used for PlanAboutToExpire when the upgrade type is NO_UPGRADE; it shows the same text as
     * the upgrade variant, but it has no action button.
     */
    public static class PlanAboutToExpireWithoutUpgradeUiUpdater implements MfaStatusUiUpdater {

        public final ClickListenersForBanner clickListenersForBanner;
        public final MfaBanner mfaBanner;

        public PlanAboutToExpireWithoutUpgradeUiUpdater(final ClickListenersForBanner clickListenersForBanner, final MfaBanner mfaBanner) {
            if (clickListenersForBanner == null) {
                throw new IllegalArgumentException("clickListenersForBanner is null");
            }
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            this.clickListenersForBanner = clickListenersForBanner;
            this.mfaBanner = mfaBanner;
        }

        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            // Hiding the action button is what removes the flow entry point here; no listener is
            // set on it, and a GONE view receives no clicks even if an earlier updater attached
            // one.
            action.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            learnMore.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_title));
            learnMore.setText(resources.getString(R.string.adrive_gallery_mfa_banner_learn_more));
            contentText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_plan_about_to_expire));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pink_info));
            learnMore.setOnClickListener(this::launchLearnMore);
        }

        public final void launchLearnMore(final View view) {
            clickListenersForBanner.launchLearnMore(MfaManager.MetricsEvent.MfaLearnMoreLaunchedPlanAboutToExpire);
        }
    }

    /**
     * Shows a content-only banner confirming the verified payment method; it needs the
     * configuration for its contract end date, but it takes no click listeners because nothing in
     * it is clickable.
     */
    public static class PaymentMethodVerifiedBeforePlanExpireDateUiUpdater implements MfaStatusUiUpdater {
        public final MfaBanner mfaBanner;
        public final MfaConfiguration mfaConfiguration;

        public PaymentMethodVerifiedBeforePlanExpireDateUiUpdater(
                final MfaBanner mfaBanner, final MfaConfiguration mfaConfiguration) {
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            if (mfaConfiguration == null) {
                throw new IllegalArgumentException("mfaConfiguration is null");
            }
            this.mfaBanner = mfaBanner;
            this.mfaConfiguration = mfaConfiguration;
        }

        @Override
        public void updateVisibilityOfBanner() {
            // show banner
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            // The title, learn-more link and action button are all hidden, and the title and
            // action text are cleared, which leaves only the content line and the ic_item_selected
            // icon.
            titleText.setVisibility(View.GONE);
            learnMore.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText("");
            action.setText("");
            // The resource string is first formatted with the contract end date through
            // getString's format arguments, then parsed by HtmlUtils.fromHtml, so markup in the
            // resource is rendered as styled text rather than shown literally.
            contentText.setText(HtmlUtils.fromHtml(
                    resources.getString(
                            R.string.adrive_gallery_mfa_banner_payment_method_verified_plan_about_to_expire,
                            mfaConfiguration.getContractEndDate())));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_item_selected));
        }
    }

    /**
     * Used for InGracePeriod when the upgrade type is LEGACY_UPGRADE or UP_SELL; it has the same
     * layout as the plan-about-to-expire banner, but with the expired text and the grace period
     * end date.
     */
    public static class InGracePeriodUiUpdater implements MfaStatusUiUpdater {
        public final ClickListenersForBanner clickListenersForBanner;
        public final MfaBanner mfaBanner;
        public final MfaConfiguration mfaConfiguration;

        public InGracePeriodUiUpdater(
                final ClickListenersForBanner clickListenersForBanner,
                final MfaBanner mfaBanner,
                final MfaConfiguration mfaConfiguration) {
            if (clickListenersForBanner == null) {
                throw new IllegalArgumentException("clickListenersForBanner is null");
            }
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            if (mfaConfiguration == null) {
                throw new IllegalArgumentException("mfaConfiguration is null");
            }
            this.clickListenersForBanner = clickListenersForBanner;
            this.mfaBanner = mfaBanner;
            this.mfaConfiguration = mfaConfiguration;
        }

        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            titleText.setVisibility(View.VISIBLE);
            learnMore.setVisibility(View.VISIBLE);
            action.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_title));
            action.setText(resources.getString(R.string.adrive_gallery_mfa_banner_action));
            learnMore.setText(resources.getString(R.string.adrive_gallery_mfa_banner_learn_more));
            // The grace period end date fills the format argument of
            // adrive_gallery_mfa_banner_plan_expired before the HTML parsing happens.
            contentText.setText(HtmlUtils.fromHtml(
                    resources.getString(
                            R.string.adrive_gallery_mfa_banner_plan_expired,
                            mfaConfiguration.getGracePeriodEndDate())));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pink_info));
            learnMore.setOnClickListener(this::launchLearnMore);
            action.setOnClickListener(this::launchMfaFlow);
        }

        /**
         * Records MfaEventStartedInPlanExpired rather than the warning event, so the metrics tell
         * a flow started before expiry apart from one started during the grace period.
         */
        public final void launchMfaFlow(final View view) {
            clickListenersForBanner.launchMfaWebFlow(view, MfaManager.MetricsEvent.MfaEventStartedInPlanExpired);
        }

        public final void launchLearnMore(final View view) {
            clickListenersForBanner.launchLearnMore(MfaManager.MetricsEvent.MfaLearnMoreLaunchedPlanExpired);
        }
    }

    /**
     * Used for InGracePeriod when the upgrade type is NO_UPGRADE; it shows the expired banner
     * without an action button, using its own no-upgrade content string.
     */
    public static class InGracePeriodWithoutUpgradeUiUpdater implements MfaStatusUiUpdater {

        public final ClickListenersForBanner clickListenersForBanner;
        public final MfaBanner mfaBanner;
        public final MfaConfiguration mfaConfiguration;

        public InGracePeriodWithoutUpgradeUiUpdater(
                final ClickListenersForBanner clickListenersForBanner,
                final MfaBanner mfaBanner,
                final MfaConfiguration mfaConfiguration) {
            if (clickListenersForBanner == null) {
                throw new IllegalArgumentException("clickListenersForBanner is null");
            }
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            if (mfaConfiguration == null) {
                throw new IllegalArgumentException("mfaConfiguration is null");
            }
            this.clickListenersForBanner = clickListenersForBanner;
            this.mfaBanner = mfaBanner;
            this.mfaConfiguration = mfaConfiguration;
        }

        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            action.setVisibility(View.GONE);
            // The content string is adrive_gallery_mfa_no_upgrade_banner_plan_expired, formatted
            // with the grace period end date, rather than the string used by the upgrade variant.
            contentText.setText(HtmlUtils.fromHtml(
                    resources.getString(
                            R.string.adrive_gallery_mfa_no_upgrade_banner_plan_expired,
                            mfaConfiguration.getGracePeriodEndDate())));
            titleText.setVisibility(View.VISIBLE);
            learnMore.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText(resources.getString(R.string.adrive_gallery_mfa_banner_title));
            learnMore.setText(resources.getString(R.string.adrive_gallery_mfa_banner_learn_more));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pink_info));
            learnMore.setOnClickListener(this::launchLearnMore);
        }

        public final void launchLearnMore(final View view) {
            clickListenersForBanner.launchLearnMore(MfaManager.MetricsEvent.MfaLearnMoreLaunchedPlanExpired);
        }
    }

    /**
     * Confirms a payment charged during the grace period; like the verified-payment banner, it
     * shows only the content and the icon, but it inserts the charge fee instead of a date.
     */
    public static class PaymentChargedBeforeGracePeriodEndUiUpdater implements MfaStatusUiUpdater {

        public final MfaBanner mfaBanner;
        public final MfaConfiguration mfaConfiguration;

        public PaymentChargedBeforeGracePeriodEndUiUpdater(
                final MfaBanner mfaBanner, final MfaConfiguration mfaConfiguration) {
            if (mfaBanner == null) {
                throw new IllegalArgumentException("mfaBanner is null");
            }
            if (mfaConfiguration == null) {
                throw new IllegalArgumentException("mfaConfiguration is null");
            }
            this.mfaBanner = mfaBanner;
            this.mfaConfiguration = mfaConfiguration;
        }

        @Override
        public void updateVisibilityOfBanner() {
            mfaBanner.setVisibility(true);
        }

        @Override
        public void updateUi(final View bannerView) {
            final Resources resources = bannerView.getResources();
            final ImageView imageView = bannerView.findViewById(R.id.mfa_banner_image_view);
            final TextView titleText = bannerView.findViewById(R.id.mfa_banner_title);
            final TextView contentText = bannerView.findViewById(R.id.mfa_banner_content);
            final TextView learnMore = bannerView.findViewById(R.id.mfa_banner_learn_more);
            final TextView action = bannerView.findViewById(R.id.mfa_banner_action);
            titleText.setVisibility(View.GONE);
            learnMore.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            titleText.setText("");
            action.setText("");
            // getChargeFee fills the format argument; the value is substituted before
            // HtmlUtils.fromHtml parses the string.
            contentText.setText(HtmlUtils.fromHtml(
                    resources.getString(
                            R.string.adrive_gallery_mfa_banner_payment_charged_plan_expired,
                            mfaConfiguration.getChargeFee())));
            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_item_selected));
        }
    }

    public final MfaBanner mfaBanner;
    public final MfaManager mfaManager;
    public final ClickListenersForBanner clickListenersForBanner;
    public final UpgradeTypeProvider upgradeTypeProvider;

    /**
     * This is the current strategy. Only the constructor and onMfaStatusUpdated replace it, and
     * updateViewWithData reads it, so it reflects the status seen at the last of those calls.
     */
    public MfaStatusUiUpdater uiUpdater;

    /**
     * This is the injected constructor. It builds the ClickListenersForBanner from the same
     * MfaManager it keeps, so clicks and status lookups share one manager.
     */
    @Inject
    public MfaStatusBannerViewController(final MfaBanner mfaBanner,
                                         final MfaManager mfaManager,
                                         final FragmentManager fragmentManager,
                                         final UpgradeTypeProvider upgradeTypeProvider) {
        this(mfaBanner, mfaManager, new ClickListenersForBanner(fragmentManager, mfaManager), upgradeTypeProvider);
    }

    /**
     * Lets tests pass a stub ClickListenersForBanner so that clicks can be checked without a real
     * FragmentManager.
     */
    @VisibleForTesting
    public MfaStatusBannerViewController(final MfaBanner mfaBanner,
                                         final MfaManager mfaManager,
                                         final ClickListenersForBanner clickListenersForBanner,
                                         final UpgradeTypeProvider upgradeTypeProvider) {
        this.mfaBanner = mfaBanner;
        this.mfaManager = mfaManager;
        this.clickListenersForBanner = clickListenersForBanner;
        this.upgradeTypeProvider = upgradeTypeProvider;
        // This call must stay last, because getMfaStatusUiUpdater reads all four fields, which
        // would still be null if it ran earlier; banner visibility is not set here, only in
        // onMfaStatusUpdated.
        this.uiUpdater = getMfaStatusUiUpdater();
    }

    /**
     * Update Mfa state. New state of banner will be visible
     */
    public void onMfaStatusUpdated() {
        // getMfaStatusUiUpdater() will query actual state of mfaManager and returns the updater
        // for that state.
        this.uiUpdater = getMfaStatusUiUpdater();
        // set visibility of banner
        this.uiUpdater.updateVisibilityOfBanner();
    }

    /**
     * Update the banner view using the updater for the current Mfa state.
     *
     * @param bannerView the inflated banner view.
     */
    public void updateViewWithData(final View bannerView) {
        // Uses the stored updater without querying the status again, so if the status changed
        // without onMfaStatusUpdated being called, the view still shows the previous state.
        this.uiUpdater.updateUi(bannerView);
    }

    /**
     * Add event interface for observing events from banner.
     *
     * @param dataRefreshInterface interface to add.
     */
    public void addEventInterface(final MfaBanner.MfaBannerEvent dataRefreshInterface) {
        // Registration is delegated to MfaBanner; the controller keeps no listener list of its
        // own.
        mfaBanner.addEventInterface(dataRefreshInterface);
    }

    public void onViewDestroyed() {
        // Only MfaBanner is reset; uiUpdater is kept, so a newly inflated view is filled by the
        // same strategy until onMfaStatusUpdated runs.
        mfaBanner.reset();
    }

    /**
     * Builds a new updater on every call. Initialized, RequestFailed, MfaFlowNotNeeded and
     * MfaFlowCompleted all hide the banner, two statuses also depend on the upgrade type, and two
     * use the current configuration. For example, InGracePeriod with NO_UPGRADE gives
     * InGracePeriodWithoutUpgradeUiUpdater. A null status makes the switch throw
     * NullPointerException, and a status not listed here throws IllegalStateException.
     */
    public final MfaStatusUiUpdater getMfaStatusUiUpdater() {

        final MfaManager.MfaStatus mfaStatus = mfaManager.getMfaStatus();
        switch (mfaStatus) {
            case Initialized:
            case RequestFailed:
            case MfaFlowNotNeeded:
            case MfaFlowCompleted:
                return new MfaBannerNotRequired(mfaBanner);
            case PlanAboutToExpire:
                return getPlanAboutToExpireUiUpdaterBasedOnUpgradeType();
            case PaymentMethodVerifiedBeforePlanExpireDate:
                // The configuration is read now and kept by the updater; if the manager returns
                // null, the updater's constructor throws IllegalArgumentException.
                return new PaymentMethodVerifiedBeforePlanExpireDateUiUpdater(mfaBanner, mfaManager.getMfaConfiguration());
            case InGracePeriod:
                return getInGracePeriodUiUpdaterBasedOnUpgradeType();
            case PaymentChargedBeforeGracePeriodEnd:
                return new PaymentChargedBeforeGracePeriodEndUiUpdater(mfaBanner, mfaManager.getMfaConfiguration());
            default:
                throw new IllegalStateException("Unknown mfa status: " + mfaStatus);
        }
    }

    /**
     * Asks for the upgrade type on every call rather than caching it. LEGACY_UPGRADE and UP_SELL
     * share the banner with an action button, NO_UPGRADE drops the button, and any other value
     * throws IllegalArgumentException.
     */
    public final MfaStatusUiUpdater getPlanAboutToExpireUiUpdaterBasedOnUpgradeType() {
        UpgradeTypeProvider.UpgradeType upgradeType = upgradeTypeProvider.getMFAUpgradeType();
        switch (upgradeType){
            case NO_UPGRADE:
                return new PlanAboutToExpireWithoutUpgradeUiUpdater(clickListenersForBanner, mfaBanner);
            case LEGACY_UPGRADE:
            case UP_SELL:
                return new PlanAboutToExpireUiUpdater(clickListenersForBanner, mfaBanner);
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type "+upgradeType);
        }
    }

    /**
     * Same mapping as for plan-about-to-expire, but both branches also require a non-null
     * MfaConfiguration, because the banner text needs the grace period end date.
     */
    public final MfaStatusUiUpdater getInGracePeriodUiUpdaterBasedOnUpgradeType() {
        UpgradeTypeProvider.UpgradeType upgradeType = upgradeTypeProvider.getMFAUpgradeType();
        switch (upgradeType){
            case NO_UPGRADE:
                return new InGracePeriodWithoutUpgradeUiUpdater(clickListenersForBanner, mfaBanner, mfaManager.getMfaConfiguration());
            case LEGACY_UPGRADE:
            case UP_SELL:
                return new InGracePeriodUiUpdater(clickListenersForBanner, mfaBanner, mfaManager.getMfaConfiguration());
            default:
                throw new IllegalArgumentException("Unrecognized upgrade type "+upgradeType);
        }
    }
}
