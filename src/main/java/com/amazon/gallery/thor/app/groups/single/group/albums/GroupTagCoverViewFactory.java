/*
 * Creates item view holders for album covers inside a group, with the base factory given
 * R.layout.group_tag_cover_view. Each holder receives its tag plus the same group, member
 * repository, member image loader and launch-time metrics, which the factory holds for its whole
 * lifetime.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupTagCoverViewFactory extends AbstractCoverViewFactory<Tag> {
    public final GroupMembersRepository groupMembersRepository;
    public final GroupMemberImageLoader imageLoader;
    public final GalleryGroup group;
    public final LaunchTimeMetrics launchTimeMetrics;

    public GroupTagCoverViewFactory(GalleryGroup group, GroupMembersRepository groupMembersRepository, GroupMemberImageLoader imageLoader, LaunchTimeMetrics launchTimeMetrics) {
        super(R.layout.group_tag_cover_view);
        this.group = group;
        this.groupMembersRepository = groupMembersRepository;
        this.imageLoader = imageLoader;
        this.launchTimeMetrics = launchTimeMetrics;
    }

    /**
     * A new GroupTagViewHolder is built on every call, and the factory itself keeps no per-item
     * state.
     */
    @Override
    public ItemViewHolder<Tag> createViewHolder(Tag tag, View view) {
        return new GroupTagViewHolder(tag, view, group, groupMembersRepository, imageLoader, launchTimeMetrics);
    }
}
