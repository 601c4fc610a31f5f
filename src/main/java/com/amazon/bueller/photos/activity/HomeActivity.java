/*
 * Builds and runs the home screen: a top navigation bar, a dashboard of content rows with a hero
 * image area, and personalization prompt dialogs. onCreate wires the dashboard, the nav bar and
 * the takeover helper in order. View events from the nav bar and dashboard rows funnel through
 * onViewEvent into handleEvent, which starts detail or list activities or builds slideshow
 * bundles. Dashboard load state arrives through onViewStateChanged and switches between loading,
 * empty and loaded views. Account preference changes add or remove dashboard rows while the screen
 * is alive.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.anim.TvAnimationUtils;
import com.amazon.bueller.photos.fragment.DailyMemoriesPersonalizationPromptDialogFragment;
import com.amazon.bueller.photos.fragment.DownloadAppPersonalizationPromptDialogFragment;
import com.amazon.bueller.photos.fragment.ManualPersonalizationPromptDialogFragment;
import com.amazon.bueller.photos.fragment.PersonalizationFinishedDialogFragment;
import com.amazon.bueller.photos.helpers.TakeoverChooserRequestHelper;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.framework.ui.view.event.DashboardRowFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.DashboardSearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.DashboardSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.DashboardTagSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.HomeStateChangedEvent;
import com.amazon.gallery.framework.ui.view.event.NavigationItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.PeopleSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.PlaceSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.TagSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ThisDayViewAllEvent;
import com.amazon.gallery.framework.ui.view.event.ViewAllSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;
import com.amazon.gallery.thor.app.ui.widget.DashboardMediaItemSelectedEvent;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.app.ui.widget.DashboardRowManager;
import com.amazon.gallery.thor.app.ui.widget.DashboardView;
import com.amazon.gallery.thor.app.ui.widget.GalleryContentDashboardRow;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;
import com.amazon.gallery.thor.prefetch.PrefetchKey;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Listens to view events, dashboard view state and account shared preferences, and registers
 * itself for all three during onCreate; the preference listener is unregistered in onDestroy.
 */
