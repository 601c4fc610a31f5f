/*
 * Binds a tag card inside a group view. After the inherited binding, it replaces the date text
 * with the time the tag was shared into this group, then loads the owner's avatar or placeholder
 * text. The owner lookup runs on the io scheduler and is delivered on the main thread. The
 * subscription and the image load target are kept in fields so resetItem can cancel both when the
 * holder is recycled.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.bumptech.glide.request.target.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class GroupTagViewHolder extends TagViewHolder {
    public final GalleryGroup group;
    public final GroupMemberImageLoader imageLoader;
    public final GroupMembersRepository groupMembersRepository;
    public final ImageView ownerAvatar;
    public final TextView ownerPlaceholderText;
    /**
     * Holds the latest owner lookup and avatar load target so resetItem can stop them; set only
     * when updateView finds an owner id.
     */
    public Disposable groupMemberDisposable;
    public Target<Bitmap> target;

    public GroupTagViewHolder(Tag tag, View itemView, GalleryGroup group, GroupMembersRepository groupMembersRepository, GroupMemberImageLoader imageLoader,
                              LaunchTimeMetrics launchTimeMetrics) {
        super(tag, itemView, launchTimeMetrics, null, null, false);
        this.group = group;
        this.groupMembersRepository = groupMembersRepository;
        this.imageLoader = imageLoader;

        ownerAvatar = itemView.findViewById(R.id.owner_avatar);
        ownerPlaceholderText = itemView.findViewById(R.id.avatar_placeholder_text);
    }

    @Override
    public void updateView(Tag tag, Context context) {
        super.updateView(tag, context);
        // Only the permission whose group id equals this holder's group supplies the date, and the
        // loop stops at the first match; with no match the inherited date text is left as is.
        if (tag.getGroupPermissions() != null) {
            for (GroupPermission groupPermission : tag.getGroupPermissions()) {
                if (group.getGroupId().equals(groupPermission.getGroupId())) {
                    // The permission's last-modified time string is turned into UTC milliseconds
                    // and formatted with the inherited dateFormat for the shared-on text.
                    Date sharedTime = new Date(DateUtils.getCDSUTCMsFromString(groupPermission.getLastModifiedTime()));
                    dateCreateTextView.setText(
                            context.getString(R.string.adrive_gallery_group_tag_cover_shared_on, dateFormat.format(sharedTime)));
                    break;
                }
            }
        }

        // Without an owner id no lookup starts and the avatar views are not touched.
        if (tag.getOwnerId() == null) {
            return;
        }

        groupMemberDisposable = groupMembersRepository.getMemberById(group, tag.getOwnerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    // Runs on the main thread. Lookup errors are only logged, which leaves the
                    // avatar unloaded.
                    target = imageLoader.loadImageOrText(member, ownerAvatar, ownerPlaceholderText, null, false, 0);
                }, t -> GLogger.ex(ItemViewHolder.TAG, "Failed to load owner avatar for tag: " + tag.getNodeId(), t));
    }

    @Override
    public void resetItem() {
        // The Glide target is cleared and the subscription disposed before the inherited reset, so
        // a member result that arrives late does not load into a recycled view.
        if (ownerAvatar != null && target != null) {
            GlideUtils.safeClear(ownerAvatar, target);
        }
        if (groupMemberDisposable != null && !groupMemberDisposable.isDisposed()) {
            groupMemberDisposable.dispose();
        }
        super.resetItem();
    }
}
