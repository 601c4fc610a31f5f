/*
 * Shows four screensaver prompts as GL images, each built by inflating a layout, rendering it into
 * a texture and wrapping it in an ImageDrawable. loadTextures must run with a context before
 * drawing, and it can be run again to rebuild the textures while keeping the inflated views.
 * drawPrompts draws only the current displayPrompt. A shown prompt goes through a delay animation
 * whose end starts an alpha fade, and the end of the fade clears the prompt, while clearPrompts
 * stops whichever of the two is running.
 */
package com.amazon.bueller.photos.screensaver;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.anim.DelayAnim;
import com.amazon.gallery.foundation.anim.DrawableAlphaAnim;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.ViewTextureResource;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;

public class ScreenPromptManager {
    private static final String TAG = ScreenPromptManager.class.getName();
    /**
     * Static, so shared by every instance; each constructor replaces all four drawables and nulls
     * the texture slots.
     */
    private static final ImageDrawable[] prompts = new ImageDrawable[4];
    /**
     * Parallel to PROMPT_TEXTURE_NAMES, promptTextures, promptViews and prompts: index i in each
     * refers to the same prompt.
     */
    private static final int[] PROMPT_LAYOUT_IDS = {R.layout.slideshow_settings_layout, R.layout.single_item_view, R.layout.simple_text_item_view, R.layout.simple_mini_details_layout};
    private static final String[] PROMPT_TEXTURE_NAMES = {"SS_PROMPT:ENTER", "SS_PROMPT:PAUSE", "SS_PROMPT:FORWARD", "SS_PROMPT:BACK"};
    private static final Texture[] promptTextures = new Texture[4];
    /**
     * A negative value marks the screen center as not yet computed; loadTextures fills both once
     * per instance.
     */
    private float centerX = -1.0f;
    private float centerY = -1.0f;
    private ImageDrawable displayPrompt = null;
    private DrawableAlphaAnim alphaAnim = null;
    private DelayAnim displayAnim = null;
    private PromptDisplayListener promptDisplayListener = new PromptDisplayListener();
    private PromptFadeListener promptFadeListener = new PromptFadeListener();
    private ViewTextureSource viewTextureSource = new ViewTextureSource();
    private static final View[] promptViews = new View[4];

    public ScreenPromptManager() {
        for (int i = 0; i < 4; i++) {
            prompts[i] = new ImageDrawable();
            promptTextures[i] = null;
        }
    }

    public final void loadTextures(Context context) {
        // centerY is negated, matching the fixed -900 used for the first prompt; a 1920x1080
        // display gives 960 and -540.
        if (this.centerX < 0.0f) {
            Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            this.centerX = point.x / 2.0f;
            this.centerY = (-point.y) / 2.0f;
        }
        for (int i = 0; i < 4; i++) {
            // The old texture is destroyed before refilling, so a second call replaces the
            // previous textures rather than adding to them.
            if (promptTextures[i] != null) {
                promptTextures[i].destroyTexture();
                promptTextures[i] = null;
            }
            // Views are inflated and laid out only once and are reused by later calls, even from
            // other instances.
            if (promptViews[i] == null) {
                promptViews[i] = View.inflate(context, PROMPT_LAYOUT_IDS[i], null);
                // Integer.MIN_VALUE is the at-most measure mode, so each prompt is sized to its
                // content but capped at 800 pixels per side.
                promptViews[i].measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                promptViews[i].layout(0, 0, promptViews[i].getMeasuredWidth(), promptViews[i].getMeasuredHeight());
            }
            // The view's measured size sets the texture size, so the drawable gets the prompt's
            // natural pixel dimensions.
            ViewTextureResource viewTextureResource = new ViewTextureResource(promptViews[i], PROMPT_TEXTURE_NAMES[i]);
            try {
                TextureSource.FillTextureResult fillTexture = this.viewTextureSource.fillTexture(viewTextureResource, promptViews[i].getMeasuredWidth(), promptViews[i].getMeasuredHeight());
                promptTextures[i] = fillTexture.texture;
                promptTextures[i].setFilterStyle(9729, 9729);
                promptTextures[i].setTextureWrappingMode(33071);
                promptTextures[i].loadTexture();
            } catch (FillTextureException e) {
                Log.e("LoadDefaultTextures", "FillTextureException ", e);
                continue;
            }
            prompts[i].setScaleMode(ScaleMode.SCALE_TO_FIT);
            prompts[i].setDimensions(promptTextures[i].getWidth(), promptTextures[i].getHeight());
            // Prompt 0 sits at a fixed position, and the other three are centered on the screen.
            prompts[i].setPos(i == 0 ? 1500.0f : this.centerX, i == 0 ? -900.0f : this.centerY, 0.06f);
            prompts[i].setAlphaEnabled(true);
            prompts[i].setTexture(promptTextures[i]);
        }
    }

    public final void drawPrompts(GfxRenderer gfxRenderer) {
        if (this.displayPrompt != null) {
            // Each state change is reversed after the draw, so later drawing runs with the first
            // capability on and the second off.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.displayPrompt.draw(gfxRenderer);
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        }
    }

    public final void clearPrompts() {
        // Stops the delay first, then the fade; displayPrompt itself is left unchanged here.
        if (this.displayAnim != null) {
            this.displayAnim.stop();
            this.displayAnim = null;
        }
        if (this.alphaAnim != null) {
            this.alphaAnim.stop();
            this.alphaAnim = null;
        }
    }

    protected final class PromptDisplayListener implements AnimationListener {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
            // When the delay ends and a prompt is still set, a fade on that prompt replaces the
            // delay, and PromptFadeListener handles its end.
            if (ScreenPromptManager.this.displayPrompt != null) {
                ScreenPromptManager.this.displayAnim = null;
                ScreenPromptManager.this.alphaAnim = new DrawableAlphaAnim(ScreenPromptManager.this.displayPrompt);
                ScreenPromptManager.this.alphaAnim.listener = ScreenPromptManager.this.promptFadeListener;
                ScreenPromptManager.this.alphaAnim.start();
            }
        }
    }

    protected final class PromptFadeListener implements AnimationListener {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
            // When the fade ends, all references are dropped so that drawPrompts draws nothing.
            if (ScreenPromptManager.this.displayPrompt != null) {
                ScreenPromptManager.this.alphaAnim = null;
                ScreenPromptManager.this.displayAnim = null;
                ScreenPromptManager.this.displayPrompt = null;
            }
        }
    }
}
