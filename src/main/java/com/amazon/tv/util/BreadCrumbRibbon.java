/*
 * A ribbon view that shows a category name in a marquee text view and an item number split into
 * numerator, separator and denominator views. onFinishInflate looks up the child views.
 * setCategoryName then updates the name and slides the whole ribbon left by the drawn width of its
 * first few characters. The item index and count setters do nothing, so the number views keep
 * their existing text. When the ribbon is attached, it compares the default locale with the one
 * recorded in a static field.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.LinearLayoutLTR;
import com.amazon.tv.view.MarqueeTextView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Breadcrumb ribbon that displays the category name and the item number.
 */
public class BreadCrumbRibbon extends LinearLayoutLTR {

    // Locale the number formatter was last created for
    public static Locale sFormatterLocale = Locale.getDefault();

    static {
        // Runs once at class load and asks for a number formatter for the locale recorded in
        // sFormatterLocale.
        NumberFormat.getNumberInstance(sFormatterLocale);
    }

    public MarqueeTextView mCategoryNameTextView;

    public TextView mCategoryItemNumberViewNumerator;

    public TextView mCategoryItemNumberViewDenominator;

    public TextView mCategoryItemNumberViewSeparator;

    public String mCategoryName;

    /**
     * The number of leading name characters hidden by shifting the ribbon left. setCategoryName
     * clamps it to the range 0 through the name length.
     */
    public int mCategoryNameInsetCharCount;

    public BreadCrumbRibbon(Context context) {
        super(context);
    }

    public BreadCrumbRibbon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreadCrumbRibbon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getContext().getResources();
        int appearDuration =
                LauncherLibrarySettings.getInstance().getAnimInt("Breadcrumb_Appear_Animation_Duration_(ms)");
        int vanishDuration =
                LauncherLibrarySettings.getInstance().getAnimInt("Breadcrumb_Vanish_Animation_Duration_(ms)");

        int delay = res.getInteger(R.integer.bread_crumb_animation_delay_ms);

        //Number and Category name
        mCategoryNameTextView = (MarqueeTextView) findViewById(R.id.ribbon_category_name_view);
        // The getters and setItemNumberVisiblity dereference these fields, so calling them before
        // inflation finishes throws NullPointerException.
        mCategoryItemNumberViewNumerator =
                (TextView) findViewById(R.id.ribbon_item_number_view_numerator);
        mCategoryItemNumberViewSeparator =
                (TextView) findViewById(R.id.ribbon_item_number_view_separator);
        mCategoryItemNumberViewDenominator =
                (TextView) findViewById(R.id.ribbon_item_number_view_denominator);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Locale currentLocale = Locale.getDefault();
        // The field is static, so a locale change seen by one ribbon also updates the value every
        // other ribbon compares against.
        if (!currentLocale.equals(sFormatterLocale)) {
            sFormatterLocale = currentLocale;
            NumberFormat.getNumberInstance(sFormatterLocale);
        }
    }

    /**
     * Reuses the stored name. If the name is unchanged, the translation is recomputed only when
     * the clamped count differs from the current one.
     */
    public void setTranslateLeftCharCount(int charCount) {
        setCategoryName(mCategoryName, charCount);
    }

    /**
     * Sets the category name.
     * @param categoryName category name.
     */
    public void setCategoryName(String categoryName) {
        setCategoryName(categoryName, mCategoryNameInsetCharCount);
    }

    public void setItemIndexInCategory(int selectedItemIndexCategoryCategory) {
        // NO OP;
    }

    public void setNumTitlesInCategory(int pageSize) {
        // NO OP;
    }

    public String getCategoryName() {
        return mCategoryNameTextView.getText().toString();
    }

    public String getCategoryItemNumber() {
        return mCategoryItemNumberViewNumerator.getText().toString();
    }

    public String getTotalCategoryItemsCount() {
        return mCategoryItemNumberViewDenominator.getText().toString();
    }

    public void setItemNumberVisiblity(int visibility) {
        mCategoryItemNumberViewNumerator.setVisibility(visibility);
        mCategoryItemNumberViewSeparator.setVisibility(visibility);
        mCategoryItemNumberViewDenominator.setVisibility(visibility);
    }

    public final void setCategoryName(String categoryName, int charCount) {
        // Compares against the displayed text rather than mCategoryName, so text set on the view
        // by other means also counts.
        boolean categoryNameChanged =
                !TextUtils.equals(mCategoryNameTextView.getText(), categoryName);
        if (categoryNameChanged) {
            mCategoryName = categoryName;
            mCategoryNameTextView.setText(categoryName);
        } else {
            // Same name: just restart the marquee.
            mCategoryNameTextView.restartMarquee();
        }

        // The view has already received the null name. Treating it as empty here clamps the inset
        // to 0.
        if (categoryName == null) {
            categoryName = "";
        }
        // For the name "Movies" (6 characters), a charCount of 10 gives 6 and a charCount of -2
        // gives 0.
        final int newInsetCharCount = Math.max(0, Math.min(charCount, categoryName.length()));
        boolean inset_charCountChanged = (newInsetCharCount != mCategoryNameInsetCharCount);
        if (inset_charCountChanged) {
            mCategoryNameInsetCharCount = newInsetCharCount;
        }

        if (categoryNameChanged || inset_charCountChanged) {
            // The offset is the negative width of the hidden characters, measured with the name
            // view's paint. An inset of 0 measures nothing, which moves the ribbon back to 0.
            // Because setTranslationX is called on the ribbon itself, the number views shift along
            // with the name.
            float trans =
                    -mCategoryNameTextView.getPaint().
                    measureText(categoryName, 0, newInsetCharCount);
            setTranslationX(trans);
        }
    }
}
