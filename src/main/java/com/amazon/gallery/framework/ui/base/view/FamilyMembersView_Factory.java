/*
 * Dagger factory that builds a FamilyMembersView from a context provider and a presenter provider.
 * create only wraps the providers. get delegates to provideInstance, which pulls a fresh value
 * from each provider and constructs the view. Nothing is cached here, so each get returns a new
 * view with its own adapter, prefs and empty selection list.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyMembersView_Factory implements Factory<FamilyMembersView> {
  public final Provider<Context> contextProvider;

  public final Provider<FamilyMembersPresenter> presenterProvider;

  public FamilyMembersView_Factory(Provider<Context> contextProvider,
      Provider<FamilyMembersPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FamilyMembersView get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static FamilyMembersView provideInstance(Provider<Context> contextProvider,
      Provider<FamilyMembersPresenter> presenterProvider) {
    return new FamilyMembersView(contextProvider.get(), presenterProvider.get());
  }

  public static FamilyMembersView_Factory create(Provider<Context> contextProvider,
      Provider<FamilyMembersPresenter> presenterProvider) {
    return new FamilyMembersView_Factory(contextProvider, presenterProvider);
  }
}
