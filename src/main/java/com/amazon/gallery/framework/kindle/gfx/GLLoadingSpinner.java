/*
 * Draws an animated loading indicator with OpenGL ES: two ring images that turn in opposite
 * directions and a label rendered from an inflated text view. The constructor reads the sizes and
 * margins from resources, loadSpinnerTextures builds the three textures and their drawables, and
 * initSpinnerPositions or setScreenSpacePos then places them. Positioning should follow loading,
 * because the label's offset uses the text texture's width. draw advances both angles and renders
 * every piece, and is meant to be called once per frame.
 */
package com.amazon.gallery.framework.kindle.gfx;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import com.amazon.gallery.foundation.gfx.AndroidResTextureSource;
import com.amazon.gallery.foundation.gfx.ContextResource;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.ViewTextureResource;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;
import com.amazon.gallery.framework.kindle.R;

public class GLLoadingSpinner {
    private static final String TAG = GLLoadingSpinner.class.getName();

    private Texture spinnerInnerTexture = null;
    private Texture spinnerOuterTexture = null;
    private Texture spinnerTextTexture = null;

    private int INNER_ASSET_ID = R.drawable.spinner_16_inner_photos2;
    private int OUTER_ASSET_ID = R.drawable.spinner_16_outer_photos2;

    /**
     * These defaults are always replaced in the constructor by resource dimensions, truncated from
     * float pixels to int.
     */
    private int spinnerDimension = 24;
    private int spinnerMarginLeft = 10;
    private int spinnerMarginBottom = 8;
    private int spinnerMarginRight = 4;

    /**
     * The forward angle stays in (0, 360]: it steps 0, 7.5, up to 360, then 367.5 wraps to 7.5.
     */
    private float rotationForward = 0.0f;
    /**
     * The backward angle only has to match modulo 360: 240 becomes 235 and then 595, after which
     * it stays in [360, 720).
     */
    private float rotationBackward = 240f;

    private final ImageDrawable spinnerInner = new ImageDrawable();
    private final ImageDrawable spinnerOuter = new ImageDrawable();

    private final ImageDrawable spinnerText = new ImageDrawable();
    private SpinnerParams spinnerParams;

    public GLLoadingSpinner(SpinnerParams spinnerParams, Resources resources) {
        this.spinnerParams = spinnerParams;
        spinnerDimension  = (int) resources.getDimension(this.spinnerParams.SPINNER_DIMENSION_RESID);
        spinnerMarginLeft  = (int) resources.getDimension(this.spinnerParams.SPINNER_MARGIN_LEFT_RESID);
        spinnerMarginBottom  = (int) resources.getDimension(this.spinnerParams.SPINNER_MARGIN_BOTTOM_RESID);
        spinnerMarginRight  = (int) resources.getDimension(this.spinnerParams.SPINNER_MARGIN_RIGHT_RESID);
    }

    /**
     * Puts the spinner's center one margin plus half its size in from the bottom-left corner. For
     * example, with size 24, margins 10 and 8 and screen height 800, the center is at (22, -780).
     */
    public final void initSpinnerPositions(final int screenHeight){
        setScreenSpacePos(spinnerMarginLeft  + spinnerDimension / 2.0f, -screenHeight + spinnerMarginBottom + spinnerDimension / 2.0f);
    }

