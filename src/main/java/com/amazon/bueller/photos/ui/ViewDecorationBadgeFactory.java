/*
 * Builds view decorations that draw a translucent favorite heart badge in the bottom-right corner
 * of the rectangle they are given. The first createFavoriteDecoration call loads the badge bitmap
 * and the pixel paddings from resources into static fields. Every decoration then reads those
 * shared values, and the one shared Drawable through FAVORITE_STRATEGY, when it draws.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.amazon.bueller.photos.R;
import com.amazon.tv.carousel.decorations.ViewDecoration;

/**
 * ViewDecorationBadgeFactory is the factory class to create different view decorations under Photos
 */
public final class ViewDecorationBadgeFactory
{
    private static boolean initCompleted;
    private static int padding2D;
    private static int padding1D;
    private static int paddingRight1D;
    private static int coverHeight1D;
    private static Drawable favoriteBadge;
    private static final BitmapGetter FAVORITE_STRATEGY;
    
    
    private static final class PhotosViewDecoration
        extends ViewDecoration
    {
    
        private final BitmapGetter getter;
        /**
         * Drawable.setAlpha takes values from 0 to 255, so 166 draws the badge at about 65%
         * opacity.
         */
        private int TRANSLUCENCY_FIELD = 166;
    
        PhotosViewDecoration(BitmapGetter getter)
        {
            this.getter = getter;
        }
    
        @Override
        public final void draw(Canvas canvas, Rect rect)
        {
            
            if (rect != null)
            {
                int height = rect.bottom - rect.top;
                Drawable bitmap = getter.getDrawable();
                // the 1D cover height also moves the badge in from the right edge
                if (height == coverHeight1D)
                {
                    rect.bottom -= padding1D;
                    rect.right -= paddingRight1D;
                }
                else
                {
                    rect.bottom -= padding2D;
                }
                // Anchors the badge at its intrinsic size to the adjusted bottom-right corner. For
                // a rect of 0,0,300,200 with padding2D 10 and a 40 by 36 badge, bottom becomes
                // 190, top becomes 154 and left becomes 260.
                rect.top = rect.bottom - bitmap.getIntrinsicHeight();
                rect.left = rect.right - bitmap.getIntrinsicWidth();
                bitmap.setAlpha(TRANSLUCENCY_FIELD);
                // favoriteBadge is one Drawable shared by all decorations, so its alpha and bounds
                // are set again before each draw.
                bitmap.setBounds(rect);
                bitmap.draw(canvas);
            }
        }
    }
    
    private interface BitmapGetter
    {
        public abstract Drawable getDrawable();
    }
    
    public static final ViewDecoration createFavoriteDecoration(Context context)
    {
        // Resources are loaded only on the first call; later calls reuse the static values and
        // ignore the Context they are given.
        if(!initCompleted)
        {
            init(context);
        }
        return new PhotosViewDecoration(FAVORITE_STRATEGY);
    }
    
    private static synchronized void init(Context context)
    {
        Resources resources = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.cmn_map_heart_selected);
        favoriteBadge = new BitmapDrawable(resources, bitmap);
        padding1D = resources.getDimensionPixelSize(R.dimen.photo_badge_padding1d);
        padding2D = resources.getDimensionPixelSize(R.dimen.photo_badge_padding2d);
        paddingRight1D = resources.getDimensionPixelSize(R.dimen.photo_badge_padding_right1d);
        // Read like the paddings, as a pixel size from the dimension resource with the id given
        // here.
        coverHeight1D = resources.getDimensionPixelSize(R.dimen.carousel_cover_target_height);        
        initCompleted = true;
    }
    
    static
    {        
        initCompleted = false;
        favoriteBadge = null;
        padding1D = 0;
        padding2D = 0;
        paddingRight1D = 0;
        coverHeight1D = 0;
        FAVORITE_STRATEGY = new BitmapGetter()
        {
            @Override
            public Drawable getDrawable()
            {
		return favoriteBadge;
            }
        };
        
    }
    
    
}
