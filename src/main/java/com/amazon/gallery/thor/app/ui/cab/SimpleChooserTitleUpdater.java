/*
 * Chooser title that takes its settings from the launching intent. A cover-photo picker always
 * shows a fixed title. While fewer items than the required minimum are selected, it shows how many
 * more are needed; otherwise it falls back to the count title.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.app.Activity;

import com.amazon.bueller.photos.R;

public class SimpleChooserTitleUpdater extends MultiSelectTitleUpdater {
    public final Activity activity;
    public final int minItemsLimit;
    public final boolean isCoverPhotoPicker;
    public SimpleChooserTitleUpdater(final Activity activity) {
        super(activity);
        this.activity = activity;
        // Missing extras default to 0 and false, which turns off both special titles.
        minItemsLimit = activity.getIntent().getIntExtra("minItemsLimit", 0);
        isCoverPhotoPicker = activity.getIntent().getBooleanExtra("onlyShowVisibleNodesTab", false);
    }

    @Override
    public String getTitle(int numItemsSelected) {
        if (isCoverPhotoPicker){
            return activity.getResources().getString(R.string.adrive_gallery_stories_cover_photo_media_selection_title);
        } else if (minItemsLimit > 0 && numItemsSelected < minItemsLimit) {
            return activity.getResources().getString(R.string.adrive_gallery_stories_media_selection_title,
                    minItemsLimit - numItemsSelected);
        } else {
            return super.getTitle(numItemsSelected);
        }
    }
}
