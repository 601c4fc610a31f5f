/*
 * Empty-state view whose title, detail text and action button depend on a
 * SearchableContentEmptyViewState. show records the state and then displays the view, while hide
 * only hides it. Text comes from fixed no-network strings or else from an EmptyViewConfiguration.
 * The button is hidden for no-network, for opt-out, or when the configuration declines it.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;

/**
 * A {@link ContentEmptyView} where the view may change states.
 */
public class TvSearchableContentEmptyView<T> extends ContentEmptyView<T> {

    public SearchableContentEmptyViewState emptyState = SearchableContentEmptyViewState.EMPTY;
    public final EmptyViewConfiguration emptyViewConfiguration;

    /**
     * Returns string resource IDs for each state; shouldShowButton defaults to true, so
     * implementers override it only to hide the button.
     */
    public interface EmptyViewConfiguration {
        int getTitleText(SearchableContentEmptyViewState state);
        int getDetailsViewText(SearchableContentEmptyViewState state);
        default boolean shouldShowButton() {
            return true;
        }
    }

    public TvSearchableContentEmptyView(@NonNull ViewContext context, final EmptyViewConfiguration emptyViewConfiguration) {
        super(context);
        this.emptyViewConfiguration = emptyViewConfiguration;
    }

    public void hide() {
        hideEmptyView();
    }

    public void show(final SearchableContentEmptyViewState emptyState) {
        setEmptyState(emptyState);
        showEmptyView();
    }

    public final void setEmptyState(final SearchableContentEmptyViewState emptyState) {
        this.emptyState = emptyState;

        // While emptyView is still null, the state is only stored and nothing is redrawn.
        if (emptyView != null) {
            addEmptyStateTextDetails();
            addEmptyStateUiActions(emptyView.getContext());
        }
    }

    @Override
    public void addEmptyStateTextDetails() {
        // NO_NETWORK uses fixed strings whatever the configuration says; every other state asks
        // the configuration for both texts.
        switch (emptyState) {
            case NO_NETWORK:
                titleView.setText(R.string.adrive_gallery_searchable_content_empty_state_no_network_title);
                detailView.setText(R.string.adrive_gallery_searchable_content_empty_state_no_network_detail);
                break;
            default:
                titleView.setText(emptyViewConfiguration.getTitleText(emptyState));
                detailView.setText(emptyViewConfiguration.getDetailsViewText(emptyState));
                break;
        }
    }

    @Override
    public void addEmptyStateUiActions(Context context) {
        // The button is hidden for NO_NETWORK, for OPT_OUT, or when the configuration returns
        // false; otherwise the base class sets up its actions.
        if (emptyState == SearchableContentEmptyViewState.NO_NETWORK
                || emptyState == SearchableContentEmptyViewState.OPT_OUT
                || !emptyViewConfiguration.shouldShowButton()) {
            button.setVisibility(View.GONE);
        } else {
            super.addEmptyStateUiActions(context);
        }
    }
}
