/*
 * Holds one invite or share recipient as an immutable set of values, built one at a time through
 * of or in bulk from cloud Contact results through fromContacts. ContactType pairs each recipient
 * kind with a SubType (person or group) and a Source (cloud, local address book, or newly typed),
 * and toKind maps it to the service's ContactKind. A group recipient can be turned back into a
 * GalleryGroup with toGalleryGroup. Instances cross Android components as a Parcel: writeToParcel
 * and the Parcel constructor handle the same eight fields in the same order, with enums carried as
 * their names.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.Contact;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.ContactKind;
import com.amazon.gallery.thor.app.groups.invite.chips.model.ChipInterface;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Someone (or some group) an invite or share can go to: a cloud contact (person or group), a
 * contact from the device's address book, or an address the user typed in. In the search field it
 * shows as a chip labelled with its name.
 */
public class GalleryContact implements Parcelable, ChipInterface {

    /**
     * Each constant fixes one SubType and one Source; every LOCAL and NEW constant is a PERSON,
     * and only GROUP has SubType GROUP.
     */
    public enum ContactType {
        CLOUD_PERSON(SubType.PERSON, Source.CLOUD),
        GROUP(SubType.GROUP, Source.CLOUD),
        LOCAL_EMAIL(SubType.PERSON, Source.LOCAL),
        LOCAL_SMS(SubType.PERSON, Source.LOCAL),
        NEW_EMAIL(SubType.PERSON, Source.NEW),
        NEW_SMS(SubType.PERSON, Source.NEW);

        public enum SubType {
            NONE,
            PERSON,
            GROUP
        }

        public enum Source {
            CLOUD,
            LOCAL,
            NEW
        }

        private final SubType subType;
        private final Source source;

        ContactType(SubType subType, Source source) {
            this.subType = subType;
            this.source = source;
        }

        public SubType getSubType() {
            return subType;
        }

        public Source getSource() {
            return source;
        }

        /**
         * The kind of contact the service searches for this type.
         */
        public ContactKind toKind() {
            // Any subtype other than GROUP, NONE included, maps to PERSON, so every constant
            // except GROUP searches for people.
            return subType == SubType.GROUP ? ContactKind.GROUP : ContactKind.PERSON;
        }
    }

    /**
     * The Android framework uses this creator to rebuild instances; createFromParcel defers to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<GalleryContact> CREATOR = new Parcelable.Creator<GalleryContact>() {
        @Override
        public GalleryContact createFromParcel(Parcel in) {
            return new GalleryContact(in);
        }

        @Override
        public GalleryContact[] newArray(int size) {
            return new GalleryContact[size];
        }
    };

    private final String id;
    private final String displayName;
    /**
     * Email or phone target; fromContacts leaves it null for cloud contacts, and it is also the
     * chip's info line.
     */
    private final String contactAddress;
    private final String thumbnailUri;
    /**
     * Together with thumbnailOwnerId, these are the ids of a cloud cover photo; fromContacts
     * leaves both null when the contact has no cover photo.
     */
    private final String thumbnailNodeId;
    private final String thumbnailOwnerId;
    private final ContactType contactType;
    /**
     * fromContacts sets this only for group contacts whose "kind" tag matches a GroupKind name,
     * and leaves it null otherwise.
     */
    private final GalleryGroup.GroupKind groupKind;

    private GalleryContact(String id, String displayName, String contactAddress, String thumbnailUri,
                           String thumbnailNodeId, String thumbnailOwnerId, ContactType contactType,
                           GalleryGroup.GroupKind groupKind) {
        this.id = id;
        this.displayName = displayName;
        this.contactAddress = contactAddress;
        this.thumbnailUri = thumbnailUri;
        this.thumbnailNodeId = thumbnailNodeId;
        this.thumbnailOwnerId = thumbnailOwnerId;
        this.contactType = contactType;
        this.groupKind = groupKind;
    }

    /**
     * Passes every argument through unchecked, so any field of the result may be null.
     */
    public static GalleryContact of(String id, String displayName, String contactAddress, String thumbnailUri,
                                    String thumbnailNodeId, String thumbnailOwnerId, ContactType contactType,
                                    GalleryGroup.GroupKind groupKind) {
        return new GalleryContact(id, displayName, contactAddress, thumbnailUri, thumbnailNodeId,
                thumbnailOwnerId, contactType, groupKind);
    }

