/*
 * Supplies the sort header for a group album: a single-choice dialog with two sort options (date
 * taken, date added), the label for the current sort, direction switching and an ascending check.
 * SortOption links each dialog row to a descending MediaItemSortType, and its ordinal is the row
 * index. Both the checked row and the value sent to the listener therefore depend on enum order.
 * The layout, dialog builder, context and listener come from GroupSortHeaderView.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;

public class GroupPhotosSortHeaderView extends GroupSortHeaderView {

    public GroupPhotosSortHeaderView(Context context, SortTypeSelectedListener sortTypeSelectedListener, Profiler profiler) {
        super(context, sortTypeSelectedListener, profiler, R.layout.group_photos_sort_header);
    }

    @Override
    public AlertDialog createSortOptionsDialog(SortType sortType) {
        // The cast requires a MediaItemSortType. Null maps to DATE_ADDED, and any type other than
        // the four timestamp or date-added ones throws UnsupportedOperationException. For example,
        // TIME_STAMP_ASC gives DATE_TAKEN with ordinal 0, so row 0 is checked.
        final int selectedSortOption = SortOption.getSortOptionFromSortType((MediaItemSortType) sortType).ordinal();
        dialogBuilder.setTitle(R.string.adrive_gallery_common_menu_sort_title);
        dialogBuilder.setSingleChoiceItems(SortOption.getSortOptions(context), selectedSortOption, (dialog, which) -> {
            // Tapping the row that is already checked only dismisses the dialog. The listener
            // fires only on a change and receives that option's descending type, so row 1 sends
            // DATE_ADDED_TO_COLLECTION_DESC.
            if (which != selectedSortOption) {
                sortTypeSelectedListener.onSortTypeSelected(SortOption.values()[which].toSortType());
            }
            dialog.dismiss();
        });

        return dialogBuilder.create();
    }

    @Override
    public String createCurrentSortOptionString(SortType sortType) {
        // Either direction of date-added gets the "added" label; every other value, including
        // null, gets the "taken" label.
        return context.getString(MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC.equals(sortType) || MediaItemSortType.DATE_ADDED_TO_COLLECTION_ASC.equals(sortType) ?
                R.string.adrive_gallery_group_media_sorted_by_added : R.string.adrive_gallery_group_media_sorted_by_taken);
    }

    @Override
    public SortType getSortTypeWithDirection(SortType sortType, boolean isAscending) {
        // Keeps the sort field and replaces only the direction, so TIME_STAMP_DESC with
        // isAscending true becomes TIME_STAMP_ASC. Types not listed are returned unchanged.
        switch ((MediaItemSortType) sortType) {
            case DATE_ADDED_TO_COLLECTION_ASC:
            case DATE_ADDED_TO_COLLECTION_DESC:
                return isAscending ? MediaItemSortType.DATE_ADDED_TO_COLLECTION_ASC : MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC;
            case TIME_STAMP_ASC:
            case TIME_STAMP_DESC:
                return isAscending ? MediaItemSortType.TIME_STAMP_ASC : MediaItemSortType.TIME_STAMP_DESC;
            default:
                return sortType;
        }
    }

    @Override
    public boolean isSortDirectionASC(SortType sortType) {
        // Delegates to GroupTimelineCloudSearchResultsFetcher.isSortASC, and the cast requires a
        // MediaItemSortType.
        return GroupTimelineCloudSearchResultsFetcher.isSortASC((MediaItemSortType) sortType);
    }


    public void attach() {
        // This view does not expect any updates to The Group so this is a no op
    }

    /**
     * Enum values order reflect order of showing items in dialog
     */
    public enum SortOption {
        DATE_TAKEN(R.string.adrive_gallery_common_sort_date_taken, MediaItemSortType.TIME_STAMP_DESC),
        DATE_ADDED(R.string.adrive_gallery_common_sort_date_added, MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC);

        public final int textRes;
        public final MediaItemSortType mediaItemSortType;

        SortOption(int textRes, MediaItemSortType mediaItemSortType) {
            this.textRes = textRes;
            this.mediaItemSortType = mediaItemSortType;
        }

        /**
         * Maps both directions of a sort field to the same option, so the dialog ignores
         * direction. A null sort type falls back to DATE_ADDED.
         */
        public static SortOption getSortOptionFromSortType(MediaItemSortType sortType) {
            if (sortType == null) {
                return DATE_ADDED;
            }

            switch(sortType) {
                case TIME_STAMP_DESC:
                case TIME_STAMP_ASC:
                    return DATE_TAKEN;
                case DATE_ADDED_TO_COLLECTION_DESC:
                case DATE_ADDED_TO_COLLECTION_ASC:
                        return DATE_ADDED;
                default:
                    throw new UnsupportedOperationException("Sort type not supported for group albums: " + sortType.name());
            }
        }

        /**
         * Labels are built in ordinal order, so index i here matches SortOption.values()[i] in the
         * dialog click handler.
         */
        public static String[] getSortOptions(Context context) {
            final SortOption[] sortOptions = SortOption.values();

            final String[] sortOptionStrings = new String[sortOptions.length];

            for (int i = 0; i < sortOptions.length; i++) {
                sortOptionStrings[i] = context.getString(sortOptions[i].textRes);
            }

            return sortOptionStrings;
        }

        public final MediaItemSortType toSortType() {
            return mediaItemSortType;
        }
    }
}
