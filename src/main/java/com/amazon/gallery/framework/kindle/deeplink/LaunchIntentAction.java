/*
 * Asks the caller to start an Android intent. The factory methods copy the given intent before
 * setting flags, so the caller's intent keeps its own flags.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import android.content.Intent;

public class LaunchIntentAction extends DeepLinkAction {
    public final Intent intent;


    public Intent getIntent() {
        return intent;
    }


    public LaunchIntentAction(Intent intent) {
        super(ActionType.LaunchIntent);
        this.intent = intent;
    }


    public static LaunchIntentAction createWithFlags(Intent intent, int flags) {
        Intent launchIntent = new Intent(intent);
        // setFlags replaces every flag the copy already carried instead of adding to them.
        launchIntent.setFlags(flags);
        return new LaunchIntentAction(launchIntent);
    }

    public static LaunchIntentAction createAsSingleTopNoHistory(Intent intent) {
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY;
        return createWithFlags(intent, flags);
    }
}
