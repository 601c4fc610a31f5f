/*
 * A job reads its priority when it runs: preload jobs run only at PRELOAD, load jobs at LOAD or
 * PRELOAD, and NONE runs nothing.
 */
package com.amazon.gallery.foundation.gfx;

public interface TextureJobPriorityInterface {
    public enum Priority {
        LOAD,
        PRELOAD,
        NONE;

        public final boolean shouldRun (boolean isPreload) {
            return isPreload ? (this == PRELOAD) : (this == LOAD || this == PRELOAD);
        }
        public final boolean shouldLoadFromNetwork () {
            return (this != NONE);
        }
    }
    Priority getPriority ();
}
