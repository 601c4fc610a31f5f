/*
 * Builds a FamilyContentView for Dagger from eighteen providers, resolving each of them only when
 * get() or provideInstance is called. Seven values go to the FamilyContentView constructor. The
 * other eleven are then set through the member injectors of BaseGalleryContentView and of
 * GalleryContentView. Construction always comes first, then the three base-class members, then the
 * eight GalleryContentView members, so none of the injected members is set while the constructor
 * runs. Each call to get() builds a new view and calls get() once on every provider; create only
 * wraps the providers and resolves nothing.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.mfa.MfaBannerView;
import com.amazon.gallery.thor.mfa.MfaPreferences;
import com.amazon.gallery.thor.onboarding.OnboardingYoursBannerView;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per dependency of FamilyContentView. The first seven fields feed the
 * constructor and the remaining eleven feed member injection, in the same order as they are used
 * in provideInstance.
 */
public final class FamilyContentView_Factory implements Factory<FamilyContentView> {
  public final Provider<Context> contextProvider;

  public final Provider<GalleryContentPresenter> presenterProvider;

  public final Provider<HeaderMediaItemAdapter> adapterProvider;

  public final Provider<ThisDayBannerView> thisDayViewProvider;

  public final Provider<FamilyMembersView> familyMembersViewProvider;

  public final Provider<FamilyEmptyStateView> emptyStateViewProvider;

  public final Provider<MfaPreferences> mfaPreferencesProvider;

  /**
   * From here on the providers supply members set after construction: scroller, globalBusHelper
   * and selectionTracker through BaseGalleryContentView_MembersInjector.
   */
  public final Provider<TimelineRecyclerViewScroller> scrollerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

  /**
   * The providers from here to the end supply the eight members set through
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
   * Only stores the providers and calls none of them, so building the factory never resolves a
   * dependency; resolution waits until get() is called.
   */
  public FamilyContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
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

  /**
   * Delegates to the static provideInstance with this factory's stored providers, so the wiring
   * lives in one place that callers holding their own providers can also use.
   */
  @Override
  public FamilyContentView get() {
    return provideInstance(contextProvider, presenterProvider, adapterProvider, thisDayViewProvider, familyMembersViewProvider, emptyStateViewProvider, mfaPreferencesProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }

  /**
   * Resolves every provider once and returns a fully wired view. If any provider's get() throws,
   * the exception passes straight out, and the half-built instance is dropped without being
   * returned.
   */
  public static FamilyContentView provideInstance(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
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
    // The seven arguments must stay in the order of the FamilyContentView constructor parameters:
    // context, presenter, adapter, this-day banner, family members view, empty state view, MFA
    // preferences. Reordering two with the same type would compile and then pass the wrong object.
    FamilyContentView instance = new FamilyContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), thisDayViewProvider.get(), familyMembersViewProvider.get(), emptyStateViewProvider.get(), mfaPreferencesProvider.get());
    // Member injection starts only after the constructor has returned, so the scroller, bus helper
    // and selection tracker are not available inside the constructor. The base-class members are
    // set before the subclass members below.
    BaseGalleryContentView_MembersInjector.injectScroller(instance, scrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(instance, selectionTrackerProvider.get());
    // These eight setters fill the banner views, account state and the two auto-save reminder
    // members declared for GalleryContentView, and each one resolves its own provider at this
    // point.
    GalleryContentView_MembersInjector.injectYoursUploadBannerView(instance, yoursUploadBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectCarouselBannerView(instance, carouselBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectThisDayServerSideBannerView(instance, thisDayServerSideBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectOnboardingYoursBannerView(instance, onboardingYoursBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectMfaBannerView(instance, mfaBannerViewProvider.get());
    GalleryContentView_MembersInjector.injectAccountStateManager(instance, accountStateManagerProvider.get());
    GalleryContentView_MembersInjector.injectAppAutoSaveReminderManager(instance, appAutoSaveReminderManagerProvider.get());
    GalleryContentView_MembersInjector.injectGettingStartedAutoSaveReminder(instance, gettingStartedAutoSaveReminderProvider.get());
    // The view is handed back with all eighteen dependencies in place; the factory keeps no
    // reference to it, so every call yields a separate object.
    return instance;
  }

  /**
   * Static entry point that wraps the providers in a new factory. Nothing is resolved here; that
   * happens on the factory's first get().
   */
  public static FamilyContentView_Factory create(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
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
    return new FamilyContentView_Factory(contextProvider, presenterProvider, adapterProvider, thisDayViewProvider, familyMembersViewProvider, emptyStateViewProvider, mfaPreferencesProvider, scrollerProvider, globalBusHelperProvider, selectionTrackerProvider, yoursUploadBannerViewProvider, carouselBannerViewProvider, thisDayServerSideBannerViewProvider, onboardingYoursBannerViewProvider, mfaBannerViewProvider, accountStateManagerProvider, appAutoSaveReminderManagerProvider, gettingStartedAutoSaveReminderProvider);
  }
}
