package com.amazon.reactnative.activity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.reactnative.ReactInitializer;

/**
 * Sets the injected fields of ReactActivity directly; each field stays as it is until its setter
 * runs.
 */
public final class ReactActivity_MembersInjector {
  public static void injectReactInitializer(
      ReactActivity instance, ReactInitializer reactInitializer) {
    instance.reactInitializer = reactInitializer;
  }

  public static void injectMessageMailbox(ReactActivity instance, MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }

  public static void injectErrorView(ReactActivity instance, ReactErrorView errorView) {
    instance.errorView = errorView;
  }

  public static void injectGlobalBusHelper(
      ReactActivity instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectReactBaseView(ReactActivity instance, ReactBaseView reactBaseView) {
    instance.reactBaseView = reactBaseView;
  }

  public static void injectReactBehavior(ReactActivity instance, ReactBehavior reactBehavior) {
    instance.reactBehavior = reactBehavior;
  }

  public static void injectLogger(ReactActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
