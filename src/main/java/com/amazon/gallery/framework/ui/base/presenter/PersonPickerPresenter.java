/*
 * Supplies face lists to a person picker, either all faces or named faces matching a typed prefix.
 * Both lists are drawn from a single fetch that is cached after the first non-empty result. Each
 * load call drops the previous subscription before starting a new one.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PersonPickerPresenter extends SearchableContentCollectionPresenter<GalleryFace> {

    /**
     * Reused by getAllFaces while non-empty; if a fetch returns an empty list, the cache stays
     * empty and the next call fetches again.
     */
    public List<GalleryFace> suggestionsCache;

    public PersonPickerPresenter(SearchableContentCollectionProvider<GalleryFace> provider) {
        super(provider);

        suggestionsCache = new ArrayList<>();
    }

    /**
     * Drops any earlier subscription before loading, so results from an older query are not
     * delivered after the new one starts.
     */
    public void loadContentForPrefix(String prefix) {
        unsubscribe();
        loadData(getItemsForPrefixObservable(prefix));
    }

    public void loadAllContent(boolean includeUnnamed) {
        unsubscribe();
        loadData(getAllItemsObservable(includeUnnamed));
    }

    /**
     * With includeUnnamed true every face is kept; with false, only faces for which isNamed() is
     * true are kept.
     */
    public final Observable<List<GalleryFace>> getAllItemsObservable(boolean includeUnnamed) {
        return getAllFaces()
                .flatMapIterable(list -> list)
                .filter(galleryFace -> includeUnnamed || galleryFace.isNamed())
                .toList()
                .toObservable();
    }

    /**
     * Matches named faces by case-insensitive prefix; for example, "an" keeps "Anna" and "ANDY",
     * and an empty prefix keeps every named face.
     */
    public final Observable<List<GalleryFace>> getItemsForPrefixObservable(String prefix) {
        return getAllFaces()
                .flatMapIterable(list -> list)
                .filter(galleryFace -> galleryFace.isNamed() && galleryFace.getClusterName().toLowerCase().startsWith(prefix.toLowerCase()))
                .toList()
                .toObservable();
    }

    public final Observable<List<GalleryFace>> getAllFaces() {
        if (!suggestionsCache.isEmpty()) {
            return Observable.just(suggestionsCache);
        } else {
            // fromCallable blocks on the provider's last emission at subscription time and stores
            // that list as the cache.
            return Observable.fromCallable(() ->
                    suggestionsCache = provider.getAllItems(DataRefreshType.UPDATE_CACHED_DATA).blockingLast());
        }
    }
}
