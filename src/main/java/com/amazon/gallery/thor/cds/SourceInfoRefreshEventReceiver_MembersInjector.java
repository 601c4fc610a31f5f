package com.amazon.gallery.thor.cds;

public final class SourceInfoRefreshEventReceiver_MembersInjector {
  public static void injectSourceInfoRefreshProcessor(SourceInfoRefreshEventReceiver instance, SourceInfoRefreshProcessor sourceInfoRefreshProcessor) {
    instance.sourceInfoRefreshProcessor = sourceInfoRefreshProcessor;
  }
}