public class HomeActivity extends TvActivity implements ViewEventListener, ViewStateListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Bundle key under which onSaveInstanceState stores
     * forcePersonalizationTakeoverDisplayAfterSaveInstanceState and initTakeoverToDisplay reads it
     * back.
     */
    private static final String KEY_DISPLAY_PERSONALIZATION_TAKEOVER_AFTER_SAVE_INSTANCE_STATE = "key_display_personalization_takeover_after_save_instance_state";
    @Inject
    public DashboardRowManager dashboardRowManager;
    @Inject
    public HeroViewManager heroViewManager;
    @Inject
    public LaunchTimeMetrics launchTimeMetrics;
    @Inject
    public NavigationMetricsHelper navigationMetricsHelper;
    @Inject
    public PrefetchManager prefetchManager;
    @Inject
    public RemoteConfigurationPrefs remoteConfigurationPrefs;
    /**
     * True once a personalization prompt has been shown and not yet replaced by the finished
     * dialog; saved across recreation so a re-shown prompt is not counted again.
     */
    public boolean forcePersonalizationTakeoverDisplayAfterSaveInstanceState;
    public HomeTopNavBar homeTopNavBar;
    public DashboardView dashboardView;
    public View dashboardLoadingView;
    public View iconOverlayView;
    public View dashboardEmptyView;
    /**
     * Wall-clock time of the last onCreate or onResume, handed to the This Day row reload check
     * before being refreshed.
     */
    public long lastSeenTime;
    /**
     * Starts at FIRST_ROW_FOCUSED, so the first HOME_STATE_CHANGED event to SCROLLED animates.
     */
    public HomeState homeState = HomeState.FIRST_ROW_FOCUSED;
    /**
     * Stays null when initTakeoverToDisplay returns early because the finished dialog already
     * exists, so every use checks for null.
     */
    public TakeoverChooserRequestHelper takeoverChooserRequestHelper;
    /**
     * Set by onActivityResult and consumed by onResume, which shows the finished dialog then
     * rather than from the result callback.
     */
    public boolean showScreensaverSetFromActivityResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before initDashboard, which sets their visibility, and before
        // the empty-state texts are set from them.
        setContentView(R.layout.activity_home);
        dashboardView = (DashboardView) findViewById(R.id.dashboardView);
        dashboardLoadingView = findViewById(R.id.fullLoadingView);
        dashboardEmptyView = findViewById(R.id.empty_state);
        iconOverlayView = findViewById(R.id.icon_overlay);
        lastSeenTime = System.currentTimeMillis();

        TextView emptyStateTextView = dashboardEmptyView.findViewById(R.id.tv_empty_title);
        emptyStateTextView.setText(R.string.adrive_gallery_empty_state_main_text_your_photos);
        TextView emptyStateDetailtextView = dashboardEmptyView.findViewById(R.id.tv_empty_detail);
        emptyStateDetailtextView.setText(R.string.adrive_gallery_empty_state_sub_text_your_photos);

        // Registered before initDashboard so row add and remove calls from
        // onSharedPreferenceChanged have a manager to act on.
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);
        initDashboard();
        initTopNavBar();
        // Focus starts on the nav bar rather than the dashboard, which is still hidden behind the
        // loading view.
        homeTopNavBar.requestFocus();
        // Takeover setup runs last, after the dashboard and nav bar exist, and reads the saved
        // flag from savedInstanceState.
        initTakeoverToDisplay(savedInstanceState);
    }

    public final void initTakeoverToDisplay(Bundle savedInstanceState) {
        // A finished dialog already held by the fragment manager, for example after recreation,
        // means personalization is done, so no helper is created and no takeover is observed.
        DialogFragment existingPersonalizationFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("personalization_finished_takeover_fragment");
        if(existingPersonalizationFragment != null) {
            getSupportFragmentManager().beginTransaction().attach(existingPersonalizationFragment);
            return;
        }

        // Reset to false on a fresh start; only a saved bundle can turn it on, carrying a prompt
        // that was showing when state was saved.
        forcePersonalizationTakeoverDisplayAfterSaveInstanceState = false;
        if(savedInstanceState != null) {
            forcePersonalizationTakeoverDisplayAfterSaveInstanceState = savedInstanceState.getBoolean(KEY_DISPLAY_PERSONALIZATION_TAKEOVER_AFTER_SAVE_INSTANCE_STATE, false);
        }
        showScreensaverSetFromActivityResult = false;
        // The helper receives the restored flag so its choice of takeover can account for a prompt
        // that was already displayed before recreation.
        takeoverChooserRequestHelper = new TakeoverChooserRequestHelper(this, forcePersonalizationTakeoverDisplayAfterSaveInstanceState);
        takeoverChooserRequestHelper.initializeTakeoverToDisplay(this);
        // Both subscriptions depend on the helper created just above, so they must come after its
        // construction.
        subscribeToTakeoverTypeUpdate();
        subscribeToScreensaverSetUpdate();
    }

    public final void subscribeToTakeoverTypeUpdate() {
        if(takeoverChooserRequestHelper == null) {
            return;
        }
        // The observer is tied to this activity's lifecycle, so updates only reach it while the
        // activity is active and stop after destruction.
        takeoverChooserRequestHelper.getTakeoverTypeLiveData().observe(this, takeoverType -> {
            FragmentTransaction existingFragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment personalizationFragment;

            // Takeover types are matched as strings; NO_TAKEOVER and any unknown value leave
            // personalizationFragment null, so nothing is shown.
            switch(takeoverType) {
                case "DAILY_MEMORIES_TAKEOVER":
                    personalizationFragment = DailyMemoriesPersonalizationPromptDialogFragment.newInstance(takeoverChooserRequestHelper);
                    break;
                case "DEFAULT_TAKEOVER":
                    personalizationFragment = new ManualPersonalizationPromptDialogFragment();
                    break;
                case "DOWNLOAD_MOBILE_APP":
                    personalizationFragment = new DownloadAppPersonalizationPromptDialogFragment();
                    break;
                case "NO_TAKEOVER":
                default:
                    personalizationFragment = null;
                    break;
            }

            //Only display a prompt when the helper chose a takeover type.
            if(personalizationFragment != null) {
                personalizationFragment.show(existingFragmentTransaction, "personalization_takeover_fragment");
                // The display count and timestamp are bumped only for a first-time display; when
                // the prompt is re-shown after recreation the flag is already true and the count
                // is left alone.
                if(!forcePersonalizationTakeoverDisplayAfterSaveInstanceState) {
                    takeoverChooserRequestHelper.increaseDisplayCountAndUpdateTimestamp();
                }
                // Marks a prompt as showing, so onSaveInstanceState saves true and a recreated
                // activity re-displays it without counting it again.
                forcePersonalizationTakeoverDisplayAfterSaveInstanceState = true;
            }
        });
    }

    public final void subscribeToScreensaverSetUpdate() {
        if(takeoverChooserRequestHelper == null) {
            return;
        }
        // Fires when the helper reports the screensaver was set from the daily memories prompt;
        // the success argument is always true on this path.
        takeoverChooserRequestHelper.getScreensaverSetToDailyMemStatusLiveData().observe(this, isDailyMemStatus ->
        {
            displayScreensaverSetDialogFragment(true, isDailyMemStatus);
        });
    }

    /**
     * Looks up the prompt by the same tag used when showing it in subscribeToTakeoverTypeUpdate,
     * so only that dialog is removed; nothing happens if none is attached.
     */
    public final void dismissPersonalizationFragment() {
        //Dismiss existing Personalization fragment before attaching a new one.
        DialogFragment existingPersonalizationFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("personalization_takeover_fragment");
        if(existingPersonalizationFragment != null) {
            FragmentTransaction existingSaianPersonalizationTransaction = getSupportFragmentManager().beginTransaction();
            existingSaianPersonalizationTransaction.remove(existingPersonalizationFragment);
            existingSaianPersonalizationTransaction.commit();
        }
    }

    public final void displayScreensaverSetDialogFragment(boolean isScreensaverSetSuccessfully, boolean isFromDailyMem) {
        // The prompt is removed first so it and the finished dialog are never shown together.
        dismissPersonalizationFragment();

        // Cleared so a later save does not record a prompt for re-display once the finished dialog
        // has replaced it.
        forcePersonalizationTakeoverDisplayAfterSaveInstanceState = false;

        FragmentTransaction existingSaianScreensaverTransaction = getSupportFragmentManager().beginTransaction();
        DialogFragment finishedFragment = PersonalizationFinishedDialogFragment.newInstance(isScreensaverSetSuccessfully, isFromDailyMem);
        // This tag is the one initTakeoverToDisplay looks for, so a recreated activity that still
        // holds this dialog skips the takeover flow.
        finishedFragment.show(existingSaianScreensaverTransaction, "personalization_finished_takeover_fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 9119 that carry data are inspected; a missing extra counts
        // as not set, and a false value leaves any earlier true flag untouched.
        if(requestCode == 9119 && data != null) {
            boolean isScreensaverSetSuccessfully = data.getBooleanExtra("screensaver_set_successfully", false);
            if(isScreensaverSetSuccessfully) {
                showScreensaverSetFromActivityResult = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The hero fragment and the prompt are removed before saving, so the saved state does not
        // bring them back; the prompt is instead re-shown from the saved flag.
        heroViewManager.removeHeroViewFragment(getFragmentManager());
        dismissPersonalizationFragment();
        outState.putBoolean(KEY_DISPLAY_PERSONALIZATION_TAKEOVER_AFTER_SAVE_INSTANCE_STATE, forcePersonalizationTakeoverDisplayAfterSaveInstanceState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous lastSeenTime must be passed before it is refreshed, or the row would
        // compare against the current moment; on the first resume it is the onCreate time.
        dashboardRowManager.reloadThisDayRowIfNeeded(lastSeenTime);
        lastSeenTime = System.currentTimeMillis();
        // The flag is cleared before showing the dialog so a later resume does not show it a
        // second time.
        if(showScreensaverSetFromActivityResult) {
            showScreensaverSetFromActivityResult = false;
            displayScreensaverSetDialogFragment(false, true);
        }
    }

    @Override
    public void onDestroy() {
        dashboardRowManager.cleanupDashboard();
        heroViewManager.cleanupData();
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        // The helper exists only when initTakeoverToDisplay did not return early, so unbinding is
        // skipped otherwise.
        if(takeoverChooserRequestHelper != null) {
            takeoverChooserRequestHelper.doUnbindService();
        }
        super.onDestroy();
    }

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.HOME;
    }

    public final void initTopNavBar() {
        // Built from the account and image recognition managers plus the account preferences,
        // which it reads to decide its contents.
        homeTopNavBar = new HomeTopNavBar(this, accountStateManager, imageRecFeaturesManager, accountSharedPref);
        homeTopNavBar.attach(findViewById(R.id.top_nav_container));
        // Nav bar events come back through onViewEvent, which also forwards them to the nav bar
        // itself.
        homeTopNavBar.setEventListener(this);
    }

    @Override
    public void onViewEvent(ViewEvent event) {
        handleEvent(event);
        if (homeTopNavBar != null) {
            homeTopNavBar.handleEvent(event);
        }
    }

    public final void initDashboard() {
        // The dashboard starts in the loading state; onViewStateChanged later swaps to loaded or
        // empty views when the row manager reports them.
        dashboardLoadingView.setVisibility(View.VISIBLE);
        dashboardEmptyView.setVisibility(View.GONE);
        dashboardView.setVisibility(View.GONE);
        iconOverlayView.setVisibility(View.GONE);
        dashboardRowManager.setDashboardView(dashboardView);
        dashboardRowManager.setDashboardViewStateListener(this);
        dashboardRowManager.setEventListener(this);
        // The same row type list goes to both managers so the hero images line up with the
        // dashboard rows.
        List<DashboardRow.RowType> rowTypes = DashboardRowManager.getRowTypes(accountStateManager, imageRecFeaturesManager);
        dashboardRowManager.initialize(rowTypes);
        heroViewManager.initialize(rowTypes);
    }

    @Override
    public void onViewStateChanged(final ViewState viewState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // DATA_LOADED, DATA_LOADING and DATA_EMPTY each show exactly one of the three main
                // views; any other state hides all of them. The icon overlay follows the
                // dashboard.
                dashboardView.setVisibility(viewState == ViewState.DATA_LOADED ? View.VISIBLE : View.GONE);
                dashboardLoadingView.setVisibility(viewState == ViewState.DATA_LOADING ? View.VISIBLE : View.GONE);
                dashboardEmptyView.setVisibility(viewState == ViewState.DATA_EMPTY ? View.VISIBLE : View.GONE);
                iconOverlayView.setVisibility(viewState == ViewState.DATA_LOADED ? View.VISIBLE : View.GONE);
            }
        });
        if (viewState == ViewState.DATA_LOADED) {
            heroViewManager.load();
            // People and places prefetch both need the people feature enabled, and each is further
            // gated by its own remote configuration switch.
            if(isFacesFeatureEnabled()) {
                if(remoteConfigurationPrefs.isPeoplePrefetchEnabled()) {
                    prefetchManager.prefetch(PrefetchKey.PEOPLE);
                }
                if(remoteConfigurationPrefs.isPlacePrefetchEnabled()) {
                    prefetchManager.prefetch(PrefetchKey.PLACE);
                }
            }
        }
    }

    public final void handleEvent(ViewEvent event) {
        // Each case casts the event to the subclass matching its name; events with a name not
        // listed here are ignored by the activity and only reach the nav bar.
        switch (event.getName()) {
            case NAVIGATION_ITEM_SELECTED:
                handleNavigationItemSelected((NavigationItemSelectedEvent) event);
                break;
            case DASHBOARD_MEDIA_ITEM_SELECTED:
                handleDashboardMediaItemSelectedEvent((DashboardMediaItemSelectedEvent) event);
                break;
            case TAG_SELECTED:
                handleTagSelected((TagSelectedEvent) event);
                break;
            case GALLERY_GROUP_SELECTED:
                handleGalleryGroupSelected((GroupsSelectedEvent) event);
                break;
            case PEOPLE_SELECTED:
                handlePeopleSelected((PeopleSelectedEvent) event);
                break;
            case PLACE_SELECTED:
                handlePlaceSelected((PlaceSelectedEvent) event);
                break;
            case VIEW_ALL_SELECTED:
                handleViewAllSelected((ViewAllSelectedEvent) event);
                break;
            case HOME_STATE_CHANGED:
                handleHomeStateChanged((HomeStateChangedEvent) event);
                break;
            case DASHBOARD_ROW_FOCUSED:
                handleDashboardRowFocused((DashboardRowFocusedEvent) event);
                break;
            case DASHBOARD_SLIDESHOW_SELECTED:
                handleMediaSlideshowSelectedEvent((DashboardSlideshowSelectedEvent) event);
                break;
            case DASHBOARD_TAG_SLIDESHOW_SELECTED:
                handleTagSlideshowSelectedEvent((DashboardTagSlideshowSelectedEvent) event);
                break;
            case DASHBOARD_SEARCHABLE_CONTENT_SLIDESHOW_SELECTED:
                handleSearchableContentSlideshowSelectedEvent((DashboardSearchableContentSlideshowSelectedEvent) event);
                break;
            case GALLERY_GROUP_SLIDESHOW_SELECTED:
                handleGalleryGroupSlideshowSelectedEvent((GroupSlideshowSelectedEvent) event);
                break;
        }
    }


    public final void handleHomeStateChanged(HomeStateChangedEvent event) {
        HomeState newHomeState = event.getHomeState();
        // Repeated reports of the current state are dropped before any animation, so the overlay
        // and dashboard do not restart their transitions.
        if (newHomeState == homeState) {
            // no need to handle the same state
            return;
        }

        // handle state change of second row to the first row and vice-versa
        if (homeState == HomeState.FIRST_ROW_FOCUSED && newHomeState == HomeState.SCROLLED) {
            animateHomeStateChange(newHomeState);
        } else if (homeState == HomeState.SCROLLED && newHomeState == HomeState.FIRST_ROW_FOCUSED) {
            animateHomeStateChange(newHomeState);
        }

        // The field is updated after the animation starts, so animateHomeStateChange reads the
        // target state from its parameter, which shadows this field.
        homeState = newHomeState;
    }

    public final void animateHomeStateChange(final HomeState homeState) {
        // Running animations are cleared first so a quick back-and-forth starts from the current
        // position instead of queuing behind the previous animation.
        iconOverlayView.clearAnimation();
        dashboardView.clearAnimation();
        switch (homeState) {
            case FIRST_ROW_FOCUSED:
                // Alpha is forced to 0 before fading in, so the fade always starts from invisible.
                iconOverlayView.setAlpha(0f);
                ViewUtil.animateVisible(iconOverlayView, TvAnimationUtils.TRANSLATION_DURATION_MILLISECONDS, null, true);
                dashboardView.animate().translationY(0)
                        .setDuration(TvAnimationUtils.TAP_SCROLL_DURATION_MILLISECONDS).start();
                break;
            case SCROLLED:
                iconOverlayView.setAlpha(1f);
                ViewUtil.animateGone(iconOverlayView, TvAnimationUtils.TRANSLATION_DURATION_MILLISECONDS, null, true);
                // Scrolling shifts the dashboard down by the dashboard_margin_top dimension, and
                // returning to the first row slides it back to zero.
                dashboardView.animate().translationY(getResources().getDimensionPixelSize(R.dimen.dashboard_margin_top))
                        .setDuration(TvAnimationUtils.TAP_SCROLL_DURATION_MILLISECONDS).start();
                break;
            case DEFAULT:
                break;
        }
    }

    public final void handleDashboardRowFocused(DashboardRowFocusedEvent event) {
        // Every focused row updates the hero image for that row type and position, including the
        // first row.
        heroViewManager.onDashboardRowSelected(getFragmentManager(), findViewById(R.id.heroImageContainer), event.getRowType(), event.getPosition());
        // invalidate scene loading once a row other than the first one gets focus
        if (!dashboardView.isFirstRow(event.getRowType()) && launchTimeMetrics.getGridStatus() != null) {
            launchTimeMetrics.invalidateSceneLoading();
        }
    }

    public final void handleNavigationItemSelected(NavigationItemSelectedEvent event) {
        HomeTopNavBar.NavigationSection navigationSection = event.getNavigationSection();
        // The metric records the section name before the activity is launched, so a section
        // without a case below records the metric and starts nothing.
        navigationMetricsHelper.onPageViewSelectedFromHomeScreen(navigationSection.name());

        switch (navigationSection) {
            case YourPhotos:
                startActivity(FTVIntentUtil.getYourPhotosActivityIntent());
                break;
            case FamilyPhotos:
                startActivity(FTVIntentUtil.getFamilyVaultActivityIntent());
                break;
            case Videos:
                startActivity(FTVIntentUtil.getVideosActivityIntent());
                break;
            case Albums:
                startActivity(FTVIntentUtil.getAlbumsActivityIntent());
                break;
            case Folders:
                startActivity(FTVIntentUtil.getFoldersActivityIntent());
                break;
            case Groups:
                startActivity(FTVIntentUtil.getListGroupsActivityIntent());
                break;
            case People:
                startActivity(FTVIntentUtil.getPeopleActivityIntent());
                break;
            case Places:
                startActivity(FTVIntentUtil.getPlacesActivityIntent());
                break;
            case Debug:
                startActivity(FTVIntentUtil.getDebugActivityIntent());
                break;
        }
    }

    public final void handleDashboardMediaItemSelectedEvent(DashboardMediaItemSelectedEvent event) {
        // Row types without a case here, such as albums or people, do nothing on item selection.
        switch (event.getOriginatingRowType()) {
            case ThisDay:
                // This Day items open by position with a timeline timestamp taken from the media
                // item and a second argument of 0, instead of the node id and sort type used by
                // the other rows.
                startActivity(FTVIntentUtil.getThisDaySingleViewActivityIntent(event.getItemPosition(),
                        0, TimelineUtils.getTimelineTimestamp(event.getMediaItem())));
                break;
            case YourPhotos:
                startActivity(FTVIntentUtil.getSingleViewActivityIntent(ViewContext.YOUR_PHOTOS,
                        event.getItemPosition(), event.getMediaItem().getNodeId(), GalleryContentDashboardRow.ROW_SORT_TYPE));
                break;
            case FamilyPhotos:
                startActivity(FTVIntentUtil.getSingleViewActivityIntent(ViewContext.FAMILY_VAULT,
                        event.getItemPosition(), event.getMediaItem().getNodeId(), GalleryContentDashboardRow.ROW_SORT_TYPE));
                break;
            case Videos:
                startActivity(FTVIntentUtil.getSingleViewActivityIntent(ViewContext.YOUR_VIDEO,
                        event.getItemPosition(), event.getMediaItem().getNodeId(), GalleryContentDashboardRow.ROW_SORT_TYPE));
                break;
            case Favorites:
                startActivity(FTVIntentUtil.getSingleViewActivityIntent(ViewContext.YOUR_FAVORITES,
                        event.getItemPosition(), event.getMediaItem().getNodeId(), GalleryContentDashboardRow.ROW_SORT_TYPE));
                break;
        }

    }

    public final void handleMediaSlideshowSelectedEvent(DashboardSlideshowSelectedEvent event) {
        ViewContext originatingRowContext = null;
        // Only these five row types map to a view context; any other row leaves it null and no
        // slideshow starts.
        switch (event.getOriginatingRowType()) {
            case ThisDay:
                originatingRowContext = ViewContext.THIS_DAY_YOURS;
                break;
            case YourPhotos:
                originatingRowContext = ViewContext.YOUR_PHOTOS;
                break;
            case FamilyPhotos:
                originatingRowContext = ViewContext.FAMILY_VAULT;
                break;
            case Videos:
                originatingRowContext = ViewContext.YOUR_VIDEO;
                break;
            case Favorites:
                originatingRowContext = ViewContext.YOUR_FAVORITES;
                break;
            default:
                break;
        }
        if (originatingRowContext != null) {
            TvActionFactory tvActionFactory = new TvActionFactory(this);
            Bundle bundle = new Bundle();
            bundle.putInt("item_position", event.getItemPosition());
            bundle.putSerializable("source_view_context", originatingRowContext);
            // ROW_SORT_TYPE is converted by enum name, so it must match a MediaItemSortType
            // constant or valueOf throws IllegalArgumentException.
            MediaItemSortType sortType = MediaItemSortType.valueOf(GalleryContentDashboardRow.ROW_SORT_TYPE);
            bundle.putSerializable("sort", sortType);
            // Videos add a media type limit and This Day adds a load-all flag; other rows rely on
            // the view context and sort alone.
            if (originatingRowContext == ViewContext.YOUR_VIDEO) {
                bundle.putString("mediaType", MediaType.VIDEO.toString());
            }
            if (originatingRowContext == ViewContext.THIS_DAY_YOURS) {
                bundle.putBoolean("thisDayLoadAllPhotos", true);
            }
            TvSlideshowActionHelper.startSlideshow(tvActionFactory, bundle);
        }
    }

    public final void handleTagSlideshowSelectedEvent(DashboardTagSlideshowSelectedEvent event) {
        ViewContext originatingRowContext = null;
        // Only folder and album rows give a tag slideshow; the whole tag is put in the bundle as
        // its source.
        switch (event.getOriginatingRowType()) {
            case Folders:
                originatingRowContext = ViewContext.FOLDERS;
                break;
            case Albums:
                originatingRowContext = ViewContext.ALBUMS;
                break;
            default:
                break;
        }
        if (originatingRowContext != null) {
            TvActionFactory tvActionFactory = new TvActionFactory(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mediaTag", event.getTag());
            bundle.putSerializable("source_view_context", originatingRowContext);
            TvSlideshowActionHelper.startSlideshow(tvActionFactory, bundle);
        }
    }

    public final void handleGalleryGroupSlideshowSelectedEvent(GroupSlideshowSelectedEvent event) {
        // Group slideshows always start at position 0 and use a filter from an empty builder, with
        // the group itself and the event's sort type defining the contents.
        final ViewContext originatingRowContext = ViewContext.GROUP_PHOTO_SINGLE_VIEW;

        TvActionFactory tvActionFactory = new TvActionFactory(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.amazon.bueller.photos.group", event.getGalleryGroup());
        bundle.putInt("item_position", 0);
        bundle.putSerializable("source_view_context", originatingRowContext);
        bundle.putParcelable("filter", new SearchConfiguration.Builder().build());
        bundle.putSerializable("searchContext", SearchContext.GROUPS);
        bundle.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
        bundle.putSerializable("sort_type", event.getSortType());
        TvSlideshowActionHelper.startSlideshow(tvActionFactory, bundle);
    }

    public final void handleSearchableContentSlideshowSelectedEvent(DashboardSearchableContentSlideshowSelectedEvent event) {
        ViewContext originatingRowContext = null;
        SearchConfiguration filter = null;
        // Each case casts the searchable content to the type that matches its row, a face for
        // People and a location for Places, and builds a filter from its single id.
        switch (event.getOriginatingRowType()) {
            case People:
                originatingRowContext = ViewContext.FACES;
                SearchConfiguration.Builder builder = new SearchConfiguration.Builder();
                builder.withFaceClusterIds(((GalleryFace) event.getSearchableContent()).getClusterId());
                filter = builder.build();
                break;
            case Places:
                originatingRowContext = ViewContext.PLACES;
                SearchConfiguration.Builder builder2 = new SearchConfiguration.Builder();
                builder2.withLocationIds(((GalleryLocation) event.getSearchableContent()).getLocationId());
                filter = builder2.build();
                break;
            default:
                break;
        }
        // Both a context and a filter are required; rows other than People and Places leave them
        // null and do nothing.
        if (originatingRowContext != null && filter != null) {
            TvActionFactory tvActionFactory = new TvActionFactory(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("source_view_context", originatingRowContext);
            bundle.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
            bundle.putParcelable("filter", filter);
            // Customers in a family search across all members' content; others search only their
            // own.
            bundle.putSerializable("searchContext", familyMembersCache.isCustomerInFamily() ? SearchContext.ALL : SearchContext.CUSTOMER);
            // The sort comes from MediaSortHelper for the id "all" and is cast to
            // MediaItemSortType before being stored.
            bundle.putSerializable("sort", (MediaItemSortType) new MediaSortHelper(this).getSortTypeForId("all"));
            TvSlideshowActionHelper.startSlideshow(tvActionFactory, bundle);
        }
    }

    public final void handleTagSelected(TagSelectedEvent event) {
        startActivity(FTVIntentUtil.getAlbumDetailsActivityIntent(event.getTag()));
    }

    public final void handleGalleryGroupSelected(GroupsSelectedEvent event) {
        startActivity(FTVIntentUtil.getGroupDetailsActivityIntent(event.getGalleryGroup()));
    }

    public final void handlePeopleSelected(PeopleSelectedEvent event) {
        // The unknown-face label is passed along for use as the person's title when needed.
        startActivity(FTVIntentUtil.getPeopleDetailsActivityIntent(event.getGalleryFace(),
                getString(R.string.adrive_gallery_faces_unknown_face)));
    }

    public final void handlePlaceSelected(PlaceSelectedEvent event) {
        startActivity(FTVIntentUtil.getPlaceDetailsActivityIntent(event.getGalleryLocation(), ""));
    }

    public final void handleViewAllSelected(ViewAllSelectedEvent event) {
        switch (event.getRowType()) {
            case ThisDay:
                // The This Day case casts the event to ThisDayViewAllEvent for its timestamp, so
                // such events must be of that subclass.
                startActivity(FTVIntentUtil.getThisDayActivityIntent(((ThisDayViewAllEvent) event).getTimestamp(),
                        ThisDayMetricsHelper.FireTvLaunchSource.THIS_DAY_DASHBOARD));
                break;
            case YourPhotos:
                startActivity(FTVIntentUtil.getYourPhotosActivityIntent());
                break;
            case FamilyPhotos:
                startActivity(FTVIntentUtil.getFamilyVaultActivityIntent());
                break;
            case Videos:
                startActivity(FTVIntentUtil.getVideosActivityIntent());
                break;
            case Favorites:
                startActivity(FTVIntentUtil.getFavoritesActivityIntent());
                break;
            case Albums:
                startActivity(FTVIntentUtil.getAlbumsActivityIntent());
                break;
            case Folders:
                startActivity(FTVIntentUtil.getFoldersActivityIntent());
                break;
            case Groups:
                startActivity(FTVIntentUtil.getListGroupsActivityIntent());
                break;
            case People:
                startActivity(FTVIntentUtil.getPeopleActivityIntent());
                break;
            case Places:
                startActivity(FTVIntentUtil.getPlacesActivityIntent());
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // Keys that do not map to an account feature return null and are ignored, so unrelated
        // preference changes do nothing.
        AccountFeatures accountFeature = AccountFeatures.fromValue(key);
        if (accountFeature == null) {
            return;
        }
        switch (accountFeature) {
            case FAMILY_ARCHIVE:
                // The FamilyPhotos row follows the stored feature state: added when enabled,
                // removed in any other state.
                if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
                    dashboardRowManager.addRow(DashboardRow.RowType.FamilyPhotos);
                } else {
                    dashboardRowManager.removeRow(DashboardRow.RowType.FamilyPhotos);
                }
                break;
            case PEOPLE:
            // A change to any of these three features re-evaluates both the People and Places
            // rows, since each feature's state may affect either row.
            case PLACES:
            case ENHANCED_SEARCH:
                // The people check ignores face clustering, the same test isFacesFeatureEnabled
                // uses to gate prefetching.
                toggleDashboardRow(imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering().isEnabled(), DashboardRow.RowType.People);
                toggleDashboardRow(imageRecFeaturesManager.getPlacesFeatureState().isEnabled(), DashboardRow.RowType.Places);
                break;
        }
    }

    /**
     * Adds the row when the feature is on and removes it otherwise; how repeated adds or removes
     * of the same row behave is left to the row manager.
     */
    public final void toggleDashboardRow(boolean hasFeature, DashboardRow.RowType rowType) {
        if (hasFeature) {
            dashboardRowManager.addRow(rowType);
        } else {
            dashboardRowManager.removeRow(rowType);
        }
    }

    public final boolean isFacesFeatureEnabled() {
        return imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering().isEnabled();
    }

    /**
     * Only FIRST_ROW_FOCUSED and SCROLLED drive animations; DEFAULT is accepted and recorded
     * without any visual change.
     */
    public enum HomeState {
        DEFAULT,
        FIRST_ROW_FOCUSED,
        SCROLLED
    }
}
