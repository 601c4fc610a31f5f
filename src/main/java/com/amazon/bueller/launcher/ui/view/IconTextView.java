/*
 * A text view that draws named icons in place of bracketed tokens such as [HOME] or [PLAY_WHITE]
 * and grows its height to fit the tallest icon. setText turns each known token into an image span
 * covering the token and its brackets, while onMeasure rescans the same text for icon heights.
 * Both use the one static name-to-drawable map, so a key added there works in both places. Unknown
 * tokens stay as plain text.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.style.CenterableDrawableSpan;

import java.util.TreeMap;

public class IconTextView extends FontableTextView {

    /**
     * Reused by each measure pass to hold the text bounds, so no Rect is allocated per pass.
     */
    private final Rect mTextBounds = new Rect();

    private static final TreeMap<String, Integer> sIconMap;
    static {
        sIconMap = new TreeMap<String, Integer>();
        sIconMap.put("BACK", R.drawable.hurley_hint_back);
        sIconMap.put("HOME", R.drawable.hurley_hint_home);
        sIconMap.put("MENU", R.drawable.hurley_hint_menu);
        sIconMap.put("REWIND", R.drawable.hurley_hint_rewind);
        sIconMap.put("PLAY", R.drawable.hurley_hint_play_pause);
        sIconMap.put("FAST_FORWARD", R.drawable.hurley_hint_ff);
        sIconMap.put("BACK_WHITE", R.drawable.hurley_hint_back_white);
        sIconMap.put("HOME_WHITE", R.drawable.hurley_hint_home_white);
        sIconMap.put("MENU_WHITE", R.drawable.hurley_hint_menu_white);
        sIconMap.put("REWIND_WHITE", R.drawable.hurley_hint_rewind_white);
        sIconMap.put("PLAY_WHITE", R.drawable.hurley_hint_play_pause_white);
        sIconMap.put("FAST_FORWARD_WHITE", R.drawable.hurley_hint_ff_white);
        sIconMap.put("A", R.drawable.thunder_hint_a);
    }

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is passed straight through, since the span scan needs a string.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String string = text.toString();
        int length = string.length();
        int index = 0;
        // Each token runs from a '[' to the next ']', and scanning resumes after that ']'; for
        // "Press [HOME] or [X]" the span covers [HOME] and [X] stays as text. A '[' with no later
        // ']' ends the scan.
        while (index < length) {
            int start = string.indexOf("[", index);
            if (start < 0) {
                break;
            }
            int end = string.indexOf("]", start);
            if (end < 0) {
                break;
            }
            index = end + 1;
            String key = string.substring(start + 1, end);
            if (sIconMap.containsKey(key)) {
                Drawable drawable = getResources().getDrawable(sIconMap.get(key));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The span covers start through end inclusive, so the brackets and the name are
                // replaced by the drawable, whose bounds are first set to its intrinsic size.
                spannable.setSpan(new CenterableDrawableSpan(drawable), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getText() == null || getText().length() == 0) {
            return;
        }
        String string = getText().toString();
        getPaint().getTextBounds(string, 0, string.length(), mTextBounds);
        int maxDrawableHeight = mTextBounds.height();
        int index = 0;
        int length = string.length();
        while (index < length) {
            int start = string.indexOf("[", index);
            if (start < 0) {
                break;
            }
            int end = string.indexOf("]", start);
            if (end < 0) {
                break;
            }
            index = end + 1;
            String key = string.substring(start + 1, end);
            if (sIconMap.containsKey(key)) {
                Drawable drawable = getResources().getDrawable(sIconMap.get(key));
                if ((drawable != null) && (drawable.getIntrinsicHeight() > maxDrawableHeight)) {
                    maxDrawableHeight = drawable.getIntrinsicHeight();
                }
            }
        }
        // The height only grows: the gap between the measured height and the text bounds is kept
        // and added to the tallest icon, e.g. measured 30 with text bounds 20 and a 32-pixel icon
        // gives 42.
        if (maxDrawableHeight > mTextBounds.height()) {
            int extraPadding = getMeasuredHeight() - mTextBounds.height();
            setMeasuredDimension(getMeasuredWidth(), maxDrawableHeight + extraPadding);
        }
    }
}
