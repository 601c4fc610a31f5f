/*
 * Sends commands to the left-navigation overlay service. Each command builds an explicit service
 * intent, tags it with a NavigatorAction name plus optional menu and state extras, and starts the
 * service on the caller's thread. Also defines the broadcast that resets launcher menus. ResetTask
 * objects drawn from a small pool send that broadcast, carrying the id of the menu to leave out,
 * and return themselves to the pool when run.
 */
package com.amazon.tv.launcher;

import com.amazon.device.launcher.MenuState;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;
import com.amazon.tv.util.BoundedPool;
import com.amazon.tv.util.ISingleTaskScheduler;
import com.amazon.tv.util.Releasable;
import com.amazon.tv.util.SemiBackgroundSingleTaskScheduler;

public class Navigator {
    public static final String ACTION = "com.amazon.tv.navigator.ACTION";
    public static final String NAVIGATOR_PACKAGE = "com.amazon.tv.launcher";
    public static final String NAVIGATOR_SERVICE = NAVIGATOR_PACKAGE + ".ui.service.LeftNavOverlayService";
    /**
     * The action extra is the enum constant's toString() name, so the receiving service matches on
     * constant names; renaming a constant changes the value it receives.
     */
    public static final String EXTRA_ACTION = "com.amazon.device.navigator.extras.NAVIGATOR_ACTION";
    public static final String EXTRA_MENU = "com.amazon.device.navigator.extras.NAVIGATOR_MENU";
    public static final String EXTRA_STATE = "com.amazon.device.navigator.extras.NAVIGATOR_STATE";

    /**
     * Broadcast action for resetting launcher menus; EXTRA_RESET_EXCEPTION carries the id of the
     * menu excepted from the reset.
     */
    public static final String RESET_ACTION = "com.amazon.device.navigator.action.LAUNCHER_MENU_RESET";
    public static final String EXTRA_RESET_EXCEPTION = "com.amazon.device.navigator.extras.LAUNCHER_RESET_EXCEPTION";

    private static final String TAG  = Navigator.class.getSimpleName();

    /**
     * The constant names become the EXTRA_ACTION string values sent by the static commands below.
     */
    public static enum NavigatorAction {
        HIDE,
        RESTORE,
        EXPAND,
        REFRESH,
        GOTO_MENU,
        ENTER_SEARCH,
        CLEAR_FOCUS,
        SYNC,
        RESTART,
        KEEP_ALIVE,
    }

    public static enum ScrollDirection {
        /**
         * No scrolling function is active
         */
        NOT_SCROLLING,
        /**
         * The previous row should be scrolled into view
         */
        SCROLLING_UP,
        /**
         * The next row should be scrolled into view
         */
        SCROLLING_DOWN,
    }

    public static void hide(Context context) {
        Log.i(TAG, "hide");
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.HIDE.toString());
        context.startService(intent);
    }

    public static void restore(Context context) {
        Log.i(TAG, "restore");
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.RESTORE.toString());
        context.startService(intent);
    }

    public static void expand(Context context) {
        Log.i(TAG, "expand");
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.EXPAND.toString());
        context.startService(intent);
    }

    public static void refresh(Context context) {
        Log.i(TAG, "refresh");
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.REFRESH.toString());
        context.startService(intent);
    }

    public static void gotoMenu(Context context, String menuId) {
        Log.i(TAG, "gotoMenu: " + menuId);
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.GOTO_MENU.toString());
        // The menu id is stored as given; a null id is sent as a null extra.
        intent.putExtra(EXTRA_MENU, menuId);
        context.startService(intent);
    }

    public static void sync(Context context, String menuId, MenuState state) {
        Log.i(TAG, "sync: " + menuId + " " + state);
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.SYNC.toString());
        intent.putExtra(EXTRA_MENU, menuId);
        // A null state throws NullPointerException here, before the service is started.
        intent.putExtra(EXTRA_STATE, state.toString());
        context.startService(intent);
    }

    public static void clearFocus(Context context) {
        Log.i(TAG, "clearFocus");
        Intent intent = createBaseIntent();
        intent.putExtra(EXTRA_ACTION, NavigatorAction.CLEAR_FOCUS.toString());
        context.startService(intent);
    }

    /**
     * Pairs a main-thread Handler with a short-lived background executor from AsyncTaskManager; it
     * is created once when the class loads.
     */
    private static final ISingleTaskScheduler sResetScheduler = new SemiBackgroundSingleTaskScheduler(new Handler(Looper.getMainLooper()), AsyncTaskManager.getExecutor(TaskType.SHORT_LIVED, true));

    /**
     * Holds one pending reset broadcast. Its context and except-for id are set between taking it
     * from sResetTaskPool and running it.
     */
    private static final class ResetTask implements Releasable, Runnable {
        @Override
        public final void release() {
            // Clears both references so a pooled task does not keep a Context alive between uses.
            mExceptFor = null;
            mContext = null;
        }

        @Override
        public final void run() {
            // A task with no context sends nothing but still returns to the pool below.
            if (mContext != null) {
                // Each task reuses one Intent, and putExtra overwrites the previous except-for
                // value before every send.
                RESET_EXCEPT_INTENT.putExtra(Navigator.EXTRA_RESET_EXCEPTION, mExceptFor);
                mContext.sendBroadcast(RESET_EXCEPT_INTENT);
            }
            // The task hands itself back to the pool at the end of every run, whether or not it
            // sent anything.
            sResetTaskPool.release(this);
        }

        private final Intent RESET_EXCEPT_INTENT = new Intent(Navigator.RESET_ACTION);
        private String mExceptFor = null;
        private Context mContext = null;

        /**
         * The constructor is private, so tasks are only made through the pool's create().
         */
        private ResetTask() {
        }
    }

    /**
     * Supplies ResetTask instances; create() is the only place new tasks are constructed.
     */
    private static final BoundedPool<ResetTask> sResetTaskPool = new BoundedPool<ResetTask>(1, 2) {
        @Override
        protected final ResetTask create() {
            return new ResetTask();
        }
    };

    private static Intent createBaseIntent() {
        Intent intent = new Intent(ACTION);
        // The explicit component picks the overlay service directly, so the ACTION string alone
        // does not decide which service receives the command.
        intent.setComponent(new ComponentName(
            Navigator.NAVIGATOR_PACKAGE,
            Navigator.NAVIGATOR_SERVICE));
        return intent;
    }
}
