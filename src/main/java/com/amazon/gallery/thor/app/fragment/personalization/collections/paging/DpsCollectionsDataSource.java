package com.amazon.gallery.thor.app.fragment.personalization.collections.paging;

import static com.amazon.clouddrive.extended.model.Collection.CollectionType.LOCATION;
import static com.amazon.clouddrive.extended.model.Collection.CollectionType.PERSON;
import static com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState.ENABLED;
import static com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures.ENHANCED_SEARCH;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.ListCollectionsResponse;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.ui.base.view.ViewState;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;
import com.amazon.gallery.thor.app.model.WrappedListCollectionsResponse;

import java.util.Collections;
import java.util.List;

/**
 * This is the data source for the {@link androidx.paging.PagedList} which contains collections and is integrated with the
 * Device Personalization Service.
 * - It supports the concept of paging and progressive loading.
 * - It loads/pages data through DPS based on the provided {@link CollectionConfig}.
 * - It auto filters out collections that should not be rendered on the UI for some reason
 *
 * Adding the paging module on top of DPS basically allows us to separate the job of loading data (this class)
 * from the job of displaying the data (the {@link androidx.recyclerview.widget.RecyclerView} in the view).
 */
public class DpsCollectionsDataSource extends PageKeyedDataSource<String, Collection> {

  private static final String TAG = DpsCollectionsDataSource.class.getSimpleName();

  private final Logger logger;
  private final DevicePersonalizationDao dpsDao;
  private final CollectionConfig collectionConfig;
  private final AccountStateManager accountStateManager;

  /**
   * Keeps track of the {@link ViewState} of loading and paging the data using a live data so that the ViewContainer
   * can be controlled reactively by {@link androidx.lifecycle.Observer}.
   *
   * This in a sense pushes data from this current class to any parent observer (in this case: The ViewContainer).
   */
  private final MutableLiveData<ViewState> viewStateLiveData;

  /**
   * Finally we need to keep track of whether we hit a backend limit (happens when we load person or location collections
   * and the user disabled enhanced search). In that case we mark this live data as false so that and observer can
   * handle this exception case.
   *
   * This in a sense pushes data from this current class to any parent observer.
   */
  private final MutableLiveData<Boolean> hasMoreCollectionsLiveData;

  /**
   * The logger comes from the application component rather than from the caller, so the
   * application component must be ready before a data source is built.
   */
  DpsCollectionsDataSource(final DevicePersonalizationDao dpsDao,
      final CollectionConfig collectionConfig,
      final AccountStateManager accountStateManager) {
    this.logger = PhotosApplication.getAppComponent().getLogger();

    this.dpsDao = dpsDao;
    this.collectionConfig = collectionConfig;
    this.accountStateManager = accountStateManager;

    // Both live data objects start with no value; observers see nothing until the first load posts
    // one.
    this.viewStateLiveData = new MutableLiveData<>();
    this.hasMoreCollectionsLiveData = new MutableLiveData<>();
  }

  /**
   * Provides access to this {@link androidx.lifecycle.LiveData}s for the loading view state so that it can be observed by
   * the ViewContainer.
   */
  public MutableLiveData<ViewState> getViewStateLiveData() {
    return viewStateLiveData;
  }

  /**
   * Provides access to this {@link androidx.lifecycle.LiveData}s for marking when we hit the backend limit for loading
   * person/location collections.
   */
  public MutableLiveData<Boolean> getHasMoreCollectionsLiveData() {
    return hasMoreCollectionsLiveData;
  }

