package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.anim.TvAnimationUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.view.event.DashboardRowFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.HomeStateChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.widget.AccessibilityManagerHelper;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.adapter.CarouselListener;
import com.amazon.tv.carousel.view.CarouselItemView;
import com.amazon.tv.carousel.view.CarouselView1D;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The top level view that controls the behavior of the home screen. This view manages a list of
 * {@link DashboardRow DashboardRows}, each of which are responsible for displaying a particular data
 * set.
 *
 * The internal view used by this class acts as a Carousel, which allows the user to scroll between rows.
 * UI changes are reported to a {@link ViewEventListener} set through {@link #setEventListener(ViewEventListener)}.
 *
 * To add or remove rows from the view, use the {@link DashboardView#addDashboardRow(DashboardRow)} and
 * {@link DashboardView#removeDashboardRow(DashboardRow.RowType)} respectively.
 *
 */
public class DashboardView extends FrameLayout implements DashboardInfo {
    public static final String TAG = DashboardView.class.getName();

    public CarouselView1D dashboardCarouselView;
    public List<DashboardRow> dashboardRows;
    public DashboardRowAdapter adapter;
    public WeakReference<ViewEventListener> viewEventListener;

    public AccessibilityManager accessibilityManager;

    public DashboardView(Context context) {
        super(context);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Initialization of the Carousel view and the class instance variables
     */
    public final void init() {
        dashboardRows = new ArrayList<>();

        accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // The layout is inflated into this view before the lookup, so dashboardCarouselView is
        // only non-null after this line.
        inflate(getContext(), R.layout.dashboard_view, this);
        dashboardCarouselView = findViewById(R.id.dashboardCarouselView);

        // This is a vertical scrolling dashboard
        dashboardCarouselView.setOrientation(CarouselView.Orientation.VERTICAL);
        // No need for a smoothly scaling carousel for our use case
        dashboardCarouselView.setUnselectedItemScale(1.0f);

        // Only delegate key events to the current selected row if its not a key repeat from voice view
        dashboardCarouselView.setOnKeyListener((View view, int keyCode, KeyEvent event) -> {
            // With VoiceView on, held-key repeats are swallowed here (returning true marks them
            // handled) so they never reach the selected row.
            if (event.getRepeatCount() > 0 && AccessibilityManagerHelper.isVoiceViewEnabled(accessibilityManager)) {
                //Ignore voice view key repeat events
                return true;
            }
            DashboardRow selectedRow = (DashboardRow) dashboardCarouselView.getSelectedItem();
            // Keys are not consumed when no row is selected; otherwise the selected row decides.
            return (selectedRow != null && selectedRow.onRowKeyPress(view, keyCode, event));
        });

        // The carousel requires additional logic for dealing with focus changes
        dashboardCarouselView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The selected row is read before onEnter/onLeave so the same row gets both the
                // carousel change and its own focus callback.
                DashboardRow selectedDashboardRow = (DashboardRow) dashboardCarouselView.getSelectedItem();
                if (hasFocus) {
                    dashboardCarouselView.onEnter();
                    if (selectedDashboardRow != null) {
                        selectedDashboardRow.onRowFocusChanged(true);
                    }
                } else {
                    dashboardCarouselView.onLeave();
                    if (selectedDashboardRow != null) {
                        selectedDashboardRow.onRowFocusChanged(false);
                    }

                }

                // Sent on both gaining and losing focus, since the home state depends on whether
                // the carousel is focused.
                sendHomeViewStateUpdate();
            }
        });

        adapter = new DashboardRowAdapter();
        adapter.addListener(new DashboardAdapterListener());
        dashboardCarouselView.setAdapter(adapter);

        // Called last so the carousel is shown only after orientation, listeners and the adapter
        // are in place.
        dashboardCarouselView.onShow();
    }

    /**
     * Removes all rows currently being managed by this {@link DashboardView}
     *
     * @param notifyOfChange if true, the view will be refreshed immediately to reflect this change.
     */
    public void clearDashboardRows(boolean notifyOfChange) {
        // Without notifyOfChange the carousel keeps its old count until some later notify, so
        // callers must refresh before it reads the adapter again.
        dashboardRows.clear();

        if (notifyOfChange) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the event listener to send changes to
     * @param viewEventListener the receiver of changes.
     */
    public void setEventListener(ViewEventListener viewEventListener) {
        // Held weakly so this view does not keep the listener alive; once it is collected, events
        // are dropped silently.
        this.viewEventListener = new WeakReference<>(viewEventListener);
    }

    private ViewEventListener getEventListener() {
        if (viewEventListener == null) {
            return null;
        }
        return viewEventListener.get();
    }

    /**
     * Sends the given {@link ViewEvent} to the current {@link ViewEventListener}.
     *
     * @see ViewEvent
     * @param event the event to send
     */
    public final void sendViewEvent(ViewEvent event) {
        ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(event);
        }
    }

    /**
     * Requests the dashboard to update because a change has occurred.
     */
    public void refresh() {
        dashboardCarouselView.requestUpdate();
    }

    @Override
    public boolean isFirstRow(DashboardRow.RowType rowTypeToCheck) {
        // False when the type is absent, since getRowIndex then returns -1.
        return getRowIndex(rowTypeToCheck) == 0;
    }

    /**
     * Returns the first index whose row has the given type, or -1 if none; rows are matched by
     * type, not identity.
     */
    public int getRowIndex(DashboardRow.RowType rowTypeToCheck) {
        if (dashboardRows == null) {
            return -1;
        }

        // Normally the number of rows should be small enough so we do not need to
        // worry that iterating over the rows is an expensive operation.
        for (int i = 0; i < dashboardRows.size(); i++) {
            if (dashboardRows.get(i).getRowType() == rowTypeToCheck) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Inserts a new dashboard row to this view.
     *
     * Note: Rows that are already present in the view will not be added again.
     *
     * @param dashboardRow the row to add.
     */
    public void addDashboardRow(DashboardRow dashboardRow) {
        // Duplicate check uses equals on the row object, while removal works by type, so two
        // distinct rows of one type can both be added.
        if (dashboardRows.contains(dashboardRow)) {
            return;
        }

        GLogger.i(TAG, "Inserting row to dashboard: %s", dashboardRow.getRowType().toString());

        // Keeps dashboardRows sorted by RowType ordinal so the adapter index matches the visible
        // order.
        int targetIndex = getTargetIndex(dashboardRow.getRowType());
        dashboardRows.add(targetIndex, dashboardRow);
        // The adapter is told the exact index so the carousel can insert without a full refresh.
        adapter.notifyItemAdded(targetIndex);
    }

    /**
     * Removes a dashboard row from this view.
     *
     * @param rowTypeToRemove the row type to remove.
     */
    public void removeDashboardRow(DashboardRow.RowType rowTypeToRemove) {
        int rowIndex = getRowIndex(rowTypeToRemove);

        if (rowIndex == -1) {
            return;
        }

        GLogger.i(TAG, "Removing row from dashboard: %s", rowTypeToRemove.toString());
        dashboardRows.remove(rowIndex);
        // Must use the index computed before removal; notifying after remove keeps adapter count
        // and list in step.
        adapter.notifyItemRemoved(rowIndex);
    }

    /**
     * Returns the list index to insert the specified row type.
     *
     * This keeps the rows ordered by the ordinal of their row type.
     *
     * @param type the type of dashboard row to determine a position for
     * @return the index that the row type should be inserted at
     */
    public final int getTargetIndex(DashboardRow.RowType type) {
        // Returns the first position whose ordinal is strictly greater, so a new row goes after
        // existing rows of equal ordinal. Example: ordinals [0, 2, 5] and type 3 give index 2.
        for (int i = 0; i < dashboardRows.size(); i++) {
            if (dashboardRows.get(i).getRowType().ordinal() > type.ordinal()) {
                return i;
            }
        }

        return dashboardRows.size();
    }

    /**
     * Determines the current state of the home screen based on the dashboard view.
     */
    public final void sendHomeViewStateUpdate() {
        // -1 stands for "carousel not focused" and is passed on as is.
        int itemPosition = -1;

        if (dashboardCarouselView.isFocused()) {
            itemPosition = dashboardCarouselView.getSelectedItemPosition();
        }

        HomeActivity.HomeState state = TvAnimationUtils.calculateNewHomeState(itemPosition);

        // No event is sent when no new state is computed.
        if (state != null) {
            sendViewEvent(new HomeStateChangedEvent(state));
        }
    }

    /**
     * Listener that handles specific event cases that may occur with a row in the dashboard
     */
    public class DashboardAdapterListener extends CarouselListener {
        private DashboardAdapterListener() {}

        @Override
        public void onCarouselItemUnSelected(CarouselView<?> carouselView, View view, int position) {
            // Callbacks are ignored unless the carousel is entered, and the size check guards
            // against positions left over after a row was removed.
            if (dashboardCarouselView.isEntered() && dashboardRows.size() > position) {
                dashboardRows.get(position).onRowFocusChanged(false);
            }
        }

        @Override
        public void onCarouselItemSelected(CarouselView<?> carouselView, View view, int position) {
            if (dashboardCarouselView.isEntered() && dashboardRows.size() > position) {
                DashboardRow focusedRow = dashboardRows.get(position);
                focusedRow.onRowFocusChanged(true);
                sendViewEvent(new DashboardRowFocusedEvent(focusedRow.getRowType(), position));
            }
            // Sent even when the carousel is not entered, so the home state follows the selection
            // either way.
            sendHomeViewStateUpdate();
        }
    }

    /**
     * Adapter that connects the rows to the carousel.
     *
     * Each row is responsible for creating its own view.
     */
    public class DashboardRowAdapter extends CarouselAdapter1D<CarouselItemView> {
        private DashboardRowAdapter() {}

        @Override
        public int getCount() {
            return dashboardRows.size();
        }

        @Override
        public Object getItem(int position) {
            return dashboardRows.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return dashboardRows.get(position).getAdapterViewType();
        }

        @Override
        public int getViewTypeCount() {
            // Reports every RowViewType, so getAdapterViewType of each row must stay within 0 to
            // that count minus one.
            return DashboardRow.RowViewType.values().length;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across inserts or removals.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DashboardRow dashboardRow = dashboardRows.get(position);
            // convertView may come from another row of the same view type; each row builds or
            // reuses it itself and then binds to it.
            View rowView = dashboardRow.createViewForRow(convertView, parent);
            dashboardRow.attachToView(rowView);

            return rowView;
        }

        @Override
        public Rect getViewPadding(final int viewType, final int position) {
            // Every row gets only a bottom gap of photo_grid_padding, whatever its type or
            // position.
            return new Rect(0, 0, 0, getContext().getResources()
                    .getDimensionPixelSize(R.dimen.photo_grid_padding));
        }
    }
}
