/*
 * Draws a banner underlay along the bottom of the given bounds, an optional icon (a bitmap or a
 * frame animation), and a title and subtitle cut to fit the width left beside the icon. Instances
 * come from a shared pool through acquire and go back to it in release, which clears all per-item
 * state; setupBanner fills in the texts, then draw runs each frame. Bitmaps, colors and unscaled
 * dimensions are loaded once into static fields shared by every instance, and draw rescales all
 * positions whenever the bounds height differs from the focused row height. The title slides and
 * the subtitle alpha fades under the AnimationState machine, and draw sets mInvalidated while
 * either animation is still running.
 */
package com.amazon.tv.carousel.decorations;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;

import com.amazon.tv.animation.Animation;
import com.amazon.tv.animation.Arrive;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FinitePool;
import com.amazon.tv.util.Utils;

/**
 * Decoration that draws a banner underlay at the bottom of its bounds, with an
 * optional play icon, a title and a subtitle. The title moves and the subtitle
 * fades when the subtitle is shown or hidden.
 */
public final class BannerDecoration extends ViewDecoration {
    
    /** Paint utility to display texts (title & subtitle). */
    private TextPaint mTitleTextPaint;
    /**
     * Built in the constructor as a copy of the title paint's settings, then given its own
     * typeface and shadow size.
     */
    private TextPaint mSubtitleTextPaint;

    /**
     * Instance that will hold the text bounds computation (shared between all
     * instances).
     */
    private static final Rect sComputeTextBoundsRect = new Rect();

    /** Paint utility to display the play button default bitmap. */
    private static Paint sPlayButtonPaint;
    
    /**
     * Simple cache class to optimize the pre-calculation of
     * whether a String will need to be ellipsized or not.
     */
    private final CachedTextFitting mTitleCachedTextFitting = new CachedTextFitting();
    /**
     * One cache per text, each keeping its last text, width and paint, so ellipsizing is only
     * redone when one of them changes between frames.
     */
    private final CachedTextFitting mSubtitleCachedTextFitting = new CachedTextFitting();

    /**
     * Shared variables between instances.
     */
    
    /**
     * Default height of the content underlay banner.
     */
    private static float sBannerHeightDefault = -1;
    
    /** 
     * Left padding of all of the components (play/pause button, title, subtitle).
     */
    private static float sLeftPadding = 0;

    /** 
     * Default top padding of the icon and the text.
     */
    private static float sTopPaddingDefault = 0;
    
    /**
     * Default height of the title.
     */
    private static float sTitleDefaultHeight = 0;
    
    /**
     * Default height of the subtitle.
     */
    private static float sSubtitleDefaultHeight = 0;
    
    /**
     * Base height of the tombstone in focus. Used to compare against the 
     * new defined height so the scale factor can be calculated.
     * The scale is needed to correctly set the padding and height
     * of all of the components. 
     */
    private static float sFocusedHomeRowHeight = 0;
    
    /**
     * Padding used to measure the title position in the underlay.
     * It only applies if a title is displayed without any icon.
     */
    private static float sTitleTextBottomPositionPaddingDefault = 0;
    
    /**
     *  Default padding between the title and the subtitle.
     */
    private static float sTextPaddingDefault = 0;

    // Bounds used to align the text properly.
    private final Rect mBannerBounds = new Rect();

    // Bounds used to draw the bitmap of the play button if it has been set.
    private final Rect mBitmapBounds = new Rect();

    // Context used to load the resources
    private final Context mContext;

    /**
     * Optional custom button bitmap and icon animation. A null button is
     * replaced by the default play button when drawing.
     */
    private Bitmap mCustomButton;
    /**
     * stopAnimatingIcon stops this drawable and detaches its callback; release then drops the
     * reference.
     */
    private AnimationDrawable mIconAnimationDrawable;

    /**
     * Height of the banner at the current scale.
     */
    private float mBannerHeight = -1;

    /**
     * Top padding of the icon and the text at the current scale.
     */
    private float mTopPadding = 0;

    /**
     * Height of a subtitle character at the current scale.
     */
    private float mSubtitleCharacterHeight = 0;

    /**
     * Positions of the title and the subtitle, relative to the banner top, when
     * both are drawn.
     */
    private float mTitlePosition = 0;
    /**
     * Both are baselines measured from mBannerBounds.top and are recomputed by
     * setTextScaleAndPosition; for example, with mTopPadding 10 and a title cap height of 20,
     * mTitlePosition is 30.
     */
    private float mSubtitlePosition = 0;

