/*
 * Makes a clouddrive Profile passable through an Android Parcel by reducing it to five values: the
 * names (as ParcelableNames), the avatar color, the cover photo node id, the cover photo owner id
 * and the customer id. fromProfile and writeToParcel read those values from a profile and tolerate
 * a missing avatar or photo. The public constructor rebuilds a profile from the five values.
 * CREATOR sends parcel data back through that same constructor, so the order values are written in
 * and the order they are read in must stay identical.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.Avatar;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.Profile;

public class ParcelableProfile extends Profile implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ParcelableProfile> CREATOR = new Parcelable.Creator<ParcelableProfile>() {
        public ParcelableProfile createFromParcel(Parcel in) {
            return new ParcelableProfile(in);
        }

        public ParcelableProfile[] newArray(int size) {
            return new ParcelableProfile[size];
        }
    };

    /**
     * Converts an existing profile; a null avatar or a null photo turns the matching fields into
     * nulls instead of failing.
     */
    public static ParcelableProfile fromProfile(Profile profile) {
        Avatar avatar = profile.getAvatar();
        GroupCoverPhoto groupCoverPhoto = avatar == null ? null : avatar.getPhoto();
        return new ParcelableProfile(ParcelableNames.fromNames(profile.getNames()), avatar == null ? null : avatar.getColor(), groupCoverPhoto == null ? null : groupCoverPhoto.getNodeId(), groupCoverPhoto == null ? null : groupCoverPhoto.getOwnerId(), profile.getCustomerId());
    }

    /**
     * Always creates a fresh Avatar and GroupCoverPhoto, even when every argument is null, so a
     * profile that had no avatar comes back holding an empty one.
     */
    public ParcelableProfile(ParcelableNames parcelableNames, String avatarColor, String avatarNodeId, String avatarOwnerId, String customerId) {
        setNames(parcelableNames);
        Avatar avatar = new Avatar();
        avatar.setColor(avatarColor);
        GroupCoverPhoto groupCoverPhoto = new GroupCoverPhoto();
        groupCoverPhoto.setNodeId(avatarNodeId);
        groupCoverPhoto.setOwnerId(avatarOwnerId);
        avatar.setPhoto(groupCoverPhoto);
        setAvatar(avatar);
        setCustomerId(customerId);
    }

    /**
     * Java evaluates arguments left to right, so the reads follow writeToParcel's order: names,
     * color, node id, owner id, customer id.
     */
    private ParcelableProfile(Parcel in) {
        this((ParcelableNames) in.readParcelable(ParcelableNames.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The names are wrapped with ParcelableNames.fromNames so they can be written as a
        // Parcelable; the remaining four strings follow in the order the Parcel constructor reads
        // them.
        dest.writeParcelable(ParcelableNames.fromNames(getNames()), flags);
        Avatar avatar = getAvatar();
        dest.writeString(avatar == null ? null : avatar.getColor());
        GroupCoverPhoto groupCoverPhoto = avatar == null ? null : avatar.getPhoto();
        dest.writeString(groupCoverPhoto == null ? null : groupCoverPhoto.getNodeId());
        dest.writeString(groupCoverPhoto == null ? null : groupCoverPhoto.getOwnerId());
        dest.writeString(getCustomerId());
    }
}
