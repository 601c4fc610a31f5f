package com.amazon.bueller.launcher.ui.details;

import android.app.Fragment;

/**
 * Simple data storage object to handle the information needed for a tab on
 * the details page.
 */
public final class DetailsTabInfo {
    /** Icon identifier to be displayed beside the tab name. */
    int mIcon;

    /** The name of the tab which should be displayed to the user. */
    String mTabName;

    /** The fragment associated with this tab. */
    Fragment mFragment;
}
