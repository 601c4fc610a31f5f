/*
 * A ViewPager that ignores touch input. Both touch hooks return false without calling the
 * superclass, so swipes never reach the pager's own paging logic, and page changes must come from
 * code such as setCurrentItem.
 */
package com.amazon.gallery.thor.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class OnboardingViewPager extends ViewPager {
    public OnboardingViewPager(@NonNull final Context context) {
        super(context);
    }

    public OnboardingViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning false here also lets touches go on to child views instead of being taken for a
        // drag.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return false;
    }
}
