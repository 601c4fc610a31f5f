/*
 * Fades each onboarding page's item_layout view so it shows only while the page is within a
 * quarter page of the center, and hides it everywhere else.
 */
package com.amazon.gallery.framework.ui.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        FrameLayout itemLayoutRootView = view.findViewById(R.id.item_layout);// root view for transparent animation
        if (position < -1) {
            itemLayoutRootView.setAlpha(0f);
        } else if (position <= 1) {
            // For positions from -1 to 1 this equals 1 - |position|, so it is 1 at the center and
            // 0 one full page away.
            float alpha = Math.abs(Math.abs(position) - 1f);
            if (alpha <= 0.75f) {
                itemLayoutRootView.setAlpha(0f);
            } else {
                // Rescales 0.75..1 to 0..1; e.g. position 0.1 gives alpha 0.9 and opacity (0.9 -
                // 0.75) * 4 = 0.6.
                itemLayoutRootView.setAlpha(Math.abs(alpha - 0.75f) * 4f);
            }
        } else {
            itemLayoutRootView.setAlpha(0f);
        }
    }
}
