/*
 * Writes dependencies into a DashboardRowManager after construction: each static method assigns
 * one value to the matching public field of the given instance, replacing whatever was there. The
 * constructor leaves these fields null, and addRowType reads them when it builds rows, so
 * injection has to happen before initialize or addRow, or the affected rows receive null.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.tags.Tag;
import com.nytimes.android.external.store3.base.impl.Store;

public final class DashboardRowManager_MembersInjector {
  /**
   * Passed by addRowType to both the People and Places rows.
   */
  public static void injectAuthenticationManager(DashboardRowManager instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  /**
   * Read only when building the Upsell row.
   */
  public static void injectSharedPreferences(DashboardRowManager instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Used only for the People row.
   */
  public static void injectFaceImageLoader(DashboardRowManager instance,
      ImageLoader<GalleryFace> faceImageLoader) {
    instance.faceImageLoader = faceImageLoader;
  }

  /**
   * Used only for the Places row.
   */
  public static void injectLocationImageLoader(DashboardRowManager instance,
      ImageLoader<GalleryLocation> locationImageLoader) {
    instance.locationImageLoader = locationImageLoader;
  }

  /**
   * Shared by the Albums and Folders rows.
   */
  public static void injectTagImageLoader(DashboardRowManager instance,
      ImageLoader<Tag> tagImageLoader) {
    instance.tagImageLoader = tagImageLoader;
  }

  /**
   * Consumed only by the People row.
   */
  public static void injectAggregationMetadataStoreProvider(DashboardRowManager instance,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider) {
    instance.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
  }

  /**
   * Consumed only by the Places row.
   */
  public static void injectLocationMetadataStoreProvider(DashboardRowManager instance,
      LocationMetadataStoreProvider locationMetadataStoreProvider) {
    instance.locationMetadataStoreProvider = locationMetadataStoreProvider;
  }

  /**
   * Also consumed only by the People row, alongside the aggregation provider.
   */
  public static void injectHeroImageMetadataStoreProvider(DashboardRowManager instance,
      HeroImageMetadataStoreProvider heroImageMetadataStoreProvider) {
    instance.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
  }

  /**
   * The same store reference is handed to both the People and Places rows.
   */
  public static void injectSearchKeyStore(DashboardRowManager instance,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore) {
    instance.searchKeyStore = searchKeyStore;
  }
}
