/*
 * Draws one media item's image as an opaque tiled texture and keeps an optional overlay, built by
 * an OverlayFactory, aligned with it. Layout places and sizes the drawable through setRect. The
 * first sizing and every focus change rebuild the overlay from the item, the current rect, the
 * layout type and the focus set. Texture requests are capped at the item's own pixel size and sent
 * to the TextureLibrary. Once a texture is set, its hash key sits in the library's visible set for
 * as long as the drawable is visible. While multi-select is disabled, the image is dimmed and
 * later brightness changes are ignored.
 */
package com.amazon.gallery.framework.gallery;

import android.graphics.RectF;

import com.amazon.gallery.foundation.gfx.CompositeImageDrawable;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.GfxUtils;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureHashKey;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.TiledImageDrawable;
import com.amazon.gallery.foundation.materials.Tex2dAlpha1Material;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectable;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.EnumSet;

/**
 * A texture that will represent a MediaItem
 */
public abstract class MediaItemDrawable extends TiledImageDrawable implements LayoutItem, MultiSelectable {
	private static final String TAG = MediaItemDrawable.class.getName();

    /**
     * Replaced whole by invalidateOverlayDrawable and null until a factory is set. Readers copy it
     * into a local before walking its drawables.
     */
    protected CompositeImageDrawable overlayDrawable;
    protected LayoutType layoutType;

    private final MediaItem mediaItem;
    private final Asset.AssetType assetType;
    private OverlayFactory overlayFactory;
	/**
	 * Becomes true on the first texture that is not the shared unloaded placeholder. It makes
	 * orientation be applied once and gates isImageRotated.
	 */
	private boolean realTextureHasBeenSet = false;
	/**
	 * Volatile, so a change from any thread is seen by draw and by the hit test.
	 */
	private volatile boolean showOverlayDrawable = true;
    /**
     * Key of the current texture in the library's visible set; every read and write is inside
     * synchronized(this).
     */
    private TextureHashKey hashKey = null;
    /**
     * True while multi-select is disabled; setTextureBrightness does nothing while it is set.
     */
    private boolean isGrayout;
    /**
     * Active focus kinds, passed to the overlay factory; adding a kind already present leaves the
     * set unchanged.
     */
    private EnumSet<FocusType> focusList = EnumSet.noneOf(FocusType.class);

    public MediaItemDrawable(MediaItem mediaItem, Asset.AssetType assetType, TextureSource textureSource,
            TextureResource textureResource) {
        this.mediaItem = mediaItem;
        this.assetType = assetType;
        // always opaque
        material = new Tex2dAlpha1Material();
        // Sources are set here because requestForTexture throws if they were never set.
        setTextureSources(textureSource, textureResource);
        doVerticalFlip();
    }

	public MediaItem getMediaItem() {
		return mediaItem;
	}

	@Override
	public final void setHighlight(boolean highlight) {
		setImageHighlight(highlight);
	}

	@Override
	public void setRect(RectF rect) {
		// Captured before setDimensions so that only the first sizing builds the overlay; later
		// calls move and resize the image without rebuilding it.
		boolean dimensionsWereUnset = !hasDimensionsSet;
		// Position is the rect's centre: the rect (10,20)-(110,80) gives pos (60,50).
		setPos(rect.left + rect.width() / 2.0f, rect.top + rect.height() / 2.0f, 0.0f);
		setDimensions(rect.width(), rect.height());
		if (dimensionsWereUnset) {
			invalidateOverlayDrawable();
		}
	}

	@Override
	public final void translate(float dx, float dy) {
		// The image and each overlay piece move by the same delta, so the overlay stays aligned
		// without a rebuild.
		pos[0] += dx;
		pos[1] += dy;
		if (overlayDrawable != null) {
			CompositeImageDrawable draw = overlayDrawable;
			for (int i = 0; i < draw.numDrawables; i++) {
				ImageDrawable d = draw.drawables[i];
				float[] p = d.getPos();
				d.setPos(p[0] + dx, p[1] + dy, p[2]);
			}
		}
	}

	@Override
	public int getContentWidth() {
		return mediaItem.getWidth();
	}

	@Override
	public int getContentHeight() {
		return mediaItem.getHeight();
	}

