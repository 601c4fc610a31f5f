package com.amazon.kindle.cms.api;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items the launcher shows as "more like this" under an item, in the order added.
 */
public final class ItemSimilarities {
	public static final class Similarity {
		public final String id;
		public final String title;
		public final Uri uri;

		Similarity(final String id, final String title, final Uri uri) {
			this.id = id;
			this.title = title;
			this.uri = uri;
		}
	}

	public final void addSimilarity(final String id, final String title, final Uri uri) {
		this.m_similarities.add(new Similarity(id, title, uri));
	}

	public final List<Similarity> getSimilarities() {
		return Collections.unmodifiableList(this.m_similarities);
	}

	private final List<Similarity> m_similarities = new ArrayList<Similarity>();
}
