/*
 * Full-screen picker for media items that returns the chosen items to the caller as a result. The
 * launch intent's extras decide the selection limits, the single-selection mode, the filters and
 * which tabs addFragments creates. While the screen is in front, two global-bus observers turn the
 * tracker's "max limit exceeded" events into dialogs. They are resumed and paused with the
 * activity and disposed in onDestroy. The page-change listener records currentPage, and the
 * scroller provider reads it so the timeline scroller works only on page 1.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.widget.GalleryTabLayout;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.SimpleChooserFragment;
import com.amazon.gallery.framework.ui.selection.ItemSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.amazon.gallery.thor.widget.TimelineScrollerProvider;
import com.amazon.mixtape.utils.Lazy;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The context bar and selection tracker are assigned from outside through
 * SimpleChooserActivity_MembersInjector.
 */
public class SimpleChooserActivity extends MediaItemStateRetainingActivity implements ContextBarUpdater {
    public SimpleChooserTimelineContextBar contextBar;
    public TimelineSelectionTracker<MediaItem> selectionTracker;
    /**
     * Both observers are created in onCreate and must exist before onResume, onPause and onDestroy
     * use them.
     */
    public PausableDisposableObserver<ItemSelectionMaxLimitExceedEvent> itemSelectionMaxLimitExceedObserver;
    public PausableDisposableObserver<TimelineSelectionMaxLimitExceedEvent> timelineSelectionMaxLimitExceedObserver;
    public int currentPage = 0;

    /**
     * Builds the launch intent for this picker. Only "includeLocal" and "intentIncludeFamily" are
     * set here, so the other extras read in addFragments keep their defaults unless the caller
     * adds them.
     */
    public static Intent getSimpleChooserIntent(Context context, boolean includeLocal, boolean includeFamily) {
        Intent intent = new Intent(context, SimpleChooserActivity.class);
        intent.putExtra("includeLocal", includeLocal);
        intent.putExtra("intentIncludeFamily", includeFamily);
        return intent;
    }

    /**
     * The context bar is shown as soon as the screen is created, not only when a selection starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextBar.show();
        // newIfDisposed takes the current observer and a factory. The subscriptions are delivered
        // on the Android main thread, so the dialog handlers can touch views.
        itemSelectionMaxLimitExceedObserver =
                PausableDisposableObserver.newIfDisposed(
                        itemSelectionMaxLimitExceedObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(ItemSelectionMaxLimitExceedEvent.class, this::onItemSelectionMaxLimitExceedEvent,
                                        AndroidSchedulers.mainThread()));
        timelineSelectionMaxLimitExceedObserver =
                PausableDisposableObserver.newIfDisposed(
                        timelineSelectionMaxLimitExceedObserver,
                        () -> GlobalBusHelper.getInstance().subscribe(TimelineSelectionMaxLimitExceedEvent.class, this::onTimelineSelectionMaxLimitExceededEvent,
                                AndroidSchedulers.mainThread()));
    }

    /**
     * Returns null, so this screen has no sync handler of its own.
     */
    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    /**
     * Observers resume only after super.onResume and the context bar. The screen then publishes
     * its view context so that bus listeners know the picker is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        contextBar.onResume();
        itemSelectionMaxLimitExceedObserver.resume();
        timelineSelectionMaxLimitExceedObserver.resume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.SIMPLE_CHOOSER));
    }

    @Override
    public MediaItemContextBar getMediaItemContextBar() {
        return contextBar;
    }

    /**
     * Both getters return the same TimelineSelectionTracker object, once under its general type
     * and once under its timeline type.
     */
    @Override
    public SelectionTracker<MediaItem> getSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    /**
     * The observers are paused first, so no limit dialog is raised while the activity is pausing.
     */
    @Override
    public void onPause() {
        itemSelectionMaxLimitExceedObserver.pause();
        timelineSelectionMaxLimitExceedObserver.pause();
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        itemSelectionMaxLimitExceedObserver.dispose();
        timelineSelectionMaxLimitExceedObserver.dispose();
        super.onDestroy();
    }

