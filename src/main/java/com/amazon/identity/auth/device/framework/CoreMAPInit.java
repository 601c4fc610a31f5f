package com.amazon.identity.auth.device.framework;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.identity.auth.device.api.MAPInit;
import com.amazon.identity.auth.device.utils.MAPArgContracts;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <code>CoreMAPInit</code> is a singleton that initializes the MAP
 * components once, through <code>MAPInit</code>.
 */
public class CoreMAPInit {

	private static final String TAG = CoreMAPInit.class.getName();
	private static CoreMAPInit sTheOneAndOnly;
	private final Context mContext;
	private final AtomicBoolean mInitalized;


	/**
	 * Initializes any static values for the class.
	 */
	static {
		// Runs once when the class loads, before any instance exists, so the executor change
		// applies to every later AsyncTask in the process.
		makeSureAsyncTasksAreParallel();
	}

	/**
	 *
	 * @param context
	 * 		the application context.
	 */
	CoreMAPInit(final Context context) {
		MAPArgContracts.throwIfNull(context, "context");
		// Holds the application context rather than the caller's, so the singleton does not keep
		// an activity alive.
		mContext = context.getApplicationContext();
		mInitalized = new AtomicBoolean(false);
	}

	/**
	 * Returns the singleton instance of the <code>CoreMAPInit</code> object.
	 *
	 * @param context
	 * 		the application context.
	 */
	public synchronized static CoreMAPInit getInstance(final Context context) {
		// Only the first call's context is used; later contexts are ignored.
		if (sTheOneAndOnly == null) {
			sTheOneAndOnly = new CoreMAPInit(context);
		}
		return sTheOneAndOnly;
	}

	/**
	 * Initializes the MAP components by calling
	 * <code>commonInitalize()</code>. Only the first call has an effect;
	 * later calls log an error.
	 */
	public void initialize() {
		// getAndSet makes the check and the marking one atomic step, so concurrent callers cannot
		// both initialize.
		if (mInitalized.getAndSet(true)) {
			MAPLog.e(TAG, "MAP Components already initalized");
			return;
		}
		commonInitalize();
	}

	/**
	 * Initializes the components through <code>MAPInit</code>.
	 */
	private void commonInitalize() {
		MAPInit.getInstance(mContext).initialize();
	}

	/**
	 * Ensures async task that are created using
	 * {@link android.os.AsyncTask#execute(Runnable)} or
	 * {@link android.os.AsyncTask#executeOnExecutor(java.util.concurrent.Executor, Object[])}
	 * with default executor run in parallel.
	 */
	private static void makeSureAsyncTasksAreParallel() {
		// Below Ice Cream Sandwich nothing is changed; AsyncTask's default executor is left as is.
		if (SystemVersionHelpers.isLessThanIceCreamSandwich() == false) {
			// Versions of android post IceCreamSandwich uses default executor
			// that executes AsyncTasks serially. Changing it to parallel
			MAPLog.i(TAG, "Changing Async task behavior to gingerbread default");
			try {
				// setDefaultExecutor is looked up by reflection; if it is absent or cannot be
				// called, the RuntimeException thrown here fails class initialization.
				final Method m = AsyncTask.class.getDeclaredMethod(
						"setDefaultExecutor", Executor.class);
				m.invoke(null, getGingerBreadThreadPoolExecutor());
			} catch (final SecurityException e) {
				throw new RuntimeException(e);
			} catch (final IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (final InvocationTargetException e) {
				throw new RuntimeException(e);
			} catch (final NoSuchMethodException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Creates an Executor instance that mimics behavior of ExecutorTasks in
	 * Gingerbread.
	 *
	 * @return an Executor instance.
	 */
	private static Executor getGingerBreadThreadPoolExecutor() {
		// The queue holds at most 10 tasks; extra threads up to the maximum start only once it is
		// full, and a task beyond 128 running plus 10 queued is rejected.
		final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
				10);

		final int CORE_POOL_SIZE = 5;
		final int MAXIMUM_POOL_SIZE = 128;
		final int KEEP_ALIVE = 1;

		// Idle threads above the 5 core threads end after 1 second; threads get the "MAP-AsyncTask
		// " name prefix.
		return new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
				KEEP_ALIVE, TimeUnit.SECONDS, workQueue, ThreadUtils
						.getNamedThreadFactory("MAP-AsyncTask "));
	}
}
