/*
 * Produces the action bar title: a fixed default string when nothing is selected, otherwise a
 * plural count string. The one-argument constructor uses the app's default resources; the
 * three-argument constructor takes both resource ids from the caller.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.content.Context;

import com.amazon.bueller.photos.R;

public class MultiSelectTitleUpdater implements TitleUpdater {

    public final Context context;
    public final int defaultTitle;
    public final int selectionTitle;

    public MultiSelectTitleUpdater(final Context context) {
        this.context = context;
        defaultTitle = R.string.adrive_gallery_common_context_bar_title;
        selectionTitle = R.plurals.photo_selection_count_subtitle;
    }

    public MultiSelectTitleUpdater(final Context context, int defaultTitle, int selectionTitle) {
        this.context = context;
        this.defaultTitle = defaultTitle;
        this.selectionTitle = selectionTitle;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(defaultTitle);
    }

    @Override
    public String getTitle(int numItemsSelected) {
        // Zero selected falls back to the default title instead of a "0 items" plural.
        if (numItemsSelected == 0) {
            return getTitle();
        }
        return getSubTitle(numItemsSelected);
    }

    public String getSubTitle(int numItemsSelected) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 selects the form for 3 and substitutes 3 into it.
        return context.getResources().getQuantityString(
                selectionTitle,
                numItemsSelected,
                numItemsSelected);
    }
}
