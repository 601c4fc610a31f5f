package com.amazon.bueller.launcher.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.LauncherLibrarySettings;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.view.LinearLayoutLTR;

import java.text.NumberFormat;

/**
 * Layout Element that contains all the breadcrumb status text for the current category name and the
 * ordinality of the item in that category.
 */
public class BreadCrumbRibbon extends LinearLayoutLTR {

  // Formats item numbers of 1000 and above.
  private static final NumberFormat sFormatter = NumberFormat.getNumberInstance();

  // TextView that displays the category name.
  private TextView mCategoryNameTextView;

  // Category name.
  private String mCategoryName;

  // Count of leading characters of the category name that are translated out of view.
  private int mCategoryNameInsetCharCount;

  // 1-based position of the current item in the category.
  private int mCurrentItemNumInCategory;

  // Total count of items in the category.
  private int mTotalItemsInCategory;

  // View that display the category icon.
  private ImageView mIconView;

  // TextView that contains the shown numerator, which is the index of the item within the category.
  private TextView mCategoryItemNumberViewNumerator;

  // TextView between the numerator and the denominator.
  private TextView mCategoryItemNumberViewSeparator;

  // TextView that denotes how many items are in the category.
  private TextView mCategoryItemNumberViewDenominator;

  // Duration of the appear animation.
  private static int sAnimationInMS;

  // Duration of the vanish animation.
  private static int sAnimationOutMS;

  // Delay before the appear animation starts.
  private static int sDelayInMS;

  // Vertical offset at which the icon is hidden.
  private float mInvisibleOffset;

  // Duration over which the breadcrumb icon segment will animate.
  private int mAnimationSegmentDuration;

  // Last numerator shown.
  private int mLastNumeratorShown = -1;

  // Last denominator shown.
  private int mLastDenominatorShown = -1;

  // Cleared when the text contained in the category has been changed,
  // so the children are remeasured.
  private boolean mMeasuredChildren = false;

  // Determines if we should show the icon.
  private boolean mIconEnabled = false;

  public BreadCrumbRibbon(Context context) {
    super(context);
  }

