/*
 * A tag grid adapter for picking an album to add to. It keeps GalleryTagAdapter's view creation
 * and binding, but replaces controller binding with a single click listener. After every bind it
 * refreshes the holder's shared-group state, and it supplies its own vertical spacing resource.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * AddToAlbumTagAdapter extends the GalleryTagAdapter with some changes to provide the view
 * item click behavior of the AddToAlbum feature.
 */
public class AddToAlbumTagAdapter extends GalleryTagAdapter {
    /**
     * Kept alongside the copy passed to the superclass so the click listener below can reach it.
     */
    public final ViewController<Tag> viewController;

    public AddToAlbumTagAdapter(ViewFactory<Tag> tagViewFactory,
                         TagDao tagDao,
                         ViewController<Tag> viewController,
                         AccountStateManager accountStateManager) {
        super(tagViewFactory, tagDao, viewController, accountStateManager);
        this.viewController = viewController;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindViewControllerForItem(final RecyclerView.ViewHolder holder, final Tag item, final int position) {
        final View itemView = holder.itemView;
        // Only a click listener is attached, with no long click. Each bind replaces the previous
        // listener, so the captured item and position always match the latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the bind-time position and the holder's current adapter position. The
                // current position reflects moves since binding and is RecyclerView.NO_POSITION if
                // the holder is no longer attached.
                viewController.onClick(itemView, item, position, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first so the holder already holds its item when shared-group state
        // is updated. The cast assumes the superclass creates TagViewHolder instances.
        super.onBindViewHolder(holder, position);
        TagViewHolder tagViewHolder = (TagViewHolder)holder;
        updateGroupsShared(tagViewHolder, tagViewHolder.getItem());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * to specify the spacing between items or rows
     * @return dimension resource id of the spacing
     */
    @Override
    public int getVerticalSpacing() {
        return R.dimen.GRID_ADD_TO_ALBUM_VERTICAL_SPACING;
    }
}
