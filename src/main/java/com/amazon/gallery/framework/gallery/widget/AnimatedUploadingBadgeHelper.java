/*
 * Drives the upload badge on one gallery cover view through animated vector steps: a cloud-to-dot
 * start, ten loading stages, then a checkmark. Two fields cooperate here: uploadStep is the
 * furthest step the upload progress allows, and animationStep is the next step to play.
 * playUploadAnimation reposts itself on mainHandler and advances animationStep only while it is
 * not past uploadStep. The setup and event methods set both fields and start that loop, calling
 * stopAnimation first to clear pending ticks. A separate 10-second check reads the item's sync
 * state on an IO thread and hides the badge after enough consecutive SYNCED results.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * A visual helper to help making transition animations for
 * uploading/uploaded status
 */
public class AnimatedUploadingBadgeHelper implements UploadingBadgeHelper {

    public static final long PROTECT_CHECK_INTERVAL_IN_MS = TimeUnit.SECONDS.toMillis(10);
    /**
     * The check needs PROTECT_CONFIRM_TIME_IN_MS / PROTECT_CHECK_INTERVAL_IN_MS consecutive SYNCED
     * replies, here 20000 / 10000 = 2.
     */
    public static final long PROTECT_CONFIRM_TIME_IN_MS = TimeUnit.SECONDS.toMillis(20);

    public ImageView animationView;

    public View contextView;
    public AnimatedVectorDrawable animation = null;
    /**
     * Consecutive SYNCED replies from the periodic check; any other state sets it back to 0, and
     * resetUploadingBadge also zeroes it.
     */
    public int completeStatusMatchCounter = /* check sync status counter */ 0;
    /**
     * All animation ticks and periodic checks are posted here, so removeCallbacks on this handler
     * is how both loops are cancelled.
     */
    public Handler mainHandler;
    public AndroidGalleryBadgeableCoverView badgeView;
    /**
     * True while a badge loop is active; cleared only by the exit branch of playUploadAnimation or
     * by resetUploadingBadge.
     */
    public boolean isRunning;

