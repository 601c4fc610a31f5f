package com.amazon.gallery.framework.kindle.ui.softkeybar;

/**
 * Base class which kindle softkey buttons must extend. Provides fields and
 * method signatures common to both stock and custom softkeys.
 */
public abstract class SoftKey {
    /** The resource id of the button id */
    public int id;
    /** The resource id of the button's icon, if one exists */
    public int iconId;
    /** If the button is a stock kindle softkey */
    public boolean isStockButton;

    /**
     * Whether or not the current SoftKey should be displayed as an option for the current view.
     * @return true if the softkey should be displayed as a soft key option
     */
    public abstract boolean shouldDisplayForView();
}
