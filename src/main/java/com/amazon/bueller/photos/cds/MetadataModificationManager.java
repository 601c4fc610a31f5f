/*
 * Sends favorite and unfavorite changes to the cloud drive service on a three-thread pool,
 * allowing one request per node at a time. On success it updates the local item and records a
 * metric; on failure it shows a single reused toast through the handler. The client is created
 * lazily for the current account, then dropped or rebuilt when the account changes. The current
 * carousel adapter and the registered listeners are refreshed both when a job starts and when it
 * ends, so views can show isRunning state. performFavorite does nothing until setCurrentAdapter
 * has supplied a non-null adapter.
 */
package com.amazon.bueller.photos.cds;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.Settings;
import com.amazon.clouddrive.service.model.UpdateNodeResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.mixtape.service.MixtapeCloudDriveServiceClient;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The central manager for any operation that requires a metadata update to be sent to CDS.
 */
public class MetadataModificationManager implements AccountChangeListener {

    private static final String TAG = MetadataModificationManager.class.getName();
    Context context;
    private ExecutorService executor;
    /**
     * One toast is reused for all failure messages; it is only touched inside runnables posted to
     * the handler.
     */
    Toast toast;

    /**
     * Use this map to decide (with synchronization) whether a task has been dispatched or not. Use
     * a dummy object as the value in the map since we only care about keysets
     */
    private static final Object DUMMY_OBJECT = new Object();
    /**
     * Holds the node ids of in-flight favorite jobs. putIfAbsent lets exactly one caller claim a
     * node.
     */
    private ConcurrentMap<String, Object> runningJobs = new ConcurrentHashMap<String, Object>();
    private MixtapeCloudDriveServiceClientFactory cdsClientFactory;
    /**
     * Null while no account id is available; reset to null on every account change.
     */
    private MixtapeCloudDriveServiceClient cdsClient;
    private UserManager userManager;
    /**
     * Wraps the given profiler with this class name as its component.
     */
    private ComponentProfiler profiler = null;
    private PhotosCarouselAdapter adapter;
    /**
     * Created in the constructor, so failure toasts are posted to the looper of the thread that
     * built the manager.
     */
    private Handler handler;
    /**
     * Copy-on-write, so worker threads can iterate the set while listeners register or unregister.
     */
    private Set<MetadataModificationListener> metadataModificationListeners;

    /**
     * Called with no arguments when a favorite job starts and again when it finishes.
     */
    public interface MetadataModificationListener {
        void notifyItemUpdated();
    }

    /**
     * Used as profiler event names.
     */
    public enum MetricsEvent {FavouriteItem, UnfavouriteItem}

    /**
     * Recorded as the "pageName" value of the favorite metric.
     */
    public enum InvokerType {SinglePhotoView, All, Favourites, WithinAlbum, Videos}


    public MetadataModificationManager(Context context, MixtapeCloudDriveServiceClientFactory cdsClientFactory,
                                       UserManager userManager, Profiler profiler) {
        // Up to three favorite jobs run in parallel, on threads named with this class name and an
        // index.
        executor = Executors.newFixedThreadPool(3,
                new ThreadFactoryBuilder().setNameFormat(MetadataModificationManager.class.getSimpleName() + "-%d").build());
        this.context = context;
        this.cdsClientFactory = cdsClientFactory;
        this.userManager = userManager;
        this.handler = new Handler();
        // The client may stay null here if no account exists yet; later calls retry.
        initializeCdsClient();
        // Registers itself so the account callbacks below rebuild or clear the client.
        AccountChangeListeners.add(this, AccountChangeListeners.Priorities.OTHER);
        metadataModificationListeners = new CopyOnWriteArraySet<MetadataModificationListener>();
        this.profiler = new ComponentProfiler(profiler, MetadataModificationManager.class.getName());
    }

    /**
     * Returns true only when a client exists. A null account id logs an error and leaves cdsClient
     * null, so the next call tries again.
     */
    private boolean initializeCdsClient() {
        if (cdsClient == null) {
            String accountId = userManager.getAccount();
            if (accountId != null) {
                cdsClient = cdsClientFactory.getCloudDriveServiceClient(accountId);
            } else {
                GLogger.e(TAG, "Account ID is null..");
            }
        }

        return cdsClient != null;
    }

