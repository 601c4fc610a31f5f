/*
 * Pools animation objects of one exact class so that transitions can reuse them. The constructor
 * fills a free list with 25 factory-made instances. getAnimation reuses the caller's hint or pops
 * a free instance, creating one when the list is empty, records it as in use and reinitializes it.
 * releaseAnimation moves in-use instances back to the free list.
 */
package com.amazon.bueller.launcher.ui.animation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AnimationCache<T extends Animation> {

  private static final String TAG = AnimationCache.class.getSimpleName();

  private static int COUNT = 0;

  public interface AnimationFactory<T extends Animation> {
    T create();
  }

  private final AnimationFactory<T> mAnimationFactory;
  private final ArrayList<T> mFreeAnimations;
  private final int mDesiredSize;
  private final Class mGenericType;

  private final Set<T> mUsedAnimations = new HashSet<T>();

  public AnimationCache(final Class<T> genericType, final AnimationFactory<T> animationFactory) {
    mAnimationFactory = animationFactory;
    mFreeAnimations = new ArrayList<T>(25);
    mDesiredSize = 25;
    mGenericType = genericType;

    for (int i = 0; i < 25; i++) {
      mFreeAnimations.add(mAnimationFactory.create());
    }
  }

  public final T getAnimation(final Animation oldAnimationHint, final IInterpolator interpolator,
      final float duration) {
    if (oldAnimationHint != null) {
      // The class comparison is exact, so a subclass hint is not reused, and a reused hint is not
      // recorded in mUsedAnimations.
      if (mGenericType.equals(oldAnimationHint.getClass())) {
        @SuppressWarnings("unchecked")
        final T animation = (T) oldAnimationHint;
        animation.setInterpolator(interpolator);
        animation.setDuration(duration);
        animation.reset();
        return animation;
      } else {
        // A hint of another type goes to its own release, which for an Arrive returns it to the
        // Arrive pool.
        oldAnimationHint.release();
      }
    }


    final T animation;
    if (mFreeAnimations.isEmpty()) {
      animation = mAnimationFactory.create();
    } else {
      animation = mFreeAnimations.remove(mFreeAnimations.size() - 1);
    }
    mUsedAnimations.add(animation);

    animation.setInterpolator(interpolator);
    animation.setDuration(duration);
    animation.reset();
    return animation;
  }

  public final void releaseAnimation(final T animation) {
    // Only keep released animations while the free list is below its desired size.
    if (mUsedAnimations.remove(animation) && mFreeAnimations.size() < mDesiredSize) {
      mFreeAnimations.add(animation);
    }
  }
}
