/*
 * Extends Button with a font chosen in XML or a text appearance, a click pulse from ClickAnimation
 * drawn behind the content, and a shared focus shimmer drawn over it. When shadow decorations are
 * enabled, two ShadowImageView siblings are created after inflation, added to the button's parent
 * only when first shown, and placed around the button in onLayout with fixed padding. Focus,
 * selection, activation, visibility and pseudo-visibility changes all go through
 * updateShadowVisibility, which picks the visible shadow from the mShadowMode bit flags and starts
 * or stops the shimmer. A click first plays the pulse and reaches Button's click handling only
 * when ClickAnimation lets it.
 */
package com.amazon.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.animation.ClickAnimation;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FontUtils;
import com.amazon.tv.util.PseudoVisibilityUtils;

/**
 * Use this button if you want to set custom fonts in xml. <br>
 * In order to do this, you simply need to use {@code custom:font=""} property whose values are stored in attrs.xml. <br>
 */
public class FontableButton extends Button implements ClickAnimation.Listener, PseudoVisibilityUtils.Listener {
    // shadow mode flags, combined bitwise
    private static final int FLAG_SHADOW_SELECTED = 0x02; // bitwise this is 10
    private static final int FLAG_SHADOW_NORMAL = 0x01;   // bitwise this is 01

    /**
     * Read once when the class loads, so a later change to the setting does not affect buttons;
     * when false no shadow view is ever created and every shadow step is skipped.
     */
    private static final boolean sEnableShadows;

    // defaults
    private static final int DEFAULT_SHADOW_MODE = FLAG_SHADOW_SELECTED | FLAG_SHADOW_NORMAL;

    static {
        LauncherLibrarySettings.getInstance();
        sEnableShadows = LauncherLibrarySettings.getDrawShadowDecorations();
    }

    /**
     * The class which handles the click animation (e.g. when you click on a piece of content)
     */
    private final ClickAnimation mClickAnimation;

    /**
     * The shadow we draw when we are selected.
     */
    private ShadowImageView mSelectedShadow = null;
    /**
     * The shadow we draw when we are NOT selected.
     */
    private ShadowImageView mDefaultShadow = null;

    /**
     * Both are dimension resources truncated to whole pixels; field initializers run after the
     * Button constructor, so both are set before any constructor body or layout reads them. Each
     * grows its shadow's bounds by that amount on every side.
     */
    public final int DEFAULT_PADDING = (int) getResources().getDimension(R.dimen.fontable_button_shadow_padding_default);
    public final int SELECTED_PADDING = (int) getResources().getDimension(R.dimen.fontable_button_shadow_padding_selected);

    /**
     * Current state of what shadows should be hidden/visible.
     */
    private int mShadowMode;

    /**
     * Without attributes the font is left unchanged and the shadow mode stays at the default of
     * both flags, 3.
     */
    public FontableButton(Context context) {
        super(context);

        mShadowMode = DEFAULT_SHADOW_MODE;
        mClickAnimation = new ClickAnimation(this, null);
    }

