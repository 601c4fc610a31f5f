/*
 * Builds the album header row showing the album's date span and photo count. The view attaches to
 * its presenter in init and detaches in destroy. loadContent and loadGroupContent ask the
 * presenter for data, and onDataLoaded turns the start and end timestamps into a range string
 * cached with the count. The row may be bound before or after data arrives, so both onDataLoaded
 * and onBindHeaderHolder push the cached values into the last bound holder. All formatters use UTC
 * to match the UTC day, month and year comparisons.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.framework.ui.base.presenter.AlbumHeaderContentPresenter;
import com.amazon.gallery.thor.albums.AlbumsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AlbumHeaderContentView implements BaseView<AlbumHeaderContentView.AlbumHeaderContent>, HeaderView {

    public class AlbumHeaderViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView dateRange;
        public TextView photoCount;

        public AlbumHeaderViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root_view);
            dateRange = view.findViewById(R.id.header_dates);
            photoCount = view.findViewById(R.id.album_photos_count);
        }

        /**
         * A zero count hides the whole row and returns before the range is read. Before any data
         * loads, headerDateRage is null but the count is 0, so the early return avoids calling
         * isEmpty on null.
         */
        public void setData(String dateRange, int photoCount) {
            if (photoCount == 0) {
                root.setVisibility(View.GONE);
                return;
            }

            root.setVisibility(View.VISIBLE);
            // An empty range, produced when start and end fall on the same UTC day, hides only the
            // date line.
            this.dateRange.setVisibility(dateRange.isEmpty() ? View.GONE : View.VISIBLE);
            this.dateRange.setText(dateRange);
            // The count picks the plural form and is passed again as the format argument, so 1 and
            // 5 can get different wording.
            this.photoCount.setText(context.getResources().getQuantityString(R.plurals.album_view_total_photos_count, photoCount, photoCount));
        }
    }

    public static class AlbumHeaderContent {
        /**
         * Epoch milliseconds, as passed to Date and to the UTC day, month and year checks.
         */
        public final long startDate;
        public final long endDate;
        public final int photoCount;

        public AlbumHeaderContent(long startDate, long endDate, int photoCount) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.photoCount = photoCount;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getPhotoCount() {
            return photoCount;
        }
    }

    public final Context context;
    public AlbumHeaderContentPresenter presenter;
    public AlbumHeaderViewHolder viewHolder;
    public String headerDateRage;
    public int photosCount;
    public final String dateRangeFormat;
    public final SimpleDateFormat monthDay;
    public final SimpleDateFormat dayYear;
    public final DateFormat monthDayYearFormat;


    public AlbumHeaderContentView(Context context, AlbumHeaderContentPresenter presenter) {
        this.context = context;
        // A localised pattern taking two arguments, the formatted start and end, used in every
        // multi-day branch.
        dateRangeFormat = context.getString(R.string.adrive_gallery_this_day_banner_date_range);
        // monthDay formats a start without its year and dayYear formats an end within the same
        // month; both are pinned to UTC.
        monthDay = new SimpleDateFormat("MMM d", Locale.getDefault());
        monthDay.setTimeZone(TimeZone.getTimeZone("UTC"));
        dayYear = new SimpleDateFormat("d, yyyy", Locale.getDefault());
        dayYear.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Medium-style full dates, used when start and end fall in different months.
        monthDayYearFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        monthDayYearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.presenter = presenter;
    }

    public void init() {
        presenter.attach(this);
    }

    public void destroy() {
        presenter.detach();
    }

    public void loadContent(Tag tag) {
        presenter.loadAlbumData(tag, AlbumsHelper.isDynamicAlbum(context, tag));
    }

    public void loadGroupContent(Tag tag) {
        presenter.loadGroupAlbumData(tag);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataLoaded(AlbumHeaderContent content) {
        photosCount = content.getPhotoCount();
        createDateRangeString(content.getStartDate(), content.getEndDate());
        // The holder is null until the row is first bound; the values are cached above so
        // onBindHeaderHolder applies them later.
        if (viewHolder != null) {
            viewHolder.setData(headerDateRage, photosCount);
        }
    }

    @Override
    public void onDataEmpty(AlbumHeaderContent content) {
        if (viewHolder != null) {
            // Start and end date irrelevant in case of 0 photos
            viewHolder.setData(headerDateRage, 0);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_view_header, parent, false);
        return new AlbumHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // Keeps the last bound holder so later data callbacks update the visible row.
        viewHolder = (AlbumHeaderViewHolder) holder;
        viewHolder.setData(headerDateRage, photosCount);
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        return null;
    }

    /**
     * Picks one of three shapes. Same UTC day gives "", which hides the date line. Same UTC month,
     * for example the 3rd to the 20th, gives "MMM d" for the start and "d, yyyy" for the end.
     * Otherwise both ends use the medium date, with the start's year dropped when both fall in the
     * same UTC year.
     */
    public final void createDateRangeString(long startDate, long endDate) {
        StringBuilder dateRangeBuilder = new StringBuilder();
        if (DateUtils.isSameUTCDay(startDate, endDate)) {
            headerDateRage = "";

        } else if (DateUtils.isSameUTCMonth(startDate, endDate)) {
            String formattedStartDate = monthDay.format(new Date(startDate));
            String formattedEndDate = dayYear.format(new Date(endDate));
            headerDateRage = dateRangeBuilder
                    .append(String.format(Locale.getDefault(), dateRangeFormat, formattedStartDate, formattedEndDate))
                    .toString();

        } else {
            // Passing the long directly works because DateFormat accepts a Number as epoch
            // milliseconds.
            String formattedStartDate = monthDayYearFormat.format(startDate);
            String formattedEndDate = monthDayYearFormat.format(endDate);
            // Only the start loses its year; the end keeps it, so the range still names the year
            // once.
            if (DateUtils.isSameUTCYear(startDate, endDate)) {
                // Formats the start date without its year, e.g. "Mar 3".
                formattedStartDate = monthDay.format(new Date(startDate));   // Trim year
            }

            // The builder only ever holds this one formatted string, and the result replaces the
            // cached range.
            headerDateRage = dateRangeBuilder
                    .append(String.format(Locale.getDefault(), dateRangeFormat, formattedStartDate, formattedEndDate))
                    .toString();
        }
    }
}
