/*
 * An image view that always reports left-to-right as its layout direction, overriding any
 * direction set on it or inherited from its parent; everything else is plain ImageView.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewLTR extends ImageView {
	public ImageViewLTR(Context context) {
		super(context);
	}

	public ImageViewLTR(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewLTR(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override 
	public int getLayoutDirection() { 
		return View.LAYOUT_DIRECTION_LTR;
	} 
}
