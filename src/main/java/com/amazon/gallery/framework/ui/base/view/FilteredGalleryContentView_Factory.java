/*
 * Builds FilteredGalleryContentView objects for Dagger from seventeen providers. The constructor
 * and create() only store the providers. Each get() call goes through provideInstance, which asks
 * every provider for a value once. It passes the first six values to the view's constructor, then
 * sets the other eleven on the finished object through the BaseGalleryContentView and
 * GalleryContentView member injectors. Nothing is cached here, so whether two views share a
 * dependency depends only on how each provider is scoped.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilteredGalleryContentView_Factory implements Factory<FilteredGalleryContentView> {
  /**
   * Fields are ordered by type name, not by constructor position. The parameter order shared by
   * the constructor, create and provideInstance is the one callers must match.
   */
  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<AppAutoSaveReminderManager> appAutoSaveReminderManagerProvider;

  public final Provider<PagedHeaderMediaItemAdapter> adapterProvider;

  public final Provider<CarouselBannerView> carouselBannerViewProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FilteredGalleryContentPresenter> presenterProvider;

  public final Provider<GettingStartedAutoSaveReminder> gettingStartedAutoSaveReminderProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<LaunchTimeMetrics> launchTimeMetricsProvider;

  public final Provider<MediaItemSortTypePresenter> sortTypePresenterProvider;

  public final Provider<MfaBannerView> mfaBannerViewProvider;

  public final Provider<OnboardingYoursBannerView> onboardingYoursBannerViewProvider;

  public final Provider<ThisDayBannerView> thisDayViewProvider;

  public final Provider<ThisDayServerSideBannerView> thisDayServerSideBannerViewProvider;

  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  public final Provider<YoursUploadBannerView> yoursUploadBannerViewProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies. Every Provider has a distinct type argument, so passing arguments in the wrong
   * order fails to compile.
   */
  public FilteredGalleryContentView_Factory(Provider<Context> contextProvider,
      Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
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
    this.sortTypePresenterProvider = sortTypePresenterProvider;
    this.adapterProvider = adapterProvider;
    this.thisDayViewProvider = thisDayViewProvider;
    this.launchTimeMetricsProvider = launchTimeMetricsProvider;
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
  public FilteredGalleryContentView get() {
    // Passes the stored providers in constructor order, so a view built through the factory is
    // identical to one built with provideInstance directly.
    return provideInstance(contextProvider, presenterProvider, sortTypePresenterProvider, adapterProvider, thisDayViewProvider, launchTimeMetricsProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }

  /**
   * Static, so code that already holds the providers can build a fully injected view without
   * creating a factory object. If any provider throws, the exception propagates and no instance is
   * returned.
   */
  public static FilteredGalleryContentView provideInstance(
      Provider<Context> contextProvider, Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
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
    // Only these six values are available while the constructor runs. The eleven values set below
    // are assigned after it returns, so the constructor cannot rely on the scroller, bus helper,
    // selection tracker, banners or managers.
    FilteredGalleryContentView instance = new FilteredGalleryContentView(contextProvider.get(), presenterProvider.get(), sortTypePresenterProvider.get(), adapterProvider.get(), thisDayViewProvider.get(), launchTimeMetricsProvider.get());
    // The three members declared for BaseGalleryContentView are set first. Each injector receives
    // the already constructed instance together with a value taken from its provider at this
    // point.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    // The remaining eight GalleryContentView members follow: five banner views, then the account,
    // auto-save reminder manager and getting-started reminder dependencies.
    GalleryContentView_MembersInjector.injectYoursUploadBannerView(instance, yoursUploadBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectCarouselBannerView(instance, carouselBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectThisDayServerSideBannerView(instance, thisDayServerSideBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectOnboardingYoursBannerView(instance, onboardingYoursBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectMfaBannerView(instance, mfaBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectAccountStateManager(instance, accountStateManagerProvider.get());
    GalleryContentView_MembersInjector.injectAppAutoSaveReminderManager(instance, appAutoSaveReminderManagerProvider.get());
    GalleryContentView_MembersInjector.injectGettingStartedAutoSaveReminder(instance, gettingStartedAutoSaveReminderProvider.get());
    // By this point every one of the seventeen dependencies has been supplied.
    return instance;
  }

  /**
   * Static entry point that wraps the providers in a new factory, with arguments in the same order
   * as the constructor.
   */
  public static FilteredGalleryContentView_Factory create(
      Provider<Context> contextProvider, Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<LaunchTimeMetrics> launchTimeMetricsProvider,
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
    return new FilteredGalleryContentView_Factory(contextProvider, presenterProvider, sortTypePresenterProvider, adapterProvider, thisDayViewProvider, launchTimeMetricsProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }
}
