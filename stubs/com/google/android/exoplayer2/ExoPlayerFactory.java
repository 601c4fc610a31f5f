// Stand-in for ExoPlayer 2.9's ExoPlayerFactory (gone in the served 2.14.2): builds the player with SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** In 2.14 DRM belongs to the media sources, so only a null drmSessionManager is accepted here. */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl, DrmSessionManager drmSessionManager, BandwidthMeter bandwidthMeter) {
        if (drmSessionManager != null) {
            throw new IllegalArgumentException("Set the DrmSessionManager on the media source factory");
        }
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build();
    }
}
