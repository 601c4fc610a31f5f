/*
 * Executors are created in onStart and shut down in onStop, so getTransitionExecutor returns null
 * before the first onStart. The overlord thread made by the constructor is never started; onStart
 * replaces it with a new, started thread, which onStop quits.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.os.HandlerThread;

import com.amazon.gallery.foundation.utils.thread.NamedThreadPoolFactory;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsThreadingModel;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * SICS threading: a CPU pool, a single disk thread shared by disk, memory-mapped file and network work, and an overlord thread.
 */
public final class SicsThreadModel implements ISicsThreadingModel {

    private HandlerThread overlordThread;
    private ThreadPoolExecutor cpuExecutor;
    private ThreadPoolExecutor diskExecutor;

    public SicsThreadModel() {
        overlordThread = new HandlerThread("SicsOverlordThread");
    }

    @Override
    public final ThreadPoolExecutor getTransitionExecutor(TransitionType transitionType) {
        switch (transitionType) {
            case Cpu:
                return cpuExecutor;
            case Disk:
                return diskExecutor;
            case Mmf:
                return diskExecutor;
            case Network:
                // Disk, memory-mapped file and network work share the one disk thread, so that
                // work runs one task at a time.
                return diskExecutor;
            default:
                // Thrown for any transition type not listed here.
                throw new IllegalArgumentException(transitionType.toString());
        }
    }

    @Override
    public final void onStart(ISicsCache cache, ThreadPriority priority) {
        overlordThread = new HandlerThread("SicsOverlordThread");
        overlordThread.start();

        int numCores = Runtime.getRuntime().availableProcessors();
        // Example: 1 core gives 2 CPU threads, and 8 cores give 8.
        int numThreads = Math.max(numCores, 2); // At least 2 threads

        cpuExecutor = NamedThreadPoolFactory
                        .newFixedThreadPoolExecutor(numThreads, "SICS_CPU");
        diskExecutor = NamedThreadPoolFactory
                        .newFixedThreadPoolExecutor(1, "SICS_DISK");
    }

    @Override
    public final void onStop(ISicsCache cache) {
        cpuExecutor.shutdown();
        diskExecutor.shutdown();
        overlordThread.quit();
    }

    @Override
    public final HandlerThread getOverlordThread() {
        return overlordThread;
    }

    @Override
    public final void onThreadPriorityChanged(ISicsCache cache, ThreadPriority priority) {
    }

}
