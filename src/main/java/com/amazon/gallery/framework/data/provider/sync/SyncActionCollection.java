package com.amazon.gallery.framework.data.provider.sync;

/**
 * This is an interface that allows a single class to register multiple actions and provides a means of collectively
 * destroying them together.
 */
public interface SyncActionCollection {

	/**
	 * Provides the full set of {@link SyncMessageAction} instances that this collection manages.
	 * 
	 * @return The full Set of registration actions.
	 */
	SyncMessageAction[] getActions();

	/**
	 * Destroys all registration actions performed by this class.
	 */
	void destroy();
}
