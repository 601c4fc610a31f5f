/*
 * ThisDayActivity reads the requested year from its launch intent before super.onCreate, so a
 * loadContent reached from the base onCreate already branches on it. After super.onCreate it
 * starts the timeline read, whose subscriber needs the header and empty views that
 * createTimelineHeaderView and createEmptyView stored in fields. A THIS_DAY_CONTENT_LOAD_STARTED
 * event replaces timestamp and reloads. The same timestamp goes into the single-view intent and
 * the content payload, so both match the year on screen. onDestroy disposes the timeline
 * subscription so a late result no longer reaches the views.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.timeline.ThisDayMediaTimelineHeaderView;
import com.amazon.bueller.photos.timeline.TimelineYear;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.screensaver.ScreensaverCollectionType;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.ContentEmptyView;
import com.amazon.gallery.framework.ui.view.ThisDayContentEmptyView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ThisDayContentLoadStartedEvent;
import com.amazon.gallery.framework.ui.view.event.ThisDayGridContentView;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Photos taken on this day in earlier years. Started with a "thisDayTimeStamp" extra it shows
 * that one year; without one (-1) it shows every earlier year of this day. The year timeline
 * above the grid lists the years that have photos, and picking one loads that year.
 */
public class ThisDayActivity extends BaseGalleryPhotosActivity {
    public static final String TAG = ThisDayActivity.class.getName();

    /**
     * Set through ThisDayActivity_MembersInjector when injectThis runs during TvActivity.onCreate.
     */
    @Inject
    public ThisDayMetricsHelper thisDayMetricsHelper;

    /**
     * Timestamp of the year shown, or -1 for all years of this day.
     */
    public int timestamp = -1;

