/*
 * Hosts a photo grid that switches between two content views, an unfiltered gallery view and a
 * filtered view, and keeps only the one matching the current mode attached under the fragment's
 * root view. Whether a filter is active is read from the host context, which must supply the
 * filter configuration. That answer decides which view is shown, which view saves and restores
 * state, where focus requests go, and what the options menu offers. Facet events pass through
 * FacetsSelectionInterceptor, which switches views when filtering starts or all facets are
 * cleared, then forwards the event. onAttach must run before onActivityCreated, which builds the
 * filtered view and the interceptor that later callbacks use.
 */
package com.amazon.gallery.framework.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;
import com.amazon.gallery.framework.kindle.CameraUtils;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.FamilyMembersViewListener;
import com.amazon.gallery.framework.ui.base.view.FilteredContentView;
import com.amazon.gallery.framework.ui.base.view.FilteredFamilyContentView;
import com.amazon.gallery.framework.ui.base.view.FilteredGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentViewFactory;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsSelectionListener;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction;
import com.amazon.gallery.thor.app.actions.SortActionProvider;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBannerPowerManager;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as a liaison ui component, it interacts with user events to provide a
 * facade over the gallery content.
 */
public class PhotosFragment extends BasePhotoFragment implements BaseContextBar.SelectionActionInvocationListener {
    public static final String TAG = PhotosFragment.class.getName();

    /**
     * Set in onAttach from the host context. Nearly every mode decision calls
     * getContentFilter(type) on it, so it must be non-null from attach onward.
     */
    public FilteredContentView.FilteredContentConfigurationProvider filteredContentConfigurationProvider;
    /**
     * Stays null when the host does not implement the interface, and then tapping the filter
     * button does nothing.
     */
    public OnFilterMenuClickedListener filterMenuClickedListener;
    public GalleryContentView.OnFilteredContentChangeListener filteredContentChangeListener;
    public PhotosDemoManager demoManager;
    public AuthenticationManager authenticationManager;
    public AccountStateManager accountStateManager;
    public PrintsLaunchHelper printsLaunchHelper;
    public SyncManager syncManager;
    public GalleryContentViewFactory contentFactory;
    /**
     * Kept from the last onPrepareOptionsMenu so switchViewMode can retint it. It is null until
     * the menu has been prepared once.
     */
    public MenuItem filterMenuItem;
    /**
     * Null until the sort menu is first needed. It is then set to a default, and later replaced by
     * the async preference load or by a sort menu choice. Only TIME_STAMP_DESC and DATE_ADDED_DESC
     * check an item in the sort menu.
     */
    public SortType<MediaItem> currentSortType;
    /**
     * Held so onDestroyView can cancel a sort preference load that is still pending.
     */
    public Disposable sortTypeLoadDisposable;

    /**
     * Receives facet selection events and tracks whether the content is currently filtered.
     */
    public FacetsSelectionInterceptor facetsSelectionInterceptor;

    /**
     * Displays the content matching the current content filter.
     */
    public GalleryContentView filteredContentView;
    public final AnimationUploadingBadgeEventHandler animationUploadingBadgeEventHandler;
    /**
     * Always the view most recently attached by switchViewMode. onResume binds the upload badge
     * handler to its RecyclerView, so switchViewMode must have run before the first resume.
     */
    public BaseGalleryContentView focusedView;
    public final YoursUploadBannerPowerManager yoursUploadBannerPowerManager;
    public GalleryContextBar contextBar;

    /**
     * Both handlers are taken from the application component when the fragment is constructed, not
     * injected later, which lets them be final.
     */
    public PhotosFragment() {
        animationUploadingBadgeEventHandler = PhotosApplication.getAppComponent().getAnimationUploadingBadgeEventHandler();
        yoursUploadBannerPowerManager = PhotosApplication.getAppComponent().getYoursUploadBannerPowerManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this fragment so that actions run from the context bar can receive search
        // extras while the content is filtered.
        contextBar.setSelectionActionInvocationListener(this);

        // The MFA and upload banners are turned on only when the host is HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            ((GalleryContentView) galleryContentView).enableMfaBanner();
            ((GalleryContentView) galleryContentView).enableYoursUploadBanner();
        }

