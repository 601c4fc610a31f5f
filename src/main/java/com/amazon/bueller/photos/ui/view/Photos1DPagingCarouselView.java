/*
 * Extends the paging carousel so that remote-control keys and an options popup drive the photo
 * gallery. The key handlers read the selected cover item from the PhotosCarouselAdapter. They tell
 * that adapter when a long scroll starts or lands, move focus to the timeline or nameline view on
 * D-pad up, and open the sort and filter popup on Menu. Choices made in the popup come back
 * through onSortFilterChanged, which writes the application-wide sort order and filter managers
 * and then asks the adapter to reload. The last popup built is kept so onHide can dismiss it, and
 * a profiler records each entry into the timeline or nameline.
 */
package com.amazon.bueller.photos.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.FilterManager.FilterOptions;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager.AlbumContentSortOrder;
import com.amazon.bueller.photos.data.SortOrderManager.GenericSortOrder;
import com.amazon.bueller.photos.data.SortOrderManager.MediaSortOrder;
import com.amazon.bueller.photos.data.SortOrderManager.TagSortOrder;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.nameline.view.NamelineView;
import com.amazon.bueller.photos.timeline.ui.TimelineView;
import com.amazon.bueller.photos.ui.PopupFactory;
import com.amazon.bueller.photos.ui.DimPopupDismissListener;
import com.amazon.bueller.photos.ui.SortFilterMenuKeyListener;
import com.amazon.bueller.photos.ui.SortItemClickListener;
import com.amazon.bueller.photos.ui.FilterItemClickListener;
import com.amazon.bueller.photos.ui.SortFilterApplyClickListener;
import com.amazon.bueller.photos.ui.SortSelectionRunnable;
import com.amazon.bueller.photos.ui.adpater.AlbumContentSortOptionsAdapter;
import com.amazon.bueller.photos.ui.adpater.FavoritesSortOptionsAdapter;
import com.amazon.bueller.photos.ui.adpater.FilterOptionsAdapter;
import com.amazon.bueller.photos.ui.adpater.MediaSortOptionsAdapter;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.SortOptionsMenuAdapter;
import com.amazon.bueller.photos.ui.adpater.TagSortOptionsAdapter;
import com.amazon.bueller.photos.ui.adpater.VideoSortOptionsAdapter;
import com.amazon.bueller.photos.ui.coverproviders.PhotosCoverItemProvider;
import com.amazon.bueller.photos.ui.coverproviders.VideoCoverProvider;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.view.PagingCarouselView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * An extension of PagingCarouselView which listens to sort order change events.
 */
public class Photos1DPagingCarouselView extends PagingCarouselView implements PopupFactory.PopupResultListener {

    /**
     * One Calendar per thread, fixed to GMT, so a selected item's millisecond date is split into
     * year and month in GMT without allocating a calendar on each key press and without sharing
     * the mutable Calendar between threads.
     */
    private static ThreadLocal<Calendar> calendar = new ThreadLocal<Calendar>() {
        @Override
        protected Calendar initialValue() {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            return calendar;
        }
    };

    /**
     * Serves as the popup factory's context and is also cast to Activity to find the timeline and
     * nameline views, so this view must be inflated with an Activity context.
     */
    private final Context context;

    /**
     * Only event logged, by logEnteredTimeNamelineAccessMetrics.
     */
    private enum MetricsEvent {
        TimelineAccess,
    }
    private ComponentProfiler profiler;
    /**
     * Reused for every metrics call; both the pageName and tag keys are overwritten before each
     * event is tracked, so no stale value carries over.
     */
    private Map<String, String> timeNamelineAccessExtras;

