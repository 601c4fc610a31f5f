/*
 * Shows albums in a carousel where each position's cover holds a nested StackMediaCarouselAdapter
 * of up to three previews. When the carousel requests a position, a prioritized task builds or
 * reuses that album's nested adapter. It schedules the adapter's loader through
 * ThrottledLoaderManager under an id taken from the album's node id, and cancellation and
 * destruction release loaders under the same derivation. Nested adapters report changes through
 * stackDataSetNotifier, which passes the tag to updateVisibleItems, while updateItem binds each
 * cover view to its nested adapter. The nameline index and the timeline query are built from the
 * album data in the current album sort order.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.amazon.bueller.photos.AlbumTitleFactory;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.ThrottledLoaderManager;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.TimelineCursorQueryImpl;
import com.amazon.bueller.photos.metadata.TimelineTagCursorImpl;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.bueller.photos.nameline.NamelineViewManager;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.ui.coverproviders.TagStackCoverProvider;
import com.amazon.bueller.photos.util.AbsolutePriorityTask;
import com.amazon.bueller.photos.util.LoaderUtil;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Carousel Adapter used to display Albums.
 */
public class TagStackCarouselAdapter extends PhotosCarouselAdapter {

    private static final String TAG = TagStackCarouselAdapter.class.getName();

    private final Handler handler;
    private final ScreenSaverPreferences screenSaverPreferences;
    private final PriorityOrderTaskProcessor stackTaskProcessor;
    private final int pageSize;
    private final int pagePrefetchCount;
    private final Context context;
    private final Profiler profiler;
    private final ElizaCMSClient cmsClient;
    /** The {@link ThrottledLoaderManager} will manage the loaders used for each item in the adapter. */
    private final ThrottledLoaderManager throttledLoaderManager;
    /** Notifies the adapter each time a {@link StackMediaCarouselAdapter} is refreshed, so the visible items get updated. */
    private final StackDataSetNotifier stackDataSetNotifier = new StackDataSetNotifier() {
        // A single instance is shared by every nested adapter and cover provider, so a refresh
        // from any album passes that album's tag to updateVisibleItems.
        @Override
        public void notifyStackChanged(Tag tag) {
            updateVisibleItems(tag);
        }
    };

    public TagStackCarouselAdapter(Context context, ContentLoaderFactory contentLoaderFactory, ImageManager imageManager,
                                   PriorityOrderTaskProcessor taskProcessor, PriorityOrderTaskProcessor stackTaskProcessor,
                                   Handler h, CarouselType carouselType, ScreenSaverPreferences screenSaverPreferences,
                                   Profiler profiler, PhotosSortOrderManager sortOrderManager,
                                   FilterManager filterManager, VideoUrlCache videoUrlCache,
                                   RetailDemoIdentifier retailDemoIdentifier, ElizaCMSClient cmsClient) {

        // The page size of 20 and the prefetch count of 1 are fixed here and copied into pageSize
        // and pagePrefetchCount below, so nested adapters get the same values.
        super(context, contentLoaderFactory, imageManager, 20, 1,
                taskProcessor, h, carouselType, videoUrlCache, sortOrderManager, filterManager, true,
                true, retailDemoIdentifier, profiler);
        this.context = context;
        this.stackTaskProcessor = stackTaskProcessor;
        this.handler = h;
        this.screenSaverPreferences = screenSaverPreferences;
        this.pageSize = 20;
        this.pagePrefetchCount = 1;
        this.profiler = profiler;
        this.cmsClient = cmsClient;
        // context must be an Activity; any other Context throws ClassCastException here.
        throttledLoaderManager = new ThrottledLoaderManager(((Activity)context).getLoaderManager());
    }

    @Override
    protected final Object getIdentifier(Cursor cursor) {
        // Each row's identifier is a Tag built from the cursor's current row.
        return TagBean.getTagFromCursor(cursor);
    }

    @Override
    protected final void requestData(final int position, final Long priority) {
        // The work runs later, at the given priority, through runPriorityTask, so its
        // preconditions are checked again inside call.
        AbsolutePriorityTask task = new AbsolutePriorityTask(new Callable() {
            @Override
            public Object call() throws Exception {
                // Skips positions whose request was withdrawn before the task ran.
                if (!isRequested(position)) {
                    return null;
                }

                Tag tag = (Tag) getIdentifier(position);
                TagStackCoverProvider currentCoverProvider = (TagStackCoverProvider) getItem(tag);
                // An existing cover provider keeps its nested adapter, so a revisited position
                // only gets its loader scheduled again and the adapter is not rebuilt.
                StackMediaCarouselAdapter nestedAdapter = currentCoverProvider != null ? currentCoverProvider.getStackAdapter() : null;

                if (null == nestedAdapter) {
                    nestedAdapter = new StackMediaCarouselAdapter(context, contentLoaderFactory, imageManager, stackTaskProcessor,
                            handler, carouselType, tag.getNodeId(), pageSize, pagePrefetchCount, stackDataSetNotifier, tag,
                            sortOrderManager, filterManager, videoUrlCache, retailDemoIdentifier, profiler, cmsClient);
                    // The loader id is the hashCode of the node id, the same value
                    // cancelDataRequest uses to unschedule it.
                    throttledLoaderManager.scheduleInitLoader(tag.getNodeId().hashCode(),
                            LoaderUtil.getBundleForNodeId(tag.getNodeId()), nestedAdapter);
                    setData(tag, new TagStackCoverProvider(context, tag, nestedAdapter, screenSaverPreferences,
                            handler, stackDataSetNotifier, profiler, sortOrderManager, retailDemoIdentifier));
                } else {
                    // reuse the existing adapter and schedule its loader again
                    throttledLoaderManager.scheduleInitLoader(tag.getNodeId().hashCode(),
                            LoaderUtil.getBundleForNodeId(tag.getNodeId()), nestedAdapter);
                }

                return null;
            }
        }, priority);
        runPriorityTask(task);
    }

