/*
 * Produces one shared, rotated white linear-gradient shader that sweeps across a view as a shimmer
 * highlight. The alpha of the color stops follows a Gaussian bump. An endlessly repeating animator
 * moves the gradient's x offset, and on every frame the local matrix is rebuilt from rotation,
 * offset and canvas padding before the attached view is asked to redraw. Callers take the single
 * instance, call setupAndPlayAnimation with the target view, then read the shader, offset, fade
 * alpha and edge lengths while drawing. Everything is off on low-performance devices or when the
 * system property is false.
 */
package com.amazon.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.SystemProperties;
import android.view.View;

import com.amazon.tv.animation.DecelerateAccelerateInterpolator;
import com.amazon.tv.config.DeviceInfo;

public final class FocusedShimmerGradient {
    private static final String SHIMMER_ANIMATION_ENABLED_PROP = "launcher.focusAnimationEnable";
    /**
     * Evaluated once at class load, so later changes to the property have no effect in this
     * process.
     */
    private static final boolean IS_ENABLED = !DeviceInfo.getInstance().isLowPerformance() && SystemProperties.getBoolean(SHIMMER_ANIMATION_ENABLED_PROP, true);
    private static final FocusedShimmerGradient sShimmerGradient = new FocusedShimmerGradient(400.0F, 45.0F, 21.0F, 100.0F, null);
    private static final int sGaussianNumControlPoints = 64;
    private static final float sGaussianWidth = 190.0F;
    private static final float sInflectionPoint = 0.142F;
    private static final float sFadeStartPercentage = 0.22F;
    private static final float sFadeSpeedModifier = 1.6F;
    private final ObjectAnimator mTranslationAnimator;
    private final AnimatorSet mAnimations = new AnimatorSet();
    private float mTheta;
    private float mGlowWidth;
    private LinearGradient mGradient = null;
    private final Matrix mMatrix = new Matrix();
    private float mFadeStartPos = 0.0F;
    private float mMaxAlpha = 25.0F;
    private float mLeftCanvasPadding = 0.0F;
    private float mTopCanvasPadding = 0.0F;
    private float mXTranslation = 0.0F;
    private float mAverageSpeed;
    private View mAttachedView = null;
    private float mTopEdgeWidth;
    private float mRightEdgeHeight;
    private final int[] mAlphaGaussian;

    public static FocusedShimmerGradient getShimmerGradient() {
        // Returns null when disabled, so every caller must null-check the result.
        return IS_ENABLED ? sShimmerGradient : null;
    }

    public static boolean isEnabled() {
        return IS_ENABLED;
    }

