/*
 * Wraps a cloud FeaturedMember as a gallery item that can cross a parcel. fromFeaturedMember and
 * fromFeaturedMembers turn cloud members into this type. writeToParcel and the Parcel constructor
 * carry the five fields in a fixed order, with the profile wrapped as a ParcelableProfile. The
 * static helpers answer ownership questions from the member's role string and from the group's
 * creator.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A group member as the gallery shows it: the cloud FeaturedMember as a grid item keyed by its
 * customer id, parcelable (its profile through {@link ParcelableProfile}) so dialogs can take it as
 * an argument.
 */
public class GalleryFeaturedMember extends FeaturedMember implements Parcelable, GalleryItem {

    public static final Parcelable.Creator<GalleryFeaturedMember> CREATOR = new Parcelable.Creator<GalleryFeaturedMember>() {
        @Override
        public GalleryFeaturedMember createFromParcel(Parcel in) {
            return new GalleryFeaturedMember(in);
        }

        @Override
        public GalleryFeaturedMember[] newArray(int size) {
            return new GalleryFeaturedMember[size];
        }
    };

    /**
     * The constant's name is the role string that isMemberAnOwner compares against.
     */
    public enum Role {
        OWNER
    }

    public enum ViewStatus {
        NONE
    }

    public GalleryFeaturedMember() {
    }

    /**
     * Read order must match writeToParcel: customer id, role, view status, viewed date, profile.
     */
    public GalleryFeaturedMember(Parcel in) {
        setCustomerId(in.readString());
        setRole(in.readString());
        setLastViewStatus(in.readString());
        setLastViewedDate(in.readString());
        // The profile comes back as a ParcelableProfile because writeToParcel wraps it in one
        // before writing; a null profile is written and read as null.
        setProfile((ParcelableProfile) in.readParcelable(ParcelableProfile.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCustomerId());
        dest.writeString(getRole());
        dest.writeString(getLastViewStatus());
        dest.writeString(getLastViewedDate());
        final Profile profile = getProfile();
        // The cloud Profile is converted first so that writeParcelable gets a Parcelable.
        dest.writeParcelable(profile == null ? null : ParcelableProfile.fromProfile(profile), flags);
    }

    public static GalleryFeaturedMember fromFeaturedMember(FeaturedMember featuredMember) {
        // An instance of this type is returned as is, not copied.
        if (featuredMember instanceof GalleryFeaturedMember) {
            return (GalleryFeaturedMember) featuredMember;
        }
        final GalleryFeaturedMember member = new GalleryFeaturedMember();
        member.setCustomerId(featuredMember.getCustomerId());
        member.setProfile(featuredMember.getProfile());
        member.setRole(featuredMember.getRole());
        member.setLastViewStatus(featuredMember.getLastViewStatus());
        member.setLastViewedDate(featuredMember.getLastViewedDate());
        return member;
    }

    public static List<GalleryFeaturedMember> fromFeaturedMembers(List<? extends FeaturedMember> featuredMembers) {
        final List<GalleryFeaturedMember> members = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (featuredMembers != null) {
            for (final FeaturedMember featuredMember : featuredMembers) {
                members.add(fromFeaturedMember(featuredMember));
            }
        }
        return members;
    }

    /**
     * True when the signed-in customer created the group.
     */
    public static boolean isCurrentUserOwnGroup(GalleryGroup group) {
        // Returns false for a null group or a group with no creator; otherwise asks the app
        // component's GroupMemberHelper whether the creator id belongs to the signed-in user.
        return group != null && group.getCreatedBy() != null
                && PhotosApplication.getAppComponent().provideGroupMemberHelper().isCurrentUser(group.getCreatedBy());
    }

    public static boolean isMemberAnOwner(GalleryFeaturedMember member) {
        // The match is exact, so only a role string equal to "OWNER" counts.
        return member != null && Role.OWNER.toString().equals(member.getRole());
    }

    @Override
    public String getItemId() {
        // Members are keyed by their customer id in grids and lists.
        return getCustomerId();
    }
}
