package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.lang.reflect.Field;

/**
 *         this class is overriding the default android support version ViewPager
 *         this class provides us with ability to change the default scrolling speed of the ViewPager
 *         This is done by replacing the private mScroller field of the parent class ViewPager
 *         through reflection with a FixedSpeedScroller
 */
public class CustomSpeedTransitionViewPager extends ViewPager {

    public static final String TAG = CustomSpeedTransitionViewPager.class.getName();
    public FixedSpeedScroller mScroller = null;

    /**
     * FixedSpeedScroller class will overrider Scroller that has 1000 ms as default scrooling speed
     *
     * @param context Application context
     */
    public CustomSpeedTransitionViewPager(Context context) {
        super(context);
        init();
    }


    /**
     * FixedSpeedScroller class will overrider Scroller that has 1000 ms as default scrooling speed
     *
     * @param context Application context
     * @param attrs   attribute set
     */
    public CustomSpeedTransitionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init(){
        try {
            // Relies on ViewPager keeping a private field named mScroller. If the lookup fails,
            // the error is only logged and the default scroller stays in place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            scroller.set(this, mScroller);
        }catch (Exception e){
            GLogger.e(TAG, "Error occured in initialziation",e );
        }
    }
    /**
     * Custom setter to set the scroll duration
     * @param duration time to scroll from one screen to another(in msecs)
     */

    public void setScrollDuration(int duration) {
        mScroller.setScrollDuration(duration);
    }

    /**
     * FixedSpeedScroller class will overrider Scroller that has 1000 ms as default scrooling speed
     * The default value set inside the class can be overriden through setScrollDuration
     */
    public static class FixedSpeedScroller extends Scroller {

        /**
         * The duration in ms used for every scroll, replacing whatever duration the caller asked
         * for.
         */
        public int mDuration = 1000;

        /**
         * FixedSpeedScroller class will overrider Scroller that has 1000 ms as default scrooling speed
         *
         * @param context      Application context
         * @param interpolator attribute set
         */

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Both startScroll overloads ignore the requested duration
         * and always scroll using mDuration
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);

        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);

        }

        public void setScrollDuration(int duration) {
            mDuration = duration;
        }
    }
}
