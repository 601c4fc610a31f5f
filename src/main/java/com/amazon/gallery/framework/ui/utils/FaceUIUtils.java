package com.amazon.gallery.framework.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.Point;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;

/**
 * Utilities used to properly place and scale face tagging UI features.
 */
public class FaceUIUtils {

    /**
     * Draws a circle around a face on a photo.
     * @param parentFrameLayout The parent frame layout which holds child view of circles and tags on top of photos.
     * @param parentViewSize The size of the parent frame layout.
     * @param face The person face the circle will be drawn around.
     * @param scaleFactor The scale to be applied on the radius of the circle.
     * @param onTouchListener Listener for touch on the circle.
     * @return The image view that contains the circle.
     */
    public static ImageView drawFaceCircle(FrameLayout parentFrameLayout, Point parentViewSize,
                                           GalleryNodeFace face, float scaleFactor,
                                           View.OnTouchListener onTouchListener) {
        // The view is centered in the parent by gravity, so the margins below are offsets from the
        // parent's middle, not from its top left.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Scale from the original image to the parent size, taking the smaller axis so the whole
        // image fits; for example a 4000x3000 image in a 1000x1000 parent gives min(0.25, 0.33) =
        // 0.25.
        float ratio = FaceUIUtils.getResourceScale(parentViewSize, face);
        Point center = face.getFaceCircleCenter(ratio);
        float radius = scaleFactor * face.getFaceCircleRadius(ratio);

        // Converts the face center from top-left coordinates into an offset from the parent
        // center; a center of (300, 200) in a 1000x800 parent gives margins (-200, -200).
        layoutParams.setMargins(center.x - parentViewSize.x / 2,
                center.y - parentViewSize.y / 2, 0, 0);
        // The cast binds to radius before the doubling, so a radius of 40.7 gives a 80 pixel
        // square, not 81.
        layoutParams.width = layoutParams.height = (int)radius * 2;

        // use an image view because you can assign it a drawable resource and set scale type
        ImageView faceCircle = new ImageView(parentFrameLayout.getContext());
        faceCircle.setImageResource(R.drawable.edit_tags_face_circle);
        faceCircle.setLayoutParams(layoutParams);
        faceCircle.setTag(face);
        faceCircle.setOnTouchListener(onTouchListener);
        parentFrameLayout.addView(faceCircle);
        // Forces a layout pass so the new size and margins take effect even when the parent is
        // already laid out.
        faceCircle.requestLayout();

        return faceCircle;
    }

    /**
     * Draws a text tag (person name) below a face on a photo.
     * @param parentFrameLayout The parent frame layout which holds child view of circles and tags on top of photos.
     * @param parentViewSize The size of the parent frame layout.
     * @param face The person face the name tag will be drawn below.
     * @param scaleFactor The scale to be applied on the radius of the circle.
     * @param onTouchListener Listener for touch on the tag.
     * @return The text view that is the tag.
     */
    public static TextView drawTag(FrameLayout parentFrameLayout, Point parentViewSize,
                                   GalleryNodeFace face, float scaleFactor,
                                   View.OnTouchListener onTouchListener) {
        Context context = parentFrameLayout.getContext();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        float ratio = FaceUIUtils.getResourceScale(parentViewSize, face);
        Point center = face.getFaceCircleCenter(ratio);
        float radius = scaleFactor * face.getFaceCircleRadius(ratio);
        int margin_x = center.x - parentViewSize.x / 2;
        // Places the tag below the circle: the circle's bottom edge plus a fixed vertical offset
        // from resources.
        int margin_y = center.y - parentViewSize.y / 2 + (int) radius +
                context.getResources().getDimensionPixelSize(R.dimen.edit_tags_text_vertical_offset);
        // make sure the margin ensures the full text view is visible, no cutoff
        int textViewHeight = context.getResources().getDimensionPixelSize(R.dimen.edit_tags_text_height);
        // Caps the top margin so the tag's bottom stays inside the parent; with a 1000 pixel high
        // parent and a 60 pixel tag the margin is at most 440. If the parent has not been laid out
        // its height is 0 and the cap becomes -textViewHeight.
        margin_y = Math.min(margin_y, (int)(parentFrameLayout.getHeight() / 2.0f) - textViewHeight);
        layoutParams.setMargins(margin_x, margin_y, 0, 0);

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflator = LayoutInflater.from(context);
        // Inflated with the parent for layout params but not attached, because it is added
        // explicitly after its params are set.
        TextView faceTag = (TextView)inflator.inflate(R.layout.tag_layout, parentFrameLayout, false);
        faceTag.setText(getPersonName(context, face));
        faceTag.setTag(face);
        faceTag.setLayoutParams(layoutParams);
        faceTag.setOnTouchListener(onTouchListener);
        parentFrameLayout.addView(faceTag);

        return faceTag;
    }

