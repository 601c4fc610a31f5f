/*
 * Shared base for upload banner states that keeps the state's dependency context and its currently
 * attached view. createView asks the view manager for a view matching getViewType, displays it and
 * fills it. detachFromView releases that view, and populateView does nothing while no view is
 * attached, so states can push updates at any time. The remaining methods are thin queries on the
 * context's auto-save manager, the permissions manager and the app-wide auto-save reminder
 * manager, which subclasses use to pick their next state.
 */
package com.amazon.gallery.thor.uploadbanner;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.uploadbanner.views.UploadBannerView;
import com.amazon.gallery.thor.uploadbanner.views.UploadBannerViewManager;

public abstract class UploadBannerStateBase extends UploadBannerState {

    public UploadBannerStateContext stateContext;

    public UploadBannerView stateView;

    /**
     * Fetched from the application component when each state is constructed, not passed in through
     * the context.
     */
    public AppAutoSaveReminderManager appAutoSaveReminderManager =  PhotosApplication.getAppComponent().getAppAutoSaveReminderManager();

    public UploadBannerStateBase(UploadBannerStateContext stateContext) {
        this.stateContext = stateContext;
    }

    @Override
    public void createView(UploadBannerViewManager viewManager) {
        stateView = viewManager.createViewInstance(getViewType());
        viewManager.displayStateView(stateView);
        populateView();
    }

    /**
     * The null check lets subclasses call this on every status update even while the banner is
     * detached; the next createView fills the new view anyway.
     */
    public void populateView() {
        if (stateView != null) {
            stateView.populateView(getContext(), this);
        }
    }

    @Override
    public void detachFromView() {
        // The view reference is released after detaching. A later createView creates a new one.
        if (stateView != null) {
            stateView.detachFromView();
            stateView = null;
        }
    }

    public Context getContext() {
        return stateContext.context;
    }

    public boolean isAutoSaveOn() {
        return stateContext.autoSaveManager.isAutoSaveEnabled();
    }

    public boolean isAutoSaveOff() {
        return !isAutoSaveOn();
    }

    public boolean isAutoSaveOffShouldShown(){
        return appAutoSaveReminderManager.isAutoSaveReminderShouldShown();
    }

    public boolean isAutoSaveOn(MediaType mediaType) {
        return stateContext.autoSaveManager.isAutoSaveEnabled(mediaType);
    }

    public boolean isAutoSaveOff(MediaType mediaType) {
        return !isAutoSaveOn(mediaType);
    }

    /**
     * If the user has not granted {@link android.Manifest.permission#READ_EXTERNAL_STORAGE}
     * permission, auto saving can not occur.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean isAutoSaveDisabled() {
        return !stateContext.permissionsManager.hasPermission(READ_EXTERNAL_STORAGE);
    }

    public boolean isAutoSaveScanRunning() {
        return stateContext.autoSaveManager.isScanningForNewAutoSaveItems();
    }

    public UploadBannerStateMachine getStateMachine() {
        return stateContext.stateMachine;
    }
}
