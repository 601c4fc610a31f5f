/*
 * Shows one year of a horizontal photo timeline as a YearMonthTabView: a year tab that, when
 * pressed, opens into month tabs whose widths are animated. Key listeners on the tabs move focus
 * between neighbouring tabs and hand presses at either end back to the TimelineView. DOWN and
 * centre presses send focus to the photo carousel, and each action logs metrics through the
 * profiler. Focus listeners keep the carousel and the timeline index in step with the focused tab,
 * using a short fade. State shared by all item views (the open tab view, the last year, the
 * navigation span) lives in a TimelineStateHolder. onFinishInflate and the setters for year, state
 * holder, profiler and carousel type must run before tabs are added or receive keys.
 */
package com.amazon.bueller.photos.timeline.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metrics.TimeNamelineClickMetrics;
import com.amazon.bueller.photos.timeline.metrics.ElizaTimelineMetrics;
import com.amazon.bueller.photos.timeline.model.TimelineMonth;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.bueller.photos.timeline.ui.YearMonthTabView.TabType;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.view.GradientTextView;

import java.util.List;

public class TimelineItemView extends LinearLayout implements ICarouselItemView
{
    static final String TAG = TimelineItemView.class.getName();

    /**
     * Year this item shows. It is read and written through the synchronized accessors, but the
     * listeners and getIndex also read the field directly.
     */
    private TimelineYear timelineYear;

    /**
     * Shared with the other item views. It records which tab view currently has its months open
     * and tracks the left/right navigation span.
     */
    private TimelineStateHolder timelineStateHolder;

    private YearMonthTabView yearMonthTabView;
    /**
     * Last fade started on the carousel by a focus change, kept so that a newer focus change can
     * cancel it before starting its own.
     */
    private Animation fadeOut;
    /**
     * Pairs the tab that last gained focus with its kind. The next focus gain uses the kind to
     * decide whether to clear the tab's selected state, and DOWN uses it to choose the click
     * label.
     */
    private static final class FocusedTab
    {
        final View view;
        final TabType tabType;

        private FocusedTab(final View view, final TabType tabType)
        {
            this.view = view;
            this.tabType = tabType;
        }
    }
    /**
     * Null until the first tab of this item gains focus.
     */
    private FocusedTab lastFocusedTab;

    private ComponentProfiler timelineProfiler;
    /**
     * Built by setTimelineProfiler; both it and the profiler must be set for logClickMetrics to
     * record anything.
     */
    private TimeNamelineClickMetrics clickMetricsHelper = null;
    private CarouselType carouselType;

    /**
     * Maps the carousel type to the label sent with the click: FOLDERS gives "Album", VIDEO gives
     * "Videos", and any other type keeps "All". src is "Year" or "Month", as passed by the key
     * handlers.
     */
    private void logClickMetrics(final String src)
    {
        if((timelineProfiler != null) && (clickMetricsHelper != null))
        {
            String carouselId = "All";
            switch(carouselType)
            {
                case FOLDERS:
                    carouselId = "Album";
                    break;
                case VIDEO:
                    carouselId = "Videos";
                    break;
                default:
                    break;
            }
            clickMetricsHelper.logTimeNamelineClick(carouselId, src);
        }
    }

    public TimelineItemView(final Context context)
    {
        super(context);
    }

    public TimelineItemView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimelineItemView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setTimelineYear(final TimelineYear timelineYear)
    {
        this.timelineYear = timelineYear;
    }

    /**
     * Also wraps the profiler in a new click-metrics helper. Most metric calls in this class
     * dereference timelineProfiler without a null check, so set it before tabs receive focus or
     * keys.
     */
    public void setTimelineProfiler(final ComponentProfiler tlProfiler)
    {
        timelineProfiler = tlProfiler;
        clickMetricsHelper = new TimeNamelineClickMetrics(timelineProfiler);
    }

    public synchronized TimelineYear getTimelineYear()
    {
        return timelineYear;
    }

    /**
     * Gets the {@link com.amazon.bueller.photos.timeline.ui.TimelineView} by looking it up in the activity.
     * 
     * @return The {@link com.amazon.bueller.photos.timeline.ui.TimelineView}.
     */
    final TimelineView getTimelineView()
    {
        // The cast needs the view's context to be an Activity. Edge key presses are replayed into
        // the view returned here.
        return (TimelineView) ((Activity) getContext()).findViewById(R.id.timeline_view);
    }

