/*
 * Shows the group list and, when the adapter is a SharingTabAdapter, the family vault ingress, and
 * keeps both in step with their presenters. attach finds the recycler view, optional swipe refresh
 * layout, error view and spinner inside the given container and registers this view with the
 * presenters. loadContent asks for data, and the presenter answers through onLoadStarted,
 * onDataLoaded, onDataEmpty and onLoadError, which switch between list, spinner and error state.
 * register subscribes to global bus events that repaint the adapter on the main thread. Calls must
 * follow attach, then load, then detach, then destroy; isAttached makes a repeated attach or
 * detach do nothing.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.empty.GroupListErrorView;
import com.amazon.gallery.thor.app.groups.messaging.UpdateUnseenGroupCountEvent;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GroupsView implements BaseView<ListGroupsResponse> {

    public static final String TAG = GroupsView.class.getName();
    /**
     * Handler for posting view changes to the main thread.
     */
    public final Handler mainHandler;
    public final GroupPresenter presenter;
    public final GroupAdapter adapter;
    public View viewContainer;
    public RecyclerView recyclerView;
    public GroupViewMetricsHelper groupViewMetricsHelper;
    public final AccountStateManager accountStateManager;
    public final GalleryContentPresenter galleryContentPresenter;

    /**
     * Set only in attach when the adapter is a SharingTabAdapter and cleared in detach; it gates
     * both peekFamilyContent in loadContent and the second presenter's detach.
     */
    public boolean isFamilyPresenterAttached;

    /**
     * The containing activity
     */
    public final GalleryActivity activity;

    /**
     * Displays the error state
     */
    public GroupListErrorView errorView;

    /**
     * The loading spinner
     */
    public View loadingSpinner;

    /**
     * The recyclerview's swipe to refresh view
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Track view changes, for all types of content
     */
    public BaseGalleryContentView.OnViewChangeListener viewChangeListener;

    /**
     * Track refresh events
     */
    public final Set<RefreshObserver> refreshObservers = new HashSet<>();

    /**
     * Track record attachment to prevent repetitive attach
     */
    public boolean isAttached;

    /**
     * Observes changes to group data
     */
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;

    /**
     * Observes whether or not CAB is shown
     */
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    /**
     * Create a new group view
     * @param activity the parent activity for this view
     * @param presenter loads group data for the view
     * @param galleryContentPresenter loads family content for the view
     * @param adapter displays group data
     * @param groupViewMetricsHelper tracks group view metrics
     * @param accountStateManager checks account feature states
     * @param errorView displays error state
     */
    public GroupsView(final GalleryActivity activity,
                      final GroupPresenter presenter,
                      final GalleryContentPresenter galleryContentPresenter,
                      final GroupAdapter adapter,
                      final GroupViewMetricsHelper groupViewMetricsHelper,
                      final AccountStateManager accountStateManager,
                      final GroupListErrorView errorView) {
        this.activity = activity;
        this.presenter = presenter;
        this.adapter = adapter;
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.accountStateManager = accountStateManager;
        this.galleryContentPresenter = galleryContentPresenter;
        this.errorView = errorView;
    }

    /**
     * Initialize the group content
     */
    public void loadContent() {
        presenter.loadGroups(null, GalleryGroup.GroupKindSet.DEFAULT);
        // Family content is peeked only when the family archive feature is enabled and the family
        // presenter is attached, so before attach, or with a plain GroupAdapter, only groups are
        // loaded.
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED) &&
                isFamilyPresenterAttached) {
            galleryContentPresenter.peekFamilyContent();
        }
    }

    /**
     * Attach the view to the specified container. This will load the view elements and attach presenters.
     * @param container parent view container
     * @param viewChangeListener callback for content change in the view
     */
    public void attach(final ViewGroup container, final BaseGalleryContentView.OnViewChangeListener viewChangeListener) {
        // A second attach returns at once, so presenters are not attached twice and the recycler
        // view does not get a second item decoration.
        if (isAttached) {
            return;
        }

        presenter.attach(this);

        if (adapter instanceof SharingTabAdapter) {
            // The ingress view writes into the same adapter and resolves string resources through
            // the container's context.
            galleryContentPresenter.attach(new FamilyVaultIngressBaseView(
                    (SharingTabAdapter) adapter,
                    res -> container.getContext().getString(res))
            );
            isFamilyPresenterAttached = true;
        }

        this.viewChangeListener = viewChangeListener;
        viewContainer = container.findViewById(R.id.groups_view_container);

        setupRecyclerView(container);
        setupRefreshView(container);

        errorView.init((ViewGroup) container.findViewById(R.id.groups_error_state));
        loadingSpinner = container.findViewById(R.id.loading_spinner);
        // Set last, so detach and destroy treat the view as attached only once every lookup above
        // has run.
        isAttached = true;
    }

    /**
     * Detach view from layout and clean up essential resources
     */
    public void detach() {
        if (!isAttached) {
            return;
        }
        // With the listener cleared, later loads no longer call back into the old screen, though
        // notifyViewChange still publishes the unseen count event.
        viewChangeListener = null;
        presenter.detach();
        if (isFamilyPresenterAttached) {
            galleryContentPresenter.detach();
            isFamilyPresenterAttached = false;
        }
        // Observers are dropped on detach and have to be registered again after the next attach.
        refreshObservers.clear();
        isAttached = false;
    }

    /**
     * Register observers for item change and CAB visibility events.
     */
    public void register() {
        // The current observer is passed with a factory that subscribes to the global bus, and
        // newIfDisposed decides whether that factory is used; the handlers are method references
        // on this view.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver, () ->
                GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent));
        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver,
                () -> GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent));
    }

    /**
     * Unregister observers
     */
    public void unregister() {
        // register must have run first, because both observer fields start as null.
        itemChangeEventObserver.dispose();
        cabVisibilityObserver.dispose();
    }

    /**
     * Wrap up all resources used by this class
     */
    public void destroy() {
        if (isAttached) {
            // destroy is allowed only after detach, which makes callers release the presenters
            // before the error view is destroyed.
            throw new IllegalStateException("Must call detach before calling destroy");
        }
        errorView.destroy();
    }

    public final void setupRecyclerView(final ViewGroup container) {
        recyclerView = (RecyclerView) container.findViewById(R.id.recycler_view);
        // Change animations are switched off, so the frequent notifyDataSetChanged calls redraw
        // rows without an animation.
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);

        final ConfigurableGridLayoutManager.Builder builder = new ConfigurableGridLayoutManager.Builder();
        builder.setContext(activity);
        // Column count comes from an integer resource, and every position spans one column; with 2
        // columns, for example, rows hold two items each, and the header rows also take only one
        // cell.
        final int spanCount = activity.getResources().getInteger(R.integer.GRID_GROUP_NUM_COLUMNS);
        builder.setSpanCount(spanCount);
        builder.setSpanSizeCallback((layoutManager, position) -> 1);
        // Extra layout space equal to the recycler view's height
        builder.setExtraSpaceLookup((layoutManager, state) -> recyclerView.getHeight());
        final ConfigurableGridLayoutManager recyclerLayoutManager = builder.build();
        recyclerView.setLayoutManager(recyclerLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(activity));
        recyclerView.setAdapter(adapter);
    }

    public final void setupRefreshView(final ViewGroup container) {
        refreshLayout = container.findViewById(R.id.swipe_refresh_view);
        // The layout may lack a swipe refresh view; in that case pull to refresh is not set up,
        // and every later use checks for null.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setColorSchemeResources(R.color.accent_color);
        refreshLayout.setOnRefreshListener(() -> {
            // A pull logs its metric first, then reloads groups and family content, then tells
            // each registered observer.
            groupViewMetricsHelper.trackPullToRefreshListGroups();
            loadContent();
            for (RefreshObserver observer : refreshObservers) {
                observer.onRefresh();
            }
        });
    }

    /**
     * Register for refresh events
     * @param refreshObserver observer for refresh events
     */
    public void registerRefreshObserver(RefreshObserver refreshObserver) {
        refreshObservers.add(refreshObserver);
    }

    /* BaseView<ListGroupsResponse> methods */

    @Override
    public void onLoadStarted() {
        // The spinner appears only when the adapter holds no groups yet, so a refresh over an
        // existing list leaves the list in place.
        if (!adapter.hasGroupData()) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(ListGroupsResponse data) {
        // Unlike onDataEmpty, this path expects a non-null response.
        adapter.setData(GalleryGroup.fromGroups(data.getGroups()));

        // The list is shown and the error view hidden, because an earlier onLoadError may have
        // swapped them.
        recyclerView.setVisibility(View.VISIBLE);
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The source context comes from the launching intent when present and otherwise from
        // ViewContext.get(), so the list metric always has a context.
        ViewContext sourceViewContext = (ViewContext) activity.getIntent()
                .getSerializableExtra("com.amazon.bueller.photos.source_view_context");
        if (sourceViewContext == null) {
            sourceViewContext = ViewContext.get();
        }
        groupViewMetricsHelper.trackListGroups(sourceViewContext);
        // The view change notice goes out only on success or empty results, not on error.
        notifyViewChange();
    }

    @Override
    public void onLoadError(Throwable error) {
        // The refresh indicator is stopped and the list replaced by the error view, which the next
        // successful or empty load hides again.
        GLogger.ex(TAG, "Error retrieving groups", error);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        recyclerView.setVisibility(View.GONE);
        errorView.show();
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onDataEmpty(ListGroupsResponse data) {
        // A null response is treated as no groups, so the adapter is cleared rather than keeping
        // stale rows; no list metric is logged here.
        adapter.setData(data == null ? Collections.emptyList() : GalleryGroup.fromGroups(data.getGroups()));

        recyclerView.setVisibility(View.VISIBLE);
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        notifyViewChange();
    }

    public boolean hasGroupData() {
        return adapter.hasGroupData();
    }

    /**
     * Notify the adapter that a group has changed when data is changed
     * @param itemChangeEvent the change event
     */
    public final void onItemChangeEvent(final ItemChangeEvent itemChangeEvent) {
        // The event's content is not read; any item change repaints the whole list.
        notifyDataSetChanged();
    }

    public void onCabVisibilityEvent(final CabVisibilityNotification cabVisibilityNotification) {
        if (refreshLayout != null) {
            // Pull to refresh is disabled while the CAB is shown and enabled again when it hides.
            refreshLayout.setEnabled(!cabVisibilityNotification.isShow());
        }

        if (viewContainer != null) {
            // Only the bottom padding changes: 0 while the CAB is shown, otherwise the bottom
            // navigation bar offset dimension, so the last rows are not covered.
            viewContainer.setPadding(
                    viewContainer.getPaddingLeft(),
                    viewContainer.getPaddingTop(),
                    viewContainer.getPaddingRight(),
                    cabVisibilityNotification.isShow() ? 0 :
                            activity.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_offset));
        }

        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Posting through mainHandler lets bus events from any thread update the adapter safely on
        // the UI thread, and the update runs after the current message.
        mainHandler.post(adapter::notifyDataSetChanged);
    }

    public final void notifyViewChange() {
        if (viewChangeListener != null) {
            viewChangeListener.onViewChanged();
        }
        // After each successful or empty load, the unseen group count event is published with
        // false.
        GlobalBusHelper.getInstance().publish(new UpdateUnseenGroupCountEvent(false));
    }

    /**
     * Handle refresh events
     */
    public static interface RefreshObserver {

        /**
         * Refresh event occurred
         */
        void onRefresh();
    }

    /**
     * Provides vertical space between items
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        public ItemSpacingDecoration(final Context context) {
            spacing = context.getResources().getDimensionPixelSize(R.dimen.group_item_vertical_spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, giving vertical spacing between rows and none between
            // columns.
            outRect.bottom = spacing;
        }
    }
}
