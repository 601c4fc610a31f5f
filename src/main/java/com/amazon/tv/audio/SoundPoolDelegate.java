package com.amazon.tv.audio;

import android.content.Context;
import android.media.SoundPool;

public class SoundPoolDelegate implements ISoundPool {
    /**
     * Public and reassignable; every method reads it at call time, so replacing it redirects all
     * later calls.
     */
    public SoundPool mSoundPool;

    public SoundPoolDelegate(int maxStreams, int streamType, int srcQuality) {
        mSoundPool = new SoundPool(maxStreams, streamType, srcQuality);
    }

    @Override
    public int load(Context context, int resId, int idPriority) {
        return mSoundPool.load(context, resId, idPriority);
    }

    @Override
    public int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        return mSoundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
    }

    @Override
    public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        mSoundPool.setOnLoadCompleteListener(listener);
    }

    @Override
    public void release() {
        mSoundPool.release();
    }

    @Override
    public boolean unload(int soundId) {
        return mSoundPool.unload(soundId);
    }
}
