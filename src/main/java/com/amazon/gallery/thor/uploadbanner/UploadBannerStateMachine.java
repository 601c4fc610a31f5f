/*
 * Runs the banner as a composite state: the machine implements the UploadBannerState interface
 * itself and forwards view type, view creation, view detachment and events to whichever state is
 * current. setState performs transitions by exiting the old state, creating the new state's view
 * when a view manager is attached, and then entering the new state. evaluateCurrentState is left
 * to subclasses. The helper queries read the context given to setStateContext, which must be
 * supplied before they are called.
 */
package com.amazon.gallery.thor.uploadbanner;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.os.Build;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.messaging.AppAutoSaveReminderManager;
import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;
import com.amazon.gallery.thor.uploadbanner.views.UploadBannerViewManager;

/**
 * State machine skeleton class. All state machines for the UploadBannerFeature must extend this
 * class. View handling and events are delegated to the current state.
 */
public abstract class UploadBannerStateMachine extends UploadBannerState {

    public UploadBannerViewManager currentViewManager;

    public AppAutoSaveReminderManager appAutoSaveReminderManager =  PhotosApplication.getAppComponent().getAppAutoSaveReminderManager();

    public UploadBannerStateContext stateContext;

    public UploadBannerState currentState;

    public void setStateContext(final UploadBannerStateContext stateContext) {
        this.stateContext = stateContext;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        // currentState is null until the first setState, so this and the other forwarding methods
        // require a state to have been set.
        return currentState.getViewType();
    }

    @Override
    public void createView(UploadBannerViewManager viewManager) {
        currentViewManager = viewManager;
        currentState.createView(viewManager);
    }

    @Override
    public void detachFromView() {
        // The view manager is cleared after the state detaches, so later setState calls skip
        // createView until the banner is attached again.
        currentState.detachFromView();
        currentViewManager = null;
    }

    public abstract UploadBannerState evaluateCurrentState();

    public void setState(UploadBannerState newState) {
        UploadBannerState previousState = null;
        if (currentState != null) {
            currentState.onExitState();
            previousState = currentState;
        }

        currentState = newState;

        // The new state's view is built before onEnterState runs. onEnterState may itself call
        // setState (UploadFinishedBannerState does), and that nested transition then exits this
        // state only after its view exists.
        if (isAttachedToView()) {
            currentState.createView(currentViewManager);
        }
        currentState.onEnterState(previousState);
    }

    public UploadBannerState getCurrentState() {
        return currentState;
    }

    public final boolean isAttachedToView() {
        return currentViewManager != null;
    }

    @Override
    public void onUploadBannerEvent(UploadBannerEvent uploadBannerEvent) {
        currentState.onUploadBannerEvent(uploadBannerEvent);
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

    /**
     * If the user has not granted {@link android.Manifest.permission#READ_EXTERNAL_STORAGE}
     * permission, auto saving can not occur.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean isAutoSaveDisabled() {
        return !stateContext.permissionsManager.hasPermission(READ_EXTERNAL_STORAGE);
    }

    public boolean hasActiveAccount() {
        return stateContext.authenticationManager.hasActiveAccount();
    }

    public boolean isDemoMode() {
        return stateContext.demoManager.isInDemoMode();
    }

    public boolean isUploadReady() {
        return stateContext.syncManager.isReadyCompleted();
    }
}
