/*
 * Calls ApplicationModule to build a ZordonParserInfo from a ResumedActivityTracker and an
 * AccountStateManager, and rejects a null result with a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.ZordonParserInfo;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideZordonActivityInfoFactory {
  /**
   * This is the only member, so callers must resolve both dependencies themselves before calling
   * it.
   */
  public static ZordonParserInfo proxyProvideZordonActivityInfo(ApplicationModule instance,
      ResumedActivityTracker activityTracker, AccountStateManager accountStateManager) {
    return Preconditions.checkNotNull(
        instance.provideZordonActivityInfo(activityTracker, accountStateManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
