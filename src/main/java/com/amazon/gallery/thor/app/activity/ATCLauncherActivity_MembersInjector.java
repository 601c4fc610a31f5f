/*
 * Static setters that dependency injection uses to fill the four public collaborator fields of an
 * ATCLauncherActivity. Each method only assigns its argument to the matching field on the given
 * instance. Each field is read on some voice-intent path, so all four must be set before
 * processIntent runs.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;

public final class ATCLauncherActivity_MembersInjector {
  public static void injectResumedActivityTracker(ATCLauncherActivity instance,
      ResumedActivityTracker resumedActivityTracker) {
    // Plain assignment; a later call for the same instance overwrites the earlier value.
    instance.resumedActivityTracker = resumedActivityTracker;
  }

  public static void injectZordonDeepLinkParser(ATCLauncherActivity instance,
      ZordonDeepLinkParser zordonDeepLinkParser) {
    instance.zordonDeepLinkParser = zordonDeepLinkParser;
  }

  public static void injectCommandHandler(ATCLauncherActivity instance,
      DeepLinkCommandHandler commandHandler) {
    instance.commandHandler = commandHandler;
  }

  public static void injectActionFactory(ATCLauncherActivity instance,
      ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
