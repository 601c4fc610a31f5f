/*
 * Carries a set of content updates as a map from integer field codes to values, and moves it
 * through a DataInput/DataOutput pipe. writeToPipe sends the entry count, then each code followed
 * by its value through DataSerializer. readFromPipe reads that same layout back into a new map.
 * The DataInput constructor builds an instance by calling readFromPipe, and the Parcel constructor
 * defers to the superclass.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A message which contains a set of content updates.
 */
public final class UpdateInfo extends UpdatePayload {

    @Override
    final byte getPayloadCode() {
        // Payload code 1 stands for this payload type.
        return 1;
    }

    private Map<Integer, Object> m_fields;

    /**
     * Orders map entries by ascending field code, e.g. code 2 before code 7.
     */
    private static final Comparator<Map.Entry<Integer, Object>> s_contentSorter = new Comparator() {
        @Override
        public final int compare(Object lhs, Object rhs) {
            Map.Entry l = (Map.Entry) lhs;
            Map.Entry r = (Map.Entry) rhs;
            int leftCode = (Integer) l.getKey();
            int rightCode = (Integer) r.getKey();

            // Compares instead of subtracting, since leftCode - rightCode can overflow when codes
            // are far apart in sign or size.
            if (leftCode < rightCode) {
                return -1;
            } else if (leftCode > rightCode) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Instantiates an empty UpdateInfo structure.
     */
    public UpdateInfo() {
        m_fields = new HashMap<Integer, Object>();
    }

    /**
     * Instantiates an UpdateInfo structure read from the given input.
     */
    public UpdateInfo(DataInput proxy) throws IOException {
        readFromPipe(proxy);
    }

    private UpdateInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<UpdateInfo> CREATOR = new Parcelable.Creator<UpdateInfo>() {
        @Override
        public final UpdateInfo createFromParcel(final Parcel p) {
            return new UpdateInfo(p);
        }

        @Override
        public final UpdateInfo[] newArray(final int size) {
            return new UpdateInfo[size];
        }
    };

    @Override
    public final void readFromPipe(final DataInput proxy) throws IOException {
        // A fresh map drops any fields from an earlier read, and it gives the DataInput
        // constructor its map.
        m_fields = new HashMap<Integer, Object>();
        // The leading count must match what writeToPipe wrote; if a code repeats in the stream,
        // the later value wins.
        int size = proxy.readInt();
        for (int i = 0; i < size; i++) {
            int fieldCode = proxy.readInt();
            Object fieldValue = DataSerializer.readObject(proxy);
            m_fields.put(fieldCode, fieldValue);
        }
    }

    @Override
    public final void writeToPipe(final DataOutput proxy) throws IOException {
        // Entries go out in HashMap order, which readFromPipe does not depend on.
        proxy.writeInt(m_fields.size());
        for (Map.Entry<Integer, Object> field : m_fields.entrySet()) {
            proxy.writeInt(field.getKey());
            DataSerializer.writeObject(field.getValue(), proxy);
        }
    }
}
