package com.amazon.tv.animation;

import com.amazon.tv.util.FrameTime;
import com.amazon.tv.util.Releasable;

import java.util.concurrent.TimeUnit;

public abstract class Animation implements Releasable {

    public static final long NANOS_PER_SEC = TimeUnit.SECONDS.toNanos(1);
    /**
     * Caps one update's advance at 100 ms, so a long stall slows the animation instead of jumping
     * ahead.
     */
    public static final long MAX_UPDATE_TIMESTEP_NS = Math.round(NANOS_PER_SEC * 0.1);
    /**
     * About 16.67 ms, one frame at 60 fps, used as the fixed step when frame-locked.
     */
    public static final long FRAME_UPDATE_TIME_NS = Math.round(NANOS_PER_SEC / 60.0);

    public static boolean DEBUG_FORCE_FRAME_LOCK = false;

    public IInterpolator mInterpolator;
    public long mDurationNs;

    public long mFrameTimeNs = 0;
    public long mAnimTimeNs = 0;
    public long mRawTimeNs = 0;

    public boolean mFrameLock;

    public static void init() { }

    // Frame-locked animations advance a fixed step per update instead of following the real clock
    public final long rawTimeNs() {
        return mFrameLock || DEBUG_FORCE_FRAME_LOCK
                ? mFrameTimeNs
                : FrameTime.getNanos();
    }

    public Animation() { }

    public Animation(IInterpolator interpolator, float duration) {
        this(interpolator, duration, false);
    }

    public Animation(IInterpolator interpolator, float duration, boolean frameLock) {
        mInterpolator = interpolator;
        mDurationNs = (long) (duration * NANOS_PER_SEC);
        mAnimTimeNs = 0;
        mFrameTimeNs = 0;
        mFrameLock = frameLock;
        // Read after mFrameLock is set, so the start time comes from the same clock later updates use.
        mRawTimeNs = rawTimeNs();
    }

    // NOTE: If this animation mutates during running, isComplete() may return false for an animation that (visually)
    // appears to be completed.
    public void setInterpolator(IInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    // NOTE: If this animation mutates during running, isComplete() may return false for an animation that (visually)
    // appears to be completed.
    public void setDuration(float duration) {
        mDurationNs = (long) (duration * NANOS_PER_SEC);
    }

    public void reset() {
        mAnimTimeNs = 0;
        mFrameTimeNs = 0;
        mRawTimeNs = rawTimeNs();
    }

    public boolean isComplete() {
        // A negative duration means the animation never completes.
        if (mDurationNs < 0) {
            return false;
        } else {
            return mAnimTimeNs >= mDurationNs;
        }
    }

    public float update() {
        // Advanced every update so frame-locked time moves one fixed frame per call.
        mFrameTimeNs += FRAME_UPDATE_TIME_NS;
        final long rawTimeNow = rawTimeNs();
        final long rawTimeStep = rawTimeNow - mRawTimeNs;
        mRawTimeNs = mRawTimeNs + rawTimeStep;

        // By clamping anim time, we're slowing down the animation rather than losing time if we catch up too far
        mAnimTimeNs = mAnimTimeNs + Math.min(rawTimeStep, MAX_UPDATE_TIMESTEP_NS);

        // Clamping to the duration makes the final position exactly p(duration) and makes
        // isComplete() true; a negative (never-ending) duration is not clamped.
        if (mDurationNs >= 0 && mAnimTimeNs > mDurationNs) {
            mAnimTimeNs = mDurationNs;
        }

        return mInterpolator.position((double) mAnimTimeNs / NANOS_PER_SEC);
    }

    // utility for safely getting/resuming from a previous animation:

    public static float initialPosition(Animation previous) {
        // A null previous animation starts from position 0 and velocity 0.
        return previous == null ? 0 : previous.initialPosition();
    }

    public static float initialVelocity(Animation previous) {
        return previous == null ? 0 : previous.initialVelocity();
    }

    public static void release(Animation animation) {
        if (animation != null) {
            animation.release();
        }
    }

    /**
     * Evaluated at the current animation time, so a new animation can continue smoothly from where
     * this one is now.
     */
    public float initialPosition() { return mInterpolator.position((double) mAnimTimeNs / NANOS_PER_SEC); }
    public float initialVelocity() { return mInterpolator.velocity((double) mAnimTimeNs / NANOS_PER_SEC); }

    @Override
    public void release() { /* no-op */ }
}
