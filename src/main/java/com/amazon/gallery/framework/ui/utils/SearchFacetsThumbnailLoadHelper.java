/*
 * Loads the bitmaps shown beside search facet options, for the face and family-member categories
 * only, and puts each one into the option's TextView as its left compound drawable. A caller wraps
 * each option view and its aggregation in a ThumbnailRequest via buildRequestForThumbnail, then
 * passes the list to loadThumbnailsIntoTargets. When the faces or family cache already holds the
 * metadata, the image load starts at once. Otherwise the request is parked in a pending map keyed
 * by its metadata id, and the matching presenter is asked to fetch the data. The presenter's view
 * callbacks later take parked requests out of that map and start their loads. Each started Glide
 * target is tracked in pendingThumbnailRequests until it decodes or fails, so destroy can cancel
 * the ones still in flight; setup attaches the views, and destroy detaches them and clears all
 * three maps.
 */
package com.amazon.gallery.framework.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.glide.AvatarImageLoader;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.glide.transformation.CircularCropTransformation;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;
import com.amazon.gallery.framework.model.media.Avatar;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Helper class used to load thumbnails for search facet filtering options.
 * Once the required presenters have emitted data, this class will then update
 * the thumbnails for the appropriate facet options.
 *
 * This will use the following caches to avoid loading thumbnails multiple times
 * for the same face or family member:
 * 1) {@link GalleryFacesCache} - Used to lookup thumbnail metadata for faces. The decoded bitmaps are cached to disk by glide.
 * 2) {@link FamilyMembersCache} - Used to lookup thumbnail metadata for family members. The decoded bitmaps are cached by glide.
 */
public class SearchFacetsThumbnailLoadHelper {

    public final int thumbnailSize;
    public final int thumbnailPadding;
    public final SearchableContentCollectionPresenter<GalleryFace> galleryFacesPresenter;
    public final BaseView<List<GalleryFace>> galleryFacesView;
    public final GetFamilyResponsePresenter familyResponsePresenter;
    public final BaseView<GetFamilyResponse> familyMembersView;
    public final GalleryFacesCache facesCache;
    public final FamilyMembersCache familyMembersCache;
    public final GallerySearchableContentImageLoader<GalleryFace> galleryFaceImageLoader;
    /**
     * Family requests waiting for metadata, keyed by the aggregation match; an entry is removed
     * once a fetched member with that customer id arrives.
     */
    public final Map<String, ThumbnailRequest> pendingFamilyMetadataRequests;
    /**
     * Face requests waiting for metadata, keyed by the aggregation match; an entry is removed once
     * a fetched face with that cluster id arrives, and any that remain are reported through
     * metadataLoadFailureCallback.
     */
    public final Map<String, ThumbnailRequest> pendingFaceMetadataRequests;
    /**
     * Glide targets that have started but not yet decoded or failed, keyed by cluster id or
     * customer id, so destroy can cancel them.
     */
    public final Map<String, ThumbnailTarget> pendingThumbnailRequests;
    /**
     * ThumbnailTarget holds its tracker only weakly, so this final field is what keeps the tracker
     * alive for as long as the helper exists.
     */
    public final ThumbnailTarget.PendingThumbnailRequestsTracker pendingThumbnailRequestsTracker;

    /**
     * Replaced on every loadThumbnailsIntoTargets call and may be null. Only the face view reads
     * it; family metadata that fails to arrive is never reported.
     */
    public MetadataLoadFailureCallback metadataLoadFailureCallback;

