package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.PhotosOperationsCommonDialog;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import javax.inject.Inject;

/**
 * Confirmation dialog for removing media items from the album they are shown in. Fire TV does not
 * offer the removal ({@link RemoveMediaFromAlbumAction}), so no TV screen opens this dialog.
 */
public class RemoveMediaItemConfirmation extends PhotosOperationsCommonDialog<MediaItem> {
    @Inject
    public DataManager dataManager;

    @Inject
    public DialogManager dialogManager;

    @Inject
    public FamilyMembersCache familyMembersCache;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        PhotosApplication.getAppComponent().inject(this);
    }
}
