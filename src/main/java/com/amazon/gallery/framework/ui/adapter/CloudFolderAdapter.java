/*
 * Lists cloud folders under a fixed header row at adapter position 0. Every later position maps to
 * the cursor row one before it. Each folder row shows its label, a selection icon and an item
 * count. The counts are read from a cache that getMediaItemCount fills on a background thread and
 * then signals with a full refresh. A folder whose node id is not in the cache is collapsed to
 * zero size instead of being shown without a count.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.controller.CloudFolderViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;

import java.util.HashMap;
import java.util.Map;

public class CloudFolderAdapter extends RecyclerViewCursorAdapter {
    public final Context context;
    public final TagDao tagDao;
    public final CloudFolderViewController viewController;
    public final SelectionState<Tag> selectionState;
    /**
     * Maps folder node id to media item count. It starts empty, so every folder row is collapsed
     * until getMediaItemCount completes. The background task replaces it with a new map rather
     * than filling it in place.
     */
    public Map<String, Integer> folderItemCountCache;

    public CloudFolderAdapter(Context context,
                             TagDao tagDao,
                             CloudFolderViewController viewController,
                             SelectionState<Tag> selectionState
    ) {
        this.selectionState = selectionState;
        this.context = context;
        this.tagDao = tagDao;
        this.viewController = viewController;
        this.folderItemCountCache = new HashMap<String, Integer>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header and type 1 is a folder row; getItemViewType produces only these
        // two, so the null branch is never reached through it.
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_header_layout, parent, false);
                return new BannerViewHolder(headerView);
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_item, parent, false);
                return new CloudFolderAdapter.ViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void bindViewHolderFromCursor(RecyclerView.ViewHolder viewHolder,
                                         Cursor cursor, int position) {
        // The header row has nothing to bind.
        if (getItemViewType(position) == 1) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // Reads the cursor row one before the adapter position; for example, adapter position
            // 3 reads cursor row 2.
            moveCursorToPositionOrThrow(cursor, getAdjustedPosition(position));
            final Tag item = SQLiteDaoUtil.itemFromCursor(this.cursor, tagDao);
            String nodeId = item.getNodeId();
            String displayName = item.getLabel();
            // A null or empty label falls back to the generic cloud drive name.
            if (displayName == null || displayName.isEmpty()) {
                displayName = context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive);
            }

            holder.titleView.setText(displayName);
            bindViewControllerForFolder(holder, item, position);

            // The icon reflects selection at bind time, so a selection change shows only after the
            // row is rebound.
            holder.folderIcon.setImageResource(selectionState.isItemSelected(item)
                    ? R.drawable.ic_folder_selected
                    : R.drawable.ic_folder_select);

            // A count appears only for folders present in the cache; any other row is hidden
            // entirely.
            if (folderItemCountCache.containsKey(nodeId)) {
                holder.setVisibility(true);
                int count = folderItemCountCache.get(nodeId).intValue();
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(context.getResources().getQuantityString(R.plurals.folder_count_subtitle, count, count));
            } else {
                holder.setVisibility(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the superclass count, because of the header row.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the superclass binding. The cursor is positioned here and positioned again on the
        // same row inside bindViewHolderFromCursor.
        if (getItemViewType(position) == 1) {
            moveCursorToPositionOrThrow(cursor, getAdjustedPosition(position));
            bindViewHolderFromCursor(holder, cursor, position);
        }
    }

    /**
     * Both the whole row and the folder icon get click handlers, and the icon's click goes to the
     * selection handler instead of the row handler. Each handler receives the bind-time position
     * and the holder's live adapter position.
     */
    public final void bindViewControllerForFolder(final RecyclerView.ViewHolder holder, final Tag item, final int position) {

        final View itemView = holder.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewController.onClick(v, item, position, holder.getAdapterPosition());
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return viewController.onLongClick(v, item, position, holder.getAdapterPosition());
            }
        });

        ImageView imageView = ((ViewHolder) holder).folderIcon;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewController.onClickFromSelectionIcon(itemView, item, position, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Queries counts for every folder tag on the thread pool and swaps in the resulting map. It
     * then rebinds all rows on the main thread so counts appear and previously hidden rows show.
     * If calls overlap, the last task to finish sets the cache.
     */
    public void getMediaItemCount()
    {
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                folderItemCountCache = tagDao.getMediaItemCountByTagType(TagType.FOLDER);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // The first row is the header, so cursor positions are shifted by one.
    public final int getAdjustedPosition(int position)
    {
        // Only called for folder rows, whose position is at least 1, so the result is never
        // negative.
        return position - 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView folderIcon;
        public TextView titleView;
        public TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            folderIcon = (ImageView) itemView.findViewById(R.id.folder_icon_selection);
            titleView = (TextView) itemView.findViewById(R.id.folder_title);
            countView = (TextView) itemView.findViewById(R.id.folder_item_count);
        }

        /**
         * Hidden rows keep their adapter slot but become GONE with 0 by 0 layout params, so they
         * take no space. Showing a row restores wrap-content height and match-parent width, and
         * the params are set again so the change takes effect.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                lp.height = 0;
                lp.width = 0;
            }
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * The header holder binds no data or listeners; its layout is static.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
