// Stand-in for the Minerva metrics client: device values an event can ask to have filled in.
package com.amazon.minerva.client.thirdparty.api;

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