    public AnimatedUploadingBadgeHelper(View contextView, AndroidGalleryBadgeableCoverView badgeView, Handler mainHandler){
        this.contextView = contextView;
        this.badgeView = badgeView;
        // The uploading_badge view must exist inside contextView and be an ImageView, or this cast
        // fails.
        this.animationView = (ImageView) contextView.findViewById(R.id.uploading_badge);
        this.mainHandler = mainHandler;
        this.isRunning = false;
        this.animationStep = UploadAnimationSteps.NOTSTART;
        this.uploadStep = UploadAnimationSteps.NOTSTART;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Both runnables are kept as fields so the same instance that was posted can later be removed
     * with removeCallbacks.
     */
    public Runnable uploadAnimationRunnable = () -> playUploadAnimation();

    public Runnable periodicalCheckRunnable = () -> animationViewStatusCheck();

    public Observer<SyncState> periodicalCheckObserver = new Observer<SyncState>() {

        @Override
        public void onSubscribe(Disposable d) {}

        @Override
        public void onNext(SyncState item) {

            if(item == SyncState.SYNCED){
                completeStatusMatchCounter ++ ;
            }else {
                completeStatusMatchCounter = 0;
            }

            // With a 10 s interval and 20 s confirm time, two SYNCED replies in a row (about 20 s)
            // hide the badge and record the timeout metric; fewer schedule the next check.
            if(completeStatusMatchCounter >= (PROTECT_CONFIRM_TIME_IN_MS/PROTECT_CHECK_INTERVAL_IN_MS)){
                resetUploadingBadge();
                animationView.setVisibility(View.GONE);
                PhotosApplication.getAppComponent().getGalleryFileUploadProgressStatus().recordMetric(GalleryFileUploadProgressStatus.MetricsEvent.UploadCompleteUiTimeout, null);
            }else {
                mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed lookup still reschedules, so errors do not end the polling chain.
            mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);
        }

        @Override
        public void onComplete() {
        }

    };

    public final void animationViewStatusCheck(){
        String localPath = badgeView.getLocalPath();
        // With no local path nothing is reposted, which ends the polling chain for this view.
        if(StringUtils.isBlank(localPath)) return;

        Observable.just(localPath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(mediaItem -> {
                    // Runs on an IO thread; a path with no matching item counts as NOT_SYNCED,
                    // which resets the match counter.
                    MediaItem item = MediaItemUtil.findMediaItemFromLocalPath(
                            PhotosApplication.getAppComponent().getMediaItemDao(), localPath);
                    SyncState state =  SyncState.NOT_SYNCED;

                    if (item != null) {
                        state = item.getSyncState();
                    }
                    return state;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(periodicalCheckObserver);
    }

    public UploadAnimationSteps animationStep;
    public UploadAnimationSteps uploadStep;
    /**
     * Each tick plays at most one step. Steps outside CLOUD_TO_DOT..DONE_TO_CHECKMARK end the
     * loop: the badge is hidden and the periodic check is removed. For example, END after the
     * checkmark, or NOTSTART, takes this exit.
     */
    public final void playUploadAnimation(){

        isRunning = true;
        stopAnimation();

        if (animationStep.ordinal() < UploadAnimationSteps.CLOUD_TO_DOT.ordinal()
                || animationStep.ordinal() > UploadAnimationSteps.DONE_TO_CHECKMARK.ordinal()) {
            // Exit cases
            badgeView.disableBadgeGroup(GalleryBadgeableCoverView.BadgeType.UPLOADED);
            animationView.setVisibility(View.GONE);
            mainHandler.removeCallbacks(periodicalCheckRunnable);
            animation = null;
            isRunning = false;

            // Reset the upload status
            if (uploadStep == UploadAnimationSteps.DONE_TO_CHECKMARK) {
                // Once the checkmark has played, both fields are set to END, so any later tick
                // also exits.
                uploadStep = animationStep = UploadAnimationSteps.END;
            }

            return;
        }

        // On the first visible frame, the uploaded badge group is swapped for the animation view.
        if(animationView.getVisibility() != View.VISIBLE){
            badgeView.disableBadgeGroup(GalleryBadgeableCoverView.BadgeType.UPLOADED);
            badgeView.setUploadAnimationViewVisible(true);
        }

        // Example: uploadStep UPLOADING_STAGE_2 (ordinal 6) with animationStep DOT_TO_LOADER (3)
        // plays 3 for 500 ms, then plays 4, 5 and 6 for 200 ms each, then waits.
        if(animationStep.ordinal() <= uploadStep.ordinal()) {
            animation = getAnimationResource(animationStep.animationResId);
            if (animation != null) {
                animationView.setImageDrawable(animation);
                animation.start();
            }

            int delay = animationStep.animationDuration;
            animationStep = getNextStep(animationStep);

            mainHandler.postDelayed(uploadAnimationRunnable, delay);
        }else if(animationStep.ordinal() > uploadStep.ordinal()){
            // Here the animation has caught up with progress, so the loop polls every 600 ms until
            // uploadStep moves ahead.
            mainHandler.postDelayed(uploadAnimationRunnable, 600);
        }
    }

    /**
     * Steps built with the no-arg constructor keep resource id 0, so they yield null and nothing
     * is started.
     */
    public final AnimatedVectorDrawable getAnimationResource(int animationId) {
        if (animationId > 0) {
            return (AnimatedVectorDrawable) ContextCompat.getDrawable(contextView.getContext(), animationId);
        }
        return null;
    }


    public final void setFallbackAnimation(){
        // Posts an extra tick after 3.5 s without removing ticks already pending.
        mainHandler.postDelayed(uploadAnimationRunnable, 3500);
    }

    @Override
    public void setupUploadingBadge() {
        isRunning = true;
        String localPath = badgeView.getLocalPath();
        Map<String, Integer> fileUploadProgressData = PhotosApplication.getAppComponent().getGalleryFileUploadProgressStatus().fileUploadProgressData;
        // The stored percentage is divided by 10 and capped at 9 stages. Example: 47% gives 4, so
        // 4 + 3 = 7, which is UPLOADING_STAGE_3, and animationStep becomes UPLOADING_STAGE_4. A
        // path with no entry gives DOT_TO_LOADER.
        int progress  = (fileUploadProgressData.containsKey(localPath)? fileUploadProgressData.get(localPath) : 0) / 10;
        int step = Integer.min(9, progress) + UploadAnimationSteps.DOT_TO_LOADER.ordinal();
        uploadStep = UploadAnimationSteps.getByValue(step);
        animationStep = getNextStep(uploadStep);
        stopAnimation();

        // Shows the current stage as a still image; the first posted tick plays the next step.
        animationView.setImageDrawable(getAnimationResource(uploadStep.animationResId));
        mainHandler.postDelayed(uploadAnimationRunnable, animationStep.animationDuration);
        mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);
    }

    public final UploadAnimationSteps getNextStep(UploadAnimationSteps step){

        // Advances by ordinal; past END the map has no entry and null is returned.
        return step == null ? null : UploadAnimationSteps.getByValue(step.ordinal() + 1);
    }


    @Override
    public void setupWaitingForUploadBadge() {
        stopAnimation();
        uploadStep = UploadAnimationSteps.DOT_TO_LOADER;
        // DOT_TO_LOADER (3) is below UPLOADING_STAGE_0 (4), so the loop only polls until a
        // progress event raises uploadStep.
        animationStep = getNextStep(uploadStep);
        animationView.setImageResource(R.drawable.ic_vector_uploading_start);
        isRunning = true;
        mainHandler.postDelayed(uploadAnimationRunnable, uploadStep.animationDuration);
        mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);
    }

    @Override
    public void setupUploadedBadge() {
        stopAnimation();

        String localPath = badgeView.getLocalPath();
        int recordTime = PhotosApplication.getAppComponent().getGalleryFileUploadProgressStatus().uploadedMediaItems.checkMediaItem(localPath);
        // The checkmark stays for at least MINIMAL_CHECKMARK_DURATION. Because both steps are END,
        // the delayed tick takes the exit path and hides the badge.
        if(recordTime < GalleryFileUploadProgressStatus.MINIMAL_CHECKMARK_DURATION ){
            recordTime = GalleryFileUploadProgressStatus.MINIMAL_CHECKMARK_DURATION;
        }

        uploadStep = UploadAnimationSteps.END;
        animationStep = uploadStep;
        animationView.setImageResource(R.drawable.ic_vector_checkmark);
        mainHandler.postDelayed(uploadAnimationRunnable, recordTime);
        isRunning = true;
    }

    @Override
    public void onIntermediateUploadStatusEvent(int progress){

        // Progress is not capped here. Example: 47 gives 4 + 3 = 7 (UPLOADING_STAGE_3), and 100
        // gives 13 (UPLOADING_STAGE_9).
        uploadStep = UploadAnimationSteps.getByValue(progress / 10 + UploadAnimationSteps.DOT_TO_LOADER.ordinal());

        isRunning = true;
        // A fresh badge starts playing from DOT_TO_LOADER at once. Otherwise the running loop
        // picks up the new uploadStep, and an extra tick is added after 3.5 s.
        if(animationStep == UploadAnimationSteps.NOTSTART){
            animationStep = UploadAnimationSteps.DOT_TO_LOADER;
            playUploadAnimation();
        }else {
            setFallbackAnimation();
        }

        mainHandler.removeCallbacks(periodicalCheckRunnable);
        // Each progress event restarts the 10-second sync check.
        mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);
    }

    @Override
    public void onUploadCompletedFileEvent(){

        // Lets the loop run through the remaining stages to the checkmark; the sync check is
        // dropped because completion is already known.
        uploadStep = UploadAnimationSteps.DONE_TO_CHECKMARK;
        isRunning = true;

        if(animationStep == UploadAnimationSteps.NOTSTART){
            animationStep = UploadAnimationSteps.DOT_TO_LOADER;
            playUploadAnimation();
        }else {
            setFallbackAnimation();
        }

        mainHandler.removeCallbacks(periodicalCheckRunnable);
    }

    @Override
    public void onUploadRequestFilesEvent(){
        
        uploadStep = UploadAnimationSteps.DOT_TO_LOADER;
        // CLOUD_TO_DOT plays now, and DOT_TO_LOADER plays 500 ms later. The loop then polls,
        // because UPLOADING_STAGE_0 is past uploadStep.
        animationStep = UploadAnimationSteps.CLOUD_TO_DOT;
        isRunning = true;
        playUploadAnimation();

        mainHandler.removeCallbacks(periodicalCheckRunnable);
        mainHandler.postDelayed(periodicalCheckRunnable, PROTECT_CHECK_INTERVAL_IN_MS);

    }

    @Override
    public void resetUploadingBadge() {
        stopAnimation();
        completeStatusMatchCounter = 0;
        mainHandler.removeCallbacks(periodicalCheckRunnable);
        animationStep = UploadAnimationSteps.NOTSTART;
        uploadStep = UploadAnimationSteps.NOTSTART;
        isRunning = false;
    }

    /**
     * Stops the playing drawable and removes every pending tick of the animation loop; the
     * periodic check is left in place.
     */
    public final void stopAnimation(){
        if(animation != null) {
            animation.stop();
            animation = null;
        }

        // remove the uploadAnimationRunnable
        mainHandler.removeCallbacks(uploadAnimationRunnable);
    }

    @Override
    public boolean supportAnimation() {
        return true;
    }

    /**
     * Enum definition for upload animation steps
     */
    public enum UploadAnimationSteps {
        /**
         * Constant order is the playback order, because the helper compares ordinals and steps by
         * ordinal + 1. Inserting or reordering constants changes what plays.
         */
        NOTSTART,
        DEVICE,
        CLOUD_TO_DOT(R.drawable.avd_cloud_to_dot, 500),
        DOT_TO_LOADER(R.drawable.avd_dot_to_loader, 500),
        UPLOADING_STAGE_0(R.drawable.avd_loading0, 200),
        UPLOADING_STAGE_1(R.drawable.avd_loading1, 200),
        UPLOADING_STAGE_2(R.drawable.avd_loading2, 200),
        UPLOADING_STAGE_3(R.drawable.avd_loading3, 200),
        UPLOADING_STAGE_4(R.drawable.avd_loading4, 200),
        UPLOADING_STAGE_5(R.drawable.avd_loading5, 200),
        UPLOADING_STAGE_6(R.drawable.avd_loading6, 200),
        UPLOADING_STAGE_7(R.drawable.avd_loading7, 200),
        UPLOADING_STAGE_8(R.drawable.avd_loading8, 200),
        UPLOADING_STAGE_9(R.drawable.avd_loading9, 200),
        DONE_TO_CHECKMARK(R.drawable.avd_done_to_checkmark, GalleryFileUploadProgressStatus.CHECKMARK_DURATION),
        END;

        public int animationResId;
        public int animationDuration;

        /**
         * Maps each ordinal to its constant; an ordinal with no constant yields null from
         * getByValue.
         */
        public static final Map<Integer, UploadAnimationSteps> MY_MAP = new HashMap<>();

        static {
            for (UploadAnimationSteps item : UploadAnimationSteps.values()) {
                MY_MAP.put(item.ordinal(), item);
            }
        }

        public static UploadAnimationSteps getByValue(int status) {
            return MY_MAP.get(status);
        }

        UploadAnimationSteps() {

        }

        UploadAnimationSteps(int animationResId, int animationDuration) {
            this.animationResId = animationResId;
            this.animationDuration = animationDuration;
        }


    }

}