    public SearchFacetsThumbnailLoadHelper(AppCompatActivity activity,
                                           SearchableContentCollectionPresenter<GalleryFace> galleryFacesPresenter,
                                           GetFamilyResponsePresenter familyResponsePresenter,
                                           GalleryFacesCache facesCache, FamilyMembersCache familyMembersCache) {
        this.galleryFacesPresenter = galleryFacesPresenter;
        this.galleryFacesView = new BaseView<List<GalleryFace>>() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onDataLoaded(List<GalleryFace> data) {
                // A pending request is served only when a returned face's cluster id equals the id
                // the request was parked under. Every face is cached either way, so later requests
                // for it skip the fetch.
                for (GalleryFace face : data) {
                    facesCache.putFace(face);
                    ThumbnailRequest request = pendingFaceMetadataRequests.remove(face.getClusterId());
                    if (request != null) {
                        loadFaceThumbnail(request, face);
                    }
                }
                // Runs after the whole batch, so it reports every face request still pending,
                // including any from earlier batches, as one snapshot.
                reportMetadataLoadFailureIfNeeded();
            }

            @Override
            public void onDataEmpty(List<GalleryFace> data) {
                // If there are still pending requests here, there has been an error fetching data
                reportMetadataLoadFailureIfNeeded();
            }

            @Override
            public void onLoadError(Throwable error) {
            }

            public final void reportMetadataLoadFailureIfNeeded() {
                if (metadataLoadFailureCallback != null && !pendingFaceMetadataRequests.isEmpty()) {
                    // The values are copied into a new HashSet before being wrapped, so the
                    // callback sees a fixed set that later removals from the pending map cannot
                    // change.
                    metadataLoadFailureCallback.onMetadataLoadFailure(GallerySearchCategory.FACE,
                            Collections.unmodifiableSet(new HashSet<>(pendingFaceMetadataRequests.values())));
                }
            }
        };
        this.familyResponsePresenter = familyResponsePresenter;
        this.familyMembersView = new BaseView<GetFamilyResponse>() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onDataLoaded(GetFamilyResponse data) {
                List<CustomerInfo> members = data.getMembers();
                String familyId = data.getFamilyId();
                String callerId = data.getCallerId();
                List<FamilyMember> familyMembers = new ArrayList<>(members.size());
                for (CustomerInfo family : members) {
                    // Entries that fromCustomerInfo cannot convert come back as null and are
                    // skipped; they are neither cached nor matched against pending requests.
                    FamilyMember familyMember = FamilyMember.fromCustomerInfo(family, familyId, callerId);
                    if (familyMember == null) {
                        continue;
                    }
                    familyMembers.add(familyMember);
                    ThumbnailRequest request = pendingFamilyMetadataRequests.remove(familyMember.getCustomerId());
                    if (request != null) {
                        // Requests parked on a cache miss also get their option text rewritten,
                        // because the member's name was not known when the option was built.
                        loadFamilyMemberThumbnailAndName(request, familyMember);
                    }
                }
                // The cache is updated only with at least one converted member, so an empty or
                // fully unconvertible response leaves the existing cached members in place.
                if (!familyMembers.isEmpty()) {
                    familyMembersCache.update(familyMembers);
                }
            }

            @Override
            public void onDataEmpty(GetFamilyResponse data) {
            }

