package com.amazon.kindle.cms.api;

import android.net.Uri;

import java.util.Date;

/**
 * A photo album as the launcher's content store holds it: id, name, images, the user it belongs
 * to and when it was last used. All albums belong to one library.
 */
public final class PhotoAlbumItem {
	private static final Uri LIBRARY_URI = Uri.parse("cms://library/photoalbum");

	public PhotoAlbumItem(final String id, final SortableName name, final Thumbnail thumbnail,
			final String user, final Date lastAccessed) {
		this.m_id = id;
		this.m_name = name;
		this.m_thumbnail = thumbnail;
		this.m_user = user;
		this.m_lastAccessed = lastAccessed == null ? CMSApi.NEVER_ACCESSED : lastAccessed;
	}

	public static Uri getLibraryUri() {
		return PhotoAlbumItem.LIBRARY_URI;
	}

	public final String getId() {
		return this.m_id;
	}

	public final SortableName getName() {
		return this.m_name;
	}

	public final Thumbnail getThumbnail() {
		return this.m_thumbnail;
	}

	public final String getUser() {
		return this.m_user;
	}

	public final Date getLastAccessed() {
		return this.m_lastAccessed;
	}

	private final String m_id;
	private final SortableName m_name;
	private final Thumbnail m_thumbnail;
	private final String m_user;
	private final Date m_lastAccessed;
}
