/*
 * Holds a video's key, local path and name in final fields; getTextureKey returns that key to
 * identify the texture.
 */
package com.amazon.gallery.foundation.gfx;

public final class LocalVideoThumbnailResource implements TextureResource {
  public final Object key;
  public final String localPath;
  public final String name;

  public LocalVideoThumbnailResource(final Object key, final String localPath, final String name) {
    this.key = key;
    this.localPath = localPath;
    this.name = name;
  }

  @Override
  public final Object getTextureKey() {
    return key;
  }
}
