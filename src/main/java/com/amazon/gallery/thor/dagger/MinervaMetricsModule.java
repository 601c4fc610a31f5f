/*
 * Builds the metrics pipeline from a single Minerva client. That client feeds a set of
 * MinervaMetricsWriter objects, each given its own pair of leading identifier strings, and
 * BasicMinervaMetrics or SamplingMinervaMetrics objects register fixed MetricId lists on those
 * writers. CompositeMinervaMetrics then groups them, and FilteredMinervaMetrics wraps the groups
 * before they are exposed as Metrics. Null passes down the chain: when providesAmazonMinerva
 * returns null, every writer provider returns null, and every provider that builds metrics from a
 * writer also returns null, while the composite and filter providers pass their arguments on
 * unchecked. Most writers share one AppVersionDimensionProvider and one ArcusDimensionValidator,
 * and sampled metrics take their rate from ArcusSamplingRateControllerProvider or from a fixed
 * uniform controller. The class has no instance fields, only constant names.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.interfaces.SystemUtil;
import com.amazon.clouddrive.android.core.metrics.minerva.BasicMinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.CompositeMinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.DimensionValidator;
import com.amazon.clouddrive.android.core.metrics.minerva.MetricId;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetricsWriter;
import com.amazon.clouddrive.android.core.metrics.minerva.SamplingMinervaMetrics;
import com.amazon.clouddrive.android.core.metrics.minerva.SamplingRateController;
import com.amazon.clouddrive.android.core.metrics.minerva.SamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MetricPivot;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;
import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.GalleryMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.foundation.metrics.minerva.MinervaChildProfileFilter;
import com.amazon.gallery.foundation.metrics.minerva.MinervaWeblabFilter;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.app.ProfileHelper;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.minerva.client.common.api.AmazonMinerva;
import com.amazon.minerva.client.common.api.Predefined;
import com.amazon.minerva.client.common.api.impl.AmazonMinervaImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

/**
 * Handles the Minerva configuration and assigns the correct {@link Metrics} implementation as a dependency.
 */
public class MinervaMetricsModule {
    /**
     * Extra dimension name placed in the sixth constructor argument of two writers only, the
     * launch-time writer and the grid-view writer. Every other writer passes an empty set or a
     * different single name, so a ViewContext dimension is only listed for those two groups.
     */
    private static final String VIEW_CONTEXT = "ViewContext";
    /**
     * Extra dimension name listed only by the cold-boot failure writer, whose metric ids all sit
     * under the ColdBootSyncService component.
     */
    private static final String FAILURE_REASON = "FailureReason";
    /**
     * Extra dimension name listed only by the groups writer, in the same sixth-argument slot that
     * other writers fill with an empty set.
     */
    private static final String OS_TYPE = "OSType";

    /**
     * Component string (the second MetricId argument) for all four native slideshow ids. Changing
     * it renames the component of each of those ids at once.
     */
    private static final String NATIVE_SLIDESHOW_ACTIVITY = "SlideshowMetricsHelper";

    /**
     * Returns the client that every MinervaMetricsWriter below is built on, or null. That null
     * switches the whole pipeline off, because each writer provider checks for it first and each
     * metrics provider then checks for the null writer.
     */
    public AmazonMinerva providesAmazonMinerva(final Context context, DeviceAttributeStore deviceAttributeStore) {
        /*
         * The Minerva client is only created on non-AOSP builds running on a device that exposes the
         * Fire OS Minerva system feature. The region is hard-coded so the client serves a single region.
         */
        if (!BuildFlavors.isAosp() && context.getPackageManager().hasSystemFeature("com.fireos.sdk.minerva")) {
            // All constructor arguments after the region are null or false. A new client is built
            // on each call, so writers share one client only if this provider's result is reused.
            return new AmazonMinervaImpl(context, "us-east-1", null,
                    null, null, null,
                    null, null, null,
                    false, false);
        }
        // Reached on AOSP builds or when the device lacks the feature. Nothing is thrown, so
        // callers learn that the client is absent only from this null.
        return null;
    }

    /**
     * Top-level Metrics object: a CompositeMinervaMetrics under the program name used by every
     * MetricId here, with the filtered metrics and a second MinervaMetrics as its two children.
     * Other code can then reach both through one Metrics reference.
     */
    public Metrics provideMinervaMetrics(final Logger logger, final FilteredMinervaMetrics filterMetrics, MinervaMetrics minervaMetrics) {
        // The program name string is the same literal used in every composite and MetricId in this
        // class, so changing it in one place alone makes them disagree.
        return new CompositeMinervaMetrics(logger, "AmazonPhotosFireTV",
                filterMetrics, minervaMetrics);
    }

