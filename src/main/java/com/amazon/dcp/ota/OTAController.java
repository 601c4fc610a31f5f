/*
 * Gives client code a handle on the OTA control service and a way to watch the progress of a
 * pending update manifest. The three service calls first pass through ensureServiceConnected,
 * which checks the permission and binds lazily on first use. Status watching runs the other way.
 * registerUpdateStatusListener resolves a manifest identifier to its row id and creates an
 * UpdateStatusContentObserver. That observer moves its cursor's change notifications onto a
 * single-thread executor, folds all rows into one manifest state and an average progress, and
 * posts the result to the listener on the main thread. The executor also serves as the open/closed
 * flag, so close() ends all of this, and every public entry point refuses to work afterwards.
 */
package com.amazon.dcp.ota;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.dcp.framework.ServiceBinder;
import com.amazon.dcp.framework.ThreadHelpers;
import com.amazon.dcp.provider.PendingUpdatesContract;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This class is used to monitor the status of pending software updates and to
 * initiate update installation. Clients must hold the
 * {@link OTAConstants#PERMISSION_OTA_CONTROLLER} to call the service methods of this class.
 * <p>
 * Applications can register {@link UpdateStatusListener}s to monitor the update status of
 * individual manifests. This facility is particularly useful for displaying download progress.
 * <p>
 * To prompt the system to install the updates, the OTA provider can call the
 * {@link #getReasonsNotToInstallUpdates(String)} method to see if it's a good time to do
 * so, and then initiate the update installation by calling {@link #startInstallUpdates(String)}.
 * <p>
 * Instances of OTAController hold an open connection to the system service that needs to be closed
 * to avoid resource leaks.
 */
public class OTAController {
    /**
     * Logged in finalize() if the service connection wasn't closed before losing scope.
     */
    private static class ServiceNotClosedException extends Exception {
        /**
         * Prevent serializable warnings.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Init with descriptive message.
         */
        public ServiceNotClosedException() {
            // Built in ensureServiceConnected right after a successful bind, so its stack trace
            // shows which caller opened the connection. finalize logs that trace.
            super("Application did not close service connection that was opened here");
        }
    }

    /**
     * The default time to wait for binding to the OTA service.
     */
    private static final int DEFAULT_BIND_TIMEOUT_SECONDS = 30;

    /**
     * The tag to display in debug log lines.
     */
    private static final String TAG = OTAController.class.getName();

    /**
     * The context for the application that is using this instance.
     */
    private Context mContext;

    /**
     * The single-thread executor to use for receiving change notifications from update files content
     * observers.
     */
    private ExecutorService mThreadQueue;

    /**
     * The content resolver to use for querying system content providers.
     */
    private ContentResolver mResolver;

    /**
     * The actual interface to the service.
     */
    private IOTAControlService mService;

    /**
     * The object to use to bind to the service.
     */
    private ServiceBinder mBinder;

    /**
     * Records where the service connection was opened, to show the developer what code opened the
     * service but didn't close it.
     */
    private ServiceNotClosedException mOpenedTrace;

    /**
     * Contains the instance of the listener for each registered listener as key and the object that
     * was used to register the content observer for it as the value. This ensures that there is one
     * content observer for each listener and that it can be released when we opt to stop receiving
     * updates.
     */
    private final Map<UpdateStatusListener, UpdateStatusContentObserver> mRegisteredListeners =
            new ConcurrentHashMap<UpdateStatusListener, UpdateStatusContentObserver>();

    /**
     * Callback class to handle changes in update states. When you register an update state listener,
     * notifications will be sent using this interface. Implement the {@link #updateChanged(UpdateState, float) } method to process the pending updates status information that is passed
     * to it.
     * <p>
     * Registering a listener requires the
     * <em>com.amazon.dcp.ota.permission.QUERY_PENDING_UPDATES</em> permission.
     */
    public interface UpdateStatusListener {
        /**
         * Called when an appropriate change in the update state occurs. The
         * change in state or progress will result in a call to this method. 
         * This method will not be called if there is no change from the previous reported state
         * and progress. This method is always called on the main thread.
         * <p>
         * Any lengthy work should take place asynchronously (not blocking this method) to avoid
         * holding up the main thread.
         * 
         * @param updateState The state of the update.
         * 
         * @param downloadProgress The average download progress of the manifest's updates.
         */
        void updateChanged(UpdateState updateState, float downloadProgress);
    }

    /**
     * The class that listens to content changes to detect changes to software update states. The
     * change handler callback in this class will process changes in a background thread and post
     * notifications to the main thread via the handler in this class which is passed from
     * {@link #registerUpdateStatusListener(String, UpdateStatusListener)}. The actual listener will
     * therefore always be called on the main thread.
     */
    private class UpdateStatusContentObserver extends ContentObserver {
        /**
         * The cursor to use to get the update state from the updates content provider.
         */
        private Cursor mUpdateCursor;

        /**
         * Cached listener instance for callbacks.
         */
        private UpdateStatusListener mListener;

        /**
         * The handler to use to post notifications to the main thread.
         */
        private Handler mHandler;

        /**
         * The lock mechanism to use to prevent concurrent access to the object members.
         */
        private final Object[] mLocker = new Object[0];

        /**
         * The last reported download progress. Starting at -1.0f
         */
        private float mLastReportedDownloadProgress = -1.0f;

        /**
         * The last reported manifest state. Starting at unknown.
         */
        private UpdateState mLastReportedManifestState = UpdateState.Unknown;

        /**
         * Init the observer with the parameters for the thread (handler) and the manifest to watch
         * for.
         * 
         * @param handler The handler for the UI thread.
         * @param manifestId The ID of the manifest to monitor.
         * @param listener The listener to notify.
         */
        public UpdateStatusContentObserver(final Handler handler, final int manifestId,
            final UpdateStatusListener listener) {
            // Passing the main-looper handler to super makes the framework deliver onChange on
            // that looper. onChange then hands the work to the executor, so the provider query
            // never runs on the main thread.
            super(handler);
            
            mHandler = handler;
            mListener = listener;
            // Selects every update row of the manifest, with only the two columns read later. This
            // query runs on the registering thread. The cursor stays open and registered until
            // shutdownObserver closes it.
            mUpdateCursor = mResolver.query(PendingUpdatesContract.Updates.CONTENT_URI,
                    new String[] { "DownloadProgress", "State" }, "ManifestID = ?",
                    new String[] { String.valueOf(manifestId) }, null);
            // Ties change notifications to the queried content. The constructor then calls
            // onChange once itself, so the listener gets the current state without waiting for a
            // real change.
            mUpdateCursor.registerContentObserver(this);

            // simulate a change to get the current state
            onChange(true);
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.database.ContentObserver#onChange(boolean)
         */
        /**
         * Overriding this so we can simulate an initial change to capture the current state on construction.
         * @param selfChange
         */
        @Override
        public void onChange(final boolean selfChange) {
            try {
                // Every notification, real or simulated, becomes one task on the single-thread
                // executor. As a result, onChangeImpl runs one at a time and never overlaps
                // itself, even across observers of the same controller.
                mThreadQueue.execute(new Runnable() {

                    /*
                     * (non-Javadoc)
                     * 
                     * @see java.lang.Runnable#run()
                     */
                    public void run() {
                        onChangeImpl();
                    }
                });
            } catch (final RejectedExecutionException e) {
                // The queue rejected the task, normally because it has been shut down.
                shutdownObserver();

                // After close() the executor is shut down, so a late notification lands in this
                // catch. The observer's cursor has already been closed above and the rejection is
                // swallowed. Any other cause is rethrown, still after the cursor was closed.
                if (!mThreadQueue.isShutdown()) {
                    // thread queue is not shutdown, so the rejection has another cause.
                    throw e;
                }
            }
        }

        /**
         * This is separated out as a private method so queueing the listener callback can be done
         * through the single-thread executor instead of occurring on the content provider binder
         * thread.
         */
        private void onChangeImpl() {
            // Gather up the group update status and the download progress. If there are multiple
            // updates, their progress will be gathered and averaged.
            final Set<UpdateState> reportedStates = new HashSet<UpdateState>();
            float totalDownloadProgress = 0.0f;
            int rowCount = 0;
            // The lock stops shutdownObserver from closing the cursor between the isClosed check
            // and the reads below.
            synchronized (mLocker) {
                // check for close
                if (mUpdateCursor.isClosed()) {
                    // A closed cursor means the observer reached a final state or the controller
                    // was closed, so nothing more is reported.
                    return;
                }
                
                // Refreshes the cursor with the provider's current rows before each scan. Without
                // it, every notification would re-read the rows from the first query.
                mUpdateCursor.requery();
                mUpdateCursor.moveToFirst();
                while (!mUpdateCursor.isAfterLast()) {
                    final int updateState = getInt("State");
                    final float downloadProgress = getFloat("DownloadProgress");
                    // The set collapses repeated states. For example, rows Downloading,
                    // Downloading, Complete give {Downloading, Complete}.
                    reportedStates.add(UpdateState.fromValue(updateState));
                    // Progress is summed over every row and later divided by the row count, so
                    // rows at 0.5 and 1.0 report 0.75.
                    totalDownloadProgress += downloadProgress;
                    mUpdateCursor.moveToNext();
                }
                rowCount = mUpdateCursor.getCount();
            }

            // calculate the update state for the whole manifest based on the specific states of
            // the updates
            final UpdateState manifestState = getManifestState(reportedStates);

            // convert the total progress to an average
            final float downloadProgress = (rowCount > 0) ? (totalDownloadProgress / rowCount) : 0.0f;

            // only report if there is a change in state or progress
            if ((downloadProgress != mLastReportedDownloadProgress)
                || (manifestState != mLastReportedManifestState)) {
                /*
                 * post the API callback to the wrapped listener via the
                 * application handler so it's called on the main thread
                 */
                mHandler.post(new Runnable() {
                    public void run() {
                        mListener.updateChanged(manifestState, downloadProgress);
                    }
                });
                // Recorded only when a callback is posted, so the next run compares against what
                // the listener last received. Because the start values are -1.0f and Unknown, the
                // first real reading normally differs and is always delivered.
                mLastReportedDownloadProgress = downloadProgress;
                mLastReportedManifestState = manifestState;
            }

            // check for final states and auto de-register the listener
            if ((UpdateState.Failed == manifestState) || (UpdateState.Deduped == manifestState)
                || (UpdateState.Complete == manifestState)) {
                // Failed, Deduped and Complete are final. The cursor is closed so no further
                // callbacks arrive, but the entry stays in mRegisteredListeners until close().
                shutdownObserver();
            }
        }

        /**
         * This can be called externally when a parent component determines that it should
         * unregister this observer, or automatically to release the held resources upon
         * reaching final states.
         */
        public void shutdownObserver() {
            // Synchronize to prevent closing the cursor while it's in the process of querying the
            // content provider.
            synchronized (mLocker) {
                // The isClosed check lets this run more than once without harm, for example a
                // final-state shutdown followed by close() or by a rejected task.
                if (!mUpdateCursor.isClosed()) {
                    // Unregistering before closing stops further onChange calls for this observer.
                    mUpdateCursor.unregisterContentObserver(this);
                    mUpdateCursor.close();
                }
            }
        }

        /**
         * Gets an integer column value from the current query position. This is always called while inside a synchronized
         * block.
         * 
         * @param columnName
         *            The name of the column to read.
         * @return The value for the column.
         */
        private int getInt(final String columnName) {
            // The column index is looked up by name on every read. The query's projection names
            // both columns, so the lookup finds them.
            return mUpdateCursor.getInt(mUpdateCursor.getColumnIndex(columnName));
        }

        /**
         * Gets a float column value from the current query position. This is always called while inside a synchronized
         * block.
         * 
         * @param columnName
         *            The name of the column to read.
         * @return The value for the column.
         */
        private float getFloat(final String columnName) {
            return mUpdateCursor.getFloat(mUpdateCursor.getColumnIndex(columnName));
        }

        /**
         * Determine the state of the update manifest based on the states of its constituent updates.
         * 
         * @param updateStates
         *            The set of individual update states for a manifest.
         * @return The enumeration instance for the overall manifest state.
         */
        private UpdateState getManifestState(final Set<UpdateState> updateStates) {
            final UpdateState result;

            // A single distinct state is passed through unchanged, including Deduped or Unknown.
            if (updateStates.size() == 1) {
                result = updateStates.iterator().next();
            } else {
                // Mixed states follow a fixed priority: Failed first, then Downloading,
                // DownloadPaused and Downloaded. For example, {Downloading, Complete} gives
                // Downloading, and {Downloaded, Complete} gives Downloaded.
                if (updateStates.contains(UpdateState.Failed)) {
                    result = UpdateState.Failed;
                } else if (updateStates.contains(UpdateState.Downloading)) {
                    result = UpdateState.Downloading;
                } else if (updateStates.contains(UpdateState.DownloadPaused)) {
                    result = UpdateState.DownloadPaused;
                } else if (updateStates.contains(UpdateState.Downloaded)) {
                    result = UpdateState.Downloaded;
                } else {
                    // any other mix of states is reported as Complete if some update is
                    // complete, otherwise as Unknown
                    if (updateStates.contains(UpdateState.Complete)) {
                        // Reached only when none of the four states above is present. For example,
                        // {Complete, Deduped} gives Complete, while {Deduped, Unknown} or an empty
                        // set gives Unknown.
                        result = UpdateState.Complete;
                    } else {
                        result = UpdateState.Unknown;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Setup a new instance of this object. The controller must be explicitly closed using the
     * {@link #close()} method once the app is done using it.
     * 
     * @param appContext
     *            The application context to use.
     */
    public OTAController(final Context appContext) {
        // The context is kept for permission checks and for the binder, and the resolver serves
        // every provider query, including those made by observers.
        mContext = appContext;
        mResolver = appContext.getContentResolver();
        // This executor runs the observer work and also marks the instance's state: isClosed is
        // true once it has been shut down.
        mThreadQueue = Executors.newSingleThreadExecutor();
        // Only the binder object is set up here. Binding waits until the first service call
        // reaches ensureServiceConnected.
        mBinder =
                new ServiceBinder(mContext, new Intent(OTAConstants.ACTION_OTA_CONTROLLER),
                        Context.BIND_AUTO_CREATE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    /**
     * Just a *possible* backup to help developers release the service, can't be relied upon in any
     * way to free up resources, but it should log an almost-helpful message.
     */
    @Override
    protected void finalize() {
        try {
            super.finalize();

            // A non-null trace means the service was bound and close() never ran. The stored
            // exception is logged so its stack shows where the binding happened.
            if (null != mOpenedTrace) {
                Log.w(
                        TAG,
                        "Releasing service connection in finalizer. Please ensure that"
                                + " you explicitly call close() on your OTAController",
                        mOpenedTrace);
                close();
            }
        } catch (final Throwable th) {
            // Any throwable, including one from close(), is logged instead of escaping the
            // finalizer.
            Log.e(TAG, "Finalizer threw", th);
        }
    }

    /**
     * Ask the OTA service to check for updates.
     * 
     * @param forceRefresh
     *            Passed on to the service.
     * @return The result returned by the service.
     * 
     * @throws RemoteException
     */
    public String checkForUpdates(final boolean forceRefresh) throws RemoteException {
        // check the service connection exists
        ensureServiceConnected();

        // ensureServiceConnected sets mService. A bind failure arrives as OTAUnavailableException,
        // which is a RemoteException and so fits this method's throws clause.
        return mService.checkForUpdates(forceRefresh);
    }

    /**
     * Register a status listener for the specified manifest identifier. This method must not be called from the main
     * thread. The actual callback on the listener will always occur on the main thread.
     * 
     * @param manifestIdentifier
     *            The identifier of the manifest for the listener.
     * @param listener
     *            The listener instance to register.
     * @exception IllegalStateException
     *                Thrown if this method is called from the main thread or if this instance has been closed.
     */
    public void registerUpdateStatusListener(final String manifestIdentifier,
            final UpdateStatusListener listener) {
        // check access and state
        ensureHasPermission("com.amazon.dcp.ota.permission.QUERY_PENDING_UPDATES");
        // Building the observer runs provider queries synchronously on the caller's thread, which
        // is why calls from the main thread are refused.
        ensureNotRunningOnMainThread();
        ensureNotClosed();

        if ((null == manifestIdentifier) || (manifestIdentifier.isEmpty())) {
            throw new IllegalArgumentException(
                    "A null or empty manifestIdentifier is not permitted");
        }

        if (null == listener) {
            throw new IllegalArgumentException("A null listener is not permitted");
        }

        // convert the manifest identifier to the numeric manifest index so the observer can use
        // it to query for update status
        final int manifestId = getManifestIdFromIdentifier(manifestIdentifier);
        // -1 is the value getManifestIdFromIdentifier returns when no manifest row matches.
        if (-1 == manifestId) {
            // no manifest exists with the specified manifest identifier
            throw new IllegalArgumentException("Invalid manifest identifier");
        }

        // this will replace any existing observer for this listener
        final UpdateStatusContentObserver previousObserver = mRegisteredListeners.put(
                listener,
                new UpdateStatusContentObserver(new Handler(Looper.getMainLooper()), manifestId,
                        listener));
        if (null != previousObserver) {
            previousObserver.shutdownObserver();
        }
    }

    /**
     * Look up the _id value for the specified manifest identifier. Returns -1 if no record exists for the specified manifest identifier. This method must not be called from the main thread.
     * 
     * @param manifestIdentifier
     *            The manifest identifier to look up.
     * @return The numeric ID for the manifest with the specified manifest identifier, or -1 if no such manifest exists.
     */
    private int getManifestIdFromIdentifier(final String manifestIdentifier) {
        // perform the DB query to look up the manifest
        final Cursor manifestCursor = mResolver.query(PendingUpdatesContract.UpdateManifests.CONTENT_URI,
                new String[] { "_id" }, "ManifestIdentifier = ?",
                new String[] { manifestIdentifier }, null);

        // check the results
        try {
            // Only the first matching row is used. moveToFirst is false for an empty result, which
            // gives -1.
            if (manifestCursor.moveToFirst()) {
                return manifestCursor.getInt(0);
            } else {
                return -1;
            }
        } finally {
            // Closed in finally, so the cursor is released on both return paths.
            manifestCursor.close();
        }
    }

    /**
     * Determine whether it's a good time to install the update(s) for the specified manifest or not. This returns a
     * list of reasons that prevent installation, if any.
     * 
     * @param manifestIdentifier
     *            The manifest identifier to check.
     * @return A list of OTAInstallWaitReason values.
     * @throws RemoteException
     */
    public List<OTAInstallWaitReason> getReasonsNotToInstallUpdates(
            final String manifestIdentifier) throws RemoteException {
        // check the service connection
        ensureServiceConnected();

        // validate the parameter
        if ((null == manifestIdentifier) || (manifestIdentifier.isEmpty())) {
            // Reached only after ensureServiceConnected, so even a rejected identifier first binds
            // the service, and binding or permission errors take precedence over this one.
            throw new IllegalArgumentException(
                    "A null or empty manifestIdentifier is not permitted");
        }

        // make the service call
        return mService.getReasonsNotToInstallUpdates(manifestIdentifier);
    }

    /**
     * Initiate the installation of downloaded updates. Callers should check {@link #getReasonsNotToInstallUpdates(String) } for the specified
     * manifest first.
     * 
     * @param manifestIdentifier
     *            The manifest identifier for which to initiate installation.
     * @throws RemoteException
     */
    public void startInstallUpdates(final String manifestIdentifier) throws RemoteException {
        // check the service connection
        ensureServiceConnected();

        // validate the parameter
        if ((null == manifestIdentifier) || (manifestIdentifier.isEmpty())) {
            // Same order as getReasonsNotToInstallUpdates: connection and permission checks come
            // before argument validation.
            throw new IllegalArgumentException(
                    "A null or empty manifestIdentifier is not permitted");
        }

        // run the request
        mService.startInstallUpdates(manifestIdentifier);
    }

    /**
     * Initiate the shutdown process. Shut down the executor, then release all notification listeners and the service
     * connection. The instance is not usable after calling this method. Calling this method multiple times
     * has no effect after the first time. Failure to call this method may cause resource leaks.
     */
    public void close() {
        // isClosed reads the executor's state. The first call shuts the executor down, so later
        // calls skip this whole block.
        if (!isClosed()) {
            // block all further state monitoring
            mThreadQueue.shutdownNow();

            // unregister all the listener content observer instances
            for (final Map.Entry<UpdateStatusListener, UpdateStatusContentObserver> registeredListener : mRegisteredListeners
                    .entrySet()) {
                // shutdownNow ran first, so a notification arriving during this loop is rejected
                // instead of starting a new query. shutdownObserver also accepts cursors that a
                // final state already closed.
                registeredListener.getValue().shutdownObserver();
            }
            // Clearing the map drops the references to observers and listeners, so close() leaves
            // no registrations behind.
            mRegisteredListeners.clear();

            // release the service connection
            mBinder.unbind();

            // the service connection is released, so the trace instance can be cleared.
            mOpenedTrace = null;
        }
    }

    /**
     * This can be called externally to determine whether this instance has been
     * closed or not.
     * 
     * @return {@code true} if this instance has been closed and cannot be reused, or {@code false} if
     * this instance is still usable.
     */
    public boolean isClosed() {
        // Executor shutdown is the only closed flag. A null mOpenedTrace does not mean closed,
        // because it is also null before the first bind.
        return mThreadQueue.isShutdown();
    }

    /**
     * Checks whether the service needs to be bound or not, and performs the binding action if required.
     * 
     * @exception IllegalStateException
     *                Thrown if this instance has been closed and can't be reused.
     */
    private void ensureServiceConnected() throws OTAUnavailableException {
        // check permissions and state
        ensureHasPermission(OTAConstants.PERMISSION_OTA_CONTROLLER);
        // The permission is checked before the state, so a closed instance without the permission
        // throws SecurityException instead of IllegalStateException.
        ensureNotClosed();
        
        // mOpenedTrace serves as the bound flag. It is set only after a successful bind, so a
        // failed attempt is retried on the next call.
        if (null == mOpenedTrace) {
            try {
                // Waits up to DEFAULT_BIND_TIMEOUT_SECONDS (30). The result is cast to IBinder and
                // wrapped by Stub.asInterface, which returns the object directly for an in-process
                // service and a Proxy otherwise.
                mService =
                        IOTAControlService.Stub.asInterface((IBinder) mBinder.bind(DEFAULT_BIND_TIMEOUT_SECONDS,
                                TimeUnit.SECONDS));
                // asInterface returns null for a null binder, and that case is reported here as
                // OTAUnavailableException.
                if (mService == null) {
                    throw new OTAUnavailableException("Failed to bind to the OTA service");
                }
                mOpenedTrace = new ServiceNotClosedException();
            } catch (final TimeoutException e) {
                // Timeout and interruption both become OTAUnavailableException, so callers only
                // need to handle RemoteException.
                throw new OTAUnavailableException(e);
            } catch (final InterruptedException e) {
                throw new OTAUnavailableException(e);
            }
        }
    }
    
    /**
     * Validate that the specified permission is held by the current process.
     * @param permission The permission to check.
     * @throws SecurityException if the permission is not granted.
     */
    private void ensureHasPermission(final String permission) {
        if (checkPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Missing required permission: " + permission);
        }
    }

    /**
     * Check whether the application has been granted the requested permission.
     * @param permission The permission to check.
     * @return {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
     */
    private int checkPermission(final String permission) {
        // Checks the permission against this app's own package name, so it tests what the calling
        // application was granted.
        return mContext.getPackageManager().checkPermission(permission, mContext.getPackageName());
    }

    /**
     * Validate that we're not running on the main thread.
     */
    private void ensureNotRunningOnMainThread() {
        // Guards only registerUpdateStatusListener. The service methods do not call it.
        if (ThreadHelpers.isRunningOnMainThread()) {
            throw new IllegalStateException("Cannot call this method on the main thread.");
        }
    }

    /**
     * Validate that this instance has not been closed.
     */
    private void ensureNotClosed() {
        // Used by every public entry point, so after close() each one throws IllegalStateException
        // instead of touching the shut-down executor or binder.
        if (isClosed()) {
            throw new IllegalStateException("Cannot reuse this object once it's been closed");
        }
    }
}