    /**
     * Draws the tag once the photo has been zoomed in specifically on a single face
     *
     * @param parentFrameLayout The parent frame layout
     * @param photoSize Size of the photo at full size
     * @param face The head of the face at the zoom level zoomedInScale
     * @param parentViewSize The full size of the parent view
     * @param zoomedInScale The scale to zoom in to when focusing on just a single face
     *
     * @return The text view that is the tag.
     */
    public static TextView drawZoomedTag(final FrameLayout parentFrameLayout, Point photoSize,
                                         GalleryNodeFace face, final Point parentViewSize,
                                         float zoomedInScale,
                                         float maxScale) {
        final Context context = parentFrameLayout.getContext();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // The tag is positioned against the circle the face will occupy after zooming, not against
        // its current position.
        FaceCircle zoomedInFaceCircle = FaceUIUtils.getTargetZoomInFaceCircle(photoSize, face, parentViewSize,
                zoomedInScale, maxScale);

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflator = LayoutInflater.from(context);
        TextView faceTag = (TextView)inflator.inflate(R.layout.tag_layout, parentFrameLayout, false);
        faceTag.setText(getPersonName(context, face));
        faceTag.setLayoutParams(layoutParams);
        // Margins must be set after setLayoutParams, because updateZoomedTagMargins reads the
        // params back from the view and casts them to FrameLayout.LayoutParams.
        updateZoomedTagMargins(faceTag, parentViewSize, zoomedInFaceCircle);
        parentFrameLayout.addView(faceTag);
        faceTag.requestLayout();

        return faceTag;
    }