  /**
   * Initial data load through DPS.
   *
   * This is called only a single time in the life cycle of the framework (per paging session).
   * Once the data was loaded it will be cached in the paged list and will only be updated/invalidated by explicitly
   * invalidating the data source.
   */
  @Override
  public void loadInitial(
      @NonNull final LoadInitialParams<String> params,
      @NonNull final LoadInitialCallback<String, Collection> callback) {
    // postValue is used throughout because paging runs these loads off the main thread.
    logger.i(TAG, "Initial data loading started");

    // if we have a limit we want to render a full loading state instead of a spinner within a list
    this.viewStateLiveData.postValue(this.collectionConfig.getLimit() != null
        ? ViewState.FULL_LOADING
        : ViewState.UPDATING);

    // Any failure, including interruption, is logged and turned into an ERROR view state; the
    // callback is then never called, so the paged list gets no initial page.
    try {
      final WrappedListCollectionsResponse wrappedListCollectionsResponse = getCollections(null);
      final ListCollectionsResponse initialData = wrappedListCollectionsResponse.getResponse();

      logger.i(TAG, "Initial data loaded successfully");

      // filter out the collections that we don't need to render
      final List<Collection> filteredInitialCollections = initialData.getCollections();
      // The filter works in place on the response's list, and its return value is ignored, so the
      // list handed to the callback is the filtered one.
      DeviceUtility.getFilteredCollections(filteredInitialCollections);

      // load the data into the paged list
      callback.onResult(filteredInitialCollections, null, this.getNextPageToken(initialData));

      // set the appropriate view state depending on if there is data or not
      final List<Collection> collections = initialData.getCollections();

      // filter out the collections
      DeviceUtility.getFilteredCollections(collections);

      // set the empty or loaded view state
      this.viewStateLiveData.postValue(collections.size() == 0
          ? ViewState.EMPTY
          : ViewState.LOADED);

      // update the hasMoreCollectionsLiveData
      this.hasMoreCollectionsLiveData.postValue(wrappedListCollectionsResponse.isHasMoreContent());
    } catch (Exception ex) {
      logger.e(TAG, "Initial load failed", ex);

      this.viewStateLiveData.postValue(ViewState.ERROR);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadBefore(
      @NonNull final LoadParams<String> params,
      @NonNull final LoadCallback<String, Collection> callback) {
    // we don't need a previous token since we want to add items below whenever load after is called
    throw new UnsupportedOperationException("No previous token");
  }

  /**
   * Load subsequent data and cache them into {@link androidx.paging.PagedList}.
   * Basically this loads the next page of collections (through DPS) using a {@link CollectionConfig}.
   *
   * This is a progressive loading approach where we "load more" from the API whenever we run out of items for a
   * recycler view. The UI cares about this paging logic through the {@link androidx.paging.PagedListAdapter} but we
   * handle here the "load more" on the data backend layer.
   */
  @Override
  public void loadAfter(
      @NonNull final LoadParams<String> params,
      @NonNull final LoadCallback<String, Collection> callback) {
    logger.i(TAG, "Subsequent data loading");

    this.viewStateLiveData.postValue(ViewState.UPDATING);

    // On failure the callback is not called, so this page is not appended, and the view state
    // becomes ERROR.
    try {
      final String nextToken = params.key;
      final ListCollectionsResponse subsequentData = getCollections(nextToken).getResponse();

      // filter out the collections that we don't need to render
      final List<Collection> filteredSubsequentData = subsequentData.getCollections();
      DeviceUtility.getFilteredCollections(filteredSubsequentData);

      // A null next token from getNextPageToken ends paging.
      callback.onResult(filteredSubsequentData, this.getNextPageToken(subsequentData));

      logger.i(TAG, "Subsequent data loaded successfully");

      this.viewStateLiveData.postValue(ViewState.LOADED);
    } catch (Exception ex) {
      logger.e(TAG, "Subsequent load failed", ex);

      this.viewStateLiveData.postValue(ViewState.ERROR);
    }
  }

  /**
   * Loads a list of collections based on {@link CollectionConfig}.
   */
  @NonNull
  private WrappedListCollectionsResponse getCollections(@Nullable final String token)
      throws CloudDriveException, InterruptedException {
    final WrappedListCollectionsResponse wrapListResponse;

    // first we need to figure out if we are in Person or Location collection selection
    // if thats the case we need to see if enhanced search is enabled on the backend,
    // if thats not the case we return no collections
    if ((this.collectionConfig.getCollectionType() == PERSON
        || this.collectionConfig.getCollectionType() == LOCATION) &&
        !this.accountStateManager.isFeatureInGivenState(ENHANCED_SEARCH, ENABLED)) {

      final WrappedListCollectionsResponse.WrappedListCollectionsResponseBuilder wrapResponseBuilder =
          WrappedListCollectionsResponse.builder();

      final ListCollectionsResponse listResponse = ListCollectionsResponse.builder()
          .collections(Collections.emptyList())
          .build();
      wrapResponseBuilder.response(listResponse);
      wrapResponseBuilder.hasMoreContent(false);

      wrapListResponse = wrapResponseBuilder.build();
    } else {
      // May block, which is why this method declares InterruptedException.
      wrapListResponse = this.dpsDao
          .listCollectionsSync(this.collectionConfig, token);
    }

    return wrapListResponse;
  }

  /**
   * Helper method to figure out if there is a next page token.
   * The next page token of the {@link ListCollectionsResponse} is non null only if the collection config does
   * not limit the number of items in the list.
   * Essentially if we limit the result we don't need and can't page any further for collection selection.
   */
  @Nullable
  private String getNextPageToken(final ListCollectionsResponse response) {
    // With a limit set, the first page is the only page: for example a limit of 5 returns at most
    // one page and loadAfter is never reached.
    return this.collectionConfig.getLimit() != null
        ? null
        : response.getNextToken();
  }
}
