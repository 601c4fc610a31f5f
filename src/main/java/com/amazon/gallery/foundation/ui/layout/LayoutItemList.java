package com.amazon.gallery.foundation.ui.layout;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Base interface for the accessor to a potentially exhaustive set of layout items.
 */
public interface LayoutItemList {
	
	/**
	 * Layout code treats a null result as an item to skip.
	 */
	public LayoutItem getItem(int position);
	
	public int getItemCount();
	
	public void setTranslation(float x, float y);
	
	/**
	 * Writes the translation into p rather than allocating a new point.
	 */
	public void getTranslation(PointF p);

	public void commit();

	public void discardItem(int i);
	
	public void setLayoutType(LayoutType type);

	/**
	 * Converts a view point into layout coordinates, as used in hit testing.
	 */
	public PointF viewCoordToLayoutCoord(float x, float y);

	public void viewRectToLayoutRect(RectF viewRect, RectF outRect);
}
