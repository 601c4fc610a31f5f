/*
 * Empty marker type used as the bound for a download manager's transaction type.
 */
package com.amazon.gallery.framework.network.download;

public interface DownloadTransaction {

}
