/*
 * Declares the selection-action menu type and the callback that can add data before an action
 * runs.
 */
package com.amazon.gallery.framework.ui.menu;

import android.os.Bundle;

import com.amazon.gallery.framework.gallery.actions.SelectionAction;

public interface TvSelectionActionMenu<T> extends TvMenu {


    public interface SelectionActionInvocationListener<T> {
        void onSelectionActionInvoked(SelectionAction<T> action, Bundle data);
    }

}
