package com.amazon.gallery.foundation.anim;

/**
 * Simply stops and starts the timer aspect of anim.
 */
public final class DelayAnim extends AbstractAnim {

    /**
     * Uses only the base timer, so it serves as a wait inside a CompositeAnim.
     */
    @Override
    public final void onUpdate(final long delta) {/* nothing to do */
    }

    @Override
    public final void onStart() {/* nothing to do */
    }

    @Override
    public final void onStop() {/* nothing to do */
    }
}
