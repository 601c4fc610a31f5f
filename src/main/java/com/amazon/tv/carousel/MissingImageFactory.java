/*
 * Abstract source of the file identifier that subclasses supply for a missing image.
 */
package com.amazon.tv.carousel;

import com.amazon.sics.IFileIdentifier;

public abstract class MissingImageFactory {
    public abstract IFileIdentifier getMissingImage();
}
