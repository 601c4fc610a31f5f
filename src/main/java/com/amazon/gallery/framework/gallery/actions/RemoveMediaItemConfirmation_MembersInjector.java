/*
 * Writes the three injected fields of a RemoveMediaItemConfirmation, one static method per field.
 * The methods do no null checks and do not depend on each other, so they can run in any order, and
 * calling one again overwrites the earlier value.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

/**
 * Sets the injected fields of RemoveMediaItemConfirmation directly; each field stays as it is until
 * its setter runs.
 */
public final class RemoveMediaItemConfirmation_MembersInjector {
  public static void injectDataManager(
      RemoveMediaItemConfirmation instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectDialogManager(
      RemoveMediaItemConfirmation instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectFamilyMembersCache(
      RemoveMediaItemConfirmation instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }
}
