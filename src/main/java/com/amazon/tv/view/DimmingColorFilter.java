/*
 * Turns a dim level into a cached LightingColorFilter that scales the red, green and blue channels
 * down. setDimmedAmount scales the request by the instance's maximum. getColorFilter multiplies
 * the stored level by an alpha to get an integer key into a cache shared by all instances.
 */
package com.amazon.tv.view;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.util.SparseArray;

/**
 * The {@code DimmingColorFilter} provides an easy means to dim images by a specified amount. Dimming is done with a
 * {@link LightingColorFilter} that multiplies the color channels by the remaining brightness.
 */
public final class DimmingColorFilter {
  /**
   * Static {@link android.util.SparseArray} of {@link ColorFilter}s. 256 is the maximum number of possible values of
   * {@code mDimAmount}.
   */
  private static final SparseArray<ColorFilter> FILTERS = new SparseArray<ColorFilter>(256);
  private final float mMaxDimAmount;
  private float mDimAmount = 0.0f;

  public DimmingColorFilter(float maxDimAmount) {
    mMaxDimAmount = maxDimAmount;
  }

  /**
   * Create a new dimming color filter.
   */
  public DimmingColorFilter() {
    // With this default maximum, a full request dims by half.
    this(.5f);
  }

  /**
   * Specify the amount to dim the image. The range for this float is between 0 and 1, 0 being no dimming and 1 being
   * completely dimmed.
   *
   * @param amount percentage of the dimming.
   * @return true if the dim table has changed
   */
  public final boolean setDimmedAmount(final float amount) {
    final float dimAmount = (mMaxDimAmount * amount);

    // The comparison is exact, so any different product counts as a change.
    if (dimAmount != mDimAmount) {
      mDimAmount = dimAmount;
      return true;
    }

    return false;
  }

  /**
   * Accessor to determine how much the image is dimmed.
   *
   * @return float representing how much the image is dimmed, where 0 is no dimming and 1 is completely dimmed.
   */
  public final float getDimmedAmount() {
    return mDimAmount;
  }

  /**
   * Get the color filter.
   *
   * @return color filter that is actively dimming the image
   */
  public final ColorFilter getColorFilter() {
    return getColorFilter(255);
  }

  /**
   * Get the color filter.
   *
   * @param alpha (0..255) multiply into the dim level
   * @return color filter that is actively dimming the image
   */
  public final ColorFilter getColorFilter(final int alpha) {
    // Example: maximum 0.5 and amount 1 store 0.5. With alpha 255 the key is 127 and the channel
    // multiplier 128, so channels keep about half their value. A key of 0 returns null, meaning no
    // filter.
    final int dimAmount = (int) (mDimAmount * alpha);
    if (dimAmount <= 0 || dimAmount > 255) {
      return null;
    }

    ColorFilter cf = FILTERS.get(dimAmount);
    if (cf == null) {
      final int amount = 255 - dimAmount;
      cf = new LightingColorFilter(Color.rgb(amount, amount, amount), 0);
      // Entries are never removed here and are shared across instances. Only keys 1 to 255 can be
      // stored.
      FILTERS.put(dimAmount, cf);
    }

    return cf;
  }
}
