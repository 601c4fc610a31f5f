package com.amazon.gallery.foundation.touch.gestures.template;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.utils.time.TimeUtils;

import java.util.Map;

/**
 * Subclasses build the graph starting from zero and set currentNode before the first verify, else
 * it throws a null pointer exception.
 */
public abstract class SimpleGesture implements Gesture {
    protected GestureState gestureState = new GestureState();
    protected int executeCount = 0;
    protected GraphNode currentNode = null;
    protected GraphNode zero = new GraphNode(false);
    protected long startTime=0;
    private TimeUtils timeUtils = new TimeUtils();

    public void newMotionEvent(MotionEvent me) {
        gestureState.update(me);
    }

    @Override
    public final GestureState getGestureState() {
        return this.gestureState;
    }

    public boolean getConditionForEvent() {
        return false;
    }

    @Override
    public void resetGestureOnNotify() {
    }

    @Override
    public final void incrementExecuteCount() {
        this.executeCount++;
    }

    @Override
    public final int getExecuteCount() {
        return this.executeCount;
    }

    @Override
    public TouchStateMachine.VerificationState verify(TouchType tt, MotionEvent me) {
        this.newMotionEvent(me);

        // Timing out resets to zero before this event, so the same event can start a new gesture.
        if(getGestureMaxTimeLimitMills()!=0 && getGestureMaxTimeLimitMills()<(System.currentTimeMillis()-this.startTime))
            currentNode=zero;

        // if the next event arrives the current node's conditionalGraph, we evaluate the condition with the new event
        GraphNode next;
        // Subclasses turn on conditional edges per touch type; without a conditional edge for it,
        // next is null and the event is skipped.
        if (checkConditionForEvent(tt)) {
            boolean condition = getConditionForEvent();
            Map<Boolean, GraphNode> conditional = currentNode.conditionalGraph.get(tt);
            next = conditional != null ? conditional.get(condition) : null;
        } else {
            // The normal scenario ;)
            next = currentNode.graph.get(tt);
        }

        // we have advanced successfully in the state machine
        if (next != null) {

            // If we have moved from zero this means that we started a new gesture so reset the GestureState
            if (currentNode == zero) {
                startTime = System.currentTimeMillis();
                this.gestureState = new GestureState();
                this.newMotionEvent(me);
            }

            currentNode = next;
            if (currentNode.commit) {
                // if commit was hit, then go to any other node indicated by the moveToOnCommit if there is one
                if(currentNode.moveToOnCommit != null){
                    currentNode = currentNode.moveToOnCommit;
                }
                // state machine requests a notification from the gesture
                return TouchStateMachine.VerificationState.NOTIFY;
            }
        }

        // An event with no edge leaves currentNode unchanged; only the time limit goes back to
        // zero.
        return TouchStateMachine.VerificationState.SKIP;
    }

    public boolean checkConditionForEvent(TouchType tt) {
        return false;
    }
}
