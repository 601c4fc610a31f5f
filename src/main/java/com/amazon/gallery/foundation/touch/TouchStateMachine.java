/*
 * Turns raw MotionEvents into simplified touch types and checks each against a fixed set of
 * candidate gestures, notifying every registered listener when a gesture reports a match.
 * onTouchEvent maps the event to a TouchType, filterPossibleTouchEvents passes it to verifyGesture
 * for each candidate, and verifyGesture either notifies at once, skips, or posts a delayed commit
 * on the Handler, tracked per gesture in commitMap. A later event reaching a gesture cancels its
 * pending commit, so a delayed notification fires only if the gesture stays undisturbed for its
 * hold time. onNewGesture rebuilds the candidates and cancels all pending commits; it runs at
 * construction and on ACTION_CANCEL.
 */
package com.amazon.gallery.foundation.touch;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.gestures.listener.GestureListener;
import com.amazon.gallery.foundation.touch.gestures.motion.DragGesture;
import com.amazon.gallery.foundation.touch.gestures.motion.FlingGesture;
import com.amazon.gallery.foundation.touch.gestures.motion.PinchGesture;
import com.amazon.gallery.foundation.touch.gestures.oneshot.FingerDownGesture;
import com.amazon.gallery.foundation.touch.gestures.oneshot.FingerUpGesture;
import com.amazon.gallery.foundation.touch.gestures.tap.LongTapGesture;
import com.amazon.gallery.foundation.touch.gestures.tap.TapDoubleTapGesture;
import com.amazon.gallery.foundation.touch.gestures.tap.TwoFingerTapGesture;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This Class Tests a variety of Events to  identify Touch Gesture .
 * Once Gesture has been verified,  all Gesture listeners are notified with
 * GestureEnum Children.
 */
public class TouchStateMachine {
    private static final String TAG = TouchStateMachine.class.getName();
    private final Set<Gesture> possibleGestures;
    private final Set<GestureListener> gestureListeners;
    private final Gesture.TouchType DOWN = Gesture.TouchType.DOWN;
    private final Gesture.TouchType POINTER_DOWN = Gesture.TouchType.POINTER_DOWN;
    private final Gesture.TouchType MOVE = Gesture.TouchType.MOVE;
    private final Gesture.TouchType POINTER_UP = Gesture.TouchType.POINTER_UP;
    private final Gesture.TouchType UP = Gesture.TouchType.UP;
    /**
     * Pending delayed-notify Runnable per gesture; a commit only fires while its gesture still has
     * an entry here, so removing the entry is enough to stop it.
     */
    private Map<Gesture, Runnable> commitMap;
    /**
     * Reference point for movement, reset on DOWN and on every MOVE that passes the threshold, so
     * the threshold measures the step since the last reported move, not the distance from the
     * first touch.
     */
    private final PointF startPosition;
    /**
     * Last non-null touch type; only used to choose the move threshold.
     */
    private Gesture.TouchType previousState;
    private Handler commit;
    /**
     * Reset at the start of each filter pass and raised by every notification, including delayed
     * ones that fire later.
     */
    int notifyCount = 0;

    /**
     * Result of Gesture.verify: notify now, notify after the gesture's hold time unless a later
     * event cancels it, or do nothing.
     */
    public enum VerificationState {
        NOTIFY, NOTIFY_AFTER_DELAY, SKIP
    }

    /**
     * commitMap is still empty when onNewGesture runs, so it never touches the Handler, which is
     * only created afterwards; new Handler() binds to the calling thread's Looper, so delayed
     * commits run on that thread.
     */
    public TouchStateMachine() {
        possibleGestures = new LinkedHashSet<Gesture>();
        gestureListeners = new HashSet<GestureListener>();
        commitMap = new HashMap<Gesture, Runnable>();
        startPosition = new PointF();
        previousState = null;
        onNewGesture();
        commit = new Handler();
    }

    /**
     * @param listener the Object Interface to be notified on
     */
    public synchronized final void registerGestureListener(GestureListener listener) {
        // Held in a HashSet, so registering the same listener twice has no effect and the order
        // listeners are called in is not defined.
        gestureListeners.add(listener);
    }

    /**
     * Reinitializes Gesture Enums, to be checked for Touch verification.
     */
    private synchronized void onNewGesture() {
        // Every candidate is replaced with a fresh instance, dropping any per-gesture state built
        // up during the previous sequence.
        possibleGestures.clear();
        if (commitMap.size() > 0) {
            for (Runnable r : commitMap.values()) {
                commit.removeCallbacks(r);
            }
        }
        commitMap.clear();

        TapDoubleTapGesture g = new TapDoubleTapGesture();
        g.doubleTapEnabled = true;
        possibleGestures.add(g);
        possibleGestures.add(new LongTapGesture());
        possibleGestures.add(new TwoFingerTapGesture());
        possibleGestures.add(new FlingGesture());
        possibleGestures.add(new DragGesture());
        possibleGestures.add(new PinchGesture());
        possibleGestures.add(new FingerDownGesture());
        possibleGestures.add(new FingerUpGesture());
    }

