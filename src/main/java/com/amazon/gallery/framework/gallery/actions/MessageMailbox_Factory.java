/*
 * Supplies MessageMailbox for injection from three providers. provideInstance resolves them in
 * constructor order each time get() runs, create() wraps the providers without resolving them, and
 * newMessageMailbox takes values that are already resolved.
 */
package com.amazon.gallery.framework.gallery.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MessageMailbox on each get(); scoping, if any, is applied by the component.
 */
public final class MessageMailbox_Factory implements Factory<MessageMailbox> {
  /**
   * Stored unchanged and never reassigned; none is resolved until get().
   */
  public final Provider<AppCompatActivity> activityProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public MessageMailbox_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Logger> loggerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.activityProvider = activityProvider;
    this.loggerProvider = loggerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public MessageMailbox get() {
    return provideInstance(activityProvider, loggerProvider, globalBusHelperProvider);
  }

  public static MessageMailbox provideInstance(Provider<AppCompatActivity> activityProvider,
      Provider<Logger> loggerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    // Left-to-right evaluation resolves the activity first, then the logger, then the bus helper;
    // an exception from one stops the rest and no mailbox is built.
    return new MessageMailbox(activityProvider.get(), loggerProvider.get(), globalBusHelperProvider.get());
  }

  public static MessageMailbox_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Logger> loggerProvider, Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new MessageMailbox_Factory(activityProvider, loggerProvider, globalBusHelperProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the three dependencies.
   */
  public static MessageMailbox newMessageMailbox(AppCompatActivity activity, Logger logger,
      GlobalBusHelper globalBusHelper) {
    return new MessageMailbox(activity, logger, globalBusHelper);
  }
}
