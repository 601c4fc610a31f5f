/*
 * Supplies a fixed placeholder cover: a constant title, an image URL that is always null, and
 * never a stack; the id given at construction is only stored.
 */
package com.amazon.bueller.photos.ui.coverproviders;

import com.amazon.tv.carousel.CoverItemProvider;

public final class AddPhotosItemProvider implements CoverItemProvider<String> {

  private final String mId;
  private final String mTitle = "FTUE";
  private final String mType = "FTUE";
  private final String mThumbnail = null;

  public AddPhotosItemProvider(final String myId) {
    mId = myId;
  }

  @Override
  public String getTitle() {
    return mTitle;
  }

  @Override
  public String getImageUrl() {
    return mThumbnail;
  }

  @Override
  public boolean isStack() {
    return false;
  }
}