    /**
     * The shared sort order manager, filter manager and profiler all come from the application
     * object, so the application context must be a GalleryApplication or the casts throw. The
     * popup factory gets the same managers, so the popup lists show the same state that
     * onSortFilterChanged later writes.
     */
    public Photos1DPagingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.timeNamelineAccessExtras = new HashMap<String, String>();
        this.context = context;
        this.sortOrderManager =
                ((GalleryApplication) context.getApplicationContext()).getSortOrderManager();
        this.filterManager = ((GalleryApplication) context.getApplicationContext()).getFilterManager();
        popupFactory = new PopupFactory(context, sortOrderManager, filterManager);
        final Profiler generalProfiler =
                ((GalleryApplication) context.getApplicationContext()).getProfiler();
        this.profiler = new ComponentProfiler(generalProfiler, "TimelineNamelineProfiler");
    }

    /**
     * Supplies the context, layout inflater, handler and managers used while the popup is
     * assembled in showSortOptionsPopup.
     */
    private PopupFactory popupFactory;
    private final PhotosSortOrderManager sortOrderManager;
    private final FilterManager filterManager;
    /**
     * Most recent popup from showSortOptionsPopup, or null when that call built none; onHide
     * dismisses it.
     */
    private PopupWindow popupWindow;

    /**
     * Play keys on a video cover start playback directly and consume the event. For any other key
     * the scroller's long-scroll state is sampled before and after the default handling, and the
     * adapter hears about the change: true then false means the carousel landed, false then true
     * means a long scroll began.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (isPlayButtonKey(keyCode)) {
            PhotosCoverItemProvider<?, ?> wrapper = getSelectedMediaWrapper(getSelectedItemPosition());
            if (wrapper instanceof VideoCoverProvider) {
                View selectedView = getSelectedView();
                int position = getSelectedItemPosition();
                ((VideoCoverProvider) wrapper).onItemClick(selectedView, position);
                return true;
            }
        }

        // Must be read before super.onKeyUp, because the default handling is what starts or ends
        // the long scroll.
        boolean wasLongScroll = mScroller.isLongScrolling();

        boolean retValue = super.onKeyUp(keyCode, event);

        boolean nowLongScroll = mScroller.isLongScrolling();

        if (wasLongScroll && !nowLongScroll) { // landed from long scroll
            PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
            if (adapter != null) {
                adapter.onLandedFromLongScroll(this, getSelectedView(), getSelectedItemPosition());
            }

        } else if (!wasLongScroll && nowLongScroll) { // started long scroll
            PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
            if (adapter != null) {
                adapter.onStartLongScroll(this, getSelectedView(), getSelectedItemPosition());
            }
        }
        return retValue;
    }

    private static boolean isPlayButtonKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY;
    }

    /**
     * Returns the adapter only when it is a PhotosCarouselAdapter, otherwise null, so callers that
     * need the photo-specific callbacks check for null first.
     */
    private PhotosCarouselAdapter<?, ?> getPhotosCarouselAdapter() {
        PhotosCarouselAdapter<?, ?> retVal = null;
        CarouselAdapter1D adapter = getAdapter();
        if (adapter instanceof PhotosCarouselAdapter<?, ?>) {
            retVal = (PhotosCarouselAdapter<?, ?>) adapter;
        }
        return retVal;
    }

    /**
     * Fetches the item at the position through the photos adapter and returns it only when it is a
     * PhotosCoverItemProvider; any other item type gives null.
     */
    private PhotosCoverItemProvider<?, ?> getSelectedMediaWrapper(int position) {
        CoverItemProvider coverProvider = (CoverItemProvider) getPhotosCarouselAdapter().getItem(position);
        if (coverProvider instanceof PhotosCoverItemProvider<?, ?>) {
            return (PhotosCoverItemProvider<?, ?>) coverProvider;
        }
        return null;
    }

    /**
     * @param position selected position
     * @return The date of the selected item, or -1 if there is no selection.
     */
    public final long getDateForSelectedItem(int position) {
        // Folders sorted by date descending read getItemDataSortDate; every other carousel type or
        // album order reads getItemDataDate. The value stays -1 when the position holds no photos
        // cover item.
        long retVal = -1;
        PhotosCoverItemProvider<?, ?> selectedWrapper = getSelectedMediaWrapper(position);
        if (selectedWrapper != null) {
            PhotosCarouselAdapter<?, ?> photosCarouselAdapter = getPhotosCarouselAdapter();
            if (photosCarouselAdapter.getCarouselType() == CarouselType.FOLDERS &&
                    sortOrderManager.currentAlbumSortOrder == TagSortOrder.SORT_DATE_DESCENDING) {
                retVal = selectedWrapper.getItemDataSortDate();
            } else {
                retVal = selectedWrapper.getItemDataDate();
            }
        }
        return retVal;
    }

    /**
     * @param position selected position
     * @return The name of the selected item, or null if there is no selection
     */
    public final String getNameForSelectedItem(int position) {
        String name = null;
        PhotosCoverItemProvider<?, ?> selectedWrapper = getSelectedMediaWrapper(position);
        if (selectedWrapper != null) {
            name = selectedWrapper.getItemName();
        }
        return name;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // We store the current item position before the default processing happens, because it
        // may change the position (e.g., if the key down moves the selection and we check the
        // position after calling super).
        int currentItemPosition = getSelectedItemPosition();
        // True means the key is consumed here, and the default handling at the end is skipped.
        boolean sendToParent = false;
        if (isPlayButtonKey(keyCode)) {
            PhotosCoverItemProvider<?, ?> wrapper = getSelectedMediaWrapper(currentItemPosition);
            // Play on a video cover is claimed here so the default handling does not act on it;
            // onKeyUp then starts playback.
            sendToParent = wrapper != null && wrapper instanceof VideoCoverProvider;
        }

        if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            // The default handling gets the first chance at D-pad up; focus moves up to the
            // timeline or nameline only when that handling does not consume the key.
            sendToParent = super.onKeyDown(keyCode, event);
            if (!sendToParent) {
                if (isTimelineVisible()) {
                    sendToParent = true;
                    // Uses the position saved before super.onKeyDown could move the selection.
                    long photoDate = getDateForSelectedItem(currentItemPosition);
                    Calendar cal = calendar.get();
                    cal.setTimeInMillis(photoDate);
                    TimelineView timelineView =
                            (TimelineView) ((Activity) context).findViewById(R.id.timeline_view);
                    // A date of 0 or -1 counts as no usable date, and the timeline returns to its
                    // previous year and month instead. Otherwise a date in March 2015 GMT gives
                    // year 2015 and month 2, since Calendar months count from 0.
                    if (photoDate != 0 && photoDate != -1) {
                        timelineView.requestFocus();
                        final int year = cal.get(Calendar.YEAR);
                        final int month = cal.get(Calendar.MONTH);
                        timelineView.autoExpand(false);
                        timelineView.focusYearMonth(year, month);
                    } else {
                        timelineView.returnPreviousYearMonthFocus();
                    }
                    logEnteredTimeNamelineAccessMetrics("Timeline");
                } else if (isNamelineVisible()) {
                    String name = getNameForSelectedItem(currentItemPosition);
                    // Without a name the key is not claimed and falls through to the default
                    // handling at the end.
                    if (name != null) {
                        sendToParent = true;
                        NamelineView namelineView =
                                (NamelineView) ((Activity) context).findViewById(R.id.nameline_view);
                        namelineView.requestFocus();
                        namelineView.setItemSelection(name);
                        logEnteredTimeNamelineAccessMetrics("Nameline");
                    }
                }
            }

        } else if (KeyEvent.KEYCODE_MENU == keyCode) {
            PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
            // Menu opens the popup only when the adapter allows sort options; sendToParent stays
            // false, so the key still goes on to the default handling.
            boolean enableSortOptions = adapter != null ? adapter.isSortOptionsEnabled() : false;
            if (enableSortOptions) {
                showSortOptionsPopup();
            }
        }
        return !sendToParent ? super.onKeyDown(keyCode, event) : true;
    }

    /**
     * False when there is no photos adapter; otherwise true only when the adapter both enables the
     * timeline and reports it visible.
     */
    public final boolean isTimelineVisible() {
        final boolean isTimelineEnabled = getPhotosCarouselAdapter() != null ? getPhotosCarouselAdapter()
                .isTimelineEnabled() : false;
        return isTimelineEnabled && getPhotosCarouselAdapter() != null ? getPhotosCarouselAdapter()
                .isTimelineVisible() : false;
    }

    /**
     * Same rule as isTimelineVisible, applied to the nameline: no adapter gives false, and both
     * enabled and visible are needed.
     */
    public final boolean isNamelineVisible() {
        final boolean isNamelineEnabled = getPhotosCarouselAdapter() != null ? getPhotosCarouselAdapter()
                .isNamelineEnabled() : false;
        return isNamelineEnabled && getPhotosCarouselAdapter() != null ? getPhotosCarouselAdapter()
                .isNamelineVisible() : false;
    }

    /**
     * Builds a modal options popup over a full-screen backdrop, with a sort list and a filter list
     * chosen by carousel type. A section whose adapter is null is hidden; when both are null
     * nothing is shown and popupWindow becomes null. Nothing happens at all before the first sync
     * completes or when the adapter does not allow sort options.
     */
    public final void showSortOptionsPopup() {
        if (!GalleryApplication.isFirstSyncCompleted()) {
            return;
        }
        final PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
        if (adapter == null || !adapter.isSortOptionsEnabled()) {
            return;
        }
        final PopupFactory factory = popupFactory;

        SortOptionsMenuAdapter sortAdapter;
        // Each carousel type offers two sort orders: folders by date or by name, the all,
        // favorites and video carousels by date taken or date uploaded, and album contents newest
        // or oldest first.
        switch (adapter.getCarouselType()) {
            case FOLDERS: {
                List<TagSortOrder> sortOrders = new ArrayList<TagSortOrder>();
                sortOrders.add(TagSortOrder.SORT_DATE_DESCENDING);
                sortOrders.add(TagSortOrder.NAME_ASCENDING);
                sortAdapter = new TagSortOptionsAdapter(factory.context, sortOrders, factory.sortOrderManager);
                break;
            }
            case ALL: {
                List<MediaSortOrder> sortOrders = new ArrayList<MediaSortOrder>();
                sortOrders.add(MediaSortOrder.DATE_TAKEN_DESC);
                sortOrders.add(MediaSortOrder.DATE_UPLOADED_DESC);
                sortAdapter = new MediaSortOptionsAdapter(factory.context, sortOrders, factory.sortOrderManager);
                break;
            }
            case FAVORITES: {
                List<MediaSortOrder> sortOrders = new ArrayList<MediaSortOrder>();
                sortOrders.add(MediaSortOrder.DATE_TAKEN_DESC);
                sortOrders.add(MediaSortOrder.DATE_UPLOADED_DESC);
                sortAdapter = new FavoritesSortOptionsAdapter(factory.context, sortOrders, factory.sortOrderManager);
                break;
            }
            case VIDEO: {
                List<MediaSortOrder> sortOrders = new ArrayList<MediaSortOrder>();
                sortOrders.add(MediaSortOrder.DATE_TAKEN_DESC);
                sortOrders.add(MediaSortOrder.DATE_UPLOADED_DESC);
                sortAdapter = new VideoSortOptionsAdapter(factory.context, sortOrders, factory.sortOrderManager);
                break;
            }
            case INSIDE_ALBUM: {
                // Album content order is stored per content id, so without an id there is no
                // current order to preselect and the sort section is left out.
                String contentId = adapter.getContentId();
                if (contentId != null) {
                    List<AlbumContentSortOrder> sortOrders = new ArrayList<AlbumContentSortOrder>();
                    sortOrders.add(AlbumContentSortOrder.NEWEST_FIRST);
                    sortOrders.add(AlbumContentSortOrder.OLDEST_FIRST);
                    sortAdapter = new AlbumContentSortOptionsAdapter(factory.context, sortOrders,
                            factory.sortOrderManager,
                            factory.sortOrderManager.getCurrentWithinAlbumSortOrder(contentId));
                } else {
                    sortAdapter = null;
                }
                break;
            }
            default:
                sortAdapter = null;
                break;
        }

        FilterOptionsAdapter filterAdapter = null;
        // The favorites filter is offered only when the favorites feature is on, and only for the
        // all, video and inside-album carousels; folders and favorites get no filter list.
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            CarouselType carouselType = adapter.getCarouselType();
            switch (carouselType) {
                case ALL:
                case VIDEO:
                case INSIDE_ALBUM: {
                    List<FilterOptions> filterOptions = new ArrayList<FilterOptions>();
                    filterOptions.add(FilterOptions.FAVORITES_FILTER);
                    filterAdapter = new FilterOptionsAdapter(factory.context, filterOptions,
                            factory.filterManager, carouselType);
                    break;
                }
                default:
                    break;
            }
        }

        PopupWindow window = null;
        // At least one section must exist, or no popup and backdrop are created.
        if (sortAdapter != null || filterAdapter != null) {
            View popupView = factory.layoutInflater.inflate(R.layout.popup_sort_options_layout, null);
            ListView sortListView = (ListView) popupView.findViewById(R.id.content_list_sort);
            ListView filterListView = (ListView) popupView.findViewById(R.id.content_list_filter);
            Button button = (Button) popupView.findViewById(R.id.popup_submit);
            int popupWidth = factory.context.getResources().getDimensionPixelSize(R.dimen.sort_filter_dialog_width);
            // The 0 height is replaced by the WRAP_CONTENT height set just below, while the width
            // stays the fixed dimension; focusable true lets the popup take key events.
            window = new PopupWindow(popupView, popupWidth, 0, true);
            // A PopupWindow with a background drawable wraps its content in a container that
            // handles back-key and outside-touch dismissal.
            window.setBackgroundDrawable(new BitmapDrawable(factory.context.getResources()));
            window.setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Full-screen backdrop shown behind the options popup
            Display display = ((WindowManager) factory.context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point screenSize = new Point();
            // getRealSize includes the system decoration areas, so the backdrop covers the whole
            // physical screen.
            display.getRealSize(screenSize);
            View backdropView = factory.layoutInflater.inflate(R.layout.dim_background_popup_window, null);
            PopupWindow backdropWindow = new PopupWindow(backdropView, screenSize.x, screenSize.y, true);
            // The backdrop has to be shown first, because the options window is anchored to the
            // backdrop's root view and so sits above it.
            backdropWindow.showAtLocation(backdropView.getRootView(), Gravity.NO_GRAVITY, 0, 0);

            window.setAnimationStyle(R.style.popupAnimation);
            window.showAtLocation(backdropWindow.getContentView().getRootView(), Gravity.CENTER, 0, 0);
            // Dismissal goes through DimPopupDismissListener, which is given the backdrop window.
            window.setOnDismissListener(new DimPopupDismissListener(factory, backdropWindow));

            // One key listener instance is shared by both lists and the button, and it also
            // receives this view and both adapters, so keys are handled the same way in every
            // section.
            SortFilterMenuKeyListener keyListener = new SortFilterMenuKeyListener(factory, window, this, sortAdapter, filterAdapter);
            if (sortAdapter != null) {
                sortListView.setAdapter(sortAdapter);
                sortListView.setOnItemClickListener(new SortItemClickListener(factory, window, sortAdapter));
                sortListView.setOnKeyListener(keyListener);
            } else {
                // When there is no sort adapter, the view with this id and the sort list are both
                // set to GONE, so the empty section takes no space.
                popupView.findViewById(R.id.title_text_sort).setVisibility(View.GONE);
                sortListView.setVisibility(View.GONE);
            }
            if (filterAdapter != null) {
                filterListView.setAdapter(filterAdapter);
                filterListView.setOnItemClickListener(new FilterItemClickListener(factory, window, filterAdapter));
                filterListView.setOnKeyListener(keyListener);
            } else {
                // Same treatment for the filter section when no filter adapter exists.
                popupView.findViewById(R.id.title_text_filter).setVisibility(View.GONE);
                filterListView.setVisibility(View.GONE);
            }
            button.setOnClickListener(new SortFilterApplyClickListener(factory, window, this, sortAdapter, filterAdapter));
            button.setOnKeyListener(keyListener);
            // Posted to the factory's handler rather than run at once, so it runs after the
            // current message finishes; it gets the sort list and its adapter, either of which may
            // be unused.
            factory.handler.post(new SortSelectionRunnable(factory, sortListView, sortAdapter));
        }
        // Overwrites the stored popup even with null; an earlier popup is not dismissed here.
        popupWindow = window;
    }

    /**
     * Writes the user's picks into the shared managers for the current carousel type, but only
     * values that differ from what is stored, then asks the adapter to reload. refresh marks a
     * sort change and eventChanged a filter change; a null filter option means no filter change.
     * Folders and favorites ignore the filter option, and carousel types not listed return without
     * reloading.
     */
    @Override
    public final void onSortFilterChanged(GenericSortOrder sortOrder, FilterOptions option) {
        boolean refresh = false;
        boolean eventChanged = false;
        PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
        if (adapter == null || !adapter.isSortOptionsEnabled()) {
            return;
        }

        CarouselType carouselType = adapter.getCarouselType();
        switch (carouselType) {
            case ALL:
                // The instanceof check also rejects a null sortOrder or an order from another enum
                // family, so a mismatched pick leaves the sort untouched.
                if (sortOrder instanceof MediaSortOrder) {
                    MediaSortOrder mediaSortOrder = (MediaSortOrder) sortOrder;
                    if (mediaSortOrder != sortOrderManager.currentAllSortOrder) {
                        sortOrderManager.setCurrentAllSortOrder(mediaSortOrder);
                        refresh = true;
                    }
                }
                if (option != null) {
                    if (option != filterManager.getCurrentFilter(carouselType)) {
                        filterManager.setCurrentFilter(option, carouselType);
                        eventChanged = true;
                    }
                }
                break;
            case FOLDERS:
                if (sortOrder instanceof SortOrderManager.TagSortOrder) {
                    TagSortOrder tagSortOrder = (TagSortOrder) sortOrder;
                    if (tagSortOrder != sortOrderManager.currentAlbumSortOrder) {
                        sortOrderManager.setCurrentAlbumSortOrder(tagSortOrder);
                        refresh = true;
                    }
                }
                break;
            case VIDEO:
                if (sortOrder instanceof MediaSortOrder) {
                    MediaSortOrder mediaSortOrder = (MediaSortOrder) sortOrder;
                    if (mediaSortOrder != sortOrderManager.currentVideosSortOrder) {
                        sortOrderManager.setCurrentVideosSortOrder(mediaSortOrder);
                        refresh = true;
                    }
                }
                if (option != null) {
                    if (option != filterManager.getCurrentFilter(carouselType)) {
                        filterManager.setCurrentFilter(option, carouselType);
                        eventChanged = true;
                    }
                }
                break;
            case FAVORITES:
                if (sortOrder instanceof MediaSortOrder) {
                    MediaSortOrder mediaSortOrder = (MediaSortOrder) sortOrder;
                    if (mediaSortOrder != sortOrderManager.currentFavoritesSortOrder) {
                        sortOrderManager.setCurrentFavoritesSortOrder(mediaSortOrder);
                        refresh = true;
                    }
                }
                break;
            case INSIDE_ALBUM:
                if (sortOrder instanceof AlbumContentSortOrder) {
                    AlbumContentSortOrder albumContentSortOrder = (AlbumContentSortOrder) sortOrder;
                    final String tagId = adapter.getContentId();
                    if (albumContentSortOrder != sortOrderManager.getCurrentWithinAlbumSortOrder(tagId)) {
                        // Inside an album the per-album map is written directly and listeners are
                        // called here instead of through a setter. They fire when put returns null
                        // (first order stored for this id) or a different order, for example
                        // OLDEST_FIRST replacing NEWEST_FIRST.
                        AlbumContentSortOrder previousOrder =
                                sortOrderManager.currentWithinAlbumSortOrderMap.put(tagId, albumContentSortOrder);
                        if (previousOrder == null || previousOrder != albumContentSortOrder) {
                            for (SortOrderManager.SortOrderChangeListener listener
                                    : sortOrderManager.withinAlbumChangeListeners) {
                                listener.onWithinAlbumsSortOrderChanged(tagId, albumContentSortOrder);
                            }
                        }
                        refresh = true;
                    }
                }
                if (option != null) {
                    if (option != filterManager.getCurrentFilter(carouselType)) {
                        filterManager.setCurrentFilter(option, carouselType);
                        eventChanged = true;
                    }
                }
                break;
            default:
                return;
        }

        // Called even when both flags are false, leaving it to the adapter to decide whether
        // anything needs reloading.
        adapter.refreshLoader(refresh, eventChanged);
    }

    /**
     * Besides the default hide handling, closes any options popup still held, so it does not
     * outlive the carousel being hidden.
     */
    @Override
    public final void onHide() {
        super.onHide();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Records one TimelineAccess event tagged with the page name and with whether the timeline or
     * the nameline was entered. Carousel types other than all, video and folders keep the "All"
     * default, so a favorites page is logged as All.
     */
    private void logEnteredTimeNamelineAccessMetrics(String searchAction) {
        PhotosCarouselAdapter<?, ?> adapter = getPhotosCarouselAdapter();
        if (adapter == null) {
            return;
        }

        CarouselType pageName = adapter.getCarouselType();
        String pageNameStr = "All";
        switch (pageName) {
            case ALL:
                pageNameStr = "All";
                break;
            case VIDEO:
                pageNameStr = "Videos";
                break;
            case FOLDERS:
                pageNameStr = "Albums";
                break;
            default:
        }
        timeNamelineAccessExtras.put("pageName", pageNameStr);
        timeNamelineAccessExtras.put("tag", searchAction);
        profiler.trackEvent(MetricsEvent.TimelineAccess, timeNamelineAccessExtras);
    }
}
