package com.amazon.gallery.framework.kindle.gfx;

/**
 * Parameter that will be used to generate a spinner
 */
public final class SpinnerParams {
    /**
     * Every field is a resource id except TEXT_TEXTURE_NAME, and all are left unset until a
     * factory fills them.
     */
    public int  INNER_ASSET_RESID;
    public int  OUTER_ASSET_RESID;
    public int  SPINNER_DIMENSION_RESID;

    public int  SPINNER_MARGIN_LEFT_RESID;
    public int  SPINNER_MARGIN_BOTTOM_RESID;
    public int  SPINNER_MARGIN_RIGHT_RESID;

    public String  TEXT_TEXTURE_NAME;
    public int  TEXT_LAYOUT_ID;
}
