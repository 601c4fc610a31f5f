package com.amazon.bueller.launcher.ui.carousel;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.amazon.bueller.launcher.util.Releasable;

/**
 * Draws a decoration on a carousel item.
 */
public abstract class ViewDecoration implements Releasable {

	/** Whether this decoration has been invalidated. */
	public boolean mInvalidated = false;

	/** Draws the decoration. */
	abstract public void draw(Canvas canvas, Rect bounds);

	@Override
	public void release() {
	}

	/**
	 * Tells the decoration that the selection amount has changed.
	 * 
	 * The decoration must compare the current value with the new value to
	 * determine if the decoration must be redrawn.
	 * 
	 * @param alpha
	 *            The current selection amount for the view.
	 * @return True if the view should be redrawn as a result.
	 */
	public boolean setSelectAmount(float alpha) {
		// The default never asks for a redraw. Subclasses that react to selection override this.
		return false;
	}

	/** Returns true if the view was invalidated. Resets the flag. */
	public final boolean isDecorationInvalidated() {
		// Reading the flag clears it, so each invalidation causes a redraw only once.
		boolean redraw = false;
		if (mInvalidated) {
			redraw = true;
			mInvalidated = false;
		}
		return redraw;
	}
}
