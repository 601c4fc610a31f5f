/*
 * Opens the single-item viewer for a clicked media item. createNavigationIntent builds the intent
 * from the current ViewContext. It always carries the position and the context, adds a video media
 * type or the activity's tag depending on that context, and finally lets the optional interceptor
 * adjust it. Subclasses change the target activity by overriding getNavigationIntentClass.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity;

/**
 * Basic template interaction controller that opens the media consumption activity for a given
 * media item at the associated position.
 */
public class MediaItemNavigationController implements ViewController<MediaItem> {
    public final Activity activity;
    public final NavigationInterceptor navigationInterceptor;

    public MediaItemNavigationController(final Activity activity, final NavigationInterceptor navigationInterceptor) {
        this.activity = activity;
        this.navigationInterceptor = navigationInterceptor;
    }

    @Override
    public boolean onClick(View view, MediaItem item, int position, int mediaPosition) {
        // The adapter position, not mediaPosition, is what becomes the "item_position" extra.
        Intent intent = this.createNavigationIntent(position);
        // Started for a result with request code 3478, so the viewer's result comes back to this
        // activity's onActivityResult.
        this.activity.startActivityForResult(intent, 3478);
        // Returns false even after navigating, so a composite chain still offers the click to
        // later controllers.
        return false;
    }

    @Override
    public boolean onLongClick(View view, MediaItem item, int position, int mediaPosition) {
        return false;
    }

    public Class getNavigationIntentClass(){
        return GallerySingleViewActivity.class;
    }

    public Intent createNavigationIntent(int mediaPosition) {
        Intent intent = new Intent(activity, getNavigationIntentClass());
        intent.putExtra("item_position", mediaPosition);
        // CLEAR_TOP together with SINGLE_TOP brings back an existing instance of the viewer in the
        // task, with onNewIntent, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        ViewContext viewContext = ViewContext.get();
        intent.putExtra("source_view_context", viewContext);

        if (viewContext.isVideoContext()) {
            intent.putExtra("mediaType", MediaType.VIDEO.toString());
        } else if (viewContext.isTagContext() && this.activity instanceof TagContentViewActivity) {
            intent.putExtra("mediaTag", ((TagContentViewActivity) this.activity).getTag());
        }

        // The interceptor runs last, so it sees the complete intent and may change it before it is
        // started.
        if (this.navigationInterceptor != null) {
            this.navigationInterceptor.onNavigateWithIntent(intent);
        }
        return intent;
    }


}
