/*
 * A two-dimensional carousel whose children each hold a nested CarouselView under
 * R.id.paging_carousel_id. loadImages, onShow and onHide first run the base behaviour on this
 * view, then forward the same call to every nested carousel, so rows follow the outer view's
 * lifecycle. refreshImages triggers an update through requestUpdate. Center and Enter key presses
 * are reported as unhandled.
 */
package com.amazon.tv.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.OnCategoryChangeListener;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.adapter.CarouselAdapter2D;
import com.amazon.tv.uilibrary.R;

public class CarouselView2D extends CarouselView<CarouselAdapter2D> {
    private boolean mAllImagesLoaded = false;
    
    /**
     * Class constructor.
     * 
     * @param context
     *            Activity context, which the view is created on.
     * @param attrs
     *            Attribute set used to construct the view.
     * @param defStyle
     *            Default style to apply.
     */
    public CarouselView2D(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        
    }
    
    /**
     * Class constructor.
     * 
     * @param context
     *            Activity context, when the view is created on.
     * @param attrs
     *            Attribute set used to construct the view.
     */
    public CarouselView2D(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setAdapter(CarouselAdapter carouselAdapter) {
        super.setAdapter(carouselAdapter);
        
        // The loaded flag is cleared after the base class has taken the new adapter, so it starts
        // false for every adapter.
        mAllImagesLoaded = false;
    }
    
    @Override
    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {

    }

    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return null;
    }

    /**
     * Declared final, so subclasses cannot replace this refresh path.
     */
    @Override
    public final void refreshImages() {
        requestUpdate();
    }

    @Override
    public final void loadImages() {
        super.loadImages();
        
        // Iterate over all children and call loadImages on each child's carousel
        for (int iChild = 0; iChild < getChildCount(); iChild++) {
            final View view = getChildAt(iChild);
            // findViewById searches the child's whole subtree, including the child itself. A child
            // without that id yields null and is skipped. A match that is not a CarouselView fails
            // the cast.
            final CarouselView child = (CarouselView) view.findViewById(R.id.paging_carousel_id);
            
            if (child != null) {
                child.loadImages();
            }
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        
        // The outer carousel is shown before its rows. A row added after this loop does not
        // receive onShow from this call.
        for (int iChild = 0; iChild < getChildCount(); iChild++) {
            final View view = getChildAt(iChild);
            final CarouselView child = (CarouselView) view.findViewById(R.id.paging_carousel_id);
            
            if (child != null) {
                child.onShow();
            }
        }
        
    }

    @Override
    public final void onHide() {
        super.onHide();
        
        // Same order as onShow: this view is hidden first, then each nested carousel found under
        // the id.
        for (int iChild = 0; iChild < getChildCount(); iChild++) {
            final View view = getChildAt(iChild);
            final CarouselView child = (CarouselView) view.findViewById(R.id.paging_carousel_id);
            
            if (child != null) {
                child.onHide();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Returning false leaves these keys unconsumed and skips the base class handling for
            // them. All other keys go to CarouselView.onKeyDown.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Center and enter presses are not handled by this view
                return false;
                
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
