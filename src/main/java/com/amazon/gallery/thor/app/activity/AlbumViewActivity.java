/*
 * Shows one album's content with AlbumViewFragment inside the TagContentViewActivity shell, titles
 * the toolbar from the tag, and reacts to completed actions on it. The title is set in
 * onPostCreate if the tag field is already set, and again in onDataLoaded when the tag arrives.
 * Each resume publishes the albums view context on the global bus.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.view.ViewNameFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.AlbumViewFragment;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;

/**
 * The content of one album (or cloud folder). Photos are added to the album from the photo
 * chooser, which reports back with request code 100.
 */
public class AlbumViewActivity extends TagContentViewActivity {
    public static final int REQUEST_ADD_PHOTOS = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_content_view;
    }

    @Override
    public BasePhotoFragment getFragment() {
        return AlbumViewFragment.newInstance();
    }

    @Override
    public String getFragmentTagName() {
        return AlbumViewFragment.TAG;
    }

    @Override
    public ViewContext getViewContext() {
        return ViewContext.ALBUMS_VIEW;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, so coming back from another screen announces the albums
        // context again to subscribers.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(getViewContext()));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDataLoaded(Tag data) {
        super.onDataLoaded(data);
        getSupportActionBar().setTitle(ViewNameFactory.getTitle(data, this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // tag can still be null at this point; onDataLoaded sets the title once the tag is
        // delivered.
        if (tag != null) {
            getSupportActionBar().setTitle(ViewNameFactory.getTitle(tag, this));
        }
    }

    /**
     * Opens the photo chooser to add photos to this album.
     */
    public void launchAddPhoto() {
        final Intent intent = new Intent(this, ChoosePhotoForAlbumActivity.class);
        // Needs tag to be set; the chooser gets the album's node id under the nodeId key.
        intent.putExtra("nodeId", tag.getNodeId());
        // The chooser's result comes back with request code 100.
        startActivityForResult(intent, REQUEST_ADD_PHOTOS);
    }

    /**
     * A completed change of the album's content ends the selection; a deleted album closes the
     * screen.
     */
    public void onActionCompleteEvent(ActionStatusEvent event) {
        // Events with no source or a failed outcome are ignored; this also keeps a null enum out
        // of the switch, which would throw a NullPointerException.
        if (event.actionSource == null || !event.success) {
            return;
        }
        switch (event.actionSource) {
            case RENAME_TAG:
            case DELETE_MEDIA_ITEM:
            case REMOVE_FROM_ALBUM:
                // Ends selection mode so no stale items stay selected after a rename, delete or
                // removal.
                selectionTracker.clearSelection();
                contextBar.hide();
                break;
            case DELETE_ALBUM:
                finish();
                break;
            default:
                break;
        }
    }
}
