/*
 * Runs a slideshow of media items on a ViewPager, fed by a cursor that the AdapterFragment loading
 * machinery supplies. init builds the gesture and key listeners, the cursor adapter and the pager
 * adapter. onCreateView then attaches them to the pager and may start auto-scrolling. Each
 * onLoadFinished refreshes the pager, picks the shown page from the "START_POSITION" intent extra
 * or the view descriptor's media item id, and writes the shown item back into the descriptor. That
 * extra is shared state: onPause writes it, onLoadFinished consumes it, and the preload args and
 * position lookups read it. Playback calls from the Slideshow interface go to the pager, and
 * playVideo hands video items to another activity whose result resumes auto-scroll.
 */
package com.amazon.gallery.framework.kindle.fragment.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.touch.EnhancedGestureDetector;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.loading.GalleryCursorLoader;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewNotificationManager;
import com.amazon.gallery.framework.gallery.widget.BaseCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.activity.OnSortingChangedListener;
import com.amazon.gallery.framework.kindle.activity.SlideshowActivity;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.slideshow.AbstractSlideshowPagerAdapter;
import com.amazon.gallery.framework.slideshow.Slideshow;
import com.amazon.gallery.framework.slideshow.SlideshowContext;
import com.amazon.gallery.framework.slideshow.SlideshowGestureListener;
import com.amazon.gallery.framework.slideshow.SlideshowKeyListener;
import com.amazon.gallery.framework.slideshow.SlideshowMode;
import com.amazon.gallery.framework.slideshow.SlideshowViewPager;
import com.amazon.gallery.framework.ui.utils.MediaItemCursorAdapterUtil;
import com.amazon.gallery.thor.app.activity.ContentConfigurationHolder;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.amazon.photos.BuildConfig;

public abstract class SlideshowFragment extends AdapterFragment<MediaItem> implements Slideshow {
    public static final String TAG = SlideshowFragment.class.getName();
    /**
     * Set through setSlideshowContext, which also passes its context to setContext; it is used for
     * empty-view handling, closing and slideshow-manager queries.
     */
    public SlideshowContext slideshowContext;
    /**
     * Stays true until onLoadFinished has handled a non-null cursor, so onPause does not save the
     * pager's default page 0 over a START_POSITION that has not been applied yet.
     */
    public boolean firstLoad = true;
    /**
     * Full real display size in pixels, refreshed in init and on every configuration change and
     * then passed to the view factory.
     */
    public int mBoundingWidth;
    public int mBoundingHeight;
    public SlideshowViewPager mPager;
    public SlideshowPagerAdapter mPagerAdapter;
    public SlideshowKeyListener mKeyListener;
    public EnhancedGestureDetector mGestureDetector;
    public SlideshowViewFactory slideshowViewFactory;

    /**
     * Kept here as well as on the pager because the setters can run before onCreateView creates
     * the pager, which applies these values when it is built.
     */
    public SlideSpeed speed = SlideSpeed.MEDIUM;
    public boolean playPostCreate = true;

    /**
     * Makes sure trackFailToStart is reported at most once per fragment instance, on the first
     * focused animation start.
     */
    public boolean firstImageLoadingTracked;

