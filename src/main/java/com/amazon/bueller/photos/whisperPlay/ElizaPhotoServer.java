/*
 * Receives remote photo-service calls from a sender device and turns them into local actions.
 * Playback commands are forwarded to the static WhisperPlayStateHolder, and photo or connection
 * requests launch WhisperPlayActivity or WhisperPlayConnectActivity as new tasks. connect decides
 * whether a device may start a session by checking, in order, for an existing accepted device, a
 * matching customer id, and then the guest-mode preference and feature flag. The isInGuestMode
 * flag that connect sets is passed to later activity launches and is checked when the guest-mode
 * preference is switched off. Each heartbeat restarts a 13-second timer whose expiry disconnects
 * the device.
 */
package com.amazon.bueller.photos.whisperPlay;

import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.bueller.photos.util.AssetUtils;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.AddPhotoResponse;
import com.amazon.photos.services.ConnectionResponse;
import com.amazon.photos.services.GalleryPhotoServer;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.photos.services.connection.client.NetworkInterface;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.thrift.TException;

/**
 * Implementation of the Photo Service
 */
public class ElizaPhotoServer extends GalleryPhotoServer
    implements WhisperConnectPreferences.GuestModePreferenceChangeObserver {
    public static final String TAG = ElizaPhotoServer.class.getName();
    private final Context appContext;
    private final WhisperPlayUtil whisperplayUtil;
    private final DiskStore diskStore;
    private final WhisperConnectPreferences whisperConnectPreferences;
    private final UserManager userManager;
    /**
     * Built once in the constructor and handed to every temporary ClientConnectionManager that
     * connect creates to send rejections.
     */
    private NetworkInterface networkInterface;
    /**
     * Guards timer, because heartbeat calls can arrive concurrently and each one replaces the
     * timer.
     */
    private final Object timerLock = new Object();
    private Timer timer;
    /**
     * Set to true only on the guest path of connect and cleared on a customer-id match, so it
     * describes the most recently accepted connection.
     */
    private boolean isInGuestMode = false;

    public ElizaPhotoServer(Context appContext, DiskStore diskStore, MediaItemDao mediaItemDao, WhisperConnectPreferences whisperConnectPreferences,
                            UserManager userManager, final NetworkConnectivity networkConnectivity) {
        super(new LocalFilePathHandler(appContext));
        this.appContext = appContext;
        this.diskStore = diskStore;
        this.whisperplayUtil = new WhisperPlayUtil(mediaItemDao);
        this.whisperConnectPreferences = whisperConnectPreferences;
        this.userManager = userManager;
        // Adapts NetworkConnectivity to the NetworkInterface that ClientConnectionManager expects;
        // each isConnected call queries the current network state rather than a cached value.
        this.networkInterface = new NetworkInterface() {
            @Override
            public final boolean isConnected() {
                return networkConnectivity.isNetworkConnected();
            }
        };
    }

    @Override
    public final void setRepeatActive(boolean repeat) throws TException {
        super.setRepeatActive(repeat);
        WhisperPlayStateHolder.setRepeat(repeat);
    }

    @Override
    public final void startSlideshow() throws TException {
        GLogger.i(TAG, "#startSlideshow");
        super.startSlideshow();
        WhisperPlayStateHolder.setSlide(true);
    }

    /**
     * Launches the player from the application context. FLAG_ACTIVITY_NEW_TASK is required because
     * a non-activity context has no task to start into. The GuestMode extra carries the flag that
     * connect last set.
     */
    private void startWhisperplayIntent(boolean isInGuestMode) {
        Intent intent = new Intent(appContext, WhisperPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("GuestMode", isInGuestMode);
        appContext.startActivity(intent);
    }

    @Override
    public final void stopSlideshow() throws TException {
        GLogger.i(TAG, "#stopSlideshow");
        super.stopSlideshow();
        WhisperPlayStateHolder.setSlide(false);
    }

    @Override
    public final void playVideo() throws TException {
        GLogger.i(TAG, "#playVideo");
        super.playVideo();
        // setSlide(false) ends any slideshow. When that call returns true, the player activity is
        // launched instead of telling the state holder to play; otherwise playback resumes through
        // the holder.
        if (WhisperPlayStateHolder.setSlide(false)) {
            startWhisperplayIntent(isInGuestMode);
        } else {
            WhisperPlayStateHolder.playVideo();
        }
    }

    @Override
    public final void pauseVideo() throws TException {
        GLogger.i(TAG, "#pauseVideo");
        super.pauseVideo();
        WhisperPlayStateHolder.pauseVideo();
    }

    @Override
    public final boolean addPhoto(AddPhoto photo) throws TException {
        GLogger.i(TAG, "#addPhoto(%s)", photo);
        Photo servicePhoto = photo.getPhoto();
        // Only items that isPhoto accepts, and that arrive without a URL, go through the cache
        // check; everything else is stored and shown directly.
        if (WhisperPlayUtil.isPhoto(servicePhoto)) {
            // no URL given: only show the photo if its asset exists in the local cache
            if (servicePhoto.getUrl() == null) {
                // Looks up the MediaItem from the id parsed by ObjectID.parseString with the
                // requested size, then asks AssetUtils for an asset at the item's own width and
                // height.
                MediaItem mediaItem = whisperplayUtil
                    .getPhoto(null, ObjectID.parseString(servicePhoto.getId()),
                        servicePhoto.getWidth(), servicePhoto.getHeight());
                if (AssetUtils.getAsset(diskStore, mediaItem, mediaItem.getWidth(), mediaItem.getHeight()) == null) {
                    // asset isn't cached, ignore the request
                    GLogger.e(TAG, "Attempting to show a photo which isn't in the local cache. Ignoring the request %s", photo);
                    return false;
                } else {
                    GLogger.d(TAG, "photo %s (%d x %d) exist in the local cache.",
                        mediaItem, mediaItem.getWidth(), mediaItem.getHeight());
                }
            }
        }
        // The request is stored in the shared state holder before the activity launch. Returning
        // true tells addMedia that the photo was accepted.
        WhisperPlayStateHolder.setPhoto(photo);
        startWhisperplayIntent(isInGuestMode);
        return true;
    }

    /**
     * Adds the photo only while a session is in progress.
     */
    @Override
    public final AddPhotoResponse addMedia(AddPhoto photo) throws TException {
        // A session counts as in progress only while the state holder has an accepted device.
        // Outside a session the photo is never processed and 802 with false is returned. Inside a
        // session, 800 carries addPhoto's result, so a cache miss yields 800 with false.
        if (WhisperPlayStateHolder.getAcceptedDevice() != null) {
            GLogger.i(TAG, "#addMedia(%s)", photo);
            boolean result = addPhoto(photo);
            return new AddPhotoResponse(800, result);
        }
        GLogger.i(TAG, "receiver is in a disconnected state but failed to send a message to the client.");
        return new AddPhotoResponse(802, false);
    }

    @Override
    public final ConnectionResponse connect(final String deviceId, String deviceName, String customerId) throws TException {
        GLogger.i(TAG, "device %s (id: %s) attempting to connect", deviceName, deviceId);
        // Only one session at a time is allowed: while a device is accepted, the newcomer is sent
        // a reject with 803, and 803 is also returned from this call.
        if(WhisperPlayStateHolder.getAcceptedDevice() != null) {
            GLogger.i(TAG, "Already in a session. Not accepting new connections");
            ClientConnectionManager connectionManager = null;
            // send a reject message to the client and let it know that we are already in a active session
            try {
                // The manager exists only to deliver the rejection and is disconnected in finally
                // whether or not reject succeeds. A failed send is only logged, and the 803
                // response is still returned.
                connectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
                connectionManager.enableConnections();
                connectionManager.reject(deviceId, new ConnectionResponse(803));
            } catch (ClientConnectionManager.CommandExecutionException cee) {
                GLogger.ex(TAG, "Exception while sending reject message. The client has to disconnect and try again", cee);
            } finally {
                if (connectionManager != null) {
                    connectionManager.disconnect();
                }
            }
            return new ConnectionResponse(803);
        } else if (customerId.equals(userManager.getAccount())) {
            // same customer id as the sender device: accept automatically
            GLogger.i(TAG, "customer Ids match, accepting automatically");

            // The whisperplaySessionAccept action marks this launch as an automatic accept.
            // isInGuestMode is cleared so that later player launches pass GuestMode false.
            Intent intent = new Intent(appContext, WhisperPlayConnectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("whisperplaySessionAccept");
            intent.putExtra("deviceIdExtraKey", deviceId);
            intent.putExtra("deviceNameExtraKey", deviceName);
            appContext.startActivity(intent);
            isInGuestMode = false;
            return new ConnectionResponse(800);
        } else if (!whisperConnectPreferences.getGuestMode()
            || !FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE)) {
            // A sender from a different account is rejected with 801 when either the guest-mode
            // preference is off or the guest-mode feature is disabled. The rejection is delivered
            // the same way as the 803 case.
            GLogger.i(TAG, "Guest mode feature is off, returning with error code");
            ClientConnectionManager connectionManager = null;
            try {
                connectionManager = new ClientConnectionManager("amzn.photos", networkInterface);
                connectionManager.enableConnections();
                connectionManager.reject(deviceId, new ConnectionResponse(801));
            } catch (ClientConnectionManager.CommandExecutionException cee) {
                GLogger.ex(TAG, "Exception while sending reject message. The client has to disconnect and try again", cee);
            } finally {
                if (connectionManager != null) {
                    connectionManager.disconnect();
                }
            }
            return new ConnectionResponse(801);
        } else if (FeatureManager.isFeatureEnabled(ElizaFeatureName.WHISPERPLAY_GUEST_MODE)) {
            // Guest path: the connect activity is launched with no action, unlike the automatic
            // accept, and isInGuestMode is set first. startActivity does not wait for the user's
            // answer, so 800 is returned before any choice is made.
            GLogger.i(TAG, "Detected a guest device attempting to connect, show alert dialog for permission");
            Intent intent = new Intent(appContext, WhisperPlayConnectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("deviceIdExtraKey", deviceId);
            intent.putExtra("deviceNameExtraKey", deviceName);
            isInGuestMode = true;
            appContext.startActivity(intent);
        }
        return new ConnectionResponse(800);
    }

    @Override
    public final void onConnect(String device_id) throws TException {
        super.onConnect(device_id);
        GLogger.i(TAG, "trying to connect to the sender device %s for heart beating", device_id);
    }

    @Override
    public final void disconnect(String device_id) throws TException {
        super.disconnect(device_id);
        GLogger.d(TAG, "#disconnect(%s)", device_id);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public final void disconnectSession(String device_id) throws TException {
        super.disconnectSession(device_id);
        GLogger.d(TAG, "#disconnectSession(%s)", device_id);
        // Unlike disconnect, this also tells WhisperPlayStateHolder to drop the session for this
        // device.
        WhisperPlayStateHolder.disconnect(device_id);
    }

    @Override
    public final boolean heartbeat(final String device_id) throws TException {
        // Each heartbeat cancels the previous timer and schedules a fresh one, so the session
        // survives as long as beats arrive less than 13 seconds apart. For example, beats at 0 s
        // and 10 s move the deadline to 23 s. The lock keeps two concurrent beats from each
        // creating a timer and leaving one uncancelled.
        synchronized (timerLock) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // A new Timer is needed because a cancelled java.util.Timer cannot schedule further
            // tasks.
            timer = new Timer("HeartbeatReceiver");
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    GLogger.i(TAG, "Finishing the activity as we didn't receive a heartbeat in the SLA");
                    WhisperPlayStateHolder.disconnect(device_id);
                }
            }, 13000L);
        }
        return super.heartbeat(device_id);
    }

    @Override
    public final void seek(int position) throws TException {
        GLogger.i(TAG, "#seek to %d", position);
        WhisperPlayStateHolder.seekVideo(position);
    }

    @Override
    public final void onGuestModePreferenceChanged(boolean status) {
        // Only switching the preference off matters, and only during a guest session. A session
        // accepted by customer-id match leaves isInGuestMode false and is not affected.
        if (!status) {
            DeviceInformation deviceInformation =  WhisperPlayStateHolder.getAcceptedDevice();
            if (deviceInformation != null && isInGuestMode) {
                // showing the disconnect popup when the user turns off guest mode
                Intent intent = new Intent(appContext, WhisperPlayConnectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity receives the accepted device's id and name before the state holder
                // drops that session, because the device information is read before disconnect is
                // called.
                intent.setAction("whisperplaySessionDisconnect");
                intent.putExtra("deviceIdExtraKey", deviceInformation.deviceId);
                intent.putExtra("deviceNameExtraKey", deviceInformation.deviceName);
                appContext.startActivity(intent);
                WhisperPlayStateHolder.disconnect(deviceInformation.deviceId);
            }
        }
    }
}
