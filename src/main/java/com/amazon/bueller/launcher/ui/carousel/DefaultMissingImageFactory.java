package com.amazon.bueller.launcher.ui.carousel;

import android.content.Context;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.util.ResourceImageLoader;
import com.amazon.bueller.sics.ImageManager;
import com.amazon.sics.IFileIdentifier;

/**
 * The defaults missing image factory.
 */
public final class DefaultMissingImageFactory extends MissingImageFactory {

	/** The singleton instance. */
	public static DefaultMissingImageFactory sInstance;

	/** SICS layer allowing the class to load an image. */
	private final ImageManager mImageManager;

	/** Application context. */
	private final Context mContext;

	/**
	 * Creates a new {@link DefaultMissingImageFactory}.
	 */
	public DefaultMissingImageFactory(Context context, ImageManager imageManager) {
		mContext = context;
		mImageManager = imageManager;

		// Add default image to list of resource image
		ResourceImageLoader rImageLoader = ResourceImageLoader.getInstance(context);
		// Registers the drawable under a path so that getMissingImage can resolve the
		// same path later.
		rImageLoader.register(rImageLoader.getPath("missing_image_unknown.png"),
				R.drawable.missing_image_unknown);
	}

	@Override
	public final IFileIdentifier getMissingImage() {
		// We do not know how to fetch any specific image, the best course of
		// action is to show a generic image instead of an unknown image.
		// Which is what we do here
		final ResourceImageLoader rImageLoader = ResourceImageLoader
				.getInstance(mContext);
		// Every request gets the same generic image id, whatever image was missing.
		return mImageManager.getImageId(rImageLoader
				.getPath("missing_image_unknown.png"));
	}
}