    /**
     * Reads every option from the launch intent with a default. Local items and videos are
     * included by default, there is no single selection, and both limits are 0. With
     * onlyShowVisibleNodesTab set, only the custom tab is added, and only if visibleNodes is
     * non-empty, so no tab at all may be added. Otherwise a non-empty visibleNodes gives a titled
     * custom tab with index 0, and the Yours tab gets index 1. Without visibleNodes, the Yours tab
     * gets index 0.
     */
    @Override
    public void addFragments(SupportTabPagerAdapter adapter) {
        Intent intent = getIntent();
        boolean includeLocal = intent.getBooleanExtra("includeLocal", true);
        boolean includeVideos = intent.getBooleanExtra("includeVideos", true);
        boolean onlyShowVisibleNodesTab = intent.getBooleanExtra("onlyShowVisibleNodesTab", false);
        boolean enableSingleSelection = intent.getBooleanExtra("enableSingleSelection", false);
        int maxItemsLimit = intent.getIntExtra("maxItemsLimit", 0);
        int minItemsLimit = intent.getIntExtra("minItemsLimit", 0);
        String[] mimeTypeFilter = intent.getStringArrayExtra("android.intent.extra.MIME_TYPES");
        Parcelable[] selectedNodes = intent.getParcelableArrayExtra("selectedNodes");
        Parcelable[] visibleNodes = intent.getParcelableArrayExtra("visibleNodes");
        String sortOrder = intent.getStringExtra("sortOrder");

        // The limits are set on the tracker before any fragment exists, so every tab shares the
        // same limits.
        selectionTracker.setMaxItemsLimit(maxItemsLimit);
        selectionTracker.setMinItemsLimit(minItemsLimit);
        // Single selection is only turned on here, never turned off.
        if (enableSingleSelection) {
            selectionTracker.setSingleSelectionEnabled(true);
        }

        int customCount = 0;

        // With this flag the custom tab is added with a null title.
        if (onlyShowVisibleNodesTab) {

            if (visibleNodes != null && visibleNodes.length > 0) {
                adapter.addFragment(SimpleChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.OTHER, includeLocal, includeVideos, mimeTypeFilter, selectedNodes, visibleNodes, sortOrder), null, customCount++);
            }

        } else {

            if (visibleNodes != null && visibleNodes.length > 0) {
                adapter.addFragment(SimpleChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.OTHER, includeLocal, includeVideos, mimeTypeFilter, selectedNodes, visibleNodes, sortOrder), getString(R.string.adrive_gallery_custom_tab_story), customCount++);
            }

