/*
 * Wraps a GL surface view and its renderer's screen saver manager behind one control object that
 * an activity drives through its lifecycle. init must run first: it builds the surface view,
 * attaches the injected renderer and creates the sync handler. Every later call reaches the
 * surface view, the sync handler, or renderer.getScreenSaverManager(). The resume methods share
 * preResumeInitialization, which loads fresh preferences and the stored album id into the manager
 * before they choose a start position and a play state. Tag changes reported by the sync handler
 * come back through the inner listener, which either runs the registered tasks or hands the change
 * to the manager.
 */
package com.amazon.bueller.photos.screensaver;

import android.content.Context;
import android.view.KeyEvent;

import com.amazon.bueller.photos.gfx.ScreenSaverRenderer;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.ui.SlideshowOverlay;
import com.amazon.bueller.photos.ui.view.ElizaGlSurfaceView;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import javax.inject.Inject;

/**
 * ScreenSaverContainer is a container for ElizaGlSurfaceView.
 */
public class ScreenSaverContainer {

    private static final String TAG = ScreenSaverContainer.class.getName();

    /**
     * Written by setAlbumId and read by preResumeInitialization and the inner listener. Being
     * volatile, the latest write is visible to any thread that reads it. It stays null until
     * setAlbumId receives a non-empty id.
     */
    private volatile String albumId = null;
    /**
     * Both tasks are optional and start as null, and the listener skips a null task. Registering
     * again replaces the previous task rather than adding a second one.
     */
    private Runnable postTagDeleteTask;
    private Runnable postTagsModifiedTask;

    /**
     * The injected fields are filled by the injector, not by init, so they must be in place before
     * init uses the renderer and the EGL factory.
     */
    @Inject
    private EGLContextPreservingFactory eglContextPreservingFactory;

    @Inject
    private ScreenSaverRenderer renderer;

    @Inject
    private ContentQueryFactory contentQueryFactory;

    @Inject
    private ContentCursorFactory contentCursorFactory;

    @Inject
    private NetworkConnectivity networkConnectivity;

    /**
     * Created only in init. setAlbumId with tracking and the tag tracking methods throw
     * NullPointerException if they are called before init.
     */
    private ScreenSaverSyncHandler screenSaverSyncHandler;

    private ScreenSaverPreferences preference;

    private Context context;

    private ElizaGlSurfaceView surfaceView;

    /**
     * Must be called before start, stop or any tag tracking, because those methods use the surface
     * view and sync handler created here. The view gets the EGL factory before setRenderer is
     * called.
     */
    public void init(final Context context, final ScreenSaverPreferences preference) {
        this.context = context;
        this.renderer.enableNetworkIndicator(true);
        surfaceView = new ElizaGlSurfaceView(context);
        surfaceView.init(context, eglContextPreservingFactory);
        surfaceView.setRenderer(renderer);
        this.preference = preference;
        this.screenSaverSyncHandler = new ScreenSaverSyncHandler(context, contentQueryFactory,
                contentCursorFactory, new ScreenSaverSyncListener());
    }

    public void registerPostTagDeleteTask(final Runnable postTagDeleteTask) {
        this.postTagDeleteTask = postTagDeleteTask;
    }

    public void setInteractive() {
        renderer.getScreenSaverManager().setInteractive();
    }

    public void setMode(ScreenSaverMode mode) {
        renderer.getScreenSaverManager().setMode(mode);
    }

    /**
     * A null or empty id is only logged, so the previous albumId and the manager's album stay
     * unchanged. With trackTagChanges set, the sync handler listens for changes to this one id.
     */
    public void setAlbumId(final String id, final boolean trackTagChanges) {
        if (id != null && (!id.isEmpty())) {
            this.albumId = id;
            renderer.getScreenSaverManager().setAlbumId(id);

            if (trackTagChanges) {
                screenSaverSyncHandler.listenForAlbumChange(id);
            }
        } else {
            GLogger.e(TAG, "setAlbumId is being set to a null albumId");
        }
    }

    /**
     * Resumes the screensaver from the given image index.
     *
     * @param indexLocation
     *            image index the screensaver is resumed from.
     */
    public void resumeFrom(int indexLocation) {
        // Preferences and the album id are pushed into the manager before the starting index is
        // set, so the index applies to the refreshed configuration.
        ScreenSaverManager screensaverManager = preResumeInitialization();
        screensaverManager.setStartingIndex(indexLocation);

        // The video flag is read before onResume, so the branch below uses its value from before
        // resuming. After a video, the play state saved before it is restored. Otherwise the
        // screensaver resumes with state 0.
        boolean playingVideo = screensaverManager.wasLaunchingVideo();
        screensaverManager.onResume();

        if (playingVideo) {
            resumeScreensaver(screensaverManager.getPlayStateBeforeVideo());
        } else {
            resumeScreensaver();
        }
    }

