/*
 * Assigns the ShareStore dependency straight into the activity's field, so that field must be
 * accessible within this package.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.gallery.share.ShareStore;

public final class ExternalPickerActivity_MembersInjector {
  public static void injectShareStore(ExternalPickerActivity instance, ShareStore shareStore) {
    instance.shareStore = shareStore;
  }
}
