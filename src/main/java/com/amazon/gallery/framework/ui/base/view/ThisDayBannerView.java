/*
 * Supplies the This Day banner that another list shows as a header row. init stores the parent's
 * change listener and attaches to the ThisDayContentPresenter, whose results set the year range
 * and give the photo adapter at most five banner items. onCreateHeaderHolder inflates the banner
 * layout, and onBindHeaderHolder fills in today's day, month and year range and sets up the photo
 * strip, but only once a valid range is known. The display metric is recorded at most once per
 * saved-state lifetime, through saveInstanceState and restoreInstanceState, while the orientation
 * metric is recorded on every load.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.model.ThisDayYearInfo;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.framework.ui.adapter.ThisDayBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ThisDayContentPresenter;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayViewCollection;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ThisDayBannerView extends ThisDayHeaderView implements HeaderView {
    public BaseGalleryContentView.OnChildViewChangeListener viewChangeListener;
    /**
     * A value of -1 means no year range is loaded; onBindHeaderHolder skips binding while either
     * value is negative.
     */
    public int minYear = -1;
    public int maxYear = -1;

    // Saved in instance state to prevent duplicate metrics being recorded
    public boolean reportedThisDayBannerDisplayMetric;

    /**
     * Set by field injection after the constructor returns (see
     * ThisDayBannerView_MembersInjector), so it is null during construction.
     */
    @Inject public ThisDayMetricsHelper metricHelper;

    @Inject
    public ThisDayBannerView(Context context, ThisDayContentPresenter presenter,
                             ThisDayBannerPhotoAdapter adapter) {
        super(context, presenter, adapter);
    }

    /**
     * This must be called before the presenter delivers results, because onDataLoaded and
     * onDataEmpty call viewChangeListener without a null check.
     */
    public void init(BaseGalleryContentView.OnChildViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
        presenter.attach(this);
    }

    @Override
    public void detach() {
        super.detach();
        viewChangeListener = null;
    }

    @Override
    public void onDataLoaded(ThisDayViewCollection data) {
        // minYear comes from the last entry and maxYear from the first, which assumes the list is
        // ordered by descending year. For example, [2021, 2019, 2015] gives a min of 2015 and a
        // max of 2021. An empty list would throw here.
        int size = data.yearInfoList.size();
        minYear = data.yearInfoList.get(size-1).getYear();
        maxYear = data.yearInfoList.get(0).getYear();

        // Five is the same cap that convertThisDayViewCollectionToBannerItems applies.
        adapter.setMaxNumItemsToShow(5);
        adapter.setData(convertThisDayViewCollectionToBannerItems(data));
        viewChangeListener.onDataLoaded();

        // ONLY record metric if not already done so
        if (!reportedThisDayBannerDisplayMetric) {
            metricHelper.onShowThisDayBanner(adapter.getItemCount(), false);
            reportedThisDayBannerDisplayMetric = true;
        }

        // Always record orientation
        metricHelper.onThisDayBannerOrientation(adapter.getItemCount(), context.getResources().getConfiguration().orientation);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Clearing the range makes later header binds skip their content; unlike onDataEmpty,
        // viewChangeListener is not called here.
        maxYear = -1;
        minYear = -1;
    }

    @Override
    public void onDataEmpty(ThisDayViewCollection data) {
        maxYear = -1;
        minYear = -1;
        viewChangeListener.onDataEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.adapter_this_day_banner_view, parent, false);
        return new ThisDayHolder(view);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // Both years are non-negative only after a successful load; otherwise the holder keeps its
        // inflated layout as is.
        if (minYear >= 0 && maxYear >= 0) {
            final ThisDayHolder h = ((ThisDayHolder)holder);
            bindDate(h);
            bindPhotos(h.imageViewContainer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        return null;
    }

    public final void bindDate(ThisDayHolder holder) {
        Context c = holder.itemView.getContext();
        SharedPreferences prefs = c.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        // US symbols give an English month abbreviation whatever the device locale is, and it is
        // upper-cased before display.
        final DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.US);

        String monthDisplayString, dayString;

        // Debug builds can replace today's date with a stored epoch-milliseconds value; in other
        // builds, or when the key is absent, the current date is used.
        if (BuildFlavors.isDebug() && prefs.contains("THIS_DAY_TIME_OVERRIDE")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(prefs.getLong("THIS_DAY_TIME_OVERRIDE", 0)));
            monthDisplayString = symbols.getShortMonths()[calendar.get(Calendar.MONTH)];
            dayString = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so it indexes getShortMonths directly: March is 2,
            // which gives "Mar", shown as "MAR".
            monthDisplayString = symbols.getShortMonths()[calendar.get(Calendar.MONTH)];
            dayString = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }

        holder.dateDay.setText(dayString);
        holder.dateMonth.setText(monthDisplayString.toUpperCase());

        // A single year shows alone; otherwise the localized range string receives the min year
        // and then the max year, for example 2015 and 2021.
        if (minYear == maxYear) {
            holder.dateRange.setText(Integer.toString(minYear));
        } else {
            // text format by locale thisDay_banner_date_range should be dynamic.
            holder.dateRange.setText(String.format(Locale.getDefault(),
                    c.getString(R.string.adrive_gallery_this_day_banner_date_range),
                    Integer.toString(minYear), Integer.toString(maxYear)));
        }
    }

    public final void bindPhotos(ViewGroup root) {
        setupRecyclerView(root);
    }

    @Override
    public List<ThisDayBannerItem> convertThisDayViewCollectionToBannerItems(ThisDayViewCollection collection) {
        final List<ThisDayBannerItem> items = new ArrayList<>();

        if (collection.yearInfoList.size() == 1) {
            ThisDayYearInfo yearInfo = collection.yearInfoList.get(0);
            // A year with zero media items gets MULTIPLE_PHOTOS_SINGLE_YEAR, and the loop below
            // then adds nothing.
            int numMediaItems = yearInfo.getMediaItems().size();
            ThisDayBannerItem.BannerType bannerType = numMediaItems == 1 ?
                    ThisDayBannerItem.BannerType.SINGLE_PHOTO :
                    ThisDayBannerItem.BannerType.MULTIPLE_PHOTOS_SINGLE_YEAR;

            int maxNumPhotos = Math.min(5, numMediaItems);
            for (int i = 0; i < maxNumPhotos; i++) {
                items.add(new ThisDayBannerItem(yearInfo.getYear(),
                        yearInfo.getMediaItems().get(i),
                        lastYearOverlay,
                        bannerType,
                        yearInfo.getNumTotalMediaItems(),
                        collection.getCollectionType()));
            }
        } else {
            int count = 0;
            for (ThisDayYearInfo yearInfo : collection.yearInfoList) {
                if (count < 5) {
                    // get(0) requires every year in the list to have at least one media item.
                    items.add(new ThisDayBannerItem(yearInfo.getYear(),
                            yearInfo.getMediaItems().get(0),
                            lastYearOverlay,
                            ThisDayBannerItem.BannerType.MULTIPLE_PHOTOS_MULTIPLE_YEARS,
                            yearInfo.getNumTotalMediaItems(),
                            collection.getCollectionType()));
                } else {
                    // count rises only after an item is added, so the loop stops once five items
                    // exist.
                    break;
                }
                count++;
            }
        }

        return items;
    }

    public void saveInstanceState(Bundle outState) {
        // restoreInstanceState reads back the same key.
        outState.putBoolean("this_day_banner_display_metric_reported", reportedThisDayBannerDisplayMetric);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the flag is cleared and the display metric will be
        // recorded again.
        if (savedInstanceState != null) {
            reportedThisDayBannerDisplayMetric = savedInstanceState.getBoolean("this_day_banner_display_metric_reported");
        } else {
            reportedThisDayBannerDisplayMetric = false;
        }
    }

    /**
     * Looks up the date texts and the photo container once per inflated banner, for reuse on each
     * bind.
     */
    public static class ThisDayHolder extends RecyclerView.ViewHolder {
        public TextView dateDay;
        public TextView dateMonth;
        public TextView dateRange;
        public LinearLayout imageViewContainer;

        public ThisDayHolder(@NonNull View itemView) {
            super(itemView);
            dateDay = itemView.findViewById(R.id.this_day_date_day);
            dateMonth = itemView.findViewById(R.id.this_day_date_month);
            dateRange = itemView.findViewById(R.id.this_day_date_range);
            imageViewContainer = itemView.findViewById(R.id.this_day_banner_photos);
        }
    }
}
