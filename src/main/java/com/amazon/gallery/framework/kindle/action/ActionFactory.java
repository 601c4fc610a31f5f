/*
 * Supplies media item actions; createAction$7f19597a always throws a RuntimeException instead of
 * returning one.
 */
package com.amazon.gallery.framework.kindle.action;

import com.amazon.gallery.framework.gallery.actions.MediaItemAction;

public final class ActionFactory {
    public static <T extends MediaItemAction> MediaItemAction createAction$7f19597a() {
        throw new RuntimeException("not supported on fire tv");
    }
}