    /**
     * filters intermediate Gesture States to pass to Listeners.
     *
     * @param touchType type of Event encountered.
     * @param e         event to submit to GestureEnum Children for verification
     */
    private synchronized void filterPossibleTouchEvents(Gesture.TouchType touchType, MotionEvent e) {
        // Iterates over a snapshot; the LinkedHashSet keeps the order the gestures were added in
        // onNewGesture.
        List<Gesture> possibleGestureList = new ArrayList<Gesture>(possibleGestures);

        notifyCount = 0;
        for (final Gesture gesture : possibleGestureList) {
            verifyGesture(gesture, touchType, e);
        }
    }

    /**
     * Runs event through verification and handle all possible responses to Verifications
     *
     * @param gesture   enum to verify on
     * @param touchType type of Event encountered.
     * @param e         event to submit to GestureEnum Children for verification
     */
    private synchronized void verifyGesture(final Gesture gesture, final Gesture.TouchType touchType, MotionEvent e) {
        // Cancel this gesture's pending commit before verifying it again. For example, with a hold
        // time of 300 ms and a new event after 100 ms, the old commit is dropped and verify
        // decides afresh.
        Runnable r = commitMap.remove(gesture);
        if (r != null) {
            commit.removeCallbacks(r);
        }
        VerificationState ret = gesture.verify(touchType, e);
        switch (ret) {
            case NOTIFY:
                notifyGestureListeners(gesture);

                break;
            case SKIP:
                break;
            case NOTIFY_AFTER_DELAY:
                final Runnable commitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Check and remove under the lock, so a commit whose entry was already
                        // cleared by verifyGesture or onNewGesture does nothing.
                        synchronized (TouchStateMachine.this) {
                            if (!commitMap.containsKey(gesture)) {
                                return;
                            }
                            commitMap.remove(gesture);
                        }
                        notifyGestureListeners(gesture);
                    }
                };
                commitMap.put(gesture, commitRunnable);
                commit.postDelayed(commitRunnable, gesture.getHoldTimeMills());
        }
    }

    private synchronized void notifyGestureListeners(Gesture gesture) {
        if (gesture != null) {
            // The execute count is raised before listeners run and the gesture is reset only after
            // all of them return.
            gesture.incrementExecuteCount();
        }
        notifyCount++;
        for (GestureListener listener : gestureListeners) {
            listener.onGestureHandler(gesture);
        }
        if (gesture != null) {
            gesture.resetGestureOnNotify();
        }
    }

    /**
     * Converts Events to simplified TouchStateMachine states.
     *
     * @param ev the Motion Event recieved
     */
    public final boolean onTouchEvent(MotionEvent ev) {
        Gesture.TouchType touchType = null;

        String motionAction = "UNKNOWN";
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                motionAction = "DOWN";
                break;
            case MotionEvent.ACTION_UP:
                motionAction = "UP";
                break;
            case MotionEvent.ACTION_MOVE:
                motionAction = "MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                motionAction = "CANCEL";
                break;
            case MotionEvent.ACTION_SCROLL:
                motionAction = "SCROLL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                motionAction = "HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                motionAction = "HOVER_EXIT";
                break;
        }

        final int action = ev.getAction();

        // Move threshold: 25 normally, 2 once the last reported type was MOVE. After DOWN at
        // (100,100), a move to (120,100) differs by 20 and is ignored; (126,100) differs by 26 and
        // reports MOVE; a following (129,100) differs by 3 > 2 and reports MOVE again.
        int THRESHOLD = 25;

        /* gesture specific thresholds */
        if (previousState != null) {
            if (previousState == Gesture.TouchType.MOVE) {
                THRESHOLD = 2;
            }
        }

        // Masking strips the pointer index bits so POINTER_DOWN and POINTER_UP match for any
        // pointer.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startPosition.x = ev.getX(0);
                startPosition.y = ev.getY(0);
                touchType = DOWN;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the y reference is reset here, taken from the first pointer.
                startPosition.y = ev.getY();
                touchType = POINTER_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                if ((Math.abs(ev.getX(0) - startPosition.x) > THRESHOLD)
                        || (Math.abs(ev.getY(0) - startPosition.y) > THRESHOLD)) {
                    startPosition.x = ev.getX();
                    startPosition.y = ev.getY();
                    touchType = MOVE;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchType = POINTER_UP;
                break;
            case MotionEvent.ACTION_UP:
                touchType = UP;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Falls through to the OUTSIDE break; touchType stays null, so no gesture is
                // verified and previousState is unchanged.
                onNewGesture();
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        if (touchType != null) {
            filterPossibleTouchEvents(touchType, ev);
        }
        // Sub-threshold moves leave previousState as it was, so the fine threshold of 2 persists
        // through them.
        if (touchType != null) {
            previousState = touchType;
        }
        // Every event is reported as consumed, whether or not it produced a touch type.
        return true;
    }
}
