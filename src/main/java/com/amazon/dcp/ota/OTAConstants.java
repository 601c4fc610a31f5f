/*
 * Holds the names that the OTA service and its clients share: intent actions, extras, permissions,
 * shared preference names and keys, and a content provider authority. It also holds the
 * UpdateError enum. The private constructor keeps the class a holder of constants only. An
 * UpdateError travels in intents as its int value: a sender calls value(), and a receiver converts
 * the int back with fromValue. The numbers written by senders and the numbers read by receivers
 * must stay the same on both sides, or errors will be misread.
 */
package com.amazon.dcp.ota;

/**
 * Constants for use with the various OTA APIs published here. The
 * <em>com.amazon.dcp.ota.*</em> is used for the OTA-specific classes defined in this package.
 */
public final class OTAConstants {
    /**
     * Prevent instantiation of this class.
     */
    private OTAConstants() {
    }

    /**
     * Action for the Amazon package manager interface, for internal use only.
     */
    public static final String ACTION_AMAZON_PACKAGE_MANAGER_INTENT = "com.android.amazon.dcp.ota.IAmazonPackageManager";

    /**
     * Action to request updates.
     */
    public static final String ACTION_DO_UPDATE = "com.amazon.dcp.ota.action.DO_UPDATES";

    /**
     * Extra telling whether an update is available.
     */
    public static final String EXTRA_UPDATE_AVAILABLE = "com.amazon.dcp.ota.EXTRA_UPDATE_AVAILABLE";

    /**
     * Used with ACTION_DO_UPDATE to specify a custom directory to attempt to update from.
     */
    public static final String EXTRA_CUSTOM_UPDATE_DIRECTORY = "com.amazon.dcp.ota.UPDATE_DIR";

    /**
     * Action for update status change broadcasts.
     */
    public static final String ACTION_UPDATES_STATE_CHANGED = "com.amazon.dcp.ota.action.UPDATE_STATE_CHANGED";

    /**
     * Whether updates were found, used with the ACTION_UPDATES_STATE_CHANGED intent.
     */
    public static final String EXTRA_UPDATES_FOUND = "com.amazon.ota.UPDATES_FOUND";

    /**
     * Shared preference name, do not use directly.
     */
    public static final String SHARED_PREFERENCE_NAME = "dynamic_config";

    /**
     * Shared preference key to read the inventory HEX key.
     */
    public static final String SHARED_PREFERENCE_KEY_INVENTORY_HEX = "ota.inventory.id";

    /**
     * Shared preference key to read the inventory shared file name.
     */
    public static final String SHARED_PREFERENCE_INVENTORY_NAME = "inventory_upload";

    /**
     * Shared preference key to read the battery level for updates.
     */
    public static final String SHARED_PREFERENCE_KEY_BATTERY_LEVEL_FOR_UPDATES = "ota.battery_level_for_updates";

    /**
     * Shared preference key to read if we should do instant install.
     */
    public static final String SHARED_PREFERENCE_KEY_INSTANT_INSTALL = "ota.instant_install";

    /**
     * Shared preference key to read the sleep time after screen off.
     */
    public static final String SHARED_PREFERENCE_KEY_SLEEP_TIME = "ota.delay_after_screen_off";

    /**
     * Shared preference key to read the sleep time after screen off when the battery is low.
     */
    public static final String SHARED_PREFERENCE_KEY_SLEEP_TIME_LOW_BATTERY = "ota.delay_after_screen_off_low_battery";
    
    /**
     * Shared preference key to read the check updates delay.
     */
    public static final String SHARED_PREFERENCE_KEY_CHECK_UPDATES_DELAY = "ota.check_updates_delay";

    /**
     * Gives the package name of the package installed over the air.
     */
    public static final String EXTRA_OTA_INSTALLED = "com.amazon.dcp.ota.OTA_INSTALLED_PACKAGE";

    /**
     * An {@link UpdateError} value indicating why an update error occurred.
     */
    public static final String EXTRA_UPDATE_ERROR = "com.amazon.dcp.ota.UPDATE_ERROR_CODE";

    /**
     * Sent when an OTA update was installed.
     */
    public static final String ACTION_OTA_INSTALLED = "com.amazon.dcp.ota.action.OTA_INSTALLED";

    /**
     * Sent when the installable state of an OTA update is known.
     */
    public static final String ACTION_OTA_UPDATE_INSTALLABLE = "com.amazon.dcp.ota.action.OTA_UPDATE_INSTALLABLE";

    /**
     * Whether an OTA update is installable or not.
     */
    public static final String EXTRA_OTA_UPDATE_INSTALLABLE = "com.amazon.dcp.ota.OTA_UPDATE_INSTALL_STATE";

    /**
     * Sent when an update is ready to install.
     */
    public static final String ACTION_OTA_READY_TO_INSTALL = "com.amazon.dcp.ota.action.OTA_READY_TO_INSTALL";

    /**
     * The identifier of the manifest of an installable update.
     */
    public static final String EXTRA_OTA_INSTALLABLE_MANIFEST_ID = "com.amazon.dcp.ota.OTA_INSTALLABLE_MANIFEST_ID";

    /**
     * A list of package names for apps which will be killed by the OTA installer.
     */
    public static final String EXTRA_OTA_APPS_TO_KILL = "com.amazon.dcp.ota.APPS_TO_KILL";

