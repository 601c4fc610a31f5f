/*
 * Names each carousel kind and ties it to the string resource holding its display name, which
 * nameResId() returns for lookup through the app's resources.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.photos.R;

/**
 * Enum for carousel names. Provides a single definition for carousel names,
 * each with the string resource of its display name.
 */
public enum CarouselType {
  ALL (R.string.all),
  FAVORITES (R.string.recently_liked),
  FOLDERS (R.string.folders),
  VIDEO (R.string.videos_carousel_header),
  FTUE (R.string.carousel_name_ftue),
  INSIDE_ALBUM (R.string.inside_album);

  private final int nameResId;

  CarouselType(int nameResId) {
    this.nameResId = nameResId;
  }

  public final int nameResId() {
    return this.nameResId;
  }
}
