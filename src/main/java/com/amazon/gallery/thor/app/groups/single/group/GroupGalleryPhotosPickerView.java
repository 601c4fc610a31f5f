/*
 * Declares a photo view for the picker that adds no behavior of its own. All of its state and
 * logic live in GroupGalleryPhotosView. It differs from the parent only in the types its
 * constructor accepts, chiefly an empty view narrowed to GroupPhotosPickerEmptyView.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosPickerEmptyView;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;

/**
 * The group photo grid in the photo picker: it pages and sorts like GroupGalleryPhotosView, with
 * the picker's empty state, and its adapter hands a tapped photo to the picking activity.
 */
public class GroupGalleryPhotosPickerView extends GroupGalleryPhotosView {

    /**
     * Callers must supply a GroupPhotosPickerEmptyView for the empty state. Every other parameter
     * has the same type and position as in the parent constructor.
     */
    public GroupGalleryPhotosPickerView(
            Context context,
            GalleryActivity activity,
            GroupGalleryContentPresenter presenter,
            GroupPagedHeaderMediaItemAdapter adapter,
            SearchConfiguration configuration,
            SearchResultsView.PagesScrollStateRestorationHelper pagesStateRestorationHelper,
            GroupTimelineSelectionTracker groupSelectionTracker,
            GalleryGroup group,
            GroupPhotosPickerEmptyView emptyView,
            GroupsDAO groupsDAO,
            GroupContentErrorView errorView,
            GroupMediaSortHelper sortHelper,
            Profiler profiler) {
        // Each argument goes to the parent unchanged and in the same order. The subclass keeps no
        // fields, so nothing here needs to stay in step with the parent's state.
        super(context, activity, presenter, adapter, configuration, pagesStateRestorationHelper,
                groupSelectionTracker, group, emptyView, groupsDAO, errorView, sortHelper, profiler);
    }
}
