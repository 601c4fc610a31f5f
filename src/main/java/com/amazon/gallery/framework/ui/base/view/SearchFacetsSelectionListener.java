package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;

/**
 * Receives facet selection changes from the search facets UI. Category and facet id together
 * identify a facet.
 */
public interface SearchFacetsSelectionListener {

    /**
     * Called when a facet is selected.
     * @param  category - the category that the facet belongs to
     * @param  facetId -  the unique id associated with the facet
     */
    void onFacetAdded(GallerySearchCategory category, String facetId);

    /**
     * Called when a facet is unselected.
     * @param  category - the category that the facet belongs to
     * @param  facetId -  the unique id associated with the facet
     */
    void onFacetRemoved(GallerySearchCategory category, String facetId);

    /**
     * Sort order is changed.
     * @param  sortType - the new sort order value.
     */
    void onSortFacetChanged(MediaItemSortType sortType);

    /**
     * Date facet is set.
     * @param  category - the category that the facet belongs to
     * @param  dateFacet - the date set on the date facet
     */
    void onDateFacetSet(GallerySearchCategory category, String dateFacet);

    /**
     * Retry loading facets
     */
    void onRetryFacetsLoad();

    /**
     * All the facets from every section are removed.
     * @param applySearch if true then make search with no search criteria
     */
    void onAllFacetsRemoved(boolean applySearch);

    /**
     * All the facets of the given category are removed.
     * @param category the category that the facets belong to.
     */
    void onCategoryFacetsRemoved(GallerySearchCategory category);
}
