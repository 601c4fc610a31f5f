/*
 * Backs a "this day" screen that gathers photos taken on one day and month across past years,
 * grouped into one sub-collection per year. loadData zips the collection list for the day with a
 * set of valid node ids from the local database. It records one ThisDayYearCollection per year,
 * then pages through each year's contents; each page is filtered against the valid ids and merged
 * into yearToCollectionMap. After every merge, updateGalleryData rebuilds a cursor with timeline
 * entries and posts it, together with the list of years, through LiveData. onError and onComplete
 * turn an empty result into error or empty flags, and remove edits the loaded data in memory only.
 */
package com.amazon.gallery.thor.app.thisday.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.file.MimeTypeUtil;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.kindle.provider.search.CloudNodesToMediaItemCursor;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.SingleContentViewViewModelInterface;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.thisday.metrics.ThisDayCollageMetricsHelper;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageDBFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayGetCollectionContentsFetcher;
import com.amazon.gallery.thor.app.thisday.model.ThisDayListCollectionFetcher;
import com.facebook.react.ReactRootView;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import lombok.Value;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Implements the grid, year scrubber and single-content interfaces, so each of those views reads
 * the same LiveData and year map. The constructor starts loading at once, so callers only observe
 * the results.
 */
public class ThisDayCollageViewModel extends AndroidViewModel implements ThisDayGridContentViewModelInterface, ThisDayYearScrubberViewModelInterface, SingleContentViewViewModelInterface {

    public final NetworkConnectivity networkConnectivity;
    public final FamilyMembersCache familyMembersCache;

    /**
     * Set to true only by onComplete, once every page of the current load has arrived.
     */
    public boolean allCollectionsLoaded = false;
    /**
     * Starts true because the constructor starts a load; onError and onComplete clear it, and
     * loadCollectionContents sets it again.
     */
    public boolean loading = true;

    public final ThisDayCollageDBFetcher thisDayCollageDBFetcher;
    public final Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> thisDayListCollectionStore;
    public final Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> thisDayGetCollectionContentsStore;

    public final ThisDayCollageMetricsHelper thisDayCollageMetricsHelper;     // to track counters
    public final ReactRootView thisDayReactRootView;
    /**
     * Day of month and month numbered from 1, so month 3 is March; every query and calendar in
     * this class is built from it.
     */
    public DayMonth dayMonth;
    public final CloudNodesToMediaItemCursor cloudNodesToMediaItemCursor;

    /**
     * The reversed comparator keeps years newest first, so 2021 comes before 2019 in the timeline,
     * the page requests and the scrubber.
     */
    public final SortedMap<Integer, ThisDayYearCollection> yearToCollectionMap = new TreeMap<>((o1, o2) -> o2 - o1);
    /**
     * Ids allowed into the grid. loadData's flatMap sets it before any contents response arrives,
     * because loadCollectionContentsResponse calls contains on it.
     */
    public Set<String> thisDayValidNodes;

    /**
     * When true, updateGalleryData leaves video nodes out of the grid; they stay stored in the
     * year map.
     */
    public boolean filterVideo = false;

    public Disposable thisDayCollectionDisposable;
    public Disposable collectionContentsDisposable;

    public final MutableLiveData<MediaGalleryData> mediaGalleryData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNetworkError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSelectMenuItemVisible = new MutableLiveData<>();
    public final MutableLiveData<List<Integer>> years = new MutableLiveData<>();
    public final MutableLiveData<Integer> scrollToYear = new MutableLiveData<>();
    public final MutableLiveData<Integer> currentlyVisibleYear = new MutableLiveData<>();
    public final MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();

    public ThisDayCollageViewModel(@NonNull final Application application,
                            final FamilyMembersCache familyMembersCache,
                            final Calendar calendar,
                            final CloudNodesToMediaItemCursor cloudNodesToMediaItemCursor,
                            final Store<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> thisDayListCollectionStore,
                            final Store<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> thisDayGetCollectionContentsStore,
                            final ThisDayCollageDBFetcher thisDayCollageDBFetcher,
                            final ReactRootView thisDayReactRootView,
                            final ThisDayCollageMetricsHelper thisDayCollageMetricsHelper,
                            final NetworkConnectivity networkConnectivity) {
        super(application);
        this.familyMembersCache = familyMembersCache;
        this.cloudNodesToMediaItemCursor = cloudNodesToMediaItemCursor;
        this.thisDayListCollectionStore = thisDayListCollectionStore;
        this.thisDayGetCollectionContentsStore = thisDayGetCollectionContentsStore;
        this.thisDayCollageDBFetcher = thisDayCollageDBFetcher;
        this.thisDayReactRootView = thisDayReactRootView;
        this.thisDayCollageMetricsHelper = thisDayCollageMetricsHelper;
        this.networkConnectivity = networkConnectivity;

        getFormattedDate(calendar);
        this.dayMonth = getThisDayMonth(calendar);

        this.isEmpty.setValue(false);
        this.isError.setValue(false);
        this.isNetworkError.setValue(false);
        this.isSelectMenuItemVisible.setValue(false);
        this.years.setValue(new ArrayList<>());
        // Flags start false and the years list starts empty, so observers never see null before
        // the first load finishes.
        this.selectedDate.setValue(calendar);

        loadData();
    }

