/*
 * Builds a fully wired GalleryContentView for Dagger from seventeen javax.inject providers. The
 * constructor or the static create method stores the providers, and each call to get hands them to
 * the static provideInstance. provideInstance first calls the GalleryContentView constructor with
 * six values. It then passes three more to BaseGalleryContentView_MembersInjector and the last
 * eight to GalleryContentView_MembersInjector, which assigns them straight into the view's fields.
 * Anyone holding the same providers can call provideInstance without a factory object.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, not built objects; no view exists until get is called, and each get builds
 * a new GalleryContentView.
 */
public final class GalleryContentView_Factory implements Factory<GalleryContentView> {
  /**
   * This and the next five providers supply the GalleryContentView constructor arguments; the
   * remaining providers are used for member injection after construction.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GalleryContentPresenter> presenterProvider;

  public final Provider<HeaderMediaItemAdapter> adapterProvider;

  public final Provider<ThisDayBannerView> thisDayBannerViewProvider;

  public final Provider<LaunchTimeMetrics> launchTimeMetricsProvider;

  public final Provider<GalleryEmptyStateView> emptyStateViewProvider;

  /**
   * This and the next two providers go to BaseGalleryContentView_MembersInjector rather than to
   * the constructor.
   */
  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * From here on, each provider's value is written into a field of GalleryContentView through
   * GalleryContentView_MembersInjector.
   */
  public final Provider<YoursUploadBannerView> yoursUploadBannerViewProvider;

  public final Provider<CarouselBannerView> carouselBannerViewProvider;

  public final Provider<ThisDayServerSideBannerView> thisDayServerSideBannerViewProvider;

  public final Provider<OnboardingYoursBannerView> onboardingYoursBannerViewProvider;

  public final Provider<MfaBannerView> mfaBannerViewProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<AppAutoSaveReminderManager> appAutoSaveReminderManagerProvider;

  public final Provider<GettingStartedAutoSaveReminder> gettingStartedAutoSaveReminderProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory builds no
   * dependency; a null provider would only fail later, when get reaches it.
   */
  public GalleryContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayBannerViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
      Provider<GalleryEmptyStateView> emptyStateViewProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<YoursUploadBannerView> yoursUploadBannerViewProvider,
      Provider<CarouselBannerView> carouselBannerViewProvider,
      Provider<ThisDayServerSideBannerView> thisDayServerSideBannerViewProvider,
      Provider<OnboardingYoursBannerView> onboardingYoursBannerViewProvider,
      Provider<MfaBannerView> mfaBannerViewProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<AppAutoSaveReminderManager> appAutoSaveReminderManagerProvider,
      Provider<GettingStartedAutoSaveReminder> gettingStartedAutoSaveReminderProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.thisDayBannerViewProvider = thisDayBannerViewProvider;
    this.launchTimeMetricsProvider = launchTimeMetricsProvider;
    this.emptyStateViewProvider = emptyStateViewProvider;
    this.scrollerProvider = scrollerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.yoursUploadBannerViewProvider = yoursUploadBannerViewProvider;
    this.carouselBannerViewProvider = carouselBannerViewProvider;
    this.thisDayServerSideBannerViewProvider = thisDayServerSideBannerViewProvider;
    this.onboardingYoursBannerViewProvider = onboardingYoursBannerViewProvider;
    this.mfaBannerViewProvider = mfaBannerViewProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.appAutoSaveReminderManagerProvider = appAutoSaveReminderManagerProvider;
    this.gettingStartedAutoSaveReminderProvider = gettingStartedAutoSaveReminderProvider;
  }

  @Override
  public GalleryContentView get() {
    // Every call asks each provider again, so whether two views share a dependency depends on how
    // that provider is scoped, not on this factory.
    return provideInstance(contextProvider, presenterProvider, adapterProvider, thisDayBannerViewProvider, launchTimeMetricsProvider, emptyStateViewProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }

  public static GalleryContentView provideInstance(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayBannerViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
      Provider<GalleryEmptyStateView> emptyStateViewProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<YoursUploadBannerView> yoursUploadBannerViewProvider,
      Provider<CarouselBannerView> carouselBannerViewProvider,
      Provider<ThisDayServerSideBannerView> thisDayServerSideBannerViewProvider,
      Provider<OnboardingYoursBannerView> onboardingYoursBannerViewProvider,
      Provider<MfaBannerView> mfaBannerViewProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<AppAutoSaveReminderManager> appAutoSaveReminderManagerProvider,
      Provider<GettingStartedAutoSaveReminder> gettingStartedAutoSaveReminderProvider) {
    // Constructor values are fetched first, in argument order; any code inside the
    // GalleryContentView constructor therefore runs before the eleven member injections below.
    GalleryContentView instance = new GalleryContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), thisDayBannerViewProvider.get(), launchTimeMetricsProvider.get(), emptyStateViewProvider.get());
    // Base-class members are injected before the subclass members.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    // The shown GalleryContentView_MembersInjector methods only assign fields, so the order of
    // these eight calls does not change the resulting view.
    GalleryContentView_MembersInjector.injectYoursUploadBannerView(instance, yoursUploadBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectCarouselBannerView(instance, carouselBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectThisDayServerSideBannerView(instance, thisDayServerSideBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectOnboardingYoursBannerView(instance, onboardingYoursBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectMfaBannerView(instance, mfaBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectAccountStateManager(instance, accountStateManagerProvider.get());
    GalleryContentView_MembersInjector.injectAppAutoSaveReminderManager(instance, appAutoSaveReminderManagerProvider.get());
    GalleryContentView_MembersInjector.injectGettingStartedAutoSaveReminder(instance, gettingStartedAutoSaveReminderProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers in a new factory, the same as calling the
   * constructor directly.
   */
  public static GalleryContentView_Factory create(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayBannerViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
      Provider<GalleryEmptyStateView> emptyStateViewProvider,
      Provider<TimelineRecyclerViewScroller> scrollerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
      Provider<YoursUploadBannerView> yoursUploadBannerViewProvider,
      Provider<CarouselBannerView> carouselBannerViewProvider,
      Provider<ThisDayServerSideBannerView> thisDayServerSideBannerViewProvider,
      Provider<OnboardingYoursBannerView> onboardingYoursBannerViewProvider,
      Provider<MfaBannerView> mfaBannerViewProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<AppAutoSaveReminderManager> appAutoSaveReminderManagerProvider,
      Provider<GettingStartedAutoSaveReminder> gettingStartedAutoSaveReminderProvider) {
    return new GalleryContentView_Factory(contextProvider, presenterProvider, adapterProvider, thisDayBannerViewProvider, launchTimeMetricsProvider, emptyStateViewProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }
}
