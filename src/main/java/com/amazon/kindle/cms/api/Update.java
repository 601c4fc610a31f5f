package com.amazon.kindle.cms.api;

import android.net.Uri;

/**
 * A set of item changes to one source, sent together; close() ends it.
 */
public interface Update {
	public void updateItem(PhotoAlbumItem item) throws CommunicationException;

	public void deleteItem(String user, Uri libraryUri, String id) throws CommunicationException;

	public void setSimilarities(Uri libraryUri, String id, ItemSimilarities similarities) throws CommunicationException;

	public void close() throws CommunicationException;
}
