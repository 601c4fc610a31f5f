package com.amazon.gallery.thor.app.fragment.personalization.collections.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.model.CollectionConfig;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

/**
 * A data source factory which instantiates collection data sources for the {@link androidx.paging.PagedList} through
 * DPS.
 *
 * Each time a data source can not reuse data anymore any observer is informed or must figure out how to get a new data
 * source through {@link androidx.paging.PagedListAdapter#onCurrentListChanged(androidx.paging.PagedList, androidx.paging.PagedList)}.
 *
 * To access a {@link DpsCollectionsDataSource} that is newly created we simply provide a {@link MutableLiveData} instance
 * which is used by observer to figure out the active {@link DpsCollectionsDataSource}, for example to invalidate the
 * data source.
 *
 * So every time this {@link androidx.lifecycle.LiveData} is updated it means that the data must be invalidated and a new
 * data source must be supplied.
 */
public class DpsCollectionsDataSourceFactory
    extends androidx.paging.DataSource.Factory<String, Collection> {

  /**
   * Holds the most recent data source created; each new value means the previous source was
   * replaced after invalidation.
   */
  private final MutableLiveData<DpsCollectionsDataSource> sourceLiveData;

  private final DevicePersonalizationDao dpsDao;
  private final CollectionConfig collectionConfig;

  /**
   * Creates a new {@link DpsCollectionsDataSource} factory which basically returns new data source instances.
   *
   * @param dpsDao an instance for interacting with the device personalization service
   * @param collectionConfig a config which is used to figure out which collections to list
   */
  public DpsCollectionsDataSourceFactory(final DevicePersonalizationDao dpsDao,
      final CollectionConfig collectionConfig) {
    this.dpsDao = dpsDao;
    this.collectionConfig = collectionConfig;

    // initialize the source live data
    this.sourceLiveData = new MutableLiveData<>();
  }

  /**
   * Provides access to the most recent instance of the {@link DpsCollectionsDataSource}.
   * This is used by the view to observe the loading state of collections.
   */
  public MutableLiveData<DpsCollectionsDataSource> getSourceLiveData() {
    return sourceLiveData;
  }

  /**
   * Creates a new {@link DpsCollectionsDataSource} and pushes it to {@link #getSourceLiveData()} so that observers
   * are notified about the active {@link DpsCollectionsDataSource}.
   */
  @NonNull
  @Override
  public DataSource<String, Collection> create() {
    // The account state manager is fetched at creation time, so every new source reads the current
    // feature state.
    final DpsCollectionsDataSource newDataSource = new DpsCollectionsDataSource(
        this.dpsDao,
        this.collectionConfig,
        PhotosApplication.getAppComponent().getAccountStateManager());

    // postValue delivers asynchronously, so observers may see the new source only after create has
    // already returned it.
    this.sourceLiveData.postValue(newDataSource);

    return newDataSource;
  }
}
