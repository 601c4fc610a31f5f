package com.amazon.bueller.launcher.ui.carousel;

import android.graphics.Rect;

import java.util.ArrayList;

/** Draws a set of decorations on top of a carousel item's view. */
public final class ViewDecorator {

	/** Whether this decorator has been invalidated. */
	public boolean mInvalidated;

	/** Pre-alocated render target to decorate into. */
	public final Rect bounds;

	/** Decorations to be drawn on the view from back to front. */
	public final ArrayList<ViewDecoration> mDecorations;

	/**
	 * Creates a new {@link ViewDecorator}.
	 */
	public ViewDecorator() {
		mInvalidated = false;
		bounds = new Rect();
		mDecorations = new ArrayList<ViewDecoration>();
	}

	/** Adds a decoration to the list of decorations to draw when drawing. */
	public final void addDecoration(ViewDecoration decoration) {
		mDecorations.add(decoration);
	}

	/** Sets the selection amount for the view. */
	public final boolean setSelectAmount(float alpha) {
		boolean invalidated = false;
		// Every decoration is notified, with no early exit, so each one can update its state. The
		// results are combined with OR.
		for (int i = 0; i < mDecorations.size(); i++) {
			invalidated |= mDecorations.get(i).setSelectAmount(alpha);
		}
		// Returns true if any decoration asked for a redraw. It returns false if the list is
		// empty.
		return invalidated;
	}
}
