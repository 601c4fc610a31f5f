package com.amazon.gallery.foundation.gfx;

import com.amazon.gallery.foundation.image.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every size loaded for one texture key, used to find the best size for a request.
 */
public class TextureLibraryEntry {
    private static final String TAG = TextureLibraryEntry.class.getName();

    private final Object textureKey;
    private final List<Texture> textures;

    public TextureLibraryEntry(Object textureKey) {
        this.textureKey = textureKey;
        this.textures = new ArrayList<Texture>(1);
    }

    /**
     * Skips a texture equivalent to one already held, so each size appears at most once.
     */
    public final void addTexture(Texture textureToAdd) {
        for(Texture texture : textures) {
            if(Texture.isEquivalent(texture, textureToAdd)) {
                return;
            }
        }

        textures.add(textureToAdd);
    }

    /**
     * Finds the texture of a specific size OR the nearest texture in the list.  This is useful
     * to display textures of a different size while a more appropriately sized texture is loaded.
     *
     * @param desiredWidth
     * @param desiredHeight
     * @return
     */
    public final TextureMatchResult findBestMatchedTexture(int desiredWidth, int desiredHeight) {
        int minDimensionDelta = Integer.MAX_VALUE;

        Texture mostMatchedTexture = null;

        TextureMatchResult result = new TextureMatchResult();
        for(Texture texture : this.textures) {
            int w = texture.getWidth();
            int h = texture.getHeight();
            // An exact fit under scale-to-fit returns at once as final, even if a later texture
            // would also match.
            if (ImageUtils.isMatched(w, h, desiredWidth, desiredHeight, ScaleMode.SCALE_TO_FIT)) {

                result.isFinal = true;
                result.texture = texture;
                return result;
            }

            // The abs of the min is always the best match -- abs(100) is better than abs(-500).
            final int delta = ImageUtils.calculateImageDimensionDelta(w, h, desiredWidth, desiredHeight);

            // The comparison is on absolute values, but the signed delta is kept. With an empty
            // list the result has a null texture and is not final.
            if (Math.abs(delta) < Math.abs(minDimensionDelta)) {
                minDimensionDelta = delta;
                mostMatchedTexture = texture;
            }
        }

        result.isFinal = false;
        result.texture = mostMatchedTexture;

        return result;
    }

    public final Texture getLargestTextureAvailable() {
        int maxDimension = 0;

        Texture maxDimensionTexture = null;
        for(Texture texture : this.textures) {
            // Ranks by the shorter side; a texture with a shorter side of 0 or less is never
            // picked, so the result can be null.
            final int minDimension = Math.min(texture.getWidth(), texture.getHeight());
            if(minDimension > maxDimension) {
                maxDimensionTexture = texture;
                maxDimension = minDimension;
            }
        }

        return maxDimensionTexture;
    }

    public final int removeTexture(Texture texture) {
        // Iterate over all textures in this library entry.
        // Note, we should only have one.
        Iterator<Texture> iter = textures.iterator();
        int removedCount = 0;
        while(iter.hasNext()) {
            Texture textureInLibrary = iter.next();
            if(Texture.isEquivalent(textureInLibrary, texture)) {
                iter.remove();
                removedCount++;
            }
        }
        return removedCount;
    }

    public final boolean isEmpty() {
        return textures.isEmpty();
    }

    public final class TextureMatchResult {
        public Texture texture;
        public boolean isFinal;
    }

    public static void clearCallbacks() {
    }
}
