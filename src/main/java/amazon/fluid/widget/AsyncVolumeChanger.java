package amazon.fluid.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AsyncVolumeChanger is an utility that handles setting the volume level
 * asynchronously so it does not block the UI thread.
 */
public class AsyncVolumeChanger {
    /**
     * Every field is touched from both the background thread and the main thread.
     */
    public final AudioManager mAudioManager;
    public final Handler mBackgroundHandler;
    public final Handler mMainThreadHandler;
    public final VolumeChangedRunnable mVolumeChangedRunnable;
    public final SetVolumeRunnable mSetVolumeRunnable;
    public final int mStreamType;
    /**
     * Volume changed listener, executed on the main thread. Whenever
     * {@link #setVolumeAsync(int)} request is done, it ends up calling
     * back the corresponding listener. It is not called if the request was
     * cancelled.
     */
    public OnVolumeChangeListener mOnVolumeChangedListener;
    /**
     * As an optimization only, the maximum volume available for a given stream.
     * The playback system might change this reflecting its available output
     * device. However we only query the system when users do a request and set
     * it aside for later quick read access.
     */
    public final AtomicInteger mMaxVolume = new AtomicInteger(0);

    /**
     * Starts a dedicated background thread that runs until its process ends, since nothing here
     * ever quits it.
     */
    public AsyncVolumeChanger(Context context, int streamType,
                              OnVolumeChangeListener volumeChangedListener) {
        // Initialize background thread handler, for asynchronous calls.
        HandlerThread thread = new HandlerThread(
                "AsyncVolumeChanger.CallbackHandler",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mBackgroundHandler = new Handler(thread.getLooper());
        // Initialize the main-thread handler.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        // Initialize internal objects and private variables for asynchronous
        // access.
        mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        mVolumeChangedRunnable = new VolumeChangedRunnable();
        mSetVolumeRunnable = new SetVolumeRunnable();
        mStreamType = streamType;
        // Seeds the maximum volume here so getMaxVolume has a value before any request runs.
        mMaxVolume.set(mAudioManager.getStreamMaxVolume(streamType));
        // Listeners
        mOnVolumeChangedListener = volumeChangedListener;
    }

    public int getMaxVolume() {
        return mMaxVolume.get();
    }

    /**
     * Call this to change the volume, the function will return immediately,
     * changing the volume on a background thread.
     * <p>
     * When calling this function multiple times, a pending request that has
     * not run yet is replaced by the latest one.
     * <p>
     * <b>Note:</b> If listening, an {@link OnVolumeChangeListener} will always
     * be called after an update if successful, otherwise a failure will be
     * returned if failed.
     */
    public void setVolumeAsync(int volume) {
        // Cancel any on-going requests for setting the volume.
        mBackgroundHandler.removeCallbacks(mSetVolumeRunnable);

        // Update the volume and send the request to the background thread.
        mSetVolumeRunnable.mRequestedVolume = volume;
        mBackgroundHandler.post(mSetVolumeRunnable);
    }

    /**
     * Runs on the background thread. It reads mRequestedVolume once, so a later write cannot
     * change the value that is applied.
     */
    public class SetVolumeRunnable implements Runnable {
        public int mRequestedVolume;

        private SetVolumeRunnable() {
        }

        @Override
        public void run() {
            int targetVolume = mRequestedVolume;
            mAudioManager.setStreamVolume(mStreamType, targetVolume, 0);
            // The maximum is queried again after each set because the output device can change it.
            mMaxVolume.set(mAudioManager.getStreamMaxVolume(mStreamType));

            // Read back the volume actually applied.
            int actualVolume = mAudioManager.getStreamVolume(mStreamType);

            // Execute current volume callback in UI thread.
            if (mOnVolumeChangedListener != null) {
                // Cancel out any previous volume update requests.
                mMainThreadHandler.removeCallbacks(mVolumeChangedRunnable);
                // Update with current parameters and post to the main thread.
                mVolumeChangedRunnable.setVolumeParameters(targetVolume,
                        actualVolume);
                // Callbacks posted before this one but not yet run are dropped, so only the newest
                // result reaches the listener.
                mMainThreadHandler.post(mVolumeChangedRunnable);
            }
        }
    }

    public class VolumeChangedRunnable implements Runnable {
        public int mRequestedVolume;
        public int mActualVolume;

        private VolumeChangedRunnable() {
        }

        public synchronized void setVolumeParameters(int requestedVolume, int actualVolume) {
            mRequestedVolume = requestedVolume;
            mActualVolume = actualVolume;
        }

        @Override
        public synchronized void run() {
            if (mOnVolumeChangedListener != null) {
                // The request counts as successful only when the volume read back exactly equals
                // the one asked for; for example, a request above the maximum is reported as a
                // failure.
                if (mRequestedVolume == mActualVolume) {
                    mOnVolumeChangedListener
                            .onVolumeChangeSuccess(mRequestedVolume);
                } else {
                    mOnVolumeChangedListener.onVolumeChangeFailed(
                            mRequestedVolume, mActualVolume);
                }
            }
        }
    }

    /**
     * Volume change listener, called in main thread. Note that this listeners
     * are only called if the request to change the volume was not canceled.
     */
    public interface OnVolumeChangeListener {
        public void onVolumeChangeSuccess(int volume);

        public void onVolumeChangeFailed(int requestedVolume, int actualVolume);
    }
}
