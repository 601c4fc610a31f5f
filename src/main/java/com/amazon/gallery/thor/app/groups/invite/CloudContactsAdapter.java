/*
 * Paged RecyclerView adapter for invite contacts with two row kinds: group contacts get view type
 * 2 and the group layout, all others the person layout with a badge. Each row's checkbox mirrors
 * InviteContactsSelectionTracker and reports toggles to ContactSelectionChangeListener. A rebind
 * whose payloads contain true refreshes only the checkbox. After a person row is toggled it
 * subscribes to the view model's selected featured member and, if one arrives, sets the box back;
 * that subscription is dropped when the row is recycled.
 */
package com.amazon.gallery.thor.app.groups.invite;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.thor.app.groups.glide.GroupContactImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for displaying Cloud Contacts in a paged list and supports 2 types of GalleryContact,
 * Group and Person Contact.
 */
public class CloudContactsAdapter extends PagedListAdapter<GalleryContact, RecyclerView.ViewHolder> {

    /**
     * Rows are matched by contact id and redrawn only when equals reports a change, so a contact
     * that keeps its id but changes fields is updated in place rather than removed and reinserted.
     */
    private static final DiffUtil.ItemCallback<GalleryContact> DIFF_CALLBACK = new DiffUtil.ItemCallback<GalleryContact>() {
        @Override
        public boolean areItemsTheSame(final GalleryContact oldItem, final GalleryContact newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(final GalleryContact oldItem, final GalleryContact newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    private final ContactSelectionChangeListener contactSelectionChangeListener;
    private final InviteContactsSelectionTracker selectionTracker;
    private final GroupContactImageLoader imageLoader;
    private final Scheduler uiScheduler;
    private final InviteCloudContactsViewModel viewModel;


    public CloudContactsAdapter(final ContactSelectionChangeListener contactSelectionChangeListener, Context context,
                                InviteContactsSelectionTracker selectionTracker, Scheduler uiScheduler,
                                InviteCloudContactsViewModel viewModel) {
        super(DIFF_CALLBACK);
        this.contactSelectionChangeListener = contactSelectionChangeListener;
        // One image loader, sized from the group avatar dimension, is shared by every holder this
        // adapter creates.
        this.imageLoader = new GroupContactImageLoader(context.getResources().getDimensionPixelSize(
                R.dimen.photos_contact_group_avatar_size));
        this.selectionTracker = selectionTracker;
        this.uiScheduler = uiScheduler;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // Binding calls the same helper, so creation and binding use one rule for the type.
        return getItemViewTypeForThis(position);
    }

    private int getItemViewTypeForThis(int position) {
        // Out-of-range positions take the base adapter's default type, which selects the person
        // layout.
        if (position < 0 || position >= getItemCount()) {
            return super.getItemViewType(position);
        }

        // getItem returns null for a row not yet loaded; such a row also gets the default type.
        GalleryContact currentItem = getItem(position);

        if (currentItem != null) {
            if (GalleryContact.ContactType.GROUP.equals(currentItem.getContactType())) {
                // View type 2 marks group contacts
                return 2;
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {

        // Only type 2 gets the group layout, read through getGroupViewHolderLayoutRes so a
        // subclass can swap it; every other type, including the default, gets a person holder.
        if (viewType == 2) {
            return new CloudContactsAdapter.GroupContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getGroupViewHolderLayoutRes(), parent, false), contactSelectionChangeListener, imageLoader, selectionTracker);
        } else {
            // Person contacts use the default view type
            return new CloudContactsAdapter.PersonContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photos_person_contact_list_item, parent, false), contactSelectionChangeListener, imageLoader, selectionTracker);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The casts hold as long as the type computed now matches the one the holder was created
        // for.
        if (getItemViewTypeForThis(position) == 2) {
            ((GroupContactViewHolder) holder).bind(getItem(position));
        } else {
            ((PersonContactViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List<Object> payloads) {
        // Only a Boolean true payload takes the checkbox-only path; any other payload, or a holder
        // of neither kind, reaches the base method, which rebinds through the two-argument
        // onBindViewHolder.
        if (payloads.contains(true)) {
            // payloads contains a change in the check status of the selectable view
            // no action required for child since what is required to be redrawn will happen automatically
            if (holder instanceof GroupContactViewHolder) {
                ((GroupContactViewHolder) holder).updateCheckBox(getItem(position));
                return;
            } else if (holder instanceof PersonContactViewHolder) {
                ((PersonContactViewHolder) holder).updateCheckBox(getItem(position));
                return;
            }

        }
        // otherwise just rebind the entire component
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Disposing stops a late featured-member result from unchecking a box that now shows
        // another contact; group holders hold no subscription.
        if (holder instanceof PersonContactViewHolder) {
            ((PersonContactViewHolder) holder).dispose();
        }
        super.onViewRecycled(holder);
    }

    protected int getGroupViewHolderLayoutRes() {
        return R.layout.photos_group_contact_list_item;
    }

    /**
     * Listener for changes in GalleryContact selection that also receives the selected GalleryContact.
     */
    public interface ContactSelectionChangeListener {
        /**
         * isSelected is the checkbox's new checked state.
         */
        void onContactSelectionChanged(final GalleryContact item, final boolean isSelected);
    }

    /**
     * Holder for displaying Group GalleryContact
     */
    private static class GroupContactViewHolder extends RecyclerView.ViewHolder {
        final TextView displayName;
        final TextView description;
        final ContactSelectionChangeListener listener;
        final InviteContactsSelectionTracker selectionTracker;
        final ImageView photo;
        final CheckBox checkBox;
        final ImageLoader<GalleryContact> imageLoader;

        GroupContactViewHolder(final View view, final ContactSelectionChangeListener listener,
                               final ImageLoader<GalleryContact> imageLoader, InviteContactsSelectionTracker selectionTracker) {
            super(view);

            // The listener, name, avatar and checkbox are required and fail fast if missing.
            this.listener = checkNotNull(listener);
            this.imageLoader = imageLoader;
            this.selectionTracker = selectionTracker;

            displayName = checkNotNull(view.findViewById(R.id.display_name));
            description = view.findViewById(R.id.description);
            photo = checkNotNull(view.findViewById(R.id.contact_avatar));
            checkBox = checkNotNull(view.findViewById(R.id.checkbox));

            // Tapping anywhere on the row toggles the checkbox, which fires whichever listener
            // updateCheckBox last set.
            view.setOnClickListener((v) -> checkBox.toggle());
        }

        void bind(final GalleryContact contact) {
            // A null contact, such as an unloaded row, leaves the previous contact's text, image
            // and checkbox in place.
            if (contact == null) {
                return;
            }

            displayName.setText(contact.getDisplayName());
            // The group layout may have no description view
            if (description != null) {
                description.setText(contact.getContactAddress());
            }

            imageLoader.loadImage(
                    contact,
                    null,
                    photo,
                    0,
                    R.color.light_grey,
                    R.drawable.group_default_cover
            );
            updateCheckBox(contact);
        }

        /**
         * Update the Checkbox view for a selectable contact
         *
         * @param contact GalleryContact to be updated
         */
        void updateCheckBox(GalleryContact contact) {
            if (contact == null) {
                return;
            }
            // The listener is cleared before setChecked so restoring the tracked state reports
            // nothing; the new listener then captures this contact, replacing the one for whatever
            // contact the recycled row showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectionTracker.isItemSelected(contact));
            checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                    listener.onContactSelectionChanged(contact, isChecked)
            );
        }
    }

    /**
     * Holder for displaying Person GalleryContact
     */
    private class PersonContactViewHolder extends RecyclerView.ViewHolder {
        final TextView displayName;
        final TextView description;
        final ContactSelectionChangeListener listener;
        final InviteContactsSelectionTracker selectionTracker;
        final ImageView photo;
        final TextView avatarPlaceHolderText;
        final CheckBox checkBox;
        final GroupContactImageLoader imageLoader;
        /**
         * Latest featured-member subscription; null until the first toggle and not cleared after
         * disposal.
         */
        Disposable disposable;

        PersonContactViewHolder(final View view, final ContactSelectionChangeListener listener,
                                GroupContactImageLoader imageLoader, InviteContactsSelectionTracker selectionTracker) {
            super(view);
            this.imageLoader = imageLoader;
            this.listener = checkNotNull(listener);
            this.selectionTracker = selectionTracker;

            // All person-row views, including the placeholder text, are required here, unlike the
            // group row's description.
            displayName = checkNotNull(view.findViewById(R.id.display_name));
            description = checkNotNull(view.findViewById(R.id.description));
            photo = checkNotNull(view.findViewById(R.id.contact_avatar));
            checkBox = checkNotNull(view.findViewById(R.id.checkbox));
            avatarPlaceHolderText = checkNotNull(view.findViewById(R.id.avatar_placeholder_text));
            // Render the badge in the UI
            View cloudContactBadge = checkNotNull(view.findViewById(R.id.photos_contact_badge));
            cloudContactBadge.setVisibility(View.VISIBLE);
            // As for group rows, a tap anywhere toggles the checkbox.
            view.setOnClickListener((v) -> checkBox.toggle());

        }

        void bind(final GalleryContact contact) {
            // Null contacts are skipped as in group rows.
            if (contact == null) {
                return;
            }

            displayName.setText(contact.getDisplayName());
            description.setText(contact.getContactAddress());
            // Person rows pass the placeholder text view too, which the group row lacks.
            imageLoader.loadImageOrText(contact, photo, avatarPlaceHolderText);

            updateCheckBox(contact);
        }

        /**
         * Update the Checkbox view for a selectable contact
         * If the view model then reports a selected featured member, the checkbox is reverted with the listener off
         *
         * @param contact GalleryContact to be updated
         */
        void updateCheckBox(GalleryContact contact) {
            if (contact == null) {
                return;
            }

            // The tracker decides the state, so a recycled row never keeps the previous contact's
            // check.
            boolean isChecked = selectionTracker.isItemSelected(contact);
            updateCheckBoxWithListenerOff(isChecked, contact);
        }

        private void updateCheckBoxWithListenerOff(boolean isChecked, GalleryContact contact) {
            // Also used for the revert, so setting the box back never calls the selection
            // listener.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(isChecked);
            checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isCheckedNew) -> {
                // Example: the user checks a row, so the listener receives (contact, true); if a
                // featured member is then emitted, the box is set back to unchecked without a
                // second listener call.
                listener.onContactSelectionChanged(contact, isCheckedNew);
                // This reads the adapter's viewModel, which is why the holder is not static.
                Single<GalleryFeaturedMember> featuredMemberSingle = viewModel.getSelectedGalleryFeaturedMember();
                // A null Single means there is nothing to wait for, and the user's choice stands.
                if (featuredMemberSingle != null) {
                    // Only the latest subscription is kept; an earlier one that has not finished
                    // is disposed first. Errors are ignored, so the checkbox then keeps the
                    // user's choice.
                    dispose();
                    // Results are delivered on uiScheduler before the checkbox is touched; any
                    // emitted member triggers the revert, whatever its value.
                    disposable = featuredMemberSingle.observeOn(uiScheduler)
                            .subscribe(member -> updateCheckBoxWithListenerOff(!isCheckedNew, contact),
                                    e -> {
                                    });
                }
            });
        }

        private void dispose() {
            // Does nothing when no subscription exists or it has already ended.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

    }
}
