package com.amazon.gallery.framework.kindle.provider.search.model;

/**
 * A Parcelable model class for location facets
 */
public interface LocationBasedSearchableContent extends SearchableContent {
    /**
     * Location id
     *
     * @return the id of this location cluster
     */
    String getLocationId();

    /**
     * Location cluster name
     *
     * @return the name of the location cluster this object refers to
     */
    String getLocationName();

}
