/*
 * Maps the group list's sort menu choices to GroupSortType values and records sort metrics through
 * the injected Profiler. A menu id becomes a sort type through getSortTypeForId. updateSortType
 * stores the chosen type under the "groups" key, and toEnum turns a stored constant name back into
 * a value.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupSortHelper extends SortHelper<GalleryGroup> {
    public GroupSortHelper(final Context context, final Profiler profiler) {
        super(context, profiler);
    }

    @Override
    public void updateSortType(ContentConfiguration<GalleryGroup> contentConfiguration, SortType<GalleryGroup> sortType) {
        updateSortType("groups", sortType, null);
    }

    @Override
    public SortType<GalleryGroup> getSortTypeForId(int id) {
        switch (id) {
            case R.id.sort_groups_by_date:
                return GroupSortType.MODIFIED_DATE_DESC;
            case R.id.sort_groups_by_name:
                return GroupSortType.NAME_ASC;
            default:
                // Any menu id other than the two group sort items throws, so a new sort menu entry
                // needs a case here.
                throw new IllegalArgumentException("No sort type for given id" + id);
        }
    }

    @Override
    public SortType<GalleryGroup> getDefaultSortType(String itemId) {
        // Every item id gets the same default: newest-modified groups first.
        return GroupSortType.MODIFIED_DATE_DESC;
    }

    @Override
    public SortType<GalleryGroup> toEnum(String enumName) {
        // valueOf throws IllegalArgumentException for a name that is not a GroupSortType constant,
        // and NullPointerException for null.
        return GroupSortType.valueOf(enumName);
    }

    @Override
    public void recordMetric(SortMetricsEvent event) {
        // Tracking is skipped when no profiler was supplied or the event is null; the cast means
        // the event must also be a CollectionSortHelper.MetricsEvent.
        if (profiler != null && event != null) {
            profiler.trackEvent((CollectionSortHelper.MetricsEvent) event, event.getSortMetricsExtras());
        }
    }
}
