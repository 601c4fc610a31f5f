package com.amazon.kindle.cms.api;

/**
 * Receives, one at a time, the entries a read call of the server returns.
 */
public abstract class ContentReader<T> {
	protected abstract void processItem(T item);

	final void read(final T item) {
		this.processItem(item);
	}
}
