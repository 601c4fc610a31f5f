// Stand-in for the SICS image cache: decode mode; this cache always decodes to bitmaps.
package com.amazon.sics;

import android.content.Context;

public enum SicsMode {
    Bitmap,
    DirectTexture;

    /** Direct textures need the device's own GPU extension, which this cache doesn't have. */
    public static SicsMode autoDetect(Context context) {
        return Bitmap;
    }
}
