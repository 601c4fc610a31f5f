/*
 * Shows one photo with a tappable circle and a name tag over each detected face, zooms the photo
 * onto a face when its circle is tapped, and opens a face context menu beside the zoomed face. The
 * loaders built in setupFragment send each decoded bitmap to getLoadTarget, which stores it in
 * currentResource; once the photo view has been laid out, that bitmap drives drawing of the
 * circles and tags. A single-finger press on the photo hides the menu and zooms back out.
 * Successful face edits that arrive on the global bus either finish the activity with a result or
 * update the tag and reload the faces on an IO thread.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.Point;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.glide.ARGBImageLoader;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.glide.SingleImageViewTarget;
import com.amazon.gallery.framework.glide.ThumbnailImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.FaceUtil;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.menu.MenuTipDirection;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.framework.ui.utils.FaceUIUtils;
import com.amazon.gallery.framework.ui.utils.TransitionUtils;
import com.amazon.gallery.framework.ui.widget.CirclePunchOutView;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.bumptech.glide.request.target.Target;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds the face list, the views drawn for each face and the zoom state. isFaceZoomed and
 * zoomedFace are set together in zoomInFace and cleared together in zoomOutFace, and the instance
 * is retained so this state survives re-creation of the activity.
 */
public class EditTagsPhotoFragment extends PhotoFragment<MediaItem> {

    /**
     * Touch handler for the photo view itself, installed by attachPhotoView; the face circles and
     * tags get onTouchCluster instead.
     */
    public class EditTagsTouchListener implements View.OnTouchListener {

        public EditTagsTouchListener(TouchSwipeDetector swipeDetector) {
            // The swipe detector is not used here
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event != null && event.getPointerCount() == 1) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contextMenu.hide();

                    if (isFaceZoomed) {
                        zoomOutFace();
                    }

                    // Returning true on the down event claims the gesture, so its later events
                    // also come here and return false; presses with more than one pointer return
                    // false at once.
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Pairs the tag label and circle image drawn for one face, so their visibility and text can be
     * changed together; stored in faceToViewsMap under that face.
     */
    public static class FaceViews {

        public TextView tagTextView;
        public ImageView faceImageView;

        public FaceViews(TextView tagTextView, ImageView faceImageView) {
            this.tagTextView = tagTextView;
            this.faceImageView = faceImageView;
        }

        public TextView getTagTextView() {
            return tagTextView;
        }

        public ImageView getFaceImageView() {
            return faceImageView;
        }
    }

    public static final String TAG = EditTagsPhotoFragment.class.getName();

    /**
     * Used only when a zoom is reapplied after layout; a zoom from a tap shows the menu with a
     * delay of zero.
     */
    public static final long SHOW_CONTEXTUAL_MENU_DELAY = TimeUnit.MILLISECONDS.toMillis(100);
    /**
     * Shared by the zoom-in and zoom-out photo animations.
     */
    public static final long FACE_ZOOM_ANIMATION_DURATION = TimeUnit.MILLISECONDS.toMillis(250);

    public CloudDriveServiceClientManager clientManager;
    public String contextPersonId;
    /**
     * onFacesLoad clears and refills this same list object rather than replacing it.
     */
    public List<GalleryNodeFace> faces;
    /**
     * Created empty in setupFragment, filled as faces are drawn, emptied by clearFaces, and loses
     * a face's entry when that face's tag is removed.
     */
    public Map<GalleryNodeFace, FaceViews> faceToViewsMap;
    public EditTagsMetricsHelper metricsHelper;
    /**
     * Last non-null bitmap given to the load target. Drawing, zooming and menu placement all read
     * its width and height, so they need it set.
     */
    public Bitmap currentResource;
    public boolean isFaceZoomed = false;
    public GalleryNodeFace zoomedFace;
    /**
     * Overlay and label for the zoomed face; restoreFragment nulls both so the next zoom builds
     * them again in the new layout.
     */
    public CirclePunchOutView zoomedOverlayView;
    public TextView zoomedTagTextView;
    public GalleryNodeFaceMenu contextMenu;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    /**
     * Collects face reload subscriptions so that onDestroy can cancel any still running.
     */
    public final CompositeDisposable reloadFacesDisposables = new CompositeDisposable();

