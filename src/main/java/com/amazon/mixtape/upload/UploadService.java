/*
 * Runs a long-lived Android service that turns upload requests stored in a content provider into
 * upload tasks, driven by intents and by its own re-evaluation. onStartCommand hands each intent
 * to a single background thread, which routes it by action. Database changes go through callables
 * on a single-thread request executor or on the evaluation executor, and each one ends by
 * scheduling a fresh UploadEvaluatorTask. The evaluator cancels tasks that are no longer allowed,
 * applies backoff and blockers, and starts UploadTasks on a fixed-size pool. Task progress is
 * tracked in the shared PENDING/RUNNING/COMPLETED map, which is guarded by one lock and condition
 * and moved along by UploadTaskListener callbacks.
 */
package com.amazon.mixtape.upload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.internal.utils.ThreadUtil;
import com.amazon.clouddrive.model.GetAccountQuotaRequest;
import com.amazon.clouddrive.model.GetAccountQuotaResponse;
import com.amazon.mixtape.concurrent.NamedThreadFactory;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.provider.UploadRequestContract;
import com.amazon.mixtape.utils.Lazy;
import com.amazon.mixtape.utils.StartIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 * A persistent service that allows for uploading of content to Amazon Cloud Drive.
 * </p>
 * <p>
 * {@link UploadRequest}s are stored through a content provider and handed to the service
 * with intents. Starting the service without an action triggers a reevaluation of the
 * active request queues.
 * </p>
 * <p>
 * The UploadService makes use of an {@link AmazonCloudDriveExtended}
 * instance in order to connect to the service. The {@link #getAmazonCloudDriveExtendedClient(String)}
 * template method is called for a new client.
 * </p>
 */
public abstract class UploadService extends Service {
    public static final String TAG = UploadService.class.getSimpleName();

    public static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Maximum number of request ids that may be removed in a single batch.
     */
    private static final int MAX_BULK_REQUEST_IDS_TO_REMOVE = 500;

    /**
     * Observers are iterated on the main thread by notifyStateChange. The concurrent queue lets
     * that iteration run while other threads add or remove observers.
     */
    public final ConcurrentLinkedQueue<UploadServiceStateObserver> mStateObservers
            = new ConcurrentLinkedQueue<>();

    /*
     * Maintains a set of StartIds such that all the Ids with intent
     * associated.
     */
    public final StartIds mStartIds = new StartIds(this);

    /**
     * Holds the most recently scheduled evaluator so the next scheduleEvaluation can cancel it.
     * scheduleOnEvaluator clears it to null before cancelling, so a callable never runs next to an
     * evaluation that is still current.
     */
    public final AtomicReference<UploadEvaluatorTask> mUploadEvaluatorReference
            = new AtomicReference<>();

    /**
     * Guards mUploadTaskStates and the sets inside it. The evaluator, the change callables and the
     * task listener callbacks all take it.
     */
    public final Lock mUploadTaskStatesLock = new ReentrantLock();

    /**
     * Signalled by every moveUploadTaskTo* call. Threads waiting for cancelled or enqueued tasks
     * to reach COMPLETED block on it, and a wait releases the lock until the next state change.
     */
    public final Condition mUploadTaskStatesModified = mUploadTaskStatesLock.newCondition();

    /**
     * Created in onCreate, which runs on the main thread, so the runnables posted by
     * notifyStateChange and the callbacks of mUploadRequestObserver are delivered there.
     */
    public Handler mHandler;

    /**
     * Used to schedule upload evaluation. Handles the {@link
     * UploadService.UploadEvaluatorTask}.
     */
    public ExecutorService mEvaluationHandlerExecutor;

    // TODO: Do we really want to have a single thread here?
    /**
     * Used to schedule a series of callable tasks that deal with CRUD database operations.
     * These are executed on a single thread in FIFO order.
     */
    public ExecutorService mRequestHandlerExecutor;

    /**
     * Used to schedule upload tasks.
     */
    public ExecutorService mUploadTaskExecutor;

    /**
     * Observer that keeps track of the system state and changes to the {@link
     * UploadRequest}s that are passed in to the service.
     */
    public UploadRequestObserver mUploadRequestObserver;

    /**
     * Single thread executor that handles the incoming intents off the main thread.
     */
    public ExecutorService mBackgroundExecutor;

    /**
     * Keeps track of current state of the upload service. It should not be set explicitly
     * outside of the {@link UploadService.UploadEvaluatorTask#notifyStateChange} method.
     */
    public UploadServiceStateObserver.State mServiceRunningState;

    /**
     * An anonymous subclass with no overrides, so every UploadTask gets the resolver's inherited
     * behaviour.
     */
    public UploadConflictResolver mConflictResolver;

    /**
     * Central access to the request and queue database, quota, backoff events and subscription
     * flags. It is built in onCreate, so any method that uses it must not run before onCreate.
     */
    public UploadProviderHelper mUploadProviderHelper;

    /**
     * The digest type that is to be used, set for each evaluation.
     */
    public DigestType mDigestType;

    /**
     * Map containing all tasks that are placed by this service in the {@link
     * UploadService#mUploadTaskExecutor} queue. An {@link UploadTask} generally moves
     * through the states of PENDING -> RUNNING -> COMPLETED.
     */
    public Map<UploadTaskState, Set<UploadTask>> mUploadTaskStates;

    /**
     * Started in onCreate and finished and recorded in onDestroy, so the metric covers the whole
     * lifetime of this service instance.
     */
    public final MixtapeMetric.Timer mServiceActiveTimer = new MixtapeMetric.Timer("UploadServiceActive");

    // Abstract methods that need to be implemented or called.
    public abstract String getCurrentAccountId();

    /**
     * Called by UploadProviderHelper through the ServiceAdapter built in onCreate, and directly by
     * refreshSubscription with the evaluator's current account.
     */
    public abstract AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(
            String userCredentialTag);

    public abstract String getUploadProviderAuthority();

    /**
     * Called once per evaluation for the current account. A null return is treated the same as an
     * empty set by doInBackground.
     */
    public abstract Set<UploadQueue> getUploadQueues(String accountId);

    public abstract MixtapeMetricRecorder getMixtapeMetricsRecorder();

    /**
     * Method that verifies that a given {@link UploadRequest} is valid. An invalid request
     * at this level wouldn't succeed, no matter how many times it is retried.
     * <p/>
     * Examples: Unable to find the source file of the request or permissions have changed
     * and the app can't read the content. The limit for the maximum upload file size.
     *
     * @param request
     *         request for which validity check needs to be performed.
     * @return true when the {@link UploadRequest} is valid for upload otherwise false.
     */
    public abstract boolean isValidUploadRequest(UploadRequest request);

    /**
     * The throttle time in milliseconds between posting {@link
     * UploadRequestObserver#onUploadProgressUpdate(UploadRequest, long, long)} updates for
     * each {@link UploadRequest} instance being tracked by the service. Subclasses should
     * implement this if callbacks are expected to be throttled, otherwise, default
     * implementation returns {@code -1} to indicate no throttling.
     *
     * @return time in milliseconds.
     */
    public long getThrottleTime() {
        // A negative value is forwarded to UploadProviderHelper through the ServiceAdapter as the
        // "no throttling" signal.
        return -1;
    }

    /**
     * Retrieves a {@link Set} of blocker names associated with this
     * {@link UploadQueue}. This method is called when evaluating whether or not to
     * execute a given {@link UploadRequest} - defaults to an empty set.
     * <p/>
     * A decision on whether an {@link UploadRequest} is executed is as follows:
     * <ol>
     * <li>If the {@link UploadRequest#getQueue()} has any {@link UploadQueue#getBlockers()}
     * available, then the {@link UploadRequest} is blocked.</li>
     * <li>Checks {@link UploadService#getBlockers(UploadRequest)} when the queue has no
     * blockers to determine whether there are any blockers for the request. If so then
     * the request is blocked otherwise the request can be executed.</li>
     * </ol>
     *
     * @param uploadQueue
     *         the queue for which to return blockers
     * @param blockUtilities
     *         that may be used by client to evaluate queue blockers
     * @return the list of all blockers, or an empty Set if there are no blockers.
     */
    public Set<String> getBlockers(UploadQueue uploadQueue, QueueBlockUtilities blockUtilities) {
        return Collections.emptySet();
    }

    /**
     * Retrieves a {@link Set} of blocker names associated with this
     * {@link UploadRequest}. This method is called when evaluating whether or not to
     * execute a given {@link UploadRequest} - defaults to an empty set.
     *
     * @param request
     *         the request for which to return blockers
     * @return the list of all blockers, or an empty Set if there are no blockers.
     */
    public Set<String> getBlockers(UploadRequest request) {
        return Collections.emptySet();
    }

    /**
     * Consulted for every new UploadTask in processUploadRequest, so subclasses can choose the
     * upload protocol request by request.
     */
    public UploadServiceVersion getUploadServiceVersion(UploadRequest request) {
        return UploadServiceVersion.V1;
    }

    /**
     * Read once per evaluation into mDigestType just before tasks are created, so a new value only
     * affects tasks started by later evaluations.
     */
    public DigestType getDigestType() {
        return DigestType.MD5;
    }

    /**
     * Utility method that allows clients to request a re-evaluation of all current
     * {@link UploadRequest} instances. Use with caution as dedicated method exists for
     * adding, removing {@link UploadRequest} instances and it should be preferred instead.
     *
     * @param context
     *         Any valid context.
     */
    public void requestReevaluate(Context context) {
        // The intent carries no action, so onStartCommand routes it to handleEvaluateIntent. On
        // API 26 and later, startForegroundService is used instead of startService.
        final Intent intent = new Intent(context, getClass());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Utility method that allows clients to request removal of all related {@link
     * UploadRequest} instances.
     *
     * @param uploadRequestIds
     *         Set of {@link UploadRequest} Ids that need to be remove.
     * @param accountId
     *         the accountId for accounts
     */
    public void removeUploadRequests(final Set<Integer> uploadRequestIds, String accountId)
            throws InterruptedException {
        Log.d(TAG, "Removing the request ids = " + uploadRequestIds);
        // The suffix only labels the metric event: two or more ids give the plural name, and zero
        // or one give the singular.
        final String metricsSuffix =
                uploadRequestIds.size() > 1 ? "remove_request_direct_ids" : "remove_request_direct_id";
        // Passes a null startId, so RemoveRequestIdsCallable ends by calling requestReevaluate
        // rather than scheduleEvaluation. The call blocks until removal finishes, and a removal
        // failure comes back wrapped in a RuntimeException.
        executeOnEvaluator(new RemoveRequestIdsCallable(null, accountId, uploadRequestIds,
                metricsSuffix), metricsSuffix);
    }

    /**
     * Determines whether the specified queue is paused or not. Default implementation
     * looks the paused flag up through the {@link UploadProviderHelper}.
     *
     * @param accountId
     *         the accountId for accounts
     * @param queueName
     *         the specified queue to test
     * @return {@code true} if the queue is paused, else {@code false}
     */
    public boolean isQueuePaused(String queueName, String accountId) {
        // This is the source of the PAUSED blocker in getAllQueueBlockers. Overriding it changes
        // which queues the evaluator treats as paused.
        return mUploadProviderHelper.isQueuePaused(accountId, queueName);
    }

    /**
     * Handles the intent on a background thread. Scheduling a new evaluation cancels the
     * previously scheduled {@link UploadEvaluatorTask}.
     *
     * @param intent
     *         that triggered evaluation.
     * @param flags
     *         additional data about this request.
     * @param startId
     *         requested startId.
     * @return the value {@link Service#START_STICKY}.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Create the background executor here if onCreate hasn't done so yet.
        if (mBackgroundExecutor == null) {
            // onStartCommand normally follows onCreate, which also creates this executor. The null
            // check means the field is created exactly once whichever method runs first.
            mBackgroundExecutor = Executors.newSingleThreadExecutor();
        }
        // The start id is recorded before the work is queued. It is released by the evaluator's
        // finally block, by its onCancelled, or by the catch below when handling throws.
        mStartIds.add(startId);
        // Because the executor has one thread, intents are parsed strictly in arrival order, and
        // the main thread only pays for the submit.
        mBackgroundExecutor.submit(new Runnable() {
            public void run() {
                // The system may redeliver a START_STICKY service with a null intent. That gives a
                // null action, which falls into the evaluation branch below.
                final String action = intent == null ? null : intent.getAction();
                try {
                    Log.v(TAG, "Upload Service Intent received - action: " + action + ", startId: " +
                            startId);

                    // A missing action means plain re-evaluation. This is what requestReevaluate
                    // and the backoff alarm rely on, since both send intents without an action.
                    if (action == null) {
                        handleEvaluateIntent(intent, startId, "evaluation");
                    } else if ("refresh_subscription".equals(action)) {
                        handleRefreshSubscriptionIntent(intent, startId);
                    } else if ("clear_backoff".equals(action)) {
                        handleClearBackoff(intent, startId);
                    } else if ("add_request".equals(action)) {
                        handleAddRequestIntent(intent, startId);
                    } else if ("update_request".equals(action)) {
                        handleUpdateRequestIntent(intent, startId);
                    } else if ("remove_request".equals(action)) {
                        handleRemoveRequestIntent(intent, startId);
                    } else if ("pause_queue".equals(action)) {
                        handleSetQueuePausedIntent(intent, startId);
                    } else {
                        Log.w(TAG, "Received intent with an unknown action: " + action);

                        // We did not handle the intent - perform an evaluation instead.
                        handleEvaluateIntent(intent, startId, "unknown_evaluation:" + action);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, String.format(Locale.US,
                            "Handling Action [%s] threw exception. Removing startId[%d].", action,
                            startId), e);

                    // Since we're going down, cleanup and remove the startId that we
                    // added.
                    mStartIds.remove(startId);
                    // When handling throws, no evaluation is scheduled for this start id, so it is
                    // removed here. Otherwise nothing would ever release it.
                    throw e;
                }
            }
        });

        // Keep the service running until explicitly stopped.
        return START_STICKY;
    }

    /**
     * Returns a new {@link UploadBinder}.
     *
     * @param intent
     *         unused.
     * @return a new {@link UploadBinder}.
     */
    @Override
    public UploadBinder onBind(Intent intent) {
        // A new binder with no methods is returned on each bind, so clients cannot call into the
        // service through it.
        return new UploadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Battery state is updated before any executor or helper exists, so the first evaluation
        // sees a current value.
        BatteryState.getInstance().updateState(this);

        // The map is built under the same lock every reader uses. Each state gets an
        // insertion-ordered set, so iteration follows the order tasks entered that state.
        mUploadTaskStatesLock.lock();
        try {
            mUploadTaskStates = new HashMap<>();
            mUploadTaskStates.put(UploadTaskState.PENDING,
                    new LinkedHashSet<UploadTask>());
            mUploadTaskStates.put(UploadTaskState.RUNNING,
                    new LinkedHashSet<UploadTask>());
            mUploadTaskStates.put(UploadTaskState.COMPLETED,
                    new LinkedHashSet<UploadTask>());
        } finally {
            mUploadTaskStatesLock.unlock();
        }

        // A single thread runs evaluator tasks and scheduleOnEvaluator callables one after
        // another. The unbounded queue means submissions are queued rather than rejected, and a
        // cancelled evaluator frees the thread for the next item.
        mEvaluationHandlerExecutor = new ThreadPoolExecutor(1, 1, 15L, KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("UploadEvaluationHandler", 4));

        // A separate single thread for add, pause and subscription-refresh callables. These
        // database writes run in FIFO order without waiting for a long-running evaluation.
        mRequestHandlerExecutor =
                new ThreadPoolExecutor(1, 1, 15L, KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue<Runnable>(),
                        new NamedThreadFactory("UploadRequestHandler", 3));


        // Read once here. The same count sizes the upload pool and is passed to
        // UploadRequestObserver, so overriding getMaxUploadThreadCount only takes effect for a
        // newly created service.
        final int maxUploadThreadCount = getMaxUploadThreadCount();
        // Core size equals maximum size and the queue is unbounded. At most maxUploadThreadCount
        // uploads run at once, and any others wait in FIFO order, which keeps the order
        // processUploadRequest submits them in.
        mUploadTaskExecutor = new ThreadPoolExecutor(maxUploadThreadCount, maxUploadThreadCount, 15L,
                KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(
                "UploadTaskExecutor", 3));

        if (mBackgroundExecutor == null) {
            mBackgroundExecutor = Executors.newSingleThreadExecutor();
        }

        // Shared by every UploadTask this service creates.
        mConflictResolver = new UploadConflictResolver() {
        };

        // The adapter forwards client creation and the throttle time to this service's template
        // methods. The metrics recorder is wrapped in a Lazy whose instantiateItem calls
        // getMixtapeMetricsRecorder.
        mUploadProviderHelper =
                new UploadProviderHelper(this, getUploadProviderAuthority(),
                        new UploadProviderHelper.ServiceAdapter() {
                            @Override
                            public AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(
                                    String account) {
                                return UploadService.this.getAmazonCloudDriveExtendedClient(account);
                            }

                            @Override
                            public long getThrottleTime() {
                                return UploadService.this.getThrottleTime();
                            }
                        }, new Lazy<MixtapeMetricRecorder>() {
                    @Override
                    public MixtapeMetricRecorder instantiateItem() {
                        return getMixtapeMetricsRecorder();
                    }
                }, new MixtapeUploadSharedPreferencesProvider(getApplicationContext()));

        // A Handler with no Looper argument binds to the calling thread's Looper, which is the
        // main thread here because onCreate runs there.
        mHandler = new Handler();
        // Receives queued, blocked, progress, completed, sidelined and failed-attempt events from
        // the evaluator and UploadTaskListener.
        mUploadRequestObserver = new UploadRequestObserver(mHandler, maxUploadThreadCount);

        // The timer starts after all executors and helpers are ready. onDestroy stops it and
        // records it.
        mServiceActiveTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*
         * Attempt to kill all ongoing work. This should ideally never be called.
         */
        mEvaluationHandlerExecutor.shutdownNow();
        // shutdownNow interrupts running workers and discards queued work on all four executors.
        // An interrupted evaluator leaves through its InterruptedException path.
        mRequestHandlerExecutor.shutdownNow();
        mUploadTaskExecutor.shutdownNow();
        mBackgroundExecutor.shutdownNow();

        /*
         * Log a stop duration.
         */
        final MixtapeMetricRecorder recorder = getMixtapeMetricsRecorder();
        // The timer started in onCreate is finished here and handed to the recorder, giving the
        // active duration of this service instance.
        final MixtapeMetric.Timer timer = mServiceActiveTimer;
        timer.finished();
        recorder.addMetric(timer);
    }

    /**
     * Method that handles an evaluation intent.
     *
     * @param intent
     *         that triggered the evaluation
     * @param startId
     *         ID of the intent.
     * @param metricsSuffix
     *         suffix of the recorded metric name.
     */
    public final void handleEvaluateIntent(Intent intent, int startId, String metricsSuffix) {
        // The intent is not read. Every evaluation request comes down to scheduleEvaluation with
        // this start id and the given metric suffix.
        scheduleEvaluation(startId, metricsSuffix);
    }

    /**
     * Method that handles an refresh subscription intent.
     *
     * @param intent
     *         The refresh subscription intent that triggered the evaluation.
     * @param startId
     *         ID of the intent.
     */
    public final void handleRefreshSubscriptionIntent(Intent intent, int startId) {
        // getStringExtra is called only after this check. An intent without the extra throws here,
        // and the catch in onStartCommand releases its start id.
        if (!intent.hasExtra("account_id")) {
            throw new IllegalArgumentException("Cannot find account_id in refresh subscription " +
                    "intent.");
        }
        // Only the refresh flag is set here. The quota call happens inside a later evaluation, and
        // only when at least one queue is unblocked.
        mRequestHandlerExecutor.submit(new RefreshSubscriptionCallable(startId,
                intent.getStringExtra("account_id")));
    }

    /**
     * Method that handles an clear backoff intent.
     *
     * @param intent
     *         The clear backoff intent that triggered the evaluation.
     * @param startId
     *         ID of the intent.
     */
    public final void handleClearBackoff(Intent intent, int startId) {
        if (!intent.hasExtra("account_id")) {
            throw new IllegalArgumentException("Cannot find account_id in clear backoff " +
                    "intent.");
        }
        // The clear-backoff event is logged with -1 in the request-id position, so it applies to
        // the account rather than to any single request. The evaluation scheduled next runs the
        // backoff calculation again.
        mUploadProviderHelper.logEvent(intent.getStringExtra("account_id"), -1,
                UploadEventCode.CLEAR_BACK_OFF, null, null);
        getMixtapeMetricsRecorder().addMetric(new MixtapeMetric.Event("ClearBackoff"));
        scheduleEvaluation(startId, "clear_backoff");
    }

    /**
     * Method that handles an add upload request intent.
     *
     * @param intent
     *         The add request intent that triggered the update.
     * @param startId
     *         ID of the intent.
     *
     * @throws IllegalArgumentException
     *         if the requests or the accountId are missing.
     */
    public final void handleAddRequestIntent(Intent intent, int startId) {
        final Collection<UploadRequest> uploadRequests;
        final String accountId;
        // A single "request" extra takes precedence over "requests". The account id is read from
        // the single request itself.
        if (intent.hasExtra("request")) {
            final UploadRequest request = intent.getParcelableExtra("request");
            accountId = request.getAccountId();
            uploadRequests = Collections.singleton(request);
        } else if (intent.hasExtra("requests")) {
            // For a list, only the first request's account id is used for the count-change
            // notification. An empty list makes iterator().next() throw NoSuchElementException,
            // which the catch in onStartCommand handles.
            uploadRequests = intent.getParcelableArrayListExtra("requests");
            accountId = uploadRequests.iterator().next().getAccountId();
        } else {
            throw new IllegalArgumentException("Cannot find requests in add request intent.");
        }

        // A null account id is rejected here, before any database write, because
        // AddRequestsCallable notifies the per-account count URI.
        if (accountId == null) {
            throw new IllegalArgumentException("Null accountId in add requests intent.");
        }
        final String metricsSuffix =
                uploadRequests.size() > 1 ? "add_requests" : "add_request";
        // Runs on the request executor rather than the evaluator, so adding requests does not
        // cancel a running evaluation directly. The callable schedules one itself once the write
        // is done.
        mRequestHandlerExecutor.submit(new AddRequestsCallable(startId, uploadRequests,
                accountId, metricsSuffix));
    }

    /**
     * Method that handles an update upload request intent.
     *
     * @param intent
     *         The update request intent that triggered the update.
     * @param startId
     *         ID of the intent.
     */
    public final void handleUpdateRequestIntent(Intent intent, int startId) {
        final Collection<UpdateUploadRequestFields> updateRequestFieldsCollection;
        if (intent.hasExtra("update_request_fields")) {
            final UpdateUploadRequestFields updateUploadRequestFields =
                    intent.getParcelableExtra("update_request_fields");
            // A single "update_request_fields" extra takes precedence over the plural list extra.
            updateRequestFieldsCollection = Collections.singleton(updateUploadRequestFields);
        } else if (intent.hasExtra("update_requests_fields")) {
            updateRequestFieldsCollection =
                    intent.getParcelableArrayListExtra("update_requests_fields");
        } else {
            throw new IllegalArgumentException("Cannot find update_request_fields in " +
                    "update request intent.");
        }

        final String metricsSuffix;
        // The suffix only names the metric event. A list of two or more gives
        // "update_request_ids", and a list of exactly one gives the singular.
        if (updateRequestFieldsCollection == null) {
            metricsSuffix = "update_unknown_request_count";
        } else if (updateRequestFieldsCollection.size() > 1) {
            metricsSuffix = "update_request_ids";
        } else {
            metricsSuffix = "update_request_id";
        }

        // Runs on the evaluator, which cancels any current evaluation so the tasks being updated
        // can be cancelled and awaited before their rows change.
        scheduleOnEvaluator(
                new UpdateRequestsCallable(startId, updateRequestFieldsCollection, metricsSuffix),
                metricsSuffix);
    }

    /**
     * Method that handles an remove upload request intent.
     *
     * @param intent
     *         The remove request intent that triggered the update.
     * @param startId
     *         ID of the intent.
     */
    public final void handleRemoveRequestIntent(Intent intent, int startId) {
        if (!intent.hasExtra("account_id")) {
            throw new IllegalArgumentException("Cannot find account_id in " +
                    "remove request intent.");
        }
        // Queue-based removal is checked first. An intent that has both queue and id extras
        // therefore removes by queue and ignores the ids.
        if (intent.hasExtra("queue_name") || intent.hasExtra("queue_names")) {
            handleRemoveRequestFromQueuesIntent(intent, startId);
        } else if (intent.hasExtra("id") || intent.hasExtra("ids")) {
            handleRemoveRequestIdsIntent(intent, startId);
        } else {
            throw new IllegalArgumentException("Cannot find applicable extras in remove request " +
                    "intent.");
        }
    }

    public final void handleRemoveRequestIdsIntent(Intent intent, int startId) {
        final String accountId = intent.getStringExtra("account_id");
        final Collection<Integer> removeRequestsIds;
        // The default of -1 is never returned, because the extra's presence was checked just
        // before the read.
        if (intent.hasExtra("id")) {
            removeRequestsIds = Collections.singleton(intent.getIntExtra("id",
                    -1));
        } else if (intent.hasExtra("ids")) {
            removeRequestsIds = intent.getIntegerArrayListExtra("ids");
        } else {
            throw new IllegalArgumentException("Cannot find ids in remove request intent.");
        }

        final String metricsSuffix;
        // Suffix choice only. For example, an "ids" list of three gives "remove_request_ids", and
        // a single "id" extra gives "remove_request_id".
        if (removeRequestsIds == null) {
            metricsSuffix = "remove_unknown_request_count";
        } else if (removeRequestsIds.size() > 1) {
            metricsSuffix = "remove_request_ids";
        } else {
            metricsSuffix = "remove_request_id";
        }

        scheduleOnEvaluator(
                new RemoveRequestIdsCallable(startId, accountId, removeRequestsIds,
                        metricsSuffix), metricsSuffix);
    }

    public final void handleRemoveRequestFromQueuesIntent(Intent intent, int startId) {
        final String accountId = intent.getStringExtra("account_id");
        final Collection<String> queueNames;
        // An insertion-ordered set, so duplicate state names in the intent collapse to one entry.
        final Set<UploadRequest.State> requestStates = new LinkedHashSet<>();

        if (intent.hasExtra("queue_name")) {
            queueNames = Collections.singleton(intent.getStringExtra("queue_name"));
        } else if (intent.hasExtra("queue_names")) {
            queueNames = intent.getStringArrayListExtra("queue_names");
        } else {
            throw new IllegalArgumentException("Cannot find queue_name in remove request from " +
                    "queues intent.");
        }

        final Collection<String> requestStateStrings;
        if (intent.hasExtra("state")) {
            requestStateStrings = Collections.singleton(intent.getStringExtra("state"));
        } else if (intent.hasExtra("states")) {
            requestStateStrings = intent.getStringArrayListExtra("states");
        } else {
            throw new IllegalArgumentException("Cannot find state in remove request from " +
                    "queues intent.");
        }
        // Every state string must match an UploadRequest.State constant exactly. Otherwise valueOf
        // throws IllegalArgumentException and the whole intent is dropped through the
        // onStartCommand catch.
        for (String requestStateString : requestStateStrings) {
            requestStates.add(UploadRequest.State.valueOf(requestStateString));
        }
        final String metricsSuffix;
        if (queueNames == null) {
            metricsSuffix = "remove_unknown_queue";
        } else if (queueNames.size() > 1) {
            metricsSuffix = "remove_request_queues";
        } else {
            metricsSuffix = "remove_request_queue";
        }

        scheduleOnEvaluator(
                new RemoveRequestsFromQueuesCallable(startId, accountId, queueNames,
                        requestStates, metricsSuffix), metricsSuffix);
    }

    public final void handleSetQueuePausedIntent(Intent intent, int startId) {
        if (!intent.hasExtra("account_id")) {
            throw new IllegalArgumentException("Cannot find account_id in " +
                    "set queue paused intent.");
        }
        if (!intent.hasExtra("queue_paused")) {
            throw new IllegalArgumentException("Cannot find queue_paused in " +
                    "set queue paused intent.");
        }
        final String accountId = intent.getStringExtra("account_id");
        // The false default is never used, because "queue_paused" was required above.
        final boolean queuePaused = intent.getBooleanExtra("queue_paused", false);
        final Collection<String> queueNames;
        if (intent.hasExtra("queue_name")) {
            queueNames = Collections.singleton(intent.getStringExtra("queue_name"));
        } else if (intent.hasExtra("queue_names")) {
            queueNames = intent.getStringArrayListExtra("queue_names");
        } else {
            throw new IllegalArgumentException("Cannot find queue_names in pause queue intent.");
        }

        final String metricsSuffix;
        if (queueNames == null) {
            metricsSuffix = "pause_unknown_queue";
        } else if (queueNames.size() > 1) {
            metricsSuffix = "pause_queues";
        } else {
            metricsSuffix = "pause_queue";
        }

        // Pausing only writes the flag. It goes on the request executor, and PauseQueuesCallable
        // schedules an evaluation afterwards, which turns the flag into PAUSED blockers and
        // cancels affected running tasks.
        mRequestHandlerExecutor.submit(
                new PauseQueuesCallable(startId, accountId, queueNames, queuePaused,
                        metricsSuffix));
    }

    /**
     * A blocking form of scheduleOnEvaluator: the caller waits until the callable has run on the
     * evaluation thread. An interruption while waiting propagates unchanged, and a failure inside
     * the callable is rethrown wrapped in a RuntimeException.
     */
    public final <T> T executeOnEvaluator(Callable<T> callable, String metricsSuffix)
            throws InterruptedException {
        try {
            return scheduleOnEvaluator(callable, metricsSuffix).get();
        } catch (ExecutionException e) {
            Log.e(TAG,
                    String.format(Locale.US, "scheduleOnEvaluator for callable[%s] threw an " +
                            "exception", callable), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The callable is queued on the single evaluation thread, and then the current evaluator, if
     * any, is cancelled and the reference cleared. The callable therefore runs only after that
     * evaluator exits, and no evaluator is left referenced until the callable schedules its own.
     */
    public final <T> Future<T> scheduleOnEvaluator(Callable<T> callable, String metricsSuffix) {
        final MixtapeMetricRecorder metricsRecorder = getMixtapeMetricsRecorder();
        metricsRecorder.addMetric(new MixtapeMetric.Event("UploadServiceEvaluator_" +
                metricsSuffix));
        // Submission comes before cancellation, so the callable holds its place in the FIFO queue
        // ahead of any evaluation that is scheduled later.
        final Future<T> future = mEvaluationHandlerExecutor.submit(callable);
        // getAndSet(null) clears the reference atomically. If two callers race, only one of them
        // gets and cancels a given task.
        final UploadEvaluatorTask existingTask = mUploadEvaluatorReference.getAndSet(null);
        Log.i(TAG, String.format(Locale.US, "scheduleOnEvaluator Scheduling evaluation for " +
                        "callable[%s]. Previous task present[%b].",
                callable, existingTask != null));
        if (existingTask != null) {
            existingTask.cancel(true);
        }
        return future;
    }

    /**
     * Schedules a new {@link com.amazon.mixtape.upload.UploadService.UploadEvaluatorTask}
     * and cancels the previously scheduled one, if any.
     */
    public final void scheduleEvaluation(Integer startId, String metricsSuffix) {
        final MixtapeMetricRecorder metricsRecorder = getMixtapeMetricsRecorder();
        metricsRecorder.addMetric(new MixtapeMetric.Event("UploadServiceEvaluation_" +
                metricsSuffix));
        // Each evaluation is bound to one start id, and it captures the current account in its
        // constructor, which runs on the scheduling thread.
        final UploadEvaluatorTask evaluatorTask = new UploadEvaluatorTask(startId);
        // executeOnExecutor queues the task on the single evaluation thread. It starts only after
        // whatever is running there now, including a previous evaluator that the cancel below
        // interrupts.
        evaluatorTask.executeOnExecutor(mEvaluationHandlerExecutor);
        // The new task replaces the old one atomically. Whichever task is displaced is cancelled,
        // so after a burst of intents at most the newest evaluation survives. Every cancelled one
        // still releases its start id through onCancelled.
        final UploadEvaluatorTask existingTask = mUploadEvaluatorReference.getAndSet(evaluatorTask);
        Log.i(TAG, String.format(Locale.US, "scheduleEvaluation Scheduling evaluation for " +
                        "startId[%d]. Previous task present[%b]. Current thread [%s]",
                startId, existingTask != null, Thread.currentThread()));

        if (existingTask != null) {
            existingTask.cancel(true);
        }
    }

    /**
     * Moves a {@link UploadTask} to pending state in {@link #mUploadTaskStates}.
     */
    public final void moveUploadTaskToPending(UploadTask uploadTask) {
        // Each move adds the task to one state and removes it from the other two. A task is
        // therefore in exactly one of PENDING, RUNNING or COMPLETED, or in none after COMPLETED is
        // reset.
        mUploadTaskStatesLock.lock();
        try {
            // Called by processUploadRequest before the task is executed, so a task is in PENDING
            // before its onRunning callback can move it to RUNNING.
            mUploadTaskStates.get(UploadTaskState.PENDING).add(uploadTask);
            mUploadTaskStates.get(UploadTaskState.RUNNING).remove(uploadTask);
            mUploadTaskStates.get(UploadTaskState.COMPLETED).remove(uploadTask);
            mUploadTaskStatesModified.signalAll();
        } finally {
            mUploadTaskStatesLock.unlock();
        }
    }

    /**
     * Moves a {@link UploadTask} to running state in {@link #mUploadTaskStates}.
     */
    public final void moveUploadTaskToRunning(UploadTask uploadTask) {
        mUploadTaskStatesLock.lock();
        try {
            mUploadTaskStates.get(UploadTaskState.PENDING).remove(uploadTask);
            mUploadTaskStates.get(UploadTaskState.RUNNING).add(uploadTask);
            mUploadTaskStates.get(UploadTaskState.COMPLETED).remove(uploadTask);
            mUploadTaskStatesModified.signalAll();
        } finally {
            mUploadTaskStatesLock.unlock();
        }
    }

    /**
     * Moves a {@link UploadTask} to completed state in {@link #mUploadTaskStates}.
     */
    public final void moveUploadTaskToComplete(UploadTask uploadTask) {
        mUploadTaskStatesLock.lock();
        try {
            mUploadTaskStates.get(UploadTaskState.PENDING).remove(uploadTask);
            mUploadTaskStates.get(UploadTaskState.RUNNING).remove(uploadTask);
            mUploadTaskStates.get(UploadTaskState.COMPLETED).add(uploadTask);
            mUploadTaskStatesModified.signalAll();
        } finally {
            mUploadTaskStatesLock.unlock();
        }
    }

    /**
     * Cancels the pending and running tasks that the matcher selects, then blocks until each of
     * them reaches COMPLETED through the listener. The callables use this before changing or
     * deleting the matching rows. accountId must be non-null, because equals is called on it.
     */
    public final Set<UploadTask> cancelAndAwaitTasks(String accountId, TaskMatcher matcher)
            throws InterruptedException {
        final Set<UploadTask> cancelledTasks = new LinkedHashSet<>();
        mUploadTaskStatesLock.lock();
        try {
            // Only tasks for the current account can be in the maps. For any other account there
            // is nothing to cancel, and the method returns an empty set without waiting.
            if (!accountId.equals(getCurrentAccountId())) {
                // If the owner of the request being modified is no longer the logged in
                // account, then we have no need to cancel and await.
                return cancelledTasks;
            }

            // Cancellation happens under the lock, so no task can change state between matching
            // and cancelling. The lock is then released so the listener callbacks can move the
            // cancelled tasks to COMPLETED.
            cancelledTasks.addAll(cancelMatchingTasks(mUploadTaskStates.get(
                    UploadTaskState.PENDING), matcher));
            cancelledTasks.addAll(cancelMatchingTasks(mUploadTaskStates.get(
                    UploadTaskState.RUNNING), matcher));
        } finally {
            mUploadTaskStatesLock.unlock();
        }

        // Wait until modified tasks move to completed state.
        mUploadTaskStatesLock.lock();
        try {
            // await releases the lock and wakes on every state move. The loop re-checks until all
            // cancelled tasks are in COMPLETED, and throws if the thread is interrupted. An empty
            // cancelled set passes at once.
            while (!mUploadTaskStates.get(UploadTaskState.COMPLETED)
                    .containsAll(cancelledTasks)) {
                ThreadUtil.checkIfInterrupted();
                mUploadTaskStatesModified.await();
            }
            // COMPLETED is replaced with a fresh set after each wait, so it only ever holds tasks
            // that finished since the last waiter cleared it.
            mUploadTaskStates.put(UploadTaskState.COMPLETED, new LinkedHashSet<UploadTask>());
        } finally {
            mUploadTaskStatesLock.unlock();
        }

        return cancelledTasks;
    }

    /**
     * Iterates the live set, so the caller must hold mUploadTaskStatesLock. cancel(true) may
     * interrupt a running upload, and every matched task is returned whether or not the cancel
     * took effect.
     */
    public final Set<UploadTask> cancelMatchingTasks(Collection<UploadTask> tasks,
                                                TaskMatcher taskMatcher) {
        final Set<UploadTask> matches = new LinkedHashSet<>();
        for (UploadTask uploadTask : tasks) {
            if (taskMatcher.matches(uploadTask)) {
                uploadTask.cancel(true);
                matches.add(uploadTask);
            }
        }
        return matches;
    }

    /**
     * Method that determines the maximum number of concurrent upload threads that can be
     * run.
     *
     * @return number of concurrent upload threads.
     */
    public int getMaxUploadThreadCount() {
        // Default value is set to 5 files at a time.
        return 5;
    }

    /**
     * When true, a row that cannot be read into an UploadRequest aborts the current evaluation.
     * When false, the row is skipped and logged.
     */
    public boolean bubbleUpUploadRequestFetchException() {
        return true;
    }

    /**
     * The three buckets of mUploadTaskStates. A task moves through them only through the
     * moveUploadTaskTo* methods.
     */
    public enum UploadTaskState {
        PENDING, RUNNING, COMPLETED
    }

    /**
     * Writes new requests on the request executor, notifies the account's count URI, and always
     * schedules an evaluation for the intent's start id, even when the write fails.
     */
    public class AddRequestsCallable implements Callable<Void> {
        public final int mStartId;
        public final Collection<UploadRequest> mUploadRequests;
        public final String mMetricsSuffix;
        public final String mAccountId;

        public AddRequestsCallable(int startId, Collection<UploadRequest> uploadRequests,
                                   String accountId, String metricsSuffix) {
            mStartId = startId;
            mUploadRequests = uploadRequests;
            mAccountId = accountId;
            mMetricsSuffix = metricsSuffix;
        }

        @Override
        public Void call() throws Exception {
            try {
                mUploadProviderHelper.writeUploadRequests(mUploadRequests);
                getContentResolver().notifyChange(UploadRequestContract.getCountUri(
                        getUploadProviderAuthority(), mAccountId), null);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while adding upload requests.", e);
                throw e;
            } finally {
                // Scheduling in finally also releases the start id on failure, through the
                // evaluation that runs or is cancelled later.
                scheduleEvaluation(mStartId, mMetricsSuffix);
            }
            return null;
        }
    }

    /**
     * Cancels and awaits the tasks for the listed request ids, then applies the field updates.
     * Every update in a batch must carry the same non-null account id.
     */
    public class UpdateRequestsCallable implements Callable<Void> {
        public final Integer mStartId;
        public final Set<Integer> mRequestsToUpdate = new LinkedHashSet<>();
        public final Set<UpdateUploadRequestFields> mUpdateUploadRequestsFields =
                new LinkedHashSet<>();
        public final String mAccountId;
        public final String mMetricsSuffix;

        public UpdateRequestsCallable(Integer startId,
                                      Collection<UpdateUploadRequestFields> updateUploadRequestsFields,
                                      String metricsSuffix) {
            mStartId = startId;
            String lastId = null;
            // Validation happens in the constructor, on the intent thread. For example, account
            // ids A, A, B throw when B is reached, so nothing is scheduled for a mixed batch.
            for (UpdateUploadRequestFields updateUploadRequestFields : updateUploadRequestsFields) {
                if (updateUploadRequestFields.getAccountId() == null ||
                        (lastId != null && !lastId.equals(
                                updateUploadRequestFields.getAccountId()))) {
                    throw new IllegalArgumentException("Account Id must match for each " +
                            "UpdateUploadRequestFields object within a batch.");
                }
                lastId = updateUploadRequestFields.getAccountId();
                mUpdateUploadRequestsFields.add(updateUploadRequestFields);
                mRequestsToUpdate.add(updateUploadRequestFields.getUploadRequestId());
            }
            mMetricsSuffix = metricsSuffix;
            // The account of the last entry, which equals every entry's account after the checks
            // above.
            mAccountId = lastId;
        }

        @Override
        public Void call() throws Exception {
            try {
                // Running tasks for these ids must stop before their rows change. Otherwise a
                // running upload could write state that overwrites the update.
                cancelAndAwaitTasks(mAccountId, new IdMatcher(mRequestsToUpdate));
                mUploadProviderHelper.updateUploadRequests(mUpdateUploadRequestsFields);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while updating upload requests.", e);
                throw e;
            } finally {
                // A null start id means a direct call without an intent. In that case a new
                // no-action intent is sent, which creates a start id for the evaluation.
                if (mStartId != null) {
                    scheduleEvaluation(mStartId, mMetricsSuffix);
                } else {
                    requestReevaluate(UploadService.this);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "UpdateRequestsCallable{" +
                    "mStartId=" + mStartId +
                    ", mRequestsToUpdate=" + mRequestsToUpdate +
                    ", mUpdateUploadRequestsFields=" + mUpdateUploadRequestsFields +
                    '}';
        }
    }

    /**
     * Cancels and awaits the tasks for the given ids, deletes their rows, notifies the count URI
     * and records how many ids were removed. It then always triggers an evaluation.
     */
    public class RemoveRequestIdsCallable implements Callable<Void> {
        public final Integer mStartId;
        public final Set<Integer> mIds = new LinkedHashSet<>();
        public final String mAccountId;
        public final String mMetricsSuffix;

        public RemoveRequestIdsCallable(Integer startId, String accountId,
                                        Collection<Integer> ids, String metricsSuffix) {
            mStartId = startId;
            mAccountId = accountId;
            mMetricsSuffix = metricsSuffix;

            // The cap is checked before any ids are copied. For example, 501 ids throw here and
            // nothing is removed. processUploadRequestsForQueues stays within the cap by
            // collecting at most 500.
            if (ids.size() > MAX_BULK_REQUEST_IDS_TO_REMOVE) {
                throw new IllegalArgumentException("Cannot remove more than "
                        + MAX_BULK_REQUEST_IDS_TO_REMOVE + " request ids.");
            }
            mIds.addAll(ids);
        }

        @Override
        public Void call() throws Exception {
            try {
                // Tasks are stopped before their rows are deleted, so no running upload is left
                // working on a request that is gone.
                cancelAndAwaitTasks(mAccountId, new IdMatcher(mIds));
                mUploadProviderHelper.removeUploadRequests(mAccountId, mIds);
                getContentResolver().notifyChange(UploadRequestContract.getCountUri(getUploadProviderAuthority(),
                        mAccountId), null);
                // The counter adds the requested id count, not the number of rows actually
                // deleted.
                final MixtapeMetric.Counter counter = new MixtapeMetric.Counter("UploadRequestsRemovedCount");
                counter.increment(mIds.size());
                getMixtapeMetricsRecorder().addMetric(counter);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while removing upload requests.", e);
                throw e;
            } finally {
                if (mStartId != null) {
                    scheduleEvaluation(mStartId, mMetricsSuffix);
                } else {
                    requestReevaluate(UploadService.this);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "RemoveRequestIdsCallable{" +
                    "mStartId=" + mStartId +
                    ", mIds=" + mIds +
                    '}';
        }
    }

    /**
     * Sets the per-account flag that makes the next evaluation fetch the account quota, then
     * schedules that evaluation. The network call itself is left to the evaluator.
     */
    public class RefreshSubscriptionCallable implements Callable<Void> {
        public final int mStartId;
        public final String mAccountId;

        public RefreshSubscriptionCallable(int startId, String accountId) {
            mStartId = startId;
            mAccountId = accountId;
        }

        @Override
        public Void call() throws Exception {
            try {
                // Only the flag is written. doInBackground reads it, calls refreshSubscription
                // only when some queue is unblocked, and refreshSubscription passes the response
                // to the helper.
                mUploadProviderHelper.setShouldRefreshSubscription(mAccountId, true);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while refreshing subscription information.", e);
                throw e;
            } finally {
                scheduleEvaluation(mStartId, "refresh_subscription");
            }
            return null;
        }
    }

    /**
     * Writes the paused flag for the listed queues and always schedules an evaluation. That
     * evaluation adds or drops the PAUSED blocker and cancels running tasks in newly paused
     * queues.
     */
    public class PauseQueuesCallable implements Callable<Void> {
        public final int mStartId;
        public final String mAccountId;
        public final Collection<String> mQueueNames;
        public final boolean mPaused;
        public final String mMetricsSuffix;

        public PauseQueuesCallable(int startId, String accountId, Collection<String> queueNames,
                                   boolean paused, String metricsSuffix) {
            mStartId = startId;
            mAccountId = accountId;
            mQueueNames = queueNames;
            mPaused = paused;
            mMetricsSuffix = metricsSuffix;
        }

        @Override
        public Void call() throws Exception {
            try {
                // queueNames may be the list taken from the intent extra, which reaches this call
                // unchanged.
                mUploadProviderHelper.setQueuesPaused(mQueueNames, mAccountId, mPaused);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while pausing the specified queues.", e);
                throw e;
            } finally {
                scheduleEvaluation(mStartId, mMetricsSuffix);
            }
            return null;
        }
    }

    /**
     * Removes the requests in the named queues whose state is in the given set. Matching tasks are
     * cancelled and awaited first, and then the count URI is notified.
     */
    public class RemoveRequestsFromQueuesCallable implements Callable<Void> {
        public final Integer mStartId;
        public final Set<String> mQueueNames = new LinkedHashSet<>();
        public final Set<UploadRequest.State> mRequestStates = new LinkedHashSet<>();
        public final String mAccountId;
        public final String mMetricsSuffix;

        public RemoveRequestsFromQueuesCallable(Integer startId, String accountId,
                                                Collection<String> queueNames,
                                                Collection<UploadRequest.State> requestStates,
                                                String metricsSuffix) {
            mStartId = startId;
            mAccountId = accountId;
            mMetricsSuffix = metricsSuffix;
            mQueueNames.addAll(queueNames);
            mRequestStates.addAll(requestStates);
        }

        @Override
        public Void call() throws Exception {
            try {
                // QueueMatcher needs both the queue name and the request state to match. Tasks in
                // those queues with other states keep running.
                cancelAndAwaitTasks(mAccountId, new QueueMatcher(mQueueNames, mRequestStates));
                mUploadProviderHelper.removeUploadRequestsFromQueues(mAccountId, mQueueNames,
                        mRequestStates);
                getContentResolver().notifyChange(UploadRequestContract.getCountUri(getUploadProviderAuthority(),
                        mAccountId), null);
            } catch (Exception e) {
                Log.e(TAG, "Encountered exception while removing upload requests from the " +
                        "specified queues.", e);
                throw e;
            } finally {
                if (mStartId != null) {
                    scheduleEvaluation(mStartId, mMetricsSuffix);
                } else {
                    requestReevaluate(UploadService.this);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "RemoveRequestsFromQueuesCallable{" +
                    "mStartId=" + mStartId +
                    ", mQueueNames=" + mQueueNames +
                    ", mRequestStates=" + mRequestStates +
                    '}';
        }
    }

    /**
     * Thrown by checkIfInterrupted when the evaluator has been cancelled but its thread has not
     * been interrupted. doInBackground catches it and ends quietly.
     */
    public static class AsyncTaskCancelledException extends Exception {
        public AsyncTaskCancelledException(String message) {
            super(message);
        }
    }

    /**
     * <p>
     * A background task used to evaluate the state of a given {@link
     * UploadService#getCurrentAccountId()} to determine if we should be actively uploading any of
     * its attached {@link UploadRequest} instances.
     * </p>
     */
    public class UploadEvaluatorTask extends AsyncTask<Void, Long, Void> {

        /**
         * The intent start id this evaluation releases when it finishes or is cancelled.
         */
        public final int mStartId;
        /**
         * Captured once when the task is constructed. Every step of this evaluation works for that
         * account, even if the signed-in account changes meanwhile.
         */
        public final String mCurrentAccount;

        /**
         * Tasks this evaluation cancelled. cancelInvalidUploadTasks waits for all of them to reach
         * COMPLETED.
         */
        public final Set<UploadTask> mCancelledTasks = new LinkedHashSet<>();
        /**
         * Running tasks kept alive by cancelInvalidUploadTasks, keyed by request id, so
         * processUploadRequestsForQueues does not start a second task for the same request.
         */
        public final SparseArray<UploadTask> mRetainedTasks = new SparseArray<>();
        /**
         * Both new and retained tasks for this evaluation. executeUnblockedUploadTasks waits until
         * all of them complete.
         */
        public final Set<UploadTask> mEnqueuedTasks = new LinkedHashSet<>();

        /**
         * One instance is created per evaluation and shared by the backoff calculator, the queue
         * block utilities and the NO_NETWORK check.
         */
        public NetworkState mNetworkState;
        public BackoffCalculator mBackoffCalculator;
        public QueueBlockUtilities mQueueBlockUtilities;

        /**
         * Constructs a new {@link UploadEvaluatorTask} for the given startId.
         */
        public UploadEvaluatorTask(int startId) {
            // The evaluation captures its own account here, so an evaluation that is queued and
            // then cancelled never queries account state again.
            mStartId = startId;
            mCurrentAccount = getCurrentAccountId();
        }

        /**
         * Polled between steps so the evaluation stops quickly. Thread.interrupted clears the
         * interrupt flag, and interruption is checked before cancellation.
         */
        public void checkIfInterrupted() throws InterruptedException, AsyncTaskCancelledException {
            // An interrupt comes from cancel(true) on a running task or from shutdownNow.
            if (Thread.interrupted()) {
                Log.i(TAG, Thread.currentThread() + " thread is interrupted. " +
                        "Throwing InterruptedException");
                throw new InterruptedException("Thread = " + Thread.currentThread());
            }
            // This covers a cancel that happened without interrupting this thread.
            if (isCancelled()) {
                String message = "Task canceled " + this;
                Log.i(TAG, message);
                throw new AsyncTaskCancelledException(message);
            }
        }

        /**
         * Created lazily and synchronized, so concurrent first calls still share one instance.
         */
        public final synchronized NetworkState getNetworkState() {
            if (mNetworkState == null) {
                mNetworkState = new NetworkState(getApplicationContext());
            }
            return mNetworkState;
        }

        public final synchronized BackoffCalculator getBackoffCalculator() {
            if (mBackoffCalculator == null) {
                mBackoffCalculator = new BackoffCalculator(getNetworkState(), mUploadProviderHelper);
            }
            return mBackoffCalculator;
        }

        public final synchronized QueueBlockUtilities getQueueBlockUtilities() {
            if (mQueueBlockUtilities == null) {
                mQueueBlockUtilities = new QueueBlockUtilities(getNetworkState());
            }
            return mQueueBlockUtilities;
        }

        /**
         * AsyncTask calls this after cancel, including when doInBackground never started, so the
         * start id is released even for evaluations that were displaced before they ran.
         */
        @Override
        public void onCancelled() {
            Log.i(TAG, "onCancelled UploadEvaluatorTask was canceled for " + mStartId);
            mStartIds.remove(mStartId);
        }

        /**
         * Steps run in order: cancel invalid tasks, check the account, apply backoff, recompute
         * queue blockers, keep unblocked queues, refresh the subscription if flagged, group queues
         * by priority, then start uploads and wait for them. Each exception type is caught and
         * logged, and the start id is always removed.
         */
        @Override
        public Void doInBackground(Void... unused) {
            boolean success = false;
            final long startTime = SystemClock.elapsedRealtime();
            try {
                Log.d(TAG, "UploadEvaluatorTask start the background work for startId = "
                        + mStartId);

                // Observers hear RUNNING before any work and NOT_RUNNING on each normal exit. An
                // exit through an exception sends no NOT_RUNNING.
                notifyStateChange(UploadServiceStateObserver.State.RUNNING);

                Set<UploadQueue> uploadQueues;
                // With no account, the empty queue set below makes cancelInvalidUploadTasks cancel
                // every running task.
                if (mCurrentAccount == null) {
                    uploadQueues = Collections.emptySet();
                } else {
                    uploadQueues = getUploadQueues(mCurrentAccount);
                    if (uploadQueues == null) {
                        uploadQueues = Collections.emptySet();
                    }
                }

                // Cancellation comes before the account check. After a sign-out, every running
                // task belongs to another account, so it is stopped and awaited before the
                // evaluation stops.
                cancelInvalidUploadTasks(uploadQueues);

                // No account means nothing to upload, so the evaluation stops here after
                // cancelling.
                if (mCurrentAccount == null) {
                    Log.i(TAG, "UploadEvaluatorTask bailing as there are no active accounts. ");
                    notifyStateChange(UploadServiceStateObserver.State.NOT_RUNNING);
                    return null;
                }
                // Either returns after an optional short sleep, or throws InterruptedException
                // after setting an alarm for a long backoff. The throw ends this evaluation
                // through the catch below.
                blockIfBackoffRequired(uploadQueues);

                // Writes each queue's fresh blockers to the database and returns the rebuilt
                // queues. Filtering must use these, not the originals.
                final Set<UploadQueue> newQueues = updateQueuesWithCurrentBlockers(uploadQueues);
                final Set<UploadQueue> unblockedQueues = getUnblockedQueues(newQueues);

                if (unblockedQueues.isEmpty()) {
                    Log.i(TAG, "UploadEvaluatorTask bailing as there are 0 unblockedQueues. " +
                            "uploadQueues = " + newQueues);
                    notifyStateChange(UploadServiceStateObserver.State.NOT_RUNNING);
                    return null;
                } else {
                    // Refresh subscription at most once per evaluation.
                    if (mUploadProviderHelper.getShouldRefreshSubscription(mCurrentAccount)) {
                        refreshSubscription();
                    }
                }

                // Digest type is read just before tasks are created, so every task in this
                // evaluation uses the same value.
                final TreeMap<Integer, ArrayList<UploadQueue>> classifiedQueues =
                        orderQueuesByPriority(unblockedQueues);
                // getDigestType is read here, after blockers are settled, and only when at least
                // one queue is unblocked.
                mDigestType = getDigestType();
                executeUnblockedUploadTasks(classifiedQueues);

                notifyStateChange(UploadServiceStateObserver.State.NOT_RUNNING);
                success = true;
                return null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.e(TAG, "InterruptedException while evaluating state.", e);
            } catch (AsyncTaskCancelledException e) {
                Log.e(TAG, "AsyncTaskCancelledException while evaluating state.", e);
            } catch (Exception e) {
                Log.e(TAG, "Encountered an exception while evaluating state.", e);
            } finally {
                // Runs on every exit path, so each start id is removed once this evaluation ends.
                // onCancelled may remove it too.
                mStartIds.remove(mStartId);
                Log.i(TAG, "UploadEvaluatorTask background work finished for startId = " +
                        mStartId + ". Time taken = " + (SystemClock.elapsedRealtime() - startTime) +
                        " successful = " + success);
            }
            return null;
        }

        /**
         * A queue counts as unblocked only if the blocker set on the rebuilt queue is empty.
         * Insertion order is kept so priority grouping stays stable.
         */
        public final Set<UploadQueue> getUnblockedQueues(Set<UploadQueue> uploadQueues) {
            final Set<UploadQueue> unblockedQueues = new LinkedHashSet<>();
            for (UploadQueue queue : uploadQueues) {
                if (queue.getBlockers().isEmpty()) {
                    unblockedQueues.add(queue);
                }
            }
            return unblockedQueues;
        }

        /**
         * Method that reviews the list of currently running upload tasks to determine whether
         * any of them should be cancelled based on the current evaluation of queue blockers.
         * If an upload task does not have an associated {@link UploadQueue} in the passed in
         * list, or if the UploadQueue has blockers, then it is cancelled.
         * <p/>
         * Cancelled/Non-cancelled state of {@link UploadTask}is a function of {@link
         * UploadQueue} and blockers, hence this method works equally well for all the enqueued
         * tasks, running and not-yet-running.
         *
         * @param uploadQueues
         *         all {@link UploadQueue} instances for a given
         *         {@link UploadService#getCurrentAccountId()}.
         */
        public final void cancelInvalidUploadTasks(Set<UploadQueue> uploadQueues)
                throws InterruptedException, AsyncTaskCancelledException {
            final long startTime = SystemClock.elapsedRealtime();
            Log.i(TAG, "cancelInvalidUploadTasks start " +
                    "Cancelled Tasks = " + mCancelledTasks);

            // Capacity equals the queue count with load factor 1.0, so the map is sized to its
            // contents. A duplicate queue name keeps the last queue.
            final Map<String, UploadQueue> queueNameToQueuesMap =
                    new LinkedHashMap<>(uploadQueues.size(), 1.0f);
            for (UploadQueue uploadQueue : uploadQueues) {
                checkIfInterrupted();
                queueNameToQueuesMap.put(uploadQueue.getName(), uploadQueue);
            }
            // The whole cancel pass holds the lock, so no task changes state while it is
            // classified. The lock is released before waiting.
            mUploadTaskStatesLock.lock();
            boolean success = false;
            final Map<UploadTaskCancelReason, Set<String>> cancelReasonToTasks =
                    new EnumMap<>(UploadTaskCancelReason.class);
            final Map<String, Set<String>> taskToQueueBlockers = new HashMap<>();
            final Map<String, Set<String>> taskToAllRequestBlockers = new HashMap<>();
            try {
                // Cancel all pending tasks
                for (UploadTask uploadTask : Objects.requireNonNull(
                        mUploadTaskStates.get(UploadTaskState.PENDING))) {
                    checkIfInterrupted();
                    addCancelledTaskInfo(cancelReasonToTasks, UploadTaskCancelReason.PENDING,
                            uploadTask);
                    // Every pending task is cancelled, whatever its queue. Pending tasks have not
                    // started, and this evaluation recreates tasks for still-valid requests from
                    // the database.
                    uploadTask.cancel(true);
                    mCancelledTasks.add(uploadTask);
                }

                final Set<UploadTask> runningTasks = Objects.requireNonNull(mUploadTaskStates
                        .get(UploadTaskState.RUNNING));

                // Each running task is either cancelled or kept. It is kept only when it belongs
                // to the current account, its queue exists and has no blockers, and the request
                // itself has no blockers.
                for (UploadTask uploadTask : runningTasks) {
                    checkIfInterrupted();

                    final UploadRequest uploadRequest = uploadTask.getUploadRequest();
                    // With no account, mCurrentAccount is null and equals returns false. Every
                    // running task is then cancelled as ACCOUNT_CHANGED.
                    if (!uploadRequest.getAccountId().equals(mCurrentAccount)) {
                        addCancelledTaskInfo(cancelReasonToTasks,
                                UploadTaskCancelReason.ACCOUNT_CHANGED, uploadTask);
                        uploadTask.cancel(true);
                        mCancelledTasks.add(uploadTask);
                        continue;
                    }

                    // A request whose queue name is missing from the current queue set gets a null
                    // lookup here. It is later cancelled as NULL_UPLOAD_QUEUE.
                    final UploadQueue uploadRequestQueue =
                            queueNameToQueuesMap.get(uploadRequest.getQueue());
                    checkIfInterrupted();
                    final Set<String> allQueueBlockers;
                    if (uploadRequestQueue != null) {
                        allQueueBlockers = getAllQueueBlockers
                                (uploadRequestQueue);
                    } else {
                        allQueueBlockers = Collections.emptySet();
                    }

                    // The reason maps only feed the log line in finally. The cancel decision is
                    // made below.
                    if (uploadRequestQueue == null) {
                        addCancelledTaskInfo(cancelReasonToTasks,
                                UploadTaskCancelReason.NULL_UPLOAD_QUEUE, uploadTask);
                    }
                    if (!allQueueBlockers.isEmpty()) {
                        addCancelledTaskInfo(cancelReasonToTasks,
                                UploadTaskCancelReason.NON_EMPTY_QUEUE_BLOCKERS, uploadTask);
                        taskToQueueBlockers.put(uploadTask.toString(), allQueueBlockers);
                    }

                    // Request blockers are checked only when the queue is present and unblocked.
                    // For example, a request of 5000 bytes in a quota-limited category with 4000
                    // bytes of quota left gets INSUFFICIENT_STORAGE and is cancelled.
                    if (uploadRequestQueue != null && allQueueBlockers.isEmpty()) {
                        final Set<String> allRequestBlockers =
                                getAllRequestBlockers(uploadTask.getUploadRequest());
                        if (allRequestBlockers != null && !allRequestBlockers.isEmpty()) {
                            addCancelledTaskInfo(cancelReasonToTasks,
                                    UploadTaskCancelReason.NON_EMPTY_ALL_REQUEST_BLOCKERS,
                                    uploadTask);
                            taskToAllRequestBlockers.put(uploadTask.toString(), allRequestBlockers);
                            uploadTask.cancel(true);
                            mCancelledTasks.add(uploadTask);
                        } else {
                            // Retained by request id. The cursor pass later adds this task to
                            // mEnqueuedTasks instead of creating a duplicate.
                            mRetainedTasks.put(uploadRequest.getId(), uploadTask);
                        }
                    } else {
                        uploadTask.cancel(true);
                        mCancelledTasks.add(uploadTask);
                    }
                }
                success = true;
            } finally {
                // The log line is written after unlocking, whether or not the pass finished.
                mUploadTaskStatesLock.unlock();
                Log.i(TAG, String.format("cancelInvalidUploadTasks completed canceling tasks" +
                                " cancelReasonToTasks[%s] taskToQueueBlockers[%s] taskToAllRequestBlockers[%s]" +
                                " successful[%b] time took = %d",
                        cancelReasonToTasks, taskToQueueBlockers, taskToAllRequestBlockers,
                        success, SystemClock.elapsedRealtime() - startTime));
            }

            // Wait until canceled tasks move to completed state.
            mUploadTaskStatesLock.lock();
            try {
                // The wait holds the lock only between signals. It ends once every task cancelled
                // in this pass has reached COMPLETED through the listener. Cancelled tasks from
                // earlier passes also stay in mCancelledTasks and must be present.
                while (!Objects.requireNonNull(mUploadTaskStates.get(UploadTaskState.COMPLETED))
                        .containsAll(mCancelledTasks)) {
                    checkIfInterrupted();
                    mUploadTaskStatesModified.await();
                }
                // COMPLETED is reset so later waits only see tasks that finish from now on.
                mUploadTaskStates.put(UploadTaskState.COMPLETED, new LinkedHashSet<UploadTask>());
            } finally {
                mUploadTaskStatesLock.unlock();
            }
        }

        /**
         * Groups task descriptions by cancel reason for the log. The parameter named
         * AllRequestBlockers holds the reason, whatever its value.
         */
        public final void addCancelledTaskInfo(Map<UploadTaskCancelReason, Set<String>>
                                                  cancelReasonToTasks, UploadTaskCancelReason AllRequestBlockers,
                                          UploadTask uploadTask) {
            if (!cancelReasonToTasks.containsKey(AllRequestBlockers)) {
                cancelReasonToTasks.put(AllRequestBlockers, new HashSet<String>());
            }

            Objects.requireNonNull(cancelReasonToTasks.get(AllRequestBlockers)).add(
                    uploadTask.toString());
        }

        /**
         * The backoff delay is in milliseconds. A delay of 0 returns at once. A delay up to 30 000
         * ms sleeps on this thread. A longer delay sets an alarm and ends the evaluation.
         */
        public final void blockIfBackoffRequired(Set<UploadQueue> uploadQueues)
                throws InterruptedException, AsyncTaskCancelledException {
            checkIfInterrupted();
            // The calculator and the queue blockers both use this task's shared NetworkState.
            final long sleepTime = getBackoffCalculator().calculateBackoff(mCurrentAccount);
            if (sleepTime == 0) {
                Log.v(TAG, "No back off needed");
                return;
            }

            final Set<String> backoffBlocker;
            // Example: 12 000 ms takes this branch, so the queues are rewritten only if
            // NO_BLOCKERS is non-empty, and then the thread sleeps. 45 000 ms sets BACK_OFF on
            // every queue.
            if (sleepTime <= 30 * 1000) {
                backoffBlocker = UploadQueue.NO_BLOCKERS;
            } else {
                backoffBlocker = Collections.singleton(
                        QueueBlockers.BACK_OFF.name());
            }

            // The queues are rewritten only with a non-empty blocker set, so a short backoff never
            // records an empty blocker set.
            if (!backoffBlocker.isEmpty()) {
                final Set<UploadQueue> updatedQueues = new LinkedHashSet<>();
                for (UploadQueue uploadQueue : uploadQueues) {
                    final UploadQueue.UploadQueueBuilder builder = uploadQueue.toNewBuilder();
                    builder.blockers(backoffBlocker);
                    updatedQueues.add(builder.build());
                }
                mUploadProviderHelper.updateDatabaseQueues(mCurrentAccount, updatedQueues);
            }

            // Example: with 45 000 ms, the alarm fires at elapsedRealtime plus 45 000 and sends a
            // no-action intent, which starts a new evaluation. FLAG_CANCEL_CURRENT replaces any
            // earlier backoff alarm with the same request code.
            if (sleepTime > 30 * 1000) {
                getMixtapeMetricsRecorder().addMetric(new MixtapeMetric.Event("LongBackoff"));
                final Context context = getApplicationContext();
                /*
                 * Ask the alarm manager to fire after <sleepTime> ms.
                 */
                final PendingIntent operation = PendingIntent.getService(context,
                        -1,
                        new Intent(context, UploadService.this.getClass()),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                // If the AlarmManager service is unavailable, no wake-up is set, but the
                // evaluation still stops with InterruptedException.
                final AlarmManager alarmManager =
                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                            SystemClock.elapsedRealtime() + sleepTime, operation);
                }
                Log.i(TAG, "Back off alarm set: " + sleepTime);
                // This ends the evaluation without a NOT_RUNNING notification. doInBackground logs
                // it and restores the interrupt flag.
                throw new InterruptedException();
            } else {
                getMixtapeMetricsRecorder().addMetric(new MixtapeMetric.Event("ShortBackoff"));
                Log.i(TAG, "Short back off time set: " + sleepTime);
                // The sleep is interruptible, so a newer scheduleEvaluation cancels a short
                // backoff at once.
                Thread.sleep(sleepTime);
            }
        }

        /**
         * Rebuilds each queue with blockers from getAllQueueBlockers, writes them all to the
         * database in one call and returns them. The blockers a queue held before are replaced.
         */
        public final Set<UploadQueue> updateQueuesWithCurrentBlockers(Set<UploadQueue> uploadQueues)
                throws InterruptedException, AsyncTaskCancelledException {

            final MixtapeMetric.Timer timer = new MixtapeMetric.Timer("UploadStateEvaluation");
            timer.start();

            try {
                final Set<UploadQueue> modifiedUploadQueues = new LinkedHashSet<>();
                // An empty input skips the database write, and the timer is still recorded in
                // finally.
                if (uploadQueues.isEmpty()) {
                    return modifiedUploadQueues;
                }

                for (UploadQueue uploadQueue : uploadQueues) {
                    checkIfInterrupted();
                    final Set<String> requestBlockers = getAllQueueBlockers(uploadQueue);

                    final UploadQueue.UploadQueueBuilder modifiedQueue = uploadQueue.toNewBuilder();
                    modifiedQueue.blockers(requestBlockers);
                    modifiedUploadQueues.add(modifiedQueue.build());
                }
                // Writing the recomputed blockers keeps the stored queue state in step with what
                // this evaluation decides.
                mUploadProviderHelper.updateDatabaseQueues(mCurrentAccount, modifiedUploadQueues);
                return modifiedUploadQueues;
            } finally {
                final MixtapeMetricRecorder recorder = getMixtapeMetricsRecorder();
                timer.finished();
                recorder.addMetric(timer);
            }
        }

        public final void refreshSubscription() throws InterruptedException {
            try {
                final AmazonCloudDriveExtended client =
                        getAmazonCloudDriveExtendedClient(mCurrentAccount);
                final GetAccountQuotaResponse response =
                        client.getAccountQuota(new GetAccountQuotaRequest());
                // Only CloudDriveException is caught, so a failed quota call does not stop the
                // evaluation. Any other exception propagates to doInBackground and ends the
                // evaluation.
                mUploadProviderHelper.refreshSubscription(mCurrentAccount, response);
            } catch (CloudDriveException e) {
                Log.e(TAG, "Encountered exception while refreshing subscription information.", e);
            }
        }

        /**
         * Buckets queues by priority in a TreeMap, so iteration runs in ascending numeric
         * priority. Example: queues a(2), b(0), c(2) give {0:[b], 2:[a,c]}.
         */
        public final TreeMap<Integer, ArrayList<UploadQueue>> orderQueuesByPriority(
                Set<UploadQueue> uploadQueues) throws InterruptedException,
                AsyncTaskCancelledException {
            final TreeMap<Integer, ArrayList<UploadQueue>> classifiedQueues = new TreeMap<>();
            for (UploadQueue uploadQueue : uploadQueues) {
                checkIfInterrupted();
                ArrayList<UploadQueue> queues = classifiedQueues.get(uploadQueue
                        .getPriority());
                if (queues == null) {
                    queues = new ArrayList<>();
                }
                queues.add(uploadQueue);
                // Putting back the same list for an existing key is harmless. It is needed for a
                // new key, whose list was just created.
                classifiedQueues.put(uploadQueue.getPriority(), queues);
            }
            return classifiedQueues;
        }

        public final void executeUnblockedUploadTasks(TreeMap<Integer, ArrayList<UploadQueue>>
                                                         classifiedQueues) throws InterruptedException, RemoteException,
                OperationApplicationException, AsyncTaskCancelledException {
            // Each priority group is processed in turn, and uploads for lower keys are submitted
            // first. The wait below comes after all groups, so priority sets the order on the FIFO
            // upload queue rather than waiting between groups.
            for (Map.Entry<Integer, ArrayList<UploadQueue>> uploadQueueEntry : classifiedQueues.entrySet()) {
                checkIfInterrupted();

                final ArrayList<UploadQueue> queues = uploadQueueEntry.getValue();
                final Set<String> queueNames = new LinkedHashSet<>();
                for (UploadQueue queue : queues) {
                    checkIfInterrupted();
                    queueNames.add(queue.getName());
                }

                processUploadRequestsForQueues(queueNames);
            }

            mUploadTaskStatesLock.lock();
            try {
                // The evaluation holds the single evaluation thread until every new and retained
                // task completes. A newer scheduleEvaluation cancels and interrupts this wait,
                // letting the next evaluation run.
                while (!Objects.requireNonNull(mUploadTaskStates
                        .get(UploadTaskState.COMPLETED)).containsAll(mEnqueuedTasks)) {
                    checkIfInterrupted();
                    mUploadTaskStatesModified.await();
                }
                mUploadTaskStates.put(UploadTaskState.COMPLETED, new LinkedHashSet<UploadTask>());
            } finally {
                mUploadTaskStatesLock.unlock();
            }
        }

        /**
         * Process all the upload requests for the set of queue names.
         *
         * @param queueNames
         *         set of queue names
         */
        public final void processUploadRequestsForQueues(Set<String> queueNames)
                throws InterruptedException, RemoteException, OperationApplicationException,
                AsyncTaskCancelledException {

            Cursor uploadRequestCursor = null;
            try {
                uploadRequestCursor = mUploadProviderHelper.createRequestCursor(mCurrentAccount,
                        queueNames);

                final Set<Integer> ids = new LinkedHashSet<>();
                final Set<UploadRequest> requests = new LinkedHashSet<>();
                // moveToFirst on an empty cursor leaves it after the last row, so the loop does
                // not run and nothing is started.
                uploadRequestCursor.moveToFirst();
                while (!uploadRequestCursor.isAfterLast()) {
                    checkIfInterrupted();

                    final UploadRequest uploadRequest;
                    try {
                        // Building a request can fail on a bad row. The failure is recorded as a
                        // metric named after the exception class before it is rethrown or skipped.
                        uploadRequest = UploadRequest.liftRequestFromCursor(uploadRequestCursor
                                , mCurrentAccount);
                    } catch (Exception e) {
                        getMixtapeMetricsRecorder().addMetric(new MixtapeMetric.Event
                                ("UploadRequestNotCreatedFromDB_" + e.getClass().getSimpleName()));
                        // Rethrowing ends the evaluation through the catch-all in doInBackground.
                        // The cursor is still closed by finally.
                        if (bubbleUpUploadRequestFetchException()) {
                            Log.e(TAG, "Bubbling up the exception received while fetching the " +
                                    "request from cursor " + uploadRequestCursor.getPosition
                                    (), e);
                            throw e;
                        }
                        Log.w(TAG, "Ignoring the exception received while fetching the request " +
                                "from cursor " + uploadRequestCursor.getPosition(), e);
                        // The skip path must move the cursor itself, because continue bypasses the
                        // moveToNext at the end of the loop.
                        uploadRequestCursor.moveToNext();
                        continue;
                    }

                    // If the request is still being enqueued, then we shouldn't
                    // add it to the queue again.
                    final UploadTask runningUploadTask =
                            mRetainedTasks.get(uploadRequest.getId());

                    // Validity is checked before the retained-task lookup, so a request that has
                    // become invalid is removed even if its task is still running.
                    if (!isValidUploadRequest(uploadRequest)) {
                        Log.d(TAG, "Adding the invalid upload request = " + uploadRequest
                                + " for removal.");
                        // At most 500 ids are collected, which matches the cap in
                        // RemoveRequestIdsCallable. Invalid rows beyond that are left for a later
                        // evaluation.
                        if (ids.size() < MAX_BULK_REQUEST_IDS_TO_REMOVE) {
                            ids.add(uploadRequest.getId());
                        }
                    } else if (runningUploadTask == null) {
                        // A valid request with no retained task needs a new task. Creating it
                        // waits until the whole cursor has been read.
                        requests.add(uploadRequest);
                    } else {
                        // A retained running task counts as enqueued, so
                        // executeUnblockedUploadTasks also waits for it.
                        mEnqueuedTasks.add(runningUploadTask);
                    }
                    uploadRequestCursor.moveToNext();
                }

                // When any invalid request is found, the group's valid requests start no new tasks
                // in this pass. The removal triggers a fresh evaluation, which picks them up.
                if (!ids.isEmpty()) {
                    for (Integer id : ids) {
                        mRetainedTasks.remove(id);
                    }
                    final MixtapeMetric.Counter counter = new MixtapeMetric.Counter("InvalidUploadRequestCount");
                    counter.increment(ids.size());
                    getMixtapeMetricsRecorder().addMetric(counter);
                    // Removal goes through the blocking evaluator path, which cancels tasks for
                    // these ids and waits for them, then deletes the rows.
                    removeUploadRequests(ids, mCurrentAccount);
                } else {
                    // New tasks are created in cursor order, which sets their order on the upload
                    // executor's FIFO queue.
                    for (UploadRequest request : requests) {
                        processUploadRequest(request);
                    }
                }
            } finally {
                if (uploadRequestCursor != null) {
                    uploadRequestCursor.close();
                }
            }
        }

        /**
         * Decides QUEUED or BLOCKED from the request blockers, saves and reports the state when
         * needed, and starts an UploadTask only when there are no blockers.
         */
        public final void processUploadRequest(UploadRequest uploadRequest) throws InterruptedException,
                RemoteException, OperationApplicationException, AsyncTaskCancelledException {
            final Set<String> requestBlockers = getAllRequestBlockers(uploadRequest);
            // Example: an empty blocker set gives QUEUED. A request with INSUFFICIENT_STORAGE
            // gives BLOCKED and gets no task.
            final UploadRequest.State state = requestBlockers.isEmpty() ?
                    UploadRequest.State.QUEUED : UploadRequest.State.BLOCKED;

            // Only need to update state of the UploadRequest if either it has
            // changed, or if the request is blocked.  If the request is blocked,
            // then we need to update the blocker information.
            if (uploadRequest.getState() != state || state == UploadRequest.State.BLOCKED) {
                // A blocked request is rewritten every time, so its stored blockers match this
                // evaluation even when the state has not changed. An unchanged QUEUED request is
                // not written again.
                uploadRequest.setState(state);
                uploadRequest.setBlockers(requestBlockers);
                mUploadProviderHelper.writeUploadRequest(uploadRequest);
                if (state == UploadRequest.State.BLOCKED) {
                    mUploadRequestObserver.onUploadBlocked(uploadRequest, requestBlockers);
                } else {
                    mUploadRequestObserver.onQueued(uploadRequest);
                }
            }

            // The check comes after the database write and before the task starts, so a cancelled
            // evaluation does not submit new uploads.
            checkIfInterrupted();
            if (requestBlockers.isEmpty()) {
                // Every task gets its own listener. The listener updates the shared state map and
                // forwards events to mUploadRequestObserver.
                final UploadTask uploadTask = new UploadTask(uploadRequest,
                        getUploadServiceVersion(uploadRequest), mDigestType, new UploadTaskListener(),
                        mConflictResolver, mUploadProviderHelper);
                mEnqueuedTasks.add(uploadTask);
                // The task is in PENDING and in mEnqueuedTasks before it is executed. Its first
                // callback can therefore always find it, and the completion wait already includes
                // it.
                moveUploadTaskToPending(uploadTask);
                Log.d(TAG, "Uploading the request = " + uploadRequest);

                // Runs on the fixed upload pool. Tasks beyond the pool size wait in its unbounded
                // queue.
                uploadTask.executeOnExecutor(mUploadTaskExecutor);
            }
        }

        /**
         * Combines the client's queue blockers with PAUSED when the queue is paused and NO_NETWORK
         * when there is no connection. Example: a paused queue while offline gives [PAUSED,
         * NO_NETWORK] after any client blockers.
         */
        public final Set<String> getAllQueueBlockers(UploadQueue queue) {
            final Set<String> allBlockers = new LinkedHashSet<>();
            final Set<String> clientBlockers = getBlockers(queue, getQueueBlockUtilities());
            if (clientBlockers != null && !clientBlockers.isEmpty()) {
                allBlockers.addAll(clientBlockers);
            }
            // The paused flag comes from isQueuePaused, which subclasses can override.
            if (isQueuePaused(queue.getName(), queue.getAccountId())) {
                allBlockers.add(QueueBlockers.PAUSED.name());
            }
            // Uses this evaluation's shared NetworkState.
            if (!getNetworkState().isConnected) {
                allBlockers.add(QueueBlockers.NO_NETWORK.name());
            }
            return allBlockers;
        }

        /**
         * Combines client request blockers with a quota check. The check only applies when the
         * request's category is one affected by quota and the file is larger than the remaining
         * quota.
         */
        public final Set<String> getAllRequestBlockers(UploadRequest uploadRequest) {
            final Set<String> requestBlockers = new LinkedHashSet<>();
            final Set<String> clientBlockers = getBlockers(uploadRequest);
            if (clientBlockers != null && !clientBlockers.isEmpty()) {
                requestBlockers.addAll(clientBlockers);
            }
            // A missing category is filled in on the request object itself. The change is saved
            // only if processUploadRequest later writes the request.
            if (uploadRequest.getCategory() == null) {
                uploadRequest.setCategory(
                        mUploadProviderHelper.createCategory(uploadRequest));
            }
            if (mUploadProviderHelper.getCategoriesAffectedByQuota(
                            uploadRequest.getAccountId())
                    .contains(uploadRequest.getCategory())) {
                final long availableQuota = mUploadProviderHelper
                        .getAvailableQuota(uploadRequest
                                .getAccountId());
                // Example: 5000 bytes against 4000 available adds INSUFFICIENT_STORAGE. A size
                // equal to the quota is not blocked.
                if (uploadRequest.getFileSize() > availableQuota) {
                    requestBlockers.add(RequestBlockers.INSUFFICIENT_STORAGE.name());
                }
            }
            return requestBlockers;
        }

        public final void notifyStateChange(final UploadServiceStateObserver.State state) {
            // The field is written on the evaluation thread and read by others without
            // synchronization.
            mServiceRunningState = state;
            // Observers are called on the main thread, after anything already posted, and not on
            // the evaluation thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (UploadServiceStateObserver uploadServiceStateObserver : mStateObservers) {
                        uploadServiceStateObserver.onUploadServiceStateChanged(state);
                    }
                }
            });
        }
    }

    /**
     * Turns UploadTask callbacks into moves between the PENDING, RUNNING and COMPLETED buckets,
     * which wakes the threads waiting on mUploadTaskStatesModified. The other callbacks are passed
     * on to mUploadRequestObserver.
     */
    public class UploadTaskListener implements UploadTask.Listener {

        /**
         * The private constructor means only this service creates listeners, one for each task in
         * processUploadRequest.
         */
        private UploadTaskListener() {
        }

        @Override
        public void onRunning(UploadTask uploadTask) {
            moveUploadTaskToRunning(uploadTask);
        }

        @Override
        public void onCancelled(UploadTask uploadTask) {
            // A cancelled task must reach COMPLETED, or the waits in cancelAndAwaitTasks and
            // cancelInvalidUploadTasks would not end. The request is then reported as queued
            // again.
            moveUploadTaskToComplete(uploadTask);
            mUploadRequestObserver.onQueued(uploadTask.getUploadRequest());
        }

        /**
         * Only the observer is told here. The move to COMPLETED that ends the waits happens in
         * onComplete.
         */
        @Override
        public void onSuccess(UploadTask uploadTask, NodeExtended response) {
            mUploadRequestObserver.onUploadCompleted(uploadTask.getUploadRequest(),
                    response);
        }

        @Override
        public void onProgress(UploadTask uploadTask, long bytesTransferred,
                               long totalBytes) {
            mUploadRequestObserver.onUploadProgressUpdate(uploadTask.getUploadRequest(),
                    bytesTransferred, totalBytes);
        }

        @Override
        public void onSidelined(UploadTask uploadTask, UploadErrorCode errorCode,
                                Exception exception) {
            /*
             * When an {@link UploadRequest} is sidelined, this method is called and hence the
             * {@link UploadService#getContentResolver()} is notified about the change.
             */
            getContentResolver().notifyChange(
                    UploadRequestContract.getCountUri(getUploadProviderAuthority(),
                            uploadTask.getUploadRequest().getAccountId()), null);

            mUploadRequestObserver.onUploadSidelined(uploadTask.getUploadRequest(),
                    errorCode, exception);
        }

        @Override
        public void onComplete(UploadTask uploadTask) {
            // This is the move that the completion waits in the evaluator and in
            // cancelAndAwaitTasks depend on.
            moveUploadTaskToComplete(uploadTask);
        }

        @Override
        public void onUnsuccessfulAttempt(UploadTask uploadTask, Exception exception) {
            mUploadRequestObserver.onUnsuccessfulAttempt(uploadTask.getUploadRequest(), exception);
        }

        /**
         * A task's request for re-evaluation goes through a new no-action intent, so it gets its
         * own start id.
         */
        @Override
        public void onRequestReevaluate(UploadTask uploadTask) {
            requestReevaluate(UploadService.this);
        }
    }

    /**
     * Has no methods. Binding only connects a client to the running service.
     */
    public class UploadBinder extends Binder {
    }

    /**
     * Used only as keys for the grouped log line in cancelInvalidUploadTasks. They do not change
     * which tasks are cancelled.
     */
    public enum UploadTaskCancelReason {
        PENDING, ACCOUNT_CHANGED, NULL_UPLOAD_QUEUE, NON_EMPTY_QUEUE_BLOCKERS,
        NON_EMPTY_ALL_REQUEST_BLOCKERS;
    }

    /*
     * TaskMatcher interface helps in matching against a expected object.
     */
    public interface TaskMatcher {
        /**
         * Used by cancelAndAwaitTasks through cancelMatchingTasks to choose which pending and
         * running tasks to cancel.
         */
        boolean matches(UploadTask task);
    }

    /**
     * Match against {@link UploadTask#getUploadRequest()#getId()}.
     */
    public class IdMatcher implements TaskMatcher {
        /**
         * Keeps the given set by reference. UpdateRequestsCallable and RemoveRequestIdsCallable
         * pass their own id sets.
         */
        public final Set<Integer> mIds;

        public IdMatcher(Set<Integer> ids) {
            mIds = ids;
        }

        @Override
        public boolean matches(UploadTask task) {
            // Matches on request id alone, whatever the task's queue or state.
            return mIds.contains(task.getUploadRequest().getId());
        }
    }

    /**
     * Match against {@link UploadTask#getUploadRequest()#getQueue()} and
     * {@link UploadTask#getUploadRequest()#getState()}.
     */
    public class QueueMatcher implements TaskMatcher {
        public final Set<String> mQueueNames;
        public final Set<UploadRequest.State> mRequestStates;

        public QueueMatcher(Set<String> queueNames, Set<UploadRequest.State> requestStates) {
            mQueueNames = queueNames;
            mRequestStates = requestStates;
        }

        @Override
        public boolean matches(UploadTask task) {
            // Both tests must pass. For example, a task in a listed queue whose request state is
            // not in the set is not cancelled.
            return mQueueNames.contains(task.getUploadRequest().getQueue()) &&
                    mRequestStates.contains(task.getUploadRequest().getState());
        }
    }
}
