/*
 * Keeps a locally stored manifest current by downloading it from the URL that cloudFrontConfig
 * builds, and reports each outcome to bound clients. A daily inexact alarm restarts the service
 * with the repeating-download action. onStartCommand turns that action into a message processed on
 * a private HandlerThread, and a network-connected broadcast runs the same sync on an AsyncTask
 * pool thread. Both paths skip the request when a manifest exists and the last attempt time stored
 * in shared preferences is less than a day old. Both pass responses to downloadOperation, which
 * validates and saves the manifest and notifies every Messenger registered through
 * ObserverHandler.
 */
package com.amazon.bueller.photos.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.network.UnauthenticatedHttpFactory;
import com.amazon.bueller.photos.screensaver.album.cloud.CloudFrontManifestDao;
import com.amazon.bueller.photos.screensaver.album.cloud.Manifest;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestNameGenerator;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.service.NetworkConnectionReceiver;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class StockPhotoManifestSyncService extends Service
{
    static final String TAG = StockPhotoManifestSyncService.class.getName();

    private Messenger messenger;

    private ObserverHandler serviceHandler;

    private static final int NOTIFY_MANIFEST_DOWNLOADED = 1;
    /**
     * Codes sent as Message.what to observers: 1 after a new manifest is saved, 8 when the body
     * fails validation or its version matches the local one. Clients send 2 and 4, with their own
     * Messenger in replyTo, to subscribe and unsubscribe.
     */
    private static final int NOTIFY_MANIFEST_DOWNLOAD_ERROR = 8;
    static final int REGISTER_OBSERVER = 2;
    static final int UNREGISTER_OBSERVER = 4;

    /**
     * Static, so it is not tied to a single request; it lets an observer that registers after a
     * successful save be told at once. onDestroy resets it, so a new instance reports nothing
     * until it saves again.
     */
    private static volatile boolean hasDownloadedManifest = false;

    /** Actions */

    /** Sets a repeating manifest download.*/
    public static final int MANIFEST_ACTION_REPEATING_DOWNLOAD = 0;

    /** The action to be taken. This is an extra on the Intent. */
    public static final String MANIFEST_ACTION = "com.amazon.bueller.photos.MANIFEST_ACTION";

    /** Maintains a reference to network connection receiver*/
    private NetworkConnectionReceiver networkConnectionReceiver;
    /**
     * Guards unregisterReceiver in onDestroy so the receiver is unregistered at most once.
     */
    private boolean isBoundToNetworkReceiver = false;

    @Inject private UnauthenticatedHttpFactory httpFactory;

    HttpClient cloudFrontClient;

    @Inject CloudFrontConfig cloudFrontConfig;
    @Inject ManifestDao manifestDao;

    /**
     * ArrayList allows duplicates, so a client registered twice is notified twice, and one
     * unregister removes only one entry.
     */
    private final List<Messenger> observers = new ArrayList<Messenger>();

    @Override
    public void onCreate()
    {
        super.onCreate();

        ((GalleryApplication) getApplication()).inject(this);

        final Context context = getApplicationContext();
        // One client per service instance, shared by the handler-thread sync and the
        // network-triggered sync.
        cloudFrontClient = httpFactory.getHttpClient(context);

        AlarmManager alarmMgr;
        PendingIntent alarmIntent;
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent service = new Intent(context, StockPhotoManifestSyncService.class);
        service.putExtra(MANIFEST_ACTION, MANIFEST_ACTION_REPEATING_DOWNLOAD);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for this service and request code 0 and
        // replaces its extras, so the cancel below matches an alarm set by an earlier instance.
        alarmIntent = PendingIntent.getService(context, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancelling first makes each onCreate replace the schedule instead of adding a second
        // alarm; RTC alarms do not wake a sleeping device and fire on its next wake.
        alarmMgr.cancel(alarmIntent);

        // Repeat the download roughly once a day, starting now.
        alarmMgr.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);

        networkConnectionReceiver = new NetworkConnectionReceiver() {

            @Override protected final void onNetworkConnected()
            {
                GLogger.i(TAG, "Network connected");

                // Runs on the shared pool executor, so it can overlap a handler-thread sync; both
                // use the same manifestDao, HTTP client and preference key.
                new AsyncTask<Void, Void, Void>() {
                    @Override protected Void doInBackground(Void... voids)
                    {
                        try {
                            final ManifestNameGenerator generator = new ManifestNameGenerator();
                            String manifestName = generator.getName();

                            // Check if we need to download manifest.
                            boolean manifestSyncAllowed = true;
                            if(manifestDao.manifestExist()) {
                                SharedPreferences prefs = getSharedPreferences("galleryKindleSharedPrefs", MODE_MULTI_PROCESS);
                                long prevTimestamp = prefs.getLong(manifestName, -1L);
                                long timestampDiff = SystemClock.elapsedRealtime() - prevTimestamp;
                                // Sync when no time is stored (-1), when the difference is
                                // negative, or when at least INTERVAL_DAY (86,400,000 ms) has
                                // passed. elapsedRealtime restarts at boot, so a stored 90,000,000
                                // read at 5,000 after a reboot gives a negative difference and
                                // forces a sync. A stored 1,000 read at 50,000,000 gives
                                // 49,999,000 and the sync is skipped.
                                if(prevTimestamp == -1L || timestampDiff < 0L || timestampDiff >= AlarmManager.INTERVAL_DAY) {
                                    manifestSyncAllowed = true;
                                } else {
                                    manifestSyncAllowed = false;
                                    GLogger.i(TAG, "Skipping manifest sync since not long enough.");
                                }
                            }

                            if(manifestSyncAllowed) {
                                GLogger.i(TAG, "Triggering sync at: %s",
                                        DateFormat.getDateTimeInstance().format(new Date()));

                                // Open a new manifest
                                manifestDao.openNewLocalManifest();
                                // The local manifest is used only for the version comparison in
                                // downloadOperation; if it is null, any valid download is saved.
                                Manifest localManifest = manifestDao.getLocalManifest();

                                int responseCode;

                                final String timestampKey = manifestName;
                                HttpGet get = new HttpGet(cloudFrontConfig.getCloudFrontURL(manifestName));

                                HttpResponse response = cloudFrontClient.execute(get);
                                responseCode = response.getStatusLine().getStatusCode();

                                // Only 2xx bodies are parsed directly. A 404 triggers one retry
                                // with the default name, and any other status downloads nothing
                                // but still records the attempt time below.
                                if ((responseCode >= HttpStatus.SC_OK) && (responseCode < HttpStatus.SC_MULTIPLE_CHOICES))
                                {
                                    downloadOperation(response, localManifest);
                                } else if (responseCode == HttpStatus.SC_NOT_FOUND) {
                                    // On a 404, fall back to the default manifest.
                                    releaseResponse(response);
                                    manifestName = ManifestNameGenerator.getDefaultName();

                                    get = new HttpGet(cloudFrontConfig.getCloudFrontURL(manifestName));

                                    // The fallback response's status is not checked; its body goes
                                    // straight to downloadOperation.
                                    downloadOperation(cloudFrontClient.execute(get), localManifest);
                                } else {
                                    releaseResponse(response);
                                }

                                // Set the link time to the current clock time. Which we can use
                                // to determine if we should recheck for a new manifest.
                                SharedPreferences prefs = getSharedPreferences("galleryKindleSharedPrefs", MODE_MULTI_PROCESS);
                                // The time is stored under the generated name, which the check
                                // above reads, even after the 404 fallback. An
                                // IOException skips this write, so a failed request keeps the old
                                // time and the next trigger is not throttled.
                                prefs.edit().putLong(timestampKey, SystemClock.elapsedRealtime()).apply();
                            }
                        }
                        catch (final IOException e)
                        {
                            // It's ok this can fail without bringing down the app, we will try again later
                            // but we don't want to swallow the exception for reporting.
                            GLogger.dx(TAG, "Failed to retrieve the manifest from the cloud.", e);
                        } finally {
                            // stopSelf(-1) equals stopSelf(): it ignores start IDs, so it can end
                            // the service while an alarm-started request is still queued; bound
                            // clients still keep the service alive.
                            StockPhotoManifestSyncService.this.stopSelf(-1);
                        }

                        return null;
                    }
                }
                        .executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );

            }

            @Override protected final void onNetworkDisconnected()
            {
                GLogger.i(TAG, "Network disconnected");
            }
        };
        // Register network connection receiver.
        registerReceiver(networkConnectionReceiver, NetworkConnectionReceiver.getIntentFilter());

        isBoundToNetworkReceiver = true;

        // Spawn background thread to perform heavy work.
        HandlerThread helperThread = new HandlerThread("StockManifestDownloader");
        // The thread lives until onDestroy quits its looper.
        helperThread.start();

        // The start command intent are processed on the handler thread to
        // keep the service alive while the intents are processed.
        serviceHandler = new ObserverHandler(helperThread.getLooper());

        // The observer messenger that can used to talk to this service.
        // The handler dispatches the messages to notify the clients of
        // new manifest download.
        messenger = new Messenger(serviceHandler);
    }

    /**
     * Bound clients talk only to ObserverHandler, so their register and unregister messages are
     * processed in order with the handler-thread sync.
     */
    @Override public IBinder onBind(final Intent intent)
    {
        // Get the internal binder from messenger of the service for this
        // binding.
        return messenger.getBinder();
    }

    @Override public int onStartCommand(final Intent intent, final int flags, final int startId)
    {
        GLogger.v(TAG, intent.toString());

        super.onStartCommand(intent, flags, startId);

        // A missing extra yields -2, which falls to default like -1; only action 0 does any work.
        switch (intent.getIntExtra(MANIFEST_ACTION, -2))
        {
            case MANIFEST_ACTION_REPEATING_DOWNLOAD:
                Message message = serviceHandler.obtainMessage();
                // startId travels in arg1 so the handler can call stopSelf(startId), which stops
                // the service only if no later start request has arrived; what = -1 selects the
                // sync case in ObserverHandler.
                message.arg1 = startId;
                message.what = -1;
                serviceHandler.sendMessage(message);
                break;

            case -1:
            default:
                // This is unexpected but don't crash we can not handle the data.
                break;
        }
        // We don't want Android to restart us if we get aborted.
        return Service.START_NOT_STICKY;
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        if (networkConnectionReceiver != null) {
            if (isBoundToNetworkReceiver) {
                unregisterReceiver(networkConnectionReceiver);
                networkConnectionReceiver = null;
                isBoundToNetworkReceiver = false;
            }
        }
        // Quitting the looper drops any queued sync or registration messages and ends the helper
        // thread.
        serviceHandler.getLooper().quit();

        hasDownloadedManifest = false;
    }

    /** Processes an HTTP response as a manifest. */
    final void downloadOperation(HttpResponse response, Manifest localManifest)
            throws IOException
    {
        InputStream inStream = null;
        try {
            HttpEntity entity = response.getEntity();
            // A response without an entity produces no save and no notification.
            if (entity != null) {
                inStream = entity.getContent();

                // The whole body is read into memory with the platform default charset before
                // parsing.
                String manifestBody = IOUtils.toString( inStream );

                Manifest downloadedManifest = new CloudFrontManifestDao.CloudManifest(manifestBody);

                // Example: local version 7 and downloaded 7 sends code 8 and nothing is saved,
                // while downloaded 8 that passes validation is saved. With no local manifest, only
                // validity decides.
                if(!downloadedManifest.isValid(cloudFrontConfig) || (localManifest != null && localManifest.getVersion() == downloadedManifest.getVersion())) {
                    notifyObservers(NOTIFY_MANIFEST_DOWNLOAD_ERROR);
                } else {
                    GLogger.i(TAG, "Updating manifest file.");

                    // Record new version of the manifest.
                    manifestDao.saveManifest(downloadedManifest);

                    // Set before notifying, so an observer that registers afterwards also gets the
                    // downloaded message.
                    hasDownloadedManifest = true;
                    notifyObservers(NOTIFY_MANIFEST_DOWNLOADED);
                }
            }
        } finally {
            // closeQuietly accepts null, which covers the no-entity path, and it ignores close
            // errors so they do not hide an earlier exception.
            IOUtils.closeQuietly(inStream);
        }
    }

    /** Releases the connection held by a response whose body is not parsed. */
    private static void releaseResponse(final HttpResponse response) throws IOException
    {
        final HttpEntity entity = response.getEntity();
        if (entity != null)
        {
            entity.consumeContent();
        }
    }

    /**
     * Notifies the observer of the new manifest download.
     *
     * @param msg The message to be notified.
     */
    private void notifyObservers(final int msg)
    {
        // Runs on whichever thread called downloadOperation: the handler thread or the AsyncTask
        // pool thread.
        final List<Messenger> snapshot;
        synchronized (observers)
        {
            snapshot = new ArrayList<Messenger>( observers );
        }
        for (final Messenger observer : snapshot)
        {
            sendManifestDownloadMsg( observer, msg );
        }
    }

    /**
     * Send a message to observer to notify it of the new manifest
     * download.
     *
     * @param observer The messenger of the observer to be notified.
     * @param msg      The message code to send.
     */
    private void sendManifestDownloadMsg(final Messenger observer, final int msg)
    {
        try
        {
            if (observer != null)
            {
                GLogger.v(TAG, "Notifying observers %s", observer);
                // The message carries only the code; arg1 and arg2 are 0 and it has no target
                // handler.
                observer.send( Message.obtain( null, msg, 0, 0 ) );
            }
            else
            {
                GLogger.v(TAG, "Invalid Observer. Removing from registered observer list = null");
                synchronized (observers)
                {
                    observers.remove( null );
                }
            }
        }
        catch (final RemoteException e)
        {
            GLogger.i(TAG, "Failed to send observer notification", e);
            // A RemoteException means the client's binder is gone, so the client is dropped and
            // the send is not retried.
            synchronized (observers)
            {
                observers.remove( observer );
            }
        }
    }

    /** Handler to execute the heavy work the service. */
    private final class ObserverHandler extends Handler
    {
        /**
         * Bound to the HandlerThread's looper, so every case below runs off the main thread, one
         * message at a time.
         */
        private ObserverHandler(final Looper looper) { super( looper ); }

        @Override public final void handleMessage(final Message msg)
        {
            GLogger.v(TAG, "Service Handler." + msg);
            switch (msg.what)
            {
                // Same throttled sync as the network path. It ends with stopSelf(msg.arg1), so the
                // service stops only if this was the latest start request.
                case -1:
                    // This starts in the background thread.
                    try {
                        final ManifestNameGenerator generator = new ManifestNameGenerator();
                        String manifestName = generator.getName();

                        // Check if we need to download manifest.
                        boolean manifestSyncAllowed = true;
                        if(manifestDao.manifestExist()) {
                            SharedPreferences prefs = getSharedPreferences("galleryKindleSharedPrefs", MODE_MULTI_PROCESS);
                            long prevTimestamp = prefs.getLong(manifestName, -1L);
                            long timestampDiff = SystemClock.elapsedRealtime() - prevTimestamp;
                            // Same rule as the network path: the sync is allowed if no time is
                            // stored, if a reboot reset elapsedRealtime and left the difference
                            // negative, or if at least a day has passed.
                            if(prevTimestamp == -1L || timestampDiff < 0L || timestampDiff >= AlarmManager.INTERVAL_DAY) {
                                manifestSyncAllowed = true;
                            } else {
                                manifestSyncAllowed = false;
                                GLogger.i(TAG, "Skipping manifest sync since not long enough.");
                            }
                        }

                        if(manifestSyncAllowed) {
                            GLogger.i(TAG, "Triggering sync at: %s",
                                    DateFormat.getDateTimeInstance().format(new Date()));

                            // Open a new manifest
                            manifestDao.openNewLocalManifest();
                            Manifest localManifest = manifestDao.getLocalManifest();

                            int responseCode;

                            final String timestampKey = manifestName;
                            HttpGet get = new HttpGet(cloudFrontConfig.getCloudFrontURL(manifestName));

                            HttpResponse response = cloudFrontClient.execute(get);
                            responseCode = response.getStatusLine().getStatusCode();

                            if ((responseCode >= HttpStatus.SC_OK) && (responseCode < HttpStatus.SC_MULTIPLE_CHOICES))
                            {
                                downloadOperation(response, localManifest);
                            } else if (responseCode == HttpStatus.SC_NOT_FOUND) {
                                releaseResponse(response);
                                // On a 404, fall back to the default manifest.
                                manifestName = ManifestNameGenerator.getDefaultName();

                                get = new HttpGet(cloudFrontConfig.getCloudFrontURL(manifestName));

                                downloadOperation(cloudFrontClient.execute(get), localManifest);
                            } else {
                                releaseResponse(response);
                            }

                            // Set the link time to the current clock time. Which we can use
                            // to determine if we should recheck for a new manifest.
                            SharedPreferences prefs = getSharedPreferences("galleryKindleSharedPrefs", MODE_MULTI_PROCESS);
                            prefs.edit().putLong(timestampKey, SystemClock.elapsedRealtime()).apply();
                        }
                    }
                    catch (final IOException e)
                    {
                        // It's ok this can fail without bringing down the app, we will try again later
                        // but we don't want to swallow the exception for reporting.
                        GLogger.dx(TAG, "Failed to retrieve the manifest from the cloud.", e);
                    } finally {
                        // Runs after a skip, a success or a failure, so every alarm start is
                        // paired with a stop attempt.
                        StockPhotoManifestSyncService.this.stopSelf( msg.arg1 );
                    }
                    break;

                case REGISTER_OBSERVER:
                    if (msg.replyTo != null)
                    {
                        GLogger.v(TAG, "Registering client");
                        // Registration does not check for duplicates.
                        synchronized (observers)
                        {
                            observers.add( msg.replyTo );
                        }
                        // Catch-up notice for a client that registers after a successful save
                        // during this service instance's life.
                        if( hasDownloadedManifest ) {
                            sendManifestDownloadMsg( msg.replyTo, NOTIFY_MANIFEST_DOWNLOADED );
                        }
                    }
                    else
                    {
                        GLogger.v(TAG, "Skipping client registration because replyTo is null");
                    }
                    break;

                case UNREGISTER_OBSERVER:
                    if (msg.replyTo != null)
                    {
                        GLogger.v(TAG, "Unregistering client");
                        // Removes the first matching messenger; unknown messengers are ignored.
                        synchronized (observers)
                        {
                            observers.remove( msg.replyTo );
                        }
                    }
                    else
                    {
                        GLogger.v(TAG, "Skipping client unregistration because replyTo is null");
                    }
                    break;

                default:
                    // Handler's base implementation does nothing, so unknown codes are dropped.
                    super.handleMessage( msg );
                    break;
            }
        }
    }
}
