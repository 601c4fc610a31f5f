/*
 * Supplies the UiReadyExecutor that ApplicationModule's uiReadyExecutor method builds around a
 * Logger. On each get(), the Logger is taken from its provider and passed through provideInstance
 * to the static proxy. The module's result is checked for null before it is returned.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UiReadyExecutorFactory implements Factory<UiReadyExecutor> {
  public final ApplicationModule module;

  public final Provider<Logger> loggerProvider;

  public ApplicationModule_UiReadyExecutorFactory(ApplicationModule module,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UiReadyExecutor get() {
    return provideInstance(module, loggerProvider);
  }

  public static UiReadyExecutor provideInstance(ApplicationModule module,
      Provider<Logger> loggerProvider) {
    return proxyUiReadyExecutor(module, loggerProvider.get());
  }

  public static ApplicationModule_UiReadyExecutorFactory create(ApplicationModule module,
      Provider<Logger> loggerProvider) {
    return new ApplicationModule_UiReadyExecutorFactory(module, loggerProvider);
  }

  /**
   * The name follows the module method uiReadyExecutor, which has no provide prefix. A null
   * executor raises a NullPointerException with the given message.
   */
  public static UiReadyExecutor proxyUiReadyExecutor(ApplicationModule instance, Logger logger) {
    return Preconditions.checkNotNull(instance.uiReadyExecutor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
