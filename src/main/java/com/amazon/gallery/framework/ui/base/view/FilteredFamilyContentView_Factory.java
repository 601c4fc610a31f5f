/*
 * A Dagger factory that builds FilteredFamilyContentView from nineteen providers kept in fields.
 * get passes them to the static provideInstance, which calls new each time, so every get returns a
 * separate view. The first eight provider values go into the constructor. The remaining eleven are
 * set afterwards through the BaseGalleryContentView and GalleryContentView members injectors, so
 * those fields are still unset while the constructor runs. create is a static shortcut for the
 * constructor.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilteredFamilyContentView_Factory implements Factory<FilteredFamilyContentView> {
  /**
   * This provider and the next seven, through mfaPreferencesProvider, feed the view's constructor
   * in the order they are declared.
   */
  public final Provider<Context> contextProvider;

  /**
   * Its value becomes both the superclass presenter and the presenter of the filtered delegate.
   */
  public final Provider<FilteredGalleryContentPresenter> presenterProvider;

  public final Provider<MediaItemSortTypePresenter> sortTypePresenterProvider;

  /**
   * The adapter is likewise shared by the superclass and the filtered delegate.
   */
  public final Provider<PagedHeaderMediaItemAdapter> adapterProvider;

  public final Provider<ThisDayBannerView> thisDayViewProvider;

  public final Provider<FamilyMembersView> familyMembersViewProvider;

  /**
   * Its value goes to the superclass and is also kept by the view, which changes its state when
   * data is empty.
   */
  public final Provider<FamilyEmptyStateView> emptyStateViewProvider;

  public final Provider<MfaPreferences> mfaPreferencesProvider;

  /**
   * From here on, providers are not constructor arguments. Their values are injected into fields
   * after the view has been built.
   */
  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  /**
   * attach subscribes through this helper, so attach only works once provideInstance has injected
   * it.
   */
  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  /**
   * This is the last of the three values set through BaseGalleryContentView_MembersInjector.
   */
  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * This provider and all later ones are set through GalleryContentView_MembersInjector.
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
   * Only stores the providers; none is called here, so nothing is resolved until get.
   */
  public FilteredFamilyContentView_Factory(Provider<Context> contextProvider,
      Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<FamilyMembersView> familyMembersViewProvider,
      Provider<FamilyEmptyStateView> emptyStateViewProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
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
    this.familyMembersViewProvider = familyMembersViewProvider;
    this.emptyStateViewProvider = emptyStateViewProvider;
    this.mfaPreferencesProvider = mfaPreferencesProvider;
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
  public FilteredFamilyContentView get() {
    // Every call asks each provider again and builds a new view. Whether dependencies are shared
    // between views depends on how each provider is scoped.
    return provideInstance(contextProvider, presenterProvider, sortTypePresenterProvider, adapterProvider, thisDayViewProvider, familyMembersViewProvider, emptyStateViewProvider, mfaPreferencesProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }

  public static FilteredFamilyContentView provideInstance(
      Provider<Context> contextProvider, Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<FamilyMembersView> familyMembersViewProvider,
      Provider<FamilyEmptyStateView> emptyStateViewProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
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
    // The argument order must match the view constructor: context, presenter, sort presenter,
    // adapter, this-day banner, family members view, empty state view, MFA preferences. Swapping
    // two arguments of the same type would compile but wire the view wrongly.
    FilteredFamilyContentView instance = new FilteredFamilyContentView(contextProvider.get(), presenterProvider.get(), sortTypePresenterProvider.get(), adapterProvider.get(), thisDayViewProvider.get(), familyMembersViewProvider.get(), emptyStateViewProvider.get(), mfaPreferencesProvider.get());
    // Field injection starts only after the constructor returns. The BaseGalleryContentView fields
    // are set first, then the GalleryContentView ones.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    // Each injector sets one field on the same instance. The order among these calls does not
    // matter to the calls themselves.
    GalleryContentView_MembersInjector.injectYoursUploadBannerView(instance, yoursUploadBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectCarouselBannerView(instance, carouselBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectThisDayServerSideBannerView(instance, thisDayServerSideBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectOnboardingYoursBannerView(instance, onboardingYoursBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectMfaBannerView(instance, mfaBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectAccountStateManager(instance, accountStateManagerProvider.get());
    GalleryContentView_MembersInjector.injectAppAutoSaveReminderManager(instance, appAutoSaveReminderManagerProvider.get());
    GalleryContentView_MembersInjector.injectGettingStartedAutoSaveReminder(instance, gettingStartedAutoSaveReminderProvider.get());
    // The view returned is fully injected but not attached; callers still call attach before
    // showing it.
    return instance;
  }

  /**
   * Wraps the providers in a new factory without resolving any of them, just as calling the
   * constructor directly would.
   */
  public static FilteredFamilyContentView_Factory create(
      Provider<Context> contextProvider,
      Provider<FilteredGalleryContentPresenter> presenterProvider,
      Provider<MediaItemSortTypePresenter> sortTypePresenterProvider,
      Provider<PagedHeaderMediaItemAdapter> adapterProvider,
      Provider<ThisDayBannerView> thisDayViewProvider,
      Provider<FamilyMembersView> familyMembersViewProvider,
      Provider<FamilyEmptyStateView> emptyStateViewProvider,
      Provider<MfaPreferences> mfaPreferencesProvider,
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
    return new FilteredFamilyContentView_Factory(contextProvider, presenterProvider, sortTypePresenterProvider, adapterProvider, thisDayViewProvider, familyMembersViewProvider, emptyStateViewProvider, mfaPreferencesProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }
}
