package com.amazon.gallery.thor.app.groups.share;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.glide.GroupContactImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for the share sheet contact row. Besides the submitted contacts it can show a create
 * group item, a "more" item and an "add more" item, so adapter positions do not always match list
 * indexes.
 */
@SuppressWarnings("PMD.UnnecessaryConstructor")
public class ShareDialogContactAdapter extends ListAdapter<GalleryContact, RecyclerView.ViewHolder> {
    public GroupContactImageLoader imageLoader;
    public final int maxContactPerRow;
    public boolean shouldShowMoreOption;
    /**
     * True after an empty list was submitted; it adds the create group item at position 0.
     */
    public boolean isContactListEmpty;
    public boolean shouldShowOptInIcon;

    /**
     * View types used by this adapter
     */
    private static final class Type {
        /**
         * These values must be distinct and match the cases in onCreateViewHolder, which throws on
         * any other value.
         */
        static final int CONTACT = 1;
        static final int MORE_OPTIONS = 2;
        static final int CREATE_GROUP_INGRESS = 3;
        static final int ADD_MORE_CONTACTS_INGRESS = 4;
    }

    /**
     * Callback when a contact in the list has been selected
     */
    public interface OnContactClickListener {
        /**
         * Do something when a contact has been selected
         *
         * @param contact Contact selected
         */
        void onContactClick(final GalleryContact contact);
    }

    /**
     * Callback when the "more" option is selected
     */
    public interface OnMoreClickListener {
        /**
         * Do something when the "more" option is selected
         */
        void onMoreClick();
    }


    /**
     * Callback when the "create group" option is selected
     */
    public interface OnCreateGroupClickListener {
        /**
         * Do something when the "create group" option is selected
         */
        void onCreateGroupClick();
    }

    /**
     * Callback when the "add more" option is selected to add more contacts.
     */
    public interface OnAddContactsClickListener {
        /**
         * Do something when the "add more" button is selected.
         */
        void onAddContactsClick();
    }

    public OnContactClickListener onContactClickListener;
    public OnMoreClickListener onMoreClickListener;
    public OnCreateGroupClickListener onCreateGroupClickListener;
    public OnAddContactsClickListener onAddContactsClickListener;