	@Override
	public final void loadTexture(LoadReason loadReason) {
		// FOR_PRELOAD requests only when no texture is loaded and the size is known, at PRELOAD
		// priority through requestForTexture(true). NORMAL_LOAD always requests, at LOAD priority.
		switch (loadReason) {
			case FOR_PRELOAD:
				if (isTextureUnloaded()) {
					if (!hasDimensionsSet) {
						break;
					}
					requestForTexture(true);
				}
				break;
			case NORMAL_LOAD:
				loadTexturePriority = TextureJobPriorityInterface.Priority.LOAD;
				requestForTexture(false);
				break;
		}
	}

    @Override
    public final void setFocus(boolean focus) {
        // The one-argument form counts as navigation focus.
        setFocus(focus, FocusType.NAVIGATION);
    }

    /**
     * Every call rebuilds the overlay, even when the set did not change.
     */
    public final void setFocus(boolean focus, FocusType focusType) {
        if (focus) {
            focusList.add(focusType);
        } else {
            focusList.remove(focusType);
        }
        invalidateOverlayDrawable();
    }

    @Override
	public final void onVisible() {
        super.onVisible();
        if (overlayDrawable != null) {
            overlayDrawable.onVisible();
        }
        // Locked because setTexture may be replacing hashKey.
        synchronized (this) {
            if (hashKey != null) {
                TextureLibrary.getInstance().addToVisibleTextures(hashKey);
            }
        }
    }

    @Override
	public final void onHidden() {
        super.onHidden();
        if (overlayDrawable != null) {
            CompositeImageDrawable draw = overlayDrawable;
            for (int i = 0; i < draw.numDrawables; i++) {
                draw.drawables[i].onHidden();
            }
        }
        synchronized (this) {
            if (hashKey != null) {
                TextureLibrary.getInstance().removeFromVisibleTextures(hashKey);
            }
        }
    }

    @Override
	public void draw(GfxRenderer renderer) {
        super.draw(renderer);
        // Overlay pieces are drawn after the image so they sit on top, and only when visible,
        // built and not hidden.
        if (isVisible() && overlayDrawable != null && showOverlayDrawable) {
            CompositeImageDrawable draw = overlayDrawable;
            for (int i = 0; i < draw.numDrawables; i++) {
                draw.drawables[i].draw(renderer);
            }
        }
    }

    @Override
	public final boolean isAlphaEnabled() {
        // && binds tighter than ||: alpha is on when a shown, non-empty overlay exists, or when
        // the base flag is set.
        return overlayDrawable != null && showOverlayDrawable && overlayDrawable.numDrawables > 0 || isAlphaEnabled;
    }

    @Override
	public final void setTexture(Texture newTexture) {
        setOrientation(newTexture);
        super.setTexture(newTexture);
        synchronized (this) {
            // The old key is removed before it is replaced so no stale key stays visible. The new
            // key is added only if visible, matching what onVisible and onHidden do.
            if (hashKey != null) {
                TextureLibrary.getInstance()
                        .removeFromVisibleTextures(hashKey);
            }
            hashKey = new TextureHashKey(newTexture.getKey(),
                    newTexture.getWidth(), newTexture.getHeight());
            if (isVisible()) {
                TextureLibrary.getInstance()
                        .addToVisibleTextures(hashKey);
            }
        }
    }

    public void setOrientation(Texture newTexture) {
        // Identity check against the shared placeholder texture; the item's orientation is applied
        // only on the first real texture.
        if (newTexture != GfxUtils.getUnloadedTexture()
                && !realTextureHasBeenSet) {
            setOrientation(mediaItem.getOrientation());
            realTextureHasBeenSet = true;
        }
    }

    @Override
	protected boolean isImageRotated() {
		// Only 90 and 270 swap the sides, and only after a real texture is set; 180 keeps width
		// and height.
		return realTextureHasBeenSet && (mediaItem.getOrientation() == 90 || mediaItem.getOrientation() == 270);
    }

    @Override
	protected final int getOrientation() {
		// Null-checked because EmptyMediaItemDrawable has no media item.
		return mediaItem != null ? mediaItem.getOrientation() : 0;
	}

    public final void invalidateOverlayDrawable() {
		// Does nothing until setOverlayFactory has been called.
		if (overlayFactory != null) {
			RectF rect = new RectF();
			getRect(rect);
			overlayDrawable = overlayFactory.getOverlay(mediaItem, rect, layoutType, focusList);
            overlayDrawable.requestForTexture();
            if (isVisible()) {
                // make sure our newly created overlay drawable
                // is initialized so it shows on cue
                overlayDrawable.onVisible();
            }
			// Asks for a new frame so the rebuilt overlay appears.
			RenderDecision.needsRender();
		}
	}
    /**
     * Requests a texture for this rect
     */
    @Override
	public final void requestForTexture() {
        requestForTexture(false);
    }