            @Override
            public void onLoadError(Throwable error) {
            }
        };
        this.facesCache = facesCache;
        this.familyMembersCache = familyMembersCache;

        Resources resources = activity.getResources();
        // Thumbnails are square at the height of a facet radio button. This size goes both to the
        // face loader and to every ThumbnailTarget via getSize.
        this.thumbnailSize = resources.getDimensionPixelSize(R.dimen.search_facet_radio_button_height);
        this.thumbnailPadding = resources.getDimensionPixelSize(R.dimen.search_facets_thumbnail_padding);
        this.galleryFaceImageLoader = new GallerySearchableContentImageLoader<>(activity, this.thumbnailSize, true);

        this.pendingFamilyMetadataRequests = new HashMap<>();
        this.pendingFaceMetadataRequests = new HashMap<>();
        this.pendingThumbnailRequests = new HashMap<>();
        // Both outcomes drop the entry, so pendingThumbnailRequests holds only loads that are
        // still in flight when destroy runs.
        this.pendingThumbnailRequestsTracker = new ThumbnailTarget.PendingThumbnailRequestsTracker() {
            @Override
            public void onThumbnailDecodeSuccess(String targetId) {
                pendingThumbnailRequests.remove(targetId);
            }

            @Override
            public void onThumbnailDecodeError(String targetId) {
                pendingThumbnailRequests.remove(targetId);
            }
        };
    }

    /**
     * Attaches each view to its presenter so that loadContentForIds and loadFamilyData results
     * reach the callbacks built in the constructor.
     */
    public void setup() {
        galleryFacesPresenter.attach(galleryFacesView);
        familyResponsePresenter.attach(familyMembersView);
    }

    /**
     * Presenters are detached first so no late result can park or start new requests while the
     * maps are cleared. Targets whose view has already been collected are not cleared through
     * Glide; they are only dropped from the map.
     */
    public void destroy() {
        galleryFacesPresenter.detach();
        familyResponsePresenter.detach();
        pendingFamilyMetadataRequests.clear();
        pendingFaceMetadataRequests.clear();
        for (ThumbnailTarget target : pendingThumbnailRequests.values()) {
            if (target != null) {
                TextView targetView = target.viewRef.get();
                if (targetView != null) {
                    // Cancel any inflight requests
                    GlideUtils.safeClear(targetView, target);
                }
            }
        }
        pendingThumbnailRequests.clear();
    }

    /**
     * Loads thumbnails into the facet option target views in their respective {@link ThumbnailRequest}s based on the
     * provided category.
     * @param category The category being filtered on
     * @param requests The set of {@link ThumbnailRequest}s containing target views for each thumbnail that has
     *                 been requested.
     */
    public void loadThumbnailsIntoTargets(GallerySearchCategory category, List<ThumbnailRequest> requests,
                                          MetadataLoadFailureCallback metadataLoadFailureCallback) {
        // The callback is stored before any loading starts, so a failure report from the face view
        // uses the callback from the latest call.
        this.metadataLoadFailureCallback = metadataLoadFailureCallback;
        // A category other than FACE or FAMILY_MEMBER_ID stores the callback but loads nothing.
        if (category == GallerySearchCategory.FACE) {
            loadFaceThumbnails(requests);
        } else if (category == GallerySearchCategory.FAMILY_MEMBER_ID) {
            loadFamilyThumbnails(requests);
        }
    }

    public final void loadFaceThumbnails(List<ThumbnailRequest> requests) {
        // Cache misses are gathered into one loadContentForIds call. For example, requests for ids
        // A (cached), B and C load A right away and fetch [B, C] together. If an id repeats, the
        // later request replaces the earlier one in the pending map.
        List<String> facesToLoad = new ArrayList<>();
        for (ThumbnailRequest request : requests) {
            String metadataId = request.metadataId;
            GalleryFace cachedFace = facesCache.getFace(metadataId);
            if (cachedFace == null) {
                // face is not cached, we must first fetch metadata for it
                facesToLoad.add(metadataId);
                pendingFaceMetadataRequests.put(metadataId, request);
            } else {
                // face thumbnail was cached, load directly
                loadFaceThumbnail(request, cachedFace);
            }
        }
        if (!facesToLoad.isEmpty()) {
            galleryFacesPresenter.loadContentForIds(facesToLoad);
        }
    }

    public final void loadFamilyThumbnails(List<ThumbnailRequest> requests) {
        // One whole-family fetch covers any number of misses, because the presenter loads all
        // members at once rather than by id.
        boolean refreshFamily = false;
        for (ThumbnailRequest request : requests) {
            String metadataId = request.metadataId;
            FamilyMember cachedFamilyMember = familyMembersCache.getFamilyMemberWithId(metadataId);
            if (cachedFamilyMember == null) {
                // family member is not cached, we must first fetch metadata for it
                refreshFamily = true;
                pendingFamilyMetadataRequests.put(metadataId, request);
            } else {
                // On a cache hit only the thumbnail is loaded; the option text is left as the
                // caller built it.
                loadFamilyMemberThumbnail(request, cachedFamilyMember);
            }
        }
        if (refreshFamily) {
            familyResponsePresenter.loadFamilyData();
        }
    }

    /**
     * Loads the thumbnail into the provided target using glide.
     * The cached {@link GalleryFace} model should have the required metadata needed to fetch the thumbnail.
     * @param request The thumbnail request containing the target to load the thumbnail into.
     * @param model The face model, containing the metadata used for fetching the specified image.
     */
    public final void loadFaceThumbnail(ThumbnailRequest request, GalleryFace model) {
        String clusterId = model.getClusterId();
        ThumbnailTarget target = new ThumbnailTarget(clusterId, pendingThumbnailRequestsTracker,
                request.targetView, thumbnailSize, thumbnailPadding);
        // A second load for the same id replaces the map entry, so only the newest target for that
        // id can be cancelled by destroy.
        pendingThumbnailRequests.put(clusterId, target);
        galleryFaceImageLoader.loadTarget(model, null, target, 0);
    }

    public final void loadFamilyMemberThumbnail(ThumbnailRequest request, FamilyMember model) {
        final String customerId = model.getCustomerId();
        ThumbnailTarget target = new ThumbnailTarget(customerId, pendingThumbnailRequestsTracker,
                request.targetView, thumbnailSize, thumbnailPadding);
        pendingThumbnailRequests.put(customerId, target);
        // A new loader is built per request, bound to this target and to the option view's
        // context, so the avatar is delivered to the ThumbnailTarget instead of an ImageView.
        AvatarFacetImageLoader loader = new AvatarFacetImageLoader(this.thumbnailSize,
                request.targetView.getContext(), target);
        loader.loadAvatar(model, null);
    }

    public final void loadFamilyMemberThumbnailAndName(ThumbnailRequest request, FamilyMember model) {
        loadFamilyMemberThumbnail(request, model);
        String name = model.getName();
        // The option text is rebuilt from the member's name and the aggregation's count, for
        // example a name with count 12 gives generateFacetOptionText(name, "12", context).
        String aggregationCount = String.valueOf(request.aggregation.getCount());
        CharSequence facetText = SearchFacetsView.generateFacetOptionText(name, aggregationCount, request.targetView.getContext());
        request.targetView.setText(facetText);
    }

    /**
     * Makes a {@link ThumbnailRequest} which is used pairs together a thumbnail's metadata and target into one object.
     * @param optionTextView The target view to set the thumbnail onto.
     * @param aggregation The search aggregation representing the information about a facet option that needs to be displayed.
     * @return The {@link ThumbnailRequest} used to load thumbnails.
     */
    public static ThumbnailRequest buildRequestForThumbnail(TextView optionTextView, SearchFacetAggregation aggregation) {
        return new ThumbnailRequest(optionTextView, aggregation);
    }

    /**
     * Fetches the family with a single getFamily call on the foreground client and feeds the
     * result through RxPresenter.loadData to the attached view.
     */
    public static class GetFamilyResponsePresenter extends RxPresenter<GetFamilyResponse> {
        public final CloudDriveServiceClientManager cloudDriveServiceClientManager;

        public GetFamilyResponsePresenter(CloudDriveServiceClientManager manager) {
            this.cloudDriveServiceClientManager = manager;
        }

        public void loadFamilyData() {
            // fromCallable defers the blocking service call until the observable is subscribed, so
            // nothing runs until loadData subscribes to it.
            Observable<GetFamilyResponse> getFamilyObservable = Observable.fromCallable(
                    () -> cloudDriveServiceClientManager.getForegroundCdsClient().getFamily(new GetFamilyRequest()));
            loadData(getFamilyObservable);
        }

        @Override
        public boolean isDataEmpty(GetFamilyResponse data) {
            // Only a null response counts as empty; a response with no members still reaches
            // onDataLoaded.
            return data == null;
        }
    }

    /**
     * Glide target that shows the decoded bitmap as the TextView's left drawable. The view and the
     * tracker are held weakly, so a load still pending does not keep either one reachable.
     */
    public static class ThumbnailTarget extends BaseTarget<Bitmap> {
        public final int targetSize;
        public final int thumbnailPadding;
        public final WeakReference<TextView> viewRef;
        public final WeakReference<PendingThumbnailRequestsTracker> pendingRequestsTrackerRef;
        public final String targetId;

        public ThumbnailTarget(String targetId, PendingThumbnailRequestsTracker pendingRequestsTracker,
                               TextView targetView, int targetSize, int thumbnailPadding) {
            this.targetId = targetId;
            this.pendingRequestsTrackerRef = new WeakReference<>(pendingRequestsTracker);
            this.viewRef = new WeakReference<>(targetView);
            this.targetSize = targetSize;
            this.thumbnailPadding = thumbnailPadding;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            sendDecodeStatusToTracker(false);
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            TextView view = viewRef.get();
            // A view that has been collected or is no longer in a parent is skipped, but the load
            // is still reported as a success so its tracking entry is removed.
            if (view != null && view.getParent() != null) {
                view.setCompoundDrawablePadding(thumbnailPadding);
                Drawable drawable = new BitmapDrawable(view.getContext().getResources(), resource);
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            sendDecodeStatusToTracker(true);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // The size is fixed, so Glide never waits on view measurement, and removeCallback has
            // nothing to remove.
            cb.onSizeReady(targetSize, targetSize);
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {
        }

        public final void sendDecodeStatusToTracker(boolean success) {
            // If the tracker has been collected, the outcome is dropped without error.
            PendingThumbnailRequestsTracker pendingRequestsTracker = pendingRequestsTrackerRef.get();
            if (pendingRequestsTracker != null) {
                if (success) {
                    pendingRequestsTracker.onThumbnailDecodeSuccess(targetId);
                } else {
                    pendingRequestsTracker.onThumbnailDecodeError(targetId);
                }
            }
        }

        public interface PendingThumbnailRequestsTracker {
            void onThumbnailDecodeSuccess(String targetId);
            void onThumbnailDecodeError(String targetId);
        }
    }

    /**
     * Avatar loader that sends its result to a given ThumbnailTarget and context, so it can be
     * used without an ImageView; loadFamilyMemberThumbnail passes null as the view.
     */
    public static class AvatarFacetImageLoader extends AvatarImageLoader {
        public final ThumbnailTarget target;
        public final Context context;

        public AvatarFacetImageLoader(int size, Context context, ThumbnailTarget target) {
            super(size);
            this.target = target;
            this.context = context;
        }

        @SuppressLint("CheckResult")
        @Override
        public void appendAdditionalParameters(int size, Avatar avatar, RequestBuilder builder, RequestOptions options) {
            super.appendAdditionalParameters(size, avatar, builder, options);
            // Added after the superclass parameters, so every avatar is fitted and then cropped to
            // a circle, reusing bitmaps from Glide's pool.
            options.fitCenter().transform(new CircularCropTransformation(Glide.get(context).getBitmapPool()));
        }

        @Override
        public Target<Bitmap> getLoadTarget(ImageView targetView) {
            return this.target;
        }

        @Override
        public Context getViewContext(View targetView) {
            return this.context;
        }
    }

    /**
     * Represents a thumbnail request. Pairs together a thumbnail's metadata and target into one object.
     */
    public static class ThumbnailRequest {
        public final TextView targetView;
        public final SearchFacetAggregation aggregation;
        public final String metadataId;

        public ThumbnailRequest(TextView optionTextView, SearchFacetAggregation aggregation) {
            this.targetView = optionTextView;
            this.aggregation = aggregation;
            // The aggregation's match is the key used both for cache lookups and for the pending
            // metadata maps.
            this.metadataId = aggregation.getMatch();
        }
    }

    public interface MetadataLoadFailureCallback {
        void onMetadataLoadFailure(GallerySearchCategory category, Collection<ThumbnailRequest> pendingRequests);
    }
}
