/*
 * Immutable record of a matched item and its index, optionally with the layout-space point that
 * hit it.
 */
package com.amazon.gallery.foundation.ui.layout;

import android.graphics.PointF;

/** result of a hit test or visibility query */
public final class HitTestResult {
	public final PointF queryPoint;

	public final int index;

	public final LayoutItem layoutItem;

	public HitTestResult(float inX, float inY, int inIndex, LayoutItem inLayoutItem) {
		index = inIndex;
		layoutItem = inLayoutItem;
		queryPoint = new PointF(inX, inY);
	}

	public HitTestResult(int inIndex, LayoutItem inLayoutItem) {
		index = inIndex;
		layoutItem = inLayoutItem;
		// Visibility queries use this form, so hasQueryPoint returns false.
		queryPoint = null;
	}

	public final boolean hasQueryPoint() {
		return queryPoint != null;
	}
}
