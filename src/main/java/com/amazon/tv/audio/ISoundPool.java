package com.amazon.tv.audio;

import android.content.Context;
import android.media.SoundPool;

/**
 * Interface that describes core function mapping of a SoundPool to allow for easier unit testing
 */
public interface ISoundPool {
    /**
     * Loads a sound
     * @param context
     * @param resId
     * @param idPriority
     * @return id or 0 if there was a problem loading the sound resource
     */
    public int load(Context context, int resId, int idPriority);

    /**
     * @param soundId
     * @return true if successfully unloaded
     */
    public boolean unload(int soundId);

    /**
     * Releases SoundPool resources
     */
    public void release();

    /**
     * @param listener
     * @see android.media.SoundPool#setOnLoadCompleteListener
     */
    public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener);

    /**
     * @see android.media.SoundPool#play
     */
    public int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate);
}
