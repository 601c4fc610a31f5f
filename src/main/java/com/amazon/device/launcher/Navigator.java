package com.amazon.device.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Sends LeftNav commands as explicit service intents to the launcher's overlay service; every call
 * is fire-and-forget through startService.
 */
public class Navigator {

    public static final String NAVIGATOR_ACTION = "com.amazon.tv.navigator.ACTION";

    public enum NavigatorAction {
        /** Hide the LeftNav. */
        HIDE,
        /** Restore the LeftNav. */
        RESTORE,
        /** Expands the LeftNav. */
        EXPAND,
        /** Refreshes the LeftNav. */
        REFRESH,
        /**
         * Moves the focus of the LeftNav to a menu item.
         */
        GOTO_MENU,
        /**
         * Clears the focus inside the LeftNav.
         */
        CLEAR_FOCUS,
        /** Synchronizes the LeftNav state and focus to a menu item. */
        SYNC,
        /** Restarts the navigator */
        RESTART,
        /**
         * Keeps the service alive.
         */
        KEEP_ALIVE;
    }

    /**
     * The action is passed as the enum name string, so the receiver must parse it with the same
     * constant names.
     */
    public static final String NAVIGATOR_ACTION_EXTRAS = "com.amazon.device.navigator.extras.NAVIGATOR_ACTION";
    public static final String NAVIGATOR_MENU = "com.amazon.device.navigator.extras.NAVIGATOR_MENU";
    public static final String NAVIGATOR_STATE = "com.amazon.device.navigator.extras.NAVIGATOR_STATE";

    public enum ScrollDirection {
        NOT_SCROLLING, SCROLLING_UP, SCROLLING_DOWN
    }

    private static final String TAG = Navigator.class.getSimpleName();

    /**
     * Hides the LeftNav navigator.
     * 
     * @param context The {@code Context} to use. Usually your {@link android.app.Application}
     *            object can be used.
     */
    public static void hide(final Context context) {
        // Logged unconditionally at verbose level, unlike the guarded logging elsewhere.
        Log.v(TAG, "hide");
        Intent intent = createBaseIntent();
        intent.putExtra(NAVIGATOR_ACTION_EXTRAS, NavigatorAction.HIDE.toString());
        context.startService(intent);
    }

    /**
     * Restores the LeftNav navigator.
     * 
     * @param context The {@code Context} to use. Usually your {@link android.app.Application}
     *            object can be used.
     */
    public static void restore(final Context context) {
        Log.v(TAG, "restore");
        Intent intent = createBaseIntent();
        intent.putExtra(NAVIGATOR_ACTION_EXTRAS, NavigatorAction.RESTORE.toString());
        context.startService(intent);
    }

    /**
     * Expands the LeftNav navigator.
     * 
     * @param context The {@code Context} to use. Usually your {@link android.app.Application}
     *            object can be used.
     */
    public static void expand(final Context context) {
        Log.v(TAG, "expand");
        Intent intent = createBaseIntent();
        intent.putExtra(NAVIGATOR_ACTION_EXTRAS, NavigatorAction.EXPAND.toString());
        context.startService(intent);
    }

    /**
     * Refreshes the LeftNav navigator.
     *
     * @param context The {@code Context} to use. Usually your {@link android.app.Application}
     *            object can be used.
     */
    public static void refresh(final Context context) {
        Log.v(TAG, "refresh");
        Intent intent = createBaseIntent();
        intent.putExtra(NAVIGATOR_ACTION_EXTRAS, NavigatorAction.REFRESH.toString());
        context.startService(intent);
    }

    /**
     * Sync the Navigator state and focus to the given menu name
     *
     * @param menu menu name
     * @param state current navigator state
     */
    public static void sync(final Context context, final String menu, final MenuState state) {
        Log.v(TAG, "sync: " + menu + " " + state);
        Intent intent = createBaseIntent();
        intent.putExtra(NAVIGATOR_ACTION_EXTRAS, NavigatorAction.SYNC.toString());
        intent.putExtra(NAVIGATOR_MENU, menu);
        // State is sent as its enum name; a null state throws a NullPointerException here before
        // any intent is sent.
        intent.putExtra(NAVIGATOR_STATE, state.toString());
        context.startService(intent);
    }

    private static Intent createBaseIntent() {
        Intent intent = new Intent(NAVIGATOR_ACTION);
        // The explicit component means only this service receives the intent, whatever the action
        // string is.
        intent.setComponent(new ComponentName("com.amazon.tv.launcher", "com.amazon.tv.launcher.ui.service.LeftNavOverlayService"));
        return intent;
    }
}
