/*
 * Names the four sides of a layout's bounds.
 */
package com.amazon.gallery.foundation.ui.layout;

public enum LayoutEdge {
	LEFT, TOP, RIGHT, BOTTOM
}
