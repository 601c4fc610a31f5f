/*
 * Shows tags in a grid split into sections, with one divider row labelled by month and year before
 * each timeline entry's run of tags. The timelines list gives each section's tag count.
 * getTagTimelineEntry and getTagPosition turn an adapter position into either a divider entry or
 * an index into the tag cursor held by GalleryTagAdapter, and view types, ids and binds all go
 * through that translation. Dynamic-album ids load off the main thread through
 * CheckDynamicAlbumTask and trigger a full refresh, while selection mode and the timeline list
 * take effect only at the next bind.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.TagViewHolder;
import com.amazon.gallery.framework.model.TagTimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DividerTagAdapter extends GalleryTagAdapter {
    /**
     * View types returned by getItemViewType; a position is a divider exactly when
     * getTagTimelineEntry finds an entry for it.
     */
    private static final int VIEW_TYPE_DIVIDER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Dates representing albums.
     */
    public List<TimelineEntry<Tag>> timelines;

    public Map<Integer, FamilyMember> family;

    /**
     * Shared, mutable calendar that every divider bind resets, so divider binds must stay on one
     * thread.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final DateFormat monthYearFormat;
    public boolean isSelectionMode;
    public Set<Long> dynamicAlbumIds;

    public DividerTagAdapter(ViewFactory<Tag> viewFactory, TagDao tagDao,
                                    ViewController<Tag> viewController, AccountStateManager accountStateManager) {
        super(viewFactory, tagDao, viewController, accountStateManager);
        new TagTimelineEntryImpl(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0);

        TimelineUtils.getTimelineEntry(TimelineUtils.getFormattedTimeFromMs(
                calendar.getTimeInMillis(), calendar), 0);
        // Month name, a comma, then a four-digit year, in the device's default locale.
        monthYearFormat = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        // Owned set; setDynamicAlbumIds copies into it rather than keeping the caller's set.
        dynamicAlbumIds = new HashSet<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DIVIDER:
                return createDividerHolder(parent);
            case VIEW_TYPE_ITEM:
                // Tag cells are built by the base adapter; any unknown view type yields null.
                return (TagViewHolder) super.onCreateViewHolder(parent, viewType);
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            // Every recycled holder, divider or tag, hands its root view to the item view factory
            // for cleanup; the base recycling is not called.
            getItemViewFactory().onViewDestroy(holder.itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewTypeForThis(position)) {
            case VIEW_TYPE_DIVIDER:
                bindDividerHolder(getTagTimelineEntry(position), (TagDividerHolder) holder);
                return;
            case VIEW_TYPE_ITEM:
                // The base binds against the cursor, so the adapter position is first shifted past
                // the dividers; the tag is then read back from the holder the base just filled.
                super.onBindViewHolder(holder, getTagPosition(position));
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                Tag tag = tagViewHolder.getItem();
                tagViewHolder.updateDynamicAlbumIcon(dynamicAlbumIds.contains(tag.getId()));
                // The share entry point is hidden while selecting.
                tagViewHolder.toggleShareIngressVisibilityForAlbumsContext(!isSelectionMode);
                updateGroupsShared(tagViewHolder, tag);
                return;
            default:
                return;
        }
    }

    public final void setDynamicAlbumIds(Set<Long> dynamicAlbumIds) {
        // Clearing happens first, so a null argument empties the set and then makes addAll throw
        // before any refresh.
        this.dynamicAlbumIds.clear();
        this.dynamicAlbumIds.addAll(dynamicAlbumIds);
        notifyDataSetChanged();
    }


    public void toggleSelectionMode(boolean selectionMode) {
        // Takes effect only as rows are rebound; no refresh is triggered here.
        isSelectionMode = selectionMode;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeForThis(position);
    }


    @Override
    public int getItemCount() {
        // One extra row per timeline entry, for its divider.
        return super.getItemCount() + (timelines != null ? timelines.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewTypeForThis(position) == VIEW_TYPE_ITEM) {
            return super.getItemId(getTagPosition(position));
        }
        // Divider rows take their timeline entry's id; tag rows take the base id of the shifted
        // cursor position.
        TimelineEntry<Tag> timelineEntry = getTagTimelineEntry(position);
        return timelineEntry.getId();
    }

    @Override
    public void changeTimeline(List<TimelineEntry<Tag>> timelines) {
        // Keeps the caller's list without notifying, so the caller must refresh the view;
        // positions line up with the cursor only while the entries' counts add up to its rows.
        this.timelines = timelines;
    }

    public final int getItemViewTypeForThis(int position) {
        return getTagTimelineEntry(position) == null ? VIEW_TYPE_ITEM : VIEW_TYPE_DIVIDER;
    }

    public final TimelineEntry<Tag> getTagTimelineEntry(int position) {
        if (timelines == null) {
            return null;
        }
        // Position 0 is the first section's divider whenever there is a section.
        if (position == 0 && !timelines.isEmpty()) {
            return timelines.get(position);
        }

        int totalCount = 0;
        // Walks section boundaries: with counts [3, 2] the total after section 0 is 4, so position
        // 4 is section 1's divider, positions 1 to 3 are tags, and 5 and 6 fall out of the loop as
        // tags.
        for (int i = 0; i < timelines.size() - 1; i++) {
            totalCount += timelines.get(i).getCount() + 1;
            if (totalCount > position) {
                return null;
            }
            if (totalCount == position) {
                return timelines.get(i + 1);
            }
        }
        return null;
    }

    public int getTagPosition(int requestedPosition) {
        // Without timelines there are no dividers, so positions map straight through.
        if (timelines == null || timelines.isEmpty()) {
            return requestedPosition;
        }
        int totalCount = 0;
        for (int i = 0; i < timelines.size(); i++) {
            totalCount += timelines.get(i).getCount() + 1;
            // Subtracts one divider per section up to i: with counts [3, 2], position 2 gives 1
            // and position 6 gives 6 - 2 = 4; positions past the total are assigned to the last
            // section.
            if (requestedPosition < totalCount || i == timelines.size() - 1) {
                return requestedPosition - (i + 1);
            }
        }
        return -1;
    }

    public int getNumTimelineEntries() {
        return timelines != null ? timelines.size() : 0;
    }

    public void changeFamily(List<FamilyMember> families) {
        // Null clears an existing map but leaves a missing map null; otherwise the map is rebuilt
        // and a duplicate id keeps the last member.
        if (families == null) {
            if (family != null) {
                family.clear();
            }
            return;

        } else {
            if (family == null) {
                family = new HashMap<>();
            } else {
                family.clear();
            }
        }

        for (FamilyMember familyMember : families) {
            family.put(familyMember.getId(), familyMember);
        }
    }

    public final TagDividerHolder createDividerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_timeline_view, parent, false);
        return new TagDividerHolder(view);
    }

    public final void bindDividerHolder(TimelineEntry<Tag> timelineEntry, TagDividerHolder holder) {

        // Only month and year are shown, so the time of day left in the calendar does not matter.
        calendar.set(timelineEntry.getYear(), timelineEntry.getMonth(),
                timelineEntry.getDay());
        Date date = new Date(calendar.getTimeInMillis());

        String dividerFormattedMonthYear = monthYearFormat.format(date);
        holder.dividerDate.setText("" + dividerFormattedMonthYear);

    }

    public static class TagDividerHolder extends RecyclerView.ViewHolder {

        public TextView dividerDate;

        public TagDividerHolder(View itemView) {
            super(itemView);
            dividerDate = itemView.findViewById(R.id.divider_date);
        }
    }

    public void getDynamicAlbums() {
        // Runs on the shared thread pool rather than AsyncTask's serial executor, so it does not
        // wait behind other tasks.
        new CheckDynamicAlbumTask(this, tagDao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static class CheckDynamicAlbumTask extends AsyncTask<Void, Void, Set<Long>> {
        /**
         * Weak so a pending query does not keep the adapter alive; the result is dropped if the
         * adapter has been collected.
         */
        public WeakReference<DividerTagAdapter> adapterRef;
        public TagDao tagDao;

        public CheckDynamicAlbumTask(DividerTagAdapter adapter, TagDao dao) {
            adapterRef = new WeakReference<>(adapter);
            tagDao = dao;
        }

        @Override
        public Set<Long> doInBackground(Void... args) {
            // Runs on a pool thread; onPostExecute then applies the result on the main thread.
            return tagDao.getAlbumIdsForDynamicAlbum();
        }

        @Override
        public void onPostExecute(Set<Long> dynamicAlbumIds) {
            DividerTagAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.setDynamicAlbumIds(dynamicAlbumIds);
            }
        }
    }

    @Override
    public int getVerticalSpacing() {
        // Returns the dimension resource id, not a pixel value.
        return R.dimen.GRID_ALBUM_VERTICAL_SPACING;
    }

}
