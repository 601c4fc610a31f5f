/*
 * Presents media items in a RecyclerView grouped under date divider rows, with one divider per
 * timeline entry followed by that entry's items. changeTimeline stores the entry list and rebuilds
 * the position caches (divider position to entry, entry to divider position, and the sorted
 * divider positions) plus a map from CommonTimeline to entry. View type, media-index translation,
 * spans and Greedo layout all read those caches, so the caches must be rebuilt whenever the
 * timeline changes. Binding a divider fills its date, count, avatars, selection badge and share
 * button, and sends clicks to the TimelineViewController. The inner selection source and context
 * resolver answer the selection tracker's per-date count and ownership questions from the current
 * content type, and the size calculator lays out each section with its own Greedo calculator.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.AvatarImageLoader;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.GreedoLayoutSizeCalculator;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.Size;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.CommonTimeline;
import com.amazon.gallery.framework.ui.selection.ItemContextResolver;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.ThisDayContentActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.MarginHelper;
import com.amazon.gallery.thor.widget.ProfilesView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The MediaItem adapter which will show a divider before a set of MediaItems
 * That divider will have a date and a count corresponding to how many items follow the divider.
 */
public class DividerMediaItemAdapter extends GalleryMediaItemAdapter {
    public static final String TAG = DividerMediaItemAdapter.class.getName();
    /**
     * View types returned by getItemViewTypeForThis; a position is a divider exactly when
     * timelineByPosition holds an entry for it.
     */
    private static final int TYPE_DIVIDER = 0;
    private static final int TYPE_MEDIAITEM = 1;

    /**
     * Family members keyed by id. Stays null until changeFamily receives a non-null list, and
     * loadAvatars skips all avatar loading while it is null.
     */
    public Map<Integer, FamilyMember> family;

    public final FamilySharedPrefs familyPrefs;
    public final AvatarImageLoader avatarLoader;
    public AccountStateManager accountStateManager;
    /**
     * Calendar shared by every divider bind; setDateAndCount overwrites its year, month and day
     * each time.
     */
    public final Calendar calendar;
    public final DateFormat monthDayYearFormat;
    /**
     * Top margin in pixels given to every divider except the first entry's.
     */
    public final int dividerTopMargin;
    public ContextBar<MediaItem> contextBar;
    public MediaItemGalleryPresenter.ContentType contentType;
    public ContentConfiguration<MediaItem> contentConfiguration;

    /**
     * The three position caches below are filled together by cacheTimelinePositions: divider
     * position to entry, entry to divider position, and the sorted divider positions that floor
     * lookups use to find the section of any position.
     */
    public SparseArray<TimelineEntry<MediaItem>> timelineByPosition;
    public Map<TimelineEntry<MediaItem>, Integer> positionByTimeline;
    public TreeSet<Integer> timelinePositions;
    /**
     * Entries in display order. When null there are no dividers, so adapter positions equal media
     * indexes.
     */
    public List<TimelineEntry<MediaItem>> timeline;

    public final ShareActionHelper shareActionHelper;
    public ItemContextResolver<MediaItem> itemContextResolver = new DividerItemContextResolver();
    public final TimelineSelectionTracker<MediaItem> selectionTracker;
    public final TimelineSelectionSource<MediaItem> selectionSource;
    public final TimelineViewController<MediaItem> viewController;
    /**
     * Entry per CommonTimeline, rebuilt by cacheTimelinesByCommonDate. If two entries give equal
     * keys, the later one in the list replaces the earlier.
     */
    public Map<CommonTimeline, TimelineEntry<MediaItem>> timelineByCommonDate;
    /**
     * Computed once in the constructor, so a later ViewContext change does not alter it;
     * setShareIngress also checks the current ViewContext on each bind.
     */
    public final boolean isShareIngressEnabled;
    public final String noDateStr;
    /**
     * Subscription of the most recent share started from a divider; a new share disposes it if it
     * is still running.
     */
    public Disposable shareDisposable;

