package com.amazon.bueller.launcher.ui.details;

import android.content.Context;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.graphics.FocusedShimmerGradient;

/**
 * A <code>ListView</code> implementation which automatically sets up a
 * gradient on the text views of the menu.
 */
public class DetailsMenuOptionListView extends ListView {
    // Value to check to see if things have been initialized.
    private static boolean mOnce = false;

    // Gradient colors shared by all instances, loaded on first construction.
    private static int mDefaultGradientBottom;
    private static int mDefaultGradientTop;
    private static int mFocusGradientBottom;
    private static int mFocusGradientTop;
    private static int mSelectedColorBottom;
    private static int mSelectedColorTop;

    // A reference to the previously selected view used to reset the view.
    private TextView mPreviouslySelectedView = null;

    /**
     * Creates a DetailsMenuOptionListView Object
     * 
     * @param context
     *            The current application context.
     * @param attrs
     *            Attributes specified by the application.
     */
    @SuppressWarnings("null")
    public DetailsMenuOptionListView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);

        // Load the colors from resources only once for all instances.
        if (!DetailsMenuOptionListView.mOnce) {
            DetailsMenuOptionListView.mDefaultGradientTop = context
                    .getResources().getColor(
                            R.color.details_page_menu_default_gradient_top);
            DetailsMenuOptionListView.mDefaultGradientBottom = context
                    .getResources().getColor(
                            R.color.details_page_menu_default_gradient_bottom);
            DetailsMenuOptionListView.mFocusGradientTop = context.getResources()
                    .getColor(R.color.details_page_menu_focus_gradient_top);
            DetailsMenuOptionListView.mFocusGradientBottom = context
                    .getResources().getColor(
                            R.color.details_page_menu_focus_gradient_bottom);
            DetailsMenuOptionListView.mSelectedColorTop = context.getResources()
                    .getColor(R.color.details_page_menu_selected_top);
            DetailsMenuOptionListView.mSelectedColorBottom = context
                    .getResources().getColor(
                            R.color.details_page_menu_selected_bottom);

            // Keep last so if we throw an exception while initializing a
            // color we will initialize again the next go around.
            DetailsMenuOptionListView.mOnce = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFocusChanged(final boolean gainFocus,
            final int direction,
            final Rect previouslyFocusedRect) {
        // The previously focused rect is not passed on, so the list does not use it to pick which
        // row gets selection when focus arrives.
        super.onFocusChanged(gainFocus, direction, null);

        final TextView selectedView = (TextView) getSelectedView();
        if (selectedView != null) {
            // A view with focus but no window focus is drawn with the selected colors, not the
            // focused ones.
            if (gainFocus && hasWindowFocus()) {
                setFocused(selectedView);
            } else {
                setSelected(selectedView);
            }
        }
    }

    /**
     * Resets the previously selected view to the default color and sets the
     * focused or selected color on the given view.
     * 
     * @param view
     *            The newly selected view.
     */
    final void onItemSelected(final View view) {
        // Only one row is highlighted at a time; the last highlighted row is put back to the
        // default gradient before the new one is colored.
        if (mPreviouslySelectedView != null) {
            setDefault(mPreviouslySelectedView);
        }

        final TextView textView = (TextView) view;
        if (hasFocus() && hasWindowFocus()) {
            setFocused(textView);
        } else {
            setSelected(textView);
        }

        // Remembered so the next selection can reset it; this holds the view instance, so a
        // recycled row may already show other content.
        mPreviouslySelectedView = textView;
    }

    /**
     * Sets focused color to textView.
     * 
     * @param view
     *            View needs to be set as focused.
     */
    private static void setFocused(final TextView view) {
        if (view != null) {
            // The gradient runs from y=0 to the text size, so it spans one line of text; with a
            // 30px font the top color is at 0 and the bottom color at 30, clamped beyond that.
            final Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, view
                    .getPaint().getTextSize(), new int[] {
                    DetailsMenuOptionListView.mFocusGradientTop,
                    DetailsMenuOptionListView.mFocusGradientBottom }, new float[] {
                    0.0f,
                    1.0f },
                    Shader.TileMode.CLAMP);

            final FocusedShimmerGradient shimmerGradient = FocusedShimmerGradient
                    .getShimmerGradient();
            ComposeShader composedShader = null;
            // Without a shimmer gradient the row gets the plain focus gradient and keeps its
            // current layer type.
            if (shimmerGradient != null && shimmerGradient.getGradient() != null) {
                shimmerGradient.setupAndPlayAnimation(view,
                        25.0f,
                        100.0f,
                        64.0f,
                        250.0f,
                        view.getLeft(), view.getTop());

                // Compose the gradient and the shimmer shaders together.
                composedShader = new ComposeShader(
                        shader,
                        shimmerGradient.getGradient(),
                        PorterDuff.Mode.ADD);
            }

            // Software layers are only requested when a composed shader is used; rows focused
            // earlier keep the software layer after being reset.
            if (composedShader != null) {
                // Set the layer type to software to guarantee our
                // gradient will show up.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, view.getPaint());
            }

            // Any shadow is removed so it does not draw under the gradient text.
            view.getPaint().clearShadowLayer();
            view.getPaint().setShader(
                    composedShader != null ? composedShader : shader);
            view.invalidate();
        } else {
            Log.w("DetailsMenuOptionListView",
                    "Unable to set focus on null TextView");
        }
    }

    /**
     * Sets selected color to textView.
     * 
     * @param view
     *            View needs to be set as selected.
     */
    private static void setSelected(final TextView view) {
        // Same one-line gradient as the focused state, with the selected colors and no shimmer.
        if (view != null) {
            final Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, view
                    .getPaint().getTextSize(), new int[] {
                    DetailsMenuOptionListView.mSelectedColorTop,
                    DetailsMenuOptionListView.mSelectedColorBottom }, new float[] {
                    0.0f,
                    1.0f },
                    Shader.TileMode.CLAMP);

            view.getPaint().clearShadowLayer();
            view.getPaint().setShader(shader);
            view.invalidate();
        } else {
            Log.w("DetailsMenuOptionListView",
                    "Unable to set selection on null TextView");
        }
    }

    /**
     * Sets default color back to textView.
     * 
     * @param view
     *            View to set with default color.
     */
    private static void setDefault(final TextView view) {
        // Restores the default gradient; this must use the same colors as DetailsTabAdapter so a
        // reset row matches rows that were never highlighted.
        if (view != null) {
            final Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, view
                    .getPaint().getTextSize(), new int[] {
                    DetailsMenuOptionListView.mDefaultGradientTop,
                    DetailsMenuOptionListView.mDefaultGradientBottom }, new float[] {
                    0.0f,
                    1.0f },
                    Shader.TileMode.CLAMP);

            view.getPaint().clearShadowLayer();
            view.getPaint().setShader(shader);
            view.invalidate();
        } else {
            Log.w("DetailsMenuOptionListView",
                    "Unable to set defaults on null TextView.");
        }
    }
}
