/*
 * Drives the on-screen side of a WhisperPlay connection in a gallery activity: the connecting
 * progress dialog with its guest-mode timeout, the now-playing panel with its video controls, and
 * the toasts and alerts for acceptance, rejection, errors and disconnects. Most callback methods
 * forward their state to WhisperPlayPanel through runOnUiThread, so they may be called from
 * another thread. progressDialog is shared state: onDeviceConnected creates it, the timeout
 * runnable cancels it, onAccept and onReject dismiss it, and the constructor can recover it from a
 * tagged dialog fragment and reschedule the rest of its timeout. setWhisperPlayProfiler must be
 * called before any path that records metrics.
 */
package com.amazon.gallery.whisperplay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.InvalidateDataEvent;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.VideoSqliteImpl;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogSyncTask;
import com.amazon.gallery.framework.kindle.activity.DeviceAlbumsActivity;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;
import com.amazon.gallery.whisperplay.FosWhisperPlayConnectionManager;
import com.amazon.gallery.whisperplay.WhisperPlayConnectionManager;
import com.amazon.gallery.whisperplay.metrics.WhisperPlayMetrics;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.ConnectionResponse;
import com.amazon.photos.services.OrderedCollection;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.VideoState;
import com.amazon.photos.services.WhisperPlayPlayPauseVideoListener;
import com.amazon.photos.services.WhisperPlaySeekStoppedListener;
import com.amazon.whisperplay.ServiceEndpoint;

import java.util.concurrent.TimeUnit;

public class FireWhisperPlayUIHandler {
    public static final String TAG = FireWhisperPlayUIHandler.class.getName();

