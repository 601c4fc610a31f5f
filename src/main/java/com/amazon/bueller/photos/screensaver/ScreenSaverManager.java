/*
 * Coordinates a replaceable screen saver instance with its renderer, the view's key input, the
 * activity lifecycle and one background loader thread. Media items for the chosen album, or for
 * the preference album when none is set, are fetched on the executor. They are cached in a
 * synchronized ScreenSaverData and pushed to the current screen saver through
 * invalidateScreensaverData. An AtomicBoolean lets only one initial load through, so whichever of
 * setCurrentImageId, setStartingIndex, setSavedIndex or initialize runs first decides the starting
 * position. checkMediaItemsAndStartScreenSaver later swaps the placeholder empty screen saver for
 * one built from the style preference. refreshConfig and setRenderer must run before loading or
 * sizing, because those paths read prefValue and screenSaverRenderer.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.photos.dagger.ApplicationModule;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.bueller.photos.gfx.ScreenSaverRenderer;
import com.amazon.bueller.photos.metrics.SlideshowInteractionTracker;
import com.amazon.bueller.photos.preference.SlideSpeed;
import com.amazon.bueller.photos.preference.SlideStyle;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;
import com.amazon.bueller.photos.ui.SlideshowOverlay;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Manages the interaction between android components and the screen saver impl.
 */
public class ScreenSaverManager implements View.OnKeyListener {
	private static final String TAG = ScreenSaverManager.class.getName();
	/**
	 * Drawing bounds, reset to (0, 0, width, height) by onSizeChanged and passed to every screen
	 * saver in setup.
	 */
	private final RectF clientArea = new RectF();
	/**
	 * When null, loads and the stock-album check fall back to the album id from prefValue.
	 */
	private String albumId = null;
	/**
	 * Starts as the EMPTY type from the constructor and is replaced by
	 * checkMediaItemsAndStartScreenSaver; it is read from the loader thread as well as from the
	 * caller's thread.
	 */
	private InteractiveScreenSaver screenSaver = null;
	private ScreenSaverMode screenSaverMode = ScreenSaverMode.SLIDE_SHOW;
	private ScreenSaverPauseListener screenSaverPauseListener = null;

	/**
	 * Set by launchVideoPlayback and cleared by onResume; onPause reads it to decide whether the
	 * next start loads again.
	 */
	private boolean launchingVideo = false;

	/**
	 * Runnable for loading media items by the app framework.
	 * Saving false to needsInitialLoading on start for triggering this runnable.
	 */
	private final class LoadRunnable implements Runnable {
		@Override
		public final void run() {
			List<MediaItem> mediaItems = getMediaItemsForDescriptor(prefValue.isShuffle(), albumId);

			if (!mediaItems.isEmpty()) {
				// Only the list is replaced; the cached nextIndex stays as it was, while the
				// screen saver is invalidated from position 0.
				data.updateMediaItems(mediaItems);
				invalidateScreensaverData(0);
			} else {
				GLogger.i(TAG, "Failed to fetch any media items");
				// An empty result leaves the cached data untouched, and only the placeholder
				// screen saver shows its empty message.
				if (screenSaver instanceof EmptyScreenSaver) {
					((EmptyScreenSaver) screenSaver).displayEmptyMessage();
				}
			}
		}
	}

	/**
	 * Runnable for loading media items by the app framework.
	 * Based on an id of the media item, sets the index to the position of the media item in the album.
	 */
	private final class LoadAndSaveIdRunnable extends LoadAndSaveRunnable {
		private String imageId;

		private LoadAndSaveIdRunnable(String imageId) {
			this.imageId = imageId;
		}

		@Override
		protected final int getIndex(List<MediaItem> mediaItems) {
			// Linear scan by node id where the first match wins and an absent id falls back to 0;
			// for example, ids [a, b, c] with imageId c give 2.
			int imageIndex = 0;
			for (MediaItem mediaItem : mediaItems) {
				if (imageId.equals(mediaItem.getNodeId())) {
					return imageIndex;
				}
				imageIndex++;
			}
			return 0;
		}
	}

