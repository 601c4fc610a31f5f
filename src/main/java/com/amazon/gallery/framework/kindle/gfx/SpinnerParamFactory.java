/*
 * Builds spinner configuration objects: newSpinnerParam maps a spinner kind to a newly allocated
 * SpinnerParams. Each one is filled with drawable, dimension, layout and texture-name resources,
 * and the loading setup is the fallback.
 */
package com.amazon.gallery.framework.kindle.gfx;

import com.amazon.gallery.framework.kindle.R;

public final class SpinnerParamFactory {
    public enum SpinnerParamType {
        LOADING,
        BUFFERING
    }

    /**
     * Returns a new instance on every call, so a caller may change its fields without affecting
     * other callers; a null type makes the enum switch throw NullPointerException.
     */
    public static SpinnerParams newSpinnerParam(SpinnerParamType spinnerParamType) {
        switch (spinnerParamType) {
            case LOADING: return newGLLoadingSpinnerParams();
            // Buffering uses the same inner and outer assets and margins as loading and differs
            // only in its dimension resource, text texture name and text layout.
            case BUFFERING: {
                SpinnerParams params = new SpinnerParams();
                params.INNER_ASSET_RESID = R.drawable.spinner_16_inner_photos2;
                params.OUTER_ASSET_RESID = R.drawable.spinner_16_outer_photos2;
                params.SPINNER_DIMENSION_RESID = R.dimen.GL_BUFFERING_SPINNER_DIMENSION;
                params.SPINNER_MARGIN_LEFT_RESID = R.dimen.GL_SPINNER_MARGIN_LEFT;
                params.SPINNER_MARGIN_BOTTOM_RESID = R.dimen.GL_SPINNER_MARGIN_BOTTOM;
                params.SPINNER_MARGIN_RIGHT_RESID = R.dimen.GL_SPINNER_MARGIN_RIGHT;
                params.TEXT_TEXTURE_NAME = "GL_BUFFERING_TEXT";
                params.TEXT_LAYOUT_ID = R.layout.gl_buffering_spinner_text;
                return params;
            }
            // Any constant without its own case falls back to the loading setup.
            default: return newGLLoadingSpinnerParams();
        }
    }

    private static SpinnerParams newGLLoadingSpinnerParams() {
        SpinnerParams params = new SpinnerParams();
        params.INNER_ASSET_RESID = R.drawable.spinner_16_inner_photos2;
        params.OUTER_ASSET_RESID = R.drawable.spinner_16_outer_photos2;
        params.SPINNER_DIMENSION_RESID = R.dimen.GL_SPINNER_DIMENSION;
        params.SPINNER_MARGIN_LEFT_RESID = R.dimen.GL_SPINNER_MARGIN_LEFT;
        params.SPINNER_MARGIN_BOTTOM_RESID = R.dimen.GL_SPINNER_MARGIN_BOTTOM;
        params.SPINNER_MARGIN_RIGHT_RESID = R.dimen.GL_SPINNER_MARGIN_RIGHT;
        params.TEXT_TEXTURE_NAME = "GL_LOADING_TEXT";
        params.TEXT_LAYOUT_ID = R.layout.gl_loading_spinner_text;
        return params;
    }
}
