/*
 * Searchable content grouped by a face cluster, with an optional display name.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

public interface ClusterBasedSearchableContent extends SearchableContent {
    public String getClusterId();
    public String getClusterName();
    public boolean isNamed();
}
