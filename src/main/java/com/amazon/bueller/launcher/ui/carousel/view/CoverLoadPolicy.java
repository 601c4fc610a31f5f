/*
 * Decides which covers may show, their load order, and loading tiles.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

public interface CoverLoadPolicy
{
    boolean canShowImage(int adapterIndex);
    
    boolean getLoadLeftToRight();
    
    boolean getShowLoadingTiles();
}
