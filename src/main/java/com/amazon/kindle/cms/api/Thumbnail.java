package com.amazon.kindle.cms.api;

/**
 * Image files of an item: its full image, its thumbnail, and optionally the image shown when it
 * is selected (null for none).
 */
public final class Thumbnail {
	public Thumbnail(final String imagePath, final String thumbnailPath, final String selectedImagePath) {
		this.m_imagePath = imagePath;
		this.m_thumbnailPath = thumbnailPath;
		this.m_selectedImagePath = selectedImagePath;
	}

	public final String getImagePath() {
		return this.m_imagePath;
	}

	public final String getThumbnailPath() {
		return this.m_thumbnailPath;
	}

	public final String getSelectedImagePath() {
		return this.m_selectedImagePath;
	}

	private final String m_imagePath;
	private final String m_thumbnailPath;
	private final String m_selectedImagePath;
}
