/*
 * Builds the navigation pages once, in the constructor, and hands them out as a list. Each page is
 * assembled through Page.builder() from a title resource, an icon, a click metric, a launch intent
 * or activity class, and a set of visibility flags; the prints and debug pages are constructed
 * directly instead. Those pages sit in final fields, so every getPages call returns the same
 * objects for them, while the desktop-awareness and referral pages are created anew on each call.
 * Intents are resolved while the constructor runs, so the application component and its context
 * must already be reachable when a PageManager is built.
 */
package com.amazon.gallery.framework.ui.navigation;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.Page;
import com.amazon.gallery.framework.kindle.activity.PrintsLaunchPage;
import com.amazon.gallery.framework.kindle.activity.ReferralActivityPage;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.widget.DebugPopup;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.HelpAndFeedbackHelper;
import com.amazon.gallery.thor.app.activity.FamilyActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class PageManager {

    /**
     * These fields hold the same instances that getPages returns, so callers can match a list
     * entry against a field by identity.
     */
    public final Page photosContestPage;
    public final PrintsLaunchPage printsPage;
    public final Page familyVaultPage;
    public final Page cameraRollPage;
    public final Page hiddenContentPage;
    public final Page devicePage;
    public final Page settingsPage;
    public final Page personalizeDevicePage;
    public final Page helpPage;
    public final Page feedbackPage;
    public final Page debugPage;

    static {
        PhotosApplication.getAppComponent().getLogger();
    }

    public PageManager() {
        Page.PageBuilder photosContestPageBuilder = Page.builder();
        photosContestPageBuilder.titleRes(R.string.adrive_gallery_photos_contest_title);
        photosContestPageBuilder.iconRes(R.drawable.ic_photo_contest);
        photosContestPageBuilder.metric(UIClickMetrics.MetricsEvent.EnterPhotosContest);
        // The contest intent is created here with the application context, not an Activity
        // context, and stays fixed for the life of this page.
        photosContestPageBuilder.intent(PhotoContestActivity.makeIntent(
                PhotosApplication.getAppComponent().getAppContext(), "More"));
        photosContestPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.VISIBLE_WITH_PHOTO_CONTEST, Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        photosContestPage = photosContestPageBuilder.build();

        // Prints uses its own Page subclass, built directly rather than through the builder, so no
        // intent is supplied here; title, icon, metric and flags are passed by position.
        printsPage = new PrintsLaunchPage(
                R.string.adrive_gallery_common_breadcrumb_prints,
                R.drawable.prints_cart_icon_blue,
                UIClickMetrics.MetricsEvent.EnterPrintsHome,
                EnumSet.of(Page.VisibilityFlag.VISIBLE_WITH_PRINTS, Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));

        Page.PageBuilder familyVaultPageBuilder = Page.builder();
        familyVaultPageBuilder.titleRes(R.string.adrive_gallery_family_photos);
        familyVaultPageBuilder.iconRes(R.drawable.ic_nav_family);
        familyVaultPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelFamilyVault);
        // Family vault is the only builder-made page here that names an activity class through
        // klass instead of supplying a prebuilt intent.
        familyVaultPageBuilder.klass(FamilyActivity.class);
        familyVaultPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.VISIBLE_WHEN_HAS_GROUPS, Page.VisibilityFlag.VISIBLE_WHEN_FAMILY_ARCHIVE, Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        familyVaultPage = familyVaultPageBuilder.build();

        Page.PageBuilder hiddenContentPageBuilder = Page.builder();
        hiddenContentPageBuilder.titleRes(R.string.adrive_gallery_common_breadcrumb_hidden);
        hiddenContentPageBuilder.iconRes(-1);
        hiddenContentPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelHidden);
        hiddenContentPageBuilder.intent(IntentUtil.getHiddenContentIntent());
        hiddenContentPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        hiddenContentPage = hiddenContentPageBuilder.build();

        Page.PageBuilder cameraRollPageBuilder = Page.builder();
        cameraRollPageBuilder.titleRes(R.string.adrive_gallery_common_dir_camera);
        cameraRollPageBuilder.iconRes(-1);
        cameraRollPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelCameraRoll);
        cameraRollPageBuilder.intent(IntentUtil.getCameraRollIntent());
        cameraRollPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_AOSP, Page.VisibilityFlag.INVISIBLE_WHEN_CAMERA_UNAVAILABLE));
        cameraRollPage = cameraRollPageBuilder.build();

        Page.PageBuilder devicePageBuilder = Page.builder();
        devicePageBuilder.titleRes(R.string.adrive_gallery_common_breadcrumb_local);
        devicePageBuilder.iconRes(-1);
        devicePageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelLocal);
        // The device page reuses the generic collection intent, keyed by TagType.LOCAL_FOLDER,
        // rather than a dedicated intent helper.
        devicePageBuilder.intent(IntentUtil.getCollectionIntent(TagType.LOCAL_FOLDER));
        devicePageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_SERVICE_COLD_BOOT));
        devicePage = devicePageBuilder.build();

        Page.PageBuilder settingsPageBuilder = Page.builder();
        settingsPageBuilder.titleRes(R.string.adrive_gallery_common_breadcrumb_settings);
        settingsPageBuilder.iconRes(-1);
        settingsPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelSettings);
        settingsPageBuilder.intent(IntentUtil.getSettingsIntent());
        settingsPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_FREETIME_MODE, Page.VisibilityFlag.INVISIBLE_IN_CHOOSER_MODE, Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        settingsPage = settingsPageBuilder.build();

        Page.PageBuilder personalizeDevicePageBuilder = Page.builder();
        personalizeDevicePageBuilder.titleRes(R.string.adrive_gallery_more_personalize_device_ingress);
        personalizeDevicePageBuilder.iconRes(R.drawable.tv_icon);
        personalizeDevicePageBuilder.metric(UIClickMetrics.MetricsEvent.ViewDevicesList);
        personalizeDevicePageBuilder.intent(IntentUtil.getDevicePersonalizationLauncherIntent());
        // Only the personalize, help and feedback pages set availableOnlineOnly; every other page
        // leaves it at the builder's default.
        personalizeDevicePageBuilder.availableOnlineOnly(true);
        // This is the largest flag set in the class: six INVISIBLE_ conditions plus the
        // VISIBLE_WITH_DEVICE_PERSONALIZATION requirement.
        personalizeDevicePageBuilder.visibilityFlags(EnumSet.of(
                Page.VisibilityFlag.INVISIBLE_IN_FREETIME_MODE,
                Page.VisibilityFlag.INVISIBLE_IN_CHOOSER_MODE,
                Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE,
                Page.VisibilityFlag.INVISIBLE_IN_FOS,
                Page.VisibilityFlag.INVISIBLE_BEFORE_CLOUD_SYNC,
                Page.VisibilityFlag.INVISIBLE_IN_SERVICE_COLD_BOOT,
                Page.VisibilityFlag.VISIBLE_WITH_DEVICE_PERSONALIZATION
        ));
        personalizeDevicePage = personalizeDevicePageBuilder.build();

        Page.PageBuilder helpPageBuilder = Page.builder();
        helpPageBuilder.titleRes(R.string.adrive_gallery_common_overflow_menu_help);
        helpPageBuilder.iconRes(-1);
        helpPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelHelp);
        helpPageBuilder.intent(IntentUtil.getFosHelpIntent());
        helpPageBuilder.availableOnlineOnly(true);
        helpPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_CHOOSER_MODE, Page.VisibilityFlag.INVISIBLE_IN_AOSP));
        helpPage = helpPageBuilder.build();

        Page.PageBuilder feedbackPageBuilder = Page.builder();
        // The title is taken from HelpAndFeedbackHelper once, during construction, so it does not
        // change for this instance even if the helper would later return a different resource.
        feedbackPageBuilder.titleRes(HelpAndFeedbackHelper.getMoreButtonTitleResource());
        feedbackPageBuilder.iconRes(-1);
        // Feedback reports the same LeftPanelHelp metric as the help page, so clicks on the two
        // share one metric event.
        feedbackPageBuilder.metric(UIClickMetrics.MetricsEvent.LeftPanelHelp);
        feedbackPageBuilder.intent(IntentUtil.getFeedbackIntent());
        feedbackPageBuilder.availableOnlineOnly(true);
        feedbackPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_CHOOSER_MODE, Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        feedbackPage = feedbackPageBuilder.build();

        // The debug page is an anonymous Page subclass built with the full constructor. Its
        // launchPage override shows a DebugPopup on the calling activity without calling the base
        // launchPage, then returns true.
        debugPage = new Page(R.string.adrive_gallery_navigation_debug, -1, -1, UIClickMetrics.MetricsEvent.LeftPanelDebug,
                EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_PRODUCTION), null, null, null, null, false, false) {
            @Override
            public boolean launchPage(Activity activity) {
                new DebugPopup(activity).show();
                return true;
            }
        };
    }

    /**
     * Built fresh on every call rather than cached in a field, so each getPages call yields a new
     * instance. The title resource id is read twice, once for the page title and once for the
     * web-view intent; both reads return the same id.
     */
    public Page getDesktopAwarenessPage() {
        Page.PageBuilder desktopAwarenessPageBuilder = Page.builder();
        desktopAwarenessPageBuilder.titleRes(getDesktopAwarenessTitleResourceIdByTreatment());
        desktopAwarenessPageBuilder.iconRes(R.drawable.ic_laptop);
        desktopAwarenessPageBuilder.metric(UIClickMetrics.MetricsEvent.LaunchGetAppsMore);
        desktopAwarenessPageBuilder.intent(GalleryWebViewHelper.getDesktopAwarenessIntent(PhotosApplication
                .getAppComponent().getAppContext(), getDesktopAwarenessTitleResourceIdByTreatment()));

        // AOSP builds hide this page only in demo mode; every other flavor also adds
        // HIDDEN_BEHIND_WEBLAB.
        if (BuildFlavors.isAosp()) {
            desktopAwarenessPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE));
        } else {
            desktopAwarenessPageBuilder.visibilityFlags(EnumSet.of(Page.VisibilityFlag.INVISIBLE_IN_DEMO_MODE,
                    Page.VisibilityFlag.HIDDEN_BEHIND_WEBLAB));
        }
        return desktopAwarenessPageBuilder.build();
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries. It holds 13
     * pages in this order, 11 of them the constructor-built fields, and the order differs from the
     * field declarations. Each call rebuilds the desktop-awareness page and a new
     * ReferralActivityPage.
     */
    public List<Page> getPages() {
        return Arrays.asList(
                photosContestPage,
                personalizeDevicePage,
                getDesktopAwarenessPage(),
                new ReferralActivityPage(),
                printsPage,
                familyVaultPage,
                cameraRollPage,
                hiddenContentPage,
                devicePage,
                settingsPage,
                helpPage,
                feedbackPage,
                debugPage
        );
    }


    /**
     * Static, so the id can be read without a PageManager; getDesktopAwarenessPage relies on it
     * for both the title and the intent.
     */
    public static int getDesktopAwarenessTitleResourceIdByTreatment() {
        // For now, only one treatment is supported.
        return R.string.adrive_gallery_desktop_awareness_page_header_title_t2;
    }
}
