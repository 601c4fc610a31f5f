/*
 * Builds the per-activity beans for a gallery activity. The Context-based init chains to the
 * activity overload and then to the config overload, which registers a layout inflater and a
 * timeline navigator, hands the navigator to the view config, and initializes that config. After
 * this setup, the activity overload marks the first sync as completed when no sync is pending.
 * release does nothing.
 */
package com.amazon.gallery.thor.di;

import android.content.Context;

import com.amazon.gallery.foundation.ui.layout.ContextAwareInflaterFactory;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.config.GalleryViewConfig;
import com.amazon.gallery.framework.kindle.config.GalleryViewConfigWrapper;
import com.amazon.gallery.framework.kindle.metrics.customer.TimelineMetrics;
import com.amazon.gallery.framework.kindle.timeline.TimelineNavigatorListImpl;
import com.amazon.gallery.thor.app.ThorGalleryApplication;
import com.amazon.identity.auth.device.api.MAPAccountManager;

public class GalleryActivityBeans extends BeanFactory {
    @Override
    public void init(Context appCtx) {
        super.init(appCtx);
        // The cast assumes the Context is a BeanAwareActivity; any other Context throws
        // ClassCastException here.
        init((BeanAwareActivity) appCtx);
    }

    public void init(BeanAwareActivity context) {
        init(new GalleryViewConfigWrapper(context), context);
        // Without a first sync to wait for (demo mode or unregistered device), report it as done right away
        if (context.getApplicationBean(Keys.DEMO_MANAGER).isInDemoMode() || !new MAPAccountManager(context).isDeviceRegistered()) {
            // This cast requires the activity's application to be a ThorGalleryApplication.
            ThorGalleryApplication app = (ThorGalleryApplication) context.getApplication();
            app.onFirstSyncCompleted();
        }
    }

    public void init(GalleryViewConfig config, BeanAwareActivity context) {
        putBean(Keys.LAYOUT_INFLATER, ContextAwareInflaterFactory.create(context, this));
        TimelineNavigatorListImpl timelineNavigatorListImpl = new TimelineNavigatorListImpl(context);
        // The metrics wrap the application-level profiler, so timeline timings are recorded on the
        // shared application bean.
        timelineNavigatorListImpl.setTimelineMetrics(new TimelineMetrics(context.getApplicationBean(Keys.PROFILER)));
        putBean(Keys.TIMELINE_NAVIGATOR, timelineNavigatorListImpl);
        // The navigator is set on the config before config.init(), so it is already in place when
        // init runs.
        config.setTimelineNavigator(timelineNavigatorListImpl);
        config.init();
    }

    @Override
    public void release() {
    }
}
