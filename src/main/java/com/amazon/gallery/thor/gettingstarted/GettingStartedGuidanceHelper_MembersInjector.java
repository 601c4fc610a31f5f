/*
 * Sets the helper's mediaItemDao and remotePrefs fields directly after construction. Both fields
 * are non-final, which these assignments need.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

public final class GettingStartedGuidanceHelper_MembersInjector {
  public static void injectMediaItemDao(
      GettingStartedGuidanceHelper instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectRemotePrefs(
      GettingStartedGuidanceHelper instance, RemoteConfigurationPrefs remotePrefs) {
    instance.remotePrefs = remotePrefs;
  }
}
