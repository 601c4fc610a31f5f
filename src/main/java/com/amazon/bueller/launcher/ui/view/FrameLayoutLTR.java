/*
 * A frame layout that always reports left-to-right as its layout direction, whatever direction is
 * set on it or inherited from its parent; otherwise it behaves as FrameLayout.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutLTR extends FrameLayout {
	public FrameLayoutLTR(Context context) {
		super(context);
	}

	public FrameLayoutLTR(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameLayoutLTR(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override 
	public int getLayoutDirection() { 
		return View.LAYOUT_DIRECTION_LTR;
	} 
}
