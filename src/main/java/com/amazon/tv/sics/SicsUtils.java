/*
 * Counts the entries a SICS cache query returns by walking its results, since only iteration gives
 * the size. A SicsNotReadyException or ConcurrentModificationException during the walk is logged
 * and the count becomes -1, so callers can tell a failure from an empty result.
 */
package com.amazon.tv.sics;

import android.util.Log;

import com.amazon.sics.ISicsCache;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsNotReadyException;
import com.amazon.sics.SicsOperationProgress;

import java.util.ConcurrentModificationException;

/**
 * Static class that host common SICS related helper methods
 * 
 */
public class SicsUtils {
    private static final String TAG = SicsUtils.class.getName();

    /**
     * Return the number of files in the {@link ISicsCache} which satisfy the
     * specified {@link SicsImageState} and {@link SicsOperationProgress}.
     * 
     * @param cache target {@link ISicsCache} to evaluate.
     * @param progress the requested {@link SicsOperationProgress}.
     * @param sicsImageState the requested {@link SicsImageState}.
     * @return a count &gt;= 0, or -1 if the cache is ran into an error.
     */
    public static int getSicsCacheSize(ISicsCache cache, SicsOperationProgress progress,
            SicsImageState sicsImageState) {
        int count = 0;
        try {
            // The ids are only counted, never read, hence the unused-variable suppression.
            for (@SuppressWarnings("unused")
            Object id : cache.query(progress, sicsImageState)) {
                count++;
            }
        } catch (SicsNotReadyException e) {
            Log.w(TAG, "Error checking SICS cache size", e);
            // Any partial count is discarded, so a failed query always reports -1 and never a
            // misleading smaller number.
            count = -1;
        } catch (ConcurrentModificationException e) {
            Log.w(TAG, "Error checking SICS cache size", e);
            count = -1;
        }
        return count;
    }
}
