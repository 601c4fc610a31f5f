/*
 * When the window this listener is attached to is dismissed, it also dismisses dimPopup, so the
 * separate dimming window closes together with it.
 */
package com.amazon.bueller.photos.ui;

import android.widget.PopupWindow;

public final class DimPopupDismissListener implements PopupWindow.OnDismissListener
{
    final PopupFactory popupFactory;
    private final PopupWindow dimPopup;
    
    public DimPopupDismissListener(PopupFactory popupFactory, PopupWindow dimPopup)
    {
        this.popupFactory = popupFactory;
        this.dimPopup = dimPopup;  
    }   
    
    @Override
    public final void onDismiss()
    {
        dimPopup.dismiss();
    }
}
