/*
 * Description text limited to a set number of lines, drawn as a body text view showing all but the
 * last line, a single-line footer holding the last line cut from the full text, and an optional
 * guillemet icon after the footer when the text is cut. setText and setMaxLines mark the text for
 * remeasuring; the next onMeasure splits the text between body and footer, and onDraw then
 * positions the footer and guillemet and makes the view clickable only while the guillemet shows.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.SingleViewProvider;

public class MiniDescriptionTextView extends FrameLayoutLTR {

    private final static String TAG = MiniDescriptionTextView.class.getSimpleName();

    private FontableTextView  mFooterText;
    private FontableTextView  mBodyText;
    private ImageViewLTR      mGuillemet;
    private int               mGuillemetWidth;
    private int               mGuillemetMargin;
    private int               mGuillemetDrawableId            = 0;
    private CharSequence      mFullText;
    private int               mMaxLines                       = 3;
    private boolean           mFooterVisible                  = false;
    /**
     * Set by setText and setMaxLines and cleared by onMeasure, so the split is redone only after
     * the text or the line limit changes.
     */
    private boolean           mMeasureText                    = false;
    private boolean           mUseGuillemet                   = true;
    private boolean           mIsEllipsized                   = false;
    private int               mReadDialogWidth;
    private int               mReadDialogHeight;
    private SingleViewProvider mExpandedContentViewProvider;
    private CharSequence      mReadMoreText;

    public MiniDescriptionTextView(Context context) {
        super(context);
        mGuillemetDrawableId = R.drawable.guillemet;
        init(context, null);
    }

    public MiniDescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MiniDescriptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mGuillemet = new ImageViewLTR(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EllipsizedTextView);
            mGuillemetDrawableId = a.getResourceId(R.styleable.EllipsizedTextView_guillemetDrawable, R.drawable.guillemet);
            mReadDialogWidth = (int) a.getDimension(R.styleable.EllipsizedTextView_readDialogWidth, 0);
            mReadDialogHeight = (int) a.getDimension(R.styleable.EllipsizedTextView_readDialogHeight, 0);
            a.recycle();
        }
        if (mGuillemetDrawableId > 0) {
            mGuillemet.setImageResource(mGuillemetDrawableId);
        }
        // With UNSPECIFIED, the icon measures to its own size.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The same unspecified spec serves for width and height; only the resulting width is kept,
        // to reserve room beside the body and footer.
        mGuillemet.measure(widthSpec, widthSpec);
        mGuillemetWidth = mGuillemet.getMeasuredWidth();

        mBodyText = new FontableTextView(context, attrs);
        mBodyText.setEllipsize(null);
        mBodyText.setGravity(Gravity.TOP | Gravity.LEFT); //explicity set gravity same as container
        // A max-lines value from the layout attributes wins; otherwise the body reports
        // Integer.MAX_VALUE and the default of three lines is used.
        setMaxLines(mBodyText.getMaxLines() == Integer.MAX_VALUE ? mMaxLines : mBodyText.getMaxLines());
        mGuillemetMargin = (int) getResources().getDimension(R.dimen.mini_detail_guillemet_margin);

        mFooterText = new FontableTextView(context, attrs);
        mFooterText.setSingleLine();
        mFooterText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(mBodyText);
        addView(mFooterText);
        addView(mGuillemet);
        setUseGuillemet(mUseGuillemet);
        // FrameLayout skips onDraw by default, and onDraw is where the footer and guillemet get
        // positioned.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("Measure specs not supported for mini details");
        }

        if (mMeasureText) {
            mMeasureText = false;
            mIsEllipsized = false;
            mFooterVisible = false;

            int measureSpec = MeasureSpec.makeMeasureSpec(measuredWidth - (mGuillemetWidth + mGuillemetMargin), MeasureSpec.EXACTLY);
            mBodyText.measure(measureSpec, heightMeasureSpec);
            // The body is limited to mMaxLines - 1 lines, so a larger line count sends the rest to
            // the footer, starting at the first line the body does not show.
            if (mBodyText.getLineCount() > mBodyText.getMaxLines()) {
                mFooterVisible = true;
                int ellipsizeStart = 0;
                int ellipsizeEnd = 0;
                ellipsizeStart = mBodyText.getLayout().getLineStart(mMaxLines - 1);
                ellipsizeEnd = mFullText.length();

                // More than mMaxLines lines in all means the footer cannot hold the remainder, so
                // the text is cut near the start of line mMaxLines.
                if (mBodyText.getLineCount() > mBodyText.getMaxLines() + 1) {
                    mIsEllipsized = true;
                    ellipsizeEnd = mBodyText.getLayout().getLineStart(mMaxLines) + 1;

                    // Without the guillemet the end moves forward to just after the next space or
                    // to the end of the text, and the footer's end ellipsis trims what overflows.
                    if (!mUseGuillemet) {
                        do {
                            ellipsizeEnd++;
                        } while ((ellipsizeEnd < mFullText.length()) && (mFullText.charAt(ellipsizeEnd - 1) != ' '));
                    } else {
                        ellipsizeEnd--;
                        while (--ellipsizeEnd > ellipsizeStart && mFullText.charAt(ellipsizeEnd - 1) != ' ') { }
                    }
                }

                ellipsizeEnd = Math.min(ellipsizeEnd, mFullText.length());
                mFooterText.setText(mFullText.subSequence(ellipsizeStart, ellipsizeEnd), TextView.BufferType.NORMAL);

                int footerWidth = measuredWidth;
                if (mUseGuillemet) {
                    footerWidth -= (mGuillemetWidth + mGuillemetMargin);
                }
                measureSpec = MeasureSpec.makeMeasureSpec(footerWidth, MeasureSpec.AT_MOST);
                // The footer is one body line high and, when the guillemet is used, narrower by
                // the icon's width and margin so the icon fits after it.
                int heightSpec = MeasureSpec.makeMeasureSpec(mBodyText.getLineHeight(), MeasureSpec.EXACTLY);   
                mFooterText.measure(measureSpec, heightSpec);
            } else {
                mFooterVisible = false;
            }
        }

        // Unless the parent fixes the height, the view asks for mMaxLines body lines, capped by
        // any at-most limit.
        if (heightMode != MeasureSpec.EXACTLY) {
            measuredHeight = mBodyText.getLineHeight() * mMaxLines;
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean ellipsized = false;
        if (mFooterVisible) {
            int lineHeight = mBodyText.getLineHeight();
            int footerLeft = mBodyText.getLeft();
            // The footer sits directly under the body's visible lines, at most mMaxLines - 1 of
            // them.
            int bottom = mBodyText.getTop() + lineHeight * Math.min(mBodyText.getLineCount(), mBodyText.getMaxLines());
            int right = footerLeft + mFooterText.getMeasuredWidth();
            mFooterText.layout(footerLeft, bottom, right, bottom + lineHeight);

            if (mIsEllipsized && mUseGuillemet) {
                int guillemetLeft =  right - mGuillemetMargin;
                // Centres the icon in the footer line, e.g. a 30-pixel line and 20-pixel icon put
                // it 5 pixels below the line top.
                int guillemetTop = bottom + (int)(0.5f * (lineHeight - mGuillemet.getHeight()));
                int guillemetRight = guillemetLeft + mGuillemet.getWidth();
                int guillemetBottom = guillemetTop + mGuillemet.getHeight();
                mGuillemet.layout(guillemetLeft, guillemetTop, guillemetRight, guillemetBottom);
                setClickable(true);
                ellipsized = true;
            }
        } else {
            mFooterText.layout(0, 0, 0, 0);
        }

        // When the text is not cut or the guillemet is off, the icon is collapsed to an empty
        // rectangle and the view stops taking clicks.
        if (!ellipsized) {
            if (mGuillemet.getVisibility() == VISIBLE) {
                mGuillemet.layout(0, 0, 0, 0);
            }
            setClickable(false);
        }
        super.onDraw(canvas);
    }

    public void setText(CharSequence text) {
        // Equal text is ignored so the split is not redone; layout is forced because the split
        // only happens in onMeasure.
        if (!text.equals(mFullText)) {
            mFullText = text;
            mBodyText.setText(mFullText);
            mMeasureText = true;
            invalidate();
            forceLayout();
        }
    }

    public CharSequence getText() {
        return mFullText;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        // One line is held back for the footer, so the body gets mMaxLines - 1.
        mBodyText.setMaxLines(mMaxLines - 1);
        mMeasureText = true;
        invalidate();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    public int getLineCount() {
        int lines = Math.min(mBodyText.getLineCount(), mBodyText.getMaxLines());
        if (mFooterVisible) {
            lines++;
        }
        return lines;
    }

    public final boolean isEllipsized() {
        return mIsEllipsized;
    }

    public void setExpandedContentViewProvider(SingleViewProvider dialogViewProvider) {
        mExpandedContentViewProvider = dialogViewProvider;
    }

    public void setReadMoreText(CharSequence readMoreText) {
        mReadMoreText = readMoreText;
    }

    public final boolean isUseGuillemet() {
        return mUseGuillemet;
    }

    public void setUseGuillemet(boolean useGuillemet) {
        mUseGuillemet = useGuillemet;
        if (mUseGuillemet) {
            mGuillemet.setVisibility(VISIBLE);
            // The guillemet stands in for an ellipsis, so the footer is not ellipsized; without it
            // the footer truncates at its end.
            mFooterText.setEllipsize(null);
        } else {
            mGuillemet.setVisibility(GONE);
            mFooterText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
