package com.amazon.gallery.framework.gallery.widget.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Holder of an album or folder cover: its image, name and creation date, a mark for dynamic
 * albums, a mark for albums shared with groups, and a share button for albums. Views missing from
 * the cover layout are skipped.
 */
public class TagViewHolder extends ItemViewHolder<Tag> {

    public final NetworkConnectivity networkConnectivity;
    public final ShareActionHelper shareActionHelper;
    public final boolean shareIngressEnabled;

    public final DateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

    public final TextView titleTextView;
    public final TextView dateCreateTextView;
    public final View dynamicAlbumImageView;
    public final View groupsSharedImageView;
    public final View shareIngressView;

    /**
     * Whether the screen currently lets the share button show; off while selecting.
     */
    public boolean shareIngressAllowed = true;

    public TagViewHolder(Tag tag, View itemView, LaunchTimeMetrics launchTimeMetrics,
                         NetworkConnectivity networkConnectivity, ShareActionHelper shareActionHelper,
                         boolean shareIngressEnabled) {
        super(tag, itemView, launchTimeMetrics);
        this.networkConnectivity = networkConnectivity;
        this.shareActionHelper = shareActionHelper;
        // Sharing needs the helper that runs it.
        this.shareIngressEnabled = shareIngressEnabled && shareActionHelper != null;

        setImageView((ImageView) itemView.findViewById(R.id.imageView));
        titleTextView = itemView.findViewById(R.id.title);
        dateCreateTextView = itemView.findViewById(R.id.subtitle);
        dynamicAlbumImageView = itemView.findViewById(R.id.dynamicAlbumImageView);
        groupsSharedImageView = itemView.findViewById(R.id.tag_groups_shared_icon);
        shareIngressView = itemView.findViewById(R.id.share_ingress);

        if (shareIngressView != null) {
            shareIngressView.setOnClickListener(v -> onShareIngressClicked(v.getContext()));
        }
    }

    @Override
    public void updateView(Tag tag, Context context) {
        super.updateView(tag, context);
        if (titleTextView != null) {
            titleTextView.setText(tag == null ? "" : tag.getLabel());
        }
        if (dateCreateTextView != null) {
            dateCreateTextView.setText(tag == null ? "" : dateFormat.format(new Date(tag.getDateCreatedMs())));
        }
        // Marks from an earlier tag are cleared until the adapter sets them for this one.
        updateDynamicAlbumIcon(false);
        updateGroupsShared(Collections.<String>emptySet());
        updateShareIngressVisibility();
    }

    public void updateDynamicAlbumIcon(boolean isDynamicAlbum) {
        if (dynamicAlbumImageView != null) {
            dynamicAlbumImageView.setVisibility(isDynamicAlbum ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param groupIds ids of the groups the album is shared with
     */
    public void updateGroupsShared(Set<String> groupIds) {
        if (groupsSharedImageView != null) {
            groupsSharedImageView.setVisibility(groupIds != null && !groupIds.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The albums screen hides the share button while tags are being selected.
     */
    public void toggleShareIngressVisibilityForAlbumsContext(boolean visible) {
        shareIngressAllowed = visible;
        updateShareIngressVisibility();
    }

    public final void updateShareIngressVisibility() {
        if (shareIngressView == null) {
            return;
        }
        boolean visible = shareIngressEnabled && shareIngressAllowed
                && item != null && item.getType() == TagType.ALBUM;
        shareIngressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onShareIngressClicked(Context context) {
        if (item == null || !shareIngressEnabled) {
            return;
        }
        if (networkConnectivity != null && networkConnectivity.promptIfOffline(context)) {
            return;
        }
        shareActionHelper.executeAlbumShareAction(Collections.singletonList(item));
    }
}
