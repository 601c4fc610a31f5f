// Stand-in for the device OS framework's GPU-texture drawable; only its class is looked up, and it has no fast paths.
package com.amazon.android.graphics.drawable;

import android.graphics.drawable.Drawable;

public abstract class DirectTextureDrawable extends Drawable {
}
