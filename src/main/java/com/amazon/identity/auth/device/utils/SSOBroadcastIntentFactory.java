package com.amazon.identity.auth.device.utils;

import android.content.Intent;

/**
 * Factory that creates SSO broadcast Intents with
 * {@link Intent#FLAG_INCLUDE_STOPPED_PACKAGES} set, so that the broadcasts
 * also reach packages that are currently stopped.
 */
public final class SSOBroadcastIntentFactory {
	private SSOBroadcastIntentFactory() {}
	
	public static Intent createIntent(final String action) {
		final Intent intent = createIntent();
		intent.setAction(action);
		return intent;
	}
	
	public static Intent createIntent() {
		final Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		
		return intent;
	}
}
