/*
 * Thrift struct holding a single int status code under field id 1. Its presence flag in
 * __isset_vector is set by the one-argument constructor and by read, while the no-argument
 * constructor leaves it false and statusCode at 0. compareTo uses that flag before the value,
 * while equals, toString and getStatusCode look only at the value. write always emits the field,
 * and read decodes it while skipping anything it does not recognize.
 */
package com.amazon.photos.services;

import com.amazon.whisperplay.thrift.TFieldMetadata;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.io.Serializable;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class ConnectionResponse implements Serializable, TBase {
    private static final TStruct STRUCT_DESC = new TStruct("ConnectionResponse");

    // Field id 1 and type I32 match the case read accepts, and changing either would make a
    // written value be skipped on read.
    private static final TField STATUS_CODE_FIELD_DESC = new TField("statusCode", TType.I32, (short) 1);


    @TFieldMetadata(isSetIndex = 0, id = 1)
    public int statusCode;

    public ConnectionResponse() {
    }

    public ConnectionResponse(int statusCode) {
        this();
        this.statusCode = statusCode;
        this.__isset_vector[0] = true;
    }

    // Returns the value even when it is unset, so 0 from a default instance looks the same as a
    // decoded 0.
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null) {
            return false;
        }
        if (_that instanceof ConnectionResponse) {
            return this.equals((ConnectionResponse) _that);
        }
        return false;
    }

    public boolean equals(ConnectionResponse that) {
        if (that == null) {
            return false;
        }
        if (this.statusCode != that.statusCode)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ConnectionResponse(");
        sb.append("statusCode:");
        sb.append(this.statusCode);
        sb.append(")");
        return sb.toString();
    }

    // Reads slot 0 of __isset_vector. Because this method is private, outside code can see the
    // flag only through the public array.
    private boolean isSetStatusCode() {
        return this.__isset_vector[0];
    }

    // Orders by class name across classes, then by presence and value of the status code.
    public int compareTo(Object that) {
        if (!this.getClass().equals(that.getClass())) {
            return this.getClass().getName().compareTo(that.getClass().getName());
        }
        ConnectionResponse other = (ConnectionResponse) that;
        // Presence comes first, with false before true: a default instance compared with new
        // ConnectionResponse(0) gives a negative result, although equals returns true for the
        // pair.
        int lastComparison = TBaseHelper.compareTo(isSetStatusCode(), other.isSetStatusCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStatusCode()) {
            lastComparison = TBaseHelper.compareTo(this.statusCode, other.statusCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads until STOP; unknown ids and fields with a mismatched wire type are skipped.
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == TType.I32) {
                        this.statusCode = iprot.readI32();
                        this.__isset_vector[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            // Each field, skipped or not, is closed before the next header is read, which keeps
            // the protocol in step.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    // The status code is always written.
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(STATUS_CODE_FIELD_DESC);
        oprot.writeI32(this.statusCode);
        oprot.writeFieldEnd();
        // The STOP marker is what ends the reading loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    // Holds a single slot for statusCode, which the constructor and read update and write ignores.
    public boolean[] __isset_vector = new boolean[1];
}
