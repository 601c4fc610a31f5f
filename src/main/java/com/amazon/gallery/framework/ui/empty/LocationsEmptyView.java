/*
 * Chooses location-section texts for the empty states and supplies the location header image.
 * ERROR, NO_NETWORK and CLUSTERING are passed on to the base class.
 */
package com.amazon.gallery.framework.ui.empty;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

/**
 * SearchableContentEmptyView implementation for the Locations section.
 */
public class LocationsEmptyView extends SearchableContentEmptyViewImpl {
    public LocationsEmptyView(Context context, ActionClickListener clickListener, GalleryUploadManager galleryUploadManager) {
        super(context, clickListener, galleryUploadManager);
    }

    @Override
    public void setMessageForState(Context context, SearchableContentEmptyViewState state) {
        // The base class leaves the texts unchanged for CLUSTERING, so in that state the title,
        // message and button keep whatever an earlier state set.
        switch (state) {
        case EMPTY:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_no_locations_title),
                    null,
                    null);
            break;
        // Only this case shows a button. Whether it is enabled comes from the upload manager in
        // setActionEnabled.
        case EMPTY_NO_UPLOADED_PHOTOS:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_no_locations_empty_content_title),
                    null,
                    context.getString(R.string.adrive_gallery_faces_upload_photo));
            break;
        case OPT_OUT:
            setMessageContent(context.getString(R.string.adrive_gallery_recognition_opt_out_title),
                    context.getString(R.string.adrive_gallery_location_image_rec_off),
                    null);
            break;
        default:
            super.setMessageForState(context, state);
            break;
        }
    }

    @Override
    public int getHeaderImage() {
        return R.drawable.location_masthead;
    }
}
