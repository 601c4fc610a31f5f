/*
 * Builds JSON configuration strings with four string fields, putting the given value into the one
 * field chosen by Option and an empty string into the other three. The clear option and any
 * unmatched option return an empty string instead.
 */
package com.amazon.gallery.thor.config.control;

import java.util.Locale;

public class RemoteConfigurationHelper {
    /**
     * Switching on a null option throws NullPointerException.
     */
    public static String getRemoteConfigurationAsJson(Option option, String value) {
        switch (option) {
            case REMOTE_CONFIG_MANDATORY:
                return getMandatoryConfig(value);
            case REMOTE_CONFIG_OPTIONAL:
                return getOptionalConfig(value);
            case REMOTE_CONFIG_DISABLE_NETWORK:
                return getDisableNetworkConfig(value);
            case REMOTE_CONFIG_DISABLE_RENAME_UPLOAD:
                return getDisableUploadRenameConfig(value);
            case REMOTE_CONFIG_CLEAR:
            default:
                return "";
        }
    }

    public static String getMandatoryConfig(String value) {
        // The value is inserted as is, with no escaping, so it must not contain quotes or
        // backslashes for the result to stay valid JSON. A null value prints as the text "null".
        return String.format(Locale.US, "{" +
                "\"mandatory_update\": \"%s\"," +
                "\"optional_update\": \"%s\"," +
                "\"disable_network\": \"%s\"," +
                "\"disable_rename_upload\": \"%s\"" +
                "}", value, "", "", "");
    }

    /**
     * Same layout as getMandatoryConfig, with the value in optional_update.
     */
    public static String getOptionalConfig(String value) {
        return String.format(Locale.US, "{" +
                "\"mandatory_update\": \"%s\"," +
                "\"optional_update\": \"%s\"," +
                "\"disable_network\": \"%s\"," +
                "\"disable_rename_upload\": \"%s\"" +
                "}", "", value, "", "");
    }

    /**
     * Same layout, with the value in disable_network.
     */
    public static String getDisableNetworkConfig(String value) {
        return String.format(Locale.US, "{" +
                "\"mandatory_update\": \"%s\"," +
                "\"optional_update\": \"%s\"," +
                "\"disable_network\": \"%s\"," +
                "\"disable_rename_upload\": \"%s\"" +
                "}", "", "", value, "");
    }

    /**
     * Same layout, with the value in disable_rename_upload.
     */
    public static String getDisableUploadRenameConfig(String value) {
        return String.format(Locale.US, "{" +
                "\"mandatory_update\": \"%s\"," +
                "\"optional_update\": \"%s\"," +
                "\"disable_network\": \"%s\"," +
                "\"disable_rename_upload\": \"%s\"" +
                "}", "", "", "", value);
    }

    /**
     * Each option except REMOTE_CONFIG_CLEAR selects which JSON field receives the value.
     */
    public enum Option {
        REMOTE_CONFIG_MANDATORY,
        REMOTE_CONFIG_OPTIONAL,
        REMOTE_CONFIG_DISABLE_NETWORK,
        REMOTE_CONFIG_DISABLE_RENAME_UPLOAD,
        REMOTE_CONFIG_CLEAR
    }
}
