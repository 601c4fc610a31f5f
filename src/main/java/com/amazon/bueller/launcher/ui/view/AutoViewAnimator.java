/*
 * A ViewAnimator that builds its children from resources and cycles through them. When the XML
 * supplies a layout, an array of TextView IDs and an array of value rows, initViewAnimator
 * inflates one copy of the layout per row. populateTextViews then fills each copy's TextViews from
 * its row. mTextViewsIds is set once during that setup and is shared with setTextViewValuesArray,
 * which can later refill the existing children. mSwitchViewRunnable advances to the next child and
 * reposts itself using the current period.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amazon.bueller.launcher.R;

public class AutoViewAnimator extends ViewAnimator
{
    /**
     * Delay between automatic switches. It is read on each repost, so a change takes effect from
     * the next scheduled switch.
     */
    private int mSwitchViewsPeriodMs;
    private int[] mTextViewsIds;
    /**
     * A negative value means no cap on the number of children.
     */
    private int mMaxChildCount;
    private Handler mHandler;
    private final Runnable mSwitchViewRunnable;
    
    public AutoViewAnimator(final Context context) {
        super(context);
        this.mSwitchViewsPeriodMs = 5000;
        this.mHandler = new Handler();
        this.mMaxChildCount = -1;
        // Shows the next child, then reschedules itself through mHandler with the period read at
        // that moment.
        this.mSwitchViewRunnable = new Runnable() {
            @Override
            public final void run() {
                AutoViewAnimator.this.showNext();
                AutoViewAnimator.this.mHandler.postDelayed(this, AutoViewAnimator.this.mSwitchViewsPeriodMs);
            }
        };
    }
    
    public AutoViewAnimator(final Context context, final AttributeSet set) {
        super(context, set);
        this.mSwitchViewsPeriodMs = 5000;
        this.mHandler = new Handler();
        this.mMaxChildCount = -1;
        this.mSwitchViewRunnable = new Runnable() {
            @Override
            public final void run() {
                AutoViewAnimator.this.showNext();
                AutoViewAnimator.this.mHandler.postDelayed(this, AutoViewAnimator.this.mSwitchViewsPeriodMs);
            }
        };
        final TypedArray a = context.obtainStyledAttributes(set, R.styleable.AutoViewAnimator);
        final int viewId = a.getResourceId(R.styleable.AutoViewAnimator_child_layout_id, 0);
        final int textViewsIdsArrayId = a.getResourceId(R.styleable.AutoViewAnimator_child_text_ids, 0);
        final int textViewValuesArrayId = a.getResourceId(R.styleable.AutoViewAnimator_child_text_values_array, 0);
        // Counts how many of the three resource attributes are nonzero. For example, a layout and
        // an IDs array without a values array gives 2 and is rejected.
        int suppliedCount = 0;
        if (viewId != 0) {
            suppliedCount = 1;
        }
        if (textViewsIdsArrayId != 0) {
            ++suppliedCount;
        }
        if (textViewValuesArrayId != 0) {
            ++suppliedCount;
        }
        if (suppliedCount != 0 && suppliedCount != 3) {
            throw new IllegalArgumentException("All attributes must be supplied, or none of them");
        }
        // Runs while mMaxChildCount is still -1, so inflation from XML is never capped. The period
        // attribute read afterwards does not affect inflation.
        if (suppliedCount == 3) {
            this.initViewAnimator(viewId, textViewsIdsArrayId, textViewValuesArrayId);
        }
        this.mSwitchViewsPeriodMs = a.getInt(R.styleable.AutoViewAnimator_switch_views_period, 5000);
        a.recycle();
    }
    
    public int getSwitchViewsPeriod() {
        return this.mSwitchViewsPeriodMs;
    }
    
    public void setSwitchViewsPeriodMs(final int mSwitchViewsPeriodMs) {
        this.mSwitchViewsPeriodMs = mSwitchViewsPeriodMs;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mHandler.postDelayed(this.mSwitchViewRunnable, this.mSwitchViewsPeriodMs);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        this.mHandler.removeCallbacks(this.mSwitchViewRunnable);
        super.onDetachedFromWindow();
    }
    
    /**
     * A negative count disables the cap. Otherwise children are removed from the end until at most
     * that many remain; with 5 children and a cap of 3, indices 4 and then 3 are removed.
     */
    public void setMaxChildCount(final int mMaxChildCount) {
        this.mMaxChildCount = mMaxChildCount;
        if (mMaxChildCount >= 0) {
            for (int i = this.getChildCount(); --i >= mMaxChildCount; this.removeViewAt(i));
        }
    }
    
    /**
     * Needs the text view IDs from XML setup, or populateTextViews throws. The array must have at
     * least one row per existing child.
     */
    public void setTextViewValuesArray(final int arrayResId) {
        this.populateTextViews(getTextViewValuesArray(this.getResources(), arrayResId));
    }
    
    private void initViewAnimator(final int layoutResId, final int idsArrayResId, final int valuesArrayResId) {
        final Resources resources = this.getResources();
        final TypedArray obtainTypedArray = resources.obtainTypedArray(idsArrayResId);
        final int[] mTextViewsIds = new int[obtainTypedArray.length()];
        for (int i = 0; i < mTextViewsIds.length; ++i) {
            // Entries that are not resource references become -1.
            mTextViewsIds[i] = obtainTypedArray.getResourceId(i, -1);
        }
        obtainTypedArray.recycle();
        final CharSequence[][] textViewValuesArray = getTextViewValuesArray(resources, valuesArrayResId);
        this.mTextViewsIds = mTextViewsIds;
        final int length = this.mTextViewsIds.length;
        final LayoutInflater from = LayoutInflater.from(this.getContext());
        int min;
        // Inflates one child per value row, capped by mMaxChildCount when it is non-negative.
        if (this.mMaxChildCount >= 0) {
            min = Math.min(textViewValuesArray.length, this.mMaxChildCount);
        }
        else {
            min = textViewValuesArray.length;
        }
        for (int j = 0; j < min; ++j) {
            // Each row needs exactly one value per text view ID. With 3 IDs, a row of 2 values
            // throws "Expecting length of values[i] to be 3. Got 2". Rows checked before the
            // failing one have already been added as children when this throws.
            if (textViewValuesArray[j].length != length) {
                throw new IllegalArgumentException("Expecting length of values[i] to be " + length + ". Got " + textViewValuesArray[j].length);
            }
            this.addView(from.inflate(layoutResId, this, false));
        }
        this.populateTextViews(textViewValuesArray);
    }
    
    /**
     * Reads a resource array whose entries each reference a text array, giving one row of
     * CharSequences per entry.
     */
    private static CharSequence[][] getTextViewValuesArray(final Resources resources, final int arrayResId) {
        final TypedArray obtainTypedArray = resources.obtainTypedArray(arrayResId);
        final CharSequence[][] array = new CharSequence[obtainTypedArray.length()][];
        for (int i = 0; i < array.length; ++i) {
            array[i] = obtainTypedArray.getTextArray(i);
        }
        obtainTypedArray.recycle();
        return array;
    }
    
    private void populateTextViews(final CharSequence[][] array) {
        if (this.mTextViewsIds == null) {
            throw new IllegalStateException("text view IDs must be set before setting the values");
        }
        // Row i fills child i: each ID in mTextViewsIds is looked up in that child and given the
        // value at the same position in the row.
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final CharSequence[] values = array[i];
            for (int j = 0; j < this.mTextViewsIds.length; ++j) {
                ((TextView)this.getChildAt(i).findViewById(this.mTextViewsIds[j])).setText(values[j]);
            }
        }
    }
}
