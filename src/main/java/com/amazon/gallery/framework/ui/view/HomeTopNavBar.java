/*
 * Drives the TV home screen's top bar: a container holding a row of navigation tabs, a title
 * image, an up arrow and a tertiary title. attach registers for account preference changes and
 * builds a ViewHolder, which fills the tab row from getSupportedNavigationSections and sets
 * visibility from the current homeState. detach unregisters the preference listener. Home state
 * change events either restore focus or animate the container between the tab layout and the title
 * layout. Preference changes for single account features add or remove tabs at runtime.
 * NavigationListener callbacks keep lastFocusedView current and forward tab selections to the
 * weakly held event listener.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeatureState;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.anim.TvAnimationUtils;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.gallery.widget.ImageTextView;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.view.event.HomeStateChangedEvent;
import com.amazon.gallery.framework.ui.view.event.NavigationItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.ui.widget.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of NavBar for HomeActivity. Will contain navigation items and tertiary bar items
 */
public class HomeTopNavBar implements AttachableView, FocusableView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static and mutable, so it is 0f unless assigned. animateHomeStateChange snaps the container
     * back to this value before each animation, so it is the baseline for both the hide and the
     * reveal offsets.
     */
    public static float DEFAULT_TRANSLATION_Y;

    // The enum ordinals double as navigation item ids, so a selected item id maps straight
    // back to its section.
    public enum NavigationSection {
        /**
         * Order matters: inserting or reordering constants changes the ids already given to
         * NavigationView, and onNavigationItemSelected maps an id back through values().
         */
        YourPhotos(R.string.adrive_gallery_your_photos_nav_item_text),
        Groups(R.string.adrive_gallery_navigation_tab_sharing),
        FamilyPhotos(R.string.adrive_gallery_family_vault_nav_item_text),
        Videos(R.string.adrive_gallery_videos_nav_item_text),
        Albums(R.string.adrive_gallery_albums_nav_item_text),
        Folders(R.string.adrive_gallery_folders_nav_item_text),
        People(R.string.adrive_gallery_people_nav_item_text),
        Places(R.string.adrive_gallery_places_nav_item_text),
        /**
         * Only added to the tab list in debug builds, see getSupportedNavigationSections.
         */
        Debug(R.string.adrive_gallery_debug_nav_item_text);

        public final int stringId;

        NavigationSection(int stringId) {
            this.stringId = stringId;
        }

        /**
         * Returns a new item on every call, with the ordinal as its id and stringId as its label.
         */
        public final NavigationView.NavigationItem newNavigationView() {
            return new NavigationView.NavigationItem(ordinal(), stringId);
        }
    }

    /**
     * Starting in FIRST_ROW_FOCUSED makes the first ViewHolder show the tab row. tertiaryTitleRes
     * is set here so the ViewHolder can fill in the tertiary title text.
     */
    public HomeTopNavBar(Context context,
                         AccountStateManager accountStateManager,
                         ImageRecFeaturesManager imageRecFeaturesManager,
                         SharedPreferences accountSharedPref) {
        this.context = context;
        this.accountStateManager = accountStateManager;
        this.imageRecFeaturesManager = imageRecFeaturesManager;
        this.accountSharedPref = accountSharedPref;
        homeState = HomeActivity.HomeState.FIRST_ROW_FOCUSED;
        tertiaryTitleRes = R.string.adrive_gallery_firetv_tertiary_title;
    }
    public final Context context;
    public final AccountStateManager accountStateManager;
    public final ImageRecFeaturesManager imageRecFeaturesManager;
    public final SharedPreferences accountSharedPref;
    /**
     * Held weakly so the bar does not keep the listener alive. getEventListener yields null once
     * it has been collected or was never set.
     */
    public WeakReference<ViewEventListener> viewEventListener;
    public View container;
    public ViewHolder viewHolder;
    /**
     * Zero means no tertiary title text is set. The constructor body runs after this initializer,
     * so its value wins.
     */
    public int tertiaryTitleRes = 0;
    public HomeActivity.HomeState homeState;
    /**
     * Focus target that requestFocus restores. It is updated only when a view gains focus.
     */
    public View lastFocusedView;

    /**
     * Starts listening for account preference changes and binds the nav bar views found in the
     * given container. The default navigation item becomes the initially tracked focus view.
     *  @param container View that contains the top nav bar views
     */
    @Override
    public void attach(View container) {
        // Registered before the null check, so the listener is active even when no container is
        // given. detach is the matching unregister.
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);
        if (container == null) {
            return;
        }
        this.container = container;
        // ViewHolder reads homeState and tertiaryTitleRes while it is built, so both must already
        // be set, as the constructor does.
        viewHolder = new ViewHolder(container);
        // Seeds the focus target with the tab row's default item, which may be null if the layout
        // has no navigation view.
        lastFocusedView = getDefaultFocusView();
    }

    /**
     * Dereferences viewHolder, so attach must have run with a non-null container.
     */
    public final View getDefaultFocusView() {
        return viewHolder.navigationView != null
                ? viewHolder.navigationView.getDefaultFocusView() : null;
    }

    @Override
    public void detach() {
        // Only stops preference callbacks. The views and the holder stay referenced.
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean isShown() {
        // Always reports shown, whatever the container's visibility.
        return true;
    }

    @Override
    public void setEventListener(ViewEventListener viewEventListener) {
        this.viewEventListener = new WeakReference<>(viewEventListener);
    }

    public final ViewEventListener getEventListener() {
        return viewEventListener == null ? null : viewEventListener.get();
    }

    //SECTION: ViewEventHandler
    @Override
    public void handleEvent(ViewEvent viewEvent) {
        // Only HOME_STATE_CHANGED is handled. Every other event is ignored.
        switch (viewEvent.getName()) {
            case HOME_STATE_CHANGED:
                handleHomeStateChangedEvent((HomeStateChangedEvent)viewEvent);
                break;
        }
    }

    @Override
    public void requestFocus() {
        // No-op before attach or when no focus target has been recorded.
        if (lastFocusedView != null) {
            lastFocusedView.requestFocus();
        }
    }

    @Override
    public boolean hasFocus() {
        // Requires attach with a container that has a navigation view.
        return viewHolder.navigationView.hasFocus();
    }

    /**
     * Traces: any state to DEFAULT only restores focus, with no animation and no visibility
     * change. DEFAULT to FIRST_ROW_FOCUSED changes nothing visible. FIRST_ROW_FOCUSED to SCROLLED,
     * or SCROLLED to FIRST_ROW_FOCUSED, runs animateHomeStateChange.
     */
    public final void handleHomeStateChangedEvent(HomeStateChangedEvent event) {
        HomeActivity.HomeState newHomeState = event.getHomeState();
        // A repeated state is dropped, so the same event twice never restarts an animation.
        if (newHomeState == homeState) {
            return;
        }

        // Restore focus to the last focused item when going back to DEFAULT
        if (newHomeState == HomeActivity.HomeState.DEFAULT) {
            requestFocus();
        } else if (!(newHomeState == HomeActivity.HomeState.FIRST_ROW_FOCUSED
                && homeState == HomeActivity.HomeState.DEFAULT)) {
            // We don't need animation when transitioning from DEFAULT to FIRST_ROW_FOCUSED
            animateHomeStateChange(newHomeState);
        }
        // Stored last, because the branch above must compare against the previous state.
        homeState = newHomeState;
    }

    public final void animateHomeStateChange(final HomeActivity.HomeState newHomeState) {
        // The listener is cleared before cancel because cancelling still fires onAnimationEnd. A
        // pending SCROLLED callback would otherwise swap visibility and fade the bar in after a
        // newer state took over.
        container.clearAnimation();
        container.animate().setListener(null);
        container.animate().cancel();
        // Resetting first makes originalY the baseline rather than a value left midway by a
        // cancelled slide.
        container.setTranslationY(DEFAULT_TRANSLATION_Y);
        float originalY = container.getTranslationY();
        float hideTranslationY = TvAnimationUtils.calculateHideTranslationY(context, container);
        // Only SCROLLED and FIRST_ROW_FOCUSED animate. Any other state just leaves the container
        // reset at DEFAULT_TRANSLATION_Y.
        switch (newHomeState) {
            case SCROLLED:
                {
                    // We are using an AnimatorListener so we animate translationY first and
                    // hide the Views. After the animation ends we toggle the visibility and
                    // reveal the right Views.
                    container.animate().translationY(hideTranslationY)
                            .setDuration(TvAnimationUtils.TRANSLATION_DURATION_MILLISECONDS)
                            .setInterpolator(new AccelerateInterpolator())
                            .withLayer()
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (viewHolder != null) {
                                        viewHolder.changeVisibility(newHomeState);
                                    }
                                    // After the slide-out, the bar is made transparent and moved
                                    // back to its baseline, then faded in with the title views, so
                                    // it reappears in place rather than sliding.
                                    container.setAlpha(0);
                                    container.setTranslationY(originalY);
                                    ViewUtil.animateVisible(container, TvAnimationUtils
                                        .TRANSLATION_DURATION_MILLISECONDS, null, true);
                                }
                            });
                }
                break;
            case FIRST_ROW_FOCUSED:
                {
                    // In this case we want to move the container into position before we make
                    // it visible otherwise the Views will shift into place when it becomes
                    // visible.
                    container.setAlpha(0);
                    // Starts offset to the hide position, then the fade-in and the slide back to
                    // originalY run together over the same duration.
                    container.setTranslationY(hideTranslationY);
                    if (viewHolder != null) {
                        viewHolder.changeVisibility(newHomeState);
                    }
                    ViewUtil.animateVisible(container, TvAnimationUtils
                            .TRANSLATION_DURATION_MILLISECONDS, null, true);
                    container.animate().translationY(originalY)
                            .setDuration(TvAnimationUtils.TRANSLATION_DURATION_MILLISECONDS)
                            .setInterpolator(new DecelerateInterpolator())
                            .withLayer();
                }
                break;
        }
    }

    /**
     * Losing focus does not clear the target, so the last focused tab survives focus leaving the
     * bar.
     */
    public final void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            lastFocusedView = view;
        }
    }

    /**
     * Events are dropped silently when no listener is set or it has been collected.
     */
    public final void sendViewEvent(ViewEvent viewEvent) {
        ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(viewEvent);
        }
    }

    // SECTION: OnSharedPreferenceChangeListener
    @Override
    public void onSharedPreferenceChanged(SharedPreferences accountSharedPref, String key) {
        // Keys that do not name an account feature are ignored.
        AccountFeatures appFeature = AccountFeatures.fromValue(key);
        if (appFeature == null) {
            return;
        }
        // Set when a tab is actually added or removed. The focus target is then reset to the
        // default tab, which is recorded but not requested.
        boolean shouldRequestFocus = false;
        switch (appFeature) {
            case FAMILY_ARCHIVE:
                NavigationView.NavigationItem familyPhotosNavItem = NavigationSection.FamilyPhotos.newNavigationView();
                // FamilyPhotos is shown only while the feature is ENABLED. Any other state removes
                // it.
                if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
                    shouldRequestFocus = viewHolder.navigationView.addNavigationItem(familyPhotosNavItem);
                } else {
                    shouldRequestFocus = viewHolder.navigationView.removeNavigationItem(familyPhotosNavItem);
                }
                break;
            // Any of these three keys re-evaluates both the People and the Places tabs.
            case PEOPLE:
            case PLACES:
            case ENHANCED_SEARCH:
                ImageRecFeatureState peopleState = imageRecFeaturesManager.getPeopleFeatureStateIgnoringFaceClustering();
                // Only the NON_PRIME reason takes the tab away. Every other state, including other
                // disabled reasons, keeps it. The startup list uses a different rule: the
                // ENHANCED_SEARCH HIDDEN check.
                boolean hasPeopleFeatureAccess = AccountFeatureDisabledReason.NON_PRIME != peopleState.getReason();
                NavigationView.NavigationItem peopleNavItem = NavigationSection.People.newNavigationView();
                shouldRequestFocus = toggleFeatureTab(hasPeopleFeatureAccess, peopleNavItem);
                NavigationView.NavigationItem placesNavItem = NavigationSection.Places.newNavigationView();
                ImageRecFeatureState placesState = imageRecFeaturesManager.getPlacesFeatureState();
                boolean hasPlacesFeatureAccess = AccountFeatureDisabledReason.NON_PRIME != placesState.getReason();
                // OR-ed so a change to either tab resets the focus target.
                shouldRequestFocus |= toggleFeatureTab(hasPlacesFeatureAccess, placesNavItem);
                break;
            case VOICE_SEARCH:
                // Recomputed from the stored homeState, so the title stays hidden while SCROLLED
                // even if voice search turns on.
                ImageTextView tertiaryTitleTextView = viewHolder.tertiaryTitleTextView;
                tertiaryTitleTextView.setVisibility(
                        shouldTertiaryTitleBeVisible(homeState) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }

        if (shouldRequestFocus) {
            // Uses the navigation view's default item, which may differ from the one that held
            // focus before the tab change.
            onFocusChanged(viewHolder.navigationView.getDefaultFocusView(), true);
        }
    }

    /**
     * Passes on NavigationView's result, which the caller treats as whether the tab set changed.
     */
    public final boolean toggleFeatureTab(boolean shouldAddNavItem, NavigationView.NavigationItem navItem) {
        return shouldAddNavItem
                ? viewHolder.navigationView.addNavigationItem(navItem)
                : viewHolder.navigationView.removeNavigationItem(navItem);
    }

    /**
     * For example, with voice search ENABLED, FIRST_ROW_FOCUSED and DEFAULT give visible and
     * SCROLLED gives gone. With it in any other state, the result is always gone.
     */
    public final boolean shouldTertiaryTitleBeVisible(HomeActivity.HomeState homeState) {
        return  voiceSearchFeatureEnabled() &&
                (homeState != HomeActivity.HomeState.SCROLLED);
    }

    public final boolean voiceSearchFeatureEnabled() {
        return accountStateManager.isFeatureInGivenState(AccountFeatures.VOICE_SEARCH, AccountFeatureState.ENABLED);
    }

    /**
     * Builds the startup tab order. For example, with GROUPS and FAMILY_ARCHIVE enabled,
     * ENHANCED_SEARCH not HIDDEN and a non-debug build, it returns 8 sections: YourPhotos, Groups,
     * FamilyPhotos, Videos, Albums, Folders, People, Places.
     */
    public static List<NavigationSection> getSupportedNavigationSections(AccountStateManager accountStateManager) {
        List<NavigationSection> supportedNavTabs = new ArrayList<>();
        supportedNavTabs.add(NavigationSection.YourPhotos);

        if (accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            supportedNavTabs.add(NavigationSection.Groups);
        }
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
            supportedNavTabs.add(NavigationSection.FamilyPhotos);
        }
        supportedNavTabs.add(NavigationSection.Videos);
        supportedNavTabs.add(NavigationSection.Albums);
        supportedNavTabs.add(NavigationSection.Folders);
        // People and Places appear or disappear as a pair, based only on whether ENHANCED_SEARCH
        // is HIDDEN.
        if (!accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.HIDDEN)) {
            supportedNavTabs.add(NavigationSection.People);
            supportedNavTabs.add(NavigationSection.Places);
        }
        if (BuildFlavors.isDebug()) {
            supportedNavTabs.add(NavigationSection.Debug);
        }
        return supportedNavTabs;
    }

    /**
     * Inner class, so it reads the outer bar's homeState, tertiaryTitleRes, context and
     * accountStateManager.
     */
    public class ViewHolder {
        public final NavigationListener navigationListener;
        public final ImageView titleImageView;
        public final ImageTextView tertiaryTitleTextView;
        public final ImageView upArrowImageView;
        public final NavigationView navigationView;

        public ViewHolder(View view) {
            // The container's layout must hold all four ids. Missing views come back as null and
            // fail later when used.
            navigationView = (NavigationView)view.findViewById(R.id.navigationView);
            navigationListener = new NavigationListener();
            titleImageView = (ImageView)view.findViewById(R.id.title_image);
            tertiaryTitleTextView = (ImageTextView)view.findViewById(R.id.tertiary_title);
            upArrowImageView = (ImageView)view.findViewById(R.id.up_arrow);
            if (tertiaryTitleRes != 0) {
                tertiaryTitleTextView.setText(context.getResources().getString(tertiaryTitleRes));
            }
            // Tabs are added before the visibility is applied, so the first state shown already
            // has its items.
            initNavigation();
            changeVisibility(homeState);
        }

        public final void changeVisibility(HomeActivity.HomeState homeState) {
            // Toggle visibility between title and navigation Views depending on the mode
            if (HomeActivity.HomeState.FIRST_ROW_FOCUSED == homeState) {
                navigationView.setVisibility(View.VISIBLE);
                titleImageView.setVisibility(View.GONE);
                upArrowImageView.setVisibility(View.GONE);
            } else {
                navigationView.setVisibility(View.GONE);
                titleImageView.setVisibility(View.VISIBLE);
                upArrowImageView.setVisibility(View.VISIBLE);
            }
            tertiaryTitleTextView.setVisibility(shouldTertiaryTitleBeVisible(homeState) ? View.VISIBLE : View.GONE);
        }

        public final void initNavigation() {
            for (NavigationSection navigationSection : getSupportedNavigationSections(accountStateManager)) {
                navigationView.addNavigationItem(navigationSection.newNavigationView());
            }
            // NavigationView gets only a weak reference. The navigationListener field is the
            // strong reference that keeps the listener alive as long as this holder.
            navigationView.setNavigationListener(new WeakReference<NavigationView.NavigationListener>(navigationListener));
        }
    }

    public class NavigationListener implements NavigationView.NavigationListener {

        /**
         * Private, so only the enclosing bar's ViewHolder creates instances.
         */
        private NavigationListener() {}

        @Override
        public void onNavigationItemSelected(int itemId) {
            // Ids are the ordinals given by newNavigationView. An id outside 0 to 8 throws
            // ArrayIndexOutOfBoundsException.
            NavigationSection navigationSection = NavigationSection.values()[itemId];
            sendViewEvent(new NavigationItemSelectedEvent(navigationSection));
        }

        @Override
        public void onNavigationItemFocusChanged(View view, boolean hasFocus) {
            // Feeds focus gains into lastFocusedView so requestFocus can restore them.
            HomeTopNavBar.this.onFocusChanged(view, hasFocus);
        }
    }
}
