/*
 * Records where each pointer of a touch started, where it was last and where it is now, from
 * successive MotionEvents passed to update, plus the TouchType of the latest event. Velocity comes
 * from one tracker shared by every instance: startTrackingVelocity clears it, trackVelocity feeds
 * it events, and stopTrackingVelocity stores its result in this instance. Calls must follow that
 * order for getVelocity to reflect a single gesture.
 */
package com.amazon.gallery.foundation.touch.gestures.template;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.gestures.velocity.FilteringFlingVelocityTracker;
import com.amazon.gallery.foundation.touch.gestures.velocity.IVelocityTracker;

public final class GestureState {

    /**
     * Indexed by pointer index within the event, not by pointer id; an event with more than 10
     * pointers makes update throw IllegalArgumentException.
     */
    private final PointF[] startPoints = new PointF[10];
    private final PointF[] previousPoints = new PointF[10];
    private final PointF[] currentPoints = new PointF[10];
    private int pointerCount = 0;
    private PointF velocity= new PointF(0.0f,0.0f);
    private Gesture.TouchType lastTouchType;
    /**
     * Static, so every GestureState shares one sample history, and a reset from any instance
     * affects all of them.
     */
    private static final IVelocityTracker velocityTracker = new FilteringFlingVelocityTracker();



    public GestureState() {
    }

    public static void startTrackingVelocity(){
        velocityTracker.reset();
    }

    public final void stopTrackingVelocity(){
        velocity = velocityTracker.calcVelocity();
    }

    public final Gesture.TouchType getLastTouchType(){
        return lastTouchType;
    }

    public final void update(MotionEvent me) {
        switch (me.getActionMasked()) {
        case MotionEvent.ACTION_POINTER_DOWN:
            lastTouchType = Gesture.TouchType.POINTER_DOWN;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            lastTouchType = Gesture.TouchType.POINTER_UP;
            break;
        case MotionEvent.ACTION_DOWN:
            lastTouchType = Gesture.TouchType.DOWN;
            break;
        case MotionEvent.ACTION_UP:
            lastTouchType = Gesture.TouchType.UP;
            break;
        case MotionEvent.ACTION_MOVE:
            lastTouchType = Gesture.TouchType.MOVE;
            break;
        default:
            lastTouchType = Gesture.TouchType.NONE;
        }

        // A change in finger count discards the old positions, so the loop below treats every
        // pointer as new. For example, going from one finger to two gives both pointers start,
        // previous and current points equal to their new positions.
        if( pointerCount != me.getPointerCount()){
            for(int i=0;i<pointerCount;i++){
                previousPoints[i]=null;
                currentPoints[i]=null;
            }
        }

        this.pointerCount = me.getPointerCount();

        if(startPoints.length == 0){
            for(int i=0;i<pointerCount;i++){
                float value1 = me.getX(i);
                float value2 = me.getY(i);
                int pointerNo = i;
                if (pointerNo >= GestureState.this.startPoints.length || pointerNo < 0) {
                    throw new IllegalArgumentException(
                            "pointerNo must be less than MAX_POINTERS and greater than Zero");
                }
                GestureState.this.startPoints[pointerNo] = new PointF(value1, value2);

            }
        }
        for(int i=0;i<pointerCount;i++){
            float value1 = me.getX(i);
            float value2 = me.getY(i);
            int pointerNo = i;
            if (pointerNo >= GestureState.this.currentPoints.length || pointerNo < 0) {
                throw new IllegalArgumentException(
                        "pointerNo must be less than MAX_POINTERS and greater than Zero");
            }
            // Null here marks a pointer's first sample since the count changed, so its start point
            // restarts; otherwise the old current point shifts into previous.
            if (GestureState.this.currentPoints[pointerNo] == null) {
                GestureState.this.startPoints[pointerNo] = new PointF(value1, value2);
            } else {
                GestureState.this.previousPoints[pointerNo] = GestureState.this.currentPoints[pointerNo];
            }
            GestureState.this.currentPoints[pointerNo] = new PointF(value1, value2);

            // On a first sample previous equals current, so the step between them is zero and
            // never null.
            if (previousPoints[pointerNo] == null) {
                previousPoints[pointerNo] = currentPoints[pointerNo];
            }
        }
    }

    public final PointF getVelocity(){
        return this.velocity;
    }

    /**
     * These getters return the live arrays, which later update calls overwrite.
     */
    public final PointF[] getStartPoints(){
        return this.startPoints;
    }

    public final PointF[] getCurrentPoints(){
        return this.currentPoints;
    }

    public final PointF[] getPreviousPoints(){
        return this.previousPoints;
    }

    public final int getPointerCount(){
        return this.pointerCount;
    }


    public static void trackVelocity(MotionEvent me){
        velocityTracker.track(me);
    }
}