    /**
     * Creates a new instance of this fragment.
     */
    public static EditTagsPhotoFragment newInstance(Context context, CloudDriveServiceClientManager clientManager, String contextPersonId, MediaItem mediaItem, List<GalleryNodeFace> faces, EditTagsMetricsHelper metricsHelper) {
        EditTagsPhotoFragment fragment = new EditTagsPhotoFragment();

        setupFragment(fragment, context, clientManager, contextPersonId, mediaItem, faces, metricsHelper);

        return fragment;
    }

    /**
     * Fills the fragment's fields, marks it retained, and gives the base class loaders whose load
     * targets lead back into this fragment, along with a transition name taken from the media
     * item.
     */
    public static void setupFragment(EditTagsPhotoFragment fragment, Context context, CloudDriveServiceClientManager clientManager, String contextPersonId, MediaItem mediaItem, List<GalleryNodeFace> faces, EditTagsMetricsHelper metricsHelper) {
        fragment.clientManager = clientManager;
        fragment.contextPersonId = contextPersonId;
        fragment.faces = faces;
        fragment.faceToViewsMap = new HashMap<>();
        fragment.metricsHelper = metricsHelper;

        // Retaining keeps faces, currentResource and the zoom state when the activity is
        // re-created, and restoreFragment depends on them.
        fragment.setRetainInstance(true);

        ThumbnailImageLoader thumbnailImageLoader = fragment.createThumbnailImageLoader(context);
        ARGBImageLoader argbImageLoader = fragment.createARGBImageLoader(context);

        // Both the single-image loader and the ARGB loader override their load target with
        // getLoadTarget, so whichever of them delivers the bitmap triggers face drawing.
        PhotoFragment.setupFragment(fragment, mediaItem, thumbnailImageLoader, fragment.createSingleImageLoader(context), argbImageLoader, 0, TransitionUtils.getTransitionName(mediaItem));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_tags_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu and the restore both need the activity, so they run here. restoreFragment does
        // nothing unless a bitmap was kept by the retained instance.
        setupContextMenu();
        restoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // The menu is destroyed with the view and rebuilt in onActivityCreated, so its tip
        // direction follows the new orientation.
        cleanupContextMenu();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The retained instance keeps its subscriptions and face reloads across a rotation, as
        // onCreate runs only once; they are disposed here when the fragment itself goes.
        actionStatusEventObserver.dispose();
        reloadFacesDisposables.dispose();
        super.onDestroy();
    }

    public GalleryNodeFace getZoomedFace() {
        return this.zoomedFace;
    }

