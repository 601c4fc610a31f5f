package com.amazon.kindle.cms.api;

import android.net.Uri;

/**
 * The CMS service as a connected client sees it: updates of the client's sources, and the
 * launcher's carousel and favorites.
 */
public interface CMSServer {
	public void beginSync(Uri sourceUri) throws CommunicationException;

	public void endSync(Uri sourceUri) throws CommunicationException;

	public Update beginUpdate(Uri sourceUri) throws CommunicationException;

	/**
	 * Like {@link #beginUpdate}, for many items at once.
	 */
	public Update beginBulkUpdate(Uri sourceUri) throws CommunicationException;

	public void readCarousel(ContentReader<CarouselEntry> reader) throws CommunicationException;

	public void readFavorites(ContentReader<FavoriteEntry> reader) throws CommunicationException;

	public void addToCarousel(String user, Uri libraryUri, String id, boolean notify) throws CommunicationException;

	/**
	 * Removes every item of the library from the user's carousel.
	 */
	public void removeFromCarousel(String user, Uri libraryUri) throws CommunicationException;

	public void removeFromCarousel(String user, Uri libraryUri, String id, boolean notify) throws CommunicationException;

	/**
	 * @param position place on the favorites, or -1 for the end
	 */
	public void addFavorite(String user, Uri libraryUri, String id, int position, boolean notify)
			throws CommunicationException;

	public void removeFavorite(String user, Uri libraryUri, String id, boolean notify) throws CommunicationException;

	public void notifyThumbnailChange(Uri libraryUri, String id) throws CommunicationException;

	/**
	 * @throws IllegalArgumentException when the connection is gone already
	 */
	public void disconnect();
}
