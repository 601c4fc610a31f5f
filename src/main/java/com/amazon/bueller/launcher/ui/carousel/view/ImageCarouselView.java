/*
 * Single-row carousel built on an image adapter, holding that adapter's image manager for its own
 * use. Setting a non-null adapter replaces the stored manager with the new adapter's.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.adapter.ImageCarouselAdapter;
import com.amazon.bueller.sics.ImageManager;

public class ImageCarouselView extends CarouselView1D
{
    protected ImageManager mImageManager;
    
    public ImageCarouselView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public ImageCarouselView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.mImageManager = null;
    }
    
    @Override
    public ImageCarouselAdapter getAdapter() {
        // Narrows the base adapter type; an adapter of any other class makes this cast throw
        // ClassCastException.
        return (ImageCarouselAdapter)super.getAdapter();
    }
    
    protected void setImageManager(final ImageManager mImageManager) {
        this.mImageManager = mImageManager;
    }
    
    @Override
    public void setAdapter(final CarouselAdapter adapter) {
        super.setAdapter(adapter);
        // Uses the narrowed getAdapter above. Setting a null adapter skips this, so the previous
        // image manager stays stored.
        if (this.getAdapter() != null) {
            this.setImageManager(this.getAdapter().getImageManager());
        }
    }
}
