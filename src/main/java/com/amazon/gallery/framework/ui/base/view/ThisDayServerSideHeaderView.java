package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ListCollectionsPresenter;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This day server side header. Contains a horizontal recyclerview with one banner item per year.
 */
public class ThisDayServerSideHeaderView implements BaseView<ListCollectionsResponse> {

    /**
     * Carries the application context used to read string and display resources.
     */
    public final Context context;
    public final ListCollectionsPresenter presenter;
    public final ThisDayServerSideBannerPhotoAdapter adapter;
    public final String lastYearOverlay;
    /**
     * Index of the banner to scroll to after a load, set from the year match in
     * convertGalleryCollectionItemsToBannerItems. It is reset to 0 on each conversion, so it is 0
     * when no banner matches.
     */
    public int startPosition = 0;
    public RecyclerView recyclerView;
    public int currentYear;

    /**
     * Filled by member injection after construction, so the load callbacks throw
     * NullPointerException if they run before injection.
     */
    public ThisDayMetricsHelper metricsHelper;

    public ThisDayServerSideHeaderView(Context context, ListCollectionsPresenter presenter, ThisDayServerSideBannerPhotoAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
        final Resources resources = context.getResources();
        lastYearOverlay = resources.getString(R.string.adrive_gallery_this_day_banner_item_overlay_last_year);
    }

    /**
     * The recycler view must exist before the presenter attaches, because a load result can arrive
     * and call recyclerView.setVisibility.
     */
    public void attach(ViewGroup view) {
        setupRecyclerView(view);
        presenter.attach(this);
    }

    public void setupRecyclerView(ViewGroup view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView = view.findViewById(R.id.this_day_header_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void detach() {
        presenter.detach();
    }

    @Override
    public void onLoadStarted() {
        metricsHelper.onThisDayBannerLoadStarted();
    }

    /**
     * Load content to populate the recycler view with date based data.
     * @param currentYear Year we want to load
     */
    public void loadContent(final int currentYear) {
        // Stored before the request so that onDataLoaded and the conversion compare against this
        // year.
        this.currentYear = currentYear;
        Pair<String, String> dayAndMonthFormats = ThisDayUtils.getDayAndMonthToUse(context);
        presenter.loadThisDayCollections(dayAndMonthFormats.first, dayAndMonthFormats.second);
    }

    /**
     * Load content to populate the recycler view with date based data.
     * @param currentYear Year we want to load
     * @param month Month we want to load
     * @param day Day we want to load
     */
    public void loadContent(final int currentYear, final int month, final int day) {
        // Day is passed before month, matching the order of the other overload. For example, March
        // 7 becomes ("7", "3").
        this.currentYear = currentYear;
        presenter.loadThisDayCollections(String.valueOf(day), String.valueOf(month));
    }

    @Override
    public void onDataLoaded(ListCollectionsResponse loadedData) {
        // Lifts any earlier cap so that every year's banner is shown.
        adapter.setMaxNumItemsToShow(Integer.MAX_VALUE);
        // Conversion runs first because it sets startPosition, which centerHighlightedYear reads
        // two lines later.
        adapter.setData(convertGalleryCollectionItemsToBannerItems(loadedData.getCollections()));
        final int currentYear = this.currentYear;
        adapter.updateCurrentYear(currentYear);
        centerHighlightedYear(startPosition);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty(ListCollectionsResponse data) {
    }

    @Override
    public void onLoadError(Throwable exception) {
        metricsHelper.onThisDayBannerLoadFailed(exception.getClass().getSimpleName());
    }

    /**
     * Converts a datasource of collections, in reverse order, to a datasource of ThisDayServerSideBannerItems.
     * In addition, it determines which card (and thus which year) needs to be scrolled to (centered on screen)
     */
    public List<ThisDayServerSideBannerItem> convertGalleryCollectionItemsToBannerItems(List<GalleryCollectionItem> galleryCollectionItems) {
        List<ThisDayServerSideBannerItem> items = new ArrayList<>();
        int itemPosition = 0;
        startPosition = 0;
        // Walks the list from the end, so the item at index 0 becomes the last banner. For
        // example, three collections at indices 0, 1, 2 become banners in the order 2, 1, 0.
        for (int i = galleryCollectionItems.size() - 1; i >= 0; i--) {
            final GalleryCollectionItem currentItem = galleryCollectionItems.get(i);
            // If several collections share the current year, the last match in this walk wins.
            if (currentItem.getYear() == currentYear) {
                startPosition = itemPosition;
            }
            items.add(new ThisDayServerSideBannerItem(currentItem.getYear(), currentItem, lastYearOverlay, ThisDayServerSideBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS));
            itemPosition++;
        }
        return items;
    }

    /**
     * Called when the highlighted item in the recycler view needs to be scrolled into place and also needs to
     * have the correct display.
     *
     * @param itemYear The year that should be highlighted
     * @param position The index of the item to scroll to
     */
    public void onYearChanged(int itemYear, int position) {
        adapter.updateCurrentYear(itemYear);
        centerHighlightedYear(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Utilize the recyclerView's layout manager to scroll an item to a fixed fraction of the screen width
     * (29% in portrait, 35% otherwise), relative to the left side.
     * @param position The item to scroll to
     */
    public final void centerHighlightedYear(final int position) {
        final Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float offsetX;
        int orientation = resources.getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            offsetX = displayMetrics.widthPixels * 0.29f;
        } else {
            offsetX = displayMetrics.widthPixels * 0.35f;
        }
        // Assumes setupRecyclerView has already installed a LinearLayoutManager; otherwise this
        // cast or the call fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, (int)offsetX);
    }
}
