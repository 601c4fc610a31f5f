/*
 * Hosts a full-screen, swipeable single-item media viewer for TV. It is an abstract activity:
 * subclasses supply the layout, the context menu and what happens when the shown item changes.
 * onCreate wires the parts in a fixed order: pager adapter, listeners, pager, menu, current-item
 * holder, then the content view, which is attached last to start loading. Each page selection
 * looks up the media item, passes it to the subclass and logs a view metric.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.menu.TvMenu;
import com.amazon.gallery.framework.ui.singleview.TvExoPlayerFragment;
import com.amazon.gallery.framework.ui.singleview.TvMediaPagerAdapter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * Fields marked public with no initializer are filled from outside through the static setters of
 * TvBaseSingleViewActivity_MembersInjector; the rest are built in onCreate.
 */
public abstract class TvBaseSingleViewActivity extends TvActivity {
    public ViewPager pager;
    public TvMediaPagerAdapter adapter;

    public DataManager dataManager;

    public MediaItemDao mediaItemDao;

    public Store<SearchKeyResponse, StoreSearchKey> searchDataStore;

    public FamilyMembersCache familyMembersCache;

    public ViewMetricsHelper viewMetricsHelper;

    public Profiler profiler;

    public TvMenu contextMenu;
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public SingleContentView.OnSingleViewUpdatedListener onSingleViewUpdatedListener;
    public SingleViewCurrentItem currentItem;
    public SingleContentView singleContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getActivityLayoutResId());

        // The adapter must exist first: the item-updated lambda, initPager and
        // createSingleContentView all read it.
        adapter = createTvMediaPagerAdapter();
        onPageChangeListener = createOnPageChangeListener();
        // The lambda reads the adapter field when it is called, not when it is created.
        onSingleViewUpdatedListener = position -> onViewUpdated(adapter.getMediaItem(position), position);

        // The pager has to be set up before createSingleContentView, which receives the pager
        // field's current value.
        initPager();

        contextMenu = createContextMenu();
        // The view context comes from the launching intent's "view_context" extra; it is null if
        // that extra was not sent.
        currentItem = new SingleViewCurrentItem(this, null,
                (ViewContext) getIntent().getSerializableExtra("view_context"));
        // This depends on currentItem, pager and adapter already being set above.
        singleContentView = createSingleContentView();
        loadContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the menu when the activity leaves the screen, so it is not still showing when the
        // user comes back.
        if(contextMenu != null && contextMenu.isVisible()){
            contextMenu.hide();
        }
    }

    @Override
    public void onDestroy() {
        // The content view is detached before the pager listener and menu are released and before
        // the framework teardown in super.onDestroy.
        singleContentView.detach();
        if(pager != null) {
            pager.removeOnPageChangeListener(onPageChangeListener);
        }
        if(contextMenu != null){
            contextMenu.destroy();
        }
        super.onDestroy();
    }

    public final void initPager() {
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        // ViewPager does not call onPageSelected for the page it starts on. So when the mapped
        // start position is 0, the first selection is sent by hand. Posting it delays the call
        // until the pager is attached and laid out.
        int actualPosition = adapter.getActualPosition(pager.getCurrentItem());
        if(actualPosition == 0) {

            // dispatch the selection of the initial page manually
            pager.post(() -> onPageChangeListener.onPageSelected(pager.getCurrentItem()));
        }
    }

    public MediaItem getCurrentMediaItem() {
        // Returns null before onCreate has built the current-item holder.
        if (currentItem != null)
            return currentItem.getItem();
        else {
            return null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The MENU key is always consumed, even if there is no menu or it is already showing; all
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (contextMenu != null && !contextMenu.isVisible()) {
                contextMenu.show();
            }
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the system show the attached menu. Without a context menu, the
        // default behavior applies.
        if(contextMenu != null) {
            contextMenu.attach(menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    public abstract int getActivityLayoutResId();

    public abstract void onViewUpdated(MediaItem mediaItem, int position);

    public abstract TvMenu createContextMenu();

    public TvMediaPagerAdapter createTvMediaPagerAdapter(){
        TvExoPlayerFragment.VideoPlaybackListener videoPlaybackListener = null;
        // If "return_on_video_exit" is true, the playback listener finishes this activity when
        // video playback exits. Otherwise no listener is passed.
        if (getIntent().getBooleanExtra("return_on_video_exit", false)) {
            videoPlaybackListener = TvBaseSingleViewActivity.this::finish;
        }

        // mediaItemDao must already be set when this runs; the cursor adapter receives the field's
        // value at construction.
        MediaItemCursorAdapter adapter = new MediaItemCursorAdapter(this, mediaItemDao);

        // The start position is read from "item_position" only when the adapter asks for it; it
        // defaults to 0 when the extra is missing.
        return new TvMediaPagerAdapter(this, ImageLoader.ImageType.SingleView, getSupportFragmentManager(), adapter,
            () -> getIntent().getIntExtra("item_position", 0), videoPlaybackListener);
    }

    public SingleContentView createSingleContentView(){
        return new SingleContentView(this,
            new GalleryPreloadContentPresenter(this, dataManager, searchDataStore, familyMembersCache),
                adapter,
            getIntent(),
            onSingleViewUpdatedListener,
                pager,
                currentItem,
                mediaItemDao,
                profiler);
    }

    public ViewPager.OnPageChangeListener createOnPageChangeListener(){
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Items are looked up by pager position through the adapter; logViewMetric accepts
                // a null item.
                MediaItem mediaItem = adapter.getMediaItem(position);
                onViewUpdated(mediaItem, position);
                logViewMetric(mediaItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
    }

    public final void logViewMetric(final MediaItem item) {
        // A null item is logged with a null type, not skipped.
        viewMetricsHelper.trackViewMediaItem((ViewContext) getIntent().getSerializableExtra(
                "view_context"), item == null ? null : item.getType());
    }

    /**
     * Subclasses can override this to change when or how loading starts. By default it attaches
     * the content view built in onCreate.
     */
    public void loadContent(){
        singleContentView.attach();
    }

}