    /**
     * Position of the title when drawn alone without an icon, position of the
     * title centered on the icon, and position of the subtitle centered on the
     * icon when it is drawn alone.
     */
    private float mTitleBottomPosition = 0;
    /**
     * The bottom position uses its own single-line padding instead of mTopPadding, while the
     * centered positions are derived from the default play button bitmap height.
     */
    private float mTitleCenteredPosition = 0;
    private float mSubtitleCenteredPosition = 0;

    /**
     * Positions of the title and the subtitle in the details layout, where the
     * subtitle is placed above the title.
     */
    private float mDetailsTitlePosition = 0;
    /**
     * Here the subtitle baseline comes first, and the title baseline follows it by the text
     * padding plus the title cap height.
     */
    private float mDetailsSubtitlePosition = 0;

    /** 
     * Text of the title/subtitle before it is ellipsized. Those values are set with
     * {@link #setupBanner(String, String, boolean)}. The selected values are only used
     * while selected and if they have been defined.
     */
    private String mTitleText = null;
    /**
     * The selected variants replace the normal ones only when mIsSelectedDefined is set and
     * mSelectAmount is above 0.5.
     */
    private String mSelectedTitleText = null;
    private String mSubtitleText = null;
    private String mSelectedSubtitleText = null;
    
    /** Set to true if this containing view needs to display an icon. */
    private boolean mShowIcon = false;
    /**
     * getCurrentShowIcon picks this value over mShowIcon under the same selected condition.
     */
    private boolean mSelectedShowIcon = false;

    /** Set to true to highlight the title while selected. */
    private boolean mTitleSelectedHighlight = false;

    /** 
     * True to draw the icon animation instead of the {@link #mCustomButton} or
     * the default "play button" icon.
     */
    private boolean mShowIconAnimation = false;

    /**
     * Set to true when "selected" values have been defined. They are used while
     * selected; otherwise the normal values are used.
     */
    private boolean mIsSelectedDefined = false;

    /**
     * Alpha for this {@link #mCustomButton} or the default replacement bitmap.
     */
    private int mButtonPaintAlpha = 255;

    /** Set to true if the tombstone is laid out in the "details" screen. */
    private boolean mUseDetailsLayout = false;

    /** 
     * Set to true when the decorator expects to fade out the title, the subtitle and
     * content underlay when the users select the tombstone.
     */
    private boolean mFadeOutSelected = false;

    /** Padding to be applied to the right hand of the text. */
    private float mTextRightPadding = 0;

    /** 
     * Selection amount. Above 0.5 the decoration is considered selected.
     */
    private float mSelectAmount = 0;

    /**
     * Starts in SUBTITLE_SHOWN, and release restores it; draw moves a transitional state to its
     * resting state once the title move completes.
     */
    private AnimationState mAnimationState = AnimationState.SUBTITLE_SHOWN;

    /**
     * Each is passed back into Arrive.transition as its last argument when a new transition
     * starts, and draw releases and nulls it once it is complete.
     */
    private Animation mTitleMoveAnimation = null;
    private Animation mSubtitleFadeAnimation = null;
    
    /**
     * Current y position the title is drawn at.  -1 indicates it has not yet
     * been set.
     */
    private float mTitleCurrentPosition = -1;
    
    /**
     * Scale last passed to setTextScaleAndPosition. draw compares it with the current height ratio
     * so that measuring is skipped on frames where the scale has not changed; it starts at 1 to
     * match the constructor's call.
     */
    private float mPreviousTextScale = 1.0f;
    
    /**
     * Position the title is moving to, see {@link #getTitleEndPosition(boolean)}.
     */
    private float mTitleEndPosition;

    /**
     * Controls in {@link #draw(Canvas, Rect)} whether to set up new transitions.
     */
    private boolean mInitializeSubtitleAnimations;
    
    /**
     * The two transitional states last only while the title move animation runs; draw switches
     * them to the matching resting state when it completes.
     */
    private static enum AnimationState {
        /** The subtitle is fading out while the title moves. */
        HIDING_SUBTITLE,
        /** The subtitle is fading in while the title moves. */
        SHOWING_SUBTITLE,
        /** The subtitle has faded out. */
        SUBTITLE_HIDDEN,
        /** The subtitle is shown (basic state). */       
        SUBTITLE_SHOWN
    }
    
    /** {@link FinitePool} for BannerDecoration instances. */
    private static FinitePool<BannerDecoration> sPool;
    
