/*
 * Confirmation dialog that replaces an album's covers. getInstance supplies the tag and the new
 * items, and onAttach injects the dependencies and wires the buttons. OK runs setCoverPhotos,
 * which builds one cover per item and sends the node update on the io scheduler. It then saves the
 * same covers on the local tag and shows a toast on the main thread.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.model.CollectionProperties;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.PhotosOperationsCommonDialog;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Confirms setting the selected items (up to three) as the cover photos of an album. On confirm
 * the album node's covers are updated in the cloud, then on the local tag.
 */
public class SetAlbumCoverConfirmation extends PhotosOperationsCommonDialog<MediaItem> {
    public static final String TAG = SetAlbumCoverConfirmation.class.getName();

    /**
     * These fields are null until onAttach injects them, and setCoverPhotos needs cdsClientManager
     * and tagDao to be set.
     */
    @Inject
    public CloudDriveServiceClientManager cdsClientManager;

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public TagDao tagDao;

    /**
     * Its node id addresses the update request.
     */
    public Tag tag;
    public List<MediaItem> originalCoverPhotos;

    /**
     * newCoverPhotos becomes itemList, which setCoverPhotos turns into covers in list order.
     */
    public static SetAlbumCoverConfirmation getInstance(Tag tag, List<MediaItem> originalCoverPhotos, List<MediaItem> newCoverPhotos) {
        SetAlbumCoverConfirmation confirmation = new SetAlbumCoverConfirmation();
        confirmation.tag = tag;
        confirmation.originalCoverPhotos = originalCoverPhotos;
        confirmation.setItemList(newCoverPhotos);
        return confirmation;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        PhotosApplication.getAppComponent().inject(this);
        dialogTitle = activity.getString(R.string.adrive_gallery_set_cover_photo_action);
        dialogNegativeButton = activity.getString(android.R.string.cancel);
        dialogPositiveButton = activity.getString(android.R.string.ok);
        negativeListener = v -> dismiss();
        // The application context is used because the toasts appear when the background update
        // ends, after dismiss has already run.
        positiveListener = v -> {
            setCoverPhotos(activity.getApplicationContext());
            dismiss();
        };
    }

    public final void setCoverPhotos(final Context context) {
        // Built on the calling thread. Two items give two covers, each holding that item's node id
        // and owner id, in the same order.
        final List<CoverObject> covers = new ArrayList<>();
        for (MediaItem mediaItem : itemList) {
            CoverObject cover = new CoverObject();
            cover.setId(mediaItem.getNodeId());
            cover.setOwnerId(mediaItem.getOwnerId());
            covers.add(cover);
        }
        // The returned Disposable is not kept, so dismissing the dialog does not stop the update.
        Single.fromCallable(() -> {
                    UpdateNodeRequest request = new UpdateNodeRequest(tag.getNodeId());
                    CollectionProperties collectionProperties = new CollectionProperties();
                    collectionProperties.setCovers(covers);
                    request.setCollectionProperties(collectionProperties);
                    // The remote update goes first. If it throws, the local tag is left unchanged
                    // and the error branch runs instead of the success toast.
                    cdsClientManager.getForegroundCdsClient().updateNode(request);
                    tag.setCoverObjects(covers);
                    tag.setCoverItems(itemList);
                    tagDao.save(tag, true);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> Toast.makeText(context, R.string.adrive_gallery_set_cover_photos_success_message, Toast.LENGTH_SHORT).show(),
                        exception -> {
                            // Any exception from the remote update or the local save lands here,
                            // is logged, and shows the failure toast.
                            GLogger.ex(TAG, "Failed to set the album cover photos", exception);
                            Toast.makeText(context, R.string.adrive_gallery_set_cover_photos_fail_message, Toast.LENGTH_SHORT).show();
                        });
    }
}