    /**
     * Copies the focused page and the item count into the view descriptor; onLoadFinished also
     * calls it by hand for page 0.
     */
    public ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            ViewDescriptor viewDescriptor = contentConfiguration.toViewDescriptor();
            viewDescriptor.setFocusedIndex(position);
            viewDescriptor.setCollectionSize(mPagerAdapter.getCount());
        }
    };

    /**
     * Zero-page adapter swapped in by onDestroyView, so the pager lets go of the cursor-backed
     * pages and views.
     */
    public PagerAdapter mEmptyPageAdapter = new AbstractSlideshowPagerAdapter() {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public View bindView(int position, View view) {
            return null;
        }

        @Override
        public int getIndex(View view) {
            return 0;
        }

        @Override
        public ImageView getImageView(View view) {
            return null;
        }

        @Override
        public Dimension getDimension(View view) {
            return null;
        }

        @Override
        public boolean isImageLoading(View view) {
            return false;
        }

        @Override
        public void addContentDescriptionForAutomation(View view) {
        }
    };
    public boolean soundEffectsEnabled;

    /**
     * Must be called before init and the loader callbacks, which dereference slideshowContext
     * without a null check.
     */
    public void setSlideshowContext(SlideshowContext slideshowContext) {
        this.slideshowContext = slideshowContext;
        setContext(slideshowContext.getContext());
    }

    /**
     * Stores the factory in both fields: init uses slideshowViewFactory for the loading tracker
     * and mViewFactory for bounding size and the cursor adapter, so this must also precede init.
     */
    public void setSlideshowViewFactory(SlideshowViewFactory slideshowViewFactory) {
        this.slideshowViewFactory = slideshowViewFactory;
        mViewFactory = slideshowViewFactory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Resets the flag for a newly created fragment so the first load is treated as initial
        // again.
        firstLoad = true;
    }

    public abstract int getContentLayout();

    @Override
    public void createActionBar(ViewGroup decoratorView) {
        // no op
    }

    /**
     * Order matters here: the bounding size is measured before it is handed to the view factory,
     * and the cursor adapter must exist before the pager adapter, whose getCount and views read
     * mCursorAdapter.
     */
    @Override
    public void init() {
        super.init();
        // The host context must implement ContentConfigurationHolder; otherwise this cast throws
        // ClassCastException.
        ContentConfigurationHolder holder = (ContentConfigurationHolder) getContext();
        contentConfiguration = holder.getMediaContentConfiguration();

        // This shouldn't really happen; content configuration should already be set.
        if (contentConfiguration == null) {
            GLogger.i(TAG, "Content configuration is null");
            handleContentConfigurationLost();
            // Returning early leaves mGestureDetector, mKeyListener and mPagerAdapter null, so
            // later lifecycle calls depend on the activity finishing.
            return;
        }

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            // A "mediaItem" extra seeds the descriptor's node id, which onLoadFinished later looks
            // up to jump to that item.
            if (intent != null && intent.hasExtra("mediaItem")) {
                contentConfiguration.toViewDescriptor().setMediaItem(intent.getStringExtra("mediaItem"));
            }
        }

        mGestureDetector = new EnhancedGestureDetector(getContext(), new SlideshowGestureListener(this, mScreenModeManager));
        mKeyListener = new SlideshowKeyListener(this);

        updateBoundingSize();
        slideshowViewFactory.setLoadingStatusTracker(mGridStatus);

        createAndSetCursorAdapter();
        mViewFactory.setBoundingSize(mBoundingWidth, mBoundingHeight);
        mPagerAdapter = createSlideshowPagerAdapter();
    }

    @Override
    public OnSortingChangedListener getSortingChangedListener(){
        return null;
    }

    /**
     * Without an activity there is nothing to finish, so the missing configuration is raised as an
     * exception instead.
     */
    public void handleContentConfigurationLost() {
        if (getActivity() != null) {
            getActivity().finish();
        } else {
            throw new IllegalArgumentException("contentConfiguration cannot be null");
        }
    }

    /**
     * Subclass hook, called from init and again on each configuration change so new pages use the
     * new bounds.
     */
    public SlideshowPagerAdapter createSlideshowPagerAdapter() {
        return new SlideshowPagerAdapter();
    }

    @Override
    public boolean hasConfigToRestore() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current page into the activity intent so the next load (for example after
        // returning from video playback) resumes there; skipped before the first load is handled.
        if (mPager != null && !firstLoad){
            getActivity().getIntent().putExtra("START_POSITION", mPager.getCurrentItem());
        }
    }

    @Override
    public void setUpActionBar(final ThorActionBar decorator, final int sortField, final int sortOrder, final OnSortingChangedListener sortingChangedListener) {
        //no operation overrides the default AdapterFragment actionbar set up.
    }

    @Override
    public boolean isInNavBarDecorMode() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The subclass layout must contain a SlideshowViewPager with id pager, or the cast or the
        // following calls fail.
        ViewGroup slideshowView = (ViewGroup) inflater.inflate(getContentLayout(), parent, false);

        mPager = (SlideshowViewPager) slideshowView.findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageMargin((int) getContext().getResources().getDimension(R.dimen.horizontal_page_margin));
        // Keeps one page on each side of the current one alive, so only about three media views
        // are bound at a time.
        mPager.setOffscreenPageLimit(1);
        mPager.addOnPageChangeListener(mPageChangeListener);
        mPager.setSpeed(speed);
        mPager.setSoundEffectsEnabled(soundEffectsEnabled);
        if (playPostCreate) {
            mPager.startAutoScroll();
        }

        // Every touch goes to the gesture detector and is reported as consumed, so the pager's own
        // touch handling does not run and swipes act only through SlideshowGestureListener.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        mPager.setOnKeyListener(mKeyListener);
        mPager.setSlideshowAnimationListener(new SlideshowViewPager.SlideshowAnimationListener() {
            @Override
            public void animationStart(int index, int prevPosition, boolean isFocused, boolean isImageLoaded) {
                // An index of -1 means the view carries no position tag (see getIndex); only the
                // first focused, tagged page reaches the tracker.
                if (index != -1 && isFocused && !firstImageLoadingTracked) {
                    slideshowContext.getSlideshowManager().trackFailToStart();
                    firstImageLoadingTracked = true;
                }
            }
        });

        return slideshowView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops scrolling before the adapter swap so no auto-advance runs against the views being
        // released.
        mPager.stopAutoScroll();
        mPager.setAdapter(mEmptyPageAdapter);
    }

    /**
     * Rebuilds the pager adapter for the new screen bounds; the current page is read first and set
     * again because setAdapter does not keep it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBoundingSize();
        mViewFactory.setBoundingSize(mBoundingWidth, mBoundingHeight);
        mPagerAdapter = createSlideshowPagerAdapter();

        int position = mPager.getCurrentItem();
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(position);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        // The pager is told about changed data only for non-preload cursors, while the adapter is
        // always notified so its count matches the new cursor.
        if (!preloadConfig.isPreloading()) {
            mPager.onDataSetChanged();
        }
        mPagerAdapter.notifyDataSetChanged();

        // An empty result either shows the context's empty view with the pager hidden or closes
        // the slideshow when no empty view exists.
        if (!hasContent(data)) {
            if (slideshowContext.hasEmptyView()) {
                mPager.setVisibility(View.GONE);
                slideshowContext.showEmptyView();
            } else {
                slideshowContext.close();
            }
            return;
        }

        mPager.setVisibility(View.VISIBLE);
        slideshowContext.hideEmptyView();
        Activity activity = getActivity();
        int moveToStartPosition = -1;
        if (activity != null) {
            // A saved start position restarts first-load handling. The extra is removed only when
            // it fits the cursor, so later loads do not jump back. For example, a value of 5 with
            // 3 rows is ignored and kept.
            if (activity.getIntent().hasExtra("START_POSITION")) {
                firstLoad = true;
                moveToStartPosition = activity.getIntent().getIntExtra("START_POSITION", 0);

            }
            if(moveToStartPosition >= 0 && data != null && moveToStartPosition < data.getCount()) {
                activity.getIntent().removeExtra("START_POSITION");
                mPager.setCurrentItem(moveToStartPosition, false);
                if (moveToStartPosition == 0) {
                    // the ViewPager's initial position doesn't trigger the page change listener
                    mPageChangeListener.onPageSelected(moveToStartPosition);
                }
            }
        } else {
            // With no activity there is no saved position, so the slideshow starts at page 0 and
            // the listener is called by hand.
            mPager.setCurrentItem(0, false);
            mPageChangeListener.onPageSelected(0);
        }
        if (data != null) {
            ViewDescriptor viewDescriptor = contentConfiguration.toViewDescriptor();
            String nodeId = viewDescriptor.getMediaItem();
            // The item on the current page drives the local-view flag and, unless a different node
            // id is found below, what the descriptor records.
            MediaItem mediaItem = mCursorAdapter.getItem(mPager.getCurrentItem());

            if (activity != null && activity instanceof SlideshowActivity && MediaItemUtil.isLocalMediaItem(mediaItem)) {
                ((SlideshowActivity) activity).setLocalView(true);
            }

            // When the descriptor names a different item, its row is searched for in the cursor. A
            // negative result keeps the current page, and that page's item is then recorded.
            if (nodeId != null && !nodeId.equals(mediaItem.getNodeId())) {
                int mediaItemPosition = getMediaItemIdPosition(nodeId, data);

                if (mediaItemPosition >= 0) {
                    mPager.setCurrentItem(mediaItemPosition, false);
                    mediaItem = mCursorAdapter.getItem(mediaItemPosition);
                }
                mPageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            // After this the load is no longer the first, so onPause starts saving the pager
            // position.
            firstLoad = false;
            viewDescriptor.setMediaItem(mediaItem.getNodeId());
            viewDescriptor.setMediaItemType(mediaItem.getType());
        }
    }

    @Override
    public int getFirstVisiblePosition() {
        return mPager.getCurrentItem();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Stored for a later onCreateView and applied right away when the pager already exists;
     * setSoundEffectsEnabled below follows the same pattern.
     */
    @Override
    public void setSpeed(SlideSpeed speed) {
        this.speed = speed;
        if (mPager != null) {
            mPager.setSpeed(speed);
        }
    }

    @Override
    public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
        this.soundEffectsEnabled = soundEffectsEnabled;
        if (mPager != null) {
            mPager.setSoundEffectsEnabled(soundEffectsEnabled);
        }
    }

    @Override
    public void restart(int currentItem) {
        if (mPager != null) {
            mPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void play(boolean shouldPlay) {
        if (mPager != null) {
            if (shouldPlay) {
                mPager.startAutoScroll(0L);
            } else {
                mPager.stopAutoScroll();
            }
        }
    }

    /**
     * Only read in onCreateView, so it affects the next pager created, not a running one.
     */
    @Override
    public void playPostCreate(boolean shouldPlay) {
        playPostCreate = shouldPlay;
    }

    /**
     * Handled only in SLIDESHOW mode with a video on the current page. It launches the single-item
     * intent with request code 8527 and returns true; in every other case it returns false and
     * nothing happens.
     */
    @Override
    public boolean playVideo() {
        if (slideshowContext.getSlideshowManager().getSlideshowMode() != SlideshowMode.SLIDESHOW) {
            return false;
        }

        int currentPosition = mPager.getCurrentItem();
        MediaItem currentItem = mCursorAdapter.getItem(currentPosition);
        if (currentItem == null || currentItem.getType() != MediaType.VIDEO) {
            return false;
        }

        Intent intent = slideshowContext.getSingleViewIntent(
                currentPosition, currentItem.getNodeId(), TimelineUtils.getTimelineTimestamp(currentItem));
        // Copies the descriptor's state into the intent extras so the launched activity sees the
        // same content configuration.
        IntentUtil.setExtrasForDescriptor(contentConfiguration.toViewDescriptor(), intent);
        getActivity().startActivityForResult(intent, 8527);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8527 matches the request code from playVideo. A "key_code" extra of D-pad right or left
        // sets the pager's direction; any other value or a missing extra keeps the current
        // direction. Auto-scroll restarts whatever the result code, even when data is null.
        if (requestCode == 8527) {
            if (data != null) {
                int keyCode = data.getIntExtra("key_code", -1);
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        mPager.setDirection(Direction.RIGHT);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        mPager.setDirection(Direction.LEFT);
                        break;
                }
            }
            mPager.startAutoScroll(0L);
        }
    }

    /**
     * Builds the result intent that onActivityResult reads, putting the key under the same
     * "key_code" extra.
     */
    public static Intent createKeyCodeResultIntent(int keyCode) {
        Intent intent = new Intent();
        intent.putExtra("key_code", keyCode);
        return intent;
    }

    @Override
    public boolean isPlaying() {
        return mPager.isAutoScrolling();
    }

    @Override
    public void exit() {
        slideshowContext.close();
    }

    @Override
    public void next(Direction direction) {
        mPager.arrowScroll(direction, false);
    }

    @Override
    public void rotate(float degrees) {
        mPager.rotateEachViewBy(degrees);
    }

    @Override
    public BaseCursorAdapter<MediaItem> createCursorAdapter() {
        BaseCursorAdapter<MediaItem> cursorAdapter = new MediaItemCursorAdapter(getContext(),
                PhotosApplication.getAppComponent().getMediaItemDao());
        cursorAdapter.setViewFactory(mViewFactory);
        return cursorAdapter;
    }

    /**
     * Falls back to a fresh manager when the superclass has none; that fallback is new on each
     * call, not cached.
     */
    @Override
    public ViewNotificationManager getViewNotificationManager() {
        ViewNotificationManager viewNotificationManager = super.getViewNotificationManager();
        if (viewNotificationManager != null) {
            return viewNotificationManager;
        }

        return new ViewNotificationManager();
    }

    @Override
    public PreloadConfig createPreloadConfig() {
        // Preload args exist only when a start position was saved. The subtracted count is 0, so
        // the position passes through and only a negative value is clamped to 0. For example, a
        // saved 7 gives createBundle(1, 7) and -1 gives createBundle(1, 0).
        return new PreloadConfig() {
            @Override
            public boolean isPreloadCursor(Loader<Cursor> loader) {
                // Assumes every loader passed in is a GalleryCursorLoader; another loader type
                // would throw ClassCastException.
                GalleryCursorLoader cursorLoader = (GalleryCursorLoader) loader;
                return cursorLoader.isPreloadCursor();
            }

            @Override
            public Bundle getPreloadArgs() {
                int position;
                if (getActivity().getIntent().hasExtra("START_POSITION")) {
                    position = getActivity().getIntent().getIntExtra("START_POSITION", -1);
                } else {
                    return null;
                }
                int count = 0;
                position = Math.max(0, position - count);
                return PreloadConfig.createBundle(1, position);

            }
        };
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // Copies the saved start position into the fragment arguments; Bundle.getInt gives 0
            // when the key is absent, and getArguments must be non-null here.
            getArguments().putInt("START_POSITION", savedInstanceState.getInt("START_POSITION"));
        }
    }

    /**
     * getRealMetrics reports the whole display including system bar areas; an activity must be
     * attached when this runs.
     */
    public final void updateBoundingSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mBoundingHeight = metrics.heightPixels;
        mBoundingWidth = metrics.widthPixels;
    }

    /**
     * In shuffle mode it returns POSITION_NONE, which makes ViewPager drop and rebuild every page
     * on notifyDataSetChanged, because old positions no longer map to the new order.
     */
    public int getMediaItemPosition(MediaItem mediaItem, Cursor cursor) {
        if (slideshowContext.getSlideshowManager().isShuffle()) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return getMediaItemIdPosition(mediaItem.getNodeId(), cursor);
        }
    }

    /**
     * Uses the saved START_POSITION as a starting hint for the cursor search (0 without an
     * activity or extra) and returns what MediaItemCursorAdapterUtil finds; callers treat a
     * negative result as not found.
     */
    public final int getMediaItemIdPosition(String mediaItemId, Cursor cursor) {
        int moveToStartPosition = 0;
        if (getActivity() != null) {
            moveToStartPosition = getActivity().getIntent().getIntExtra("START_POSITION", 0);
        }
        return MediaItemCursorAdapterUtil.getMediaItemPosition((MediaItemCursorAdapter) mCursorAdapter, cursor, mediaItemId, moveToStartPosition);
    }

    /**
     * Pages are the cursor adapter's item views themselves, each tagged with its adapter position;
     * the view's plain tag holds the ItemViewHolder that the lookup methods read.
     */
    public class SlideshowPagerAdapter extends AbstractSlideshowPagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = newView();
            view = bindView(position, view);
            if (view != null) {
                container.addView(view);
            }

            // Views start hidden
            view.setVisibility(View.GONE);
            return view;
        }

        @Override
        public int getCount() {
            return mCursorAdapter.getCount();
        }

        public View newView() {
            return mCursorAdapter.newView(getContext(), null, null);
        }

        @Override
        public View bindView(int position, View view) {
            view = mCursorAdapter.getView(position, view, null);
            // This position tag is what getIndex reads back; untagged views report -1.
            view.setTag(R.id.item_view_position, position);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Takes the item the page was bound to and locates it in the adapter's current cursor,
            // so a page can stay where its item moved to.
            MediaItem oldItem = (MediaItem) ((ItemViewHolder)((View) object).getTag()).getItem();
            Cursor cursor = mCursorAdapter.getCursor();
            return SlideshowFragment.this.getMediaItemPosition(oldItem, cursor);
        }

        @Override
        public void performDestroyItem(ViewGroup container, int position, Object object) {
            // The view factory is told first, so it can release the view's resources before the
            // view leaves the container.
            mViewFactory.onViewDestroy((View) object);
            container.removeView((View) object);
        }

        @Override
        public int getIndex(View view) {
            Integer index = (Integer) view.getTag(R.id.item_view_position);
            return index != null ? index : -1;
        }

        @Override
        public ImageView getImageView(View view) {
            ItemViewHolder holder = (ItemViewHolder)view.getTag();
            return holder != null ? holder.getImageView() : null;
        }

        @Override
        public Dimension getDimension(View view) {
            ItemViewHolder holder = (ItemViewHolder)view.getTag();
            if (holder != null) {
                MediaItem mediaItem = (MediaItem) holder.getItem();
                if (mediaItem != null) {
                    return new Dimension(mediaItem.getWidth(), mediaItem.getHeight());
                }
            }
            return null;
        }

        @Override
        public boolean isImageLoading(View view) {
            ItemViewHolder holder = (ItemViewHolder)view.getTag();
            return holder != null && holder.isLoading();
        }

        @Override
        public void addContentDescriptionForAutomation(View view) {
            // The item name is always stored as a tag on the image view, but it becomes the
            // content description only when automation fields are enabled in the build.
            ItemViewHolder holder = (ItemViewHolder)view.getTag();
            if (holder != null) {
                MediaItem mediaItem = (MediaItem) holder.getItem();
                ImageView imageView = getImageView(view);
                if (mediaItem != null && imageView != null) {
                    imageView.setTag(R.id.item_name_tag_id, mediaItem.getName());
                    if (BuildConfig.AUTOMATION_FIELDS_ENABLED) {
                        imageView.setContentDescription(mediaItem.getName());
                    }
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem returns the page view itself as the key, identity comparison
            // is enough.
            return object == view;
        }
    }
}
