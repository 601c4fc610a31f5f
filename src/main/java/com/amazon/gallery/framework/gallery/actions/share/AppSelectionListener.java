package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Intent;

/**
 * Told which app the user picked in the share sheet.
 */
public interface AppSelectionListener {
    /**
     * @param shareIntent the share intent, addressed to the picked app's activity
     */
    void onShareAppSelected(Intent shareIntent);
}