    /**
     * Returns the shared pool, creating it on first use.
     * @param context
     * @return the pool of BannerDecoration instances
     */
    private static FinitePool<BannerDecoration> getPool(final Context context) {
        // The pool is created lazily, and its factory builds every new instance from the
        // application context of the context passed on that first call.
        if (sPool == null) {
            final Context appContext = context.getApplicationContext();
            sPool = new FinitePool<BannerDecoration>(
                    new FinitePool.Factory() {
                        @Override
                        public Object create() {
                            return new BannerDecoration(appContext);
                        }
                    });
        }
        return sPool;
    }
    
    /**
     * Acquire an instance of BannerDecoration.
     * @param context
     * @return BannerDecoration
     */
    public static BannerDecoration acquire(Context context) {
        // The cast is needed because the pool's factory returns Object.
        return getPool(context).acquire();
    }
    
    /**
     * Create the banner with the current context.
     * @param context
     */
    public BannerDecoration(Context context) {
        mContext = context;
        // Must come first: the colors and shadow sizes set on the paints below are static fields
        // filled by this call, and setTextScaleAndPosition reads the default play button's height.
        ensureBitmapsAndDrawables(context);
        
        // Sets the paint used to rendering the text.
        mTitleTextPaint = new TextPaint(
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        mTitleTextPaint.setStyle(Paint.Style.FILL);
        mTitleTextPaint.setTextAlign(Paint.Align.LEFT);
        mTitleTextPaint.setColor(sTitleColor);
        mTitleTextPaint.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_75Bold());
        mTitleTextPaint.setShadowLayer(
                sTitleShadowSize, sTitleShadowSize, sTitleShadowSize, sTitleShadowColor);

        // The subtitle uses the title paint with its own typeface and shadow size.
        mSubtitleTextPaint = new TextPaint();
        // set copies every attribute of the title paint, including flags, style, alignment and
        // color, before the typeface and shadow are overwritten.
        mSubtitleTextPaint.set(mTitleTextPaint);
        mSubtitleTextPaint.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
        mSubtitleTextPaint.setShadowLayer(
                sSubtitleShadowSize, sSubtitleShadowSize, sSubtitleShadowSize, sTitleShadowColor);
        // Scale 1 gives the unscaled positions; the first draw rescales them if the bounds height
        // differs from the focused row height.
        setTextScaleAndPosition(1f);
    }

    /** 
     * Set up the content underlay for the Tombstone with the given title, subtitle and
     * whether to show the icon. This method will implicitly turn off the details layout.
     * 
     * @param title (may be null) Title of the content underlay.
     * @param subtitle (may be null) Subtitle of the content underlay.
     * @param showIcon True to show the icon.
     */
    public final void setupBanner(final String title, final String subtitle, final boolean showIcon) {
        // The selected variants, the fade-out flag and the animation state are left as they were.
        mTitleText = title;
        mSubtitleText = subtitle;
        mShowIcon = showIcon;
        mUseDetailsLayout = false;
        
        // Restores a fully opaque icon for the new content.
        mButtonPaintAlpha = 255;

        stopAnimatingIcon();
    }

    /**
     * Stop animating the icon and release any related resources.
     */
    private void stopAnimatingIcon() {
        // Clearing the callback detaches the drawable from whatever host it would invalidate while
        // it was running.
        mShowIconAnimation = false;
        if (mIconAnimationDrawable != null) {
            mIconAnimationDrawable.stop();
            mIconAnimationDrawable.setCallback(null);
        }
    }
    
    /**
     * Returns true if the containing view is in a selected state, false otherwise.
     * 
     * @return True if the Tombstone is in "selected" state, false otherwise.
     */
    private boolean isSelected() {
        // Full selected state after 0.5.
        return mSelectAmount > 0.5f;
    }
    
    /**
     * @return The value indicating whether the icon of the tombstone that
     * displays the content's underlay is shown. When in selected state, it might
     * use a different value than the current state.
     */
    private boolean getCurrentShowIcon() {
        // The selected value takes over only above 0.5; a select amount of exactly 0.5 still uses
        // mShowIcon.
        return (mIsSelectedDefined && isSelected()) ? mSelectedShowIcon : mShowIcon;
    }
    
    /**
     * Return the value that indicates whether the title should be highlighted.
     * @return True if the title should be highlighted.
     */
    private boolean getCurrentTitleHighlighted() {
        return (mIsSelectedDefined && isSelected() && mTitleSelectedHighlight);
    }
    
