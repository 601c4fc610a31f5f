/*
 * Lets the user pick up to three selected media items as an album's cover. canExecute takes the
 * album tag from the host activity when that is a TagView and accepts only one to three items on
 * an ALBUM tag. execute loads the album's current covers on an io thread, then, on the main
 * thread, queues a SetAlbumCoverConfirmation with the tag, those covers and the selection. Current
 * covers come from the tag's own cover objects when it has any, otherwise from mediaItemDao.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.actions.SetAlbumCoverConfirmation;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.TagView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * This action allows a user to set the cover photo of an album from up to three selected photos.
 * The album's original cover photos are loaded from the tag or the local db and passed, together
 * with the selected items, to the {@link SetAlbumCoverConfirmation}.
 */
public class SetCoverPhotoAction extends AlbumMediaItemAction {
    public static final String TAG = SetCoverPhotoAction.class.getName();

    public MediaItemDao mediaItemDao;
    /**
     * Null until canExecute fills it; execute and isValid both depend on it.
     */
    public Tag tag;

    public SetCoverPhotoAction(
        Activity activity,
        NetworkConnectivity networkConnectivity,
        AuthenticationManager authenticationManager,
        Profiler metricsLogger,
        FamilyMembersCache familyMembersCache,
        DataManager dataManager,
        MediaItemDao mediaItemDao) {

        super(activity, networkConnectivity, authenticationManager,
            R.string.adrive_gallery_set_cover_photo_action,
            metricsLogger, familyMembersCache, dataManager);
        this.mediaItemDao = mediaItemDao;
    }

    @Override
    public void execute(final List<MediaItem> itemsList) {
        super.execute(itemsList);

        // When this returns true, the action stops here.
        if (promptIfCantExecute()) {
            return;
        }
        // Guards against a tag that was never found (host not a TagView, or canExecute not yet
        // run) and against an empty selection.
        if (tag == null || itemsList.isEmpty()) {
            return;
        }
        // DAO work runs on the io scheduler; the dialog is queued on the main thread.
        getOriginalCoverPhotoObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                originalCoverPhotoList -> {
                    showConfirmationFragment(
                        SetAlbumCoverConfirmation.getInstance(tag, originalCoverPhotoList, itemsList));
                },
                exception -> {
                    // A failed lookup is only logged, and no confirmation is shown.
                    GLogger.ex(TAG, "An error had occurred during cover photo retrieval", exception);
                }
            );
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> selectedItems) {
        // No metrics required here.
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        // An item counts as valid only while an ALBUM tag is known.
        return super.isValid(mediaItem) && tag != null && tag.getType() == TagType.ALBUM;
    }

    @Override
    public boolean canExecute(List<MediaItem> items) {
        // Looked up once. After the field is set it is not refreshed from the activity.
        if (tag == null) {
            tag = getTag();
        }
        // Null or empty selections fail, as does one of four items; one to three items pass when
        // the tag is an ALBUM.
        return !CollectionUtils.isEmpty(items) && tag != null && tag.getType() == TagType.ALBUM &&
            items.size() <= 3;
    }

    public Tag getTag() {
        Tag resultTag = null;
        // Activities other than TagView yield null, which makes canExecute return false.
        if (activity instanceof TagView) {
            TagView tagView = (TagView) activity;
            resultTag = tagView.getTag();
        }

        return resultTag;
    }

    public final void showConfirmationFragment(final PersistentDialogFragment confirmationFragment) {
        // Clears any shown or queued dialogs so the confirmation is not stacked on top of them.
        BeanAwareApplication.getBean(Keys.DIALOG_MANAGER).dismissActiveAndPendingDialogs();
        new ShowDialogFragmentSyncTask((FragmentActivity) activity) {
            @Override
            public PersistentDialogFragment createDialogFragment() {
                return confirmationFragment;
            }
        }.queue();
    }

    /**
     * Try and retrieve the original cover photo from the tag or the local db.
     *
     * @return a list of mediaItems for the original cover photos.
     */
    public final Observable<List<MediaItem>> getOriginalCoverPhotoObservable() {
        List<CoverObject> coverObjects = tag.getCoverObjects();
        // A null or empty list falls through to the database lookup below.
        if (coverObjects != null && !coverObjects.isEmpty()) {
            return Observable.fromCallable(
                () -> {
                    List<MediaItem> mediaItems = new ArrayList<MediaItem>();
                    for (CoverObject coverObject : coverObjects) {
                        // Each cover becomes a PHOTO item carrying only the cover's node id and
                        // owner id, not a full database record.
                        MediaItem mediaItem = mediaItemDao.create(MediaType.PHOTO);
                        mediaItem.setNodeId(coverObject.getId());
                        mediaItem.setOwnerId(coverObject.getOwnerId());
                        mediaItems.add(mediaItem);
                    }
                    return mediaItems;
                }
            );
        }

        // Fallback when the tag carries no cover objects: reads the covers for the tag from the
        // media item DAO.
        return Observable.fromCallable(() -> mediaItemDao.getCoversByTag(tag).getMediaItems());
    }
}
