package com.amazon.tv.animation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Client code often needs to create an animation, step it for a short duration, then instantly send it off into another
 * direction. This would allocate memory with each call if done in an unoptimized way. This cache performs pooling
 * optimization over the allocation step, as well as recycling.
 * <p>
 * NOTE: at the end of an animation, the animation should not be manipulated because it may be used by someone else.
 */
public class AnimationCache<T extends Animation> {

    public final Class mGenericType;
    public final ArrayList<T> mFreeAnimations;
    public final Set<T> mUsedAnimations = new HashSet<T>();
    public final int mDesiredSize;
    public final AnimationFactory<T> mAnimationFactory;

    public AnimationCache(Class<T> generic,
                          int desiredSize,
                          AnimationFactory<T> animationFactory) {
        mAnimationFactory = animationFactory;
        mFreeAnimations = new ArrayList<T>(desiredSize);
        mDesiredSize = desiredSize;
        mGenericType = generic;
        for(int i = 0; i < desiredSize; i++) {
            mFreeAnimations.add(mAnimationFactory.create());
        }
    }

    public T getAnimation(Animation targetAnimation, IInterpolator interpolator, float duration) {
        T animation;

        // Only an animation of exactly the cached class is reused; any other is released and
        // replaced by one from the pool.
        if (targetAnimation == null || !mGenericType.equals(targetAnimation.getClass())) {
            if (targetAnimation != null) {
                targetAnimation.release();
            }
            animation = checkoutAnimation();
        } else {
            // The reused animation stays checked out; only its interpolator, duration and clock
            // are replaced.
            animation = (T) targetAnimation;
        }

        animation.setInterpolator(interpolator);
        animation.setDuration(duration);
        animation.reset();

        return animation;
    }

    public void releaseAnimation(T animation) {
        // Releasing something not checked out, or releasing twice, does nothing.
        if (mUsedAnimations.remove(animation)) {
            // The pool holds at most the desired size; any further releases are left to the
            // garbage collector.
            if (mFreeAnimations.size() < mDesiredSize) {
                mFreeAnimations.add(animation);
            }
        }
    }

    public final T checkoutAnimation() {
        T animation;
        if (mFreeAnimations.isEmpty()) {
            // An empty pool grows by creating a new one instead of failing.
            animation = mAnimationFactory.create();
        } else {
            animation = mFreeAnimations.remove(mFreeAnimations.size() - 1);
        }
        mUsedAnimations.add(animation);
        return animation;
    }

    public interface AnimationFactory<T extends Animation> {

        public T create();

    }

}
