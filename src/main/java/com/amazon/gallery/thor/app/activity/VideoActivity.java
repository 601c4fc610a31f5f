/*
 * Runs the video screen as a bottom-tab activity. The "yours" video tab is always shown. The
 * family video tab is shown only when the family archive account feature is not hidden and the
 * launching intent does not exclude cloud-only content. onCreate loads that feature state before
 * building the tab list, and later preference changes add or remove the family tab in place. A
 * selection made on the screen outlives activity recreation through VideoRetainedState, and a
 * completed cold boot turns on sync-state badging.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionData;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.util.NonParcelableState;

import java.util.ArrayList;

public class VideoActivity extends BottomTabActivity implements ContextBarUpdater, SharedPreferences.OnSharedPreferenceChangeListener, ContextualSlideshowHandler {

    /**
     * This field and the three below it are set by VideoActivity_MembersInjector during injection.
     * The code here treats them as non-null from onCreate onward.
     */
    public MediaItemTimelineContextBar mediaItemContextBar;

    public MediaItemBadgeChecker mediaItemBadgeChecker;

    public TimelineSelectionTracker<MediaItem> selectionTracker;

    public GlobalBusHelper globalBusHelper;

    /**
     * Built in onCreate rather than injected. It is resumed and paused with the activity and
     * disposed in onDestroy.
     */
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);

        // Must come before setupActiveTabs, which reads the familyFeatureState loaded here; in the
        // other order the family tab would be decided on a stale or unset state.
        setupAccountPreference();
        setupActiveTabs();
        setupFragments(savedInstanceState);
        setupBottomNavigation(savedInstanceState);
        setupContextBars();

        // The bus subscription is wrapped so onResume and onPause can gate delivery to
        // onColdBootStatus, and onDestroy can end it.
        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver
        , () -> globalBusHelper.subscribe(ColdBootStatusEvent.class, this::onColdBootStatus));
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaItemContextBar.onResume();
        coldBootStatusEventObserver.resume();
        // Published on every resume, so listeners learn which video tab is in front after
        // returning to the screen.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(getCurrentTabViewContext()));
    }

    @Override
    public void onPause() {
        // Delivery is paused before super.onPause, mirroring the resume order in reverse.
        coldBootStatusEventObserver.pause();
        mediaItemContextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        coldBootStatusEventObserver.dispose();
    }

    @Override
    public void injectThis(final GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public String getAccessibilityDescription() {
        return VideoActivity.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    public void setupContextBars() {
        mediaItemContextBar.setActionModeListener(setupActionModeListener());
    }

    @Override
    public void startActionMode() {
        mediaItemContextBar.show();
    }

    public ViewContext getCurrentTabViewContext() {
        // Any tab other than the two video tabs maps to DEFAULT.
        switch (getActiveTab()) {
            case YOURS_VIDEO:
                return ViewContext.YOUR_VIDEO;
            case FAMILY_VIDEO:
                return ViewContext.FAMILY_VIDEO;
            default:
                return ViewContext.DEFAULT;
        }
    }

    @Override
    public void onNavigateWithIntent(Intent intent) {
        super.onNavigateWithIntent(intent);
        final MediaItemGalleryPresenter.ContentType contentType;
        // Tells the target which collection the user came from; for any other active tab the
        // intent is left without a "contentType" extra.
        switch (getActiveTab()) {
            case YOURS_VIDEO:
                contentType = MediaItemGalleryPresenter.ContentType.YOURS;
                break;
            case FAMILY_VIDEO:
                contentType = MediaItemGalleryPresenter.ContentType.FAMILY;
                break;
            default:
                return;
        }
        intent.putExtra("contentType", contentType);
    }

    @Override
    public void onTabSelected(int tabPosition, boolean reselected) {
        // The tab position is used directly as the fragment index. Reselecting a tab just shows
        // the same fragment again.
        fragmentController.showFragment(tabPosition);
    }

    @Override
    public void setupFragments(final Bundle bundle) {
        super.setupFragments(bundle);
        // Only a fresh start shows fragment 0; on recreation the controller's state saved in
        // onSaveInstanceState decides the fragment.
        if (bundle == null) {
            fragmentController.showFragment(0);
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.adrive_gallery_common_breadcrumb_videos);
        // The up arrow is turned into a back press in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setupActiveTabs() {
        // Tabs are added in Tab enum order, and tabs other than the two video tabs are skipped.
        // For example, with the family feature hidden, activeTabs ends up as just [YOURS_VIDEO].
        for (Tab tab : Tab.values()) {
            switch (tab) {
                case YOURS_VIDEO:
                    activeTabs.add(tab);
                    break;
                case FAMILY_VIDEO:
                    if (familyFeatureState != AccountFeatureState.HIDDEN && !excludeCloudOnlyContent()) {
                        activeTabs.add(tab);
                    }
                    break;
            }
        }
    }

    public final boolean excludeCloudOnlyContent() {
        return IntentUtil.excludeCloudOnlyContent(getIntent());
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Every other preference key is ignored.
        if(AccountFeatures.FAMILY_ARCHIVE.name().equals(key)) {
            // A missing value falls back to HIDDEN. A stored string that is not an
            // AccountFeatureState name makes valueOf throw.
            final AccountFeatureState newState = AccountFeatureState.valueOf(sharedPreferences.getString(key, AccountFeatureState.HIDDEN.name()));
            // The family tab goes right after the yours tab: with YOURS_VIDEO at index 0 the
            // position is 1. If YOURS_VIDEO were absent, indexOf returns -1 and the position
            // becomes 0.
            final boolean toggledTabs = toggleTabs(AccountFeatures.valueOf(key), familyFeatureState, newState, Tab.FAMILY_VIDEO, activeTabs.indexOf(Tab.YOURS_VIDEO) + 1);
            if(toggledTabs) {
                invalidateOptionsMenu();
            }
            // Stored only after toggleTabs, so that call compares the old state with the new one.
            familyFeatureState = newState;
        }
    }

    public final void onColdBootStatus(ColdBootStatusEvent coldBootStatusEvent) {
        // Other statuses leave badging unchanged; nothing here ever turns it off.
        if (coldBootStatusEvent == ColdBootStatusEvent.READY_COMPLETED) {
            mediaItemBadgeChecker.setSyncStateBadgingEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current tab index is written under "tab_position" before the controller saves its
        // own state.
        outState.putInt("tab_position", fragmentController.getCurrentPosition());
        fragmentController.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        VideoRetainedState videoRetainedState = new VideoRetainedState();
        // The selection travels across recreation in this retained object, not in the Bundle.
        videoRetainedState.setSelectedItems(selectionTracker.getTimelineSelectionData());
        return videoRetainedState;
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        VideoRetainedState videoRetainedState = (VideoRetainedState) getSavedNonParcelableState();
        if (videoRetainedState != null) {
            // Tabs are hidden while a selection is restored, so the screen reopens in selection
            // mode with the same items.
            if (videoRetainedState.hasSelectedItems()) {
                hideTabs();
                selectionTracker.setTimelineSelectionState(videoRetainedState.getSelectedMediaItems());
            }
        }
        // Runs even when there was no retained state or no selection.
        mediaItemContextBar.restoreState();
    }

    public void setupAccountPreference() {
        // Uses the same HIDDEN fallback as onSharedPreferenceChanged, so both paths agree when the
        // key is absent.
        familyFeatureState = AccountFeatureState.valueOf(accountSharedPref.getString(AccountFeatures.FAMILY_ARCHIVE.name(), AccountFeatureState.HIDDEN.name()));
    }

    public static class VideoRetainedState extends GalleryRetainedState {
        public TimelineSelectionData<MediaItem> selectedItems;

        /**
         * Private, so only VideoActivity can create this state.
         */
        private VideoRetainedState() {
            // default constructor
        }

        public void setSelectedItems(TimelineSelectionData<MediaItem> selectedItems) {
            this.selectedItems = selectedItems;
        }

        public TimelineSelectionData<MediaItem> getSelectedMediaItems() {
            return selectedItems;
        }

        public boolean hasSelectedItems() {
            // A null selection and an empty selection map both count as no selection.
            return selectedItems != null && !selectedItems.selectionMap.isEmpty();
        }
    }

    @Override
    public void startContextualSlideshow() {
        // slideshow only starts from the video tabs
        if (new ArrayList<Tab>() {{
            add(Tab.YOURS_VIDEO);
            add(Tab.FAMILY_VIDEO);
        }}.contains(getActiveTab())) {
            final Fragment fragment = fragmentController.getCurrentFragment();
            if (fragment != null && fragment instanceof BasePhotoFragment) {
                ((BasePhotoFragment) fragment).startSlideshow(getCurrentTabViewContext());
            }
        }
    }

    @Override
    public boolean contextualSlideshowIsValid() {
        // Always true, because the real checks happen inside startContextualSlideshow.
        return true;
    }
}
