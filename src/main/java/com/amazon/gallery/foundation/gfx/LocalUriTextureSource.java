package com.amazon.gallery.foundation.gfx;

import android.util.Log;

import java.util.Set;

/**
 * <p>
 * {@link TextureSource} to take a local {@link UriResource} and fill the texture with it.
 * </p>
 * <p/>
 * <p>
 * If the image is a .cloud, .device or JPG image, then we use {@link NativeTextureSource} to
 * decode it natively, falling back to {@link AndroidUriTextureSource} on failure.
 * </p>
 */
public class LocalUriTextureSource implements TextureSource {

  private static final String TAG = LocalUriTextureSource.class.getName();

  /** Texture source that uses native decoding. */
  private NativeTextureSource nativeTextureSource;

  /** Texture source that uses Android APIs. */
  private AndroidUriTextureSource androidTextureSource;

  /**
   * Constructs a new {@link LocalUriTextureSource} with the two underlying {@link TextureSource}
   * implementations. One will use native and the other Android.
   *
   * @param nativeTextureSource The {@link NativeTextureSource}.
   * @param androidTextureSource The {@link AndroidUriTextureSource}.
   */
  public LocalUriTextureSource(final NativeTextureSource nativeTextureSource,
                               final AndroidUriTextureSource androidTextureSource) {
    this.nativeTextureSource = nativeTextureSource;
    this.androidTextureSource = androidTextureSource;
  }

  @Override
  public final FillTextureResult fillTexture(final TextureResource textureResource, final int width,
                                             final int height) throws FillTextureException {
    // Only UriResource is accepted; any other resource type throws IllegalArgumentException, not
    // FillTextureException.
    if (!(textureResource instanceof UriResource)) {
      throw new IllegalArgumentException("textureResource is not a UriResource");
    }
    UriResource uriResource = (UriResource) textureResource;
    // The path is upper-cased so the extension check ignores case; a URI with no path would fail
    // here.
    String name = uriResource.uri.getPath().toUpperCase();

    /* if this is a .cloud file, or .device, or jpg file, decode it natively */
    boolean useNativeLoader = name.endsWith(".CLOUD") || name.endsWith(".DEVICE") ||
            name.endsWith(".JPG") || name.endsWith(".JPEG");

    FillTextureResult result;
    // Without a native source, every file goes to Android decoding. A native failure falls back
    // once; an Android failure propagates to the caller.
    if (useNativeLoader && (nativeTextureSource != null)) {
      try {
        result = nativeTextureSource.fillTexture(uriResource, width, height);
      } catch (FillTextureException e) {
        // fall back on android texture source
        Log.e(TAG, "Fallback onto android texture source decoding after native path failure", e);
        result = androidTextureSource.fillTexture(uriResource, width, height);
      }
    } else {
      result = androidTextureSource.fillTexture(uriResource, width, height);
    }

    return result;
  }

  @Override
  public final void refetchTextureData(TextureResource textureResource, int width, int height,
                                       TextureJobPriorityInterface jobPriority, Set<TextureReadyCallback> callbacks,
                                       boolean isFinalSize) {
    // do nothing for local
  }
}