            // The Yours tab never receives visibleNodes; it passes null in their place.
            adapter.addFragment(SimpleChooserFragment.newInstance(MediaItemGalleryPresenter.ContentType.YOURS, includeLocal, includeVideos, mimeTypeFilter, selectedNodes, null, sortOrder), getString(GalleryTab.YOURS.titleRes), customCount);
        }
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.adrive_gallery_select_photos));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // The back arrow closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void setupPagerAndTabs(Bundle savedInstanceState) {
        super.setupPagerAndTabs(savedInstanceState);
        TabLayout tabs = findViewById(R.id.tabs);
        GalleryTabLayout.setGalleryTabCustomViews(tabs);
        // Whenever a page other than 1 is selected, the scroller view is hidden. This listener
        // never shows it again. currentPage also drives timelineEnabled in getScrollerProvider.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The timeline scroller is only used on the second page
                if (1 != currentPage) {
                    View scrollingTrackBar = findViewById(R.id.recycler_view_scroller);
                    scrollingTrackBar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Puts the chosen items under the "selectedNodes" extra, the same key addFragments reads to
     * preselect items, and returns them to the caller with RESULT_OK.
     */
    public void finishWithResult(Bundle[] nodeParcelableArray) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectedNodes", nodeParcelableArray);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_chooser_activity;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    /**
     * Starting action mode only shows the context bar, which onCreate has already shown.
     */
    @Override
    public void startActionMode() {
        contextBar.show();
    }


    /**
     * Each call returns a new Lazy. Its provider looks up the recycler view once, when the
     * provider is created, and uses that view's current height as the track bar height. The
     * scroller view group is looked up again on every call. The timeline counts as enabled only
     * while currentPage is 1, and the track bar has no top offset.
     */
    @Override
    public Lazy<TimelineScrollerProvider> getScrollerProvider() {
        return new Lazy<TimelineScrollerProvider>() {
            @Override
            public TimelineScrollerProvider instantiateItem() {
                return new TimelineScrollerProvider() {
                    public final View recyclerView;

                    {
                        recyclerView = findViewById(R.id.recycler_view);
                    }

                    @Override
                    public ViewGroup getScrollerViewGroup() {
                        return findViewById(R.id.recycler_view_scroller);
                    }

                    @Override
                    public int getTrackBarHeight() {
                        return recyclerView.getHeight();
                    }

                    @Override
                    public boolean timelineEnabled() {
                        return 1 == currentPage;
                    }

                    @Override
                    public int getTrackBarTopOffset() {
                        return 0;
                    }

                };
            }
        };
    }

    /**
     * Handler for the Thor {@link ItemSelectionMaxLimitExceedEvent}. Shows a
     * dialog with a message that max item has been selected
     *
     * @param itemSelectionMaxLimitExceedEvent {@link ItemSelectionMaxLimitExceedEvent}
     */
    public final void onItemSelectionMaxLimitExceedEvent(ItemSelectionMaxLimitExceedEvent itemSelectionMaxLimitExceedEvent) {
        showMaxItemsSelectionDialog(SimpleChooserActivity.this);
    }

    /**
     * Handler for the Thor {@link TimelineSelectionMaxLimitExceedEvent}. Shows a
     * dialog with a message that the timeline is disabled because of the max item limit
     *
     * @param timelineSelectionMaxLimitExceedEvent {@link TimelineSelectionMaxLimitExceedEvent}
     */
    public final void onTimelineSelectionMaxLimitExceededEvent(TimelineSelectionMaxLimitExceedEvent timelineSelectionMaxLimitExceedEvent) {
        // The tracker's current maximum limit is passed in, so the dialog text can state the
        // number. For example, a limit of 50 is formatted into the description string.
        showMaxTimelineDisabledDialog(SimpleChooserActivity.this, getSelectionTracker().getMaxItemsLimit());
    }

    /**
     * Show max items reached dialog
     */
    public final void showMaxItemsSelectionDialog(Activity activity) {
        // Only the description is a fixed string here; the timeline variant below formats the
        // limit into its text.
        showDialog(activity,
                R.string.adrive_gallery_stories_maximum_items_selected_title,
                activity.getResources().getString(R.string.adrive_gallery_stories_maximum_items_selected_description));
    }

    /**
     * Show max timeline disabled dialog
     */
    public final void showMaxTimelineDisabledDialog(Activity activity, int maxSelectedItemsLimit) {
        showDialog(activity,
                R.string.adrive_gallery_stories_maximum_items_selected_in_timeline_title,
                activity.getResources().getString(R.string.adrive_gallery_stories_maximum_items_selected_in_timeline_description, maxSelectedItemsLimit));
    }

    /**
     * Show the dialog with the message that max items are selected
     */
    public final void showDialog(Activity activity, int titleId, String message) {
        DialogInterface.OnClickListener clickListener = (dialog, which) -> dialog.dismiss();
        dialogManager.createCustomDialog(
                activity,
                activity.getResources().getString(titleId),
                message,
                activity.getResources().getString(R.string.adrive_gallery_common_dialog_positive),
                null,
                clickListener
        ).show();
    }

}