    public void setTimelineStateHolder(final TimelineStateHolder stateHolder)
    {
        timelineStateHolder = stateHolder;
    }

    /**
     * This item does no selection or dimming effects. Both setters report no change, and the dim
     * amount is always 0.
     */
    @Override
    public final boolean setSelectAmount(final float amount)
    {
        return false;
    }

    @Override
    public final boolean setDimmedAmount(final float amount)
    {
        return false;
    }

    @Override
    public float getDimmedAmount()
    {
        return 0;
    }

    @Override
    public void setMode(final CarouselAdapter1DMode mode)
    {
    }

    /**
     * Returns the carousel index of the given month in this year, or the year's own index if
     * the month is not part of this year.
     * 
     * @param month the month to look up
     * @return the carousel index to select
     */
    private int monthIndex(final int month)
    {
        final TimelineYear timelineYear = getTimelineYear();

        // -1 means "not found". For example, if month 3 is not in months, the result falls back to
        // the year's index, so the carousel still lands on the right year.
        int relativeMonthIndex = -1;
        for(TimelineMonth mon : timelineYear.months)
        {
            if(month == mon.month)
            {
                relativeMonthIndex = mon.index;
                break;
            }
        }

        if(relativeMonthIndex == -1)
        {
            relativeMonthIndex = timelineYear.index;
        }

        return relativeMonthIndex;
    }

    /**
     * Month tabs exist only while this year is open, so the call does nothing otherwise.
     */
    public final void selectMonth(final int monthAbsoluteIndex)
    {
        if(yearMonthTabView.isExpanded())
        {
            yearMonthTabView.requestTabSelection(monthAbsoluteIndex, TabType.MONTH);
        }
    }

    public final void selectYear(final int index)
    {
        yearMonthTabView.requestTabSelection(index, TabType.YEAR);
    }

    public void setCarouselType(final CarouselType carouselType)
    {
        this.carouselType = carouselType;
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The tab view exists only after inflation, and nearly every other method dereferences it,
        // so none of them may run before this.
        yearMonthTabView = (YearMonthTabView) findViewById(R.id.year_month_view);
    }

