/*
 * Receives each element of an array being read, with its type.
 */
package com.amazon.uitoolkit.serialization;

import java.io.IOException;

public interface ArrayReaderCallback {
    void onRead(ValueType type, ReaderElement value) throws IOException;
}
