/*
 * Puts a create-group row of view type 1 at position 0 of a cloud contact list and shifts every
 * base adapter item down by one. Each position lookup passes through getAdjustedPosition before
 * reaching the base adapter, and group rows use a suggestion layout. Tapping the create-group row
 * forwards the click to the suggestion view model.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;

import io.reactivex.Scheduler;

public class CloudContactsSuggestionsAdapter extends CloudContactsAdapter {

    public CloudContactsSuggestionsAdapter(final CloudContactsAdapter.ContactSelectionChangeListener contactSelectionChangeListener,
                                           final Context context,
                                           final InviteContactsSelectionTracker selectionTracker,
                                           final Scheduler ioThreadScheduler,
                                           final InviteCloudContactsViewModel inviteCloudContactsViewModel,
                                           final InviteContactsGroupSuggestionViewModel suggestionViewModel) {
        super(contactSelectionChangeListener, context, selectionTracker, ioThreadScheduler,
                inviteCloudContactsViewModel);
        this.suggestionViewModel = suggestionViewModel;
    }

    public final InviteContactsGroupSuggestionViewModel suggestionViewModel;

    @Override
    public int getItemViewType(final int position) {
        if (isCreateGroupPosition(position)) {
            return 1;
        }
        // Non-zero positions are shifted back for the base adapter, so position 3 asks about base
        // item 2.
        return super.getItemViewType(getAdjustedPosition(position));
    }

    @Override
    public int getItemCount() {
        // The extra row is counted even when the base adapter has no items, so the create-group
        // row always shows.
        return super.getItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_contact_create_group,
                    parent, false);
            return new CreateGroupViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            // The create-group row has nothing to bind; its click listener is set when the holder
            // is created.
            super.onBindViewHolder(holder, getAdjustedPosition(position));
        }
    }

    public final int getAdjustedPosition(final int position) {
        return position - 1;
    }

    @Override
    public int getGroupViewHolderLayoutRes() {
        // Group rows in this list are inflated from the suggestion group layout.
        return R.layout.photos_contact_suggestion_group;
    }

    public final boolean isCreateGroupPosition(final int position) {
        return position == 0;
    }

    public class CreateGroupViewHolder extends RecyclerView.ViewHolder {
        private CreateGroupViewHolder(final View itemView) {
            super(itemView);

            // The click is handed to the view model, with no change to this adapter.
            itemView.setOnClickListener(v -> suggestionViewModel.onCreateGroupClick());
        }
    }

}
