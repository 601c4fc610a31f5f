/*
 * Limits a cloud contact list to a growing prefix of its items and appends a tappable row of view
 * type 1 at the end while more items remain. numShowMoreTapped drives both the visible row count
 * and whether the row is shown, and each tap raises it and refreshes the whole list. Rows other
 * than the button map to the same positions in the base adapter.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;

import io.reactivex.Scheduler;

public class CloudContactsShowMoreAdapter extends CloudContactsAdapter {

    public CloudContactsShowMoreAdapter(final CloudContactsAdapter.ContactSelectionChangeListener contactSelectionChangeListener,
                                        final Context context,
                                        final InviteContactsSelectionTracker selectionTracker,
                                        final Scheduler ioThreadScheduler,
                                        final InviteCloudContactsViewModel inviteCloudContactsViewModel) {
        super(contactSelectionChangeListener, context, selectionTracker, ioThreadScheduler,
                inviteCloudContactsViewModel);
    }

    /**
     * Counts taps on the button; it is never reset, so the list only grows.
     */
    public int numShowMoreTapped = 0;

    @Override
    public int getItemViewType(final int position) {
        if (isShowMorePosition(position)) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (shouldDisplayShowMore()) {
            // Visible rows are the shown items plus one for the button: 3 + 1 = 4 before any tap,
            // and n * 10 + 1 after n taps, for example 11 after one tap.
            if (numShowMoreTapped == 0) {
                return 4;
            } else {
                return ((numShowMoreTapped) * 10) + 1;
            }
        }
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_contact_show_more, parent, false);
            return new ShowMoreViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        // The button row needs no binding; its click listener is set when its holder is created.
        if (itemViewType != 1) {
            super.onBindViewHolder(holder, position);
        }
    }

    public final boolean isShowMorePosition(final int position) {
        if (shouldDisplayShowMore()) {
            if (position == getItemCount() - 1) {
                return true;
            }
        }
        return false;
    }

    public final boolean shouldDisplayShowMore() {
        int initialCount = super.getItemCount();
        // Show more follows the first three items, then every further ten items once tapped
        if (numShowMoreTapped == 0 && initialCount > 3) {
            return true;
        } else {
            // With 25 items, the button stays after taps one and two (25 > 10, 25 > 20) but goes
            // after the third tap, since 25 > 30 is false, and all 25 items show.
            return numShowMoreTapped != 0 && initialCount > (numShowMoreTapped * 10);
        }
    }

    public final void showMore() {
        numShowMoreTapped++;
        // The item count and the button position both change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public class ShowMoreViewHolder extends RecyclerView.ViewHolder {

        private ShowMoreViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> showMore());
        }
    }
}
