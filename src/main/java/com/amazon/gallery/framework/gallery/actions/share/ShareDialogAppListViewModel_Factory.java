/*
 * Dagger factory for ShareDialogAppListViewModel. create keeps the three providers, and get passes
 * them to the static provideInstance, which resolves each one and calls the constructor.
 * newShareDialogAppListViewModel does the same with values that are already built.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Context;
import android.content.pm.PackageManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShareDialogAppListViewModel on each get() call, from the current value of each
 * provider.
 */
public final class ShareDialogAppListViewModel_Factory implements Factory<ShareDialogAppListViewModel> {
  /**
   * Held unresolved; get asks for the package manager, the account state manager and the context
   * on every call.
   */
  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<Context> contextProvider;

  public ShareDialogAppListViewModel_Factory(
      Provider<PackageManager> packageManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<Context> contextProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareDialogAppListViewModel get() {
    return provideInstance(packageManagerProvider, accountStateManagerProvider, contextProvider);
  }

  public static ShareDialogAppListViewModel provideInstance(
      Provider<PackageManager> packageManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<Context> contextProvider) {
    // Providers are asked in argument order. The view model keeps all three values, and its app
    // lookup uses the package manager.
    return new ShareDialogAppListViewModel(packageManagerProvider.get(), accountStateManagerProvider.get(), contextProvider.get());
  }

  public static ShareDialogAppListViewModel_Factory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<Context> contextProvider) {
    // Nothing is resolved here.
    return new ShareDialogAppListViewModel_Factory(packageManagerProvider, accountStateManagerProvider, contextProvider);
  }

  public static ShareDialogAppListViewModel newShareDialogAppListViewModel(
      PackageManager packageManager, AccountStateManager accountStateManager, Context context) {
    // Skips providers; the caller passes the built values.
    return new ShareDialogAppListViewModel(packageManager, accountStateManager, context);
  }
}
