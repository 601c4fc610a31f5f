/*
 * Resolves the current Locale from a Context's resource configuration.
 */
package com.amazon.gallery.framework.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleProvider {

    public static Locale getCurrentLocale(Context context) {
        return getLocaleFromConfiguration(context.getResources().getConfiguration());
    }

    public static Locale getLocaleFromConfiguration(Configuration configuration) {
        // From API 24 the first entry of the locale list is used, earlier the single deprecated
        // locale field; an empty list or a null field falls back to Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList appLocaleList = configuration.getLocales();
            return appLocaleList.isEmpty() ? Locale.getDefault() : appLocaleList.get(0);
        } else {
            //noinspection deprecation
            Locale locale = configuration.locale;
            return locale != null ? locale : Locale.getDefault();
        }
    }
}
