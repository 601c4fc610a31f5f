package amazon.fluid.widget;

import android.util.Log;

/**
 * This class represents the Content Progress state. {@link ProgressStatePresenter} knows
 * how to present this type of state.
 */
public class ProgressState extends State {
    public static final String LOG_TAG = "amazon.fluid.widget.ProgressState";

    /**
     * The maximum value the progress can have. If mMax is not positive, the progress
     * cannot be converted to a percentage.
     */
    public int mMax;

    /**
     * The current progress for the progress bar.
     */
    public int mProgress;

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getProgressAsText() {
        // Generate percent progress. If max is not positive, null is returned.
        final int progress = getProgress();
        // Float so the division keeps its fraction: progress 1, max 3 gives 33.
        final float max = getMax();

        if (max > 0) {
            // Truncates toward zero, so 199 of 200 gives 99; progress above max gives more than
            // 100.
            return (String.format("%d", (int)((progress / max) * 100)));
        } else {
            Log.e(LOG_TAG, "Cannot resolve progress to a value for the content "
                    + "progress state (progress=" + progress + ", max=" + max + ")");
            // Callers that append text receive the string "null" in that case.
            return null;
        }
    }
}
