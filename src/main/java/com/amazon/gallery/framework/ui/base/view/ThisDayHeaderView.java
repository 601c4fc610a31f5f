/*
 * Shows a horizontal strip with one banner per year of this-day content and keeps the chosen year
 * scrolled into view. attach sets up the RecyclerView and then registers with the presenter.
 * loadContent records the year to highlight and asks the presenter for every year. onDataLoaded
 * turns the returned year list into banner items, marks the current year and scrolls to it, and
 * onYearChanged repeats the highlight and scroll for a new selection. currentYear and
 * startPosition carry state from loadContent through the conversion to the scroll.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.model.ThisDayYearInfo;
import com.amazon.gallery.framework.ui.adapter.ThisDayBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.ThisDayContentPresenter;
import com.amazon.gallery.thor.thisday.ThisDayViewCollection;

import java.util.ArrayList;
import java.util.List;

public class ThisDayHeaderView implements BaseView<ThisDayViewCollection> {
    public final Context context;
    public final ThisDayContentPresenter presenter;
    public final ThisDayBannerPhotoAdapter adapter;
    public final String lastYearOverlay;
    /**
     * Year to highlight, set only by loadContent and read during conversion; onYearChanged passes
     * its year to the adapter without storing it here.
     */
    public int currentYear;
    /**
     * Index in the banner list of the item whose year equals currentYear, recomputed on every
     * conversion.
     */
    public int startPosition = 0;
    public RecyclerView recyclerView;

    public ThisDayHeaderView(Context context, ThisDayContentPresenter presenter, ThisDayBannerPhotoAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
        lastYearOverlay = context.getResources().getString(R.string.adrive_gallery_this_day_banner_item_overlay_last_year);
    }

    public void attach(ViewGroup parent) {
        // onDataLoaded uses recyclerView without a null check, so the view is set up before the
        // presenter is attached.
        setupRecyclerView(parent);
        presenter.attach(this);
    }

    public void setupRecyclerView(ViewGroup parent) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView = (RecyclerView) parent.findViewById(R.id.this_day_header_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void detach() {
        presenter.detach();
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, int initialYear) {
        currentYear = initialYear;
        presenter.loadThisDayAllYears(contentType);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onDataLoaded(ThisDayViewCollection viewCollection) {
        // Removes any cap on the item count so every year in the collection gets a banner.
        adapter.setMaxNumItemsToShow(Integer.MAX_VALUE);
        adapter.setData(convertThisDayViewCollectionToBannerItems(viewCollection));
        adapter.updateCurrentYear(currentYear);
        // Uses startPosition as set by the conversion just above; it is 0 if no year matched.
        centerHighlightedYear(startPosition);
        recyclerView.setVisibility(View.VISIBLE);
        // A full refresh after new data and a new current year, so the highlight is redrawn on
        // every item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(Throwable t) {

    }

    @Override
    public void onDataEmpty(ThisDayViewCollection viewCollection) {

    }

    public List<ThisDayBannerItem> convertThisDayViewCollectionToBannerItems(ThisDayViewCollection viewCollection) {
        List<ThisDayBannerItem> thisDayBannerItems = new ArrayList<>();
        int position = 0;
        // Reset on each pass, so a current year absent from the list falls back to the first item
        // instead of a stale index.
        startPosition = 0;
        for (ThisDayYearInfo yearInfo : viewCollection.yearInfoList) {
            // For years 2019, 2021, 2022 and currentYear 2021, startPosition becomes 1; if a year
            // appeared twice, the last match would win.
            if (yearInfo.getYear() == currentYear) {
                startPosition = position;
            }
            // The cover is the year's first media item, so each year needs at least one item or
            // get(0) throws.
            ThisDayBannerItem bannerItem = new ThisDayBannerItem(
                    yearInfo.getYear(),
                    yearInfo.getMediaItems().get(0),
                    lastYearOverlay,
                    ThisDayBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS,
                    yearInfo.getNumTotalMediaItems(),
                    viewCollection.getCollectionType());
            thisDayBannerItems.add(bannerItem);
            position++;
        }

        return thisDayBannerItems;
    }

    /**
     * position is the banner index of the new year; it is scrolled to directly, not looked up from
     * the year.
     */
    public void onYearChanged(int year, int position) {
        adapter.updateCurrentYear(year);
        centerHighlightedYear(position);
        adapter.notifyDataSetChanged();
    }

    // Scrolls so the highlighted year sits a fraction of the screen width from the start edge.
    public final void centerHighlightedYear(int position) {
        Resources resources = context.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        float widthFactor = 0.0f;
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            widthFactor = 0.29f;
        } else {
            widthFactor = 0.35f;
        }
        // For example, a 1080 px wide portrait screen gives 1080 × 0.29 = 313.2, truncated to 313
        // px, and a 1920 px landscape screen gives 672 px.
        int offset = (int) (width * widthFactor);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }
}
