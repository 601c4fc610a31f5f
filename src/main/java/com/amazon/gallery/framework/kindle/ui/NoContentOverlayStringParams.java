/*
 * Holds the texts NoContentOverlay writes into its title and header views for each empty or
 * add-photos layout.
 */
package com.amazon.gallery.framework.kindle.ui;

public final class NoContentOverlayStringParams {
    public String emptyCameraLabel;
    public String emptyCloudLabel;
    public String emptyLibraryLabel;
    public String addPhotosCloud;
    public String addPhotosDevice;
    public String addPhotosLibrary;
    public String addPhotosVideoLibrary;
}
