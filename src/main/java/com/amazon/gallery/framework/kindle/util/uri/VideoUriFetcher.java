/*
 * Builds a streaming Uri for a cloud video when subscribed. It checks connectivity and resolves
 * the owner id, either from the item itself or from its family archive owner through the family
 * cache and then the content resolver. It then fetches the node's extended metadata from the cloud
 * drive client and rejects nodes that PlayableVideoCheck does not accept. The result is the
 * content endpoint plus the node path, with a transcode path and quality when a transcode exists,
 * and the owner id when known.
 */
package com.amazon.gallery.framework.kindle.util.uri;

import android.content.Context;
import android.net.Uri;

import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.exceptions.InvalidParameter;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.NoNetworkException;
import com.amazon.gallery.framework.network.exceptions.VideoTranscodeNotAvailableException;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoUriFetcher implements UriFetcher {

    public final MediaItem mediaItem;
    public final VideoQualityLookUp qualityLookUp;
    public final FamilySharedPrefs familySharedPrefs;
    public final FamilyMemberUtil familyMemberUtil;
    public final EndpointsCache endpointsCache;

    @Inject
    public CloudDriveServiceClientManager clientManager;
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public FamilyMembersCache familyCache;
    @Inject
    public AuthenticationManager authenticationManager;

    /*
     * Picks the video quality that fits the device's screen size.
     */
    public static class VideoQualityLookUp {
        public final ImageSizeLookUp sizeLookUp;

        public VideoQualityLookUp(Context context) {
            sizeLookUp = new SingleImageLoader.SingleImageSizeLookUp(context);
        }

        public VideoQuality getVideoQuality() {
            // Find the real screen size of the device (which is the largest screen size based on the orientation).
            // We will use it to scale to the correct quality
            int screenSize = Math.max(sizeLookUp.getWidth(0), sizeLookUp.getHeight(0));

            // Find the lowest quality of the video that is high enough for the real screen size of the device
            for (VideoQuality quality : VideoQuality.values()) {
                if (quality.getHeight() >= screenSize) {
                    return quality;
                }
            }

            // If the screen size is still larger than all other video qualities, then just use the highest quality
            return VideoQuality._1080P;
        }
    }

    /**
     * Decides playability from node metadata: a node is playable when one of the three listed
     * creators made it, or when its transforms include VIDEO_TRANSCODE.
     */
    public static class PlayableVideoCheck {
        public final GetNodeExtendedResponse response;

        public PlayableVideoCheck(GetNodeExtendedResponse response) throws InvalidParameter {
            // Inside asObservable's defer, this exception reaches the subscriber as an error, so a
            // null response ends the stream rather than escaping to the caller.
            if (response == null) {
                throw new InvalidParameter("response must not be null");
            }
            this.response = response;
        }

        public boolean hasVideoTranscode() {
            // A null transform list counts as having no transcode.
            if (response.getTransforms() == null) {
                return false;
            }
            return response.getTransforms().contains("VIDEO_TRANSCODE");
        }

        public boolean isPlayable() {
            String createdBy = response.getCreatedBy();
            return createdBy.equals("PieRouterClient")
                    || createdBy.equals("AutoCollections")
                    || createdBy.equals("DaziService")
                    || hasVideoTranscode();
        }
    }

    public VideoUriFetcher(Context mContext, MediaItem mediaItem) {
        // Must run first, because the endpoints cache below reads authenticationManager, which
        // this injection sets.
        PhotosApplication.getAppComponent().inject(this);
        this.mediaItem = mediaItem;
        qualityLookUp = new VideoQualityLookUp(mContext);
        familySharedPrefs = new FamilySharedPrefs(mContext);
        familyMemberUtil = new FamilyMemberUtil(mContext.getContentResolver());
        endpointsCache = new SharedPreferenceEndpointsCache(mContext,
                authenticationManager.getAccountId(), 7L, TimeUnit.DAYS);
    }

    @Override
    public Observable<Uri> asObservable() {
        // defer postpones all work until subscription, including the network check and the
        // metadata call, and repeats it for each subscriber. Exceptions thrown inside are
        // delivered to the subscriber as errors.
        return Observable.defer(() -> {
                if (!networkConnectivity.isNetworkConnected()) {
                    return Observable.error(new NoNetworkException());
                }

                GetNodeExtendedRequest getNodeExtendedRequest = new GetNodeExtendedRequest(mediaItem.getNodeId());
                String ownerId = mediaItem.getOwnerId();
                // An owner id on the item is used as is. Otherwise the family archive owner is
                // looked up, skipped when it is -1 or equals the user's own id.
                if (ownerId == null) {
                    int familyOwnerId = mediaItem.getFamilyArchiveOwner();
                    if (familyOwnerId != -1 && familyOwnerId != familySharedPrefs.getSelfId()) {
                        // The family cache is tried before the content-resolver lookup. If both
                        // miss, ownerId stays null and the request is sent without an owner.
                        FamilyMember member = familyCache.getFamilyMemberWithLocalId(familyOwnerId);
                        if (member == null) {
                            member = familyMemberUtil.getFamilyMember(familyOwnerId);
                        }
                        if (member != null) {
                            ownerId = member.getCustomerId();
                        }
                    }
                }
                getNodeExtendedRequest.setOwnerId(ownerId);

                GetNodeExtendedResponse nodeResponse = clientManager.getForegroundCdsClient()
                        .getNodeExtended(getNodeExtendedRequest);

                // The value from getQuality(), not the height, is what goes into the y parameter
                // below.
                int quality = qualityLookUp.getVideoQuality().getQuality();
                PlayableVideoCheck playableVideoCheck = new PlayableVideoCheck(nodeResponse);
                if (!playableVideoCheck.isPlayable()) {
                    return Observable.error(new VideoTranscodeNotAvailableException());
                }

                // Example: node id abc with a transcode and quality q gives <content
                // endpoint>/cdproxy/nodes/abc/alt/video?y=q, plus &ownerId=... when an owner is
                // known. Without a transcode the bare node path is used.
                Uri.Builder builder = Uri.parse(endpointsCache.getEndpoints().getContentEndpoint()).buildUpon()
                        .appendEncodedPath(String.format("cdproxy/nodes/%s", mediaItem.getNodeId()));

                if (playableVideoCheck.hasVideoTranscode()) {
                    builder.appendEncodedPath("alt/video")
                            .appendQueryParameter("y", String.valueOf(quality));
                }

                if (ownerId != null) {
                    builder.appendQueryParameter("ownerId", ownerId);
                }

                return Observable.just(builder.build());
            });
    }
}
