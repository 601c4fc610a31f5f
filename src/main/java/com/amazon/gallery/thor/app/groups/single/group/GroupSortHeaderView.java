/*
 * Supplies a list header that shows the current sort option and, when the layout has one, a sort
 * direction toggle. Subclasses decide how a sort type is labelled and which dialog offers the
 * alternatives. Sort types are pushed through updateSortType into a BehaviorSubject, and each
 * bound view holder subscribes, redraws on every value and hands its subscription to a composite
 * that detach disposes. Taps report to the SortTypeSelectedListener instead of changing the
 * displayed value, so the header changes only when updateSortType is called again.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class GroupSortHeaderView implements HeaderView
{
    public enum MetricEvent {
        ChangeSortDirection;
    }

    public interface SortTypeSelectedListener
    {
        void onSortTypeSelected(SortType selectedSortType);
    }

    public final AlertDialog.Builder dialogBuilder;
    public final SortTypeSelectedListener sortTypeSelectedListener;
    /**
     * Holds the latest sort type, so a holder bound after updateSortType renders it as soon as it
     * subscribes; before the first update nothing is drawn.
     */
    public final BehaviorSubject<SortType> sortTypeSubject;
    public final ComponentProfiler profiler;
    public final CompositeDisposable disposables;
    public final Context context;
    public boolean isSelectionMode;
    public final int layoutResId;

    public GroupSortHeaderView(Context context, SortTypeSelectedListener sortTypeSelectedListener, Profiler profiler, int layoutResId) {
        this.context = context;
        this.sortTypeSelectedListener = sortTypeSelectedListener;
        this.dialogBuilder = new AlertDialog.Builder(context);
        this.profiler = new ComponentProfiler(profiler, GroupSortHeaderView.class);
        this.layoutResId = layoutResId;

        sortTypeSubject = BehaviorSubject.create();
        disposables = new CompositeDisposable();
    }

    public abstract String createCurrentSortOptionString(final SortType sortType);

    public abstract AlertDialog createSortOptionsDialog(SortType sortType);

    /**
     * Ignores the requested direction and returns the type unchanged, so without an override a
     * direction tap reports the same sort type back to the listener.
     */
    public SortType getSortTypeWithDirection(SortType currentSortType, boolean isSortDirectionASC) { return currentSortType; }

    /**
     * Without an override every type counts as descending, and the toggle shows the descending
     * label.
     */
    public boolean isSortDirectionASC(SortType sortType) { return false; }

    public void detach() {
        // Ends every holder subscription at once; a disposed CompositeDisposable also disposes
        // anything added afterwards, so holders bound after detach never update.
        disposables.dispose();
    }

    public void updateSortType(SortType sortType) {
        sortTypeSubject.onNext(sortType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(layoutResId, parent, false);
        return new GroupSortViewHolder(view);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // Every bind adds another subscription to the composite, and they are released together
        // only by detach.
        disposables.add(((GroupSortViewHolder) holder).bind());
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Returns null and releases nothing, leaving holder subscriptions in place until detach.
        return null;
    }

    /**
     * Switches the header between selection and non-selection mode.
     */
    public void toggleSelectionMode(boolean isEnabled) {
        // The flag is read only when a sort type is emitted, so a bound header shows the new mode
        // after the next updateSortType.
        isSelectionMode = isEnabled;
    }

    public class GroupSortViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView sortOption;
        public final TextView sortDirectionView;

        public GroupSortViewHolder(View entityView) {
            super(entityView);
            this.sortOption = entityView.findViewById(R.id.sort_by_option);
            this.sortDirectionView = entityView.findViewById(R.id.sort_direction);
        }

        public final Disposable bind()
        {
            // hide keeps subscribers from reaching the subject itself, and results are delivered
            // on the main thread because the callback changes views.
            return sortTypeSubject.hide()
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(sortType -> {
                                      Resources res = context.getResources();

                                      sortOption.setText(createCurrentSortOptionString(sortType));
                                      // Selection mode switches the label to the tab color and the
                                      // arrow to its grey variant.
                                      sortOption.setTextColor(isSelectionMode ? res.getColor(R.color.groups_tab_color) : res.getColor(R.color.group_primary_text_color));
                                      sortOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelectionMode ? R.drawable.ic_down_arrow_grey : R.drawable.ic_down_arrow_black, 0);
                                      // No sort options while in selection mode.
                                      itemView.setOnClickListener(isSelectionMode ? null : (l) -> createSortOptionsDialog(sortType).show());

                                      // The direction view is optional: a layout without
                                      // R.id.sort_direction makes findViewById return null and
                                      // this block is skipped.
                                      if (sortDirectionView != null) {
                                          // Captured per emission, so the click handler below
                                          // flips the direction that was shown when the header was
                                          // drawn.
                                          boolean sortDirection = isSortDirectionASC(sortType);
                                          sortDirectionView.setText(sortDirection ? R.string.adrive_gallery_group_sort_direction_asc : R.string.adrive_gallery_group_sort_direction_desc);
                                          sortDirectionView.setTextColor(res.getColor(isSelectionMode ? R.color.groups_tab_color : R.color.group_sort_direction_color));
                                          // No sort direction change while in selection mode.
                                          sortDirectionView.setOnClickListener(isSelectionMode ? null : (l) -> {
                                              // The metric value is chosen from the direction
                                              // before the tap: newest_first when it was
                                              // ascending, oldest_first otherwise.
                                              profiler.trackEvent(MetricEvent.ChangeSortDirection, MetricsHelper.createMetricsExtra(
                                                      MetricEvent.ChangeSortDirection.name(), sortDirection ? "newest_first" : "oldest_first", MetricsHelper.getPageName()));
                                              // Requests the opposite direction; the header is not
                                              // redrawn here and waits for the next
                                              // updateSortType.
                                              sortTypeSelectedListener.onSortTypeSelected(getSortTypeWithDirection(sortType, !sortDirection));
                                          });
                                      }
                                  });
        }
    }
}
