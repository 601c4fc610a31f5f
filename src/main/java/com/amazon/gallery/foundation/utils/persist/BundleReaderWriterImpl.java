/*
 * Stores the scoped keys from AbstractReaderWriterImpl in an Android Bundle, so a tree of values
 * can be saved to and restored from one Bundle. Missing ints and floats read back as zero, and a
 * missing string yields the caller's default.
 */
package com.amazon.gallery.foundation.utils.persist;

import android.os.Bundle;

import org.apache.commons.lang3.builder.ToStringBuilder;

public final class BundleReaderWriterImpl extends AbstractReaderWriterImpl {

    private final Bundle bundle;

    public BundleReaderWriterImpl(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    protected final void putStringHelper(String key, String value) {
        bundle.putString(key, value);

    }

    @Override
    protected final void putIntHelper(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    protected final void putFloatHelper(String key, float value) {
        bundle.putFloat(key, value);
    }

    @Override
    protected final String getStringHelper(String key, String defaultValue) {
        String value = bundle.getString(key);
        // Bundle.getString returns null both for an absent key and for a stored null, so both
        // cases give the default.
        return value != null ? value : defaultValue;
    }

    @Override
    protected final int getIntHelper(String key) {
        return bundle.getInt(key, 0);
    }

    @Override
    protected final float getFloatHelper(String key) {
        return bundle.getFloat(key, 0f);
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
                .append("bundle", bundle)
                .toString();
    }
}
