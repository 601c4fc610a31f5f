/*
 * Wraps a SoundPool on the alarm stream that plays up to two streams at once, keyed by resource
 * id. mSoundsLoaded maps each requested resource id to its sample id, which is stored negated
 * while loading and made positive by the load-complete listener. Only non-negative entries are
 * played. The constructor preloads the given ids on a background executor under the object lock.
 * playShortResource starts a load for an unknown id and returns false so the caller retries.
 * cleanup unloads and releases the pool, after which plays report success without sound.
 */
package com.amazon.tv.audio;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class that wraps around SoundPool to hold system sounds.
 */
public final class SoundPoolSystemPlayer {

    /**
     * Example: load returns sample 3, so the entry becomes -3; when the listener later reports
     * sample 3, it finds -3 and stores 3, and the sound becomes playable.
     */
    final ConcurrentHashMap<Integer, Integer> mSoundsLoaded;
    private final Context mContext;

    /**
     * It is volatile so the null written by cleanup is seen by playShortResource, which reads it
     * without taking the lock.
     */
    volatile SoundPool mSoundPool = null;

    /**
     * Construct with a context and sounds to preload.
     * @param context Needed to read resources and load sounds.
     * @param sounds Sounds to preload.
     */
    public SoundPoolSystemPlayer(Context context, final int[] sounds) {
        mContext = context;
        mSoundsLoaded = new ConcurrentHashMap<Integer, Integer>();
        // The arguments are at most 2 simultaneous streams, routed to the alarm stream, with
        // source quality 0.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 0) ;

        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The map is keyed by resource id, not sample id, so the listener scans every
                // entry to find the one waiting on this sample.
                for (Map.Entry<Integer, Integer> tuple : mSoundsLoaded.entrySet()) {
                    // The Integer value is unboxed, so this compares numbers, not references.
                    if (tuple.getValue() == -sampleId) {
                        tuple.setValue(sampleId);
                    }
                }
            }
        });

        // Sounds should be preloaded in a background thread
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                // This takes the same lock as cleanup, so preloading and release never interleave;
                // the null check skips preloading if cleanup ran first.
                synchronized (SoundPoolSystemPlayer.this) {
                    if (mSoundPool != null) {
                        for (int soundId : sounds) {
                            try {
                                loadSoundResource(soundId);
                            } catch (FileNotFoundException e) {
                                Log.e("SoundPoolSystemPlayer", "Unable to preload sound: ", e);
                            } catch (Resources.NotFoundException e) {
                                Log.e("SoundPoolSystemPlayer", "Unable to preload sound: ", e);
                            }
                        }
                    }
                    return null;
                }
            }
        }.executeOnExecutor(AsyncTaskManager.getExecutor(TaskType.LONG_LIVED));
    }

    /**
     * Clean up all SoundPool references.
     */
    public synchronized void cleanup() {
        // The null check makes a second call a no-op.
        if (mSoundPool != null) {
            for (int soundId : mSoundsLoaded.values()) {
                mSoundPool.unload(soundId);
            }
            mSoundsLoaded.clear();
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Plays a loaded sound, or starts loading it if it has not been requested yet.
     * @param resId The resource id of the sound to play.
     * @param volume The volume of play between 0 and 1000.
     * @return {@code true} upon success or if already cleaned up; {@code false} otherwise.
     */
    public boolean playShortResource(int resId, int volume) {
        boolean played = false;
        final SoundPool soundPool = mSoundPool;
        // Reporting success after cleanup stops the handler from retrying a sound that can no
        // longer play.
        if (soundPool == null) {
            // We must have already been cleaned up
            played = true;
        } else {
            Integer soundId = mSoundsLoaded.get(resId);
            // A negative value means the load is still pending, so this returns false and the
            // caller retries later.
            if (soundId != null && soundId >= 0) {
                // The volume is scaled from 0..1000 to a 0..1 gain, so 50 becomes 0.05 for both
                // channels.
                final float scaledUiSoundsLevel = volume / 1000f;
                final int priority = 255;
                // The sound plays once (loop 0) at normal rate with priority 255; a returned
                // stream id of 0 means the play failed.
                int id = soundPool.play(soundId, scaledUiSoundsLevel, scaledUiSoundsLevel,
                    priority, 0, 1.0f);
                if (0 == id) {
                    Log.e("SoundPoolSystemPlayer",
                        "Failed to play sound: " + mContext.getResources().getResourceName(resId));
                }
                played = (0 != id);
            } else if (soundId == null) {
                // load sound - need to try again
                try {
                    // Only starts the load and still returns false; a retry 100 ms later may find
                    // the sample ready.
                    synchronized (this) {
                        if (mSoundPool != null) {
                            loadSoundResource(resId);
                        }
                    }
                } catch (FileNotFoundException e) {
                    Log.e("SoundPoolSystemPlayer", "Unable to load sound: ", e);
                } catch (Resources.NotFoundException e) {
                    Log.e("SoundPoolSystemPlayer", "Unable to load sound: ", e);
                }
            }
        }
        return played;
    }

    void loadSoundResource(int resId) throws Resources.NotFoundException, FileNotFoundException {
        // The containsKey check keeps repeated requests from loading the same resource twice; the
        // method itself takes no lock.
        if (!mSoundsLoaded.containsKey(resId)) {
            int soundId = mSoundPool.load(mContext, resId, 1);
            // The sample id is stored negated until the load-complete listener flips its sign.
            mSoundsLoaded.put(resId, -soundId); // Negative until loading completes
        }
    }
}