	/**
	 * Runnable for loading media items by the app framework.
	 * Sets the index to saved value in shared preferences.
	 */
	private final class LoadAndSaveLastIndexRunnable extends LoadAndSaveRunnable {
		@Override
		protected final int getIndex(List<MediaItem> mediaItems) {
			// The stored index is wrapped by the list size, so a saved 12 with 5 items starts at
			// 2; the size is never 0 here because run only calls getIndex on a non-empty list.
			return PreferenceManager.getDefaultSharedPreferences(lastScreenSaverIndex.context)
					.getInt("com.amazon.bueller.photos.screensaver.LAST_INDEX", 0) % mediaItems.size();
		}
	}

	/**
	 * Runnable for loading media items by the app framework.
	 * Sets the index to the passed in value.
	 */
	private final class LoadAndSaveIndexRunnable extends LoadAndSaveRunnable {
		private int imageIndex;

		private LoadAndSaveIndexRunnable(int imageIndex) {
			// Negative values are clamped to 0 here, before the list size is known.
			if (imageIndex < 0) {
				GLogger.w(TAG, "LoadAndSaveIndexRunnable created with an out of bound index(<0), index set to 0");
				imageIndex = 0;
			}
			this.imageIndex = imageIndex;
		}

		@Override
		protected final int getIndex(List<MediaItem> mediaItems) {
			// An index past the end is clamped to the last item, so 7 with 5 items gives 4.
			if (imageIndex >= mediaItems.size()) {
				GLogger.w(TAG, "LoadAndSaveIndexRunnable getIndex with an out of bound index(> list size), index set to list size");
				return mediaItems.size() - 1;
			}
			return imageIndex;
		}
	}

	/**
	 * Runnable for loading media items by the app framework.
	 * Determines what index to save from the media items being loaded and saves that index.
	 */
	private abstract class LoadAndSaveRunnable implements Runnable {
		@Override
		public void run() {
			// Runs on the executor thread and reads prefValue, so refreshConfig must already have
			// been called.
			List<MediaItem> mediaItems = getMediaItemsForDescriptor(prefValue.isShuffle(), albumId);
			if (!mediaItems.isEmpty()) {
				int index = getIndex(mediaItems);
				GLogger.d(TAG, "Saving starting index: %d", index);
				// The list and the chosen start index are stored together under one lock, so a
				// later snapshot in checkMediaItemsAndStartScreenSaver sees them as a pair.
				data.updateMediaItems(mediaItems, index);
				invalidateScreensaverData(index);
			} else {
				GLogger.i(TAG, "Failed to fetch any media items");
				if (screenSaver instanceof EmptyScreenSaver) {
					((EmptyScreenSaver) screenSaver).displayEmptyMessage();
				}
			}
		}

		/**
		 * Called only with a non-empty list and must return a position inside it.
		 */
		protected abstract int getIndex(List<MediaItem> mediaItems);
	}

	private ScreenSaverRenderer screenSaverRenderer;

	private ScreenSaverPreferences prefValue;

	/**
	 * Holds the media items and the next index so the screen saver can be started again later.
	 * Access is synchronized because updates come from both the main thread and the load thread.
	 */
	private final class ScreenSaverData {
		/**
		 * Starts empty, which checkMediaItemsAndStartScreenSaver and reloadData treat as nothing
		 * loaded yet.
		 */
		private List<MediaItem> mediaItems = Collections.emptyList();
		private int nextIndex = 0;

		/**
		 * Replaces the list without touching nextIndex.
		 */
		final synchronized void updateMediaItems(List<MediaItem> mediaItems) {
			GLogger.v(TAG, "updating media items");
			this.mediaItems = mediaItems;
		}

		final synchronized void updateMediaItems(List<MediaItem> mediaItems, int nextIndex) {
			GLogger.v(TAG, "updating media items & index: %s", nextIndex);
			this.mediaItems = mediaItems;
			this.nextIndex = nextIndex;
		}

		final synchronized void updateNextIndex(int nextIndex) {
			this.nextIndex = nextIndex;
		}

		final synchronized List<MediaItem> getMediaItems() {
			return mediaItems;
		}

		/**
		 * Reads both fields under one lock, so the list and the index cannot come from different
		 * updates.
		 */
		final synchronized Pair<List<MediaItem>, Integer> getMediaItemsAndIndex() {
			return new Pair<>(mediaItems, nextIndex);
		}
	}
	private final ScreenSaverData data;

