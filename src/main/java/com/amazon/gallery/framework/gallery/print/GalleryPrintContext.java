/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.amazon.gallery.framework.gallery.print;

public interface GalleryPrintContext {
}
