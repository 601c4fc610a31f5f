/*
 * Carousel whose child views may each hold a nested carousel, located by the paging_carousel_id
 * view id. Image loading and the show and hide calls run on this view first. They are then
 * forwarded to each nested carousel found, so each inner row follows its outer carousel. Enter and
 * D-pad centre are not consumed here, and category change listeners are not supported: the setter
 * ignores its argument and the getter returns null.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter2D;
import com.amazon.bueller.launcher.ui.list.OnCategoryChangeListener;

public class CarouselView2D extends CarouselView<CarouselAdapter2D>
{
    private boolean mAllImagesLoaded;
    
    public CarouselView2D(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public CarouselView2D(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.mAllImagesLoaded = false;
    }
    
    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return null;
    }
    
    @Override
    public final void loadImages() {
        super.loadImages();
        for (int i = 0; i < this.getChildCount(); ++i) {
            // findViewById searches only this child's own subtree; a child with no nested carousel
            // gives null and is skipped below.
            final CarouselView carouselView = (CarouselView)this.getChildAt(i).findViewById(R.id.paging_carousel_id);
            if (carouselView != null) {
                carouselView.loadImages();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        switch (n) {
            // DPAD_CENTER and ENTER are left unhandled by this view
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                return false;
            }
            default: {
                // All other keys keep the base carousel's key handling, such as moving between
                // items.
                return super.onKeyDown(n, keyEvent);
            }
        }
    }
    
    @Override
    public final void onHide() {
        super.onHide();
        for (int i = 0; i < this.getChildCount(); ++i) {
            final CarouselView carouselView = (CarouselView)this.getChildAt(i).findViewById(R.id.paging_carousel_id);
            if (carouselView != null) {
                carouselView.onHide();
            }
        }
    }
    
    @Override
    public final void onShow() {
        // The super call comes first so this carousel is shown before its nested rows are
        // notified.
        super.onShow();
        for (int i = 0; i < this.getChildCount(); ++i) {
            final CarouselView carouselView = (CarouselView)this.getChildAt(i).findViewById(R.id.paging_carousel_id);
            if (carouselView != null) {
                carouselView.onShow();
            }
        }
    }
    
    @Override
    public final void refreshImages() {
        // Unlike loadImages, this does not walk the children; it only asks for an update through
        // requestUpdate.
        this.requestUpdate();
    }
    
    @Override
    public void setAdapter(final CarouselAdapter adapter) {
        super.setAdapter(adapter);
        // Reset after the base class takes the new adapter, so the flag never carries over from a
        // previous adapter.
        this.mAllImagesLoaded = false;
    }
    
    @Override
    public void setOnCategoryChangeListener(final OnCategoryChangeListener onCategoryChangeListener) {
    }
}
