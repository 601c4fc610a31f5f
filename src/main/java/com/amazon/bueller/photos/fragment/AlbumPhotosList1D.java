/*
 * Fragment that shows one album's media in a paging carousel. Once a carousel exists, loadData
 * queues setupCarouselContent on the priority task processor. That step reads the album name,
 * clears the filter, creates the adapter and posts initLoader to the handler. Each adapter change
 * reaches dataSetObserver. Content makes enableScreen attach the adapter and show the screen once,
 * while an empty adapter finishes the activity unless only the favourites filter is hiding items.
 * The tag id is saved in the state bundle so it survives recreation.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.bueller.photos.ui.adpater.MediaCarouselAdapter;
import com.amazon.bueller.photos.util.AbsolutePriorityTask;
import com.amazon.bueller.photos.util.LoaderUtil;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.PagingCarouselView;
import com.amazon.tv.sics.ImageManager;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AlbumPhotosList1D extends PhotosList1D
{
    private static final String TAG = AlbumPhotosList1D.class.getName();

    /**
     * Bundle key under which tagId is saved in onSavedInstanceState and read back in
     * onActivityCreated.
     */
    protected static final String TAG_ID_KEY = "tag_id_key";

    /**
     * Album names longer than this are cut to 35 characters for the carousel title, and a string
     * resource is appended.
     */
    protected static final int MAX_ALBUM_LENGTH_FOR_CRUMBED_LOCATION = 35;

    // used to set or reset the carousel filter
    protected CarouselType carouselType;
    /**
     * Album being shown. It comes from setTagId or the saved bundle and selects the name cursor,
     * the loader id and the loader bundle.
     */
    protected String tagId;

    /**
     * Created with 5 and resumed in onActivityCreated, and destroyed in onDetach; the one-time
     * carousel setup runs through it.
     */
    protected PriorityOrderTaskProcessor priorityOrderTaskProcessor;

    private String albumName;
    /**
     * Set before the setup task is queued, so later loadData calls only re-enter the fragment and
     * never build a second adapter.
     */
    private boolean carouselSetUp = false;

    @Inject protected ContentLoaderFactory contentLoaderFactory;
    @Inject protected ContentCursorFactory contentCursorFactory;

    @Inject protected ElizaCMSClient cmsClient;

    protected ImageManager imageManager;
    protected MediaCarouselAdapter mediaCarouselAdapter;
    protected Handler handler;
    protected PhotosSortOrderManager sortOrderManager;
    protected FilterManager filterManager;
    protected VideoUrlCache videoUrlCache;

    @Inject protected Profiler profiler;

    @Inject protected RetailDemoIdentifier retailDemoIdentifier;

    /**
     * A non-empty adapter enables the screen. An empty adapter finishes the host activity, unless
     * the fragment is detached or the favourites filter alone is what emptied an album that still
     * has items.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            if (mediaCarouselAdapter.getCount() > 0)
            {
                enableScreen(getCarousel());
            }
            else
            {
                if (!isDetached())
                {
                    FilterManager.FilterOptions option =
                            filterManager.getCurrentFilter(AlbumPhotosList1D.this.carouselType);
                    if(option == FilterManager.FilterOptions.FAVORITES_FILTER)
                    {
                        // the favorites filter is empty; check whether the album has any content without a filter
                        Cursor content = contentCursorFactory.buildCursorForMediaItemsFromTag(
                                AlbumPhotosList1D.this.tagId,
                                sortOrderManager.getCurrentWithinAlbumSortOrder(AlbumPhotosList1D.this.tagId).getSortOrder(),
                                FilterManager.FilterOptions.NO_FILTER);
                        // A null or empty unfiltered cursor means the album itself has no items,
                        // so execution falls through and finishes the activity.
                        final boolean hasContent = !(content == null || (content.getCount() == 0));
                        if (content != null)
                        {
                            content.close();
                        }
                        if (hasContent)
                        {
                            // has content from within album, don't finish activity
                            return;
                        }
                    }

                    final Activity activity = getActivity();
                    if(activity != null)
                    {
                        activity.finish();
                    }
                }
            }
        }
     };

    /**
     * Guards adapter creation and loader set-up, so two callers cannot both see a null adapter and
     * each create one.
     */
    private final Object lock = new Object();

    /**
     * onChanged fires on every reload, but this flag lets enableScreen's UI set-up run only once.
     */
    private AtomicBoolean screenShown = new AtomicBoolean(false);

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        KindleFrameworkDependencyInjector.inject(this);
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // The sort, filter and video managers are shared through the application; the other
        // collaborators are injected in onCreate.
        final GalleryApplication application = (GalleryApplication) getActivity().getApplication();
        imageManager = ImageManager.getInstance();
        sortOrderManager = application.getSortOrderManager();
        filterManager = application.getFilterManager();
        videoUrlCache = application.getVideoUrlCache();
    }

    public final void setTagId(final String tagId)
    {
        this.tagId = tagId;
    }

    /**
     * This will return the title for the given carousel.
     *
     * only supported for All, Favorites, Videos and the inside-album carousel
     *
     * @param carouselType
     *            the carousel type.
     * @return the title of the carousel
     */
    private String getCarouselTitle(final CarouselType carouselType)
    {
        // Detached fragments and types other than the four listed get the placeholder "NO_TITLE".
        if (!isDetached())
        {
            switch (carouselType)
            {
                case ALL:
                    return getString(CarouselType.ALL.nameResId());
                case FAVORITES:
                    return getString(CarouselType.FAVORITES.nameResId());
                case VIDEO:
                    return getString(CarouselType.VIDEO.nameResId());
                case INSIDE_ALBUM:
                    String result = albumName;
                    final Context context = getActivity();
                    // Example: a 40-character name becomes its first 35 characters followed by the
                    // appended string; a name of 35 characters or fewer is returned unchanged.
                    if (result.length() > MAX_ALBUM_LENGTH_FOR_CRUMBED_LOCATION)
                    {
                        result = result.substring(0, MAX_ALBUM_LENGTH_FOR_CRUMBED_LOCATION)
                                + context.getString(R.string.adrive_gallery_firetv_ellipsis);
                    }
                    return result;
                default:
                    break;
            }
        }

        return "NO_TITLE";
    }

    @Override
    public final void requestFocus()
    {
        super.requestFocus();
        // mCarousel may not exist yet when focus is requested, so it is enabled only if present.
        if (mCarousel != null)
        {
            mCarousel.setEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // On recreation the saved tagId replaces any value; on a first start the value from
        // setTagId is kept.
        if (savedInstanceState != null)
        {
            tagId = savedInstanceState.getString(TAG_ID_KEY);
        }

        // Created on the thread running onActivityCreated, so runnables posted by
        // createOrUpdateAdapter and enableScreen run there. Both therefore depend on this method
        // having run.
        handler = new Handler();
        priorityOrderTaskProcessor = new PriorityOrderTaskProcessor(5);
        // Resumed at once so the setup task that loadData submits can start without waiting.
        priorityOrderTaskProcessor.resume();
    }

    @Override
    protected final void onSavedInstanceState(final Bundle bundle)
    {
        bundle.putString(TAG_ID_KEY, tagId);
    }

    @Override
    protected final void loadData()
    {
        if(!carouselSetUp)
        {
            // Without a carousel nothing is queued and carouselSetUp stays false, so a later
            // loadData call retries.
            final PagingCarouselView carousel = (PagingCarouselView) mCarousel;

            if (carousel != null)
            {
                carouselSetUp = true;
                // The setup runs as a priority-0 task instead of inline; its result is null and is
                // ignored.
                priorityOrderTaskProcessor.submitTask(
                    new AbsolutePriorityTask(new Callable() {
                        @Override
                        public Object call() throws Exception
                        {
                            AlbumPhotosList1D.this.setupCarouselContent(tagId, carousel);
                            return null;
                        }
                    }, 0L));
            }
        }
        else
        {
            onFragmentEntered();
        }
    }

    protected void setupCarouselContent(final String tagId, final PagingCarouselView carousel)
    {
        // Setup always switches to the inside-album carousel, whatever carouselType held before.
        carouselType = CarouselType.INSIDE_ALBUM;

        Cursor tempCursor = null;
        try
        {
            tempCursor = contentCursorFactory.buildCursorForTagName(tagId);
            // If the tag cursor is null or has no row, albumName keeps its previous value.
            if(tempCursor != null && tempCursor.moveToFirst())
            {
                albumName = TagBean.getTagNameFromCursor(tempCursor, getActivity());
            }
        }
        finally
        {
            // The cursor is closed even when reading the name throws.
            if (tempCursor != null)
            {
                tempCursor.close();
            }
        }

        // The filter is cleared before the loader starts, so an album always opens unfiltered.
        resetCarouselFilter(carouselType);
        createOrUpdateAdapter(carouselType);
    }

    /**
     * Resets the filter for the given carousel type to
     * {@link com.amazon.bueller.photos.data.FilterManager.FilterOptions#NO_FILTER}.
     *
     * @param carouselType
     *            the type of carousel to reset.
     */
    protected final void resetCarouselFilter(final CarouselType carouselType)
    {
        filterManager.setCurrentFilter(FilterManager.FilterOptions.NO_FILTER, carouselType);
    }

    /**
     * Creates the adapter if none exists yet and initializes the loader for the given carousel type.
     *
     * @param carouselType
     *            the type of carousel to add.
     */
    protected final void createOrUpdateAdapter(final CarouselType carouselType)
    {
        synchronized (lock)
        {
            // The adapter is built once; later calls reuse it and only initialise the loader for
            // the requested type.
            if (mediaCarouselAdapter == null)
            {
                createAdapter(carouselType, false);
            }

            final int id;
            final Bundle bundle;

            switch (carouselType)
            {
                case ALL:
                    id = R.id.root_content_loader_id;
                    bundle = null;
                    break;
                case FAVORITES:
                    id = R.id.favorites_content_loader_id;
                    bundle = null;
                    break;
                case FOLDERS:
                    id = R.id.folder_content_loader_id;
                    bundle = null;
                    break;
                case VIDEO:
                    id = R.id.video_content_loader_id;
                    bundle = null;
                    break;
                case INSIDE_ALBUM:
                    // Each album gets its own loader id from the tag id's hash, and its bundle is
                    // built from the same tag id.
                    id = tagId.hashCode();
                    bundle = LoaderUtil.getBundleForNodeId(tagId);
                    break;
                default:
                    throw new IllegalArgumentException("Attempting to create a row for an unknown carousel type: " + carouselType);
            }

            // The call may come from the task processor, so initLoader is posted to run on the
            // handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The adapter itself is passed as the loader callbacks object for this id.
                    getLoaderManager().initLoader(id, bundle, mediaCarouselAdapter);
                }
            });
        }
    }

    protected void createAdapter(final CarouselType type, final boolean reuseCursor)
    {
        // Relies on fields set in onAttach, onCreate and onActivityCreated, so it must not be
        // called before all three have run.
        mediaCarouselAdapter =
            new MediaCarouselAdapter(getActivity(), contentLoaderFactory, imageManager, priorityOrderTaskProcessor, handler, type, tagId,
                                     20, 1, sortOrderManager, filterManager, videoUrlCache, false, true, 
                                     retailDemoIdentifier, profiler, cmsClient, reuseCursor);
        // This registration is what connects data changes to enableScreen and to finishing the
        // activity when the album is empty.
        mediaCarouselAdapter.registerDataSetObserver(dataSetObserver);
    }

    protected final void enableScreen(final CarouselView carousel)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first posted runnable wins the compare-and-set; later data changes post
                // again but skip the set-up.
                if (screenShown.compareAndSet(false, true))
                {
                    requestFocus();
                    carousel.setAdapter(mediaCarouselAdapter);
                    registerMiniDetailsManagerToAdapter();
                    // The title is computed after the adapter is attached, from the carouselType
                    // set during setup.
                    onListLoaded(getCarouselTitle(carouselType));
                    onFragmentEntered();
                    mBreadCrumbRibbon.displayUiNavigationState();
                    carousel.setSelection(carousel.getSelectedItemPosition());
                }
            }
        });
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Stops the processor created in onActivityCreated; any tasks submitted after this point
        // go to a destroyed processor.
        priorityOrderTaskProcessor.destroy();
    }

    public final void setSelection(final int position)
    {
        mCarousel.setSelection(position);
    }

    @Override
    public final boolean isFinishing()
    {
        final Activity activity = getActivity();
        // The fragment counts as finishing when it is detached, has no activity, or its activity
        // is finishing.
        return  isDetached() || ((activity == null) || (activity.isFinishing()));
    }
}
