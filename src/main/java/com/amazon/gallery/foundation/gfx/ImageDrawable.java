package com.amazon.gallery.foundation.gfx;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.DrawableBrightnessAnim;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;

/**
 * Responsible for both rendering a texture and also support texture swapping based on priority
 */
public class ImageDrawable
        extends AbstractDrawable
        implements TextureJobPriorityInterface, TextureReadyCallback {

  private static final String TAG = ImageDrawable.class.getName();
  /** The priority to load the texture. It's initialized as PRELOAD. */
  protected volatile Priority loadTexturePriority = Priority.PRELOAD;

  // The following are set only once
  /** The texture source that provides the texture. */
  protected TextureSource textureSource;
  /** This is how relevant detail to get a particular texture. */
  protected TextureResource textureResource;
  /** If the texture source and resource have been set. */
  protected boolean isTextureSourcesSet = false;

  /** The texture being drawn. */
  protected volatile Texture texture;

  /** The field of view that the texture being drawn to fill. */
  protected QuadMesh quadMesh = null;

  /** The scale mode for scaling the texture to fill the field of view. */
  protected ScaleMode scaleMode = ScaleMode.SCALE_TO_FILL;

  /** Indicates should should set the final brightness once the texture is ready. */
  private volatile boolean setFinalBrightnessOnTextureReady = true;

  /** Specifies if we want to enable brightness animations. */
  boolean enableBrightnessAnim = true;

  /** Indicates if we should run brightness animations in the next run. */
  private volatile boolean runBrightnessAnim = false;

  /** Whether or not we have loaded the texture and then showed a placeholder. */
  private volatile boolean isPlacehoderShown = false;

  protected boolean highlighted = false;

  /** If the texture being drawn is finalized. */
  protected volatile boolean isFinal = false;

  /** The animation working on brightness fade */
  private final AbstractAnim brightnessAnim;

  /** If the view has already been set dimension. */
  protected boolean hasDimensionsSet = false;

  /** Indicates whether the image's texture is placeholder. */
  protected boolean isTextureUnloaded = true;

  /**
   * The constructor always starts on the shared unloaded texture, so texture is never null and
   * isTextureUnloaded starts true; the brightness animation is built last, once the mesh is in
   * place.
   */
  public ImageDrawable() {
    super();
    mesh = DefaultMeshSource.getInstance().getMesh("Quad");
    quadMesh = (QuadMesh)mesh;
    setTextureToUnloaded();
    brightnessAnim = new DrawableBrightnessAnim(this);
  }

  /**
   * The order matters because setTexture clears isTextureUnloaded, so the flag has to be set again
   * after the call.
   */
  protected void setTextureToUnloaded() {
    setTexture(GfxUtils.getUnloadedTexture());
    isTextureUnloaded = true;
  }

  @Override
  public final Priority getPriority() {
    return loadTexturePriority;
  }

  /**
   * Sets the texture source and resource for this {@link ImageDrawable}.
   *
   * @param textureSource The texture source.
   * @param textureResource The texture resource.
   */
  public final void setTextureSources(final TextureSource textureSource, final TextureResource textureResource) {
    // The source and resource can be set only once; a second call throws even when the same values
    // are passed.
    if (isTextureSourcesSet) {
      throw new RuntimeException("ImageDrawable already has textureSource and textureResource set. "
              + "Not allowed to change them.");
    }
    this.textureSource = textureSource;
    this.textureResource = textureResource;
    this.isTextureSourcesSet = true;
  }

  /**
   * Gets the texture resource for this {@link ImageDrawable}.
   *
   * @return The {@link TextureResource}.
   */
  public final TextureResource getTextureReource() {
    return textureResource;
  }

  public void requestForTexture() { }

  /**
   * Sets the width and height of the drawable. Calling this method will stretch
   * the image in horizontal and/or vertical directions.
   *
   * @param width Drawable width in pixels.
   * @param height Drawable height in pixels.
   */
  public final void setDimensions(final float width, final float height) {
    // The first call sizes the quad mesh itself, and later calls only scale it. For example, with
    // a 100x50 mesh, setDimensions(200, 50) sets the scale to (2, 1) and leaves the mesh at
    // 100x50.
    if (hasDimensionsSet) {
      // we just need the ratio to scale
      final float scaleX = width / quadMesh.getWidth();
      final float scaleY = height / quadMesh.getHeight();
      this.setScale(scaleX, scaleY, 1);
    }
    else {
      // just set on the quad
      quadMesh.setDimensions(width, height);
      // might also need to resize tex scale
      resizeForScale(texture);
      hasDimensionsSet = true;
    }
    RenderDecision.needsRender();
  }

  public final float getWidth() {
    // This is the drawn width, the mesh width times the x scale; getMeshWidth gives the width
    // before scaling.
    return quadMesh.getWidth() * scale[0];
  }

  public final float getHeight() {
    return quadMesh.getHeight() * scale[1];
  }

  public final float getMeshWidth() {
    return quadMesh.getWidth();
  }

  public final float getMeshHeight() {
    return quadMesh.getHeight();
  }

  /**
   * Sets the scale mode for the texture which is used to fill the field of view.
   *
   * @param scaleMode Texture scale mode.
   */
  public final void setScaleMode(ScaleMode scaleMode) {
    this.scaleMode = scaleMode;
  }

  /**
   * Sets a texture to draw for a view. This will change the texture scaling.
   *
   * @param texture Texture to draw on a view.
   */
  public void setTexture(final Texture texture) {
    // This clears the unloaded flag for any texture, even the placeholder; setTextureToUnloaded
    // sets it back afterwards.
    isTextureUnloaded = false;
    this.texture = texture;
    this.textureName = texture.getTextureName();
    this.setTextureBindingType(texture.getTextureBindingType());
    resizeForScale(texture);
    RenderDecision.needsRender();
  }

  public final Texture getTexture() {
    return texture;
  }

  /**
   * Resizes the texture scaling to fit with the view size.
   *
   * @param texture Texture to resize.
   */
  private void resizeForScale(final Texture texture) {
    if (scaleMode != ScaleMode.NO_RESIZE) {

      // NO_RESIZE keeps the current texture scale and translation unchanged.
      float texWidth = texture.getWidth();
      float texHeight = texture.getHeight();
      float visibleWidth = texture.getVisibleWidth();
      float visibleHeight = texture.getVisibleHeight();
      final float meshHeight = quadMesh.getHeight();
      final float meshWidth = quadMesh.getWidth();

      // if the texture being scaled represents a rotation, than we
      // need to flip the dimensions when computing the visible dimensions
      if (isImageRotated()) {
        texWidth = texture.getHeight();
        texHeight = texture.getWidth();
        visibleWidth = texture.getVisibleHeight();
        visibleHeight = texture.getVisibleWidth();
      }

      // The ratios compare the visible texture size with the mesh size. FIT takes the larger
      // ratio, so the whole image shows; FILL takes the smaller one, so the image covers the mesh
      // and may be cropped. For example, visible 200x100 on a 100x100 mesh gives ratio2 = 2 and
      // ratio1 = 1; FILL gives scale 1, so scaleX = 0.5 and scaleY = 1, and half the width is
      // shown.
      final float ratio1 = visibleHeight / meshHeight;
      final float ratio2 = visibleWidth / meshWidth;
      float scale;
      switch (scaleMode) {
        case SCALE_TO_FIT:
          scale = Math.max(ratio1, ratio2);
          break;
        case SCALE_TO_FILL:
          scale = Math.min(ratio1, ratio2);
          break;
        default:
          scale = 1.0f;
      }
      // The vis ratios are the share of the texture that holds image data; they shrink the sampled
      // region so padding is not drawn.
      float visRatio = visibleWidth / texWidth;
      float visVerticalRatio = visibleHeight / texHeight;
      float scaleX = 1.0f / ratio2 * scale * visRatio;
      float scaleY = 1.0f / ratio1 * scale * visVerticalRatio;

      // The scale was worked out in swapped dimensions, so the axes are swapped back before they
      // are applied to the texture coordinates.
      if (isImageRotated()) {

        if ((scaleX != 1.0f) || (scaleY != 1.0f)) {
          float temp = scaleX;
          scaleX = scaleY;
          scaleY = temp;
        }
      }

      setTexScale(scaleX, scaleY);

      // The origin starts at the centre of the scaled region. For 90, 180 and 270 degrees it moves
      // by the unused padding share, so the crop stays centred on the visible area after the
      // rotation.
      float originX = scaleX / 2.0f;
      float originY = scaleY / 2.0f;

      // flip the texture coords
      final int orientation = getOrientation();
      if ((orientation == 90) || (orientation == 270)) {
        originX = (scaleX / 2.0f) - (1.0f - visVerticalRatio);
        originY = (scaleY / 2.0f) + (1.0f - visRatio);
      } else if (orientation == 180) {
        originX = (scaleX / 2.0f) + (1.0f - visRatio);
        originY = (scaleY / 2.0f) + (1.0f - visVerticalRatio);
      }

      // The translation lines up the centre of the visible region with the centre of the sampled
      // region.
      final float translateX = (visRatio * 0.5f) - originX;
      final float translateY = (visVerticalRatio * 0.5f) - originY;
      setTexTranslate(translateX, translateY);
    }
  }

  /**
   * Determines whether the image texture being scaled is a rotated image.
   *
   * @return True or not.
   */
  protected boolean isImageRotated() {
    return false;
  }

  /**
   * Gets the image orientation angle to draw on the view.
   *
   * @return The image orientation angle.
   */
  protected int getOrientation() {
    return 0;
  }

  /**
   * Flips the image vertically.
   */
  public final void doVerticalFlip() {
    quadMesh.flipTexVertical();
    RenderDecision.needsRender();
  }

  /**
   * Sets the image orientation angle to draw on the view.
   *
   * @param orientation An image orientation angle.
   */
  public final void setOrientation(int orientation) {
    quadMesh.changeOrientation(orientation);
    RenderDecision.needsRender();
  }

  @Override
  public final void drawTexture(final Tex2dShaderHandles h) {
    // set the active texture unit to texture unit 0
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    // bind the texture to this unit
    GLES20.glBindTexture(textureBindingType, texture.getTextureName());
    // tell the texture uniform sampler to use this texture in the shader (by
    // binding to texture unit 0)
    GLES20.glUniform1i(h.textureSamplerHandle, 0);
    // set the brightness
    GLES20.glUniform1f(h.textureBrightnessHandle, textureBrightness);

    // pass in the texture coordinate
    final int handle = h.textureCoordHandle;
    // size is 2 per xy coordinate
    GLES20.glVertexAttribPointer(handle, 2, GLES20.GL_FLOAT, false, 0, mesh.getTextureCoordBuffer());
    GLES20.glEnableVertexAttribArray(handle);

    // The texture matrix is rebuilt on every draw, so scale and translation changes take effect
    // without a separate update step.
    calcTexMatrix();
    GLES20.glUniformMatrix4fv(h.textureMatrixHandle, 1, false, textureMatrix, 0);
  }

  public final boolean isTextureUnloaded() {
    return isTextureUnloaded;
  }

  /**
   * Gets whether the image's texture is final.
   *
   * @return True or not.
   */
  public boolean isTextureFinal() {
    return isFinal;
  }

  /**
   * Always returns false.
   *
   * @return False.
   */
  public static boolean isPreparing() {
    return false;
  }

  /**
   * Handles the event indicating the image's visible shown on the screen.
   */
  @Override
  public void onVisible() {
    // The texture is requested only while no final texture is present; a visible drawable that
    // already shows a final texture is left alone.
    if (isTextureUnloaded || (!isFinal)) {
      this.loadTexturePriority = Priority.LOAD;
      requestForTexture();
    }
    RenderDecision.needsRender();
  }

  /**
   * Indicates if the texture is showing case or not. if it is showcased, we will set the texture
   * brightness lower.
   *
   * @param showcase showcased textures?
   */
  public final void setImageHighlight(final boolean showcase) {
    // A running fade is stopped first so it cannot overwrite the brightness set below.
    if (!brightnessAnim.isStopped()) {
      brightnessAnim.stop();
    }

    highlighted = showcase;
    if (highlighted) {
      // Highlighting cancels any pending fade, so the 0.5 brightness is not replaced by the fade
      // on the next draw.
      runBrightnessAnim = false;
      setTextureBrightness(0.5f);
    } else {
      setTextureBrightness(1f);
    }

    // since we have changed image state. let's updated it so the mask will be right there from
    // beginning
    if (isVisible()) {
      onVisible();
    }
  }

  /**
   * Handles the event indicating the image's hidden no more on the screen.
   */
  @Override
  public void onHidden() {
    // NONE lowers the load priority of a pending request but does not drop the texture that is
    // already loaded.
    this.loadTexturePriority = Priority.NONE;
    RenderDecision.needsRender();
  }

  /**
   * Handles the event indicating the image's will never need.
   */
  public final void onDestroy() {
    this.loadTexturePriority = Priority.NONE;
  }

  @Override
  public void draw(final GfxRenderer renderer) {
    super.draw(renderer);
    if (visible) {

      // we are about to draw, check if we currently show place-holder
      if (isTextureUnloaded && !isPlacehoderShown) {
        isPlacehoderShown = true;
      }

      // do we need to run brightness animation?
      if (runBrightnessAnim) {
        // The flag is cleared before the fade starts, so the fade starts once per texture swap and
        // not on every frame.
        runBrightnessAnim = false;
        if (!brightnessAnim.isStopped()) {
          brightnessAnim.stop();
        }
        // if we had shown place-holder, now it comes the time to animate
        if (isPlacehoderShown) {
          brightnessAnim.start();
        } else {
          setTextureBrightness(1f);
        }
      }

      // the texture may no longer be loaded; fall back to the placeholder and request it again
      if (!texture.isLoaded()) {
        isFinal = false;
        setTextureToUnloaded();
        requestForTexture();
      }
    }
  }

  @Override
  public void onTextureReady(final Texture texture, final boolean isFinal) {
    Object[] debugArgs = {isFinal ? "[final]" : "[intermediate]",  texture.getKey(), texture.getWidth(), texture.getHeight(),
                  this.texture.getKey(), this.texture.getWidth(), this.texture.getHeight()};

    // if it uses default setting, we set set 1 for color
    if (brightnessAnim.isStopped() && setFinalBrightnessOnTextureReady) {
      setTextureBrightness(1.0f);
    }

    // Once a final texture is in place, later textures are ignored, so an intermediate texture can
    // never replace a final one.
    if (!this.isFinal) {
      this.isFinal = isFinal;
      // The fade runs only when the placeholder was seen, animation is enabled, nothing better was
      // already shown, the drawable is not highlighted and it is visible; it starts dim and draw()
      // animates it up.
      if (isPlacehoderShown && enableBrightnessAnim && isTextureUnloaded && !highlighted && isVisible()) {
        runBrightnessAnim = true;
        setTextureBrightness(0.2078f);
      } else if (setFinalBrightnessOnTextureReady) {
        runBrightnessAnim = false;
        setTextureBrightness(1f);
      }

      // that's it, we are done here. swap textures
      setTexture(texture);
      onDebugInfo(TextureCallbackDebugInfo.TEXTURE_LOADED);

    } else {
      onDebugInfo(TextureCallbackDebugInfo.TEXTURE_COMING_WHEN_ALREADY_FINAL);
    }

    // This is set after setTexture, which also clears it, so the flag is false on both branches.
    isTextureUnloaded = false;
    RenderDecision.needsRender();
  }

  @Override
  public final void onDebugInfo(final TextureCallbackDebugInfo debugInfo) {
    if (TextureCallbackDebugger.isEnabled()) {
      final float[] debugColor = debugInfo.getColor();
      // Only debug states that have a colour tint the mesh; the tint replaces the quad's colour
      // buffer.
      if (debugColor != null) {
        quadMesh.initColorBuffer(debugColor);
        RenderDecision.needsRender();
      }
    }
  }

  public final void setEnableBrightnesAnim() {
    enableBrightnessAnim = false;
  }

  /**
   * Set the drawable to be aware of current animation status.
   * While an external animation runs, we want to ignore the brightness animation (and hence the
   * corresponding brightness change) and only modify brightness when animation is over
   *
   * @param isAnimationInProgress external animation in progress
   */
  public final void setExternalAnimationInProgress(final boolean isAnimationInProgress) {
    // in case an animation is in progress, turn off brightness animation and
    // delay setting a true 1.0 brightness when texture ready
    enableBrightnessAnim = !isAnimationInProgress;
    setFinalBrightnessOnTextureReady = !isAnimationInProgress;
  }

  /**
   * Fills the given rect with this drawable's bounds, centered on its position.
   *
   * @param rect The rect to fill.
   */
  public final void getRect(final RectF rect) {
    // The rect is centred on pos and uses the scaled size, so it matches the area that is drawn.
    final float halfWidth = getWidth() / 2f;
    final float halfHeight = getHeight() / 2f;
    rect.set(pos[0] - halfWidth, pos[1] - halfHeight, pos[0] + halfWidth, pos[1] + halfHeight);
  }

}
