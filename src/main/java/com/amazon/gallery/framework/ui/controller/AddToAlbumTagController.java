/*
 * Handles a click on an album tag by reading the selected media ids and local paths from the
 * hosting activity's launch intent and showing an AddToAlbumSpinnerDialog that targets that album.
 * Long clicks are not consumed, so a composite chain passes them on.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.albums.AddToAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.NodeOwnerList;

import java.util.ArrayList;

/**
 * Controller for adding selected photo(s) to an album by using the {@link AddToAlbumSpinnerDialog}
 */
public class AddToAlbumTagController implements ViewController<Tag> {

    /**
     * Used as the fragment tag when the dialog is shown through the support fragment manager.
     */
    public static final String TAG = AddToAlbumTagController.class.getCanonicalName();

    public final Activity activity;

    public AddToAlbumTagController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view, Tag item, int position, int mediaPosition) {
        performAddToExistingAlbum(item);
        return true;
    }

    @Override
    public boolean onLongClick(View view, Tag item, int position, int mediaPosition) {
        return false;
    }

    /**
     * A tag without a node id is ignored and no dialog appears. The activity must be a
     * FragmentActivity, because the cast to reach its support fragment manager throws
     * ClassCastException otherwise.
     */
    public final void performAddToExistingAlbum(Tag tag) {
        NodeOwnerList currentSelectedItems =
                activity.getIntent().getParcelableExtra("media_item_ids");
        ArrayList<String> localPaths =
                activity.getIntent().getStringArrayListExtra("local_paths");
        String tagNodeId = tag.getNodeId();
        if (tagNodeId != null) {
            AddToAlbumSpinnerDialog
                    .getInstance(tagNodeId, currentSelectedItems, localPaths)
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        }
    }
}
