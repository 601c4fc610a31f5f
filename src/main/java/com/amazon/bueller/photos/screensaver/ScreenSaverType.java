/*
 * Lists the selectable screensaver styles, and each constant works as a factory whose get() builds
 * the matching InteractiveScreenSaver.
 */
package com.amazon.bueller.photos.screensaver;

/**
 * definition of screensaver types available
 *
 */
public enum ScreenSaverType {
    DISSOLVE {
        @Override
        public InteractiveScreenSaver get() {
            return new DissolveScreenSaver();
        }
    },
    PANZOOM {
        @Override
        public InteractiveScreenSaver get() {
            return new PanZoomScreenSaver();
        }
    },
    MOSAIC {
        @Override
        public InteractiveScreenSaver get() {
            return new MosaicScreenSaver();
        }
    },
    /**
     * EMPTY still returns a real object rather than null.
     */
    EMPTY {
        @Override
        public InteractiveScreenSaver get() {
            return new EmptyScreenSaver();
        }
    };

    /**
     * Each constant overrides this, and every call returns a new instance, so screensavers are
     * never shared.
     */
    public abstract InteractiveScreenSaver get();
}
