/*
 * Creates one HeroViewFragment for each dashboard row that has a hero view, keeps them in a map
 * keyed by row type, and swaps the visible one as rows are selected. initialize must run before
 * load, cleanupData or onDashboardRowSelected, because those methods act only on fragments already
 * in the map. Selection is debounced: each call cancels any pending swap and schedules a new one
 * 500 ms later. That swap removes currentFragment and adds the selected row's fragment in one
 * fading transaction.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/*
    Hero view fragments are created from newInstance and are wired with their corresponding content presenter.
    Class to initialize and manage all hero view fragments for a set of dashboard rows
 */

public class HeroViewManager {

    /**
     * One entry per row type that has a hero view; putting the same row type again replaces its
     * entry.
     */
    public Map<DashboardRow.RowType, HeroViewFragment> heroViewFragmentMap = new HashMap<>();

    /**
     * Fragment last committed to the screen, or null when none is shown; it changes only together
     * with a commit in onDashboardRowSelected.
     */
    public HeroViewFragment currentFragment;

    /**
     * Bound to the looper of the thread that builds the manager, so the delayed swap runs on that
     * thread, which must have a Looper.
     */
    public Handler handler = new Handler();

    @Inject
    public Context context;
    @Inject
    public DataManager dataManager;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public FamilyMembersCache familyMembersCache;
    @Inject
    public CollectionSortHelper collectionSortHelper;
    @Inject
    public AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    @Inject
    public HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    @Inject
    public LocationMetadataStoreProvider locationMetadataStoreProvider;
    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public GroupsDAO groupsDAO;

    /**
     * Dependencies are assigned to the fields after construction, so none of them can be used
     * inside this constructor.
     */
    @Inject
    public HeroViewManager() {
    }

    // Initializes the hero view fragments corresponding to the passed in rows if the row has a corresponding hero view.
    public void initialize(List<DashboardRow.RowType> rows) {
        for (DashboardRow.RowType rowType : rows) {
            // Rows without a hero view get no fragment, so later map lookups for them return null.
            if (hasHeroView(rowType)) {
                HeroViewFragment heroViewFragment = HeroViewFragment.newInstance(context, rowType, dataManager,
                        mediaItemDao, familyMembersCache, collectionSortHelper, aggregationMetadataStoreProvider,
                        heroImageMetadataStoreProvider, locationMetadataStoreProvider, searchKeyStore,
                        authenticationManager, groupsDAO);
                heroViewFragmentMap.put(rowType, heroViewFragment);
            }
        }
    }

    public void cleanupData() {
        for (HeroViewFragment fragment : heroViewFragmentMap.values()) {
            fragment.cleanupData();
        }
    }

    public void onDashboardRowSelected(final FragmentManager fragmentManager,
                                       final View containingView, final DashboardRow.RowType rowType, final int rowPosition) {
        // Clearing every pending callback means only the last selection is applied; for example,
        // selecting rows 2, 3 and 4 within 500 ms swaps straight to row 4's fragment.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Position 0 never shows a hero view, and row types missing from the map also give
                // null; either case turns the swap into only removing the current fragment.
                final HeroViewFragment heroViewFragment = rowPosition != 0 ? heroViewFragmentMap.get(rowType) : null;
                // Example: reselecting the row already shown, or moving to a row with no hero view
                // while none is shown, compares equal and leaves the screen as it is.
                if (heroViewFragment == currentFragment) {
                    return;
                }

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.hero_image_fade_in, R.animator.hero_image_fade_out);
                if (currentFragment != null) {
                    fragmentTransaction.remove(currentFragment);
                }
                if (heroViewFragment != null && rowPosition != 0) {
                    // The row type's name becomes the fragment's tag.
                    fragmentTransaction.add(containingView.getId(), heroViewFragment, rowType.toString());
                }
                // currentFragment changes only together with a commit, so it keeps matching what
                // the transaction put on screen.
                if (!fragmentTransaction.isEmpty()) {
                    fragmentTransaction.commit();
                    currentFragment = heroViewFragment;
                }
            }
        }, 500);
    }

    /**
     * Starts loading on every fragment made by initialize, including those not on screen.
     */
    public void load() {
        for (HeroViewFragment hvf : heroViewFragmentMap.values()) {
            hvf.loadData();
        }
    }

    /**
     * Must list the same row types as HeroViewFragment.getHeroImageViewForRowType; a row type that
     * returns true here without a case there makes initialize throw IllegalArgumentException.
     */
    public final boolean hasHeroView(DashboardRow.RowType rowType) {
        switch (rowType) {
            case YourPhotos:
            case FamilyPhotos:
            case Groups:
            case Videos:
            case Albums:
            case Folders:
            case People:
            case Places:
            case Favorites:
                return true;
            default:
                return false;
        }
    }

    /**
     * Leaves currentFragment set and leaves any pending swap queued on the handler.
     */
    public void removeHeroViewFragment(FragmentManager fragmentManager) {
        if (currentFragment != null) {
            fragmentManager.beginTransaction().remove(currentFragment).commit();
        }
    }

    // Provides the hero content with the image size requested to provide the layout for.
    public static class HeroImageSizeLookUp implements ImageSizeLookUp {
        public final Context context;

        public HeroImageSizeLookUp(Context context) {
            this.context = context;
        }

        @Override
        public int getWidth(int viewType) {
            // viewType is ignored, so every view type gets the same width; getDimension returns
            // pixels as a float and the cast truncates, so 412.8 becomes 412.
            return (int) context.getResources().getDimension(R.dimen.hero_image_view_container_width);

        }

        @Override
        public int getHeight(int viewType) {
            // Same fixed height for every view type, truncated the same way.
            return (int) context.getResources().getDimension(R.dimen.hero_image_view_container_height);
        }
    }
}