    @Override
    public boolean isAllCollectionsLoaded() {
        return allCollectionsLoaded;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Observable(s)
     */
    @Override
    public MutableLiveData<MediaGalleryData> getMediaGalleryData() {
        return mediaGalleryData;
    }

    @Override
    public MutableLiveData<Boolean> getIsEmpty() {
        return isEmpty;
    }

    @Override
    public MutableLiveData<Boolean> getIsError() {
        return isError;
    }

    @Override
    public MutableLiveData<Boolean> getIsNetworkError() {
        return isNetworkError;
    }

    public MutableLiveData<Boolean> getIsSelectMenuItemVisible() {
        return isSelectMenuItemVisible;
    }

    @Override
    public MutableLiveData<List<Integer>> getYears() {
        return years;
    }

    @Override
    public MutableLiveData<Integer> getScrollToYear() {
        return scrollToYear;
    }

    @Override
    public MutableLiveData<Integer> getCurrentlyVisibleYear() {
        return currentlyVisibleYear;
    }

    @Override
    public MutableLiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public ReactRootView getThisDayReactRootView() {
        return this.thisDayReactRootView;
    }


    /**
     * Cancels any running load before starting a new one, so a late response from an earlier day
     * cannot merge into the current map. The zip waits for both the server list and the valid-id
     * set; flatMap then fans out into one contents response per page.
     */
    public void loadData() {

        if (thisDayCollectionDisposable != null) {
            thisDayCollectionDisposable.dispose();
        }

        if (collectionContentsDisposable != null) {
            collectionContentsDisposable.dispose();
        }

        thisDayCollectionDisposable = Observable.zip(thisDayListCollectionStore.get(new ThisDayListCollectionFetcher.Query(dayMonth.day, dayMonth.month)).toObservable(),
                thisDayCollageDBFetcher.computeValidNodes(dayMonth.day, dayMonth.month),
                (listCollectionsResponse, validNodes) -> Pair.of(listCollectionsResponse, validNodes))
                .subscribeOn(Schedulers.io())
                .flatMap(stringSetPair -> {
                    thisDayValidNodes = stringSetPair.getRight();
                    return loadListCollectionsResponse(stringSetPair.getLeft());
                })
                .subscribe(this::loadCollectionContentsResponse, this::onError, this::onComplete);
    }

    public boolean isSameDayMonth(final int day, final int month) {
        return (day == dayMonth.day && month == dayMonth.month);
    }

    public final DayMonth getThisDayMonth(final Calendar calendar) {
        final SharedPreferences sharedPreferences = getApplication().getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        // The stored override applies only in debug builds and only when the key exists, and it
        // changes the caller's calendar in place.
        if (BuildFlavors.isDebug()
                && sharedPreferences.contains("THIS_DAY_TIME_OVERRIDE")) {
            calendar.setTime(new Date(sharedPreferences.getLong("THIS_DAY_TIME_OVERRIDE", 0)));
        }
        // month is zero-indexed
        return new DayMonth(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Returns an empty observable when the day has no collections; the subscriber then goes
     * straight to onComplete, which shows the empty state. Otherwise it registers each year with
     * its expected total before any contents request is built.
     */
    public final Observable<GetCollectionContentsResponse> loadListCollectionsResponse(final ListCollectionsResponse listCollectionsResponse) {
        final List<GalleryCollectionItem> thisDayCollections = listCollectionsResponse.getCollections();
        if (CollectionUtils.isEmpty(thisDayCollections)) {
            return Observable.empty();
        }

        for (final GalleryCollectionItem item : thisDayCollections) {
            // we track and retrieve by year
            final ThisDayYearCollection yearCollection = new ThisDayYearCollection(item.getCollectionId(), item.getYear(), item.getTotalCount());
            // A second collection with the same year replaces the first, because years are the map
            // keys.
            yearToCollectionMap.put(item.getYear(), yearCollection);
        }
        // Tracks the multi-year counter only when there are more than two collections.
        if (thisDayCollections.size() > 2) {
            thisDayCollageMetricsHelper.trackMultiYearThisDay();
        }
        this.isSelectMenuItemVisible.postValue(true);

        return generateObservablesForCollectionContents();
    }

    /**
     * We load a mini-gallery (sub collection) for each year
     */
    @Override
    public void loadCollectionContents() {
        // Fetches only the pages not yet loaded for the years already in the map, reusing the
        // valid-id set from the last loadData.
        if (collectionContentsDisposable != null) {
            collectionContentsDisposable.dispose();
        }
        loading = true;
        collectionContentsDisposable = generateObservablesForCollectionContents()
                .subscribeOn(Schedulers.io())
                .subscribe(this::loadCollectionContentsResponse, this::onError, this::onComplete);
    }

    /**
     * Takes the year and time of day from the current moment and changes only the day and month,
     * so the calendar is used for display and not as an exact date.
     */
    public final Calendar getCalendarFromSelectedDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayMonth.day);
        calendar.set(Calendar.MONTH, dayMonth.month - 1);    // calendar month is 0 indexed
        return calendar;
    }

    /**
     * Returns a formatted month/day title
     */
    public String getTitle() {
        return getFormattedDate(getCalendarFromSelectedDate());
    }

    /**
     * Loads and updates the nodes inside each <code>ThisDayYearCollection</code>
     */
    public final synchronized void loadCollectionContentsResponse(final GetCollectionContentsResponse getCollectionContentsResponse) {
        // Depends on loadListCollectionsResponse having put this year into the map already; the
        // response's year picks the collection to fill.
        final GalleryCollectionItem getCollectionContentsItem = getCollectionContentsResponse.getCollection();
        final int year = getCollectionContentsItem.getYear();
        for (final NodeExtended node : getCollectionContentsItem.getNodes()) {
            // Nodes missing from the valid-id set are dropped. Nodes are keyed by id, so a node
            // that arrives twice replaces its earlier entry instead of being counted twice.
            if (thisDayValidNodes.contains(node.getId())) {
                yearToCollectionMap.get(year).getNodeIdToNodeMap().put(node.getId(), node);
            }
        }
        // The expected total is replaced by the response's maxResults, which later page
        // calculations compare with the number of stored nodes.
        yearToCollectionMap.get(year).setTotalCount(getCollectionContentsResponse.getMaxResults());
        updateGalleryData();
    }

    /**
     * Shows an error only when nothing has loaded, so an error after some pages keeps the partial
     * grid. Connectivity decides between the generic error, with its metric and a cleared
     * scrubber, and the network error.
     */
    public final void onError(final Throwable error) {
        loading = false;
        if (totalNumberOfNodes() == 0) {
            resetTitleBar();
            if (networkConnectivity.isNetworkConnected()) {
                this.isError.postValue(true);
                thisDayCollageMetricsHelper.trackThisDayEmptyGridError();
                this.years.postValue(new ArrayList<>());    // reset scrubber
            } else {
                this.isNetworkError.postValue(true);
            }
        }

    }

    public final void onComplete() {
        allCollectionsLoaded = true;
        loading = false;
        // A finished load with no stored nodes posts the empty state. The counter counts stored
        // nodes, so nodes hidden by the video filter still count.
        if (totalNumberOfNodes() == 0) {
            this.isEmpty.postValue(true);
            resetTitleBar();
            this.years.postValue(new ArrayList<>());
        }
        thisDayCollageMetricsHelper.trackThisDayGridLoaded();
    }

    @Override
    public void scrollToYear(final Integer yearToScrollTo) {
        this.scrollToYear.setValue(yearToScrollTo);
    }

    @Override
    public void updateCurrentlyVisibleYear(final Integer visibleYear) {
        // Sets the value only when the year really changes, so observers are not notified again
        // while scrolling within one year.
        if (visibleYear != null && !visibleYear.equals(currentlyVisibleYear.getValue())) {
            currentlyVisibleYear.setValue(visibleYear);
        }
    }

    public DayMonth getDayMonth() {
        return dayMonth;
    }

    /**
     * Runs on the main thread because it uses setValue. It cancels both loads, clears the flags
     * and the year map, and then reloads. The map must be cleared first or the new day's years
     * would mix with the old day's nodes.
     */
    public void loadDayMonth(final int day, final int month) {
        if (thisDayCollectionDisposable != null) {
            thisDayCollectionDisposable.dispose();
        }
        if (collectionContentsDisposable != null) {
            collectionContentsDisposable.dispose();
        }
        dayMonth = new DayMonth(day, month);
        this.isEmpty.setValue(false);
        this.isError.setValue(false);
        this.isNetworkError.setValue(false);
        this.selectedDate.setValue(getCalendarFromSelectedDate());
        this.isSelectMenuItemVisible.setValue(false);
        yearToCollectionMap.clear();
        loadData();
    }

    public final String getFormattedDate(final Calendar calendar) {
        // "MMMM d" gives the full month name and the day with no padding, for example "March 5".
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM d");
        dateFormatter.setCalendar(calendar);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Builds one lazy request per missing page of 200 for each year. Example: a total of 450 with
     * 0 stored nodes gives offsets 0, 200 and 400, which is three requests; with 200 stored it
     * gives offsets 200 and 400. Years that are already complete add nothing.
     */
    public final Observable<GetCollectionContentsResponse> generateObservablesForCollectionContents() {
        final List<Observable<GetCollectionContentsResponse>> observableList = new ArrayList<>();
        for (final ThisDayYearCollection yearCollection: yearToCollectionMap.values()) {
            int offset = yearCollection.getNodeIdToNodeMap().size();
            int remainingNodes = yearCollection.getTotalCount() - offset;
            if (remainingNodes > 0) {
                // request the remaining nodes in pages of 200
                while (remainingNodes > 0) {
                    final ThisDayGetCollectionContentsFetcher.Query getCollectionContentsQuery = new ThisDayGetCollectionContentsFetcher.Query(yearCollection.getCollectionId(), dayMonth.day, dayMonth.month, yearCollection.getYear(), offset);
                    // defer holds back the store call until concat subscribes to this request, so
                    // pages are fetched one at a time in year order.
                    final Observable<GetCollectionContentsResponse> getCollectionContentsResponseObservable = Observable.defer(() -> thisDayGetCollectionContentsStore.get(getCollectionContentsQuery).toObservable());
                    observableList.add(getCollectionContentsResponseObservable);
                    offset += 200;
                    remainingNodes -= 200;
                }
            }
        }

        // With no requests in the list, concat completes at once and the subscriber's onComplete
        // runs.
        return Observable.concat(observableList);
    }

    public final void resetTitleBar() {
        this.isSelectMenuItemVisible.postValue(false);
    }

    /**
     * Rebuilds the whole gallery from the year map on each call instead of changing it in place.
     * Years left with no nodes after video filtering get no timeline entry and do not appear in
     * the scrubber.
     */
    public final void updateGalleryData() {
        final List<NodeExtended> allNodes = new ArrayList<>();
        final List<TimelineEntry<MediaItem>> timelineEntries = new ArrayList<>(yearToCollectionMap.size());
        final List<Integer> yearsWithPhotos = new ArrayList<>();
        for (final ThisDayYearCollection yearCollection: yearToCollectionMap.values()) {
            final List<NodeExtended> nodes = new ArrayList<>();
            for (final NodeExtended node: yearCollection.getNodeIdToNodeMap().values()) {
                if (filterVideo
                        && MimeTypeUtil.isVideoMimeType(node.getContentProperties().getContentType())) {
                    continue;
                }
                nodes.add(node);
            }
            if (CollectionUtils.isEmpty(nodes)) {
                continue;
            }

            // The builder takes the month numbered from 0, so 1 is subtracted from the stored
            // month; the count is the number of nodes shown for that year after filtering.
            final TimelineEntry<MediaItem> timelineEntry = new TimelineEntryImpl.Builder(yearCollection.getYear(), dayMonth.month - 1, dayMonth.day, nodes.size()).build();
            timelineEntries.add(timelineEntry);
            yearsWithPhotos.add(timelineEntry.getYear());
            allNodes.addAll(nodes);
        }

        // When no nodes remain, an empty gallery is posted and the years list is posted as empty.
        final MatrixCursor cursor = cloudNodesToMediaItemCursor.createCursor(getApplication(), allNodes, familyMembersCache, MediaItemSortType.TIME_STAMP_ASC, null, null);
        final MediaGalleryData updatedMediaGalleryData = new MediaGalleryData(cursor, timelineEntries, null, false);
        mediaGalleryData.postValue(updatedMediaGalleryData);

        this.years.postValue(yearsWithPhotos);
    }

    /**
     * Counts every stored node, including videos hidden by the filter; onError and onComplete use
     * it to decide whether anything has loaded.
     */
    public final synchronized int totalNumberOfNodes() {
        int totalNumberOfNodes = 0;
        for (final ThisDayYearCollection value: yearToCollectionMap.values()) {
            totalNumberOfNodes += value.getNodeIdToNodeMap().size();
        }
        return totalNumberOfNodes;
    }

    /**
     * Remove nodes from the gallery and updates the data only in memory.
     * In case all nodes per year were deleted, it removes also the year object.
     * @param nodeIds List of Node Ids to remove from the collections
     * @return the list of deleted nodes
     */
    @Override
    public synchronized Collection<NodeExtended> remove(final Collection<String> nodeIds) {
        // Each year's removed-node counter rises by one for each id removed from it. Ids that are
        // not loaded are ignored.
        final List<Integer> yearsToRemove = new ArrayList<>();
        final List<NodeExtended> removed = new ArrayList<>();
        for (final ThisDayYearCollection yearCollection : yearToCollectionMap.values()) {
            final Map<String, NodeExtended> nodeIdToNodeMapEntry = yearCollection.getNodeIdToNodeMap();
            for (final String id : nodeIds) {
                if (nodeIdToNodeMapEntry.containsKey(id)) {
                    removed.add(nodeIdToNodeMapEntry.remove(id));
                    nodeIdToNodeMapEntry.remove(id);
                    yearCollection.setRemovedNodesCount(yearCollection.getRemovedNodesCount() + 1);
                }
            }
            // Years are collected first and removed after the loop, because removing from the
            // TreeMap while iterating over its values would break the iteration.
            if (yearCollection.getTotalCount() <= 0) {
                yearsToRemove.add(yearCollection.getYear());
            }
        }
        if (yearsToRemove.size()>0) {
            for (final int year : yearsToRemove) {
                yearToCollectionMap.remove(year);
            }
        }
        // When no year is left, the empty state is posted and the select menu is hidden; the
        // gallery is still rebuilt so the grid clears.
        if (yearToCollectionMap.size() <= 0) {
            this.isEmpty.postValue(true);
            this.isSelectMenuItemVisible.postValue(false);
        }
        updateGalleryData();
        return removed;
    }

    @Override
    public int getNodeIdPosition(String nodeId, boolean ignoreVideoNodes) {
        // Positions count from 1 and include one header item for each year before its nodes.
        // Example: a first year with 3 nodes moves the position to 1 + 3 + 1 = 5, so the second
        // node of the next year gets 5 + 1 = 6. Videos skipped so far are subtracted when video
        // nodes are ignored. The result is 0 if the id is not found.
        int position = 1;
        int videoFilteredOutCounter = 0;

        for (ThisDayYearCollection yearCollectionItem : yearToCollectionMap.values()) {
            LinkedHashMap<String, NodeExtended> nodeIdToNodeMapEntry = yearCollectionItem.getNodeIdToNodeMap();
            for (String id : nodeIdToNodeMapEntry.keySet()) {
                if (ignoreVideoNodes && MimeTypeUtil.isVideoMimeType(nodeIdToNodeMapEntry.get(id).getContentProperties().getContentType())) {
                    videoFilteredOutCounter++;
                    continue;
                }
                if (nodeId.equals(id)) {
                    return position + new ArrayList<>(yearCollectionItem.getNodeIdToNodeMap().keySet()).indexOf(id) - videoFilteredOutCounter;
                }
            }
            position += nodeIdToNodeMapEntry.size() + 1; // +1 for the year header item
        }
        return 0;
    }

    /**
     * Turning the video filter on or off rebuilds the grid at once from the nodes already loaded,
     * without another network request.
     */
    public synchronized void enableCollageEdit(final boolean filterVideo) {
        this.filterVideo = filterVideo;
        updateGalleryData();
    }

    @Override
    public void updateThisDayReactRootViewVisibility(final boolean visibility) {
        // Hides the React Native view with GONE, so it takes up no layout space while hidden.
        thisDayReactRootView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCleared() {
        if (thisDayCollectionDisposable != null) {
            thisDayCollectionDisposable.dispose();
        }

        if (collectionContentsDisposable != null) {
            collectionContentsDisposable.dispose();
        }

        this.thisDayReactRootView.unmountReactApplication();
        super.onCleared();
    }

    /**
     * This is a helper class to hold a specific day and month
     */
    @Value
    public static class DayMonth {
        public int day;
        public int month;
    }
}