    /**
     * Wraps the given MinervaMetrics. The constructor takes only that object, so no MetricsFilter
     * list is handed over at this point.
     */
    public FilteredMinervaMetrics provideMinervaMetricsFilter(final MinervaMetrics minervaMetrics) {
        return new FilteredMinervaMetrics(minervaMetrics);
    }

    /**
     * Builds the MetricsFilter list in a fixed order, with the child-profile filter added before
     * the weblab filter. The weblab is requested by the enum constant's name() string, so renaming
     * that constant changes the key asked of WeblabManager. The ComponentProfiler is labelled with
     * MinervaWeblabFilter's fully qualified class name, which changes if that class is moved or
     * renamed.
     */
    public List<MetricsFilter> provideMetricsFilter(final Logger logger, final WeblabManager weblabManager,
                                             ProfileHelper profileHelper, Profiler profiler) {
        // A fresh ArrayList on each call, so one caller's changes to the list do not reach another
        // caller.
        List<MetricsFilter> metricsFilters = new ArrayList<>();
        /* filtering out all metrics if current context type is child */
        metricsFilters.add(new MinervaChildProfileFilter(profileHelper, logger));
        /* filtering out minerva metrics based on minerva migration weblab treatment */
        final GetWeblabAndRecordTriggerProvider minervaWeblabAndRecordTriggerProvider =
                weblabManager.getWeblabAndRecordTriggerProvider(
                        WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FIRE_TV_MINERVA_MIGRATION_631476.name(),
                        new ComponentProfiler(profiler,
                                MinervaWeblabFilter.class.getName()),
                        false
                );
        // The filter is built from the trigger provider returned by the lookup above, not from
        // WeblabManager itself.
        metricsFilters.add(new MinervaWeblabFilter(minervaWeblabAndRecordTriggerProvider,
                logger));
        // Always holds exactly two filters, child profile first and weblab second.
        return metricsFilters;
    }

    /**
     * Gathers twenty-five feature-area MinervaMetrics into one composite. A new metric group needs
     * both a new parameter here and a matching argument below. Any argument may be null when no
     * Minerva client exists, and none is checked. The Arcus and session metrics are absent from
     * this list and are combined by provideCompositeUnfilteredMinervaMetrics instead, as is the
     * search-events group, which appears in neither list.
     */
    public MinervaMetrics provideCompositeMinervaMetrics(final Logger logger,
            final MinervaMetrics minervaMetricsLaunchTimeEvents,
            final MinervaMetrics minervaMetricsColdBootEvents,
            final MinervaMetrics minervaMetricsColdBootFailureEvents,
            final MinervaMetrics minervaMetricsImageLoadingEvents,
            final MinervaMetrics minervaMetricsImageCacheEvents,
            final MinervaMetrics minervaMetricsVideoEvents,
            final MinervaMetrics minervaMetricsBFFOperationFailureEvents,
            final MinervaMetrics minervaMetricsBFFOperationSuccessEvents,
            final MinervaMetrics minervaMetricsGetFamilyChangesEvents,
            final MinervaMetrics minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent,
            final MinervaMetrics minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent,
            final MinervaMetrics minervaMetricsVoiceShowIntents,
            final MinervaMetrics minervaMetricsVoiceControlIntents,
            final MinervaMetrics minervaMetricsGridViewNavigationEvents,
            final MinervaMetrics minervaMetricsMetadataSyncEvents,
            final MinervaMetrics minervaMetricsTimeBetweenMetadataSyncsEvent,
            final MinervaMetrics minervaMetricsTimeSinceMetadataLastRetrievedEvent,
            final MinervaMetrics minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent,
            final MinervaMetrics minervaMetricsFaceClusteringEvents,
            final MinervaMetrics minervaMetricsImageRecEvents,
            final MinervaMetrics minervaMetricsAplSlideshowEvents,
            final MinervaMetrics minervaMetricsOnboardingEvents,
            final MinervaMetrics minervaMetricsNativeSlideshowEvents,
            final MinervaMetrics minervaMetricsThisDayEvents,
            final MinervaMetrics minervaMetricsGroupsEvents) {

        // Children are passed in parameter order, under the same program name as every MetricId in
        // this class.
        return new CompositeMinervaMetrics(logger, "AmazonPhotosFireTV",
                minervaMetricsLaunchTimeEvents,
                minervaMetricsColdBootEvents,
                minervaMetricsColdBootFailureEvents,
                minervaMetricsImageLoadingEvents,
                minervaMetricsImageCacheEvents,
                minervaMetricsVideoEvents,
                minervaMetricsBFFOperationFailureEvents,
                minervaMetricsBFFOperationSuccessEvents,
                minervaMetricsGetFamilyChangesEvents,
                minervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent,
                minervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent,
                minervaMetricsVoiceShowIntents,
                minervaMetricsVoiceControlIntents,
                minervaMetricsGridViewNavigationEvents,
                minervaMetricsMetadataSyncEvents,
                minervaMetricsTimeBetweenMetadataSyncsEvent,
                minervaMetricsTimeSinceMetadataLastRetrievedEvent,
                minervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent,
                minervaMetricsFaceClusteringEvents,
                minervaMetricsImageRecEvents,
                minervaMetricsAplSlideshowEvents,
                minervaMetricsOnboardingEvents,
                minervaMetricsNativeSlideshowEvents,
                minervaMetricsThisDayEvents,
                minervaMetricsGroupsEvents);
    }

