/*
 * Builds the query configuration for a list of tags (folders, local folders or albums) and lets
 * callers change its sort order. constructConfiguration returns a cold Observable that builds and
 * emits a single configuration when subscribed, then completes. updateConfiguration works on the
 * configuration field instead, so that field must be assigned before its Observable is subscribed.
 * The sort helper supplies the sort types, and getLabel maps the tag type to a breadcrumb string
 * resource.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.google.common.collect.ObjectArrays;

import io.reactivex.Observable;

public abstract class BaseTagPresenter<T> extends RxPresenter<T> {
    public final Context context;
    public final DataManager dataManager;
    public final CollectionSortHelper sortHelper;
    public TagContentConfiguration configuration;

    public BaseTagPresenter(Context context, DataManager dataManager, CollectionSortHelper sortHelper) {
        this.context = context;
        this.dataManager = dataManager;
        this.sortHelper = sortHelper;
    }

    public Observable<TagContentConfiguration> constructConfiguration(TagType tagType) {
        // The membership filter is on by default only for FOLDER tags.
        return constructConfiguration(tagType, tagType == TagType.FOLDER);
    }

    public Observable<TagContentConfiguration> constructConfiguration(TagType tagType, boolean allFolders) {
        return Observable.create(emitter -> {
            // Queries the tag table for rows of the requested type that are marked valid. It
            // selects every tag column plus the extra property column.
            TagContentConfiguration.Builder builder = new TagContentConfiguration.Builder()
                    .withUri(GalleryInternalContentProvider.Tag.CONTENT_URI)
                    // with the root folder's flag, by which its tile is named (AlbumTitleFactory)
                    .withProjection(ObjectArrays.concat(GalleryInternalContentProvider.Tag.Columns.ALL_PROJECTION,
                            TagPropertyDao.getColumn(TagProperty.YOUR_CLOUD_DRIVE)))
                    .appendWhereIn("type", new Integer[]{tagType.dbValue()})
                    .appendWhereIn("valid", new String[]{"1"});

            // Keeps only tags whose id appears in tag_membership, that is, tags with at least one
            // membership row.
            if (allFolders) {
                String whereQuery = "id IN (SELECT tag_id FROM tag_membership)";
                builder.appendWhere(whereQuery);
            }

            // The sort type is looked up per tag type, so each tag type keeps its own stored sort.
            builder.withSortType(sortHelper.getSortTypeForTagType(tagType))
                   .withLabel(getLabel(tagType));
            // Exactly one configuration is emitted before completion. Each subscription builds a
            // fresh one.
            emitter.onNext(builder.build());
            emitter.onComplete();
        });
    }

    /**
     * Translates a numeric sort key into a sort type through the helper, then applies it as below.
     */
    public Observable<TagContentConfiguration> updateConfiguration(int sortTypeKey) {
        return updateConfiguration(sortHelper.getSortTypeForId(sortTypeKey));
    }

    public Observable<TagContentConfiguration> updateConfiguration(SortType<Tag> sortType) {
        return Observable.create(emitter -> {
            // Changes the shared configuration in place and tells the helper about the new sort.
            // Subscribers then get that same instance, not a copy.
            configuration.setSortType(sortType);
            sortHelper.updateSortType(configuration, sortType);

            emitter.onNext(configuration);
            emitter.onComplete();
        });
    }

    /**
     * Any tag type other than the three listed gets an empty label.
     */
    public String getLabel(TagType tagType) {
        switch (tagType) {
            case FOLDER:
                return context.getResources().getString(R.string.adrive_gallery_common_breadcrumb_folders);
            case LOCAL_FOLDER:
                return context.getResources().getString(R.string.adrive_gallery_common_breadcrumb_local);
            case ALBUM:
                return context.getResources().getString(R.string.adrive_gallery_common_breadcrumb_albums);
            default:
                return "";
        }
    }

    public TagContentConfiguration getConfiguration() {
        return configuration;
    }
}