    /**
     * Length of the guest-mode wait, 60000 ms; the timeout runnable and the constructor's
     * remaining-time calculation both measure against it.
     */
    public static final long GUEST_MODE_TIME_OUT = TimeUnit.SECONDS.toMillis(60);
    public final WhisperPlayPanel whisperPlayPanel;
    public final MediaItemDao mediaItemDao;
    public final FosWhisperPlayConnectionManager whisperPlayConnectionManager;
    /**
     * Set through setWhisperPlayProfiler; the timeout toast, onAccept and onReject dereference it
     * with no null check, so it must be set before any of them runs.
     */
    public WhisperPlayMetrics profiler;
    /**
     * Connecting dialog shared by onDeviceConnected, which creates it, lastTimerTask, which
     * cancels it, and onAccept and onReject, which dismiss it; the constructor can also take it
     * from an existing dialog fragment.
     */
    public Dialog progressDialog;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * object; autoDismiss schedules lastTimerTask on it.
     */
    public final Handler handler = new Handler();
    /**
     * Last seek position, duration and playing flag sent to the panel; the update methods write it
     * on the calling thread before posting the view changes.
     */
    public VideoState videoState = new VideoState();
    public final Activity activity;
    /**
     * Runs when the guest-mode wait ends: it acts only if the dialog is still showing, so a dialog
     * already dismissed by onAccept or onReject turns it into a no-op.
     */
    public final Runnable lastTimerTask = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
                showErrorToast(ClientInternalErrorCode.GUEST_CONNECTION_TIMEOUT);
            }
        }
    };

    /**
     * The panel starts visible only when WhisperPlay mode is on and a device is connected;
     * listeners are then set, and finally a dialog fragment under DIALOG_FRAGMENT_TAG is used to
     * recover the progress dialog and its timeout.
     */
    public FireWhisperPlayUIHandler(final Activity activity, FosWhisperPlayConnectionManager whisperPlayConnectionManager,
                                    final MediaItemDao mediaItemDao) {
        this.whisperPlayConnectionManager = whisperPlayConnectionManager;
        this.mediaItemDao = mediaItemDao;
        this.activity = activity;

        whisperPlayPanel = new WhisperPlayPanel(activity);

        final ServiceEndpoint connectedDevice = whisperPlayConnectionManager.getConnectedDevice();
        if (whisperPlayConnectionManager.isWhisperPlayModeEnabled() && connectedDevice != null) {
            whisperPlayPanel.show(getDeviceName(connectedDevice));
        } else {
            whisperPlayPanel.hide();
        }

        setupListeners();

        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        final DialogFragment dialogFragment = (DialogFragment)((FragmentActivity)activity).getSupportFragmentManager()
                .findFragmentByTag("DIALOG_FRAGMENT_TAG");

        // No fragment under that tag means no connecting dialog to recover, so no timer is
        // scheduled.
        if (dialogFragment == null) {
            return;
        }

        this.progressDialog = dialogFragment.getDialog();
        final Bundle arguments = dialogFragment.getArguments();
        // The dialog is adopted even when the fragment has no arguments; only the timer restart
        // needs the stored start time.
        if (arguments == null) {
            return;
        }

        // Start of the wait in SystemClock.uptimeMillis terms; Bundle.getLong gives 0 when the key
        // is absent.
        final long autodismissStart = arguments.getLong("guest_mode_time_out_start");
        // This is time left of the wait limit. For example, a start 20000 ms ago gives 40000, and
        // the timer is then rescheduled with that value.
        final long remaining = GUEST_MODE_TIME_OUT - (SystemClock.uptimeMillis() - autodismissStart);
        // The timer is restarted only while part of the window is left: a start 60000 ms or more
        // ago gives zero or less and nothing is scheduled, and a start later than the current
        // uptime gives more than the full window and is skipped too.
        if (remaining > 0 && remaining <= GUEST_MODE_TIME_OUT) {
            autoDismiss(remaining);
        }
    }

    /**
     * Clicking the now-playing image returns to the content being played: a NativeGalleryActivity
     * reloads in place with the connection manager's content configuration, a DeviceAlbumsActivity
     * starts the base view intent flagged to use the saved configuration, and any other activity
     * ignores the click.
     */
    public final void setupListeners() {
        activity.findViewById(R.id.wp_playing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ContentConfiguration<MediaItem> contentConfiguration = whisperPlayConnectionManager.getContentConfiguration();
                if (activity instanceof NativeGalleryActivity) {
                    ((NativeGalleryActivity) activity).reloadWithMediaContentConfiguration(contentConfiguration);
                } else if (activity instanceof DeviceAlbumsActivity) {
                    final Intent intent = IntentUtil.getBaseViewIntent();
                    intent.putExtra("com.amazon.photos.FROM_CLA", true);
                    intent.putExtra("useSavedContentConfiguration", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void setWhisperPlayProfiler(WhisperPlayMetrics profiler) {
        this.profiler = profiler;
    }

    /**
     * Hides the panel and, through restoreUIOnExit, moves a landscape NativeGalleryActivity back
     * to the mosaic layout.
     */
    public void disconnectSession(boolean graceful) {
        whisperPlayPanel.hide();
        restoreUIOnExit();
    }

    /**
     * Shows a non-cancellable connecting dialog through ShowDialogSyncTask; createDialog stores
     * the built dialog in progressDialog so the timeout and onAccept or onReject can close it
     * later, and the cancel listener ends the session through the connection manager.
     */
    public void onDeviceConnected(ServiceEndpoint serviceEndpoint) {
        final String dialogMessage = activity.getString(R.string.adrive_gallery_common_whisperplay_connecting);
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                whisperPlayConnectionManager.disconnectSession();
            }
        };

        final ShowDialogSyncTask showDialogTask = new ShowDialogSyncTask(activity) {
            @Override
            public Dialog createDialog() {
                final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(FireWhisperPlayUIHandler.this.activity);
                builder.setCancellable(false);
                builder.setMessage(dialogMessage);
                FireWhisperPlayUIHandler.this.progressDialog = builder.build();
                return FireWhisperPlayUIHandler.this.progressDialog;
            }
        };
        showDialogTask.useCancelListener(cancelListener);
        showDialogTask.setCancellable(false);
        showDialogTask.queue();
    }

    /**
     * Removing the pending task first keeps at most one timeout queued, so a second call restarts
     * the window instead of adding another; autoDismiss(40000) after autoDismiss(60000) fires
     * once, 40000 ms after the second call.
     */
    public final void autoDismiss(long delay) {
        handler.removeCallbacks(lastTimerTask);
        handler.postDelayed(lastTimerTask, delay);
    }

    public void setShuffle(final boolean isShuffleActive) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.setShuffleActive(isShuffleActive);
            }
        });
    }

    public void setSlideshowOrdering(OrderedCollection orderedCollection) {

    }

    public void setSlideshow(boolean isActive, boolean autoplay) {
    }

    public void setRepeat(boolean isActive) {

    }

    /**
     * Looks the photo id up in the local DAO; an unknown id logs an error and returns before any
     * UI change or InvalidateDataEvent.
     */
    public void setActivePhoto(AddPhoto addPhoto) {
        final Photo photo = addPhoto.getPhoto();
        final ObjectID id = ObjectID.parseString(photo.getId());
        final MediaItem mediaItem = mediaItemDao.getItemById(id);
        if (mediaItem == null) {
            GLogger.e(TAG, "Failed to look up media item by object ID");
            return;
        }

        // The thumbnail update is queued before the video or photo chrome change, and
        // runOnUiThread keeps that order on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.setActivePhoto(mediaItem);
            }
        });

        if (mediaItem.getType() == MediaType.VIDEO) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    whisperPlayPanel.showVideoChrome();
                }
            });
            // A new video starts from a fresh state: position 0, not playing, and the item's
            // duration, which needs the item to be a VideoSqliteImpl for the cast to succeed;
            // updateVideoState then pushes these values to the seek bar and play button.
            videoState = new VideoState();
            videoState.seekPosition = 0;
            videoState.duration = (int)((VideoSqliteImpl)mediaItem).getDuration();
            videoState.isPlaying = false;
            updateVideoState(videoState.seekPosition, videoState.duration, false);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    whisperPlayPanel.hideVideoChrome();
                }
            });
        }
        // Published for photos and videos alike once the panel updates are queued.
        GlobalBusHelper.getInstance().publish(new InvalidateDataEvent());
    }

    public void showLoadingIndicator() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.showLoadingIndicator();
            }
        });
    }

    public void hideLoadingIndicator() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.hideLoadingIndicator();
            }
        });
    }

    /**
     * Toggles from the panel's own playing flag: it sends pause or play to the listener and flips
     * the icon at once, without waiting for a later updateVideoState call to confirm it.
     */
    public void setOnClickVideoPlayPauseListener(final WhisperPlayPlayPauseVideoListener playPauseVideoListener) {
        activity.findViewById(R.id.wp_video_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whisperPlayPanel.isPlaying()) {
                    playPauseVideoListener.pause();
                    whisperPlayPanel.setIsPlaying(false);
                } else {
                    playPauseVideoListener.play();
                    whisperPlayPanel.setIsPlaying(true);
                }
            }
        });
    }

    /**
     * The listener fires only when the user lets go of the seek bar, with the bar's progress in
     * the same units as setSeekPosition.
     */
    public void setOnSeekVideoStoppedListener(WhisperPlaySeekStoppedListener seekStoppedListener) {
        whisperPlayPanel.setOnSeekVideoStoppedListener(seekStoppedListener);
    }

    /**
     * Writes all three fields of videoState, then posts the matching seek bar, duration label and
     * play button updates to the UI thread.
     */
    public void updateVideoState(final int seekPosition, final int duration, final boolean isPlaying) {
        videoState.seekPosition = seekPosition;
        videoState.duration = duration;
        videoState.isPlaying = isPlaying;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.setSeekPosition(seekPosition);
                whisperPlayPanel.setDuration(duration);
                whisperPlayPanel.setIsPlaying(isPlaying);
            }
        });
    }

    /**
     * Changes only the playing flag, leaving position and duration as last set.
     */
    public synchronized void updateVideoState(final boolean isPlaying) {
        videoState.isPlaying = isPlaying;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.setIsPlaying(isPlaying);
            }
        });
    }

    /**
     * Moving the bar this way makes the SeekBar report the change with fromUser false, so the
     * position label refreshes but no seek is sent back to the listener.
     */
    public void updateSeekPosition(final int position) {
        videoState.seekPosition = position;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                whisperPlayPanel.setSeekPosition(position);
            }
        });
    }

    /**
     * Static, so the last friendly name read is shared by every instance of this class.
     */
    public static String cachedDeviceName;

    /**
     * Reads deviceFriendlyName from the endpoint's extended info and caches it; with a null
     * endpoint it returns the cached name, or an empty string if none was ever read, so messages
     * built with a null endpoint still show the last name seen.
     */
    public final String getDeviceName(ServiceEndpoint serviceEndpoint) {
        if (serviceEndpoint != null) {
            cachedDeviceName = serviceEndpoint.getExtendedInfo().getValue("deviceFriendlyName");
            return cachedDeviceName;
        } else if (cachedDeviceName != null) {
            return cachedDeviceName;
        } else {
            return "";
        }
    }

    /**
     * Picks the message on the calling thread and posts only the toast itself to the UI thread.
     * The timeout case names the requested device rather than the connected one and records the
     * timeout metric; a constant added to ClientInternalErrorCode without a case here reaches the
     * default and throws.
     */
    public void showErrorToast(final ClientInternalErrorCode clientInternalErrorCode) {
        final String title;
        switch (clientInternalErrorCode) {
            case FLING_DEVICE_CONTENT:
                title = activity.getResources().getString(R.string.adrive_gallery_common_whisperplay_device_toast);
                break;
            case GUEST_CONNECTION_TIMEOUT:
                title = activity.getResources().getString(R.string.adrive_gallery_common_whisperplay_guest_timeout_toast,
                        getDeviceName(whisperPlayConnectionManager.getRequestedDevice()));
                profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionStatusTimeOut, CustomerMetricsHelper.getExtraEventTag("TimeOut"));
                break;
            case FLING_NON_OWNED_CONTENT:
                title = activity.getResources().getString(R.string.adrive_gallery_common_whisperplay_non_owned_toast);
                break;
            default:
                throw new IllegalArgumentException("Unknown client error code: " + clientInternalErrorCode);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FireWhisperPlayUIHandler.this.activity,
                        title, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Records success, then on the UI thread closes the connecting dialog, moves a
     * NativeGalleryActivity to the grid and shows the panel with the connected device's name. The
     * queued timeout is not removed, but once dismissed the dialog is no longer showing, so
     * lastTimerTask does nothing.
     */
    public void onAccept() {
        profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionStatusSuccess, CustomerMetricsHelper.getExtraEventTag("Success"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                setGridUIReady();
                whisperPlayPanel.show(getDeviceName(whisperPlayConnectionManager.getConnectedDevice()));
            }
        });
    }

    /**
     * Records the failure metric first, then on the UI thread closes the connecting dialog and
     * shows an alert whose message depends on the response status code.
     */
    public void onReject(final ServiceEndpoint serviceEndpoint, final ConnectionResponse connectionResponse) {
        profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionStatusFail, CustomerMetricsHelper.getExtraEventTag("Fail"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                final String message;
                // Each listed code gets its own message and an extra metric; any other code gets
                // the unknown-error message with the numeric code passed as a format argument and
                // no extra metric.
                switch (connectionResponse.statusCode) {
                    case 804:
                        message = activity.getString(R.string.adrive_gallery_common_whisperplay_reject_guest_mode_declined,
                            getDeviceName(serviceEndpoint));
                        profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionStatusNoPermission, CustomerMetricsHelper.getExtraEventTag("NoPermission"));
                        break;
                    case 803:
                        message = activity.getString(R.string.adrive_gallery_common_whisperplay_reject_already_in_session,
                                getDeviceName(serviceEndpoint));
                        profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionRejectInSession);
                        break;
                    case 801:
                        message = activity.getString(R.string.adrive_gallery_common_whisperplay_reject_guest_mode_disabled,
                                getDeviceName(serviceEndpoint));
                        profiler.trackEvent(WhisperPlayMetrics.MetricsEvent.WPConnectionGuestModeDisabled);
                        break;
                    default:
                        message = activity.getString(R.string.adrive_gallery_common_whisperplay_reject_unknown_error,
                                getDeviceName(serviceEndpoint), connectionResponse.statusCode);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(message);
                builder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, null);
                builder.show();
            }
        });
    }

    /**
     * Builds and shows the confirmation on the calling thread, without runOnUiThread; Cancel only
     * closes it, and the disconnect button calls the given listener.
     */
    public void showDisconnectDialog(DialogInterface.OnClickListener positiveButtonOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.adrive_gallery_common_whisperplay_disconnect_title);
        builder.setMessage(activity.getString(R.string.adrive_gallery_common_whisperplay_disconnect_confirmation,
            getDeviceName(whisperPlayConnectionManager.getConnectedDevice())));

        builder.setNegativeButton(activity.getString(android.R.string.cancel), null);
        builder.setPositiveButton(activity.getString(R.string.adrive_gallery_disconnect_button),
                positiveButtonOnClickListener);
        builder.show();
    }

    /**
     * Shows an acknowledgement alert on the UI thread naming the device through getDeviceName,
     * which falls back to the cached name when no device is connected.
     */
    public void showDisconnectMessage(final WhisperPlayConnectionManager.DisconnectDialogType disconnectDialogType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final String message;
                switch (disconnectDialogType) {
                    case BY_SERVER:
                        message = activity.getString(
                            R.string.adrive_gallery_common_whisperplay_connection_terminated_by_server,
                            getDeviceName(whisperPlayConnectionManager.getConnectedDevice()));
                        break;
                    case CONNECTION_LOST:
                        message = activity.getString(
                            R.string.adrive_gallery_common_whisperplay_connection_lost,
                            getDeviceName(whisperPlayConnectionManager.getConnectedDevice()));
                        break;
                    default:
                        message = null;
                }
                builder.setTitle(message);
                builder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive, null);
                builder.show();
            }
        });
    }

    /**
     * Only a NativeGalleryActivity has its layout changed; other activities are left as they are.
     */
    public void setGridUIReady() {
        if (activity instanceof NativeGalleryActivity) {
            ((NativeGalleryActivity)activity).navigateTo(LayoutType.GRID);
        }
    }

    /**
     * On exit only a NativeGalleryActivity in landscape is moved to the mosaic layout; in portrait
     * the current layout stays.
     */
    public void restoreUIOnExit() {
        if (activity instanceof NativeGalleryActivity) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((NativeGalleryActivity) activity).navigateTo(LayoutType.MOSAIC);
            }
        }
    }
}
