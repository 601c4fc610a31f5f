package com.amazon.gallery.foundation.anim;

import java.util.ArrayList;

/**
 * Runs a group of animations together and stops once all of them have
 * stopped.
 */
public final class CompositeAnim extends AbstractAnim {

    private ArrayList<AbstractAnim> animations;

    public CompositeAnim() {
        // Largest value so time never ends
        setDuration(Integer.MAX_VALUE);
        animations = new ArrayList<AbstractAnim>();
    }

    @Override
    public final void onStart() {
        for (AbstractAnim anim : animations) {
            // Children are started with the group, so each child drops its own first delta.
            anim.start();
        }
    }

    @Override
    public final void onStop() {
        for (AbstractAnim anim : animations) {
            anim.stop();
        }
    }

    @Override
    public final void onUpdate(final long delta) {
        boolean allStopped = true;

        for (AbstractAnim anim : animations) {
            if (anim.isStopped()) {
                continue;
            }
            allStopped = false;
            // Children advance by the group's raw delta and keep their own durations and loops.
            anim.update(delta);
        }

        if (allStopped) {
            stop();
        }
    }

    /**
     * Used to add animation to the composite tree. The animation must currently
     * be stopped, otherwise the logic is not valid.
     * 
     * @param anim
     *            the animation to be added
     */
    public final void addAnimation(final AbstractAnim anim) {
        // Adding while running would put an unstarted child in the group, so it is refused.
        if (!isStopped()) {
            throw new IllegalAccessError(
                    "Can't add animation to composite list while composite animation is running");
        }

        // A running child would already be driven elsewhere, so it is refused.
        if (!anim.isStopped()) {
            throw new IllegalArgumentException("Can't add a running animation to the composite list");
        }

        animations.add(anim);
    }
}
