package amazon.fluid.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * <p>A PopupWindow extension which can be resized when the height of the content changes.</p>
 * 
 * <p>It is important to understand difference between maximum (externally bounding width/height) 
 * and resizing: we allow most of the windows to grow but we don't allow them to extend their boundaries.</p>
 */
public class ResizingPopupWindow extends PopupWindow {
	public int mMaximumWidth = Integer.MAX_VALUE;
	public int mMaximumHeight = Integer.MAX_VALUE;
	
	public boolean mIsAutoResizeWidthEnabled = true;
  public boolean mIsAutoResizeHeightEnabled = true;
  
  // -1 until the first global layout reports an orientation
  public int mGlobalLayoutListenerOrientation = -1;
	public View mAnchor;
	/**
	 * Reused scratch rect for background padding; when there is no background it keeps whatever
	 * the last padding read left in it.
	 */
	public final Rect mTmpRect = new Rect();
	public WeakReference<Context> mGlobalLayoutListenerContext;
	
	// Resizes the pop-up whenever the orientation of the anchor's context changes
	public final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Nothing happens until setAnchor has captured a context; the weak reference lets that
			// context be collected while the listener stays registered.
			if (mGlobalLayoutListenerContext !=  null) {
				final Context context = mGlobalLayoutListenerContext.get();
				if (context != null) {
					final int currentOrientation = context.getResources().getConfiguration().orientation;
					
					// The first layout after anchoring always resizes, because -1 never equals a
					// real orientation; later layouts only resize when the orientation changes.
					if (mGlobalLayoutListenerOrientation != currentOrientation) {
						mGlobalLayoutListenerOrientation = currentOrientation;
						
						triggerResize();
					}
				}
			}
		}
	};
  
  public boolean mPostedLayout;
  
  /**
   * Pop-ups are focusable by default so they can take key input.
   */
  public ResizingPopupWindow(final Context context, final AttributeSet attributes, final int defaultStyle, final int defaultStyleResource) {
    super(context, attributes, defaultStyle, defaultStyleResource);
    
    setFocusable(true);
  }

  public ResizingPopupWindow(final Context context, final AttributeSet attributes) {
    this(context, attributes, android.R.attr.popupWindowStyle);
  }

  public ResizingPopupWindow(final Context context, final AttributeSet attributes, final int defaultStyle) {
    this(context, attributes, defaultStyle, 0);
  }
  
	@Override
	public void setContentView(final View contentView) {
		// Setting the same view again is a no-op, so no extra measure pass is run.
		if (getContentView() == contentView) {
			return;
		}
		
		super.setContentView(contentView);
		triggerResize();
	}
	
	/**
	 * Does nothing when there is no content view or when both width and height auto-resize are
	 * turned off.
	 */
	public void triggerResize() {
	  final boolean isResizeEnabled = mIsAutoResizeHeightEnabled || mIsAutoResizeWidthEnabled;

	  final View view = getContentView();

		if (view != null && isResizeEnabled) {
		  // Content that is not shown yet is measured once, after a posted retry.
			if (!view.isShown() && !mPostedLayout) {
				// The flag allows only one posted retry; if the view is still not shown when the
				// retry runs, it is measured anyway.
				mPostedLayout = true;
				
				view.post(new Runnable() {
					@Override
          public void run() {
						triggerResize();
					}
				});
			} else {
				resizeInternal();
			}
		}
	}
	
	public void resizeInternal() {
		final View view = getContentView();
		// Clearing the flag lets a later call that arrives before the view is shown post a new
		// retry.
		mPostedLayout = false;
		
		final Drawable background = getBackground();
		
		if (background != null) {
			background.getPadding(mTmpRect);
		}
		final int paddingWidth = mTmpRect.left + mTmpRect.right;
		final int paddingHeight = mTmpRect.top + mTmpRect.bottom;
		
		/*
		 * A dimension that is not auto-resized keeps the pop-up's current
		 * size, minus the background padding.
		 */
		int width = View.MeasureSpec.makeMeasureSpec(getWidth() - paddingWidth, View.MeasureSpec.EXACTLY);
		int height = View.MeasureSpec.makeMeasureSpec(getHeight() - paddingHeight, View.MeasureSpec.EXACTLY);
		
		if (mIsAutoResizeWidthEnabled) {
		  // Width may grow up to the maximum minus padding; with the default MAX_VALUE this is
		  // effectively unbounded.
		  width = View.MeasureSpec.makeMeasureSpec(mMaximumWidth - paddingWidth, View.MeasureSpec.AT_MOST);
		}
		
		if (mIsAutoResizeHeightEnabled) {
			int resizeHeight = mMaximumHeight;
			
			// Never grow taller than the space available at the anchor.
			if (mAnchor != null) {
				final int maxAvailableHeight = getMaxAvailableHeight(mAnchor);
				// For example, a maximum of 800 with 500 available at the anchor clamps to 500,
				// then the padding is subtracted.
				resizeHeight = resizeHeight > maxAvailableHeight ? maxAvailableHeight : resizeHeight;
			}
			height = View.MeasureSpec.makeMeasureSpec(resizeHeight - paddingHeight, View.MeasureSpec.AT_MOST);
		}
		
		// now let's measure ourselves with resizing in mind
		view.measure(width, height);
		// The specs are replaced with final pixel sizes; the background padding is added back so
		// it wraps the measured content.
		height = view.getMeasuredHeight() + paddingHeight;
		width = view.getMeasuredWidth() + paddingWidth;
		
		// A pop-up that is already showing must be updated in place; otherwise the size is stored
		// for the next show.
		if (isShowing()) {
			update(width, height);
		} else {
			setWidth(width);
			setHeight(height);
		}
	}
	
	@Override
	public void showAsDropDown(final View anchor) {
		showAsDropDown(anchor, 0, 0);
	}
	
	@Override
	public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
		showAsDropDown(anchor, xoff, yoff, Gravity.START | Gravity.TOP);
	}

	@Override
	public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
		showAsDropDownInner(anchor, xoff, yoff, gravity, true);
	}
	
	public void showAsDropDownInner(final View anchor, final int xoff, final int yoff, final int gravity, final boolean resize) {
		// The anchor is set before resizing so the available height at the anchor can cap the
		// measured height.
		setAnchor(anchor);
		
		if (resize) {
			triggerResize();
		}
		
		// The gravity overload of showAsDropDown exists only from KitKat, so older platforms
		// ignore gravity.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			super.showAsDropDown(anchor, xoff, yoff);
		} else {
			super.showAsDropDown(anchor, xoff, yoff, gravity);
		}
	}
	
	@TargetApi(16)
	@Override
	public void dismiss() {
		// The listener is removed from the current anchor's tree before dismissing, so it stops
		// resizing a closed pop-up.
		if (mAnchor != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// removeOnGlobalLayoutListener exists only from Jelly Bean; older platforms use
				// the older method name.
				mAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
			} else {
				mAnchor.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
			}
		}
		
		super.dismiss();
	}
	
	/**
	 * By default auto-resizing the width is enabled and call to this method is optional to
	 * disable it.
	 */
	public void setAutoResizeWidthEnabled(final boolean enabled) {
		mIsAutoResizeWidthEnabled = enabled;
	}
	
	/**
	 * An unchanged value returns early, before validation, so no resize is triggered.
	 */
	public void setMaximumHeight(final int h) {
		if (mMaximumHeight == h) {
			return;
		}
		
		validateDimension(h);
		mMaximumHeight = h;
		triggerResize();
	}

	public final void setAnchor(final View anchor) {
		if (mAnchor != null) {
			removeGlobalLayoutListener(mAnchor);
		}
		mAnchor = anchor;
		// mAnchor must be non-null here; a null anchor throws at this point.
		mGlobalLayoutListenerContext = new WeakReference<Context>(mAnchor.getContext());
		
    // The listener is registered once, on this anchor's tree only.
    removeGlobalLayoutListener(anchor);
    anchor.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
	}

	@TargetApi(16)
	private void removeGlobalLayoutListener(final View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
		} else {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
		}
	}
	
	public static void validateDimension(final int dimension) {
    if (dimension < 0) {
      throw new IllegalArgumentException("All maximum dimensions must be >= 0.");
    } 
	}
}
