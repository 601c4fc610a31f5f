/*
 * Error panel that fills in a fixed empty-photos image and the this-day error message as soon as
 * it is bound to its root view.
 */
package com.amazon.gallery.framework.ui.error;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;

public class ThisDayContentErrorView extends ContentErrorView {

    @Override
    public void init(ViewGroup rootView) {
        super.init(rootView);

        setImage(R.drawable.no_photos_empty_state);
        setMessage(R.string.adrive_gallery_this_day_error_state_message);
    }
}
