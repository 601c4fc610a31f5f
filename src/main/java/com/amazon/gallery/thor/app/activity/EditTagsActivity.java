/*
 * Opens the edit-tags fragment for one photo. It looks up the media item by the node id extra and
 * closes when none is found. Otherwise it hands the item, the faces, the context person id, the
 * app component's CDS manager and a metrics helper to EditTagsPhotoFragment, which it adds only
 * once. The screen has no tabs and no sync handler, and it announces the EDIT_TAGS view context on
 * each resume.
 */
package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.EditTagsPhotoFragment;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the people tagged in one photo: the photo (its node id in the "nodeId" extra) with the
 * faces found in it ("faces"), seen from the person the screen was opened for ("contextPersonId").
 */
public class EditTagsActivity extends GalleryActivity {
    public static final String FRAGMENT_TAG = EditTagsPhotoFragment.class.getName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_tags;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager already holds the fragment under FRAGMENT_TAG, so
        // returning here keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        final MediaItem mediaItem = mediaItemDao.getItemByNodeId(getIntent().getStringExtra("nodeId"));
        // With no local item for the node id there is nothing to edit, so the screen closes.
        if (mediaItem == null) {
            finish();
            return;
        }
        final ArrayList<GalleryNodeFace> faces = getIntent().getParcelableArrayListExtra("faces");
        // A missing faces extra becomes an empty list, so the fragment always gets a list.
        final List<GalleryNodeFace> photoFaces = faces == null ? new ArrayList<>() : faces;
        final EditTagsPhotoFragment fragment = EditTagsPhotoFragment.newInstance(this,
                getAppComponent().getCdsManager(), getIntent().getStringExtra("contextPersonId"), mediaItem,
                photoFaces, new EditTagsMetricsHelper(profiler));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.gallery_view_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.EDIT_TAGS));
    }
}
