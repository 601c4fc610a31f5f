/*
 * Thrift struct carrying an int status code under field id 1 and a boolean cached flag under field
 * id 2. __isset_vector records which fields are present: the two-argument constructor and read set
 * those flags, and the no-argument constructor leaves both false. compareTo checks the flags
 * before the values, while equals and toString look only at the values. write emits both fields
 * whatever their flags, and read fills them from a protocol stream, skipping unknown or mistyped
 * fields.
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
public class AddPhotoResponse implements Serializable, TBase {
    // Struct and field descriptors are used only by write, and their ids and wire types must match
    // the cases read accepts, or a round trip would skip the values.
    private static final TStruct STRUCT_DESC = new TStruct("AddPhotoResponse");

    private static final TField STATUS_CODE_FIELD_DESC = new TField("statusCode", TType.I32, (short) 1);

    private static final TField CACHED_FIELD_DESC = new TField("cached", TType.BOOL, (short) 2);


    // isSetIndex ties each field to its slot in __isset_vector, and assigning the public field
    // directly does not set that flag.
    @TFieldMetadata(isSetIndex = 0, id = 1)
    public int statusCode;

    @TFieldMetadata(isSetIndex = 1, id = 2)
    public boolean cached;

    public AddPhotoResponse() {
    }

    // Sets both values and marks both present, so compareTo treats the object as fully set.
    public AddPhotoResponse(int statusCode, boolean cached) {
        this();
        this.statusCode = statusCode;
        this.__isset_vector[0] = true;
        this.cached = cached;
        this.__isset_vector[1] = true;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null) {
            return false;
        }
        if (_that instanceof AddPhotoResponse) {
            return this.equals((AddPhotoResponse) _that);
        }
        return false;
    }

    public boolean equals(AddPhotoResponse that) {
        if (that == null) {
            return false;
        }
        if (this.statusCode != that.statusCode)
            return false;
        if (this.cached != that.cached)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("AddPhotoResponse(");
        sb.append("statusCode:");
        sb.append(this.statusCode);
        sb.append(", ");
        sb.append("cached:");
        sb.append(this.cached);
        sb.append(")");
        return sb.toString();
    }

    // Orders by class name across classes, then by presence and value in field-id order.
    public int compareTo(Object that) {
        if (!this.getClass().equals(that.getClass())) {
            return this.getClass().getName().compareTo(that.getClass().getName());
        }
        AddPhotoResponse other = (AddPhotoResponse) that;
        // TBaseHelper orders false before true, so an unset field sorts first: new
        // AddPhotoResponse() compared with new AddPhotoResponse(0, false) gives a negative result
        // here, while equals, which ignores presence, returns true for the same pair.
        int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], other.__isset_vector[0]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides have the field, because the presence check
        // above has already returned otherwise.
        if (this.__isset_vector[0]) {
            lastComparison = TBaseHelper.compareTo(this.statusCode, other.statusCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(this.__isset_vector[1], other.__isset_vector[1]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.__isset_vector[1]) {
            lastComparison = TBaseHelper.compareTo(this.cached, other.cached);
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
        // Fields may arrive in any order, and each pass consumes one field header plus either its
        // value or a skip.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == TType.I32) {
                        this.statusCode = iprot.readI32();
                        // Setting the flag here lets compareTo tell a decoded zero apart from a
                        // field that was never read.
                        this.__isset_vector[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.BOOL) {
                        this.cached = iprot.readBool();
                        this.__isset_vector[1] = true;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    // Both fields are always written.
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(STATUS_CODE_FIELD_DESC);
        oprot.writeI32(this.statusCode);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CACHED_FIELD_DESC);
        oprot.writeBool(this.cached);
        oprot.writeFieldEnd();
        // The STOP marker ends the field list, so the reading loop on the other side can
        // terminate.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    // Slot 0 tracks statusCode and slot 1 tracks cached. The constructor and read update it, and
    // write ignores it.
    public boolean[] __isset_vector = new boolean[2];
}
