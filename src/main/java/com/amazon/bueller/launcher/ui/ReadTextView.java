/*
 * Text view that, inside a ScrollViewPlus, resizes its fading edge before each draw to match the
 * lines at the edges of the visible area. onAttachedToWindow keeps the scroller and passes 0.18 to
 * setMaxScrollAmount. onDraw then maps the scroller's visible rect into this view's coordinates
 * and finds the first and last lines inside it with two linear scans. It sets the fade length from
 * those lines and then draws normally. Outside a ScrollViewPlus it draws like FontableTextView.
 */
package com.amazon.bueller.launcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;

import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.launcher.ui.view.ScrollViewPlus;

public class ReadTextView extends FontableTextView {
    private static final Boolean DEBUG = false;
    private ScrollViewPlus mScrollView;

    public ReadTextView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadTextView(Context context) {
        super(context);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a direct parent counts; a ScrollViewPlus higher up leaves mScrollView null, and
        // onDraw skips the fade setup.
        if (getParent() != null && getParent() instanceof ScrollViewPlus) {
            mScrollView = (ScrollViewPlus)getParent();
            mScrollView.setMaxScrollAmount(0.18f);
        }
    }

    protected void onDraw(Canvas canvas) {
        if (mScrollView != null) {
            Layout layout = getLayout();
            assert (layout != null);

            Rect bounds = new Rect();
            mScrollView.getDrawingRect(bounds);
            // Moves the scroller's visible rect into this view's coordinates so its top and bottom
            // can be compared with the layout's line positions.
            mScrollView.offsetRectIntoDescendantCoords(this, bounds);
            int top = topVisibleLineOfText(layout, bounds);
            int bottom = bottomVisibleLineOfText(layout, bounds);

            int height = layout.getHeight();
            // A zero-height layout has no lines to measure, so the fade length keeps its previous
            // value.
            if (height > 0) {
                if (DEBUG) {
                    Log.d("test", bounds.toString());
                    Log.d("test", String.format("top: %5$d:[%1$d,%2$d] bottom: %6$d:[%3$d,%4$d] %7$d ",
                            layout.getLineTop(top), layout.getLineBottom(top),
                            layout.getLineTop(bottom), layout.getLineBottom(bottom),
                            top, bottom, height));
                    logLine(layout, top);
                    logLine(layout, bottom);
                }

                // fade by the height of the taller of the edge lines
                int topLine = layout.getLineBottom(top) - layout.getLineTop(top);
                int bottomLine = layout.getLineBottom(bottom) - layout.getLineTop(bottom);
                // Example: a top line spanning 0 to 30 and a bottom line spanning 120 to 152 give
                // heights 30 and 32, so the fade length is 32.
                int textHeight = Math.max(topLine,bottomLine);
                setFadingEdgeLength(textHeight);

                if (DEBUG) {
                    Log.d("test", String.format("view: [%1$.3f, %2$.2f]",
                            (float)bounds.top/height, (float)bounds.bottom/height));
                }
            }
        }
        super.onDraw(canvas);
    }


    private static int topVisibleLineOfText(Layout layout, Rect bounds) {
        int lineCount = layout.getLineCount();
        int top = 0;
        for (top = 0; top < lineCount; ++top) {
            int relativeTop = layout.getLineTop(top);
            if (relativeTop >= bounds.top && relativeTop <= bounds.bottom) {
                break;
            }
        }
        // Returns the line holding the top of the bounds when no line top falls inside the bounds.
        return top < lineCount ? top : layout.getLineForVertical(bounds.top);
    }

    /**
     * Scans from the last line upward and returns the last line whose bottom lies inside the
     * bounds, edges included. It returns 0 when none does, with no getLineForVertical fallback
     * like the top search.
     */
    private static int bottomVisibleLineOfText(Layout layout, Rect bounds) {
        int bottom = 0;
        for (bottom = layout.getLineCount() - 1; bottom >= 0; --bottom) {
            int relativeBottom = layout.getLineBottom(bottom);
            if (relativeBottom >= bounds.top && relativeBottom <= bounds.bottom) {
                return bottom;
            }
        }
        return 0;
    }

    /**
     * Logs the line's number and text, only when DEBUG is true.
     */
    private static void logLine(Layout layout, int line) {
        if (DEBUG) {
            Log.d("test", String.format("%1$d: %2$s", line,
                    layout.getText().subSequence(layout.getLineStart(line), layout.getLineEnd(line))));
        }
    }
}
