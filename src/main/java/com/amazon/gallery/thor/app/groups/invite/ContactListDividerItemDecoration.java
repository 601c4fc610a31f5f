/*
 * getItemOffsets reserves a gap the height of the divider below each row whose view type is not 1,
 * and onDraw paints the divider into that gap. Both methods ask the adapter for the view type, so
 * they skip the same rows.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;

/**
 * Draws a divider under every contact list item except items of view type 1, such as the show more button.
 */
public class ContactListDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single drawable serves every row; onDraw resets its bounds before each draw.
     */
    public final Drawable divider;

    public ContactListDividerItemDecoration(final Context context) {
        divider = context.getResources().getDrawable(R.drawable.photos_contact_list_item_divider);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemViewType(position) == 1) {
            // No extra space for show more button
            outRect.setEmpty();
        } else {
            // Reserve space for the divider
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        // Dividers span the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter().getItemViewType(position) == 1) {
                // No divider for show more button
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // With a child bottom of 200, a bottom margin of 0 and an intrinsic height of 2, the
            // divider covers 200 to 202.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
