/*
 * Offers face-name search suggestions from an in-memory list built from GalleryFacesCache.
 * buildCache fills and sorts that list. The load methods turn either all entries or those matching
 * a prefix into a MatrixCursor that loadData receives. Prefix lookup relies on the list being
 * sorted with the case-insensitive comparator, so buildCache must run before suggestions are
 * loaded, or lookups see an empty or outdated list.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchSuggestionsCache;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GalleryFaceSuggestionsPresenter extends SearchSuggestionsPresenter {
    /**
     * Orders by lowercased name and puts null entries after every non-null one; for example,
     * "alice" sorts before "Bob" because both are compared in lowercase.
     */
    public static final Comparator<FaceSuggestion> FACE_SUGGESTION_COMPARATOR = new FaceSuggestionComparator();
    public final List<FaceSuggestion> faceSuggestionsCache;
    public final GalleryFacesCache galleryFacesCache;

    public static class FaceSuggestion {
        public final String id;
        public final String name;

        public FaceSuggestion(String name, String id) {
            this.name = name;
            this.id = id;
        }

        /**
         * The cluster name becomes the suggestion's name and the cluster id its id.
         */
        public static FaceSuggestion fromGalleryFace(GalleryFace galleryFace) {
            return new FaceSuggestion(galleryFace.getClusterName(), galleryFace.getClusterId());
        }
    }

    public static class FaceSuggestionComparator implements Comparator<FaceSuggestion> {
        private FaceSuggestionComparator() {
        }

        @Override
        public int compare(FaceSuggestion suggestion1, FaceSuggestion suggestion2) {
            if (suggestion1 == null && suggestion2 == null) {
                return 0;
            }
            if (suggestion1 == null) {
                return 1;
            }
            if (suggestion2 == null) {
                return -1;
            }
            return suggestion1.name.toLowerCase().compareTo(suggestion2.name.toLowerCase());
        }
    }

    public GalleryFaceSuggestionsPresenter(DataManager dataManager, SearchSuggestionsCache searchSuggestionsCache, GalleryFacesCache galleryFacesCache) {
        super(dataManager, searchSuggestionsCache);
        this.faceSuggestionsCache = new ArrayList<>();
        this.galleryFacesCache = galleryFacesCache;
    }

    @Override
    public void loadSuggestionsForPrefix(String prefix) {
        loadData(getSuggestionsForPrefixAsCursor(prefix));
    }

    public void loadAllSuggestions() {
        loadData(getAllSuggestionsAsCursor());
    }

    public void buildCache(GalleryFace keepFaceCluster) {
        // Always reads from the presenter's own faces cache.
        buildSuggestionsCache(this.galleryFacesCache, keepFaceCluster);
    }

    /**
     * Uses the default data and error consumers and adds no scheduler of its own.
     */
    @Override
    public Disposable subscribe(Observable<Cursor> cursorObservable) {
        return cursorObservable.subscribe(new RxPresenter.DefaultDataConsumer(this), new RxPresenter.DefaultErrorConsumer(this));
    }

    /**
     * Copies the list when subscribed, so a later buildCache does not change the rows of this
     * cursor.
     */
    public final Observable<Cursor> getAllSuggestionsAsCursor() {
        return Observable.fromCallable(() -> new ArrayList<>(faceSuggestionsCache)).map(listOfSuggestions -> convertSuggestionsToCursor(listOfSuggestions));
    }

    public final Observable<Cursor> getSuggestionsForPrefixAsCursor(final String prefix) {
        return Observable.fromCallable(() -> getSuggestionsForPrefix(prefix)).map(listOfSuggestions -> convertSuggestionsToCursor(listOfSuggestions));
    }

    /**
     * Makes two passes over the sorted list. The first keeps every name not less than the prefix;
     * the second collects names starting with it and stops at the first later name that does not.
     * With anna, bob, bobby, carl and the prefix "Bo", the first pass keeps bob, bobby and carl,
     * and the second returns bob and bobby, stopping at carl. prefix must be non-null because it
     * is lowercased directly.
     */
    public final List<FaceSuggestion> getSuggestionsForPrefix(String prefix) {
        List<FaceSuggestion> filteredSuggestions = new ArrayList<>();
        String lowerCasePrefix = prefix.toLowerCase();
        Collection<FaceSuggestion> suggestions = new ArrayList<>();
        for (FaceSuggestion suggestion : this.faceSuggestionsCache) {
            // The probe suggestion has the lowercased prefix as its name and no id, and only its
            // name is compared.
            if (FACE_SUGGESTION_COMPARATOR.compare(suggestion, new FaceSuggestion(lowerCasePrefix, null)) >= 0) {
                suggestions.add(suggestion);
            }
        }
        for (FaceSuggestion suggestion2 : suggestions) {
            if (suggestion2.name.toLowerCase().startsWith(lowerCasePrefix)) {
                filteredSuggestions.add(suggestion2);
            } else if (suggestion2.name.toLowerCase().compareTo(lowerCasePrefix) > 0) {
                break;
            }
        }
        return filteredSuggestions;
    }

    public final Cursor convertSuggestionsToCursor(List<FaceSuggestion> faceSuggestions) {
        // Every row has the FACE category name, the face's name as keyword and its cluster id as
        // metadata_id.
        MatrixCursor cursor = new MatrixCursor(new String[]{"category", "keyword", "metadata_id"});
        for (FaceSuggestion faceSuggestion : faceSuggestions) {
            cursor.addRow(new Object[]{GallerySearchCategory.FACE.name(), faceSuggestion.name, faceSuggestion.id});
        }
        return cursor;
    }

    /**
     * Clears the existing list before filling it, so calling this again replaces its entries.
     * Only named faces are added, and the cluster passed as keepFaceCluster is left out.
     */
    public final void buildSuggestionsCache(GalleryFacesCache facesCache, GalleryFace keepFaceCluster) {
        this.faceSuggestionsCache.clear();
        // With no cluster to keep, the id is null, and equals(null) is false, so no named face is
        // left out.
        String faceToKeepClusterId = keepFaceCluster != null ? keepFaceCluster.getClusterId() : null;
        for (GalleryFace face : facesCache.enumerateAll()) {
            if (face.isNamed() && !face.getClusterId().equals(faceToKeepClusterId)) {
                this.faceSuggestionsCache.add(FaceSuggestion.fromGalleryFace(face));
            }
        }
        // Sorting after the list is filled gives getSuggestionsForPrefix the order its early stop
        // depends on.
        Collections.sort(this.faceSuggestionsCache, FACE_SUGGESTION_COMPARATOR);
    }
}
