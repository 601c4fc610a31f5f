package com.amazon.tv.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.amazon.tv.config.DeviceInfo;

import java.lang.ref.WeakReference;

/**
 * Allows an app to hide framework-produced mode switch transitions behind a
 * system overlay interstitial.
 *
 * Call showInterstitial() followed by hideInterstitial(), or use
 * ensureSmoothTransition() for the common case.
 */

public class ModeSwitchTransition {
    public static final String TAG = ModeSwitchTransition.class.getSimpleName();
    /**
     * Lazily created by getInstance, with no synchronization.
     */
    public static ModeSwitchTransition sTransition;
    /**
     * Bound to the looper of the thread that first constructs this object, so construct it on a
     * thread that has a looper.
     */
    public Handler mHandler = new Handler();

    /**
     * This callback is called when a particular interstitial state has been entered.
     */
    public interface InterstitialStateListener {
        void onStarted();
        void onFadeUpStarted();
        void onFadeUpCompleted();
        void onFadeOutStarted();
        void onGone();
    }

    public IntentFilter mModeSwitchIntentFilter = new IntentFilter(
            "com.amazon.tv.notification.modeswitch_overlay.action.STATE_CHANGED" );

    /**
     * Requests the interstitial screen to be shown. When you are about to
     * release the interstitial screen, call the hideInterstitial() method.
     *
     * Returns false if the device does not support interstitial display.
     *
     * @param context Context, required to send broadcasts
     *
     * @param listener Callback which is called when various interstitial states are reached.
     *      May be null to ignore all such state changes.
     *
     * @param skipText If true, ask the interstitial not to show any text.
     *
     */
    public boolean showInterstitial( Context context,
                                     InterstitialStateListener listener,
                                     boolean skipText ) {
        if (!DeviceInfo.getInstance().deviceSupportsUltraUD()) {
            return false;
        }

        // Held weakly so the receiver does not keep the listener alive; a collected listener just
        // stops getting callbacks.
        final WeakReference<InterstitialStateListener> listenerRef = new WeakReference<InterstitialStateListener>( listener );

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive( Context context, Intent intent ) {
                // The filter already limits the action; this check guards against other intents
                // reaching the receiver.
                if ( "com.amazon.tv.notification.modeswitch_overlay.action.STATE_CHANGED".equals(
                        intent.getAction())) {
                    int state = intent.getIntExtra( "com.amazon.tv.notification.modeswitch_overlay.extra.STATE",
                            0 );
                    InterstitialStateListener list = listenerRef.get();

                    if ( list != null ) {
                        // Listener may be null to ignore the callback
                        switch ( state ) {
                            // Values 0 to 4 map to the listener methods in this order; other
                            // values are ignored.
                            case 0:	list.onGone(); break;
                            case 1:	list.onStarted(); break;
                            case 2:	list.onFadeUpStarted(); break;
                            case 3:	list.onFadeUpCompleted(); break;
                            case 4:	list.onFadeOutStarted(); break;
                        }
                    }

                    // At the end of the interstitial, automatically unregister
                    if ( state == 0 ) { // GONE
                        // The receiver stays registered until state 0 arrives, so a missing GONE
                        // leaves it registered on this context.
                        context.unregisterReceiver( this );
                    }
                }
            }
        };

        // Registered before ENABLE is sent so the first state change is not missed.
        context.registerReceiver( receiver, mModeSwitchIntentFilter );

        Intent intent = new Intent( "com.amazon.tv.notification.modeswitch_overlay.action.ENABLE" );
        if ( skipText ) {
            // The extra is only added when skipText is true, never as false.
            intent.putExtra( "com.amazon.tv.notification.modeswitch_overlay.extra.SKIP_TEXT", true );
        }
        context.sendBroadcast( intent );
        return true;
    }

    /**
     * Undoes showInterstitial() and starts the fade process to hide the interstitial.
     *
     * delayTime is how many milliseconds to wait before actually beginning to fade out.
     */
    public void hideInterstitial( Context context, int delayTime ) {
        // Matches the support check in showInterstitial, so unsupported devices get neither ENABLE
        // nor DISABLE.
        if (!DeviceInfo.getInstance().deviceSupportsUltraUD()) {
            return;
        }

        Intent intent = new Intent( "com.amazon.tv.notification.modeswitch_overlay.action.DISABLE" );
        // The delay is in milliseconds; 0 starts the fade at once.
        intent.putExtra( "com.amazon.tv.notification.modeswitch_overlay.extra.DELAY", delayTime );
        context.sendBroadcast( intent );
    }

    /**
     * Implements a common pattern for hiding a mode switch.
     *
     * If the device is not outputting an Ultra HD mode, this simply returns.
     * Otherwise the window is set invisible and a text-less interstitial is shown.
     * When the display changes, the window becomes visible again and the
     * interstitial is hidden.
     */
    @SuppressWarnings("deprecation")
	public void ensureSmoothTransition( Activity activity ) {
        // Outside Ultra HD output nothing is hidden, so the window stays visible.
        if (!DeviceInfo.getInstance().isOutputtingUltraHDMode(activity)) {
            return;
        }

        Log.i( TAG, "ensureSmoothTransition executed" );

        final View topView = activity.getWindow().getDecorView();
        final DisplayManager displayManager = (DisplayManager)activity.getSystemService( Context.DISPLAY_SERVICE );

        // The window is hidden before the interstitial is requested, so the mode switch is not
        // shown.
        topView.setVisibility( View.INVISIBLE );
        final WeakReference<View> hiddenView = new WeakReference<View>( topView );
        final WeakReference<Activity> interstitialContext = new WeakReference<Activity>( activity );

        final InterstitialStateListener l = new InterstitialStateListener() {
            public void onStarted() {}
            public void onFadeUpStarted() {}
            // Makes the window visible again once the interstitial fully covers the screen, or
            // when it is gone.
            public void onFadeUpCompleted() { reset(); }
            public void onFadeOutStarted() {}
            public void onGone() { reset(); }

            private void reset() {
                View h = hiddenView.get();
                if ( h != null ) {
                    h.setVisibility( View.VISIBLE );
                }
            }
        };

        // If the device lacks interstitial support this returns false; the window is then only
        // restored by the display listener.
        showInterstitial( activity, l, true ); // true -> hide text

        // Watch for the display change indicating that the mode switch occurred.

        displayManager.registerDisplayListener( new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded( int displayId ) {}
            @Override
            public void onDisplayChanged( int displayId ) {
                Log.i( TAG, "got onDisplayChanged" );

                // This makes sure we only get this fired once.
                displayManager.unregisterDisplayListener( this );

                View v = hiddenView.get();
                if ( v != null ) {
                    v.setVisibility( View.VISIBLE );
                }

                Activity ac = interstitialContext.get();
                if ( ac != null ) {
                    // Held weakly so a finished activity is neither kept alive nor used to send
                    // DISABLE.
                    hideInterstitial( ac, 0 );
                }
            }
            @Override
            public void onDisplayRemoved( int displayId ) {}
        }, mHandler );

    }

    /**
     * Not thread-safe; concurrent first calls may each create an instance.
     */
    public static ModeSwitchTransition getInstance() {
        if (sTransition == null) {
            sTransition = new ModeSwitchTransition();
        }
        return sTransition;
    }
}
