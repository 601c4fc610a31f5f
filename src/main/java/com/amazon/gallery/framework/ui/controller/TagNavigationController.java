/*
 * Opens a tag's contents. getIntent picks DeviceFolderContentActivity for local folders and
 * AlbumViewActivity for every other type, passes the tag as "mediaTag", and adds camera roll and
 * album flags based on the tag. Clicks are always consumed and long clicks never are.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.activity.DeviceFolderContentActivity;

/**
 * Controller used to handle tag interactions and navigate to the appropriate AlbumViewActivity
 */
public class TagNavigationController implements ViewController<Tag> {
    public final Activity activity;

    public TagNavigationController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view, Tag item, int position, int mediaPosition) {
        Intent i = getIntent(this.activity, item);
        this.activity.startActivity(i);
        return true;
    }

    @Override
    public boolean onLongClick(View view, Tag item, int position, int mediaPosition) {
        return false;
    }

    /**
     * The context is a parameter, so the intent can be built for a context other than this
     * controller's activity.
     */
    public Intent getIntent(Context context, Tag item) {
        Intent intent;
        if (item.getType() == TagType.LOCAL_FOLDER) {
            intent = new Intent(context, DeviceFolderContentActivity.class);
        } else {
            intent = new Intent(context, AlbumViewActivity.class);
        }

        // Both flags are added, leaving CLEAR_TOP and SINGLE_TOP set.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.amazon.photos.FROM_CLA", true);
        intent.putExtra("mediaTag", item);

        // There is no camera roll in AOSP.
        if (!BuildFlavors.isAosp() && item.hasProperty(TagProperty.CAMERA)) {
            intent.putExtra("cameraRoll", true);
        }

        // For example, an ALBUM tag without the CAMERA property gets the "album" extra but not
        // "cameraRoll".
        if (item.getType() == TagType.ALBUM) {
            intent.putExtra("album", true);
        }
        return intent;
    }
}
