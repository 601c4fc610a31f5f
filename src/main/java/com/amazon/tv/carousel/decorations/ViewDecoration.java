/*
 * Base type for anything drawn over a cover. Subclasses implement draw, may react to selection
 * through setSelectAmount, and read the shared color filter from mColorFilter.
 */
package com.amazon.tv.carousel.decorations;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

import com.amazon.tv.util.Releasable;

public abstract class ViewDecoration implements Releasable {
/**
   * Indicates whether this decoration needs to be re-drawn.
   */
  public boolean mInvalidated;

  {
  mInvalidated = false;
  }

  public ViewDecoration() {}

  /**
   * Changes the color filter that will be used by a decoration when drawing.
   *
   * @param colorFilter Changes color. Pass null to clear.
   */
  public void setColorFilter(ColorFilter colorFilter) {
    mColorFilter = colorFilter;
  }

  /**
   * Indicate the selection state of a "selectable" view decoration.
   *
   * @param fraction where 0 denotes an unselected state and 1 denotes a selected state
   * @return true if the state of a decoration changes
   */
  public boolean setSelectAmount(float fraction) {
    // Decorations that ignore selection keep this default, so they never report a change that
    // would call for a redraw.
    return false;
  }

  /**
   * Does nothing by default; subclasses that pool or cache themselves override it.
   */
  @Override
  public void release() {}

  /**
   * Draws the decoration on the given `canvas`.
   *
   * @param canvas      canvas to draw the decoration on
   * @param boundingBox  (modifiable) rectangle to draw into, may be modified in place
   */
  public abstract void draw(Canvas canvas, Rect boundingBox);

  /**
   * Color filtering for this decoration.
   */
  protected ColorFilter mColorFilter;

}
