/*
 * Turns incoming voice intents into app actions. processIntent ignores any intent that the Zordon
 * parser does not recognise. A recognised intent is parsed into a DeepLinkCommand, which the
 * command handler turns into a DeepLinkAction. The action's type picks an outcome: start an
 * activity, start a contextual slideshow, apply a control, or set a wallpaper from a stored item.
 * Slideshow and control actions act on whichever activity the resumed-activity tracker reports,
 * and do nothing when that activity cannot handle them.
 */
package com.amazon.gallery.thor.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.activity.SlideshowActivity;
import com.amazon.gallery.framework.kindle.deeplink.ControlAction;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkAction;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommand;
import com.amazon.gallery.framework.kindle.deeplink.DeepLinkCommandHandler;
import com.amazon.gallery.framework.kindle.deeplink.GalleryControl;
import com.amazon.gallery.framework.kindle.deeplink.LaunchIntentAction;
import com.amazon.gallery.framework.kindle.deeplink.SetWallpaperAction;
import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;
import com.amazon.gallery.framework.kindle.zordon.ZordonDeepLinkParser;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.thor.dagger.ActivityComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class ATCLauncherActivity extends LauncherActivity {
    public static final String TAG = ATCLauncherActivity.class.getName();

    /**
     * The four collaborator fields are filled by injection through injectThis and are read on the
     * various voice-intent paths below.
     */
    public ResumedActivityTracker resumedActivityTracker;
    public ZordonDeepLinkParser zordonDeepLinkParser;
    public DeepLinkCommandHandler commandHandler;
    public ActionFactory actionFactory;

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void processIntent(Intent intent) {
        if (zordonDeepLinkParser.isZordonVoiceIntent(intent)) {
            handleZordonVoiceIntent(intent);
        }
    }

    public final void handleZordonVoiceIntent(Intent intent) {
        DeepLinkCommand command = zordonDeepLinkParser.parseZordonVoiceIntent(intent);

        // Parsing yields null for unknown or malformed commands; these are logged and dropped with
        // no visible effect.
        if (command == null) {
            GLogger.e(TAG, "Silently dropping an unknown/invalid zordon voice command");
            return;
        }

        handleDeepLinkCommand(command);
    }

    public final void handleDeepLinkCommand(DeepLinkCommand command) {
        DeepLinkAction action = commandHandler.handleCommand(command);

        // Each case casts to the concrete action class for its type; action types not listed fall
        // out of the switch and do nothing.
        switch (action.getActionType()) {
            case LaunchIntent:
                startActivity(((LaunchIntentAction) action).getIntent());
                break;
            case StartContextualSlideshow:
                startContextualSlideshow();
                break;
            case Control:
                applyGalleryControl(((ControlAction) action).getControl());
                break;
            case SetWallpaper:
                attemptSetWallpaper(((SetWallpaperAction) action).getNodeId());
                break;
        }
    }

    public final void startContextualSlideshow() {
        Activity resumedActivity = resumedActivityTracker.getResumedActivity();

        // Only a resumed activity that implements ContextualSlideshowHandler receives the request;
        // otherwise it is ignored.
        if (resumedActivity != null && resumedActivity instanceof ContextualSlideshowHandler) {
            ((ContextualSlideshowHandler) resumedActivity).startContextualSlideshow();
        }
    }

    public final void applyGalleryControl(GalleryControl control) {
        Activity resumedActivity = resumedActivityTracker.getResumedActivity();

        if (resumedActivity != null) {
            // Checked in this order, so a class matching more than one branch gets only the first;
            // any other resumed activity ignores the control.
            if (resumedActivity instanceof SlideshowActivity) {
                ((SlideshowActivity) resumedActivity).applyControl(control);
            }
            else if (resumedActivity instanceof GallerySingleViewActivity){
                ((GallerySingleViewActivity) resumedActivity).applyControl(control);
            }
            else if (resumedActivity instanceof SingleViewActivity){
                ((SingleViewActivity) resumedActivity).applyControl(control);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void attemptSetWallpaper(String nodeId) {
        // The item lookup runs on an IO thread and the lockscreen action runs on the main thread;
        // the returned subscription is not kept, hence the lint suppression.
        Observable.fromCallable(() -> PhotosApplication.getAppComponent().getMediaItemDao().getItemByNodeId(nodeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        if(item != null) {
                            // Wraps the single item in a one-element list because actions take a
                            // selection.
                            actionFactory.createAction(LockscreenAction.class)
                                    .execute(Collections.singletonList(item));
                        }
                    }, throwable -> GLogger.e(TAG, "Unable to find media item for wallpaper: " + throwable));
    }
}
