/*
 * Changes what a media item click does when isFreeTime() is true and isTeenOrTweenTime() is false.
 * In that case, videos open directly in ThorViewActivity and photos run EditMediaItemAction, while
 * every other case falls back to the superclass's timeline navigation. Handled cases return true,
 * which stops a composite chain at this controller.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.ThorViewActivity;

import java.io.File;
import java.util.Collections;

/**
 * Media Item Navigation Controller that opens with the appropriate intent for supporting FreeTime.
 */
public class FreeTimeMediaItemNavigationController extends TimelineNavigationViewController {
    public FreeTime freeTime;
    public Activity activity;
    public ActionFactory actionFactory;

    public FreeTimeMediaItemNavigationController(Activity activity,
                                                NavigationInterceptor navigationInterceptor,
                                                FreeTime freeTime,
                                                ActionFactory actionFactory) {
        super(activity, navigationInterceptor);
        this.freeTime = freeTime;
        this.activity = activity;
        this.actionFactory = actionFactory;
    }

    @Override
    public boolean onClick(View view, MediaItem item, int position, int mediaPosition) {

        // Outside that profile, or for teen and tween profiles, navigation is left entirely to the
        // superclass.
        if (!freeTime.isFreeTime() || freeTime.isTeenOrTweenTime()) {
            return super.onClick(view, item, position, mediaPosition);
        }

        switch (item.getType()) {
            case VIDEO:
                final Intent intent = new Intent(activity, ThorViewActivity.class);
                final Uri uri;
                // A local item is opened through a file URI built from its local path.
                if (MediaItemUtil.isLocalMediaItem(item)) {
                    uri = Uri.fromFile(new File(item.getLocalPath()));
                } else {
                    // Non-local items take their URI from the "media-store.uri" metadata entry.
                    uri = Uri.parse(item.getMetadata().get("media-store.uri"));
                }
                // Data and type are set in one call, because setting either one alone on an Intent
                // clears the other.
                intent.setDataAndType(uri, item.getMIMEType());
                activity.startActivity(intent);
                break;
            case PHOTO:
                // The photo is passed as a one-element list, because the action's execute method
                // takes a list.
                actionFactory.createAction(EditMediaItemAction.class).execute(Collections.singletonList(item));
                break;
            default:
                // Media types other than video and photo take the normal navigation path, so their
                // result comes from the superclass.
                return super.onClick(view, item, position, mediaPosition);
        }

        return true;
    }
}
