/*
 * Starts full-screen video playback for a media item. launchVideo picks the target activity:
 * either playback of a local file, or playback by object ID that may use a preloading activity.
 * Both paths pass the screen size, the video's UUID and an optional thumbnail path as intent
 * extras. The screen size is measured once, when the launcher is built, and the result comes back
 * to the calling activity under request code 42.
 */
package com.amazon.bueller.photos.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.ElizaPreloadableVideoPlaybackActivity;
import com.amazon.bueller.photos.activity.ElizaVideoPlaybackActivity;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.gallery.video.resolution.VideoPlaybackInsights;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.mixtape.utils.IdUtils;

import java.util.UUID;

import javax.inject.Inject;

public class VideoLauncher {

    private static final String TAG = VideoLauncher.class.getName();

    @Inject
    private VideoPlaybackInsights videoPlaybackInsights;

    private final Activity activity;
    private final DisplayMetrics displayMetrics;

    public VideoLauncher(Activity activity) {

        KindleFrameworkDependencyInjector.inject(this);

        this.activity = activity;

        // The metrics are captured once, so a later rotation or display change is not reflected in
        // the WIDTH and HEIGHT extras.
        this.displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public final void launchVideo(MediaItem launchedMediaItem, String videoThumbnailPath) {

        // A local path means the file plays straight from disk, and pre-buffering is never
        // considered.
        if (launchedMediaItem.getLocalPath() != null) {
            /*
             * Check if the video file is available on the local filesystem. If
             * it is, launch the ElizaVideoPlaybackActivity and directly play
             * the local file.
             */
        	
            int pixelWidth = displayMetrics.widthPixels;
            int pixelHeight = displayMetrics.heightPixels;
            
            // The node ID is turned into a UUID so that both branches send OBJECT_ID in the same
            // form.
            UUID videoId = IdUtils.nodeIdToUUID(launchedMediaItem.getNodeId());

            Intent intent = new Intent(activity, ElizaVideoPlaybackActivity.class);

            intent.putExtra("OBJECT_ID", videoId.toString());

            intent.putExtra("WIDTH", pixelWidth);
            intent.putExtra("HEIGHT", pixelHeight);

            // Only this branch sets the intent data, to the local path parsed as a Uri; the remote
            // branch sends only the extras.
            intent.setData(Uri.parse(launchedMediaItem.getLocalPath()));

            if (videoThumbnailPath != null) {
                intent.putExtra("THUMBNAIL_PATH",
                        videoThumbnailPath);
            }
            // Both branches use request code 42, so onActivityResult sees the same code whichever
            // activity was launched.
            activity.startActivityForResult(intent,
                    42);
            // Fades the player in after a delay while the calling screen fades out.
            activity.overridePendingTransition(R.anim.fade_in_delayed, R.anim.fade_out);
        } else {
            /*
             * Otherwise launch playback by object ID, using the preloadable
             * activity when pre-buffering is enabled.
             */
            int pixelWidth = displayMetrics.widthPixels;
            int pixelHeight = displayMetrics.heightPixels;

            
            // Both the feature flag and the insights policy must allow pre-buffering; the && skips
            // the policy lookup when the flag is off.
            boolean usePrebufferingActivity =
                    (FeatureManager.isFeatureEnabled(ElizaFeatureName.PRE_BUFFER_VIDEOS)
                            && videoPlaybackInsights.getVideoPreBufferPolicy().isPrebufferingEnabled());

            Intent intent;
            if (usePrebufferingActivity) {
                intent = new Intent(activity, ElizaPreloadableVideoPlaybackActivity.class);
            } else {
                intent = new Intent(activity, ElizaVideoPlaybackActivity.class);
            }

            String videoId = IdUtils.nodeIdToUUID(launchedMediaItem.getNodeId()).toString();
            intent.putExtra("OBJECT_ID", videoId);

            intent.putExtra("WIDTH", pixelWidth);
            intent.putExtra("HEIGHT", pixelHeight);

            if (videoThumbnailPath != null) {
                intent.putExtra("THUMBNAIL_PATH",
                        videoThumbnailPath);
            }
            activity.startActivityForResult(intent,
                    42);
            activity.overridePendingTransition(R.anim.fade_in_delayed, R.anim.fade_out);
        }
    }
}
