package com.amazon.gallery.foundation.ui.layout;

/** the type of the layout */
public enum LayoutType {
	GRID, MOSAIC, SINGLE, ZOOM;
	
	/**
	 * True only for GRID and MOSAIC.
	 */
	public final boolean isCollection()
	{
		return this == GRID || this == MOSAIC;
	}
}