	/**
	 * Registered in onResume and unregistered in onPause, so album changes are followed only while
	 * resumed.
	 */
	private final ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener stockAlbumChangeListener = new ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener() {
		@Override
		public final void onAlbumCollectionChange() {
			GLogger.v(TAG, "#onAlbumCollectionChange()");
			if (screenSaver != null) {
				// Reloads synchronously on the thread that delivers the callback rather than on
				// the executor, and only when the stock album is in use.
				if (isStockAlbum()) {
					// the default album is being displayed, so its media items are reloaded
					List<MediaItem> mediaItems = getMediaItemsForDescriptor(prefValue.isShuffle(),
							albumId);
					data.updateMediaItems(mediaItems);
					invalidateScreensaverData(0);
				}
			}
		}
	};
	private final MediaItemDrawableFactory mediaItemDrawableFactory;
	private final MediaItemDrawableFactory mosaicMediaItemDrawableFactory;
	private final MediaItemDrawableFactory panzoomMediaItemDrawableFactory;
	private final ScreenSaverAlbumProvider screenSaverAlbumProvider;
	/**
	 * Its context is used to read the last index from the default shared preferences.
	 */
	private final LastScreenSaverIndex lastScreenSaverIndex;
	/**
	 * True until one initial load is submitted; compareAndSet(true, false) lets only the first
	 * caller through, and restart, reloadAndstart and onPause can set it back.
	 */
	private final AtomicBoolean needsInitialLoading;
	private final StockMediaItemDao stockMediaItemDao;
	private final SlideshowInteractionTracker interactionTracker;
	private VideoLauncher videoLauncher;
	private SlideshowOverlay slideshowOverlay;
	/**
	 * Screen saver state captured just before a video launches, returned by
	 * getPlayStateBeforeVideo.
	 */
	private int playStateBeforeVideo;

	@Inject
	public ScreenSaverManager(MediaItemDrawableFactory mediaItemDrawableFactory,
							  @ApplicationModule.Named("screen_saver_panzoom") MediaItemDrawableFactory panzoomMediaItemDrawableFactory,
							  @ApplicationModule.Named("screen_saver_mosaic") MediaItemDrawableFactory mosaicMediaItemDrawableFactory,
							  ScreenSaverAlbumProvider screenSaverAlbumProvider,
							  LastScreenSaverIndex lastScreenSaverIndex,
							  StockMediaItemDao stockMediaItemDao,
							  SlideshowInteractionTracker interactionTracker) {

		this.mediaItemDrawableFactory = mediaItemDrawableFactory;
		this.panzoomMediaItemDrawableFactory = panzoomMediaItemDrawableFactory;
		this.mosaicMediaItemDrawableFactory = mosaicMediaItemDrawableFactory;
		this.screenSaverAlbumProvider = screenSaverAlbumProvider;
		this.lastScreenSaverIndex = lastScreenSaverIndex;
		this.stockMediaItemDao = stockMediaItemDao;
		this.data = new ScreenSaverData();
		this.needsInitialLoading = new AtomicBoolean(true);
		// create an empty screensaver as the default
		screenSaver = ScreenSaverType.EMPTY.get();
		screenSaver.setManager(this);
		this.interactionTracker = interactionTracker;

		// A single worker thread, so load runnables run one at a time in submission order.
		executorService = Executors.newFixedThreadPool(1);
		try {
			// A second registration is only logged and does not stop construction.
			stockMediaItemDao.registerRemoteManifestDownloadListener();
		} catch (StockMediaItemDao.DuplicateRegistrationException e) {
			GLogger.ex(TAG, "Already registered the listener", e);
		}
	}

	public final void setSpeed(final SlideSpeed slideSpeed) {
		// Applies only to the current instance; a screen saver built later takes its speed from
		// prefValue.
		screenSaver.setSpeed(slideSpeed);
	}

	public final void setCurrentImageId(String id) {
		if (id != null) {
			// Ignored once the first load is submitted; a null id submits nothing and leaves the
			// gate open for another caller.
			if (needsInitialLoading.compareAndSet(true, false)) {
				GLogger.d(TAG, "Setting current image id");
				executorService.submit(new LoadAndSaveIdRunnable(id));
			} else {
				GLogger.i(TAG, "#setCurrentImageId: Attempting to set the imageId after the screen saver has started.");
			}
		}
	}