        galleryContentView.onActivityCreated(getActivity());

        // The null check keeps an existing filtered view from being rebuilt. A new one is wired
        // once with the listeners cached in onAttach and with the content type.
        if (filteredContentView == null) {
            filteredContentView = getFilteredContentView();
            filteredContentView.setFilteredContentConfigurationProvider(filteredContentConfigurationProvider);
            filteredContentView.setFilteredContentChangeListener(filteredContentChangeListener);
            filteredContentView.setContentType(type);
        }

        boolean filtered;
        boolean preload;
        // After recreation the saved flags take precedence over the live filter. The filtered view
        // restores its search state here, before the interceptor reads its listeners.
        if (savedInstanceState != null) {
            filtered = savedInstanceState.getBoolean("filtered");

            if (filtered) {
                filteredContentView.restoreInstanceState(savedInstanceState);
            }

            preload = savedInstanceState.getBoolean("preload");
        } else {
            // On a fresh start the view counts as filtered when the host already has a non-empty
            // filter, and preloads only when it is unfiltered and has no data yet. Example: an
            // empty filter and an empty gallery view give filtered false and preload true.
            filtered = !filteredContentConfigurationProvider.getContentFilter(type).isEmpty();
            preload = !filtered && !galleryContentView.hasData();
        }

        // Stored for initContentView, which passes it on to switchViewMode.
        shouldPreloadContent = preload;
        // The interceptor starts in the same filtered state as the view that is shown, so its
        // later toggles stay in step with the attached view. Its delegates come from
        // filteredContentView, which must already be set above.
        facetsSelectionInterceptor = new FacetsSelectionInterceptor(filtered, getFacetsSelectionListenerFromFilteredView(),
                getFamilyMembersViewListener());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Throws IllegalArgumentException when the host is not a configuration provider, because
        // without one the fragment cannot choose a view mode.
        Preconditions.checkArgument(context instanceof FilteredContentView.FilteredContentConfigurationProvider,
                String.format(Locale.US, "Must be attached to a context that is a %s. Attached context is %s.",
                        FilteredContentView.FilteredContentConfigurationProvider.class.getName(), context.getClass().getName()));

        filteredContentConfigurationProvider = (FilteredContentView.FilteredContentConfigurationProvider) context;

        // The filter-menu and content-change interfaces are optional, so their fields stay null
        // when the host lacks them.
        if (context instanceof OnFilterMenuClickedListener) {
            filterMenuClickedListener = (OnFilterMenuClickedListener) context;
        }

        if (context instanceof GalleryContentView.OnFilteredContentChangeListener) {
            filteredContentChangeListener = (GalleryContentView.OnFilteredContentChangeListener) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The filter state is recomputed from the provider, not from the interceptor's flag.
        boolean filtered = !filteredContentConfigurationProvider.getContentFilter(type).isEmpty();
        outState.putBoolean("filtered", filtered);

        boolean preload;

        // The preload flag is chosen as follows. When filtered it is false. With no view yet it is
        // true. With data it is true only if the last visible position is at most 100: scrolled to
        // 40 gives true, to 250 gives false. A view with no data gives false.
        if (filtered) {
            preload = false;
        } else if (galleryContentView == null) {
            preload = true;
        } else if (galleryContentView.hasData()) {
            // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager. Any
            // other layout manager throws ClassCastException.
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager)
                    galleryContentView.getRecyclerView().getLayoutManager();
            int lastVisibleIndex = gridLayoutManager.findLastVisibleItemPosition();
            preload = lastVisibleIndex <= 100;
        } else {
            preload = false;
        }

