/*
 * Calls ApplicationModule to build a ZordonDeepLinkParser from a ZordonParserInfo and
 * DeepLinkMetrics, and throws a NullPointerException if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.deeplink.DeepLinkMetrics;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.kindle.zordon.ZordonParserInfo;

import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideZordonDeepLinkParserFactory {
  /**
   * There is no Factory and no providers here, so the caller supplies both arguments ready-made.
   */
  public static ZordonDeepLinkParser proxyProvideZordonDeepLinkParser(ApplicationModule instance,
      ZordonParserInfo zordonActivityInfo, DeepLinkMetrics metrics) {
    return Preconditions.checkNotNull(
        instance.provideZordonDeepLinkParser(zordonActivityInfo, metrics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