	public final void setStartingIndex(int startingIndex) {
		if (needsInitialLoading.compareAndSet(true, false)) {
			GLogger.d(TAG, "Setting starting index: %d", startingIndex);
			// Out-of-range values are clamped by LoadAndSaveIndexRunnable once the list size is
			// known.
			executorService.submit(new LoadAndSaveIndexRunnable(startingIndex));
		} else {
			GLogger.i(TAG, "#setStaringIndex called after screen saver has started.");
		}
	}

	public final void setSavedIndex() {
		if (needsInitialLoading.compareAndSet(true, false)) {
			// Starts from the index saved in shared preferences, wrapped to the loaded list's
			// size.
			executorService.submit(new LoadAndSaveLastIndexRunnable());
		} else {
			GLogger.i(TAG, "#setStaringIndex called after screen saver has started.");
		}
	}

	public static void setInteractive() {
		isInteractive = true;
	}

	/**
	 * Static, so it is shared by every manager and applied to each screen saver in initialize and
	 * checkMediaItemsAndStartScreenSaver.
	 */
	private static boolean isInteractive = true;

	public final void setMode(ScreenSaverMode mode) {
		// Read only when a screen saver is configured, so an instance that is already running
		// keeps its old mode.
		this.screenSaverMode = mode;
	}

	public final void setAlbumId(final String albumId) {
		// Takes effect on the next load; null means the album from prefValue.
		this.albumId = albumId;
		GLogger.d(TAG, "Image descriptor set to %s", albumId);
	}

	public final void setRenderer(ScreenSaverRenderer screenSaverRenderer) {
		this.screenSaverRenderer = screenSaverRenderer;
	}

	public final void onSizeChanged(int width, int height) {
		clientArea.set(0, 0, width, height);
		// Every size change re-runs initialize, which always calls start on the current screen
		// saver.
		initialize();
	}

	/**
	 * Both renderer setters require setRenderer to have been called first.
	 */
	public final void setWaitForLoading(boolean sanDiegoTransition) {
		screenSaverRenderer.setWaitForLoading(sanDiegoTransition);
	}

	public final void setLoadingSpinnerEnabled(boolean canvasSpinner) {
		screenSaverRenderer.setLoadingSpinnerEnabled(canvasSpinner);
	}

	private void initialize() {
		// Only the placeholder gets full setup here; a screen saver built by
		// checkMediaItemsAndStartScreenSaver is already configured and is just started.
		if (screenSaver instanceof EmptyScreenSaver) {
			screenSaver.setup(clientArea);
			EmptyScreenSaver.initDrawable(screenSaverRenderer.getContext());
			screenSaver.setMediaItemDrawableFactory(mediaItemDrawableFactory);
			screenSaver.setManager(this);
			screenSaver.setIsStockAlbum(false);
			screenSaver.setInteractive(isInteractive);
			screenSaver.setMode(screenSaverMode);
			screenSaverRenderer.setDrawableList(screenSaver);
			GLogger.d(TAG, "Triggering load on %s", albumId != null ? albumId : "null");
			// Submits the default load only if no setCurrentImageId, setStartingIndex or
			// setSavedIndex call got there first.
			if (needsInitialLoading.compareAndSet(true, false)) {
				executorService.submit(new LoadRunnable());
			}
		}

		screenSaver.start();
	}

	public final void onResume() {
		GLogger.d(TAG, "#onResume()");
		screenSaverAlbumProvider.registerOnStockAlbumsChangeListener(stockAlbumChangeListener);

		// if the screen saver is being restored from pause, the internal
		// saved state of the screen saver should be restored
		InteractiveScreenSaver.restoreInternalState();

		// Coming back from a video clears the flag, so a later ordinary pause reopens the load
		// gate again.
		launchingVideo = false;
	}

	public final int onPause() {
		GLogger.d(TAG, "#onPause()");
		screenSaverAlbumProvider.unregisterOnStockAlbumChangeListener(stockAlbumChangeListener);

		// the internal state of the screen saver should be saved
		InteractiveScreenSaver.saveInternalState();
		screenSaver.stop();

		// A pause for video playback keeps the gate closed so the loaded data is reused on return;
		// any other pause reopens it so the next start loads again.
		needsInitialLoading.set(! launchingVideo);

		return screenSaver.getCurrentImageIndex();
	}

