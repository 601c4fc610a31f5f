/*
 * A Button that takes its font from attributes and paints a click animation beneath its text.
 * While it is focused, selected or activated, it also paints a shared shimmer over the text. It
 * manages two shadow images, which are created in onFinishInflate, move into the button's own
 * parent when shown, and are placed by onLayout as rectangles padded beyond the button's bounds.
 * Focus, visibility, drawable-state and pseudo-visibility callbacks all lead to
 * updateShadowVisibility, which chooses the shadows from mShadowMode and starts or stops the
 * shimmer. Clicks run through ClickAnimation, whose Listener callback performs the real click.
 */
package com.amazon.bueller.launcher.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.ClickAnimation;
import com.amazon.bueller.launcher.ui.graphics.FocusedShimmerGradient;
import com.amazon.bueller.launcher.util.FontUtils;
import com.amazon.bueller.launcher.util.PseudoVisibilityUtils;

public class FontableButton extends Button implements ClickAnimation.Listener, PseudoVisibilityUtils.Listener
{
    private final ClickAnimation mClickAnimation;
    private ShadowImageView mSelectedShadow;
    private ShadowImageView mDefaultShadow;
    /**
     * Two-bit flag set: 0x1 lets the default shadow show and 0x2 lets the selected shadow show.
     * The default of 3 allows both.
     */
    private int mShadowMode;
    
    public FontableButton(final Context context) {
        super(context);
        this.mSelectedShadow = null;
        this.mDefaultShadow = null;
        this.mShadowMode = 3;
        this.mClickAnimation = new ClickAnimation(this, null);
    }
    
