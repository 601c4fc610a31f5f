/*
 * Renders one or more AmazonKeyboard layouts as a single view: a header, an optional custom
 * keypad, a grid of keys and a footer, stacked top to bottom and painted into an off-screen ARGB
 * bitmap that onDraw copies to the screen. Each region's bounds are cached in a Rect.
 * recalculateAreas empties them on every measure and layout request, and lazy getters rebuild them
 * in dependency order: header, custom keypad, keys, footer, then the whole view. Repaints are
 * driven by a dirty rectangle: helpers union regions into mDirtyRect, onBufferDraw clips to it,
 * redraws only the parts it touches and then clears it. D-pad and hardware key events move the
 * focus, press and release keys, and queue repeats that an idle handler sends later. InputExtras
 * supplies the label, hint, description, error and form-indicator text.
 */
package com.amazon.tv.view.inputmethod;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.amazon.tv.audio.LauncherAudioManager;
import com.amazon.tv.audio.SoundIdUtils;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.IconTextView;

import java.lang.ref.WeakReference;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A view that renders a virtual {@link AmazonKeyboard} into an off-screen buffer and handles
 * key presses coming from the D-pad and hardware keys.
 */
public class AmazonKeyboardView extends View {

    /**
     * Debugger's tag
     */
    private static final String TAG = AmazonKeyboardView.class.getSimpleName();
    /**
     * Cache with images of label icons
     */
    private static HashMap<String, Drawable> sStockLabelIcons = null;
    /**
     * Measured height of the description text, as it was last drawn.
     */
    private int mFooterDescriptionSize = 0;
    /**
     * Handler that conceals the last typed character
     */
    private final ConcealLastCharHandler mConcealHandler;
    /**
     * {@link ArrayList} containing all grouped layout keypads and their headers and footers.
     */
    private final ArrayList<AmazonKeyboard> mKeyboardLayouts = new ArrayList<AmazonKeyboard>();
    /**
     * Scratch rectangles used by {@link #drawKeysOnBuffer(Canvas, Paint) drawKeysOnBuffer()}:
     * the first holds the bounds of a whole key label, the second those of a single label line.
     */
    private final Rect[] mDrawingBounds = new Rect[]{
            new Rect(), new Rect()
    };
    /**
     * Dirty rectangle for suppressing invalidate
     */
    private final Rect mDirtyRect = new Rect();
    /**
     * The bounding box of the whole keyboard (grid cells, custom keypad, header and footer).
     */
    private final Rect mViewArea = new Rect();
    /**
     * Bounding box of the keyboard background.
     */
    private final Rect mBackgroundArea = new Rect();
    /**
     * Bounding box of the header.
     */
    private final Rect mHeaderArea = new Rect();
    /**
     * Bounding box of the footer.
     */
    private final Rect mFooterArea = new Rect();
    /**
     * Bounding box of the form indicator inside the header.
     */
    private final Rect mHeaderFormIndicator = new Rect();
    /**
     * Bounding box of the header/footer description.
     */
    private final Rect mHeaderDescriptionArea = new Rect();
    /**
     * Bounding box of the header/footer label.
     */
    private final Rect mHeaderLabelArea = new Rect();
    /**
     * Bounding box of the header/footer input field.
     */
    private final Rect mHeaderInputFieldArea = new Rect();
    /**
     * Bounding box of the key cells.
     */
    private final Rect mKeysArea = new Rect();
    /**
     * Bounding box of the custom keypad.
     */
    private final Rect mCustomKeypadArea = new Rect();
    /**
     * Generic paint instance
     */
    private final Paint mPaint;
    /**
     * Space kept free at the end of the label.
     */
    private final int mLabelEndSpace;
    /**
     * Input options
     */
    private InputExtras mOptions;
    /**
     * Text shown in the input field.
     */
    private char[] mInputText = null;
    /**
     * Current keyboard
     */
    private AmazonKeyboard mKeyboard;
    /**
     * Buffer bitmap of the view rendered on {@link #onBufferDraw() onBufferDraw()}. It is
     * displayed in {@link #onDraw(Canvas) onDraw(Canvas)}
     */
    private Bitmap mBuffer;
    /**
     * Canvas drawing into {@link #mBuffer}
     */
    private Canvas mCanvas;
    /**
     * Whether the buffer has to be redrawn before it is shown.
     */
    private boolean mDrawPending;
    /**
     * Key we are currently pressing
     */
    private AmazonKeyboard.Key mPressedKey;
    /**
     * Set by the parent through setOnKeyboardActionListener. It may stay null, so every read must
     * check for null.
     */
    private OnKeyboardActionListener mKeyboardActionListener;
    /* Key long press */
    private int mPendingRepeatCount;
    /**
     * Sends queued key repeats; queued on the message queue only while repeats are pending.
     */
    private final MessageQueue.IdleHandler mRepeatIdleHandler;
    /**
     * Plays the key sound effects
     */
    private LauncherAudioManager mAudioManager;
    /**
     * Whether the keyboard changed since the buffer was last drawn.
     */
    private boolean mKeyboardChanged;
    /**
     * Invalidated key
     */
    private AmazonKeyboard.Key mInvalidatedKey;
    /**
     * Whether the input is currently concealed.
     */
    private boolean mInputConcealed = false;
    /**
     * Whether the last typed character is concealed as well.
     */
    private boolean mInputConcealLastChar;

    /* Focused key at the last key down */
    private AmazonKeyboard.Key mLastKey;
    /* Set when new layouts are attached; key ups are then only handled for the key focused at key down */
    private boolean mAbortKey;

