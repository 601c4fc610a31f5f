/*
 * Drives the search-suggestions dropdown: the caller passes a typed prefix to
 * loadSearchSuggestions, the presenter queries for it, and the presenter answers through
 * onDataLoaded, onDataEmpty or onLoadError, which hand a Cursor to the nested adapter or clear and
 * hide the list. setup must run first, because the other methods use the RecyclerView it stores
 * and it attaches the presenter. Whenever the adapter swaps cursors it walks the new cursor once
 * to record a view type per row (face or default) and cache column indices. Binding reads those
 * cached indices, and a tapped row reports its category, display keyword and metadata id to the
 * SuggestionSelectionListener.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewCursorAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchSuggestionsPresenter;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Class responsible for populating the search suggestions dropdown.
 */
public class SearchSuggestionsView implements BaseView<Cursor> {

    public static final String TAG = SearchSuggestionsView.class.getName();

    public final SearchSuggestionsAdapter searchSuggestionsAdapter;
    public final SearchSuggestionsPresenter searchSuggestionsPresenter;

    public RecyclerView searchSuggestionsContainer;

    public SearchSuggestionsView(final SearchSuggestionsPresenter searchSuggestionsPresenter) {
        this.searchSuggestionsPresenter = searchSuggestionsPresenter;
        searchSuggestionsAdapter = new SearchSuggestionsAdapter();
    }

