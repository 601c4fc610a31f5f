/*
 * A single letter tile in the nameline, tied to the photos carousel in the same Activity. After
 * inflation it holds the label view and two fade animations; the adapter then sets its entry and
 * profiler. Focus on the label jumps the photos carousel to the entry's index between a fade-out
 * and a fade-in. Key presses on the label move focus between the nameline and the carousel and log
 * click metrics. The NamelineView's current entry is shared state that decides whether a focus
 * change needs a jump.
 */
package com.amazon.bueller.photos.nameline.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.TimeNamelineClickMetrics;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.view.GradientTextView;

public class NamelineItemView extends LinearLayout implements View.OnFocusChangeListener, View.OnKeyListener, ICarouselItemView {

    private NamelineEntry namelineEntry;
    Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private GradientTextView label = null;
    private ComponentProfiler profiler = null;
    private TimeNamelineClickMetrics clickMetricsHelper = null;

    public NamelineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NamelineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NamelineItemView(Context context) {
        super(context);
    }

    /**
     * Highlights the label without moving focus; the adapter calls it when the nameline carousel
     * lacks focus.
     */
    public final void takeSelection() {
        label.setSelected(true);
    }

    public final void clearFocusAndSelection() {
        label.setSelected(false);
        label.setActivated(false);
    }

    /**
     * Also builds the click metrics helper, so logClickMetric does nothing until this has been
     * called.
     */
    public void setProfiler(ComponentProfiler profiler) {
        this.profiler = profiler;
        clickMetricsHelper = new TimeNamelineClickMetrics(profiler);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The label must be found here before setNameLineEntry, takeSelection or
        // clearFocusAndSelection run, because those dereference it.
        this.label = (GradientTextView) findViewById(R.id.nameline_label);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
    }

    /**
     * Registers this view as the label's key and focus listener, so the key and focus handling
     * below applies only to tiles that have received an entry.
     */
    public synchronized void setNameLineEntry(NamelineEntry entry) {
        namelineEntry = entry;
        label.setText(entry.label);
        label.setOnKeyListener(this);
        label.setOnFocusChangeListener(this);
    }

    public synchronized NamelineEntry getNamelineEntry() {
        return namelineEntry;
    }

    /**
     * The carousel's select and dim effects are ignored for tiles: both setters report false and
     * the dim amount is always zero.
     */
    @Override
    public final boolean setSelectAmount(final float selectAmount) {
        return false;
    }

    @Override
    public final boolean setDimmedAmount(float dimmedAmount) {
        return false;
    }

    @Override
    public float getDimmedAmount() {
        return 0.0f;
    }
    @Override
    public void setMode(CarouselAdapter1DMode mode) {
        //do nothing
    }

    final NamelineView getNamelineView() {
        return (NamelineView) ((Activity) getContext()).findViewById(R.id.nameline_carousel);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            final Photos1DPagingCarouselView carousel = getCarousel();
            if (carousel != null) {
                final NamelineEntry namelineEntry = getNamelineEntry();
                NamelineEntry currentEntry = getNamelineView().getCurrentEntry();

                // Skips the jump when the tile's letter is already current, so refocusing the same
                // letter causes no animation; a null current entry always jumps.
                if (currentEntry == null || !currentEntry.equals(namelineEntry)) {
                    final int index = namelineEntry.index;
                    // cancel previous animation if it wasn't finished
                    if (fadeOutAnimation.hasStarted()) {
                        fadeOutAnimation.cancel();
                    }
                    fadeOutAnimation.setDuration(50);
                    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The selection change and current-entry update wait for the fade-out
                            // to end, so the carousel moves while hidden; it then fades back in
                            // over 50 ms.
                            carousel.setSelection(index);
                            getNamelineView().setCurrentEntry(getNamelineEntry());
                            fadeInAnimation.setDuration(50);
                            carousel.startAnimation(fadeInAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    carousel.startAnimation(fadeOutAnimation);
                }
            }
        }
        // Runs on both gain and loss of focus, so the label's highlight always follows focus, even
        // when no carousel is found.
        label.setSelected(hasFocus);
        label.setActivated(hasFocus);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Repeated and non-down events are consumed
        boolean handled = true;
        // Only the first down event is acted on. Because handled starts true, auto-repeats and
        // key-ups are swallowed, while unlisted keys on a first press return false.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = false;
            final Photos1DPagingCarouselView carousel = getCarousel();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (carousel != null) {
                        carousel.requestFocus();
                        logClickMetric(carousel);
                        handled = true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (carousel != null) {
                        carousel.showSortOptionsPopup();
                        logClickMetric(carousel);
                        handled = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    final NamelineView view = getNamelineView();
                    int count = view.getNamelineAdapter().getCount();
                    int position = view.getSelectedItemPosition();
                    // At the end of the list the key is consumed
                    handled = true;
                    // Example: with 26 letters, position 25 is the last, so the key is consumed
                    // and focus stays put; any earlier position hands the key to the nameline for
                    // scrolling.
                    if (position != count - 1) {
                        //Not at end of list
                        view.requestFocus();
                        // pass the key to the view so it can handle smooth scrolling
                        handled = view.onKeyDown(keyCode, event);
                    }
                }
                break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // hand off to the nameline view
                    final NamelineView view = getNamelineView();
                    // Left has no start-of-list check; it is always handed to the nameline, and
                    // handled reports whatever its onKeyDown returns.
                    view.requestFocus();
                    handled = view.onKeyDown(keyCode, event);
                }
                break;
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (carousel != null) {
                        carousel.requestFocus();
                        logClickMetric(carousel);
                        handled = true;
                    }
                }
                break;
            }
        }
        return handled;
    }

    private void logClickMetric(final Photos1DPagingCarouselView carousel) {
        if (profiler != null && clickMetricsHelper != null) {
            PhotosCarouselAdapter adapter = (PhotosCarouselAdapter) carousel.getAdapter();
            if (adapter != null) {
                String filter;
                // Maps the carousel type to the filter logged with the "Letter" action: VIDEO
                // gives "Videos", FOLDERS gives "Album", and any other type gives "All".
                switch (adapter.getCarouselType()) {
                    case VIDEO:
                        filter = "Videos";
                        break;
                    case FOLDERS:
                        filter = "Album";
                        break;
                    default:
                        filter = "All";
                        break;
                }
                clickMetricsHelper.logTimeNamelineClick(filter, "Letter");
            }
        }
    }

    private Photos1DPagingCarouselView getCarousel() {
        // The context must be an Activity for this cast; a missing carousel gives null, which the
        // callers check.
        return (Photos1DPagingCarouselView) ((Activity) this.getContext()).findViewById(R.id.photo_carousel_id);
    }

}
