/*
 * Shows a carousel of onboarding screens parsed from a JSON intent extra. Arrow visibility, page
 * indicators and metrics follow the selected page. When the list is null or empty, the activity
 * clears the stored screens and finishes at once. Leaving the carousel through back or skip logs
 * the dismissal, stores the next screen request in account preferences, clears the stored screens
 * and starts the next activity. That next activity depends on whether cold boot has completed.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.CustomSpeedTransitionViewPager;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.network.bff.operation.TvOnboardingScreenParser;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.onboarding.OnboardingPageTransformer;
import com.amazon.gallery.framework.ui.onboarding.OnboardingPagerAdapter;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TvOnboardingActivity extends TvActivity {

    public List<View> indicators;

    /**
     * This is the index of the highlighted indicator. It starts at 0 so the first indicator is
     * marked when the indicators are built.
     */
    public int currentIndex = 0;

    public ImageView leftArrow;

    public ImageView rightArrow;

    /**
     * TimeUnit.MILLISECONDS.toMillis(500) is simply 500 ms, the page-change animation time given
     * to the pager.
     */
    public static final int SCROLLING_DURATION = (int) TimeUnit.MILLISECONDS.toMillis(500);

    public OnboardingPagerAdapter adapter;

    public LinearLayout indicatorLayout;
    public CustomSpeedTransitionViewPager pager;
    /**
     * Set when a page is selected and cleared after the zoom runs once the scroll settles.
     */
    public boolean isPageChanged;

    public OnBoardingMetricsHelper onboardingMetricsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        setOnboardingScreenDisplayedSessionNumber();

        Intent intent = getIntent();
        String onboardingScreens = intent.getStringExtra("onboardingScreenJson");
        List<TvOnboardingScreenParser.OnboardingScreen> screenList = TvOnboardingScreenParser.getOnboardingScreenCarouselData(onboardingScreens);

        // A null list logs a metric and launches the next activity before finishing. An empty list
        // only clears the stored screens and finishes, without launching anything.
        if (screenList == null || screenList.isEmpty()) {
            if (screenList == null) {
                onboardingMetricsHelper.logNullOnboardingScreens();
                progressToNextActivity();
            }
            clearOnboardingScreen();
            finish();
        } else {
            // The adapter is built here, and addPageIndicators uses it, so it must come before
            // them. The arrows must be looked up before any page selection reaches updatePager.
            initPager(screenList);
            leftArrow = (ImageView) findViewById(R.id.left_arrow);
            rightArrow = (ImageView) findViewById(R.id.right_arrow);
            addPageIndicators();
            onboardingMetricsHelper.logOnBoardingShown();
        }
    }

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.ONBOARDING;
    }

    public final void initPager(List<TvOnboardingScreenParser.OnboardingScreen> screenList) {

        adapter = new OnboardingPagerAdapter(this, screenList, getNavigationAction(), getSkipAction());

        pager = (CustomSpeedTransitionViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setScrollDuration(SCROLLING_DURATION);
        // The offscreen limit equals the screen count, so every page stays alive instead of being
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(screenList.size());

        pager.addOnPageChangeListener(onPageChangeListener);

        pager.setPageTransformer(true, new OnboardingPageTransformer());
    }

    public final View.OnClickListener getNavigationAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page forward; on the last page, ViewPager has no page to go to, so the
                // position does not change.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }

        };
    }

    public final View.OnClickListener getSkipAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
    }

    public final void addPageIndicators() {
        indicatorLayout = (LinearLayout) findViewById(R.id.page_indicator);
        indicators = new ArrayList<>();
        // One indicator view is made per page, in page order, so list index i matches page i.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The view is inflated with the layout as parent for its layout params, but not
            // attached there, so it is added by hand below.
            View view = LayoutInflater.from(this).inflate(R.layout.pager_indicator, indicatorLayout, false);
            if (i == currentIndex) {
                view.setBackgroundResource(R.drawable.onboarding_selected_shape);
            }

            indicatorLayout.addView(view);
            indicators.add(view);
        }
    }

    public final void updatePager(int position) {
        // The first-page check comes first, so with a single page the left arrow is hidden and the
        // right arrow shown. With 3 pages, position 2 shows the left arrow and hides the right.
        if (position == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (position == adapter.getCount() - 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        // The old indicator must be unselected before currentIndex is moved to the new position.
        indicators.get(currentIndex).setBackgroundResource(R.drawable.onboarding_unselected_shape);
        indicators.get(position).setBackgroundResource(R.drawable.onboarding_selected_shape);
        currentIndex = position;
    }

    public final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            //intentionally not used
        }

        @Override
        public void onPageSelected(final int position) {
            isPageChanged = true;
            // Reaching the last page counts as completing onboarding, and the metric carries that
            // screen's id.
            if (position == (adapter.getCount() - 1)) {
                onboardingMetricsHelper.logOnBoardingCompleted(adapter.getScreen(position).getId(), OnBoardingMetricsHelper.MetricsEventTag.Generic.name());
            }
            updatePager(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // The zoom is delayed until the scroll stops, so it runs once per selection and on
                // the settled page, not during the animation.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (isPageChanged) {
                        adapter.zoom(currentIndex);
                        isPageChanged = false;
                    }
                    break;
            }
        }
    };

    public final void setOnboardingScreenDisplayedSessionNumber() {
        // Copies the current session number (0 if none is stored) so the session in which
        // onboarding appeared is recorded.
        long sessionNumber = accountSharedPref.getLong("key_session_number", 0L);
        accountSharedPref.edit().putLong("onboarding_screens_displayed_session_number", sessionNumber).apply();
    }

    @Override
    public void onBackPressed() {
        // The dismissal is recorded before the superclass closes the activity.
        recordOnboardingDismiss();
        super.onBackPressed();
    }

    public final void recordOnboardingDismiss () {
        // This relies on the adapter built by initPager. The logged id is that of the page
        // currently shown, and the stored request is the next screen named by the last page.
        onboardingMetricsHelper.logOnBoardingDismissedEvent(adapter.getScreen(currentIndex).getId(), OnBoardingMetricsHelper.MetricsEventTag.Generic.name());
        accountSharedPref.edit().putString("fireTvOnboardingRequest",adapter.getScreen(adapter.getCount() - 1).getNextScreen()).apply();
        clearOnboardingScreen();
        progressToNextActivity();
    }

    public final void progressToNextActivity() {
        // After cold boot the user goes to the pre-home intent; otherwise the cold-boot activity
        // is started.
        if (syncManager.isColdBootCompleted()) {
            startActivity(FTVIntentUtil.getPreHomeIntent());
        } else {
            startActivity(FTVIntentUtil.getColdBootActivityIntent());
        }
    }

    public final void clearOnboardingScreen() {
        // Overwrites the stored onboarding screens with an empty string.
        accountSharedPref.edit().putString("onboardingScreens", "").apply();
    }

    /**
     * Left empty, so the inherited launch-time tracking does not run for this screen.
     */
    @Override
    public void trackOnPauseForLaunchTimeMetrics() {

    }

    @Override
    public void setGridStatusAndTrackOnCreateForLaunchTimeMetrics() {

    }
}