    /**
     * Set the title highlighting to the given value.
     * 
     * @param highlighted
     */
    private void setHighlightTitle(final boolean highlighted) {
        // setColor also replaces the alpha, since a color int carries one, so the current alpha is
        // saved and put back; otherwise switching highlight would undo a fade-out.
        final int alpha = mTitleTextPaint.getAlpha();
        mTitleTextPaint.setColor(highlighted ? sHighlightedTitleColor : sTitleColor);
        if (alpha != mTitleTextPaint.getAlpha()) {
            mTitleTextPaint.setAlpha(alpha);
        }
    }
    
    @Override
    public final void release() {
        // Every per-item field is reset before the instance returns to the pool on the last line,
        // so the next acquire gets a blank decoration.
        super.release();
        
        // Stop any current animation and clears the dynamic drawables.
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
        
        // nullify draw resources
        mCustomButton = null;
        mIconAnimationDrawable = null;
        mTextRightPadding = 0;
        // -1 marks the title position as unset, so the next draw places the title directly instead
        // of animating from a stale value.
        mTitleCurrentPosition = -1;
        
        // Set back the alpha value of the paints to 255 (e.g. fully opaque).
        mTitleTextPaint.setAlpha(255);
        mSubtitleTextPaint.setAlpha(255);
        mButtonPaintAlpha = 255;

        // set the next time initializing to be false
        mInitializeSubtitleAnimations = false;
        
        mAnimationState = AnimationState.SUBTITLE_SHOWN;
        
        mTitleCachedTextFitting.reset();
        mSubtitleCachedTextFitting.reset();
        
        // Un-highlight the text of the content underlay
        final int alpha = mSubtitleTextPaint.getAlpha();
        mSubtitleTextPaint.setColor(sTitleColor);
        mSubtitleTextPaint.setAlpha(alpha);
        setHighlightTitle(false);
        // The instance goes back into the shared pool, where a later acquire can hand it to
        // another caller.
        getPool(mContext.getApplicationContext()).release(this);
    }
    
    /**
     * Initialize the animations.
     */
    private void initializeAnimations(final boolean slideUp) {
        // Nothing to animate if the subtitle is already in the target state.
        if ((slideUp && mAnimationState == AnimationState.SUBTITLE_SHOWN) ||
                (!slideUp && mAnimationState == AnimationState.SUBTITLE_HIDDEN)) {
            // No transition is created when the state is already the resting state for that
            // direction.
            return;
        }
        
        // Both transitions start from the current title position and subtitle alpha, so a
        // transition that replaces one in progress continues from where the text is drawn now
        // rather than jumping.
        mTitleMoveAnimation = Arrive.transition(0.25f, mTitleCurrentPosition, mTitleEndPosition,
                mTitleMoveAnimation);
        mSubtitleFadeAnimation = Arrive.transition(0.25f, mSubtitleTextPaint.getAlpha(),
                slideUp ? 255 : 0, mSubtitleFadeAnimation);
    }

    /**
     * Returns the bottom position the title should go to.  This is the rest position if there is
     * no subtitle, or the position the title should move to (with respect to the subtitle) if there
     * is a subtitle.
     * @param useSubtitle true if a subtitle will be revealed for this title.
     */
    private float getTitleEndPosition(boolean useSubtitle) {
        // For example, with mBannerBounds.top at 400 and mTitlePosition at 30, the title with a
        // subtitle ends at a baseline of 430.
        final float titleEndPosition;
        if (useSubtitle) {
            titleEndPosition = mBannerBounds.top + (mUseDetailsLayout ?
                    mDetailsTitlePosition : mTitlePosition);
        } else {
            // Without a subtitle, the title is centered on the icon when the icon is shown or the
            // details layout is used, and otherwise sits at the single-line bottom position.
            titleEndPosition = mBannerBounds.top + ((getCurrentShowIcon() || mUseDetailsLayout) ?
                    mTitleCenteredPosition : mTitleBottomPosition);
        }
        return titleEndPosition;
    }
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // The paints take the filter field as stored by the superclass call, while the animation
        // drawable is given the argument directly.
        super.setColorFilter(colorFilter);
        