    /**
     * Resumes screensaver from currentImageId.
     *
     * @param currentImageId
     *            image ID where the screensaver is restarted
     */
    public void resumeFrom(String currentImageId) {
        ScreenSaverManager screensaverManager = preResumeInitialization();
        // Unlike the index overload, this path always resumes with state 0 and never checks the
        // video flag.
        screensaverManager.setCurrentImageId(currentImageId);
        screensaverManager.onResume();
        resumeScreensaver();
    }

    /**
     * Requires that preference has been initialized, that albumId has been
     * initialized to not be null or an empty string, and that a valid image is
     * currently selected.
     */
    private ScreenSaverManager preResumeInitialization() {
        // The preferences are read again on every resume, so settings changed while paused reach
        // the manager through refreshConfig.
        preference.readValue();
        ScreenSaverManager screensaverManager = renderer.getScreenSaverManager();
        screensaverManager.refreshConfig(preference);
        screensaverManager.setAlbumId(albumId);
        return screensaverManager;
    }

    /**
     * Resumes the screensaver from the previously saved index.
     */
    public void resumeFromSavedIndex() {
        ScreenSaverManager screensaverManager = preResumeInitialization();
        // Same flow as resumeFrom(int), except that the manager takes the position from its own
        // saved index.
        screensaverManager.setSavedIndex();

        boolean playingVideo = screensaverManager.wasLaunchingVideo();
        screensaverManager.onResume();

        if (playingVideo) {
            resumeScreensaver(screensaverManager.getPlayStateBeforeVideo());
        } else {
            resumeScreensaver();
        }
    }

    /**
     * Pauses the screensaver.
     */
    public void pauseScreensaver() {
        // Pausing passes state 1 and resumeScreensaver passes 0. The private overload forwards any
        // value unchanged.
        renderer.getScreenSaverManager().changeState(1);
    }

    /**
     * Resumes the screensaver.
     */
    public void resumeScreensaver() {
        renderer.getScreenSaverManager().changeState(0);
    }

    /**
     * Resumes the screensaver in the given play state.
     *
     * @param playState
     *            The play state the screensaver should resume from.
     */
    private void resumeScreensaver(int playState) {
        renderer.getScreenSaverManager().changeState(playState);
    }

    /**
     * Stops the screensaver from processing and pauses
     *
     */
    public void stop() {
        // The key listener is removed before pausing, so the view stops sending key events to the
        // manager while stopped. start attaches it again.
        surfaceView.setOnKeyListener(null);
        surfaceView.onPause();
        renderer.getScreenSaverManager().onPause();
    }

    /**
     * Starts the surfaceView.
     */
    public void start() {
        // The manager itself is the view's key listener, which is the same onKey that
        // dispatchKeyEvent calls.
        surfaceView.setOnKeyListener(renderer.getScreenSaverManager());
        surfaceView.onResume();
    }

    /**
     * Changes the delay speed for the Screen Saver without reloading the entire
     * queue
     *
     * @param speed
     *            the new slide speed.
     */
    public void changeSpeed(final SlideSpeed speed) {
        renderer.getScreenSaverManager().setSpeed(speed);
    }

    /**
     * Restarts the screen saver, optionally from a random start index.
     *
     * @param randomStart
     *            boolean specifying whether starting index is random
     *
     * @param defaultImageIndex
     *            Starting index of screen saver if user was not previously
     *            looking at a photo or the photo was out of scope.
     */
    public void restartScreenSaver(final boolean randomStart, final int defaultImageIndex) {
        // The preferences are re-read here, but refreshConfig is not called, so the manager is
        // left to use them during its own restart.
        preference.readValue();
        renderer.getScreenSaverManager().restart(randomStart, defaultImageIndex);
    }

    /**
     * Reload and start screensaver data for the specified album identified by
     * the newAlbumId
     *
     * @param newAlbumId
     *            - id of the new album to setup screensaver
     */
    public void reloadAndStartScreenSaver(final String newAlbumId) {
        preference.readValue();
        // The new id is passed straight to the manager and is not stored in albumId, so a later
        // resume through preResumeInitialization sets the album back to the id last given to
        // setAlbumId.
        renderer.getScreenSaverManager().reloadAndstart(newAlbumId);
    }