	private boolean isStockAlbum() {
		// Uses the same fallback as getMediaItemsForDescriptor, so the check refers to the album
		// whose items were loaded.
		String albumId = this.albumId != null ?
				this.albumId : prefValue.getAlbumId();
		return screenSaverAlbumProvider.shouldUseDefaultAlbum(albumId);
	}

	public final void reloadData() {
		GLogger.d(TAG, "Reloading data for %s", albumId != null ? albumId : "null");
		List<MediaItem> mediaItems = data.getMediaItems();
		// An empty cache leaves the screen saver's current list in place.
		if (!mediaItems.isEmpty()) {
			screenSaver.setMediaItemList(mediaItems);
		}
	}

	private List<MediaItem> getMediaItemsForDescriptor(boolean shuffle, String albumId) {
		// Runs on whichever thread calls it: the executor for the runnables, or the callback
		// thread for the album listener.
		String descriptor = albumId != null ? albumId :
				prefValue.getAlbumId();
		return screenSaverAlbumProvider.getMediaItems(descriptor, shuffle);
	}

	public final void refreshConfig(ScreenSaverPreferences prefMgr) {
		this.prefValue = prefMgr;
	}

	public final void changeState(int newState) {
		screenSaver.switchState(newState);
	}

	public final int getLastIndex() {
		return screenSaver.getCurrentImageIndex();
	}
	public final int getCurrentVisibleIndex() {
		return screenSaver.getCurrentVisibleImageIndex();
	}
	public final String getCurrentVisibleId() {
		return screenSaver.getCurrentVisibleImageId();
	}


	public final boolean isScreensaverPaused() {
		// state 1 is the paused state
		return screenSaver.getState() == 1;
	}

	/**
	 * Invoked from the View to handle the case where
	 * a Screen saver is running.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent ev) {
		boolean result = false;
		// Only key-down events are tracked and forwarded; every other action returns false, so the
		// view does not treat it as consumed.
		if (screenSaver != null) {
			switch (ev.getAction()) {
				case (KeyEvent.ACTION_DOWN): {
					interactionTracker.trackKeyEvent(ev);
					result = screenSaver.onKeyDown(keyCode);
					break;
				}
				default:
			}
		}
		return result;
	}

	/**
	 * Re-starts the screen saver, either reloading the media items or reusing the loaded ones.
	 */
	public final void restart(boolean reload, int currentIndex) {
		if (reload) {
			// Reopens the gate so setStartingIndex always submits a new load.
			needsInitialLoading.set(true);
			setStartingIndex(currentIndex);
		} else {
			// Reuses the cached list with the new index and rebuilds the screen saver at once on
			// the calling thread.
			data.updateNextIndex(currentIndex);
			checkMediaItemsAndStartScreenSaver();
		}
	}

	/**
	 * Reloads and starts Screenssaver with input imageId as starting position.
	 */
	public final void reloadAndstart(String nodeId) {
		needsInitialLoading.set(true);
		// A null nodeId submits nothing and leaves the gate open.
		setCurrentImageId(nodeId);
	}