    /**
     * Can be called again, for example to rebuild textures; the old ones are destroyed first so
     * they are not leaked.
     */
    public final void loadSpinnerTextures(Context context) {

        // Destroy any old textures
        if(spinnerInnerTexture != null) {
            spinnerInnerTexture.destroyTexture();
            spinnerInnerTexture = null;
        }

        if(spinnerOuterTexture != null) {
            spinnerOuterTexture.destroyTexture();
            spinnerOuterTexture = null;
        }

        AndroidResTextureSource textureSource = new AndroidResTextureSource();
        ContextResource contextResourceInner = new ContextResource(context, INNER_ASSET_ID);
        ContextResource contextResourceOuter = new ContextResource(context, OUTER_ASSET_ID);

        // Both rings share one try block, so a failure on the inner ring also skips the outer one.
        // Each failed texture stays null and its drawable is left without a texture.
        try {
            // The ring images are filled as squares whose side is the spinner size.
            spinnerInnerTexture = textureSource.fillTexture(contextResourceInner, spinnerDimension, spinnerDimension).texture;
            spinnerInnerTexture.setFilterStyle(GLES20.GL_LINEAR, GLES20.GL_LINEAR);
            spinnerInnerTexture.setTextureWrappingMode(GLES20.GL_CLAMP_TO_EDGE);
            spinnerInnerTexture.loadTexture();

            spinnerOuterTexture = textureSource.fillTexture(contextResourceOuter, spinnerDimension, spinnerDimension).texture;
            spinnerOuterTexture.setFilterStyle(GLES20.GL_LINEAR, GLES20.GL_LINEAR);
            spinnerOuterTexture.setTextureWrappingMode(GLES20.GL_CLAMP_TO_EDGE);
            spinnerOuterTexture.loadTexture();
        } catch(FillTextureException e) {
            Log.e("LoadDefaultTextures", "FillTextureException ", e);
        }

        // Destroy any old textures
        if (spinnerTextTexture != null) {
            spinnerTextTexture.destroyTexture();
            spinnerTextTexture = null;
        }

        // inflate and lay out the text view
        View view = View.inflate(context, spinnerParams.TEXT_LAYOUT_ID, null);

        // Caps the label at 420 by 300 pixels, then lays it out at the origin so it has a real
        // size before it is drawn into the texture.
        view.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        ViewTextureResource viewResource = new ViewTextureResource(view, spinnerParams.TEXT_TEXTURE_NAME);
        ViewTextureSource viewSource = new ViewTextureSource();

        try {
            spinnerTextTexture = viewSource.fillTexture(viewResource, view.getMeasuredWidth(), view.getMeasuredHeight()).texture;
            spinnerTextTexture.setFilterStyle(GLES20.GL_LINEAR, GLES20.GL_LINEAR);
            spinnerTextTexture.setTextureWrappingMode(GLES20.GL_CLAMP_TO_EDGE);
            spinnerTextTexture.loadTexture();
        } catch (FillTextureException e) {
            Log.e("LoadDefaultTextures", "FillTextureException ", e);
        }

        spinnerInner.enableRotation(true);
        spinnerInner.setDimensions(spinnerDimension, spinnerDimension);
        spinnerInner.setPos(0.0f, 0.0f, 0.06f);
        if (spinnerInnerTexture != null) {
            spinnerInner.setTexture(spinnerInnerTexture);
        }

        spinnerOuter.enableRotation(true);
        spinnerOuter.setDimensions(spinnerDimension, spinnerDimension);
        spinnerOuter.setPos(0.0f, 0.0f, 0.05f);
        if (spinnerOuterTexture != null) {
            spinnerOuter.setTexture(spinnerOuterTexture);
        }

        // The text drawable is sized to its texture below, so it keeps the label's own aspect
        // ratio.
        spinnerText.setScaleMode(ScaleMode.SCALE_TO_FIT);
        spinnerText.setPos(0.0f, 0.0f, 0.06f);
        // A texture whose fill failed stays null, and its drawable keeps the unloaded texture.
        if (spinnerTextTexture != null) {
            spinnerText.setDimensions(spinnerTextTexture.getWidth(), spinnerTextTexture.getHeight());
            spinnerText.setTexture(spinnerTextTexture);
        }
    }


    public final void setScreenSpacePos(float posX, float posY){
        spinnerInner.setPos(posX, posY, 0.06f);
        spinnerOuter.setPos(posX, posY, 0.05f);
        // The text sits to the right of the spinner, with its center offset by half the spinner,
        // half the text width and the right margin; a text texture that failed to fill counts as
        // zero wide.
        spinnerText.setPos(posX + spinnerDimension / 2.0f + (spinnerTextTexture == null ? 0 : spinnerTextTexture.getWidth()) / 2.0f + spinnerMarginRight, posY, 0.06f);
    }

    public final void draw(GfxRenderer renderer){

        RenderDecision.needsRender();

        // The inner ring turns forward 7.5 degrees per frame, and the outer ring turns backward 5.
        rotationForward += 7.5f;
        if (rotationForward > 360f) {
            rotationForward -= 360f;
        }
        rotationBackward -= 5f;
        if (rotationBackward < 360f) {
            rotationBackward += 360f;
        }

        // rotate
        spinnerInner.setRotation(0.0f, 0.0f, rotationForward);
        spinnerOuter.setRotation(0.0f, 0.0f, rotationBackward);

        // GL_ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending. Blending is switched
        // off after the three draws so that later rendering is not blended.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnable(GLES20.GL_BLEND);

        // The outer ring is drawn first so that the inner ring and the label are composited over
        // it.
        spinnerOuter.draw(renderer);
        spinnerInner.draw(renderer);
        spinnerText.draw(renderer);

        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
