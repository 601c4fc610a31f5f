/*
 * Holds a details tab's name, fragment and icon resource id.
 */
package com.amazon.tv.details;

import android.app.Fragment;

public final class DetailsTabInfo {

    String mTabName;

    Fragment mFragment;

    /** The icon resId for the tab */
    int mIcon;

}
