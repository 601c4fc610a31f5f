/*
 * Classifies a packed color as bright or dark by a weighted luma of its RGB channels, ignoring
 * alpha; the weights sum to 1, so luma spans 0 to 255.
 */
package amazon.fluid.widget;

import android.graphics.Color;

public final class FloatingActionButtonColorUtility {
    public static float getLumaValue(int rgbColor) {
        int red = Color.red(rgbColor);
        int green = Color.green(rgbColor);
        int blue = Color.blue(rgbColor);

        return 0.30f * red + 0.59f * green + 0.11f * blue;
    }

    public static boolean isBrightColored(int rgbColor) {
        // The threshold is low: gray 0x141414 scores 20 and counts as dark.
        float brightnessThreshold = 25f;
        return getLumaValue(rgbColor) > brightnessThreshold;
    }
}
