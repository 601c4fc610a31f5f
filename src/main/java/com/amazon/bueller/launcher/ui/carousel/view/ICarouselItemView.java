/*
 * Item view that a carousel can dim and mark as selected.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

public interface ICarouselItemView
{
    float getDimmedAmount();
    
    boolean setDimmedAmount(final float amount);
    
    boolean setSelectAmount(final float amount);
}
