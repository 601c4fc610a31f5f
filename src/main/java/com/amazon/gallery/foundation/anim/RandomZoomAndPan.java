package com.amazon.gallery.foundation.anim;

import java.util.Random;

/**
 * A zoom and pan picked at random for each photo: it zooms in or out between 100% and 115%, and
 * drifts between two points that keep the zoomed photo covering its original place.
 */
public final class RandomZoomAndPan extends ZoomAndPanEffect {
    private static final long DURATION_MS = 10000L;
    private static final float MAX_ZOOM = 1.15f;

    private final Random random = new Random();

    public RandomZoomAndPan() {
        super(DURATION_MS);
    }

    @Override
    protected void chooseEffect() {
        final float zoomedIn = 1f + random.nextFloat() * (MAX_ZOOM - 1f);
        if (random.nextBoolean()) {
            startZoom = 1f;
            endZoom = zoomedIn;
        } else {
            startZoom = zoomedIn;
            endZoom = 1f;
        }
        // At zoom z the photo can move by (z - 1) / 2 of its size each way and still cover its place.
        final float startRoom = (startZoom - 1f) / 2f;
        final float endRoom = (endZoom - 1f) / 2f;
        startOffsetX = (random.nextFloat() * 2f - 1f) * startRoom;
        startOffsetY = (random.nextFloat() * 2f - 1f) * startRoom;
        endOffsetX = (random.nextFloat() * 2f - 1f) * endRoom;
        endOffsetY = (random.nextFloat() * 2f - 1f) * endRoom;
    }
}
