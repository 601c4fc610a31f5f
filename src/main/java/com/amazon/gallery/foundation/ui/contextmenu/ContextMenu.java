/*
 * Shows a popup menu of context actions for one layout item at a touch point. The popup is built
 * on the calling thread, and everything else is posted to the handler. Only actions valid for the
 * item are listed, and each menu item's id is its index in contextMenuActions. The visible flag is
 * set when the popup is shown and cleared on dismiss, which also runs the optional callback.
 */
package com.amazon.gallery.foundation.ui.contextmenu;

import android.content.Context;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;

import java.util.List;

public final class ContextMenu {

    /**
     * Written by the posted code and the dismiss listener and read by controllers during drags;
     * volatile so those reads see the latest write.
     */
    public volatile boolean visible;

    public PopupMenu popup;

    /* package */ PopupAnchor anchor;

    /* package */ List<ContextMenuAction> contextMenuActions;

    private Handler postOnUIThreadHandler;

    private Context context;

    public final void showMenuForItem(final LayoutItem layoutItem, final float x, final float y,
                                      final Runnable optionalOnHideCallback) {
        // A new PopupMenu replaces the previous one on every call.
        this.popup = new PopupMenu(this.context, this.anchor);
        postOnUIThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        // The id is the list index assigned when the item was added, so it still
                        // finds the right action when earlier actions were skipped as invalid.
                        ContextMenuAction action = contextMenuActions.get(id);
                        if (action != null) {
                            action.execute(layoutItem);
                        }
                        return false;
                    }
                });
                popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        ContextMenu.this.visible = false;
                        if (optionalOnHideCallback != null) {
                            optionalOnHideCallback.run();
                        }
                    }
                });

                Menu menu = popup.getMenu();
                menu.clear();

                // Example: with actions [A, B, C] where B is invalid for the item, the menu holds
                // A with id 0 and C with id 2.
                for (int i = 0; i < contextMenuActions.size(); i += 1) {
                    ContextMenuAction action = contextMenuActions.get(i);
                    if (action.isValid(layoutItem)) {
                        menu.add(0, i, 0, action.getMenuItemLabel(layoutItem));
                    }
                }

                // Moves the anchor view to the touch point so the popup opens there.
                anchor.setVisibility(View.VISIBLE);
                anchor.setX(x);
                anchor.setY(y);

                // An empty menu shows nothing and leaves visible false; the visible check stops a
                // second show while a popup is already up.
                if (menu.size() > 0 && !visible) {
                    popup.show();
                    visible = true;
                }
            }
        });
    }
}