    public ThisDayMediaTimelineHeaderView timelineHeaderView;
    public ThisDayContentEmptyView thisDayEmptyView;
    /**
     * Held so onDestroy can cancel a timeline read that is still running.
     */
    public Disposable timelineDisposable;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This must come before super.onCreate, or a load started there would always use -1 and
        // show every year.
        timestamp = getIntent().getIntExtra("thisDayTimeStamp", -1);
        super.onCreate(savedInstanceState);
        loadTimeline();
    }

    @Override
    public void onDestroy() {
        // Still null when onCreate ended before loadTimeline ran.
        if (timelineDisposable != null) {
            timelineDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void injectThis(final TvActivityComponent component) {
        // Calls the component's ThisDayActivity overload, so thisDayMetricsHelper is set along
        // with the inherited fields.
        component.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.THIS_DAY_YOURS;
    }

    @Override
    public MediaItemGalleryPresenter.ContentType getContentType() {
        return MediaItemGalleryPresenter.ContentType.YOURS;
    }

    @Override
    public CharSequence getTopNavBarTitle() {
        return getString(R.string.adrive_gallery_dashboard_this_day_title);
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.activity_base_photos;
    }

    @Override
    public AbstractTvBaseView<MediaGalleryData> createContentView() {
        // Also kept in the inherited gridGalleryContentView field, so the base class works with
        // this grid.
        gridGalleryContentView = new ThisDayGridContentView(this, getContentType());
        return gridGalleryContentView;
    }

    @Override
    public AbstractTvBaseView<MediaGalleryData> createTimelineHeaderView() {
        // Kept so loadTimeline can hand it the years.
        timelineHeaderView = new ThisDayMediaTimelineHeaderView(this);
        return timelineHeaderView;
    }

    @Override
    public ContentEmptyView<MediaGalleryData> createEmptyView() {
        // Kept so loadTimeline can pass it the year count.
        thisDayEmptyView = new ThisDayContentEmptyView(getViewContext(), getApplicationContext());
        return thisDayEmptyView;
    }

    @Override
    public void loadContent() {
        if (timestamp == -1) {
            // this day of every earlier year, the items the timeline lists
            presenter.contentType = getContentType();
            // contentType is set on the presenter before the builder runs. The builder reads the
            // launch intent, not timestamp.
            presenter.loadMediaGalleryData(Observable.just(presenter.getThisDayBuilder(true, getIntent()).build()));
        } else {
            // Goes through getYearIntent rather than getIntent, because after a timeline pick
            // timestamp differs from the launch extra.
            presenter.loadThisDayPhotosSingleYearContent(getYearIntent(), getContentType());
        }
    }

    public final Intent getYearIntent() {
        // Holds only the current timestamp. For example, after a pick changes timestamp to a new
        // year, this intent carries the new value while getIntent still has the original one.
        return new Intent().putExtra("thisDayTimeStamp", timestamp);
    }

    /**
     * Reads the years that have photos on this day, off the main thread, and hands them to the
     * timeline and the empty view.
     */
    public final void loadTimeline() {
        timelineDisposable = presenter.getThisDayTimelineEntries(getContentType(), getIntent())
                .map(ThisDayActivity::toTimelineYears)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(years -> {
                    timelineHeaderView.setTimeline(years, -1);
                    // An empty list passes 0, which the empty view uses to decide its empty state.
                    thisDayEmptyView.updateEmptyStateUi(years.size());
                }, throwable -> GLogger.e(TAG, "Unable to load the this day timeline", throwable));
    }

    /**
     * Only adjacent duplicates are dropped, and no-date entries are skipped without resetting
     * lastYear. For example, years 2020, 2020, no-date, 2019, 2020 give [2020, 2019, 2020]. Input
     * grouped by year therefore yields one entry per year.
     */
    public static List<TimelineYear> toTimelineYears(final List<TimelineEntry<MediaItem>> entries) {
        final List<TimelineYear> years = new ArrayList<>();
        // -1 matches no real year, so the first dated entry is always added.
        int lastYear = -1;
        for (final TimelineEntry<MediaItem> entry : entries) {
            if (entry.isNoDate() || entry.getYear() == lastYear) {
                continue;
            }
            lastYear = entry.getYear();
            years.add(new TimelineYear(lastYear));
        }
        return years;
    }

    @Override
    public void handleEvent(final ViewEvent event) {
        switch (event.getName()) {
            case THIS_DAY_CONTENT_LOAD_STARTED:
                // The event's timestamp becomes the shown year, and loadContent picks its branch
                // from it. A value of -1 returns to all years.
                timestamp = ((ThisDayContentLoadStartedEvent) event).getTimestamp();
                loadContent();
                break;
            default:
                super.handleEvent(event);
        }
    }

    @Override
    public void handleMediaItemSelectedEvent(final MediaItemSelectedEvent selectedEvent) {
        // Without a metrics helper the item still opens; only the tracking is skipped.
        if (viewMetricsHelper != null) {
            viewMetricsHelper.trackViewMediaItem(getViewContext(), selectedEvent.getMediaItem().getType());
        }
        // Passing timestamp makes the single view page through the same year. Its result comes
        // back to onActivityResult under SINGLE_VIEW_REQUEST_CODE.
        startActivityForResult(
                FTVIntentUtil.getThisDaySingleViewActivityIntent(selectedEvent.getItemPosition(), 0, timestamp),
                SINGLE_VIEW_REQUEST_CODE);
    }

    @Override
    public Bundle getContentPayload(final int itemPosition) {
        final Bundle bundle = super.getContentPayload(itemPosition);
        // With all years shown the key is left out of the payload, not set to -1.
        if (timestamp != -1) {
            bundle.putInt("thisDayTimeStamp", timestamp);
        }
        return bundle;
    }

    @Override
    public String getScreensaverCollectionId() {
        // This day changes every day, so it is offered as no screensaver collection.
        return null;
    }

    @Override
    public ScreensaverCollectionType getScreensaverCollectionType() {
        // With a null id, as above, the menu offers no screensaver and handleSetAsScreensaverEvent
        // returns early, so this type is never read.
        return null;
    }
}
