/*
 * Sets the two injected fields of a RemovableStorageManagerCommon by writing them from the same
 * package, which requires those fields to be non-private.
 */
package com.amazon.gallery.thor.removablestorage;

import android.content.Context;
import com.amazon.gallery.thor.app.FreeTime;

public final class RemovableStorageManagerCommon_MembersInjector {
  public static void injectContext(RemovableStorageManagerCommon instance, Context context) {
    instance.context = context;
  }

  public static void injectFreeTime(RemovableStorageManagerCommon instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }
}