  public BreadCrumbRibbon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BreadCrumbRibbon(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setIconEnabled(boolean iconEnabled) {
    mIconEnabled = iconEnabled;
  }

  public static interface BreadCrumbAnimationListener {
    /**
     * This invokes when the animation has completed its run.
     */
    public void animationEnd();
  }

  /**
   * Sets the text of the child view directly and forces a new measure pass on that child only,
   * which should be faster than remeasure the entire view.
   */
  private void setViewText(TextView view, CharSequence text) {
    // Only a real text change triggers the local measure. Equal text and null views or text are
    // skipped.
    if (view != null && text != null && !text.equals(view.getText())) {
      view.setText(text);
      view.forceLayout();
      final LinearLayout.LayoutParams layout =
          (LinearLayout.LayoutParams) view.getLayoutParams();
      // The ribbon's last measured size bounds the child: AT_MOST for the width and EXACTLY for
      // the height. This must run after the ribbon has been measured at least once.
      final int layoutWidth = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(),
          MeasureSpec.AT_MOST);
      final int layoutHeight = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(),
          MeasureSpec.EXACTLY);
      final int widthMode, heightMode;
      // Measure the child according to the width and height defined in the XML
      if (layout == null || layout.width < 0) {
        widthMode = layoutWidth;
      } else {
        widthMode = MeasureSpec.makeMeasureSpec(layout.width,
            MeasureSpec.EXACTLY);
      }

      if (layout == null || layout.height < 0) {
        heightMode = layoutHeight;
      } else {
        heightMode = MeasureSpec.makeMeasureSpec(layout.height,
            MeasureSpec.EXACTLY);
      }
      view.measure(widthMode, heightMode);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are only remeasured after a category or inset change clears the flag. Number text
    // changes are remeasured in setViewText instead.
    if (!mMeasuredChildren) {
      // Only measure the children again when a text change has invalidated their measurements.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // We just need to get the size of the width and height, since that was set in the layout
    // resource.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
        MeasureSpec.getSize(heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // After a layout pass the children hold valid sizes, so later onMeasure calls skip measuring
    // them.
    mMeasuredChildren = true;
  }

  @Override
  protected void onFinishInflate() {
    // onFinishInflate is called after all children are added, so the child views can be
    // fetched as local references.
    final Resources resources = getContext().getResources();
    // These durations are static and reloaded on every inflation, so the last inflated ribbon sets
    // them for all instances.
    sAnimationInMS =
        LauncherLibrarySettings.getInstance().getAnimInt("Breadcrumb_Appear_Animation_Duration_(ms)");
    sAnimationOutMS =
        LauncherLibrarySettings.getInstance().getAnimInt("Breadcrumb_Vanish_Animation_Duration_(ms)");
    sDelayInMS = resources.getInteger(R.integer.bread_crumb_animation_delay_ms);
    mCategoryNameTextView = (TextView) this.findViewById(R.id.ribbon_category_name_view);
    mIconView = (ImageView) this.findViewById(R.id.ribbon_icon_view_image);
    mCategoryItemNumberViewNumerator =
        (TextView) this.findViewById(R.id.ribbon_item_number_view_numerator);
    mCategoryItemNumberViewSeparator =
        (TextView) this.findViewById(R.id.ribbon_item_number_view_separator);
    mCategoryItemNumberViewDenominator =
        (TextView) this.findViewById(R.id.ribbon_item_number_view_denominator);
    mInvisibleOffset = resources.getDimension(R.dimen.breadcrumb_left_invisible_value);
    mAnimationSegmentDuration = resources.getInteger(R.integer.global_nav_bar_icon_segment_ms);
    // setIconEnabled must be called before inflation finishes for the icon to start hidden. Icon
    // height is usually 0 at this point, so only the offset applies.
    if (mIconEnabled) {
      mIconView.setTranslationY(mInvisibleOffset + mIconView.getHeight() / 2);
      mIconView.setAlpha(0.0f);
    }
  }

  public void setTranslateLeftCharCount(int leftCharCount) {
    // The count is clamped in setCategoryName to between 0 and the length of the current name.
    setCategoryName(mCategoryName, leftCharCount);
  }

  public void setCategoryName(String category) {
    setCategoryName(category, mCategoryNameInsetCharCount);
  }

  public void setNumTitlesInCategory(int titlecount) {
    mTotalItemsInCategory = titlecount;
  }

  public void setItemIndexInCategory(int idx) {
    // The index is zero-based and the shown number is one-based, so index 0 is shown as "1".
    mCurrentItemNumInCategory = idx + 1;
  }

  public void setIconDrawable(Drawable icon) {
    if (mIconEnabled) {
      mIconView.setImageDrawable(icon);
    }
  }

  /**
   * Displays the breadcrumb state for UI navigation, which does not use the fade animation.
   */
  public final void displayUiNavigationState() {
    // Update the output text.
    setCategoryName(mCategoryName);

    // Update the category item number views.
    if (mTotalItemsInCategory > 0) {
      setNumbersInRibbon();
    } else if (mTotalItemsInCategory == 0) {
      // 0/0, indicates nothing to navigate, so make sure it actually says that in case
      // someone is looking at it.
      setViewText(mCategoryItemNumberViewNumerator, "0");
      setViewText(mCategoryItemNumberViewDenominator, "0");
      mLastNumeratorShown = 0;
      mLastDenominatorShown = 0;
    }
    setVisibility(VISIBLE);
  }

  /**
   * Displays the breadcrumb content after a delay with a fade animation.
   */
  public final void display() {
    // Update the output text.
    setCategoryName(mCategoryName);

    // Update the category item number views.
    if (mTotalItemsInCategory > 0) {
      setNumbersInRibbon();
    } else if (mTotalItemsInCategory == 0) {
      // 0/0, indicates nothing to navigate, so make sure it actually says that in case
      // someone is looking at it.
      setViewText(mCategoryItemNumberViewNumerator, "0");
      setViewText(mCategoryItemNumberViewDenominator, "0");
      mLastNumeratorShown = 0;
      mLastDenominatorShown = 0;
    }
    setVisibility(VISIBLE);
    // The alpha is reset to 0 first, so each call fades in again from transparent after
    // sDelayInMS, even when already visible.
    this.setAlpha(0.0f);
    this.animate()
        .alpha(1.0f)
        .setDuration(sAnimationInMS)
        .setStartDelay(sDelayInMS);
  }

  /**
   * Hides the breadcrumb with a fade animation.
   */
  public final void hide() {
    hideIcon();
    final float alpha = 0.0f;
    final int endDelayInMS = 0;
    this.animate()
        .alpha(alpha)
        .setDuration(sAnimationOutMS)
        .setStartDelay(endDelayInMS);
  }

  /**
   * Hides the breadcrumb's icon to some initial state, which is invisible.
   */
  public final void hideIcon() {
    if (mIconEnabled && mIconView != null) {
      mIconView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows the breadcrumb's icon.
   */
  public final void showIcon() {
    if (mIconEnabled && mIconView != null) {
      mIconView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Animates the breadcrumb's icon up into view.
   */
  public final void animateIconUp() {
    if (mIconEnabled && mIconView != null) {
      showIcon();
      // The listener is cleared so a callback left by animateIconDown does not fire when this
      // animation ends.
      mIconView.animate()
          .setListener(null)
          .translationY(0)
          .alpha(1)
          .setInterpolator(new DefaultInterpolator())
          .setDuration(mAnimationSegmentDuration);
    }
  }


  public void setItemNumberVisiblity(int vis) {
    mCategoryItemNumberViewNumerator.setVisibility(vis);
    mCategoryItemNumberViewSeparator.setVisibility(vis);
    mCategoryItemNumberViewDenominator.setVisibility(vis);
  }

  /**
   * Animates the breadcrumb icon down out of view.
   *
   * @param listener invoked when this animation completes.
   */
  public final void animateIconDown(final BreadCrumbAnimationListener listener) {
    // Unlike animateIconUp, this does not check mIconEnabled. When there is no icon view, the
    // listener is called at once so callers are never left waiting.
    if (mIconView != null) {
      showIcon();
      mIconView.animate()
          .translationY(mInvisibleOffset)
          .alpha(0)
          .setInterpolator(new DefaultInterpolator())
          .setDuration(mAnimationSegmentDuration)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animator) {
              if (listener != null) {
                listener.animationEnd();
              }
            }
          });
    } else if (listener != null) {
      listener.animationEnd();
    }
  }

  /**
   * Updates the numerator and denominator views when their values have changed.
   */
  private void setNumbersInRibbon() {
    // The cached values avoid reformatting and remeasuring when the numbers have not changed.
    if (mLastNumeratorShown != mCurrentItemNumInCategory) {
      mLastNumeratorShown = mCurrentItemNumInCategory;
      setViewText(mCategoryItemNumberViewNumerator,
          getPrettyString(mCurrentItemNumInCategory));
    }
    if (mLastDenominatorShown != mTotalItemsInCategory) {
      mLastDenominatorShown = mTotalItemsInCategory;
      setViewText(mCategoryItemNumberViewDenominator,
          getPrettyString(mTotalItemsInCategory));
    }
  }

  /**
   * Sets the category name and translates the ribbon left to indent.
   */
  private void setCategoryName(String newCategoryName, int charCount) {
    boolean categoryChanged =
        !TextUtils.equals(mCategoryNameTextView.getText(), newCategoryName);
    if (categoryChanged) {
      mCategoryName = newCategoryName;
      mCategoryNameTextView.setText(newCategoryName);
      // Switching the category name will modify the intended layout, so remeasure.
      mMeasuredChildren = false;
    }

    String categoryNameToCalculate = newCategoryName == null ? "" : newCategoryName;
    // The inset is clamped to [0, name length]. A null name counts as empty, which forces the
    // inset to 0.
    int newCharCount = Math.max(0, Math.min(charCount, categoryNameToCalculate.length()));
    boolean charCountChanged = newCharCount != mCategoryNameInsetCharCount;
    if (charCountChanged) {
      mCategoryNameInsetCharCount = newCharCount;
      mMeasuredChildren = false;
    }

    if (categoryChanged || charCountChanged) {
      final int widthOfTextAfterTranslateInPX = newCharCount;

      // The ribbon shifts left by the pixel width of the first charCount characters. An inset of 0
      // measures nothing and gives no shift.
      setTranslationX(-mCategoryNameTextView.getPaint().measureText(categoryNameToCalculate,
          0, widthOfTextAfterTranslateInPX));
    }
  }

  /**
   * Formats an integer depending on what the number is.
   *
   * @param i the integer to format.
   */
  private static String getPrettyString(int i) {
    // Values below 1000 have no grouping separators. Larger values use the default locale's
    // grouping, for example "1,234".
    return i < 1000 ? Integer.toString(i) : sFormatter.format(i);
  }
}
