package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

/**
 * Floating Action Buttons are used on a content page to promote a primary
 * operation.
 */
public class FloatingActionButton extends View {
    public FloatingActionButtonDelegate mFabDelegate;

    /**
     * Current icon.
     */
    public Drawable mIcon;

    /**
     * Used for adjusting the entire size of the icon
     */
    public int mIconWidth;
    public int mIconHeight;

    /**
     * Bounds used to center the icon within the button
     */
    public Rect mIconBounds = new Rect();

    /**
     * Alpha value for disabled fab
     */
    public int mDisabledAlpha = 76;

    /**
     * Create a new Floating Action Button.
     *
     * @param context   The current context
     * @param attrs     The attributes of the XML tag that is inflating the list.
     * @param defStyle  An attribute in the current theme that contains a
     *                  reference to a style resource that supplies default
     *                  values for the view. Can be 0 to not look for defaults.
     */
    public FloatingActionButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);

        // Before Lollipop there is no view elevation or outline support, so the KitKat delegate
        // draws its own shadowed circle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mFabDelegate = new FloatingActionButtonKitKat(this);
        } else {
            mFabDelegate = new FloatingActionButtonLollipop(this);
        }

        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.f_FloatingActionButton, defStyle, 0);
        // The delegate must exist before these calls, since each forwards to it.
        setCircleColor(attributes.getColor(R.styleable.f_FloatingActionButton_f_circleColor, 0xFFCCCCCC));
        // A default of 40 is a raw pixel count, not dp, so its physical size depends on screen
        // density.
        setDiameter(attributes.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_diameter, 40));
        setIcon(attributes.getDrawable(R.styleable.f_FloatingActionButton_android_icon));
        setEnabled(attributes.getBoolean(R.styleable.f_FloatingActionButton_android_enabled, true));
        setFloatingActionButtonElevation(attributes.getDimension(R.styleable.f_FloatingActionButton_f_fabElevation, 0));
        setIconDimensions(
                attributes.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_iconWidth, 20),
                attributes.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_iconHeight, 20));
        attributes.recycle();

        // Overrides the field default of 76 with the resource value, on the 0 to 255 alpha scale.
        mDisabledAlpha = context.getResources().getInteger(R.integer.f_fab_disabled_alpha);
    }

    /**
     * Create a new Floating Action Button
     * @param context Current activity instance
     * @param attrs Attributes associated with this instance, from the XML.
     */
    public FloatingActionButton(final Context context,
            final AttributeSet attrs) {
        this(context, attrs, R.attr.f_floatingActionButtonStyle);
    }

    /**
     * Create a new Floating Action Button.
     *
     * @param context The current context
     */
    public FloatingActionButton(final Context context) {
        this(context, null);
    }

    /**
     * Retrieves the elevation of the floating action button
     * @return float of the floating action button's elevation.
     */
    public float getFloatingActionButtonElevation() {
        return mFabDelegate.getElevation();
    }

    /**
     * Sets the elevation of the floating action button
     * @param elevation The elevation to use.
     */
    public void setFloatingActionButtonElevation(final float elevation) {
        mFabDelegate.setElevation(elevation);
    }

    /**
     * Retrieves the shadow padding amount
     * @return float of the floating action button's shadow padding amount.
     */
    public float getShadowPadding() {
        return mFabDelegate.getShadowPadding();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The measure specs are ignored; the size always comes from the delegate.
        setMeasuredDimension((int) mFabDelegate.getMinWidth(), (int) mFabDelegate.getMinHeight());
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (mIcon != null) {
            // Whole-number halves: an odd width such as 21 gives 10 on each side, so the icon is
            // drawn 20 wide.
            final int iconHalfWidth = mIconWidth / 2;
            final int iconHalfHeight = mIconHeight / 2;
            mIconBounds.left = getWidth() / 2 - iconHalfWidth;
            mIconBounds.top = getHeight() / 2 - iconHalfHeight;
            mIconBounds.right = getWidth() / 2 + iconHalfWidth;
            mIconBounds.bottom = getHeight() / 2 + iconHalfHeight;

            mIcon.setBounds(mIconBounds);
            if (!isEnabled()) {
                // Because the drawable was mutated in setIcon, this alpha does not affect other
                // users of the same resource.
                mIcon.setAlpha(mDisabledAlpha);
            } else {
                mIcon.setAlpha(255);
            }
            mIcon.draw(canvas);
        }
    }

    @Override
    public void setBackground(final Drawable background) {
        // Routed through the delegate: the KitKat delegate keeps its circle drawable and layers
        // the background into it.
        if (mFabDelegate == null) {
            // Called from the base view constructor before the delegate has been created.
            setBackgroundInternal(background);
            return;
        }
        mFabDelegate.setBackground(background);
    }

    /**
     * API hook allowing delegates to set the internal background.
     *
     * @param background new background to set
     */
    public void setBackgroundInternal(final Drawable background) {
        // Bypasses the overridden setBackground, which would otherwise send the call back to the
        // delegate.
        super.setBackgroundDrawable(background);
    }

    /**
     * Sets the Floating Action Button's icon
     *
     * @param drawable Icon drawable.
     */
    public void setIcon(final Drawable drawable) {
        if (mIcon != null) {
            // The old icon's callback is detached so it stops invalidating this view.
            mIcon.setCallback(null);
            unscheduleDrawable(mIcon);
            mIcon = null;
        }

        if (drawable != null) {
            // mutate() keeps alpha and bounds changes from reaching other drawables loaded from
            // the same resource.
            mIcon = drawable.mutate();
        }

        // Make sure icon is redrawn.
        invalidate(); 

        if (mIcon != null) {
            // With this callback the icon can request redraws, which invalidateDrawable handles.
            mIcon.setCallback(this);
        }
    }

    /**
     * Set a new icon, via resource id
     *
     * @param resId ID of the resource to apply.
     */
    public void setIcon(final int resId) {
        setIcon(getContext().getResources().getDrawable(resId));
    }

    /**
     * Gets the Floating Action Button's icon.
     *
     * @return Current icon drawable.
     */
    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * Set the diameter of the background
     * @param diameter New value to use.
     */
    public void setDiameter(final int diameter) {
        mFabDelegate.setDiameter(diameter);
    }

    /**
     * Set the icon size
     *
     * @param iconSize Overall size to give to the icon
     */
    public void setIconSize(final int iconSize) {
        // The view is invalidated only when a size actually changes.
        if (mIconWidth != iconSize || mIconHeight != iconSize) {
            mIconWidth = iconSize;
            mIconHeight = iconSize;
            invalidate();
        }
    }

    /**
     * Set the icon size
     *
     * @param width
     *            new icon width
     * @param height
     *            new icon height
     */
    public void setIconDimensions(final int width, final int height) {
        if (mIconWidth != width || mIconHeight != height) {
            mIconWidth = width;
            mIconHeight = height;
            invalidate();
        }
    }

    /**
     * Retrieve the background diameter size
     * @return Diameter used by the background.
     */
    public int getDiameter() {
        return mFabDelegate.getDiameter();
    }

    /**
     * Set the color of the background circle
     * @param color New color to use.
     */
    public void setCircleColor(final int color) {
        mFabDelegate.setCircleColor(color);
    }

    /**
     * Retrieves the current background color.
     * @return Current color in use.
     */
    public int getCircleColor() {
        return mFabDelegate.getCircleColor();
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        if (drawable == mIcon) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reported as an ImageButton so accessibility services announce it as a button.
        event.setClassName(ImageButton.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ImageButton.class.getName());
    }

    @Override
    public void onPopulateAccessibilityEvent(final AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        final CharSequence contentDescription = getContentDescription();
        // When no content description is set, a default string is spoken instead.
        if (!TextUtils.isEmpty(contentDescription)) {
            event.getText().add(contentDescription);
        } else {
            event.getText().add(
                    getContext().getResources().getString(
                            R.string.f_floating_action_button_default_content_description));
        }
    }
}
