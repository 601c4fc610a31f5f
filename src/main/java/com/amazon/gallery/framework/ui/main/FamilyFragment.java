/*
 * Shows the family photo collection and adds items the user picked in another screen.
 * onActivityResult resolves the selected node ids to media items on an io thread and waits for the
 * lookup. It stores them in mediaItemsToAdd, and the next onResume hands a copy to FamilyAddAction
 * and empties the list. The filter menu button is routed to the filter listener with the FAMILY
 * content type.
 */
package com.amazon.gallery.framework.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.FamilyContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FamilyFragment extends PhotosFragment {

    /**
     * Used only in onActivityResult to turn each selected node id into a MediaItem.
     */
    @Inject public MediaItemDao mediaItemDao;
    @Inject public FamilyAddAction familyAddAction;
    /**
     * Filled on an io thread in onActivityResult, which waits for it, and drained in onResume.
     */
    public List<MediaItem> mediaItemsToAdd;

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is null until the first handled result, and it is empty after being drained, so
        // most resumes skip the add.
        if (mediaItemsToAdd != null && !mediaItemsToAdd.isEmpty()) {
            SearchConfiguration contentFilter = filteredContentConfigurationProvider.getContentFilter(type);
            // If a content filter is active for this type, the action also gets force_refresh_key
            // set to true. With no filter, or an empty one, it runs without arguments.
            if (contentFilter == null || contentFilter.isEmpty()) {
                // The action receives a copy, so the clear below does not empty the list it was
                // given.
                familyAddAction.execute(new ArrayList<>(mediaItemsToAdd));
            } else {
                Bundle args = new Bundle();
                args.putBoolean("force_refresh_key", true);
                familyAddAction.execute(new ArrayList<>(mediaItemsToAdd), args);
            }
            // Clearing stops the same items from being added again on the next resume.
            mediaItemsToAdd.clear();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The filter button is always consumed here, returning true even when no listener is set,
        // so super never sees it.
        if (menuItem.getItemId() == R.id.filter_button) {
            if (filterMenuClickedListener != null) {
                filterMenuClickedListener.onFilterMenuClicked(MediaItemGalleryPresenter.ContentType.FAMILY);
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public FamilyContentView getContentView() {
        return contentFactory.getFamilyContentView();
    }

    @Override
    public GalleryContentView getFilteredContentView() {
        return contentFactory.getFilteredFamilyContentView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 699 with RESULT_OK is handled. Any other result only reaches super.
        if (requestCode == 699 && resultCode == Activity.RESULT_OK) {
            // Each selected node is looked up in the DAO on an io thread; the main thread waits
            // for the lookup, so the onResume that follows sees the items.
            Completable.fromAction(() -> {
                // The extras must hold a Parcelable array under selectedNodes, and each entry must
                // be a Bundle with a nodeID string. If they are missing or of the wrong type, the
                // action throws, and blockingAwait rethrows that error on the calling thread.
                final Parcelable[] selectedNodeData = (Parcelable[]) intent.getExtras().get("selectedNodes");
                final List<MediaItem> mediaItemsList = new ArrayList<>();

                for (int selectedNodeDatum = 0; selectedNodeDatum < selectedNodeData.length; selectedNodeDatum++) {
                    final String currentNodeId = ((Bundle) selectedNodeData[selectedNodeDatum]).getString("nodeID");
                    // Whatever the DAO returns is added without a check, giving one entry per
                    // selected node in selection order.
                    final MediaItem currentItem = mediaItemDao.getItemByNodeId(currentNodeId);
                    mediaItemsList.add(currentItem);
                }
                // This replaces any list still waiting for onResume instead of appending to it.
                this.mediaItemsToAdd = mediaItemsList;
            }).subscribeOn(Schedulers.io()).blockingAwait();
        }
    }
}
