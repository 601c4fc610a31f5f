/*
 * Builds one child view per entry of a nested string-array resource, inflating the same layout for
 * each and filling the listed text views of child i from entry i. The XML constructor reads the
 * layout, the ID array and the value array as a group and passes them to initViewAnimator.
 * initViewAnimator stores the layout and IDs, then updateChildren adds or removes children and
 * sets their text. setTextViewValuesArray later reruns updateChildren with new values.
 * setMaxChildCount caps how many entries become children, and a self-rescheduling runnable
 * advances with showNext every mSwitchViewsPeriodMs.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amazon.tv.uilibrary.R;

/**
 * Automatically switches between child {@link View}s. Children hold text views ({@link android.widget.TextView}s or
 * {@link FontableTextView}s) whose values are filled in from resources. It is assumed that all children are of the
 * same type and expect the same type of values.
 * <p/>
 * Child layout resource ID, text view IDs array and text values array are passed to the view in this order as XML
 * attributes. The text values are a 2D {@code CharSequence[][]} supplied by a {@code <string-array>} XML resource, where
 * each nested {@code <item>} contains a {@code <string-array>} itself.
 */
public class AutoViewAnimator extends ViewAnimator {
  private int mSwitchViewsPeriodMs;
  private int mChildLayoutId;
  private int[] mTextViewsIds;
  /**
   * A negative value, the default -1, means no cap.
   */
  private int mMaxChildCount;

  private Handler mHandler = new Handler();

  public AutoViewAnimator(Context context) {
    super(context);
    mSwitchViewsPeriodMs = 5000;
    mMaxChildCount = -1;
  }

  public AutoViewAnimator(Context context, AttributeSet attrs) {
    super(context, attrs);
    mSwitchViewsPeriodMs = 5000;
    mMaxChildCount = -1;

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoViewAnimator);

    // Attributes are read by position within the styleable: 0 is the layout, 1 the ID array, 2 the
    // value array and 3 the period.
    final int viewId = a.getResourceId(R.styleable.AutoViewAnimator_child_layout_id, 0);
    final int textViewsIdsArrayId = a.getResourceId(R.styleable.AutoViewAnimator_child_text_ids, 0);
    final int textViewValuesArrayId = a.getResourceId(R.styleable.AutoViewAnimator_child_text_values_array, 0);

    int attributesFound = 0;
    if (viewId != 0) {
      ++attributesFound;
    }
    if (textViewsIdsArrayId != 0) {
      ++attributesFound;
    }
    if (textViewValuesArrayId != 0) {
      ++attributesFound;
    }
    // Supplying only some of the three attributes is an error. Supplying none leaves the animator
    // without children.
    if (attributesFound != 0 && attributesFound != 3) {
      throw new IllegalArgumentException("All attributes must be supplied, or none of them");
    }

    if (attributesFound == 3) {
      initViewAnimator(viewId, textViewsIdsArrayId, textViewValuesArrayId);
    }
    // Read after initViewAnimator, so the period plays no part in building children. A missing
    // value means 5000 ms.
    mSwitchViewsPeriodMs = a.getInt(R.styleable.AutoViewAnimator_switch_views_period, 5000);

    a.recycle();
  }

  public int getSwitchViewsPeriod() {
    return mSwitchViewsPeriodMs;
  }

  public void setSwitchViewsPeriodMs(int switchViewsPeriodMs) {
    mSwitchViewsPeriodMs = switchViewsPeriodMs;
  }

  public void setMaxChildCount(int maxChildCount) {
    mMaxChildCount = maxChildCount;
    if (mMaxChildCount >= 0) {
      // Remove any extra views if they exist,
      for (int i = getChildCount(); --i >= mMaxChildCount; ) {
        removeViewAt(i);
      }
    }
  }

  public void setTextViewValuesArray(final int textViewValuesArrayId) {
    updateChildren(getTextViewValuesArray(getResources(), textViewValuesArrayId));
  }

  private void initViewAnimator(int viewId, int textViewsIdsArrayId, int textViewValuesArrayId) {
    final Resources res = getResources();

    final TypedArray ta = res.obtainTypedArray(textViewsIdsArrayId);
    final int length = ta.length();
    int[] viewsId = new int[length];
    for (int i = 0; i < length; ++i) {
      // -1 marks an entry that is not a resource reference.
      viewsId[i] = ta.getResourceId(i, -1);
    }
    ta.recycle();

    final CharSequence[][] valuesArray = getTextViewValuesArray(res, textViewValuesArrayId);

    mChildLayoutId = viewId;
    mTextViewsIds = viewsId;

    updateChildren(valuesArray);
  }

  private void updateChildren(final CharSequence[][] valuesArray) {
    final LayoutInflater child = LayoutInflater.from(getContext());
    final int includedValues;
    if (mMaxChildCount >= 0) {
      // Example: four value entries with a cap of 3 give three children. With no cap they give
      // four.
      includedValues = Math.min(valuesArray.length, mMaxChildCount);
    } else {
      includedValues = valuesArray.length;
    }
    // Add any missing views, if necessary.
    for (int i = getChildCount(); i < includedValues; ++i) {
      addView(child.inflate(mChildLayoutId, this, false));
    }
    // Remove any extra views if they exist,
    for (int i = getChildCount(); --i >= includedValues; ) {
      removeViewAt(i);
    }

    // Precondition: initViewAnimator must have stored the IDs, otherwise a call through
    // setTextViewValuesArray fails here.
    if (mTextViewsIds == null) {
      throw new IllegalStateException("text view IDs must be set before setting the values");
    }

    // Set values for each text view in every child.
    for (int i = 0, l = getChildCount(); i < l; ++i) {
      // values[j] pairs with mTextViewsIds[j], so every entry needs at least as many strings as
      // there are IDs, and every child must contain each listed view.
      CharSequence[] values = valuesArray[i];

      for (int j = 0; j < mTextViewsIds.length; ++j) {
        View v = getChildAt(i).findViewById(mTextViewsIds[j]);
        // A FontableTextView goes through setDelimitedText. Any other view is treated as a plain
        // TextView.
        if (v instanceof FontableTextView) {
          FontableTextView txtView = (FontableTextView) v;
          txtView.setDelimitedText(values[j]);
        } else {
          TextView txtView = (TextView) v;
          txtView.setText(values[j]);
        }
      }
    }
  }

  private static CharSequence[][] getTextViewValuesArray(final Resources res, final int textViewValuesArrayId) {
    TypedArray ta = res.obtainTypedArray(textViewValuesArrayId);
    final int length = ta.length();
    CharSequence[][] viewsId = new CharSequence[length][];
    for (int i = 0; i < length; ++i) {
      // Each item is itself an array resource and becomes one row of text values.
      viewsId[i] = ta.getTextArray(i);
    }
    ta.recycle();
    return viewsId;
  }

  private final Runnable mSwitchViewRunnable = new Runnable() {

    @Override
    public void run() {
      showNext();
      // mSwitchViewsPeriodMs is re-read on every run, so a new period applies from the next
      // switch.
      mHandler.postDelayed(this, mSwitchViewsPeriodMs);
    }
  };

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    mHandler.removeCallbacks(mSwitchViewRunnable);
    mHandler.postDelayed(mSwitchViewRunnable, mSwitchViewsPeriodMs);
  }

  @Override
  protected void onDetachedFromWindow() {
    mHandler.removeCallbacks(mSwitchViewRunnable);
    super.onDetachedFromWindow();
  }

}
