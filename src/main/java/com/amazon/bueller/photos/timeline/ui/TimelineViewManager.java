/*
 * Links the photo carousel to the timeline: it listens to carousel callbacks and to timeline data
 * changes and drives a TimelineView from them. Data updates are posted to a Handler, which builds
 * the adapter on the first delivery and refreshes its data after that. While the focused photo
 * carousel sets up its selected item, the item's date is converted in GMT to a year and a
 * zero-based month and pushed to the timeline; photos with an unknown date go to the -1 year.
 * Selecting an item in the focused carousel turns on auto-expand in the shared state holder.
 */
package com.amazon.bueller.photos.timeline.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.timeline.controller.TimelineController;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.bueller.photos.ui.coverproviders.PhotosCoverItemProvider;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselListener;
import com.amazon.tv.carousel.view.DecoratedCoverView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles timeline UI
 */
public final class TimelineViewManager extends CarouselListener implements TimelineController.TimelineChangedObserver {

    /**
     * One Calendar per thread because Calendar instances are mutable and not thread-safe; fixing
     * GMT makes a given timestamp always map to the same year and month, whatever the device zone.
     */
    private static ThreadLocal<Calendar> calendar = new ThreadLocal<Calendar>(){
        @Override protected final Calendar initialValue() {
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT"));
            return c;
        }
    };

    private final CarouselType carouselType;
    private final Context context;
    private final TimelineView timelineView;
    private final TimelineStateHolder timelineStateHolder;
    private final Profiler profiler;

    private AtomicBoolean adapterCreated = new AtomicBoolean(false);
    /**
     * Handler() binds to the Looper of the thread that constructs the manager, so all adapter work
     * posted below runs on that thread.
     */
    private Handler handler = new Handler();
    private TimelineAdapter timelineAdapter;

    public TimelineViewManager(Context context, TimelineView timelineView, TimelineStateHolder timelineStateHolder, Profiler profiler, CarouselType carouselType) {
        this.context = context;
        this.timelineView = timelineView;
        this.timelineStateHolder = timelineStateHolder;
        this.profiler = profiler;
        this.carouselType = carouselType;
    }

    /**
     * Creates the adapter and assigns it to the TimelineView on first call,
     * afterwards updates the adapter's data.
     * @param timelineYears
     */
    public final synchronized void createOrUpdateTimeline(final List<TimelineYear> timelineYears){
    	// The work runs later on the handler thread, in the order it was posted; synchronized only
    	// guards the post itself, not the adapter changes.
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The view stays non-focusable while its adapter is set or its data changes, and
				// becomes focusable again when the work is done.
				timelineView.setFocusable(false);
		    	
		        // compareAndSet lets exactly one run create the adapter; because posts run in
		        // order, later runs always find timelineAdapter assigned before updateData is
		        // called.
		        if (adapterCreated.compareAndSet(false, true)) {		        	
		        	timelineAdapter = new TimelineAdapter(context, timelineYears, handler, timelineStateHolder, profiler, carouselType);			        			            
		            timelineView.setAdapter(timelineAdapter);			                    
		            // onShow is called only once, right after the first adapter is set.
		            timelineView.onShow();		            		           
		        } else {
		            timelineAdapter.updateData(timelineYears);		            
		        }	
		    	timelineView.setFocusable(true);
			}
		});
    	
    }

    /**
     * Shows the timeline and animates it if need be
     * @param isAnimated
     */
    public final void showTimeline(boolean isAnimated) {
        // Enabled before it is displayed; hideTimeline does the reverse, disabling before setting
        // GONE.
        timelineView.setEnabled(true);
        timelineView.display(isAnimated);
    }

    /**
     * Hides the timeline
     */
    public final void hideTimeline() {
        timelineView.setEnabled(false);
        timelineView.hide();
    }

    @Override
    public final void onCarouselItemSetup(CarouselView<?> carouselView, View item, int carouselIndex, float x, float y) {
                /*
                 * When the timeline is visible, sets the year/month selection
                 * of the timeline to the date of the selected photo.
                 *
                 * This is used to update the month/timeline as the user is cursoring through photos.
                 */
		if (carouselView instanceof Photos1DPagingCarouselView && carouselView.isFocused()) {
            Photos1DPagingCarouselView photosCarousel = (Photos1DPagingCarouselView) carouselView;
            // Only the item at the carousel's selected position updates the timeline; setup of the
            // other visible items is ignored.
            if (photosCarousel.isTimelineVisible() && carouselIndex == carouselView.getSelectedItemPosition()) {
                long dateInMillis;

                // Cover items backed by PhotosCoverItemProvider carry their own sort date; any
                // other item asks the carousel for the date by index.
                if (item instanceof DecoratedCoverView && (((DecoratedCoverView<?>) item).getItem() instanceof PhotosCoverItemProvider)) {
                    final DecoratedCoverView<?> deco = (DecoratedCoverView<?>) item;
                    PhotosCoverItemProvider selectedProvider = (PhotosCoverItemProvider)deco.getItem();
                    dateInMillis = selectedProvider.getItemDataSortDate();
                } else {
                    dateInMillis = photosCarousel.getDateForSelectedItem(carouselIndex);
                }

                // -1 means no date is available and leaves the timeline unchanged; 0 marks a photo
                // without a valid timestamp and selects the unknown year.
                if (dateInMillis != -1) {
                    // If the date is 0 then we have come across a photo without a valid timestamp.
                    if (dateInMillis != 0) {
                        Calendar c = calendar.get();

                        c.setTimeInMillis(dateInMillis);
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so a March timestamp gives 2.
                        int month = c.get(Calendar.MONTH);

                        timelineView.setYearSelectionMonth(year, month);
                    } else {
                        timelineView.setUnknownSelection();
                    }
                }
            }
        }
    }

    @Override
    public final void onCarouselItemSelected(CarouselView<?> carousel, View selectedChildView, int position) {
        if (carousel.isFocused()) {
           // Auto-expand is switched on here and is never switched off anywhere in this class.
           timelineView.autoExpand(true);
        }
    }
    
    /**
     * Handled from TimelineChangedObserver
     * @param timelineYears
     */
	@Override
	public final void onChanged(List<TimelineYear> timelineYears) {
		// Each change posts a new update, which runs on the handler thread after any update posted
		// before it.
		createOrUpdateTimeline(timelineYears);
	}


    /**
     * Checks if TimelineView is visible
     * @return
     */
    public final boolean isTimelineVisible() {
    	// INVISIBLE and GONE both count as not visible.
    	return timelineView.getVisibility() == View.VISIBLE;
    }
}
