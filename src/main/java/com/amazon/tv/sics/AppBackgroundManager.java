/*
 * Loads one app-wide background drawable on a shared short-lived executor and puts it on the decor
 * view of each managed window. registerResourceImages starts the load only once: it writes the
 * static drawable off the UI thread, then in onPostExecute on the UI thread updates every manager
 * that started before the drawable existed and empties that queue. A manager sets the drawable
 * when its activity starts, or queues itself, and on stop leaves the queue and clears its window
 * background. sEnabled also tells subclasses whether a load was ever started.
 */
package com.amazon.tv.sics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Window;

import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager for handling an App's background Drawable. This class is NOT thread safe - its use is constrained
 * to the application's UI thread.
 */
public class AppBackgroundManager {
    private Window mWindow;

    static boolean sEnabled;
    /**
     * Null until the background load finishes; isReady depends on nothing else.
     */
    static Drawable sAppBackgroundDrawable;

    // Managers waiting for the app background to be loaded. Once it is loaded in the background,
    // all of them have their app background updated.
    private static final List<AppBackgroundManager> sManagersAwaitingAppBackgroundImageLoad 
        = new ArrayList<AppBackgroundManager>();
    
    /**
     * Constructor for an AppBackgroundManager for the Activity associated to the given Window.
     *  
     * @param window The Activity's Window to have it's background managed.
     */
    protected AppBackgroundManager(Window window) {
        mWindow = window;
    }
    
    /**
     * Load the App background Drawable from the application's resources in the background.
     * 
     * @param context The context used to load the Drawable.
     */
    public static void registerResourceImages(final Context context) {
        // Later calls do nothing, even with a different context, so the drawable is loaded at most
        // once.
        if (!sEnabled) {
            sEnabled = true;

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPostExecute(Void result) {
                    final int size = sManagersAwaitingAppBackgroundImageLoad.size();
                    // updateBackground is overridable, so a subclass such as
                    // WindowBackgroundManager applies its own choice of background here.
                    for (int i = 0; i < size; i++) {
                        sManagersAwaitingAppBackgroundImageLoad.get(i).updateBackground();
                    }
                    
                    // Cleared after the loop so each queued manager is updated once; managers that
                    // start after this see isReady as true and set the drawable directly.
                    sManagersAwaitingAppBackgroundImageLoad.clear();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // Runs on an executor thread; the UI thread only relies on the field once
                    // onPostExecute has run.
                    sAppBackgroundDrawable = context.getResources().getDrawable(
                            LauncherLibrarySettings.getInstance().getBackgroundResourceId());
                    return null;
                }
            }.executeOnExecutor(AsyncTaskManager.getExecutor(TaskType.SHORT_LIVED));
        }
    }
    
    /**
     * Update the Activity's background drawable with the currently known state of the App background 
     * Drawable.
     */
    protected void updateBackground() {
        // Set the leaf's (windows) background to the app background image, if available.
        // This is laid out beneath other layers in the window, so it will be the
        // last thing visible.
        if (isReady()) {
            setBackground(sAppBackgroundDrawable);
        }
    }

    /**
     * Set the background - this should be called during an Activity's {@code onStart()} callback. 
     */
    public void onActivityStart() {
        if (isReady()) {
            updateBackground();
        } else {
            // Not ready yet, so the post-load callback applies the background to this window
            // later.
            sManagersAwaitingAppBackgroundImageLoad.add(this);
        }
    }

    /**
     * Removes the background - this should be called during an Activity's {@code onStop()} callback. 
     */
    public void onActivityStop() {
        // Leaving the queue stops a load that finishes after onStop from setting a background on a
        // stopped window.
        sManagersAwaitingAppBackgroundImageLoad.remove(this);
        setBackground(null);
    }
    
    /**
     * @return True if the App's background Drawable is ready to be set onto the Activity's window. 
     */
    private static boolean isReady() {
        // Readiness is shared by all managers because the drawable is static.
        return sAppBackgroundDrawable != null;
    }
    
    /**
     * Set the Drawable as the background for this Activity.
     * 
     * @param background The Drawable to set the Activity's background to.
     */
    protected final void setBackground(Drawable background) {
        mWindow.getDecorView().setBackground(background);
    }

}
