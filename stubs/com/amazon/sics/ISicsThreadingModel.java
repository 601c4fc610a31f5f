// Stand-in for the SICS image cache: the threads the cache runs its downloads and decodes on.
package com.amazon.sics;

import android.os.HandlerThread;

import java.util.concurrent.ThreadPoolExecutor;

public interface ISicsThreadingModel {
    enum TransitionType {
        Cpu,
        Disk,
        Mmf,
        Network
    }

    enum ThreadPriority {
        Normal
    }

    ThreadPoolExecutor getTransitionExecutor(TransitionType transitionType);

    void onStart(ISicsCache cache, ThreadPriority priority);

    void onStop(ISicsCache cache);

    HandlerThread getOverlordThread();

    void onThreadPriorityChanged(ISicsCache cache, ThreadPriority priority);
}
