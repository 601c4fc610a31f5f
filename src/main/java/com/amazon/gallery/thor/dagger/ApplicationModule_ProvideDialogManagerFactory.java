/*
 * Hands out a DialogManager from ApplicationModule.provideDialogManager with no inputs: get() goes
 * through provideInstance to proxyProvideDialogManager, which calls the module and rejects null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DialogManager, from ApplicationModule.provideDialogManager.
 */
public final class ApplicationModule_ProvideDialogManagerFactory implements Factory<DialogManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideDialogManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return provideInstance(module);
  }

  public static DialogManager provideInstance(ApplicationModule module) {
    return proxyProvideDialogManager(module);
  }

  public static ApplicationModule_ProvideDialogManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDialogManagerFactory(module);
  }

  public static DialogManager proxyProvideDialogManager(ApplicationModule instance) {
    // The module is asked on every get(), so whether callers share one DialogManager is decided by
    // the module method, not here; null raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
