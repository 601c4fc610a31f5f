package com.amazon.gallery.framework.gallery;

import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectKind;
import com.amazon.gallery.framework.model.media.MediaItem;

public final class EmptyMediaItemDrawable extends MediaItemDrawable {
    private static final String TAG = MediaItemDrawable.class.getName();

	/**
	 * Each override below replaces a base method that would otherwise dereference the null media
	 * item.
	 */
	public EmptyMediaItemDrawable() {
        super(null, null, null, null);
    }

	@Override
	public MediaItem getMediaItem() {
		return null;
	}

	@Override
	public int getContentWidth() {
		return 0;
	}

	@Override
	public int getContentHeight() {
		return 0;
	}

	@Override
	public void setOrientation(Texture texture) {
	}

	@Override
    protected boolean isImageRotated() {
		return false;
    }


	@Override
	public void requestForTexture(boolean preload) {
		// do nothing
	}

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public MultiSelectKind getKind() {
		return MultiSelectKind.NOT_ALLOWED;
	}
}
