/*
 * Drives one modal progress dialog from JavaScript. showProgress builds and shows the dialog,
 * updateProgress scales a 0–1 fraction onto the dialog's 0–1000 range, and dismissProgress closes
 * it. All dialog work is posted to a main-looper handler, so calls run in the order they were
 * made. The shared dialog field is non-null only while a dialog is up: the dismiss listener clears
 * it, and showProgress refuses to open a second one. Cancelling rejects the promise passed to
 * showProgress. onHostDestroy closes the dialog and drops queued work.
 */
package com.amazon.reactnative.nativemodule;

import android.content.DialogInterface;
import android.os.Handler;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.common.base.Preconditions;

public class ProgressNativeModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    public static final String NAME = ProgressNativeModule.class.getSimpleName();
    public static final String TAG = ProgressNativeModule.class.getName();
    /**
     * Integer scale of the dialog's progress; a fraction from JavaScript is multiplied by this
     * value.
     */
    public static final int MAX_PROGRESS = 1000;

    // Since the dialogs should be managed on the main (UI) thread, a handler is used to post methods on that thread
    public Handler handler;
    /**
     * Written and cleared only on the main thread, inside posted runnables and dialog listeners.
     */
    public AppCompatProgressDialog dialog;

    public ProgressNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        this.handler = new Handler(reactContext.getMainLooper());
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showProgress(final String titleText, final Promise promise) {
        handler.post(() -> {
            // A second showProgress while a dialog is showing is ignored, so the existing dialog
            // and its promise stay in place.
            if (dialog != null) {
                GLogger.w(TAG, "The active dialog must be dismissed first");
                return;
            }

            final AppCompatProgressDialog.Builder builder =
                    new AppCompatProgressDialog.Builder(getCurrentActivity());

            builder.setCancellable(true);
            builder.setMax(MAX_PROGRESS);

            dialog = builder.build();

            // The lambda's dialog parameter shadows the field; cancelling fires the cancel
            // listener below, which rejects the promise.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getCurrentActivity().getResources().getText(R.string.adrive_gallery_common_dialog_negative),
                    (dialog, which) -> dialog.cancel());
            dialog.setCanceledOnTouchOutside(false);

            dialog.setTitle(titleText);

            //This listener ensures cleanup when a dialog is dismissed
            dialog.setOnDismissListener(di -> {
                // Here dialog is the field; nulling it lets the next showProgress build a fresh
                // dialog.
                dialog.setOnDismissListener(null);
                ProgressNativeModule.this.dialog = null;
            });

            dialog.setOnCancelListener(di -> {
                promise.reject("DIALOG_CANCELED", "dialog was cancelled");
                dialog.setOnCancelListener(null);
            });

            dialog.show();
        });
    }

    @ReactMethod
    public void updateProgress(final Float value) {
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(value >= 0, "Progress cannot be a negative value");

        // For example, 0.25 gives 250 and 1.0 gives 1000. Values above 1 are not capped, so 1.5
        // gives 1500, which never triggers the auto-dismiss below.
        final int progress = Math.round(value * MAX_PROGRESS);

        handler.post(() -> {
            if (dialog != null) {
                dialog.updateProgress(progress);
            }
        });

        // Checked on the calling thread. The dismiss is posted after the update, and the handler
        // runs posts in order, so the final update is applied before the dialog closes.
        if (progress == MAX_PROGRESS) {
            dismissProgress();
        }
    }

    @ReactMethod
    public void dismissProgress() {
        handler.post(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHostResume() {
        // Do nothing
    }

    @Override
    public void onHostPause() {
        // The progress dialog is left open here
    }

    @Override
    public void onHostDestroy() {
        // Runs directly rather than posted. Removing all callbacks afterwards stops queued show or
        // update runnables from running after the host is gone.
        if (dialog != null) {
            dialog.dismiss();
        }

        handler.removeCallbacksAndMessages(null);
    }
}
