/*
 * Hosts the album list used to pick a target album, and closes when an add-to-album action reports
 * completion on the global event bus. The bus subscription is made in onCreate, paused and resumed
 * with the screen's lifecycle, and disposed in onDestroy. The added count reaches the caller as
 * the numAdded result extra.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.ui.main.factory.AlbumsFragmentFactory;

/**
 * Picks the album that the media items of the "media_item_ids" extra (and the local files of
 * "local_paths") are added to. The screen closes with the number of added items once the add has
 * completed.
 */
public class AddToAlbumActivity extends GalleryFragmentHolderActivity {
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    public AddToAlbumActivity() {
        super(new AlbumsFragmentFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.adrive_gallery_album_add_to_album_toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after the base class, mirroring onPause, which pauses before it.
        actionStatusEventObserver.resume();
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        actionStatusEventObserver.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen without setting a result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onActionCompleteEvent(ActionStatusEvent actionStatusEvent) {
        // Events from any other action are ignored.
        if (actionStatusEvent.actionSource == ActionStatusEvent.ActionSource.ADD_TO_ALBUM) {
            // A failed add, or one without extras, reports 0; e.g. a successful add whose extras
            // hold numAdded 3 reports 3.
            final int numAdded = actionStatusEvent.success && actionStatusEvent.extras != null
                    ? actionStatusEvent.extras.getInt("numAdded") : 0;
            // The result is RESULT_OK in every case; only the count tells the caller how many
            // items went in.
            setResult(RESULT_OK, new Intent().putExtra("numAdded", numAdded));
            finish();
        }
    }
}
