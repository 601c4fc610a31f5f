/*
 * Fills textures for local videos in two steps. It first looks up a cached thumbnail image file
 * for the LocalVideoThumbnailResource. It then hands the decoding to the wrapped
 * LocalUriTextureSource. Refetching does nothing.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.foundation.image.VideoThumbnailUtils;

import java.io.File;
import java.util.Set;

public final class LocalVideoThumbnailTextureSource implements TextureSource {
  private Context context;
  private LocalUriTextureSource localTextureResource;

  public LocalVideoThumbnailTextureSource(final Context context,
                                          final LocalUriTextureSource localTextureResource) {
    this.context = context;
    this.localTextureResource = localTextureResource;
  }

  @Override
  public FillTextureResult fillTexture(TextureResource textureResource, int width, int height)
          throws FillTextureException {
    if (!(textureResource instanceof LocalVideoThumbnailResource)) {
      throw new IllegalArgumentException("textureResource is not a LocalVideoThumbnailResource");
    }
    LocalVideoThumbnailResource localVideoThumbnailResource =
        (LocalVideoThumbnailResource) textureResource;

    // Get the thumbnail file from the cache
    final File thumbNail = VideoThumbnailUtils.getThumbnailFromCache(context,
        localVideoThumbnailResource);
    // If no cached thumbnail file exists, the method fails with FillTextureException and decodes
    // nothing.
    if (!thumbNail.exists()) {
      throw new FillTextureException("Thumbnail for the video "
          + localVideoThumbnailResource.localPath + " can't be generated");
    }

    Uri thumbnailUri = Uri.parse(thumbNail.getAbsolutePath());
    // Parsing a bare absolute path such as "/dir/t.jpg" produces a Uri with no scheme, so in that
    // case Uri.fromFile rebuilds it as a file: Uri.
    if (thumbnailUri.getScheme() == null) {
      thumbnailUri = Uri.fromFile(thumbNail);
    }

    // The video's key is reused so the texture stays keyed by the video, not by the thumbnail
    // path. The delegate then picks native or Android decoding from the thumbnail file's suffix.
    return localTextureResource.fillTexture(
        new UriResource(localVideoThumbnailResource.key, thumbnailUri), width, height);
  }

  @Override
  public void refetchTextureData(TextureResource textureResource, int width, int height,
                                 TextureJobPriorityInterface jobPriority, Set<TextureReadyCallback> textureReadyCallbacks,
                                 boolean isFinalSize) {
    // Doing nothing
  }
}