    /**
     * Updates the position of a tag for a zoomed photo
     */
    public static void updateZoomedTagMargins(TextView zoomedTag, Point parentViewSize,
                                               FaceCircle zoomedInFaceCircle) {
        // properly position the tag to the bottom of the face
        int marginLeft = -1 * parentViewSize.x / 2 + zoomedInFaceCircle.getCenter().x;
        // Same center-relative convention as drawTag: the offset of the circle's bottom edge from
        // the parent's middle, plus the zoomed vertical offset.
        int margin_y = -1 * parentViewSize.y / 2 + zoomedInFaceCircle.getCenter().y +
                (int) zoomedInFaceCircle.getRadius() +
                zoomedTag.getResources().getDimensionPixelSize(R.dimen.edit_tags_zoomed_text_vertical_offset);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) zoomedTag.getLayoutParams();
        layoutParams.setMargins(marginLeft, margin_y, 0, 0);
        zoomedTag.setLayoutParams(layoutParams);
    }

    /**
     * Check the tag view has been laidout or not.
     * @param view used to check
     * @return true if the view has been laidout.
     */
    public static boolean isViewLaidOut(View view) {
        // assume the view is laid out if width > 0 and height > 0
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? view.isLaidOut() : view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * The size of photo view in edit tags.
     * @param context used to get fetch device real dimensions
     * @return the photo view size at the current device.
     */
    public static Point getPhotoViewLayoutSize(Context context, ImageView photoView) {
        // A width or height of 0 means the view is not laid out yet, so its size cannot be used.
        if (photoView != null && photoView.getWidth()>0 && photoView.getHeight()>0) {
            return new Point(photoView.getWidth(),photoView.getHeight());
        }
        // if the view has not been laid out yet, use the real screen dimensions
        android.graphics.Point outPoint = new android.graphics.Point();
        ScreenUtil.getScreenRealDimensions(context, outPoint);
        return new Point(outPoint.x, outPoint.y);
    }

    /**
     * The scaled photo size in edit tags
     * @param context get used to fetch the device's real dimensions
     * @param drawableWidth the drawable width
     * @param drawableHeight the drawable height
     * @return the scaled photo size in edit tags
     */
    public static Point getPhotoViewDrawableSize(Context context, ImageView photoView, int drawableWidth, int drawableHeight) {
        Point screenSize = getPhotoViewLayoutSize(context, photoView);
        // Fit-inside scaling: the smaller ratio keeps the whole drawable visible with its aspect
        // ratio; a 2000x1000 drawable in a 1000x1000 view uses 0.5 and gives 1000x500.
        double heightRatio = (double)screenSize.y / (double)drawableHeight;
        double widthRatio = (double)screenSize.x / (double)drawableWidth;
        int scaledWidth = (int)(Math.min(widthRatio, heightRatio) * drawableWidth);
        int scaledHeight = (int)(Math.min(widthRatio, heightRatio) * drawableHeight);
        return new Point(scaledWidth, scaledHeight);
    }

    /**
     * Gets the ratio between drawable and its size.
     * @param drawableSize Drawable size used to get ratio.
     * @param face GalleryNodeFace that renders the drawable for edit tags.
     * @return the ratio between drawable and its size.
     */
    public static float getResourceScale(Point drawableSize, GalleryNodeFace face) {
        // Throws nothing on a zero original width or height; the float division yields infinity or
        // NaN instead.
        return Math.min((float)drawableSize.x / (float)face.getOriginalImageWidth(),
                (float)drawableSize.y / (float)face.getOriginalImageHeight());
    }

    /**
     * The center of the contextual menu. Should be right below the big tag text.
     * @param context get used to fetch the device's real dimensions
     * @param drawableSize the drawable size to display in the edit tags screen
     * @param face the face the context menu should pop up for
     * @param parentViewSize the current size of the parent view
     * @param targetScaleFactor the portion of the screen taken up by the biggest circle around the current zoomed face
     * @param maxZoomInScaleFactor the max scale we can apply for buff face images
     * @return the center of the contextual menu.
     */
    public static Point getContextMenuCenter(Context context,
                                              Point drawableSize,
                                              GalleryNodeFace face,
                                              Point parentViewSize,
                                              float targetScaleFactor,
                                              float maxZoomInScaleFactor) {
        int orientation = context.getResources().getConfiguration().orientation;
        FaceUIUtils.FaceCircle zoomedInFaceCircle = FaceUIUtils.getTargetZoomInFaceCircle(drawableSize,
                face, parentViewSize, targetScaleFactor, maxZoomInScaleFactor);
        int offsetFromTopLeftPoint;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the menu sits below the zoomed circle, so only the y offset from the
            // parent's center is set and x stays 0.
            offsetFromTopLeftPoint = -1 * parentViewSize.y / 2 + zoomedInFaceCircle.getCenter().y + (int) zoomedInFaceCircle.radius +
                    context.getResources().getDimensionPixelSize(R.dimen.edit_tags_zoomed_contextual_menu_vertical_offset);
            return new Point(0, offsetFromTopLeftPoint);
        } else {
            // In landscape the menu sits to the right of the zoomed circle, using the circle's
            // radius as a horizontal offset.
            offsetFromTopLeftPoint = -1 * parentViewSize.x / 2 + zoomedInFaceCircle.getCenter().x + (int) zoomedInFaceCircle.radius +
                    context.getResources().getDimensionPixelSize(R.dimen.edit_tags_zoomed_contextual_menu_horizontal_offset);
            return new Point(offsetFromTopLeftPoint, 0);
        }
    }

    /**
     * @param context Context to fetch the resources string
     * @param face GalleryNodeFace to get the person name for
     * @return the person name to draw when in edit tags
     */
    public static String getPersonName(Context context, GalleryNodeFace face) {
        String personName = face.getClusterName();
        // A null or empty cluster name falls back to the localized unknown-face label.
        if (TextUtils.isEmpty(personName)) {
            personName = context.getResources().getString(R.string.adrive_gallery_faces_unknown_face);
        }
        return personName;
    }

    /**
     * Make specific the search query bold
     */
    public static SpannableStringBuilder makeSubstringBold(String label, String subLabel) {
        SpannableStringBuilder sb = new SpannableStringBuilder(label);

        // Matching is case sensitive and only the first occurrence is made bold. An empty subLabel
        // is always contained and produces an empty span at index 0.
        if (!label.contains(subLabel)) {
            return sb;
        }

        int startIndex = label.indexOf(subLabel);
        int endIndex = startIndex + subLabel.length();
        sb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * This data is used to call View.animate() on the zoomed in image view to
     * the proper scale and location for edit tags to work. 1 specifies the
     * original scale and 0 specifies no translation for the x translation and y translation
     * This is used when going into edit tags mode or out of
     * @param photoViewSize The photo view size.
     * @param face The face that should be centered around
     * @param zoomViewSize The size of the view at which the drawable is displayed on the screen
     * @param zoomTargetFactor A fraction relative to the view size at which we want to zoom in
     * @param maxZoomInFactor max factor we can zoom into when facing an single face.
     * @return FaceZoomAnimationData The scale x, scale y, and translation x and translation y
     * needed to call View.animate()
     */
    public static FaceZoomAnimationData getFaceZoomInAnimationData(Point photoViewSize,
                                                                   GalleryNodeFace face,
                                                                   Point zoomViewSize,
                                                                   float zoomTargetFactor,
                                                                   float maxZoomInFactor) {
        // Scale and targets share the same zoomTargetFactor and maxZoomInFactor so the translation
        // matches the scale.
        float scaleFactor = getZoomInScale(photoViewSize, face, zoomViewSize, zoomTargetFactor, maxZoomInFactor);

        FaceCircle targetFaceCircle = getTargetFaceCircle(zoomViewSize, zoomTargetFactor);
        Point targetFaceCircleCenter = targetFaceCircle.getCenter();

        // Circle around the face position in CloudDriveResource if it were fit
        // to local width/height and displayed from the top left corner of our screen
        FaceCircle faceCircle = getFaceCircle(photoViewSize, face);
        Point faceCircleCenter = faceCircle.getCenter();

        // left shift from middle of photoView to the relocated face center
        Point accumulatedAlignmentOffset = new Point(faceCircleCenter.x - (photoViewSize.x / 2),
                faceCircleCenter.y - (photoViewSize.y / 2));

        // left shift from middle of photoView to edit tags display face center
        Point offsetAfterZoom = new Point((int)((float)accumulatedAlignmentOffset.x * scaleFactor),
                (int)((float)accumulatedAlignmentOffset.y * scaleFactor));

        // left shift from middle of photoView to edit tags display view (screen) middle
        Point selectedFaceGoal = new Point(targetFaceCircleCenter.x - (zoomViewSize.x / 2),
                targetFaceCircleCenter.y - (zoomViewSize.y / 2));

        // left shift from middle of photoView to the additional factor needed to move
        // the face's location to the center of the screen
        Point pixelAdjustments = new Point(selectedFaceGoal.x - offsetAfterZoom.x,
                selectedFaceGoal.y - offsetAfterZoom.y);

        // The translation is the distance from the face's scaled offset to the target offset, both
        // measured from the view center, since View scaling pivots on the center by default.
        return new FaceZoomAnimationData(scaleFactor, scaleFactor, pixelAdjustments.x, pixelAdjustments.y);
    }

    /**
     * This data is used to call View.animate() on the zoomed in image view to
     * the proper scale and location for edit tags to work. 1 specifies the
     * original scale and 0 specifies no translation for the x translation and y translation
     */
    public static FaceZoomAnimationData getFaceZoomOutAnimationData() {
        float scaleFactor = 1.0f;
        return new FaceZoomAnimationData(scaleFactor, scaleFactor, 0, 0);
    }

    /**
     * This factor is just the zoomed in scale factor related to when it was
     * loaded at max screen size to the zoomed in scale factor related to its actual size
     * @param reloadDimensions The size of the image reloaded at max screen size
     * @param face The GalleryNodeFace displayed
     * @param actualDimensions The view dimensions for our zoomed view to fill up
     * @param zoomTargetFactor A fraction relative to the view size at which we want to zoom in
     * @param maxZoomInFactor max factor we can zoom into when facing an single face.
     * @return The scale factor between the reload full screen size scale factor and the actual
     * screen size
     */
    public static float getZoomInScale(Point reloadDimensions, GalleryNodeFace face,
                                Point actualDimensions, float zoomTargetFactor, float maxZoomInFactor) {
        FaceCircle targetFaceCircle = getTargetFaceCircle(actualDimensions, zoomTargetFactor);
        FaceCircle faceCircle = getFaceCircle(reloadDimensions, face);
        // The scale that makes the face circle as large as the target circle, capped at
        // maxZoomInFactor so small faces are not blown up too far. A face radius of 0 gives
        // infinity, which the cap then limits.
        return Math.min(maxZoomInFactor, targetFaceCircle.getRadius() / faceCircle.getRadius());
    }

    /**
     * Get Zoom in ratio.
     * @param reloadDimensions size of the drawable.
     * @param face with a centered head what we are going to zoom into.
     * @param actualDimensions the size of the view we will zoom into.
     * @param zoomTargetFactor the ratio of the viewing space we want this face take up.
     * @param maxZoomInFactor we could zoom into.
     * @return the final face circle we want to zoom in.
     */
    public static FaceCircle getTargetZoomInFaceCircle(Point reloadDimensions, GalleryNodeFace face,
                                                       Point actualDimensions, float zoomTargetFactor,
                                                       float maxZoomInFactor) {
        FaceCircle targetFaceCircle = getTargetFaceCircle(actualDimensions, zoomTargetFactor);
        FaceCircle faceCircle = getFaceCircle(reloadDimensions, face);
        // When the cap applies, the circle keeps the target center but its radius becomes the face
        // radius times the cap, matching the scale returned by getZoomInScale.
        if ((targetFaceCircle.getRadius() / faceCircle.getRadius()) > maxZoomInFactor)
            return new FaceCircle(targetFaceCircle.getCenter(), faceCircle.getRadius() * maxZoomInFactor);

        return targetFaceCircle;
    }

    /**
     * This is the FaceCircle we should zoom into for the current screen dimensions and scalefactor
     * @param screenDimensions The size of the view at which the drawable is displayed on the screen
     * @param targetScaleFactor A fraction relative to the view size at which we want to zoom in
     * @return FaceCircle that we should zoom into
     */
    public static FaceCircle getTargetFaceCircle(Point screenDimensions, float targetScaleFactor) {
        // The center lies on the diagonal at half the shorter side, so in a non-square view it is
        // not the view's middle; 1080x1920 gives (540, 540).
        int minToMidpoint = Math.min(screenDimensions.x, screenDimensions.y) / 2;
        Point screenMidpoint = new Point(minToMidpoint, minToMidpoint);
        // For example 1080x1920 with a factor of 0.5 gives a radius of 270.
        float radius = (Math.min(screenDimensions.x, screenDimensions.y) * targetScaleFactor) / 2.0f;
        return new FaceCircle(screenMidpoint, radius);
    }

    /**
     * This is (x, y) center and radius of the biggest circle around the face's location
     * in CloudDriveResource if it were fit to our neutral width/height based on local ratio
     * and displayed from the top left corner of our screen but with the canvas centered at
     * the very center of the screen after rotation and scaling
     *
     * @param drawableDimensions The size of the view at which the drawable is displayed on the screen
     * @param face A face which has not been rotated
     * @return The center coordinates and radius of the circle around the face in `face` coordinates,
     * after it contracts to fit into the local view scaled from the top left corner
     */
    public static FaceCircle getFaceCircle(Point drawableDimensions, GalleryNodeFace face) {
        // Uses the same fit-inside scale as getResourceScale, so circles from here line up with
        // those drawn by drawFaceCircle.
        float ratio = getResourceScale(drawableDimensions, face);
        return new FaceCircle(face.getFaceCircleCenter(ratio), face.getFaceCircleRadius(ratio));
    }

    /**
     * All the data required to rotate, scale, and translate the view properly when continuing to first zoom
     * into the image going from non zoomed to zoomed. This works when coming out of edit tags as well.
     * This also works for initial zooming i.e. when double tapping on the image.
     */
    public static class FaceZoomAnimationData {
        /**
         * With scale 1 and translation 0 the view is shown unzoomed, which is the zoom-out state.
         */
        public float scaleX;
        public float scaleY;
        public float translationX;
        public float translationY;

        public FaceZoomAnimationData(float scaleX, float scaleY, float translationX, float translationY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.translationX = translationX;
            this.translationY = translationY;
        }
        public float getScaleX() {
            return scaleX;
        }
        public float getScaleY() {
            return scaleY;
        }
        public float getTranslationX() {
            return translationX;
        }
        public float getTranslationY() {
            return translationY;
        }
    }

    /**
     * Represent a face circle around a head with its center and radius.
     */
    public static class FaceCircle {
        /**
         * Mutable and not copied: the center Point is shared with whoever created it.
         */
        public Point center;
        public float radius;

        public FaceCircle(Point center, float radius) {
            this.center = center;
            this.radius = radius;
        }

        public Point getCenter() {
            return this.center;
        }

        public float getRadius() {
            return this.radius;
        }
    }
}
