/*
 * Flies a list of drawables in from the left edge to scattered spots on the screen, over the 1500
 * passed to AbstractAnim. The caller sets screenSize and drawables before starting, as
 * initFlyInTransition does. onStart then sizes every drawable, draws a random tilt and picks a
 * spread-out destination for each one. onUpdate tweens position and tilt toward those
 * destinations, and onStop places each drawable exactly on its destination.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

import java.util.List;
import java.util.Random;

public final class SlideshowFlyInListTransition extends AbstractAnim {
    RectF screenSize;
    /**
     * Holds one entry per drawable in list order and is filled by onStart; findLocation reads only
     * the entries before the first null.
     */
    DestinationPair[] destination;
    List<MediaItemDrawable> drawables;
    private Random random;

    /**
     * Default constructor.
     */
    public SlideshowFlyInListTransition() {
        super(1500);
        random = new Random();
    }

    private static final class DestinationPair {
        float x;
        float y;
        float z;
        float rotation;

        public DestinationPair(float x_, float y_, float depth, float rotate) {
            x = x_;
            y = y_;
            z = depth;
            rotation = rotate;
        }
    }

    @Override
    public final void onStart() {
        int len = drawables.size();
        destination = new DestinationPair[len];
        for (int i = 0; i < len; i++) {
            MediaItemDrawable drawable = drawables.get(i);
            float width = drawable.getContentWidth();
            float height = drawable.getContentHeight();
            float screenWidth = screenSize.right;
            float screenTop = screenSize.top;
            float screenHeight = screenSize.bottom;

            // Fit the image into a quarter-sized box starting at the right edge of the screen.
            float dimensionScale = 4;
            // The box is a quarter of the longer side wide and a quarter of the shorter side tall:
            // a 1080 by 1920 portrait screen gives left 1080, right 1560 and bottom 270.
            if (screenHeight > screenWidth) {
                drawable.setRect(MathUtils.scaleToFit(width, height, new RectF(screenWidth, screenTop,
                        screenHeight / dimensionScale + screenWidth, screenWidth / dimensionScale)));
            } else {
                drawable.setRect(MathUtils.scaleToFit(width, height, new RectF(screenWidth, screenTop,
                        screenWidth / dimensionScale + screenWidth, screenHeight / dimensionScale)));
            }

            drawable.enableRotation(true);
            // nextInt(60) yields 0 to 59, so the tilt lies between -30 and 29.
            float rotation = random.nextInt(60) - 30;
            float[] pos = findLocation(destination, drawable);
            float px = pos[0];
            float py = pos[1];
            float pz = drawable.getPos()[2];
            destination[i] = new DestinationPair(px, py, pz, rotation);
        }
    }

    @Override
    public final void onStop() {
        for (int i = 0; i < drawables.size(); i++) {
            MediaItemDrawable drawable = drawables.get(i);
            drawable.setPos(destination[i].x, destination[i].y, destination[i].z);
            drawable.setRotation(0f, 0f, destination[i].rotation);
        }
    }

    @Override
    public final void onUpdate(long elapsed) {
        for (int i = 0; i < drawables.size(); i++) {
            MediaItemDrawable drawable = drawables.get(i);
            // Brightness is set to full on every frame, so every drawable is drawn at full
            // brightness while it flies in.
            drawable.setTextureBrightness(1f);

            // X starts one mesh width left of zero, so the image begins off screen; y starts at
            // mid-height and z stays unchanged.
            float x = tweenValueEaseInExponential(0f - drawable.getMeshWidth(), destination[i].x, progress);
            float y = tweenValueEaseInExponential(screenSize.bottom / 2, destination[i].y, progress);
            float rotation = tweenValueEaseInExponential(0f, destination[i].rotation, progress);
            float z = drawable.getPos()[2];

            drawable.setPos(x, y, z);
            drawable.setRotation(0f, 0f, rotation);
        }
    }

    private float[] findLocation(DestinationPair[] activeDestinations, MediaItemDrawable drawable) {
        Random generator = new Random();
        float[] resultingDest = new float[2];
        // The centre is drawn so the mesh fits inside the screen: a width of 1920 and a mesh of
        // 480 give x from 240 to 1679.
        resultingDest[0] = generator.nextInt((int) screenSize.right - (int) drawable.getMeshWidth())
                + (drawable.getMeshWidth() / 2);
        resultingDest[1] = generator.nextInt((int) screenSize.bottom - (int) drawable.getMeshHeight())
                + (drawable.getMeshHeight() / 2);

        float largestSplitVal = 0;

        int generatedNums = 0;
        // Tries four candidates and keeps the one whose nearest already-placed destination is
        // farthest away, which spreads the images apart. For the first drawable no destination
        // exists yet, so the minimum stays at Float.MAX_VALUE and the first candidate wins.
        while (generatedNums < 12 / 3) {
            float[] splittestDest = new float[2];
            splittestDest[0] = generator.nextInt((int) screenSize.right - (int) drawable.getMeshWidth())
                    + (drawable.getMeshWidth() / 2);
            splittestDest[1] = generator.nextInt((int) screenSize.bottom - (int) drawable.getMeshHeight())
                    + (drawable.getMeshHeight() / 2);

            // Find minimum distance to all other destinations.
            float smallestSplitValSoFar = Float.MAX_VALUE;
            int destinations = 0;
            while (destinations < activeDestinations.length && activeDestinations[destinations] != null) {
                float primaryX = splittestDest[0];
                float primaryY = splittestDest[1];
                float secondaryX = activeDestinations[destinations].x;
                float secondaryY = activeDestinations[destinations].y;

                double lenSq = Math.pow(secondaryX - primaryX, 2) + Math.pow(secondaryY - primaryY, 2);
                float len = (float) Math.sqrt(lenSq);
                if (len < smallestSplitValSoFar) {
                    smallestSplitValSoFar = len;
                }

                destinations++;
            }

            // Find the largest minimum distance.
            if (smallestSplitValSoFar > largestSplitVal) {
                largestSplitVal = smallestSplitValSoFar;
                resultingDest = splittestDest;
            }
            generatedNums++;
        }
        // The initial random point is returned only if no candidate has a positive minimum
        // distance.
        return resultingDest;
    }

    private static float tweenValueEaseInExponential(float start, float end, float percentComplete) {
        // The factor (e^(-8p) - 1) / (e^(-8) - 1) is 0 at p = 0 and 1 at p = 1, but it is already
        // about 0.86 at p = 0.25 and 0.98 at p = 0.5. Motion is therefore fast at first and
        // settles slowly.
        float tween = (end - start) * (float) ((Math.exp(-8 * percentComplete) - 1) / (Math.exp(-8) - 1)) + start;
        return tween;
    }
}
