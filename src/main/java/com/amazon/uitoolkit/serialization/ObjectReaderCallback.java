/*
 * Receives object properties one by name, type and element, plus a completion notice.
 */
package com.amazon.uitoolkit.serialization;

import java.io.IOException;

public interface ObjectReaderCallback {
    void onRead(String propertyName, ValueType type, ReaderElement value) throws IOException;

    void onComplete() throws IOException;
}
