/*
 * Chooses people-section texts for each empty state and supplies the faces header image. ERROR and
 * NO_NETWORK are not handled here and fall through to the base class, which shows a refresh button
 * for both.
 */
package com.amazon.gallery.framework.ui.empty;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

/**
 * SearchableContentEmptyView implementation for the people (faces) section.
 */
public class FacesEmptyView extends SearchableContentEmptyViewImpl {
    public FacesEmptyView(final Context context, final ActionClickListener clickListener, final GalleryUploadManager galleryUploadManager) {
        super(context, clickListener, galleryUploadManager);
    }

    @Override
    public void setMessageForState(Context context, SearchableContentEmptyViewState state) {
        // A null second argument hides the message line and a null third hides the action button.
        // So only OPT_OUT shows explanatory text, and only EMPTY_NO_UPLOADED_PHOTOS shows a
        // button, labelled for uploading.
        switch (state) {
        case CLUSTERING:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_clustering_title),
                    null,
                    null);
            break;
        case EMPTY:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_no_faces_title),
                    null,
                    null);
            break;
        case OPT_OUT:
            setMessageContent(context.getString(R.string.adrive_gallery_recognition_opt_out_title),
                    context.getString(R.string.adrive_gallery_faces_image_rec_off),
                    null);
            break;
        case EMPTY_NO_UPLOADED_PHOTOS:
            setMessageContent(context.getString(R.string.adrive_gallery_faces_no_faces_empty_content_title),
                    null,
                    context.getString(R.string.adrive_gallery_faces_upload_photo));
            break;
        default:
            super.setMessageForState(context, state);
            break;
        }
    }

    /**
     * Read by show on every call, before the message texts are set.
     */
    @Override
    public int getHeaderImage() {
        return R.drawable.faces_masthead;
    }
}
