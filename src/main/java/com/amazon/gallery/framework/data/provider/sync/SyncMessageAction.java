package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;

/**
 * Defines an action specific to handling a {@link Message} instance passed to this Service, keyed off the registered
 * 'what' value.
 */
public interface SyncMessageAction {

	/**
	 * @return The 'what' value for which this registration is managed.
	 */
	int getMessageWhat();

	/**
	 * Handles the {@link Message}, performing the handler's action.
	 * 
	 * @param msg
	 *            The message to handle.
	 */
	void handleMessage(Message msg);
}
