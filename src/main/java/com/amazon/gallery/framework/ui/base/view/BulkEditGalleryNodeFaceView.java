/*
 * Shows the faces in a grid whose column count comes from a resource integer. attach hands the
 * adapter to the given RecyclerView and subscribes to item change events. displayFaces swaps in a
 * new face list, and each bind asks the selection tracker whether to show the check mark. detach
 * drops the subscription and the adapter. The adapter and image loader are created with the object
 * and are reused across attach and detach, so the last face list stays after a reattach.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the faces being edited in bulk: each cell shows the face cut from its photo and a
 * check mark while it is selected. Taps and long taps go to the view controller, which selects
 * the faces; a selection change redraws the changed cell.
 */
public class BulkEditGalleryNodeFaceView {

    public final Activity activity;
    public final ViewController<GalleryNodeFace> viewController;
    public final SelectionTracker<GalleryNodeFace> selectionTracker;
    public final ImageLoader<GalleryNodeFace> imageLoader = new ImageLoader<>();
    /**
     * Built once per view, so the faces it holds outlive detach and show again after the next
     * attach.
     */
    public final FaceAdapter adapter = new FaceAdapter();
    public RecyclerView recyclerView;
    /**
     * Null until attach and again after detach; detach tests for null, so calling it twice does
     * nothing the second time.
     */
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;

    @Inject
    public BulkEditGalleryNodeFaceView(Activity activity, ViewController<GalleryNodeFace> viewController,
                                       SelectionTracker<GalleryNodeFace> selectionTracker) {
        this.activity = activity;
        this.viewController = viewController;
        this.selectionTracker = selectionTracker;
    }

    /**
     * @param contentView the RecyclerView of the screen that shows the faces
     */
    public void attach(View contentView) {
        // The cast throws ClassCastException if the screen passes anything other than a
        // RecyclerView.
        recyclerView = (RecyclerView) contentView;
        // The same column count is read back in onCreateViewHolder through the layout manager's
        // span count, so both cell size and grid width follow this one resource.
        int numColumns = activity.getResources().getInteger(R.integer.GRID_THUMBNAIL_NUM_COLUMNS);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, numColumns));
        recyclerView.setAdapter(adapter);
        // The subscription delivers on the main thread, which onItemChangeEvent needs because it
        // calls notify methods on the adapter.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent,
                        AndroidSchedulers.mainThread()));
    }

    public void detach() {
        if (itemChangeEventObserver != null) {
            // The subscription is disposed before the adapter is dropped, so a late event cannot
            // notify an adapter the screen no longer shows.
            itemChangeEventObserver.dispose();
            itemChangeEventObserver = null;
        }
        if (recyclerView != null) {
            // Unsetting the adapter lets the RecyclerView release its view holders along with
            // their click listeners.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    public void displayFaces(List<GalleryNodeFace> faces) {
        // A copy, so later changes to the caller's list do not reach the adapter without a
        // matching notify.
        adapter.faces = new ArrayList<>(faces);
        adapter.notifyDataSetChanged();
    }

    public final void onItemChangeEvent(ItemChangeEvent event) {
        // Only an in-range single change is redrawn alone. For example, a change at position 5
        // with 3 faces shown falls through to a full refresh instead of notifying an item the
        // adapter lacks.
        if (event.isSingleItemChange() && event.getPosition() < adapter.getItemCount()) {
            adapter.notifyItemChanged(event.getPosition());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public class FaceAdapter extends RecyclerView.Adapter<FaceViewHolder> {
        /**
         * Starts empty, so the grid shows nothing until displayFaces runs.
         */
        public List<GalleryNodeFace> faces = new ArrayList<>();

        @NonNull
        @Override
        public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            // Square cells. With a parent 1080 px wide and 4 columns, each cell is 1080 / 4 = 270
            // px tall. Before the first layout the width is 0, and the height falls back to
            // WRAP_CONTENT. The cast relies on attach having set a GridLayoutManager.
            int size = parent.getWidth() > 0
                    ? parent.getWidth() / ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount()
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView faceImage = new ImageView(parent.getContext());
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The gray shows wherever no face image is drawn.
            faceImage.setBackgroundColor(Color.DKGRAY);
            cell.addView(faceImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView checkMark = new ImageView(parent.getContext());
            checkMark.setImageResource(android.R.drawable.checkbox_on_background);
            // The check mark sits in the top end corner at its own size, above the face image,
            // which was added first.
            cell.addView(checkMark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new FaceViewHolder(cell, faceImage, checkMark);
        }

        @Override
        public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
            GalleryNodeFace face = faces.get(position);
            imageLoader.loadImage(face, null, holder.faceImage, position);
            // Holders are reused across faces, so visibility is set on every bind and no earlier
            // face's check mark is left showing.
            holder.checkMark.setVisibility(selectionTracker.isItemSelected(face) ? View.VISIBLE : View.GONE);
            // Listeners are reset on every bind so they capture this face. Both the bound position
            // and the holder's current adapter position go to the controller, and the two can
            // differ once items move without a rebind.
            holder.itemView.setOnClickListener(v -> viewController.onClick(v, face, position, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> viewController.onLongClick(v, face, position, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return faces.size();
        }
    }

    public static class FaceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView faceImage;
        public final ImageView checkMark;

        public FaceViewHolder(View itemView, ImageView faceImage, ImageView checkMark) {
            super(itemView);
            this.faceImage = faceImage;
            this.checkMark = checkMark;
        }
    }
}
