package com.amazon.kindle.cms.api;

/**
 * Whether a source is between the beginSync and endSync of a sync.
 */
enum SyncState {
	IDLE,
	SYNCING
}
