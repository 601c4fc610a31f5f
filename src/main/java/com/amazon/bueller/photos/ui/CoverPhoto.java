/*
 * Wraps a single ImageView so callers can show, swap or clear a cover image, and reports fixed
 * image dimensions read from resources at construction. The ImageView is looked up only in
 * onFinishInflate, so setImage, setImageWithoutShowing and clearImage need inflation to have
 * finished first; hasImage alone tolerates the lookup not having happened yet.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amazon.bueller.photos.R;

public class CoverPhoto extends RelativeLayout
{
    private ImageView image;
    private int imageWidth;
    private int imageHeight;

    public CoverPhoto(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // getDimension returns a float in pixels, and the int cast truncates it, so 312.75 becomes
        // 312.
        imageWidth = (int) context.getResources().getDimension(R.dimen.coverphoto_2d_width);
        imageHeight = (int) context.getResources().getDimension(R.dimen.coverphoto_1d_height);
    }

    @Override
    protected void onFinishInflate()
    {
        image = (ImageView) findViewById(R.id.coverPhoto);
    }

    /**
     * Use the given drawable to set the image and show it.
     * 
     * @param drawable for the image
     */
    public void setImage(Drawable drawable)
    {
        image.setImageDrawable(drawable);
        image.setVisibility(VISIBLE);
    }

    /**
     * Use the given drawable to set the image without changing its visibility.
     *
     * @param drawable for the image
     */
    public void setImageWithoutShowing(Drawable drawable)
    {
        image.setImageDrawable(drawable);
    }

    /**
     * Remove and hide the image.
     */
    public final void clearImage()
    {
        image.setImageDrawable(null);
        image.setVisibility(GONE);
    }

    public int getImageWidth()
    {
        return imageWidth;
    }

    public int getImageHeight()
    {
        return imageHeight;
    }

    /**
     * Returns true if the image is present on the cover photo.
     */
    public final boolean hasImage()
    {
        // A cleared image counts as absent, because clearImage sets the drawable to null.
        return (image != null && image.getDrawable() != null);
    }
}
