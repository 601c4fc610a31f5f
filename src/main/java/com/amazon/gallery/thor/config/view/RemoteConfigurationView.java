/*
 * Gives the four BaseView load callbacks empty bodies, so a subclass overrides only the outcomes
 * it reacts to. attach and detach have no default and must be written by every concrete subclass,
 * letting callers bind and release an activity through this type alone.
 */
package com.amazon.gallery.thor.config.view;

import android.app.Activity;

import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.config.model.RemoteConfiguration;

public abstract class RemoteConfigurationView implements BaseView<RemoteConfiguration> {
    @Override
    public void onLoadStarted() {}

    @Override
    public void onDataLoaded(RemoteConfiguration model) {}

    @Override
    public void onDataEmpty(RemoteConfiguration hydratedData) {}

    @Override
    public void onLoadError(Throwable e) {}

    public abstract void attach(Activity activity);

    public abstract void detach();
}
