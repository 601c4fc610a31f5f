/*
 * Holds an ordered list of decorations for one view and pushes a shared color filter and selection
 * amount down to each of them.
 */
package com.amazon.tv.carousel.decorations;

import android.graphics.ColorFilter;
import android.graphics.Rect;

import java.util.ArrayList;

public final class ViewDecorator {
  /**
   * Indicates whether the view decorator will need to redraw.
   */
  public boolean mInvalidated;

  {
  mInvalidated = false;
  }

  public final Rect bounds;
  public ColorFilter mColorFilter;
  public final ArrayList<ViewDecoration> mDecorations;

  public final void addDecoration(ViewDecoration decoration) {
    // Adding a decoration that is already present moves it to the end of the list instead of
    // storing it twice; contains and remove compare with equals.
    if (mDecorations.contains(decoration)) {
      mDecorations.remove(decoration);
    }
    // A newly added decoration takes the decorator's current filter, so it matches the others even
    // if setColorFilter ran earlier.
    decoration.setColorFilter(mColorFilter);
    mDecorations.add(decoration);
  }

  public final void setColorFilter(ColorFilter colorFilter) {
    // The loop runs only when the filter reference changes, so setting the same filter again does
    // nothing.
    if (mColorFilter != colorFilter) {
      int count = mDecorations.size();
      for (int i = 0; i < count; i++) {
        final ViewDecoration decoration = mDecorations.get(i);
        decoration.setColorFilter(colorFilter);
      }
      mColorFilter = colorFilter;
    }
  }

  public final boolean setSelectAmount(float amount) {
    boolean decorationChanged = false;

    for (int i = 0; i < mDecorations.size(); i++) {
      final ViewDecoration decoration = mDecorations.get(i);

      // |= rather than || so that every decoration gets updated
      decorationChanged |=
          decoration.setSelectAmount(amount);
    }
    return decorationChanged;
  }

  public ViewDecorator() {
    bounds = new Rect();
    mDecorations = new ArrayList<ViewDecoration>();
  }

}
