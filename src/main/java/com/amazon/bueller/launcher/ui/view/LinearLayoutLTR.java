/*
 * A linear layout that always reports left-to-right as its layout direction, whatever direction is
 * set on it or inherited from its parent; apart from this it behaves as LinearLayout.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutLTR extends LinearLayout {
	public LinearLayoutLTR(Context context) {
		super(context);
	}

	public LinearLayoutLTR(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutLTR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }	
	
	@Override 
	public int getLayoutDirection() { 
		return View.LAYOUT_DIRECTION_LTR;
	} 
}
