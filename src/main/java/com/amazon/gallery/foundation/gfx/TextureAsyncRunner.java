package com.amazon.gallery.foundation.gfx;

import android.os.SystemClock;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.thread.Prioritizer;

import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

/**
 * Queues texture jobs in the jobs map, keyed by key and size, and runs them one at a time on a
 * single GL worker thread; Prioritizer focus changes feed it through update().
 */
public class TextureAsyncRunner implements Observer {

    private static final String TAG = TextureAsyncRunner.class.getName();

    private final ConcurrentHashMap<TextureHashKey, TextureAsyncJob> jobs =
            new ConcurrentHashMap<TextureHashKey, TextureAsyncJob>(64, /*loadfactor=*/0.7f, /*concurrencyLevel=*/2);

    Comparator<TextureAsyncJob> queueComp = new Comparator<TextureAsyncJob>() {
        public final int compare (final TextureAsyncJob o1, final TextureAsyncJob o2) {

            // Load jobs sort before preload jobs; within each kind the smaller creationTime comes
            // first. Example: load #9 sorts before preload #2, and preload #2 before preload #5.
            final int r = (o1.preload ? 1 : 0) - (o2.preload ? 1 : 0);
            if (r == 0) return o1.creationTime - o2.creationTime; // decides by 'age'
            return r;  // gives LOAD jobs priority over preloading
        }
    };

    private BlockingQueue<TextureAsyncJob> queue = new PriorityBlockingQueue<TextureAsyncJob>(64, queueComp);

    /**
     * marks the job creation time before which preload jobs are skipped
     */
    private int skipPreloadsBefore = 0;

    private final AtomicBoolean stop = new AtomicBoolean(true);
    private Thread decoder = null;

    private volatile int averageDecodeMillis = 25;

    public final void start (GLThreadFactory threadFactory) {
        if (!stop.compareAndSet(true, false))
            throw new IllegalStateException("Can't start " + TextureAsyncRunner.class.getSimpleName() + " w/o stopping it first");

        // A new worker is made on every start, since stop() interrupts the previous one; the
        // observer is added only on the first start.
        boolean firstStart = decoder == null;
        decoder = threadFactory.newThread(new WorkerThread());
        decoder.start();
        if (firstStart) {
            Prioritizer.getInstance().addObserver(this);
        }

        // update() assumes data is a PriorityFocus and decoder is non-null; calling it before
        // start() would throw.
        update (null, Prioritizer.getInstance().getPriority());
    }


    public final void addJob (TextureSource tex, TextureResource textureResource, TextureLibrary loader,
                              int desiredWidth, int desiredHeight,
                              TextureJobPriorityInterface loadTexturePriorityInterface,
                              Set<TextureReadyCallback> callbacks,
                              boolean isPreload) {

        TextureHashKey key = new TextureHashKey(textureResource.getTextureKey(), desiredWidth, desiredHeight);
        TextureAsyncJob existingJob = jobs.get(key);

        // A bailed job is replaced, not joined, because it will not deliver its callbacks.
        if (existingJob != null && !existingJob.isBailed()) {

            //attach job status callback to existing job

            // reject "re-queuing" of non preload tasks so that they always have a higher priority
            if ((isPreload && existingJob.preload && existingJob.creationTime >= skipPreloadsBefore) || !existingJob.preload) {
                // Under the lock the job notifies under, so the callbacks cannot come after its
                // listeners were told: a loaded job leaves the map before it notifies, and one
                // gone from the map is queued anew below.
                synchronized (existingJob) {
                    if (jobs.get(key) == existingJob) {
                        existingJob.attachCallback(callbacks);
                        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.ATTACH_LISTENERS);
                        return;
                    }
                }
            } else {
                existingJob.setBail();
            }
        }

        TextureAsyncJob newJob = new TextureAsyncJob(this, key, tex, textureResource, loader, desiredWidth, desiredHeight,
                loadTexturePriorityInterface, isPreload, callbacks);
        // The old job stays in the queue but is bailed, so the worker discards it.
        jobs.put(key, newJob);

        queue.add(newJob);

        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.ASYNC_LOADING_JOB_ADDED);
    }


    public final void removeJob (TextureHashKey hashKey, boolean preload) {
        TextureAsyncJob job = jobs.get(hashKey);
        // Matching on preload keeps a finished preload job from removing a newer load job queued
        // under the same key.
        if (job != null && job.preload == preload) {
            jobs.remove(hashKey);
            job.setBail();
        }
    }


    public final void stop() {
        // Jobs are dropped without callbacks; waiting callers hear nothing from them.
        jobs.clear();
        queue.clear();

        // Fails when already stopped, but only after both collections are cleared.
        if (!stop.compareAndSet(false, true))
            throw new IllegalStateException("Can't stop " + TextureAsyncRunner.class.getSimpleName() + " which is already stopped");

        if (decoder != null) {
            decoder.interrupt();
        }
    }


    public final void clearAll() {
        jobs.clear();
        queue.clear();
    }


    public final int getAverageDecodeMillis () {
        return averageDecodeMillis;
    }


    private final class WorkerThread implements GLThreadFactory.GLRunnable {

        public final void run (GL10 gl) {
            try {
                while (! Thread.interrupted() && ! stop.get()) {

                    TextureAsyncJob job = null;

                    // keep popping jobs until one qualifies for loading
                    while(true) {
                        // Blocks until a job is queued; stop() ends the wait by interrupting the
                        // thread.
                        job = queue.take();

                        if (job == null || job.preload == false || job.creationTime >= skipPreloadsBefore) {
                            break;
                        } else {
                            TextureCallbackDebugger.notifyListeners(job.callbacks, TextureCallbackDebugInfo.SKIP_PRELOAD_JOB);
                            job.clear();
                        }
                    }

                    if (job != null) {
                        long start = SystemClock.uptimeMillis();

                        // Read before the run, which marks even a finished job bailed; a job
                        // dropped for its priority stays out of the average as well.
                        boolean skipAverage = job.isBailed() || !job.loadTexturePriority.getPriority().shouldRun(job.preload);

                        job.run(gl);

                        if (!skipAverage) {
                            // measure an average of decode time
                            // (exponential buffer)
                            int diff = (int) (SystemClock.uptimeMillis() - start);
                            // Moving average with weight 0.2 for the newest sample. Example:
                            // average 25 and a 75 ms decode gives 15 + 20 = 40.
                            averageDecodeMillis = (int) (diff * 0.2f + averageDecodeMillis * 0.8f);
                        }
                    }
                }

            } catch (InterruptedException e) {
                GLogger.i(TAG, "Worker thread interrupted");
            } catch (Exception e) {
                GLogger.e(TAG, "Uncaught exception in thread worker: %s", e.getMessage());
                // Rethrown so the failure ends the worker instead of hanging quietly.
                throw new RuntimeException(e);
            }
        }
    }


    public void update (Observable observable, Object data) {
        boolean normal = Prioritizer.PriorityFocus.FOR_DECODE == (Prioritizer.PriorityFocus) data;

        // raise the decoder while decoding has focus, otherwise drop it to the minimum
        decoder.setPriority(normal ? Thread.NORM_PRIORITY + 2 : Thread.MIN_PRIORITY);
    }

}
