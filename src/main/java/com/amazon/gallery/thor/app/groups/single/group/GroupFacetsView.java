/*
 * Narrows the shared facets view to one group: facet loading goes through a group-aware presenter
 * that also receives the group's id, and the saved sort is keyed by a fixed collection id. The
 * base view supplies the current sort type and search context, and its base facet loading is
 * replaced by the override. The group must be set before facets load, since its id is read on
 * every load.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import androidx.annotation.NonNull;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter;

/**
 * The filter facets of a group's photos: the facets are those of the group's content, and the
 * sort order is the one saved for the group view.
 */
public class GroupFacetsView extends AllFacetsView {

    /**
     * The same object is passed to the base class. It is kept here under its group-aware type so
     * that loadSearchFacets can pass the group id.
     */
    public final GroupSearchFacetsPresenter groupSearchFacetsPresenter;
    public final GroupMembersRepository groupMembersRepository;
    public final GalleryGroup group;
    public final GroupMemberImageLoader groupMemberImageLoader;

    public GroupFacetsView(GroupSearchFacetsPresenter searchFacetsPresenter,
                           SearchFacetsThumbnailLoadHelper searchFacetsThumbnailLoadHelper,
                           FamilyMembersCache familyMembersCache,
                           GroupMediaItemSortTypePresenter sortTypePresenter,
                           @NonNull AccountStateManager accountStateManager,
                           GroupMembersRepository groupMembersRepository,
                           GalleryGroup group,
                           GroupMemberImageLoader groupMemberImageLoader) {
        super(searchFacetsPresenter, searchFacetsThumbnailLoadHelper, familyMembersCache, sortTypePresenter, accountStateManager);
        this.groupSearchFacetsPresenter = searchFacetsPresenter;
        this.groupMembersRepository = groupMembersRepository;
        this.group = group;
        this.groupMemberImageLoader = groupMemberImageLoader;
    }

    @Override
    public void loadSearchFacets(SearchConfiguration searchConfiguration) {
        // The base view's current sort and search context are passed unchanged. The view type is
        // always FILTERED_VIEW, and a null group throws here.
        groupSearchFacetsPresenter.loadSearchFacets(searchConfiguration,
                currentSortType,
                searchContext,
                SearchProviderContract.SearchViewType.FILTERED_VIEW,
                group.getGroupId());
    }

    @Override
    public String getSortCollectionId() {
        // Every group returns the same constant, so the saved sort key is shared across groups
        // rather than keyed by group id.
        return "group_view";
    }
}
