/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package com.amazon.gallery.framework.network.download;

public interface GalleryDownloadListener {
}
