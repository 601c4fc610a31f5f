/*
 * Assigns FamilyFragment's two injected dependencies by writing straight to its public fields, one
 * field for each method, with no checks.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;

public final class FamilyFragment_MembersInjector {
  public static void injectMediaItemDao(FamilyFragment instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectFamilyAddAction(FamilyFragment instance,
      FamilyAddAction familyAddAction) {
    instance.familyAddAction = familyAddAction;
  }
}
