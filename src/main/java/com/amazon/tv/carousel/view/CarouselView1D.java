/*
 * A CarouselView specialised for CarouselAdapter1D. setAdapter delegates to the base class and
 * then copies that adapter's ImageManager into mImageManager for use by subclasses. The category
 * listener is not stored, so its getter always returns null.
 */
package com.amazon.tv.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.OnCategoryChangeListener;
import com.amazon.tv.carousel.adapter.CarouselAdapter;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.sics.ImageManager;

public class CarouselView1D extends CarouselView<CarouselAdapter1D> {
	protected ImageManager mImageManager = null;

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
	public CarouselView1D(final Context context, final AttributeSet attrs, final int defStyle) {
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
	public CarouselView1D(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
	}

	public OnCategoryChangeListener getOnCategoryChangeListener() {
		return null;
	}

	@Override
	public void refreshImages() {
	}

	protected void setImageManager(ImageManager imageManager){
		mImageManager = imageManager;
	}

	@Override
	public CarouselAdapter1D getAdapter() {
		// setAdapter accepts any CarouselAdapter, so this cast throws ClassCastException if an
		// adapter of another type was set.
		return super.getAdapter();
	}

	@Override
	public void setAdapter(CarouselAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter is read back after super.setAdapter. When it is null, mImageManager keeps
		// whatever manager it held before.
		if (getAdapter() != null) {
			setImageManager(getAdapter().getImageManager());
		}
	}
}
