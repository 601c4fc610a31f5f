package com.amazon.gallery.thor.app.groups.model;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A group member as the gallery shows it: the cloud FeaturedMember as a grid item keyed by its
 * customer id.
 */
public class GalleryFeaturedMember extends FeaturedMember implements GalleryItem {

    public enum Role {
        OWNER
    }

    public enum ViewStatus {
        NONE
    }

    public GalleryFeaturedMember() {
    }

    public static GalleryFeaturedMember fromFeaturedMember(FeaturedMember featuredMember) {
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
        return group != null && group.getCreatedBy() != null
                && PhotosApplication.getAppComponent().provideGroupMemberHelper().isCurrentUser(group.getCreatedBy());
    }

    public static boolean isMemberAnOwner(GalleryFeaturedMember member) {
        return member != null && Role.OWNER.toString().equals(member.getRole());
    }

    @Override
    public String getItemId() {
        return getCustomerId();
    }
}
