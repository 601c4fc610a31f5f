package com.amazon.bueller.launcher.ui.details;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;

import java.util.List;

/**
 * This class is similar to ArrayAdapter used for setting up DetailsTabInfo
 * objects for the DetailsPage. The difference is that this one sets up the
 * defaults for the text and icons and nothing more.
 */
final class DetailsTabAdapter extends ArrayAdapter<DetailsTabInfo> {
    /** Flag for if we have initialized the menu items. */
    private static boolean mOnce = false;

    /** The values to use when setting up the gradients. */
    private static int mDefaultGradientBottom, mDefaultGradientTop;

    /**
     * Padding between the text and the icon in pixels, read once in the
     * initial creation.
     */
    private static int mIconPadding;

    /** Type face to use by all text views within the menu options. */
    private static Typeface mTypeface;

    /**
     * Creates a DetailsTabAdapter to set up the list views with.
     * 
     * @param context
     *            The <code>Context</code> in which the <code>Fragment</code>
     *            has been set up to work in.
     * @param data
     *            The list of objects to associate with the detail tabs.
     */
    public DetailsTabAdapter(final Context context,
            final List<DetailsTabInfo> data) {
        super(context, 0, data);

        // The values are static and loaded from the first context only; later adapters reuse them
        // even if their resources differ.
        if (!DetailsTabAdapter.mOnce) {
            // Grab the values used to make the default gradient.
            DetailsTabAdapter.mDefaultGradientTop = context.getResources()
                    .getColor(R.color.details_page_menu_default_gradient_top);
            DetailsTabAdapter.mDefaultGradientBottom = context.getResources()
                    .getColor(
                            R.color.details_page_menu_default_gradient_bottom);

            // Setup the default type face.
            DetailsTabAdapter.mTypeface = AmazonInternalHelper.Typeface.HELVETICA_NE_LT_45Light();

            // Configure the icons pad, this doesn't actually set the
            // padding to the icons, it is compound drawable padding.
            DetailsTabAdapter.mIconPadding = context.getResources()
                    .getDimensionPixelSize(R.dimen.detail_menu_icon_offset);

            // Set last, so a failed resource lookup above leaves the flag false and the load is
            // retried by the next adapter.
            DetailsTabAdapter.mOnce = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        // Will hold the view to return, will be either a newly inflated
        // view or the one sent to us by the calling view.
        TextView view = (TextView) convertView;

        // If null then we need to create it from scratch, otherwise we can
        // presume the layout has already been setup for us and we can skip
        // the inflation step.
        if (view == null) {
            // Inflated without a parent, so the list supplies layout params when it adds the row.
            view = (TextView) View.inflate(this.getContext(),
                    R.layout.details_action_view, null);
            // Padding is set only on new views; recycled views already carry it.
            view.setCompoundDrawablePadding(DetailsTabAdapter.mIconPadding);
        }

        // Configure the gradient with set values.
        final Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f,
                view.getPaint().getTextSize(), new int[] {
                        DetailsTabAdapter.mDefaultGradientTop,
                        DetailsTabAdapter.mDefaultGradientBottom }, new float[] {
                        0.0f,
                        1.0f },
                Shader.TileMode.CLAMP);

        // Set up the presets configured for all views.
        view.setText(this.getItem(position).mTabName);
        // Typeface and shader are applied on every call, because a recycled view may still carry a
        // focused or selected gradient from DetailsMenuOptionListView.
        view.setTypeface(DetailsTabAdapter.mTypeface);
        view.getPaint().setShader(shader);

        // Set up the image used in the view to present the object
        // visually.
        view.setCompoundDrawablesWithIntrinsicBounds(this.getItem(position).mIcon,
                0, 0, 0);

        // The shader is sized from the text size at this point, so a later change to the text size
        // is not reflected until the next bind.
        return view;
    }
}
