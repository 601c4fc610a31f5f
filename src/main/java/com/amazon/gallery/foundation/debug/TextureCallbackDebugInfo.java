package com.amazon.gallery.foundation.debug;

/**
 * The steps a texture request goes through, reported to its callbacks while texture debugging is
 * on. The steps that matter on screen carry a colour (RGBA for each of the four corners of a quad)
 * that tints the drawable waiting for the texture; the others carry none.
 */
public enum TextureCallbackDebugInfo {
    ATTACH_LISTENERS(null),
    ASYNC_LOADING_JOB_ADDED(null),
    ASYNC_LOADING_JOB_RUN(null),
    CONTENT_PROVIDER_JOB_ADDED(null),
    CONTENT_PROVIDER_JOB_SKIPPED(null),
    CONTENT_PROVIDER_REQUEST(quad(0f, 1f, 1f)),
    LOAD_TEXTURE_REQUEST_SENT(quad(1f, 1f, 0f)),
    CLOUD_REQUEST_SENT(quad(0f, 0f, 1f)),
    NETWORK_LOAD_COMPLETE(quad(0f, 1f, 0f)),
    NETWORK_LOAD_COMPLETE_BUT_PRIORITY_CHANGED(quad(0.5f, 1f, 0.5f)),
    NETWORK_LOAD_FAILED(quad(1f, 0f, 0f)),
    FILL_TEXTURE_EXCEPTION(quad(1f, 0f, 1f)),
    JOB_BAILED(quad(1f, 0.5f, 0f)),
    SKIP_PRELOAD_JOB(null),
    PRELOAD_JOB_DROP_DUE_TO_PRIORITY(null),
    LOAD_JOB_DROP_DUE_TO_PRIORITY(quad(0.5f, 0.5f, 0.5f)),
    NONE_LOAD_JOB_DROP_DUE_TO_PRIORITY(null),
    TEXTURE_LOADED(quad(1f, 1f, 1f)),
    TEXTURE_COMING_WHEN_ALREADY_FINAL(null);

    private final float[] color;

    TextureCallbackDebugInfo(float[] color) {
        this.color = color;
    }

    private static float[] quad(float r, float g, float b) {
        float[] colors = new float[16];
        for (int i = 0; i < 4; i++) {
            colors[i * 4] = r;
            colors[i * 4 + 1] = g;
            colors[i * 4 + 2] = b;
            colors[i * 4 + 3] = 1f;
        }
        return colors;
    }

    /** The tint of this step, or null when it has none. */
    public float[] getColor() {
        return color;
    }
}
