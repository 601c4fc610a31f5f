/*
 * Gives readers and writers nested object scopes by prefixing every key with the path of the open
 * objects, then hands the flat key to the subclass helpers that do the storing. beginObject pushes
 * a name onto a stack and rebuilds the cached prefix; endReaderObject and endObject pop it, check
 * that the name matches, and rebuild the prefix again. Calls must nest: each beginObject needs a
 * matching end with the same name, in reverse order. Ending when no object is open throws
 * EmptyStackException from the pop.
 */
package com.amazon.gallery.foundation.utils.persist;

import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.Stack;

public abstract class AbstractReaderWriterImpl implements ReaderWriter {

    private Stack<String> objectKeyStack = new Stack<>();
    /**
     * Cached prefix for the current stack; it is null when no object is open, so top-level keys
     * pass through unchanged.
     */
    private String objectKey = null;

    @Override
    public final ReaderWriter beginObject(String objectKey) {
        objectKeyStack.push(objectKey);
        this.objectKey = getObjectKey(objectKeyStack);
        return this;
    }

    @Override
    public final <T extends Reader> T endReaderObject(String objectKey) {
        return (T) endObjectKey(objectKey);
    }

    @Override
    public final <T extends Writer> T endObject(String objectKey) {
        return (T) endObjectKey(objectKey);
    }

    @Override
    public final Writer putString(String key, String value) {
        putStringHelper(getKey(key), value);
        return this;
    }

    @Override
    public final Writer putInt(String key, int value) {
        putIntHelper(getKey(key), value);
        return this;
    }

    @Override
    public final Writer putFloat(String key, float value) {
        putFloatHelper(getKey(key), value);
        return this;
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return getStringHelper(getKey(key), defaultValue);
    }

    @Override
    public final int getInt(String key) {
        return getIntHelper(getKey(key));
    }

    @Override
    public final float getFloat(String key) {
        return getFloatHelper(getKey(key));
    }

    private ReaderWriter endObjectKey(String objectKey) {
        // The pop is inside the assertion's argument, so the stack shrinks even when the names
        // differ.
        DebugAssert.assertTrue(objectKeyStack.pop().equals(objectKey));
        this.objectKey = getObjectKey(objectKeyStack);
        return this;
    }

    private String getKey(String key) {
        // Example: after beginObject("a") and beginObject("b"), key "x" becomes "a.b.x"; with no
        // object open it stays "x".
        return objectKey != null ? objectKey + key : key;
    }

    private static String getObjectKey(Stack<String> objectKeyStack) {
        if (objectKeyStack.isEmpty()) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Stack iterates from bottom to top, so outer names come first and each name is
            // followed by a dot.
            for (String objectKey : objectKeyStack) {
                stringBuilder.append(objectKey).append('.');
            }
            return stringBuilder.toString();
        }
    }

    protected abstract void putStringHelper(String key, String value);

    protected abstract void putIntHelper(String key, int value);

    protected abstract void putFloatHelper(String key, float value);

    protected abstract String getStringHelper(String key, String defaultValue);

    protected abstract int getIntHelper(String key);

    protected abstract float getFloatHelper(String key);
}
