/*
 * Converts cloud Group objects into a gallery type. fromGroup copies each listed field into a new
 * instance, and fromGroups and fromGetGroupShareInfoResponse both build on it. writeToParcel and
 * the private Parcel constructor move a fixed sequence of values between an instance and a parcel.
 * Outside this class, a parcel becomes a group only through CREATOR. The cover photo travels as
 * two id strings and the "added by" profile as a ParcelableProfile.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A group as the gallery shows and passes it around: the cloud Group, parcelable (see
 * {@link ParcelableProfile} for the same pattern), and a grid item keyed by its group id.
 * Only the group's scalar fields, cover photo ids and "added by" profile survive a parcel.
 */
public class GalleryGroup extends Group implements Parcelable, GalleryItem {

    /**
     * AlexaGroupsDataSource passes ALEXA_COMMUNICATIONS as the kind when it lists groups.
     */
    public enum GroupKind {
        DEVICE,
        ALEXA_COMMUNICATIONS
    }

    public enum GroupKindSet {
        DEFAULT,
        CONTENT_ADDABLE,
        ALBUM_CONTENT_ADDABLE
    }

    public enum GroupNameType {
        DEFAULT,
        INVITE_GENERATED
    }

    /**
     * Calls the private Parcel constructor on behalf of the platform.
     */
    public static final Parcelable.Creator<GalleryGroup> CREATOR = new Parcelable.Creator<GalleryGroup>() {
        @Override
        public GalleryGroup createFromParcel(Parcel in) {
            return new GalleryGroup(in);
        }

        @Override
        public GalleryGroup[] newArray(int size) {
            return new GalleryGroup[size];
        }
    };

    public GalleryGroup() {
    }

    /**
     * Null gives null and a GalleryGroup is returned as is; any other group is copied. Featured
     * members and content aggregations are copied here, but writeToParcel does not carry them.
     */
    public static GalleryGroup fromGroup(Group group) {
        if (group == null) {
            return null;
        }
        if (group instanceof GalleryGroup) {
            return (GalleryGroup) group;
        }
        final GalleryGroup galleryGroup = new GalleryGroup();
        galleryGroup.setGroupId(group.getGroupId());
        galleryGroup.setName(group.getName());
        galleryGroup.setKind(group.getKind());
        galleryGroup.setNameType(group.getNameType());
        galleryGroup.setShareToken(group.getShareToken());
        galleryGroup.setCreatedBy(group.getCreatedBy());
        galleryGroup.setCreatedDate(group.getCreatedDate());
        galleryGroup.setModifiedDate(group.getModifiedDate());
        galleryGroup.setLastViewedDate(group.getLastViewedDate());
        galleryGroup.setInviteDescription(group.getInviteDescription());
        galleryGroup.setMemberCount(group.getMemberCount());
        galleryGroup.setCoverPhoto(group.getCoverPhoto());
        galleryGroup.setAddedBy(group.getAddedBy());
        galleryGroup.setFeaturedMembers(group.getFeaturedMembers());
        galleryGroup.setContentAggregations(group.getContentAggregations());
        galleryGroup.setUnseenContentAggregations(group.getUnseenContentAggregations());
        return galleryGroup;
    }

    /**
     * The group that a share link leads to, as the share info describes it.
     */
    public static GalleryGroup fromGetGroupShareInfoResponse(GetGroupShareInfoResponse response) {
        // GetGroupShareInfoResponse is a Group subtype, so the response goes through the same copy
        // as any other group.
        return fromGroup(response);
    }

    public static List<GalleryGroup> fromGroups(List<? extends Group> groups) {
        final List<GalleryGroup> galleryGroups = new ArrayList<>();
        // A null list gives an empty list; a null element becomes a null entry through fromGroup.
        if (groups != null) {
            for (final Group group : groups) {
                galleryGroups.add(fromGroup(group));
            }
        }
        return galleryGroups;
    }

    /**
     * Read order must match writeToParcel.
     */
    private GalleryGroup(Parcel in) {
        setGroupId(in.readString());
        setName(in.readString());
        setKind(in.readString());
        setNameType(in.readString());
        setShareToken(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedDate(in.readString());
        setLastViewedDate(in.readString());
        setInviteDescription(in.readString());
        // Read as an int to match the writeInt on the write side.
        setMemberCount(in.readInt());
        final String coverNodeId = in.readString();
        final String coverOwnerId = in.readString();
        // A cover is rebuilt only if either id was non-null, so a cover whose ids were both null
        // comes back as no cover at all; a node id of "n1" with a null owner comes back as a cover
        // with node id "n1" and owner null.
        if (coverNodeId != null || coverOwnerId != null) {
            final GroupCoverPhoto coverPhoto = new GroupCoverPhoto();
            coverPhoto.setNodeId(coverNodeId);
            coverPhoto.setOwnerId(coverOwnerId);
            setCoverPhoto(coverPhoto);
        }
        // Cast back to ParcelableProfile because the writer wraps the profile in one; null stays
        // null.
        setAddedBy((ParcelableProfile) in.readParcelable(ParcelableProfile.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getGroupId());
        dest.writeString(getName());
        dest.writeString(getKind());
        dest.writeString(getNameType());
        dest.writeString(getShareToken());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedDate());
        dest.writeString(getLastViewedDate());
        dest.writeString(getInviteDescription());
        dest.writeInt(getMemberCount());
        final GroupCoverPhoto coverPhoto = getCoverPhoto();
        // With no cover, two null strings are written, which the reader takes as no cover.
        dest.writeString(coverPhoto == null ? null : coverPhoto.getNodeId());
        dest.writeString(coverPhoto == null ? null : coverPhoto.getOwnerId());
        final Profile addedBy = getAddedBy();
        // Wrapped so that writeParcelable gets a Parcelable and the reader can cast back to
        // ParcelableProfile.
        dest.writeParcelable(addedBy == null ? null : ParcelableProfile.fromProfile(addedBy), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getItemId() {
        // Groups are keyed by their group id in grids and lists.
        return getGroupId();
    }
}
