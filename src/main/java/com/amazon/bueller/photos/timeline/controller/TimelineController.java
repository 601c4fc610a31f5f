/*
 * Turns the timeline entries held by TimelineCursorModel into year and month start positions and
 * pushes them to registered observers. Reloads run one at a time on a dedicated single-thread
 * executor. Each reload compares a fresh result with the cached one, and observers are notified
 * only when they differ. getTimelineYears answers from the cache when it can; otherwise it
 * schedules a reload and returns an empty list, and the data arrives later through
 * TimelineChangedObserver.
 */
package com.amazon.bueller.photos.timeline.controller;

import com.amazon.bueller.photos.metadata.TimelineCursorModel;
import com.amazon.bueller.photos.metadata.TimelineCursorQueryImpl;
import com.amazon.bueller.photos.timeline.model.TimelineMonth;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.bueller.photos.timeline.ui.TimelineViewManager;
import com.amazon.gallery.framework.model.TimelineEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TimelineController {

    private final TimelineCursorModel timelineCursorModel;
    private TimelineCursorQueryImpl timelineQuery;
    /**
     * A copy-on-write set lets observers be added or removed while a notification loop iterates,
     * and it never stores the same observer twice.
     */
    private Set<TimelineChangedObserver> timelineChangedObservers = new CopyOnWriteArraySet<TimelineChangedObserver>();

    /**
     * One named worker thread runs all reloads in order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, TimelineController.class.getSimpleName());
        }
    });

    private TimelineCursorModel.ChangeListener changeListener = new TimelineCursorModel.ChangeListener() {
        @Override
        public void onTimelineChanged(List<TimelineEntry> cached) {

            // A null result notifies nobody; an empty one gives observers an empty timeline.
            if (cached == null) {
                return;
            }

            List<TimelineYear> timelineMonths = getYears(cached);
            
            for (TimelineChangedObserver observer : timelineChangedObservers) {
                observer.onChanged(timelineMonths);
            }
        }
    };

    public TimelineController(TimelineCursorModel timelineCursorModel, TimelineCursorQueryImpl timlineQuery) {
        this.timelineCursorModel = timelineCursorModel;
        this.timelineQuery = timlineQuery;
    }

    public final void addListener(TimelineViewManager listener) {
        timelineChangedObservers.add(listener);
    }

    public final void removeListener(TimelineViewManager listener) {
        timelineChangedObservers.remove(listener);
    }

    public final void setTimelineQuery(TimelineCursorQueryImpl query) {
        this.timelineQuery = query;
    }

    /**
     * synchronized covers only queuing the task. The query is read when the task runs, and the
     * cache lock keeps the cached and fresh reads consistent with other holders of that lock.
     */
    private synchronized void updateTimeline() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TimelineCursorQueryImpl query = timelineQuery;
                // Reload the timeline and notify only when it differs from the cache.
                synchronized (timelineCursorModel.cache) {
                    List<TimelineEntry> cached = timelineCursorModel.getCached(query);
                    List<TimelineEntry> result = timelineCursorModel.get(query);

                    if (result != null && !result.equals(cached)) {
                        changeListener.onTimelineChanged(result);
                    }
                }
            }
        });
    }

    public final synchronized void updateTimelineIfNeeded(final TimelineCursorQueryImpl query) {

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Compares the cache for the previous query with the fresh result for the new one,
                // so switching queries notifies whenever their entries differ; the new query is
                // stored only after the load.
                List<TimelineEntry> cached = timelineCursorModel.getCached(timelineQuery);
                List<TimelineEntry> result = timelineCursorModel.get(query);

                if (result != null && !result.equals(cached)) {
                    changeListener.onTimelineChanged(result);
                }

                setTimelineQuery(query);
            }
        });
    }

    public final synchronized List<TimelineYear> getYears(List<TimelineEntry> cached) {
        List<TimelineYear> years = new ArrayList<TimelineYear>();

        // Sentinel year -1 makes the first dated entry start a new TimelineYear.
        TimelineYear year = new TimelineYear(-1, -1);

        int i = 0;

        // i is the running item position, advanced by each entry's count after the entry is
        // placed. Example: 2021-05 (count 3), 2021-02 (count 2), 2020-11 (count 4), then one
        // no-date entry gives year 2021 at 0 with months at 0 and 3, year 2020 at 5 with a month
        // at 5, and year -1 at 9.
        for (TimelineEntry e : cached) {
            if (!e.isNoDate()) {

                if (e.getYear() != year.year) {
                    year = new TimelineYear(e.getYear(), i);
                    years.add(year);
                }

                TimelineMonth month = new TimelineMonth(year.year, e.getMonth(), i);
                year.months.add(month);

            } else {
                // Each no-date entry becomes its own TimelineYear with year -1 and no months.
                years.add(new TimelineYear(-1, i));
            }

            i += e.getCount();
        }

        return years;
    }

    public final List<TimelineYear> getTimelineYears() {
        List<TimelineEntry> cachedTimelineYears = timelineCursorModel.getCached(timelineQuery);

        // null means the query has no cache yet. A non-null but empty cache returns an empty list
        // without scheduling a reload.
        if (cachedTimelineYears != null) {
            return getYears(cachedTimelineYears);
        } else {
            updateTimeline();
        }

        return Collections.emptyList();
    }

    public interface TimelineChangedObserver {
        public void onChanged(List<TimelineYear> timeline);
    }
}
