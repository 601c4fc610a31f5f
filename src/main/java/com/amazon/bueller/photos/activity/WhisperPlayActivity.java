/*
 * Shows on a TV the photos and videos that a connected client device sends, and ends that client's
 * session. onCreate builds the client connection manager, the slideshow manager and the disconnect
 * listener, and may show the guest-mode menu hint. onStart registers with the shared
 * WhisperPlayStateHolder state, renders the current item, starts a session timer and stops sync,
 * and onStop undoes each of these. Each new intent re-reads the accepted device and the guest flag
 * and renders again through handleWhisperplayState and handlePhoto. The video controller is only
 * assigned in createTvMediaPagerAdapter, so that must run before handleWhisperplayState, onStop or
 * onDestroy use it.
 */
package com.amazon.bueller.photos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.whisperPlay.DeviceInformation;
import com.amazon.bueller.photos.whisperPlay.TvWhisperPlayMetricsHelper;
import com.amazon.bueller.photos.whisperPlay.WhisperPlaySlideshowManager;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayState;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayStateHolder;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayTvMenu;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayUtil;
import com.amazon.bueller.photos.whisperPlay.WhisperPlayVideoPlaybackController;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.TvWhisperPlayMediaPagerAdapter;
import com.amazon.gallery.framework.ui.singleview.WhisperPlaySingleContentView;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.PhotoService;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;
import com.amazon.tv.launcher.Navigator;
import com.amazon.tv.util.FontUtils;
import org.apache.thrift.TException;

/**
 * Whisperplay activity displays photos and videos that are sent from a client device
 * and handles disconnecting from the client.
 */
public class WhisperPlayActivity extends TvBaseSingleViewActivity {
	public static final String TAG = WhisperPlayActivity.class.getSimpleName();
	/**
	 * Session timer, created anew in each onStart and then stopped and removed in onStop.
	 */
	public Timer timer;
	public TvWhisperPlayMetricsHelper tvWhisperPlayMetricsHelper;
	/**
	 * Built once, so the same instance that onStart registers is the one onStop deregisters.
	 */
	public WhisperPlayState.DisconnectListener disconnectListener;
	public WhisperPlaySlideshowManager whisperPlaySlideshowManager;
	public WhisperPlayVideoPlaybackController whisperPlayVideoPlaybackController;
	/**
	 * Read from the "GuestMode" extra in onCreate and again in every onNewIntent, and false when
	 * the extra is absent.
	 */
	public boolean isInGuestMode = false;
	/**
	 * Snapshot of the holder's accepted device. Null is treated as an older client, which is
	 * finished without a dialog or a remote disconnect.
	 */
	public DeviceInformation acceptedDevice;
	/**
	 * This field and networkConnectivity are assigned by WhisperPlayActivity_MembersInjector.
	 */
	public Profiler profiler;
	public NetworkConnectivity networkConnectivity;
	public ClientConnectionManager connectionManager;
	public Button menuIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//keep photos screen from locking while displaying images
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		// The lambda reads networkConnectivity when it is called, not when it is created.
		NetworkInterface networkInterface = () -> networkConnectivity.isNetworkConnected();
		connectionManager = new ClientConnectionManager("amzn.photos",
		                                                networkInterface);
		// Paired with connectionManager.disconnect() in onDestroy.
		connectionManager.enableConnections();

		Intent prevIntent = getIntent();
		isInGuestMode = prevIntent.getBooleanExtra("GuestMode", false);
		tvWhisperPlayMetricsHelper = new TvWhisperPlayMetricsHelper(profiler);

		// Needs connectionManager, which is created above.
		whisperPlaySlideshowManager = new WhisperPlaySlideshowManager(this, connectionManager);
		// Must run before onStart, which registers disconnectListener with the shared state.
		initDisconnectListener();

		// Initialize context menu UI
		initGuestContextMenu();

		acceptedDevice = WhisperPlayStateHolder.getAcceptedDevice();

