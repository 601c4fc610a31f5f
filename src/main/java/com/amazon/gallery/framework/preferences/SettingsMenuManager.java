/*
 * Controls a slideshow settings panel that is inflated from a ViewStub the first time it is shown.
 * showMenu and hideMenu slide the panel in or out, using animations that are loaded once and
 * reused. toggleMenu picks between the two by current visibility, and setupSettingsMenu picks by
 * whether the screen is in full-screen mode. Showing does nothing while the slideshow-settings
 * feature is off, and each show queues the auto-hide handler's full-screen step.
 */
package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.SlideshowActivity;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.slideshow.SlideshowManager;
import com.amazon.gallery.framework.slideshow.SlideshowSettingsView;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

public class SettingsMenuManager {
    public SlideshowSettingsView slideshowSettingsView;
    public ViewStub layoutRoot;
    public SlideshowManager slideshowManager;
    public SlideshowActivity.AutoHideMenuHandler autoHideMenuHandler;
    public Context context;
    public Animation showAnimation;
    public Animation hideAnimation;

    @Inject
    public ScreenModeManager screenModeManager;

    public SettingsMenuManager(Context context, ViewStub layoutRoot, SlideshowManager slideshowManager,
                               SlideshowActivity.AutoHideMenuHandler autoHideMenuHandler) {
        // Injection runs before the fields are assigned; screenModeManager is needed only later,
        // by setupSettingsMenu.
        injectThis(PhotosApplication.getAppComponent());
        this.context = context;
        this.layoutRoot = layoutRoot;
        this.slideshowManager = slideshowManager;
        this.autoHideMenuHandler = autoHideMenuHandler;
    }

    public void injectThis(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Flag value to indicate whether or not the settings menu can be dismissed.
     *
     * Without the settings panel visible returns true.
     * If settings panel is visible then defer to the expanded state of the view.
     */
    public boolean isDismissible() {
        // Before the first inflation there is no panel, so the menu counts as dismissible.
        return null == slideshowSettingsView || slideshowSettingsView.isDismissable();
    }

    public void toggleMenu() {
        // Any state other than GONE, including INVISIBLE, is treated as shown; hideMenu then acts
        // only when the panel is VISIBLE.
        if (null != slideshowSettingsView
                && slideshowSettingsView.getVisibility() != View.GONE)
            hideMenu();
        else
            showMenu();
    }

    public void showMenu() {
        if (!FeatureManager.isFeatureEnabled(Features.SLIDESHOW_SETTINGS)) {
            return;
        }
        if (null == slideshowSettingsView) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused. init
            // hands it the slideshow manager before it is first displayed.
            slideshowSettingsView = (SlideshowSettingsView)layoutRoot.inflate();
            slideshowSettingsView.init(slideshowManager);
        }
        // An already visible panel is left alone, so repeated calls neither replay the animation
        // nor queue another auto-hide.
        if (slideshowSettingsView.getVisibility() != View.VISIBLE) {
            if (showAnimation == null) {
                showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            }
            slideshowSettingsView.startAnimation(showAnimation);
            slideshowSettingsView.setVisibility(View.VISIBLE);

            if (null != autoHideMenuHandler) {
                // Null when no handler was supplied; otherwise this lets the activity return to
                // full screen later.
                autoHideMenuHandler.queueAutoFullScreen();
            }
        }
    }

    public void hideMenu() {
        if (null != slideshowSettingsView
                && slideshowSettingsView.getVisibility() == View.VISIBLE) {
            if (hideAnimation == null) {
                hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            }
            slideshowSettingsView.startAnimation(hideAnimation);
            // GONE rather than INVISIBLE, so toggleMenu treats the panel as hidden on its next
            // call.
            slideshowSettingsView.setVisibility(View.GONE);
        }
    }

    public void setupSettingsMenu() {
        // Example: leaving full screen shows the panel, and entering full screen hides it.
        if (!screenModeManager.isFullScreen()) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    public void setPlayPauseButtonState(boolean isPlaying) {
        // Before the first show there is no panel, so the state is dropped rather than stored.
        if (null != slideshowSettingsView) {
            slideshowSettingsView.setPlayPauseButtonState(isPlaying);
        }
    }
}
