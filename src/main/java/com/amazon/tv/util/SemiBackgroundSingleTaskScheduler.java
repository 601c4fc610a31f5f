package com.amazon.tv.util;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * A {@link SingleTaskScheduler} variant; the executor is currently not used.
 */

public class SemiBackgroundSingleTaskScheduler extends SingleTaskScheduler {


    /**
     * The executor is ignored; only the handler reaches the superclass.
     */
    public SemiBackgroundSingleTaskScheduler(Handler synchronizer,
                                             Executor executor) {
        super(synchronizer);
    }
}
