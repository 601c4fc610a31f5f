package com.amazon.gallery.framework;

import com.amazon.gallery.foundation.metrics.minerva.ArcusDimensionValidator;
import com.amazon.gallery.foundation.metrics.minerva.ArcusSamplingRateControllerProvider;
import com.amazon.gallery.foundation.metrics.minerva.FilteredMinervaMetrics;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;

import java.util.List;

public final class PhotosApplication_MembersInjector {
  public static void injectSourceInfoRefreshProcessor(
      PhotosApplication instance, SourceInfoRefreshProcessor sourceInfoRefreshProcessor) {
    instance.sourceInfoRefreshProcessor = sourceInfoRefreshProcessor;
  }

  public static void injectFilteredMinervaMetrics(
      PhotosApplication instance, FilteredMinervaMetrics filteredMinervaMetrics) {
    instance.filteredMinervaMetrics = filteredMinervaMetrics;
  }

  /**
   * filteredArcusMetrics has the same type as filteredMinervaMetrics, so only the method name
   * tells the two apart; swapping the two calls would still compile.
   */
  public static void injectFilteredArcusMetrics(
      PhotosApplication instance, FilteredMinervaMetrics filteredArcusMetrics) {
    instance.filteredArcusMetrics = filteredArcusMetrics;
  }

  public static void injectMetricsFilters(
      PhotosApplication instance, List<MetricsFilter> metricsFilters) {
    instance.metricsFilters = metricsFilters;
  }

  public static void injectArcusDimensionValidator(
      PhotosApplication instance, ArcusDimensionValidator arcusDimensionValidator) {
    instance.arcusDimensionValidator = arcusDimensionValidator;
  }

  public static void injectArcusSamplingRateControllerProvider(
      PhotosApplication instance,
      ArcusSamplingRateControllerProvider arcusSamplingRateControllerProvider) {
    instance.arcusSamplingRateControllerProvider = arcusSamplingRateControllerProvider;
  }
}