    @Override
    protected final void cancelDataRequest(List list) {
        // The list holds carousel positions as Integers; each one maps back to its tag to rebuild
        // the loader id scheduled in requestData.
        for (Integer index : (List<Integer>)list) {
            Tag tag = (Tag) getIdentifier(index);
            throttledLoaderManager.unscheduleLoader(tag.getNodeId().hashCode());
        }
    }

    @Override
    protected final DataKey generateDataKey(Cursor cursor) {
        return new TagStackKey(cursor);
    }

    @Override
    protected final void updateItem(final View view, final int position) {
        TagStackCoverProvider coverProvider = (TagStackCoverProvider) getItem(position);
        DecoratedCoverView itemView = (DecoratedCoverView) view;
        // Stores the position on the view under the accessibility_position key.
        itemView.setTag(R.id.accessibility_position, position);

        // Without a cover provider the view still receives the null item and its position, and no
        // decorators are added.
        if (null == coverProvider) {
            itemView.setItem(coverProvider, position);
            return;
        }

        MediaCarouselAdapter nestedAdapter = coverProvider.getStackAdapter();
        // An album with no previews is shown as a single cover instead of a stack.
        if (nestedAdapter.isEmpty()) {
            itemView.setItem(coverProvider, position);
        } else {
            // The view is rebound only when it holds a different adapter, so a view already
            // showing this album just refreshes its image.
            if (nestedAdapter != itemView.getAdapter()) {
                itemView.setAdapter(coverProvider, nestedAdapter, position);
            } else {
                itemView.updateImage();
            }

            // open displays the adapter at the 1st item
            nestedAdapter.refresh(0, false);
        }

        // Decorators are applied after binding in both the single-cover and the stack case.
        coverProvider.addAllViewDecorators(itemView);
    }

    @Override
    public final boolean onCarouselItemClicked(CarouselView view, View currentItemView, int currentAdapterPosition) {
        // The superclass always sees the click; it counts as handled only when a provider exists
        // and the carousel view is entered.
        super.onCarouselItemClicked(view, currentItemView, currentAdapterPosition);
        boolean clicked = false;
        TagStackCoverProvider currentProvider = (TagStackCoverProvider) getItem(currentAdapterPosition);
        if ( (null != currentProvider) && view.isEntered() ) {
            currentProvider.onItemClick();
            clicked = true;
        }
        return clicked;
    }

    @Override
    public final List<NamelineEntry> getNamelineList() {
        Iterator<Tag> iterator = getDataIterator();
        List<NamelineEntry> namelineList = new ArrayList<NamelineEntry>();
        int index = 0;
        String entry = "";
        while (iterator.hasNext()) {
            Tag tag = iterator.next();
            String sortString = AlbumTitleFactory.getAlbumTitle(tag, context);
            String sortChar = NamelineViewManager.getLocalizedSortChar(sortString);
            // A new entry starts only when the localized sort character differs, ignoring case,
            // from the previous album's, and the first album always opens one. For example, sort
            // characters A, a, B, A give entries (A,0), (B,2), (A,3), each holding the index of
            // the album that opened it.
            if(entry.isEmpty() || entry.compareToIgnoreCase(sortChar) != 0) {
                namelineList.add(new NamelineEntry(sortChar, index));
                entry = sortChar;
            }
            index++;
        }

        return namelineList;
    }

    @Override
    public final void onCarouselItemSelected(CarouselView view, View currentItemView, int currentAdapterPosition) {
        super.onCarouselItemSelected(view, currentItemView, currentAdapterPosition);
    }

    @Override
    public final String getContentId() {
        // no content ID here
        return null;
    }

    @Override
    protected final void onIdentifierDestroyed(Object coverProvider) {
        // The argument is a cover provider, not a tag; the cast assumes every stored provider is a
        // TagStackCoverProvider.
        StackMediaCarouselAdapter adapter = ((TagStackCoverProvider)coverProvider).getStackAdapter();
        if (null != adapter) {
            adapter.onDestroy();
            // The loader is destroyed directly through the activity's LoaderManager, not the
            // throttled manager, under the hashCode of the nested adapter's tag id.
            final int loaderId = adapter.getTagId().hashCode();
            ((Activity)super.context).getLoaderManager().destroyLoader(loaderId);
        }
    }

    @Override
    protected final TimelineCursorQueryImpl createTimelineQuery() {
        // The album sort order is read when the query is created, so a changed order applies from
        // the next timeline query on.
        SortOrderManager.TagSortOrder currentAlbumSortOrder = sortOrderManager.currentAlbumSortOrder;
        String sortKey = currentAlbumSortOrder.getSortOrder();
        // Builds the timeline from the adapter's current data iterator, using the ALBUM data set
        // and the album sort key.
        TimelineTagCursorImpl tagCursor = new TimelineTagCursorImpl(getDataIterator(), TimelineCursorQueryImpl.DataSet.ALBUM, sortKey);
        return tagCursor;
    }

    final static class TagStackKey implements DataKey {
        private long hash;

        TagStackKey(Cursor cursor) {
            if (null != cursor) {
                // The hash starts at 0 and then gets the cursor's hashCode added, so the key
                // equals that hashCode; a null cursor gives 0.
                hash = 0;
                hash += cursor.hashCode();
            } else {
                hash = 0;
            }
        }

        @Override
        public long getHash() {
            return hash;
        }
    }
}
