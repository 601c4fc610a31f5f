/*
 * Dagger factory that creates a new FamilyMembersPresenter on each get from the injected data
 * manager provider. provideInstance and create are static helpers for generated components.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMembersPresenter_Factory implements Factory<FamilyMembersPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public FamilyMembersPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public FamilyMembersPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static FamilyMembersPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // Resolves the provider on each call, so each presenter gets whatever data manager the
        // provider returns then.
        return new FamilyMembersPresenter(dataManagerProvider.get());
    }

    public static FamilyMembersPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
        return new FamilyMembersPresenter_Factory(dataManagerProvider);
    }
}
