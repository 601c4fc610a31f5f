/*
 * Base activity that keeps an ordered list of active tabs, which drives both a fragment controller
 * and a bottom navigation bar. The index of a tab in activeTabs is its fragment position and its
 * bar item index, so every change to the list is paired with a controller call and a rebuild of
 * the bar. setupFragments must run before onSaveInstanceState, getActiveTab or toggleTabs, because
 * each of them uses fragmentController. Tabs come and go at runtime through toggleTabs as account
 * feature states change. The bar slides out of view during a contextual action mode, and tabsShown
 * records where it ended up. Each Tab decides on its own whether to show a cold-boot placeholder
 * or its normal fragment, and onReplace swaps the placeholder out.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.main.ColdBootFragment;
import com.amazon.gallery.framework.ui.main.FragmentController;
import com.amazon.gallery.framework.ui.main.factory.AlbumsFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.ColdBootFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.FamilyFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.GroupsFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.MemoriesFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.MoreFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.PhotosFragmentFactory;
import com.amazon.gallery.framework.ui.main.factory.VideoFragmentFactory;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.cds.CDSSyncHandler;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BottomTabActivity extends GalleryActivity
        implements AHBottomNavigation.OnTabSelectedListener, ColdBootFragment.OnReplaceListener{
    /**
     * Built in setupFragments. Its anonymous subclass reads activeTabs at each call, not a copy
     * taken at setup.
     */
    public FragmentController fragmentController;

    /**
     * Starts empty. The order of this list is the on-screen order of the tabs.
     */
    public List<Tab> activeTabs = new ArrayList<>();

    public AHBottomNavigation bottomBar;
    public ViewGroup container;

    /**
     * Each feature state starts as HIDDEN.
     */
    public AccountFeatureState storiesFeatureState = AccountFeatureState.HIDDEN;
    public AccountFeatureState familyFeatureState = AccountFeatureState.HIDDEN;
    public AccountFeatureState groupFeatureState = AccountFeatureState.HIDDEN;
    public AccountFeatureState searchFeatureState = AccountFeatureState.HIDDEN;

    /**
     * Starts true. It changes only when a show or hide animation ends, not when one starts or is
     * cancelled. It is saved under "tabsState".
     */
    public boolean tabsShown = true;

    /**
     * The controller answers its count, fragment creation and fragment id from activeTabs at the
     * moment of each call. The fragment at position p belongs to activeTabs.get(p), and its id is
     * that tab's actionRes.
     */
    public void setupFragments(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        fragmentController = new FragmentController(getSupportFragmentManager(), container, savedInstanceState) {
            @Override
            public int getFragmentCount() {
                return activeTabs.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return Tab.newTabInstance(activeTabs.get(position));
            }

            @Override
            public int getFragmentId(int position) {
                return activeTabs.get(position).actionRes;
            }
        };
    }

    /**
     * Rebuilds the bar from scratch: all items are removed, then one item is added per active tab
     * in list order. This lets the method be called again after each change to the list. The
     * selection is restored from "tab_position" only when a bundle is passed; toggleTabs passes
     * null and sets the selection itself.
     */
    public void setupBottomNavigation(Bundle savedInstanceState) {
        bottomBar = findViewById(R.id.bottom_navigation);
        bottomBar.removeAllItems();

        List<AHBottomNavigationItem> items = new ArrayList<>();
        for (final Tab actionTab : activeTabs) {
            items.add(new AHBottomNavigationItem(actionTab.actionRes, actionTab.iconRes, R.color.accent_color));
        }

        bottomBar.addItems(items);
        bottomBar.setDefaultBackgroundColor(getResources().getColor(R.color.primary_color));
        bottomBar.setInactiveColor(getResources().getColor(R.color.amzn_grey));
        bottomBar.setAccentColor(getResources().getColor(R.color.accent_color));
        bottomBar.setForceTitlesDisplay(true);
        bottomBar.setOnTabSelectedListener(this);
        bottomBar.setBehaviorTranslationEnabled(false);
        bottomBar.setNotificationBackgroundColorResource(R.color.group_notification_badge_background);

        if (savedInstanceState != null) {
            bottomBar.setCurrentItem(savedInstanceState.getInt("tab_position"));
        }
    }

    /**
     * Hides the bar when a contextual action bar is created and shows it again when that bar is
     * destroyed.
     */
    public BaseContextBar.OnActionModeListener setupActionModeListener() {
        return new BaseContextBar.OnActionModeListener() {
            @Override
            public void onDestroyActionMode() {
                showTabs();
            }

            @Override
            public void onCreateActionMode() {
                hideTabs();
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the flag first, then the controller state, then calls super. The controller must
        // already exist at this point.
        outState.putBoolean("tabsState", tabsShown);
        fragmentController.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the flag is restored here; this method does not move the bar.
        tabsShown = savedInstanceState.getBoolean("tabsState");
    }

    @Override
    public void showTabs() {
        // Slides the bar back to translationY 0 over 300 ms. tabsShown becomes true only when the
        // animation finishes; a cancelled animation leaves the flag unchanged.
        ViewCompat.animate(bottomBar).translationY(0).setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                BottomTabActivity.this.tabsShown = true;
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    @Override
    public void hideTabs() {
        // Slides the bar down by the bottom_navigation_bar_offset dimension, then sets tabsShown
        // to false when the animation finishes.
        ViewCompat.animate(bottomBar)
                .translationY(getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_offset))
                .setInterpolator(new LinearOutSlowInInterpolator()).setDuration(300)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        BottomTabActivity.this.tabsShown = false;
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
    }

    /**
     * Uses the controller's current position as an index into activeTabs. ArrayList.get throws if
     * that position is outside the list.
     */
    public Tab getActiveTab() {
        return activeTabs.get(fragmentController.getCurrentPosition());
    }

    /**
     * Linear search by id, which returns null when the tab is not active; the return type is boxed
     * so null can be returned. Because matching is by id and not by identity, FAMILY and
     * FAMILY_VIDEO match each other: both use adrive_gallery_navigation_tab_family as their id.
     */
    public Integer getTabCurrentIndex(Tab tab) {
        Integer originalIndex = null;
        for (int i = 0; i < activeTabs.size(); i++) {
            if (activeTabs.get(i).getId() == tab.getId()) {
                originalIndex = i;
                break;
            }
        }
        return originalIndex;
    }

    /**
     * Sets the badge count on the tab's bar item. Nothing happens if the tab is not currently
     * active.
     */
    public void setTabNotification(Tab tab, int count) {
        Integer originalIndex = getTabCurrentIndex(tab);
        if (originalIndex != null) {
            bottomBar.setNotification(count, originalIndex);
        }
    }

    /**
     * Positions outside the list do nothing. For example, with 4 active tabs, positions -1 and 4
     * both leave the orientation unchanged.
     */
    public final void setTabScreenOrientation(int currentPosition) {
        if (currentPosition >= 0 && activeTabs.size() > currentPosition) {
            Tab currentTab = activeTabs.get(currentPosition);
            setRequestedOrientation(getTabScreenOrientation(currentTab));
        }
    }

    /**
     * Non-React tabs let the system choose the orientation. React tabs are locked to the sensor
     * variant of the current orientation: a device in landscape gets SENSOR_LANDSCAPE, so it can
     * flip between the two landscape sides but cannot turn to portrait.
     */
    private int getTabScreenOrientation(Tab currentTab) {
        if (!currentTab.isReactTab()) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * Returns null when cloud sync is not available.
     */
    @Override
    public SyncHandler createSyncHandler() {
        if (featureChecker.hasCloudSync() == false) {
            return null;
        }

        CDSSyncHandler handler = new CDSSyncHandler(this, syncManager, authenticationManager, PhotosApplication
                .getAppComponent().getCdsManager(), photosDemoManager);
        // The cold-boot UI handler is attached after construction because it needs the finished
        // handler itself.
        handler.setColdBootUIHandler(new DefaultColdBootUIHandler(this, handler));
        return handler;
    }

    /**
     * Returns false, and changes nothing, when the state did not change. Otherwise it returns true
     * and rebuilds the bar, even when neither branch below runs, for example when a tab that is
     * already present moves between two non-hidden states.
     */
    public boolean toggleTabs(AccountFeatures features, AccountFeatureState prevState, AccountFeatureState newState,
                                 Tab actionTab, int invisibleTabIndex) {

        if (prevState == newState) {
            return false;
        }

        int index = activeTabs.indexOf(actionTab);
        int currentItem = fragmentController.getCurrentPosition();

        // Inserts the tab only when it is absent. invisibleTabIndex must be between 0 and the list
        // size, or add throws. The list grows before the controller call, so the controller
        // already sees the new count. The offset is 1 when the current position is at or after the
        // insertion point. For example, with [YOURS, ALBUMS, MORE] and current position 1,
        // inserting at 1 passes 1; with current position 0 it passes 0.
        if (newState != AccountFeatureState.HIDDEN && index == -1) {
            activeTabs.add(invisibleTabIndex, actionTab);
            fragmentController.insertFragment(invisibleTabIndex, currentItem >= invisibleTabIndex ? 1 : 0);
        } else if (newState == AccountFeatureState.HIDDEN && index > -1) {
            fragmentController.removeFragment(index, currentItem >= index ? -1 : 0);
            activeTabs.remove(actionTab);
        }

        // Rebuilds the bar from the new list, then selects whatever position the controller now
        // reports.
        setupBottomNavigation(null);
        bottomBar.setCurrentItem(fragmentController.getCurrentPosition());
        return true;
    }

    /**
     * Each constant holds an id, a title, an action label, an icon and a fragment factory. The
     * five-argument constructor sets both flags to false. YOURS, FAMILY, ALBUMS and MEMORIES start
     * with the cold-boot flag set, and MEMORIES is the only React tab.
     */
    public enum Tab {
        YOURS(R.string.adrive_gallery_photos, R.string.adrive_gallery_photos, R.string.adrive_gallery_photos,
                R.drawable.ic_nav_photos, new PhotosFragmentFactory(), true, false),
        FAMILY(R.string.adrive_gallery_navigation_tab_family, R.string.adrive_gallery_family_photos,
                R.string.adrive_gallery_navigation_tab_family, R.drawable.ic_nav_family, new FamilyFragmentFactory(), true, false),
        GROUPS(R.string.adrive_gallery_navigation_tab_sharing, R.string.adrive_gallery_navigation_tab_sharing,
                R.string.adrive_gallery_navigation_tab_sharing, R.drawable.ic_nav_groups, new GroupsFragmentFactory()),
        ALBUMS(R.string.adrive_gallery_navigation_tab_albums, R.string.adrive_gallery_navigation_tab_albums,
                R.string.adrive_gallery_navigation_tab_albums, R.drawable.ic_nav_albums, new AlbumsFragmentFactory(), true, false),
        MEMORIES(R.string.adrive_gallery_navigation_tab_memories, R.string.adrive_gallery_navigation_tab_memories,
                R.string.adrive_gallery_navigation_tab_memories, R.drawable.ic_nav_memories, new MemoriesFragmentFactory(), true, true),
        MORE(R.string.adrive_gallery_navigation_tab_more, R.string.adrive_gallery_navigation_tab_more,
                R.string.adrive_gallery_navigation_tab_more, R.drawable.ic_nav_more, new MoreFragmentFactory()),
        YOURS_VIDEO(R.string.adrive_gallery_common_breadcrumb_videos, R.string.adrive_gallery_common_breadcrumb_videos,
                R.string.adrive_gallery_common_breadcrumb_videos, R.drawable.ic_nav_photos,
                new VideoFragmentFactory(MediaItemGalleryPresenter.ContentType.YOURS)),
        FAMILY_VIDEO(R.string.adrive_gallery_navigation_tab_family, R.string.adrive_gallery_family_photos,
                R.string.adrive_gallery_navigation_tab_family, R.drawable.ic_nav_family,
                new VideoFragmentFactory(MediaItemGalleryPresenter.ContentType.FAMILY));

        public final int id;
        public final int titleRes;
        public final int actionRes;
        public final int iconRes;

        public final Factory<? extends Fragment> fragmentFactory;
        public final Factory<? extends Fragment> coldBootFragmentFactory;
        /**
         * This is a mutable field on an enum constant, so its value is shared by every activity in
         * the process. In this code it is only ever cleared after construction, never set back to
         * true.
         */
        public boolean showColdBootFragment;
        public final boolean reactTab;

        Tab(int id, int titleRes, int actionRes, int iconRes, Factory<? extends Fragment> fragmentFactory) {
            this(id, titleRes, actionRes, iconRes, fragmentFactory, false, false);
        }

        Tab(int id, int titleRes, int actionRes, int iconRes, Factory<? extends Fragment> fragmentFactory,
            boolean showColdBootFragment, boolean reactTab) {
            this.id = id;
            this.titleRes = titleRes;
            this.actionRes = actionRes;
            this.iconRes = iconRes;
            this.fragmentFactory = fragmentFactory;
            this.showColdBootFragment = showColdBootFragment;
            // Each constant gets its own cold-boot factory, built from the constant itself.
            this.coldBootFragmentFactory = new ColdBootFragmentFactory(this);
            this.reactTab = reactTab;
        }

        public int getId() {
            return id;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public boolean isReactTab() {
            return reactTab;
        }

        /**
         * When the normal view applies, the cold-boot flag is cleared for good. The placeholder is
         * returned only while the flag is still set.
         */
        public static Fragment newTabInstance(Tab tab) {
            if (shouldShowNormalView()) {
                tab.showColdBootFragment = false;
            }

            if (tab.showColdBootFragment) {
                return tab.coldBootFragmentFactory.newInstance();
            } else {
                return tab.fragmentFactory.newInstance();
            }
        }

        /**
         * True when any one of these holds: there is no active account, the app is in demo mode,
         * or cold boot has completed.
         */
        public static boolean shouldShowNormalView() {
            return !PhotosApplication.getAppComponent().getAuthManager().hasActiveAccount() ||
                    PhotosApplication.getAppComponent().getDemoManager().isInDemoMode() ||
                    PhotosApplication.getAppComponent().getSyncManager().isColdBootCompleted();
        }
    }

    @Override
    public void onReplace(Tab tabToReplace) {
        if (tabToReplace.showColdBootFragment) {
            tabToReplace.showColdBootFragment = false;
            int index = activeTabs.indexOf(tabToReplace);
            if(index >= 0) {
                fragmentController.replaceFragment(index);
            }
        }
    }
}
