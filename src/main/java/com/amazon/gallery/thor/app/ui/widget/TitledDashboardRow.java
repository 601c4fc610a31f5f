/*
 * Base for dashboard rows that show a title: keeps the title text and writes it into the
 * titleTextView of whatever view the row is attached to. The title is applied on attach and
 * whenever setDashboardRowTitle changes it. Focus changes resize the title, and accessibility
 * focus events are sent from the title view.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

/**
 * This class is the base of dashboard rows having title info.
 */
public abstract class TitledDashboardRow extends DashboardRow
{
    /**
     * Held even while the row is detached, so attachToView can apply the latest title later.
     */
    public String rowTitle;

    /**
     * @param  context       {@link Context}
     * @param  dashboardInfo {@link DashboardInfo}
     * @param  rowTitle      {@link String}
     */
    public TitledDashboardRow(final Context context, final DashboardInfo dashboardInfo, final String rowTitle)
    {
        super(context, dashboardInfo);
        this.rowTitle = rowTitle;
    }

    public void setDashboardRowTitle(String rowTitle) {
        // The title is always stored but written to the view only when attached; a detached row
        // shows it on its next attachToView.
        View view = getAttachedView();
        this.rowTitle = rowTitle;
        if (view != null) {
            TextView titleTextView = view.findViewById(R.id.titleTextView);
            titleTextView.setText(rowTitle);
        }
    }

    @Override
    public void attachToView(final View parentView)
    {
        super.attachToView(parentView);
        // set titles.
        final TextView titleTextView = parentView.findViewById(R.id.titleTextView);
        titleTextView.setText(rowTitle);
    }

    @Override
    public void onRowFocusChanged(final boolean hasFocus)
    {
        super.onRowFocusChanged(hasFocus);
        updateTitleTextSize();
    }

    @Override
    public void sendOnFocusedAccessibilityEvent()
    {
        final View view = getAttachedView();
        // No event is sent without an attached view, or when the title view has no parent to send
        // through.
        if (view == null) {
            return;
        }

        final TextView titleTextView = view.findViewById(R.id.titleTextView);

        final AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
        titleTextView.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setEventType(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        final ViewParent parent = titleTextView.getParent();
        if (parent == null) {
            return;
        }

        parent.requestSendAccessibilityEvent(titleTextView, accessibilityEvent);
    }

    public final void updateTitleTextSize()
    {
        final View view = getAttachedView();
        if (view == null) {
            return;
        }

        // The highlighted size applies only when the row is focused and is not the dashboard's
        // first row; the first row always keeps the normal size.
        final boolean deFocusHighlighted = (!isRowFocused() || dashboardInfo.isFirstRow(getRowType()));
        final TextView titleTextView = view.findViewById(R.id.titleTextView);
        final int fontSizeId = deFocusHighlighted ? R.dimen.dashboard_row_title_text_size : R.dimen.dashboard_row_title_highlighted_text_size;
        final float fontSize = context.getResources().getDimensionPixelSize(fontSizeId);
        // Changes the size only when it differs, so unchanged focus states don't reset the text
        // size.
        if (fontSize != titleTextView.getTextSize()) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

}