        outState.putBoolean("preload", preload);
    }

    @Override
    public void onResume() {
        super.onResume();

        animationUploadingBadgeEventHandler.setup(focusedView.getRecyclerView());
        // The context is cast to Activity so the banner manager can work on its window.
        yoursUploadBannerPowerManager.setup(((Activity) getContext()).getWindow());

        ((GalleryContentView) galleryContentView).refresh();
    }

    @Override
    public void onPause() {

        // These cleanups mirror the setup calls in onResume, so each resume and pause pair stays
        // balanced.
        yoursUploadBannerPowerManager.cleanup();
        animationUploadingBadgeEventHandler.cleanup();

        // Clearing the flag stops a later content load from preloading. dispose runs on the
        // gallery view before the base class pauses.
        shouldPreloadContent = false;
        ((GalleryContentView) galleryContentView).dispose();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The filtered view is detached only if onActivityCreated built it.
        if (filteredContentView != null) {
            filteredContentView.detach();
        }

        // Cancels a pending sort load so its callback cannot invalidate the menu after the view is
        // gone.
        if (sortTypeLoadDisposable != null && !sortTypeLoadDisposable.isDisposed()) {
            sortTypeLoadDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // destroy is called only when the filtered view was created.
        if (filteredContentView != null) {
            filteredContentView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initContentView() {
        // The starting mode comes from the provider. updateContent is true so the shown view loads
        // right away, using the preload flag from onActivityCreated or onPause.
        boolean filtered = !filteredContentConfigurationProvider.getContentFilter(type).isEmpty();
        switchViewMode(filtered, true, shouldPreloadContent);
    }

    @Override
    public void applySlideshowArguments(Bundle bundle) {
        // Only a non-empty filter adds the filter, sort, search context and view type to the
        // slideshow bundle. When unfiltered the bundle is left as it is.
        SearchConfiguration contentFilter = filteredContentConfigurationProvider.getContentFilter(type);
        if (!contentFilter.isEmpty()) {
            bundle.putParcelable("filter", contentFilter);

            bundle.putSerializable("sort", filteredContentConfigurationProvider.getContentSortType(type));
            // FAMILY maps to SearchContext.FAMILY, and every other content type maps to CUSTOMER.
            bundle.putSerializable("searchContext", type == MediaItemGalleryPresenter.ContentType.FAMILY ? SearchContext.FAMILY : SearchContext.CUSTOMER);
            bundle.putSerializable("searchViewType", SearchProviderContract.SearchViewType.FILTERED_VIEW);
        }
    }

    @Override
    public void onSelectionActionInvoked(SelectionAction action, Bundle extras) {
        // Uses the interceptor's flag, so the interceptor must exist, which requires
        // onActivityCreated to have run.
        if (!facetsSelectionInterceptor.isContentFiltered) {
            // Only add extras when invoking an action on a filtered content view, otherwise just return.
            return;
        }

        // Matching is by exact class, so subclasses of these actions receive no extras.
        if ((action.getClass() == DeleteMediaAction.class)
                || (action.getClass() == FamilyAddAction.class)
                || (action.getClass() == FamilyRemoveAction.class)) {
            // The content type comes from the fragment arguments under "arg_library_type", not
            // from the type field, so arguments must be present.
            MediaItemGalleryPresenter.ContentType contentType = (MediaItemGalleryPresenter.ContentType) getArguments().getSerializable("arg_library_type");
            SearchContext context = contentType == MediaItemGalleryPresenter.ContentType.FAMILY ? SearchContext.FAMILY : SearchContext.CUSTOMER;
            SearchProviderContract.addSelectionActionExtras(extras, SearchProviderContract.SearchViewType.FILTERED_VIEW, context);
        }
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The home menu is inflated before the base class gets the same menu.
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final Context context = getContext();

        // Menu preparation can run while the fragment is detached, and then nothing is changed.
        if (context == null) {
            GLogger.w(TAG, "Context is null, unable to prepare menu");
            return;
        }

        final boolean isFiltered = !filteredContentConfigurationProvider.getContentFilter(type).isEmpty();
        // hasData is read from whichever view matches the current filter state.
        final BaseGalleryContentView contentView = isFiltered ? filteredContentView : galleryContentView;
        final boolean hasData = contentView.hasData();

        final boolean isBasicSearchEnabled = accountStateManager
            .isFeatureInGivenState(AccountFeatures.BASIC_SEARCH, AccountFeatureState.ENABLED);

        // The filter button needs an active account, no demo mode, basic search enabled, and
        // either data or an active filter. Example: a filter that returns no items still shows the
        // button, so the filter can be cleared.
        final boolean isFilterVisible = authenticationManager.hasActiveAccount() && !demoManager.isInDemoMode() &&
                isBasicSearchEnabled && (hasData || isFiltered);
        // When this is true, the search bar is shown and the toolbar title and logo are hidden.
        final boolean isWheneleEnabled = AccountFeatureState.ENABLED == accountStateManager
                .getAccountFeature(AccountFeatures.ENHANCED_SEARCH);

        final boolean areGroupsEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);
        final boolean isColdBootCompleted = syncManager.isColdBootCompleted();
        // Converting folders is offered only when groups are off and the cold boot sync has
        // finished.
        final boolean isConvertFoldersVisble = !areGroupsEnabled && isColdBootCompleted;

        if (getActivity() instanceof AppCompatActivity) {
            final AppCompatActivity lifecycleActivity = (AppCompatActivity) getActivity();

            View searchBar = lifecycleActivity.findViewById(R.id.search_bar);
            searchBar.setVisibility(isWheneleEnabled ? View.VISIBLE : View.GONE);
            // The title shows only when neither the search bar nor prints is on. The logo shows
            // only when prints is on and the search bar is off.
            lifecycleActivity.getSupportActionBar().setDisplayShowTitleEnabled(!isWheneleEnabled && !isPrintsEnabled());

            preparePrintsButton();

            View logoView = lifecycleActivity.findViewById(R.id.amazon_photos_logo_for_header);
            if(logoView != null) {
                logoView.setVisibility(!isWheneleEnabled && isPrintsEnabled() ? View.VISIBLE : View.GONE);
            }
        }

        menu.findItem(R.id.select_mode_action).setVisible(hasData);

        // The camera item needs both an available camera and the YOURS content type.
        menu.findItem(R.id.camera_button).setVisible(CameraUtils.isCameraAvailable(getContext()) &&
            (type == MediaItemGalleryPresenter.ContentType.YOURS));
        filterMenuItem = menu
                .findItem(R.id.filter_button)
                .setVisible(isFilterVisible);
        // The tint marks whether a filter is active.
        GalleryActivity.setMenuItemTint(getContext(), filterMenuItem, isFiltered);

        menu.findItem(R.id.slideshow_button).setVisible(hasData);
        menu.findItem(R.id.menu_overflow).setVisible(true);

        // The sort menu appears only without basic search. onOptionsItemSelected throws if a sort
        // item arrives while basic search is enabled.
        if (hasData && !isBasicSearchEnabled) {
            // On first use this starts the async load and shows the date-taken default in the
            // meantime. When the load finishes it invalidates the menu, and because the field is
            // then non-null the load is not started again.
            if (this.currentSortType == null) {
                // kick off fetch of sort type
                loadCurrentSortPreference();

                // default to date taken
                this.currentSortType = MediaItemSortType.TIME_STAMP_DESC;
            }

            MenuItem sortMenuItem = menu.findItem(R.id.sort_button);
            sortMenuItem.setVisible(true);

            // The action provider must be a SortActionProvider. A sort type other than the two
            // below leaves the provider unconfigured.
            SortActionProvider sortProvider = (SortActionProvider) MenuItemCompat.getActionProvider(sortMenuItem);
            if (this.currentSortType == MediaItemSortType.TIME_STAMP_DESC) {
                sortProvider.setupSort(R.menu.sort_photos, R.id.sort_photos_by_date_taken);
            } else if (this.currentSortType == MediaItemSortType.DATE_ADDED_DESC) {
                sortProvider.setupSort(R.menu.sort_photos, R.id.sort_photos_by_date_uploaded);
            }
        }

        menu.findItem(R.id.create_album_button).setVisible(isColdBootCompleted);
        menu.findItem(R.id.convert_folder_to_album_button).setVisible(isConvertFoldersVisble);
        menu.findItem(R.id.create_group_button).setVisible(areGroupsEnabled && !demoManager.isInDemoMode());

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_album_button:
                // Runs the create-album action with an empty selection.
                actionFactory.createAction(LaunchCreateAlbumAction.class)
                    .execute(new ArrayList<>());
                return true;
            case R.id.create_group_button:
                requireActivity().startActivityForResult(GroupsIntentUtil.getChoosePhotoIntent(getContext(),
                        CreateGroupEventSource.GlobalNav.getEventTag(), null, ViewContext.get(),
                        CreateGroupEventSource.GlobalNav), 863);
                return true;
            case R.id.convert_folder_to_album_button:
                // Unlike the other handled cases, this one also passes the item to the base class
                // and returns its result.
                getActivity().startActivityForResult(IntentUtil.getCollectionIntent(TagType.FOLDER),
                        101);
                return super.onOptionsItemSelected(item);
            case R.id.filter_button:
                if (filterMenuClickedListener != null) {
                    filterMenuClickedListener.onFilterMenuClicked(type);
                }
                return true;
            case R.id.slideshow_button:
                startSlideshow();
                return true;
            case R.id.sort_photos_by_date_taken:
            case R.id.sort_photos_by_date_uploaded:
                // Enforces the rule set in onPrepareOptionsMenu, which shows sort items only
                // without basic search.
                if (accountStateManager.isFeatureInGivenState(AccountFeatures.BASIC_SEARCH, AccountFeatureState.ENABLED)) {
                    throw new IllegalStateException("Sort options menu should only appear when Basic Search is not enabled");
                }

                MediaSortHelper mediaSortHelper = new MediaSortHelper(getContext());
                // The gallery view is resorted using the type MediaSortHelper maps from the item
                // id. currentSortType is then mirrored, and invalidating the menu re-runs
                // onPrepareOptionsMenu so the checked item follows the choice.
                galleryContentView.onSortChanged(mediaSortHelper.getSortTypeForId(item.getItemId()));
                currentSortType = item.getItemId() == R.id.sort_photos_by_date_uploaded
                        ? MediaItemSortType.DATE_ADDED_DESC : MediaItemSortType.TIME_STAMP_DESC;
                getActivity().invalidateOptionsMenu();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void saveContentViewState(final Bundle outState) {
        // Only the view matching the current mode saves state, and the filtered view only once it
        // exists.
        if (!filteredContentConfigurationProvider.getContentFilter(type).isEmpty()) {
            if (filteredContentView != null) {
                filteredContentView.saveInstanceState(outState);
            }
        } else {
            super.saveContentViewState(outState);
        }
    }

    @Override
    public void restoreContentViewState(final Bundle savedState) {
        // The filtered view restores its own state in onActivityCreated.
        if (filteredContentConfigurationProvider.getContentFilter(type).isEmpty()) {
            super.restoreContentViewState(savedState);
        }
    }

    /**
     * Returns the interceptor, so outside callers get the view switching, not just the filtered
     * view's listener. It is null before onActivityCreated.
     */
    public SearchFacetsSelectionListener getFacetsSelectionListener() {
        return facetsSelectionInterceptor;
    }

    @Override
    public void focusOnMediaItemPosition(int position) {
        // The focus request goes to the view matching the filter state and is dropped if that view
        // is null.
        if (!filteredContentConfigurationProvider.getContentFilter(type).isEmpty()) {
            if (filteredContentView != null) {
                filteredContentView.focusOnMediaItemPosition(position);
            }
        } else if (galleryContentView != null) {
            galleryContentView.focusOnMediaItemPosition(position);
        }
    }

    @Override
    public GalleryContentView getContentView() {
        // Both content views come from the injected factory.
        return contentFactory.getGalleryContentView();
    }

    public GalleryContentView getFilteredContentView() {
        return contentFactory.getFilteredGalleryContentView();
    }

    /**
     * Controls the show hide of unfiltered and filtered views by detaching and attaching them.
     */
    public final void switchViewMode(boolean filtered, boolean updateContent, boolean preload) {

        // mirrors tint of filter menu item
        if (filterMenuItem != null) {
            // Skipped before the menu is first prepared, because filterMenuItem is still null
            // then.
            GalleryActivity.setMenuItemTint(getActivity(), filterMenuItem, filtered);
        }

        final BaseGalleryContentView toShow;
        final BaseGalleryContentView toHide;

        if (filtered) {
            toHide = galleryContentView;
            toShow = filteredContentView;
            focusedView = toShow;
        } else {
            toHide = filteredContentView;
            toShow = galleryContentView;
            focusedView = toShow;
        }

        // toHide is null when the filtered view has not been built yet.
        if (toHide != null) {
            toHide.detach();
        }

        // toShow must be non-null, and the fragment's root view must be a ViewGroup.
        toShow.attach((ViewGroup) getView(), this);

        if (updateContent) {
            // With updateContent false the view keeps its current content. The interceptor does
            // this when a facet is added and forwards the facet right afterwards.
            toShow.loadContent(type, includeLocalContent, preload);
        }
    }

    public final SearchFacetsSelectionListener getFacetsSelectionListenerFromFilteredView() {
        // Casts the filtered view to the subclass for YOURS or FAMILY. Any other type returns
        // null.
        switch (type) {
            case YOURS:
                return ((FilteredGalleryContentView) filteredContentView).getFacetsSelectionListener();
            case FAMILY:
                return ((FilteredFamilyContentView) filteredContentView).getFacetsSelectionListener();
        }

        return null;
    }

    /**
     * @return Null when it is not available.
     */
    public final FamilyMembersViewListener getFamilyMembersViewListener() {
        // Only FAMILY has a member listener, and the interceptor null-checks it before use.
        switch (type) {
            case FAMILY:
                return ((FilteredFamilyContentView) filteredContentView).getFamilyMembersViewListener();
        }

        return null;
    }

    /**
     * Decorates the incoming {@link SearchFacetsSelectionListener} and provides an abstraction for atomically
     * switching between {@link GalleryContentView} and {@link FilteredContentView} modes.
     */
    public class FacetsSelectionInterceptor implements SearchFacetsSelectionListener {

        public final SearchFacetsSelectionListener delegateFacetsSelectionListener;
        public final FamilyMembersViewListener delegateFamilyMembersViewListener;
        /**
         * True while the filtered view is the attached one. It changes only through
         * toggleFilteredState, which also switches the views.
         */
        public boolean isContentFiltered;

        public FacetsSelectionInterceptor(
                final boolean isContentFiltered,
                final SearchFacetsSelectionListener facetsSelectionListener,
                final FamilyMembersViewListener familyMembersViewListener) {

            this.isContentFiltered = isContentFiltered;
            this.delegateFacetsSelectionListener = facetsSelectionListener;
            this.delegateFamilyMembersViewListener = familyMembersViewListener;
        }

        @Override
        public void onFacetAdded(final GallerySearchCategory category, final String facetValue) {
            // The view is switched before the facet is forwarded, so the delegate applies the
            // facet to the view that is now attached. After the first facet, setContentFiltered
            // does nothing because the state already matches.
            setContentFiltered(true, false);
            delegateFacetsSelectionListener.onFacetAdded(category, facetValue);

            // A family member facet also updates the family member selection.
            if (delegateFamilyMembersViewListener != null && category == GallerySearchCategory.FAMILY_MEMBER_ID) {
                delegateFamilyMembersViewListener.addSelectedMemberId(facetValue);
            }
        }

        @Override
        public void onFacetRemoved(final GallerySearchCategory category, final String facetValue) {
            // Removing a single facet never changes the mode. Only onAllFacetsRemoved goes back to
            // the unfiltered view.
            delegateFacetsSelectionListener.onFacetRemoved(category, facetValue);

            if (delegateFamilyMembersViewListener != null && category == GallerySearchCategory.FAMILY_MEMBER_ID) {
                delegateFamilyMembersViewListener.removeSelectedMemberId(facetValue);
            }
        }

        @Override
        public void onDateFacetSet(final GallerySearchCategory category, final String facetValue) {
            // Setting a date facet also enters filtered mode without reloading before forwarding.
            setContentFiltered(true, false);
            delegateFacetsSelectionListener.onDateFacetSet(category, facetValue);
        }

        @Override
        public void onSortFacetChanged(final MediaItemSortType sortType) {
            // When unfiltered, the sort goes straight to the fragment's galleryContentView, and
            // the delegate never sees it.
            if (!isContentFiltered) {

                // get a handle to the unfiltered content view regardless of the active one
                galleryContentView.onSortChanged(sortType);
            } else {
                delegateFacetsSelectionListener.onSortFacetChanged(sortType);
            }
        }

        @Override
        public void onCategoryFacetsRemoved(final GallerySearchCategory category) {

            delegateFacetsSelectionListener.onCategoryFacetsRemoved(category);

            if (delegateFamilyMembersViewListener != null && category == GallerySearchCategory.FAMILY_MEMBER_ID) {
                delegateFamilyMembersViewListener.removeAllSelectedMemberIds();
            }
        }

        @Override
        public void onAllFacetsRemoved(final boolean hasSourceFacets) {

            // Callers must not report source facets, and doing so throws IllegalStateException.
            if (hasSourceFacets) {
                throw new IllegalStateException("No source facets should be present");
            }

            // Switches back with updateContent true so the unfiltered view reloads with preload,
            // and only then tells the delegate.
            setContentFiltered(false, true);
            delegateFacetsSelectionListener.onAllFacetsRemoved(false);

            if (delegateFamilyMembersViewListener != null) {
                delegateFamilyMembersViewListener.removeAllSelectedMemberIds();
            }

        }

        @Override
        public void onRetryFacetsLoad() {
            delegateFacetsSelectionListener.onRetryFacetsLoad();
        }

        /**
         * Does nothing when the state already matches, so repeated calls do not detach and
         * reattach views. Example: while filtered, setContentFiltered(true, false) changes
         * nothing.
         */
        public final void setContentFiltered(boolean contentFiltered, boolean updateContent) {
            if (contentFiltered != isContentFiltered) {
                toggleFilteredState(updateContent);
            }
        }

        /**
         * Every toggle passes preload true to switchViewMode.
         */
        public final void toggleFilteredState(boolean updateContent) {
            isContentFiltered = !isContentFiltered;
            switchViewMode(isContentFiltered, updateContent, true);
        }

    }

    /**
     * Looks up the stored sort preference for "all" on the io scheduler and applies it on the main
     * thread. defer reads the activity when the stream is subscribed, not when it is built. Errors
     * are only logged, which leaves the default set by onPrepareOptionsMenu.
     */
    public final void loadCurrentSortPreference() {
        // A missing lifecycle activity leaves the stream empty, which singleOrError reports as an error
        sortTypeLoadDisposable = Observable.defer(() -> Observable.just(Optional.fromNullable(getActivity())))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map(activity -> new MediaSortHelper(activity).getSortTypeForId("all"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribe((sortType) -> {
                    // Stores the value and invalidates the menu so onPrepareOptionsMenu rebuilds
                    // the sort menu with it. This is skipped once the fragment has no activity.
                    currentSortType = sortType;
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }, (throwable) -> GLogger.e(TAG, "Error fetching sort type. Defaulting to DATE_TAKEN"));
    }

    /**
     * Returns early when the fragment is detached or the layout has no prints button.
     */
    public final void preparePrintsButton() {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }
        final Button printsIngressButton = (Button) activity.findViewById(R.id.prints_ingress_button);
        if (printsIngressButton != null) {
            if (isPrintsEnabled()) {
                printsIngressButton.setVisibility(View.VISIBLE);
                // A new listener is set each time the menu is prepared, and it launches prints
                // with the captured activity.
                printsIngressButton.setOnClickListener((View view) -> printsLaunchHelper.launchPrints(activity));
            } else {
                printsIngressButton.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isPrintsEnabled() {
        // Whether prints is enabled depends on the fragment's content type.
        return printsLaunchHelper.isPrintsFeatureEnabledOnContentType(type);
    }

    /**
     * The host context may implement this to be notified when the filter button is tapped.
     */
    public interface OnFilterMenuClickedListener {
        void onFilterMenuClicked(MediaItemGalleryPresenter.ContentType contentType);
    }

}
