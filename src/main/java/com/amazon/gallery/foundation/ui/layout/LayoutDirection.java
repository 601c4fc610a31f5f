package com.amazon.gallery.foundation.ui.layout;

/** more informative than a boolean */
public enum LayoutDirection {

	/** the forward layout is generated */
	FORWARD,

	/** reverse layout is generated */
	REVERSE,

	/** both directions are generated */
	BOTH
}
