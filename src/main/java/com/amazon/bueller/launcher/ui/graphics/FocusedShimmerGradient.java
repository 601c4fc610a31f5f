package com.amazon.bueller.launcher.ui.graphics;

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

import com.amazon.bueller.launcher.ui.animation.DecelerateAccelerateInterpolator;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the state and animations for the focused item shimmer effect.
 */
public final class FocusedShimmerGradient {

    private static final float sGaussianWidth = 190;
    private static final float sInflectionPoint = .142f;
    private static final int sGaussianNumControlPoints = 64;
    private static final float sFadeStartPercentage = .22f;
    private static final float sFadeSpeedModifier = 1.6f;
    private static final String SHIMMER_ANIMATION_ENABLED_PROP = "launcher.focusAnimationEnable";
    static {
        SystemProperties.addChangeCallback(new Runnable() {
            @Override
            public void run() {
                checkEnabled();
            }
        });
    }

    /**
     * The callback registered above may call checkEnabled before sEnabled is assigned, because
     * static initializers run in textual order; this instance's constructor also calls
     * checkEnabled while sEnabled is still null.
     */
    private static final FocusedShimmerGradient sShimmerGradient
            = new FocusedShimmerGradient(400f, 45f, 21f, 100f, null);

    private static final AtomicBoolean sEnabled = new AtomicBoolean(true);

    private final AnimatorSet mAnimations = new AnimatorSet();
    private final ObjectAnimator mTranslationAnimator;

    private LinearGradient mGradient = null;

    private final Matrix mMatrix = new Matrix();
    private float mFadeStartPos = 0;
    private float mMaxAlpha = 25f;
    private float mLeftCanvasPadding = 0;
    private float mTopCanvasPadding = 0;
    private float mXTranslation = 0;
    private float mAverageSpeed;
    private float mTheta;
    private float mGlowWidth;
    private float mTopEdgeWidth;
    private float mRightEdgeHeight;
    private View mAttachedView = null;
    private final int[] mAlphaGaussian;

    /**
     * There is only 1 shimmer gradient per application.
     * Users of the shimmer gradient must setup the animation by calling
     * {@link #setupAndPlayAnimation} before their normal onDraw method. In this way the shimmer
     * effect will be overlayed on the regular view drawing.
     *
     * @return the only instance of the FocusedShimmerGradient for the application, or null if the
     *         shimmer animation is disabled.
     */
    public static FocusedShimmerGradient getShimmerGradient() {
        return sEnabled.get() ? sShimmerGradient : null;
    }

    public static boolean isEnabled() {
        return sEnabled.get();
    }

    public static void checkEnabled() {
        final boolean enabled = SystemProperties.getBoolean(SHIMMER_ANIMATION_ENABLED_PROP, true);
        // Guards the window during class initialization when sEnabled has not been assigned yet;
        // the property value read then is dropped and the default of true stands.
        if (sEnabled != null) {
            sEnabled.set(enabled);
        }
    }

    /**
     * Prepares and starts the shimmer animation for the given view.
     *
     * @param iv the view that is attached to the gradient animation
     * @param theta the rotation angle of the gradient in degrees
     * @param glowWidth the glow width of the gradient in pixels
     * @param maxAlpha the alpha to set as the max (on a scale of 0 to 255)
     * @param leftCanvasPadding the padding of the image views on their canvas to the left
     * @param topCanvasPadding the padding of the image views on their canvas to the top
     */
    public final void setupAndPlayAnimation(View iv, float theta, float glowWidth,
            float maxAlpha, float averageSpeed, float leftCanvasPadding, float topCanvasPadding) {
        // Makes sure it's as up to date as possible.
        checkEnabled();
        // We must stop the animation before making changes to the positions involved in the
        // animation
        mAnimations.cancel();

        mTheta = theta;
        mAverageSpeed = averageSpeed;
        mLeftCanvasPadding = leftCanvasPadding;
        mTopCanvasPadding = topCanvasPadding;

        // Setup the color gaussian gradient each time we get a new alpha
        if (mMaxAlpha != maxAlpha) {
            setupColorGaussian(maxAlpha);
        }

        // Create a new linear gradient if there is any detectable difference
        if (mGlowWidth != glowWidth || mMaxAlpha != maxAlpha) {
            mGlowWidth = glowWidth;
            mMaxAlpha = maxAlpha;

            // LinearGradient takes its colors when built, so a changed alpha table only shows
            // after a new gradient is created here.
            mGradient = new LinearGradient(0, 0, mGlowWidth, 0, mAlphaGaussian, null,
                    Shader.TileMode.CLAMP);
        }

        final float viewWidth = iv.getWidth();
        final float viewHeight = iv.getHeight();

        // Keep track of the last attached view so that we can identify when a new view has
        // focus.
        mAttachedView = iv;

        mFadeStartPos = sFadeStartPercentage * viewWidth;

        final float thetaRadians = (float) (Math.toRadians(mTheta));

        // Calculate the length of the top segment that is actually used to draw the gradient.
        mTopEdgeWidth = (float) (mGlowWidth / Math.cos(thetaRadians));

        // Calculate the height of the right edge of the image view
        final float aFactor = viewHeight / (float) Math.tan(thetaRadians);
        mRightEdgeHeight = (float) (mGlowWidth / Math.sin(thetaRadians));

        // This is the total length that is to transversed by the animation.
        final float xOverall = mTopEdgeWidth + (viewWidth + aFactor);

        // How long the animation takes at the calculated average speed (s) with a floor of 1s
        // to block against division by 0
        final float duration = Math.max((xOverall / mAverageSpeed), 1);

        mXTranslation = -mTopEdgeWidth;
        setupGradientMatrix();

        // Starts fully left of the view and ends once the band has passed the bottom right corner.
        mTranslationAnimator.setFloatValues(-mTopEdgeWidth, viewWidth + aFactor);
        mTranslationAnimator.setDuration((long) (duration * 1000));

        mTranslationAnimator.setStartDelay(30);

        startAnimation();
    }

