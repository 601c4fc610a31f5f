/*
 * A JSON value exposed by a reader. It can be taken whole as a map, array, primitive or generic
 * value, or walked child by child through readArray and readObject callbacks.
 */
package com.amazon.uitoolkit.serialization;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.IOException;

public interface ReaderElement {
    WritableMap getMap() throws IOException;
    WritableArray getArray() throws IOException;
    int getInt() throws IOException;
    boolean getBoolean() throws IOException;
    String getString() throws IOException;
    Object getValue() throws IOException;

    void readArray(ArrayReaderCallback readerCallback) throws IOException;
    void readObject(ObjectReaderCallback readerCallback) throws IOException;
}
