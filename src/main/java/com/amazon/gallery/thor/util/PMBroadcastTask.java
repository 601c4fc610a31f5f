/*
 * Sends one parental-monitoring broadcast as an AsyncTask. doInBackground first resolves the
 * identifier through the given Callable, then passes it with the start and end times to
 * PMUtil.broadcastEvent.
 */
package com.amazon.gallery.thor.util;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.Callable;

public class PMBroadcastTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = PMBroadcastTask.class.getName();

    public final Context context;
    public final Callable<String> identifierCallable;
    public final long startTime;
    public final long endTime;

    public PMBroadcastTask(Context context, Callable<String> identifierCallable, long startTime, long endTime) {
        this.context = context;
        this.identifierCallable = identifierCallable;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            String identifier = identifierCallable.call();
            PMUtil.broadcastEvent(context, identifier, startTime, endTime);
            return null;
        } catch(Exception e) {
            GLogger.e(TAG, "Encountered exception when sending PM broadcast", e);
        }

        return null;
    }
}
