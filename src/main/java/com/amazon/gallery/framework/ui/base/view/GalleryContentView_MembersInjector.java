/*
 * Assigns eight dependencies into fields of an existing GalleryContentView, one static method per
 * field. GalleryContentView_Factory.provideInstance calls each method once, after the view's
 * constructor has run and after the base-class members have been injected.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;

/**
 * Has no state and needs no instance; each method writes the given value, null included, into the
 * target field and overwrites what was there, so a repeated call keeps the last value.
 */
public final class GalleryContentView_MembersInjector {
  public static void injectYoursUploadBannerView(GalleryContentView instance,
      YoursUploadBannerView yoursUploadBannerView) {
    instance.yoursUploadBannerView = yoursUploadBannerView;
  }

  public static void injectCarouselBannerView(GalleryContentView instance,
      CarouselBannerView carouselBannerView) {
    instance.carouselBannerView = carouselBannerView;
  }

  public static void injectThisDayServerSideBannerView(GalleryContentView instance,
      ThisDayServerSideBannerView thisDayServerSideBannerView) {
    instance.thisDayServerSideBannerView = thisDayServerSideBannerView;
  }

  public static void injectOnboardingYoursBannerView(GalleryContentView instance,
      OnboardingYoursBannerView onboardingYoursBannerView) {
    instance.onboardingYoursBannerView = onboardingYoursBannerView;
  }

  public static void injectMfaBannerView(GalleryContentView instance,
      MfaBannerView mfaBannerView) {
    instance.mfaBannerView = mfaBannerView;
  }

  /**
   * The account state manager and the two auto-save reminder objects are not views, but are
   * injected the same way as the banner views above.
   */
  public static void injectAccountStateManager(GalleryContentView instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectAppAutoSaveReminderManager(GalleryContentView instance,
      AppAutoSaveReminderManager appAutoSaveReminderManager) {
    instance.appAutoSaveReminderManager = appAutoSaveReminderManager;
  }

  public static void injectGettingStartedAutoSaveReminder(GalleryContentView instance,
      GettingStartedAutoSaveReminder gettingStartedAutoSaveReminder) {
    instance.gettingStartedAutoSaveReminder = gettingStartedAutoSaveReminder;
  }
}
