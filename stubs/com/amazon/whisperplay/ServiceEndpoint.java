// Stand-in for the WhisperPlay SDK: a service hosted on a device, that clients are made for.
package com.amazon.whisperplay;

import com.amazon.whisperplay.thrift.TException;

public interface ServiceEndpoint {
    /** Descriptive values of the endpoint's device, e.g. "deviceFriendlyName". */
    interface ExtendedInfo {
        String getValue(String key);
    }

    String getUuid();

    String getServiceId();

    ExtendedInfo getExtendedInfo();

    <T> T createClient(Class<T> serviceInterface) throws TException;

    void releaseClientResources(Object client);
}
