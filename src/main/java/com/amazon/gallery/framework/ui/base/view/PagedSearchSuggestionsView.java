/*
 * Shows search suggestions from a cursor split into pages, where each page is a marker row
 * followed by its items; the pages handled are recent searches and top locations.
 * loadPagedSuggestions installs the paged adapter on the container and asks the presenter to load.
 * When a cursor arrives, preComputeViewTypes walks the page markers to count each page's items and
 * builds a table from list position to view type. Binding uses that table to choose between
 * section headers, the tappable all locations row and ordinary suggestion rows, mapping list
 * positions back to cursor rows.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SuggestionPageCursorUtils;
import com.amazon.gallery.framework.ui.base.presenter.SearchSuggestionsPresenter;

/**
 * Handles multi page {@link Cursor}.
 */
public class PagedSearchSuggestionsView extends SearchSuggestionsView {
	public final PagedSearchSuggestionsAdapter pagedSearchSuggestionsAdapter = new PagedSearchSuggestionsAdapter();

	public PagedSearchSuggestionsView(SearchSuggestionsPresenter suggestionsPresenter) {
		super(suggestionsPresenter);
	}

	@Override
	public void setup(RecyclerView searchSuggestionsContainer, SearchView searchView, SuggestionSelectionListener suggestionSelectionListener) {
		super.setup(searchSuggestionsContainer, searchView, suggestionSelectionListener);
		// The adapter needs the listener because its all locations row reports taps itself.
		pagedSearchSuggestionsAdapter.setSuggestionSelectionListener(suggestionSelectionListener);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Detaches the cursor from the adapter after the base teardown.
		pagedSearchSuggestionsAdapter.changeCursor(null);
	}

	/**
	 * Switches the container to the paged adapter and loads the paged suggestions.
	 */
	public void loadPagedSuggestions() {
		// Does nothing until setup has supplied a container.
		if (searchSuggestionsContainer != null) {
			if (searchSuggestionsContainer.getAdapter() != pagedSearchSuggestionsAdapter) {
				// Passing true to swapAdapter discards the old adapter's views. The swap is
				// skipped when the paged adapter is already installed, so repeated loads do not
				// reset the list.
				searchSuggestionsContainer.swapAdapter(pagedSearchSuggestionsAdapter, true);
			}
			searchSuggestionsPresenter.loadPagedSuggestions();
		}
	}

	public static class PagedSearchSuggestionsAdapter extends SearchSuggestionsView.SearchSuggestionsAdapter{
		public int numRecentSearches;
		public int numTopLocations;
		// maps the header and "all locations" view types to their string resources
		public SparseIntArray viewTypeToResId = new SparseIntArray();

		// view types: 0 regular suggestion, 1 face, 2 recent searches header,
		// 3 top locations header, 4 all locations item
		public PagedSearchSuggestionsAdapter(){
			viewTypeToResId.put(2, R.string.adrive_gallery_common_search_recent);
			viewTypeToResId.put(3, R.string.adrive_gallery_common_search_top_locations);
			viewTypeToResId.put(4, R.string.adrive_gallery_common_search_all_locations);
		}

