/*
 * Holds the views of one collection tile and fills them from a Collection: a square thumbnail of
 * the given width, the name, a pluralized item count, and exactly one of two check badges. The
 * thumbnail comes from the first cover URL through the image loader, and the returned Glide target
 * is kept so cancelThumbnailLoad can clear it. getItemDetail exposes the holder's position and id
 * to RecyclerView selection tracking.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.glide.ThumbnailLinkImageLoader;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Preconditions;

import org.apache.commons.collections4.CollectionUtils;

/**
 * ViewHolder for a dps collection item
 */
public class DpsCollectionPickerViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final ImageView collectionThumbnail;
    public final ThumbnailLinkImageLoader thumbnailLinkImageLoader;
    public final ImageView unselectedBadge;
    public final ImageView selectedBadge;

    public final TextView collectionTitle;
    public final TextView collectionSubtitle;
    public Target<Bitmap> thumbnailTarget;

    public DpsCollectionPickerViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();
        // Each holder gets its own loader instance.
        this.thumbnailLinkImageLoader = new ThumbnailLinkImageLoader();

        this.collectionThumbnail = itemView.findViewById(R.id.collectionThumbnail);
        // Fails fast with a NullPointerException if the inflated layout lacks this view; the
        // checks below do the same for the other views.
        Preconditions.checkNotNull(this.collectionThumbnail);

        this.unselectedBadge = itemView.findViewById(R.id.unselectedCheckmark);
        Preconditions.checkNotNull(this.unselectedBadge);

        this.selectedBadge = itemView.findViewById(R.id.selectedCheckmark);
        Preconditions.checkNotNull(this.selectedBadge);

        this.collectionTitle = itemView.findViewById(R.id.collectionTitle);
        Preconditions.checkNotNull(this.collectionTitle);

        this.collectionSubtitle = itemView.findViewById(R.id.collectionSubtitle);
        Preconditions.checkNotNull(this.collectionSubtitle);
    }

    /**
     * Binds the given collection to the widget
     *
     * @param collection the Collection to bind
     * @param selected current selection state of the collection
     * @param width width of the thumbnail image
     */
    public void bind(Collection collection, boolean selected, int width) {
        if (collection == null) {
            // A null collection leaves whatever the holder showed before.
            return;
        }

        // Params change only when the current size differs; a holder not yet laid out reports 0x0,
        // so its first bind always sets them to width by width.
        if (collectionThumbnail.getWidth() != width || collectionThumbnail.getHeight() != width) {
            ViewGroup.LayoutParams layoutParams = collectionThumbnail.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
        }

        this.collectionTitle.setText(collection.getCollectionName());
        // The long count is narrowed to int both to choose the plural form and as the format
        // argument, so a count of 1 selects the singular string.
        this.collectionSubtitle.setText(context.getResources().getQuantityString(R.plurals.adrive_gallery_dps_collection_count,
                (int)collection.getCount(), (int)collection.getCount()));

        // The two badges always take opposite visibility, so exactly one is shown.
        unselectedBadge.setVisibility(selected ? View.GONE : View.VISIBLE);
        selectedBadge.setVisibility(selected ? View.VISIBLE : View.GONE);

        loadThumbnail(collection);
    }

    /**
     * Cancels the glide thumbnail load
     */
    public void cancelThumbnailLoad() {
        if (thumbnailTarget != null) {
            GlideUtils.safeClear(collectionThumbnail, thumbnailTarget);
        }
    }

    public final void loadThumbnail(Collection collection) {
        if (CollectionUtils.isNotEmpty(collection.getCoverPhotoUrls())) {
            // Only the first cover URL is loaded, and the loader's target is stored so the request
            // can be cleared later.
            thumbnailTarget = thumbnailLinkImageLoader.loadImage(collection.getCoverPhotoUrls().get(0), null, collectionThumbnail, 0);
        } else {
            // With no cover URLs, the static placeholder is shown and no image request is started.
            collectionThumbnail.setImageResource(R.drawable.placeholder);
        }
    }

    public ItemDetailsLookup.ItemDetails<Long> getItemDetail() {
        return new ItemDetailsLookup.ItemDetails<Long>() {
            @Override
            public int getPosition() {
                // This is NO_POSITION (-1) when the holder is not bound to a current adapter
                // position.
                return getAdapterPosition();
            }

            @Override
            public Long getSelectionKey() {
                // The selection key is the adapter's item id for this holder.
                return getItemId();
            }

            @Override
            public boolean inSelectionHotspot(MotionEvent e) {
                // Returning true means the whole item counts as a selection hotspot, so a single
                // tap can toggle selection without a long press first.
                return true;
            }
        };
    }
}
