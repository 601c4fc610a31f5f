/*
 * Replaces bracketed keys in its text, such as [HOME], with drawable icons from a fixed key table,
 * each drawn by a CenterableDrawableSpan laid over the whole tag. setText records the tallest icon
 * found, and onMeasure adds the difference between that height and the text's measured height so
 * icons centered on the text fit.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.amazon.tv.uilibrary.R;

import java.util.TreeMap;

/**
 * Represents an icon on the screen. Use [ICONS] in your sentence and have
 * it displayed on the screen.
 * ex: iconTextView.setText("Press [HOME] to go back");
 * will display the home icon in the place of "[HOME]"
 * <p/>
 */
public class IconTextView extends FontableTextView {

    /**
     * Keys are matched exactly and case-sensitively against the text between the brackets; unknown
     * keys stay as plain text.
     */
    private static final TreeMap<String, Integer> sIconMap = new TreeMap<String, Integer>();

    // used to measure the text height so, we avoid excessive reallocations
    private final Rect mTextBounds = new Rect();

    /**
     * Tallest intrinsic icon height from the latest setText, or 0 when the text has no known key.
     */
    private int mMaxDrawableHeight = 0;

    static {
        // add all icons here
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
        sIconMap.put("LOCK", R.drawable.lock_icon);
    }

    /** Constructor. */
    public IconTextView(Context context) {
        super(context);
        init();
    }
    /** Constructor. */
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /** Constructor. */
    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every TextView setText overload ends here, so all text is scanned, and the result is
        // always set as SPANNABLE.
        if (text == null) {
            text = "";
        }
        final SpannableString spanString = new SpannableString(text);
        final String stringRep = text.toString();

        // go through the text and add spans wherever necessary
        final int size = stringRep.length();
        int pos = 0;
        mMaxDrawableHeight = 0;
        while (pos < size) {
            // Example: "Press [HOME] now" gives startIndex 6 and endIndex 11, key "HOME", and a
            // span from 6 to 12 that covers both brackets; pos then becomes 12.
            final int startIndex = stringRep.indexOf("[", pos);
            if (startIndex < 0) {
                break; // no more tags in the string
            }
            final int endIndex = stringRep.indexOf("]", startIndex);
            if (endIndex < 0) {
                break; // no close bracket :(
            }

            // The key is everything between this '[' and the next ']', so "[a[HOME]" yields the
            // key "a[HOME", which is not in the map, and no icon is placed.
            final String key = stringRep.substring(startIndex + 1, endIndex);

            if(sIconMap.containsKey(key)) {
                final int resId = sIconMap.get(key).intValue();

                final Drawable drawable = getResources().getDrawable(resId);
                // Bounds are the icon's intrinsic size, so icons are never scaled to the text
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                final CenterableDrawableSpan span = new CenterableDrawableSpan(drawable);

                // the span replaces the whole tag including the brackets
                spanString.setSpan(
                        span, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE /* flags */);

                mMaxDrawableHeight = Math.max(mMaxDrawableHeight, drawable.getIntrinsicHeight());
            }

            // move to the next position
            pos = endIndex + 1;
        }

        super.setText(spanString, BufferType.SPANNABLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: text bounds 20 pixels tall and a 32-pixel icon add 12 to the height measured by
        // super; when no icon is taller than the text, super's measurement is kept.
        if (!TextUtils.isEmpty(getText())) {
            final String str = getText().toString();
            // Bounds are taken from the whole string on one line, bracket tags included, using the
            // current paint.
            getPaint().getTextBounds(str, 0, str.length(), mTextBounds);
            final int textHeight = mTextBounds.height();
            // for the text to be vertically centered, it will be about the center of the icon
            // thus, half a text bound on top of the center of the icon and another half a text bound below
            // thus, we need to make sure the height is the height of the drawable + 1 textHeight
            if (mMaxDrawableHeight > textHeight) {
                final int extraHeight = mMaxDrawableHeight - textHeight;
                setMeasuredDimension(getMeasuredWidth(), extraHeight + getMeasuredHeight());
            }
        }
    }

    /**
     * Field initializers run after the superclass constructors, so mMaxDrawableHeight is reset to
     * 0 after any text set during them; parsing the current text again restores it.
     */
    private void init() {
        // must call set text at least once or these will not be parsed
        setText(getText());
    }
}
