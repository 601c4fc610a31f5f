/*
 * Subclass that adds only a constructor taking a Context, which it never uses.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;

public class SDCardSettingsHelperWrapper extends Fos5SDCardSettingsHelper {

    public SDCardSettingsHelperWrapper(final Context context) {
    }
}
