package com.amazon.kindle.cms.api;

/**
 * Name of an item as shown, together with the key the launcher sorts it by.
 */
public final class SortableName {
	public SortableName(final String name, final String sortKey) {
		this.m_name = name;
		this.m_sortKey = sortKey;
	}

	public final String getName() {
		return this.m_name;
	}

	public final String getSortKey() {
		return this.m_sortKey;
	}

	@Override
	public final String toString() {
		return this.m_name;
	}

	private final String m_name;
	private final String m_sortKey;
}
