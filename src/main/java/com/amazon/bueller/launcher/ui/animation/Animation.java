package com.amazon.bueller.launcher.ui.animation;

import com.amazon.bueller.launcher.util.FrameTime;
import com.amazon.bueller.launcher.util.Releasable;

/**
 * Standard animation that allows for updating a source position to a target
 * position using interpolators.
 */
public abstract class Animation implements Releasable {

  /**
   * Caps per-update time in seconds so a long frame stall does not jump the animation far ahead.
   */
  public static float MAX_UPDATE_TIMESTEP = 0.1f;

  // Fixed time step used when the animation is frame locked.
  public static float FRAME_UPDATE_TIME = 1 / 60.0f;

  public static boolean DEBUG_FORCE_FRAME_LOCK = false;
  private static DroppedFrameCounter mDroppedFrameCounter = null;

  protected IInterpolator mInterpolator;
  protected float mDuration;
  public float mFrameTime = 0.0f;
  private float mAnimTime = 0.0f;

  private float mRawTime = 0.0f;
  protected boolean mFrameLock = false;

  public Animation() { }

  public static void init() {
  }

  /**
   * @return Returns the time reported to the animation. This could be real time or the mFrameTime timer,
   * depending on the frame lock settings.
   */
  private float rawTime() {
    // Frame-locked timing advances exactly FRAME_UPDATE_TIME per update, independent of real time.
    if (mFrameLock || DEBUG_FORCE_FRAME_LOCK) {
      return mFrameTime;
    }
    return (float)(FrameTime.getNanos() / 1.0e9);
  }

  public Animation(IInterpolator interpolator, float duration) {
    this(interpolator, duration, false);
  }

  public Animation(IInterpolator interpolator, float duration, boolean frameTime) {
    mInterpolator = interpolator;
    mDuration = duration;
    mAnimTime = 0.0f;
    mFrameTime = 0.0f;

    mFrameLock = frameTime;

    // Read after mFrameLock is set, so the start time comes from the same clock later updates use.
    mRawTime = rawTime();
  }

  public final void setInterpolator(final IInterpolator interpolator) {
    mInterpolator = interpolator;
  }

  public final void setDuration(float duration) {
    mDuration = duration;
  }

  @Override
  public void release() {
    // Base class is a no-op.
  }

  /**
   * Resets the timing state, but not the interpolator.
   */
  public final void reset() {
    mAnimTime = 0.0f;
    mFrameTime = 0.0f;
    mRawTime = rawTime();
  }

  /**
   * Returns whether the interpolator has reached its final position.
   *
   * @return true when the interpolator has completed its interpolation
   */
  public boolean isComplete() {
    // A negative duration never completes; otherwise complete once elapsed time reaches the
    // duration.
    return !(mDuration < 0) && !(mAnimTime < mDuration);
  }

  /**
   * Advances the interpolator for the current timestep.
   *
   * @return the current position of the interpolator
   */
  public float update() {
    mFrameTime += Animation.FRAME_UPDATE_TIME;
    // Delta is real elapsed seconds, or one frame step (1/60 s) when frame locked.
    float delta = rawTime() - mRawTime;
    mRawTime += delta;
    mAnimTime += Math.min(delta, MAX_UPDATE_TIMESTEP);

    // Clamped so the interpolator is never asked beyond its end, e.g. a 0.5 s animation stops at
    // 0.5.
    if (mDuration >= 0) {
      mAnimTime = Math.min(mAnimTime, mDuration);
    }
    return mInterpolator.position(mAnimTime);
  }

  /**
   * Returns the starting position of the animation.
   *
   * @return the starting position of the animation
   */
  protected static float initialPosition(final Animation source) {
    return (source == null) ? 0f : source.initialPosition();
  }

  /**
   * Returns the initial velocity of the animation.
   *
   * @return the initial velocity of the animation
   */
  protected static float initialVelocity(final Animation source) {
    return (source == null) ? 0f : source.initialVelocity();
  }

  /**
   * The starting position of the animation.
   *
   * @return the starting position of the animation
   */
  protected float initialPosition() {
    return mInterpolator.position(mAnimTime);
  }

  /**
   * The initial velocity of the animation.
   *
   * @return the initial velocity of the animation
   */
  protected float initialVelocity() {
    return mInterpolator.velocity(mAnimTime);
  }

  private static final class DroppedFrameCounter {
  }
}