    private FocusedShimmerGradient(float width, float theta, float maxAlpha, float averageSpeed, View attachedView) {
        mTheta = theta;
        mGlowWidth = width;
        mAttachedView = attachedView;
        mAverageSpeed = averageSpeed;
        mMaxAlpha = maxAlpha;
        // Animates the "XTranslation" property through setXTranslation.
        mTranslationAnimator = ObjectAnimator.ofFloat(this, "XTranslation", new float[]{0.0F, 1.0F});
        // 1 is ValueAnimator.RESTART and -1 is INFINITE, so the sweep restarts from the left
        // forever until cancelled.
        mTranslationAnimator.setRepeatMode(1);
        mTranslationAnimator.setRepeatCount(-1);
        mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                FocusedShimmerGradient.this.setupGradientMatrix();
                if (mAttachedView != null && IS_ENABLED) {
                    mAttachedView.postInvalidateOnAnimation();
                }

            }
        });
        mTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                mTranslationAnimator.setCurrentPlayTime(-1L);
            }
        });
        mAnimations.play(mTranslationAnimator);
        mAnimations.setInterpolator(new DecelerateAccelerateInterpolator());
        mAlphaGaussian = new int[64];
        setupColorGaussian(mMaxAlpha);
        mGradient = new LinearGradient(0.0F, 0.0F, mGlowWidth, 0.0F, mAlphaGaussian, (float[])null, Shader.TileMode.CLAMP);
    }

    public final void setupAndPlayAnimation(View attachedView, float theta, float width, float maxAlpha, float averageSpeed, float leftCanvasPadding, float topCanvasPadding) {
        mAnimations.cancel();
        if (IS_ENABLED) {
            mTheta = theta;
            mAverageSpeed = averageSpeed;
            mLeftCanvasPadding = leftCanvasPadding;
            mTopCanvasPadding = topCanvasPadding;
            // mMaxAlpha still holds the old value here and in the next check. Updating it only
            // afterwards is what makes the gradient get rebuilt with the new color stops.
            if (mMaxAlpha != maxAlpha) {
                setupColorGaussian(maxAlpha);
            }

            if (mGlowWidth != width || mMaxAlpha != maxAlpha) {
                mGlowWidth = width;
                mMaxAlpha = maxAlpha;
                mGradient = new LinearGradient(0.0F, 0.0F, mGlowWidth, 0.0F, mAlphaGaussian, (float[])null, Shader.TileMode.CLAMP);
            }

            float width2 = (float)attachedView.getWidth();
            float height = (float)attachedView.getHeight();
            mAttachedView = attachedView;
            // The fade begins once the sweep passes 22% of the view width, for example 66 px for a
            // 300 px wide view.
            mFadeStartPos = width2 * 0.22F;
            float radTheta = (float)Math.toRadians((double)mTheta);
            // A band of width W crosses a horizontal edge over W / cos(theta) and a vertical edge
            // over W / sin(theta). For example, width 400 at 45 degrees gives about 565.7 for
            // both.
            mTopEdgeWidth = (float)((double)mGlowWidth / Math.cos((double)radTheta));
            // The sweep ends once the rotated band has cleared the bottom-right corner. For a 300
            // x 200 view at 45 degrees, maxPos = 300 + 200 / 1 = 500.
            float maxPos = width2 + height / (float)Math.tan((double)radTheta);
            // Duration is the travel distance divided by the average speed in pixels per second,
            // with a floor of one second. For the numbers above, (565.7 + 500) / 100 gives about
            // 10.66 s, set as 10657 ms.
            float duration = Math.max((mTopEdgeWidth + maxPos) / mAverageSpeed, 1.0F);
            mXTranslation = -mTopEdgeWidth;
            this.setupGradientMatrix();
            mTranslationAnimator.setFloatValues(new float[]{-mTopEdgeWidth, maxPos});
            mTranslationAnimator.setDuration((long)(duration * 1000.0F));
            mTranslationAnimator.setStartDelay(30L);
            mRightEdgeHeight = (float)((double)mGlowWidth / Math.sin((double)radTheta));
            startAnimation();
        }
    }

    // White color stops whose alpha follows a Gaussian curve, transparent at both ends.
    private void setupColorGaussian(float maxAlpha) {
        for(int i = 0; i < 64; ++i) {
            double c = (double)(i - 32);
            double normal = Math.exp(-(c * c) / (double)sGaussianWidth) * (double)maxAlpha;
            // The top byte holds the alpha and the low 24 bits hold 0xFFFFFF, which is white. With
            // maxAlpha 21, the center stop i = 32 gets alpha 21, while i = 0 gives 21 * exp(-1024
            // / 190), about 0.1, which truncates to 0.
            mAlphaGaussian[i] = ((int)normal << 24) + 16777215;
        }

        // Forcing both end stops to transparent means CLAMP, which extends the edge colors, leaves
        // nothing visible outside the band.
        mAlphaGaussian[0] = 0;
        mAlphaGaussian[63] = 0;
    }

    public final void startAnimation() {
        if (IS_ENABLED) {
            // Resetting to the starting offset first keeps the first frame from showing the band
            // where a previous sweep left it.
            mXTranslation = -mTopEdgeWidth;
            setupGradientMatrix();
            mAnimations.start();
            mAttachedView.postInvalidateOnAnimation();
        }

    }

    public final void stopAnimation() {
        mAnimations.cancel();
        mXTranslation = -mTopEdgeWidth;
        setupGradientMatrix();
    }

    private void setupGradientMatrix() {
        mGradient.getLocalMatrix(mMatrix);
        mMatrix.setRotate(mTheta);
        // The matrix rotates about the origin first and then translates, so the padding shifts the
        // already rotated band into the drawing view's coordinates.
        mMatrix.postTranslate(mXTranslation + mLeftCanvasPadding, mTopCanvasPadding);
        mGradient.setLocalMatrix(mMatrix);
    }

    public final float getAlpha() {
       // Fades linearly from 1 to 0 past mFadeStartPos, clamped to [0, 1]. With a fade start of 66
       // and speed 100, x = 116 gives 1 - 50 * 1.6 / 100 = 0.2, and any x at or beyond 128.5 gives
       // 0.
       return  mXTranslation > mFadeStartPos ? Math.min(Math.max(1.0F - (mXTranslation - mFadeStartPos) * 1.6F / mAverageSpeed, 0.0F), 1.0F) : 1.0F;
    }

    public final View getAttachedView() {
        return mAttachedView;
    }

    public final void setXTranslation(float translation) {
        mXTranslation = translation;
    }

    public final float getXTranslation() {
        return mXTranslation;
    }

    public final float getTopEdgeWidth() {
        return mTopEdgeWidth;
    }

    public final float getRightEdgeHeight() {
        return mRightEdgeHeight;
    }

    public final Shader getGradient() {
        return mGradient;
    }
}
