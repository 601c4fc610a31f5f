/*
 * Has no fields; its type alone identifies the event.
 */
package com.amazon.gallery.framework.ui.selection;

public class ItemSelectionMaxLimitExceedEvent {

    public ItemSelectionMaxLimitExceedEvent () {}
}
