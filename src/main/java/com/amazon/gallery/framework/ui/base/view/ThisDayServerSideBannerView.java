/*
 * Supplies a list header that shows today's date, the span of years and up to five photo banners
 * built from server collections. The presenter delivers a ListCollectionsResponse, and
 * onDataLoaded records the year span from its first and last collections, converts them to banner
 * items, tells the listener and reports metrics. The enclosing adapter creates and binds the
 * header holder, and binding fills in the date and photo strip only once a year span is known.
 * init must run before data arrives, because every presenter callback shown uses
 * viewChangeListener. The once-only display metric flag survives recreation through
 * saveInstanceState and restoreInstanceState.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.utils.TimelineMonthResources;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ListCollectionsPresenter;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThisDayServerSideBannerView extends ThisDayServerSideHeaderView implements HeaderView {
    public static final String TAG = ThisDayServerSideBannerView.class.getSimpleName();
    /**
     * Both stay -1 until data arrives and go back to -1 on error or empty data; onBindHeaderHolder
     * skips binding while either is -1.
     */
    public int minYear = -1;
    public int maxYear = -1;
    public ThisDayMetricsHelper metricHelper;
    /**
     * Keeps the banner display metric to one report, including across instance state restores.
     */
    public boolean reportedThisDayBannerDisplayMetric;
    public BaseGalleryContentView.OnChildViewChangeListener viewChangeListener;

    public ThisDayServerSideBannerView(Context context, ListCollectionsPresenter presenter, ThisDayServerSideBannerPhotoAdapter adapter) {
        super(context, presenter, adapter);
    }

    public void init(BaseGalleryContentView.OnChildViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
        // The listener is stored first because onDataLoaded, onLoadError and onDataEmpty all call
        // it.
        presenter.attach(this);
    }

    @Override
    public void detach() {
        super.detach();
        this.viewChangeListener = null;
    }

    @Override
    public void onDataLoaded(ListCollectionsResponse response) {
        if (response.getCollections().isEmpty()) {
            GLogger.e(TAG, "Empty collections in ListCollectionsResponse!");
            return;
        }

        int max = response.getCollections().size();
        // The first collection's year becomes minYear and the last one's becomes maxYear, so the
        // list is expected in ascending year order; years 2018, 2020 and 2023 give the span
        // 2018–2023.
        maxYear = response.getCollections().get(max - 1).getYear();
        minYear = response.getCollections().get(0).getYear();

        // Five matches the cap used in convertGalleryCollectionItemsToBannerItems.
        adapter.setMaxNumItemsToShow(5);
        adapter.setData(convertGalleryCollectionItemsToBannerItems(response.getCollections()));
        viewChangeListener.onDataLoaded();

        if (!reportedThisDayBannerDisplayMetric) {
            // metricHelper is set by field injection after construction and must be in place
            // before the first load.
            metricHelper.onShowThisDayBanner(adapter.getItemCount(), true);
            reportedThisDayBannerDisplayMetric = true;
        }

        // Orientation is reported on every load, unlike the display metric above.
        metricHelper.onThisDayBannerOrientation(adapter.getItemCount(), context.getResources().getConfiguration().orientation);
    }

    @Override
    public void onLoadError(Throwable t) {
        super.onLoadError(t);
        maxYear = -1;
        minYear = -1;
        viewChangeListener.onLoadError();
    }

    @Override
    public void onDataEmpty(ListCollectionsResponse response) {
        maxYear = -1;
        minYear = -1;
        viewChangeListener.onDataEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_this_day_banner_view, parent, false);
        return new ThisDayHolder(view);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // A header bound before any data arrives keeps whatever its layout shows by default.
        if (minYear > -1 && maxYear > -1) {
            ThisDayHolder viewHolder = (ThisDayHolder) holder;
            bindDate(viewHolder);
            bindPhotos(viewHolder.imageViewContainer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        return null;
    }

    public final void bindDate(ThisDayHolder viewHolder) {
        final Context ctx = viewHolder.itemView.getContext();
        Pair<String, String> dayAndMonth = ThisDayUtils.getDayAndMonthToUse(ctx);
        viewHolder.dateDay.setText(dayAndMonth.first);
        // The month arrives as a 1-based string, so "3" maps to index 2; a value outside 1–12 or a
        // non-numeric value throws.
        int monthString = TimelineMonthResources.MONTHS_ABBR[Integer.parseInt(dayAndMonth.second) - 1];
        viewHolder.dateMonth.setText(ctx.getResources().getString(monthString).toUpperCase());
        // A single year shows only that year; otherwise minYear and maxYear fill the date range
        // format string.
        if (minYear == maxYear) {
            viewHolder.dateRange.setText(Integer.toString(minYear));
        } else {
            viewHolder.dateRange.setText(String.format(Locale.getDefault(),
                    ctx.getString(R.string.adrive_gallery_this_day_banner_date_range),
                    Integer.toString(minYear), Integer.toString(maxYear)));
        }
    }

    public final void bindPhotos(ViewGroup bannerThisDayContainer) {
        setupRecyclerView(bannerThisDayContainer);
    }

    @Override
    public List<ThisDayServerSideBannerItem> convertGalleryCollectionItemsToBannerItems(List<GalleryCollectionItem> items) {
        List<ThisDayServerSideBannerItem> thisDayBannerItems = new ArrayList<>();
        // With one year, there is one banner item per photo, up to five, each using that photo as
        // its cover.
        if (items.size() == 1) {
            // A single year: show one banner item per photo, each using that photo as cover
            int totalCount = items.get(0).getTotalCount();
            ThisDayServerSideBannerItem.BannerType type = totalCount == 1
                    ? ThisDayServerSideBannerItem.BannerType.SINGLE_PHOTO
                    : ThisDayServerSideBannerItem.BannerType.MULTIPLE_PHOTOS_SINGLE_YEAR;
            // A totalCount of 8 yields 5 items and a totalCount of 1 yields one SINGLE_PHOTO item;
            // getNodes must hold at least that many nodes.
            for (int i = 0, max = Math.min(5, totalCount); i < max; i++) {
                // A fresh clone on each pass carries the cover id for that photo.
                GalleryCollectionItem item = items.get(0).clone();
                item.setCoverPhotoNodeId(item.getNodes().get(i).getId());
                ThisDayServerSideBannerItem bannerItem = new ThisDayServerSideBannerItem(
                        item.getYear(),
                        item,
                        lastYearOverlay,
                        type);
                thisDayBannerItems.add(bannerItem);
            }

            return thisDayBannerItems;
        } else {
            // Several years: newest year first
            int i = items.size() - 1;
            int count = 0;
            while (i >= 0 && count < 5) {
                GalleryCollectionItem item = items.get(i);

                ThisDayServerSideBannerItem bannerItem = new ThisDayServerSideBannerItem(
                        item.getYear(),
                        item,
                        lastYearOverlay,
                        ThisDayServerSideBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS);
                thisDayBannerItems.add(bannerItem);
                count++;
                i--;
            }

            return thisDayBannerItems;
        }
    }

    public void saveInstanceState(Bundle outState) {
        // The key must match the one read in restoreInstanceState.
        outState.putBoolean("this_day_banner_display_metric_reported", reportedThisDayBannerDisplayMetric);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle.getBoolean returns false when the key is absent, so the metric can be
            // reported again in that case.
            reportedThisDayBannerDisplayMetric = savedInstanceState.getBoolean("this_day_banner_display_metric_reported");
        } else {
            reportedThisDayBannerDisplayMetric = false;
        }
    }

    /**
     * Caches the date text views and photo container of the inflated banner layout so binding does
     * not look them up again.
     */
    public static class ThisDayHolder extends RecyclerView.ViewHolder {
        public final TextView dateDay;
        public final TextView dateMonth;
        public final TextView dateRange;
        public final LinearLayout imageViewContainer;

        public ThisDayHolder(View view) {
            super(view);
            dateDay = (TextView) view.findViewById(R.id.this_day_date_day);
            dateMonth = (TextView) view.findViewById(R.id.this_day_date_month);
            dateRange = (TextView) view.findViewById(R.id.this_day_date_range);
            imageViewContainer = (LinearLayout) view.findViewById(R.id.this_day_banner_photos);
        }
    }
}
