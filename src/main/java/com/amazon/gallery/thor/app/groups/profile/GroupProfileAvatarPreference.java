/*
 * Settings-screen row that shows the user's avatar, taken from a GetPreferencesResponse.
 * onBindViewHolder captures the avatar views and creates the image loader. The BaseView callbacks
 * then drive the row: onLoadStarted shows it, onDataLoaded builds a minimal featured-member
 * profile and asks the loader to show the photo or a text placeholder, and onLoadError or
 * onDataEmpty hide it. The Glide target returned by the loader is kept so onDetached can clear
 * that request.
 */
package com.amazon.gallery.thor.app.groups.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Avatar;
import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.Names;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.bumptech.glide.request.target.Target;

public class GroupProfileAvatarPreference extends Preference implements BaseView<GetPreferencesResponse> {
    public static final String TAG = GroupProfileAvatarPreference.class.getName();
    /**
     * These fields stay null until onBindViewHolder runs; onDataLoaded dereferences the loader and
     * views, so data must arrive only after the row is bound.
     */
    public ImageView avatarImageView = null;
    public TextView avatarPlaceHolderText = null;
    public GroupMemberImageLoader groupMemberImageLoader = null;
    /**
     * Set by onDataLoaded and read by onDetached to clear the image request.
     */
    public Target<Bitmap> avatarTarget = null;

    public GroupProfileAvatarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GroupProfileAvatarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupProfileAvatarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupProfileAvatarPreference(Context context) {
        super(context);
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Each bind creates a new loader sized to the avatar preference dimension.
        this.groupMemberImageLoader = new GroupMemberImageLoader(getContext().getResources().getDimensionPixelSize(R.dimen.profile_avatar_preference_avatar_size));
        this.avatarImageView = (ImageView) holder.itemView.findViewById(R.id.avatarImageView);
        this.avatarPlaceHolderText = (TextView) holder.itemView.findViewById(R.id.avatar_placeholder_text);
    }

    public void onDetached() {
        // Clears only when both a target and a bound view exist, so detaching before any data has
        // loaded does nothing beyond the superclass call.
        if (!(this.avatarImageView == null || this.avatarTarget == null)) {
            GlideUtils.safeClear(this.avatarImageView, this.avatarTarget);
        }
        super.onDetached();
    }

    public void onLoadStarted() {
        setVisible(true);
    }

    public void onDataLoaded(GetPreferencesResponse getPreferencesResponse) {
        // The response supplies only a node id and a name, so the profile is assembled by hand: no
        // photo owner id is set, and the one name serves as both first and full name.
        GalleryFeaturedMember galleryFeaturedMember = new GalleryFeaturedMember();
        Profile profile = new Profile();
        Avatar avatar = new Avatar();
        GroupCoverPhoto groupCoverPhoto = new GroupCoverPhoto();
        groupCoverPhoto.setNodeId(getPreferencesResponse.getAvatarNodeId());
        avatar.setPhoto(groupCoverPhoto);
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte, and %06X prints the remaining 24
        // bits as six uppercase hex digits; a color int of 0xFF1A2B3C becomes "#1A2B3C".
        avatar.setColor(String.format("#%06X", new Object[]{Integer.valueOf(16777215 & getContext().getResources().getColor(R.color.amzn_coral))}));
        profile.setAvatar(avatar);
        Names names = new Names();
        names.setFirstName(getPreferencesResponse.getName());
        names.setFullName(getPreferencesResponse.getName());
        profile.setNames(names);
        galleryFeaturedMember.setProfile(profile);
        // The returned target is kept in avatarTarget so onDetached can clear it.
        this.avatarTarget = this.groupMemberImageLoader.loadImageOrText(galleryFeaturedMember, this.avatarImageView, this.avatarPlaceHolderText, null, false, 0);
    }

    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "Error loading avatar from GetPreferencesResponse", throwable);
        // Hiding the row on an error keeps a broken avatar off the screen; onLoadStarted makes it
        // visible again on the next load.
        setVisible(false);
    }

    public void onDataEmpty(GetPreferencesResponse getPreferencesResponse) {
        setVisible(false);
    }
}
