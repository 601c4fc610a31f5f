/*
 * Subclasses FosParentalMonitor unchanged, passing the Uri straight to its constructor.
 */
package com.amazon.gallery.thor.util;

import android.net.Uri;

public class ParentalMonitorWrapper extends FosParentalMonitor {
    public ParentalMonitorWrapper(Uri uri) {
        super(uri);
    }
}
