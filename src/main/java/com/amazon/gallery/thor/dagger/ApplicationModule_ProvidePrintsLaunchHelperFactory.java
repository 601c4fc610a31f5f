/*
 * Builds a PrintsLaunchHelper from an AccountStateManager and a PrintsLaunchMetricsHelper. get()
 * forwards the stored module and providers to provideInstance. That method resolves each provider
 * once and hands the two values to ApplicationModule.providePrintsLaunchHelper, which must not
 * return null. create gives the graph a factory bound to one module and one pair of providers.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.prints.PrintsLaunchMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePrintsLaunchHelperFactory implements Factory<PrintsLaunchHelper> {
  public final ApplicationModule module;

  /**
   * Only the provider is stored. The account state manager is fetched on each get(), so the
   * factory never holds an instance.
   */
  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<PrintsLaunchMetricsHelper> printsLaunchMetricsHelperProvider;

  public ApplicationModule_ProvidePrintsLaunchHelperFactory(ApplicationModule module,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<PrintsLaunchMetricsHelper> printsLaunchMetricsHelperProvider) {
    this.module = module;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.printsLaunchMetricsHelperProvider = printsLaunchMetricsHelperProvider;
  }

  /**
   * There is no caching at this level, so two calls build two helpers unless the module method
   * returns a shared one.
   */
  @Override
  public PrintsLaunchHelper get() {
    return provideInstance(module, accountStateManagerProvider, printsLaunchMetricsHelperProvider);
  }

  public static PrintsLaunchHelper provideInstance(ApplicationModule module,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<PrintsLaunchMetricsHelper> printsLaunchMetricsHelperProvider) {
    // The account state manager is resolved before the metrics helper, because arguments are
    // evaluated left to right. A failure in either provider propagates before the module is
    // called.
    return proxyProvidePrintsLaunchHelper(module, accountStateManagerProvider.get(), printsLaunchMetricsHelperProvider.get());
  }

  public static ApplicationModule_ProvidePrintsLaunchHelperFactory create(
      ApplicationModule module, Provider<AccountStateManager> accountStateManagerProvider,
      Provider<PrintsLaunchMetricsHelper> printsLaunchMetricsHelperProvider) {
    return new ApplicationModule_ProvidePrintsLaunchHelperFactory(module, accountStateManagerProvider, printsLaunchMetricsHelperProvider);
  }

  public static PrintsLaunchHelper proxyProvidePrintsLaunchHelper(ApplicationModule instance,
      AccountStateManager accountStateManager,
      PrintsLaunchMetricsHelper printsLaunchMetricsHelper) {
    // Throws NullPointerException with the fixed message when providePrintsLaunchHelper returns
    // null.
    return Preconditions.checkNotNull(instance.providePrintsLaunchHelper(accountStateManager, printsLaunchMetricsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
