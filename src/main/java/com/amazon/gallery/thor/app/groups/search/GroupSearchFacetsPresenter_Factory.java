/*
 * Dagger factory whose static method builds a GroupSearchFacetsPresenter by passing the context,
 * data manager and sort helper straight to its constructor, with no other work.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSearchFacetsPresenter_Factory implements Factory<GroupSearchFacetsPresenter> {
    public final Provider<Context> contextProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<GroupMediaSortHelper> sortHelperProvider;

    public GroupSearchFacetsPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> sortHelperProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.sortHelperProvider = sortHelperProvider;
    }

    @Override
    public GroupSearchFacetsPresenter get() {
        return provideInstance(contextProvider, dataManagerProvider, sortHelperProvider);
    }

    public static GroupSearchFacetsPresenter provideInstance(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> sortHelperProvider) {
        return new GroupSearchFacetsPresenter(contextProvider.get(), dataManagerProvider.get(), sortHelperProvider.get());
    }

    public static GroupSearchFacetsPresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<GroupMediaSortHelper> sortHelperProvider) {
        return new GroupSearchFacetsPresenter_Factory(contextProvider, dataManagerProvider, sortHelperProvider);
    }

    public static GroupSearchFacetsPresenter newGroupSearchFacetsPresenter(Context context, DataManager dataManager, GroupMediaSortHelper sortHelper) {
        return new GroupSearchFacetsPresenter(context, dataManager, sortHelper);
    }
}
