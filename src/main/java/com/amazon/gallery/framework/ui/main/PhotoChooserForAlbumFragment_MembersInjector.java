/*
 * Assigns the given chooser view to the fragment's public contentView field, which getContentView
 * returns, without any null check.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.ui.base.view.PhotoForAlbumChooserView;

public final class PhotoChooserForAlbumFragment_MembersInjector {
  public static void injectContentView(PhotoChooserForAlbumFragment instance,
      PhotoForAlbumChooserView contentView) {
    instance.contentView = contentView;
  }
}