		currentItem = new SingleViewCurrentItem(this, null, (ViewContext) getIntent()
				.getSerializableExtra("view_context"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Falls back to the default options menu when no context menu was created.
		if (contextMenu != null) {
			contextMenu.attach(menu);
			return true;
		} else {
			return super.onCreateOptionsMenu(menu);
		}
	}

	@Override
	public void injectThis(TvActivityComponent component) {
		component.inject(this);
	}

	@Override
	public ViewContext getViewContext() {
		return ViewContext.WHISPER_PLAY_SINGLE_VIEW;
	}

	/**
	 * Content is also rendered from the launching intent in onStart.
	 */
	@Override
	public void loadContent() {
		//process via onNewIntent
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean overridden;

		// Back with guest mode off shows the disconnect dialog. In guest mode with the feature on,
		// back first closes a visible context menu and otherwise shows the dialog. With the
		// feature off, back returns true and does nothing. Other keys go to the superclass.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (isInGuestMode) {
					if (FeatureManager.isFeatureEnabled(Features.WHISPERPLAY_GUEST_MODE)) {
						if (contextMenu.isVisible()) {
							contextMenu.hide();
							// Overriding the back key during guest mode and dismissing the context menu
							// Rather than showing the disconnection dialog
							overridden = false;
						} else {
							overridden = false;
							handleDisconnectUi();
						}
					} else {
						overridden = true;
					}
				} else {
					overridden = false;
					handleDisconnectUi();
				}
				break;
			default:
				overridden = super.onKeyDown(keyCode, event);
				break;
		}
		return overridden;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean overridden = true;
		// The menu key always returns true, even when no menu is shown.
		switch(keyCode) {
			case KeyEvent.KEYCODE_MENU:
				if (FeatureManager.isFeatureEnabled(Features.WHISPERPLAY_GUEST_MODE) && isInGuestMode) {
					// Ignore the event if the menu is already showing
					if (contextMenu != null  && !contextMenu.isVisible()) {
						contextMenu.show();
						// The hint button is hidden as soon as the real menu opens. menuIndicator
						// is only set by setupMenuIndicator from onCreate, so it is null when guest
						// mode was turned on by a later intent.
						if (menuIndicator != null) {
							menuIndicator.setVisibility(View.GONE);
						}
					}
				}
				break;

			default:
				overridden = super.onKeyUp(keyCode, event);
				break;
		}
		return overridden;
	}


	public final void initDisconnectListener() {
		disconnectListener = new WhisperPlayState.DisconnectListener() {
			@Override
			public void onDisconnect(String disconnectedDeviceId) {
				GLogger.i(TAG, "Disconnect listener hit");
				// Recorded for every disconnect, even one from a device other than the accepted
				// one.
				tvWhisperPlayMetricsHelper.trackWhisperPlayAutoFinishEvent(isInGuestMode);

				// Activity state is only touched on the UI thread.
				runOnUiThread(() -> {
					// Do not handle the disconnect if we're already finishing.
					if (isFinishing()) return;
					// Reads the holder's current accepted device rather than the field. For
					// example, with "A" accepted, a disconnect from "B" leaves the activity open,
					// and with no accepted device any disconnect finishes it.
					final DeviceInformation acceptedDevice = WhisperPlayStateHolder.getAcceptedDevice();
					if (acceptedDevice != null) {
						final String acceptedDeviceId = acceptedDevice.getDeviceId();
						GLogger.i(TAG, "accepted device is %s and disconnecting device %s",
								acceptedDeviceId, disconnectedDeviceId);
						// Do nothing if we are not disconnecting the device we are talking to.
						if (disconnectedDeviceId.equals(acceptedDeviceId)) {
							// Otherwise finish this activity
							finish();
						}
					} else {
						finish();
					}
				});
			}
		};
	}

	public final void initGuestContextMenu() {
		// The hint appears only when the feature flag and the guest extra are both on.
		if (FeatureManager.isFeatureEnabled(Features.WHISPERPLAY_GUEST_MODE) && isInGuestMode) {
			setupMenuIndicator();
		}
	}

	/**
	 * Handles the UI for disconnecting a Whisperplay session
	 */
	public final void handleDisconnectUi() {
		// With no known device there is nothing to name in the dialog or to disconnect remotely.
		if (acceptedDevice == null) {
			GLogger.i(TAG, "we are interacting with an old client. Just finishing the activity");
			finish();
			return;
		}
		String deviceName = acceptedDevice.getDeviceName();
		final String alertDialogMsg = getString(R.string.adrive_gallery_firetv_whisperplay_disconnect_dialog_message,
				deviceName);
		final String alertDialogTitle = getString(R.string.adrive_gallery_firetv_whisperplay_disconnect_dialog_title);
		final String positiveButton = getString(R.string.adrive_gallery_firetv_disconnect_button_text);
		final String negativeButton = getString(R.string.adrive_gallery_firetv_cancel_button_text);

		// Confirming ends the session and finishes. Cancelling only records a metric.
		setupAndShowAlertDialog(alertDialogMsg, alertDialogTitle,
				positiveButton, negativeButton,
				disconnectWhisperplayConnection(),
				cancelDisconnectWhisperplayConnection());
	}

	/**
	 * Shows the modal for disconnecting the current whisperplay session.
	 */
	public void disconnectWhisperplayModal() {
		handleDisconnectUi();
	}

	/**
	 * Disable whisperplay session
	 * Triggers a modal to be shown for turning off guest mode
	 */
	public void disableWhisperplayModal() {
		final String alertDialogMsg =
			getString(R.string.adrive_gallery_firetv_whisperplay_disable_guest_mode_dialog_message);
		final String alertDialogTitle =
				getString(R.string.adrive_gallery_firetv_whisperplay_disable_guest_mode_dialog_title);
		final String positiveButton =
				getString(R.string.adrive_gallery_firetv_whisperplay_turn_off_guest_mode_button_text);
		final String negativeButton = getString(R.string.adrive_gallery_firetv_cancel_button_text);

		// A null negative listener lets the cancel button just dismiss the dialog, without
		// recording a metric.
		setupAndShowAlertDialog(alertDialogMsg, alertDialogTitle, positiveButton, negativeButton,
				disableWhisperplayGuestModeAction(), null);
	}

	public final void setupAndShowAlertDialog(String alertDialogMsg,
			String alertDialogTitle, String positiveButton, String negativeButton,
			DialogInterface.OnClickListener positiveBtnListener,
			DialogInterface.OnClickListener negativeBtnListener) {
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setMessage(alertDialogMsg)
				.setPositiveButton(positiveButton, positiveBtnListener)
				.setNegativeButton(negativeButton, negativeBtnListener)
				.setTitle(alertDialogTitle)
				.create();
		dialog.show();
		// The views are looked up after show(), because the dialog builds its content only when it
		// is shown.
		final TextView message = (TextView) dialog.findViewById(android.R.id.message);
		final Button positiveBtn = (Button) dialog.findViewById(android.R.id.button1);
		final Button negativeBtn = (Button) dialog.findViewById(android.R.id.button2);
		positiveBtn.setText(positiveButton);
		negativeBtn.setText(negativeButton);

		// Force the modal to be left aligned rather than the centered default
		message.setGravity(Gravity.START);
	}

	public final DialogInterface.OnClickListener disconnectWhisperplayConnection() {
		DialogInterface.OnClickListener disconnect = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// disconnectSessionTask captures the device id before starting its background
				// work, so the finish() call below does not affect it.
				disconnectSessionTask();
				tvWhisperPlayMetricsHelper.trackWhisperPlayDisconnectEvent("Disconnected");
				finish();
			}
		};
		return disconnect;
	}

	public final DialogInterface.OnClickListener cancelDisconnectWhisperplayConnection() {
		DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tvWhisperPlayMetricsHelper.trackWhisperPlayDisconnectEvent("Cancelled");
			}
		};
		return cancel;
	}

	public final DialogInterface.OnClickListener disableWhisperplayGuestModeAction() {
		DialogInterface.OnClickListener action = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Turns guest mode off in the stored preferences, then ends the session. Unlike
				// the disconnect button, it records no metric.
				final WhisperConnectPreferences whisperConnectPreferences =
						new WhisperConnectPreferences(getApplicationContext(), profiler);
				whisperConnectPreferences.setGuestMode(false);
				disconnectSessionTask();
				finish();
			}
		};
		return action;
	}

	public final void disconnectSessionTask() {
		// Copied into a local so the background work uses the device current at this call, even if
		// onNewIntent later replaces the field.
		final DeviceInformation acceptedDevice = this.acceptedDevice;
		if (acceptedDevice != null) {
			final String acceptedDeviceId = acceptedDevice.getDeviceId();
			// Runs off the UI thread. The remote disconnect is skipped when no callback is held. A
			// TException is logged and counted, and the local holder disconnect below still runs
			// in either case.
			AsyncTask.execute(() -> {
				try {
					final PhotoService.Iface photoServiceCallback = WhisperPlayStateHolder.getPhotoServiceCallback();
					if (photoServiceCallback != null) {
						photoServiceCallback.disconnectSession(acceptedDeviceId);
					}
				} catch (TException e) {
					GLogger.ex(TAG, "User initiated disconnect failure. ", e);
					tvWhisperPlayMetricsHelper.trackWhisperPlayError("ServerDisconnectSession");
				}
				WhisperPlayStateHolder.disconnect(acceptedDevice.getDeviceId());
			});
		}
	}

	public final void handleWhisperplayState(Intent intent) {
		// Renders the item in the shared state. A photo stops any video. A video plays unless a
		// slideshow is running, in which case the video is released and the item is shown without
		// playback. A null item, or one that is neither photo nor video, renders nothing.
		final AddPhoto addPhoto = WhisperPlayStateHolder.getWhisperPlayState().getAddPhoto();
		if (addPhoto != null) {
			final Photo photo = addPhoto.getPhoto();

			if (whisperPlaySlideshowManager.isSliding()) {
				// Counts each item that arrives while the slideshow is running.
				tvWhisperPlayMetricsHelper.trackWhisperPlayPhotoSlideshowEvent();
			}

			if (WhisperPlayUtil.isPhoto(photo)) {
				whisperPlayVideoPlaybackController.releaseVideo();
				handlePhoto(intent);
			} else if (WhisperPlayUtil.isVideo(photo)) {
				if (!whisperPlaySlideshowManager.isSliding()) {
					whisperPlayVideoPlaybackController.handleVideo(addPhoto);
					handlePhoto(intent);
				} else {
					whisperPlayVideoPlaybackController.releaseVideo();
					handlePhoto(intent);
				}
			}
		}

		// Advances the slideshow after rendering, and does so even when there was no item.
		if (whisperPlaySlideshowManager.isSliding()) {
			whisperPlaySlideshowManager.slide();
		}
	}

	public final void handlePhoto(Intent intent) {
		// Changes the caller's intent itself. The view is detached and reattached so it reloads
		// from the new intent. Nothing happens while singleContentView is null.
		intent.putExtra("source_view_context", ViewContext.WHISPER_PLAY_SINGLE_VIEW);
		if (singleContentView != null) {
			singleContentView.detach();
			((WhisperPlaySingleContentView)singleContentView).setWhisperPlayIntent(intent);
			singleContentView.attach();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The launcher navigator is hidden while this activity is in front and refreshed once it
		// pauses.
		Navigator.hide(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Navigator.refresh(this);
	}

	/**
	 * Called after onCreate and before onStart when starting an activity from
	 * a previously instantiated activity that already exists
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Update the accepted device in case the accepted device changed.
		acceptedDevice = WhisperPlayStateHolder.getAcceptedDevice();
		isInGuestMode = intent.getBooleanExtra("GuestMode", false);
		handleWhisperplayState(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		final WhisperPlayState whisperPlayState = WhisperPlayStateHolder.getWhisperPlayState();

		whisperPlayState.registerSlidingStateListener(whisperPlaySlideshowManager);
		whisperPlayState.registerDisconnectListener(disconnectListener);

		// Renders the launching intent each time the activity becomes visible.
		handleWhisperplayState(getIntent());

		// The session timer is tagged "InGuestMode" only in guest mode.
		timer = tvWhisperPlayMetricsHelper.newTimer(TvWhisperPlayMetricsHelper.MetricsEvent.WhisperplaySession,
				MetricsHelper.createMetricsExtra(TvWhisperPlayMetricsHelper.MetricsEvent.WhisperplaySession.name(),
						isInGuestMode ? "InGuestMode" : null, null));

		tvWhisperPlayMetricsHelper.trackStartWhisperPlayEvent(isInGuestMode);
		timer.start();

		// Sync stays stopped while a session is visible. onStop schedules a background sync again.
		syncManager.stopSync();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Playback and the slideshow are stopped before the listeners are deregistered.
		whisperPlayVideoPlaybackController.releaseVideo();
		whisperPlaySlideshowManager.stopSlide();

		final WhisperPlayState whisperPlayState = WhisperPlayStateHolder.getWhisperPlayState();
		whisperPlayState.deregisterSlidingstateListener(whisperPlaySlideshowManager);
		whisperPlayState.deregisterDisconnectListener(disconnectListener);
		tvWhisperPlayMetricsHelper.trackStopWhisperPlayEvent(isInGuestMode);
		// timer is set by onStart, which always comes before onStop.
		timer.stop();
		timer.remove();

		syncManager.scheduleBackgroundSync(SyncManager.SyncRequestSource.WhisperPlay);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public final void showWhisperplayToast(String message) {
		// Built on the application context, so it does not rely on this activity, which is being
		// destroyed when onDestroy calls this method.
		final Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		final TextView view = ((TextView) toast.getView().findViewById(android.R.id.message));
		view.setTypeface(FontUtils.FontType.HelveticaNeue.getTypeface());
		// Long toast placed in the bottom end corner.
		toast.setGravity(Gravity.BOTTOM | Gravity.END, 0, 0);
		toast.show();
	}

	@Override
	public void onDestroy() {
		// The farewell toast needs the feature flag and a known device name.
		if (FeatureManager.isFeatureEnabled(Features.WHISPERPLAY_GUEST_MODE)) {
			if (acceptedDevice != null) {
				final String message = getString(R.string.adrive_gallery_firetv_whisperplay_disconnect_toast_text,
						acceptedDevice.getDeviceName());
				showWhisperplayToast(message);
			}
		}
		// Clears the shared session state. The managers, the video controller and the client
		// connection are then released before the superclass teardown.
		WhisperPlayStateHolder.clearState();
		whisperPlaySlideshowManager.cleanup();
		whisperPlayVideoPlaybackController.destroy();
		connectionManager.disconnect();
		super.onDestroy();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only when all of the UI is hidden does the session end on the client and the activity
		// finish. Other levels go only to the superclass.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			// UI hidden, ending the whisperplay session
			disconnectSessionTask();
			finish();
		}
	}

	public final void setupMenuIndicator() {

		final View menuOverlayContainer = findViewById(R.id.menu_overlay_container);
		// The overlay is made fully opaque before the hint button is shown.
		menuOverlayContainer.setAlpha((float) 1);
		menuIndicator = (Button) menuOverlayContainer.findViewById(R.id.menu_overlay_options_btn);
		menuIndicator.setText(R.string.adrive_gallery_firetv_whisperplay_settings_menu_indicator_text);
		menuIndicator.setVisibility(View.VISIBLE);

		// Hide the view after a few seconds
		final Handler menuOverlayHandler = new Handler();
		menuOverlayHandler.postDelayed(() -> menuIndicator.setVisibility(View.GONE),
				4000L);
	}

	@Override
	public TvWhisperPlayMediaPagerAdapter createTvMediaPagerAdapter() {
		final NetworkInterface networkInterface = () -> networkConnectivity.isNetworkConnected();
		// Creating the adapter also creates the video controller that handleWhisperplayState,
		// onStop and onDestroy use.
		whisperPlayVideoPlaybackController = new WhisperPlayVideoPlaybackController(profiler, networkInterface);
		final MediaItemCursorAdapter mediaItemCursorAdapter = new MediaItemCursorAdapter(this, mediaItemDao);
		// The position supplier reads "item_position" from the current intent on each call and
		// defaults to 0.
		return new TvWhisperPlayMediaPagerAdapter(this, getSupportFragmentManager(),
				mediaItemCursorAdapter,
				() -> getIntent().getIntExtra("item_position", 0), whisperPlayVideoPlaybackController);
	}

	@Override
	public void onViewUpdated(MediaItem item, int position) {
		// Updates are ignored while preloading, so currentItem tracks only the item actually
		// viewed.
		if (!singleContentView.getPreloadConfig().isPreloading()) {
			currentItem.set(item, position);
		}
	}

	@Override
	public SingleContentView createSingleContentView() {
		// The adapter cast needs the adapter from createTvMediaPagerAdapter, and handlePhoto casts
		// this view back to WhisperPlaySingleContentView.
		return new WhisperPlaySingleContentView(this, new GalleryPreloadContentPresenter(this, dataManager,
						searchDataStore, familyMembersCache),
				(TvWhisperPlayMediaPagerAdapter)adapter, getIntent(), onSingleViewUpdatedListener, pager, currentItem,
				mediaItemDao, profiler);
	}

	@Override
	public WhisperPlayTvMenu createContextMenu() {
		return new WhisperPlayTvMenu(this, R.id.tv_single_view_menu);
	}

	@Override
	public int getActivityLayoutResId() {
		return R.layout.activity_whisperplay;
	}
}
