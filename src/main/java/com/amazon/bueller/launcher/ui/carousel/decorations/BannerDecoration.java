/*
 * Draws a text banner across the bottom of a carousel item: a nine-patch underlay, an optional
 * play-button bitmap or animated icon, an ellipsized title and a subtitle that may span several
 * lines. Instances come from a FinitePool through acquire and go back to it in release, which
 * clears the per-item state. Resources load once into static fields, and every size is scaled by
 * the ratio of the drawn height to the focused home-row height; draw recomputes the layout when
 * that ratio changes. The title's baseline and the subtitle's alpha move between the
 * subtitle-shown and subtitle-hidden layouts through an AnimationState machine that draw advances
 * each frame.
 */
package com.amazon.bueller.launcher.ui.carousel.decorations;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.animation.Arrive;
import com.amazon.bueller.launcher.ui.carousel.ViewDecoration;
import com.amazon.bueller.launcher.util.FinitePool;
import com.amazon.bueller.launcher.util.Utils;

import java.util.regex.Pattern;

public final class BannerDecoration extends ViewDecoration {
    private static FinitePool<BannerDecoration> sPool;

    /**
     * Creates the pool on first use. Its factory keeps the application context of that first call's
     * context and builds new decorations from it; contexts passed on later calls are not used.
     */
    private static FinitePool<BannerDecoration> getPool(final Context context) {
        if (sPool == null) {
            final Context appContext = context.getApplicationContext();
            sPool = new FinitePool<BannerDecoration>(new FinitePool.Factory() {
                @Override
                public Object create() {
                    return new BannerDecoration(appContext);
                }
            });
        }
        return sPool;
    }

    public static BannerDecoration acquire(final Context context) {
        return getPool(context).acquire();
    }

    /**
     * Caches one ellipsized string so draw does not re-measure unchanged text every frame. A hit
     * requires equal text, the same width and the very same paint object.
     */
    private static final class CachedEllipsizedText {
        private String mText;
        private int    mWidth;
        private TextPaint mPaint;
        private String mEllipsizedText;

        private CachedEllipsizedText() {
        }

        /**
         * A null text clears the cache and returns null, which draw treats as no title or no
         * subtitle.
         */
        public String ellipsize(final String text, final int maxWidth, final TextPaint paint) {
            if (text == null) {
                mText = null;
                mWidth = 0;
                mPaint = null;
                mEllipsizedText = null;
            } else if (text.equals(mText) && (maxWidth == mWidth) && (paint == mPaint)) {
                // Use cached values.
            } else {
                mText = text;
                mWidth = maxWidth;
                mPaint = paint;
                // TextUtils.ellipsize returns a CharSequence; it is cast to String here and cut
                // with an ellipsis at the end when wider than maxWidth.
                mEllipsizedText = (String)TextUtils.ellipsize(mText, mPaint, mWidth, TextUtils.TruncateAt.END);
            }
            return mEllipsizedText;
        }
    }

    // AnimationState maintains life cycle states for banner animations.
    private static enum AnimationState {
        // Before/during subtitle animate to hidden.
        HIDING_SUBTITLE,
        // Before/during subtitle animate to displayed.
        SHOWING_SUBTITLE,
        // Subtitle is hidden.
        SUBTITLE_HIDDEN,
        // Subtitle is displayed.
        SUBTITLE_SHOWN
    }

    // Size Constants, loaded from resources on first use.
    private static int sTitleColor;
    private static int sHighlightedTitleColor;
    private static NinePatchDrawable sNinePatchDrawable;
    private static float sBannerHeightDefault = -1.0f;
    private static float sLeftPadding = 0;

    // Default values, scaled by the current text scale.
    private static float sTopPaddingDefault = 0;
    private static float sTitleDefaultHeight = 0;
    private static float sSubtitleDefaultHeight = 0;
    private static int   sTitleShadowColor;
    private static float sTitleShadowSize;
    private static float sSubtitleShadowSize;
    private static float sFocusedHomeRowHeight = 0;
    private static float sTitleTextBottomPositionPaddingDefault = 0;
    private static float sTextPaddingDefault = 0;
    private static Bitmap sDefaultPlayButton;
    private static Paint sPlayButtonPaint;

    // Instance members ----
    private final Context mContext;

