/*
 * Runs remote photo-viewer commands against one device at a time over a WhisperLink connection to
 * the service named by remoteServiceId. The commands cover slideshow, video playback, seeking,
 * photo URLs and session accept, reject and disconnect. Each public command wraps a single Thrift
 * call in a LimitedRetryClientCommand and passes it to executeCommand with a budget of two
 * attempts. executeCommand gets its client from connectToClient, which reuses the cached
 * connectedClient when the device UUID matches and otherwise builds a new one through
 * connectToDevice. A Thrift failure drops the cached client, waits, and retries while the network
 * interface reports connectivity; enableConnections must be called before any command can reach a
 * device.
 */
package com.amazon.photos.services.connection.client;

import android.os.SystemClock;

import com.amazon.photos.services.ConnectionResponse;
import com.amazon.photos.services.DeviceConnectionException;
import com.amazon.photos.services.GalleryPhotoClient;
import com.amazon.photos.services.GenericTransport;
import com.amazon.photos.services.Logger;
import com.amazon.photos.services.PhotoService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Connection;
import com.amazon.whisperlink.util.SimpleFilter;
import com.amazon.whisperlink.util.WhisperLinkUtil;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public class ClientConnectionManager {
    private static final String TAG = ClientConnectionManager.class.getName();
    /**
     * Static, so a single lock is shared by every instance and guards isConnected and
     * connectedClient across all of them.
     */
    private static final Object connectionStateLock = new Object();
    private final String remoteServiceId;
    /**
     * Client for the last device reached; it is replaced when the target UUID changes and cleared
     * by disconnect before its transport is closed.
     */
    private GalleryPhotoClient connectedClient = null;
    /**
     * Starts false and is set only by enableConnections; while it is false, connectToClient
     * returns null and every command fails with DEVICE_CONNECTION_FAILED.
     */
    protected boolean isConnected = false;
    private NetworkInterface networkInterface;

    /**
     * One Thrift call bound to a target device; execute's return value becomes executeCommand's
     * result, and a TException from it leads to the retry path, where execute is run again from
     * the start.
     */
    abstract class LimitedRetryClientCommand {
        String deviceUUID;

        public abstract boolean execute(GalleryPhotoClient galleryPhotoClient) throws TException;

        public LimitedRetryClientCommand(String deviceUUID) {
            this.deviceUUID = deviceUUID;
        }
    }

    public enum CommandErrorCode {
        RETRY_LIMIT_REACHED("Retry Limit Reached"),
        NO_NETWORK("No Network Connection"),
        DEVICE_CONNECTION_FAILED("Couldn't Connect To Device"),
        UNKNOWN_METHOD("Client calling unknown method");
        
        public String msg;

        private CommandErrorCode(String msg) {
            this.msg = msg;
        }
    }

    /**
     * getMessage returns the message field, which stays empty unless set; the readable text for a
     * failure is in errorCode.msg.
     */
    public final class CommandExecutionException extends Exception {
        public CommandErrorCode errorCode;
        public String message = "";

        public CommandExecutionException(CommandErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }
    }

    public ClientConnectionManager(String remoteServiceId, NetworkInterface networkInterface) {
        this.remoteServiceId = remoteServiceId;
        this.networkInterface = networkInterface;
    }

    public final void stopSlideshow(String deviceUUID) throws CommandExecutionException {
        // A budget of 2 allows one initial attempt and one retry; every other command method here
        // uses the same budget.
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                client.stopSlideshow();
                return true;
            }
        }, 2);
    }

    public final void seek(String deviceUUID, final int seekPosition) throws CommandExecutionException {
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                client.seek(seekPosition);
                return true;
            }
        }, 2);
    }

    public final void playVideo(String deviceUUID) throws CommandExecutionException {
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                client.playVideo();
                return true;
            }
        }, 2);
    }

    public final void pauseVideo(String deviceUUID) throws CommandExecutionException {
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                client.pauseVideo();
                return true;
            }
        }, 2);
    }

    public final void nextPhoto(String deviceUUID) throws CommandExecutionException {
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                client.nextPhoto();
                return true;
            }
        }, 2);
    }

    public final String getPhotoUrl(String deviceUUID, final String photoId) throws CommandExecutionException {
        // The anonymous command cannot assign a captured local, so the URL is passed out through
        // this builder; append runs only after getPhotoUrl returns, so a failed attempt adds
        // nothing.
        final StringBuilder photoUrl = new StringBuilder();
        executeCommand(new LimitedRetryClientCommand(deviceUUID) {
            @Override
            public final boolean execute(GalleryPhotoClient client) throws TException {
                photoUrl.append(client.getPhotoUrl(photoId));
                return true;
            }
        }, 2);
        return photoUrl.toString();
    }

    public final boolean accept(String deviceUUID, final ConnectionResponse connectionResponse) throws CommandExecutionException {
        // The local UUID identifies this device to the remote side; when it is null no connection
        // is attempted and DEVICE_CONNECTION_FAILED is thrown.
        final String localUUID = WhisperLinkUtil.getLocalDeviceUUID();
        if (localUUID != null) {
            return executeCommand(new LimitedRetryClientCommand(deviceUUID) {
                @Override
                public final boolean execute(GalleryPhotoClient client) throws TException {
                    client.onAccept(localUUID, connectionResponse);
                    return true;
                }
            }, 2);
        }
        throw new CommandExecutionException(CommandErrorCode.DEVICE_CONNECTION_FAILED);
    }

    public final boolean reject(String deviceUUID, final ConnectionResponse connectionResponse) throws CommandExecutionException {
        final String localUUID = WhisperLinkUtil.getLocalDeviceUUID();
        if (localUUID != null) {
            return executeCommand(new LimitedRetryClientCommand(deviceUUID) {
                @Override
                public final boolean execute(GalleryPhotoClient client) throws TException {
                    client.onReject(localUUID, connectionResponse);
                    return true;
                }
            }, 2);
        }
        throw new CommandExecutionException(CommandErrorCode.DEVICE_CONNECTION_FAILED);
    }

    public final boolean disconnectSession(String deviceUUID) throws CommandExecutionException {
        // Tells the remote end which local device is ending its session, with the same null-UUID
        // failure as accept and reject.
        final String localUUID = WhisperLinkUtil.getLocalDeviceUUID();
        if (localUUID != null) {
            return executeCommand(new LimitedRetryClientCommand(deviceUUID) {
                @Override
                public final boolean execute(GalleryPhotoClient client) throws TException {
                    client.disconnectSession(localUUID);
                    return true;
                }
            }, 2);
        }
        throw new CommandExecutionException(CommandErrorCode.DEVICE_CONNECTION_FAILED);
    }

    /**
     * Each attempt resolves its client afresh, so a retry after handleCommandException has cleared
     * connectedClient builds a new connection; retriesLeft reaching 0 ends the recursion.
     */
    private boolean executeCommand(LimitedRetryClientCommand commandToExecute, int retriesLeft) throws CommandExecutionException {
        if (retriesLeft == 0) {
            throw new CommandExecutionException(CommandErrorCode.RETRY_LIMIT_REACHED);
        }
        // A null client means connections are disabled or the device or its service could not be
        // found; this case is not retried.
        GalleryPhotoClient mClient = connectToClient(commandToExecute.deviceUUID);
        if (mClient == null) {
            Logger.d(TAG, "Client is null");
            throw new CommandExecutionException(CommandErrorCode.DEVICE_CONNECTION_FAILED);
        }
        try {
            return commandToExecute.execute(mClient);
        } catch (TApplicationException e) {
            Logger.ex(TAG, "TApplicationException while executing command", e);
            // Type 1 is Thrift's UNKNOWN_METHOD code: the remote service lacks this call, so a
            // retry cannot help and the error is raised at once.
            if (e.getType() == 1) {
                Logger.w(TAG, "A new client is calling an old service. The caller should try calling old API");
                throw new CommandExecutionException(CommandErrorCode.UNKNOWN_METHOD);
            }
            // Any other application exception takes the same retry path as a transport error.
            return handleCommandException(retriesLeft, commandToExecute);
        } catch (TException e) {
            Logger.ex(TAG, "Exception while executing command", e);
            return handleCommandException(retriesLeft, commandToExecute);
        }
    }

    /**
     * Drops and closes the cached client on this thread so the next attempt reconnects from
     * scratch; without network it throws NO_NETWORK and does not sleep.
     */
    private boolean handleCommandException(int retriesLeft, LimitedRetryClientCommand commandToExecute) throws CommandExecutionException {
        disconnect(true);
        if (networkInterface.isConnected()) {
            // With retriesLeft 2 this waits (2 - 1) * 750 = 750 ms and retries with 1; if that
            // fails it waits (2 - 0) * 750 = 1500 ms, and the call with 0 throws
            // RETRY_LIMIT_REACHED.
            SystemClock.sleep((2 - (retriesLeft - 1)) * 750);
            Logger.d(TAG, "Retrying... (%d retries left)", retriesLeft);
            return executeCommand(commandToExecute, retriesLeft - 1);
        }
        throw new CommandExecutionException(CommandErrorCode.NO_NETWORK);
    }

    /**
     * Holds the instance monitor for the whole lookup, so concurrent commands cannot build two
     * connections at once; connectionStateLock is taken only around the shared state, so
     * disconnect can still run meanwhile.
     */
    private synchronized GalleryPhotoClient connectToClient(String deviceUUID) {
        GalleryPhotoClient photoClient = null;
        synchronized (connectionStateLock) {
            if (!areConnectionsEnabled()) {
                return photoClient;
            }
        }
        GalleryPhotoClient currentClient = this.connectedClient;
        // A cached client is reused only when it targets the same UUID; any other device forces
        // the old client to be dropped first.
        if (currentClient != null && deviceUUID.equals(currentClient.getDeviceUUID())) {
            photoClient = currentClient;
        } else {
            try {
                // The old client is closed on a background thread, so switching devices does not
                // wait for that close.
                disconnect();
                photoClient = connectToDevice(deviceUUID);
            } catch (DeviceConnectionException e) {
                Logger.e(TAG, String.format("Couldn't connect to device [client connection aborted]: %s", deviceUUID), e);
            }
        }
        // Connecting happens outside the lock, so the flag is checked again: a client built while
        // connections were off is closed here and not cached. On the enabled path a failed connect
        // stores null and clears the cache.
        boolean closeClientIfNotSaved;
        synchronized (connectionStateLock) {
            if (areConnectionsEnabled()) {
                this.connectedClient = photoClient;
                closeClientIfNotSaved = false;
            } else {
                closeClientIfNotSaved = photoClient != null;
            }
        }
        if (closeClientIfNotSaved) {
            photoClient.close();
        }
        return photoClient;
    }

    private boolean areConnectionsEnabled() {
        boolean enabled;
        synchronized (connectionStateLock) {
            enabled = this.isConnected;
        }
        return enabled;
    }

    public final void enableConnections() {
        synchronized (connectionStateLock) {
            this.isConnected = true;
        }
    }

    /**
     * Throws DeviceConnectionException when WhisperLink knows no device with this UUID or the
     * device has no description for remoteServiceId. The returned client carries the device's own
     * UUID, which connectToClient compares on later calls.
     */
    private synchronized GalleryPhotoClient connectToDevice(String deviceUUID) throws DeviceConnectionException {
        Device device = WhisperLinkUtil.getDevice(deviceUUID);
        if (device == null) {
            throw new DeviceConnectionException(String.format("Couldn't find device: %s", deviceUUID));
        }
        Description description = WhisperLinkUtil.quickDescriptionLookup(new SimpleFilter.ServiceIdDeviceFilter(this.remoteServiceId, device));
        if (description == null) {
            throw new DeviceConnectionException("Couldn't find remote service description");
        }
        Logger.d(TAG, String.format("Connecting to client: %s", deviceUUID));
        final Connection connection = new Connection(device, description, new PhotoService.Client.Factory());
        connection.getClient();
        return new GalleryPhotoClient(device.getUuid(), new GenericTransport() {
            @Override
            public final PhotoService.Iface open() throws TException {
                Logger.d(ClientConnectionManager.TAG, "Connection Opening...");
                long start = SystemClock.uptimeMillis();
                // Connects with a 15000 ms timeout; the time taken is logged from uptimeMillis.
                PhotoService.Iface client = (PhotoService.Iface) connection.connect(15000);
                Logger.d(ClientConnectionManager.TAG, String.format("Took %d ms to open connection...", Long.valueOf(SystemClock.uptimeMillis() - start)));
                return client;
            }

            @Override
            public final void close() {
                Logger.d(ClientConnectionManager.TAG, "Connection Closed");
                connection.close();
            }
        });
    }

    public final void disconnect() {
        disconnect(false);
    }

    /**
     * Detaches the client under the lock, so two concurrent callers never close the same client.
     * With closeImmediately true the close runs on the calling thread, as on the retry path; with
     * false it is handed to a new thread so public callers do not block.
     */
    private void disconnect(boolean closeImmediately) {
        final GalleryPhotoClient toClose;
        synchronized (connectionStateLock) {
            if (this.connectedClient == null) {
                return;
            }
            toClose = this.connectedClient;
            this.connectedClient = null;
        }
        if (closeImmediately) {
            closeClient(toClose);
        } else {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    ClientConnectionManager.this.closeClient(toClose);
                }
            }).start();
        }
    }

    /**
     * Shares the instance monitor with connectToClient and connectToDevice, so a close waits for
     * any connection being built; any exception from close is discarded.
     */
    private synchronized void closeClient(final GalleryPhotoClient toClose) {
        try {
            toClose.close();
        } catch (Exception e) {
        }
    }
}
