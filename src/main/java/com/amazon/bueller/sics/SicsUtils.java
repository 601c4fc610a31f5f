package com.amazon.bueller.sics;

import android.util.Log;

import com.amazon.sics.ISicsCache;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsNotReadyException;
import com.amazon.sics.SicsOperationProgress;

import java.util.ConcurrentModificationException;

public class SicsUtils {
    /** The tag for logging. */
    private static final String TAG = SicsUtils.class.getName();

    /**
     * Get the number of images currently in a SICS cache.
     *
     * @param cache the cache
     * @param stateType the state
     * @param imageStateType the imageStateType
     * @return the number of images in the specified state, -1 on error
     */
    public static int getSicsCacheSize(final ISicsCache cache, final SicsOperationProgress stateType, final SicsImageState imageStateType) {
        // The result is -1 when the query fails and otherwise the number of images in the given
        // states.
        int numImagesInState = -1;
        try {
            numImagesInState = 0;
            // The items are only counted, so the whole query is walked and a change to the cache
            // during the walk ends the count.
            for (final Object image : cache.query(stateType, imageStateType)) {
                numImagesInState++;
            }
        } catch (final SicsNotReadyException e) {
            Log.w(TAG, "Error checking SICS cache size", e);
            numImagesInState = -1;
        } catch (final ConcurrentModificationException e) {
            Log.w(TAG, "Error checking SICS cache size", e);
            numImagesInState = -1;
        }
        return numImagesInState;
    }
}
