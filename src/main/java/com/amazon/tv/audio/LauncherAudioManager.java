/*
 * Plays short navigation sound effects on a dedicated background thread. The constructor sets the
 * alarm and system stream volumes from a background task, builds a SoundPoolSystemPlayer that
 * preloads three sounds, starts the "sound" HandlerThread and binds a SoundEffectHandler to its
 * looper. playNavigationSoundEffect posts a play message that the handler retries until the sound
 * is loaded, and cleanupAudioContext drops pending messages and sends a -1 message. That message
 * releases the pool and quits the looper. Because every play and the cleanup pass through the same
 * message queue, they run one at a time in the order they were sent.
 */
package com.amazon.tv.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;

import java.lang.ref.WeakReference;

/**
 * Manages navigation audio effects.
 */
public final class LauncherAudioManager {

    /**
     * All playback and cleanup run on this one thread through mHandler, so the player is driven
     * from a single thread.
     */
    private final HandlerThread mHandlerThread = new HandlerThread("sound");
    final Context mContext;
    private final Handler mHandler;
    private final SoundPoolSystemPlayer mSoundPoolSystemPlayer;

    /**
     * Creates a new nav audio manager.
     * @param context The context to use for resources.
     */
    public LauncherAudioManager(final Context context) {
        this.mContext = context;

        // Setup sound, pre-load, and start
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                // Runs on the long-lived executor, and the constructor does not wait for it, so
                // the first sounds may be queued before these volumes are applied.
                AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                // Alarm stream at full volume, system stream at a quarter of its maximum
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);

                // The cast truncates: with a system maximum of 15, 15 * 0.25 = 3.75 gives volume
                // 3.
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                        (int) ((audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) * 0.25f)), 0);
                return null;
            }
        }.executeOnExecutor(AsyncTaskManager.getExecutor(TaskType.LONG_LIVED));
        // Only the select, back and error sounds are preloaded; any other resource id is loaded on
        // its first play request.
        mSoundPoolSystemPlayer = new SoundPoolSystemPlayer(context, new int[] {
                SoundIdUtils.getNavSelectSoundId(), SoundIdUtils.getBackNavSoundId(),
                SoundIdUtils.getSystemErrorId()
        });
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        mHandlerThread.start();
        this.mHandler = new SoundEffectHandler(this.mContext, mSoundPoolSystemPlayer, mHandlerThread.getLooper());
    }

    /**
     * Cleanup any audio associations
     * It is safe to call more than once.
     */
    public void cleanupAudioContext() {
        // Removing queued plays and pending retries first means the cleanup message is handled
        // next rather than after a backlog of sounds.
        mHandler.removeCallbacksAndMessages(null);
        // Send cleanup signal
        mHandler.sendEmptyMessage(-1);
    }

    /**
     * Play a sound when changing focus or showing the drop down list.
     * @param soundId The sound that should be played.
     */
    public void playNavigationSoundEffect(int soundId) {
        // The setting is read on every call; a default of 1 means sounds play when the setting is
        // absent.
        if (Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED, 1) == 1) {
            // Playback volume on a 0-1000 scale
            final int soundVolume = 50;
            final int maxSoundVolume = 1000;
            // The clamp keeps the volume in 0..1000; with these constants it yields 50, which the
            // player turns into a 0.05 gain.
            int volume = Math.max(0, Math.min(maxSoundVolume, soundVolume));

            // The message starts as attempt 1 (MSG_PLAY_SOUND) with the resource id in arg1 and
            // the volume in arg2.
            Message msg = mHandler.obtainMessage(SoundEffectHandler.MSG_PLAY_SOUND, soundId, volume);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Handler to handle playing sound.
     */
    private static class SoundEffectHandler extends Handler {

        /**
         * Logging tag.
         */
        private static final String TAG = SoundEffectHandler.class.getSimpleName();

        /**
         * Any positive what is treated as an attempt number, so this value also starts the retry
         * count.
         */
        private static final int MSG_PLAY_SOUND = 1;

        /**
         * Weak references keep the handler from holding these objects alive; once they are
         * collected, get returns null and the handler only logs.
         */
        private final WeakReference<Context> mContext;

        private final WeakReference<SoundPoolSystemPlayer> mSoundPoolSystemPlayer;

        /**
         * Creates a new sound effect handler.
         *
         * @param context The context used for navigation sounds.
         * @param soundSystemPlayer The sound pool system player to use to play sounds
         * @param looper The looper to use for this handler.
         */
        public SoundEffectHandler(final Context context, SoundPoolSystemPlayer soundSystemPlayer, Looper looper) {
            super(looper);
            this.mContext = new WeakReference<Context>(context);
            this.mSoundPoolSystemPlayer = new WeakReference<SoundPoolSystemPlayer>(soundSystemPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            // A positive what is the attempt number of a play request.
            if (msg.what > 0) {
                final int maxPlayAttempts = 6;
                final int resId = msg.arg1;
                final int soundVolumeEffect = msg.arg2;
                SoundPoolSystemPlayer systemPlayer = mSoundPoolSystemPlayer.get();
                if (systemPlayer == null) {
                    // With no player there is nothing to retry, so the request is dropped.
                    Log.i(TAG, "SoundPoolSystemPlayer was null");
                } else if (systemPlayer.playShortResource(resId, soundVolumeEffect)) {
                    // Successfully played sound, done
                } else {
                    // Failed to play sound, queue up another play attempt
                    int nextAttempt = msg.what + 1;
                    // Attempts run from 1 to 6, 100 ms apart: when attempt 6 fails, nextAttempt is
                    // 7 and the request is abandoned with a log after about 500 ms of retries.
                    if (nextAttempt > maxPlayAttempts) {
                        Context context = mContext.get();
                        // The name is resolved only for the log message, and only when the context
                        // is still reachable.
                        String resourceName = context != null ? context.getResources().getResourceName(resId) : null;

                        Log.e(TAG, "Reached max play attempts in runnable attempting to play file: "
                                + resourceName);
                    } else {
                        // Set up and post the play attempt
                        Message next = Message.obtain(msg);
                        // Message.obtain(msg) copies arg1 and arg2, so the retry keeps the same
                        // resource and volume with a higher attempt number.
                        next.what = nextAttempt;
                        sendMessageDelayed(next, 100);
                    }
                }
            } else if (msg.what == -1) {
                // When the player is already gone, the looper is not quit and the thread keeps
                // running.
                SoundPoolSystemPlayer systemPlayer = mSoundPoolSystemPlayer.get();
                if (systemPlayer == null) {
                    Log.w(TAG, "SoundPoolSystemPlayer was not cleaned up, may have leaked resources");
                } else {
                    // Cleanup sound pool player
                    systemPlayer.cleanup();

                    // And then stop the looper
                    Looper looper = getLooper();
                    if (looper != null) {
                        // Quitting ends the HandlerThread's loop, so messages sent after this are
                        // not handled.
                        looper.quit();
                    }
                }
            } else {
                // Reached for a what of 0 or below -1.
                Log.wtf(TAG, "Received invalid msg type in SoundEffectHandler");
            }
        }

    }

}