    /**
     * Favorites/Unfavorites an item.
     *
     * @param item        the item to modify
     * @param newValue    new value for favorite operation
     * @param invokerType the invoker module type performing the favorite operation.
     */
    public final void performFavorite(final MediaItem item, final boolean newValue, final InvokerType invokerType) {

        // Without a client or an adapter the request is dropped silently, and no job is claimed.
        if (!initializeCdsClient() || adapter == null) {
            return;
        }

        // Requests for a node that is already in flight are ignored, not queued.
        final String nodeId = item.getNodeId();
        /** Only one task per node at a time; further requests are ignored **/
        if (runningJobs.putIfAbsent(nodeId, DUMMY_OBJECT) == null) {
            /** Refresh the UI **/
            notifyMetaDataUpdate(item);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Update the favorite flag on the server
                        final MixtapeCloudDriveServiceClient client = cdsClient;
                        if (client == null) {
                            return;
                        }
                        UpdateNodeResponse response = client.updateFavoritePersist(item.getNodeId(), newValue);

                        // Success means the response carries settings whose favorite flag equals
                        // newValue. Missing settings or a missing flag count as failure, and the
                        // local item is left unchanged.
                        Settings settings;
                        // The update succeeded when the returned settings report the new favorite value
                        if ((settings = response.getSettings()) != null
                                && settings.isFavorite() != null && settings.isFavorite() == newValue) {

                            /** Change local value now **/
                            item.setFavorite(newValue);
                            /** Track the metric **/
                            Map<String, String> metadata = new HashMap<String, String>();
                            // The metric is tagged with the invoking screen and the item type.
                            metadata.put("pageName", invokerType.toString());
                            metadata.put("tag", item.getType().toString());
                            if (newValue) {
                                profiler.trackEvent(MetricsEvent.FavouriteItem, metadata);
                            } else {
                                profiler.trackEvent(MetricsEvent.UnfavouriteItem, metadata);
                            }

                        } else {

                            /** Show a failure toast **/
                            final int messageId;
                            // Only photos and videos get a failure message. Other types return
                            // early, and the finally block still frees the node and refreshes the
                            // UI.
                            switch (item.getType()) {
                                case PHOTO:
                                    // For example, a PHOTO with newValue false picks
                                    // favorite_failed_unmark_photo.
                                    messageId = !newValue ? R.string.favorite_failed_unmark_photo
                                            : R.string.favorite_failed_mark_photo;
                                    break;
                                case VIDEO:
                                    messageId = !newValue ? R.string.favorite_failed_unmark_video
                                            : R.string.favorite_failed_mark_video;
                                    break;
                                default:
                                    return;
                            }

                            // The string is resolved on the worker thread; only the toast work is
                            // posted.
                            final String message = context.getString(messageId);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The first failure creates and styles the toast in the bottom
                                    // end corner. Later failures only replace its text, so
                                    // repeated failures reuse one toast.
                                    if (toast == null) {
                                        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                                        ((TextView) toast.getView().findViewById(android.R.id.message))
                                                .setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
                                        toast.setGravity(Gravity.END | Gravity.BOTTOM, 0, 0);
                                    } else {
                                        toast.setText(message);
                                    }
                                    toast.show();
                                }
                            });
                        }

                    } catch (CloudDriveException e) {
                        // The exception is only logged: no toast is shown and the local value is
                        // not changed.
                        GLogger.ex(TAG, "Exception occured while trying to favorite item.", e);
                    } finally {
                        // Frees the node so new requests are accepted and isRunning returns false.
                        // The refresh that follows lets views redraw from that state.
                        runningJobs.remove(item.getNodeId());
                        notifyMetaDataUpdate(item);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread when a job starts and on a worker thread when it ends. The
     * adapter may have been cleared in between, so it is checked each time.
     */
    private void notifyMetaDataUpdate(MediaItem item) {
        if (adapter != null) {
            adapter.notifyItemUpdated(item);
        }
        for (MetadataModificationListener listener : metadataModificationListeners) {
            listener.notifyItemUpdated();
        }
    }

    /**
     * True from the moment a job is claimed until its finally block runs.
     */
    public final boolean isRunning(String nodeId) {
        return runningJobs.containsKey(nodeId);
    }

    /**
     * Must be set before performFavorite; passing null disables favoriting.
     */
    public final void setCurrentAdapter(PhotosCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the old client and builds one for the newly registered account.
     */
    @Override
    public final void onAccountRegistered() {
        cdsClient = null;
        initializeCdsClient();
    }

    @Override
    public final void onAccountDeregistered() {
        // The next performFavorite call tries to create a client again and is ignored while no
        // account is present.
        cdsClient = null;
    }

    public final void registerMetaDataChangeListener(MetadataModificationListener metadataModificationListener) {
        metadataModificationListeners.add(metadataModificationListener);
    }

    public final void unregisterMetadataChangeListener(MetadataModificationListener metadataModificationListener) {
        metadataModificationListeners.remove(metadataModificationListener);
    }
}
