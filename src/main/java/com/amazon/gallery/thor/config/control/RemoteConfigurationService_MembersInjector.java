/*
 * Assigns the given manager to the service's public field, the step dependency injection uses to
 * fill a RemoteConfigurationService.
 */
package com.amazon.gallery.thor.config.control;

public final class RemoteConfigurationService_MembersInjector {
  public static void injectRemoteConfigurationManager(RemoteConfigurationService instance,
      RemoteConfigurationManager remoteConfigurationManager) {
    instance.remoteConfigurationManager = remoteConfigurationManager;
  }
}
