/*
 * Builds MediaContentConfiguration queries for the gallery views and hands each to callers as an
 * RxJava Observable. A query is a URI, a projection, a sort order and where-clauses against the
 * gallery content provider. Each construct method wraps its work in Observable.create, so the
 * building runs only on subscription and emits one configuration before completing. Several
 * builders share two filters: appendLibraryType narrows rows by contentType, and
 * appendHiddenPreference drops hidden rows unless the user chose to show them. Sort order comes
 * from sortTypeForSortId, where a sort set through forceSortType wins over the sort helper's
 * per-id choice. contentType, configuration and removableStorageManager are set from outside, and
 * each must be in place before a method that reads it runs.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.albums.DynamicAlbumTracker;
import com.amazon.gallery.thor.albums.ListChildrenTask;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.settings.HidePreferenceManager;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Locale;

public abstract class MediaItemGalleryPresenter<T> extends RxPresenter<T> {

    public static final String TAG = MediaItemGalleryPresenter.class.getName();

    /**
     * When non-null, this overrides every sort id passed to sortTypeForSortId; here it is set or
     * cleared only by forceSortType.
     */
    public SortType<MediaItem> forcedSortType;
    /**
     * updateConfiguration mutates and re-emits this instance; nothing in this class assigns it, so
     * it must be set before that observable is subscribed.
     */
    public MediaContentConfiguration configuration;
    /**
     * Filled by MediaItemGalleryPresenter_MembersInjector rather than the constructor;
     * constructVideoConfiguration dereferences it whenever synced is true.
     */
    public RemovableStorageManager removableStorageManager;

    public final Context context;
    public final MediaSortHelper sortHelper;
    public final HidePreferenceManager hiddenPrefs;

    /**
     * Only FAMILY and YOURS change a query, through appendLibraryType; the other values add no
     * library filter.
     */
    public enum ContentType {
        FAMILY,
        YOURS,
        YOURS_AND_FAMILY,
        GROUP,
        AROUND_THIS_DAY,
        OTHER
    }

    /**
     * The constructor does not set this, and a switch on a null enum throws NullPointerException,
     * so it must be assigned before any builder that calls appendLibraryType runs.
     */
    public ContentType contentType;

    /**
     * The sort helper and the hide preferences are built once from the given context and kept for
     * the presenter's lifetime.
     */
    public MediaItemGalleryPresenter(Context context) {
        super();
        this.sortHelper = new MediaSortHelper(context);
        this.hiddenPrefs = new HidePreferenceManager(context);
        this.context = context;
    }

    /**
     * Adds family = 1 for FAMILY or yours = 1 for YOURS; any other value leaves the builder
     * unchanged, so neither column is filtered.
     */
    public static void appendLibraryType(MediaContentConfiguration.Builder builder, ContentType type) {
        switch (type) {
            case FAMILY:
                builder.appendWhere("family", 1);
                break;
            case YOURS:
                builder.appendWhere("yours", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Null clears the override; a name that sortHelper.toEnum rejects with any exception is logged
     * and also clears it, so a bad value falls back to per-id sorting instead of failing the
     * caller.
     */
    public void forceSortType(String sortType) {
        try {
            forcedSortType = sortType == null ? null : sortHelper.toEnum(sortType);
        } catch (Exception e) {
            GLogger.ex(TAG, "Unknown sort type: " + sortType, e);
            forcedSortType = null;
        }
    }

    /**
     * Always queries synced rows of the deduped media URI with every column, newest first, and
     * then adds the day filters. With aroundThisDay true it matches the stored month_day and adds
     * a clause rejecting rows whose timeline_time_stamp is LIKE the current year; data is not
     * read, so it may be null. With false, data must be non-null, and its thisDayTimeStamp extra
     * both filters timeline_time_stamp and sets the label. Library and hidden filters are appended
     * last.
     */
    public MediaContentConfiguration.Builder getThisDayBuilder(boolean aroundThisDay, Intent data) {

        MediaContentConfiguration.Builder configBuilder = new MediaContentConfiguration.Builder()
                .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                .appendWhere("sync_state", SyncState.SYNCED.value)
                .withSortType(MediaItemSortType.TIME_STAMP_DESC);

        if (aroundThisDay) {
            configBuilder.appendWhere("timeline_time_stamp NOT LIKE '" + ThisDayDBInfoProvider.getCurrentYear() + "'");
            configBuilder.appendWhere("month_day",
                    ThisDayDBInfoProvider.getMonthAndDayToUse(context
                            .getSharedPreferences("galleryKindleSharedPrefs",
                                    Context.MODE_PRIVATE)));
        } else {
            // A missing extra yields -1, and that -1 is then used both as the filter value and for
            // the card title.
            int timeStamp = data.getIntExtra("thisDayTimeStamp", -1);
            configBuilder.appendWhere("timeline_time_stamp", timeStamp).withLabel(ThisDayUtils.getTitleForThisDayCard(context, timeStamp));
        }

        appendLibraryType(configBuilder, contentType);
        appendHiddenPreference(configBuilder);
        return configBuilder;
    }

    /**
     * Constructs a content configuration for this day.
     */
    public Observable<MediaContentConfiguration> constructThisDayConfiguration(final Intent data) {
        // The check runs when the method is called, not on subscription, so a wrong intent throws
        // IllegalArgumentException to the caller instead of reaching the subscriber as an error.
        if (!data.hasExtra("thisDayTimeStamp")) {
            throw new IllegalArgumentException("This intent must be a This day intent!");
        }

        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                // Passing false makes getThisDayBuilder filter on the intent's exact
                // thisDayTimeStamp rather than on month and day.
                final MediaContentConfiguration.Builder builder = getThisDayBuilder(false, data);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Includes videos and adds no MIME filter; for example, constructConfiguration(true) equals
     * constructConfiguration(true, true, null).
     */
    public Observable<MediaContentConfiguration> constructConfiguration(final boolean synced) {
        return constructConfiguration(synced, true, null);
    }

    /**
     * Starts from the deduped media URI with the "all" sort (or the forced one) and adds the
     * library and hidden filters, with no projection set. When synced is false, only rows whose
     * sync_state is SYNCED are kept; when it is true, no sync_state clause is added. With
     * includeVideos false, rows whose type equals the VIDEO ordinal are excluded. A non-null
     * mimeType array restricts mime_type to its entries.
     */
    public MediaContentConfiguration.Builder getBuilder(final boolean synced, final boolean includeVideos, String[] mimeType) {
        final MediaContentConfiguration.Builder builder =
                new MediaContentConfiguration.Builder().withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                        .withSortType(sortTypeForSortId("all"));
        appendLibraryType(builder, contentType);
        appendHiddenPreference(builder);
        if (!synced) {
            builder.appendWhereIn("sync_state", new Integer[]{SyncState.SYNCED.value});
        }

        if (!includeVideos) {
            builder.appendWhereNotEquals("type", MediaType.VIDEO.ordinal());
        }

        if (mimeType != null) {
            builder.appendWhereIn("mime_type", mimeType);
        }

        return builder;
    }

    /**
     * getBuilder is called inside subscribe, so each subscriber gets a freshly built configuration
     * that reflects contentType, the forced sort and the hide preference as they are at that
     * moment.
     */
    public Observable<MediaContentConfiguration> constructConfiguration(final boolean synced,
                                                                        final boolean includeVideos, String[] mimeType) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {

            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                emitter.onNext(getBuilder(synced, includeVideos, mimeType).build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Calls getThisDayBuilder with null data, which the aroundThisDay branch never reads; the
     * added TIME_STAMP_DESC sort is the same one that method already set.
     */
    public Observable<MediaContentConfiguration> constructAroundThisDayConfiguration() {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) throws Exception {
                final MediaContentConfiguration.Builder builder =
                        getThisDayBuilder(true, null).withSortType(MediaItemSortType.TIME_STAMP_DESC);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Always restricts type to the VIDEO ordinal and applies the library and hidden filters;
     * local_path clauses are added only when synced is true.
     */
    public Observable<MediaContentConfiguration> constructVideoConfiguration(final boolean synced, final boolean removableStorage) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                                .withSortType(sortTypeForSortId("all"))
                                .appendWhere("type", MediaType.VIDEO.ordinal());

                appendLibraryType(builder, contentType);
                appendHiddenPreference(builder);

                // When removableStorage is true, only files under the removable root are kept.
                // Otherwise items need a non-null, non-empty local_path and, while the card is
                // mounted, must not lie under its root. For a root R, the format yields
                // "local_path LIKE 'R%'", because %% prints one literal percent sign.
                if (synced) {
                    if (removableStorage) {
                        builder.appendWhere(String.format(Locale.US, "%s LIKE '%s%%'",
                                "local_path",
                                removableStorageManager.getRemovableStorageRootDirectory().getAbsolutePath()));
                    } else {
                        builder.appendWhere(String.format(Locale.US, "%s IS NOT NULL AND %s != ''",
                                "local_path",
                                "local_path"));

                        if (removableStorageManager.isRemovableStorageMounted()) {
                            builder.appendWhere(String.format(Locale.US, "%s NOT LIKE '%s%%'",
                                    "local_path",
                                    removableStorageManager.getRemovableStorageRootDirectory().getAbsolutePath()));
                        }
                    }
                }
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Uses fixed clauses yours = 1 and hidden = 1 and calls neither appendHiddenPreference nor
     * appendLibraryType, so the hide setting and contentType have no effect on this list.
     */
    public Observable<MediaContentConfiguration> constructHiddenPhotosConfiguration() {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withProjection(
                                GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                                .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                                .withSortType(sortTypeForSortId("all"))
                                .appendWhere("yours", 1)
                                .appendWhere("hidden", 1);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Keeps rows with favorite = 1, then applies the shared library and hidden filters.
     */
    public Observable<MediaContentConfiguration> constructFavoriteContentConfiguration() {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                                .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                                .withSortType(sortTypeForSortId("all"))
                                .appendWhere("favorite", 1);
                appendLibraryType(builder, contentType);
                appendHiddenPreference(builder);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Keeps rows whose local_path is not the empty string and whose sync_state is not SYNCED;
     * neither library nor hidden filters are applied.
     */
    public Observable<MediaContentConfiguration> constructDeviceOnlyPhotosConfiguration() {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withProjection(
                                GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                                .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                                .withSortType(sortTypeForSortId("all"))
                                .appendWhereNotEquals("local_path", "")
                                .appendWhereNotEquals("sync_state",
                                        SyncState.SYNCED.value);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * The URI comes from the CAMERA media property, and the hidden filter is the only clause
     * added.
     */
    public Observable<MediaContentConfiguration> constructCameraRollContentConfiguration(final Intent data) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withUri(GalleryInternalContentProvider.createMediaPropertyUri(CommonMediaProperty.CAMERA))
                                .withSortType(sortTypeForSortId("all"));
                appendHiddenPreference(builder);

                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Queries the tag's media URI, sorted by the tag's own sort id unless a forced sort overrides
     * it; only the hidden filter is added.
     */
    public Observable<MediaContentConfiguration> constructAlbumItemsConfiguration(final Tag tag,
                                                                                  final boolean dynamicAlbum, final boolean isLoadCompleted) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                Uri uri = GalleryInternalContentProvider.createTagMediaUri(GalleryInternalContentProvider.createTagUri(tag.getId()));

                if (dynamicAlbum) {
                    // For a dynamic album whose load is not complete, a ListChildrenTask for the
                    // tag is started from the offset that DynamicAlbumTracker reports, before the
                    // configuration is emitted.
                    if (!isLoadCompleted) {
                        ListChildrenTask task = new ListChildrenTask(tag, true);
                        task.setOffset(DynamicAlbumTracker.getInstance().getCurrentItems());
                        task.executeListChildrenForDynamicAlbum();
                    }

                    // String.replace rewrites every "tag" substring of the URI text, pointing the
                    // query at dynamic_album_membership instead of the plain tag table.
                    uri = Uri.parse(uri.toString().replace("tag", "dynamic_album_membership"));
                }

                final MediaContentConfiguration.Builder builder =
                        new MediaContentConfiguration.Builder().withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION).withUri(
                                uri).withTag(tag).withSortType(sortTypeForSortId(MediaSortHelper.getSortIdForTag(tag)));
                appendHiddenPreference(builder);

                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * The sort comes from the intent rather than sortTypeForSortId, so a forced sort does not
     * apply. The URI is built from the intent's filter, searchContext and searchViewType extras,
     * starting at item_position (default 0). The selection is derived from the filter's metadata
     * type, and no library or hidden filters are added.
     */
    public Observable<MediaContentConfiguration> constructSearchResultsContentConfiguration(final Intent data) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder().withSortType(
                        IntentUtil.getSortTypeExtra(data));

                int offset = data.getIntExtra("item_position", 0);
                SearchConfiguration searchConfiguration = (SearchConfiguration) data.getParcelableExtra("filter");
                Uri uri = SearchProviderContract.MediaItemSearchResults.buildNextPageUri(
                        searchConfiguration, true, offset, 0, (SearchContext) data.getSerializableExtra("searchContext"),
                        (SearchProviderContract.SearchViewType) data.getSerializableExtra("searchViewType"));
                builder.withUri(uri);

                builder.withProjection(null);
                builder.appendWhere(SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)));

                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Every setting comes from IntentUtil reading the intent; this method adds no sort or filter
     * of its own.
     */
    public Observable<MediaContentConfiguration> constructCollectionContentConfiguration(final Intent data) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder = new MediaContentConfiguration.Builder();

                IntentUtil.updateMediaContentConfigurationBuilderForThisDayServerSide(builder, data);
                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * IntentUtil builds the query from the intent, and then its sort is replaced by the "all" sort
     * or the forced one.
     */
    public Observable<MediaContentConfiguration> constructConfigurationFromIntent(final Intent data) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                final MediaContentConfiguration.Builder builder =
                        IntentUtil.createMediaContentConfigBuilderFromIntent(context, data)
                                .withSortType(sortTypeForSortId("all"));

                emitter.onNext(builder.build());
                emitter.onComplete();
            }
        });
    }

    /**
     * Runs on subscription, changing the shared configuration in place and emitting that same
     * instance, so every holder of it sees the new sort. The configuration must be non-null by
     * then.
     */
    public Observable<MediaContentConfiguration> updateConfiguration(final SortType<MediaItem> sortType) {
        return Observable.create(new ObservableOnSubscribe<MediaContentConfiguration>() {

            @Override
            public void subscribe(ObservableEmitter<MediaContentConfiguration> emitter) {
                configuration.setSortType(sortType);
                sortHelper.updateSortType(configuration, sortType);
                emitter.onNext(configuration);
                emitter.onComplete();
            }
        });

    }

    /**
     * Adds no filter when the HIDE feature is off or the user chose to show hidden items;
     * otherwise it appends hidden = 0.
     */
    public void appendHiddenPreference(MediaContentConfiguration.Builder builder) {
        if (!FeatureManager.isFeatureEnabled(Features.HIDE)) {
            return;
        }

        if (hiddenPrefs.getHiddenPreference()) {
            // Hidden items are shown, so no filter on the hidden column is needed.
            return;
        }

        builder.appendWhere("hidden", 0);
    }

    /**
     * Declared final so subclasses cannot bypass the override: once a sort is forced, for example,
     * sortTypeForSortId("all") returns it whatever id is passed.
     */
    public final SortType<MediaItem> sortTypeForSortId(String sortId) {
        if (forcedSortType == null) {
            return sortHelper.getSortTypeForId(sortId);
        }
        return forcedSortType;
    }
}