    public FontableButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        mShadowMode = DEFAULT_SHADOW_MODE;
        mClickAnimation = new ClickAnimation(this, attrs);
        // Runs after mShadowMode is set; setShadowMode calls updateShadowVisibility, which returns
        // at once here because the shadow views are only created later in onFinishInflate.
        setPropertiesFromAttr(attrs);
    }

    public FontableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mShadowMode = DEFAULT_SHADOW_MODE;
        mClickAnimation = new ClickAnimation(this, attrs);
        setPropertiesFromAttr(attrs);
    }

    @Override
    public int getLayoutDirection() {
        // Always reports left-to-right, so callers of getLayoutDirection see LTR whatever the
        // locale or the direction set on the parent.
        return LAYOUT_DIRECTION_LTR;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on the text paint, and invalidate makes it appear on the next draw.
        getPaint().setColorFilter(colorFilter);
        invalidate();
    }

    private void setPropertiesFromAttr(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.FontableButton);

        setFont(ta);

        final int flagSet = DEFAULT_SHADOW_MODE;
        // An absent attribute falls back to both flags; a value with any other bit set makes
        // setShadowMode throw during inflation.
        int shadowMode = ta.getInt(R.styleable.FontableButton_shadow_mode,
                flagSet);
        setShadowMode(shadowMode);

        // Recycled only after both reads; the array must not be touched afterwards.
        ta.recycle();
    }

    private void setFont(TypedArray ta) {
        // -1 stands for a missing font attribute and is handed to FontUtils.setFont unchanged.
        int typefaceVal = ta.getInt(R.styleable.FontableButton_font,
                -1 /* default val */);
        // Skipped in the layout editor, where isInEditMode is true, so previews keep the default
        // typeface.
        if (!isInEditMode()) {
            FontUtils.setFont(this, typefaceVal);
        }
    }

    public void setShadowMode(int shadowMode) {
        // Rejects any bit outside the two flags: 4 gives 4 & ~3 = 4 and throws, while 0 is
        // accepted and hides both shadows.
        if ((shadowMode & ~(FLAG_SHADOW_NORMAL | FLAG_SHADOW_SELECTED)) != 0) {
            throw new IllegalArgumentException("unknown shadow mode flag");
        }

        mShadowMode = shadowMode;
        // Applied at once, so a change made while focused shows without waiting for the next focus
        // or state change.
        updateShadowVisibility();
        invalidate();
    }

    public void setClickBackground(NinePatchDrawable ninePatch) {
        // Replaces the drawable held in the click animation's mBackground field directly; no
        // redraw is requested here.
        mClickAnimation.mBackground = ninePatch;
    }


    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        // Only the font is read from the style; the shadow mode is left as it was.
        TypedArray ta = getContext()
                .obtainStyledAttributes(resid, R.styleable.FontableButton);
        setFont(ta);
        ta.recycle();
    }

    @SuppressLint("WrongCall")
    @Override
    public void onDraw(Canvas canvas) {
        // draw the click pulse behind the button content
        mClickAnimation.onDraw(canvas);
        super.onDraw(canvas);

        // Uses the same selected test as updateShadowVisibility; the shimmer is painted over the
        // content, and postInvalidateOnAnimation requests another frame, so the button keeps
        // redrawing every animation frame while these conditions hold.
        if ((isFocused() || isSelected() || isActivated()) && FocusedShimmerGradient.isEnabled() && hasWindowFocus()) {
            FocusedShimmerView.getInstance(getContext()).draw(canvas);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs only for XML inflation, so a button built in code never gets
        // shadows and every shadow check treats them as absent.
        if (sEnableShadows) {
            // set up the shadow views, hidden until needed
            mSelectedShadow = new ShadowImageView(getContext());

            mSelectedShadow.setImageResource(R.drawable.box_art_shadow_browse_focused);
            // Neither shadow is attached here; setShadowVisiblity adds each to the button's parent
            // the first time it is made visible.
            mSelectedShadow.setVisibility(View.GONE);
            // FIT_XY stretches the image to whatever bounds doLayout gives, the button bounds plus
            // padding.
            mSelectedShadow.setScaleType(ImageView.ScaleType.FIT_XY);

            mDefaultShadow = new ShadowImageView(getContext());

            mDefaultShadow.setImageResource(R.drawable.ds_default_button);
            mDefaultShadow.setVisibility(View.GONE);
            mDefaultShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bounds are in the parent's coordinates, which match the shadows' once they share
        // that parent. With a SELECTED_PADDING of 10, a button at (100, 50, 300, 110) puts the
        // selected shadow at (90, 40, 310, 120).
        if (mSelectedShadow != null) {
            mSelectedShadow.doLayout(left - SELECTED_PADDING, top - SELECTED_PADDING, right + SELECTED_PADDING, bottom + SELECTED_PADDING);
            // bringToFront moves the selected shadow to the end of its parent's child order, so it
            // draws above its siblings, the button included.
            mSelectedShadow.bringToFront();
        }

        if (mDefaultShadow != null) {
            // The default shadow keeps its place in the parent's drawing order, so the button can
            // draw over it.
            mDefaultShadow.doLayout(left - DEFAULT_PADDING, top - DEFAULT_PADDING, right + DEFAULT_PADDING, bottom + DEFAULT_PADDING);
        }
    }

    /**
     * Determine if we should display a shadow or not.
     * <p/>
     * When selected, the shadows follow the shadow mode flags. When not
     * selected, the default shadow is only shown if this view is
     * pseudo-visible and the normal flag is set.
     * <p/>
     * The shimmer animation is started while selected with window focus and
     * stopped otherwise.
     */
    private void updateShadowVisibility() {
        // both shadows are created together, so nothing to do without them
        if (mSelectedShadow == null && mDefaultShadow == null) {
            return;
        }

        boolean drawCompletedShadow = false;

        // Focus, selection or activation all count as selected, the same test used by onDraw and
        // layout.
        boolean selected = isFocused() || isSelected() || isActivated();

        if (selected) {
            // While selected, mode 3 or 2 shows only the selected shadow, mode 1 only the default
            // shadow, and mode 0 neither.
            mSelectedShadow.setShadowVisiblity(
                    (mShadowMode & FLAG_SHADOW_SELECTED) != 0);
            // the default shadow is only kept when the mode is exactly
            // FLAG_SHADOW_NORMAL
            mDefaultShadow
                    .setShadowVisiblity(mShadowMode == FLAG_SHADOW_NORMAL);
            // The shimmer is started only when selected with window focus; every other path goes
            // to the stop branch.
            drawCompletedShadow = hasWindowFocus();
        } else {
            // Unselected, the default shadow shows only while PseudoVisibilityUtils reports the
            // view visible and the normal flag is set, as in mode 1 or 3.
            if (PseudoVisibilityUtils.getViewIsVisible(this)) {
                mSelectedShadow.setShadowVisiblity(false);
                mDefaultShadow.setShadowVisiblity(
                        (mShadowMode & FLAG_SHADOW_NORMAL) != 0);
            } else {
                mSelectedShadow.setShadowVisiblity(false);
                mDefaultShadow.setShadowVisiblity(false);
            }
        }

        if (drawCompletedShadow) {
            setupShimmerAnimation();
        } else {
            // The shimmer comes from getInstance and records its parent view, so it is stopped
            // only when it is attached to this button, leaving a shimmer started by another view
            // running.
            FocusedShimmerView fsv = FocusedShimmerView.getInstance(getContext
                    ());
            // stop the animation if this is the parent view
            if (fsv != null && fsv.getParentView() == this) {
                fsv.stopAnimation();
            }
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Comparing width before and after super.layout shows when the button first gets a real
        // size.
        int oldWidth = getWidth();
        super.layout(l, t, r, b);
        int newWidth = getWidth();

        // trying to play late only if the old width is 0, new is non-zero and we're selected or focused
        if (oldWidth == 0 && newWidth != 0) {
            // setupShimmerAnimation hands the current width and height to attemptLayout, so a
            // shimmer set up while the width was 0 is set up again once a non-zero size exists.
            if (isFocused() || isSelected() || isActivated()) {
                setupShimmerAnimation();
            }
        }
    }

    private void setupShimmerAnimation() {
        FocusedShimmerView fsv = FocusedShimmerView.getInstance(getContext());
        // The shimmer is laid out at origin 0,0 with the button's size, in the button's own
        // coordinates, matching the canvas it is drawn on in onDraw.
        fsv.attemptLayout(0, 0, getWidth(), getHeight());

        // This button is passed as the parent view that updateShadowVisibility later compares
        // against; the three float values are passed through unchanged.
        fsv.setupAndPlayAnimation(
                this,
                140.0F,
                24.0F,
                200.0F);
    }

    @Override
    public final void onPseudoVisibilityChanged() {
        // Pseudo-visibility only matters to the unselected default shadow, but the whole shadow
        // and shimmer state is worked out again.
        updateShadowVisibility();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        updateShadowVisibility();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Runs after super has updated the focus state, so isFocused already reflects the change.
        updateShadowVisibility();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // setSelected and setActivated refresh the drawable state, so this catches the selection
        // and activation parts of the selected test.
        updateShadowVisibility();
    }

    @Override
    public boolean performClick() {
        if (mSelectedShadow != null) {
            // Null when shadows are off or the button was built in code.
            mSelectedShadow.startClick();
        }

        // If ClickAnimation.start returns true the click is deferred and true is returned at once,
        // with Button's click handling run later by onClickFinished; if false, super.performClick
        // runs now through short-circuit evaluation.
        return mClickAnimation.start(this) || super.performClick();
    }

    @Override
    public final void onClickFinished() {
        // call the Button super.performClick() since we know the click
        // animation has completed
        super.performClick();
    }

    /**
     * Shadow view added to the parent of the {@link FontableButton} and laid
     * out around the button's bounds.
     */
    private final class ShadowImageView extends ImageView implements ClickAnimation.Listener {
        /**
         * The class which handles the click animation (e.g. when you click on a
         * piece of content)
         */
        private ClickAnimation mClickAnimation;

        public ShadowImageView(Context context) {
            super(context);
            // Not focusable, so focus navigation never lands on the shadow itself.
            setFocusable(false);
        }

        /**
         * Making it visible also moves it into the button's current parent; if the button has no
         * parent it is removed from its old one and left detached. Hiding only sets GONE and keeps
         * it attached.
         */
        public final void setShadowVisiblity(boolean visible) {
            if (visible) {
                setVisibility(View.VISIBLE);

                // add/remove ourself
                ViewGroup myParent = (ViewGroup) getParent();
                ViewGroup buttonParent = (ViewGroup) FontableButton.this
                        .getParent();

                // A reference comparison: nothing is removed or added while it already sits in the
                // button's parent, so repeated calls never add it twice.
                if (myParent != buttonParent) {
                    if (myParent != null) {
                        myParent.removeView(this);
                    }

                    if (buttonParent != null) {
                        buttonParent.addView(this);
                    }
                }
            } else {
                setVisibility(View.GONE);
            }
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
            // do nothing since the default will take up the full screen
            // if it is set to MATCH_PARENT / FILL_PARENT in the XML
            setMeasuredDimension(0, 0);
        }

        @Override
        public final void layout(int l, int t, int r, int b) {
            // do nothing since FontableButton will handle all layout
            // requirements
            // and we will forceably resize when its parent layout is
            // called.
        }

        public final void doLayout(int l, int t, int r, int b) {
            // The only route to the real ImageView layout; FontableButton.onLayout calls it with
            // padded bounds.
            super.layout(l, t, r, b);
        }

        public final void startClick() {
            // Created on the first click and reused after that.
            if (mClickAnimation == null) {
                mClickAnimation = new ClickAnimation(this, null);
            }
            // The return value is ignored; only the button decides whether its click is deferred.
            mClickAnimation.start(this);
        }

        @Override
        public final void onClickFinished() {
            // do nothing, since the main FontableButton will handle
            // click finished action
        }

        @SuppressLint("WrongCall")
        @Override
        protected final void onDraw(Canvas canvas) {

            // draw the click pulse behind the shadow image
            if (mClickAnimation != null) {
                mClickAnimation.onDraw(canvas);
            }

            super.onDraw(canvas);
        }
    }
}