    public final void focusYearMonth(final int topIndex, final int botIndex)
    {
        // Turning photo-following off makes the focus change requested below skip the carousel
        // sync. The focus listener then turns it back on, so only later focus moves drive the
        // carousel.
        yearMonthTabView.setPhotoFollowingTimeline(false);
        // An open year takes botIndex and a closed one takes topIndex.
        if(yearMonthTabView.isExpanded())
        {
            yearMonthTabView.requestTabFocus(botIndex);
        }
        else
        {
            yearMonthTabView.requestTabFocus(topIndex);
        }

        final ElizaTimelineMetrics.MetricsEvent tracker = ElizaTimelineMetrics.getMetricsEvent(carouselType,
                                                                                               ElizaTimelineMetrics.MetricsEventTypes.TimelineEnter);
        // Nothing is tracked when the carousel type has no TimelineEnter event.
        if(tracker != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
        {
            timelineProfiler.trackEvent(tracker);
        }
    }

    public final void focusYear(final int index)
    {
        yearMonthTabView.requestTabFocus(index);
    }

    private Photos1DPagingCarouselView getCarousel()
    {
        // findViewById returns null when the activity has no carousel, which is why every caller
        // checks the result.
        return (Photos1DPagingCarouselView) ((Activity) getContext()).findViewById(R.id.carousel);
    }

    public final void addYearView()
    {
        // add the year TextView
        final GradientTextView yearView = (GradientTextView) yearMonthTabView.inflate(getContext(), R.layout.elizatimeline_year_nav_bar_button, null);
        final TimelineYear timelineYear = getTimelineYear();

        /* set the text on the TextView */
        final int year = timelineYear.year;
        // A year of -1 stands for items without a date, and its tab shows the undated header
        // string instead of a number.
        yearView.setText(-1 == year ? getContext().getResources().getString(R.string.Photos_Timeline_Header_Undated) : Integer.toString(year));

        /* set the listeners */
        yearView.setOnKeyListener(new YearTabOnKeyListener());
        // The key listener handles moving focus and opening the months. The focus listener keeps
        // the carousel in step with this tab.
        yearView.setOnFocusChangeListener(new YearNavBarButtonOnFocusChangeListener(yearView, TabType.YEAR));

        // The year tab is added before expandMonths adds any months, and YearTabOnKeyListener
        // treats child 1 as the first month tab.
        yearMonthTabView.addChildView(yearView, timelineYear.year);
    }

    public final boolean expandMonths()
    {
        // Returns true only when this call actually opened the months. It returns false when the
        // first sync has not finished or the months are already open.
        boolean sendExpandMetric = false;

        if(!GalleryApplication.isFirstSyncCompleted())
        {
            return sendExpandMetric;
        }

        if(!yearMonthTabView.isExpanded())
        {
            sendExpandMetric = true;
            /* get the list of months for which to add TextViews */
            final List<TimelineMonth> months = getTimelineYear().months;

            /* collapse the last expanded view */
            collapseExpandedView();

            /* start with being not expanded */
            for(final TimelineMonth month : months)
            {
                /* add a TextView */
                final GradientTextView monthView = (GradientTextView) yearMonthTabView.inflate(getContext(),
                                                                                               R.layout.elizatimeline_month_nav_bar_button,
                                                                                               null);

                // The new tab starts GONE and not activated, so it stays hidden until its width
                // animation starts. Ellipsizing is off, so the text is clipped rather than
                // ellipsized while the tab is still narrow.
                monthView.setEllipsize(null);
                monthView.setVisibility(View.GONE);
                monthView.setActivated(false);

                /* set the text on the TextView */
                final int monthInYearTitle = ElizaTimelineResources.MONTHS_TITLE_CASE[month.month];
                // month.month indexes the title-case month string table, and the resource it picks
                // becomes the tab text.
                monthView.setText(getContext().getResources().getString(monthInYearTitle));

                /* set the listeners */
                monthView.setOnKeyListener(new MonthTabOnKeyListener(month));
                monthView.setOnFocusChangeListener(new MonthNavBarButtonOnFocusChangeListener(monthView, TabType.MONTH, month.month));

                /* add the View to the ViewGroup (before measuring) */
                yearMonthTabView.addChildView(monthView, month.month);

                /* Animations need to happen on a non-GONE View, so simulate that and measure its
                 * width with WRAP_CONTENT, because the actual layout width will be 0. */
                monthView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The measured natural width, say 120 px, becomes the width the animation grows
                // to.
                final int monthWidth = monthView.getMeasuredWidth();
                // The layout width is set to 0 so the tab starts closed. ExpandAnim then widens it
                // to 60 px halfway through and to 120 px at the end, over 100 ms.
                monthView.getLayoutParams().width = 0;

                /* set the View visible and start the animation */
                monthView.setVisibility(View.VISIBLE);
                final Animation animation = new ExpandAnim(monthView, monthWidth);
                animation.setDuration(100);
                monthView.startAnimation(animation);
            }

            // Recorded in the shared holder so that a later collapse, from this item or another
            // year's item, can find and shrink these tabs.
            timelineStateHolder.expandedView = yearMonthTabView;
        }

        return sendExpandMetric;
    }

    public final void collapseExpandedView()
    {
        // The open view may belong to another year's item because the holder is shared. Collapsing
        // it before opening keeps at most one year open at a time.
        if(timelineStateHolder.expandedView != null)
        {
            final YearMonthTabView view = timelineStateHolder.expandedView;

            if(view != null)
            {
                /* animate to shrink the currently expanded view */
                for(final View yearMonthTab : view.getMonthViews())
                {
                    // The tab's current on-screen width is where the shrink starts, and it ends at
                    // 0.
                    final int monthWidth = yearMonthTab.getWidth();
                    final Animation animation = new CollapseAnim(yearMonthTab, monthWidth);

                    animation.setDuration(100);

                    animation.setAnimationListener(new Animation.AnimationListener()
                    {
                        @Override
                        public final void onAnimationStart(final Animation animation)
                        {
                        }

                        @Override
                        public final void onAnimationEnd(final Animation animation)
                        {
                            // Tabs are removed only once their shrink ends, so they stay in the
                            // parent while they animate.
                            view.removeView(yearMonthTab);
                        }

                        @Override
                        public final void onAnimationRepeat(final Animation animation)
                        {
                        }
                    });

                    yearMonthTab.startAnimation(animation);
                }
            }

            // Cleared at once rather than when the animations end, so an expandMonths call
            // straight after can record its own view.
            timelineStateHolder.expandedView = null;
        }
    }

    private static final class CollapseAnim extends MonthAnim
    {
        public CollapseAnim(final View view, final int targetWidth)
        {
            super(view, targetWidth);
        }

        @Override
        protected final void applyTransformation(final float interpolatedTime, final Transformation t)
        {
            /* interpolatedTime ranges from 0 to 1 and reflects percent done so lets keep track of how many are left */
            final float percentLeft = 1f - interpolatedTime;

            /* use percentLeft to figure out how much to shrink the view's layout width */
            final int newWidth = (int) (targetWidth * percentLeft);
            // For example, with targetWidth 200 and interpolatedTime 0.25, percentLeft is 0.75 and
            // the width becomes 150. At time 1 the width reaches 0.
            view.getLayoutParams().width = newWidth;
            // Changing LayoutParams alone does not trigger a new layout, so each frame asks for
            // one.
            view.requestLayout();
        }
    }

    private static final class ExpandAnim extends MonthAnim
    {
        public ExpandAnim(final View view, final int targetWidth)
        {
            super(view, targetWidth);
        }

        @Override
        protected final void applyTransformation(final float interpolatedTime, final Transformation t)
        {
            /* increase the view's layout width to reflect percent done */
            final int newWidth = (int) (targetWidth * interpolatedTime);
            // The int cast truncates: 120 × 0.33 = 39.6 gives 39 px, and the full 120 is reached
            // only at time 1.
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
        }
    }

    /**
     * Base for the two width animations. It holds the tab being resized and the width it grows to
     * or shrinks from.
     */
    private static abstract class MonthAnim extends Animation
    {
        final View view;
        final int targetWidth;

        public MonthAnim(final View view, final int targetWidth)
        {
            this.view = view;
            this.targetWidth = targetWidth;
        }

        /**
         * Reports that bounds change, because the subclasses resize the view's layout width on
         * every frame.
         */
        @Override
        public boolean willChangeBounds()
        {
            return true;
        }
    }

    /**
     * Key handling shared by year and month tabs. Subclasses change only what the centre or enter
     * keys do.
     */
    private class TabOnKeyListener implements View.OnKeyListener
    {
        private final int index;

        public TabOnKeyListener(final int index)
        {
            this.index = index;
        }

        protected boolean handleCenterKey(final View view)
        {
            // The base centre behaviour just consumes the key.
            return true;
        }

        final void sendFocusCarouselMetrics()
        {
            final ElizaTimelineMetrics.MetricsEvent event = ElizaTimelineMetrics.getMetricsEvent(carouselType,
                                                                                                 ElizaTimelineMetrics.MetricsEventTypes.TimelineFocusCarousel);
            if(event != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
            {
                timelineProfiler.trackEvent(event);
            }

            final TimelineStateHolder.Span span = timelineStateHolder.span;
            // Worked example: three moves right, then five moves left, gives current -2, max 3 and
            // min -2, so the span reported is 5.
            final long currentSpan = span.max - span.min;

            final ElizaTimelineMetrics.MetricsEvent navigation_event = ElizaTimelineMetrics.getMetricsEvent(carouselType,
                                                                                                            ElizaTimelineMetrics.MetricsEventTypes.TimelineNavigationSpan);
            if(navigation_event != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
            {
                // The span is sent through trackTimer, using the width of the travelled range as
                // the value.
                timelineProfiler.trackTimer(navigation_event, currentSpan);
            }

        }

        @Override
        public boolean onKey(final View view, final int keyCode, final KeyEvent event)
        {
            boolean result = true;

            // Only the first ACTION_DOWN of a press is handled. Key-up events and repeats skip the
            // switch and return true, so they are consumed.
            if(event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                switch(keyCode)
                {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    {
                        boolean success = false;

                        final ViewGroup parent = (ViewGroup) view.getParent();
                        final ViewGroup child = (ViewGroup) view.getParent();
                        final int currentIndex = child.indexOfChild(view);

                        // The tab at index 0 has nothing to its left, so the press falls through
                        // to the timeline instead.
                        if(currentIndex != 0)
                        {
                            final int nextIndex = currentIndex - 1;
                            final View previousChild = parent.getChildAt(nextIndex);

                            if(previousChild != null)
                            {
                                /* track this move to the left until this TimelineYear has focus again */
                                timelineStateHolder.trackLeftNavigation();

                                previousChild.requestFocus();
                                success = true;
                            }
                        }

                        if(!success)
                        {
                            // Replays LEFT into the timeline so that the timeline performs its own
                            // leftward move.
                            success = returnFocusToTimeline(keyCode, event);
                        }

                        result = success;
                    }
                        break;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    {
                        boolean success = false;

                        // With a single child there is no neighbour to move to, so control goes
                        // straight to the end-of-row handling below.
                        if(((ViewGroup) view.getParent()).getChildCount() != 1)
                        {
                            final ViewGroup parent = (ViewGroup) view.getParent();
                            final int childCount = parent.getChildCount();
                            final ViewGroup child = (ViewGroup) view.getParent();
                            final int currentIndex = child.indexOfChild(view);

                            if(currentIndex != (childCount - 1))
                            {
                                final int nextIndex = currentIndex + 1;
                                final View nextChild = parent.getChildAt(nextIndex);

                                if(nextChild != null)
                                {
                                    /* track this move to the right until this TimelineYear has focus again */
                                    timelineStateHolder.trackRightNavigation();

                                    nextChild.requestFocus();
                                    success = true;
                                }
                            }
                        }

                        // The else branch runs when a neighbour took focus or when this is the
                        // last year, so RIGHT is consumed in both cases. Only a year other than
                        // the last one, with focus on its rightmost tab, passes RIGHT to the
                        // timeline.
                        if(!success && (timelineStateHolder.lastYear != timelineYear))
                        {
                            success = returnFocusToTimeline(keyCode, event);
                        }
                        else
                        {
                            /* on the last year the key is consumed */
                            success = true;
                        }

                        result = success;
                    }
                        break;

                    case KeyEvent.KEYCODE_MENU:
                    {
                        Photos1DPagingCarouselView carouselView = (Photos1DPagingCarouselView) getCarousel();
                        if(carouselView != null)
                        {
                            // result keeps its initial true, so MENU is consumed even when there
                            // is no carousel.
                            carouselView.showSortOptionsPopup();
                        }
                        break;
                    }

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    {
                        // The click label comes from the kind of tab last focused before focus
                        // leaves the tab bar.
                        if(lastFocusedTab != null)
                        {
                            final TabType tabType = lastFocusedTab.tabType;
                            if(tabType == TabType.MONTH)
                            {
                                logClickMetrics("Month");
                            }
                            else if(tabType == TabType.YEAR)
                            {
                                logClickMetrics("Year");
                            }
                        }

                        boolean success = false;
                        final Photos1DPagingCarouselView carouselView = (Photos1DPagingCarouselView) getCarousel();
                        if(carouselView != null)
                        {
                            success = carouselView.requestFocus();
                            if(success)
                            {
                                sendFocusCarouselMetrics();
                            }
                        }

                        // DOWN is consumed whether or not the carousel accepted focus. Carousel
                        // metrics are sent only if it did.
                        result = true;
                    }
                        break;

                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    {
                        // Year tabs open or close their months here, and month tabs jump the
                        // carousel to that month.
                        result = handleCenterKey(view);
                    }
                        break;

                    default:
                        // Keys not handled here return false, so they continue to other handlers.
                        result = false;
                        break;
                }
            }

            return result;
        }

        private boolean returnFocusToTimeline(final int keyCode, final KeyEvent event)
        {
            // Counts the move as one navigation step, then focuses the timeline and replays the
            // key into it. The timeline's onKeyDown result becomes the result for this key.
            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                timelineStateHolder.trackLeftNavigation();
            }
            else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                timelineStateHolder.trackRightNavigation();
            }

            TimelineView timeline = getTimelineView();
            timeline.requestFocus();
            return timeline.onKeyDown(keyCode, event);
        }
    }

    private final class YearTabOnKeyListener extends TabOnKeyListener
    {
        public YearTabOnKeyListener()
        {
            super(getTimelineYear().index);
        }

        @Override
        protected final boolean handleCenterKey(final View view)
        {
            super.handleCenterKey(view);

            // Centre toggles the year. When expandMonths opens the months, focus goes to child 1,
            // the first month. Whenever it returns false, as when the months were already open,
            // the open view is collapsed instead.
            if(expandMonths())
            {
                // A year with no months has only the year tab, so focus stays where it is.
                if(yearMonthTabView.getChildCount() > 1)
                {
                    yearMonthTabView.getChildAt(1).requestFocus();
                }
                final ElizaTimelineMetrics.MetricsEvent expandTracker = ElizaTimelineMetrics.
                        getMetricsEvent(carouselType,
                                        ElizaTimelineMetrics.MetricsEventTypes.TimelineExpandMonths);
                if(expandTracker != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
                {
                    timelineProfiler.trackEvent(expandTracker);
                }

                logClickMetrics("Year");
            }
            else
            {
                collapseExpandedView();

                final ElizaTimelineMetrics.MetricsEvent collapseTracker = ElizaTimelineMetrics.
                        getMetricsEvent(carouselType,
                                        ElizaTimelineMetrics.MetricsEventTypes.TimelineCollapseMonths);
                if(collapseTracker != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
                {
                    timelineProfiler.trackEvent(collapseTracker);
                }

                logClickMetrics("Year");
            }

            // Centre is always consumed, whichever branch ran.
            return true;
        }
    }

    private final class MonthTabOnKeyListener extends TabOnKeyListener
    {
        private TimelineMonth timelineMonth;

        public MonthTabOnKeyListener(final TimelineMonth timelineMonth)
        {
            super(timelineMonth.index);
            this.timelineMonth = timelineMonth;
        }

        @Override
        protected final boolean handleCenterKey(final View view)
        {
            /* select the appropriate position in the grid view */
            final int absoluteIndex = monthIndex(timelineMonth.month);
            // monthIndex gives the month's absolute carousel position (or the year's position if
            // the month is missing). The carousel moves there before it takes focus.
            final Photos1DPagingCarouselView carouselView = (Photos1DPagingCarouselView) getCarousel();
            if(carouselView != null)
            {
                carouselView.setSelection(absoluteIndex);
                if(carouselView.requestFocus())
                {
                    sendFocusCarouselMetrics();
                }
            }

            logClickMetrics("Month");

            return true;
        }
    }

    private abstract class NavBarButtonOnFocusChangeListener implements View.OnFocusChangeListener
    {
        private final View newButton;
        private final TabType tabType;

        public NavBarButtonOnFocusChangeListener(final View newButton, final TabType tabType)
        {
            this.newButton = newButton;
            this.tabType = tabType;
        }

        protected abstract int getIndex();

        @Override
        public void onFocusChange(final View view, final boolean b)
        {
            if(b)
            {
                /* take care of last selected or activated TextView */
                if(lastFocusedTab != null)
                {
                    // The previous tab loses activation, but only a month tab also loses
                    // selection, so a year tab keeps its selected look while focus is in its
                    // months.
                    lastFocusedTab.view.setActivated(false);
                    if(lastFocusedTab.tabType == TabType.MONTH)
                    {
                        lastFocusedTab.view.setSelected(false);
                    }
                }

                /* update the lastFocusedTab with the newly selected and activated TextView */
                lastFocusedTab = new FocusedTab(newButton, tabType);

                // The newly focused tab becomes both selected and activated, and is remembered for
                // the next focus change and for DOWN.
                lastFocusedTab.view.setSelected(true);
                lastFocusedTab.view.setActivated(true);

                // The focused tab's parent is the YearMonthTabView whose photo-following flag
                // decides whether focus drives the carousel.
                final YearMonthTabView yearMonthTabView = (YearMonthTabView) view.getParent();

                if(yearMonthTabView.isPhotoFollowingTimeline())
                {
                    final TimelineView timelineView = getTimelineView();
                    final Photos1DPagingCarouselView carouselView = (Photos1DPagingCarouselView) getCarousel();
                    if(carouselView != null)
                    {
                        final int i = getIndex();

                        // The timeline already points at this index, so no fade or selection
                        // change is needed.
                        final boolean changeCarousel = timelineView.getCurrentIndex() != i;

                        if(changeCarousel)
                        {
                            if(fadeOut != null)
                            {
                                // Cancels the previous fade before a new one replaces it, so quick
                                // focus moves do not leave an older fade running.
                                fadeOut.cancel();
                            }
                            // A 50 ms fade from full alpha to 0.9. The selection jump happens when
                            // it ends, then the carousel fades back in from 0.6 to 1 over another
                            // 50 ms.
                            fadeOut = new AlphaAnimation(1.0f, 0.9f);
                            fadeOut.setDuration(50);
                            fadeOut.setAnimationListener(new Animation.AnimationListener()
                                                         {
                                                             @Override
                                                             public final void onAnimationStart(
                                                                     final Animation animation)
                                                             {
                                                             }

                                                             @Override
                                                             public final void onAnimationEnd(
                                                                     final Animation animation)
                                                             {
                                                                 // i was taken from getIndex when focus arrived, so
                                                                 // the carousel and the timeline both move to the
                                                                 // index of the tab that triggered the fade.
                                                                 carouselView.setSelection(i);
                                                                 final TimelineView timelineView =
                                                                         getTimelineView();
                                                                 timelineView.setCurrentIndex(i);

                                                                 final Animation fadein = new AlphaAnimation(
                                                                         0.6f, 1f);
                                                                 fadein.setDuration(50);
                                                                 carouselView.startAnimation(fadein);
                                                             }

                                                             @Override
                                                             public final void onAnimationRepeat(
                                                                     final Animation animation)
                                                             {
                                                             }
                                                         }
                            );

                            carouselView.startAnimation(fadeOut);
                        }
                    }
                }
                else
                {
                    // The sync was skipped this once after focusYearMonth cleared the flag.
                    // Setting it again lets the next focus move drive the carousel.
                    yearMonthTabView.setPhotoFollowingTimeline(true);
                }
            }
            else
            {
                // Losing focus only removes activation. The selected state stays until another tab
                // gains focus.
                newButton.setActivated(false);
            }
        }
    }

    private final class YearNavBarButtonOnFocusChangeListener extends NavBarButtonOnFocusChangeListener
    {
        public YearNavBarButtonOnFocusChangeListener(final View newButton, final TabType tabType)
        {
            super(newButton, tabType);
        }

        @Override
        public final void onFocusChange(final View view, final boolean b)
        {
            super.onFocusChange(view, b);

            // The focus-year event is tracked only on gaining focus, and only when the carousel
            // type defines one.
            if(b)
            {
                final ElizaTimelineMetrics.MetricsEvent tracker = ElizaTimelineMetrics.getMetricsEvent(carouselType,
                                                                                                       ElizaTimelineMetrics.MetricsEventTypes.TimelineFocusYear);
                if(tracker != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
                {
                    timelineProfiler.trackEvent(tracker);
                }
            }
        }

        @Override
        protected final int getIndex()
        {
            // The carousel index of this item's year, which the focus listener moves the carousel
            // and timeline to.
            return timelineYear.index;
        }
    }

    private final class MonthNavBarButtonOnFocusChangeListener extends NavBarButtonOnFocusChangeListener
    {
        private int month;

        public MonthNavBarButtonOnFocusChangeListener(final View newButton, final TabType tabType, final int month)
        {
            super(newButton, tabType);
            this.month = month;
        }

        @Override
        public final void onFocusChange(final View view, final boolean b)
        {
            super.onFocusChange(view, b);

            // The focus-month event is tracked only on gaining focus, and only when the carousel
            // type defines one.
            if(b)
            {
                final ElizaTimelineMetrics.MetricsEvent tracker = ElizaTimelineMetrics.getMetricsEvent(carouselType,
                                                                                                       ElizaTimelineMetrics.MetricsEventTypes.TimelineFocusMonth);
                if(tracker != ElizaTimelineMetrics.MetricsEvent.TimelineMetricsEventNone)
                {
                    timelineProfiler.trackEvent(tracker);
                }
            }
        }

        @Override
        protected final int getIndex()
        {
            // Falls back to the year's index when the month is not in this year.
            return monthIndex(month);
        }
    }
}
