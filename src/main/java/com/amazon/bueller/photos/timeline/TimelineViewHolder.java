/*
 * A row for one year of the timeline: a year label plus a container of month labels, expanded only
 * for the highlighted year. Binding runs updateTimelineYear and then setupHighlightedViews, which
 * rebuilds the month labels from timelineYear and selects the highlighted month. Focus on the year
 * label or on a month label posts a delayed event through the shared handler and cancels it when
 * focus is lost. So the listener is told only about focus that stays for SCROLL_IN_GRID_TIMEOUT.
 * Clicking the year label shows or hides the month container.
 */
package com.amazon.bueller.photos.timeline;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.utils.TimelineMonthResources;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

public class TimelineViewHolder extends GenericTimelineViewHolder {
    /**
     * Found in itemView by id. Apart from collapseMonthsView, the methods here use it without a
     * null check, so the layout must contain it.
     */
    public final ViewGroup expandedMonthsViewContainer;

    public TimelineYear timelineYear;

    public TimelineViewHolder(View itemView,
                              TimelineEventListener listener) {
        super(itemView, listener);
        this.expandedMonthsViewContainer = (ViewGroup) itemView.findViewById(R.id.expanded_view_container);
    }

    public final void setupExpandedView() {
        // Clearing first stops repeated binds from appending duplicate month labels.
        this.expandedMonthsViewContainer.removeAllViews();

        TextView monthTextView;
        for (TimelineMonth timelineMonth : timelineYear.getMonths()) {
            // The month number indexes both name arrays, so it must be a valid month index
            // starting from 0.
            monthTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.timeline_expanded_item, null);
            monthTextView.setText(context.getResources().getString(
                    TimelineMonthResources.MONTHS_ABBR[timelineMonth.getMonth()]));
            monthTextView.setContentDescription(context.getResources().getString(
                    TimelineMonthResources.MONTHS_FULL[timelineMonth.getMonth()]));

            monthTextView.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onTimelineItemClicked();
                }
            });

            // Each month label gets its own runnable, which captures that month's grid and
            // expanded positions.
            final Runnable runnable = () -> {
                if (listener != null) {
                    listener.onTimelineItemFocused(new MonthFocusedEvent(timelineMonth.getPosInGridView(),
                            timelineMonth.getPosInExpandedView(), timelineMonth.getMonth()));
                }
            };

            monthTextView.setOnFocusChangeListener((final View focusedView, boolean focused) -> {
                if (focused) {
                    TextView previousSelectedView = null;

                    // Unselects and shrinks whichever month label was selected before, remembering
                    // it so that focusing the same label again posts no event.
                    for (int i = 0; i < expandedMonthsViewContainer.getChildCount(); i++) {
                        final TextView monthTextViewTemp = (TextView) expandedMonthsViewContainer.getChildAt(i);
                        if (monthTextViewTemp.isSelected()) {
                            setTextSize(monthTextViewTemp, R.dimen.timeline_expanded_item_text_size);
                            monthTextViewTemp.setSelected(false);
                            previousSelectedView = monthTextViewTemp;
                        }
                    }

                    // Highlight the focused month
                    setTextSize((TextView) focusedView, R.dimen.timeline_expanded_selected_item_text_size);
                    focusedView.setSelected(true);

                    // An event is posted only when focus lands on a different month label from the
                    // one that was selected.
                    if (previousSelectedView == null || previousSelectedView != focusedView) {
                        handler.postDelayed(runnable, SCROLL_IN_GRID_TIMEOUT);
                    }
                } else {
                    handler.removeCallbacks(runnable);
                }
            });

            monthTextView.setOnKeyListener(onKeyListener);
            this.expandedMonthsViewContainer.addView(monthTextView);
        }
    }

    public void setupHighlightedViews(int year, int month) {
        // Rows for other years lose their highlight and hide their months.
        if (year != timelineYear.getYear()) {
            removeHighlightOnLabelView();
            collapseMonthsView();
        } else {
            highlightLabelView();

            final TimelineMonth timelineMonth = timelineYear.getTimelineMonth(month);

            // The month labels are rebuilt on every highlight, so they all start unselected before
            // highlightMonthView selects one.
            setupExpandedView();
            expandMonthsView();

            // If the highlighted month is not in this year, the year is highlighted and expanded
            // with no month selected.
            if (timelineMonth != null) {
                highlightMonthView(timelineMonth.getPosInExpandedView());
                if (listener != null) {
                    listener.onHighlightedMonthItemChanged(getAdapterPosition(), timelineMonth.getPosInExpandedView());
                }
            }
        }
    }

    public void updateTimelineYear(TimelineYear timelineYear) {
        this.timelineYear = timelineYear;
    }

    public final void highlightMonthView(int pos) {
        // pos must be a valid child index. posInExpandedView qualifies because it follows the
        // order in which setupExpandedView adds labels.
        expandedMonthsViewContainer.getChildAt(pos).setSelected(true);
        setTextSize((TextView) expandedMonthsViewContainer.getChildAt(pos),
                R.dimen.timeline_expanded_selected_item_text_size);
    }

    public final void setTextSize(TextView textView, int dimenId) {
        // getDimension already returns pixels, so the unit is PX and the size is not scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenId));
    }


    public final boolean isMonthsViewExpanded() {
        return expandedMonthsViewContainer.getVisibility() == View.VISIBLE;
    }

    public final void expandMonthsView() {
        expandedMonthsViewContainer.setVisibility(View.VISIBLE);
    }

    public final void collapseMonthsView() {
        if (expandedMonthsViewContainer == null) {
            return;
        }

        expandedMonthsViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void attachTimelineActions() {
        super.attachTimelineActions();

        final Runnable runnable = () -> {
            // The year event is sent only while the months are collapsed. It uses the first
            // month's grid position, so the year must have at least one month. For example, if the
            // first month starts at grid 40, the event carries 40.
            if (!isMonthsViewExpanded() && listener != null) {
                listener.onTimelineItemFocused(new YearFocusedEvent(timelineYear.getYear(), getLayoutPosition(),
                        timelineYear.getMonths().get(0).getPosInGridView()));
            }
        };

        labelView.setOnFocusChangeListener((View focusedView, boolean focused) -> {
            if (focused) {
                // Deselect the other timeline and expanded month items
                for (int i = 0; i < expandedMonthsViewContainer.getChildCount(); i++) {
                    final TextView monthTextViewTemp = (TextView) expandedMonthsViewContainer.getChildAt(i);
                    if (monthTextViewTemp.isSelected()) {
                        setTextSize(monthTextViewTemp, R.dimen.timeline_expanded_item_text_size);
                    }
                }
                ((ViewGroup) focusedView.getParent()).dispatchSetSelected(false);
                handler.postDelayed(runnable, SCROLL_IN_GRID_TIMEOUT);
            } else {
                handler.removeCallbacks(runnable);
            }
        });

        // This replaces any click listener the base set on the label, so a click only shows or
        // hides the months.
        labelView.setOnClickListener(v -> {
            if (isMonthsViewExpanded()) {
                collapseMonthsView();
            } else {
                expandMonthsView();
            }
        });
    }
}
