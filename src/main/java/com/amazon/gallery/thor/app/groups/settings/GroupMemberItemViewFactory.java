/*
 * Loads group member avatars into list items, using one pixel size for every item. The size comes
 * from the group_settings_members_avatar_size dimension unless a lookup is supplied, and is handed
 * both to a GroupMemberImageLoader and to the bounding size.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;

public class GroupMemberItemViewFactory extends ItemViewFactory<GalleryFeaturedMember> {

    public GroupMemberItemViewFactory(Context context, GroupMemberViewFactory coverViewFactory) {
        // The avatar dimension is read in pixels through getDimensionPixelSize and wrapped in a
        // SimpleSizeLookUp.
        this(context, coverViewFactory, new SimpleSizeLookUp(context.getResources().getDimensionPixelSize(R.dimen.group_settings_members_avatar_size)));
    }

    public GroupMemberItemViewFactory(Context context, GroupMemberViewFactory coverViewFactory, ImageSizeLookUp imageSizeLookUp) {
        super(
                context,
                coverViewFactory,
                new GroupMemberImageLoader(imageSizeLookUp.getWidth(0),
                                           imageSizeLookUp.getHeight(0)),
                imageSizeLookUp
        );
        setBoundingSize(imageSizeLookUp.getWidth(0), imageSizeLookUp.getHeight(0));
    }

    /**
     * The casts hold because the constructor installs a GroupMemberImageLoader and holders must be
     * GroupMemberViewHolder instances, such as GroupMemberViewFactory creates; the placeholder
     * text view is passed alongside the image view.
     */
    @Override
    public void startLoad(GalleryFeaturedMember cover, ItemViewHolder<GalleryFeaturedMember> holder, int position) {

        ((GroupMemberImageLoader) imageLoader).loadImageOrText(cover,
                                                               holder.getImageView(),
                                                               ((GroupMemberViewHolder) holder).getAvatarPlaceHolderTextView(),
                                                               null,
                                                               false,
                                                               position);
    }

}
