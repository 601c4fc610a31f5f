/*
 * Supplies the tag-specific sort choices for an options menu. The constructor fills an
 * insertion-ordered map from two string resources to tag sort types, and the base class reads that
 * map through getOrderedTextResToSortType. When a sort is chosen, it is turned into a
 * TagSortTypeChangedEvent.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.view.event.TagSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class TagOptionsMenuView extends AbstractOptionsMenuView<Tag> {

    /**
     * A LinkedHashMap keeps put order, so "date created" comes before "by name". The map stays
     * empty until the constructor body runs after super().
     */
    public final Map<Integer, SortType<Tag>> textResToSortType = new LinkedHashMap<>(2);

    public TagOptionsMenuView(@NonNull final Context context, @NonNull final String currentSortType) {
        super(context, new CollectionSortHelper(context, null), currentSortType, false);

        textResToSortType.put(R.string.adrive_gallery_common_sort_date_created, TagSortType.DATE_DESC);
        textResToSortType.put(R.string.adrive_gallery_firetv_options_menu_sort_by_name, TagSortType.NAME_ASC);

    }

    @Override
    public ViewEvent createSortTypeChangedEvent(@NonNull final SortType<Tag> newSort) {
        // Every SortType put in the map is a TagSortType. A sort of any other class passed here
        // would throw ClassCastException at this cast.
        return new TagSortTypeChangedEvent((TagSortType) newSort);
    }

    @Override
    public Map<Integer, SortType<Tag>> getOrderedTextResToSortType() {
        return textResToSortType;
    }
}
