/*
 * Scrolls a single line of text sideways when it is wider than the view, drawing two copies a
 * fixed gap apart so the second slides into the first one's starting place before a pause and a
 * repeat. onMeasure records the text's pixel width, and onDraw both advances and paints the
 * animation, driving itself by posting further invalidations. A small state machine (STOPPED,
 * PAUSED, STARTED, RUNNING) decides on each frame whether to set up, wait out the pause, or move
 * the text, and any window focus change resets it to STOPPED. Edge fades come from gradient
 * shaders set on the paint.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.amazon.tv.animation.Animation;
import com.amazon.tv.animation.Decelerate;
import com.amazon.tv.uilibrary.R;

public class MarqueeTextView extends FontableTextView {
    private float mEaseOutWidth;
    private float mLeftEdgeFadeWidth;
    /**
     * Remaining scroll cycles; a negative value means no limit, because onDraw only decrements
     * positive values and keeps invalidating while it is non-zero.
     */
    private int mRepeatLimit;
    private int mScrollPauseTime;
    private float mPixelsPerSec;
    private float mRightEdgeFadeWidth;
    private float mScrollSpacing;
    private Shader mDoubleEdgeFadeShader;
    private Shader mRightEdgeFadeShader;
    private Animation mEaseAnimation;
    /**
     * Last value returned by mEaseAnimation, so each eased frame moves by the difference from the
     * previous value.
     */
    private float mEasePosition;
    private ScrollState mScrollState;
    /**
     * Time of the previous frame in nanoseconds; it is refreshed on every running frame, so each
     * step uses only the time since the last draw.
     */
    private long mTimeAtOnDraw;
    /**
     * Offset of the first text copy from the left padding; it is zero at rest and negative while
     * scrolling.
     */
    private float mXPos;
    private StaticLayout mStaticLayout;
    private float mTextWidth;
    private final Matrix mShaderMatrix;

    private enum ScrollState {
        STOPPED, PAUSED, STARTED, RUNNING;
    }

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollState = ScrollState.STOPPED;
        mShaderMatrix = new Matrix();
        // Ellipsizing and wrapping are turned off so the full text is measured and drawn on one
        // line, with the edge fades in place of an ellipsis.
        setEllipsize(null);
        setSingleLine();
        setIncludeFontPadding(false);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        // Unset attributes fall back to no repeat limit, a 2000 ms pause, 150 px per second, a 180
        // px gap between copies, a 100 px left fade, a 300 px right fade and a 240 px ease-out
        // width.
        mRepeatLimit = a.getInt(R.styleable.MarqueeTextView_repeatLimit, -1);
        mScrollPauseTime = a.getInt(R.styleable.MarqueeTextView_scrollPauseTime, 2000);
        mPixelsPerSec = a.getFloat(R.styleable.MarqueeTextView_pixelsPerSec, 150.0f);
        mScrollSpacing = a.getFloat(R.styleable.MarqueeTextView_scrollSpacing, 180.0f);
        mLeftEdgeFadeWidth = a.getFloat(R.styleable.MarqueeTextView_leftEdgeFadeWidth, 100.0f);
        mRightEdgeFadeWidth = a.getFloat(R.styleable.MarqueeTextView_rightEdgeFadeWidth, 300.0f);
        mEaseOutWidth = a.getFloat(R.styleable.MarqueeTextView_easeOutWidth, 240.0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textPosNewX;
        float textPadWidth = (((float) getPaddingLeft()) + this.mTextWidth) + ((float) getPaddingRight());
        float viewWidth = (float) getMeasuredWidth();
        // Text that fits inside the padding is drawn normally, and no animation is scheduled.
        if (textPadWidth <= viewWidth) {
            super.onDraw(canvas);
            return;
        }
        Shader currentShader;
        switch (this.mScrollState) {
            case STOPPED:
                // The layout and shaders are built on the first scroll and cached until the text or
                // size changes; their width and text colour are those seen at this draw.
                if (this.mStaticLayout == null) {
                    this.mStaticLayout = new StaticLayout(getText(), getPaint(), Math.round((((float) getPaddingLeft()) + this.mTextWidth) + ((float) getPaddingRight())), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                if (this.mDoubleEdgeFadeShader == null) {
                    int color = getCurrentTextColor();
                    // Gradient stops are fractions of the width; e.g. in a 1000 px view with no
                    // padding the default fades give stops at 0.1 and 0.7, so text is fully opaque
                    // from 100 px to 700 px.
                    float fadeLeftEdgeStart = this.mLeftEdgeFadeWidth / ((float) getMeasuredWidth());
                    float fadeRightEdgeStart = (((float) getMeasuredWidth()) - this.mRightEdgeFadeWidth) / ((float) getMeasuredWidth());
                    this.mDoubleEdgeFadeShader = new LinearGradient((float) getPaddingLeft(), 0.0f, (float) (getMeasuredWidth() - getPaddingRight()), 0.0f, new int[]{0, color, color, 0}, new float[]{0.0f, fadeLeftEdgeStart, fadeRightEdgeStart, 1.0f}, Shader.TileMode.CLAMP);
                    this.mRightEdgeFadeShader = new LinearGradient((float) getPaddingLeft(), 0.0f, (float) (getMeasuredWidth() - getPaddingRight()), 0.0f, new int[]{color, color, 0}, new float[]{0.0f, fadeRightEdgeStart, 1.0f}, Shader.TileMode.CLAMP);
                }
                // Execution falls through into PAUSED, so a fresh start and a repeat both take one
                // decrement and then wait.
                this.mXPos = 0.0f;
            case PAUSED:
                if (this.mRepeatLimit > 0) {
                    this.mRepeatLimit--;
                }
                // While waiting, only the right edge fades, because the text starts flush at the
                // left.
                currentShader = this.mRightEdgeFadeShader;
                // STARTED makes the end of this draw schedule the next frame after the pause time
                // instead of on the next animation frame.
                this.mScrollState = ScrollState.STARTED;
                break;
            case STARTED:
                this.mScrollState = ScrollState.RUNNING;
                // Execution falls through to the running step with the clock just reset, so the
                // pause adds no distance.
                this.mTimeAtOnDraw = System.nanoTime();
            default:
                long currNanos = System.nanoTime();
                long currTimeMilli = (currNanos - this.mTimeAtOnDraw) / 1000000L;
                textPosNewX = this.mXPos;
                float secondTextPos = getSecondTextPos();
                // Distance for this frame at constant speed; e.g. 16 ms at 150 px per second gives
                // 2.4 px.
                float newDelta = ((float) currTimeMilli) * mPixelsPerSec / 1000.0f;
                // Within the last 240px the second copy decelerates into its resting place
                if (secondTextPos < 240.0f) {
                    // Inside the ease zone the step is the change in the animation's value,
                    // negated so the text still moves left.
                    float easeFactor = mEaseAnimation.update();
                    float distance = easeFactor - mEasePosition;
                    mEasePosition = easeFactor;
                    newDelta = distance * -1.0f;
                } else {
                    // When this frame's step would carry the second copy into the zone, the
                    // decelerating animation is created from that position and the current speed,
                    // and it takes over on the next frame.
                    if (secondTextPos - newDelta < 240.0f) {
                        mEaseAnimation = Decelerate.transition(secondTextPos - newDelta, mPixelsPerSec);
                    }
                    newDelta *= -1.0f;
                }
                this.mXPos = newDelta + textPosNewX;
                secondTextPos = getSecondTextPos();
                // The first copy's right end is secondTextPos minus the gap; while it is still at
                // or right of the left edge the left side fades as well, otherwise only the right
                // edge does.
                if (secondTextPos - mScrollSpacing >= 0.0f) {
                    currentShader = this.mDoubleEdgeFadeShader;
                } else {
                    currentShader = this.mRightEdgeFadeShader;
                }
                // When the ease finishes, the second copy sits where the first began, so resetting
                // the offset to zero swaps the copies without a visible jump, and the cycle
                // pauses.
                if (mEaseAnimation != null && mEaseAnimation.isComplete()) {
                    this.mXPos = 0.0f;
                    this.mScrollState = ScrollState.PAUSED;
                    this.mEaseAnimation.release();
                    this.mEaseAnimation = null;
                    mEasePosition = 0.0f;
                }
                this.mTimeAtOnDraw = System.nanoTime();
                break;
        }
        getPaint().setColor(getCurrentTextColor());
        canvas.save();
        float viewLeft = (float) getPaddingLeft();
        int viewRight = getRight() - getLeft();
        float viewTop = (float) getPaddingTop();
        float viewBottom = (float) (getBottom() - getTop());
        float viewRight2 = (float) (viewRight - getPaddingRight());
        // Drawing is clipped to the padded area so the copies never spill into the padding.
        canvas.clipRect(viewLeft, viewTop, viewRight2, viewBottom - ((float) getPaddingBottom()));
        textPosNewX = this.mXPos + viewLeft;
        float secondTextPosX = viewLeft + (this.mTextWidth + this.mScrollSpacing);
        // The canvas is translated to the text, so the shader is shifted back by the same amount
        // to keep the fade fixed to the view instead of moving with the text.
        this.mShaderMatrix.setTranslate(-textPosNewX, 0.0f);
        currentShader.setLocalMatrix(this.mShaderMatrix);
        getPaint().setShader(currentShader);
        canvas.translate(textPosNewX, viewTop);
        this.mStaticLayout.draw(canvas);
        // The second copy always uses the right-edge fade, its matrix offset by that copy's
        // combined translation.
        this.mShaderMatrix.setTranslate(-secondTextPosX - this.mXPos - getPaddingRight(), 0.0f);
        this.mRightEdgeFadeShader.setLocalMatrix(this.mShaderMatrix);
        getPaint().setShader(this.mRightEdgeFadeShader);
        canvas.translate(secondTextPosX, 0.0f);
        this.mStaticLayout.draw(canvas);
        canvas.restore();
        // Animation stops once the repeat count reaches zero; e.g. a limit of 2 becomes 1 at the
        // first start and 0 at the next pause, giving one full scroll before the text rests at its
        // start.
        if (this.mRepeatLimit != 0) {
            if (this.mScrollState == ScrollState.STARTED) {
                postInvalidateDelayed((long) this.mScrollPauseTime);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Left edge of the second copy, measured from the view's left and including both paddings; the
     * ease zone and the shader choice are tested against it.
     */
    private float getSecondTextPos() {
        return this.mXPos + this.mTextWidth + this.mScrollSpacing + getPaddingLeft() + getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String textContent = String.valueOf(getText());
        // Width is rounded up to whole pixels; onDraw compares it with the view width and uses it
        // for the layout and the copy spacing.
        this.mTextWidth = (float) ((int) Math.ceil((double) getPaint().measureText(textContent)));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text restarts the marquee, and the next draw lays it out once measured again.
        this.mStaticLayout = null;
        this.mScrollState = ScrollState.STOPPED;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fades span the view's width, so a new size restarts the marquee with new shaders.
        this.mDoubleEdgeFadeShader = null;
        this.mScrollState = ScrollState.STOPPED;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Any focus change restarts the marquee from the beginning on the next draw.
        this.mScrollState = ScrollState.STOPPED;
    }

    public float getEaseOutWidth() {
        return this.mEaseOutWidth;
    }

    public int getRepeatLimit() {
        return this.mRepeatLimit;
    }

    public int getScrollPauseTime() {
        return this.mScrollPauseTime;
    }

    public float getPixelsPerSec() {
        return this.mPixelsPerSec;
    }

    public float getScrollSpacing() {
        return this.mScrollSpacing;
    }

    public float getLeftEdgeFadeWidth() {
        return this.mLeftEdgeFadeWidth;
    }

    public float getRightEdgeFadeWidth() {
        return this.mRightEdgeFadeWidth;
    }
}
