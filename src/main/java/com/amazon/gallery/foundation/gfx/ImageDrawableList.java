package com.amazon.gallery.foundation.gfx;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a series of image drawables that share the same transform matrix.
 */
public final class ImageDrawableList implements DrawableList {
  private final List<ImageDrawable> drawables = new ArrayList<ImageDrawable>();
  public final float[] matrix = new float[16];

  @Override
  public final List<? extends AbstractDrawable> getDrawables() {
    return drawables;
  }

  @Override
  public final float[] getTransform() {
    return matrix;
  }

  /**
   * Adds an image drawable.
   *
   * @param drawable An image drawable.
   */
  public final void addImageDrawable(final ImageDrawable drawable) {
    drawables.add(drawable);
  }
}