    /**
     * A second composite, holding only the Arcus events and the session metric, kept apart from
     * the twenty-five groups above.
     */
    public MinervaMetrics provideCompositeUnfilteredMinervaMetrics(final Logger logger,
                                                            final MinervaMetrics minervaMetricsArcusEvents,
                                                            final MinervaMetrics minervaMetricsFireTVSession) {
        // Two children, either of which is null when the writer that backs it is null.
        return new CompositeMinervaMetrics(logger, "AmazonPhotosFireTV",
                minervaMetricsArcusEvents,
                minervaMetricsFireTVSession);
    }

    /**
     * Registers a single id, SessionStart under the SessionMetrics component, on the given writer.
     * Its writer provider is the only one whose Predefined set is written in a different order.
     */
    public MinervaMetrics provideMinervaMetricsFireTVSession(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        // Mirrors the null from provideMinervaMetricsWriterFireTVSession when the Minerva client
        // is missing. The same check opens every metrics provider below.
        if (minervaMetricsWriter == null) {
            return null;
        }
        // The metric name comes from GalleryMetrics.SessionStart.name(), so renaming that enum
        // constant renames the emitted metric. The same holds for every id built with name() in
        // this class.
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "SessionMetrics",
                        GalleryMetrics.SessionStart.name()));
    }

    /**
     * Writer for the session metric. Its four Predefined dimensions are the same as in every other
     * writer, only listed in a different order. EnumSet always iterates in enum declaration order,
     * so the written order has no effect. The provider set is built with Arrays.asList here and
     * singletonList elsewhere, which yields the same one-element HashSet.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterFireTVSession(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        // With no client there is nothing to write to, so null is returned and the session metrics
        // provider turns it into null as well.
        if (amazonMinerva == null) {
            return null;
        }
        // The sixth argument is an empty set and the last argument is the debug-build flag. That
        // flag is read once, when the writer is built.
        return new MinervaMetricsWriter(
                "kwqnd9j2",
                "5q2b/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID, Predefined.SOFTWARE_VERSION),
                new HashSet<>(Arrays.asList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Launch-time metrics with three ids under LaunchTimeMetrics, one each for warm, cool and cold
     * start, all on one writer.
     */
    public MinervaMetrics provideMinervaMetricsLaunchTimeEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "LaunchTimeMetrics", GalleryMetrics.WarmStart.name()),
                new MetricId("AmazonPhotosFireTV", "LaunchTimeMetrics", GalleryMetrics.CoolStart.name()),
                new MetricId("AmazonPhotosFireTV", "LaunchTimeMetrics", GalleryMetrics.ColdStart.name())
        );
    }

    /**
     * Writer for launch-time metrics. Unlike most writers, it lists VIEW_CONTEXT in its sixth
     * argument, as the grid-view writer does.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterLaunchTimeEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "kvv75wi5",
                "kxrf/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<>(Arrays.asList(VIEW_CONTEXT)), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Cold-boot metrics with ten ids under the ColdBootMetrics component. They cover the sync and
     * download strategies, the fall-back and retry steps, the velocity error, the two database
     * cases (pregenerated and on demand), and the elapsed time for each strategy.
     */
    public MinervaMetrics provideMinervaMetricsColdBootEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootCompletedWithSyncStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootStartedWithDownloadStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootCompletedWithDownloadStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootFallingBackToSyncStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootRetriedWithDownloadStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootVelocityError.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootDBPregenerated.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootDBOnDemand.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootTimeElapsedWithDownloadStrategy.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootMetrics",
                        GalleryMetrics.ColdBootTimeElapsedWithSyncStrategy.name())
        );
    }

    /**
     * Cold-boot writer. Its first identifier string is the same as the cold-boot failure writer's,
     * but its second string differs and its sixth argument is empty.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterColdBootEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "xv1gkyya",
                "9q3i/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Five failure ids, all under ColdBootSyncService rather than ColdBootMetrics. They differ
     * from the cold-boot ids above in both component and writer.
     */
    public MinervaMetrics provideMinervaMetricsColdBootFailureEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "ColdBootSyncService",
                        GalleryMetrics.CreateDbRequestFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootSyncService",
                        GalleryMetrics.CreateDbMonitoringFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootSyncService",
                        GalleryMetrics.DbValidationFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootSyncService",
                        GalleryMetrics.MixtapeUpdateFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ColdBootSyncService",
                        GalleryMetrics.GetCloudNodeCountFailed.name())
        );
    }

    /**
     * Cold-boot failure writer: same first string as the cold-boot writer, a different second
     * string, and the only writer that lists FAILURE_REASON in its sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterColdBootFailureEvents(final AmazonMinerva amazonMinerva,
                                                                   final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                   final ArcusDimensionValidator arcusDimensionValidator,
                                                                   Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "xv1gkyya",
                "1woe/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<>(Collections.singletonList(FAILURE_REASON)), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Image-loading metrics with four failure ids whose component is not a literal but comes from
     * ImageLoadMetricsProfiler.getComponent().
     */
    public MinervaMetrics provideMinervaMetricsImageLoadingEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        // Read once per call, so all four ids share one component value. A value returned by the
        // profiler later does not change ids already built.
        final String component = ImageLoadMetricsProfiler.getComponent();
        // The single-view and thumbnail failures and the two generic load-failure ids share that
        // component and differ only by metric name.
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.SingleViewImageLoadFailure.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.ThumbnailImageLoadFailure.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.LoadFailed.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.LoadFailedWithRetry.name())
        );
    }

    /**
     * Image-loading writer with an empty sixth argument and the shared Predefined set.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterImageLoadingEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "70gjew5i",
                "747p/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Cache hit and miss ids for single view and thumbnails. They use the same profiler component
     * as the image-loading ids, so the two groups differ by metric name and by writer.
     */
    public MinervaMetrics provideMinervaMetricsImageCacheEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        // Same lookup as in the image-loading provider, read again on this call.
        final String component = ImageLoadMetricsProfiler.getComponent();
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.SingleViewCacheMiss.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.SingleViewCacheHit.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.ThumbnailCacheMiss.name()),
                new MetricId("AmazonPhotosFireTV", component,
                        GalleryMetrics.ThumbnailCacheHit.name())
        );
    }

    /**
     * Image-cache writer. Apart from its two leading strings, its arguments match the
     * image-loading writer's.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterImageCacheEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "nbo73rir",
                "oo3i/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Five ids under the VideoMetric component: start, replay, FATAL, and the two start-playing
     * cases (on play and on auto play).
     */
    public MinervaMetrics provideMinervaMetricsVideoEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "VideoMetric", GalleryMetrics.StartVideo.name()),
                new MetricId("AmazonPhotosFireTV", "VideoMetric", GalleryMetrics.ReplayVideo.name()),
                new MetricId("AmazonPhotosFireTV", "VideoMetric", GalleryMetrics.FATAL.name()),
                new MetricId("AmazonPhotosFireTV", "VideoMetric", GalleryMetrics.StartPlayingVideoOnPlay.name()),
                new MetricId("AmazonPhotosFireTV", "VideoMetric", GalleryMetrics.StartPlayingVideoOnAutoPlay.name())
        );
    }

    /**
     * Video writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterVideoEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "q02hwgse",
                "s497/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * BFF failures use BasicMinervaMetrics, while BFF successes in the next provider use
     * SamplingMinervaMetrics. So only the success metric passes through a sampling-rate
     * controller, although both ids share the BffClient component.
     */
    public MinervaMetrics provideMinervaMetricsBFFOperationFailureEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "BffClient",
                        GalleryMetrics.BFFOperationFailure.name())
        );
    }

    /**
     * Sampled success metric. Its rate comes from ArcusSamplingRateControllerProvider rather than
     * from a fixed number, and the provider is passed in rather than built here.
     */
    public MinervaMetrics provideMinervaMetricsBFFOperationSuccessEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        // Checked before the sampling provider is touched, so a missing writer yields null even
        // when a sampling provider was supplied.
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "BffClient",
                        GalleryMetrics.BFFOperationSuccess.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Writer for BffClient events, with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterBFFClientEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "j4weikte",
                "hodw/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(),
                arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Sampled id for getFamilyChanges under AmazonCloudDriveExtendedClient, the same component
     * used by both endpoint ids below. Its rate comes from the Arcus provider.
     */
    public MinervaMetrics provideMinervaMetricsGetFamilyChangesEvents(final Logger logger,
            MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "AmazonCloudDriveExtendedClient",
                        GalleryMetrics.getFamilyChanges.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Writer for the AmazonCloudDriveExtendedClient events, with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterCloudDriveExtendedClientEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "wodqhfe5",
                "36t1/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(),
                arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Endpoint-from-cache success, sampled at the Arcus-provided rate like getFamilyChanges.
     */
    public MinervaMetrics provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCacheEvent(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "AmazonCloudDriveExtendedClient",
                        GalleryMetrics.EndpointsRetrievedFromCache_Success.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Endpoint-from-cloud success takes no sampling-provider parameter. It uses the fixed uniform
     * provider built below, so the rate does not come from the Arcus provider.
     */
    public MinervaMetrics provideMinervaMetricsCloudDriveSdkEndpointRetrievedFromCloudEvent(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        // Same SamplingMinervaMetrics constructor as the other sampled ids; only the fourth
        // argument differs.
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "AmazonCloudDriveExtendedClient",
                        GalleryMetrics.FetchEndpointsFromCloud_Success.name()),
                /* 10% sample rate */
                createUniformSamplingRateControllerProvider(0.1));
    }

    /**
     * Writer for the cloud-drive SDK endpoint events, with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterCloudDriveSdkEndpointEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "cj2owxhq",
                "3hcx/2/04330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(),
                arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Fifteen ids under VoiceIntentBuilder: fourteen Show intents plus ErrorInvalidIntent.
     */
    public MinervaMetrics provideMinervaMetricsVoiceShowIntents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowNoContent.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowSlideshow.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowAlbumsList.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowContextualSlideshow.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowAlbumDetails.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowYourPhotos.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowPlaceDetails.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowFamilyPhotos.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowPersonDetails.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowForcedSearch.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowNoAccount.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowThisDaySlideShow.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowThisDayPhotos.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ShowCompoundSearch.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.ErrorInvalidIntent.name())
        );
    }

    /**
     * Voice show writer. Its first identifier string is the same as the voice-control writer's,
     * and its second string differs.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterVoiceShowIntents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "dt5sus71",
                "nf69/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Four playback-control ids (resume, previous, pause, next) under the same VoiceIntentBuilder
     * component as the show intents. Being a separate object lets them take a separate writer.
     */
    public MinervaMetrics provideMinervaMetricsVoiceControlIntents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.GalleryControlResume.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.GalleryControlPrevious.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.GalleryControlPause.name()),
                new MetricId("AmazonPhotosFireTV", "VoiceIntentBuilder",
                        GalleryMetrics.GalleryControlNext.name())
        );
    }

    /**
     * Voice-control writer, sharing its first string with the voice show writer.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterVoiceControlIntents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "dt5sus71",
                "o4fi/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * One id, for the grid view loaded with the navigation timeline.
     */
    public MinervaMetrics provideMinervaMetricsGridViewNavigationEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GridViewNavigationMetrics",
                        GalleryMetrics.GridViewLoadedWithNavigationTimeline.name()));
    }

    /**
     * Grid-view writer. Like the launch-time writer, it lists VIEW_CONTEXT in its sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterGridViewNavigationEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "wort96y3",
                "s7k1/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<>(Collections.singletonList(VIEW_CONTEXT)), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Registers TimeBetweenBgSyncCancelAndRestart without sampling. The three providers after it
     * register other GalleryMetadataSyncServ ids with sampling, including the separately named
     * TimeBetweenBgSyncCancelUnexpectedlyAndRestart.
     */
    public MinervaMetrics provideMinervaMetricsMetadataSyncEvents(final Logger logger,
                                                           final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GalleryMetadataSyncServ",
                        GalleryMetrics.TimeBetweenBgSyncCancelAndRestart.name()));
    }

    /**
     * Sampled interval between metadata syncs, under the same component and with the
     * Arcus-provided rate.
     */
    public MinervaMetrics provideMinervaMetricsTimeBetweenMetadataSyncsEvent(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GalleryMetadataSyncServ",
                        GalleryMetrics.TimeBetweenMetadataSyncs.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Sampled time since metadata was last retrieved, with the Arcus-provided rate.
     */
    public MinervaMetrics provideMinervaMetricsTimeSinceMetadataLastRetrievedEvent(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GalleryMetadataSyncServ",
                        GalleryMetrics.TimeSinceMetadataLastRetrieved.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Sampled cancel-unexpectedly-and-restart interval. This is a different metric name from the
     * unsampled id registered by provideMinervaMetricsMetadataSyncEvents.
     */
    public MinervaMetrics provideMinervaMetricsTimeBetweenBgSyncCancelUnexpectedlyAndRestartEvent(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter,
            final ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new SamplingMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GalleryMetadataSyncServ",
                        GalleryMetrics.TimeBetweenBgSyncCancelUnexpectedlyAndRestart.name()),
                arcusSamplingRateControllerProvider);
    }

    /**
     * Metadata-sync writer. Its sixth argument holds the key of
     * MetricPivot.METADATA_SYNC_TYPE_FOREGROUND, read when the writer is built.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterMetadataSyncEvents(final AmazonMinerva amazonMinerva,
                                                                       final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                       final ArcusDimensionValidator arcusDimensionValidator,
                                                                       Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "ge1bujhs",
                "fhv1/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<>(Collections.singletonList(MetricPivot.METADATA_SYNC_TYPE_FOREGROUND.getKey())), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Eight ids under FaceClustering. PeopleActivityShown also appears under ImageRec, so the
     * component is what separates the two.
     */
    public MinervaMetrics provideMinervaMetricsFaceClusteringEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.PeopleActivityShown.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.PeopleActivityShownClusteringEnabled.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.PeopleActivityShownClusteringDisabled.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.PeopleActivityShownClusteringUnknown.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.FaceClusteringDisabledMessageError.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.FaceClusteringUnknownMessageError.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.FaceClusteringStateError.name()),
                new MetricId("AmazonPhotosFireTV", "FaceClustering",
                        GalleryMetrics.FaceClusteringPhotosCountFetchError.name())
        );
    }

    /**
     * Face-clustering writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterFaceClusteringEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "3oklp2n1",
                "y06a/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Ten ids under ImageRec: the PeopleActivityShown family with its per-reason variants, and
     * four message or count-fetch errors.
     */
    public MinervaMetrics provideMinervaMetricsImageRecEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShown.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShownPeopleEnabled.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShownLocationRestricted.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShownSettingDisabled.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShownNonPrime.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleActivityShownNoReason.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleLocationRestrictedMessageError.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleSettingDisabledMessageError.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleFeatureNoReasonMessageError.name()),
                new MetricId("AmazonPhotosFireTV", "ImageRec",
                        GalleryMetrics.PeopleFeaturePhotosCountFetchError.name())
        );
    }

    /**
     * Image-recognition writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterImageRecEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "muy2giil",
                "vjek/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Five ids under StartSlideshowAction covering the slideshow request outcomes: attempted,
     * succeeded, failed, failed while disconnected, and fallback.
     */
    public MinervaMetrics provideMinervaMetricsAplSlideshowEvents(final Logger logger,
                                                           final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "StartSlideshowAction",
                        GalleryMetrics.AplSlideshowRequestAttempted.name()),
                new MetricId("AmazonPhotosFireTV", "StartSlideshowAction",
                        GalleryMetrics.AplSlideshowRequestSucceeded.name()),
                new MetricId("AmazonPhotosFireTV", "StartSlideshowAction",
                        GalleryMetrics.AplSlideshowRequestFailed.name()),
                new MetricId("AmazonPhotosFireTV", "StartSlideshowAction",
                        GalleryMetrics.AplSlideshowRequestFailed_AlexaDisconnected.name()),
                new MetricId("AmazonPhotosFireTV", "StartSlideshowAction",
                        GalleryMetrics.AplSlideshowFallback.name())
        );
    }

    /**
     * Slideshow-request writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterAplSlideshowEvents(final AmazonMinerva amazonMinerva,
                                                                       final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                       final ArcusDimensionValidator arcusDimensionValidator,
                                                                       Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "b9h0dhol",
                "5nnh/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(),
                arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Four onboarding ids: shown, completed, dismissed, and null screens.
     */
    public MinervaMetrics provideMinervaMetricsOnboardingEvents(final Logger logger,
                                                         final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "OnBoardingMetrics",
                        GalleryMetrics.OnboardingShown.name()),
                new MetricId("AmazonPhotosFireTV", "OnBoardingMetrics",
                        GalleryMetrics.OnboardingCompleted.name()),
                new MetricId("AmazonPhotosFireTV", "OnBoardingMetrics",
                        GalleryMetrics.OnboardingDismissed.name()),
                new MetricId("AmazonPhotosFireTV", "OnBoardingMetrics",
                        GalleryMetrics.NullOnboardingScreens.name())
        );
    }

    /**
     * Onboarding writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterOnboardingEvents(final AmazonMinerva amazonMinerva,
                                                                     final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                     final ArcusDimensionValidator arcusDimensionValidator,
                                                                     Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "bcyo5o0j",
                "yffa/2/02330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Search-view errors register the same SearchViewError metric name under four components
     * (people and places, row and grid). The component alone separates them. This group is not
     * passed to either composite provider in this class.
     */
    public MinervaMetrics provideMinervaMetricsSearchEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "PeopleRowContentView",
                        GalleryMetrics.SearchViewError.name()),
                new MetricId("AmazonPhotosFireTV", "PeopleGridSearchableContentView",
                        GalleryMetrics.SearchViewError.name()),
                new MetricId("AmazonPhotosFireTV", "PlacesRowContentView",
                        GalleryMetrics.SearchViewError.name()),
                new MetricId("AmazonPhotosFireTV", "PlacesGridSearchableContentView",
                        GalleryMetrics.SearchViewError.name())
        );
    }

    /**
     * Search writer. Its sixth argument is Collections.singleton("SearchView"), an immutable
     * one-element set, where other writers use a HashSet copy or an empty set.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterSearchEvents(final AmazonMinerva amazonMinerva,
                                                                 final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                 final ArcusDimensionValidator arcusDimensionValidator,
                                                                 Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "vr8uxp16",
                "9xvd/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.singleton("SearchView"),
                arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Four native slideshow ids, all under NATIVE_SLIDESHOW_ACTIVITY: failure to start, plus the
     * dissolve, pan-zoom and mosaic photo modes.
     */
    public MinervaMetrics provideMinervaMetricsNativeSlideshowEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", NATIVE_SLIDESHOW_ACTIVITY,
                        GalleryMetrics.SlideshowFailToStart.name()),
                new MetricId("AmazonPhotosFireTV", NATIVE_SLIDESHOW_ACTIVITY,
                        GalleryMetrics.SlideshowPhotoModeDissolve.name()),
                new MetricId("AmazonPhotosFireTV", NATIVE_SLIDESHOW_ACTIVITY,
                        GalleryMetrics.SlideshowPhotoModePanZoom.name()),
                new MetricId("AmazonPhotosFireTV", NATIVE_SLIDESHOW_ACTIVITY,
                        GalleryMetrics.SlideshowPhotoModeMosaic.name())
        );
    }

    /**
     * Native slideshow writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterNativeSlideshowEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "4tefv3as",
                "e2gc/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Three ids under ThisDayMetrics, one for each way of opening the feature: activity, dashboard
     * row, and voice.
     */
    public MinervaMetrics provideMinervaMetricsThisDayEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "ThisDayMetrics",
                        GalleryMetrics.ThisDayActivityOpen.name()),
                new MetricId("AmazonPhotosFireTV", "ThisDayMetrics",
                        GalleryMetrics.ThisDayDashboardRowOpen.name()),
                new MetricId("AmazonPhotosFireTV", "ThisDayMetrics",
                        GalleryMetrics.ThisDayVoiceOpen.name())
        );
    }

    /**
     * This-day writer with an empty sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterThisDayEvents(final AmazonMinerva amazonMinerva,
                                                                 final AppVersionDimensionProvider appVersionDimensionProvider,
                                                                 final ArcusDimensionValidator arcusDimensionValidator,
                                                                 Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "dnqkqsik",
                "2e24/2/04330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                Collections.<String>emptySet(), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Two ids under GroupViewMetricsHelper: viewing a group's photos and listing groups.
     */
    public MinervaMetrics provideMinervaMetricsGroupsEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "GroupViewMetricsHelper",
                        GalleryMetrics.ViewGroupPhotos.name()),
                new MetricId("AmazonPhotosFireTV", "GroupViewMetricsHelper",
                        GalleryMetrics.ListGroups.name())
        );
    }

    /**
     * Groups writer, the only one that lists OS_TYPE in its sixth argument.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterGroupsEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            final ArcusDimensionValidator arcusDimensionValidator,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        return new MinervaMetricsWriter(
                "iffqa8v8",
                "h57y/2/04330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<>(Collections.singletonList(OS_TYPE)), arcusDimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * A new AppVersionDimensionProvider on each call. Each writer receives the one it is given
     * inside a one-element set.
     */
    public AppVersionDimensionProvider provideAppVersionDimensionProvider() {
        return new AppVersionDimensionProvider();
    }

    /**
     * Validator given to every writer except the Arcus writer. It needs a Metrics, so a Metrics
     * must already be available when it is built.
     */
    public ArcusDimensionValidator provideArcusDimensionValidator(final Context context,
                                                           final Logger logger,
                                                           final SystemUtil systemUtil,
                                                           final Metrics metrics) {
        return new ArcusDimensionValidator(context,
                systemUtil,
                logger,
                metrics);
    }

    /**
     * Clock used by the validator and by the Arcus sampling provider.
     */
    public SystemUtil provideSystemUtil() {
        return new SystemUtil() {
            @Override
            public long currentTimeMillis() {
                // Wall-clock milliseconds, not a monotonic clock, so readings can jump or move
                // backwards when the device time is changed.
                return System.currentTimeMillis();
            }
        };
    }

    /**
     * Same construction as provideMinervaMetricsFilter: a new wrapper around the given metrics,
     * under a separate provider.
     */
    public FilteredMinervaMetrics provideFilteredMetricsForArcusManager(final MinervaMetrics minervaMetrics) {
        return new FilteredMinervaMetrics(minervaMetrics);
    }

    /**
     * A composite with a single child, the Arcus events, under the same program name.
     */
    public MinervaMetrics provideMinervaMetricsForArcusManager(final Logger logger, final MinervaMetrics minervaMetricsArcusEvents) {
        return new CompositeMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsArcusEvents);
    }

    /**
     * Eight ids under ArcusManager. They cover remote-config open and init failures, sync
     * attempted and skipped, and the four sync results: modified, unmodified, failed and
     * throttled.
     */
    public MinervaMetrics provideMinervaMetricsArcusEvents(final Logger logger,
            final MinervaMetricsWriter minervaMetricsWriter) {
        if (minervaMetricsWriter == null) {
            return null;
        }
        return new BasicMinervaMetrics(logger, "AmazonPhotosFireTV", minervaMetricsWriter,
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigOpenConfigurationFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigManagerInitFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncAttempted.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncSkipped.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncResultModified.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncResultUnmodified.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncResultFailed.name()),
                new MetricId("AmazonPhotosFireTV", "ArcusManager",
                        GalleryMetrics.RemoteConfigSyncResultThrottled.name())
        );
    }

    /**
     * Arcus writer. It takes no ArcusDimensionValidator, whose provider requires a Metrics.
     * Instead it builds its own validator, which depends only on the app component, and its sixth
     * argument is a new empty HashSet.
     */
    public MinervaMetricsWriter provideMinervaMetricsWriterArcusEvents(final AmazonMinerva amazonMinerva,
            final AppVersionDimensionProvider appVersionDimensionProvider,
            Logger logger) {
        if (amazonMinerva == null) {
            return null;
        }
        /* only the AppVersion dimension is accepted, and only with the current app version code */
        final DimensionValidator dimensionValidator = (dimensionName, dimensionValue) ->
                dimensionName.equals("AppVersion") && isValidAppVersionDimensionValue(dimensionValue);
        // Apart from the validator and the sixth argument, it has the same shape as the other
        // writers: two leading strings, the shared Predefined set, and the one-element provider
        // set.
        return new MinervaMetricsWriter(
                "4emrkl0p",
                "gyx1/2/03330400",
                amazonMinerva,
                EnumSet.of(Predefined.BUILD_TYPE, Predefined.SOFTWARE_VERSION, Predefined.DEVICE_TYPE, Predefined.MARKETPLACE_ID),
                new HashSet<>(Collections.singletonList(appVersionDimensionProvider)),
                new HashSet<String>(),
                dimensionValidator, logger, BuildFlavors.isDebug());
    }

    /**
     * Built from the same four inputs as ArcusDimensionValidator. A single instance is passed into
     * every sampled metric that does not use the fixed uniform rate.
     */
    public ArcusSamplingRateControllerProvider provideArcusSamplingRateControllerProvider(final Context context,
            final SystemUtil systemUtil,
            final Logger logger,
            final Metrics metrics) {
        return new ArcusSamplingRateControllerProvider(context,
                systemUtil,
                logger,
                metrics);
    }

    /**
     * Accepts a value only when it equals the app version code read from PhotosApplication's app
     * component. For example, with an expected "1234", a value of "1234" gives true, while "1233"
     * or null gives false. If the expected code is null or empty, every value is rejected.
     */
    public final boolean isValidAppVersionDimensionValue(String dimensionValue) {
        // Read on every call with no caching, so the check always compares against the component's
        // current value.
        final String expectedAppVersion = PhotosApplication.getAppComponent().getAppVersionCode();
        // TextUtils.isEmpty covers both null and zero length, so the equals call below never runs
        // on a null expected value.
        if (TextUtils.isEmpty(expectedAppVersion)) {
            return false;
        }
        // Called on the expected string, so a null dimensionValue yields false rather than an
        // exception.
        return expectedAppVersion.equals(dimensionValue);

    }

    /**
     * Static factory for a provider that ignores the samplerId it is asked for. Each request
     * builds a new SamplingRateController with the same rate, so with 0.1 every sampler it hands
     * out uses 0.1.
     */
    public static SamplingRateControllerProvider createUniformSamplingRateControllerProvider(
            final double sampleRate) {
        // The lambda captures only sampleRate, so the provider holds no other state.
        return samplerId -> new SamplingRateController(sampleRate);
    }

    /**
     * Exposes the filtered metrics as Metrics with no further wrapping; the returned object is the
     * argument itself.
     */
    public Metrics provideMetricsForArcusManager(final FilteredMinervaMetrics metrics) {
        return metrics;
    }
}
