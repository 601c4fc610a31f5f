/*
 * Unrelated static helpers: digit filtering, colour clamping, a bounded wait on a Future, lazy
 * ViewStub inflation, image identifier lookup, duration and loading-text formatting, log-tag
 * checks, URL suffixes and a build-type test. They share no state beyond the constants beside
 * them.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.amazon.sics.IFileIdentifier;
import com.amazon.tv.UnhandledException;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.uilibrary.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

/**
 * This is holder for static ugly clipping anything that doesn't fit anywhere else.
 */
public class Utils {
  private static final String TAG = Utils.class.getSimpleName();

  private static final Pattern ANY_BUT_DIGITS = Pattern.compile("[^\\d]+");

  public static String getOnlyDigits(String string) {
    // Every run of non-digit characters is removed, so "a1-2b3" gives "123". Null passes through
    // as null.
    return string == null ? null : ANY_BUT_DIGITS.matcher(string).replaceAll("");
  }

  /**
   * Clamp an RGBA component value.
   *
   * @param value the component to clamp
   * @return the provided component, adjusted if necessary to be within [0, 255].
   */
  public static int clamp(final int value) {
    if (value < 0) {
      return 0x00;
    } else if (value > 255) {
      return 0xFF;
    }

    return value;
  }

  private static final long TIMEOUT = 5000L;

  public static <T> T getFromFuture(Future<T> future) {
    try {
      // Waits at most TIMEOUT, 5000 ms. An interruption, a failed task or a timeout is passed to
      // UnhandledException.onException, and then null is returned, which callers cannot tell apart
      // from a null result.
      T res = future.get(TIMEOUT, TimeUnit.MILLISECONDS);
      return res;
    } catch (InterruptedException e) {
      UnhandledException.onException(TAG, e);
    } catch (ExecutionException e) {
      UnhandledException.onException(TAG, e);
    } catch (TimeoutException e) {
      UnhandledException.onException(TAG, e);
    }

    return null;
  }

  public static View setStubVisibility(ViewStub stub, View child, int visibility) {
    // An existing child is only updated. The stub is inflated only when there is no child and the
    // view must become visible or invisible; GONE with no child leaves it uninflated. Callers
    // should keep the returned view, because a ViewStub can be inflated only once.
    if (child != null) {
      child.setVisibility(visibility);
    } else if (visibility == View.GONE) {
      child = null;
    } else {
      if (stub == null) {
        child = null;
      } else {
        child = stub.inflate();
        child.setVisibility(visibility);
      }
    }

    return child;
  }

  public static IFileIdentifier getFileIdentifier(CoverItemProvider<?> provider, ImageManager.UrlParams params) {
    String url = provider == null ? null : provider.getImageUrl();
    // An empty URL is treated like a missing one, so no identifier is requested for it.
    url = (url != null && url.isEmpty()) ? null : url;
    return (url != null) ? ImageManager.getInstance().getImageId(url, params) : null;
  }

  public static boolean getDurationString(StringBuilder sb, int minutes, Context context) {
    if (minutes <= 0) {
      return false;
    }
    // Example: 125 minutes gives 2 hours and 5 minutes, which appends "2", the plural-hour text,
    // "5" and the plural-minute text. 60 appends only the hour part.
    int hours = minutes / 60;
    minutes = minutes % 60;

    if (hours > 0) {
      sb.append(hours);
      if (hours == 1) {
        sb.append(context.getString(R.string.runtime_value_singular_hour));
      } else {
        sb.append(context.getString(R.string.runtime_value_plural_hour));
      }
    }

    if (minutes > 0) {
      sb.append(minutes);
      if (minutes == 1) {
        sb.append(context.getString(R.string.runtime_value_singular_min));
      } else {
        sb.append(context.getString(R.string.runtime_value_plural_min));
      }
    }
    return true;
  }

  private static final int MAX_TAG_LENGTH = 23;

  /**
   * Helper for checking whether the given tag is loggable at the provided level, which handles the case
   * where the tag length is longer than {@link #MAX_TAG_LENGTH} by truncating the tag.
   *
   * @param tag   The tag to check.
   * @param level The level to check.
   * @return Whether or not that this is allowed to be logged.
   */
  public static boolean isSafeLoggable(String tag, int level) {
    // Log.isLoggable rejects tags longer than 23 characters on older platform versions, so longer
    // tags are checked by their first 23 characters. A tag of exactly 23 is unchanged by the
    // substring.
    return tag.length() >= MAX_TAG_LENGTH
            ? Log.isLoggable(tag.substring(0, MAX_TAG_LENGTH), level)
            : Log.isLoggable(tag, level);
  }

  /**
   * Determine the file name suffix from the given URL.
   *
   * @param url the url to use to determine the suffix.
   * @return the file name suffix of at most 5 characters, including the '{@code .}', or an empty string.
   */
  public static String getSuffix(String url) {
    final int lastSlash = url.lastIndexOf('/');
    final int dotPos = url.lastIndexOf('.');
    String fileSuffix = "";
    // A dot counts only after the last slash, so "a.b/c" gives "". Example: ".../photo.jpeg" gives
    // ".jpeg", and ".../photo.backup" is cut to ".back". A URL with no slash also gives "".
    if (dotPos != -1 && lastSlash != -1 && lastSlash < dotPos) {
      fileSuffix = url.substring(dotPos, dotPos + Math.min(url.length() - dotPos, 5));
    }
    return fileSuffix;
  }

  public static boolean isUserBuild() {
    return (Build.TYPE.equals("user"));
  }

  public static void setLoadingText(TextView textView, String contentTitle) {
    String loadingText = textView.getContext().getString(R.string.loading_with_title, contentTitle);
    // The title is located by its last occurrence in the formatted text, and the bold-italic span
    // covers that stretch. If the title does not appear, plain text is set.
    int start = loadingText.lastIndexOf(contentTitle);
    if (start != -1) {
      SpannableString spannable = new SpannableString(loadingText);
      spannable.setSpan(CustomTypefaceSpan.getTypefaceSpan(FontUtils.FontType.HelveticaNeueBoldItalic), start,
              start + contentTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      textView.setText(spannable, TextView.BufferType.SPANNABLE);
    } else {
      textView.setText(loadingText);
    }
  }
}
