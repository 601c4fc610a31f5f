package com.amazon.kindle.cms.api;

import android.net.Uri;

/**
 * An item on the launcher's carousel: the library it belongs to and its id there.
 */
public final class CarouselEntry {
	public CarouselEntry(final Uri libraryUri, final String id) {
		this.m_libraryUri = libraryUri;
		this.m_id = id;
	}

	public final Uri getLibraryUri() {
		return this.m_libraryUri;
	}

	public final String getId() {
		return this.m_id;
	}

	private final Uri m_libraryUri;
	private final String m_id;
}
