/*
 * Routes upload events from the global bus to the cover views currently attached to a gallery
 * RecyclerView. setup stores the list and subscribes one observer per event type, with delivery on
 * the main thread. Each handler matches event file paths against the local paths of visible
 * ItemViewHolder badges and forwards the event to each match. Items that are off screen when an
 * event arrives receive nothing. cleanup disposes the three observers, so setup must have run
 * first.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadCompletedFile;
import com.amazon.gallery.framework.network.uploadservice.UploadRequestFiles;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * handle the upload status event by picking at the item view on gallery recyclerview
 */
public class AnimationUploadingBadgeEventHandler {

    /**
     * Read afresh at each event, so matches reflect the children attached at that moment.
     */
    public RecyclerView recyclerView;

    public PausableDisposableObserver<UploadRequestFiles> uploadRequestFilesObserver;
    public PausableDisposableObserver<UploadCompletedFile> uploadCompletedFileObserver;
    public PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver;

    public void setup(RecyclerView recyclerView){

        this.recyclerView = recyclerView;
        // Each observer is built from its current field and a factory that subscribes on the
        // global bus with main-thread delivery, so the handlers can touch views.
        intermediateUploadStatusObserver = PausableDisposableObserver.newIfDisposed(intermediateUploadStatusObserver,
                () -> GlobalBusHelper.getInstance().subscribe(
                        IntermediateUploadStatus.class, this::onIntermediateUploadStatusEvent, AndroidSchedulers.mainThread()));

        uploadCompletedFileObserver = PausableDisposableObserver.newIfDisposed(uploadCompletedFileObserver,
                () -> GlobalBusHelper.getInstance().subscribe(
                        UploadCompletedFile.class, this::onUploadCompletedFileEvent, AndroidSchedulers.mainThread()));

        uploadRequestFilesObserver = PausableDisposableObserver.newIfDisposed(uploadRequestFilesObserver,
                () -> GlobalBusHelper.getInstance().subscribe(
                        UploadRequestFiles.class, this::onUploadRequestFilesEvent, AndroidSchedulers.mainThread()));
    }

    public void cleanup(){
        intermediateUploadStatusObserver.dispose();
        uploadCompletedFileObserver.dispose();
        uploadRequestFilesObserver.dispose();

        // Passing false includes views without a local path, so every attached cover view gets
        // setup(null, false).
        for(AndroidGalleryBadgeableCoverView coverView: getAllBadgeCoverViews(false)){
            coverView.setup(null, false);
        }
    }

    /**
     * A null path returns null without scanning. When several views share the path, whichever the
     * HashSet yields first is returned.
     */
    public final AndroidGalleryBadgeableCoverView searchBadgeCoverView(String filePath){
        if(filePath == null) return null;

        for(AndroidGalleryBadgeableCoverView coverView: getAllBadgeCoverViews(true)){
            String localPath = coverView.getLocalPath();
            if(localPath != null && filePath.equals(localPath)){
                return coverView;
            }
        }
        return null;
    }

    /**
     * Returns each matched view paired with its path; a null or empty input gives an empty set
     * without scanning.
     */
    public final Set<Pair<AndroidGalleryBadgeableCoverView, String>> searchBadgeCoverViews(Set<String> filePaths){
        Set<Pair<AndroidGalleryBadgeableCoverView, String>> badgeViews = new HashSet<>();

        if(filePaths == null || filePaths.isEmpty()){
            return badgeViews;
        }

        for(AndroidGalleryBadgeableCoverView coverView: getAllBadgeCoverViews(true)){
            String localPath = coverView.getLocalPath();
            if(localPath != null && filePaths.contains(localPath)){

                Pair<AndroidGalleryBadgeableCoverView, String> pair = new Pair<>(coverView, localPath);
                badgeViews.add(pair);
            }
        }
        return badgeViews;
    }

    /**
     * Only attached children are walked. Holders that are not ItemViewHolder, and badges of other
     * types, are skipped.
     */
    public final Set<AndroidGalleryBadgeableCoverView> getAllBadgeCoverViews(boolean skipNullPath){

        Set<AndroidGalleryBadgeableCoverView> coverViews = new HashSet<>();
        for(int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);

            GalleryBadgeableCoverView coverView;
            if( holder instanceof ItemViewHolder
                    && (coverView = ((ItemViewHolder)holder).badges) != null
                    && coverView instanceof AndroidGalleryBadgeableCoverView) {

                AndroidGalleryBadgeableCoverView view = (AndroidGalleryBadgeableCoverView) coverView;
                if(!skipNullPath || view.getLocalPath() != null) {
                    coverViews.add(view);
                }
            }
        }

        return coverViews;
    }


    /**
     * For status events register and dispatch
     */
    public final void onUploadRequestFilesEvent(UploadRequestFiles event){

        // Every visible view whose path was requested gets the event.
        Set<Pair<AndroidGalleryBadgeableCoverView, String>> pairs = searchBadgeCoverViews(event.getFilePaths());
        for(Pair<AndroidGalleryBadgeableCoverView, String> pair: pairs){
            pair.first.onUploadRequestFilesEvent(pair.second);
        }
    }

    public final void onUploadCompletedFileEvent(UploadCompletedFile event){

        // Only one view receives the completion, even if two views show the same path.
        AndroidGalleryBadgeableCoverView coverView = searchBadgeCoverView(event.getFilePath());
        if(coverView == null) return;
        coverView.onUploadCompletedFileEvent(event.getFilePath());
    }

    public final void onIntermediateUploadStatusEvent(IntermediateUploadStatus event){

        Set<Pair<AndroidGalleryBadgeableCoverView, String>> pairs = searchBadgeCoverViews(event.getCommonUploadStatus().filesUploadProgress.keySet());
        for(Pair<AndroidGalleryBadgeableCoverView, String> pair: pairs){

            // The path came from this same map's key set, so the lookup is by a key the map holds.
            int progress = event.getCommonUploadStatus().filesUploadProgress.get(pair.second);
            pair.first.onIntermediateUploadStatusEvent(pair.second, progress);
        }
    }
}
