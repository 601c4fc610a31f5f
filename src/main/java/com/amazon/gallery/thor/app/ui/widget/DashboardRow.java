package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;
import com.amazon.gallery.framework.ui.widget.AccessibilityManagerHelper;

import java.lang.ref.WeakReference;

/**
 * Dashboard row abstract class.
 * Implementations load their data in startDataLoad, which is triggered
 * from DashboardRowManager, and report their loading state back through
 * the DashboardRowStateListener.
 * <p/>
 * createViewForRow provides the View which will hold the dashboard row
 * information, based on the row view type.
 */
public abstract class DashboardRow implements ViewStateListener {

    /**
     * Enum for defining the order in which rows should appear in the Dashboard and
     * be used to create RowType specific views.
     * NOTE: order of occurrence in this Enum matters, so please make sure you update enum appropriately
     * when making changes.
     */
    public enum RowType {
        /**
         * Declaration order is the display order: DashboardRowManager sorts rows by ordinal and
         * uses the ordinal as a bit index in an int mask, so at most 32 constants fit.
         */
        ThisDay,
        YourPhotos,
        Groups,
        FamilyPhotos,
        Videos,
        Favorites,
        Albums,
        Folders,
        People,
        Places,
        Upsell
    }

    /**
     * View holder types. Any new view holder type must be added to this enum. The index of the enum
     * as defined below determines the type in the viewType in the RecyclerView
     */
    public enum RowViewType {
        /**
         * Ordinal is the RecyclerView view type, so reordering changes the type ids; a new
         * constant also needs a case in createViewForRow.
         */
        SingleRow, // recycler view
        DoubleRow, // recycler view, but with subtitles, ie. People, Places
        UpsellRow  // upsell row
    }

    /**
     * Set by onRowFocusChanged; starts false until the row first gains focus.
     */
    public boolean rowFocused = false;

    public final Context context;

    public View attachedView;

    public final AccessibilityManager accessibilityManager;

    public final DashboardInfo dashboardInfo;

    /**
     * Held weakly so the row does not keep its owner alive; read it through
     * getDashboardRowStateListener, which yields null once the owner is collected.
     */
    public WeakReference<DashboardRowStateListener> dashboardRowStateListener;

    public DashboardRow(final Context context, final DashboardInfo dashboardInfo) {
        this.context = context;
        this.dashboardInfo = dashboardInfo;
        // Looked up once here; onRowFocusChanged uses it to decide whether to send the spoken
        // focus event.
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Called when this row needs to be loaded to display data.
     * Typically, data loading implementation should be done here.
     * Data load method implementation can get stuck if execution is
     * inline. So data fetches should ideally happen in a different
     * event loop.
     */
    public abstract void startDataLoad();


    /**
     * Destroy the Dashboard row. Cleanup any references if needed.
     */
    public void destroyRow() {
        // cleanup if needed
    }

    /**
     * @return rowtype
     */
    public abstract RowType getRowType();

    /**
     * Each row has a sub-type that is a specific view holder. Any new view holder
     * must be added to the enum RowViewType.
     *
     * @return the row sub-type for the Dashboard RecyclerView
     */
    public abstract RowViewType getRowViewType();

    /**
     * View type is a numerical encoding of the row view type that use to internally differentiate view types
     * from RecyclerView.Adapter.
     * @return the view type for this adapter DashboardRow
     */
    public int getAdapterViewType() {
        // Example: a DoubleRow row reports view type 1.
        return getRowViewType().ordinal();
    }

    /**
     * Inflates the layout matching this row's view type.
     *
     * @return inflated view
     */
    public View createViewForRow(View convertView, ViewGroup parent) {
        // convertView is ignored; a new view is inflated every call, attached to parent only for
        // layout params (attachToRoot false).
        final RowViewType viewType = getRowViewType();
        View rootView;

        switch (viewType) {
            case SingleRow:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_grid_dashboard_row,
                        parent, false);
                break;
            case DoubleRow:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_grid_double_dashboard_row,
                        parent, false);
                break;
            case UpsellRow:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upsell_dashboard_row,
                        parent, false);
                break;
            default:
                // Reached only if a RowViewType constant is added without a case here.
                throw new RuntimeException("Cannot create view for row view type: " + viewType);
        }

        return rootView;
    }

    /**
     * Attaches row to parent DashboardView.
     * Usually, 'this' should remember the passed in parentView
     * so that it can notify the parent about any state changes.
     *
     * @param parentView
     */
    public void attachToView(View parentView) {
        attachedView = parentView;
    }

    /**
     * Detach row from its attached view.
     */
    public void detachFromView() {
        attachedView = null;
    }

    /**
     * Handle a key press event.
     */
    public abstract boolean onRowKeyPress(View caller, int keyCode, KeyEvent event);

    public void setEventListener(ViewEventListener eventListener) {
        // overridden by rows that need the listener
    }

    /**
     * Row focus has changed. If Row is focused, row can take action such as
     * scrolling the inner listview back to start etc.
     *
     * @param rowFocused
     */
    public void onRowFocusChanged(boolean rowFocused) {
        this.rowFocused = rowFocused;
        // The accessibility event is sent only on gaining focus, never on losing it.
        if (this.rowFocused && AccessibilityManagerHelper.isVoiceViewEnabled(accessibilityManager) ) {
            sendOnFocusedAccessibilityEvent();
        }
    }

    /**
     * If voice assistant mode is enabled send OnFocused event, give an opportunity for Rows to send custom text
     */
    public void sendOnFocusedAccessibilityEvent() {
    }

    public void setDashboardRowStateListener(DashboardRowStateListener rowStateListener) {
        // Replaces any earlier listener; passing null leaves a reference that yields null.
        this.dashboardRowStateListener = new WeakReference<DashboardRowStateListener>(rowStateListener);
    }

    /**
     * Returns whether the row will still be added when it is empty.
     * Subclasses should override if they want to always show their row.
     *
     * @return True, if the row requests that it be shown regardless if it's contents are empty.
     */
    public boolean supportsEmptyRow() {
        // By default an empty row is left out of the dashboard.
        return false;
    }

    public boolean isRowFocused() {
        return rowFocused;
    }

    public View getAttachedView() {
        return attachedView;
    }

    public DashboardRowStateListener getDashboardRowStateListener() {
        return dashboardRowStateListener != null ? dashboardRowStateListener.get() : null;
    }

    /**
     * Contract to notify state changes to the owner of the dashboard rows
     */
    public interface DashboardRowStateListener {

        /**
         * Notify loading state of rows owner.
         * @param viewState
         * @param rowType
         */
        void notifyDashboardRowState(ViewState viewState, RowType rowType);

        /**
         * Notify owner that the backing UI for this row can now refresh.
         */
        void notifyDashboardRowRefresh();
    }
}