    @SuppressWarnings("PMD.UnnecessaryConstructor")
    public ShareDialogContactAdapter(
            final GroupContactImageLoader imageLoader,
            final int maxContactPerRow,
            final boolean shouldShowOptInIcon) {
        // DIFF_CALLBACK matches contacts by id and compares contents with equals.
        super(DIFF_CALLBACK);

        this.imageLoader = Preconditions.checkNotNull(imageLoader);
        // Zero is allowed; with zero, any list that is not empty turns on the "more" item.
        Preconditions.checkArgument(maxContactPerRow >= 0);
        this.maxContactPerRow = maxContactPerRow;
        this.isContactListEmpty = false;
        this.shouldShowOptInIcon = shouldShowOptInIcon;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Listeners are read when a holder is created, so a listener must be set before the first
        // layout to reach the holders made at that layout.
        switch (viewType) {
            case Type.CONTACT:
                return new ContactViewHolder(
                    layoutInflater.inflate(R.layout.fragment_share_sheet_contact_item, parent, false),
                    this.imageLoader,
                    this.onContactClickListener);
            case Type.MORE_OPTIONS:
                return new MoreContactViewHolder(
                    layoutInflater.inflate(R.layout.fragment_share_sheet_more_item, parent, false),
                    this.onMoreClickListener);
            case Type.CREATE_GROUP_INGRESS:
                return new CreateGroupViewHolder(
                    layoutInflater.inflate(R.layout.fragment_share_sheet_create_group_ingress_item, parent, false),
                    this.onCreateGroupClickListener);
            case Type.ADD_MORE_CONTACTS_INGRESS:
                return new AddMoreContactsViewHolder(
                    layoutInflater.inflate(R.layout.share_sheet_add_contacts_ingress, parent, false),
                    this.onAddContactsClickListener);
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Only contact holders need per-position data; the other item kinds are fixed and
        // configure themselves when built.
        if (viewHolder instanceof ContactViewHolder) {
            ((ContactViewHolder) viewHolder).bind(getItem(position));
        } else if (viewHolder instanceof MoreContactViewHolder) {
            // Do nothing
        } else if (viewHolder instanceof CreateGroupViewHolder) {
            // Do nothing
        } else if (viewHolder instanceof AddMoreContactsViewHolder) {
            // Do nothing
        } else {
            throw new IllegalArgumentException("Unknown view holder: " + viewHolder.getClass().getName());
        }
    }

    /**
     * Android RecyclerView call this method to determine which view type is used to present
     * the item at given position of the list.
     *
     * @param position The position of the item for which the view type is asked
     * @return A positive integer value which identifies the type of the view item (based on what it supposed to look like on the screen)
     */
    @Override
    public int getItemViewType(final int position) {
        // When the list is empty, position 0 is the create group item, and the checks below are
        // not reached for it.
        if (this.isContactListEmpty && position == 0) {
            return Type.CREATE_GROUP_INGRESS;
        }
        // The "more" option is the last item
        if (this.shouldShowMoreOption && position == this.getItemCount() - 1) {
            return Type.MORE_OPTIONS;
        }
        // The "add more" ingress should be the last item in the list unless
        // the "more" option is displayed, then it's second to last
        else if ((this.shouldShowOptInIcon && !this.shouldShowMoreOption && position == this.getItemCount() - 1)
                || (this.shouldShowOptInIcon && this.shouldShowMoreOption && position == this.getItemCount() - 2)) {
            return Type.ADD_MORE_CONTACTS_INGRESS;
        }


        // Every position not taken by an extra item is a contact, and getItem reads it by the same
        // index, so extra items must sit after the contacts.
        return Type.CONTACT;
    }

    /**
     * Call this method to show or hide the "add more" ingress.
     *
     * @param shouldShowOptInIcon boolean indicating if the icon should be shown
     */
    public void updateShouldShowOptInIcon(final boolean shouldShowOptInIcon) {
        // If the Alexa Contact Opt in icon should change state, update the adapter
        if (this.shouldShowOptInIcon == shouldShowOptInIcon) {
            this.shouldShowOptInIcon = !shouldShowOptInIcon;

            notifyDataSetChanged();
        }
    }

    /**
     * Set the data to adapter
     *
     * @param list List of contacts to be rendered as thumbnail
     */
    public void submitContactList(final List<GalleryContact> list) {
        // Computed before submitList, so getItemCount and getItemViewType already see the new
        // value when the new list is applied. Example: with maxContactPerRow 4, a list of 5 shows
        // the "more" item and a list of 4 does not.
        this.shouldShowMoreOption = list.size() > this.maxContactPerRow;
        submitList(list);

        // We need to toggle between showing the "add more" icon and the create group icon if
        // the contacts list layout changes from having contacts to empty
        boolean updateList = this.shouldShowOptInIcon;

        // ListAdapter diffs only the contact items, so adding or removing the create group item
        // needs a full refresh.
        if (this.isContactListEmpty != list.isEmpty()) {
            this.isContactListEmpty = list.isEmpty();
            updateList = true;
        }

        // A full refresh is also done whenever the opt-in icon flag is set, because the extra item
        // positions depend on the contact count.
        if (updateList) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 contacts, not empty, icon shown and no "more" item gives 3 + 0 + 1 = 4. An
        // empty list with the icon shown gives 0 + 1 + 1 = 2.
        return super.getItemCount()
                // If contact list is empty, use the empty view
                + (this.isContactListEmpty ? 1 : 0)
                // Add the "add more" ingress
                + (this.shouldShowOptInIcon && !this.shouldShowMoreOption ? 1 : 0);
    }

    public void setOnContactClickListener(final OnContactClickListener onContactClickListener) {
        this.onContactClickListener = onContactClickListener;
    }

    public void setOnMoreClickListener(final OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnCreateGroupClickListener(final OnCreateGroupClickListener onCreateGroupClickListener) {
        this.onCreateGroupClickListener = onCreateGroupClickListener;
    }

    public void setOnAddContactsListener(final OnAddContactsClickListener onAddContactsClickListener) {
        this.onAddContactsClickListener = onAddContactsClickListener;
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        /**
         * Passed to the image loader as the background value for group covers.
         */
        private static final int NO_BACKGROUND = 0;

        public final GroupContactImageLoader imageLoader;
        public final OnContactClickListener onContactClickListener;
        public final View badge;
        public final ImageView imageView;
        public final TextView avatarPlaceHolder;
        public final TextView text;

        public ContactViewHolder(
                @NonNull final View itemView,
                @NonNull final GroupContactImageLoader imageLoader,
                final OnContactClickListener onContactClickListener) {
            // Each subview is checked when the holder is built, so a layout missing one of these
            // ids fails at creation and not later during bind.
            super(Preconditions.checkNotNull(itemView));

            imageView =
                    Preconditions.checkNotNull(
                            (ImageView) itemView.findViewById(R.id.contact_avatar));

            text = Preconditions.checkNotNull((TextView) itemView.findViewById(R.id.text));

            avatarPlaceHolder = Preconditions.checkNotNull((TextView) itemView.findViewById(R.id.avatar_placeholder_text));

            badge = Preconditions.checkNotNull(itemView.findViewById(R.id.photos_contact_badge));

            this.imageLoader = Preconditions.checkNotNull(imageLoader);
            this.onContactClickListener = onContactClickListener;
        }

        public void bind(@NonNull final GalleryContact contact) {

            String displayName = contact.getDisplayName();

            text.setText(displayName);
            imageView.setContentDescription(displayName);

            // Load thumbnail URI to the imageView
            if (GalleryContact.ContactType.GROUP.equals(contact.getContactType())) {
                this.imageLoader.loadImage(contact, null, imageView,
                    NO_BACKGROUND, R.color.light_grey, R.drawable.group_default_cover);
                badge.setVisibility(View.GONE);
            } else {
                this.imageLoader.loadImageOrText(contact, imageView, avatarPlaceHolder);
                badge.setVisibility(View.VISIBLE);
            }

            // Add event handler when item is clicked
            if (onContactClickListener != null) {
                itemView.setOnClickListener(v -> onContactClickListener.onContactClick(contact));
            }
        }
    }

    /**
     * Holds the "more" view item
     */
    public static class MoreContactViewHolder extends RecyclerView.ViewHolder {
        public MoreContactViewHolder(
                @NonNull final View itemView,
                final OnMoreClickListener onMoreClickListener) {
            super(Preconditions.checkNotNull(itemView));

            if (onMoreClickListener != null) {
                itemView.setOnClickListener(v -> onMoreClickListener.onMoreClick());
            }

            final ImageView moreImageView = itemView.findViewById(R.id.more_image);

            // Tints the "more" icon by multiplying it with the badge background color.
            final int color = itemView.getResources().getColor(R.color.badge_background);
            final PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
            moreImageView.setColorFilter(filter);
        }
    }

    /**
     * Holds the "Create group" view item
     */
    public static class CreateGroupViewHolder extends RecyclerView.ViewHolder {
        public CreateGroupViewHolder(
                @NonNull final View itemView,
                final OnCreateGroupClickListener onCreateGroupClickListener) {
            super(Preconditions.checkNotNull(itemView));

            if (onCreateGroupClickListener != null) {
                itemView.setOnClickListener(v -> onCreateGroupClickListener.onCreateGroupClick());
            }
        }
    }

    /**
     * Holds the "Add more contacts" view item
     */
    public static class AddMoreContactsViewHolder extends RecyclerView.ViewHolder {
        public AddMoreContactsViewHolder(
                @NonNull final View itemView,
                final OnAddContactsClickListener onAddContactsClickListener) {
            super(Preconditions.checkNotNull(itemView));

            if (onAddContactsClickListener != null) {
                itemView.setOnClickListener(v -> onAddContactsClickListener.onAddContactsClick());
            }
        }
    }

    public static final DiffUtil.ItemCallback<GalleryContact> DIFF_CALLBACK = new DiffUtil.ItemCallback<GalleryContact>() {
        @Override
        public boolean areItemsTheSame(GalleryContact oldItem, GalleryContact newItem) {
            // Contacts with equal ids, including two null ids, count as the same item, so a change
            // in any other field shows as a content change.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(GalleryContact oldItem, GalleryContact newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

}
