package com.amazon.gallery.thor.app.ui.cab;

/**
 * Gives the title of a selection bar: one with nothing selected and one for a count of items.
 */
public interface TitleUpdater {

    String getTitle();

    String getTitle(int numItemsSelected);
}
