/*
 * Timeline adapter for the This Day grid, layered on the divider media adapter. It adds a
 * full-width footer row after each timeline section, with a share button and an Around This Day
 * button, and one page anchor row at the end that shows the current date. While the base builds
 * its position cache, each call to getPostCacheTimelinePosition records a footer position in three
 * structures and moves the next position one past it. clearTimelinePositionsCache empties all
 * three. On attach it subscribes to two global bus events: one shows or hides footers when the
 * context bar appears, the other changes the anchor's day and month. Both subscriptions are
 * disposed on detach.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.thisday.AroundThisDayActivity;
import com.amazon.gallery.thor.app.thisday.ThisDayCollageLoadThisDayGridEvent;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * An adapter for the "This Day" timeline.
 * Many of the methods override methods from {@link com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter}
 * that are called upon to create the Timeline positions.
 *
 */
public class ThisDayMediaItemAdapter extends DividerMediaItemAdapter {
    /**
     * Tag used when logging share errors.
     */
    public static final String TAG = ThisDayMediaItemAdapter.class.getName();

    /**
     * Footer entry keyed by adapter position. A position with an entry is rendered as a footer.
     */
    public SparseArray<TimelineEntry<MediaItem>> timelineFooterByPosition;

    /**
     * Reverse lookup from timeline entry to its footer position, filled and cleared together with
     * the other two structures.
     */
    public Map<TimelineEntry<MediaItem>, Integer> positionByTimelineFooter;

    /**
     * The footer positions in ascending order.
     */
    public TreeSet<Integer> timelineFooterPositions;

    /**
     * Becomes false while the context bar is shown. Each footer reads it when bound.
     */
    public boolean isTimelineFooterVisible = true;
    /**
     * Date shown by the anchor. Grid events overwrite its day and month, while its year stays as
     * created.
     */
    public Calendar currentDate = Calendar.getInstance();

    /**
     * Created when the adapter is attached and disposed when it is detached.
     */
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityNotificationObserver;

    public PausableDisposableObserver<ThisDayCollageLoadThisDayGridEvent> thisDayCollageLoadThisDayGridObserver;

    public final Context context;

    public final Logger logger;

    public ThisDayMetricsHelper metricsHelper;

    public ThisDayPageAnchorViewHolder anchorViewHolder;

    /**
     * Share selection in progress, shared by all footer holders. A new share click disposes the
     * previous one, so only the latest click goes on to the share action.
     */
    public Disposable shareDisposable;

    /**
     * Checked before the base view types in onCreateViewHolder, onBindViewHolder and
     * getItemViewType.
     */
    private static final int TIMELINE_FOOTER_VIEW_TYPE = 2;
    private static final int PAGE_ANCHOR_VIEW_TYPE = 3;

    public ThisDayMediaItemAdapter(final Context context, final ViewFactory<MediaItem> galleryItemViewFactory,
                                   final MediaItemDao mediaItemDao,
                                   final TimelineViewController<MediaItem> galleryItemViewController,
                                   final ContextBar<MediaItem> contextBar,
                                   final AccountStateManager accountStateManager,
                                   final TimelineSelectionTracker<MediaItem> selectionTracker,
                                   final SimpleDateFormat formatter, final ShareActionHelper shareActionHelper,
                                   final ThisDayMetricsHelper metricsHelper) {
        super(context, galleryItemViewFactory, mediaItemDao, galleryItemViewController, contextBar,
                       accountStateManager, selectionTracker, formatter, shareActionHelper);
        this.context = context;
        // Logger taken from the application component.
        this.logger = PhotosApplication.getAppComponent().getLogger();
        timelineFooterByPosition = new SparseArray<>();
        positionByTimelineFooter = new HashMap<>();
        timelineFooterPositions = new TreeSet<>();
        this.metricsHelper = metricsHelper;
    }

    /**
     * Inner class, so it reads the adapter's footer map, visibility flag, cursor and share helper
     * directly.
     */
    public class DividerFooterHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout timelineFooter;
        public final Button shareButton, aroundThisDayButton;

        // -1 means that the position has not been set yet
        public int position = -1;

        public DividerFooterHolder(final View itemView) {
            super(itemView);
            timelineFooter = itemView.findViewById(R.id.this_day_timeline_footer);
            shareButton = itemView.findViewById(R.id.this_day_instant_share);
            aroundThisDayButton = itemView.findViewById(R.id.this_day_around_this_day);
            // The listener is attached once per holder, but it reads the holder's position field
            // at click time, so it follows whatever position the holder was last bound to.
            setAroundThisDayButtonClickListener();
        }