    private void setupColorGaussian(float maxAlpha) {
        for (int i = 0; i < sGaussianNumControlPoints; i++) {
            // Centres the curve on the array: with 64 control points xValue runs from -32 to 31,
            // so the peak alpha falls at index 32.
            final double xValue = i - sGaussianNumControlPoints / 2;
            final double preGaussianValue = maxAlpha
                    * Math.exp(-(xValue * xValue) / sGaussianWidth);
            // Truncation means samples far from the centre become 0; for example at xValue -32 the
            // exponent is -1024/190, giving about 0.5% of maxAlpha.
            final int alpha = (int) preGaussianValue;
            // Packs the alpha into the top byte over white, so every stop is white and only
            // opacity varies; maxAlpha is expected in 0 to 255 so the shift stays within the alpha
            // byte.
            mAlphaGaussian[i] = (alpha << 24) + 0xFFFFFF;
        }

        // Set first and last gradient value to 0
        mAlphaGaussian[0] = 0;
        mAlphaGaussian[sGaussianNumControlPoints - 1] = 0;
    }

    private FocusedShimmerGradient(float glowWidth, float theta, float maxAlpha,
            float averageSpeed, View attachedView) {
        mTheta = theta;
        mGlowWidth = glowWidth;
        mAttachedView = attachedView;
        mAverageSpeed = averageSpeed;
        mMaxAlpha = maxAlpha;

        // We must use ObjectAnimator instead of ValueAnimator so that the animation handler
        // will call the property setter.
        mTranslationAnimator = ObjectAnimator.ofFloat(this, "XTranslation", 0, 1);
        mTranslationAnimator.setRepeatMode(ValueAnimator.RESTART);
        mTranslationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setupGradientMatrix();
                // Redraws only while enabled, so a disabled shimmer stops invalidating the view
                // although the animator keeps running.
                if (mAttachedView != null && FocusedShimmerGradient.isEnabled()) {
                    mAttachedView.postInvalidateOnAnimation();
                }
            }
        });
        mTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // On repeat restart the play time
                mTranslationAnimator.setCurrentPlayTime(-1);
            }
        });
        mAnimations.play(mTranslationAnimator);

        // Applies to the child animators the set plays, so it shapes the translation's timing.
        mAnimations.setInterpolator(new DecelerateAccelerateInterpolator());
        mAlphaGaussian = new int[sGaussianNumControlPoints];
        setupColorGaussian(mMaxAlpha);

        mGradient = new LinearGradient(0, 0, mGlowWidth, 0, mAlphaGaussian, null,
                Shader.TileMode.CLAMP);
        checkEnabled();
    }

    public final void startAnimation() {
        mXTranslation = -mTopEdgeWidth;
        setupGradientMatrix();
        mAnimations.start();
        // Throws if no view was ever attached, as with the singleton before its first
        // setupAndPlayAnimation call.
        mAttachedView.postInvalidateOnAnimation();
    }

    public final void stopAnimation() {
        mAnimations.cancel();
        mXTranslation = -mTopEdgeWidth;
        setupGradientMatrix();
    }

    private void setupGradientMatrix() {
        // The gradient assumes a certain rectangle for the gradient viewing
        // window. This is where you would put transforms of that rectangle.
        // For using the shader matrix, some transforms have to be applied in
        // reverse order so that a horizontal to rotate on screen and then offset
        // is pre rotate, offset.
        mGradient.getLocalMatrix(mMatrix);
        // setRotate replaces whatever getLocalMatrix copied in, so the matrix is rebuilt from
        // scratch: rotation first, then the translation.
        mMatrix.setRotate(mTheta);
        mMatrix.postTranslate(mXTranslation + mLeftCanvasPadding, mTopCanvasPadding);
        mGradient.setLocalMatrix(mMatrix);
    }

    /**
     * Fades the shimmer once it passes 22% of the view width; the result is clamped to 0..1. With
     * speed 100, alpha falls by 0.016 per pixel and reaches 0 about 62 px past that point.
     */
    public final float getAlpha() {
        if (mXTranslation > mFadeStartPos) {
            float value = 1f - ((mXTranslation - mFadeStartPos) * sFadeSpeedModifier
                    / mAverageSpeed);
            return Math.min(Math.max(value, 0), 1f);
        } else {
            return 1f;
        }
    }

    public final View getAttachedView() {
        return mAttachedView;
    }

    public final void setXTranslation(float xTranslation) {
        mXTranslation = xTranslation;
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