    /**
     * After re-creation, the old zoom views belong to the discarded layout, so the references are
     * dropped. The saved bitmap is put back on the photo view and the touch listener is attached
     * again before the faces are redrawn.
     */
    public final void restoreFragment() {
        zoomedTagTextView = null;
        zoomedOverlayView = null;

        if (currentResource != null) {
            photoView.setImageBitmap(currentResource);
            attachPhotoView();

            // Face positions depend on the view's measured size, so drawing waits for the first
            // layout if there has been none; the listener removes itself after one call.
            if (FaceUIUtils.isViewLaidOut(photoView)) {
                restoreFragmentAfterPhotoViewLayout();
            } else {
                photoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        restoreFragmentAfterPhotoViewLayout();
                        photoView.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    /**
     * Redraws every face. If a zoom was active, it is reapplied with forceZoom true, because
     * isFaceZoomed is still true and would otherwise make zoomInFace skip it; forceZoom also
     * builds new overlay views, and the menu appears after SHOW_CONTEXTUAL_MENU_DELAY.
     */
    public final void restoreFragmentAfterPhotoViewLayout() {
        drawFacesAndTagsAfterPhotoViewLayout();

        if (isFaceZoomed) {
            zoomInFace(zoomedFace, true, SHOW_CONTEXTUAL_MENU_DELAY);
        }
    }

    /**
     * The cast requires the hosting activity to be a BeanAwareActivity. The tip points up in
     * portrait and left in any other orientation.
     */
    public final void setupContextMenu() {
        contextMenu = new GalleryNodeFaceMenu((BeanAwareActivity)getActivity());
        contextMenu.attach(new MenuBuilder(getActivity()));

        if (getActivity().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            contextMenu.showTip(MenuTipDirection.TOP);
        } else {
            contextMenu.showTip(MenuTipDirection.LEFT);
        }
    }

    public final void cleanupContextMenu() {
        if (contextMenu != null) {
            contextMenu.hide();
            contextMenu.destroy();
            contextMenu = null;
        }
    }

    /**
     * Makes the activity's toolbar transparent, with a cancel icon and no title; tapping the icon
     * finishes the activity without setting a result.
     */
    public final void setupToolbar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        toolbar.setTitle(null);
        toolbar.setNavigationOnClickListener(view -> getActivity().finish());
    }

    public final ARGBImageLoader createARGBImageLoader(final Context context) {
        return new ARGBImageLoader(context) {
            @Override
            public Target<Bitmap> getLoadTarget(ImageView imageView) {
                return EditTagsPhotoFragment.this.getLoadTarget(imageView);
            }
        };
    }

    public final ThumbnailImageLoader createThumbnailImageLoader(final Context context) {
        return new ThumbnailImageLoader();
    }

    public final SingleImageLoader createSingleImageLoader(final Context context) {
        return new SingleImageLoader(context) {
            @Override
            public Target<Bitmap> getLoadTarget(ImageView imageView) {
                return EditTagsPhotoFragment.this.getLoadTarget(imageView);
            }
        };
    }

    /**
     * After the base target sets the bitmap, a non-null bitmap is stored and the faces are drawn,
     * but only while the photo view exists; in every other case currentResource is reset to null.
     */
    public final Target<Bitmap> getLoadTarget(ImageView imageView) {
        return new SingleImageViewTarget(imageView.getContext(), imageView) {
            @Override
            public void setResource(@Nullable Bitmap resource) {
                super.setResource(resource);

                if (resource != null && photoView != null) {
                    currentResource = resource;
                    drawFacesAndTags();
                } else {
                    currentResource = null;
                }
            }
        };
    }

    /**
     * Same deferral as in restoreFragment: draw now if the photo view has a size, otherwise once
     * after its next layout.
     */
    public final void drawFacesAndTags() {
        if (FaceUIUtils.isViewLaidOut(photoView)) {
            drawFacesAndTagsAfterPhotoViewLayout();
        } else {
            photoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    drawFacesAndTagsAfterPhotoViewLayout();
                    photoView.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * Computes the size at which the bitmap is shown inside the photo view, then adds a circle and
     * a tag for each face to the photo layout at currentScale, both wired to onTouchCluster.
     * Unnamed faces keep their circle but hide their tag. Each pair of views replaces any earlier
     * map entry for an equal face.
     */
    public final void drawFacesAndTagsAfterPhotoViewLayout() {
        Point photoViewDrawableSize = FaceUIUtils.getPhotoViewDrawableSize(getContext(), photoView, currentResource.getWidth(), currentResource.getHeight());
        FrameLayout imageLayout = getActivity().findViewById(R.id.single_photo_layout);
        View.OnTouchListener onTouchCircle = (v, event) -> onTouchCluster(v, event);

        for (GalleryNodeFace face : faces) {
            ImageView faceImageView = FaceUIUtils.drawFaceCircle(imageLayout, photoViewDrawableSize, face, currentScale, onTouchCircle);
            TextView tagTextView = FaceUIUtils.drawTag(imageLayout, photoViewDrawableSize, face, currentScale, onTouchCircle);

            if (!face.isNamed()) {
                tagTextView.setVisibility(View.GONE);
            }

            faceToViewsMap.put(face, new FaceViews(tagTextView, faceImageView));
        }
    }

    /**
     * Sets every mapped face circle to the given flag. A tag is shown only when the flag is
     * VISIBLE and the face is named: with VISIBLE and an unnamed face, isTagShown is false and the
     * tag becomes GONE, and any flag other than VISIBLE makes every tag GONE. Faces missing from
     * the map are skipped.
     */
    public final void updatesFacesAndTagsVisibility(int viewVisibilityFlag) {
        for (GalleryNodeFace face : faces) {
            FaceViews faceViews = faceToViewsMap.get(face);

            if (faceViews != null) {
                faceViews.getFaceImageView().setVisibility(viewVisibilityFlag);
                faceViews.getFaceImageView().bringToFront();

                boolean isTagShown = viewVisibilityFlag == View.VISIBLE && face.isNamed();

                faceViews.getTagTextView().setVisibility(isTagShown ? View.VISIBLE : View.GONE);
                faceViews.getTagTextView().bringToFront();
            }
        }
    }

    /**
     * Reuses the overlay and label when they exist and forceRender is false, and otherwise creates
     * a dimming overlay with a bordered hole and a new label in the photo layout. The hole is
     * recomputed on every call with the same 0.6 and 5.0 arguments used by the zoom animation and
     * the menu position, so hole, label and menu all line up on the zoomed face.
     */
    public final void showZoomedFaceAndTag(GalleryNodeFace node, boolean forceRender) {
        Point photoViewDrawableSize = FaceUIUtils.getPhotoViewDrawableSize(getContext(), photoView, currentResource.getWidth(), currentResource.getHeight());
        Point photoViewLayoutSize = FaceUIUtils.getPhotoViewLayoutSize(getContext(), photoView);

        if (zoomedOverlayView != null && !forceRender) {
            zoomedOverlayView.requestLayout();
            zoomedOverlayView.setVisibility(View.VISIBLE);
        } else {
            zoomedOverlayView = new CirclePunchOutView(getContext());
            zoomedOverlayView.setOutsidePunchOutColor(getResources().getColor(R.color.edit_tags_overlay_color));
            zoomedOverlayView.setPunchOutBorder(getResources().getColor(R.color.circle_punch_out_default_border), getResources().getDimensionPixelSize(R.dimen.edit_tags_zoomed_circle_border_width));

            FrameLayout imageLayout = getActivity().findViewById(R.id.single_photo_layout);
            imageLayout.addView(zoomedOverlayView);
        }

        FaceUIUtils.FaceCircle faceCircle = FaceUIUtils.getTargetZoomInFaceCircle(photoViewDrawableSize, node, photoViewLayoutSize, 0.6F, 5.0F);
        zoomedOverlayView.setPunchOutDimensions(faceCircle.getCenter(), faceCircle.getRadius());

        // Setting the text again matters when the face now zoomed differs from the one the label
        // was first made for.
        if (zoomedTagTextView != null && !forceRender) {
            FaceUIUtils.updateZoomedTagMargins(zoomedTagTextView, photoViewLayoutSize, faceCircle);
            zoomedTagTextView.setText(FaceUIUtils.getPersonName(getContext(), node));
            zoomedTagTextView.setVisibility(View.VISIBLE);
            zoomedTagTextView.requestLayout();
        } else {
            FrameLayout imageLayout = getActivity().findViewById(R.id.single_photo_layout);
            zoomedTagTextView = FaceUIUtils.drawZoomedTag(imageLayout, photoViewDrawableSize, node, photoViewLayoutSize, 0.6F, 5.0F);
        }
    }

    /**
     * Only hides the views; they stay attached so showZoomedFaceAndTag can reuse them.
     */
    public final void hideZoomedOverlayAndTag() {
        if (zoomedTagTextView != null) {
            zoomedTagTextView.setVisibility(View.GONE);
        }

        if (zoomedOverlayView != null) {
            zoomedOverlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Touch handler for face circles and tags, which expects the view's tag to hold its
     * GalleryNodeFace. A single-finger press toggles the zoom: if any face is zoomed it zooms out,
     * otherwise it zooms onto this face. Views without a face tag, and all other events, return
     * false.
     */
    public final boolean onTouchCluster(View view, MotionEvent event) {
        boolean result = false;

        if (event != null && event.getPointerCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Object tag = view.getTag();

                if (tag instanceof GalleryNodeFace) {
                    contextMenu.hide();

                    if (isFaceZoomed) {
                        zoomOutFace();
                    } else {
                        zoomInFace((GalleryNodeFace) tag);
                    }

                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Tap path: no forced rebuild, and the menu is posted with no delay.
     */
    public final void zoomInFace(GalleryNodeFace nodeFace) {
        zoomInFace(nodeFace, false, 0);
    }

    /**
     * Does nothing if a face is already zoomed, unless forced. Otherwise it computes the scale and
     * translation that bring the face into view, animates the photo view to them, records the
     * face, hides every circle and tag, and draws the overlay. The menu is posted to the main
     * looper and shown only if the zoom is still active when the post runs, so zooming out during
     * the delay prevents it.
     */
    public final void zoomInFace(GalleryNodeFace nodeFace, boolean forceZoom, long showContextMenuDelay) {
        if (!isFaceZoomed || forceZoom) {
            Point viewSize = FaceUIUtils.getPhotoViewLayoutSize(getContext(), photoView);
            Point drawableSize = FaceUIUtils.getPhotoViewDrawableSize(getContext(), photoView, currentResource.getWidth(), currentResource.getHeight());
            FaceUIUtils.FaceZoomAnimationData zoomInData = FaceUIUtils.getFaceZoomInAnimationData(drawableSize, nodeFace, viewSize, 0.6F, 5.0F);

            photoView.animate().scaleX(zoomInData.getScaleX()).scaleY(zoomInData.getScaleY()).translationX(zoomInData.getTranslationX()).translationY(zoomInData.getTranslationY()).setDuration(FACE_ZOOM_ANIMATION_DURATION).start();
            // The state is set before the overlay is drawn and before the posted check reads
            // isFaceZoomed.
            isFaceZoomed = true;
            zoomedFace = nodeFace;
            updatesFacesAndTagsVisibility(View.GONE);
            showZoomedFaceAndTag(nodeFace, forceZoom);

            new Handler(getContext().getMainLooper()).postDelayed(() -> {
                if (isFaceZoomed) {
                    contextMenu.show(nodeFace, getContextMenuCenter());
                }
            }, showContextMenuDelay);
        }
    }

    /**
     * Reverses zoomInFace: animates to the values from getFaceZoomOutAnimationData, clears the
     * zoom state, hides the overlay and label, shows the circles and named tags again, and hides
     * the menu. Does nothing when no face is zoomed.
     */
    public final void zoomOutFace() {
        if (isFaceZoomed) {
            FaceUIUtils.FaceZoomAnimationData zoomOutData = FaceUIUtils.getFaceZoomOutAnimationData();
            photoView.animate().scaleX(zoomOutData.getScaleX()).scaleY(zoomOutData.getScaleY()).translationX(zoomOutData.getTranslationX()).translationY(zoomOutData.getTranslationY()).setDuration(FACE_ZOOM_ANIMATION_DURATION).start();
            isFaceZoomed = false;
            zoomedFace = null;
            hideZoomedOverlayAndTag();
            updatesFacesAndTagsVisibility(View.VISIBLE);
            contextMenu.hide();
        }
    }

    /**
     * Menu anchor for the zoomed face, computed from the same sizes and the same 0.6 and 5.0
     * arguments as the zoom so that it sits beside the enlarged face; zoomedFace must be set.
     */
    public final Point getContextMenuCenter() {
        Point drawableSize = FaceUIUtils.getPhotoViewDrawableSize(getContext(), photoView, currentResource.getWidth(), currentResource.getHeight());
        Point viewSize = FaceUIUtils.getPhotoViewLayoutSize(getContext(), photoView);

        return FaceUIUtils.getContextMenuCenter(getContext(), drawableSize, zoomedFace, viewSize, 0.6F, 5.0F);
    }

    /**
     * The touch listener is set after the base attach, so EditTagsTouchListener is the listener
     * left on the photo view.
     */
    @Override
    public void attachPhotoView() {
        super.attachPhotoView();
        photoView.setOnTouchListener(new EditTagsTouchListener(this.onTouchSwipeDetector));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newIfDisposed receives the current observer and a lambda that subscribes to
        // ActionStatusEvent on the global bus, delivered on the main thread; the lambda stores the
        // new observer in the field itself.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> actionStatusEventObserver = GlobalBusHelper.getInstance().subscribe(
                        ActionStatusEvent.class,
                        this::onActionCompleteEvent,
                        AndroidSchedulers.mainThread()
                ));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is resumed here and paused in onPause, so onActionCompleteEvent runs
        // subject to the observer's pause state.
        actionStatusEventObserver.resume();
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        super.onPause();
    }

    public void onActionCompleteEvent(ActionStatusEvent event) {
        ActionStatusEvent.ActionSource actionSource = event.actionSource;

        // Only successful remove-face, move-face and create-person events are handled; failures
        // and other sources are ignored.
        if (actionSource == ActionStatusEvent.ActionSource.REMOVE_FACE ||
                actionSource == ActionStatusEvent.ActionSource.MOVE_FACE ||
                actionSource == ActionStatusEvent.ActionSource.CREATE_PERSON) {

            if(event.success) {
                // The edited face belonged to the context person: hand the result back to the caller
                if (zoomedFace != null && contextPersonId != null && contextPersonId.equals(zoomedFace.getClusterId())) {
                    Intent intent = new Intent();
                    Bundle extras = event.extras;

                    // A non-empty message extra is returned to the caller under the same key.
                    if (extras != null) {
                        String msg = extras.getString("message");

                        if (StringUtils.isNotEmpty(msg)) {
                            intent.putExtra("message", msg);
                        }
                    }

                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Otherwise the zoomed face's tag is updated in place: cleared and hidden on
                    // REMOVE_FACE, or set to the clusterName extra for a move or a create.
                    if(event.extras != null) {
                        FaceViews faceViews = faceToViewsMap.get(zoomedFace);

                        if(faceViews != null) {
                            if(event.actionSource == ActionStatusEvent.ActionSource.REMOVE_FACE) {
                                faceViews.getTagTextView().setVisibility(View.GONE);
                                faceViews.getTagTextView().setText("");
                                // With its entry gone, the following zoomOutFace and clearFaces
                                // skip this face, so its circle, hidden during the zoom, stays
                                // hidden.
                                faceToViewsMap.remove(zoomedFace);
                            } else {
                                String clusterName = event.extras.getString("clusterName");
                                faceViews.getTagTextView().setText(clusterName);
                                faceViews.getTagTextView().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Zooming out first removes the overlay and menu before the reloaded faces are
                    // drawn.
                    zoomOutFace();

                    reloadFacesAsync();
                }
            }
        }
    }

    /**
     * Fetches the media item's faces through the foreground cloud drive client on an IO thread and
     * delivers them on the main thread. Each subscription is added to reloadFacesDisposables so
     * that onDestroy cancels pending reloads. A failure is logged and shown as a snackbar through
     * the global bus.
     */
    public final void reloadFacesAsync() {
        FaceUtil.findFacesInMediaItem(getData(), clientManager.getForegroundCdsClient(), metricsHelper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<GalleryNodeFace>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        reloadFacesDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<GalleryNodeFace> faces) {
                        onFacesLoad(faces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        GLogger.e(TAG, "Failed to retrieve faces for media item", e);
                        String errorMsg = getResources().getString(R.string.adrive_gallery_faces_operation_failure);
                        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(errorMsg, false));
                    }
                });
    }

    /**
     * Old faces are cleared first, so an empty or null result leaves no faces drawn and shows the
     * no-faces snackbar; otherwise the new faces fill the existing list and are drawn once the
     * photo view is laid out.
     */
    public final void onFacesLoad(List<GalleryNodeFace> faces) {
        clearFaces();

        if (CollectionUtils.isEmpty(faces)) {
            String errorMsg = getResources().getString(R.string.adrive_gallery_edit_tags_no_faces);
            GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(errorMsg, false));
        } else {
            this.faces.addAll(faces);
            drawFacesAndTags();
        }
    }

    public final void clearFaces() {
        // The views must be hidden before the map is cleared, since updatesFacesAndTagsVisibility
        // finds them through the map.
        updatesFacesAndTagsVisibility(View.GONE);
        faceToViewsMap.clear();
        faces.clear();
    }
}