    /**
     * The update error enumeration. Use {@link #fromValue} to convert values
     * received as integers to UpdateErrors. Use {@link #value} to convert them
     * back to integers.
     */
    public static enum UpdateError {
        /**
         * This update failed verification and is not installable.
         */
        INVALID_UPDATE(0),

        /**
         * There isn't enough battery life to download/install updates.
         */
        BATTERY_TOO_LOW(1),

        /**
         * No update was found.
         */
        NO_UPDATE_FOUND(2),

        /**
         * An update was requested from a malformed URI.
         */
        MALFORMED_URI(3),

        /**
         * Some IO failed during the update.
         */
        IO_FAILURE(4),

        /**
         * An unknown internal failure occurred.
         */
        UNEXPECTED_UPDATE_ERROR(5),

        /**
         * Download of the update failed.
         */
        DOWNLOAD_FAILURE(6),

        /**
         * Not enough space on disk to hold the update.
         */
        INSUFFICIENT_DISK_SPACE(7),

        /**
         * The update causes the OS to be downgraded.
         */
        DOWNGRADE_OS(8),

        /**
         * One or more of the update files didn't have the proper signature to be installed.
         */
        INVALID_SIGNATURE(9);

        /**
         * Hold the value for this update error.
         */
        private final int mValue;

        /**
         * Simple constructor.
         * 
         * @param value The value to use for this enumeration.
         */
        private UpdateError(final int value) {
            // Each constant passes in its number here. The numbers run from 0 to 9 in declaration
            // order, but they are stored explicitly, so reordering the constants does not change
            // the ints sent in intents.
            mValue = value;
        }

        /**
         * For convenience, an accessor to obtain the value.
         * 
         * @return The value for this update error.
         */
        public final int value() {
            // This is the int to put into an extra such as EXTRA_UPDATE_ERROR, and it is what
            // fromValue matches on.
            return mValue;
        }

        /**
         * Look up an error by its value and get back the enumeration instance.
         * 
         * @param value The value to convert.
         * 
         * @return The result enumeration, never {@code null}.
         * @throws IndexOutOfBoundsException if no matching value is found.
         */
        public static UpdateError fromValue(final int value) {
            // A linear scan over values(), which builds a new array on each call. For example,
            // fromValue(7) passes the first seven constants and returns INSUFFICIENT_DISK_SPACE.
            for (UpdateError status : values()) {
                // Matching uses the stored number, not the ordinal. If two constants shared a
                // number, the one declared first would be returned.
                if (status.value() == value) {
                    return status;
                }
            }

            // Any int outside 0 to 9, such as -1 or 10, ends here. A receiver gets this unchecked
            // exception, never a null, so it must be ready to catch it.
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Action to monitor the OTA app state.
     */
    public static final String ACTION_OTA_MONITOR_APP_STATE = "com.amazon.dcp.ota.action.MONITOR_APP_STATE";

    /**
     * Action used to bind to the OTA controller service.
     */
    public static final String ACTION_OTA_CONTROLLER = "com.amazon.dcp.ota.action.CONTROLLER";

    /**
     * Permission to monitor OTA updates.
     */
    public static final String PERMISSION_MONITOR_OTA_UPDATES = "com.amazon.dcp.ota.permission.MONITOR_OTA_UPDATES";
    
    /**
     * Required to issue commands to the OTA controller.
     */
    public static final String PERMISSION_OTA_CONTROLLER = "com.amazon.dcp.ota.permission.CONTROLLER";

    /**
     * Permission to request an immediate install.
     */
    public static final String PERMISSION_OTA_INSTALL_NOW = "com.amazon.dcp.ota.permission.INSTALL_NOW";

    /**
     * Action to request an immediate install.
     */
    public static final String ACTION_OTA_INSTALL_NOW = "com.amazon.dcp.ota.action.INSTALL_NOW";

    /**
     * Action to process updates.
     */
    public static final String ACTION_PROCESS_UPDATES = "com.amazon.dcp.ota.action.PROCESS_UPDATES";

    /**
     * Used when an error occurs on software update.
     */
    public static final String ACTION_UPDATE_ERROR = "com.amazon.dcp.ota.action.UPDATE_ERROR";

    /**
     * Used when a software update fails to install.
     */
    public static final String ACTION_OTA_INSTALL_ERROR = "com.amazon.dcp.ota.action.OTA_INSTALL_ERROR";

    /**
     * The error code of a failed OTA install.
     */
    public static final String EXTRA_OTA_INSTALL_ERROR = "com.amazon.dcp.ota.OTA_INSTALL_ERROR_CODE";

    /**
     * Carries the result of a check for OTA updates.
     */
    public static final String ACTION_CHECK_FOR_OTA_UPDATES_RESULT = "com.amazon.dcp.ota.action.CHECK_FOR_OTA_UPDATES_RESULT";

    /**
     * The ID of the update if a single update was specified. Optional.
     */
    public static final String EXTRA_UPDATE_ID = "com.amazon.dcp.ota.EXTRA_UPDATE_ID";

    /**
     * Intent action about the OTA startup logic having been performed.
     */
    public static final String OTA_STARTUP_LOGIC_PERFORMED_INTENT = "com.amazon.dcp.ota.startup_logic_performed_intent";

    /**
     * Authority of the OTA status content provider.
     */
    public static final String OTA_STATUS_PRODUCTION_AUTHORITY = "com.amazon.dcp.ota.otastatusprovider";
}
