package com.amazon.gallery.framework.ui.empty;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

/**
 *   SearchableContentEmptyView implementation for the PersonPicker screen.  This overrides the FacesEmptyView to
 *   show no message when there are no faces, and uses a white background.
 */
public class PersonPickerEmptyView extends FacesEmptyView {
    public PersonPickerEmptyView(Context context, ActionClickListener clickListener, GalleryUploadManager galleryUploadManager) {
        super(context, clickListener, galleryUploadManager);
    }

    @Override
    public void setup(final ViewGroup photosLockupViewRootView, int contentTitleId, int messageContentId, int actionButtonId, int headerImageId) {
        super.setup(photosLockupViewRootView, contentTitleId, messageContentId, actionButtonId, headerImageId);
        // Runs after super.setup so the white background replaces any layout background;
        // getColor(int) is deprecated from API 23.
        photosLockupViewRootView.setBackgroundColor(photosLockupViewRootView.getResources().getColor(R.color.amznWhite));
    }

    @Override
    public void setMessageForState(Context context, SearchableContentEmptyViewState state) {
        switch (state) {
        // A null title clears the text, and a null content and action hide both.
        case EMPTY:
            // if there are no faces the message content should be empty
            setMessageContent(null, null, null);
            break;
        default:
            super.setMessageForState(context, state);
            break;
        }
    }

    @Override
    public int getHeaderImage() {
        return R.drawable.person_picker_header;
    }
}
