/*
 * One static setter that stores the NetworkConnectivity used by loadContent during onCreate, so it
 * must run before that.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class SearchableContentActivity_MembersInjector {
    public static <T extends SearchableContent> void injectNetworkConnectivity(SearchableContentActivity<T> searchableContentActivity, NetworkConnectivity networkConnectivity) {
        searchableContentActivity.networkConnectivity = networkConnectivity;
    }
}
