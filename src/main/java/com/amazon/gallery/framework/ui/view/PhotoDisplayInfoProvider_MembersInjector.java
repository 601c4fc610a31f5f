/*
 * Writes the given cache straight into the provider's public familyMembersCache field, the member
 * marked @Inject there.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

public final class PhotoDisplayInfoProvider_MembersInjector {
  public static void injectFamilyMembersCache(PhotoDisplayInfoProvider instance,
      FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }
}