    /**
     * Wires the RecyclerView as a vertical list backed by this view's adapter, then attaches the
     * presenter last so that any suggestions it delivers find the container and adapter ready.
     */
    public void setup(RecyclerView suggestionsContainer, SearchView searchView, SuggestionSelectionListener suggestionSelectionListener) {
        this.searchSuggestionsContainer = suggestionsContainer;
        LinearLayoutManager layoutManager = new LinearLayoutManager(suggestionsContainer.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchSuggestionsContainer.setLayoutManager(layoutManager);
        searchSuggestionsAdapter.setSuggestionSelectionListener(suggestionSelectionListener);
        suggestionsContainer.setAdapter(searchSuggestionsAdapter);
        // Passing null removes the SearchView's own suggestions adapter, so only this RecyclerView
        // shows suggestions.
        searchView.setSuggestionsAdapter(null);
        searchSuggestionsPresenter.attach(this);
    }

    /**
     * Detaches the presenter before clearing the cursor, so no load result can arrive and
     * repopulate the adapter after it has been emptied.
     */
    public void destroy() {
        searchSuggestionsPresenter.detach();
        searchSuggestionsAdapter.changeCursor(null);
    }

    public void loadSearchSuggestions(String inCompleteQuery) {

        // The callbacks below cast the container's current adapter to SearchSuggestionsAdapter, so
        // if another adapter has been placed on the container it is swapped back first; passing
        // true discards the old adapter's views.
        if (searchSuggestionsContainer.getAdapter() != searchSuggestionsAdapter) {
            searchSuggestionsContainer.swapAdapter(searchSuggestionsAdapter, true);
        }

        searchSuggestionsPresenter.loadSuggestionsForPrefix(inCompleteQuery);
    }

    /**
     * Records a search that has no metadata id; the category is stored by its enum name, which the
     * adapter later turns back into a category with valueOf.
     */
    public void cacheRecentSearchSuggestion(GallerySearchCategory category, String searchKeyword) {
        cacheRecentSearchSuggestion(category, searchKeyword, null);
    }

    public void cacheRecentSearchSuggestion(GallerySearchCategory category, String searchKeyword, String metadataId) {
        searchSuggestionsPresenter.addRecentSuggestion(category.name(), searchKeyword, metadataId);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onDataLoaded(Cursor data) {
        searchSuggestionsContainer.setVisibility(View.VISIBLE);
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) searchSuggestionsContainer.getAdapter();
        adapter.changeCursor(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load is shown the same way as an empty result: the cursor is cleared and the list
     * is hidden.
     */
    @Override
    public void onLoadError(Throwable ex) {
        GLogger.ex(TAG, "Error loading suggestions", ex);
        onDataEmpty(null);
    }

    @Override
    public void onDataEmpty(Cursor data) {
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) searchSuggestionsContainer.getAdapter();
        adapter.changeCursor(null);
        adapter.notifyDataSetChanged();
        searchSuggestionsContainer.setVisibility(View.GONE);
    }

    /**
     * Returns true only when it actually hid a visible list; it returns false before setup has
     * stored a container and when the list is already INVISIBLE or GONE.
     */
    public boolean hideSuggestions() {
        if (searchSuggestionsContainer == null || searchSuggestionsContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        searchSuggestionsContainer.setVisibility(View.GONE);
        return true;
    }

    /**
     * Both INVISIBLE and GONE count as hidden.
     */
    public boolean isHidden() {
        int viewVisibility = searchSuggestionsContainer.getVisibility();
        return viewVisibility == View.INVISIBLE || viewVisibility == View.GONE;
    }

    /**
     * Binds suggestion rows from a Cursor; rows whose category is FACE use the face layout (view
     * type 1) and all other rows use the default layout (view type 0).
     */
    public static class SearchSuggestionsAdapter extends RecyclerViewCursorAdapter {

        public SuggestionSelectionListener suggestionSelectionListener;

        public SparseIntArray viewTypes;

        /**
         * Column indices and the thumbnail size start at -1 and are filled in lazily; once they
         * are set they are kept for later cursors, so every cursor is expected to have the same
         * columns.
         */
        public int searchCategoryColumnIdx = -1;
        public int searchKeywordColumnIdx = -1;
        public int metadataIdColumnIdx = -1;
        public int faceThumbnailSize = -1;

        public GallerySearchableContentImageLoader<GalleryFaceClusterId> imageLoader;

        public SearchSuggestionsAdapter() {
            super();
        }

        public void setSuggestionSelectionListener(SuggestionSelectionListener suggestionSelectionListener) {
            this.suggestionSelectionListener = suggestionSelectionListener;
        }

        /**
         * Recomputes the per-row view types whenever the cursor changes, including to null, so
         * getItemViewType never answers from a previous cursor.
         */
        @Override
        public Cursor swapCursor(Cursor cursor) {
            Cursor swappedCursor = super.swapCursor(cursor);
            preComputeViewTypes(cursor);
            return swappedCursor;
        }

        @Override
        public void bindViewHolderFromCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position) {
            String category = cursor.getString(searchCategoryColumnIdx);
            // Underscores become spaces and each word is capitalised, e.g. "new_york" becomes "New
            // York"; this display form is also the keyword passed to the click listener.
            String keyword = WordUtils.capitalize(cursor.getString(searchKeywordColumnIdx).replace('_', ' '));
            String metadataId = cursor.getString(metadataIdColumnIdx);

            SearchSuggestionViewHolder suggestionViewHolder = (SearchSuggestionViewHolder) viewHolder;
            suggestionViewHolder.keywordText.setText(keyword);

            // A face row with a null metadata id has no thumbnail to load, so it falls through to
            // the generic FACE icon.
            if (suggestionViewHolder.getItemViewType() == 1 && metadataId != null) {
                /* Face suggestions item case */
                if (faceThumbnailSize < 0) {
                    // The thumbnail size is read once from resources and then reused; the image
                    // loader created just below is built with it and kept for every later face
                    // row.
                    faceThumbnailSize = suggestionViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.search_facet_radio_button_height);
                }
                if (imageLoader == null) {
                    imageLoader = new GallerySearchableContentImageLoader<>(suggestionViewHolder.itemView.getContext(), faceThumbnailSize, false);
                }
                imageLoader.loadImage(new GalleryFaceClusterId(metadataId), null, suggestionViewHolder.categoryIcon, 0);
            } else {
                /* Default search suggestions item case */
                suggestionViewHolder.categoryIcon.setImageDrawable(getIconForCategory(suggestionViewHolder.itemView.getContext(), category));
            }

            // GallerySearchCategory.valueOf throws IllegalArgumentException if the stored category
            // string is not an enum constant name.
            suggestionViewHolder.itemView.setOnClickListener(v -> suggestionSelectionListener.onSuggestionSelected(GallerySearchCategory.valueOf(category), keyword, metadataId));
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 1 ? R.layout.search_suggestion_face_item : R.layout.search_suggestion_item, parent, false);
            return new SearchSuggestionViewHolder(itemLayout);
        }

        /**
         * Looks up the type recorded by preComputeViewTypes; SparseIntArray returns 0 for a
         * position it has no entry for, so such a row gets the default layout.
         */
        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        /**
         * Before a face row's holder is reused, its pending thumbnail load is cleared so the image
         * cannot later land in a different row.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            SearchSuggestionViewHolder searchSuggestionViewHolder = (SearchSuggestionViewHolder) holder;
            super.onViewRecycled(searchSuggestionViewHolder);
            if (searchSuggestionViewHolder.getItemViewType() == 1) {
                cancelFaceThumbnailLoad(searchSuggestionViewHolder.categoryIcon);
            }
        }

        /**
         * DATE_YEAR and DATE_MONTH share the time icon, and every category without its own case
         * gets the recent-search icon; each drawable is wrapped with DrawableCompat before it is
         * returned.
         */
        public final Drawable getIconForCategory(Context context, String categoryStr) {
            Drawable categoryIcon;
            GallerySearchCategory category = GallerySearchCategory.valueOf(categoryStr);
            switch (category) {
                case THING:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_suggestion_thing));
                    break;
                case FACE:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_suggestion_face));
                    break;
                case LOCATION:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_suggestion_location));
                    break;
                case ALBUM:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_suggestion_album));
                    break;
                case DATE_YEAR:
                case DATE_MONTH:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_suggestion_time));
                    break;
                default:
                    categoryIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.search_category_recent_icon));
            }
            return categoryIcon;
        }

        /**
         * To save column indices/faces item position before binding a item view in ViewHolder.
         */
        public void preComputeViewTypes(Cursor cursor) {
            // The map is replaced on every call, so a null or already exhausted cursor leaves no
            // view types at all.
            viewTypes = new SparseIntArray();
            if (cursor == null || cursor.isAfterLast()) {
                return;
            }

            // moveToNext starts from the cursor's current position, and after the loop the cursor
            // sits past its last row.
            while (cursor.moveToNext()) {
                if (searchCategoryColumnIdx < 0) {
                    // getColumnIndex returns -1 when the column is missing, which keeps the index
                    // below zero, so the lookup is tried again on the next row.
                    searchCategoryColumnIdx = cursor.getColumnIndex("category");
                }

                if (searchKeywordColumnIdx < 0) {
                    searchKeywordColumnIdx = cursor.getColumnIndex("keyword");
                }

                if (metadataIdColumnIdx < 0) {
                    metadataIdColumnIdx = cursor.getColumnIndex("metadata_id");
                }

                // valueOf throws IllegalArgumentException if a category string is not a constant
                // name, which would stop this precomputation partway through.
                if (GallerySearchCategory.valueOf(cursor.getString(searchCategoryColumnIdx)) == GallerySearchCategory.FACE) {
                    viewTypes.put(cursor.getPosition(), 1); /* 1 for Faces */
                } else {
                    viewTypes.put(cursor.getPosition(), 0); /* 0 for default search suggestions */
                }
            }
        }

        /**
         * Cancels a face thumbnail load.
         *
         * @param categoryIconView The icon which has been involved in the load.
         */
        public final void cancelFaceThumbnailLoad(final ImageView categoryIconView) {
            GlideUtils.safeClear(categoryIconView);
        }

        /**
         * Holds the icon and keyword views that both suggestion layouts provide under the same
         * ids.
         */
        public static class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
            public final ImageView categoryIcon;
            public final TextView keywordText;

            public SearchSuggestionViewHolder(View itemView) {
                super(itemView);
                categoryIcon = itemView.findViewById(R.id.category_icon);
                keywordText = itemView.findViewById(R.id.keyword_text);
            }
        }
    }

    public interface SuggestionSelectionListener {
        void onSuggestionSelected(GallerySearchCategory category, String keyword, String metadataId);
    }
}
