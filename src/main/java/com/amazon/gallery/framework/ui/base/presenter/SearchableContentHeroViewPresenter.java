/*
 * Builds hero-image data for searchable content. loadHeroViewContent asks the provider for up to
 * five content items and runs one media-item search per item, newest first. It zips the resulting
 * cursors and collects media items at least as large as the hero size, stopping at loadLimit
 * across all cursors. Subclasses supply each item's search configuration and the view type. Family
 * membership picks the search context, and every zipped cursor is closed once read, and the data
 * reaches the view through loadData.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.database.Cursor;

import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link RxPresenter} used to load and filter the media items of searchable content
 * for display in hero views.
 */
public abstract class SearchableContentHeroViewPresenter extends RxPresenter<HeroImageListData> {

    public DataManager dataManager;
    public SearchableContentCollectionProvider<? extends SearchableContent> provider;
    public Context context;
    public MediaItemDao mediaItemDao;
    public FamilyMembersCache familyMembersCache;

    /**
     * The cap on collected media items is shared across all content items, not applied to each
     * one.
     */
    public int loadLimit = 10;

    public SearchableContentHeroViewPresenter(Context context, SearchableContentCollectionProvider<? extends SearchableContent> provider,
                                              DataManager dataManager, MediaItemDao mediaItemDao, FamilyMembersCache familyMembersCache){
        this.context = context;
        this.provider = provider;
        this.dataManager = dataManager;
        this.mediaItemDao = mediaItemDao;
        this.familyMembersCache = familyMembersCache;
    }

    /**
     * Query the repository for the content to retrieve media items for
     */
    public void loadHeroViewContent() {
        // Disposes any earlier hero load so its result cannot replace this one.
        unsubscribe();

        // search for some content then retrieve those contents media items
        loadData(provider.getLimitedItems(5, DataRefreshType.UPDATE_CACHED_DATA)
                .concatMap(searchableContentList -> {
                    // Builds one cursor query per content item, in the order the provider returned
                    // them.
                    List<Observable<Cursor>> mediaItemObservables = new ArrayList<>();
                    for (SearchableContent searchableContent : searchableContentList) {
                        mediaItemObservables.add(getMediaItemObservableForContent(searchableContent));
                    }
                    // zip waits for one cursor from every query and combines them in order. If the
                    // provider returns no content, zip completes without emitting, so the view
                    // gets neither onDataLoaded nor onDataEmpty.
                    return Observable.zip(
                            mediaItemObservables,
                            results -> {
                                HeroImageListData imageListData = new HeroImageListData(new ArrayList<>());

                                try {
                                    for (Object object : results) {
                                        // Once the list reaches loadLimit, later cursors are
                                        // skipped; for example, if the first cursor gives 7 items
                                        // and the limit is 10, the second can add only 3.
                                        if (imageListData.getHeroImageList().size() >= loadLimit) {
                                            break;
                                        }
                                        Cursor cursor = (Cursor) object;
                                        if (cursor != null && cursor.getCount() != 0) {
                                            getMediaItemsFromCursor(cursor, imageListData.getHeroImageList());
                                        } else {
                                            continue;
                                        }
                                    }
                                } finally {
                                    // Every cursor is closed, including those skipped after the
                                    // limit or when reading throws.
                                    for (Object object : results) {
                                        if (object != null) {
                                            ((Cursor) object).close();
                                        }
                                    }
                                }

                                return imageListData;
                            }
                    );
                }));
    }

    public final void getMediaItemsFromCursor (Cursor cursor, List<MediaItem> imageList){
        // The size at index 0 is the minimum width and height an item must meet.
        HeroViewManager.HeroImageSizeLookUp imageSizeLookUp = new HeroViewManager.HeroImageSizeLookUp(context);
        // Reading starts from the first row whatever the cursor's current position.
        cursor.moveToFirst();
        // Checking the shared list's size here keeps the limit across cursors, not per cursor.
        while (!cursor.isAfterLast() && imageList.size() < loadLimit) {

            // Undersized items are skipped without counting toward the limit, so more rows may be
            // read.
            MediaItem mediaItem = SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
            // make sure that media items meet the minimum image size of hero view
            if (mediaItem.getWidth() >= imageSizeLookUp.getWidth(0) &&
                    mediaItem.getHeight() >= imageSizeLookUp.getHeight(0)) {
                imageList.add(mediaItem);
            }

            cursor.moveToNext();
        }
    }

    @Override
    public boolean isDataEmpty(HeroImageListData data) {
        // Emptiness is decided by HeroImageListData.isEmpty, which chooses between onDataEmpty and
        // onDataLoaded.
        return HeroImageListData.isEmpty(data);
    }

    public final Observable<Cursor> getMediaItemObservableForContent(SearchableContent searchableContent) {
        // getSearchConfig is called twice per item, once for the URI and once for the selection,
        // so both calls must describe the same search; the URI is a cold-start first page at
        // offset 0 and limit 0.
        return dataManager.getData(
                SearchProviderContract.MediaItemSearchResults.buildNextPageUri(getSearchConfig(searchableContent), true, 0, 0, getSearchContext(), getViewType()),
                null,
                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(getSearchConfig(searchableContent))),
                null,
                MediaItemSortType.TIME_STAMP_DESC.getSortOrder().toString());
    }

    public final SearchContext getSearchContext() {
        // Family members search across ALL media; other customers search only CUSTOMER media.
        return familyMembersCache.isCustomerInFamily() ? SearchContext.ALL : SearchContext.CUSTOMER;
    }

    public abstract SearchConfiguration getSearchConfig(SearchableContent searchableContent);

    public abstract SearchProviderContract.SearchViewType getViewType();
}
