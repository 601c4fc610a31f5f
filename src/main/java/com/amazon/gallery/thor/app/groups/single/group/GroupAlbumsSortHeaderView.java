/*
 * Reads the saved album sort type off the main thread and shows it through the base header's
 * updateSortType. On tap it builds a single-choice dialog whose rows come from SortOption in
 * declaration order. A SortOption's ordinal serves as its dialog row index and as the index back
 * into values(), so the enum order and the dialog list must stay the same. Choosing a row other
 * than the current one records a metric and then tells the listener. Saved types that match none
 * of the three options exactly fall back to the nearest one, or to date added.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The sort header of a group's albums: it shows the saved album sort and offers date added, album
 * date and name.
 */
public class GroupAlbumsSortHeaderView extends GroupSortHeaderView {

    public static final String TAG = GroupAlbumsSortHeaderView.class.getName();

    public final CollectionSortHelper sortHelper;

    public GroupAlbumsSortHeaderView(Context context, CollectionSortHelper sortHelper,
                                     SortTypeSelectedListener sortTypeSelectedListener, Profiler profiler) {
        super(context, sortTypeSelectedListener, profiler, R.layout.group_photos_sort_header);
        this.sortHelper = sortHelper;
    }

    /**
     * Shows the saved sort once it is read.
     */
    public void attach() {
        // The read runs on the io scheduler and the update on the main thread. The subscription is
        // kept in disposables, and an error is only logged, so the header keeps whatever it showed
        // before.
        disposables.add(GroupTagPresenter.createSortTypeReadObservable(sortHelper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSortType,
                        e -> GLogger.ex(TAG, "Error reading the group album sort type", e)));
    }

    @Override
    public AlertDialog createSortOptionsDialog(SortType sortType) {
        // The sort type must be a TagSortType or null, or the cast throws. A null gives
        // DATE_ADDED, row 0; DATE_ASC gives DATE, so row 1 is preselected.
        final int selectedSortOption = SortOption.getSortOptionFromSortType((TagSortType) sortType).ordinal();
        dialogBuilder.setTitle(R.string.adrive_gallery_common_menu_sort_title);
        dialogBuilder.setSingleChoiceItems(SortOption.getSortOptions(context), selectedSortOption, (dialog, which) -> {
            // Picking the current option only closes the dialog.
            if (which != selectedSortOption) {
                // The row index maps back through values(), so row 2 gives NAME and applies
                // NAME_ASC. When the current type is NAME_DESC, row 2 is already selected, so
                // tapping it keeps the descending order.
                final TagSortType selected = SortOption.values()[which].tagSortType;
                // The metric is recorded before the listener applies the new sort.
                sortHelper.recordMetric(CollectionSortHelper.getMetricsEvent(selected));
                sortTypeSelectedListener.onSortTypeSelected(selected);
            }
            dialog.dismiss();
        });
        return dialogBuilder.create();
    }

    @Override
    public String createCurrentSortOptionString(SortType sortType) {
        // Uses the same mapping as the dialog, so a null or unmatched type is labelled as date
        // added.
        return context.getString(SortOption.getSortOptionFromSortType((TagSortType) sortType).textRes);
    }

    /**
     * Enum values order reflect order of showing items in dialog
     */
    public enum SortOption {
        /**
         * The second argument is the type applied when this row is picked; for example, DATE
         * always applies DATE_DESC even if DATE_ASC was saved.
         */
        DATE_ADDED(R.string.adrive_gallery_common_sort_date_added, TagSortType.DATE_ADDED_TO_COLLECTION_DESC),
        DATE(R.string.adrive_gallery_common_sort_date_recent, TagSortType.DATE_DESC),
        NAME(R.string.adrive_gallery_firetv_options_menu_sort_by_name, TagSortType.NAME_ASC);

        public final int textRes;
        public final TagSortType tagSortType;

        SortOption(int textRes, TagSortType tagSortType) {
            this.textRes = textRes;
            this.tagSortType = tagSortType;
        }

        /**
         * A null sort type is the group albums' default, date added; either date direction maps to
         * DATE and either name direction to NAME.
         */
        public static SortOption getSortOptionFromSortType(TagSortType sortType) {
            if (sortType == null) {
                return DATE_ADDED;
            }
            switch (sortType) {
                case DATE_DESC:
                case DATE_ASC:
                    return DATE;
                case NAME_ASC:
                case NAME_DESC:
                    return NAME;
                // Covers DATE_ADDED_TO_COLLECTION_DESC and any other TagSortType outside the four
                // listed above.
                default:
                    return DATE_ADDED;
            }
        }

        /**
         * Index i of the result holds the label of the option with ordinal i, which keeps dialog
         * rows aligned with values().
         */
        public static String[] getSortOptions(Context context) {
            final SortOption[] sortOptions = SortOption.values();
            final String[] sortOptionStrings = new String[sortOptions.length];
            for (int i = 0; i < sortOptions.length; i++) {
                sortOptionStrings[i] = context.getString(sortOptions[i].textRes);
            }
            return sortOptionStrings;
        }
    }
}