    /**
     * Cloud contacts are groups or people; a group contact's kind comes from its "kind" tag.
     */
    public static List<GalleryContact> fromContacts(List<Contact> contacts) {
        // Always returns a new mutable list; a null input gives an empty list rather than null.
        final List<GalleryContact> galleryContacts = new ArrayList<>();
        if (contacts == null) {
            return galleryContacts;
        }
        for (final Contact contact : contacts) {
            // A contact counts as a group only when its kind string equals the constant name
            // "GROUP" exactly; any other value, null included, makes it a cloud person.
            final boolean isGroup = ContactKind.GROUP.name().equals(contact.getKind());
            final GroupCoverPhoto coverPhoto = contact.getCoverPhoto();
            // Cloud contacts get no address and no thumbnail URI; the cover photo ids are copied
            // when present, and a group kind is looked up only for groups.
            galleryContacts.add(of(contact.getId(), contact.getName(), null, null,
                    coverPhoto == null ? null : coverPhoto.getNodeId(),
                    coverPhoto == null ? null : coverPhoto.getOwnerId(),
                    isGroup ? ContactType.GROUP : ContactType.CLOUD_PERSON,
                    isGroup ? groupKindOf(contact.getTags()) : null));
        }
        return galleryContacts;
    }

    /**
     * Null tags, a missing "kind" entry, or a value that matches no constant name exactly
     * (case-sensitive) all give null.
     */
    private static GalleryGroup.GroupKind groupKindOf(Map<String, String> tags) {
        final String kind = tags == null ? null : tags.get("kind");
        if (kind != null) {
            for (final GalleryGroup.GroupKind groupKind : GalleryGroup.GroupKind.values()) {
                if (groupKind.name().equals(kind)) {
                    return groupKind;
                }
            }
        }
        return null;
    }

    /**
     * The group a group contact stands for, holding its id, name and cover.
     */
    public GalleryGroup toGalleryGroup() {
        // Only id, name, kind and cover are set; every other GalleryGroup field keeps its default.
        final GalleryGroup group = new GalleryGroup();
        group.setGroupId(id);
        group.setName(displayName);
        if (groupKind != null) {
            group.setKind(groupKind.toString());
        }
        // A cover is attached when at least one id is present, so a half-known cover still gives a
        // GroupCoverPhoto with one null id.
        if (thumbnailNodeId != null || thumbnailOwnerId != null) {
            final GroupCoverPhoto coverPhoto = new GroupCoverPhoto();
            coverPhoto.setNodeId(thumbnailNodeId);
            coverPhoto.setOwnerId(thumbnailOwnerId);
            group.setCoverPhoto(coverPhoto);
        }
        return group;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    /**
     * The chip is labelled with the display name and shows the address as its info line.
     */
    @Override
    public String getLabel() {
        return displayName;
    }

    @Override
    public String getInfo() {
        return contactAddress;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getThumbnailNodeId() {
        return thumbnailNodeId;
    }

    public String getThumbnailOwnerId() {
        return thumbnailOwnerId;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public GalleryGroup.GroupKind getGroupKind() {
        return groupKind;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing only one side would
     * misalign every later field.
     */
    private GalleryContact(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), readEnum(in, ContactType.class), readEnum(in, GalleryGroup.GroupKind.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(contactAddress);
        dest.writeString(thumbnailUri);
        dest.writeString(thumbnailNodeId);
        dest.writeString(thumbnailOwnerId);
        // Enums are written as names so that null can be carried; readEnum turns a null string
        // back into null.
        dest.writeString(contactType == null ? null : contactType.name());
        dest.writeString(groupKind == null ? null : groupKind.name());
    }

    private static <E extends Enum<E>> E readEnum(Parcel in, Class<E> type) {
        final String name = in.readString();
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant of
        // the type.
        return name == null ? null : Enum.valueOf(type, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleryContact)) {
            return false;
        }
        final GalleryContact that = (GalleryContact) o;
        // Equal only when all eight fields match, so the same person with a different thumbnail or
        // type counts as a different chip, for example in the removeAll calls of
        // ChipsInput.setChipList.
        return Objects.equals(id, that.id)
                && Objects.equals(displayName, that.displayName)
                && Objects.equals(contactAddress, that.contactAddress)
                && Objects.equals(thumbnailUri, that.thumbnailUri)
                && Objects.equals(thumbnailNodeId, that.thumbnailNodeId)
                && Objects.equals(thumbnailOwnerId, that.thumbnailOwnerId)
                && contactType == that.contactType
                && groupKind == that.groupKind;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping hashed collections consistent with
        // equals.
        return Objects.hash(id, displayName, contactAddress, thumbnailUri, thumbnailNodeId, thumbnailOwnerId,
                contactType, groupKind);
    }
}
