package com.amazon.gallery.thor.albums;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

/**
 * Sets the injected fields of AddToAlbumSpinnerDialog directly; each field stays as it is until its
 * setter runs.
 */
public final class AddToAlbumSpinnerDialog_MembersInjector {
  public static void injectAlbumUploadHelper(
      AddToAlbumSpinnerDialog instance, AlbumUploadHelper albumUploadHelper) {
    instance.albumUploadHelper = albumUploadHelper;
  }

  public static void injectGlobalBusHelper(
      AddToAlbumSpinnerDialog instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
