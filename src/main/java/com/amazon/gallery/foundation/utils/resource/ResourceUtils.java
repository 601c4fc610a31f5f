/*
 * Contract for loading a named resource as text, given an Android Context.
 */
package com.amazon.gallery.foundation.utils.resource;

import android.content.Context;

public interface ResourceUtils {

    String loadResourceAsString(Context context, String resourceName);
}
