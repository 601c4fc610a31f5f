package com.amazon.gallery.framework.gallery.widget;

import android.view.View;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import javax.inject.Inject;

/**
 * Builds the covers of albums and folders in tag grids from the given layout. The covers offer the
 * album share button when the share helper has sharing switched on.
 */
public class TagCoverViewFactory extends AbstractCoverViewFactory<Tag> {

    @Inject
    public LaunchTimeMetrics launchTimeMetrics;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public ShareActionHelper shareActionHelper;

    public TagCoverViewFactory(BeanAwareActivity activity, int layoutResId) {
        super(layoutResId);
        activity.getActivityComponent().inject(this);
    }

    @Override
    public ItemViewHolder<Tag> createViewHolder(Tag item, View coverView) {
        return new TagViewHolder(item, coverView, launchTimeMetrics, networkConnectivity, shareActionHelper,
                isShareIngressEnabled());
    }

    public boolean isShareIngressEnabled() {
        return shareActionHelper != null && shareActionHelper.isShareIngressEnabled();
    }
}
