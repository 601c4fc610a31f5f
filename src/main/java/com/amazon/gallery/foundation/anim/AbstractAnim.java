/*
 * Base animation driven by per-frame update calls through running, paused and stopped states.
 * start resets timing and the repeat count, calls onStart, registers with AnimManager and notifies
 * the listener. update advances elapsed time, derives progress in the range 0 to 1, calls
 * onUpdate, and then either starts the next cycle or stops. State changes take stateLock, while
 * state itself is volatile so the is-methods read it without locking.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.RenderDecision;

/**
 * An abstract base class for animations.  Animations provide methods for starting
 * animations and keeping track of their progress.  Implementations
 * handle updating the information occurring within the animation.  Users of this
 * class should call update once per frame to progress the animation.
 */
public abstract class AbstractAnim {

    private static final int RUNNING = 1;

    private static final int STOPPED = 2;

    private static final int PAUSED = 3;

    protected long duration;

    protected long elapsedTime = 0;

    protected float progress = 0;

    /**
     * Number of extra cycles after the first: 0 plays once, and setLoop makes it effectively
     * endless.
     */
    protected int loop = 0;

    protected int repeatsLeft = 0;

    private final Object stateLock = new Object();

    /**
     * Volatile so readers without the lock see the latest state.
     */
    private volatile int state = STOPPED;

    private AnimManager animManager = AnimManager.getInstance();

    /**
     * While false, start throws; subclasses clear it until their data is supplied.
     */
    protected boolean isDataSet = true;

    /**
     * Cleared by start so the first update after a start adds no time.
     */
    private volatile boolean hasFirstUpdateCalled = false;

    public AnimationListener listener;

    public AbstractAnim(long duration) {
        this.duration = duration;
    }

    public AbstractAnim() {
        // 1 sec.
        this.duration = 1000L;
    }

    public final void setLoop() {
        this.loop = Integer.MAX_VALUE;
    }

    public final void start() {
        if (!isDataSet) {
            throw new RuntimeException("Animation: Data is not set!");
        }
        // The state and the timing resets change together under the lock.
        synchronized (stateLock) {
            // Reset before the state becomes running, so the next update is treated as the first.
            hasFirstUpdateCalled = false;
            state = RUNNING;
            elapsedTime = 0;
            repeatsLeft = loop;
        }

        onStart();
        animManager.add(this);

        if (listener != null) {
            listener.onStart();
        }
    }

    /** Invoked when this animation starts. */
    public abstract void onStart();

    /** Stops this animation.  If
     *  implementations override this with further behavior they must
     *  call <code>super.stop()</code>.
     */
    public void stop() {
        synchronized (stateLock) {
            state = STOPPED;
            RenderDecision.needsRender();
            onStop();
        }

        if (listener != null) {
            listener.onStop();
        }
    }

    /** Invoked when this animation stops. */
    public abstract void onStop();

    /** Pauses this animation allowing it to be resumed later. */
    public final void pause() {
        synchronized (stateLock) {
            state = PAUSED;
        }
    }

    /** Resumes the animation. */
    public final void resume() {
        synchronized (stateLock) {
            state = RUNNING;
        }
    }

    /** Returns true if this animation is currently running. */
    public final boolean isRunning() {
        return state == RUNNING;
    }

    /** Returns true if this animation is currently paused. */
    public final boolean isPaused() {
        return state == PAUSED;
    }

    /** Returns true if the animation is currently stopped. */
    public final boolean isStopped() {
        return state == STOPPED;
    }

    /**
     * Called to update the animation.
     * @param frameInterval The interval, in milliseconds, since the previous frame.
     */
    public void update(long frameInterval) {
        // Only the running state advances time; paused and stopped animations ignore frames.
        if (state != STOPPED && state != PAUSED) {
            // The first update after start doesn't advance the elapsed time
            long elapsedInterval = frameInterval;
            if (!hasFirstUpdateCalled) {
                elapsedInterval = 0;
                hasFirstUpdateCalled = true;
            }
            elapsedTime += elapsedInterval;
            // Example: with a 1000 ms duration and 250 ms elapsed, progress is 0.25; overshoot is
            // clamped to 1.
            progress = Math.min((float)elapsedTime/duration, 1f);
            onUpdate(frameInterval);
            if (elapsedTime >= duration) {
                // With loop 1 and 1000 ms, the first completion drops repeatsLeft to 0 and
                // continues, and the second drops it to -1 and stops, so loop+1 cycles play;
                // onUpdate has already run with progress 1.
                repeatsLeft -= 1;

                if (repeatsLeft < 0) {
                    stop();
                } else {
                    // Subtracting rather than zeroing keeps the overshoot, so 1030 ms elapsed
                    // starts the next cycle at 30 ms.
                    elapsedTime -= duration;
                }
            }
        }
    }

    /**
     * Invoked on each update to refresh the animation's
     * values and state.  Implementations should implement their animation here.
     *
     * @param frameInterval The interval, in milliseconds, since the previous frame.
     */
    public abstract void onUpdate(long frameInterval);

    /** Sets the duration of this animation in milliseconds. */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

}
