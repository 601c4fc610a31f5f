/*
 * Animates a menu overlay that slides and fades over a single media view. attach stores the root,
 * clears the expanded flag, looks up the rewind button and calls show. showInfoOverlay and
 * hideInfoOverlay each cancel the other's running animation set before building their own, so only
 * one direction plays at a time. Whether the root slides depends on the inherited prefsValue and
 * on isExpanded, while whether it fades depends on the root's current alpha. setupViews shows the
 * rewind button only for video items.
 */
package com.amazon.bueller.photos.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.BaseInfoOverlayView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SingleViewMenuOverlayView extends BaseInfoOverlayView {

    public Button rewindButton;

    /**
     * Three-second fade length, which setFadeAction also uses as its start delay.
     */
    public static final long FADE_DURATION_MILLISECONDS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Five-second wait before the automatic fade-out queued by showInfoOverlay begins.
     */
    public static final long FADE_DELAY_MILLISECONDS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Slide distance in pixels, read from a dimension resource. Showing moves the root up to minus
     * this value, and hiding returns it to 0.
     */
    public int translationY;

    /**
     * Each show or hide call replaces its own set and first cancels the opposite one if it is
     * running.
     */
    public AnimatorSet showAnimatorSet;
    public AnimatorSet hideAnimatorSet;

    public SingleViewMenuOverlayView(Context context) {
        super(context);
        this.translationY = (int) context.getResources().getDimension(R.dimen.menu_overlay_view_translationY);
    }

    @Override
    public void attach(ViewGroup root) {
        this.root = root;
        // Reset so that the first show after attaching can slide the root up when prefsValue
        // allows it.
        this.isExpanded = false;
        initViews(root);
        show();
    }

    /**
     * Shows overlay (uses TRANSLATION_DURATION_MILLISECONDS)
     */
    @Override
    public void showInfoOverlay() {
        // Cancel a running hide animation
        if ((hideAnimatorSet != null) && (hideAnimatorSet.isRunning())) {
            hideAnimatorSet.cancel();
        }

        // The cancel above still runs when no root is set, so a pending hide is stopped even when
        // nothing new can be animated.
        if (root == null) {
            return;
        }

        List<Animator> animatorList = new ArrayList<Animator>();
        showAnimatorSet = new AnimatorSet();

        // isExpanded keeps repeated shows from rerunning the slide once the root is already up.
        if (prefsValue && !isExpanded) {
            animatorList.add(ObjectAnimator.ofFloat(root, "translationY", -1 * translationY)
                    .setDuration(TRANSLATION_DURATION_MILLISECONDS));
            this.isExpanded = true;
        }

        // Fade in, then fade out again after a delay, unless already fully visible
        if (root.getAlpha() < 1) {
            // The fade-in and the delayed fade-out start together in one set. The fade-in runs
            // from 0 to 3 s, and the fade-out starts at 5 s and ends at 8 s, so the overlay stays
            // fully shown for 2 s.
            animatorList.add(ObjectAnimator.ofFloat(root, "alpha", 1).setDuration(FADE_DURATION_MILLISECONDS));

            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(root, "alpha", 0);
            fadeAnimator.setDuration(FADE_DURATION_MILLISECONDS);
            fadeAnimator.setStartDelay(FADE_DELAY_MILLISECONDS);

            animatorList.add(fadeAnimator);
        }

        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.playTogether(animatorList);
        showAnimatorSet.start();
        // A refresh is requested even when no animator was added and the set plays nothing.
        refreshInfoOverlay();
    }

    /**
     * Replaces the show animation with a single fade to alpha 0 that waits 3 s and then lasts 3 s.
     * This happens only when the root is fully opaque, so an overlay that is partly faded keeps
     * its current animation.
     */
    public void setFadeAction() {

        // There is nothing to replace before any show animation exists or while no root is set.
        if (showAnimatorSet == null || root == null) {
            return;
        }

        // only fade when the menu is fully visible
        if (root.getAlpha() != 1) {
            return;
        }
        showAnimatorSet.cancel();
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.setStartDelay(FADE_DURATION_MILLISECONDS);
        showAnimatorSet.play(ObjectAnimator.ofFloat(root, "alpha", 0).setDuration(FADE_DURATION_MILLISECONDS));
        showAnimatorSet.start();
    }

    /**
     * Hides the overlay (uses TRANSLATION_DURATION_MILLISECONDS)
     */
    @Override
    public void hideInfoOverlay() {
        // Cancel a running show animation
        if ((showAnimatorSet != null) && (showAnimatorSet.isRunning())) {
            showAnimatorSet.cancel();
        }

        if (root == null) {
            return;
        }
        List<Animator> animatorList = new ArrayList<Animator>();
        hideAnimatorSet = new AnimatorSet();

        // The root slides back to 0 only when prefsValue is false and it was expanded. When
        // prefsValue is true, the root stays translated and only fades.
        if (!prefsValue && isExpanded) {
            animatorList.add(ObjectAnimator.ofFloat(root, "translationY", 0)
                    .setDuration(TRANSLATION_DURATION_MILLISECONDS));
            this.isExpanded = false;
        }

        // This fade uses TRANSLATION_DURATION_MILLISECONDS rather than the three-second
        // FADE_DURATION_MILLISECONDS used when showing.
        if (root.getAlpha() > 0) {
            animatorList.add(ObjectAnimator.ofFloat(root, "alpha", 0).setDuration(TRANSLATION_DURATION_MILLISECONDS));
        }

        hideAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimatorSet.playTogether(animatorList);
        hideAnimatorSet.start();
    }

    @Override
    public void refreshInfoOverlay() {
        // Removing before posting leaves at most one refresh pending from this method, so rapid
        // calls collapse into a single refresh.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    @Override
    public void initViews(ViewGroup vg) {
        // setupViews dereferences rewindButton, so this lookup (run from attach) must happen
        // before setupViews is called.
        rewindButton = (Button) vg.findViewById(R.id.menu_overlay_rewind_btn);
    }

    @Override
    public void resetViews() {}

    @Override
    public void setupViews(Object item) {
        // The item must be a MediaItem or the cast throws. Types other than VIDEO and PHOTO leave
        // the button's visibility unchanged.
        switch (((MediaItem) item).getType()) {
            case VIDEO:
                rewindButton.setVisibility(View.VISIBLE);
                break;
            case PHOTO:
                rewindButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public String getInfoOverlayPreferencesKey() {
        return "show_single_view_info_overlay";
    }
}
