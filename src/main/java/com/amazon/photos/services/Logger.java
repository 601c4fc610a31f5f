package com.amazon.photos.services;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class Logger
{
	/**
	 * Caches prefixed tags so repeated calls avoid building the same string.
	 */
	private static final ConcurrentMap<String, String> tagMap = new ConcurrentHashMap<String, String> ();

	private static String getPrefixedTag (final String tag)
	{
		String newTag = tag;
		if (newTag == null)
		{
			// A null tag becomes "<null>", so lookup and prefixing never see null.
			newTag = "<null>";
		}

		String ret = tagMap.get(newTag);
		if (ret == null)
		{
			ret = "AmznGallery_" + newTag;
			// putIfAbsent keeps a racing thread from replacing the entry; both threads build equal
			// strings, so either result is fine.
			tagMap.putIfAbsent(newTag, ret);
		}

		return ret;
	}

	private static String getMessage (final String format, final Object... args)
	{
		String ret = format;
		if (ret == null)
		{
			ret = "<null>";
		}
		else if (args.length > 0)
		{
			ret = String.format(ret, args);
		}
		return ret;
	}

	/** Equivalent to {@link android.util.Log#d}
	 * 
	 * Note: If args.length is zero, then format is printed "raw"; otherwise, it is formatted with
	 * {@link String#format(String, Object...)}.
	 */
	public static void d (final String tag, final String format, final Object... args)
	{
		if (Level.DEBUG.isLoggable())
		{
			Log.d(getPrefixedTag(tag), getMessage(format, args));
		}
	}

	/** Equivalent to {@link android.util.Log#e}
	 * 
	 * Note: If args.length is zero, then format is printed "raw"; otherwise, it is formatted with
	 * {@link String#format(String, Object...)}.
	 */
	public static void e (final String tag, final String format, final Object... args) {
		if (Level.ERROR.isLoggable()) {
			Log.e(getPrefixedTag(tag), getMessage(format, args));
		}
	}

	/**
	 * Only log an exception at the debug level
	 * 
	 * @param tag The tag of this exception
	 * @param msg The msg attached to this exception
	 * @param t The exception in question
	 */
	public static void dx (final String tag, final String msg, final Throwable t) {
		// Ignores the level threshold and always logs.
		Log.d(getPrefixedTag(tag), msg, t);
	}

	/** Equivalent to {@link android.util.Log#w}; formatted as {@link #d}. */
	public static void w (final String tag, final String format, final Object... args) {
		if (Level.WARN.isLoggable()) {
			Log.w(getPrefixedTag(tag), getMessage(format, args));
		}
	}

	/**
	 * Log an exception at the error level
	 *
	 * @param tag The tag of this exception
	 * @param msg The msg attached to this exception
	 * @param t The exception in question
	 */
	public static void ex (final String tag, final String msg, final Throwable t) {
		if (Level.ERROR.isLoggable()) {
			Log.e(getPrefixedTag(tag), msg, t);
		}
	}
}
