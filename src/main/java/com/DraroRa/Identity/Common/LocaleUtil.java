/*
 * Formats a Locale with hyphens instead of underscores, so en_US becomes en-US.
 */
package com.DraroRa.Identity.Common;

import java.util.Locale;

public final class LocaleUtil {
    public static String getDMSLocaleString(Locale locale) {
        return locale.toString().replace("_", "-");
    }
}
