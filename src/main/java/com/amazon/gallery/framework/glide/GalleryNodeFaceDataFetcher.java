package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.utils.Point;
import com.amazon.gallery.foundation.utils.Rect;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.BaseGalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Loads a face as a crop of its original photo. The crop has the target's aspect ratio and is
 * centred on the face.
 */
public class GalleryNodeFaceDataFetcher extends BaseDataFetcher<GalleryNodeFace> {

    @Inject public AssetLoader assetLoader;

    public GalleryNodeFaceDataFetcher(GalleryNodeFace model, int width, int height) {
        super(model, width, height);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {
        // The crop is computed in original-image pixels, and the asset loader returns that area
        // scaled to width by height.
        Rect crop = calculateCropRect(item, width, height, true);
        return assetLoader.loadCropped(item.getNodeId(), item.getOriginalImageNodeOwnerId(), MediaType.PHOTO, width, height,
                crop.left(), crop.top(), crop.width(), crop.height());
    }

    @Override
    public String getFetcher() {
        return GalleryNodeFaceDataFetcher.class.getSimpleName();
    }

    /**
     * Worked example: a 4000x3000 image, a face box of 1000x1000 at (1500,1000), and a 200x200
     * target. Expansion gives (1450,950)-(2550,2050). The fitted area is 3000x3000. The scale is
     * min(2400/1100, 2) = 2, so the crop is 1500x1500 centred at (2000,1500).
     */
    public static Rect calculateCropRect(BaseGalleryFace observation, int targetWidth, int targetHeight, boolean scaleCropArea) {
        Rect originalFaceBounds = rectFromBoundingBox(observation.getBoundingBox());
        // Zero sizes return the raw face box. Without this, the ratio and scale math below would
        // divide by zero.
        if (targetWidth == 0 || targetHeight == 0 || observation.getBoundingBox().width == 0 || observation.getBoundingBox().height == 0) {
            return originalFaceBounds;
        }
        Rect originalImageRect = new Rect(0, 0, observation.getOriginalImageWidth(), observation.getOriginalImageHeight());
        Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
        if (scaleCropArea) {
            originalFaceBounds = expandFaceRectBounds(originalFaceBounds, originalImageRect);
        }
        Point faceCenter = new Point(originalFaceBounds.centerX(), originalFaceBounds.centerY());
        // Crop area has the target aspect ratio and is sized so the face fills the wanted share of it
        Rect cropRect = scaleWithRespectToCenter(resizeToFitMaintainingAspectRatio(targetRect, originalImageRect),
                1.0f / getTargetFaceScaleFactor(originalFaceBounds, originalImageRect));
        cropRect.centerOnPoint(faceCenter);
        return fitSourceWithinClipArea(cropRect, originalImageRect);
    }

    /**
     * Returns where the raw face box appears within the delivered target bitmap, with the crop
     * area expanded.
     */
    public static Rect findFaceInTargetImage(GalleryNodeFace observation, int targetWidth, int targetHeight) {
        return findFaceInTargetImage(observation, targetWidth, targetHeight, true);
    }

    /**
     * Maps the face box from original-image pixels into target pixels, through the same crop that
     * the fetch uses.
     */
    public static Rect findFaceInTargetImage(GalleryNodeFace observation, int targetWidth, int targetHeight,
                                             boolean scaleCropArea) {
        return mapRectToCoordinateSystem(
                rectFromBoundingBox(observation.getBoundingBox()),
                calculateCropRect(observation, targetWidth, targetHeight, scaleCropArea),
                new Rect(0, 0, targetWidth, targetHeight)
        );

    }

    public static Rect rectFromBoundingBox(BaseGalleryFace.BoundingBox boundingBox) {
        return new Rect(boundingBox.topLeftCoordX, boundingBox.topLeftCoordY,
                boundingBox.topLeftCoordX + boundingBox.width,
                boundingBox.topLeftCoordY + boundingBox.height
        );
    }


    /**
     * Checks if cut rect area is completely inside the bounds of rectToAdjust. If not, adjust it to fit within
     * the bounds of the rectToAdjust.
     * @param cutRect to check for completely fitting within rectToAdjust
     * @param rectToAdjust rect which cutRect isn't allowed to go outside the bounds.
     * @return cutRect, scaled and moved as needed to fit in rectToAdjust.
     */
    public static Rect fitSourceWithinClipArea(Rect cutRect, Rect rectToAdjust) {
        // A crop that already lies inside the limit is returned as is, not a copy.
        if (rectToAdjust.contains(cutRect)) {
            return cutRect;
        }

        Rect adjustedCutArea = new Rect(cutRect);
        Rect movedCutArea = new Rect(cutRect);
        movedCutArea.offsetTo(rectToAdjust.left(), rectToAdjust.top());
        // If the crop does not fit even when moved to the limit's corner, it is larger than the
        // limit. It is then shrunk about its centre so that its tighter dimension matches the
        // limit.
        if (!rectToAdjust.contains(movedCutArea)) {
            float ratioTarget = (float) rectToAdjust.width() / rectToAdjust.height();
            float ratioSource = (float) cutRect.width() / cutRect.height();
            if (ratioSource >= ratioTarget) {
                adjustedCutArea = scaleWithRespectToCenter(adjustedCutArea, rectToAdjust.width() / (float) cutRect.width());
            } else {
                adjustedCutArea = scaleWithRespectToCenter(adjustedCutArea, rectToAdjust.height() / (float) cutRect.height());
            }
        }

        int left = adjustedCutArea.left();
        // Each axis is clamped on one side only. If the crop is inside on the left but past the
        // right edge, it is shifted left so that its right edge meets the limit.
        if (adjustedCutArea.left() < rectToAdjust.left()) {
            left = rectToAdjust.left();
        } else if (adjustedCutArea.right() > rectToAdjust.right()) {
            left = rectToAdjust.right() - adjustedCutArea.width();
        }

        int top = adjustedCutArea.top();
        if (adjustedCutArea.top() < rectToAdjust.top()) {
            top = rectToAdjust.top();
        } else if (adjustedCutArea.bottom() > rectToAdjust.bottom()) {
            top = rectToAdjust.bottom() - adjustedCutArea.height();
        }

        adjustedCutArea.offsetTo(left, top);
        return adjustedCutArea;
    }

    /**
     * Sizes are truncated toward zero, so scaling 5 by 0.5 gives 2. The centre is kept.
     */
    public static Rect scaleWithRespectToCenter(Rect rect, float scale) {
        int targetWidth = (int) (rect.width() * scale);
        int targetHeight = (int) (rect.height() * scale);
        Rect result = new Rect(0, 0, targetWidth, targetHeight);
        result.centerOnPoint(new Point(rect.centerX(), rect.centerY()));
        return result;
    }

    /**
     * Example: rect 200x100 with limit 4000x3000. The limit is landscape, so the height becomes
     * 3000 and the width becomes 3000/100*200 = 6000. The result always starts at the origin.
     */
    public static Rect resizeToFitMaintainingAspectRatio(Rect rect, Rect limit) {
        int newWidth;
        int newHeight;
        if (limit.width() >= limit.height()) {
            newHeight = limit.height();
            newWidth = (int) ((float) newHeight / rect.height() * rect.width());
        } else {
            newWidth = limit.width();
            newHeight = (int) ((float) newWidth / rect.width() * rect.height());
        }
        return new Rect(0, 0, newWidth, newHeight);
    }

    /**
     * Aims for the face's longer side to fill 80% of the image's shorter side, capped at 2x.
     * Example: a 1100 face in a 3000-high image gives 2400/1100 = 2.18, which is capped to 2.
     * faceSize must be non-zero.
     */
    public static float getTargetFaceScaleFactor(Rect rectOfFaceInOriginalImage, Rect originalImageRect) {
        final float TARGET_FACE_TO_OVERALL_SIZE = 0.8f;
        final float MAX_SCALE_FACTOR = 2.0f;
        int faceSize = Math.max(rectOfFaceInOriginalImage.width(), rectOfFaceInOriginalImage.height());
        int minDimensionOfImage = originalImageRect.width() >= originalImageRect.height() ? originalImageRect.height() : originalImageRect.width();
        int targetFaceSizeForImage = (int) (minDimensionOfImage * TARGET_FACE_TO_OVERALL_SIZE);
        return Math.min((float) targetFaceSizeForImage / faceSize, MAX_SCALE_FACTOR);
    }

    /**
     * Grows the face box by 10% about its centre, then keeps it within the image bounds placed at
     * the origin.
     */
    public static Rect expandFaceRectBounds(Rect rect, Rect limit) {
        float FACE_RECT_BOUNDS_EXPANSION_FACTOR = 1.1f;
        Rect coordinateSystem = new Rect(0, 0, limit.width(), limit.height());
        Rect expandedRect = scaleWithRespectToCenter(rect, FACE_RECT_BOUNDS_EXPANSION_FACTOR);
        return fitSourceWithinClipArea(expandedRect, coordinateSystem);
    }

    /**
     * Map a rect from one coordinate system to another (target), keeping the relative position to the other and relative scale/size.
     * @param rectIn to be mapped
     * @param mappedRelativeTo coordinate system containing the rectIn, and to which we map rectIn
     * @param targetCoordinateSystem coordinate system to which mappedRelativeTo will be mapped.
     * @return rectIn mapped to targetCoordinateSystem (where mappedRelativeTo would be mapped to targetCoordinateSystem)
     */
    public static Rect mapRectToCoordinateSystem(Rect rectIn, Rect mappedRelativeTo, Rect targetCoordinateSystem) {
        // Both systems are moved to the origin first, because
        // mapRectBetweenOriginedCoordinateSystems rejects any offset. The target's offset is added
        // back afterwards.
        Rect mapped = mapRectBetweenOriginedCoordinateSystems(
                locateWithRespectToCoordinateSystem(rectIn, mappedRelativeTo),
                translateToOrigin(mappedRelativeTo),
                translateToOrigin(targetCoordinateSystem)
        );
        mapped.offsetTo(mapped.left + targetCoordinateSystem.left, mapped.top + targetCoordinateSystem.top);
        return mapped;
    }

    /**
     * Find rectIn coordinates with respect to coordinateSystem upper left corner, relative to the screen upper left corner
     * @param rectIn to locate with respect to coordinateSystem
     * @param coordinateSystem target rect to set rectIn coordinates with respect to
     * @return rectIn coordinates with respect to coordinateSystem, earlier relative to screen coordinates
     */
    public static Rect locateWithRespectToCoordinateSystem(Rect rectIn, Rect coordinateSystem) {
        // Only the origin is subtracted, so the size is unchanged.
        int left = rectIn.left - coordinateSystem.left;
        int right = left + rectIn.width();
        int top = rectIn.top - coordinateSystem.top;
        int bottom = top + rectIn.height();
        return new Rect(left, top, right, bottom);
    }

    public static Rect translateToOrigin(Rect sourceCoordinateSystem) {
        // Coordinate system origin is always in top left corner.
        Rect resultSourceCoordinateSystem = new Rect(sourceCoordinateSystem);
        resultSourceCoordinateSystem.offsetTo(0, 0);
        return resultSourceCoordinateSystem;
    }

    /**
     * Maps rect between coordinate system by keeping relative position to the origin, and relative scale/size
     * @param rectIn rect with coordinates in source coordinate system
     * @param sourceCoordinateSystem rect defining a coordinate system to which rectIn is defined to
     * @param targetCoordinateSystem rect defining a target cordinate system to which we have to transform rectIn
     * @return rect defining targetCoordinateSystem to which rectIn has been mapped
     */
    public static Rect mapRectBetweenOriginedCoordinateSystems(Rect rectIn, Rect sourceCoordinateSystem, Rect targetCoordinateSystem) {
        // Both systems must start at (0,0). Otherwise this throws IllegalArgumentException.
        if (!(sourceCoordinateSystem.left == 0 && sourceCoordinateSystem.top == 0 && targetCoordinateSystem.left == 0 && targetCoordinateSystem.top == 0)) {
            throw new IllegalArgumentException("Coordinate systems must be translated to origin, without offset");
        }

        // Example: source 1500x1500 and target 200x200 give a factor of 0.1333. A 1000-wide rect
        // becomes 133 wide, and its centre keeps the same fractional position.
        float xTransformConstant = (float) targetCoordinateSystem.width() / sourceCoordinateSystem.width();
        float yTransformConstant = (float) targetCoordinateSystem.height() / sourceCoordinateSystem.height();

        int width = (int) (rectIn.width() * xTransformConstant);
        int height = (int) (rectIn.height() * yTransformConstant);

        float originalSourceCenterXRelativeToSystem = (float) rectIn.centerX() / sourceCoordinateSystem.width();
        float originalSourceCenterYRelativeToSystem = (float) rectIn.centerY() / sourceCoordinateSystem.height();

        int rectInCenterX = targetCoordinateSystem.left + (int) (targetCoordinateSystem.width() * originalSourceCenterXRelativeToSystem);
        int rectInCenterY = targetCoordinateSystem.top + (int) (targetCoordinateSystem.height() * originalSourceCenterYRelativeToSystem);

        // Truncation can shift the result by one pixel relative to an exact scale.
        int left = rectInCenterX - (int) (width / 2f);
        int top = rectInCenterY - (int) (height / 2f);

        int right = left + width;
        int bottom = top + height;

        return new Rect(left, top, right, bottom);
    }
}
