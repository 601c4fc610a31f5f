/*
 * Offers face search suggestions and adds one extra row that renames the current face to whatever
 * is typed in the search box. The view registers itself as the base class's selection listener, so
 * every tap passes through onSuggestionSelected. There, ordinary picks go on to the app listener,
 * and the row carrying the current face's cluster id is treated as the rename request. setup must
 * run before any data arrives, because the rename row reads searchView and currentFace.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.base.presenter.GalleryFaceSuggestionsPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * Face suggestions view that offers renaming the current face to the typed query.
 */
public class GalleryFaceSuggestionsView extends SearchSuggestionsView implements SearchSuggestionsView.SuggestionSelectionListener {
	public SearchView searchView;
	public GalleryFace currentFace;
	public SuggestionSelectionListener actualSuggestionSelectionListener;

	public GalleryFaceSuggestionsView(GalleryFaceSuggestionsPresenter suggestionsPresenter) {
		super(suggestionsPresenter);
	}

	/**
	 * Passes this view, not the app listener, to the base setup so that selections are screened
	 * here first. The presenter's cache is seeded with the face only when it already has a name,
	 * and with null otherwise.
	 */
	public void setup(GalleryFace face, RecyclerView searchSuggestionsContainer, SearchView searchView, SuggestionSelectionListener appSuggestionSelectionListener) {
		super.setup(searchSuggestionsContainer, searchView, this);
		this.searchView = searchView;
		this.currentFace = face;
		this.actualSuggestionSelectionListener = appSuggestionSelectionListener;
		((GalleryFaceSuggestionsPresenter)searchSuggestionsPresenter).buildCache(face.isNamed() ? face : null);
	}

	public void loadAllSearchSuggestions() {
		((GalleryFaceSuggestionsPresenter)searchSuggestionsPresenter).loadAllSuggestions();
	}

	@Override
	public void onDataLoaded(Cursor data) {
		// The cast assumes the presenter delivers a MatrixCursor, because the rename row is
		// appended to it in place.
		appendRenameSuggestionToCursor((MatrixCursor) data);
		super.onDataLoaded(data);
	}

	@Override
	public void onDataEmpty(Cursor query) {
		// An empty query leaves nothing to rename to, so an empty result stays empty; otherwise a
		// one-row cursor holding just the rename offer is shown.
		if (TextUtils.isEmpty(searchView.getQuery())) return;
		MatrixCursor cursor = new MatrixCursor(new String[] { "category", "keyword", "metadata_id" });
		appendRenameSuggestionToCursor(cursor);
		super.onDataLoaded(cursor);
	}

	@Override
	public void onSuggestionSelected(GallerySearchCategory category, String keyword, String metadataId) {
		// Only the rename row carries the current face's cluster id, so any other id is an
		// ordinary pick.
		if (!metadataId.equals(currentFace.getClusterId())) {
			actualSuggestionSelectionListener.onSuggestionSelected(category, keyword, metadataId);
		} else {
			CharSequence query = searchView.getQuery();
			// Whitespace is stripped first, so "Ann Lee" passes as "AnnLee" while "Ann-Lee" fails.
			// The keyword forwarded is the raw query, not the displayed rename text.
			if (!StringUtils.isAlphanumeric(query.toString().replaceAll("\\s", ""))) {
				promptIfInvalidName();
			} else {
				actualSuggestionSelectionListener.onSuggestionSelected(category, query.toString(), metadataId);
			}
		}
	}

	/**
	 * Shows the error dialog unconditionally; the caller decides whether the name is invalid.
	 */
	public final void promptIfInvalidName() {
		AlertDialog.Builder builder = new AlertDialog.Builder(searchView.getContext());
		builder.setMessage(searchView.getContext().getString(R.string.adrive_gallery_faces_rename_special_chars_error));
		builder.setPositiveButton(searchView.getContext().getString(R.string.adrive_gallery_common_dialog_positive),
				(dialog, which) -> dialog.dismiss()
		);
		builder.create().show();
	}

	public final void appendRenameSuggestionToCursor(MatrixCursor cursor) {
		if (TextUtils.isEmpty(searchView.getQuery())) return;
		Context context = searchSuggestionsContainer.getContext();

		// Values follow the category, keyword, metadata_id column order used in onDataEmpty. The
		// cluster id in the last column is how onSuggestionSelected recognizes this row.
		cursor.addRow(new Object[]{
				GallerySearchCategory.FACE.name(),
				context.getResources().getString(R.string.adrive_gallery_faces_rename_to_text_suggestion, searchView.getQuery()),
				currentFace.getClusterId()
		});
	}
}
