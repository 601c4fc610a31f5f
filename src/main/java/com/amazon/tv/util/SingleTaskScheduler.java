/*
 * Scheduler implementing ISingleTaskScheduler, constructed from an Android Handler argument.
 */
package com.amazon.tv.util;

import android.os.Handler;

public class SingleTaskScheduler implements ISingleTaskScheduler {
    public SingleTaskScheduler(Handler synchronizer) {

    }

}
