package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.dagger.AppComponent;

import javax.inject.Inject;

/**
 * An adapter fragment shown inside a gallery activity: its members come from the activity's
 * component, which also supplies the activity's action factory.
 */
public abstract class ViewFragment<T extends Persistable> extends AdapterFragment<T> {
    @Inject
    public LaunchTimeMetrics mLaunchTimeMetrics;
    @Inject
    public ActionFactory actionFactory;
    @Inject
    public SyncManager syncManager;
    @Inject
    public GlobalBusHelper globalBusHelper;

    /**
     * The activity component injects this fragment's members together with those of its base
     * classes.
     */
    @Override
    public void injectThis(final AppComponent appComponent) {
        ((BeanAwareActivity) requireActivity()).getActivityComponent().inject(this);
    }
}
