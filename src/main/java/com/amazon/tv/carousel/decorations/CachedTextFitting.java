/*
 * Caches a text, an available width and a paint together with whether the measured text fits, so a
 * caller can pass the same inputs every frame cheaply. getFittingText returns the text unchanged
 * when it fits, otherwise a replacement text if one is set, otherwise an end-ellipsized copy
 * computed once and kept until any input changes; reset clears everything, including the
 * replacement.
 */
package com.amazon.tv.carousel.decorations;

import android.text.TextPaint;
import android.text.TextUtils;

/** 
 * Simple cache class to optimize the pre-calculation of
 * whether a String will need to be ellipsized or not.
 */
final class CachedTextFitting {
    private String mText;
    private int mWidth;
    private TextPaint mPaint;
    /**
     * Starts true so that, with no text set, getFittingText returns the null text rather than
     * trying to ellipsize it.
     */
    private boolean mTextWillFit;
    
    // This value will only be initialized through getFittingText,
    // if the cached text doesn't fit and needs to be ellipsized.
    private String mEllipsizedText;
   
    // Text returned instead of the ellipsized text when it is set.
    private String mReplacementText;
    
    public CachedTextFitting() {
        mTextWillFit = true;
    }
    
    /**
     * Update the text fitting values with the given text, width and paint.
     * @param text
     * @param width
     * @param paint
     * @return boolean True if any value had been changed, false otherwise.
     */
    public final boolean updateTextFitting(final String text, final int width, final TextPaint paint) {
        // A null text clears the cache; the result is true only if a text was cached before,
        // meaning what is drawn changes.
        if (text == null) {
            boolean wasDrawable = (mText != null);
            mText = null;
            mWidth = 0;
            mPaint = null;
            mEllipsizedText = null;
            mTextWillFit = true;
            return wasDrawable;
        } else if (!text.equals(mText) || width != mWidth || paint != mPaint) {
            mText = text;
            mWidth = width;
            mPaint = paint;
            mEllipsizedText = null;
            // The text fits when its measured width is within the limit; for example, 400 pixels
            // of text fit within 410.
            mTextWillFit = mPaint.measureText(mText) <= width;
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * If the {@link CachedTextFitting} mText fits, it will be returned as is.
     * 
     * If a {@link CachedTextFitting} {@link CachedTextFitting#mReplacementText}
     * has been set, it will be returned.
     * 
     * Otherwise, the text is ellipsized at its end to the width,
     * calculating it if it has not already been made.
     * 
     * @return The String that should be drawn in lieu of {@link CachedTextFitting#mText}.
     */
    public final String getFittingText() {
        if (mTextWillFit) {
            return mText;
        }
        
        // The replacement only applies to text that does not fit; fitting text is returned
        // unchanged above.
        if (mReplacementText != null) {
            return mReplacementText;
        }
        
        if (mEllipsizedText == null) {
            // Computed on first request after an input change and reused until updateTextFitting
            // clears it.
            mEllipsizedText = (String) TextUtils.ellipsize(
                    mText, mPaint, mWidth, TextUtils.TruncateAt.END);
        }
        return mEllipsizedText;
    }
    
    /**
     * Reset all of the {@link CachedTextFitting} primitive type
     * value to their default values.  All the instance references are
     * nullified.
     */
    public final void reset() {
        mText = null;
        mWidth = 0;
        mPaint = null;
        mTextWillFit = true;
        mEllipsizedText = null;
        // Unlike a null update, reset also clears the replacement text.
        mReplacementText = null;
    }
}