		@Override
		public void preComputeViewTypes(Cursor cursor) {
			if (cursor == null || cursor.isAfterLast()) {
				return;
			}

			// Visits marker rows only: after a marker's count is read, the cursor jumps over that
			// page's items, so the next moveToNext lands on the following marker. With three
			// recent searches, position goes to 0, then 3, then to 4 on the location marker, then
			// to 4 plus the location count.
			int position = -1;
			while (cursor.moveToNext()) {
				position++;
				SuggestionPageCursorUtils.PageType page = SuggestionPageCursorUtils.getType(cursor);
				switch (page) {
					case RECENT_SEARCHES:
						numRecentSearches = SuggestionPageCursorUtils.getCount(cursor);
						position += numRecentSearches;
						break;
					case TOP_LOCATIONS:
						numTopLocations = SuggestionPageCursorUtils.getCount(cursor);
						position += numTopLocations;
						break;
				}

				cursor.moveToPosition(position);
				// Column indexes are resolved once, while still unset, and reused for later
				// cursors.
				if (searchCategoryColumnIdx < 0) {
					searchCategoryColumnIdx = cursor.getColumnIndex("category");
					searchKeywordColumnIdx = cursor.getColumnIndex("keyword");
					metadataIdColumnIdx = cursor.getColumnIndex("metadata_id");
				}
			}

			// With 3 recent searches and 2 top locations the table is: 0 recent header, 1 to 3
			// recent items, 4 top locations header, 5 and 6 locations, 7 all locations row.
			int currentPos = 0;
			viewTypes = new SparseIntArray();
			if (numRecentSearches > 0) {
				viewTypes.put(currentPos++, 2);
				cursor.moveToPosition(1); // move past recent header
				for (int i = 0; i < numRecentSearches; i++) {
					// Recent entries are typed by their category column, so face searches get view
					// type 1.
					if (GallerySearchCategory.valueOf(cursor.getString(searchCategoryColumnIdx)) == GallerySearchCategory.FACE) {
						viewTypes.put(currentPos++, 1);
					} else {
						viewTypes.put(currentPos++, 0);
					}
					cursor.moveToNext();
				}
			}

			if (numTopLocations > 0) {
				viewTypes.put(currentPos++, 3);
				// Location entries are not read from the cursor; each one becomes a plain
				// suggestion row.
				for (int i = 0; i < numTopLocations; i++) {
					viewTypes.put(currentPos++, 0);
				}

				viewTypes.put(currentPos++, 4);
			}
		}

		@Override
		public int getItemViewType(int position) {
			return viewTypes.get(position);
		}

		@Override
		public int getItemCount() {
			// Removes the two page marker rows and adds back the header rows. With 3 recent
			// searches and 2 locations, a base count of 7 cursor rows gives 5 + 1 + 2 = 8, the
			// size of the view type table.
			int numTotalSuggestions = super.getItemCount() - 2;
			if (numRecentSearches > 0) {
				numTotalSuggestions++;
			}

			if (numTopLocations > 0) {
				numTotalSuggestions += 2;
			}

			return numTotalSuggestions;
		}

		/**
		 * Maps a list position to a cursor row. With recent searches present, the recent header
		 * sits at the same index as the recent marker row, so positions line up unchanged; without
		 * them the offset is one.
		 */
		public final int getPositionForCursor(int position) {
			if (numRecentSearches > 0) {
				return position;
			} else {
				return position + 1;
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (viewTypes.size() == 0) {
				// no cursor loaded yet
				return;
			}

			int viewType = getItemViewType(position);
			if (viewType == 2
				|| viewType == 3) {
				((PagedSearchSuggestionsAdapter.DividerTextViewHolder) holder).text.setText(viewTypeToResId.get(viewType));
			} else if (viewType == 4) {
				((PagedSearchSuggestionsAdapter.DividerTextViewHolder) holder).text.setText(viewTypeToResId.get(viewType));
				// The all locations row reports a LOCATION pick with a null keyword and a null id.
				holder.itemView.setOnClickListener((v) -> suggestionSelectionListener.onSuggestionSelected(GallerySearchCategory.LOCATION, null, null));
			} else {
				super.onBindViewHolder(holder, getPositionForCursor(position));
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			if (viewType == 2
				|| viewType == 3) {
				// Both header types share one layout; only the text differs, and it is set in
				// onBindViewHolder.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_header_item, parent, false);
				return new DividerTextViewHolder(view);
			} else if (viewType == 4) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_all_places_item, parent, false);
				return new DividerTextViewHolder(view);
			} else {
				holder = super.onCreateViewHolder(parent, viewType);
			}

			return holder;
		}

		@Override
		public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
			// Header and all locations holders skip the base recycle step.
			if (holder instanceof SearchSuggestionViewHolder) {
				super.onViewRecycled(holder);
			}
		}

		public static class DividerTextViewHolder extends RecyclerView.ViewHolder {
			public final TextView text;

			public DividerTextViewHolder(@NonNull View itemView) {
				super(itemView);
				// Finds the text view by id in both the header layout and the all locations
				// layout.
				text = itemView.findViewById(butterknife.R.id.text);
			}
		}

	}
}
