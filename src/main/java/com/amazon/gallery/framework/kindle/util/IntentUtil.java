package com.amazon.gallery.framework.kindle.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentProviderContract$MediaItemSearchResults;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.FacesActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;

import java.util.Calendar;

/**
 * Builds and reads the intents that move between the gallery screens, and the extras that carry a
 * screen's content from one screen to the next.
 */
public final class IntentUtil {
    public static final String PACKAGE_NAME = "com.amazon.bueller.photos";
    public static final String CAMERA_REVIEW_ACTION = "com.android.camera.action.REVIEW";
    public static final String CAMERA_URIS_EXTRA = "com.amazon.camera.extras.URIs";

    private IntentUtil() {
    }

    /**
     * The people screen.
     */
    public static Intent getFacesIntent() {
        return new Intent().setClassName(PACKAGE_NAME, FacesActivity.class.getName());
    }

    public static Intent getFacesIntent(final Context context) {
        return new Intent(context, FacesActivity.class);
    }

    /**
     * The app's home screen.
     */
    public static Intent getHomeIntent() {
        return new Intent().setClassName(PACKAGE_NAME, HomeActivity.class.getName());
    }

    public static Intent getHomeIntent(final Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * Whether the intent shows a filtered set of items, such as search results.
     */
    public static boolean isFilteredContentIntent(final Intent intent) {
        return intent != null && intent.hasExtra("filter");
    }

    public static void addFilteredContentIntentExtras(final Intent intent,
                                                      final SearchConfiguration searchConfiguration,
                                                      final SearchContext searchContext,
                                                      final SearchProviderContract.SearchViewType searchViewType,
                                                      final MediaItemSortType sortType) {
        intent.putExtra("filter", searchConfiguration);
        intent.putExtra("searchContext", searchContext);
        intent.putExtra("searchViewType", searchViewType);
        intent.putExtra("sort", sortType);
    }

    /**
     * Copies the filter of a filtered content intent into the bundle; other intents add nothing.
     */
    public static void applyFilteredPayload(final Intent intent, final Bundle payload) {
        if (!isFilteredContentIntent(intent)) {
            return;
        }
        payload.putParcelable("filter", intent.getParcelableExtra("filter"));
        payload.putSerializable("searchContext", intent.getSerializableExtra("searchContext"));
        payload.putSerializable("searchViewType", intent.getSerializableExtra("searchViewType"));
        payload.putSerializable("sort", intent.getSerializableExtra("sort"));
    }

    /**
     * The sort carried by the intent, newest first when there is none.
     */
    public static MediaItemSortType getSortTypeExtra(final Intent intent) {
        final MediaItemSortType sortType = (MediaItemSortType) intent.getSerializableExtra("sort");
        return sortType != null ? sortType : MediaItemSortType.TIME_STAMP_DESC;
    }

    public static boolean isLaunchedByCamera(final Intent intent) {
        return intent != null && (CAMERA_REVIEW_ACTION.equals(intent.getAction()) || hasCameraUrisExtra(intent));
    }

    public static boolean hasCameraUrisExtra(final Intent intent) {
        return intent.hasExtra(CAMERA_URIS_EXTRA);
    }

    public static boolean isAppLaunchedFromLauncherIcon(final Intent intent) {
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
    }

    /**
     * Whether the This Day content of the intent comes from the server's collection rather than
     * from the local day query.
     */
    public static boolean thisDayServerSideEnabled(final Intent intent) {
        return intent.hasExtra("thisDayCollectionId");
    }

    /**
     * Points the builder at today's photos of the server side This Day collection of the intent,
     * in the year the intent names.
     */
    public static void updateMediaContentConfigurationBuilderForThisDayServerSide(
            final MediaContentConfiguration.Builder builder, final Intent intent) {
        final Calendar today = Calendar.getInstance();
        final int year = intent.getIntExtra("thisDayTimeStamp", today.get(Calendar.YEAR));
        final SearchConfiguration searchConfiguration = new SearchConfiguration.Builder().build();
        builder.withUri(CollectionContentProviderContract$MediaItemSearchResults.buildNextPageUri(
                        searchConfiguration, 0, 0, SearchContext.ALL,
                        SearchProviderContract.SearchViewType.THIS_DAY_VIEW,
                        intent.getStringExtra("thisDayCollectionId"),
                        String.valueOf(today.get(Calendar.MONTH) + 1),
                        String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                        String.valueOf(year), false, false))
                .withProjection(null)
                .withSortType(getSortTypeExtra(intent))
                .appendWhere(SearchProviderContract.buildSelection(
                        SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)));
    }

    /**
     * Puts the tag and the focused item of the descriptor into the intent.
     */
    public static void setExtrasForDescriptor(final ViewDescriptor viewDescriptor, final Intent intent) {
        if (viewDescriptor.getTag() != null) {
            intent.putExtra("mediaTag", viewDescriptor.getTag());
        }
        if (viewDescriptor.getMediaItem() != null) {
            intent.putExtra("mediaItem", viewDescriptor.getMediaItem());
        }
    }

    /**
     * The media items an intent asks to show: the results of its filter, the items of its album,
     * or the collection its source view names (all photos when it names none).
     */
    public static MediaContentConfiguration.Builder createMediaContentConfigBuilderFromIntent(final Context context,
                                                                                            final Intent intent) {
        final MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder()
                .withSortType(getSortTypeExtra(intent));

        if (isFilteredContentIntent(intent)) {
            final SearchConfiguration searchConfiguration = intent.getParcelableExtra("filter");
            final SearchProviderContract.SearchViewType viewType =
                    (SearchProviderContract.SearchViewType) intent.getSerializableExtra("searchViewType");
            builder.withUri(SearchProviderContract.MediaItemSearchResults.buildNextPageUri(
                    searchConfiguration, true, 0, 0,
                    (SearchContext) intent.getSerializableExtra("searchContext"), viewType));
            builder.withProjection(null);
            builder.appendWhere(SearchProviderContract.buildSelection(
                    SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)));
            return builder;
        }

        final Tag tag = (Tag) intent.getSerializableExtra("mediaTag");
        if (tag != null) {
            return builder.withUri(GalleryInternalContentProvider.createTagMediaUri(
                            GalleryInternalContentProvider.createTagUri(tag.getId())))
                    .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                    .withTag(tag);
        }

        builder.withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION);
        final ViewContext viewContext = (ViewContext) intent.getSerializableExtra("source_view_context");
        if (viewContext != null) {
            switch (viewContext) {
                case YOUR_PHOTOS:
                    builder.appendWhere("yours", 1);
                    break;
                case FAMILY_VAULT:
                    builder.appendWhere("family", 1);
                    break;
                case YOUR_FAVORITES:
                    builder.appendWhere("favorite", 1);
                    break;
                case THIS_DAY_YOURS:
                    builder.appendWhere("yours", 1);
                    if (intent.hasExtra("thisDayTimeStamp")) {
                        builder.appendWhere("timeline_time_stamp", intent.getIntExtra("thisDayTimeStamp", -1));
                    }
                    break;
                default:
                    break;
            }
        }
        builder.appendWhere("hidden", 0);
        return builder;
    }
}