    // These change based on banner height.
    private float mTitlePosition = 0;
    private float mSubtitlePosition = 0;
    private float mTitleBottomPosition = 0;
    private float mTitleCenteredPosition = 0;
    private float mSubtitleCenteredPosition = 0;
    private float mDetailsTitlePosition = 0;
    private float mDetailsSubtitlePosition = 0;
    private String mTitleText = null;
    private String mSelectedTitleText = null;
    private String mSubtitleText = null;
    private String mSelectedSubtitleText = null;
    private TextPaint mTitleTextPaint;
    private boolean mInitializeSubtitleAnimations;
    private TextPaint mSubtitleTextPaint;
    private Bitmap mCustomButton;
    private AnimationDrawable mIconAnimationDrawable;
    private boolean mShowIcon = false;
    private boolean mSelectedShowIcon = false;
    private boolean mShowIconAnimation = false;
    private boolean mIsSelectedDefined = false;
    private boolean mUseDetailsLayout = false;
    private boolean mFadeOutSelected = false;
    private float mTextRightPadding = 0;
    private float mSelectAmount = 0;

    private float mBannerHeight = -1.0f;
    private float mTopPadding = 0;
    private float mSubtitleCharacterHeight = 0;
    private Pattern mNewLinePattern;

    private AnimationState mAnimationState = AnimationState.SUBTITLE_SHOWN;
    private Animation mTitleMoveAnimation = null;
    private Animation mSubtitleFadeAnimation = null;

    /**
     * -1 marks a title that has not been placed yet. draw tests for it to pick a starting
     * position, and release restores it.
     */
    private float mTitleCurrentPosition = -1;
    private float mTitleEndPosition;
    private float mPreviousTextScale = 1.0f;

    private final Rect mBannerBounds = new Rect();
    /**
     * A single static scratch rectangle that every instance shares for getTextBounds measurements.
     */
    private static final Rect sComputeTextBoundsRect = new Rect();
    private final CachedEllipsizedText mTitleCachedEllipsizedText = new CachedEllipsizedText();
    private final CachedEllipsizedText mSubtitleCachedEllipsizedText = new CachedEllipsizedText();

