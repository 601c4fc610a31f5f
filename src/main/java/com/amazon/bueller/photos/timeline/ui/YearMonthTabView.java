/*
 * A linear container whose first child is treated as the year tab and whose further children are
 * month tabs. Children are added under a position key chosen by the caller, and focus and
 * selection requests look views up by that key rather than by child index. Selection remembers the
 * last year and month views, and requestTabSelection keeps at most one month view selected.
 */
package com.amazon.bueller.photos.timeline.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Container view for a year view followed by its month views.
 *
 */
public class YearMonthTabView extends LinearLayout {

    /**
     * Tab position and its corresponding view mapping.
     */
    private Map<Integer, View> mViews;
    
    /**
     * Set by requestTabSelection with TabType.YEAR.
     */
    private View selectedYearView;
    
    /**
     * The previously selected month view, deselected when another month is selected.
     */
    private View selectedMonthView;
    
    /**
     * Defaults to true and is only stored and returned here.
     */
    private boolean photoFollowingTimeline = true;
    
    public final boolean isPhotoFollowingTimeline() {
		return photoFollowingTimeline;
	}

	public void setPhotoFollowingTimeline(boolean shouldFollowTimeLine) {
		this.photoFollowingTimeline = shouldFollowTimeLine;
	}
	
    /**
     * Tag
     */
    private static final String TAG = YearMonthTabView.class.getName();

    /**
     * View type
     * YEAR : yearView
     * MONTH : monthView
     */
    public enum TabType { YEAR, MONTH }

    /**
     * Constructor.
     * @param context Context
     * @param attrs Attrs
     */
    public YearMonthTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor.
     * @param context Context
     */
    public YearMonthTabView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Keys are the positions passed to addChildView, not child indexes, and LinkedHashMap
        // keeps them in insertion order.
        mViews = new LinkedHashMap<Integer, View>();
    }

    /**
     * Add a child view at specified position
     *
     * @param view view to be added
     * @param position position of the view
     */
    public final void addChildView(View view, int position) {
        // The child is always appended at the end whatever its position; reusing a position
        // replaces the map entry, but the earlier view stays a child.
        addView(view);
        // New tabs start neither activated nor selected.
        view.setActivated(false);
        view.setSelected(false);
        mViews.put(position, view);
    }

    /**
     * Focuses, selects and activates the view at the given position.
     *
     * @param position View position
     */
    public final void requestTabFocus(int position) {
        View view = mViews.get(position);
        // Positions that were never added are ignored.
        if (view != null) {
            view.requestFocus();
            // Unlike requestTabSelection, this also activates the view and leaves other tabs'
            // selected and activated states as they were.
            view.setSelected(true);
            view.setActivated(true);
        }
    }

    /**
     * Selects the view at the given position as the year or month tab.
     *
     * @param position View position
     * @param type tab type
     */
    public final void requestTabSelection(int position, TabType type) {
        View view = mViews.get(position);
        if (view != null) {
            switch (type) {
            case YEAR:
                view.setSelected(true);
                selectedYearView = view;
                break;
            case MONTH:
            	// Clearing the previous month first keeps at most one month selected through this
            	// method.
            	if(selectedMonthView != null){
            		selectedMonthView.setSelected(false); 
            	}
                view.setSelected(true);
                selectedMonthView = view;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Returns the list of MonthViews
     */
    public List<View> getMonthViews() {
        // For example, 13 children give 12 month views from indexes 1 to 12; with zero or one
        // child the list is empty.
        int numItems = this.getChildCount();
        List<View> monthViews = new ArrayList<View>();
        //Skip the year view at index 0.
        if(numItems > 1) {
	        for(int i = 1; i < numItems; i++) {
	        	monthViews.add(this.getChildAt(i));
	        }
        }
        return monthViews;
    }
    
    public final boolean isExpanded(){
    	// True once at least one month child has been added after the year view.
    	return this.getChildCount() > 1;
    }
}
