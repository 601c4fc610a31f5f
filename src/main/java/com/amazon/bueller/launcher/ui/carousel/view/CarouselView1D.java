/*
 * A one-dimensional carousel whose setAdapter also takes the adapter's image manager and stores it
 * for subclasses. Category listeners and image refresh do nothing here. getAdapter narrows the
 * base adapter to the 1D type, so it relies on only 1D adapters being set.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.list.OnCategoryChangeListener;
import com.amazon.bueller.sics.ImageManager;

public class CarouselView1D extends CarouselView<CarouselAdapter1D>{

    protected ImageManager mImageManager = null;

    public CarouselView1D(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarouselView1D(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        // do nothing
    }

    public OnCategoryChangeListener getOnCategoryChangeListener() {
        return null;
    }

    @Override
    public void refreshImages() {
        // do nothing
    }

    protected void setImageManager(ImageManager imageManager) {
        this.mImageManager = imageManager;
    }

    @Override
    public CarouselAdapter1D getAdapter() {
        return (CarouselAdapter1D) super.getAdapter();
    }

    @Override
    public void setAdapter(CarouselAdapter adapter) {
        super.setAdapter(adapter);
        // This runs after super.setAdapter, so getAdapter already returns the new adapter. A null
        // adapter leaves the previously stored image manager in place.
        if (getAdapter() != null) {
            ImageManager pmm = getAdapter().getImageManager();
            setImageManager(pmm);
        }
    }
}
