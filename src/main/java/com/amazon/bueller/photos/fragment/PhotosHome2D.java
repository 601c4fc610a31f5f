/*
 * Builds the photos home screen as a two-dimensional carousel of rows: all media, favorites,
 * folders and videos, followed by a trailing add-photos row. Each row wraps a one-dimensional
 * adapter that a LoaderManager loader feeds. loadData creates the rows once into the shared `rows`
 * map under mapLock, then checks for content and sync flags off the main thread, adds the rows,
 * and starts the loaders in a chain where each row waits on a CountDownLatch released by the
 * previous row's first data change. Per-row DataSetObservers record non-empty rows in
 * HomeScreenState to rebuild or empty the screen. invalidateData tears loaders and rows down so
 * the next loadData starts from scratch.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.AddNewPhotosActivity;
import com.amazon.bueller.photos.activity.LearnMoreActivity;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.fragment.rows.PhotosCarouselRow2D;
import com.amazon.bueller.photos.fragment.rows.PhotosCarouselRow2D$1;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.metrics.TrapzProfiler;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.bueller.photos.screensaver.ScreenSaverPreferences;
import com.amazon.bueller.photos.sync.ColdSyncState;
import com.amazon.bueller.photos.ui.TombstoneCountUpdater;
import com.amazon.bueller.photos.ui.adpater.AddPhotosCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.MediaCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.TagStackCarouselAdapter;
import com.amazon.bueller.photos.ui.adpater.VideosCarouselAdapter;
import com.amazon.bueller.photos.ui.view.PhotosTombstoneController;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.bueller.photos.video.MediaPlayerManager;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.thread.NamedThreadFactory;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.adapter.CarouselAdapter2D;
import com.amazon.tv.carousel.adapter.CarouselRow2D;
import com.amazon.tv.carousel.fragment.CarouselFragment2D;
import com.amazon.tv.carousel.view.CarouselView2D;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.device.launcher.MenuState;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.uilibrary.R;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PhotosHome2D extends CarouselFragment2D
{
	  /**
	   * Log tag shared by this class and its anonymous inner classes.
	   */
	  static final String TAG = PhotosHome2D.class.getName();

	  @Inject
	  private MediaPlayerManager mediaPlayerManager;
	  @Inject
	  private RetailDemoIdentifier retailDemoIdentifier;
	  @Inject
	  private LaunchTimeMetrics launchTimeMetrics;
	  @Inject
	  private VideoUrlCache videoUrlCache;
	  @Inject
	  private ContentLoaderFactory contentLoaderFactory;
	  /**
	   * Package-visible because the favorites ContentObserver created in loadData reads the node
	   * URI from it.
	   */
	  @Inject
	  ContentQueryFactory contentQueryFactory;
	  @Inject
	  private ContentCursorFactory contentCursorFactory;
	  @Inject
	  private ElizaCMSClient cmsClient;

	  private PhotosSortOrderManager sortOrderManager;
	  private FilterManager filterManager;
	  /**
	   * The three processors are created and resumed in onAttach and destroyed in onDetach. The
	   * media processor is shared by the ALL, FAVORITES and VIDEO adapters, while the tag and
	   * stack processors feed only the folders adapter.
	   */
	  private PriorityOrderTaskProcessor mediaPriorityOrderTaskProcessor;
	  private PriorityOrderTaskProcessor tagPriorityOrderTaskProcessor;
	  private PriorityOrderTaskProcessor stackPriorityOrderTaskProcessor;

	  /**
	   * Built with the no-argument constructor, so it posts to the looper of the thread that
	   * constructs the fragment. Background code uses it to move UI work, such as adding or
	   * clearing rows, onto that thread.
	   */
	  final Handler handler = new Handler();
	  /**
	   * Its single thread waits on the row latches one at a time, in the same order the waits are
	   * queued by createOrUpdateAdapter.
	   */
	  private ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(PhotosHome2D.class.getSimpleName()));

	  /**
	   * Kept so onFragmentShow can add the heart icon to the favorites tombstone after the row
	   * already exists.
	   */
	  private PhotosTombstoneController favoritesTombstoneController;

	  Context applicationContext;
	  private Profiler profiler;

	  /**
	   * Guards clearing the 2D adapter against handleKeyDown reading the selected row at the same
	   * moment.
	   */
	  final Object carouselListLock = new Object();
	  /**
	   * Guards check-then-put sequences on `rows`; the ConcurrentHashMap alone does not make
	   * containsKey followed by put atomic.
	   */
	  private final Object mapLock = new Object();
	  /**
	   * True while a load is in progress or done. loadData claims it with compareAndSet, and it is
	   * set back to false when the carousel is missing, when sync flags are not ready, when the
	   * empty container is shown, or by invalidateData.
	   */
	  AtomicBoolean mediaListloadCompleted = new AtomicBoolean(false);

	  /**
	   * Makes onListLoaded fire at most once per fragment instance; the shown code never resets
	   * it.
	   */
	  private AtomicBoolean firstRowCreated = new AtomicBoolean(false);
	  final HomeScreenState homeScreenState = new HomeScreenState();
	  private SceneWatcher2D sceneWatcher;

	  private ColdSyncState coldSyncState;

	  /**
	   * Each observer is created and registered at most once per set of rows, because
	   * createOrUpdateAdapter skips creation when the field is non-null. invalidateData, which
	   * onDestroy also runs, unregisters them.
	   */
	  private DataSetObserver allItemsObserver;
	  private DataSetObserver videoObserver;
	  private DataSetObserver albumObserver;
	  private DataSetObserver favoriteItemsObserver;

	  /**
	   * One row per carousel type, filled by loadData and emptied by invalidateData; an empty map
	   * forces loadData to build fresh adapters.
	   */
	  Map<CarouselType, CarouselRow2D> rows = new ConcurrentHashMap(8);
	  /**
	   * Replaced with a new add-photos row each time addAllRows runs.
	   */
	  private CarouselRow2D lastAddPhotoRow = null;

	  TagStackCarouselAdapter tagStackCarouselAdapter;

	  MediaCarouselAdapter mediaCarouselAdapter;

	  /**
	   * Cached result of hasAnyFavoritesContent(); addAllRows and loadData read it to decide
	   * whether the favorites row appears.
	   */
	  boolean hasAnyFavoritesContent;

	  MediaCarouselAdapter favoritesCarouselAdapter;

	  MediaCarouselAdapter videoCarouselAdapter;

	  private ImageManager imageManager;
	  private ScreenSaverPreferences screenSaverPreferences;
	  private String oneDFragmentid;
	  ContentObserver favoritesContentObserver;
	  private GalleryApplication application;
	  private int tombstoneHeight;
	  /**
	   * Starts as an empty string and is refreshed from the application in onFragmentShow; each
	   * tombstone controller receives whatever value the field held when its row was created.
	   */
	  private String favoritesHeartIcon = "";

	  /**
	   * Returns a string resource as this fragment's identifier.
	   */
	  public final String getFragmentId()
	  {
	    return getString(R.string.adrive_gallery_firetv_photo_2d);
	  }

	  /**
	   * Caches the tombstone height in pixels for every PhotosCarouselRow2D; a row built before
	   * this point would receive the int default of 0.
	   */
	  public void onActivityCreated(Bundle savedInstanceState)
	  {
	    TrapzProfiler.trackEvent("PhotosHomeOnActivityCreated");
	    tombstoneHeight = getResources().getDimensionPixelSize(R.dimen.tombstone_height);
	    super.onActivityCreated(savedInstanceState);
	  }

	  /**
	   * Sets up everything that needs only the activity, since injection has not happened yet at
	   * this point.
	   */
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    this.applicationContext = activity.getApplicationContext();
	    this.application = ((GalleryApplication)activity.getApplication());
	    this.imageManager = ImageManager.getInstance();
	    this.profiler = this.application.getProfiler();
	    this.sortOrderManager = this.application.getSortOrderManager();
	    this.filterManager = this.application.getFilterManager();
	    this.screenSaverPreferences = new ScreenSaverSharedPreferences(activity);

	    // Passed to every row so each one can refer to the one-dimensional fragment by this id.
	    this.oneDFragmentid = getString(R.string.adrive_gallery_firetv_photo_1d);
	    // Uses the same shared-preferences file that loadData and onDestroy open again.
	    this.coldSyncState = new ColdSyncState(activity.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE));

	    // Each processor is resumed as soon as it is created, so adapters can queue work on it
	    // immediately.
	    this.mediaPriorityOrderTaskProcessor = new PriorityOrderTaskProcessor(5);
	    this.mediaPriorityOrderTaskProcessor.resume();
	    this.tagPriorityOrderTaskProcessor = new PriorityOrderTaskProcessor(1);
	    this.tagPriorityOrderTaskProcessor.resume();
	    this.stackPriorityOrderTaskProcessor = new PriorityOrderTaskProcessor(5);
	    this.stackPriorityOrderTaskProcessor.resume();

	    // A single SceneWatcher2D serves as the draw listener for every row adapter.
	    this.sceneWatcher = new SceneWatcher2D(this);
	  }

	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);

	    // Injection happens after super.onCreate, and the heart-icon check uses the application
	    // field that onAttach set.
	    KindleFrameworkDependencyInjector.inject(this);
	    this.application.checkWhichFavoritesHeartIconToDisplay();
	  }

	  /**
	   * Turns off view keeping on the 2D carousel when the inflated layout contains one; otherwise
	   * the super view is returned unchanged.
	   */
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View cView = super.onCreateView(inflater, container, savedInstanceState);

	    CarouselView2D carousel2D = (CarouselView2D)cView.findViewById(R.id.carousel_2d_id);
	    if (carousel2D != null) {
	      carousel2D.setKeepViews(false);
	    }
	    return cView;
	  }

	  /**
	   * Runs the load at most once until something resets mediaListloadCompleted. For example, two
	   * calls in a row make the second compareAndSet(false, true) fail, so it does nothing.
	   */
	  protected final void loadData()
	  {
	    if (this.mediaListloadCompleted.compareAndSet(false, true)) {
	      CarouselView mCarousel = this.mCarousel;
	      if (mCarousel == null) {
	        GLogger.i(TAG, "The carousel does not yet exist!");
	        // Releases the claim so a later call can retry once the carousel exists.
	        this.mediaListloadCompleted.set(false);
	      }
	      else
	      {
	        final CarouselAdapter2D adapter = (CarouselAdapter2D)mCarousel.getAdapter();
	        // Clears rows left over from an earlier load before new ones are added.
	        adapter.clear();

	        if (this.application != null) {
	          this.application.startSortOrderMetrics();
	        }

	        // Rows are built only when absent, so existing rows and adapters are reused until
	        // invalidateData empties the map. FAVORITES is built only while that feature is
	        // enabled.
	        synchronized (this.mapLock) {
	          if (!this.rows.containsKey(CarouselType.FOLDERS))
	          {
	            CarouselType carouselType = CarouselType.FOLDERS;
	            this.tagStackCarouselAdapter = new TagStackCarouselAdapter(getActivity(), this.contentLoaderFactory, this.imageManager, this.tagPriorityOrderTaskProcessor, this.stackPriorityOrderTaskProcessor, this.handler, carouselType, this.screenSaverPreferences, this.profiler, this.sortOrderManager, this.filterManager, this.videoUrlCache, this.retailDemoIdentifier, this.cmsClient);

	            this.tagStackCarouselAdapter.setDrawListener(this.sceneWatcher);
	            this.rows.put(carouselType, createRow2D(carouselType, this.tagStackCarouselAdapter));
	          }

	          if (!this.rows.containsKey(CarouselType.ALL))
	          {
	            this.rows.put(CarouselType.ALL, createMediaRow(CarouselType.ALL));
	          }

	          if ((FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) && (!this.rows.containsKey(CarouselType.FAVORITES)))
	          {
	            this.rows.put(CarouselType.FAVORITES, createMediaRow(CarouselType.FAVORITES));
	          }

	          if (!this.rows.containsKey(CarouselType.VIDEO))
	          {
	            this.rows.put(CarouselType.VIDEO, createMediaRow(CarouselType.VIDEO));
	          }
	        }

	        // AsyncTask.execute runs the body on AsyncTask's serial background executor, keeping
	        // the content-provider queries and latch chaining off the main thread.
	        AsyncTask.execute(new Runnable()
	        {
	          public final void run() {
	            if (PhotosHome2D.this.hasAnyContent())
	            {
	              SharedPreferences prefs = PhotosHome2D.this.applicationContext.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);

	              // Rows are shown only when both stored flags are true; otherwise the else branch
	              // posts a reset of the load flag and a 2D-state change to the main thread.
	              if ((prefs.getBoolean("coldBootStatusV2", false)) && (prefs.getBoolean("oneLensMigrationNotNeeded", false)))
	              {
	                Set<CarouselType> rowsToAdd = EnumSet.allOf(CarouselType.class);

	                // Called for its side effect of refreshing the cached hasAnyFavoritesContent
	                // field that addAllRows and the next lines read.
	                PhotosHome2D.this.hasAnyFavoritesContent();
	                rowsToAdd.remove(CarouselType.FTUE);
	                // addAllRows only posts its work to the handler, so the rows appear later on
	                // the handler thread while the loader chain below starts here.
	                PhotosHome2D.this.addAllRows(adapter);

	                // Chains the loaders: ALL starts at once because previousRowLoaded is null,
	                // FAVORITES waits on ALL, FOLDERS waits on FAVORITES, and VIDEO waits on
	                // FOLDERS. With no favorites, favoritesRowLoaded is just ALL's latch, so the
	                // order becomes ALL, FOLDERS, VIDEO.
	                CountDownLatch allRowLoaded = PhotosHome2D.this.createOrUpdateAdapter(CarouselType.ALL, adapter, null);

	                CountDownLatch favoritesRowLoaded = PhotosHome2D.this.hasAnyFavoritesContent ? PhotosHome2D.this.createOrUpdateAdapter(CarouselType.FAVORITES, adapter, allRowLoaded) : allRowLoaded;

	                CountDownLatch folderRowLoaded = PhotosHome2D.this.createOrUpdateAdapter(CarouselType.FOLDERS, adapter, favoritesRowLoaded);

	                PhotosHome2D.this.createOrUpdateAdapter(CarouselType.VIDEO, adapter, folderRowLoaded);
	                // Registered only once; invalidateData unregisters it and nulls the field so a
	                // later load can register it again.
	                if ((FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) && (PhotosHome2D.this.favoritesContentObserver == null))
	                {
	                  PhotosHome2D.this.favoritesContentObserver = new ContentObserver(PhotosHome2D.this.handler)
	                  {
	                    // Runs on the handler thread whenever data under the node URI changes, and
	                    // adds or removes the favorites row to match whether any favorites now
	                    // exist.
	                    public final synchronized void onChange(boolean selfChange)
	                    {
	                      CarouselAdapter2D adapter = (CarouselAdapter2D)PhotosHome2D.this.getCarousel().getAdapter();

	                      CarouselRow2D favoriteRow = (CarouselRow2D)PhotosHome2D.this.rows.get(CarouselType.FAVORITES);
	                      // The row counts as visible only if the 2D adapter currently holds it.
	                      boolean isFavoritesRowVisible = adapter.indexOf(favoriteRow) != -1;

	                      boolean hasFavoritesContent = PhotosHome2D.this.hasAnyFavoritesContent();

	                      if ((hasFavoritesContent) && (!isFavoritesRowVisible))
	                      {
	                        // Starts or reuses the favorites loader without waiting on any other
	                        // row, then inserts the row at the position given by the FAVORITES
	                        // enum ordinal.
	                        PhotosHome2D.this.createOrUpdateAdapter(CarouselType.FAVORITES, adapter, null);

	                        adapter.insert(CarouselType.FAVORITES.ordinal(), favoriteRow);
	                      }
	                      else if ((!hasFavoritesContent) && (isFavoritesRowVisible))
	                      {
	                        // Destroys the same loader id that createOrUpdateAdapter assigns to
	                        // FAVORITES, so inserting the row again later starts a new loader.
	                        PhotosHome2D.this.getLoaderManager().destroyLoader(R.id.favorites_cursor_loader);
	                        adapter.remove(favoriteRow);
	                      }
	                    }
	                  };
	                  // Registered with notifyForDescendants set to true, so changes under any
	                  // child URI of the node also trigger onChange.
	                  Uri nodeUri = PhotosHome2D.this.contentQueryFactory.getNodeUri();
	                  if (nodeUri != null)
	                  {
	                    PhotosHome2D.this.applicationContext.getContentResolver().registerContentObserver(nodeUri, true, PhotosHome2D.this.favoritesContentObserver);
	                  }
	                  else
	                  {
	                    GLogger.e(PhotosHome2D.TAG, "Node URI is coming back null");
	                  }
	                }
	              }
	              else {
	                // Posted because it touches the activity, which must happen on the main
	                // thread.
	                PhotosHome2D.this.getMainHandler().post(new Runnable()
	                {
	                  public final void run() {
	                    PhotosHome2D.this.mediaListloadCompleted.set(false);
	                    LauncherMenuActivity activity = (LauncherMenuActivity)PhotosHome2D.this.getActivity();
	                    if ((activity instanceof MediaListActivity)) {
	                      ((MediaListActivity)activity).set2DState(8);
	                    }
	                  }
	                });
	              }
	            }
	            else
	            {
	              // With no content at all, showing the empty container also hides the monoliths
	              // and resets the load flag.
	              PhotosHome2D.this.getMainHandler().post(new Runnable()
	              {
	                public final void run() {
	                  PhotosHome2D.this.setEmptyContainerVisibility(0);
	                }
	              });
	            }
	          }
	        });
	      }
	    }
	  }

	  /**
	   * Queries a has-content cursor and reports true only when it returns at least one row; a
	   * null cursor counts as no content. The cursor is always closed in the finally block, and
	   * the method blocks on the query, so loadData calls it from its background task.
	   */
	  final boolean hasAnyContent()
	  {
	    Cursor contentCursor = null;
	    try {
	      contentCursor = this.contentCursorFactory.buildCursorForHasContent();
	      boolean bool = (contentCursor != null) && (contentCursor.getCount() > 0);return bool;
	    }
	    finally {
	      if (contentCursor != null)
	        contentCursor.close();
	    }
	  }

	  /**
	   * Returns false without touching the cached field while the favorites feature is disabled.
	   * Otherwise it queries, stores the result in hasAnyFavoritesContent, and closes the cursor.
	   */
	  final boolean hasAnyFavoritesContent()
	  {
	    boolean bool = false;
	    if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
	      Cursor contentCursor = null;
	      try {
	        contentCursor = this.contentCursorFactory.buildCursorForHasFavorites();
	        bool = (contentCursor != null) && (contentCursor.getCount() > 0);this.hasAnyFavoritesContent = bool;
	      }
	      finally {
	        if (contentCursor != null)
	          contentCursor.close();
	      }
	    }
	    return bool;
	  }

	  /**
	   * Picks the adapter class by row type and stores the adapter in the matching field that the
	   * observers and onDestroy use later. VIDEO gets a VideosCarouselAdapter that also receives
	   * coldSyncState. FAVORITES and every other type, which in loadData means ALL, get a
	   * MediaCarouselAdapter with identical arguments, so calling this again replaces the stored
	   * adapter.
	   */
	  private CarouselRow2D createMediaRow(CarouselType carouselType)
	  {
	    CarouselRow2D row2D;
	    switch (carouselType)
	    {
	    case VIDEO:
	      this.videoCarouselAdapter = new VideosCarouselAdapter(getActivity(), this.contentLoaderFactory, this.imageManager, this.mediaPriorityOrderTaskProcessor, this.handler, carouselType, this.coldSyncState, this.sortOrderManager, this.filterManager, this.videoUrlCache, this.retailDemoIdentifier, this.profiler, this.cmsClient);

	      this.videoCarouselAdapter.setDrawListener(this.sceneWatcher);
	      row2D = createRow2D(carouselType, this.videoCarouselAdapter);

	      break;
	    case FAVORITES:
	      this.favoritesCarouselAdapter = new MediaCarouselAdapter(getActivity(), this.contentLoaderFactory, this.imageManager, this.mediaPriorityOrderTaskProcessor, this.handler, carouselType, null, 20, 1, this.sortOrderManager, this.filterManager, this.videoUrlCache, true, true, this.retailDemoIdentifier, this.profiler, this.cmsClient, false);

	      this.favoritesCarouselAdapter.setDrawListener(this.sceneWatcher);
	      row2D = createRow2D(carouselType, this.favoritesCarouselAdapter);
	      break;
	    default:
	      this.mediaCarouselAdapter = new MediaCarouselAdapter(getActivity(), this.contentLoaderFactory, this.imageManager, this.mediaPriorityOrderTaskProcessor, this.handler, carouselType, null, 20, 1, this.sortOrderManager, this.filterManager, this.videoUrlCache, true, true, this.retailDemoIdentifier, this.profiler, this.cmsClient, false);

	      this.mediaCarouselAdapter.setDrawListener(this.sceneWatcher);
	      row2D = createRow2D(carouselType, this.mediaCarouselAdapter);
	    }

	    return row2D;
	  }

	  /**
	   * Rebuilds the whole 2D adapter on the handler thread: hides the empty container, clears the
	   * adapter, adds the stored rows in enum order, and appends a fresh add-photos row. loadData
	   * calls it, and so does any observer whose row is the first to gain items.
	   */
	  final void addAllRows(final CarouselAdapter2D adapter) {
	    this.handler.post(new Runnable()
	    {
	      public final void run() {
	        PhotosHome2D.this.setEmptyContainerVisibility(8);

	        PhotosHome2D.this.homeScreenState.showMonoliths();

	        adapter.clear();

	        synchronized (PhotosHome2D.this.mapLock)
	        {
	          // After invalidateData the map is empty, so nothing is added. The empty container is
	          // already hidden and the monoliths marked visible by this point.
	          if (PhotosHome2D.this.rows.isEmpty())
	          {
	            GLogger.i(PhotosHome2D.TAG, "Attempting to add all rows when there are none");

	            return;
	          }

	          // FTUE and INSIDE_ALBUM are never added here, and FAVORITES is added only when the
	          // cached hasAnyFavoritesContent flag is true.
	          for (CarouselType carouselType : CarouselType.values()) {
	            if ((carouselType != CarouselType.FTUE) && (carouselType != CarouselType.INSIDE_ALBUM) && ((PhotosHome2D.this.hasAnyFavoritesContent) || (carouselType != CarouselType.FAVORITES)))
	            {
	              adapter.add((CarouselRow2D)PhotosHome2D.this.rows.get(carouselType));
	            }
	          }
	        }
	        ImageManager imageManger = ImageManager.getInstance();

	        String addPhotosItemTitle = PhotosHome2D.this.getString(R.string.adrive_gallery_firetv_add_photo_from_pc_and_device);
	        AddPhotosCarouselAdapter addPhotosCarouselAdapter = new AddPhotosCarouselAdapter(PhotosHome2D.this.getActivity(), imageManger, addPhotosItemTitle);

	        String rowTitle = PhotosHome2D.this.getString(R.string.adrive_gallery_firetv_add_photo_tile_name);
	        // The add-photos tombstone has no count updater or carousel type, unlike the rows
	        // built by createRow2D.
	        PhotosHome2D.this.lastAddPhotoRow = new PhotosCarouselRow2D(PhotosHome2D.this.applicationContext, addPhotosCarouselAdapter, new PhotosTombstoneController(rowTitle, null, null, ""), PhotosHome2D.this.tombstoneHeight, PhotosHome2D.this.oneDFragmentid);

	        adapter.add(PhotosHome2D.this.lastAddPhotoRow);
	        adapter.showAllRows();

	        TrapzProfiler.trackEvent("MonolithsLoad");

	        // Each rebuild moves the selection back to the first row.
	        PhotosHome2D.this.getCarousel().setSelection(0);

	        // onListLoaded runs only on the first rebuild during the fragment's life.
	        if (PhotosHome2D.this.firstRowCreated.compareAndSet(false, true))
	          PhotosHome2D.this.onListLoaded(null);
	      }
	    });
	  }

	  /**
	   * Creates the row's title from the type's name resource and a TombstoneCountUpdater that
	   * links the adapter with coldSyncState. The favorites controller is also stored in a field
	   * so onFragmentShow can update its heart icon later.
	   */
	  private CarouselRow2D createRow2D(CarouselType carouselType, PhotosCarouselAdapter<?, ?> carouselAdapter)
	  {
	    CarouselRow2D row2D;
	    String title = getString(carouselType.nameResId());

	    TombstoneCountUpdater tombstoneCountUpdater = new TombstoneCountUpdater(carouselAdapter, this.coldSyncState);
	    if (carouselType == CarouselType.FAVORITES) {
	      this.favoritesTombstoneController = new PhotosTombstoneController(title, tombstoneCountUpdater, carouselType, this.favoritesHeartIcon);

	      row2D = new PhotosCarouselRow2D(this.applicationContext, carouselAdapter, this.favoritesTombstoneController, this.tombstoneHeight, this.oneDFragmentid);
	    }
	    else
	    {
	      row2D = new PhotosCarouselRow2D(this.applicationContext, carouselAdapter, new PhotosTombstoneController(title, tombstoneCountUpdater, carouselType, this.favoritesHeartIcon), this.tombstoneHeight, this.oneDFragmentid);
	    }

	    return row2D;
	  }

	  /**
	   * Starts the loader for one row and returns a latch that opens on the row adapter's first
	   * data change, which lets the next row in the chain wait on it. If the map holds no row for
	   * the type, it returns early and starts no loader.
	   */
	  final CountDownLatch createOrUpdateAdapter(final CarouselType carouselType, final CarouselAdapter2D adapter, final CountDownLatch previousRowLoaded) {
	    final CountDownLatch currentRowLoaded = new CountDownLatch(1);

	    // Started here and stopped at the first data change, so the measured time includes any
	    // wait for the previous row.
	    final Timer firstLoadTimer = new TrapzProfiler(carouselType + "_FirstLoad");
	    firstLoadTimer.start();
	    final CarouselRow2D row;
	    synchronized (this.mapLock) {
	      row = (CarouselRow2D)this.rows.get(carouselType);
	    }
	    if (row == null) {
	      return currentRowLoaded;
	    }

	    // Each row type has a fixed loader id; invalidateData destroys these same ids, and the
	    // favorites observer destroys the FAVORITES id. Any other type throws.
	    int loaderId = 0;
	    switch (carouselType) {
	    case VIDEO:
	      loaderId = R.id.video_cursor_loader;
	      break;
	    case FAVORITES:
	      loaderId = R.id.favorites_cursor_loader;
	      break;
	    case ALL:
	      loaderId = R.id.all_cursor_loader;
	      break;
	    case FOLDERS:
	      loaderId = R.id.folder_cursor_loader;
	      break;
	    default:
	      throw new IllegalStateException("Attempting to create a row for an unknown carousel type: " + carouselType);
	    }

	    // The row's one-dimensional adapter is the one passed to createRow2D, and it acts as the
	    // loader callbacks.
	    final PhotosCarouselAdapter<?, ?> onedAdapter = (PhotosCarouselAdapter)row.mAdapter;

	    if (previousRowLoaded == null)
	    {
	      // With no previous row to wait on, the loader is posted to the main thread right away.
	      initLoaderOnMain(loaderId, onedAdapter);
	    } else {
	      // Rows load one after another: wait until the previous row has delivered data.
	      final int id = loaderId;

	      // Waits on the executor's thread rather than the caller's, so loadData's background task
	      // can queue the whole chain without blocking.
	      this.executor.execute(new Runnable()
	      {
	        public final void run() {
	          try {
	            if (previousRowLoaded != null) {
	              previousRowLoaded.await();
	            }
	          } catch (InterruptedException e) {
	            // After an interrupt, the interrupt status is restored, and unless the executor has
	            // been shut down the loader is still started so the row does not stay unloaded.
	            Thread.currentThread().interrupt();
	            GLogger.vx(PhotosHome2D.TAG, "Failed to wait for previous row of " + carouselType, e);
	            if (PhotosHome2D.this.executor.isShutdown()) {
	              return;
	            }
	          }

	          PhotosHome2D.this.initLoaderOnMain(id, onedAdapter);
	        }
	      });
	    }

	    // This one-shot observer unregisters itself on the first change, so the timer stops and
	    // the latch opens exactly once per call.
	    onedAdapter.registerDataSetObserver(new DataSetObserver()
	    {
	      public final void onChanged() {
	        onedAdapter.unregisterDataSetObserver(this);
	        firstLoadTimer.stop();
	        currentRowLoaded.countDown();
	      }
	    });

	    // Persistent observers, at most one per type, that react to every later data change of
	    // their row's adapter.
	    switch (carouselType)
	    {
	    case VIDEO:
	      if (this.videoObserver != null) break;
	      this.videoObserver = new DataSetObserver() {
	        public final void onChanged() { int count = PhotosHome2D.this.videoCarouselAdapter.getCount();
	          PhotosCarouselRow2D carouselRow = (PhotosCarouselRow2D)row;

	          Handler mainHandler = PhotosHome2D.this.getMainHandler();

	          // True only for ALL and FOLDERS, so for this VIDEO observer the row's
	          // PhotosCarouselRow2D$1 task is posted only when the row's adapter is not empty.
	          boolean isFilterableCarousel = (carouselType == CarouselType.ALL) || (carouselType == CarouselType.FOLDERS);

	          if ((carouselRow.emptyRibbon != null) && (carouselRow.emptyRibbon.getVisibility() != 8) && ((isFilterableCarousel) || (!carouselRow.mAdapter.isEmpty())))
	          {
	            mainHandler.post(new PhotosCarouselRow2D$1(carouselRow));
	          }

	          TombstoneCountUpdater tombstoneCountUpdater = ((PhotosTombstoneController)row.mTombstoneController).getTombstoneCountUpdater();
	          if (tombstoneCountUpdater != null)
	          {
	            // Called on every change, not only the first one.
	            tombstoneCountUpdater.firstQueryHasCompleted();
	          }
	          // Rebuilds when this row gains items and the screen was empty with the monoliths
	          // hidden. For example, after every row drained and the empty container was shown, a
	          // first video gives count 1, checkEmptyAndAddRow returns true, and addAllRows runs.
	          // When count is 0 and this was the last non-empty row, the carousel is cleared and
	          // the empty container shown.
	          if ((count > 0) && (PhotosHome2D.this.homeScreenState.checkEmptyAndAddRow(carouselType))) {
	            PhotosHome2D.this.addAllRows(adapter);
	          }
	          else if ((count == 0) && (PhotosHome2D.this.homeScreenState.removeRowAndCheckEmpty(carouselType))) {
	            PhotosHome2D.this.handler.post(new Runnable()
	            {
	              public final void run() {
	                // Cleared under carouselListLock so handleKeyDown never reads a row halfway
	                // through the clear.
	                synchronized (PhotosHome2D.this.carouselListLock) {
	                  adapter.clear();
	                  adapter.notifyDataSetChanged();
	                  PhotosHome2D.this.setEmptyContainerVisibility(0);
	                }
	              }
	            });
	          }
	        }
	      };

	      this.videoCarouselAdapter.registerDataSetObserver(this.videoObserver);
	      break;
	    case FAVORITES:
	      // Works the same way as the VIDEO observer, but reads the favorites adapter's count.
	      if (this.favoriteItemsObserver != null) break;
	      this.favoriteItemsObserver = new DataSetObserver() {
	        public final void onChanged() { int count = PhotosHome2D.this.favoritesCarouselAdapter.getCount();
	          PhotosCarouselRow2D carouselRow = (PhotosCarouselRow2D)row;

	          Handler mainHandler = PhotosHome2D.this.getMainHandler();

	          // False for FAVORITES, so the PhotosCarouselRow2D$1 task is posted only when the
	          // row's adapter has items.
	          boolean isFilterableCarousel = (carouselType == CarouselType.ALL) || (carouselType == CarouselType.FOLDERS);

	          if ((carouselRow.emptyRibbon != null) && (carouselRow.emptyRibbon.getVisibility() != 8) && ((isFilterableCarousel) || (!carouselRow.mAdapter.isEmpty())))
	          {
	            mainHandler.post(new PhotosCarouselRow2D$1(carouselRow));
	          }

	          TombstoneCountUpdater tombstoneCountUpdater = ((PhotosTombstoneController)row.mTombstoneController).getTombstoneCountUpdater();
	          if (tombstoneCountUpdater != null)
	          {
	            tombstoneCountUpdater.firstQueryHasCompleted();
	          }
	          // The favorites row takes part in the screen-wide empty tracking just like the other
	          // rows.
	          if ((count > 0) && (PhotosHome2D.this.homeScreenState.checkEmptyAndAddRow(carouselType))) {
	            PhotosHome2D.this.addAllRows(adapter);
	          }
	          else if ((count == 0) && (PhotosHome2D.this.homeScreenState.removeRowAndCheckEmpty(carouselType))) {
	            PhotosHome2D.this.handler.post(new Runnable()
	            {
	              public final void run() {
	                synchronized (PhotosHome2D.this.carouselListLock) {
	                  adapter.clear();
	                  adapter.notifyDataSetChanged();
	                  PhotosHome2D.this.setEmptyContainerVisibility(0);
	                }
	              }
	            });
	          }
	        }
	      };

	      this.favoritesCarouselAdapter.registerDataSetObserver(this.favoriteItemsObserver);
	      break;
	    case ALL:
	      // Same pattern as the VIDEO observer, applied to the all-media adapter.
	      if (this.allItemsObserver != null) {
	        break;
	      }
	      this.allItemsObserver = new DataSetObserver()
	      {
	        public final void onChanged() {
	          int count = PhotosHome2D.this.mediaCarouselAdapter.getCount();
	          PhotosCarouselRow2D carouselRow = (PhotosCarouselRow2D)row;

	          Handler mainHandler = PhotosHome2D.this.getMainHandler();

	          // True here, so the PhotosCarouselRow2D$1 task is posted whenever the empty ribbon
	          // is present and not GONE, even while the adapter is empty.
	          boolean isFilterableCarousel = (carouselType == CarouselType.ALL) || (carouselType == CarouselType.FOLDERS);

	          if ((carouselRow.emptyRibbon != null) && (carouselRow.emptyRibbon.getVisibility() != 8) && ((isFilterableCarousel) || (!carouselRow.mAdapter.isEmpty())))
	          {
	            mainHandler.post(new PhotosCarouselRow2D$1(carouselRow));
	          }

	          TombstoneCountUpdater tombstoneCountUpdater = ((PhotosTombstoneController)row.mTombstoneController).getTombstoneCountUpdater();
	          if (tombstoneCountUpdater != null)
	          {
	            tombstoneCountUpdater.firstQueryHasCompleted();
	          }
	          if ((count > 0) && (PhotosHome2D.this.homeScreenState.checkEmptyAndAddRow(carouselType))) {
	            PhotosHome2D.this.addAllRows(adapter);
	          }
	          else if ((count == 0) && (PhotosHome2D.this.homeScreenState.removeRowAndCheckEmpty(carouselType))) {
	            PhotosHome2D.this.handler.post(new Runnable()
	            {
	              public final void run() {
	                synchronized (PhotosHome2D.this.carouselListLock) {
	                  adapter.clear();
	                  adapter.notifyDataSetChanged();
	                  PhotosHome2D.this.setEmptyContainerVisibility(0);
	                }
	              }
	            });
	          }
	        }
	      };

	      this.mediaCarouselAdapter.registerDataSetObserver(this.allItemsObserver);

	      break;
	    case FOLDERS:
	      // Same pattern, applied to the folders adapter, for which isFilterableCarousel is also
	      // true.
	      if (this.albumObserver != null) break;
	      this.albumObserver = new DataSetObserver() {
	        public final void onChanged() { int count = PhotosHome2D.this.tagStackCarouselAdapter.getCount();
	          PhotosCarouselRow2D carouselRow = (PhotosCarouselRow2D)row;

	          Handler mainHandler = PhotosHome2D.this.getMainHandler();

	          boolean isFilterableCarousel = (carouselType == CarouselType.ALL) || (carouselType == CarouselType.FOLDERS);

	          if ((carouselRow.emptyRibbon != null) && (carouselRow.emptyRibbon.getVisibility() != 8) && ((isFilterableCarousel) || (!carouselRow.mAdapter.isEmpty())))
	          {
	            mainHandler.post(new PhotosCarouselRow2D$1(carouselRow));
	          }

	          TombstoneCountUpdater tombstoneCountUpdater = ((PhotosTombstoneController)row.mTombstoneController).getTombstoneCountUpdater();
	          if (tombstoneCountUpdater != null)
	          {
	            tombstoneCountUpdater.firstQueryHasCompleted();
	          }
	          if ((count > 0) && (PhotosHome2D.this.homeScreenState.checkEmptyAndAddRow(carouselType))) {
	            PhotosHome2D.this.addAllRows(adapter);
	          }
	          else if ((count == 0) && (PhotosHome2D.this.homeScreenState.removeRowAndCheckEmpty(carouselType))) {
	            PhotosHome2D.this.handler.post(new Runnable()
	            {
	              public final void run() {
	                synchronized (PhotosHome2D.this.carouselListLock) {
	                  adapter.clear();
	                  adapter.notifyDataSetChanged();
	                  PhotosHome2D.this.setEmptyContainerVisibility(0);
	                }
	              }
	            });
	          }
	        }
	      };

	      this.tagStackCarouselAdapter.registerDataSetObserver(this.albumObserver);
	      break;
	    default:
	      throw new IllegalStateException("Attempting to create an observer for an unknown carousel type: " + carouselType);
	    }

	    return currentRowLoaded;
	  }

	  /**
	   * LoaderManager calls are posted to the main thread. initLoader reuses an existing loader
	   * with the same id instead of creating a new one, which is why invalidateData destroys
	   * loaders before a reload.
	   */
	  private void initLoaderOnMain(final int id, final PhotosCarouselAdapter<?, ?> onedAdapter) {
	    getMainHandler().post(new Runnable() {
	      public final void run() {
	        PhotosHome2D.this.getLoaderManager().initLoader(id, null, onedAdapter);
	      }
	    });
	  }

	  /**
	   * Resets the load state so the next loadData rebuilds everything. It unregisters the
	   * favorites content observer, destroys every folder and row loader, destroys the video
	   * adapter, empties the rows map, and finally clears the visible carousel on the handler
	   * thread.
	   */
	  public final void invalidateData()
	  {
	    GLogger.i(TAG, "invalidateData call");

	    this.mediaListloadCompleted.set(false);
	    this.homeScreenState.clear();
	    if (this.favoritesContentObserver != null) {
	      this.applicationContext.getContentResolver().unregisterContentObserver(this.favoritesContentObserver);
	      this.favoritesContentObserver = null;
	    }
	    LoaderManager loaderManager = getLoaderManager();
	    synchronized (this.mapLock) {
	      if (this.rows.containsKey(CarouselType.FOLDERS)) {
	        CarouselRow2D row = (CarouselRow2D)this.rows.get(CarouselType.FOLDERS);
	        CarouselAdapter1D adapter = row.mAdapter;
	        if ((adapter instanceof TagStackCarouselAdapter)) {
	          TagStackCarouselAdapter tnAdapter = (TagStackCarouselAdapter)row.mAdapter;

	          // Destroys one loader for each folder tile, using the hash code of the tag's node id
	          // as the loader id; tiles without a tag or node id are skipped.
	          for (int i = 0; i < adapter.getCount(); i++) {
	            Tag t = (Tag)tnAdapter.getIdentifier(i);
	            if ((t != null) && (t.getNodeId() != null)) {
	              int loaderID = t.getNodeId().hashCode();
	              loaderManager.destroyLoader(loaderID);
	            }
	          }
	        }
	      }

	      if (this.rows.containsKey(CarouselType.VIDEO)) {
	        CarouselAdapter1D adapter = ((CarouselRow2D)this.rows.get(CarouselType.VIDEO)).mAdapter;
	        if ((adapter instanceof VideosCarouselAdapter)) {
	          ((VideosCarouselAdapter)adapter).destroy();
	        }
	      }

	      if (this.allItemsObserver != null) {
	        this.mediaCarouselAdapter.unregisterDataSetObserver(this.allItemsObserver);
	        this.allItemsObserver = null;
	      }
	      if (this.videoObserver != null) {
	        this.videoCarouselAdapter.unregisterDataSetObserver(this.videoObserver);
	        this.videoObserver = null;
	      }
	      if (this.albumObserver != null) {
	        this.tagStackCarouselAdapter.unregisterDataSetObserver(this.albumObserver);
	        this.albumObserver = null;
	      }
	      if ((this.favoriteItemsObserver != null) && (this.favoritesCarouselAdapter != null)) {
	        this.favoritesCarouselAdapter.unregisterDataSetObserver(this.favoriteItemsObserver);
	        this.favoriteItemsObserver = null;
	      }

	      // An empty map makes the next loadData create new rows and adapters.
	      if (!this.rows.isEmpty()) {
	        this.rows.clear();
	      }
	    }
	    // These are the same four row loader ids that createOrUpdateAdapter assigns.
	    loaderManager.destroyLoader(R.id.all_cursor_loader);
	    loaderManager.destroyLoader(R.id.favorites_cursor_loader);
	    loaderManager.destroyLoader(R.id.folder_cursor_loader);
	    loaderManager.destroyLoader(R.id.video_cursor_loader);

	    this.handler.post(new Runnable()
	    {
	      public final void run() {
	        synchronized (PhotosHome2D.this.carouselListLock) {
	          CarouselView mCarousel = PhotosHome2D.this.getCarousel();
	          if (mCarousel == null) {
	            GLogger.i(PhotosHome2D.TAG, "The carousel does not yet exist!");
	          } else {
	            CarouselAdapter2D adapter = (CarouselAdapter2D)mCarousel.getAdapter();
	            if ((adapter != null) && (!adapter.isEmpty())) {
	              adapter.clear();
	              adapter.notifyDataSetChanged();
	            }
	          }
	        }
	      }
	    });
	  }

	  /**
	   * Reads the selected row's tombstone data under carouselListLock. If there is no adapter or
	   * no selected row, it expands the left navigation and consumes the key.
	   */
	  public final boolean handleKeyDown(int keyCode, KeyEvent event)
	  {
	    String tombstoneData = null;
	    synchronized (this.carouselListLock) {
	      CarouselAdapter2D adapter = (CarouselAdapter2D)this.mCarousel.getAdapter();
	      if (adapter == null) {
	        highlightLeftNavbar();
	        return true;
	      }
	      int selectedItemPosition = this.mCarousel.getSelectedItemPosition();
	      CarouselRow2D row = (CarouselRow2D)adapter.getItem(selectedItemPosition);
	      if (row == null) {
	        highlightLeftNavbar();
	        return true;
	      }
	      tombstoneData = (String)row.mTombstoneController.getTombstoneData();
	    }

	    // Only the FTUE row, recognised by its tombstone data matching the FTUE title, handles the
	    // listed key codes by launching an activity: LearnMoreActivity in demo mode,
	    // AddNewPhotosActivity otherwise. A null tombstoneData makes equals return false, and all
	    // other keys go to the superclass.
	    if (getString(CarouselType.FTUE.nameResId()).equals(tombstoneData)) {
	      switch (keyCode)
	      {
	      case KeyEvent.KEYCODE_DPAD_RIGHT:
	      case KeyEvent.KEYCODE_DPAD_CENTER:
	      case KeyEvent.KEYCODE_ENTER:
	      case KeyEvent.KEYCODE_NUMPAD_ENTER:
	        Intent intent;
	        if (this.retailDemoIdentifier.isInDemoMode()) {
	          intent = new Intent(this.applicationContext, LearnMoreActivity.class);
	        }
	        else {
	          intent = new Intent(this.applicationContext, AddNewPhotosActivity.class);
	        }
	        getActivity().startActivity(intent);
	        return true;
	      }

	    }

	    return super.handleKeyDown(keyCode, event);
	  }

	  public final void onFragmentShow()
	  {
	    SharedPreferences preds = getActivity().getSharedPreferences("galleryBuellerSharedPrefs", Context.MODE_PRIVATE);

	    // StrictMode is relaxed only around the preference read, which may touch disk on this
	    // thread, and the old policy is restored right after.
	    StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
	    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build());
	    boolean accountStateChanged = preds.getBoolean("accountStateChanged", false);
	    StrictMode.setThreadPolicy(oldPolicy);

	    // When the account changed, everything is invalidated and the flag is cleared so this
	    // happens only once per change; apply() writes the change asynchronously.
	    if (accountStateChanged) {
	      invalidateData();
	      preds.edit().putBoolean("accountStateChanged", false).apply();
	    }

	    super.onFragmentShow();

	    // Signals a load start only while no load has claimed the flag.
	    if (!this.mediaListloadCompleted.get()) {
	      onListLoadStarted();
	    }
	    this.launchTimeMetrics.trackOnResume();
	    if (this.filterManager != null) {
	      // The filter is reset first, so each row's refreshLoaderIfNeeded sees the no-filter
	      // state.
	      this.filterManager.resetToNoFilter();

	      for (CarouselRow2D row : this.rows.values()) {
	        ((PhotosCarouselAdapter)row.mAdapter).refreshLoaderIfNeeded();
	      }
	    }

	    this.favoritesHeartIcon = this.application.getFavoritesHeartIcon();

	    // The heart icon is posted only when there is an icon to show, the favorites row exists,
	    // and the icon is not already visible.
	    if ((!this.favoritesHeartIcon.isEmpty()) && (this.favoritesTombstoneController != null) && (!this.favoritesTombstoneController.isHeartIconVisible()))
	    {
	      this.handler.post(new Runnable()
	      {
	        public final void run() {
	          PhotosHome2D.this.favoritesTombstoneController.showHeartIcon(PhotosHome2D.this.favoritesHeartIcon);
	        }
	      });
	    }
	  }

	  /**
	   * Discards any media player when the fragment hides and records the pause for launch-time
	   * metrics.
	   */
	  public final void onFragmentHide()
	  {
	    super.onFragmentHide();
	    if (this.mediaPlayerManager != null) {
	      this.mediaPlayerManager.discardPlayer();
	    }
	    this.launchTimeMetrics.trackOnPause();
	  }

	  /**
	   * Starts a photo profiling session; the cast needs the application's profiler to be an
	   * ElizaProfiler, otherwise a ClassCastException is thrown.
	   */
	  public final void onFragmentEntered()
	  {
	    ((ElizaProfiler)this.profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.APP);

	    super.onFragmentEntered();
	  }

	  /**
	   * Ends the session that onFragmentEntered started.
	   */
	  public final void onFragmentLeave() {
	    ((ElizaProfiler)this.profiler).endSessionPhoto();

	    super.onFragmentLeave();
	  }

	  /**
	   * Leaving the fragment ends the profiling session before the menu is expanded. The activity
	   * must be a LauncherMenuActivity or the cast throws.
	   */
	  private void highlightLeftNavbar() {
	    onFragmentLeave();
	    LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
	    activity.changeMenuState(MenuState.EXPANDED);
	  }

	  /**
	   * invalidateData runs first so loaders, rows and the per-row observers are released, then
	   * tombstone count updaters are destroyed for the photo rows still in the carousel adapter.
	   */
	  public void onDestroy()
	  {
	    GLogger.i(TAG, "onDestroy called");
	    invalidateData();
	    this.executor.shutdownNow();
	    if (this.mCarouselAdapter != null) {
	      for (int i = 0; i < this.mCarouselAdapter.getCount(); i++) {
	        CarouselRow2D row = (CarouselRow2D)this.mCarouselAdapter.getItem(i);
	        if ((row instanceof PhotosCarouselRow2D)) {
	          ((PhotosTombstoneController)row.mTombstoneController).destroyTombstoneCountUpdater();
	        }
	      }
	    }

	    super.onDestroy();
	    if (this.sortOrderManager != null) {
	      this.sortOrderManager.unregisterAllChangeListeners();
	    }
	    if (this.filterManager != null) {
	      this.filterManager.unregisterAllChangeListeners();
	    }
	    Activity activity = getActivity();
	    if (activity != null) {
	      // Uses the same preferences file that onAttach passed to the ColdSyncState constructor.
	      this.coldSyncState.destroy(activity.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE));
	    }
	    this.launchTimeMetrics.reset();
	  }

	  /**
	   * Counterpart of onAttach: destroys the three task processors it created and resumed.
	   */
	  public void onDetach()
	  {
	    super.onDetach();
	    this.mediaPriorityOrderTaskProcessor.destroy();
	    this.tagPriorityOrderTaskProcessor.destroy();
	    this.stackPriorityOrderTaskProcessor.destroy();
	  }

	  /**
	   * Acts only when showing (0 is View.VISIBLE) and the activity is a MediaListActivity; other
	   * values do nothing here. Showing the empty container also hides the monoliths and releases
	   * the load flag, so a later loadData can run again.
	   */
	  protected final void setEmptyContainerVisibility(int visibility)
	  {
	    boolean show = visibility == 0;
	    LauncherMenuActivity activity = (LauncherMenuActivity)getActivity();
	    if ((show) && ((activity instanceof MediaListActivity))) {
	      ((MediaListActivity)activity).set2DState(2);
	      this.homeScreenState.hideMonoliths();
	      this.mediaListloadCompleted.set(false);
	    }
	  }

	  /**
	   * Tracks which row types currently hold items and whether the monoliths are shown. Every
	   * method is synchronized because observers on other threads and posted main-thread tasks all
	   * update it.
	   */
	  private static final class HomeScreenState
	  {
	    private final Set<CarouselType> nonEmptyRows = EnumSet.noneOf(CarouselType.class);
	    private boolean areMonolithsVisible = false;

	    final synchronized void clear() {
	      this.nonEmptyRows.clear();
	      this.areMonolithsVisible = false;
	    }

	    /**
	     * Returns true only when no row held items and the monoliths were hidden, then records the
	     * row and marks the monoliths visible. For example, a first call for ALL on a cleared
	     * state returns true, and a second call for VIDEO returns false.
	     */
	    final synchronized boolean checkEmptyAndAddRow(CarouselType carouselType)
	    {
	      boolean wasEmptyBeforeThis = isEmpty() && !this.areMonolithsVisible;
	      this.nonEmptyRows.add(carouselType);
	      this.areMonolithsVisible = true;
	      return wasEmptyBeforeThis;
	    }

	    /**
	     * Returns true when removing this row leaves no non-empty rows, which tells the observer
	     * to show the empty container.
	     */
	    final synchronized boolean removeRowAndCheckEmpty(CarouselType carouselType)
	    {
	      this.nonEmptyRows.remove(carouselType);
	      return isEmpty();
	    }

	    private synchronized boolean isEmpty() {
	      return this.nonEmptyRows.isEmpty();
	    }

	    /**
	     * Called by addAllRows so an observer's first non-empty row does not trigger a second
	     * rebuild.
	     */
	    final synchronized void showMonoliths()
	    {
	      this.areMonolithsVisible = true;
	    }

	    final synchronized void hideMonoliths() {
	      this.areMonolithsVisible = false;
	    }
	  }
	}
