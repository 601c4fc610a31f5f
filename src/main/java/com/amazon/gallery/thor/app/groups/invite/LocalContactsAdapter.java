/*
 * Binds rows of a contacts Cursor to a RecyclerView, turning each row into a GalleryContact built
 * from the PROJECTION columns that LocalContactsProvider queries. Rows whose MIME type is
 * new_email or new_sms get an add-as-contact view, and clicking it calls onNewContactSelected.
 * Every other row gets a checkbox view whose state is read from InviteContactsSelectionTracker and
 * whose toggles go to onContactSelectionChanged. A partial rebind with payload true only refreshes
 * checkboxes, and setViewEnabled(false) makes checkbox toggles revert instead of being reported.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.AbstractData;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewCursorAdapter;
import com.amazon.gallery.thor.app.groups.glide.GroupContactImageLoader;
import com.google.common.base.Preconditions;

import java.util.List;

public class LocalContactsAdapter extends RecyclerViewCursorAdapter<AbstractData> {
    public final GroupContactImageLoader imageLoader;

    public final LocalContactSelectionChangeListener contactSelectionChangeListener;

    public final Context context;

    /**
     * Each checkbox listener reads this when the box is toggled, so a change affects rows that are
     * already bound without a rebind.
     */
    public boolean isViewEnabled = true;

    public final InviteContactsSelectionTracker selectionTracker;

    public LocalContactsAdapter(LocalContactSelectionChangeListener contactSelectionChangeListener, Context context, InviteContactsSelectionTracker selectionTracker) {
        this.contactSelectionChangeListener = contactSelectionChangeListener;

        // The avatar size is resolved to pixels once and fixed in the image loader that every
        // contact row shares.
        int contactAvatarSize = context.getResources()
                .getDimensionPixelSize(R.dimen.photos_contact_person_avatar_size);
        this.imageLoader = new GroupContactImageLoader(contactAvatarSize);
        this.context = context;
        this.selectionTracker = selectionTracker;
    }

    /**
     * View type for rows offering a typed term as a new contact; all other rows use whatever type
     * the base adapter returns.
     */
    private static final int NEW_CONTACT_VIEW = 2;

    @Override
    public int getItemViewType(int position) {
        // Positions outside 0 to getItemCount()-1 skip the cursor lookup and fall back to the base
        // type.
        if (position >= 0 && position < getItemCount()) {
            GalleryContact item = getItem(cursor, position);
            // A null item, which happens when there is no cursor, also gets the base type.
            return item != null
                    && (GalleryContact.ContactType.NEW_EMAIL.equals(item.getContactType())
                        || GalleryContact.ContactType.NEW_SMS.equals(item.getContactType())) ? NEW_CONTACT_VIEW
                    : super.getItemViewType(position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type picks both the layout and the holder class, and bindViewHolderFromCursor
        // later casts the holder back to that class.
        if (viewType == NEW_CONTACT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_contact_action_view, parent, false);
            viewHolder = new AddAsContactViewHolder(view, contactSelectionChangeListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_person_contact_list_item, parent, false);
            viewHolder = new ContactViewHolder(view, contactSelectionChangeListener, imageLoader, selectionTracker);
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolderFromCursor(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        // The type is worked out again from the cursor here, so it matches the holder created in
        // onCreateViewHolder while the row at this position keeps its MIME type.
        if (getItemViewType(position) == NEW_CONTACT_VIEW) {
            ((AddAsContactViewHolder) holder).bind(getItem(cursor, position));
        } else {
            ((ContactViewHolder) holder).bind(getItem(cursor, position));
        }
    }

    /**
     * Returns null when there is no cursor. Otherwise it moves to the position and reads the five
     * projection columns by name, so a cursor missing any of them throws IllegalArgumentException.
     * Email.ADDRESS names the shared data column, so phone rows give their number as the address.
     */
    public final GalleryContact getItem(Cursor cursor, int position) {
        if (cursor == null) {
            return null;
        }
        moveCursorToPositionOrThrow(cursor, position);
        return GalleryContact.of(this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID)),
                this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME)),
                this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)),
                this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI)),
                null, null,
                getContactType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE))), null);
    }

    /**
     * The literals new_email and new_sms are the markers LocalContactsProvider writes into its
     * synthetic rows. Any unknown MIME type falls back to LOCAL_EMAIL, and a null one makes the
     * string switch throw NullPointerException.
     */
    public final GalleryContact.ContactType getContactType(String mimeType) {
        switch (mimeType) {
            case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                return GalleryContact.ContactType.LOCAL_SMS;
            case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                return GalleryContact.ContactType.LOCAL_EMAIL;
            case "new_sms":
                return GalleryContact.ContactType.NEW_SMS;
            case "new_email":
                return GalleryContact.ContactType.NEW_EMAIL;
            default:
                return GalleryContact.ContactType.LOCAL_EMAIL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A true payload only refreshes the checkbox of a contact row. An empty payload list, or
        // any other holder, gets a full bind through the base class.
        if (payloads.contains(true) && holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).updateCheckBox(getItem(cursor, position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Takes effect at the next checkbox toggle; rows are not redrawn.
     */
    public void setViewEnabled(boolean value) {
        isViewEnabled = value;
    }

    /**
     * Row offering the typed search term as a new contact; its views are looked up once and must
     * exist in the inflated layout.
     */
    public class AddAsContactViewHolder extends RecyclerView.ViewHolder {
        public final LocalContactSelectionChangeListener changeListener;
        public final TextView actionMessage;
        public final TextView avatarPlaceHolderText;

        /**
         * Throws NullPointerException if the listener or either text view is missing.
         */
        private AddAsContactViewHolder(View itemView, LocalContactSelectionChangeListener changeListener) {
            super(itemView);
            Preconditions.checkNotNull(changeListener);
            this.changeListener = changeListener;
            View avatarPlaceHolderTextView = itemView.findViewById(R.id.avatar_placeholder_text);
            Preconditions.checkNotNull(avatarPlaceHolderTextView);
            this.avatarPlaceHolderText = (TextView) avatarPlaceHolderTextView;
            View actionMessageView = itemView.findViewById(R.id.action_message);
            Preconditions.checkNotNull(actionMessageView);
            this.actionMessage = (TextView) actionMessageView;
        }

        public final void bind(GalleryContact contact) {
            if (contact == null) {
                return;
            }

            // The placeholder shows @ for a new email and # for any other contact type, which in
            // this adapter means a new phone number.
            avatarPlaceHolderText.setText(GalleryContact.ContactType.NEW_EMAIL.equals(contact.getContactType()) ? "@" : "#");

            actionMessage.setText(context.getString(R.string.adrive_gallery_add_as_contact, contact.getContactAddress()));
            // The click listener captures this contact, so rebinding the holder replaces it with
            // the new row's contact.
            itemView.setOnClickListener(view -> changeListener.onNewContactSelected(contact));
        }
    }

    /**
     * Selectable row for an existing contact: its checkbox mirrors the tracker and reports user
     * toggles to the listener.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public final LocalContactSelectionChangeListener changeListener;

        public final GroupContactImageLoader imageLoader;

        public final InviteContactsSelectionTracker selectionTracker;

        public final TextView displayName, email, avatarPlaceHolderText;

        public final ImageView photo;

        public final CheckBox checkBox;

        public ContactViewHolder(View itemView, LocalContactSelectionChangeListener changeListener, GroupContactImageLoader imageLoader,
                                 InviteContactsSelectionTracker selectionTracker) {
            super(itemView);
            Preconditions.checkNotNull(changeListener);
            this.changeListener = changeListener;
            this.imageLoader = imageLoader;
            this.selectionTracker = selectionTracker;
            View displayNameView = itemView.findViewById(R.id.display_name);
            Preconditions.checkNotNull(displayNameView);
            this.displayName = (TextView) displayNameView;
            View emailView = itemView.findViewById(R.id.description);
            Preconditions.checkNotNull(emailView);
            this.email = (TextView) emailView;
            View photoView = itemView.findViewById(R.id.contact_avatar);
            Preconditions.checkNotNull(photoView);
            this.photo = (ImageView) photoView;
            View checkBoxView = itemView.findViewById(R.id.checkbox);
            Preconditions.checkNotNull(checkBoxView);
            this.checkBox = (CheckBox) checkBoxView;
            View avatarPlaceHolderTextView = itemView.findViewById(R.id.avatar_placeholder_text);
            Preconditions.checkNotNull(avatarPlaceHolderTextView);
            this.avatarPlaceHolderText = (TextView) avatarPlaceHolderTextView;

            // A tap anywhere on the row toggles the checkbox, and that toggle then goes through
            // the listener installed in updateCheckBox.
            itemView.setOnClickListener(view -> this.checkBox.toggle());
        }

        public final void bind(GalleryContact contact) {
            if (contact == null) {
                return;
            }

            displayName.setText(contact.getDisplayName());
            email.setText(contact.getContactAddress());
            // The shared loader fills either the photo or the placeholder text for this contact.
            imageLoader.loadImageOrText(contact, photo, avatarPlaceHolderText);
            updateCheckBox(contact);
        }

        public final void updateCheckBox(GalleryContact contact) {
            if (contact == null) {
                return;
            }

            // Clearing the listener first stops setChecked from reporting this programmatic change
            // back as a user selection.
            this.checkBox.setOnCheckedChangeListener(null);

            // The checked state comes from the tracker, not from the cursor, so it survives row
            // recycling.
            this.checkBox.setChecked(selectionTracker.isItemSelected(contact));

            // While the view is disabled, a user toggle is reverted instead of reported
            this.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The contact captured at bind time is reported together with the new checked
                // state.
                if (isViewEnabled) {
                    changeListener.onContactSelectionChanged(contact, isChecked);
                } else {
                    this.checkBox.toggle();
                }
            });
        }
    }

    /**
     * Implemented by InviteLocalContactsViewModel. Checkbox rows call onContactSelectionChanged,
     * and add-as-contact rows call onNewContactSelected.
     */
    public interface LocalContactSelectionChangeListener {
        void onContactSelectionChanged(GalleryContact contact, boolean isSelected);

        void onNewContactSelected(GalleryContact contact);
    }
}
