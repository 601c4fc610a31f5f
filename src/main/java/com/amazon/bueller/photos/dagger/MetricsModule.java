/*
 * Builds the metrics objects: a Profiler whose domain is set to "Photos", the analytics client and
 * its helper, and the session, navigation and launch-time metrics that report through them. Data
 * flows from Profiler and AmazonInsightsHelper into SessionMetrics, then into ProfilerSession,
 * while LaunchTimeMetrics also uses the SyncManager supplied by SyncModule.
 */
package com.amazon.bueller.photos.dagger;

import android.content.Context;

import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.metrics.LoggingProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.gallery.metrics.ProfilerSession;
import com.amazon.gallery.framework.gallery.metrics.SessionMetrics;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.insights.AmazonInsights;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false
)
public class MetricsModule {
    @Provides @Singleton
    public Profiler provideProfiler(Context context, LoggingProfiler loggingProfiler) {
        // ElizaProfiler receives the LoggingProfiler, and the domain is set before the instance is
        // returned, so every consumer sees a profiler that is already configured.
        ElizaProfiler profiler = new ElizaProfiler(context, loggingProfiler);
        profiler.setDomain("Photos");
        return profiler;
    }

    @Provides @Singleton
    public SessionMetrics provideSessionMetrics(Profiler profiler, AmazonInsightsHelper insightsHelper) {
        return new SessionMetrics(profiler, insightsHelper);
    }

    @Provides @Singleton
    public ProfilerSession provideProfilerSession(SessionMetrics metrics) {
        ProfilerSession session = new ProfilerSession();
        // The session gets its metrics through a setter, so a ProfilerSession built outside this
        // provider would have no SessionMetrics.
        session.setSessionMetrics(metrics);
        return session;
    }

    @Provides @Singleton
    public NavigationMetrics provideNavigationMetrics(Profiler profiler) {
        return new NavigationMetrics(profiler);
    }

    //
    // AmazonInsights
    //

    @Provides @Singleton
    AmazonInsights provideAmazonInsights(Context context) {
        // The client is created from credentials, the context and default options. Its user
        // profile is then tagged with a "platform" dimension so that reported events carry that
        // attribute.
        final AmazonInsights amazonInsights =
                AmazonInsights.newInstance(
                        AmazonInsights.newCredentials(
                                "YOUR_INSIGHTS_APP_KEY",
                                "YOUR_INSIGHTS_APP_SECRET"),
                        context,
                        AmazonInsights.newOptions());
        amazonInsights.getUserProfile().addDimensionAsString("platform", "FireTV");
        return amazonInsights;
    }

    @Provides @Singleton
    AmazonInsightsHelper provideAmazonInsightsHelper(AmazonInsights amazonInsights) {
        AmazonInsightsHelper amazonInsightsHelper = new AmazonInsightsHelper();
        amazonInsightsHelper.setAmazonInsights(amazonInsights);
        return amazonInsightsHelper;
    }

    @Provides @Singleton
    LaunchTimeMetrics provideLaunchTimeMetrics(Profiler profiler, SyncManager syncManager) {
        LaunchTimeMetrics launchTimeMetrics = new LaunchTimeMetrics(profiler);
        // The sync manager is attached after construction, using the singleton that SyncModule
        // provides.
        launchTimeMetrics.setSyncManager(syncManager);
        return launchTimeMetrics;
    }
}
