/*
 * Shares text and an optional base64 JPEG into one of three known apps, or copies text to the
 * clipboard, for JavaScript callers. share checks, in order, for an activity, a known app name, an
 * installed handler and an image; each failed check rejects with its own code and logs one metric
 * event after the start event. With an image, the data is decoded and written to a JPEG file off
 * the main thread, and a FileProvider uri to it is attached to the intent.
 * imageProcessingDisposable holds the running conversion, so a new share cancels the previous one.
 * copyToClipboard returns no result to JS.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.rx.RxHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Bridges external application sharing related android platform specific methods with JS layer.
 */
public class ExternalAppShareNativeModule extends ReactContextBaseJavaModule {
    /**
     * Error codes passed to promise.reject; each failure path in share uses exactly one of them.
     */
    public static final String REJECT_NO_ACTIVITY = "noActivity";
    public static final String REJECT_INVALID_APP_NAME = "appNameInvalid";
    public static final String REJECT_APP_NOT_INSTALLED = "appNotInstalled";
    public static final String REJECT_IMAGE_PROCESSING_FAILED = "imageProcessingFailed";
    public static final String REJECT_STORAGE_NOT_WRITABLE = "storageNotWritable";

    @Inject
    public Profiler profiler;
    /**
     * Subscription for the image conversion in progress; it is disposed before a new conversion
     * starts, so only the newest share can launch.
     */
    public Disposable imageProcessingDisposable;
    /**
     * Needs profiler from the constructor's inject call, so it is created after it.
     */
    public ComponentProfiler componentProfiler;

    public ExternalAppShareNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, ExternalAppShareNativeModule.class);
    }

    @Nonnull
    @Override
    public String getName() {
        return ExternalAppShareNativeModule.class.getSimpleName();
    }

    /**
     * JS must pass the exact constant name, which is case-sensitive; each constant carries the
     * package the intent is limited to.
     */
    public enum App {
        Twitter("com.twitter.android"),
        Instagram("com.instagram.android"),
        Facebook("com.facebook.katana");

        public final String packageName;

        App(String packageName) {
            this.packageName = packageName;
        }

        public final String getPackageName() {
            return packageName;
        }
    }

    @ReactMethod
    public void share(String appName, String shareText, String base64Image, final Promise promise) {
        // Logged on every call, so the count of start events minus the outcome events shows calls
        // still in flight.
        componentProfiler.trackEvent("RNAppShareStart");
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(REJECT_NO_ACTIVITY, "Current activity is null");
            componentProfiler.trackEvent("RNAppShareNoActivity");
            return;
        }

        // appName must not be null, because getAppFromName calls equals on it. For example,
        // "Facebook" matches but "facebook" yields null and the call rejects.
        App app = getAppFromName(appName);
        if (app == null) {
            promise.reject(REJECT_INVALID_APP_NAME, "Invalid application name");
            componentProfiler.trackEvent("RNAppShareInvalidApp");
            return;
        }

        // The JPEG type is set even when only text is sent.
        final Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setPackage(app.getPackageName())
                .setType("image/jpeg");

        if (shareText != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        }

        // A null resolution means no activity in the target package accepts ACTION_SEND. The store
        // listing for that package is opened before the rejection.
        if (shareIntent.resolveActivity(currentActivity.getPackageManager()) == null) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
            currentActivity.startActivity(marketIntent);
            promise.reject(REJECT_APP_NOT_INSTALLED, "Share application not installed");
            componentProfiler.trackEvent("RNAppShareNotInstalled");
            return;
        }

        // Text-only shares launch at once and resolve true without touching storage.
        if (base64Image == null) {
            currentActivity.startActivity(shareIntent);
            promise.resolve(true);
            componentProfiler.trackEvent("RNAppShareSuccessNoImage");
            return;
        }

        // The image file goes under the app's external files directory, so the call stops here
        // unless storage reports MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            promise.reject(REJECT_STORAGE_NOT_WRITABLE, "Unable to write file to external storage");
            componentProfiler.trackEvent("RNAppShareStorageNotWritable");
            return;
        }

        // Cancels any earlier conversion still running before the field is overwritten.
        RxHelper.disposeQuietly(imageProcessingDisposable);
        imageProcessingDisposable = convertBase64ImageToFileUri(base64Image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (uri) -> {
                            // Releases the finished subscription; the field still points at it
                            // afterward.
                            RxHelper.disposeQuietly(imageProcessingDisposable);
                            if (uri == null) {
                                promise.reject(REJECT_IMAGE_PROCESSING_FAILED, "Unable to convert image data to file uri");
                                componentProfiler.trackEvent("RNAppShareImageUriNull");
                                return;
                            }

                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            currentActivity.startActivity(shareIntent);
                            promise.resolve(true);
                            componentProfiler.trackEvent("RNAppShareSuccessWithImage");
                        },
                        (error) -> {
                            RxHelper.disposeQuietly(imageProcessingDisposable);
                            promise.reject(REJECT_IMAGE_PROCESSING_FAILED, "Unable to convert image data to file uri");
                            componentProfiler.trackEvent("RNAppShareImageConvertFail");
                        }
                );
    }

    @ReactMethod
    public void copyToClipboard(String shareText) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // Does nothing without an activity or text, and JS is not told either way.
            if (shareText != null) {
                ClipboardManager clipboard = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "shareText" is only the clip's label; the text itself is copied as plain text.
                ClipData clip = ClipData.newPlainText("shareText", shareText);
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(currentActivity, R.string.adrive_gallery_external_share_clipboard_alert, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Deferred work that runs only when subscribed. It yields a content uri for a newly written
     * JPEG, or null when decoding, directory creation or writing fails.
     */
    private Single<Uri> convertBase64ImageToFileUri(final String base64Image) {
        return Single.fromCallable(
                () -> {
                    Bitmap bitmap = null;
                    try {
                        // Only the JPEG data-URL prefix is stripped; a bare base64 string passes
                        // through unchanged. Malformed base64 throws IllegalArgumentException,
                        // which leaves bitmap null.
                        byte[] imageData = Base64.decode(base64Image.replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    } catch (IllegalArgumentException e) {
                        // invalid image data
                    }

                    if (bitmap == null) {
                        return null;
                    }

                    final File directory = new File(getReactApplicationContext().getExternalFilesDir(null) + "/external_app_share");
                    // mkdir creates only the last path segment, so this relies on the external
                    // files directory already existing.
                    if (!directory.exists() && !directory.mkdir()) {
                        // failed to create directory
                        return null;
                    }

                    // The millisecond timestamp gives each share its own file name, so earlier
                    // files are not overwritten.
                    final File file = new File(directory, System.currentTimeMillis() + "-share.jpg");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // JPEG quality 90 on the 0–100 scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        Context context = getReactApplicationContext();
                        // The authority comes from a string resource and must match the app's
                        // FileProvider entry; a mismatch throws an exception that is not an
                        // IOException, which goes to the subscriber's error handler.
                        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authorities), file);
                    } catch (IOException e) {
                        // writing the image file failed
                    }

                    return null;
                }
        );
    }

    /**
     * Linear scan over the three constants by exact name, returning null when none matches.
     */
    private App getAppFromName(String appName) {
        for (App app : App.values()) {
            if (appName.equals(app.name())) {
                return app;
            }
        }
        return null;
    }
}