        /**
         * Stores the position for the Around This Day button, applies footer visibility, labels
         * the share button with the section's year, and replaces the share click listener.
         */
        public void bind(final int position) {
            final TimelineEntry<MediaItem> timelineEntry = getTimelineFooterEntry(position);
            this.position = position;
            timelineFooter.setVisibility(isTimelineFooterVisible ? View.VISIBLE : View.GONE);

            final String shareFooterContent = context.getString(R.string.adrive_gallery_this_day_timeline_footer_share,
                                                                String.valueOf(timelineEntry.getYear()));
            shareButton.setText(shareFooterContent);

            if (timelineEntry != null) {
                shareButton.setOnClickListener(v -> {
                    if (shareDisposable != null && !shareDisposable.isDisposed()) {
                        shareDisposable.dispose();
                    }
                    // The share range runs from the section start to the footer. For example, a
                    // footer at 12 after a 5-item section gives start 7, and adapter positions 7
                    // and 12 are converted with getMediaItemPosition.
                    final int start = position - timelineEntry.getCount();
                    // The selected items are passed to executeMediaItemShareAction. Errors are
                    // only logged.
                    shareDisposable = ThisDayMediaItemAdapter.this
                            .shareActionHelper.selectItemsInRange(
                                    getCursor(),
                                    selectionTracker,
                                    getMediaItemPosition(start),
                                    getMediaItemPosition(position))
                            // show share UI on main thread
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ThisDayMediaItemAdapter.this.shareActionHelper::executeMediaItemShareAction,
                                       ((Throwable e) -> ThisDayMediaItemAdapter.this.logger.e(TAG,
                                               "Error sharing This Day timeline content via share ingress", e)));

                });
            }
        }

        /**
         * On click, the footer entry for the holder's current position supplies the DAY, MONTH and
         * YEAR extras. A metric is recorded before the activity starts through the IntentUtil
         * wrapper.
         */
        public final void setAroundThisDayButtonClickListener() {
            aroundThisDayButton.setOnClickListener(view -> {
                Context context = view.getContext();
                Intent intent = new Intent(context, AroundThisDayActivity.class);
                TimelineEntry<MediaItem> entry = getTimelineFooterEntry(position);
                intent.putExtra("DAY", entry.getDay());
                intent.putExtra("MONTH", entry.getMonth());
                intent.putExtra("YEAR", entry.getYear());
                metricsHelper.onAroundThisDayButtonClicked();
                context.startActivity(IntentUtil.getAroundThisDayIntent(intent));
            });
        }
    }

    /**
     * Holder for the single anchor row at the end of the list.
     */
    public class ThisDayPageAnchorViewHolder extends RecyclerView.ViewHolder {
        public final TextView anchorText;

        public ThisDayPageAnchorViewHolder(final View itemView, final Calendar date) {
            super(itemView);

            anchorText = itemView.findViewById(R.id.this_day_page_anchor_text);
            updateAnchorText(date);
        }

        /**
         * Formats the month name and day in the default locale, such as "March 5", and inserts it
         * into the anchor string resource.
         */
        public final void updateAnchorText(final Calendar date) {
            final SimpleDateFormat formatter = new SimpleDateFormat("MMMM d");
            formatter.setCalendar(date);
            anchorText.setText(context.getString(R.string.adrive_gallery_this_day_page_anchor_text,
                    formatter.format(date.getTime())));
        }
    }

    /**
     * Both subscriptions go through PausableDisposableObserver.newIfDisposed with the current
     * observer, and their handlers run on the Android main thread.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        cabVisibilityNotificationObserver =
                PausableDisposableObserver.newIfDisposed(
                cabVisibilityNotificationObserver,
                () -> GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class,
                        ThisDayMediaItemAdapter.this::onCabVisibilityEvent, AndroidSchedulers.mainThread()));

        thisDayCollageLoadThisDayGridObserver =
                PausableDisposableObserver.newIfDisposed(
                thisDayCollageLoadThisDayGridObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ThisDayCollageLoadThisDayGridEvent.class,
                        ThisDayMediaItemAdapter.this::onThisDayCollageLoadThisDayGridEvent,
                                AndroidSchedulers.mainThread()));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This pairs with onAttachedToRecyclerView, which must have set both observers.
        cabVisibilityNotificationObserver.dispose();
        thisDayCollageLoadThisDayGridObserver.dispose();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case TIMELINE_FOOTER_VIEW_TYPE:
                // Inflated against the parent without attaching, so the row gets the
                // RecyclerView's layout params.
                View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.this_day_adapter_timeline_footer, parent,
                        false);
                return new DividerFooterHolder(view);
            case PAGE_ANCHOR_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.this_day_page_anchor, parent, false);
                // The most recently created anchor holder is kept so that grid events can change
                // its text directly. It starts with currentDate.
                anchorViewHolder = new ThisDayPageAnchorViewHolder(view, currentDate);
                return anchorViewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Footers are bound here. Anchors are not rebound, and all other types go to the base
        // adapter.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TIMELINE_FOOTER_VIEW_TYPE:
                if (holder instanceof DividerFooterHolder) {
                    ((DividerFooterHolder) holder).bind(position);
                }
                break;
            case PAGE_ANCHOR_VIEW_TYPE:
                // anchorViewHolder should be updated by now
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * A shown context bar hides the footers. notifyDataSetChanged rebinds every footer so each one
     * reads the new flag.
     */
    public final void onCabVisibilityEvent(final CabVisibilityNotification cabVisibilityNotification) {
        isTimelineFooterVisible = !cabVisibilityNotification.isShow();
        notifyDataSetChanged();
    }

    /**
     * Updates only the held anchor holder and does not notify the adapter.
     */
    public final void onThisDayCollageLoadThisDayGridEvent(final ThisDayCollageLoadThisDayGridEvent thisDayCollageLoadThisDayGridEvent) {
        currentDate.set(Calendar.DATE, thisDayCollageLoadThisDayGridEvent.getDay());
        // The event month is 1-based, while Calendar.MONTH is 0-based, so event month 3 becomes 2
        // (March).
        currentDate.set(Calendar.MONTH, thisDayCollageLoadThisDayGridEvent.getMonth() - 1);
        if (anchorViewHolder != null) {
            anchorViewHolder.updateAnchorText(currentDate);
        }
    }

    @Override
    public void clearTimelinePositionsCache() {
        super.clearTimelinePositionsCache();
        timelineFooterByPosition.clear();
        positionByTimelineFooter.clear();
        timelineFooterPositions.clear();
    }

    @Override
    public int getPostCacheTimelinePosition(final int position, final TimelineEntry<MediaItem> dateEntry) {
        timelineFooterPositions.add(position);
        timelineFooterByPosition.put(position, dateEntry);
        positionByTimelineFooter.put(dateEntry, position);
        return position + 1;
    }

    /**
     * SparseArray returns null for positions that are not footers.
     */
    public final TimelineEntry<MediaItem> getTimelineFooterEntry(final int position) {
        return timelineFooterByPosition.get(position);
    }

    @Override
    public int sectionCountAtTimelineIndex(final int index) {
        // One additional cell is added for the footer of each timeline section.
        int timelineSectionCount = super.sectionCountAtTimelineIndex(index);
        return timelineSectionCount + 1;
    }

    @Override
    public int getItemCount() {
        // Each timeline entry adds one footer, then one anchor is added when anything exists. For
        // example, 3 entries plus a base count of 20 gives 24.
        int numOfItems = ((timeline != null) ? timeline.size() : 0);
        numOfItems += super.getItemCount();
        // Increasing the count by 1 for the page anchor at the end of the adapter data
        numOfItems = numOfItems > 0 ? numOfItems + 1 : numOfItems;
        return numOfItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so a footer position is never reported as the anchor.
        if (getTimelineFooterEntry(position) != null) {
            return TIMELINE_FOOTER_VIEW_TYPE;
        } else if (getItemCount() > 1 && position == getItemCount() - 1) {
            return PAGE_ANCHOR_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemColumnSpan(final int position) {
        switch (getItemViewType(position)) {
            case TIMELINE_FOOTER_VIEW_TYPE:
            case PAGE_ANCHOR_VIEW_TYPE:
                return contentWidth;
            default:
                return super.getItemColumnSpan(position);
        }
    }

    @Override
    public double aspectRatioForIndex(final int index) {
        switch (getItemViewType(index)) {
            case TIMELINE_FOOTER_VIEW_TYPE:
            case PAGE_ANCHOR_VIEW_TYPE:
                return 999D; //Creates a bar that is as wide as possible and never as high as shorter elements
            default:
                return super.aspectRatioForIndex(index);
        }
    }

    @Override
    public int numberOfDividersAtTimelineIndex(int index) {
        return index * 2 + 1; //A section for every entry (which will be between two separators) and one at the top
    }
}
