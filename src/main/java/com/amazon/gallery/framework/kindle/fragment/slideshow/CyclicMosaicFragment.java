/*
 * Shows a mosaic grid that wraps around cyclically, using a cyclic layout cache and a cyclic
 * recycler adapter in place of the base ones. Cursor preloading is turned off. After each finished
 * load, the grid scrolls to the activity intent's "START_POSITION" extra, or to -1 when that extra
 * is absent. The public shouldSetupHeader flag gates action bar, sorting bar and context bar
 * setup, and each override checks it only at call time, so it must be set before the base class
 * runs those methods.
 */
package com.amazon.gallery.framework.kindle.fragment.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.loader.content.Loader;

import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.kindle.activity.OnSortingChangedListener;
import com.amazon.gallery.framework.kindle.fragment.MosaicFragment;
import com.amazon.gallery.framework.kindle.recyclerview.CyclicMosaicLayoutCache;
import com.amazon.gallery.framework.kindle.recyclerview.CyclicRecyclerAdapter;
import com.amazon.gallery.framework.kindle.recyclerview.MosaicLayoutCache;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerAdapter;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.activity.ThorActionBar;

public class CyclicMosaicFragment extends MosaicFragment{

    /**
     * Defaults to true, so header setup proceeds unless a caller opts out through
     * setShouldSetupHeader.
     */
    public boolean shouldSetupHeader = true;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        // Runs after the base class has handled the new cursor, so every finished load, reloads
        // included, reapplies the intent's start position.
        resetScroll();
    }

    @Override
    public MosaicLayoutCache createMosaicCache() {
        return new CyclicMosaicLayoutCache(getActivity());
    }

    @Override
    public PreloadConfig createPreloadConfig() {
        // Reports no loader as a preload cursor and supplies null preload arguments, which
        // disables preloading for this grid.
        return new PreloadConfig() {
            @Override
            public boolean isPreloadCursor(Loader<Cursor> loader) {
                return false;
            }

            @Override
            public Bundle getPreloadArgs() {
                return null;
            }
        };
    }

    @Override
    public RecyclerAdapter createRecyclerAdapter(BaseAdapter adapter, BadgeableItemViewFactory<MediaItem> itemViewFactory) {
        return new CyclicRecyclerAdapter(adapter,itemViewFactory);
    }

    @Override
    public void createActionBar(ViewGroup view) {
        // Skipping here, in setUpActionBar and in setupContextBar, leaves the header entirely to
        // the base class being bypassed; each returns before calling super.
        if(!shouldSetupHeader) {
            return;
        }
        super.createActionBar(view);
    }

    @Override
    public void setUpActionBar(ThorActionBar actionbar, int defaultSortingType, int defaultSortingOrder,
                                  OnSortingChangedListener listener) {
        if(!shouldSetupHeader) {
            return;
        }
        super.setUpActionBar(actionbar, defaultSortingType, defaultSortingOrder, listener);
    }

    @Override
    public void setupContextBar() {
        if(!shouldSetupHeader) {
            return;
        }
        super.setupContextBar();
    }

    public void setShouldSetupHeader(boolean shouldSetupHeader) {
        this.shouldSetupHeader = shouldSetupHeader;
    }

    public void resetScroll() {
        // Example: an intent carrying START_POSITION 5 leads to setScrollState(5, 0). A missing
        // activity, intent or extra falls through to setScrollState(-1, 0).
        int position = -1;
        Activity activity = getActivity();
        if(activity != null) {
            Intent intent = activity.getIntent();
            if(intent != null && intent.hasExtra("START_POSITION")) {
                position = intent.getIntExtra("START_POSITION", -1);
                setScrollState(position,0);
                return;
            }
        }
        setScrollState(-1,0);
    }

}