	/**
	 * Starts a new screen saver from a consistent snapshot of the mediaItem and nextIndex.
	 */
	public final void checkMediaItemsAndStartScreenSaver() {
		// A single snapshot, so the list and index used below belong to the same update even if
		// the loader writes in the meantime.
		Pair<List<MediaItem>, Integer> mediaItemsAndIndex = data.getMediaItemsAndIndex();
		// if we have a valid media item set, start the screen saver
		if (!mediaItemsAndIndex.first.isEmpty()) {
			// this will ensure that we dispose of empty and start a new one
			if (screenSaver != null) {
				if (!screenSaver.isStopped()) {
					screenSaver.stop();
				}
			}
			SlideSpeed slideSpeed = prefValue.getSpeed();
			SlideStyle slideStyle = prefValue.getStyle();
			List<MediaItem> mediaItems = mediaItemsAndIndex.first;
			int nextIndex = mediaItemsAndIndex.second;
			boolean useDefaultAlbum = isStockAlbum();
			MediaItemDrawableFactory factory;
			GLogger.d(TAG, "------- Setting screensaver of type: %s", slideStyle);
			// The style's toString must match a ScreenSaverType constant name, or valueOf throws
			// IllegalArgumentException.
			screenSaver = ScreenSaverType.valueOf(slideStyle.toString()).get();
			screenSaver.setup(clientArea);
			screenSaver.setSpeed(slideSpeed);

			// PANZOOM and MOSAIC get their own drawable factories, and every other style uses the
			// default one.
			if (SlideStyle.PANZOOM == slideStyle) {
				factory = panzoomMediaItemDrawableFactory;
			} else if (SlideStyle.MOSAIC == slideStyle){
				factory = mosaicMediaItemDrawableFactory;
			} else {
				factory = mediaItemDrawableFactory;
			}
			screenSaver.setMediaItemDrawableFactory(factory);

			screenSaver.setMediaItemList(mediaItems);
			screenSaver.setIsStockAlbum(useDefaultAlbum);
			screenSaver.setManager(this);
			// nextIndex comes from the same snapshot as the list set just above.
			screenSaver.init(nextIndex);
			screenSaver.setInteractive(isInteractive);
			screenSaver.setMode(screenSaverMode);
			screenSaverRenderer.setDrawableList(screenSaver);
			screenSaver.setTextureSource(factory.getCloudTextureSource());
			screenSaver.setSlideshowOverlay(slideshowOverlay);
			screenSaverRenderer.setDrawableList(screenSaver);
			// Unless the new instance is an EmptyScreenSaver, initialize only calls start on it.
			initialize();
		}
	}

	public final void launchVideoPlayback(MediaItem mediaItem) {
		// Without a launcher nothing happens and launchingVideo stays false.
		if (videoLauncher != null) {
			launchingVideo = true;
			// Saved before the launch and read back through getPlayStateBeforeVideo.
			playStateBeforeVideo = screenSaver.getState();
			videoLauncher.launchVideo(mediaItem, null);
		}
	}

	public final void setScreenSaverPauseListener(ScreenSaverPauseListener screenSaverPauseListener) {
		this.screenSaverPauseListener = screenSaverPauseListener;
	}

	public final void cleanup() {
		stockMediaItemDao.unregisterRemoteManifestDownloadListener();
		screenSaverPauseListener = null;
		// lazyInvalidateScreensaverData replaces a shut-down executor with a new single-thread
		// one; the other submit paths do not.
		executorService.shutdown();
	}

	public final void onScreenSaverPause() {
		if(screenSaverPauseListener != null) {
			screenSaverPauseListener.onScreenSaverPause();
		}
	}

	public final void onScreenSaverResume() {
		if(screenSaverPauseListener != null) {
			screenSaverPauseListener.onScreenSaverResume();
		}
	}

	public final void setVideoLauncher(VideoLauncher videoLauncher) {
		this.videoLauncher = videoLauncher;
	}

	public final void setSlideshowOverlay(final SlideshowOverlay slideshowOverlay) {
		this.slideshowOverlay = slideshowOverlay;
	}

	public final void invalidateScreensaverData(final int index) {
		if (screenSaver != null) {
			// Called from the loader thread by the runnables, and from the album listener's
			// thread.
			screenSaver.invalidateData(index);
		} else {
			GLogger.i(TAG, "Attempting to invalidate data before a screensaver has be instantiated.");
		}
	}

	private final class LazyInvalidateRunnable implements Runnable {
		@Override
		public final void run() {
			List<MediaItem> mediaItems = getMediaItemsForDescriptor(prefValue.isShuffle(), albumId);

			if (!mediaItems.isEmpty()) {
				// Resets nextIndex to 0 and only marks the content changed instead of invalidating
				// right away; an empty result keeps the old data.
				data.updateMediaItems(mediaItems, 0);
				if (screenSaver != null) {
					screenSaver.markContentChanged();
				}
			}
		}
	}

	private ExecutorService executorService;

	/**
	 * Reloads the media items in the background and marks the screen saver content as changed.
	 */
	public final void lazyInvalidateScreensaverData() {
		if (executorService.isShutdown()) {
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.submit(new LazyInvalidateRunnable());

	}

	public final boolean wasLaunchingVideo() {
		return launchingVideo;
	}

	public final int getPlayStateBeforeVideo() {
		return playStateBeforeVideo;
	}
}