    /**
     * Does all construction work. It fills the static icon cache once, prepares the shared paint,
     * creates the repeat idle handler, which tryToPressKey queues while repeats are pending, and
     * reads the label end space.
     */
    public AmazonKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cache is static and only the first view constructed fills it. Later views reuse
        // those drawables, which were loaded from the first view's Context resources.
        if (sStockLabelIcons == null) {
            final Resources res = context.getResources();
            sStockLabelIcons = new HashMap<String, Drawable>();
            sStockLabelIcons.put("wifi", res.getDrawable(
                    R.drawable.keyboard_title_icons_wifi));
            sStockLabelIcons.put("wifiLocked", res.getDrawable(
                    R.drawable.keyboard_title_icons_wifi_locked));
            sStockLabelIcons.put("card", res.getDrawable(
                    R.drawable.keyboard_title_icons_credit_card));
            sStockLabelIcons.put("email", res.getDrawable(
                    R.drawable.keyboard_title_icons_email));
        }
        // Starts with empty options. Every count is VALUE_NOT_PRESENT and every text is null, so
        // there is no form indicator, no error, no label and no hint until the fields are filled.
        mOptions = new InputExtras();
        // The handler keeps only a weak reference to this view. A queued conceal message therefore
        // does not keep the view reachable.
        mConcealHandler = new ConcealLastCharHandler(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setSubpixelText(true);
        // Size 0 is a placeholder. Every measuring and drawing path sets the text size from the
        // element or key before it uses this paint.
        mPaint.setTextSize(0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAlpha(255);
        // Sound player used by sendCodesToListener. It is released and set to null in
        // onDetachedFromWindow.
        mAudioManager = new LauncherAudioManager(context);

        // Repeat keys
        mRepeatIdleHandler = new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                // If there are pending repeat actions, continue repeatedly after every idle cycle
                if (mPendingRepeatCount > 0) {
                    mPendingRepeatCount--;
                    sendKeyToListener(mPressedKey);
                }
                return mPendingRepeatCount > 0; // dequeue the idler once no repeat is pending
            }
        };
        Resources res = context.getResources();
        // Pixels kept free at the right of the header label. drawLabelOnBuffer subtracts them both
        // when it ellipsizes the text and when it anchors right or centered text.
        mLabelEndSpace = res.getDimensionPixelSize(R.dimen.keyboard_label_end_space);

    }

    /**
     * Constructor for creating the view from code. It passes null attributes and style 0 to the
     * main constructor, which does all the setup.
     */
    public AmazonKeyboardView(Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor used when inflating from XML without a style. It forwards to the main
     * constructor with style 0.
     */
    public AmazonKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This is set by parent view to listen for key presses.
     *
     * @param listener the listener to attach to this view
     */
    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        mKeyboardActionListener = listener;
    }

    /**
     * Keyboard layouts to show in this view.
     * The first layout becomes the current keyboard.
     *
     * @param keyboardLayouts the keyboards to show groupped together in this view
     */
    public void setKeyboardLayouts(AmazonKeyboard... keyboardLayouts) {
        // The list is cleared before the null check, so calling with null or with no arguments
        // empties the group. mKeyboard keeps its previous value in that case, and drawing and key
        // handling go on using it.
        mKeyboardLayouts.clear();

        if (keyboardLayouts == null || keyboardLayouts.length <= 0) {
            // Allow to clear the keyboard layouts group
            return;
        }

        // Each layout has its key states reset and is linked back to this view. The error flag on
        // its header and footer copies the current options. The options are read only here, so a
        // later change to the error message does not reach the layouts through this method.
        Collections.addAll(mKeyboardLayouts, keyboardLayouts);
        for (AmazonKeyboard keyboard : mKeyboardLayouts) {
            keyboard.resetKeysState();
            keyboard.setParentView(this);
            final AmazonKeyboard.HeaderFooter header = keyboard.getHeader();
            if (header != null) {
                header.setError(mOptions.hasErrorMsg());
            }
            final AmazonKeyboard.HeaderFooter footer = keyboard.getFooter();
            if (footer != null) {
                footer.setError(mOptions.hasErrorMsg());
            }
        }

        if (mKeyboardLayouts.size() > 0) {
            // The first layout becomes the current keyboard. The other layouts stay in the list
            // only so tryToCancelRepeatedKey can copy on/off key states across the group.
            final AmazonKeyboard sourceKeyboard = mKeyboardLayouts.get(0);
            if (sourceKeyboard != mKeyboard) {
                final AmazonKeyboard oldKeyboard = mKeyboard;
                mKeyboard = sourceKeyboard;
            }

            // Records the new keyboard's focused key and, below, sets mAbortKey. onKeyUp then
            // handles a release that arrives before the next key down only if the focus is still
            // on this key.
            mLastKey = mKeyboard.getFocusedKey();
            // Must come before invalidateAllKeys. requestLayout empties the cached areas, and
            // invalidateAllKeys then measures the dirty region from freshly rebuilt bounds.
            // mKeyboardChanged makes the next buffer pass check whether the bitmap size still
            // fits.
            requestLayout();
            mKeyboardChanged = true;
            invalidateAllKeys();
            mAbortKey = true; // ignore key ups of presses started before these layouts were set
        }
    }

    /**
     * Convenience wrapper for a single keyboard getting attached using
     * {@link #setKeyboardLayouts(AmazonKeyboard...) setKeyboardLayouts(keyboard)}.
     *
     * @param keyboard the keyboard to show in this view
     * @see #setKeyboardLayouts(AmazonKeyboard...)
     */
    public void setKeyboard(AmazonKeyboard keyboard) {
        // Wraps the single keyboard in a one-element array, so everything setKeyboardLayouts does
        // applies: the reset, the error flags and the abort of pending key-ups.
        setKeyboardLayouts(keyboard);
    }

    public AmazonKeyboard getKeyboard() {
        return mKeyboard;
    }

    /**
     * The bounding box of the main rectangle covered by this view.
     *
     * @return the bounding box of the main rectangle covered by this view.
     */
    public Rect getMeasuredBounds() {
        // Recomputed only while the cached rect is empty. Width is the view and keyboard
        // horizontal paddings plus the widest of keys, header, footer and custom keypad. The
        // custom keypad width has the keyboard paddings taken off because its area already
        // includes them. Example: view paddings 10+10, keyboard paddings 20+20, keys 600, header
        // 580, no keypad (0-40 is -40) gives right = 20+40+600 = 660. Without a keyboard and with
        // zero padding the rect stays empty and is rebuilt on every call.
        if (mViewArea.isEmpty()) {
            mViewArea.right = getPaddingLeft() + getPaddingRight();
            mViewArea.bottom = getPaddingTop() + getPaddingBottom();
            if (mKeyboard != null) {
                Rect footer = getFooterArea();
                Rect customKeypad = getCustomKeypadArea();
                Rect keysArea = getKeysArea();
                Rect header = getHeaderArea();
                mViewArea.right += mKeyboard.getPaddingLeft() + mKeyboard.getPaddingRight();
                mViewArea.bottom += mKeyboard.getPaddingTop() + mKeyboard.getPaddingBottom();
                mViewArea.right += Math.max(Math.max(Math.max(keysArea.width(), footer.width()), header.width()),
                        customKeypad.width() - (mKeyboard.getPaddingLeft() + mKeyboard.getPaddingRight()));
                mViewArea.bottom += keysArea.height();
                if (!header.isEmpty()) {
                    // Each non-empty header, custom keypad or footer adds its own height plus two
                    // default row gaps. This matches the gaps the area getters leave between
                    // regions.
                    mViewArea.bottom += header.height() + mKeyboard.getDefaultRowVerticalGap() * 2;
                }
                if (!customKeypad.isEmpty()) {
                    mViewArea.bottom += customKeypad.height() + mKeyboard.getDefaultRowVerticalGap() * 2;
                }
                if (!footer.isEmpty()) {
                    mViewArea.bottom += footer.height() + mKeyboard.getDefaultRowVerticalGap() * 2;
                }
            }
        }
        return mViewArea;
    }

    /**
     * Retrieves the bounding box of the area that contains keys, header and footer.
     *
     * @return The bounding box of the keyboard area.
     */
    public Rect getKeyboardArea() {
        // Starts from the full view bounds. A header placed outside the keyboard is cut off the
        // top, so the background starts one padding above the keys. A footer outside the keyboard
        // is cut off the bottom, so the background ends one padding below the keys. The result is
        // cached like the other areas.
        if (mBackgroundArea.isEmpty()) {
            mBackgroundArea.set(getMeasuredBounds());
            if (mKeyboard != null) {
                AmazonKeyboard.HeaderFooter header = mKeyboard.getHeader();
                if (header != null && header.isOutsideKeyboard()) {
                    mBackgroundArea.top = getKeysArea().top - (mKeyboard.getPaddingTop() + getPaddingTop());
                }

                AmazonKeyboard.HeaderFooter footer = mKeyboard.getFooter();
                if (footer != null && footer.isOutsideKeyboard()) {
                    mBackgroundArea.bottom = getKeysArea().bottom + mKeyboard.getPaddingBottom() + getPaddingBottom();
                }
            }
        }
        return mBackgroundArea;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Emptying every cached area first makes each measure pass rebuild the bounds from the
        // keyboard's current state instead of reusing stale rects.
        recalculateAreas();

        Rect boundDimens = getMeasuredBounds();
        int width = boundDimens.width();
        int height = boundDimens.height();

        // Take the available size when it is smaller than the keyboard (with a small tolerance)
        width = MeasureSpec.getSize(widthMeasureSpec) < (width + 10) ? MeasureSpec.getSize(widthMeasureSpec) : width;
        // The measured size is capped by the spec size; only the spec's size is used, never its
        // mode. Example: a keyboard 645 tall with 650 available gives 650 < 655, so 650 is used.
        // With 700 available, 700 < 655 is false and 645 is kept.
        height = MeasureSpec.getSize(heightMeasureSpec) < (height + 10) ? MeasureSpec.getSize(heightMeasureSpec) : height;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The buffer is repainted before the copy whenever a redraw is pending, no bitmap exists
        // yet, or the keyboard changed. Without a keyboard there is no buffer, so nothing is
        // drawn.
        if (mDrawPending || mBuffer == null || mKeyboardChanged) {
            onBufferDraw();
        }
        if (mBuffer != null) {
            canvas.drawBitmap(mBuffer, 0, 0, null);
        }
    }

    /**
     * Does nothing without a keyboard. It is called from onDraw and also directly by
     * invalidateKey, the custom keypad paths, setInputConcealed and the conceal handler, which
     * repaint the buffer before they invalidate only part of the view.
     */
    private void onBufferDraw() {
        if (mKeyboard != null) {
            if (mBuffer == null || mKeyboardChanged) {
                final Rect bounds = getMeasuredBounds();

                // The bitmap is reallocated only when the measured size no longer matches.
                // Bitmap.createBitmap rejects zero sizes, hence the minimum of one pixel. Passing
                // the display metrics gives the bitmap the display's density.
                if (mBuffer == null || mBuffer.getWidth() != bounds.width()
                        || mBuffer.getHeight() != bounds.height()) {
                    // Make sure our bitmap is at least 1x1
                    final int width = Math.max(1, bounds.width());
                    final int height = Math.max(1, bounds.height());
                    mBuffer = Bitmap.createBitmap(getResources().getDisplayMetrics(), width, height, Bitmap.Config.ARGB_8888);
                    mCanvas = new Canvas(mBuffer);
                    Log.i(TAG, "A new Bitmap and Canvas object created for the AmazonKeyboardView buffer.");
                }
                // A new or resized bitmap is blank, so the whole bounds are marked dirty. Clearing
                // mKeyboardChanged afterwards stops onDraw from taking this path again on the next
                // frame.
                invalidateAllKeys();
                mKeyboardChanged = false;
            }
            final Paint paint = mPaint;
            final Canvas canvas = mCanvas;
            final Drawable keyboardBackground = mKeyboard.getBackground();
            // REPLACE makes the dirty rect the only drawable region for this pass. The transparent
            // clear therefore wipes only that region, and pixels outside it keep the previous
            // frame. An empty dirty rect gives an empty clip and changes nothing.
            canvas.clipRect(mDirtyRect, Region.Op.REPLACE);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if (keyboardBackground != null) {
                // The background is drawn on every pass, but the clip limits it to the dirty
                // region.
                keyboardBackground.setBounds(getKeyboardArea());
                keyboardBackground.draw(canvas);
            }

            // Draw the header, if present
            if (Rect.intersects(mDirtyRect, getHeaderArea())) {
                AmazonKeyboard.HeaderFooter header = mKeyboard.getHeader();
                if (header != null) {
                    int saveCount = canvas.save();
                    // The indicator has the form "current  |  count". For "3  |  7", indexOf('|')
                    // is 3. The text from the bar to the end is drawn right-aligned at the rect's
                    // right edge in the count color, and "3  " is drawn left-aligned at x 0 in the
                    // current color, both on a baseline at the rect's height.
                    String formIndicator = mOptions.getFormIndicator();

                    if (formIndicator != null && Rect.intersects(mDirtyRect, mHeaderFormIndicator)) {
                        paint.setTypeface(header.getDefaultTypeface());
                        paint.setTextSize(header.getDefaultTextSize());
                        canvas.translate(mHeaderFormIndicator.left, mHeaderFormIndicator.top);

                        paint.setTextAlign(Paint.Align.RIGHT);
                        paint.setColor(header.getFormCountColor());
                        canvas.drawText(formIndicator,
                                formIndicator.indexOf('|'), formIndicator.length(),
                                mHeaderFormIndicator.width(), mHeaderFormIndicator.height(),
                                paint);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setColor(header.getFormCurrentColor());
                        canvas.drawText(formIndicator, 0, formIndicator.indexOf('|'),
                                0, mHeaderFormIndicator.height(),
                                paint);
                        canvas.translate(-mHeaderFormIndicator.left, -mHeaderFormIndicator.top);
                    }
                    // The description, label and input-field rects are shared by header and footer
                    // and hold whichever of the two was laid out last, which is the footer.
                    // Testing them against the header area tells whether they currently belong to
                    // the header. Each draw method tests the dirty rect again on its own.
                    if (Rect.intersects(getHeaderArea(), mHeaderDescriptionArea)) {
                        drawDescriptionOnBuffer(canvas, header);
                    }
                    if (Rect.intersects(getHeaderArea(), mHeaderLabelArea)) {
                        drawLabelOnBuffer(canvas, paint, header);
                    }
                    if (Rect.intersects(getHeaderArea(), mHeaderInputFieldArea)) {
                        drawInputFieldOnBuffer(canvas, paint, header);
                    }
                    // Also undoes the translation and clip that drawInputFieldOnBuffer leaves on
                    // the canvas. The element draw calls must stay between this save and this
                    // restore.
                    canvas.restoreToCount(saveCount);
                }
            }

            // Draw the custom keypad, if present
            if (Rect.intersects(mDirtyRect, mCustomKeypadArea)) {
                // The keypad paints itself. It is reached only when the dirty region touches the
                // keypad area, which stays empty when the keyboard has no keypad.
                if (mKeyboard.mCustomKeypad != null)
                    mKeyboard.mCustomKeypad.onDraw();
            }

            // Now draw keyboard keys
            if (Rect.intersects(mDirtyRect, getKeysArea())) {
                // Key drawing narrows further to the keys that may touch the dirty region; see
                // drawKeysOnBuffer.
                drawKeysOnBuffer(canvas, paint);
            }

            // Draw the footer, if present
            if (Rect.intersects(mDirtyRect, getFooterArea())) {
                AmazonKeyboard.HeaderFooter footer = mKeyboard.getFooter();
                if (footer != null) {
                    int saveCount = canvas.save();

                    // The shared element rects are tested against the footer area for the same
                    // reason as in the header block above.
                    if (Rect.intersects(getFooterArea(), mHeaderDescriptionArea)) {
                        drawDescriptionOnBuffer(canvas, footer);
                    }
                    if (Rect.intersects(getFooterArea(), mHeaderLabelArea)) {
                        drawLabelOnBuffer(canvas, paint, footer);
                    }

                    if (Rect.intersects(getFooterArea(), mHeaderInputFieldArea)) {
                        drawInputFieldOnBuffer(canvas, paint, footer);
                    }

                    canvas.restoreToCount(saveCount);
                }
            }

            // Resets the partial-redraw state. With mInvalidatedKey null, the next key pass draws
            // every visible key. The cleared dirty rect lets the next invalidation start a fresh
            // region.
            mInvalidatedKey = null;
            mDrawPending = false;
            mDirtyRect.setEmpty();
        }
    }

    /**
     * Lays out one header/footer element, starting at the given top position.
     *
     * @param area        the element's area; its horizontal extent must already be set
     * @param top         the top position of the element
     * @param element     the element to measure
     * @param companion   an element whose height the element must at least have, may be null
     * @param measureText whether the height is measured from the given text
     * @param text        the text to measure, may be null
     * @return The bottom position of the element.
     */
    private int calculateElementArea(Rect area, int top, AmazonKeyboard.HeaderFooterElement element,
                                     AmazonKeyboard.HeaderFooterElement companion, boolean measureText, char[] text) {
        // Lays out one element downward from top and returns its bottom. Its height comes from the
        // element, or, if that is 0 or less, from the text wrapped to the element's inner width
        // when measureText is set and text is given, or else from one line of its text size. A
        // companion can raise that height. The paddings are added, and an element narrower than
        // the area is aligned inside it.
        area.top = top;
        area.bottom = top;
        if (element != null) {
            int width = element.getWidth();
            if (width <= 0) {
                // A width of 0 or less means the element fills the area's whole width.
                width = area.width();
            }
            int height = element.getHeight();
            if (height <= 0) {
                if (measureText && text != null) {
                    // Height of the text wrapped into the element's width
                    TextPaint textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setSubpixelText(true);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTypeface(element.getTypeface());
                    textPaint.setTextSize(element.getTextSize());
                    textPaint.setColor(element.getTextColor());
                    // Wraps at the area width minus the element's horizontal paddings, with normal
                    // line spacing and no extra font padding. The StaticLayout height is then the
                    // height of all the wrapped lines.
                    height = new StaticLayout(CharBuffer.wrap(text),
                            textPaint,
                            area.width() - (element.getPaddingLeft() + element.getPaddingRight()),
                            element.getTextLayoutAlignment(),
                            1.0f,
                            0.0f,
                            false).getHeight();
                } else {
                    // Height of a single line
                    mPaint.setTypeface(element.getTypeface());
                    mPaint.setTextSize(element.getTextSize());
                    height = Math.round(mPaint.getTextSize());
                }
            }
            if (companion != null) {
                int companionHeight = companion.getHeight();
                if (companionHeight <= 0) {
                    mPaint.setTypeface(companion.getTypeface());
                    mPaint.setTextSize(companion.getTextSize());
                    companionHeight = companion.getPaddingTop() + Math.round(mPaint.getTextSize())
                            + companion.getPaddingBottom();
                }
                // The larger height wins. Example: an element line of 30 and a companion needing
                // 44 gives 44, and with element paddings 4 and 4 the returned bottom is top + 52.
                height = Math.max(height, companionHeight);
            }
            area.bottom += height + element.getPaddingTop() + element.getPaddingBottom();
            if (width < area.width()) {
                switch (element.getElementAlignment()) {
                    case RIGHT:
                        area.left = area.right - width;
                        break;
                    case CENTER:
                        // Centers within the area. Example: area 0 to 800,
                        // width 200 gives left = round(600 / 2.0) = 300 and right = 500. RIGHT
                        // keeps the right edge and moves left to right minus width.
                        area.left += (int) Math.round((area.width() - width) / 2.0);
                        area.right = area.left + width;
                        break;
                    default:
                        area.right = area.left + width;
                        break;
                }
            }
        }
        return area.bottom;
    }

    /**
     * Resets an element area to an empty line at the given position, spanning the given width
     * minus the header/footer default paddings.
     */
    private static void initHeaderFooterElementArea(AmazonKeyboard.HeaderFooter headerFooter, Rect area,
                                                    int width, int top) {
        // Coordinates are relative to the header or footer origin until
        // adjustHeaderFooterAreaPosition moves them. Example: width 800 with default paddings 24
        // and 24 gives left 24 and right 776. Top and bottom both start at top, so the rect is
        // empty until calculateElementArea sets its height.
        area.setEmpty();
        area.bottom = top;
        area.top = top;
        area.right = width;
        if (headerFooter != null) {
            area.left = headerFooter.getDefaultPaddingLeft();
            area.right -= headerFooter.getDefaultPaddingRight();
        }
    }

    /**
     * Moves an element area to its position in the view. Elements of a header/footer outside the
     * keyboard also span the keyboard's horizontal paddings.
     */
    private void adjustHeaderFooterAreaPosition(AmazonKeyboard.HeaderFooter headerFooter, Rect area,
                                                int left, int top) {
        // An element of a header or footer outside the keyboard is widened by both keyboard
        // paddings and shifted left by the left one, so it spans the keyboard edges. Example:
        // keyboard paddings 30 and 30 and left 40 turn 24..776 into 24..836, then offset by 10 to
        // 34..846.
        if (headerFooter.isOutsideKeyboard()) {
            area.right += mKeyboard.getPaddingLeft() + mKeyboard.getPaddingRight();
            area.offset(left - mKeyboard.getPaddingLeft(), top);
        } else {
            area.offset(left, top);
        }
    }

    /**
     * Calculates the area of a header or footer and the areas of its elements.
     *
     * @param area         the area to calculate
     * @param headerFooter the header or footer
     * @param left         left position of the area
     * @param top          top position of the area
     */
    private void calculateHeaderFooterArea(Rect area, AmazonKeyboard.HeaderFooter headerFooter, int left, int top) {
        // Stacks the elements in the header or footer's own iteration order. Each starts where the
        // previous one ended, beginning at the default top padding. Description, label and
        // input-field positions are written into the shared element rects. The area is as wide as
        // the widest element, and never narrower than the display width, and is then moved to
        // (left, top). Element widths are taken before the outside-keyboard widening.
        if (mKeyboard != null) {
            area.setEmpty();
            final int displayWidth = mKeyboard.getDisplayWidth();
            int bottom = 0;
            int width = displayWidth;
            if (headerFooter != null) {
                // calculateElementArea changes the shared paint's typeface while measuring, so it
                // is saved here and restored after the loop.
                final Typeface savedTypeface = mPaint.getTypeface();
                bottom = headerFooter.getDefaultPaddingTop();
                final Iterator<AmazonKeyboard.HeaderFooterElement> elements = headerFooter.iterator();
                while (elements.hasNext()) {
                    final AmazonKeyboard.HeaderFooterElement element = elements.next();
                    if (element instanceof AmazonKeyboard.Description) {
                        initHeaderFooterElementArea(headerFooter, mHeaderDescriptionArea, displayWidth, bottom);
                        // Keep at least the height of the description text as last drawn
                        final AmazonKeyboard.HeaderFooterElement minimumSize =
                                new AmazonKeyboard.HeaderFooterElement(headerFooter);
                        // Uses the description height measured at its last draw as a minimum.
                        // Until a draw has happened that value is 0, and the companion falls back
                        // to its own paddings plus one line of its text size. A wrapped
                        // description therefore grows its area only at the next layout after it
                        // was drawn.
                        minimumSize.setHeight(mFooterDescriptionSize);
                        bottom = calculateElementArea(mHeaderDescriptionArea, bottom, headerFooter.getDescription(),
                                minimumSize, true, new char[0]);
                        width = Math.max(width, mHeaderDescriptionArea.width());
                        adjustHeaderFooterAreaPosition(headerFooter, mHeaderDescriptionArea, left, top);
                    } else if (element instanceof AmazonKeyboard.Label) {
                        initHeaderFooterElementArea(headerFooter, mHeaderLabelArea, displayWidth, bottom);
                        bottom = calculateElementArea(mHeaderLabelArea, bottom, headerFooter.getLabel(),
                                null, false, null);
                        width = Math.max(width, mHeaderLabelArea.width());
                        adjustHeaderFooterAreaPosition(headerFooter, mHeaderLabelArea, left, top);
                    } else if (element instanceof AmazonKeyboard.InputField) {
                        final AmazonKeyboard.InputField inputField = headerFooter.getInputField();
                        if (inputField != null) {
                            initHeaderFooterElementArea(headerFooter, mHeaderInputFieldArea, displayWidth, bottom);
                            // The hint acts as the companion, so the field is at least one hint
                            // line high. The input text is measured as wrapped text only for
                            // READ_ONLY layouts, which drawInputFieldOnBuffer also renders
                            // wrapped.
                            bottom = calculateElementArea(mHeaderInputFieldArea, bottom, inputField,
                                    inputField.getHint(),
                                    mKeyboard.getType() == AmazonKeyboard.LayoutType.READ_ONLY, mInputText);
                            width = Math.max(width, mHeaderInputFieldArea.width());
                            adjustHeaderFooterAreaPosition(headerFooter, mHeaderInputFieldArea, left, top);
                        }
                    }
                }
                mPaint.setTypeface(savedTypeface);
            }
            // With no elements the area keeps the display width but has zero height, so it counts
            // as empty. Callers treat an empty area as an absent region.
            area.right = width;
            area.bottom = bottom;
            area.offsetTo(left, top);
        }
    }

    /**
     * Retrieves the bounding box of the header, including the form indicator.
     *
     * @return The bounding box of the header.
     */
    private Rect getHeaderArea() {
        // Only called for a keyboard with a header. A header outside the keyboard starts at 0,
        // above all paddings; otherwise it starts below the view and keyboard top paddings. A
        // header of zero height stays empty and is rebuilt on every call.
        if (mHeaderArea.isEmpty() && mKeyboard != null) {
            final AmazonKeyboard.HeaderFooter header = mKeyboard.getHeader();
            if (header != null) {
                final int top = header.isOutsideKeyboard() ? 0 : getPaddingTop() + mKeyboard.getPaddingTop();
                calculateHeaderFooterArea(mHeaderArea, header, getPaddingLeft() + mKeyboard.getPaddingLeft(), top);
                mHeaderFormIndicator.setEmpty();
                final String formIndicator = mOptions.getFormIndicator();
                // The indicator is measured with the header's default font. Its bounds are moved
                // so their right edge meets the header's right edge and their top meets the
                // header's top. Any element rect it overlaps is cut back to end at the indicator's
                // left edge.
                if (formIndicator != null) {
                    // Place the form indicator at the top right and keep the other elements clear of it
                    mPaint.setTypeface(header.getDefaultTypeface());
                    mPaint.setTextSize(header.getDefaultTextSize());
                    mPaint.getTextBounds(formIndicator, 0, formIndicator.length(), mHeaderFormIndicator);
                    mHeaderFormIndicator.offsetTo(mHeaderArea.right - mHeaderFormIndicator.width(), mHeaderArea.top);
                    if (Rect.intersects(mHeaderDescriptionArea, mHeaderFormIndicator)) {
                        mHeaderDescriptionArea.right = mHeaderFormIndicator.left;
                    }
                    if (Rect.intersects(mHeaderLabelArea, mHeaderFormIndicator)) {
                        mHeaderLabelArea.right = mHeaderFormIndicator.left;
                    }
                    if (Rect.intersects(mHeaderInputFieldArea, mHeaderFormIndicator)) {
                        mHeaderInputFieldArea.right = mHeaderFormIndicator.left;
                    }
                }
            }
        }
        return mHeaderArea;
    }

    /**
     * Retrieves the bounding box of the custom keypad, placed below the header.
     *
     * @return The bounding box of the custom keypad.
     */
    private Rect getCustomKeypadArea() {
        // Built only for a keyboard with a custom keypad whose minimal bounds are not empty. Its
        // width is at least the display width plus both keyboard paddings. Example: minimal bounds
        // 500 by 200, paddings 30 and 30 and display width 600 give a right edge of 660.
        if (mCustomKeypadArea.isEmpty() && mKeyboard != null && mKeyboard.mCustomKeypad != null) {
            final Rect minimalBounds = mKeyboard.mCustomKeypad.getMinimalBounds();
            if (!minimalBounds.isEmpty()) {
                // The custom keypad is at least as wide as the keyboard with its paddings
                final int minimumWidth = mKeyboard.getPaddingLeft() + mKeyboard.getDisplayWidth()
                        + mKeyboard.getPaddingRight();
                final int left = getPaddingLeft();
                final Rect headerArea = getHeaderArea();
                // With a header, the keypad starts two row gaps below it, at the view's left
                // padding rather than the keyboard's. Without a header it starts at 0.
                final int top = headerArea.isEmpty() ? 0
                        : headerArea.bottom + mKeyboard.getDefaultRowVerticalGap() * 2;
                mCustomKeypadArea.set(minimalBounds);
                mCustomKeypadArea.right = Math.max(mCustomKeypadArea.right, minimumWidth);
                mCustomKeypadArea.offsetTo(left, top);
            }
        }
        return mCustomKeypadArea;
    }

    /**
     * Retrieves the bounding box of the footer, placed below the keys.
     *
     * @return The bounding box of the footer.
     */
    private Rect getFooterArea() {
        // The footer starts two row gaps below the keys, or at the view's top padding with no gap
        // when the keys area is empty. A footer outside the keyboard starts one keyboard bottom
        // padding and one gap below the keys. Example: keys bottom 400, gap 8 and keyboard bottom
        // padding 20 give 416 inside and 428 outside.
        if (mFooterArea.isEmpty() && mKeyboard != null) {
            final AmazonKeyboard.HeaderFooter footer = mKeyboard.getFooter();
            if (footer != null) {
                final Rect keysArea = getKeysArea();
                int keysBottom;
                int top;
                if (keysArea.isEmpty()) {
                    keysBottom = getPaddingTop();
                    top = keysBottom;
                } else {
                    keysBottom = keysArea.bottom;
                    top = keysBottom + mKeyboard.getDefaultRowVerticalGap() * 2;
                }
                if (footer.isOutsideKeyboard()) {
                    top = keysBottom + mKeyboard.getPaddingBottom() + mKeyboard.getDefaultRowVerticalGap();
                }
                calculateHeaderFooterArea(mFooterArea, footer, getPaddingLeft() + mKeyboard.getPaddingLeft(), top);
            }
        }
        return mFooterArea;
    }

    /**
     * Renders the description (or the error message, if present) of a header/footer.
     *
     * @param canvas the {@link Canvas} to render on
     * @param footer the header or footer holding the description
     */
    private void drawDescriptionOnBuffer(final Canvas canvas,
                                         final AmazonKeyboard.HeaderFooter footer) {
        // The canvas origin is moved to the description rect for drawing and moved back at the
        // end, so all coordinates inside are local.
        AmazonKeyboard.Description description = footer.getDescription();
        if (description != null && Rect.intersects(mHeaderDescriptionArea, mDirtyRect)) {
            canvas.translate(mHeaderDescriptionArea.left, mHeaderDescriptionArea.top);

            final Drawable background = description.getBackground();
            // An error message takes the description's place whenever hasErrorMsg is true.
            final String messageText = mOptions.hasErrorMsg() ? mOptions.mErrorMsg : mOptions.mDescription;

            if (background != null) {
                // The background extends past the rect by the keyboard's left and right paddings,
                // so it fills the keyboard's full width.
                background.setBounds(-mKeyboard.getPaddingLeft(), 0, mHeaderDescriptionArea.width() + mKeyboard.getPaddingRight(), mHeaderDescriptionArea.height());
                background.draw(canvas);
            }

            if (!TextUtils.isEmpty(messageText)) {
                // A fresh text view is created and laid out on every description draw. Its text
                // comes from Html.fromHtml, so markup in the message is interpreted.
                IconTextView descriptionTextView = new IconTextView(getContext());

                if (mKeyboard.getCustomKeypad() != null) {
                    AbstractKeypad.getDescriptionHintId();
                }

                descriptionTextView.setText(Html.fromHtml(messageText));
                descriptionTextView.setVisibility(VISIBLE);
                descriptionTextView.setTypeface(description.getTypeface());
                // TextView.setTextSize(float) reads its argument as scaled pixels, and the
                // element's size is passed halved.
                descriptionTextView.setTextSize(description.getTextSize() / 2.0F);
                descriptionTextView.setTextColor(description.getTextColor());
                descriptionTextView.setGravity(Gravity.CENTER);
                descriptionTextView.setWidth(mHeaderDescriptionArea.width());

                descriptionTextView.measure(mHeaderDescriptionArea.width(), mHeaderDescriptionArea.height());
                descriptionTextView.layout(0, 0, mHeaderDescriptionArea.width(), mHeaderDescriptionArea.height());

                // This measured height is what calculateHeaderFooterArea later uses as the minimum
                // description height.
                mFooterDescriptionSize = descriptionTextView.getMeasuredHeight();

                // Center the text vertically
                final int buttonLeft = 0;
                // Centers the text vertically. Example: a rect 100 high and a measured height of
                // 60 give an offset of 20.
                final int buttonTop = Math.round((float) (mHeaderDescriptionArea.height() - descriptionTextView.getMeasuredHeight()) / 2);
                canvas.translate(buttonLeft, buttonTop);
                descriptionTextView.draw(canvas);
                canvas.translate(-buttonLeft, -buttonTop);
            }

            // Move back origin
            canvas.translate(-mHeaderDescriptionArea.left, -mHeaderDescriptionArea.top);
        }
    }

    /**
     * Renders the header label area. If the actual header label is empty or null, then
     * no drawing occurs.
     *
     * @param canvas the {@link Canvas} to render on
     * @param paint  the {@link Paint} object used to describe rendered elements
     * @param header the header or footer holding the label
     */
    private void drawLabelOnBuffer(final Canvas canvas,
                                   final Paint paint,
                                   final AmazonKeyboard.HeaderFooter header) {
        final AmazonKeyboard.Label label = header.getLabel();

        // Nothing is drawn unless the header has a label element and the options carry non-empty
        // label text. The element only supplies the style.
        if (label != null && !TextUtils.isEmpty(mOptions.mLabel)) {
            if (Rect.intersects(mDirtyRect, mHeaderLabelArea)) {
                final int labelAreaWidth = mHeaderLabelArea.width();
                int x = 0;
                float y;
                paint.setTypeface(label.getTypeface());
                paint.setTextSize(label.getTextSize());
                paint.setColor(label.getTextColor());

                String labelText = mOptions.mLabel;

                // make sure the text will not overflow the label area
                final int layoutWidthWithoutIcon = labelAreaWidth - mLabelEndSpace;
                final int originalTextLength = labelText.length();
                int shownTextLength = originalTextLength;
                float measuredWidth = paint.measureText(labelText, 0, shownTextLength);
                if (measuredWidth > layoutWidthWithoutIcon) {
                    final float ellipsisWidth = paint.measureText("\u2026", 0, 1);
                    shownTextLength = paint.breakText(labelText, 0, shownTextLength, true, layoutWidthWithoutIcon - ellipsisWidth, null);
                    labelText = labelText.substring(0, shownTextLength) + "\u2026";
                }

                // x is only an anchor. Its meaning depends on the paint alignment the label
                // supplies next, so LEFT, RIGHT and CENTER must stay consistent with
                // getTextPaintAlignment.
                switch (label.getTextAlignment()) {
                    default:
                    case LEFT:
                        x = 0;
                        break;
                    case RIGHT:
                        x = labelAreaWidth - mLabelEndSpace;
                        break;
                    case CENTER:
                        x = Math.round((float) (labelAreaWidth - mLabelEndSpace) / 2);
                        break;
                }
                paint.setTextAlign(label.getTextPaintAlignment());
                // Places the baseline one text size below the rect top, raised by half the
                // descent. Example: size 40 and descent 10 give y = 35.
                y = paint.getTextSize() - (paint.descent() / 2);

                canvas.translate(mHeaderLabelArea.left, mHeaderLabelArea.top);
                canvas.drawText(labelText, x, y, paint);
                canvas.translate(-mHeaderLabelArea.left, -mHeaderLabelArea.top);
            }
        }
    }

    /**
     * Renders the header input field area.
     *
     * @param canvas the {@link Canvas} to render on
     * @param paint  the {@link Paint} object used to describe rendered elements
     * @param parent the header or footer holding the input field
     */
    private void drawInputFieldOnBuffer(final Canvas canvas, final Paint paint,
                                        final AmazonKeyboard.HeaderFooter parent) {
        final AmazonKeyboard.InputField inputField = parent.getInputField();
        if (inputField != null) {
            if (Rect.intersects(mDirtyRect, mHeaderInputFieldArea)) {
                final int charCount;
                // A maximum over 1 in the options sets the number of boxes. Otherwise the field's
                // own count is used, so an option value of 1 does not turn on per-box drawing.
                if (mOptions != null && mOptions.mMaximumCharCount > 1) {
                    charCount = mOptions.mMaximumCharCount;
                } else {
                    charCount = inputField.getCharCount();
                }
                final Drawable inputBackground = inputField.getBackground();
                final Drawable inputConcealBackground = inputField.getConcealMark();
                final int spacing = inputField.getSpacing(); // there is no spacing when there is only one char (one input field)
                final int inputWidth;
                if (charCount > 1) {
                    // Splits the field into equal boxes with spacing between them. Example: width
                    // 500, 4 characters and spacing 20 give (500 - 60) / 4 = 110 per box, and box
                    // i starts at i * 130.
                    inputWidth = (mHeaderInputFieldArea.width() - (charCount - 1) * spacing) / charCount;
                } else {
                    inputWidth = mHeaderInputFieldArea.width();
                }
                final int inputHeight = mHeaderInputFieldArea.height();
                final int textLeftPadding = inputField.getPaddingLeft();
                final int textRightPadding = inputField.getPaddingRight();
                // Reusable one-character buffer. Only index 0 is drawn; it holds '*' unless the
                // typed character is copied in.
                final char[] concealMarkArray = new char[]{'*', '\0'};
                final Rect concealCharMeasuredBounds = new Rect();

                if (inputBackground != null) {
                    inputBackground.setBounds(0, 0, inputWidth, mHeaderInputFieldArea.height());
                }


                if (inputConcealBackground != null) { // specific size
                    // The conceal mark keeps its intrinsic size rather than the box size.
                    inputConcealBackground.setBounds(0, 0, inputConcealBackground.getIntrinsicWidth(), inputConcealBackground.getIntrinsicHeight());
                }

                canvas.translate(mHeaderInputFieldArea.left, mHeaderInputFieldArea.top);
                // A count of 1 or more draws separate boxes; a count of 1 draws a single
                // full-width box. A count of 0 or less falls through to the free-text field below.
                if (charCount > 0) {
                    // One box per character
                    paint.setTypeface(inputField.getTypeface());
                    paint.setTextSize(inputField.getTextSize());
                    paint.setColor(inputField.getTextColor());
                    paint.setTextAlign(Align.LEFT);
                    for (int i = 0; i < charCount; i++) {
                        final int backgroundLeft = i * (inputWidth + spacing);
                        canvas.translate(backgroundLeft, 0);
                        if (inputBackground != null) {
                            inputBackground.draw(canvas);
                        }
                        // A box shows content only for positions that already hold a typed
                        // character. A concealed PASSWORD or PIN field with a mark drawable shows
                        // that drawable centered in the box. Otherwise a single glyph is drawn:
                        // '*' when concealed, else the typed character.
                        if (!isInputTextEmpty() && i < mInputText.length) {
                            if (mInputConcealed && inputConcealBackground != null &&
                                    (mKeyboard.getType() == AmazonKeyboard.LayoutType.PASSWORD ||
                                            mKeyboard.getType() == AmazonKeyboard.LayoutType.PIN)) {
                                // Conceal mark centered in the box
                                int ix = Math.round((float) inputWidth / 2 - inputConcealBackground.getIntrinsicWidth() / 2.0F);
                                // Centers the mark. Example: a box 110 by 80 and a mark 20 by 20
                                // give ix = 45 and iy = 30.
                                int iy = Math.round((float) inputHeight / 2 - inputConcealBackground.getIntrinsicHeight() / 2.0F);


                                canvas.translate(ix, iy);
                                inputConcealBackground.draw(canvas);
                                canvas.translate(-ix, -iy);
                            } else {

                                if (mInputConcealed && (mKeyboard.getType() == AmazonKeyboard.LayoutType.PASSWORD ||
                                        mKeyboard.getType() == AmazonKeyboard.LayoutType.PIN)) {
                                    // use default asterisk char for concealing
                                } else {
                                    // use char for current input slot
                                    concealMarkArray[0] = mInputText[i];
                                }
                                paint.getTextBounds(concealMarkArray, 0, 1, concealCharMeasuredBounds);
                                int x = Math.round((float) inputWidth / 2 - concealCharMeasuredBounds.width() / 2.0F);
                                // Centers the glyph using its measured bounds. Example: a box 80
                                // high and a glyph 30 high give a baseline of 25 + 30 = 55.
                                int y = Math.round((float) inputHeight / 2 - concealCharMeasuredBounds.height() / 2.0F) + concealCharMeasuredBounds.height();
                                canvas.drawText(concealMarkArray,
                                        0, 1,
                                        x, y, // single char centered in the box
                                        paint);
                            }
                        }
                        // Each box's translation is undone before the next box. The translation to
                        // the field origin is left for the caller's restoreToCount.
                        canvas.translate(-backgroundLeft, 0);
                    }
                } else {
                    if (inputBackground != null) {
                        inputBackground.draw(canvas);
                    }
                    // Clip to the input field's horizontal padding.
                    canvas.clipRect(textLeftPadding, 0,
                            inputWidth - textRightPadding, inputHeight);

                    // render empty field check
                    if (isInputTextEmpty()) {

                        // DRAW Hint String
                        AmazonKeyboard.Hint hint = inputField.getHint();
                        String hintText = mOptions.mHint;
                        if (hint != null && !TextUtils.isEmpty(hintText)) {
                            paint.setTypeface(hint.getTypeface());

                            paint.setTextSize(hint.getTextSize());
                            paint.setColor(hint.getTextColor());

                            // Centers one text line vertically. Example: field 80 high, size 40
                            // and descent 10 give y = 80 - 20 - 5 = 55.
                            int y = Math.round((float) inputHeight - (inputHeight - paint.getTextSize()) / 2 - paint.descent() / 2);
                            int x;


                            // Unknown alignments fall back to RIGHT. In this branch inputWidth
                            // equals the field width, so CENTER's half-width anchor is the field's
                            // middle.
                            switch (hint.getTextAlignment()) {
                                default:
                                case RIGHT:
                                    x = inputWidth - textRightPadding;
                                    paint.setTextAlign(Align.RIGHT);
                                    break;
                                case LEFT:
                                    x = textLeftPadding;
                                    paint.setTextAlign(Align.LEFT);
                                    break;
                                case CENTER:
                                    x = Math.round((float) mHeaderInputFieldArea.width() / 2);
                                    paint.setTextAlign(Align.CENTER);
                                    break;
                            }

                            canvas.drawText(hintText, x, y, paint);
                        }
                    } else {

                        // DRAW INPUT Text
                        if (mKeyboard.getType() == AmazonKeyboard.LayoutType.READ_ONLY) {

                            TextPaint labelTextPaint = new TextPaint();
                            labelTextPaint.setAntiAlias(true);
                            labelTextPaint.setSubpixelText(true);
                            labelTextPaint.setTextAlign(Paint.Align.LEFT);
                            labelTextPaint.setTypeface(inputField.getTypeface());
                            labelTextPaint.setTextSize(inputField.getTextSize());
                            labelTextPaint.setColor(inputField.getTextColor());

                            CharBuffer readOnlyCharBuffer = CharBuffer.wrap(mInputText);

                            StaticLayout labelStaticLayout = new StaticLayout(readOnlyCharBuffer,
                                    labelTextPaint,
                                    mHeaderInputFieldArea.width() - (textRightPadding + textLeftPadding),
                                    Layout.Alignment.ALIGN_NORMAL,
                                    1.0f,
                                    0.0f,
                                    false);
                            canvas.translate(textLeftPadding, inputField.getPaddingTop());
                            labelStaticLayout.draw(canvas);
                        } else {
                            // Draw a single line, concealed if necessary
                            paint.setTypeface(inputField.getTypeface());
                            paint.setTextSize(inputField.getTextSize());
                            paint.setColor(inputField.getTextColor());
                            paint.setTextAlign(Align.LEFT);

                            // text that does not fit is scrolled so that its end stays visible
                            final int layoutWidthWithoutIcon = inputWidth - (textLeftPadding + textRightPadding);
                            int x, y;

                            y = Math.round((float) inputHeight - (inputHeight - paint.getTextSize()) / 2 - paint.descent() / 2);
                            // Only PASSWORD and PIN layouts are concealed. Every character but the
                            // last is drawn as a mark; the last is drawn plainly until the conceal
                            // handler sets mInputConcealLastChar.
                            if (mInputConcealed &&
                                    (mKeyboard.getType() == AmazonKeyboard.LayoutType.PASSWORD ||
                                            mKeyboard.getType() == AmazonKeyboard.LayoutType.PIN)) {
                                // Draw all characters but the last one as conceal marks; the last
                                // one is shown until it gets concealed as well.
                                final Rect markBounds = new Rect();
                                final Rect lastCharBounds = new Rect();
                                final int markAdvance;
                                final int markY;
                                if (inputConcealBackground != null) {
                                    markBounds.set(0, 0, inputConcealBackground.getIntrinsicWidth(), inputConcealBackground.getIntrinsicHeight());
                                    inputConcealBackground.setBounds(markBounds);
                                    // Each drawable mark advances by its width plus 2. Example: a
                                    // mark 16 wide advances 18.
                                    markAdvance = markBounds.right + 2;
                                    // vertically centered mark
                                    markY = Math.round((float) inputHeight / 2 - markBounds.bottom / 2.0F);
                                } else {
                                    markY = 0;
                                    concealMarkArray[0] = '*';
                                    paint.getTextBounds(concealMarkArray, 0, 1, concealCharMeasuredBounds);
                                    markAdvance = concealCharMeasuredBounds.width() + 2;
                                }

                                final int concealedTextWidth;
                                if (!mInputConcealLastChar) {
                                    // This branch is reached only when isInputTextEmpty is false,
                                    // so the array holds at least one character and the last index
                                    // is valid.
                                    paint.getTextBounds(mInputText, mInputText.length - 1, 1, lastCharBounds);
                                    // Example: five characters, an 18-pixel advance and a visible
                                    // last glyph whose bounds end at 22 give 4 * 18 + 22 = 94.
                                    concealedTextWidth = (mInputText.length - 1) * markAdvance + lastCharBounds.right;
                                } else {
                                    concealedTextWidth = mInputText.length * markAdvance;
                                }
                                // Example: an inner width of 80 with left padding 10 and a
                                // concealed width of 94 gives x = 10 - 14 = -4, so the start is
                                // clipped away.
                                if (concealedTextWidth > layoutWidthWithoutIcon) {
                                    x = textLeftPadding - (concealedTextWidth - layoutWidthWithoutIcon);
                                } else {
                                    x = textLeftPadding;
                                }

                                // All characters become marks once the last one is concealed;
                                // before that, all but the last.
                                final int endIndex = mInputText.length - (mInputConcealLastChar ? 0 : 1);
                                for (int i = 0; i < endIndex; i++) {
                                    if (inputConcealBackground != null) {
                                        canvas.translate(x, markY);
                                        inputConcealBackground.draw(canvas);
                                        canvas.translate(-x, -markY);

                                        x += markAdvance;
                                    } else {
                                        concealMarkArray[0] = '*';
                                        paint.getTextBounds(concealMarkArray, 0, 1, concealCharMeasuredBounds);
                                        canvas.drawText(concealMarkArray,
                                                0, 1,
                                                x, y, paint);

                                        // Without a mark drawable, each asterisk advances by its
                                        // own measured width plus 2.
                                        x += concealCharMeasuredBounds.width() + 2;
                                    }
                                }
                                if (!mInputConcealLastChar) {
                                    // Drawn at the x the marks advanced to, so the visible
                                    // character directly follows them.
                                    canvas.drawText(mInputText,
                                            mInputText.length - 1, 1,
                                            x, y, paint);
                                }
                            } else {
                                Rect textMeasuredBounds = new Rect();
                                // Draw the entire text as is.
                                paint.getTextBounds(mInputText, 0, mInputText.length, textMeasuredBounds);
                                // Example: inner width 300, text bounds ending at 380 and left
                                // padding 10 give x = 10 - 80 = -70.
                                if (textMeasuredBounds.right > layoutWidthWithoutIcon) {
                                    x = (textLeftPadding) - (textMeasuredBounds.right - layoutWidthWithoutIcon);
                                } else {
                                    x = textLeftPadding;
                                }
                                canvas.drawText(mInputText, 0, mInputText.length,
                                        x, y, paint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Retrieves the bounding box of the area that contains keys.
     *
     * @return The bounding box of the keys area.
     */
    private Rect getKeysArea() {
        // The key area has the keyboard's display size. Its top is two row gaps below the custom
        // keypad if there is one, else two gaps below the header, else at the view's top padding.
        // Example: header bottom 120 with an 8-pixel gap and no keypad gives top 136. It is
        // computed lazily and cached until recalculateAreas.
        if (mKeysArea.isEmpty() && mKeyboard != null) {
            mKeysArea.right = mKeyboard.getDisplayWidth();
            mKeysArea.bottom = mKeyboard.getDisplayHeight();
            Rect headerArea = getHeaderArea();
            Rect customKeypadArea = getCustomKeypadArea();
            int upper = customKeypadArea.isEmpty() ?
                    (headerArea.isEmpty() ? getPaddingTop()
                            : headerArea.bottom + mKeyboard.getDefaultRowVerticalGap() * 2)
                    : customKeypadArea.bottom + mKeyboard.getDefaultRowVerticalGap() * 2;
            mKeysArea.offsetTo(getPaddingLeft() + mKeyboard.getPaddingLeft(), upper);
        }
        return mKeysArea;
    }

    /**
     * Renders all the keys found in the {@link #mKeyboard} attached.
     *
     * @param canvas the {@link Canvas} to render on
     * @param paint  the {@link Paint} object used to describe rendered elements
     */
    private void drawKeysOnBuffer(final Canvas canvas, final Paint paint) {
        // Key positions are relative to the key area, so offsetX and offsetY move them into buffer
        // coordinates. Rows are visited in keyboard order, and drawing may stop early after the
        // row of a single invalidated key.
        final Rect keysArea = getKeysArea();
        final int offsetX = keysArea.left;
        final int offsetY = keysArea.top;
        final Rect labelBounds = mDrawingBounds[0];
        final Rect lineBounds = mDrawingBounds[1];

        final Iterator<AmazonKeyboard.Row> rows = mKeyboard.iterator();
        int iconWidth = 0, iconHeight = 0;
        boolean invalidatedKeyDrawn = false;
        while (rows.hasNext()) {
            for (final AmazonKeyboard.Key key : rows.next()) {
                if (!key.isVisible()) {
                    // hidden keys are not drawn
                    continue;
                }

                // Draw all keys, or only those that may overlap the dirty region
                if (mInvalidatedKey == null || mInvalidatedKey == key ||
                        ((((key.getBottomPosition() + offsetY) <= mDirtyRect.bottom) &&
                                (key.getLeftPosition() + offsetX) <= mDirtyRect.right &&
                                (key.getRightPosition() + offsetX) >= mDirtyRect.left))) {
                    // Save the canvas state before drawing the key at the grid cell position
                    final int cellSaveCount = canvas.save();
                    labelBounds.setEmpty();
                    int cellWidth = key.getWidth();
                    int cellHeight = key.getHeight();
                    int cellPadding = key.getPadding();

                    final CharSequence labelString = key.getLabel();
                    String label;
                    if (labelString != null) {
                        label = "";
                        // Short lowercase labels are shown in uppercase while the keyboard is shifted
                        if (mKeyboard.isShifted() && labelString.length() > 0 && labelString.length() < 3
                                && Character.isLowerCase(labelString.charAt(0))) {
                            for (int i = 0; i < labelString.length(); i++) {
                                char c = labelString.charAt(i);
                                label += Character.toUpperCase(c);
                            }
                        } else {
                            label = labelString.toString();
                        }

                    } else {
                        label = null;
                    }
                    final String[] labelLines;
                    if (label != null) {
                        // A label may contain newlines. Each line is measured, stacked and drawn
                        // separately.
                        labelLines = label.split("\n");
                    } else {
                        labelLines = null;
                    }
                    // Moves the origin to the key's cell, so everything below draws in cell
                    // coordinates.
                    canvas.translate(offsetX + key.getLeftPosition(), offsetY + key.getTopPosition());

                    if (key.isPressed()) {
                        // Shrink pressed keys slightly around their center
                        final float focusAnimationThickness = Math.min(cellWidth - (cellWidth * 0.97f), cellHeight - (cellHeight * 0.97f));
                        canvas.scale(
                                (cellWidth - focusAnimationThickness) / cellWidth,
                                (cellHeight - focusAnimationThickness) / cellHeight,
                                cellWidth / 2,
                                cellHeight / 2);
                    }

                    final Drawable bg = key.getBackground();
                    Rect bgBounds;
                    if (bg != null) {
                        bgBounds = bg.getBounds();
                        // The drawable's bounds are rewritten only when they no longer match the
                        // cell size.
                        if (cellWidth != bgBounds.right ||
                                cellHeight != bgBounds.bottom) {
                            // Update the background's bounds
                            bg.setBounds(0, 0,
                                    cellWidth, cellHeight);
                            bgBounds = bg.getBounds();
                        }
                        // NOTE: bgBounds is a reference, changes will also change the drawable's bounds
                        bg.draw(canvas);
                    } else {
                        // Without a background a fresh rect stands in, so the inset below never
                        // touches any drawable.
                        bgBounds = new Rect(0, 0, cellWidth, cellHeight);
                    }


                    // inset key boundaries by the key padding
                    canvas.translate(cellPadding, cellPadding);

                    // bgBounds may be the background drawable's own bounds object, so this inset
                    // and the offset below also change the drawable's bounds. The size check above
                    // then resets them on the next draw whenever padding is non-zero.
                    bgBounds.inset(cellPadding, cellPadding);

                    // The canvas is already shifted by the padding, so the content rect starts at
                    // the origin. Example: a 100 by 60 cell with padding 5 gives 0,0,90,50.
                    bgBounds.offsetTo(0, 0);

                    // Retrieve the desired font typeface and set it
                    paint.setTypeface(key.getFontTypeface());

                    Drawable icon = key.getIcon();
                    int iconPadding;
                    if (icon != null) {
                        iconWidth = icon.getIntrinsicWidth();
                        iconHeight = icon.getIntrinsicHeight();
                        // Set the icon boundaries
                        icon.setBounds(0, 0, iconWidth, iconHeight);
                        // Space taken by the icon next to the label
                        iconPadding = iconWidth + cellPadding;
                    } else {
                        iconPadding = 0;
                    }

                    int labelWidth;
                    if (labelLines != null) {
                        // Decrease the text size until the label fits next to the icon, down to a minimum
                        int sizeDecrease = 0;
                        while (true) {
                            labelBounds.setEmpty();
                            paint.setTextSize(key.getLabelSize() - sizeDecrease);

                            for (String line : labelLines) {
                                lineBounds.setEmpty();
                                paint.getTextBounds(line, 0, line.length(), lineBounds);
                                lineBounds.offsetTo(0, labelBounds.bottom);
                                labelBounds.union(lineBounds);
                            }
                            sizeDecrease++;

                            if (key.getLabelSize() - sizeDecrease <= 5 || labelBounds.width() + iconPadding <= bgBounds.width()) {
                                // The block height is recomputed as lines * size + descent *
                                // (lines - 1), the same spacing the drawing loop uses. Example:
                                // two lines at size 20 with descent 5 give 45. The block is then
                                // centered in the space right of the icon.
                                labelBounds.bottom = Math.round((paint.getTextSize() * labelLines.length) + (paint.descent() * (labelLines.length - 1)));
                                // center the label in the space left by the icon
                                labelBounds.offsetTo(Math.round((bgBounds.right - labelBounds.right - iconPadding) / 2) + iconPadding,
                                        Math.round((bgBounds.bottom - labelBounds.bottom) / 2));
                                // Includes one padding of gap. Right and centered icons subtract
                                // it to leave room for the label.
                                labelWidth = labelBounds.width() + cellPadding;
                                break;
                            }
                        }
                    } else {
                        labelWidth = 0;
                    }

                    int iconOffsetX, iconOffsetY;
                    if (icon != null) {
                        // Alignment codes: 0 is left, 2 is right and anything else is centered.
                        // The paint alignment set here is replaced below when a label is drawn.
                        // Example for centered: content 90, icon 24 and label width 40 give an
                        // offset of 13.
                        switch (key.getIconAlignment()) {
                            case 0: // left
                                iconOffsetX = 0;
                                paint.setTextAlign(Align.LEFT);
                                break;
                            case 2: // right
                                iconOffsetX = Math.round(bgBounds.width() - iconWidth - labelWidth);
                                paint.setTextAlign(Align.RIGHT);
                                break;
                            default: // center
                                iconOffsetX = Math.round((bgBounds.width() - iconWidth - labelWidth) / 2);
                                paint.setTextAlign(Align.CENTER);
                                break;
                        }
                        iconOffsetY = Math.round((bgBounds.height() - iconHeight) / 2);
                        canvas.translate(iconOffsetX, iconOffsetY);
                        icon.draw(canvas);
                        canvas.translate(-iconOffsetX, -iconOffsetY);
                    }

                    if (labelLines != null) { // there is something to draw
                        canvas.translate(labelBounds.left, labelBounds.top);
                        // Baseline of the first line, one text size down and raised by half the
                        // descent. Each later line moves down by size plus descent.
                        int y = Math.round(paint.getTextSize() - (paint.descent() / 2));
                        paint.setColor(key.getLabelColor());
                        int x;
                        // Uses the same alignment codes as the icon. x is the anchor within the
                        // label block for the chosen paint alignment.
                        switch (key.getLabelAlignment()) {
                            case 0: // left
                                x = 0;
                                paint.setTextAlign(Align.LEFT);
                                break;
                            case 2: // right
                                x = labelBounds.width();
                                paint.setTextAlign(Align.RIGHT);
                                break;
                            default: // center
                                x = labelBounds.width() / 2;
                                paint.setTextAlign(Align.CENTER);
                                break;
                        }

                        for (String line : labelLines) {
                            canvas.drawText(line,
                                    0, line.length(),
                                    x, y,
                                    paint);
                            y += paint.getTextSize() + paint.descent();
                        }
                    }

                    // Restore the canvas state and original clip region.
                    canvas.restoreToCount(cellSaveCount);
                    // Records that the single invalidated key was drawn. This only happens when
                    // the dirty region does not cover the whole key area, so the row loop can stop
                    // after this row.
                    if (!mDirtyRect.contains(keysArea) && mInvalidatedKey == key) {
                        invalidatedKeyDrawn = true;
                    }
                }
            }

            // Stop after the row of the invalidated key
            if (invalidatedKeyDrawn) {
                break;
            }

        }
    }

    /**
     * Prepares calculated occupied areas for the keyboard. Should be called when keyboard requests
     * a new layout.
     */
    private void recalculateAreas() {
        // Every getter recomputes only while its rect is empty, so all cached areas must be
        // emptied together. The element rects and the form indicator are rewritten whenever a
        // header or footer area is rebuilt.
        mHeaderArea.setEmpty();
        mFooterArea.setEmpty();
        mCustomKeypadArea.setEmpty();
        mKeysArea.setEmpty();
        mViewArea.setEmpty();
        mBackgroundArea.setEmpty();
    }
    /**
     * Requests a redraw of the entire keyboard. Calling
     * {@link #invalidate() invalidate()} is not sufficient because the keyboard renders
     * the keys to an off-screen buffer and an {@link #onBufferDraw() onBufferDraw()} call
     * is required.
     */
    private void invalidateAllKeys() {
        // Marks the whole view bounds dirty and flags a pending buffer draw, so the next onDraw
        // repaints the buffer before copying it.
        mDirtyRect.set(getMeasuredBounds());
        mDrawPending = true;
        invalidate(); // execute onDraw after original process finishes
    }

    /**
     * Invalidates a key so that it will be redrawn on the next repaint. Use this method if only
     * one key is changing it's content. Any changes that affect the position or size of the key
     * may not be honored.
     *
     * @param key key in the attached {@link AmazonKeyboard}, or null for the custom keypad.
     */
    private void invalidateKey(AmazonKeyboard.Key key) {
        // Without a keyboard nothing is invalidated. A null key stands for the custom keypad,
        // which is repainted only when a keypad exists and its area is not empty.
        if (mKeyboard == null) return;

        if (key == null) {
            // Custom keypad
            if (mKeyboard.mCustomKeypad != null && markRegionAsDirty(mCustomKeypadArea)) {
                // The buffer is repainted right away, so the smaller invalidate that follows only
                // has to copy an already updated bitmap.
                onBufferDraw();
                invalidate(mCustomKeypadArea);
            }

        } else {
            // The key's bounds are relative to the key area, so they are offset by the area's
            // top-left corner into view coordinates before joining the dirty region.
            final Rect dirtyRect = key.getBounds();
            final Rect keysArea = getKeysArea();
            dirtyRect.offset(keysArea.left, keysArea.top);
            markRegionAsDirty(dirtyRect);
            // If the accumulated dirty region already spans the whole view, mInvalidatedKey stays
            // null and every key is drawn. Otherwise only this key and its neighbours are drawn.
            if (mDirtyRect.width() >= getWidth() && mDirtyRect.height() >= getHeight()) {
                // the whole view is dirty, all keys get drawn
            } else {
                // only the keys around this one need to be drawn
                mInvalidatedKey = key;
            }
            onBufferDraw();
            invalidate(dirtyRect);
        }
    }

    /**
     * Asks the parent view to re-layout the keyboard.
     */
    @Override
    public void requestLayout() {
        // The keyboard lays itself out first, so the area getters rebuild from its new display
        // size. The cached areas are reset only when a keyboard is attached.
        if (mKeyboard != null) {
            // re-layout the keyboard
            mKeyboard.requestLayout();

            // reset calculated area rectangles
            recalculateAreas();
        }
        super.requestLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the audio context and the bitmap. A later draw recreates the bitmap because
        // onDraw repaints when mBuffer is null. The audio manager is not recreated, and
        // sendCodesToListener checks it for null.
        super.onDetachedFromWindow();
        if (mAudioManager != null) {
            mAudioManager.cleanupAudioContext();
            mAudioManager = null;
        }
        mBuffer = null;
        mCanvas = null;
    }

    /**
     * Checks for D-pad navigation and select events in order to capture them.
     *
     * @param keyCode code received by the input device
     * @return true if the key was expected to be used by the view
     */
    private static boolean isDPADEvent(final int keyCode) {
        // Arrow keys plus the select keys. isSelectEvent covers a subset of these, so a D-pad
        // event that is not a select is navigation.
        return  keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
                keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    private static boolean isSelectEvent(final int keyCode) {
        return  keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
                keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    @Override
    public boolean onKeyDown(final int sourceKeyCode, final KeyEvent event) {
        // Every key down is consumed, even without a keyboard, so these events never reach other
        // handlers. A key down also clears the abort set by setKeyboardLayouts.
        if (mKeyboard == null) {
            return true;
        }
        // reset abort cycle
        mAbortKey = false;

        if (mKeyboard.getCustomKeypad() != null) {
            // While a custom keypad is attached, AbstractKeypad.handleKeyEvent is called for every
            // key down before the normal handling below, which still runs.
            AbstractKeypad.handleKeyEvent();
        }

        if (isDPADEvent(sourceKeyCode)) {

            if (isSelectEvent(sourceKeyCode)) {
                // Select presses the focused key. A null focused key goes to tryToPressKey's
                // custom keypad path.
                tryToPressKey(mKeyboard.getFocusedKey(), event);
            } else { // dpad navigation
                AmazonKeyboard.Key previousKey = mKeyboard.getFocusedKey();
                // The keyboard moves the focus itself. The old key is repainted only if the focus
                // actually left it; the new focused key is always repainted.
                mKeyboard.onFocusChanged(event);
                if (previousKey != mKeyboard.getFocusedKey()) {
                    invalidateKey(previousKey);
                }
                invalidateKey(mKeyboard.getFocusedKey());
            }

        } else if (!tryToPressKey(mKeyboard.getKeyForShortcut(sourceKeyCode), event)
                && !tryToPressKey(mKeyboard.getKeyForCode(event.getUnicodeChar()), event)
                && event.isPrintingKey() && event.getRepeatCount() == 0) {
            // Hardware key without a matching key on the keyboard
            sendCodesToListener(new int[]{
                    event.getUnicodeChar(),
                    -1
            });
        }
        // Remembered for onKeyUp, which uses it while mAbortKey is set.
        mLastKey = mKeyboard.getFocusedKey();

        // Consume
        return true;
    }

    @Override
    public boolean onKeyUp(final int sourceKeyCode, final KeyEvent event) {
        if (mKeyboard == null) {
            return true;
        }

        final boolean fromCustomKeypad = mKeyboard != null && mKeyboard.getCustomKeypad() != null;
        // After new layouts were set, only the key up of the key focused at key down is handled
        if (!mAbortKey || mLastKey == mKeyboard.getFocusedKey()) {

            if (fromCustomKeypad) {
                AbstractKeypad.handleKeyEvent();
            }

            // Arrow releases do nothing here. A select release releases the focused key. Other
            // keys release their shortcut key, or else the key matching the Unicode character.
            if (isDPADEvent(sourceKeyCode)) {
                if (isSelectEvent(sourceKeyCode)) {
                    tryToCancelRepeatedKey(mKeyboard.getFocusedKey());
                }
            } else if (!tryToCancelRepeatedKey(mKeyboard.getKeyForShortcut(sourceKeyCode))) {
                tryToCancelRepeatedKey(mKeyboard.getKeyForCode(event.getUnicodeChar()));
            }
            // Cleared after a handled release, so a stale key cannot match the focus check later.
            mLastKey = null;
        }
        // Consume
        return true;
    }

    /**
     * Presses a key, or the custom keypad selection when no key is given.
     *
     * @param key   the key to press, may be null
     * @param event the key event causing the press
     * @return true if the event was consumed, also when the key is disabled or hidden
     */
    private boolean tryToPressKey(AmazonKeyboard.Key key, KeyEvent event) {
        // Returns true for a disabled key, or for a hidden key that does not always accept
        // shortcuts; the event is consumed but nothing is pressed. It returns false only when
        // there is no key and no custom keypad select to take the event, which lets onKeyDown try
        // its next lookup.
        if (key != null) {

            if (!key.isEnabled() || (!key.isVisible() && !key.isAlwaysAcceptShortcut())) {
                return true; // key disabled, no input
            }
            AmazonKeyboard.Key previousKey = mKeyboard.getFocusedKey();

            final boolean keyWasPressed = key.isPressed();
            final boolean keyWasFocused = previousKey == key;
            boolean keyFocused = keyWasFocused;

            // Keys that take the focus when pressed
            if (key.isFocusOnHighlight() && !keyWasFocused) {
                // A key marked focus-on-highlight takes the focus when pressed, and the old
                // focused key is repainted.
                mKeyboard.setFocusedKey(key);
                invalidateKey(previousKey);
                keyFocused = true;
            }

            // Press the key unless it is already pressed and its focus did not change
            if (!keyWasPressed || keyWasFocused != keyFocused) {
                // Pressing is skipped only when the key is already pressed and the focus did not
                // just move to it.
                mKeyboard.onKeyPressed(key);
                invalidateKey(key);
            }

            // The first event sends the key at once. Repeats of a repeatable key are only counted
            // here and sent later by the idle handler. Example: events with repeat counts 0, 1 and
            // 2 send once now and queue two more.
            if (event.getRepeatCount() == 0) {
                sendKeyToListener(key);
            } else if (key.isRepeatable()) {
                // Repeats are sent from the idle handler
                if (mPressedKey != key) {
                    // A repeat for a different key drops the repeats still queued for the previous
                    // key.
                    mPendingRepeatCount = 0;
                    mPressedKey = key;
                }
                mPendingRepeatCount++;
                // Queued once, on the thread that handles the keys
                Looper.myQueue().removeIdleHandler(mRepeatIdleHandler);
                Looper.myQueue().addIdleHandler(mRepeatIdleHandler);
            }
        } else {
            // We are on a custom pad
            if (mKeyboard.getCustomKeypad() != null && isSelectEvent(event.getKeyCode())) {
                final int repCount = event.getRepeatCount();
                AbstractKeypad.onSelectionPressed();
                if (repCount == 0) {
                    markRegionAsDirty(mCustomKeypadArea);
                    invalidate(mCustomKeypadArea);
                    onBufferDraw();
                }

                sendCodesToListener(AbstractKeypad.getPressedCodes());

            } else {
                return false;
            }
        }
        return true;
    }

    private boolean tryToCancelRepeatedKey(AmazonKeyboard.Key key) {
        if (key != null) {
            // Releasing the repeating key stops its queued repeats. Releasing any other key leaves
            // them running.
            if (mPressedKey == key) {
                mPressedKey = null;
                mPendingRepeatCount = 0;
            }

            mKeyboard.onKeyReleased(key);

            // Set same on/off states to the matching keys of all other layouts of the group
            final boolean clickedKeyOnState = key.isOn();
            // Copies the on/off state to the key with the same first code in every other layout of
            // the group. The released key must therefore have at least one code.
            for (AmazonKeyboard k : mKeyboardLayouts) {
                if (k != mKeyboard) {
                    AmazonKeyboard.Key rk = k.getKeyForCode(key.getCodes()[0]);
                    if (rk != null) {
                        rk.setOn(clickedKeyOnState);
                    }
                }
            }

            AmazonKeyboard.Key targetKey = key.getTargetFocusKey();
            // Move the focus to the key's focus target
            if (targetKey != null &&
                    (targetKey.isEnabled() && targetKey.isVisible())) {
                // A target key takes the focus only if it is enabled and visible. Both it and the
                // released key are repainted.
                mKeyboard.setFocusedKey(targetKey);
                invalidateKey(targetKey);
            }
            invalidateKey(key);
        } else if (mKeyboard.getCustomKeypad() != null) {
            // When no key matches but a custom keypad is attached, the release goes to the keypad
            // and returns true. onKeyUp then does not try the Unicode lookup.
            AbstractKeypad.onSelectionReleased();
            AbstractKeypad.hasTargetFocus();
            if (markRegionAsDirty(mCustomKeypadArea)) {
                invalidate(mCustomKeypadArea);
                onBufferDraw();
            }

            sendCodesToListener(AbstractKeypad.getPressedCodes());
        } else {
            return false;
        }
        return true;

    }

    private void sendCodesToListener(final int[] codes) {
        // Sound for simple click
        if (mAudioManager != null) {
            // The back-navigation sound plays on every send, even when codes is null or empty.
            mAudioManager.playNavigationSoundEffect(SoundIdUtils.getBackNavSoundId());
        }

        if (mKeyboardActionListener != null && codes != null && codes.length > 0) {
            final OnKeyboardActionListener listener = mKeyboardActionListener;
        }
    }

    private void sendKeyToListener(AmazonKeyboard.Key key) {
        // A null key sends nothing and plays no sound.
        if (key != null) {
            sendCodesToListener(key.getCodes());
        }
    }

    private boolean isInputTextEmpty() {
        // Null, zero length, or a NUL first character all count as empty, so a buffer that starts
        // with '\0' shows the hint instead of text.
        return mInputText == null || mInputText.length <= 0 || mInputText[0] == '\0';
    }

    /**
     * Convenience method for markings region as dirty.
     *
     * @param area the area to union with the current dirty area
     * @return <code>true</code> if the area was set as dirty
     */
    private boolean markRegionAsDirty(Rect area) {
        // An empty area is never added and returns false, which makes callers skip their redraw.
        // The union is a bounding box. Example: (0,0,50,50) joined with (100,0,150,50) gives
        // (0,0,150,50), so everything between is redrawn as well.
        if (area.isEmpty()) {
            return false;
        } else {
            if (mDirtyRect.isEmpty()) {
                mDirtyRect.set(area);
            } else {
                mDirtyRect.union(area);
            }
            return true;
        }
    }

    /**
     * Toggles the underlying header conceal state.
     *
     * @param concealed the new state
     */
    public void setInputConcealed(boolean concealed) {
        // Ignored without a keyboard, when the state does not change, or for layouts other than
        // PASSWORD and PIN.
        if (mKeyboard == null ||
                mInputConcealed == concealed ||
                !(mKeyboard.getType() == AmazonKeyboard.LayoutType.PASSWORD ||
                        mKeyboard.getType() == AmazonKeyboard.LayoutType.PIN)) {
            // Only password and pin layouts conceal their input
            return;
        }
        mInputConcealed = concealed;
        // Repaints just the input field. Its rect is shared by header and footer and holds the one
        // laid out last.
        if (markRegionAsDirty(mHeaderInputFieldArea)) {
            onBufferDraw();
            invalidate(mHeaderInputFieldArea);
        }
    }

    /**
     * Gets the user defined or keyboard default maximum number of input characters.
     *
     * @return the user defined or keyboard default maximum number of input characters, -1 if unknown
     */
    public int getMaximumCharacterCount() {
        int result = -1;
        // A positive option wins; otherwise the keyboard's own count is used.
        // drawInputFieldOnBuffer uses the option only when it is above 1, so an option of 1 is
        // reported here but does not change the drawing.
        if (mOptions != null && mOptions.mMaximumCharCount > 0) {
            result = mOptions.mMaximumCharCount;
        } else if (mKeyboard != null) {
            result = mKeyboard.getInputCharCount();
        }
        return result;
    }

    /**
     * Options of the input shown by the keyboard.
     */
    public static final class InputExtras {

        /**
         * Value stored in {@link #mFieldNumber} or {@link #mFieldCount} when no value is present.
         */
        private static final int VALUE_NOT_PRESENT = -1;
        private final ArrayList<String> mOptions = new ArrayList<String>();
        private Rect mLabelIconBleed = new Rect();
        private Drawable mLabelIcon = null;
        /**
         * These texts have package access and the view reads them directly: label, hint,
         * description and error message. A null or empty value hides the matching output.
         */
        String mLabel = null;
        String mHint = null;
        String mDescription = null;
        String mErrorMsg = null;

        /**
         * Position of the current field and the number of fields. getFormIndicator turns them into
         * header text, and VALUE_NOT_PRESENT hides it.
         */
        private int mFieldNumber = VALUE_NOT_PRESENT;
        private int mFieldCount = VALUE_NOT_PRESENT;
        private boolean mHideFieldNumber = false;

        /**
         * Minimum number of characters in the input field.
         */
        private int mMinimumCharCount = VALUE_NOT_PRESENT;

        /**
         * Maximum number of characters in the input field.
         */
        int mMaximumCharCount = VALUE_NOT_PRESENT;


        /**
         * Package name of the image resource
         */
        private String mImagePackageName = null;
        /**
         * Resource id of the image in {@link #mImagePackageName}
         */
        private int mImageId = 0;

        /**
         * Which pickers are enabled
         */
        private boolean[] mEnablePickers = null;

        private String[] mPickerTitles = null;
        private String mDatePattern = null;
        private boolean mIs24HourView = false;
        private long[] mInitialDates = null;

        public final boolean hasErrorMsg() {
            // A null or empty error message counts as no error.
            return !TextUtils.isEmpty(mErrorMsg);
        }

        /**
         * @return "number  |  count" of the current form field, or null if it is not shown
         */
        public final String getFormIndicator() {
            String formIndicator = null;

            // Shown only for a field number from 1 up to the count, with at least two fields, and
            // when not hidden. Example: field 2 of 5 gives "2  |  5", while 1 of 1 gives null.
            if (mFieldNumber > 0 && mFieldCount > 1 && mFieldNumber <= mFieldCount && !mHideFieldNumber) {
                formIndicator = String.format("%d  |  %d", mFieldNumber, mFieldCount);
            }

            return formIndicator;
        }
    }
    /**
     * A handler that conceals the last typed character of the input field.
     */
    private static final class ConcealLastCharHandler extends Handler {
        /**
         * The only message type. handleMessage ignores any other what value.
         */
        private static final int MSG_CONCEAL_LAST_CHAR = 1;

        /**
         * A queued message does not keep the view reachable; if the view is gone, the message does
         * nothing.
         */
        private final WeakReference<AmazonKeyboardView> mKeyboardViewReference;
        private final int mTimeout;

        public ConcealLastCharHandler(AmazonKeyboardView keyboard) {
            mKeyboardViewReference = new WeakReference<AmazonKeyboardView>(keyboard);
            mTimeout = 800;
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONCEAL_LAST_CHAR: {
                    AmazonKeyboardView keyboard = mKeyboardViewReference.get();
                    if (keyboard != null) {
                        keyboard.mInputConcealLastChar = true;
                        if (keyboard.markRegionAsDirty(keyboard.mHeaderInputFieldArea)) {
                            keyboard.onBufferDraw();
                            keyboard.invalidate(keyboard.mHeaderInputFieldArea);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Callback type the parent passes to setOnKeyboardActionListener. It declares no methods.
     */
    public interface OnKeyboardActionListener {
    }
}
