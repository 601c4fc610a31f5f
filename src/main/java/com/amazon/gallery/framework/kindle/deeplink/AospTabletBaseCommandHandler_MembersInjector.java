package com.amazon.gallery.framework.kindle.deeplink;

/**
 * Sets the injected fields of AospTabletBaseCommandHandler directly; each field stays as it is
 * until its setter runs.
 */
public final class AospTabletBaseCommandHandler_MembersInjector {
  public static void injectMetrics(AospTabletBaseCommandHandler instance, DeepLinkMetrics metrics) {
    instance.metrics = metrics;
  }
}
