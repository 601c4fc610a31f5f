/*
 * Exposes This Day collage actions to React Native JavaScript under the module name TAG.
 * selectPhotosForCollage keeps the caller's promise, closes a foreground StoryActivity and
 * publishes the chosen node ids on the global bus from the main thread. The promise is settled
 * later by onActionCompleteEvent, which sees bus events only while the subscription made in
 * onHostResume is live; onHostPause disposes it. loadThisDayGridForDate only publishes a load
 * event and returns nothing to JavaScript.
 */
package com.amazon.gallery.thor.app.thisday.nativemodule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.thor.app.activity.StoryActivity;
import com.amazon.gallery.thor.app.thisday.ThisDayCollageLoadThisDayGridEvent;
import com.amazon.gallery.thor.app.thisday.ThisDayCollagePhotosSelectionEvent;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageReactNativeNodeModel;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;

/**
* Native module that is responsible for
* extending support for {@link ReactContextBaseJavaModule} and provides
* helper methods to handle any javascript call from react-native
*/
public class ThisDayCollageGridNativeModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * getName returns this value, so JavaScript looks up the module by this string.
     */
    public static final String TAG = "ThisDayCollageGridNativeModule";
    /**
     * Each item in the JavaScript array is read for its id under this key.
     */
    public static final String  SLIDELIST_NODE_ID = "nodeId";
    /**
     * Only one pending promise is held, and a later non-empty selection replaces it;
     * onActionCompleteEvent settles only the one stored here.
     */
    public Promise promise;
    public Handler mainThreadHandler;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;


    public ThisDayCollageGridNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering as a lifecycle listener is what drives the subscribe and dispose calls in
        // onHostResume and onHostPause.
        reactContext.addLifecycleEventListener(this);
        final Looper looper = getReactApplicationContext().getMainLooper();
        this.mainThreadHandler = new Handler(looper);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void selectPhotosForCollage(final ReadableArray items, final Promise p) {
        // A null or empty selection resolves with null at once, storing no promise and publishing
        // nothing.
        if (items == null || items.size() == 0) {
            p.resolve(null);
            return;
        }
        this.promise = p;
        // Close the story activity if it is the current one
        final Activity currentActivity = getCurrentActivity();
        // An instanceof check also rejects a null current activity, so nothing is finished when
        // there is none.
        if (currentActivity instanceof StoryActivity) {
            currentActivity.finish();
        }
        // Converting to nodeIds array and posting event to the main thread.
        final String[] nodeIdsArray = convertToNodeIdsArray(items);
        // The ids are copied out of the ReadableArray before posting, so the main-thread lambda
        // only holds a plain String array.
        mainThreadHandler.post(() -> GlobalBusHelper.getInstance().publish(
                new ThisDayCollagePhotosSelectionEvent(nodeIdsArray)
        ));
    }

    /**
     * Only the month and year are sent; the event carries no day.
     */
    @ReactMethod
    public void loadThisDayGridForDate(final int month, final int year) {
        // Publishes on the main thread through the module's handler.
        mainThreadHandler.post(() -> GlobalBusHelper.getInstance().publish(
                new ThisDayCollageLoadThisDayGridEvent(month, year)
        ));
    }

    /**
     * Keeps the input order, so [{nodeId:"a"},{nodeId:"b"}] becomes ["a","b"].
     */
    private String[] convertToNodeIdsArray(final ReadableArray items) {
        String[] nodeIdsArray = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ReadableMap readableMap = items.getMap(i);
            nodeIdsArray[i] = readableMap.getString(SLIDELIST_NODE_ID);
        }

        return nodeIdsArray;
    }

    /**
     * Only successful events from COMPLETE_THIS_DAY_COLLAGE_RN_EDIT settle the promise; failed or
     * unrelated events leave it pending.
     */
    private void onActionCompleteEvent(final ActionStatusEvent event) {
        if (ActionStatusEvent.ActionSource.COMPLETE_THIS_DAY_COLLAGE_RN_EDIT.equals(event.actionSource) && event.success) {
            if (event.extras != null) {
                WritableArray finalItems = new WritableNativeArray();
                // Each parcelable is cast to a Bundle and read with the keys nodeID, ownerID,
                // height and width. toMap then nests those four fields under "metadata" for
                // JavaScript.
                Parcelable[] itemsParcelled = event.extras.getParcelableArray("selectedItems");
                for (Parcelable parcelable : itemsParcelled) {
                    Bundle itemBundle = (Bundle)parcelable;
                    ThisDayCollageReactNativeNodeModel model = new ThisDayCollageReactNativeNodeModel(itemBundle);
                    finalItems.pushMap(model.toMap());
                }
                // JavaScript receives the array in the same order as the parcelled items.
                promise.resolve(finalItems);
            } else {
                // A successful edit with no extras resolves the promise with null.
                promise.resolve(null);
            }
        }
    }

    @Override
    public void onHostResume() {
        // On each resume, the current observer and a factory for a new ActionStatusEvent bus
        // subscription are handed to newIfDisposed, and the result is stored for onHostPause to
        // dispose.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(
                actionStatusEventObserver, () -> GlobalBusHelper.getInstance()
                        .subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
    }

    @Override
    public void onHostPause() {
        // Disposing on pause means completion events published while the host is paused do not
        // reach onActionCompleteEvent.
        actionStatusEventObserver.dispose();
    }

    /**
     * Nothing is released on destroy; the bus subscription is handled only by the resume and pause
     * callbacks.
     */
    @Override
    public void onHostDestroy() {

    }
}
