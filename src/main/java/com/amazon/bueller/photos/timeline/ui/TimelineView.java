/*
 * A one-dimensional carousel of timeline years whose left and right edges fade out through
 * gradient masks, and which turns photo dates into year and month selection. Callers use
 * setYearSelectionMonth or setUnknownSelection. When the requested year differs from the selected
 * item, the carousel moves to that year's adapter index; otherwise the year and month go to the
 * selected TimelineItemView. Auto-expand and span tracking live in a TimelineStateHolder shared
 * with other timeline classes, so setTimelineStateHolder must be called before any method that
 * reads it.
 */
package com.amazon.bueller.photos.timeline.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.bueller.photos.ui.view.MaskedCarouselView1D;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of timeline years with masked edges.
 */
public class TimelineView extends MaskedCarouselView1D {

	private boolean autoExpand=false;

	private int currentIndex=0;

	private Paint maskPaint;
	
	private float maskWidth;
	
	private TimelineStateHolder timelineStateHolder;

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}
	
	public void setTimelineStateHolder(TimelineStateHolder timelineStateHolder){
		this.timelineStateHolder = timelineStateHolder;
	}

	public TimelineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Casts whatever adapter the carousel holds, so it throws ClassCastException if a different
	 * adapter type was set and returns null before any adapter is set.
	 */
	private TimelineAdapter getTimelineAdapter() {
		return (TimelineAdapter) getAdapter();
	}

	/**
	 * Delegates to the adapter lookup; callers treat -1 as a year that is not present, and an
	 * unset adapter makes this throw NullPointerException.
	 */
	private int getSelectedYearIndex(int year) {
		return  getTimelineAdapter().indexOfYear(year);
	}



	/**
	 * Updates the selected year and month
	 * @param year
	 * @param month
	 */
	public final void setYearSelectionMonth(int year, int month) {
		TimelineYear timelineYear = (TimelineYear) getSelectedItem();
		TimelineItemView view = (TimelineItemView) getSelectedView();

		if (timelineYear == null) {
			return;
		}
		// Switching to another year only moves the carousel selection and the month is dropped;
		// only a call made while that year is already the selected item applies the month.
		if (year != timelineYear.year) {
			int selection = getSelectedYearIndex(year);
			// Do not do anything if -1 is returned
			if (selection != -1) {
		    	setSelection(selection);
		    }
		} else {
			// Reset any earlier selected month
			if (view != null) {
				// Months expand only when the shared holder's autoExpand flag is on, which
				// TimelineViewManager turns on once the focused photo carousel selects an item.
				if(timelineStateHolder.autoExpand) {
				    view.expandMonths();
                }
			    view.selectYear(year);
			    view.selectMonth(month);
			}
		}
	}

	/**
	 * Focuses the given year and month in the selected item
	 * @param year
	 * @param month
	 */
	public final void focusYearMonth(int year, int month) {
		TimelineItemView view = (TimelineItemView) getSelectedView();
		if (view != null) {
			// Span min, max and current are cleared before focus moves into the item, so span
			// tracking restarts from zero on each focus change made through this view.
			resetSpan();
			view.focusYearMonth(year, month);
		}
	}

	/**
	 * Returns focus to the selected item
	 */
	public final void returnPreviousYearMonthFocus() {
		TimelineItemView view = (TimelineItemView) getSelectedView();
        if (view != null) {
        	resetSpan();
            view.requestFocus();
        }
	}

	/**
	 * Resets the span tracking state
	 */
	private void resetSpan() {
		// Writes through to the shared holder's Span object, so every user of that holder sees the
		// reset; with no holder set this throws NullPointerException.
		TimelineStateHolder.Span span = timelineStateHolder.span;
        span.max = 0;
        span.min = 0;
        span.current = 0;
	}

	public final void setUnknownSelection() {
    	TimelineYear timelineYear = (TimelineYear) getSelectedItem();

    	if (timelineYear == null) {
    		return;
    	}
		// Year -1 is the bucket for photos without a valid timestamp; the same two-step pattern as
		// setYearSelectionMonth is used, with no month to apply.
		if (-1 != timelineYear.year) {
			int selection = getSelectedYearIndex(-1);

			if (selection != -1) {
				setSelection(selection);
			}
		} else {
			TimelineItemView view = (TimelineItemView) getSelectedView();
			if (view != null) {
			    view.selectYear(-1);
			}
		}

    }

	/**
	 * Toggles auto expansion of the months
	 * @param toggle
	 */
	public final void autoExpand(boolean toggle) {
        // Stored in the shared holder rather than on this view, so setYearSelectionMonth and any
        // other reader of the holder see the same value.
        timelineStateHolder.autoExpand = toggle;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// getMaskPaint returns null until inflation finishes and this runs.
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setFilterBitmap(false);
		// Custom Porter-Duff Xfermode so when mask is painted, subject of mask is cleared
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		// Width in pixels of each edge mask, read from a dimension resource.
		maskWidth = getContext().getResources().getDimension(R.dimen.timeline_fade_mask_width);
    }

    /**
     * Display this view.
     *
     * @param isAnimated Whether to show this view with animation
     */
    public final void display(boolean isAnimated) {
        setVisibility(VISIBLE);

        if (!isAnimated) {
            // Set explicitly so a view left partly transparent by an earlier animation shows fully
            // opaque.
            setAlpha(1);
        } else {
            // Starts fully transparent and fades to opaque over 300 ms.
            setAlpha(0);
            animate().alpha(1).setDuration(300);
        }
    }

    /**
     * Hides the view.
     */
    public final void hide() {
        // GONE also gives up layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    @Override
	protected final List<Mask> initMasks() {
		List<Mask> masks = new ArrayList<MaskedCarouselView1D.Mask>();

		// The left gradient runs from (maskWidth, height) to (0, 0), going from transparent at the
		// inner end to black at 60% of the way, and CLAMP holds black beyond that, so the outer
		// part of the strip is erased and the rest fades in. The right mask mirrors this from
		// (width - maskWidth, 0) to (width, height).
		Mask leftMask = new Mask(new Rect(0, 0, (int) maskWidth, getHeight()), new LinearGradient(maskWidth, getHeight(), 0f, 0f,
				new int[] { 0, Color.BLACK }, new float[] { 0f, .6f }, Shader.TileMode.CLAMP));
		Mask rightMask = new Mask(new Rect(getWidth() - (int) maskWidth, 0, getWidth(), getHeight()), new LinearGradient(getWidth()
				- maskWidth, 0f, getWidth(), getHeight(), new int[] { 0, Color.BLACK }, new float[] { 0f, .6f }, Shader.TileMode.CLAMP));

        masks.add(leftMask);
        masks.add(rightMask);

		return masks;
	}

	@Override
	protected Paint getMaskPaint() {
		return maskPaint;
	}
}
