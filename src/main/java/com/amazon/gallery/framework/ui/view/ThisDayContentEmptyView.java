/*
 * Empty-state view for this-day content. It hides the action button and fills the title and detail
 * text by formatting a year count into string resources. Those resources are read from an
 * application context kept apart from the ViewContext given to the base class.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

public class ThisDayContentEmptyView extends ContentEmptyView<MediaGalleryData> {

    public Context context;

    public ThisDayContentEmptyView(@NonNull ViewContext context, Context applicationContext) {
        super(context);
        this.context = applicationContext;
    }

    @Override
    public void addEmptyStateUiActions(Context context) {
      // Replaces the base action setup, so this empty state never shows a button.
      button.setVisibility(View.GONE);
    }

    public void updateEmptyStateUi(int numberOfYears) {
        // Each format string gets numberOfYears as its only argument.
        titleView.setText(String.format(context.getString(R.string.adrive_gallery_empty_state_main_text_this_day), numberOfYears));
        detailView.setText(String.format(context.getString(R.string.adrive_gallery_empty_state_sub_text_this_day), numberOfYears));
    }

}