    public FontableButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.mSelectedShadow = null;
        this.mDefaultShadow = null;
        this.mShadowMode = 3;
        this.mClickAnimation = new ClickAnimation(this, set);
        this.setPropertiesFromAttr(set);
    }
    
    public FontableButton(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
        this.mSelectedShadow = null;
        this.mDefaultShadow = null;
        this.mShadowMode = 3;
        this.mClickAnimation = new ClickAnimation(this, set);
        this.setPropertiesFromAttr(set);
    }
    
    private void setPropertiesFromAttr(final AttributeSet set) {
        final TypedArray ta = this.getContext().obtainStyledAttributes(set, R.styleable.FontableButton);
        this.setFont(ta);
        // The shadow mode attribute defaults to 3 when absent.
        this.setShadowMode(ta.getInt(R.styleable.FontableButton_shadow_mode, 3));
        ta.recycle();
    }
    
    private void setFont(final TypedArray typedArray) {
        final int font = typedArray.getInt(0, -1);
        // Skipped in the layout editor, where isInEditMode is true. A missing font attribute
        // arrives here as -1.
        if (!this.isInEditMode()) {
            FontUtils.setFont(this, font);
        }
    }
    
    public void setShadowMode(final int mShadowMode) {
        // Only the low two bits may be set, so values 0 to 3 pass and, for example, 4 throws.
        if ((mShadowMode & 0xFFFFFFFC) != 0x0) {
            throw new IllegalArgumentException("unknown shadow mode flag");
        }
        this.mShadowMode = mShadowMode;
        this.updateShadowVisibility();
        this.invalidate();
    }
    
    /**
     * Replaces the drawable the click animation draws with by writing its field directly.
     */
    public void setClickBackground(final NinePatchDrawable mBackground) {
        this.mClickAnimation.mBackground = mBackground;
    }
    
    @Override
    public void setTextAppearance(final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        // Also reads the font from the style resource, so a text appearance can change the font as
        // well as the text styling.
        final TypedArray ta = this.getContext().obtainStyledAttributes(resId, R.styleable.FontableButton);
        this.setFont(ta);
        ta.recycle();
    }
    
    @Override
    @SuppressLint({ "WrongCall" })
    public void onDraw(final Canvas canvas) {
        // Drawn before super.onDraw so the click animation sits beneath the text.
        this.mClickAnimation.onDraw(canvas);
        super.onDraw(canvas);
        // The shimmer is drawn on top, and postInvalidateOnAnimation requests another frame, so
        // redrawing continues for as long as this condition holds.
        if ((this.isFocused() || this.isSelected() || this.isActivated()) && FocusedShimmerGradient.isEnabled() && this.hasWindowFocus()) {
            FocusedShimmerView.getInstance(this.getContext()).draw(canvas);
            this.postInvalidateOnAnimation();
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        (this.mSelectedShadow = new ShadowImageView(this.getContext())).setImageResource(R.drawable.box_art_shadow_browse_focused);
        this.mSelectedShadow.setVisibility(View.GONE);
        this.mSelectedShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        (this.mDefaultShadow = new ShadowImageView(this.getContext())).setImageResource(R.drawable.ds_default_button);
        this.mDefaultShadow.setVisibility(View.GONE);
        this.mDefaultShadow.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.mSelectedShadow != null) {
            // These are the button's bounds in its parent, which is also the shadows' parent once
            // they are shown. Each side is pushed out by the padding; padding 10 on
            // (100,50,300,150) gives (90,40,310,160). Only the selected shadow is raised above its
            // siblings.
            final int selectedPadding = (int)this.getResources().getDimension(R.dimen.fontable_button_shadow_padding_selected);
            this.mSelectedShadow.doLayout(left - selectedPadding, top - selectedPadding, right + selectedPadding, bottom + selectedPadding);
            this.mSelectedShadow.bringToFront();
        }
        if (this.mDefaultShadow != null) {
            final int defaultPadding = (int)this.getResources().getDimension(R.dimen.fontable_button_shadow_padding_default);
            this.mDefaultShadow.doLayout(left - defaultPadding, top - defaultPadding, right + defaultPadding, bottom + defaultPadding);
        }
    }
    
    private void updateShadowVisibility() {
        if (this.mSelectedShadow != null || this.mDefaultShadow != null) {
            boolean hasWindowFocus = false;
            // Neither focused, selected nor activated: if the button is pseudo-visible, the
            // default shadow follows bit 0x1 and the selected shadow is hidden; otherwise
            // both are hidden.
            if (!this.isFocused() && !this.isSelected() && !this.isActivated()) {
                if (PseudoVisibilityUtils.getViewIsVisible(this)) {
                    this.mSelectedShadow.setShadowVisiblity(false);
                    this.mDefaultShadow.setShadowVisiblity((this.mShadowMode & 0x1) != 0x0);
                }
                else {
                    this.mSelectedShadow.setShadowVisiblity(false);
                    this.mDefaultShadow.setShadowVisiblity(false);
                }
            }
            else {
                // Focused, selected or activated: the selected shadow follows bit 0x2, and the
                // default shadow shows only when the mode is exactly 1. So mode 3 shows just the
                // selected shadow and mode 1 just the default one. The shimmer runs only if the
                // window also has focus.
                this.mSelectedShadow.setShadowVisiblity((this.mShadowMode & 0x2) != 0x0);
                this.mDefaultShadow.setShadowVisiblity(this.mShadowMode == 1);
                hasWindowFocus = this.hasWindowFocus();
            }
            if (!hasWindowFocus) {
                final FocusedShimmerView instance = FocusedShimmerView.getInstance(this.getContext());
                // The shimmer view is shared through getInstance, so it is stopped only when this
                // button is its current parent.
                if (instance != null && instance.getParentView() == this) {
                    instance.stopAnimation();
                }
            }
            else {
                this.setupShimmerAnimation();
            }
        }
    }
    
    @Override
    public void layout(final int left, final int top, final int right, final int bottom) {
        // Compares the width before and after layout. When it goes from 0 to nonzero while the
        // button is highlighted, the shimmer is set up again, because any earlier setup used a
        // zero size.
        final int width = this.getWidth();
        super.layout(left, top, right, bottom);
        final int width2 = this.getWidth();
        if (width == 0 && width2 != 0 && (this.isFocused() || this.isSelected() || this.isActivated())) {
            this.setupShimmerAnimation();
        }
    }
    
    private void setupShimmerAnimation() {
        final FocusedShimmerView instance = FocusedShimmerView.getInstance(this.getContext());
        // Sizes the shared shimmer to this button before attaching it here and playing it.
        instance.attemptLayout(0, 0, this.getWidth(), this.getHeight());
        instance.setupAndPlayAnimation(this, 140.0f, 24.0f, 200.0f);
    }
    
    @Override
    public final void onPseudoVisibilityChanged() {
        this.updateShadowVisibility();
    }
    
    @Override
    protected void onVisibilityChanged(final View view, final int visibility) {
        super.onVisibilityChanged(view, visibility);
        this.updateShadowVisibility();
    }
    
    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        this.updateShadowVisibility();
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.updateShadowVisibility();
    }
    
    @Override
    public boolean performClick() {
        if (this.mSelectedShadow != null) {
            this.mSelectedShadow.startClick();
        }
        // super.performClick runs here only when the click animation's start returns false.
        // onClickFinished calls super.performClick directly rather than this override, so the
        // animation is not started again.
        return this.mClickAnimation.start(this) || super.performClick();
    }
    
    @Override
    public final void onClickFinished() {
        super.performClick();
    }
    
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Toggling the flag twice leaves it unchanged but forces the text layout to be rebuilt.
        this.setIncludeFontPadding(!this.getIncludeFontPadding());
        this.setIncludeFontPadding(!this.getIncludeFontPadding());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public int getLayoutDirection() {
        // Always reports left-to-right (0), whatever the locale.
        return 0;
    }
    
    /**
     * Shadow image that ends up as a sibling of the button in the button's parent. It is never
     * focusable and has its own click animation.
     */
    private final class ShadowImageView extends ImageView implements ClickAnimation.Listener
    {
        private ClickAnimation mClickAnimation;
        
        public ShadowImageView(final Context context) {
            super(context);
            this.setFocusable(false);
        }
        
        public final void setShadowVisiblity(final boolean visible) {
            if (visible) {
                this.setVisibility(View.VISIBLE);
                // When shown, it moves itself into the button's current parent if it is elsewhere.
                // Hiding only sets GONE and leaves it attached.
                final ViewGroup buttonParent = (ViewGroup)FontableButton.this.getParent();
                final ViewGroup currentParent = (ViewGroup)this.getParent();
                if (currentParent != buttonParent) {
                    if (currentParent != null) {
                        currentParent.removeView(this);
                    }
                    if (buttonParent != null) {
                        buttonParent.addView(this);
                    }
                }
            }
            else {
                this.setVisibility(View.GONE);
            }
        }
        
        // Position is set only through doLayout by the owning button.
        @Override
        public final void layout(final int left, final int top, final int right, final int bottom) {
        }
        
        public final void doLayout(final int left, final int top, final int right, final int bottom) {
            super.layout(left, top, right, bottom);
        }
        
        public final void startClick() {
            // Created lazily, with no attributes, on the first click.
            if (this.mClickAnimation == null) {
                this.mClickAnimation = new ClickAnimation(this, null);
            }
            this.mClickAnimation.start(this);
        }
        
        /**
         * The shadow has no click action of its own, so finishing its animation does nothing.
         */
        @Override
        public final void onClickFinished() {
        }
        
        @Override
        @SuppressLint({ "WrongCall" })
        protected final void onDraw(final Canvas canvas) {
            // Like the button, draws the click animation before the image.
            if (this.mClickAnimation != null) {
                this.mClickAnimation.onDraw(canvas);
            }
            super.onDraw(canvas);
        }
    }
}
