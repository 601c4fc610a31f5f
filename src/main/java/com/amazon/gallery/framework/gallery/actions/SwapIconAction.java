package com.amazon.gallery.framework.gallery.actions;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A menu action whose title and icon are supplied as resource ids, with an active flag that can be
 * used to pick between two states.
 */
public interface SwapIconAction {

    /**
     * Gets the id for the string to be used for this menuItem.
     *
     * @return string id for the menuItem title.
     */
    @StringRes
    int getText();

    /**
     * Gets the id for the drawable to be used for this menuItem.
     *
     * @return icon id for the drawable to be used.
     */
    @DrawableRes
    int getIcon();

    /**
     * get the action state.
     *
     * @return True:Active, False:InActive
     */
    boolean isActive();

}