    /**
     * Returns the index of the last image
     *
     * @return the integer index of the last image
     */
    public int getLastImageIndex() {
        return renderer.getScreenSaverManager().getLastIndex();
    }

    /**
     * Returns the index of the current visible image
     *
     * @return the integer index of the current visible image
     */
    public int getCurrentVisibleImageIndex() {
        return renderer.getScreenSaverManager().getCurrentVisibleIndex();
    }

    /**
     * Returns the ID of the current visible image
     *
     * @return the string ID of the current visible image
     */
    public String getCurrentVisibleImageId() {
        return renderer.getScreenSaverManager().getCurrentVisibleId();
    }

    /**
     * Returns true if the screensaver is paused.
     *
     * @return true if the screensaver is paused
     */
    public boolean isScreensaverPaused() {
        return renderer.getScreenSaverManager().isScreensaverPaused();
    }

    /**
     * Starts tracking changes to all tags.
     */
    public void trackAllTagChanges() {
        screenSaverSyncHandler.listenForAllAlbumChange();
    }

    /**
     * Stops tracking changes to all tags.
     */
    public void stopTrackingAllTagChanges() {
        screenSaverSyncHandler.stopListeningForAllAlbumChange();
    }

    /**
     * Stops tracking changes to the current album's tag.
     */
    public void stopTrackingTagChanges() {
        screenSaverSyncHandler.stopListeningForAlbumChange();
    }

    public ElizaGlSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * This acts as a gateway for passing key events from the parent activity
     * into the OpenGL surfaceview.
     *
     * @param keyEvent
     *            the key event to pass on
     * @return true if event was handled.
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Events sent in from the activity take the same path as events from the view's own key
        // listener, with surfaceView as the source view.
        return renderer.getScreenSaverManager().onKey(surfaceView, keyEvent.getKeyCode(), keyEvent);
    }

    public NetworkConnectivity getNetworkConnectivity() {
        return networkConnectivity;
    }

    public ScreenSaverRenderer getRenderer() {
        return this.renderer;
    }

    /**
     * This method can be used to register ScreenSaverPauseListener. The
     * ScreenSaverPauseListener is notified when the screen saver is running and
     * paused.
     *
     * @param screenSaverPauseListener
     *            the listener to register
     */
    public void setScreenSaverPauseListener(final ScreenSaverPauseListener screenSaverPauseListener) {
        renderer.getScreenSaverManager().setScreenSaverPauseListener(screenSaverPauseListener);
    }

    /*
     * Forward to ScreenSaverManager to cleanup
     */
    public void cleanup() {
        renderer.getScreenSaverManager().cleanup();
    }

    /**
     * Registers the task run when tags are modified.
     *
     * @param tagsModifiedTask
     *            the task to run when tags change
     */
    public void registerTagChangeHandler(final Runnable tagsModifiedTask) {
        this.postTagsModifiedTask = tagsModifiedTask;
    }

    public void setVideoLauncher(VideoLauncher videoLauncher) {
        renderer.getScreenSaverManager().setVideoLauncher(videoLauncher);
    }

    /**
     * Add the slideshow overlay.
     *
     * @param overlay
     *            slideshow overlay
     */
    public void setSlideshowOverlay(SlideshowOverlay overlay) {
        renderer.getScreenSaverManager().setSlideshowOverlay(overlay);
    }

    /**
     * As an inner class it reads the container's fields when each callback runs, so tasks
     * registered after init are still seen.
     */
    private class ScreenSaverSyncListener implements
            ScreenSaverSyncHandler.ScreenSaverSyncListener {
        @Override
        public void notifyTagDeleted() {
            // Nothing happens on deletion unless registerPostTagDeleteTask supplied a task.
            if (postTagDeleteTask != null) {
                postTagDeleteTask.run();
            }
        }

        @Override
        public void notifyTagsChanged() {
            // The task is run in the listener's callback, with no handoff to another thread here.
            if (postTagsModifiedTask != null) {
                postTagsModifiedTask.run();
            }
        }

        @Override
        public void notifyTagContentChanged() {
            if (albumId == null) {
                return;
            }
            // Content changes inside the tag go to the manager, not to a registered task, unlike
            // the two callbacks above.
            renderer.getScreenSaverManager().lazyInvalidateScreensaverData();
        }

    }
}