    @Deprecated
    public BannerDecoration(final Context context) {
        mContext = context;

        // Must run before the paints and setTextScaleAndPosition, which read sTitleColor, the
        // shadow sizes, the default dimensions and sDefaultPlayButton's height.
        ensureBitmapsAndDrawables(context);

        mTitleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG |
                Paint.SUBPIXEL_TEXT_FLAG);
        mTitleTextPaint.setStyle(Paint.Style.FILL);
        mTitleTextPaint.setTextAlign(Paint.Align.LEFT);
        mTitleTextPaint.setColor(sTitleColor);
        mTitleTextPaint.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_75Bold());
        mTitleTextPaint.setShadowLayer(
                sTitleShadowSize, sTitleShadowSize, sTitleShadowSize, sTitleShadowColor);

        mSubtitleTextPaint = new TextPaint();
        // The subtitle paint copies the title paint's flags, style, alignment and colour, then
        // swaps typeface and shadow. Both text sizes are set later by setTextScaleAndPosition.
        mSubtitleTextPaint.set(mTitleTextPaint);
        mSubtitleTextPaint.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
        mSubtitleTextPaint.setShadowLayer(
                sSubtitleShadowSize, sSubtitleShadowSize, sSubtitleShadowSize, sTitleShadowColor);


        // Lays out at the base scale; draw rescales once it knows the real height.
        setTextScaleAndPosition(1.0f);
    }

    /**
     * Sets up a banner with different title, subtitle, and icon state and no animation.
     *
     * @param titleText title to display.
     * @param subtitleText subtitle to display.
     * @param showIcon whether to show the banner icon.
     */
    public void setupBanner(final String titleText, final String subtitleText, final boolean showIcon) {
        mTitleText = titleText;
        mSubtitleText = subtitleText;
        mShowIcon = showIcon;
        mUseDetailsLayout = false;
        stopAnimatingIcon();
    }

    // Turn off icon animations.
    private void stopAnimatingIcon() {
        mShowIconAnimation = false;
        if (mIconAnimationDrawable != null) {
            // Clears the drawable's callback and stops it before the drawable is dropped or
            // replaced.
            mIconAnimationDrawable.setCallback(null);
            mIconAnimationDrawable.stop();
        }
    }

    private boolean isSelected() {
        // Selected once past halfway, e.g. 0.6 counts as selected and 0.5 does not.
        return (mSelectAmount > 0.5f);
    }

    private boolean getCurrentShowIcon() {
        // The selected icon flag applies only when selected variants are defined; otherwise
        // mShowIcon is used at every select amount.
        return ((mIsSelectedDefined && isSelected()) ? mSelectedShowIcon : mShowIcon);
    }

    @Override
    public void release() {
        super.release();
        stopAnimatingIcon();

        if (mSubtitleFadeAnimation != null) {
            mSubtitleFadeAnimation.release();
            mSubtitleFadeAnimation = null;
        }

        if (mTitleMoveAnimation != null) {
            mTitleMoveAnimation.release();
            mTitleMoveAnimation = null;
        }

        mTitleText = null;
        mSubtitleText = null;
        mSelectedTitleText = null;
        mSelectedSubtitleText = null;
        mShowIcon = false;
        mSelectedShowIcon = false;
        mIsSelectedDefined = false;
        mUseDetailsLayout = false;
        mFadeOutSelected = false;
        mCustomButton = null;
        mIconAnimationDrawable = null;
        mTextRightPadding = 0;
        mTitleCurrentPosition = -1;
        // Fading can leave both paints partly transparent, so full opacity is restored for the
        // next item that uses this instance.
        mTitleTextPaint.setAlpha(255);
        mSubtitleTextPaint.setAlpha(255);
        mInitializeSubtitleAnimations = false;
        mAnimationState = AnimationState.SUBTITLE_SHOWN;

        // Restore the subtitle color while keeping its alpha.
        int origAlpha = mSubtitleTextPaint.getAlpha();
        mSubtitleTextPaint.setColor(sTitleColor);
        mSubtitleTextPaint.setAlpha(origAlpha);

        final FinitePool<BannerDecoration> pool = getPool(mContext.getApplicationContext());
        // The instance goes back into the pool under the pool's lock only while the pool is below
        // mPoolSize; otherwise it is not kept.
        synchronized (pool.mItemPool) {
            if (pool.mItemPool.size() < pool.mPoolSize) {
                pool.mItemPool.add(this);
            }
        }
    }

    /**
     * Starts paired 0.25-second transitions for the title baseline and the subtitle alpha. It
     * returns early when the state already matches the requested direction, e.g. showing while
     * SUBTITLE_SHOWN.
     */
    private void initializeAnimations(final boolean animateLayout) {
        if (animateLayout && mAnimationState == AnimationState.SUBTITLE_SHOWN) {
            // If we're already showing the subtitle, no need to show it again.
            return;
        } else if (!animateLayout && mAnimationState == AnimationState.SUBTITLE_HIDDEN) {
            // If we've already hidden the subtitle, no need to hide it again.
            return;
        }
        // Runs from the title's current baseline to mTitleEndPosition, which draw updates before
        // calling this method.
        mTitleMoveAnimation = Arrive.transition(
                0.25f /* durationSeconds */,
                mTitleCurrentPosition,
                mTitleEndPosition,
                mTitleMoveAnimation);

        // The subtitle fades from its current alpha to 255 when shown or to 0 when hidden, so an
        // interrupted fade continues from where it stopped.
        mSubtitleFadeAnimation = Arrive.transition(
                0.25f /* durationSeconds */,
                mSubtitleTextPaint.getAlpha(),
                animateLayout ? 255.0f : 0.0f,
                mSubtitleFadeAnimation);
    }

    /**
     * Returns an absolute baseline. With a subtitle the title sits at its upper slot, in either
     * the normal or the details layout. Without one it is centred against the icon height when an
     * icon shows or the details layout is on, and otherwise it drops to the single-line bottom
     * position.
     */
    private float getTitleEndPosition(final boolean showSubtitle) {
        return showSubtitle
            ? mBannerBounds.top + (mUseDetailsLayout ? mDetailsTitlePosition : mTitlePosition)
            : mBannerBounds.top + ((getCurrentShowIcon() || mUseDetailsLayout) ?
                mTitleCenteredPosition : mTitleBottomPosition);
    }

    // {@inheritDoc}
    @Override
    public void draw(final Canvas canvas, final Rect boundingRect) {
        if (boundingRect == null) {
            return;
        }
        ensureBitmapsAndDrawables(mContext);
        // Layout scales with the drawn height, e.g. a rect half as tall as sFocusedHomeRowHeight
        // gives 0.5 and halves every padding, text size and the banner height.
        final float textScale = boundingRect.height() / sFocusedHomeRowHeight;
        if (mPreviousTextScale != textScale) {
            setTextScaleAndPosition(textScale);
        }

        if (mFadeOutSelected) {
            // Opacity falls as selection rises, e.g. a select amount of 0.4 gives (0.6 * 255) =
            // 153 before Utils.clamp.
            int alpha = (int) ((1 - mSelectAmount) * 255);
            alpha = Utils.clamp(alpha);
            mSubtitleTextPaint.setAlpha(alpha);
            mTitleTextPaint.setAlpha(alpha);
            sNinePatchDrawable.setAlpha(alpha);
        } else {
            sNinePatchDrawable.setAlpha(255);
        }

        mBannerBounds.set(boundingRect);
        // The banner covers only the bottom mBannerHeight pixels of the item, starting at its left
        // edge.
        mBannerBounds.top = mBannerBounds.bottom - (int) mBannerHeight;
        sNinePatchDrawable.setBounds(mBannerBounds);
        sNinePatchDrawable.draw(canvas);

        float xOffset = mBannerBounds.left + sLeftPadding;
        if (getCurrentShowIcon()) {
            if (mShowIconAnimation) {
                // The icon animation starts lazily on the first draw that shows it.
                if (!mIconAnimationDrawable.isRunning()) {
                    mIconAnimationDrawable.start();
                }
                // The icon and the play button both take a 62-pixel square at the top padding,
                // left-aligned at xOffset.
                mIconAnimationDrawable.setBounds(
                        (int) xOffset, (int) (mBannerBounds.top + mTopPadding),
                        (int) xOffset + 62, (int) (mBannerBounds.top + mTopPadding) + 62);

                mIconAnimationDrawable.draw(canvas);
            } else {
                final Bitmap playButton =
                        (mCustomButton != null) ? mCustomButton : sDefaultPlayButton;
                canvas.drawBitmap(playButton, null,
                        new Rect((int) xOffset, (int) (mBannerBounds.top + mTopPadding),
                                (int) (xOffset + 62),
                                (int) (mBannerBounds.top + mTopPadding + 62)),
                        sPlayButtonPaint);
            }
            // The text then starts after the icon plus a second left padding.
            xOffset += sLeftPadding + 62;
        }
        // The available text width is whatever remains between the text start and the right edge,
        // less mTextRightPadding.
        final String title = mTitleCachedEllipsizedText.ellipsize(
                ((mIsSelectedDefined && isSelected())
                        ? mSelectedTitleText : mTitleText),
                (int) (mBannerBounds.right - xOffset - mTextRightPadding),
                mTitleTextPaint);
        final String subtitle = mSubtitleCachedEllipsizedText.ellipsize(
                ((mIsSelectedDefined && isSelected())
                        ? mSelectedSubtitleText : mSubtitleText),
                (int) (mBannerBounds.right - xOffset - mTextRightPadding),
                mSubtitleTextPaint);
        final boolean hasTitle = (title != null);
        // A hidden subtitle is not drawn even when text exists.
        final boolean hasSubtitle =
                (subtitle != null) && (mAnimationState != AnimationState.SUBTITLE_HIDDEN);

        // The title's target position depends on whether the subtitle is shown.
        final float newTitleTargetPosition = getTitleEndPosition(
                hasSubtitle && (mAnimationState == AnimationState.SUBTITLE_SHOWN
                        || mAnimationState == AnimationState.SHOWING_SUBTITLE));

        // Detect a change of the title's target position.
        if (mTitleEndPosition != newTitleTargetPosition) {
            // A changed target starts new animations on this frame.
            mTitleEndPosition = newTitleTargetPosition;
            mInitializeSubtitleAnimations = true;
        }

        // Outside of an animation the title sits at its target position.
        if (mTitleCurrentPosition != mTitleEndPosition &&
            (mAnimationState == AnimationState.SUBTITLE_SHOWN ||
             mAnimationState == AnimationState.SUBTITLE_HIDDEN)) {
            mTitleCurrentPosition = mTitleEndPosition;
        }

        // If this is the first update to the banner, don't animate. Instead
        // start from the static state of the current flags.
        if (mTitleCurrentPosition == -1) {
            // Only reached in HIDING_SUBTITLE or SHOWING_SUBTITLE, because the step above already
            // placed the title in the settled states. The title starts at the layout the state is
            // leaving, and a subtitle about to appear starts fully transparent.
            switch (mAnimationState) {
                case SUBTITLE_SHOWN:
                case HIDING_SUBTITLE:
                    mTitleCurrentPosition = getTitleEndPosition(true);
                    break;
                case SUBTITLE_HIDDEN:
                case SHOWING_SUBTITLE:
                    mTitleCurrentPosition = getTitleEndPosition(false);
                    mSubtitleTextPaint.setAlpha(0);
                    break;
            }
        }

        // Initialize animations if they have not been populated.
        if (mInitializeSubtitleAnimations) {
            // Only the transition states start animations; in the settled states the flag is just
            // cleared.
            if (mAnimationState == AnimationState.HIDING_SUBTITLE) {
                initializeAnimations(false);
            } else if (mAnimationState == AnimationState.SHOWING_SUBTITLE) {
                initializeAnimations(true);
            }
            mInitializeSubtitleAnimations = false;
        }

        // If there's a title-moving animation in progress, move the title,
        // and update flags if the animation is complete.
        if (mTitleMoveAnimation != null) {
            if (mTitleMoveAnimation.isComplete()) {
                mTitleMoveAnimation.release();
                mTitleMoveAnimation = null;
                // The state settles when the title move finishes, whatever the fade is doing.
                if (mAnimationState == AnimationState.HIDING_SUBTITLE) {
                    mAnimationState = AnimationState.SUBTITLE_HIDDEN;
                } else if (mAnimationState == AnimationState.SHOWING_SUBTITLE) {
                    mAnimationState = AnimationState.SUBTITLE_SHOWN;
                }
            } else {
                // mInvalidated stays set on every frame until the move completes.
                mTitleCurrentPosition = mTitleMoveAnimation.update();
                mInvalidated = true;
            }
        }

        // If there's a subtitle-fading animation in progress, apply the alpha
        // and end the fading if it's complete.
        if (mSubtitleFadeAnimation != null) {
            if (mSubtitleFadeAnimation.isComplete()) {
                mSubtitleFadeAnimation.release();
                mSubtitleFadeAnimation = null;
            } else {
                // The animated value is truncated to an int alpha for the paint.
                mSubtitleTextPaint.setAlpha((int) mSubtitleFadeAnimation.update());
                mInvalidated = true;
            }
        }

        if (hasTitle && hasSubtitle) {
            // The subtitle sits at a fixed slot while only the title moves.
            final float subtitlePosition = mBannerBounds.top + (mUseDetailsLayout ? mDetailsSubtitlePosition : mSubtitlePosition);
            // Use animated title position while animating (for subtitle appearing/disappearing).
            canvas.drawText(title, xOffset, mTitleCurrentPosition, mTitleTextPaint);
            drawSubtitleTextLineByLine(canvas, subtitle, xOffset, subtitlePosition);
        } else if (hasTitle && !hasSubtitle) {
            // Use animated title position while animating (for subtitle appearing/disappearing).
            canvas.drawText(title, xOffset, mTitleCurrentPosition, mTitleTextPaint);
        } else if (!hasTitle && hasSubtitle) {
            drawSubtitleTextLineByLine(canvas, subtitle, xOffset, mBannerBounds.top + mSubtitleCenteredPosition);
        }
    }

    /**
     * Stacks lines upward so the last line sits on yOffset, e.g. 3 lines with a character height
     * of 20 land at 64, 32 and 0 pixels above it, since (20 + 12) = 32 per line.
     */
    private void drawSubtitleTextLineByLine(final Canvas canvas, final String subtitle, final float xOffset, final float yOffset) {
        if (subtitle.indexOf('\n') >= 0) {
            if (mNewLinePattern == null) {
                mNewLinePattern = Pattern.compile("\n");
            }
            final String[] lines = TextUtils.split(subtitle, mNewLinePattern);
            for (int i = 0; i < lines.length; i ++) {
                canvas.drawText(
                        lines[i],
                        xOffset,
                        yOffset - (mSubtitleCharacterHeight + 12) * (lines.length - i - 1),
                        mSubtitleTextPaint);
            }
        } else {
            canvas.drawText(subtitle, xOffset, yOffset, mSubtitleTextPaint);
        }
    }

    /**
     * Loads every static resource once, keyed on sDefaultPlayButton being null. The underlay
     * bitmap becomes a NinePatchDrawable built from its own nine-patch chunk.
     */
    private static void ensureBitmapsAndDrawables(final Context context) {
        if (sDefaultPlayButton == null) {
            final Resources resources = context.getResources();

            Bitmap bitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.content_text_underlay);
            byte[] chunks = bitmap.getNinePatchChunk();
            sNinePatchDrawable = new NinePatchDrawable(resources, bitmap, chunks, new Rect(), null);

            sDefaultPlayButton = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.play_button_focused);
            sPlayButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG |
                    Paint.SUBPIXEL_TEXT_FLAG);
            sTitleColor = resources.getColor(R.color.cover_banner_title);
            sHighlightedTitleColor = resources.getColor(R.color.cover_banner_title_highlighted);

            sTitleShadowColor = resources.getColor(R.color.cover_banner_title_shadow);
            sTitleShadowSize = resources.getDimension(R.dimen.banner_title_text_shadow_size);
            sSubtitleShadowSize = resources.getDimension(R.dimen.banner_subtitle_text_shadow_size);

            sTitleDefaultHeight = resources.getDimension(R.dimen.banner_title_text_size);
            sSubtitleDefaultHeight = resources.getDimension(R.dimen.banner_subtitle_text_size);
            sFocusedHomeRowHeight = resources.getDimension(R.dimen.tombstone_height);
            sLeftPadding = resources.getDimension(R.dimen.banner_left_padding);
            sTopPaddingDefault = resources.getDimension(R.dimen.banner_title_text_top_padding);
            sTitleTextBottomPositionPaddingDefault =
                    resources.getDimension(R.dimen.banner_title_text_single_line_top_padding);
            sTextPaddingDefault =
                    resources.getDimension(R.dimen.banner_subtitle_text_top_padding);
            sBannerHeightDefault = resources.getDimension(R.dimen.banner_underlay_height);
        }
    }

    /**
     * Computes baselines as offsets from the banner's top edge, using the height of a measured "A"
     * as the character height at the scaled text size.
     */
    private void setTextScaleAndPosition(final float textScale) {
        final float titleTextBottomPositionPadding = (sTitleTextBottomPositionPaddingDefault *
                textScale);
        final float textPadding = (sTextPaddingDefault * textScale);
        mTopPadding = sTopPaddingDefault * textScale;
        mBannerHeight = sBannerHeightDefault * textScale;

        final float titleHeight = (sTitleDefaultHeight * textScale);
        final float subtitleHeight = (sSubtitleDefaultHeight * textScale);

        mTitleTextPaint.setTextSize(titleHeight);
        mSubtitleTextPaint.setTextSize(subtitleHeight);

        mTitleTextPaint.getTextBounds("A", 0, 1, sComputeTextBoundsRect);
        final float titleCharacterHeight = sComputeTextBoundsRect.height();
        mTitlePosition = mTopPadding + titleCharacterHeight;
        // Centres the title against the play button: the top padding plus half of (button height +
        // character height).
        mTitleCenteredPosition =
                mTopPadding + (sDefaultPlayButton.getHeight() + sComputeTextBoundsRect.height())/2f;
        // Single-line position, used when the subtitle is hidden and neither the icon nor the
        // details layout is on.
        mTitleBottomPosition = titleTextBottomPositionPadding + titleCharacterHeight;

        mSubtitleTextPaint.getTextBounds("A", 0, 1, sComputeTextBoundsRect);
        mSubtitleCharacterHeight = sComputeTextBoundsRect.height();
        // The subtitle goes below the title baseline by the scaled text padding plus its own
        // character height.
        mSubtitlePosition = mTitlePosition + textPadding + mSubtitleCharacterHeight;
        mSubtitleCenteredPosition =
                mTopPadding + (sDefaultPlayButton.getHeight() + sComputeTextBoundsRect.height())/2f;
        // On details page, we have custom layout of the text, the variable will only be used for details page.
        mDetailsSubtitlePosition = mTopPadding + mSubtitleCharacterHeight;
        // The details layout reverses the order: subtitle first, title below it.
        mDetailsTitlePosition = mDetailsSubtitlePosition + textPadding + titleCharacterHeight;

        // Stored so draw can skip this work while the scale is unchanged.
        mPreviousTextScale = textScale;
    }

    // {@inheritDoc}
    @Override
    public boolean setSelectAmount(final float selectAmount) {
        // Returns true only when the amount changed and mFadeOutSelected is set. An unchanged
        // amount returns false.
        if (selectAmount != mSelectAmount) {
            mSelectAmount = selectAmount;
            return mFadeOutSelected;
        } else {
            return false;
        }
    }
}
