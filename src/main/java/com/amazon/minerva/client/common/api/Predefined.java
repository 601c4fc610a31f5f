// Device values that a metric event can ask the client to fill in.
package com.amazon.minerva.client.common.api;

public enum Predefined {
    SOFTWARE_VERSION,
    SOFTWARE_VERSION_FINGERPRINT,
    OS_FILE_TAG,
    BUILD_TYPE,
    PLATFORM,
    MODEL,
    HARDWARE,
    DEVICE_TYPE,
    DEVICE_ID,
    CUSTOMER_ID,
    MARKETPLACE_ID,
    COUNTRY_OF_RESIDENCE,
    DEVICE_LANGUAGE,
    OTA_GROUP_NAME,
    TIME_ZONE
}