    public void requestForTexture(boolean fromSnap) {
        if (!isTextureSourcesSet) {
            throw new RuntimeException("ImageDrawable needs textureSource and textureResource to be set before async job.");
        }

        // Drawable size, truncated to whole pixels.
        int width = (int) getWidth();
        int height = (int) getHeight();

        // The longer side decides the scale, with height used on a tie. A 400x300 drawable for a
        // 200x150 item gives scale 200/400=0.5, so 200x150 is requested. A 1000x750 item gives
        // 2.5, which leaves 400x300 unchanged.
        float scale;
        // never request a texture larger than the media item itself
        if (width > height) {
            scale = (float) mediaItem.getWidth() / width;
        } else {
        	scale = (float) mediaItem.getHeight() / height;
        }

        if (scale < 1) {
        	width = (int) Math.floor(width * scale);
        	height = (int) Math.floor(height * scale);
        }

        requestDesiredSizeTexture(fromSnap, width, height);
    }

    /**
     * Loads the texture at the given size ahead of use, at preload priority.
     */
    @Override
    public void warmTexture(int width, int height) {
        requestDesiredSizeTexture(true, width, height);
    }

    public void requestDesiredSizeTexture(boolean fromSnap, int width, int height) {
    	// Priority is set even when no request follows below.
    	loadTexturePriority = fromSnap ? TextureJobPriorityInterface.Priority.PRELOAD
    	        : TextureJobPriorityInterface.Priority.LOAD;

        if (hasDimensionsSet) {
        	// if the drawable has dimensions set, then we can request a texture
        	// otherwise, we will be lost as we don't know what the desired dimensions should be
        	TextureLibrary.getInstance().requestTexture(textureSource, textureResource, width, height, this, this, fromSnap);

        	if (overlayDrawable != null) {
        		overlayDrawable.requestForTexture();
        	}
        }
    }

    @Override
	public final void setTextureBrightness(final float br) {
    	// While grayed out, the brightness stays where disableMultiSelection left it.
    	if (!isGrayout) {
    		super.setTextureBrightness(br);

    		if (overlayDrawable != null) {
    			CompositeImageDrawable draw = overlayDrawable;
    			for (int i = 0; i < draw.numDrawables; i++) {
    				draw.drawables[i].setTextureBrightness(br);
    			}
    		}
    	}
    }

	/**
	 * Takes effect only at the next invalidateOverlayDrawable, which setRect triggers on first
	 * sizing.
	 */
	public final void setOverlayFactory(OverlayFactory factory, LayoutType layoutType) {
		overlayFactory = factory;
		this.layoutType = layoutType;
	}

	@Override
    public String toString() {
		// Needs a non-null media item.
		return MediaItemDrawable.class.getSimpleName() + ":" + mediaItem.getObjectId().toString();
	}

	public final void showOverlayDrawable(boolean val) {
		showOverlayDrawable = val;
	}

	/**
	 * Returns false when no overlay has been built.
	 */
	public final boolean overlayHitTest(float x, float y) {
		boolean result = false;
		// Reads the field once so the loop works on one overlay. The overlay's own rect is
		// overwritten as scratch space, and the first piece containing the point ends the search.
		CompositeImageDrawable overlay = overlayDrawable;
		if (showOverlayDrawable && overlay != null) {
			for (int i = 0; i < overlay.numDrawables; i++) {
				ImageDrawable drawable = overlay.drawables[i];
				drawable.getRect(overlay.rect);
				if (overlay.rect.contains(x, y)) {
					return true;
				}
			}
		}
		return result;
	}

	@Override
	public final void disableMultiSelection() {
		// Dims before setting the flag, since setTextureBrightness ignores calls once isGrayout is
		// true; enableMultiSelection clears the flag first for the same reason.
		setTextureBrightness(0.5f);
		isGrayout = true;
	}

	@Override
	public final void enableMultiSelection() {
		isGrayout = false;
		setTextureBrightness(1);
	}

	@Override
	public final boolean isMultiSelectAllowed() {
		return !isGrayout;
	}
}