    public DividerMediaItemAdapter(final Context context,
                                   final ViewFactory<MediaItem> viewFactory,
                                   final MediaItemDao mediaItemDao,
                                   final TimelineViewController<MediaItem> viewController,
                                   final ContextBar<MediaItem> contextBar,
                                   final AccountStateManager accountStateManager,
                                   final TimelineSelectionTracker<MediaItem> selectionTracker,
                                   final SimpleDateFormat monthDayYearFormat,
                                   final ShareActionHelper shareActionHelper) {
        // Super runs first. isShareIngressEnabled is set last because it calls
        // isTimelineSelectionSupported and needs shareActionHelper.
        super(context, viewFactory, mediaItemDao, viewController);

        this.familyPrefs = new FamilySharedPrefs(context);
        this.avatarLoader = new AvatarImageLoader();
        this.accountStateManager = accountStateManager;
        this.calendar = Calendar.getInstance();
        this.monthDayYearFormat = monthDayYearFormat;
        this.dividerTopMargin = context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_grid_spacing);
        this.timelineByPosition = new SparseArray<>();
        this.positionByTimeline = new HashMap<>();
        this.timelinePositions = new TreeSet<>();
        this.selectionTracker = selectionTracker;
        // Created through an overridable factory so a subclass can supply its own source. The
        // default inner source reads this adapter's fields on every call, not at creation.
        this.selectionSource = createTimelineSelectionSource();
        this.timelineByCommonDate = new HashMap<>();
        this.noDateStr = context.getResources().getString(R.string.adrive_gallery_common_timeline_no_date);
        this.viewController = viewController;
        this.contextBar = contextBar;
        this.shareActionHelper = shareActionHelper;
        this.isShareIngressEnabled = isTimelineSelectionSupported() && shareActionHelper.isShareIngressEnabled();
    }

    public TimelineSelectionSource<MediaItem> createTimelineSelectionSource() {
        return new DividerSelectionSource();
    }

    /**
     * Inflate a view holder for dividers or media items depending on the view type.
     *
     * @param parent   The view group to attach this view to
     * @param viewType The view type so we can determine the correct holder to create
     * @return new view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Dividers get a DividerHolder, media rows reuse the superclass holder, and any other type
        // yields null.
        switch (viewType) {
            case TYPE_DIVIDER:
                return createDividerHolder(parent);
            case TYPE_MEDIAITEM:
                return super.onCreateViewHolder(parent, viewType);
            default:
                return null;
        }
    }

    /**
     * This method binds the data used by every RecycledView in the RecyclerView.
     * The position parameter identifies which RecycledView or holder needs to be bound.
     *
     * @param holder   view holder to bind
     * @param position position for this view holder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Media rows are bound with their media index, not their adapter position, because the
        // superclass counts media items without dividers. Example: with sections of 3 and 2 items,
        // adapter position 5 binds media index 3.
        switch (getItemViewTypeForThis(position)) {
            case TYPE_DIVIDER:
                bindDividerHolder(getTimelineEntry(position), (DividerHolder) holder);
                break;
            case TYPE_MEDIAITEM:
                final int mediaItemPosition = getMediaItemPosition(position);
                super.onBindViewHolder(holder, mediaItemPosition);
                break;
        }
    }

    /**
     * @param position the position of the item whose type we want to identify.
     * @return the type of the item.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeForThis(position);
    }

    /**
     * @return the number of dividers plus the number of media items
     */
    @Override
    public int getItemCount() {
        // Adds one position per timeline entry for its divider. Example: entries with 3 and 2
        // items over 5 superclass media items give 7 positions.
        return ((this.timeline != null ? this.timeline.size() : 0) + super.getItemCount());
    }

    /**
     * @return the selection source for this adapter
     */
    public TimelineSelectionSource<MediaItem> getSelectionSource() {
        return this.selectionSource;
    }

    /**
     * @return the item context resolver for this adapter
     * It returns the DividerItemContextResolver by default.
     */
    public ItemContextResolver<MediaItem> getItemContextResolver() {
        return this.itemContextResolver;
    }

    /**
     * @return true if this adapter supports timeline selection
     */
    public boolean isTimelineSelectionSupported() {
        // Reads the global ViewContext on every call; only ViewContext.THIS_DAY_COLLAGE disables
        // selection.
        return ViewContext.get() != ViewContext.THIS_DAY_COLLAGE;
    }

    /**
     * Dividers span contentWidth so they fill a whole row; media items use the superclass span.
     */
    @Override
    public int getItemColumnSpan(int position) {
        final int itemViewType = getItemViewType(position);
        return (itemViewType == TYPE_DIVIDER) ? contentWidth : super.getItemColumnSpan(position);
    }

    @Override
    public int getItemSpanIndex(BaseGalleryContentView.GallerySpanSizeLookup spanSizeLookup, int position, int spanCount) {
        // Inside a section, the section's divider position is passed to the lookup as the
        // left-edge item, so span indexes are counted from that divider rather than from the start
        // of the list. Positions before any divider, or with no timeline, fall back to the
        // superclass.
        int spanIndex;

        final TimelineEntry<MediaItem> timelineEntry = getTimelineEntryForAdapterPosition(position);
        if (timelineEntry == null) {
            spanIndex = super.getItemSpanIndex(spanSizeLookup, position, spanCount);
        } else {
            final int leftEdgeItem = getAdapterPositionOfTimelineEntry(timelineEntry);
            spanIndex = spanSizeLookup.getSpanIndex(leftEdgeItem, position, spanCount);
        }

        return spanIndex;
    }

    @Override
    public int getItemSpanGroupIndex(BaseGalleryContentView.GallerySpanSizeLookup spanSizeLookup, int position, int spanCount) {
        // Same divider anchoring as getItemSpanIndex, applied to span group indexes.
        int spanGroupIndex;

        final TimelineEntry<MediaItem> timelineEntry = getTimelineEntryForAdapterPosition(position);
        if (timelineEntry == null) {
            spanGroupIndex = super.getItemSpanGroupIndex(spanSizeLookup, position, spanCount);
        } else {
            final int leftEdgeItem = getAdapterPositionOfTimelineEntry(timelineEntry);
            spanGroupIndex = spanSizeLookup.getSpanGroupIndex(leftEdgeItem, position, spanCount);
        }

        return spanGroupIndex;
    }

    /**
     * @param position adapter position.
     * @return id unique for this item, used by RecyclerView.
     */
    @Override
    public long getItemId(final int position) {
        long itemId;

        // Dividers use their entry's id; media rows delegate to the superclass with the adapter
        // position.
        final int itemViewType = getItemViewTypeForThis(position);
        if (itemViewType == TYPE_DIVIDER) {
            final TimelineEntry<MediaItem> timelineEntry = getTimelineEntry(position);
            itemId = timelineEntry.getId();
        } else {
            itemId = super.getItemId(position);
        }

        return itemId;
    }

    /**
     * Only forwards the sort tag to the selection tracker; the adapter's caches are not touched.
     */
    public void updateSelectionSortOrder(final Tag tag) {
        this.selectionTracker.updateSortOrder(tag);
    }

    /**
     * Sets the timeline which this adapter will display and updates the adapter's current selection
     */
    public void changeTimeline(final List<TimelineEntry<MediaItem>> timeline) {
        this.timeline = timeline;
        // Both caches are rebuilt before the tracker is handed the selection source, so any lookup
        // it makes through that source sees the new timeline. A null timeline clears both caches
        // but does not notify the tracker.
        cacheTimelinePositions();
        cacheTimelinesByCommonDate();

        if (timeline != null) {
            this.selectionTracker.onTimelineDataChanged(getSelectionSource());
        }
    }

    /**
     * Clears the cache the maps timeline locations within the adapter
     */
    public void clearTimelinePositionsCache() {
        // Cleared together so the three caches never disagree.
        this.timelineByPosition.clear();
        this.positionByTimeline.clear();
        this.timelinePositions.clear();
    }

    public final void cacheTimelinePositions() {
        clearTimelinePositionsCache();

        if (this.timeline != null) {
            // Each divider sits right after the previous section. Example: counts 3 and 2 put
            // dividers at 0 and 4, with items at 1 to 3 and 5 to 6.
            int adapterPosition = 0;
            for (TimelineEntry<MediaItem> timeline : this.timeline) {
                timelinePositions.add(adapterPosition);
                timelineByPosition.put(adapterPosition, timeline);
                positionByTimeline.put(timeline, adapterPosition);
                adapterPosition += timeline.getCount() + 1; // count + 1 for the timeline section header

                // The hook's result becomes the next divider's position, which lets a subclass
                // reserve extra positions after a section.
                adapterPosition = getPostCacheTimelinePosition(adapterPosition, timeline);
            }
        }
    }

    /**
     * Default adds nothing, so each section takes exactly its divider plus its count.
     */
    public int getPostCacheTimelinePosition(int adapterPosition, TimelineEntry<MediaItem> timeline) {
        return adapterPosition;
    }

    public final void cacheTimelinesByCommonDate() {
        // Cleared first so entries from an earlier timeline cannot answer count queries.
        this.timelineByCommonDate.clear();

        if (this.timeline != null) {
            for (final TimelineEntry<MediaItem> timelineEntry : this.timeline) {
                final CommonTimeline commonTimeline = CommonTimeline.fromTimelineEntry(timelineEntry);
                this.timelineByCommonDate.put(commonTimeline, timelineEntry);
            }
        }
    }

    /**
     * Replaces the known family members, keyed by their id
     *
     * @param family the family members, or null to clear them
     */
    public void changeFamily(final List<FamilyMember> family) {
        // Null empties the existing map without replacing it, so family stays non-null if it
        // already was.
        if (family == null) {
            if (this.family != null) {
                this.family.clear();
            }

            return;
        }

        if (this.family == null) {
            this.family = new HashMap<>();
        } else {
            this.family.clear();
        }

        // Members sharing an id: the later one in the list wins.
        for (final FamilyMember familyMember : family) {
            this.family.put(familyMember.getId(), familyMember);
        }
    }

    public void setContentConfiguration(final ContentConfiguration<MediaItem> contentConfiguration) {
        this.contentConfiguration = contentConfiguration;
        // The tracker is told after the field is set, because
        // DividerSelectionSource.getContentConfiguration reads this field.
        this.selectionTracker.onSourceConfigurationChanged();
    }

    /**
     * As the adapter has section headers and sections, the position of an item
     * does not directly map to it's respective adapter position.  This
     * method transforms the index of a media item into it's actual adapter position.
     *
     * @param mediaIndex index of media item
     * @return position of adapter (aka index + number of dividers currently
     * prior to index)
     */
    public int adapterPositionFromMediaItemPosition(int mediaIndex) {
        // Returns -1 for a negative index or one not below getItemCount. With no timeline, the
        // index is returned unchanged.
        if (mediaIndex < 0 || mediaIndex >= getItemCount()) {
            return -1;
        }
        if (this.timeline == null) {
            return mediaIndex;
        }

        int itemTotal = 0;
        int dividerCount = 0;

        // Adds one divider per section until the running item total passes the index. Example:
        // counts 3 and 2 with media index 3: after the first section the total is 3 (not above 3),
        // and after the second it is 5, so the result is 3 + 2 = 5. An index past every section
        // returns -1.
        for (int i = 0; i < this.timeline.size(); i++) {
            dividerCount++;
            final TimelineEntry<MediaItem> timeline = this.timeline.get(i);
            itemTotal += timeline.getCount();

            if (itemTotal > mediaIndex) {
                return mediaIndex + dividerCount;
            }
        }
        return -1;
    }

    /**
     * @param adapterPosition get the timeline corresponding to this position
     * @return a timeline
     */
    public TimelineEntry<MediaItem> getTimelineEntryForAdapterPosition(int adapterPosition) {
        if (this.timeline == null || this.timeline.isEmpty()) {
            return null;
        }

        // floor finds the nearest divider at or before the position, which heads the section
        // containing it. Example: with dividers at 0 and 4, position 5 gives 4 and the second
        // entry, and position 3 gives the first. Null when no divider precedes the position.
        final Integer timelinePosition = this.timelinePositions.floor(adapterPosition);
        if (timelinePosition == null) {
            return null;
        }

        return getTimelineEntry(timelinePosition);
    }

    public List<TimelineEntry<MediaItem>> getTimeline() {
        return this.timeline;
    }

    public int getAdapterPositionOfTimelineEntry(final TimelineEntry<MediaItem> timelineEntry) {
        // The entry must be a key cached by cacheTimelinePositions; otherwise unboxing the missing
        // value throws NullPointerException.
        return this.positionByTimeline.get(timelineEntry);
    }

    public TimelineEntry<MediaItem> getFirstTimelineEntry() {
        if (this.timeline == null || this.timeline.isEmpty()) {
            return null;
        }

        return this.timeline.get(0);
    }

    /**
     * Changing a divider refreshes its whole section, the divider plus count items. Changing a
     * media item refreshes that item and its section's divider, whose badge shows the section's
     * selection state. Positions outside any section refresh only themselves.
     */
    public void handleItemChangedEvent(int adapterPosition) {
        final TimelineEntry<MediaItem> timelineEntry = getTimelineEntryForAdapterPosition(adapterPosition);
        if (timelineEntry != null) {
            final int dividerIndex = getAdapterPositionOfTimelineEntry(timelineEntry);
            if (dividerIndex == adapterPosition) {
                notifyItemRangeChanged(dividerIndex, timelineEntry.getCount() + 1); // count + 1 for the timeline section header
            } else {
                notifyItemChanged(adapterPosition);
                notifyItemChanged(dividerIndex);
            }
        } else {
            notifyItemChanged(adapterPosition);
        }
    }

    public final int getItemViewTypeForThis(int position) {
        // No cached entry means a media row, so with no timeline every position is a media item.
        final TimelineEntry<MediaItem> timelineEntry = getTimelineEntry(position);
        return timelineEntry == null ? TYPE_MEDIAITEM : TYPE_DIVIDER;
    }

    public final TimelineEntry<MediaItem> getTimelineEntry(int position) {
        return this.timelineByPosition.get(position);
    }

    /**
     * @param timelineIndex index of the timeline entry
     * @return the number of adapter positions taken by the timeline entry at this index, divider included
     */
    public int sectionCountAtTimelineIndex(int timelineIndex) {
        if (this.timeline == null || this.timeline.isEmpty()) {
            return 0;
        }

        // Section size includes its divider, and 0 is returned when there is no timeline. An index
        // outside the list throws from List.get.
        return this.timeline.get(timelineIndex).getCount() + 1; // one for the date divider
    }

    /**
     * @param timelineIndex index of the timeline entry
     * @return the number of dividers up to and including this timeline index
     */
    public int numberOfDividersAtTimelineIndex(int timelineIndex) {
        // Default assumes exactly one divider per section, matching the default layout of
        // cacheTimelinePositions.
        return timelineIndex + 1;
    }

    public int getMediaItemPosition(int adapterPosition) {
        if (this.timeline == null || this.timeline.isEmpty()) {
            return adapterPosition;
        }

        // Sums section sizes until the position falls inside one, then subtracts the dividers up
        // to and including that section. Example: sections of 4 and 3 positions put position 5
        // below 7 at i = 1, giving 5 - 2 = 3. The last section also absorbs positions beyond its
        // end. onBindViewHolder and aspectRatioForIndex call this only for media positions.
        int itemCount = 0;
        for (int i = 0; i < this.timeline.size(); i++) {
            itemCount += sectionCountAtTimelineIndex(i);
            if (adapterPosition < itemCount || i == this.timeline.size() - 1) {
                return adapterPosition - numberOfDividersAtTimelineIndex(i);
            }
        }

        return -1;
    }

    public int getNumTimelineEntries() {
        return this.timeline != null ? this.timeline.size() : 0;
    }

    public DividerHolder createDividerHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to parent; RecyclerView attaches the holder's view itself.
        final View dividerView = inflater.inflate(R.layout.adapter_timeline_view, parent, false);
        final DividerHolder dividerHolder = new DividerHolder(dividerView);
        return dividerHolder;
    }

    public void bindDividerHolder(final TimelineEntry<MediaItem> timelineEntry, final DividerHolder holder) {
        setDateAndCount(timelineEntry, holder);
        // Avatars are updated only while FAMILY_ARCHIVE is ENABLED; otherwise the profiles view
        // keeps the visibility from any earlier bind of this holder.
        if (this.accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
            setAvatars(timelineEntry, holder);
        }

        setDividerBadging(timelineEntry, holder);
        setShareIngress(timelineEntry, holder);

        // The first entry gets no top margin. Comparing against timeline.get(0) requires a
        // non-null, non-empty timeline whenever a divider is bound.
        int topMargin = this.timeline.get(0).equals(timelineEntry) ? 0 : this.dividerTopMargin;
        MarginHelper.adjustTopMargin(holder.itemView, topMargin);
    }

    public final void setDateAndCount(TimelineEntry entry, DividerHolder holder) {
        final Context ctx = holder.itemView.getContext();

        // In ThisDayContentActivity the date view is hidden, but its text is still set below.
        if (ctx instanceof ThisDayContentActivity) {
            holder.dividerDate.setVisibility(View.GONE);
        }

        final String dateText;
        if (entry.isNoDate()) {
            dateText = this.noDateStr;
        } else {
            // Only the date fields of the shared calendar change; the time of day stays as it was
            // when getInstance created it.
            calendar.set(entry.getYear(), entry.getMonth(), entry.getDay());
            Date date = new Date(calendar.getTimeInMillis());
            dateText = monthDayYearFormat.format(date);
        }

        holder.dividerDate.setText(dateText);

        final int count = entry.getCount();
        // The plural form is chosen from count, and the same count fills the format argument.
        final String text = ctx.getResources().getQuantityString(R.plurals.timeline_count, count, count);

        holder.dividerCount.setText(text);
    }

    /**
     * Sets the selection icon for the timeline entry (divider) and also sets the selection click listeners
     *
     * @param timelineEntry the timeline entry shown by the divider
     * @param dividerHolder the divider's view holder
     */
    public void setDividerBadging(final TimelineEntry<MediaItem> timelineEntry, final DividerHolder dividerHolder) {
        // When selection is unsupported nothing is changed, not even the click listeners.
        if (!isTimelineSelectionSupported()) {
            return;
        }

        // The badge shows only while the context bar is active, with the selected or unselected
        // image taken from the tracker's answer for this entry's CommonTimeline. Otherwise it
        // animates away.
        if (this.contextBar.isContextBarActive()) {
            final CommonTimeline commonTimeline = CommonTimeline.fromTimelineEntry(timelineEntry);
            final TimelineSelectionSource<MediaItem> selectionSource = getSelectionSource();
            final boolean isSelected = this.selectionTracker.isTimelineSelected(selectionSource, commonTimeline);

            if (isSelected) {
                dividerHolder.dividerSelectionIcon.setImageResource(R.drawable.ic_timeline_selected);
            } else {
                dividerHolder.dividerSelectionIcon.setImageResource(R.drawable.ic_timeline_select);
            }

            dividerHolder.showDividerSelectionIcon();
        } else {
            dividerHolder.hideDividerSelectionIcon();
        }

        // Listeners are replaced on each bind and read getAdapterPosition at click time, so a
        // holder that has moved reports its current position.
        dividerHolder.itemView.setOnClickListener(view -> this.viewController.onTimelineClick(view, getSelectionSource(), timelineEntry, dividerHolder.getAdapterPosition()));
        dividerHolder.itemView.setOnLongClickListener(view -> this.viewController.onTimelineLongClick(view, getSelectionSource(), timelineEntry, dividerHolder.getAdapterPosition()));
    }

    public final void setShareIngress(final TimelineEntry<MediaItem> timelineEntry, final DividerHolder dividerHolder) {
        // Shown only when ingress is enabled, the view context is YOUR_PHOTOS and no selection is
        // in progress. When hidden, the click listener is cleared.
        final boolean showShareIngress = this.isShareIngressEnabled
                && ViewContext.get() == ViewContext.YOUR_PHOTOS
                && !contextBar.isContextBarActive();

        dividerHolder.shareIngress.setVisibility(showShareIngress ? View.VISIBLE : View.GONE);
        dividerHolder.shareIngress.setOnClickListener(showShareIngress
                ? view -> {
            // Disposing an unfinished earlier share means only the share from the latest tap
            // completes.
            if (this.shareDisposable != null && !this.shareDisposable.isDisposed()) {
                this.shareDisposable.dispose();
            }

            // The long click first selects the entry through the view controller. The resolved
            // selection is then loaded on the io scheduler and passed to
            // executeMediaItemShareAction on the main thread; errors are only logged.
            this.viewController.onTimelineLongClick(view, getSelectionSource(), timelineEntry, dividerHolder.getAdapterPosition());
            this.shareDisposable = this.selectionTracker.getResolvedItemSelection()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this.shareActionHelper::executeMediaItemShareAction,
                            error -> GLogger.ex(TAG, "Error sharing timeline content via ingress", error));
        }
                : null);
    }

    public void setContentType(final MediaItemGalleryPresenter.ContentType contentType) {
        this.contentType = contentType;
    }

    public void setItemContextResolver(final ItemContextResolver<MediaItem> itemContextResolver) {
        this.itemContextResolver = itemContextResolver;
    }

    public final void setAvatars(final TimelineEntry<MediaItem> timelineEntry, final DividerHolder holder) {
        // -1 in an entry's member list marks the user's own items, and a null list is treated the
        // same way.
        final int selfId = -1;
        final boolean isSelf = (timelineEntry.getFamilyMembers() == null ||
                timelineEntry.getFamilyMembers().contains(selfId));
        // FAMILY content shows one avatar slot for self, otherwise one per listed member; every
        // other content type hides the profiles view.
        if (this.contentType == MediaItemGalleryPresenter.ContentType.FAMILY) {
            holder.profiles.setVisibility(View.VISIBLE);

            holder.profiles.setNumProfiles(isSelf ? 1 : timelineEntry.getFamilyMembers().size());

            loadAvatars(timelineEntry, holder, isSelf);
        } else {
            holder.profiles.setVisibility(View.GONE);
        }
    }

    public final void loadAvatars(final TimelineEntry timelineEntry, final DividerHolder holder, boolean isSelf) {
        // Does nothing until changeFamily has supplied members.
        if (family != null) {
            if (isSelf) {
                // The user's own avatar is looked up by familyPrefs.getSelfId, not by the -1
                // marker.
                final FamilyMember self = family.get(this.familyPrefs.getSelfId());
                if (self != null) {
                    this.avatarLoader.loadAvatar(self, holder.profiles.getViewAt(0));
                }
            } else {
                final List<Integer> otherFamilyMembers = (List<Integer>) timelineEntry.getFamilyMembers();
                // Slot i matches list position i. Members missing from family are skipped, and
                // their slot is left unloaded.
                for (int i = 0; i < otherFamilyMembers.size(); ++i) {
                    int otherFamilyMemberId = otherFamilyMembers.get(i);
                    if (family.get(otherFamilyMemberId) == null) {
                        continue;
                    }
                    this.avatarLoader.loadAvatar(family.get(otherFamilyMemberId), holder.profiles.getViewAt(i));
                }
            }
        }
    }

    @Override
    public double aspectRatioForIndex(int index) {
        // index is an adapter position, including when TimelineGreedoSection converts calculator
        // indexes back. Dividers return a fixed 999, and media positions are converted to media
        // indexes before the superclass is asked.
        final int itemViewType = getItemViewTypeForThis(index);

        return itemViewType == TYPE_DIVIDER
                ? 999
                : super.aspectRatioForIndex(getMediaItemPosition(index));
    }

    @Override
    public GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator createSizeCalculator(final int contentWidth,
                                                                                           final int maxRowHeight) {
        // Replaces the superclass calculator with one that lays out each section separately.
        return new DividerGreedoLayoutSizeCalculator(contentWidth, maxRowHeight);
    }

    /**
     * View holder for a timeline divider
     */
    public static class DividerHolder extends RecyclerView.ViewHolder {
        public ImageView dividerSelectionIcon;
        public TextView dividerDate;
        public TextView dividerCount;
        public ProfilesView profiles;
        public View shareIngress;
        /**
         * True while a hide animation is running. A show call clears it, so the pending hide does
         * not set GONE when it ends.
         */
        private boolean selectionIconHiding;

        public DividerHolder(View itemView) {
            super(itemView);
            this.dividerSelectionIcon = itemView.findViewById(R.id.selection_badge);

            // make sure the image used on timelines is the correct light version of the icon
            this.dividerSelectionIcon.setImageResource(R.drawable.ic_action_select_light);

            this.dividerDate = itemView.findViewById(R.id.divider_date);
            this.dividerCount = itemView.findViewById(R.id.divider_count);
            this.profiles = itemView.findViewById(R.id.divider_profiles);
            this.shareIngress = itemView.findViewById(R.id.share_ingress);
        }

        public void hideDividerSelectionIcon() {
            // An icon that is already GONE is left alone. Otherwise it shrinks to zero over 350 ms
            // and becomes GONE at the end, unless a show call cleared the flag in the meantime.
            if (this.dividerSelectionIcon.getVisibility() != View.GONE) {
                this.selectionIconHiding = true;
                final DecelerateInterpolator interpolator = new DecelerateInterpolator();
                this.dividerSelectionIcon
                        .animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(350)
                        .setInterpolator(interpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (selectionIconHiding) {
                                    selectionIconHiding = false;
                                    dividerSelectionIcon.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }

        public void showDividerSelectionIcon() {
            // Also runs while a hide is in progress, so a show interrupts it. The start callback
            // resets the scale to zero and makes the icon visible, so it grows from nothing.
            if (this.dividerSelectionIcon.getVisibility() != View.VISIBLE || this.selectionIconHiding) {
                this.selectionIconHiding = false;
                final AccelerateInterpolator interpolator = new AccelerateInterpolator();
                this.dividerSelectionIcon
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(350)
                        .setInterpolator(interpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                dividerSelectionIcon.setScaleX(0f);
                                dividerSelectionIcon.setScaleY(0f);
                                dividerSelectionIcon.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }

        public ProfilesView getProfiles() {
            return this.profiles;
        }
    }

    /**
     * Answers ownership questions for the selection tracker from the adapter's current content
     * type, comparing getFamilyArchiveOwner against familyPrefs.getSelfId and -1.
     */
    public class DividerItemContextResolver implements ItemContextResolver<MediaItem> {
        private DividerItemContextResolver() {
        }

        @Override
        public boolean isSharedItem(final MediaItem mediaItem) {
            if (contentType == null) {
                return false;
            }

            // In FAMILY an item is shared when its owner is the user's own id, and in YOURS when
            // its owner is anything but -1. No content type, or any other type, gives false.
            switch (contentType) {
                case FAMILY:
                    return mediaItem.getFamilyArchiveOwner() == familyPrefs.getSelfId();
                case YOURS:
                    return mediaItem.getFamilyArchiveOwner() != -1;
                default:
                    return false;
            }
        }

        @Override
        public boolean uniquelyMatches(final MediaItem mediaItem, final TimelineSelectionSource<MediaItem> source) {
            // The cast requires a DividerSelectionSource, such as the one this adapter creates;
            // any other source throws ClassCastException. A null content type matches every item.
            final DividerSelectionSource dividerSource = (DividerSelectionSource) source;
            if (dividerSource.getContentType() == null) {
                return true;
            }

            // FAMILY matches items with an owner that is neither -1 nor the user; YOURS matches
            // only owner -1.
            switch (dividerSource.getContentType()) {
                case FAMILY:
                    return mediaItem.getFamilyArchiveOwner() != -1 && mediaItem.getFamilyArchiveOwner() != familyPrefs.getSelfId();
                case YOURS:
                    return mediaItem.getFamilyArchiveOwner() == -1;
                default:
                    return false;
            }
        }
    }

    /**
     * Selection source backed by this adapter's live fields, so content type, configuration and
     * timeline changes show through without rebuilding it.
     */
    public class DividerSelectionSource extends TimelineSelectionSource<MediaItem> {
        private DividerSelectionSource() {
        }

        public MediaItemGalleryPresenter.ContentType getContentType() {
            return DividerMediaItemAdapter.this.contentType;
        }

        @Override
        public int getId() {
            // Ordinal of the content type, or -1 when none is set.
            return DividerMediaItemAdapter.this.contentType == null ? -1 : contentType.ordinal();
        }

        @Override
        public ContentConfiguration<MediaItem> getContentConfiguration() {
            return DividerMediaItemAdapter.this.contentConfiguration;
        }

        @Override
        public int getUniqueItemsCount(final CommonTimeline commonTimeline) {
            // With no timeline every adapter position counts, and these are all media items
            // because there are no dividers.
            if (DividerMediaItemAdapter.this.timeline == null) {
                return DividerMediaItemAdapter.this.getItemCount();
            }

            final TimelineEntry<MediaItem> timelineEntry = getTimelineByCommonDate(commonTimeline);
            if (timelineEntry == null) {
                return 0;
            }

            if (contentType == null) {
                return timelineEntry.getCount();
            }

            // FAMILY subtracts your items from all family items, YOURS uses your items not in
            // family, and YOURS_AND_FAMILY or no type uses the full count. Any other type gives 0,
            // and so does a date with no entry.
            switch (contentType) {
                case FAMILY:
                    return timelineEntry.getTotalFamilyItemsCount() - timelineEntry.getTotalYourItemsCount();
                case YOURS:
                    return timelineEntry.getYourItemsNotInFamilyCount();
                case YOURS_AND_FAMILY:
                    return timelineEntry.getCount();
                default:
                    return 0;
            }
        }

        @Override
        public int getSharedItemsCount(final CommonTimeline commonTimeline) {
            final TimelineEntry<MediaItem> timelineEntry = getTimelineByCommonDate(commonTimeline);
            if (timelineEntry == null) {
                return 0;
            }

            if (contentType == null) {
                return 0;
            }

            // Mirrors the unique counts: FAMILY reports your items, YOURS the family items, and
            // OTHER or YOURS_AND_FAMILY the full count. No type gives 0.
            switch (contentType) {
                case FAMILY:
                    return timelineEntry.getTotalYourItemsCount();
                case YOURS:
                    return timelineEntry.getTotalFamilyItemsCount();
                case OTHER:
                case YOURS_AND_FAMILY:
                    return timelineEntry.getCount();
                default:
                    return 0;
            }
        }

        public TimelineEntry<MediaItem> getTimelineByCommonDate(final CommonTimeline commonTimeline) {
            // Null when no timeline is set or when the date has no entry.
            if (DividerMediaItemAdapter.this.timeline == null) {
                return null;
            }

            return DividerMediaItemAdapter.this.timelineByCommonDate.get(commonTimeline);
        }
    }

    /**
     * Sends every layout query for a position inside a section to that section's own Greedo
     * calculator, so rows are computed per section. Positions before any divider use the
     * superclass calculator.
     */
    public class DividerGreedoLayoutSizeCalculator extends GalleryMediaItemAdapter.GalleryGreedoLayoutSizeCalculator {
        public final TimelineGreedoSectionCache greedoSectionCache;

        public DividerGreedoLayoutSizeCalculator(int contentWidth, int maxRowHeight) {
            super(DividerMediaItemAdapter.this, contentWidth, maxRowHeight);

            // At most 10 sections keep their computed layout, and an evicted section is rebuilt on
            // its next lookup.
            this.greedoSectionCache = new TimelineGreedoSectionCache(10);
        }

        @Override
        public Size sizeForChildAtPosition(int childIndex) {
            final TimelineGreedoSection timelineGreedoSection = greedoSectionForAdapterPosition(childIndex);
            return timelineGreedoSection != null
                    ? timelineGreedoSection.sizeForChildAtPosition(childIndex)
                    : super.sizeForChildAtPosition(childIndex);
        }

        @Override
        public int getRowForChildPosition(int childIndex) {
            final TimelineGreedoSection timelineGreedoSection = greedoSectionForAdapterPosition(childIndex);
            return timelineGreedoSection != null
                    ? timelineGreedoSection.getRowForChildPosition(childIndex)
                    : super.getRowForChildPosition(childIndex);
        }

        @Override
        public boolean isLeftChild(int childIndex) {
            final TimelineGreedoSection timelineGreedoSection = greedoSectionForAdapterPosition(childIndex);
            return timelineGreedoSection != null
                    ? timelineGreedoSection.isLeftChild(childIndex)
                    : super.isLeftChild(childIndex);
        }

        @Override
        public boolean isRightChild(int childIndex) {
            final TimelineGreedoSection timelineGreedoSection = greedoSectionForAdapterPosition(childIndex);
            return timelineGreedoSection != null
                    ? timelineGreedoSection.isRightChild(childIndex)
                    : super.isRightChild(childIndex);
        }

        @Override
        public void reset() {
            // the cache is still null when the super constructor resets
            if (this.greedoSectionCache != null) {
                // Evicting drops the per-section layouts, so later lookups build new ones with the
                // current content width and row height.
                this.greedoSectionCache.evictAll();
            }

            super.reset();
        }

        public final TimelineGreedoSection greedoSectionForAdapterPosition(int childIndex) {
            // On a cache miss LruCache calls create, which builds the section from the entry's
            // divider position.
            final TimelineEntry<MediaItem> timelineEntry = getTimelineEntryForAdapterPosition(childIndex);
            return timelineEntry == null
                    ? null
                    : greedoSectionCache.get(timelineEntry);
        }

        public class TimelineGreedoSectionCache extends LruCache<TimelineEntry<MediaItem>, TimelineGreedoSection> {
            public TimelineGreedoSectionCache(int maxSize) {
                super(maxSize);
            }

            @Override
            public TimelineGreedoSection create(final TimelineEntry<MediaItem> mediaItemTimelineEntry) {
                return new TimelineGreedoSection(getAdapterPositionOfTimelineEntry(mediaItemTimelineEntry), contentWidth, maxRowHeight);
            }
        }
    }

    /**
     * Lays out one section with its own GreedoLayoutSizeCalculator whose index 0 is the section's
     * divider. Adapter positions and calculator indexes differ by the divider's adapter position.
     */
    public class TimelineGreedoSection implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {
        public final int timelineEntryAdapterPosition;
        public final GreedoLayoutSizeCalculator sizeCalculator;

        public TimelineGreedoSection(final int timelineEntryAdapterPosition,
                                     final int contentWidth,
                                     final int maxRowHeight) {
            this.timelineEntryAdapterPosition = timelineEntryAdapterPosition;
            this.sizeCalculator = new GreedoLayoutSizeCalculator(this);
            this.sizeCalculator.setContentWidth(contentWidth);
            this.sizeCalculator.setMaxRowHeight(maxRowHeight);
        }

        public Size sizeForChildAtPosition(int childIndex) {
            return this.sizeCalculator.sizeForChildAtPosition(adapterPositionToCalculatorIndex(childIndex));
        }

        public int getRowForChildPosition(int childIndex) {
            return this.sizeCalculator.getRowForChildPosition(adapterPositionToCalculatorIndex(childIndex));
        }

        public boolean isLeftChild(int childIndex) {
            // A child is leftmost when it is the first child of its row in the section calculator.
            // Example: with the divider at 4, adapter position 6 is checked as calculator index 2.
            childIndex = adapterPositionToCalculatorIndex(childIndex);
            final int rowForChild = this.sizeCalculator.getRowForChildPosition(childIndex);
            return this.sizeCalculator.getFirstChildPositionForRow(rowForChild) == childIndex;
        }

        public boolean isRightChild(int childIndex) {
            childIndex = adapterPositionToCalculatorIndex(childIndex);
            final int rowForChild = this.sizeCalculator.getRowForChildPosition(childIndex);
            return this.sizeCalculator.getLastChildPositionForRow(rowForChild) == childIndex;
        }

        @Override
        public double aspectRatioForIndex(int index) {
            // Calculator indexes are turned back into adapter positions, so index 0 asks for the
            // divider's fixed ratio and the rest for media ratios.
            return DividerMediaItemAdapter.this.aspectRatioForIndex(calculatorIndexToAdapterPosition(index));
        }

        public final int adapterPositionToCalculatorIndex(int adapterPosition) {
            // Example: with the divider at 4, adapter position 6 becomes calculator index 2, and
            // calculatorIndexToAdapterPosition(2) returns 6.
            return adapterPosition - this.timelineEntryAdapterPosition;
        }

        public final int calculatorIndexToAdapterPosition(int index) {
            return index + this.timelineEntryAdapterPosition;
        }
    }
}