        // Apply the current color filter to the registered drawables.
        mTitleTextPaint.setColorFilter(mColorFilter);
        mSubtitleTextPaint.setColorFilter(mColorFilter);
        if (mIconAnimationDrawable != null) {
            mIconAnimationDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public final void draw(final Canvas canvas, final Rect bounds) {
        if (bounds == null) {
            return;
        }

        // Retrieve the resources
        ensureBitmapsAndDrawables(mContext);
        // For example, bounds 300 high against a focused row height of 200 give a scale of 1.5, so
        // every padding, text size and position is multiplied by 1.5.
        final float heightScale = bounds.height() / sFocusedHomeRowHeight;
        
        // Check if the scale of the font has changed.
        if (mPreviousTextScale != heightScale) {
            setTextScaleAndPosition(heightScale);
        }

        // Apply alpha fade-out if the drawable is selected.
        if (mFadeOutSelected) {
            // Alpha falls as selection grows: a select amount of 0.4 gives (1 - 0.4) * 255 = 153,
            // and the result is passed through Utils.clamp before use.
            final int alpha = Utils.clamp((int) ((1f - mSelectAmount) * 255));
            mSubtitleTextPaint.setAlpha(alpha);
            mTitleTextPaint.setAlpha(alpha);
            sNinePatchDrawable.setAlpha(alpha);
        } else {
            sNinePatchDrawable.setAlpha(255);
        }
        if (sPlayButtonPaint != null) {
            // The button paint is static and shared, so this instance's button alpha is set on it
            // every draw.
            sPlayButtonPaint.setAlpha(mButtonPaintAlpha);
        }

        // Apply the current bounds
        // Align the height of the bounds on the bottom
        // with the size of the banner.
        mBannerBounds.set(bounds);
        // The banner takes only the bottom mBannerHeight pixels; for example, a bottom of 300 and
        // a height of 60.5 give a top of 240, since the cast truncates.
        mBannerBounds.top = mBannerBounds.bottom - (int) mBannerHeight;

        // Draw the content underlay.
        sNinePatchDrawable.setBounds(mBannerBounds);
        // The nine-patch is static and shared by all instances, so its bounds and filter are set
        // anew on every draw.
        sNinePatchDrawable.setColorFilter(mColorFilter);
        sNinePatchDrawable.draw(canvas);

        // Draw the icon, if shown, as a 62 pixel square at the left of the banner.
        float left = mBannerBounds.left + sLeftPadding;
        // Text starts at sLeftPadding from the banner's left edge unless an icon is drawn first.
        if (getCurrentShowIcon()) {
            // Display the icon animation if it has been set
            if (mShowIconAnimation) {
                // The animation is started lazily the first time it is drawn, and only if it is
                // not already running.
                if (!mIconAnimationDrawable.isRunning()) {
                    mIconAnimationDrawable.start();
                }
                mIconAnimationDrawable.setBounds(
                        (int) left,
                        (int) (mBannerBounds.top + mTopPadding),
                        (int) left + 62,
                        (int) (mBannerBounds.top + mTopPadding) + 62);
                mIconAnimationDrawable.draw(canvas);
            } else {
                // or display the button play icon.
                sPlayButtonPaint.setColorFilter(mColorFilter);
                mBitmapBounds.set(
                        (int) left,
                        (int) (mBannerBounds.top + mTopPadding),
                        (int) (left + 62f),
                        (int) (mBannerBounds.top + mTopPadding + 62f));
                // A null source rectangle draws the whole bitmap, scaled into the fixed 62-pixel
                // square.
                canvas.drawBitmap(mCustomButton != null ? mCustomButton : sDefaultPlayButton, null,
                        mBitmapBounds, sPlayButtonPaint);
            }

            // Set the left offset to the right edge of the icon if it's being drawn.
            left += sLeftPadding + 62f;
        }

        // Compute the maximum length of the title and the subtitle to display it.
        mTitleCachedTextFitting.updateTextFitting(
                mIsSelectedDefined && isSelected() ? mSelectedTitleText : mTitleText,
                (int) (mBannerBounds.right - left - mTextRightPadding),
                mTitleTextPaint);
        // Both texts get the same available width; for example, a right edge of 500, a left of 90
        // and no right padding leave 410 pixels.
        mSubtitleCachedTextFitting.updateTextFitting(
                mIsSelectedDefined && isSelected() ? mSelectedSubtitleText : mSubtitleText,
                (int) (mBannerBounds.right - left - mTextRightPadding),
                mSubtitleTextPaint);

        // getFittingText yields null when the text passed in was null, which decides below what is
        // drawn.
        final String titleText = mTitleCachedTextFitting.getFittingText();
        final String subtitleText = mSubtitleCachedTextFitting.getFittingText();

        boolean isTitleTextDrawable = titleText != null;
        // During HIDING_SUBTITLE the subtitle is still drawn as it fades; only after
        // SUBTITLE_HIDDEN is it skipped.
        boolean isSubtitleTextDrawable = subtitleText != null &&
                mAnimationState != AnimationState.SUBTITLE_HIDDEN;
        
        // Checks dynamically which text color to use according
        // to the selected state.
        if (mIsSelectedDefined &&
                mTitleTextPaint.getColor()
                != (getCurrentTitleHighlighted() ? sHighlightedTitleColor : sTitleColor)) {
            // The color is only reset when it differs from the one wanted, so the highlight
            // follows the selected state frame by frame.
            setHighlightTitle(getCurrentTitleHighlighted());
        }

        // Compute where the title should end up for the current state.
        float titleEndPosition = getTitleEndPosition(isSubtitleTextDrawable &&
                (mAnimationState == AnimationState.SUBTITLE_SHOWN ||
                     mAnimationState == AnimationState.SHOWING_SUBTITLE));
        // A new end position arms the transition setup further down in this same draw.
        if (mTitleEndPosition != titleEndPosition) {
            mTitleEndPosition = titleEndPosition;
            mInitializeSubtitleAnimations = true;
        }
        // In the resting states the title jumps straight to the new end position; only the
        // transitional states move it by animation.
        if (mTitleCurrentPosition != mTitleEndPosition) {
            if ((mAnimationState == AnimationState.SUBTITLE_SHOWN) ||
                    (mAnimationState == AnimationState.SUBTITLE_HIDDEN)) {
                mTitleCurrentPosition = mTitleEndPosition;
            }
        }
        // Any -1 left here is the unset marker from release. SHOWING_SUBTITLE starts from the
        // title-alone layout with a transparent subtitle, while HIDING_SUBTITLE starts from the
        // layout with the subtitle.
        if (mTitleCurrentPosition == -1) {
            // Initialize the title and subtitle positions.
            switch (mAnimationState) {
                case SHOWING_SUBTITLE:
                case SUBTITLE_HIDDEN:
                    // Set the subtitle to be hidden
                    mSubtitleTextPaint.setAlpha(0);
                    mTitleCurrentPosition = getTitleEndPosition(false);
                    break;
                case HIDING_SUBTITLE:
                case SUBTITLE_SHOWN:
                    mTitleCurrentPosition = getTitleEndPosition(true);
                    break;
            }
        }
        
        // Set up the transitions toward the new end position while the subtitle is
        // being shown or hidden.
        if (mInitializeSubtitleAnimations) {
            // Only the transitional states create animations; the flag is cleared in every state,
            // so a resting state consumes it without effect.
            if (mAnimationState == AnimationState.HIDING_SUBTITLE) {
                initializeAnimations(false);
            } else if (mAnimationState == AnimationState.SHOWING_SUBTITLE) {
                initializeAnimations(true);
            }            
            mInitializeSubtitleAnimations = false;
        }

        // The title move is what ends a transition: when it completes, the state moves to
        // SUBTITLE_HIDDEN or SUBTITLE_SHOWN, whether or not the fade has finished.
        if (mTitleMoveAnimation != null) {
            if (mTitleMoveAnimation.isComplete()) {
                mTitleMoveAnimation.release();
                mTitleMoveAnimation = null;
                if (mAnimationState == AnimationState.HIDING_SUBTITLE) {
                    mAnimationState = AnimationState.SUBTITLE_HIDDEN;
                } else if (mAnimationState == AnimationState.SHOWING_SUBTITLE) {
                    mAnimationState = AnimationState.SUBTITLE_SHOWN;
                }
            } else {
                mTitleCurrentPosition = mTitleMoveAnimation.update();
                // The inherited mInvalidated flag is set on each frame while the title is still
                // moving.
                mInvalidated = true;
            }
        }

        // The fade is released on its own schedule, apart from the title move, and drives only the
        // subtitle paint's alpha.
        if (mSubtitleFadeAnimation != null) {
            if (mSubtitleFadeAnimation.isComplete()) {
                mSubtitleFadeAnimation.release();
                mSubtitleFadeAnimation = null;
            } else {
                mSubtitleTextPaint.setAlpha((int) mSubtitleFadeAnimation.update());
                mInvalidated = true;
            }
        }
        
        if (isTitleTextDrawable && isSubtitleTextDrawable) {
            // This is the baseline of the subtitle's last line; the title is drawn at its own
            // animated position.
            final float bottom = mBannerBounds.top + (mUseDetailsLayout ?
                    mDetailsSubtitlePosition : mSubtitlePosition);
            canvas.drawText(titleText, left, mTitleCurrentPosition, mTitleTextPaint);
            drawSubtitleTextLineByLine(canvas, subtitleText, left, bottom);
        } else if (isTitleTextDrawable && !isSubtitleTextDrawable) {
            // Display only the title text
            canvas.drawText(titleText, left, mTitleCurrentPosition, mTitleTextPaint);
        } else if (!isTitleTextDrawable && isSubtitleTextDrawable) {
            // Display only the subtitle text
            drawSubtitleTextLineByLine(
                    canvas, subtitleText, left, mBannerBounds.top + mSubtitleCenteredPosition);
        }
    }

    /**
     * Draws the subtitle text line by line onto the canvas, the last line ending at the given
     * bottom.  This is necessary because Canvas#drawText does not handle newlines.
     */
    private void drawSubtitleTextLineByLine(
            final Canvas canvas, final String subtitleText, final float x, final float bottom) {
        // First pass: count the lines and remember where the first newline is, so a text without
        // newlines takes the single drawText path.
        int lineCount = 1;
        final int endPos = subtitleText.length();
        int firstNewline = -1;
        for (int i = 0; i < endPos; i++) {
            if (subtitleText.charAt(i) == '\n') {
                ++lineCount;
                if (firstNewline < 0) {
                    firstNewline = i;
                }
            }
        }

        if (lineCount == 1) {
            canvas.drawText(subtitleText, x, bottom, mSubtitleTextPaint);
        } else {
            int lineNum = 0;
            int startPos = 0;
            do {
                // Lines are stacked upward from bottom in steps of subtitle cap height plus 12;
                // with three lines, a height of 20 and a bottom of 100, the baselines are 36, 68
                // and 100.
                final float yPos = bottom
                        - ((mSubtitleCharacterHeight + 12f) * (lineCount - lineNum - 1));
                // The end index is exclusive, so the newline character itself is never drawn.
                canvas.drawText(subtitleText, startPos, firstNewline, x, yPos, mSubtitleTextPaint);
                ++lineNum;
                startPos = firstNewline + 1;
                // When no newline remains, the end is set to the text length so the last line runs
                // to the end of the text.
                firstNewline = subtitleText.indexOf('\n', startPos);
                if (firstNewline < 0) {
                    // This means the end of the whole text is reached.
                    firstNewline = endPos;
                }
            } while (startPos < endPos);
        }
    }

    /**
     * Shared static variables between all of the instances of decorator.
     */
    private static Bitmap sDefaultPlayButton = null;
    /**
     * Loaded together by ensureBitmapsAndDrawables and cleared by freeBitmapsAndDrawables; every
     * instance draws with these same objects.
     */
    private static NinePatchDrawable sNinePatchDrawable = null;

    private static int sTitleColor;
    private static int sHighlightedTitleColor;
    private static int sTitleShadowColor;

    private static float sTitleShadowSize;
    private static float sSubtitleShadowSize;
    
    /**
     * Allocate all of the bitmaps and drawable used by the content underlay decoration of the
     * Tombstone, if not loaded yet. They are shared between all of the instances of this
     * decorator and freed by {@link #freeBitmapsAndDrawables()}.
     * 
     * @param context The context used to load the resources.
     */
    private static void ensureBitmapsAndDrawables(final Context context) {
        // Initialize the different assets and the measurements used by them.
        if (sDefaultPlayButton == null) {
            // Everything in this block is loaded together, guarded only by sDefaultPlayButton
            // being null, so clearing that bitmap forces a full reload.
            final Resources res = context.getResources();

            // Default content underlay and play button icon's resources and the
            // paint that can be reused by future instances.
            final Bitmap contentUnderlayBitmap =
                    BitmapFactory.decodeResource(res, R.drawable.content_text_underlay);
            // The nine-patch chunk comes from the decoded bitmap itself, and an empty Rect is
            // passed as padding.
            sNinePatchDrawable = new NinePatchDrawable(res, contentUnderlayBitmap,
                    contentUnderlayBitmap.getNinePatchChunk(), new Rect(), null);
            sDefaultPlayButton = BitmapFactory.decodeResource(res, R.drawable.play_button_focused);
            sPlayButtonPaint = new Paint(
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            
            // Retrieve values from resources
            sTitleColor = res.getColor(R.color.cover_banner_title);
            sHighlightedTitleColor = res.getColor(R.color.cover_banner_title_highlighted);
            sTitleShadowColor = res.getColor(R.color.cover_banner_title_shadow);
            sTitleShadowSize = res.getDimension(R.dimen.banner_title_text_shadow_size);
            sSubtitleShadowSize = res.getDimension(R.dimen.banner_subtitle_text_shadow_size);

            // Unscaled measurements for the title, the subtitle and the banner.
            sTitleDefaultHeight = res.getDimension(R.dimen.banner_title_text_size);
            sSubtitleDefaultHeight = res.getDimension(R.dimen.banner_subtitle_text_size);
            
            // This height is the divisor of the scale computed in draw, so these dimensions match
            // a scale of exactly 1.
            sFocusedHomeRowHeight = res.getDimension(R.dimen.tombstone_height);
            sLeftPadding = res.getDimension(R.dimen.banner_left_padding);
            
            sTopPaddingDefault = res.getDimension(R.dimen.banner_title_text_top_padding);
            sTitleTextBottomPositionPaddingDefault = res.getDimension(
                    R.dimen.banner_title_text_single_line_top_padding);
            sTextPaddingDefault = res.getDimension(R.dimen.banner_subtitle_text_top_padding);
            sBannerHeightDefault = res.getDimension(R.dimen.banner_underlay_height);
        }
    }
    
    /**
     * Recompute the text sizes, the paddings, the banner height and the positions of the title
     * and the subtitle for the given scale.
     * 
     * @param scale The new scale of the decoration.
     */
    private void setTextScaleAndPosition(final float scale) {
        // Every unscaled dimension is multiplied by the same scale, so a scale of 1.5 makes all
        // paddings, heights and text sizes half as large again.
        final float titleTextBottomPositionPadding = sTitleTextBottomPositionPaddingDefault * scale;
        final float textPadding = sTextPaddingDefault * scale;
        
        // Recompute the dimensions and positions
        mTopPadding = sTopPaddingDefault * scale;
        mBannerHeight = sBannerHeightDefault * scale;
        final float titleHeight = sTitleDefaultHeight * scale;
        final float subtitleHeight = sSubtitleDefaultHeight * scale;

        mTitleTextPaint.setTextSize(titleHeight);
        mSubtitleTextPaint.setTextSize(subtitleHeight);

        // Title offsets
        mTitleTextPaint.getTextBounds("A", 0, 1, sComputeTextBoundsRect);
        // The bounds of a capital A stand in for the text height, so descenders are not counted in
        // any position.
        final float titleCharacterHeight = sComputeTextBoundsRect.height();

        // Title position when a subtitle follows it
        mTitlePosition = mTopPadding + titleCharacterHeight;
        // The title is centered against the default bitmap's height: with a padding of 10, a
        // bitmap 62 high and a cap height of 20, the baseline is 10 + (62 + 20) / 2 = 51.
        mTitleCenteredPosition = mTopPadding + (sDefaultPlayButton.getHeight()
                + sComputeTextBoundsRect.height()) * 0.5f;
        
        // Bottom position for the title only (no subtitle)
        mTitleBottomPosition = titleTextBottomPositionPadding + titleCharacterHeight;
        
        // Offsets for the subtitle
        mSubtitleTextPaint.getTextBounds("A", 0, 1, sComputeTextBoundsRect);
        // The shared rect now holds the subtitle's bounds, so the centered subtitle position below
        // uses the subtitle's cap height.
        mSubtitleCharacterHeight = sComputeTextBoundsRect.height();
        // Both the title and the subtitle text are displayed so the subtitle
        // bottom position must be set below those values.
        mSubtitlePosition = mTitlePosition + textPadding + mSubtitleCharacterHeight;
        // The same centering formula as the title, using the subtitle's cap height.
        mSubtitleCenteredPosition = mTopPadding +
                (sDefaultPlayButton.getHeight() + sComputeTextBoundsRect.height()) * 0.5f;
        
        // In the details layout the subtitle comes first, so its baseline sits right under the top
        // padding.
        mDetailsSubtitlePosition = mTopPadding + mSubtitleCharacterHeight;
        mDetailsTitlePosition = mDetailsSubtitlePosition + textPadding + titleCharacterHeight;
        
        // Stored so that draw can skip this work until the height ratio changes.
        mPreviousTextScale = scale;
    }

    /**
     * Release any static variables.  This should only be called if resources should be freed.
     */
    public static void freeBitmapsAndDrawables() {
        // The next draw's ensureBitmapsAndDrawables call sees the null button and reloads
        // everything; paints already built by instances keep their settings.
        sNinePatchDrawable = null;
        sDefaultPlayButton = null;
        sPlayButtonPaint = null;
    }
    
    @Override
    public final boolean setSelectAmount(final float selectAmount) {
        // True only when the amount changed and fade-out is on, since only then does the alpha
        // depend on it; the selected texts and icon may still switch when it returns false.
        if (selectAmount != mSelectAmount) {
            mSelectAmount = selectAmount;
            return mFadeOutSelected;
        }
        return false;
    }
}
