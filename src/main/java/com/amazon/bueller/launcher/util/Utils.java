/*
 * Gathers independent static helpers for text formatting, view setup, image lookup, logging checks
 * and build checks. They share no state beyond one precompiled pattern. Each guards only the edge
 * cases noted below, and some assume non-null arguments.
 */
package com.amazon.bueller.launcher.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.amazon.bueller.UnhandledException;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.list.CoverItemProvider;
import com.amazon.bueller.launcher.ui.view.MiniDescriptionTextView;
import com.amazon.bueller.sics.ImageManager;
import com.amazon.kinloc.Translator;
import com.amazon.sics.IFileIdentifier;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    private static final Pattern ANY_BUT_DIGITS = Pattern.compile("[^\\d]+");
    
    /**
     * Strips every run of non-digits, so "(555) 12-3" becomes "555123". Null input returns null
     * rather than throwing.
     */
    public static String getOnlyDigits(final String text) {
        return (text != null) ? ANY_BUT_DIGITS.matcher(text).replaceAll("") : null;
    }

    /**
     * Limits x to 0..255. For example, -4 gives 0, 300 gives 255, and 128 is returned unchanged.
     */
    public static int clamp(int x) {
        if (x < 0) {
            x = 0;
        } else if (x > 255) {
            x = 255;
        }
        return x;
    }

    /**
     * Waits at most 5 seconds. On interruption, failure or timeout, the exception is handed to
     * UnhandledException.onException and null is returned. A null result can therefore mean a
     * failure as well as a genuine null value.
     */
    public static Object getFromFuture(final Future<?> future) {
        Object result = null;
        try {
            result = future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            UnhandledException.onException(TAG, e);
        } catch (final ExecutionException e) {
            UnhandledException.onException(TAG, e);
        } catch (final TimeoutException e) {
            UnhandledException.onException(TAG, e);
        }
        return result;
    }

    /**
     * Returns the view that now carries the requested visibility. An existing view is simply
     * updated. Otherwise the stub is inflated only for a VISIBLE or INVISIBLE request, and null
     * comes back for GONE or a missing stub. Callers should keep the returned view and pass it
     * back as origView, because a ViewStub can be inflated only once.
     */
    public static View setStubVisibility(final ViewStub viewStub, final View origView, final int visibility) {
        View rv = null;
        
        if (origView != null) {
            origView.setVisibility(visibility);
            rv = origView;
        } else if (visibility == View.GONE) {
            // leave stub alone
        } else if (viewStub == null) {
            // no stub provided
        } else {
            View inflated = viewStub.inflate();
            inflated.setVisibility(visibility);
            rv = inflated;
        }
        
        return rv;
    }

    /** Use this to get a ImageManager FileIdentifier from a CoverItemProvider. */
    public static IFileIdentifier getFileIdentifier(final CoverItemProvider<?> provider,
            final ImageManager.UrlParams urlParams) {
        // A null provider, a null URL and an empty URL all return null without touching
        // ImageManager.
        final String urlString = provider == null ? null : provider.getImageUrl();
        return (urlString != null && !urlString.isEmpty()) ? ImageManager.getInstance().getImageId(urlString,
                urlParams) : null;
    }

    /**
     * Appends hours, then minutes, each followed by its localized unit string. A part that is zero
     * is skipped, and no separator is added beyond what those strings contain. Example: 61 gives
     * "1", the singular hour string, "1" and the singular minute string. 120 gives only "2" and
     * the plural hour string. Zero or negative input leaves buf untouched and returns false.
     */
    public static boolean getDurationString(final StringBuilder buf, final int runtimeMinutes, final Context context) {
        boolean appended = true;
        if (runtimeMinutes <= 0) {
            appended = false;
        } else {
            // runtime needs to be correctly pluralized
            final int hours = runtimeMinutes / 60;
            final int minutes = runtimeMinutes % 60;

            if (hours > 0) {
                buf.append(hours);
                if (hours == 1) {
                    buf.append(context.getString(R.string.runtime_value_singular_hour));
                } else {
                    buf.append(context.getString(R.string.runtime_value_plural_hour));
                }
            }

            if (minutes > 0) {
                buf.append(minutes);
                if (minutes == 1) {
                    buf.append(context.getString(R.string.runtime_value_singular_min));
                } else {
                    buf.append(context.getString(R.string.runtime_value_plural_min));
                }
            }
        }

        return appended;
    }

    public static boolean isSafeLoggable(final String logTag, final int level) {
        // Log tags are limited to 23 characters
        String tag = logTag;
        // logTag must not be null. A tag of exactly 23 characters is passed through unchanged, and
        // a 30-character tag is checked by its first 23.
        if (tag.length() >= 23) {
            tag = tag.substring(0, 23);
        }
        return Log.isLoggable(tag, level);
    }
    

    public static String getSuffix(final String path) {
        // Takes the last dot plus up to four following characters. For example, "a/b.jpeg" gives
        // ".jpeg", "x.html5x" gives ".html" and "noext" gives "". A dot in a directory name also
        // counts when the file name has none: "a.b/c" gives ".b/c".
        final int fileTypeIndex = path.lastIndexOf('.');
        return fileTypeIndex != -1 ? path.substring(fileTypeIndex,
                fileTypeIndex + Math.min(path.length() - fileTypeIndex, 5)) : "";
    }

    private static boolean isPseudoLocale() {
        // Locale.toString gives language_COUNTRY. A plain "cs" locale, or cs_CZ with a variant,
        // therefore does not match.
        return Locale.getDefault().toString().equals("cs_CZ");
    }

    private static String pseudoLocalize(final String text) {
        return Translator.addPadding("1", Translator.replaceText(text));
    }

    public static void setTextWithLocalization(final MiniDescriptionTextView view, final CharSequence text) {
        if (isPseudoLocale()) {
            // In the pseudo locale, the text is converted to a plain String, so any styling spans
            // in it are dropped. Other locales keep the CharSequence as given.
            view.setText(pseudoLocalize(text.toString()));
        } else {
            view.setText(text);
        }
    }

    public static void setReadMoreTextWithLocalization(final MiniDescriptionTextView view, final CharSequence text) {
        if (isPseudoLocale()) {
            view.setReadMoreText(pseudoLocalize(text.toString()));
        } else {
            view.setReadMoreText(text);
        }
    }

    /**
     * @return true if build type is "user"; false otherwise
     */
    public static boolean isUserBuild() {
        // The build type string must match exactly, so "userdebug" and "eng" both return false.
        return android.os.Build.TYPE.equals("user");
    }

}
