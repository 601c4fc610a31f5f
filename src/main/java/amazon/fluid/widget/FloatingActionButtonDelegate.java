package amazon.fluid.widget;

import android.graphics.drawable.Drawable;

/**
 * Provides delegation that abstracts platform version Floating Action Button
 * implementations based upon Android platform version.
 */
public interface FloatingActionButtonDelegate {
    /**
     * set background based upon platform version.
     *
     * @param backgroundDrawable Drawable to be set to the background.
     */
    void setBackground(final Drawable backgroundDrawable);

    /**
     * Set the elevation.
     *
     * @param elevation new elevation to use.
     */
    void setElevation(final float elevation);

    /**
     * Get the elevation.
     * @return float of the floating action button's elevation
     */
    float getElevation();

    /**
     * Set the diameter of the background
     * @param diameter New value to use.
     */
    void setDiameter(final int diameter);

    /**
     * Retrieve the background diameter size
     * @return Diameter used by the background.
     */
    int getDiameter();

    /**
     * Set the color of the background circle
     * @param color New color to use.
     */
    void setCircleColor(final int color);

    /**
     * Retrieves the current background color.
     * @return Current color in use.
     */
    int getCircleColor();

    /**
     * Retrieve the minimum width for the button.
     * @return minimum width in pixels.
     */
    float getMinWidth();

    /**
     * Retrieve the minimum height for the button.
     * @return minimum height in pixels.
     */
    float getMinHeight();

    /**
     * Get the shadow padding.
     * @return float of the shadow padding amount.
     */
    float getShadowPadding();
}
