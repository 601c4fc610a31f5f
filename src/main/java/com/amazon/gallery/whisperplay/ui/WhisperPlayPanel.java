/*
 * Wraps the views of the WhisperPlay now-playing panel in an activity's layout: the panel
 * switcher, the thumbnail of the active item, a loading spinner, and the video controls made of a
 * play/pause button and a seek bar with position and duration labels. Showing and hiding the panel
 * itself is delegated to WhisperPlayPanelContentSwitcher. isVideoPlaying is the only state kept
 * here and decides which icon the play/pause button shows. Every method touches views, which is
 * why FireWhisperPlayUIHandler calls them through runOnUiThread.
 */
package com.amazon.gallery.whisperplay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.view.overlay.VideoOverlayHelper;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.photos.services.WhisperPlaySeekStoppedListener;

public class WhisperPlayPanel {
    public final ImageLoader<MediaItem> imageLoader = new MediaImageLoader();
    public final WhisperPlayPanelContentSwitcher panelContentSwitcher;
    public final ImageView playingImageView;
    public final ProgressBar loadingIndicator;
    public final ImageButton videoControlButton;
    public final View seekBarContainer;
    public final TextView seekPosView;
    public final TextView durationView;
    public final SeekBar seekBar;
    public final Context context;
    /**
     * Starts true, so a first setIsPlaying(true) changes nothing, while a first
     * setIsPlaying(false) swaps the button to the play icon.
     */
    public boolean isVideoPlaying = true;

    /**
     * Each view is looked up once here, so the activity's layout must already contain all of these
     * ids; the application context is kept only for reading strings.
     */
    public WhisperPlayPanel(Activity activity) {
        panelContentSwitcher = new WhisperPlayPanelContentSwitcher((ViewSwitcher)activity.findViewById(R.id.whisper_play_panel));
        playingImageView = (ImageView)activity.findViewById(R.id.wp_playing);
        seekBar = (SeekBar)activity.findViewById(R.id.wp_video_seek_bar);
        seekBarContainer = activity.findViewById(R.id.wp_video_seek_bar_container);
        loadingIndicator = (ProgressBar)activity.findViewById(R.id.wp_loading_spinner);
        videoControlButton = (ImageButton)activity.findViewById(R.id.wp_video_button);
        seekPosView = (TextView)activity.findViewById(R.id.wp_seek_pos);
        durationView = (TextView)activity.findViewById(R.id.wp_duration);
        context = activity.getApplicationContext();
    }

    public void show(String deviceName) {
        panelContentSwitcher.show(deviceName);
    }

    public void hide() {
        panelContentSwitcher.hide();
    }

    /**
     * Switches the panel to its interactive content before loading the item's thumbnail into the
     * now-playing image.
     */
    public void setActivePhoto(MediaItem item) {
        panelContentSwitcher.showInteractivePanel();
        imageLoader.loadImage(item, null, playingImageView, 0);
    }

    public void setShuffleActive(boolean isShuffleActive) {
        
    }

    public void showVideoChrome() {
        seekBarContainer.setVisibility(View.VISIBLE);
        videoControlButton.setVisibility(View.VISIBLE);
    }

    public void hideVideoChrome() {
        seekBarContainer.setVisibility(View.GONE);
        videoControlButton.setVisibility(View.GONE);
    }

    /**
     * Duration is in milliseconds: the seek bar's max uses it directly, while the label gets whole
     * seconds, so 125999 ms sets max 125999 and formats 125 s.
     */
    public void setDuration(int duration) {
        seekBar.setMax(duration);
        final String formattedDuration = VideoOverlayHelper.formatVideoDurationString(duration/1000);
        durationView.setText(formattedDuration);
    }

    public void setSeekPosition(int pos) {
        seekBar.setProgress(pos);
    }

    /**
     * Acts only on a real change of state; while playing the button offers pause, otherwise play,
     * with the content description changed to match.
     */
    public void setIsPlaying(boolean isPlaying) {
        if (isPlaying != isVideoPlaying) {
            isVideoPlaying = isPlaying;
            if (isPlaying) {
                videoControlButton.setBackgroundResource(R.drawable.ic_whisper_play_pause_video_selector);
                videoControlButton.setContentDescription(context.getString(R.string.adrive_gallery_common_whisperplay_video_pause_button));
            } else {
                videoControlButton.setBackgroundResource(R.drawable.ic_whisper_play_play_video_selector);
                videoControlButton.setContentDescription(context.getString(R.string.adrive_gallery_common_whisperplay_video_play_button));
            }
        }
    }

    public void showLoadingIndicator() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier seek listener. Every progress change, whether from setSeekPosition or a
     * drag, refreshes the position label in whole seconds, so 90500 shows 90 s; only the end of a
     * touch drag reports the final progress to the listener.
     */
    public void setOnSeekVideoStoppedListener(final WhisperPlaySeekStoppedListener onSeekVideoStoppedListener) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final String formattedPosition = VideoOverlayHelper.formatVideoDurationString(progress/1000);
                seekPosView.setText(formattedPosition);
            }

            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekVideoStoppedListener.onSeekStopped(seekBar.getProgress());
            }
        });
    }

    public boolean isPlaying() {
        return isVideoPlaying;
    }
}
