/*
 * Shows a description in a fixed number of lines, with the last line held by a separate
 * single-line footer, so the text can end at a word boundary followed by a guillemet image instead
 * of a plain ellipsis. setText and setMaxLines raise a flag, and the next onMeasure lays the body
 * out one line short of the limit, moves the overflow into the footer and trims it. onLayout then
 * places the footer under the body and the guillemet after the footer text. Forced ellipsizing
 * adds the guillemet even when the text fits, and the view is clickable only while the guillemet
 * is placed.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.tv.uilibrary.R;

import java.lang.ref.WeakReference;

public class MiniDescriptionTextView extends FrameLayoutLTR {
    private static final String TAG;
    private FontableTextView mBodyText;
    private final Context mContext;
    private SingleViewProvider mExpandedContentViewProvider;
    private FontableTextView mFooterText;
    private CharSequence mFullText;
    private ImageViewLTR mGuillemet;
    /**
     * Drawable for the guillemet; only a positive id is applied to the image.
     */
    private int mGuillemetDrawableId;
    private int mGuillemetHeight;
    private int mGuillemetMargin;
    private int mGuillemetWidth;
    /**
     * True when text was cut from the footer, which is what makes onLayout place the guillemet.
     */
    private boolean mIsEllipsized;
    /**
     * Total line count including the footer; the body text is limited to one line fewer.
     */
    private int mMaxLines;
    /**
     * Set when the text or line limit changes; onMeasure redoes the body/footer split only while
     * it is set or the width has changed, and clears it first.
     */
    private boolean mMeasureText;
    private int mReadDialogHeight;
    private int mReadDialogWidth;
    private CharSequence mReadMoreText;
    /**
     * Held weakly so this view does not keep the generator alive.
     */
    private WeakReference<ReadMoreTextGenerator> mReadMoreTextGenerator;
    /**
     * True when the text needs more lines than the body allows, so the footer is shown.
     */
    private boolean mFooterVisible;
    private boolean mUseGuillemet;
    private boolean mForceEllipsized;

    public interface ReadMoreTextGenerator {
    }

    static {
        TAG = MiniDescriptionTextView.class.getSimpleName();
    }

    public MiniDescriptionTextView(Context context) {
        super(context);
        mGuillemetDrawableId = 0;
        mMaxLines = 3;
        mFooterVisible = false;
        mMeasureText = false;
        mIsEllipsized = false;
        mUseGuillemet = true;
        mForceEllipsized = false;
        mContext = context;
        // Only this constructor sets the default drawable up front; the others get it in init from
        // the attributes, which fall back to the same default.
        this.mGuillemetDrawableId = R.drawable.guillemet;
        init(context, null);
    }

    public MiniDescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGuillemetDrawableId = 0;
        mMaxLines = 3;
        mFooterVisible = false;
        mMeasureText = false;
        mIsEllipsized = false;
        mUseGuillemet = true;
        mForceEllipsized = false;
        mContext = context;
        init(context, attrs);
    }

    public MiniDescriptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGuillemetDrawableId = 0;
        mMaxLines = 3;
        mFooterVisible = false;
        mMeasureText = false;
        mIsEllipsized = false;
        mUseGuillemet = true;
        mForceEllipsized = false;
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The guillemet and both text views are built from the same attribute set as this view.
        this.mGuillemet = new ImageViewLTR(context, attrs);
        if (attrs != null) {
            TypedArray miniDetailsTextView = getContext().obtainStyledAttributes(attrs, R.styleable.EllipsizedTextView);
            this.mGuillemetDrawableId = miniDetailsTextView.getResourceId(R.styleable.EllipsizedTextView_guillemetDrawable, R.drawable.guillemet);
            this.mReadDialogWidth = (int) miniDetailsTextView.getDimension(R.styleable.EllipsizedTextView_readDialogWidth, 0.0f);
            this.mReadDialogHeight = (int) miniDetailsTextView.getDimension(R.styleable.EllipsizedTextView_readDialogHeight, 0.0f);
            miniDetailsTextView.recycle();
        }
        if (this.mGuillemetDrawableId > 0) {
            this.mGuillemet.setImageResource(this.mGuillemetDrawableId);
        }
        // Measured once with an unspecified size so its natural width and height are known for
        // placing it later.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.mGuillemet.measure(measureSpec, measureSpec);
        this.mGuillemetWidth = this.mGuillemet.getMeasuredWidth();
        this.mGuillemetHeight = this.mGuillemet.getMeasuredHeight();
        this.mBodyText = new FontableTextView(context, attrs);
        this.mBodyText.setEllipsize(null);
        this.mBodyText.setGravity(Gravity.TOP | Gravity.LEFT);
        // The body's own max-lines value becomes the total, which setMaxLines then reduces by one
        // for the body; without a max-lines attribute the default total is kept.
        setMaxLines(this.mBodyText.getMaxLines() == Integer.MAX_VALUE ? this.mMaxLines : this.mBodyText.getMaxLines());
        this.mGuillemetMargin = (int) getResources().getDimension(R.dimen.mini_detail_guillemet_margin);
        this.mFooterText = new FontableTextView(context, attrs);
        this.mFooterText.setSingleLine();
        // The footer wraps its content, so its measured width is the width of its text, which
        // decides where the guillemet goes.
        this.mFooterText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(this.mBodyText);
        addView(this.mFooterText);
        addView(this.mGuillemet);
        setUseGuillemet(this.mUseGuillemet);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecSize;
        // An unspecified width is rejected; the split needs a bounded width to find line breaks.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("Measure specs not supported for mini details");
        }
        // The previous measured width is the last split's width, so a new width also redoes it.
        if (this.mMeasureText || widthSize != getMeasuredWidth()) {
            this.mMeasureText = false;
            this.mIsEllipsized = false;
            this.mFooterVisible = false;
            this.mBodyText.measure(widthMeasureSpec, heightMeasureSpec);
            // The body's layout still counts every line, so more lines than its limit means hidden
            // text, and the footer takes over from the first hidden line.
            if (this.mBodyText.getLineCount() > this.mBodyText.getMaxLines()) {
                this.mFooterVisible = true;
                int lineStart = this.mBodyText.getLayout().getLineStart(this.mMaxLines - 1);
                int end = this.mFullText.length();
                // If the footer's line is not the last one either, text is cut: the footer gets
                // that line, and its end is moved to a word boundary.
                if (this.mBodyText.getLineCount() > this.mBodyText.getMaxLines() + 1) {
                    this.mIsEllipsized = true;
                    end = this.mBodyText.getLayout().getLineEnd(this.mMaxLines - 1);
                    if (!this.mUseGuillemet) {
                        // extend the footer up to the end of the current word
                        do {
                            // Without a guillemet the footer runs to just past the next space or
                            // to the text's end, and its own END ellipsize shortens it on screen.
                            end++;
                        } while (end < this.mFullText.length() && this.mFullText.charAt(end - 1) != ' ');
                    } else {
                        end = findGuillemetTruncationIndex(this.mFullText, lineStart, end);
                    }
                }
                // Math.min keeps the end inside the text after the word-extension loop.
                this.mFooterText.setText(this.mFullText.subSequence(lineStart, Math.min(end, this.mFullText.length())), TextView.BufferType.NORMAL);
                int subwidthSpec;
                if (this.mIsEllipsized && this.mUseGuillemet) {
                    // With a guillemet the footer's width loses the image width and margin so both
                    // fit on one line; e.g. 600 px with a 24 px image and 8 px margin leaves 568
                    // px.
                    subwidthSpec = widthSize - (this.mGuillemetWidth + this.mGuillemetMargin);
                } else {
                    subwidthSpec = widthSize;
                }
                // The footer may be narrower than this limit but is exactly one body line tall.
                this.mFooterText.measure(MeasureSpec.makeMeasureSpec(subwidthSpec, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.mBodyText.getLineHeight(), MeasureSpec.EXACTLY));
                // When the rest of the text fits in the footer but forced ellipsizing leaves no
                // room for the guillemet, the footer is trimmed back to a word boundary and
                // measured again.
                if (!this.mIsEllipsized && this.mForceEllipsized && (this.mFooterText.getMeasuredWidth() + this.mGuillemetWidth + this.mGuillemetMargin >= widthSize)) {
                    end = findGuillemetTruncationIndex(this.mFullText, lineStart, this.mFullText.length());
                    this.mFooterText.setText(this.mFullText.subSequence(lineStart, end), TextView.BufferType.NORMAL);
                    this.mFooterText.measure(MeasureSpec.makeMeasureSpec(subwidthSpec, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.mBodyText.getLineHeight(), MeasureSpec.EXACTLY));
                }
            } else {
                // The text fits in the body, so no footer is shown.
                this.mFooterVisible = false;
                if (this.mForceEllipsized) {
                    // With forced ellipsizing the whole text is measured as one footer line at the
                    // reduced width; if it fills that width it is trimmed, and the body gets the
                    // same shortened text so the guillemet can follow it.
                    this.mFooterText.setText(this.mFullText);
                    int subwidthSpec = widthSize - (this.mGuillemetWidth + this.mGuillemetMargin);
                    this.mFooterText.measure(MeasureSpec.makeMeasureSpec(subwidthSpec, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.mBodyText.getLineHeight(), MeasureSpec.EXACTLY));
                    if (this.mFooterText.getMeasuredWidth() >= subwidthSpec) {
                        int end = findGuillemetTruncationIndex(this.mFullText, 0, this.mFullText.length());
                        this.mFooterText.setText(this.mFullText.subSequence(0, end), TextView.BufferType.NORMAL);
                        this.mBodyText.setText(this.mFooterText.getText());
                        this.mFooterText.measure(MeasureSpec.makeMeasureSpec(subwidthSpec, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.mBodyText.getLineHeight(), MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        // Exact heights are obeyed, at-most heights are capped at mMaxLines body lines, and
        // otherwise the view asks for exactly mMaxLines lines.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSpecSize = heightSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = Math.min(this.mBodyText.getLineHeight() * this.mMaxLines, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            heightSpecSize = this.mBodyText.getLineHeight() * this.mMaxLines;
        }
        // The width always takes the spec size.
        setMeasuredDimension(widthSize, heightSpecSize);
    }

    // Steps back word by word from end until at least 5 characters are cut; returns start if no space is left.
    private static int findGuillemetTruncationIndex(CharSequence full, int start, int end) {
        // E.g. for "aa bb cc dd" with start 0 and end 11 the spaces at 8 and then 5 are found; 5
        // cuts 6 characters, so 5 is returned and "aa bb" is kept.
        int index = end;
        for (int numCharTruncated = 0; numCharTruncated < 5; numCharTruncated = end - index) {
            // Each search runs backwards from the character before index down to start, so every
            // pass moves to the previous space.
            index = TextUtils.lastIndexOf(full, ' ', start, index - 1);
            if (index == -1) {
                return start;
            }
        }
        return index;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean usedGuillemet = false;
        if (this.mFooterVisible || this.mForceEllipsized) {
            if (this.mForceEllipsized) {
                // Forced ellipsizing always counts here as ellipsized with a guillemet, whatever
                // onMeasure decided.
                this.mIsEllipsized = true;
                this.mUseGuillemet = true;
            }
            int lineHeight = this.mBodyText.getLineHeight();
            int bodyLeft = this.mBodyText.getLeft();
            int bodyTop = this.mBodyText.getTop();
            int numLines = this.mBodyText.getLineCount();
            // The footer goes directly under the visible body lines, one line high, at the body's
            // left edge.
            int footerTop = (Math.min(numLines, this.mBodyText.getMaxLines()) * lineHeight) + bodyTop;
            this.mFooterText.layout(bodyLeft, footerTop, this.mFooterText.getMeasuredWidth() + bodyLeft, footerTop + lineHeight);
            if (this.mIsEllipsized && this.mUseGuillemet) {
                // The guillemet follows the footer text plus the margin, or starts at the body's
                // left if the footer is empty, and is centred vertically within the line.
                int guillemetLeftOffset = bodyLeft + (this.mFooterText.length() > 0 ? this.mFooterText.getMeasuredWidth() + this.mGuillemetMargin : 0);
                int guillemetTopOffset = footerTop + ((int) (((float) (lineHeight - this.mGuillemetHeight)) * 0.5f));
                // With forced ellipsizing and no footer all the text is in the body, so the
                // guillemet moves up to the last body line and the footer is collapsed.
                if (!this.mFooterVisible) {
                    guillemetTopOffset -= lineHeight;
                    this.mFooterText.layout(0, 0, 0, 0);
                }
                this.mGuillemet.layout(guillemetLeftOffset, guillemetTopOffset, guillemetLeftOffset + this.mGuillemetWidth, guillemetTopOffset + this.mGuillemetHeight);
                setClickable(true);
                usedGuillemet = true;
            }
        } else {
            // Collapsing to zero size hides the footer without changing its visibility.
            this.mFooterText.layout(0, 0, 0, 0);
        }
        if (usedGuillemet) {
            return;
        }
        // Zero is VISIBLE; an unused guillemet is collapsed the same way, and the view stops being
        // clickable.
        if (this.mGuillemet.getVisibility() == 0) {
            this.mGuillemet.layout(0, 0, 0, 0);
        }
        setClickable(false);
    }

    public void setText(CharSequence text) {
        // Equal text causes no re-measure; a null text throws here because equals is called on it.
        if (!text.equals(this.mFullText)) {
            mFullText = text;
            mBodyText.setText(mFullText);
            mMeasureText = true;
            invalidate();
            // forceLayout makes the next layout pass measure again, which runs the split with the
            // new text.
            forceLayout();
        }
    }

    public CharSequence getText() {
        return this.mFullText;
    }

    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
        // The body gets one line fewer, because the last line belongs to the footer.
        this.mBodyText.setMaxLines(this.mMaxLines - 1);
        this.mMeasureText = true;
        invalidate();
    }

    public int getMaxLines() {
        return this.mMaxLines;
    }

    public int getLineCount() {
        // Counts the visible body lines plus the footer line when it is shown.
        int numLines = Math.min(this.mBodyText.getLineCount(), this.mBodyText.getMaxLines());
        if (mFooterVisible) {
            ++numLines;
        }
        return numLines;
    }

    public final boolean isEllipsized() {
        return this.mIsEllipsized;
    }

    public void setExpandedContentViewProvider(SingleViewProvider expandedContentViewProvider) {
        this.mExpandedContentViewProvider = expandedContentViewProvider;
    }

    public final boolean isUseGuillemet() {
        return this.mUseGuillemet;
    }

    public void setUseGuillemet(boolean useGuillemet) {
        mUseGuillemet = useGuillemet;
        // With a guillemet the footer is cut at word boundaries in onMeasure, so its own ellipsis
        // is off; without one, the footer ellipsizes at its end.
        if (this.mUseGuillemet) {
            this.mGuillemet.setVisibility(View.VISIBLE);
            this.mFooterText.setEllipsize(null);
        } else {
            this.mGuillemet.setVisibility(View.GONE);
            this.mFooterText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setReadMoreText(CharSequence readMoreText) {
        this.mReadMoreText = readMoreText;
    }

    public void setReadMoreTextGenerator(ReadMoreTextGenerator generator) {
        if (generator != null) {
            mReadMoreTextGenerator = new WeakReference<ReadMoreTextGenerator>(generator);
        } else {
            mReadMoreTextGenerator = null;
        }
    }

    public void setForceEllipsized(boolean forceEllipsized) {
        this.mForceEllipsized = forceEllipsized;
        // Forcing also turns the guillemet on; clearing it leaves the guillemet setting as it was.
        if (this.mForceEllipsized) {
            setUseGuillemet(true);
        }
    }

    public boolean getForceEllipsized() {
        return this.mForceEllipsized;
    }
}
