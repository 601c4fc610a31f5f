/*
 * Builds a square grid tile: a FrameLayout sized boundingSize on both sides holds a centre-cropped
 * ImageView that fills it, plus a single-line caption strip on a translucent black background at
 * the bottom, cut off with an ellipsis when too long. The new views are stored in the given
 * ViewHolder, and the holder is set as the frame's tag so a recycled view can hand it back. Text
 * height, text size and side margin are read from dimension resources once and cached in static
 * fields, where -1 means not yet loaded, so every later tile reuses the first context's values.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.gallery.framework.gallery.R;

public final class CoverViewFactory {
    /**
     * Pixel size of the caption text, or -1 until the first tile is built.
     */
    private static int textSize = -1;

    /**
     * Applied to the caption only when non-null; nothing in this class assigns it, so captions
     * keep the default typeface.
     */
    private static Typeface typeface = null;

    private static int textHeight = -1;

    private static int textSideMargin = -1;

    public static View createCoverView(Context context, final ViewHolder holder, int boundingSize) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new AbsListView.LayoutParams(boundingSize, boundingSize));

        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new ViewGroup.LayoutParams(boundingSize, boundingSize));
        frame.addView(iv);
        holder.imageView = iv;

        TextView textView = new TextView(context);
        if (textHeight == -1) {
            // getDimension returns pixels as a float and the cast truncates, so 30.7 becomes 30.
            textHeight = (int) context.getResources().getDimension(R.dimen.cover_text_height);
        }
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                textHeight, Gravity.BOTTOM);
        if (null != typeface) {
            textView.setTypeface(typeface);
        }
        // An alpha of 0xcc is 204 of 255, about 80% opaque black behind the caption.
        textView.setBackgroundColor(Color.argb(0xcc, 0x00, 0x00, 0x00));
        textView.setPadding(getTextSideMargin(context), 0, getTextSideMargin(context), 0);
        if (textSize == -1) {
            textSize = (int) context.getResources().getDimension(R.dimen.cover_text_size);
        }
        // COMPLEX_UNIT_PX is needed because the cached value is already in pixels; the default sp
        // unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        frame.addView(textView, textParams);
        holder.textView = textView;

        frame.setTag(holder);
        return frame;
    }

    private static int getTextSideMargin(Context context) {
        if (textSideMargin == -1) {
            textSideMargin = (int) context.getResources().getDimension(
                    R.dimen.cover_text_side_margin);
        }
        return textSideMargin;
    }
}
