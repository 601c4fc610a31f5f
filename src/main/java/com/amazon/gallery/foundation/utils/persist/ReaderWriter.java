/*
 * Joins Reader and Writer and redeclares both begin and end so that chained calls keep the
 * combined type.
 */
package com.amazon.gallery.foundation.utils.persist;

public interface ReaderWriter extends Reader, Writer {
    ReaderWriter beginObject(String objectKey);

    @Override
    <T extends Writer> T endObject(String objectKey);
}
