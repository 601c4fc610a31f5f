package com.amazon.kindle.cms.api;

import android.net.Uri;

/**
 * An item on the launcher's favorites: the library it belongs to, its id there and its position.
 */
public final class FavoriteEntry {
	public FavoriteEntry(final Uri libraryUri, final String id, final int position) {
		this.m_libraryUri = libraryUri;
		this.m_id = id;
		this.m_position = position;
	}

	public final Uri getLibraryUri() {
		return this.m_libraryUri;
	}

	public final String getId() {
		return this.m_id;
	}

	public final int getPosition() {
		return this.m_position;
	}

	private final Uri m_libraryUri;
	private final String m_id;
	private final int m_position;
}
