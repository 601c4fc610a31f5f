/*
 * Client and server plumbing on Apache Thrift for twenty-two remote operations. Each operation has
 * an args struct and a result struct. Client turns an Iface call into a CALL message with a fresh
 * sequence id, then blocks for the matching REPLY. Processor reads the message header, looks the
 * method name up in a map built once in its constructor, and hands the stream to that operation's
 * function. That function decodes the args, calls the Iface handler and writes a REPLY that echoes
 * the sequence id. Every struct decodes fields by numeric id and expected type code, skipping
 * anything else, so the two sides must agree on ids and types but not on field order.
 */
package com.amazon.photos.services;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class PhotoService {

    /**
     * Empty reply body for quit. It holds no fields, but a REPLY still needs a well-formed struct.
     * write emits only the stop marker, and read discards whatever fields arrive before the stop
     * marker.
     */
    public static final class quit_result implements Serializable, TBase {
        /**
         * Descriptor handed to writeStructBegin; it carries only the struct name, not a field
         * list.
         */
        private static final TStruct STRUCT_DESC = new TStruct("quit_result");

        /**
         * Any two quit_result objects are equal, since there is no state to compare; null and
         * objects of other types give false.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof quit_result && (quit_result) that != null;
        }

        /**
         * Returns one constant for every instance. This agrees with equals, because all instances
         * are equal anyway, but every instance lands in the same bucket of a hashed collection.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * An object of another class is ordered by comparing fully qualified class names; two
         * quit_result objects compare as 0. The argument must not be null, because that.getClass()
         * is dereferenced before any check.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads one struct: readStructBegin, then readFieldBegin repeatedly until a field of type
         * 0 arrives, then readStructEnd. No field id is known here, so every field is skipped
         * whole and nothing is stored.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // Type 0 is Thrift's STOP marker. It ends the struct and has no readFieldEnd of
                // its own, which is why the loop breaks before that call.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            // TProtocolUtil.skip consumes the value according to its type code,
                            // nested structs and containers included, so the next readFieldBegin
                            // starts on a field header.
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    // Closes the field just consumed; protocols that track nesting expect each
                    // readFieldBegin to be paired with this call.
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            // Reached only after the STOP marker, so the caller's following readMessageEnd starts
            // at the message boundary.
            protocol.readStructEnd();
        }

        /**
         * Emits an empty struct: begin, stop marker, end. Processor sends this as the body of
         * every REPLY for quit.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // The stop marker is required; without it a reader's field loop would keep consuming
            // the bytes that follow.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "quit_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("quit_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for quit. Client writes it as the whole CALL body, and the Processor
     * reads it to consume that body before calling the handler.
     */
    public static final class quit_args implements Serializable, TBase {
        /**
         * Names the struct for writeStructBegin; no fields are declared alongside it.
         */
        private static final TStruct STRUCT_DESC = new TStruct("quit_args");

        /**
         * Equality holds between any two quit_args objects, because there are no fields to differ.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof quit_args && (quit_args) that != null;
        }

        /**
         * Constant hash, matching the all-equal equals above.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Objects of another class are ordered by class name, and two quit_args objects give 0.
         * Passing null throws, since that.getClass() is called first.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips every field until the STOP marker, so a caller that sends unexpected fields with
         * quit is still accepted and the extras are dropped.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // A field of type 0 ends the loop; any other type is some field this struct does
                // not define.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            // Skipping by type keeps the stream aligned whatever the field holds.
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            // Matches the readStructBegin at the top of the method.
            protocol.readStructEnd();
        }

        /**
         * Writes begin, STOP and end, in that order; a reader relies on the STOP marker to know
         * the struct is over.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // Nothing to write before the stop marker, since the call carries no parameters.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "quit_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("quit_args(").append(")").toString();
        }
    }

    /**
     * Reply body for getUrl. Thrift carries a method's return value in field 0, so success holds
     * the PhotoUrl the handler returned, or null when the reply carried none.
     */
    public static final class getUrl_result implements Serializable, TBase {
        /**
         * Struct name used only by writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("getUrl_result");
        /**
         * Field 0 with type code 12, Thrift's STRUCT, so the value is encoded by PhotoUrl.write
         * nested inside this struct.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        /**
         * Public so the Processor can assign the handler's return value directly; null doubles as
         * "not set".
         */
        public PhotoUrl success;

        /**
         * Object fields need no flag: present simply means non-null. Client.getUrl checks this
         * after reading the reply.
         */
        public final boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Compares presence first, then value. Two null successes are equal, a null and a non-null
         * are not, and two non-null values defer to PhotoUrl.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof getUrl_result)) {
                return false;
            }
            // The instanceof test above has already excluded null, so this cast cannot fail.
            getUrl_result other = (getUrl_result) that;
            if (other == null)
                return false;

            // Presence of each side is captured once and reused in the combined condition below.
            boolean this_present_success = isSetSuccess();
            boolean that_present_success = other.isSetSuccess();
            // Reads as: if either side has a value, both must have one and they must be equal.
            // Example: this set and other null gives true && !(false), so false is returned.
            if ((this_present_success || that_present_success) && !(this_present_success && that_present_success && this.success.equals(other.success))) {
                return false;
            }

            return true;
        }

        /**
         * Constant hash, so equal results always share a code.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Orders by presence, then by PhotoUrl.compareTo. TBaseHelper.compareTo on booleans puts
         * false before true, so a result without success sorts before one with it.
         */
        @Override
        public final int compareTo(Object that) {
            getUrl_result typedOther;
            // Objects of different classes are ordered by class name; the cast below is reached
            // only for the same class.
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (getUrl_result) that;
            // Presence is compared first, which guarantees that the value comparison below never
            // sees one side null.
            int lastComparison = TBaseHelper.compareTo(isSetSuccess(), typedOther.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Reached only when both sides have the same presence; if this side is set the other
            // is too, so compareTo gets a non-null argument.
            if (isSetSuccess()) {
                lastComparison = this.success.compareTo(typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Fills success from field 0 when it arrives as a struct. Any other type under id 0 is
         * skipped and success stays null, which Client.getUrl then reports as a missing result.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // Anything other than the STOP marker is a field to dispatch on by id.
                if (field.type != 0) {
                    switch (field.id) {
                        case 0:
                            // Type 12 is STRUCT; a field 0 of any other type cannot be decoded as
                            // a PhotoUrl and is skipped.
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A new PhotoUrl is created before reading, so a second field 0 in
                                // the same struct replaces the first rather than merging into it.
                                this.success = new PhotoUrl();
                                success.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    // Pairs with readFieldBegin for every non-STOP field, whether it was read or
                    // skipped.
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            // Called only after the STOP marker ends the loop.
            protocol.readStructEnd();
        }

        /**
         * Writes field 0 only when success is non-null; leaving the field out is how a null return
         * value reaches the client.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Same presence test that read and equals use, so a written result reads back with the
            // same presence.
            if (isSetSuccess()) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            // Ends the field list whether or not field 0 was written.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints success:null when unset, else the PhotoUrl's own text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("getUrl_result(");

            sb.append("success:");
            // Explicit null check so the output shows "null" for an absent value.
            if (this.success == null) {
                sb.append("null");
            } else {
                sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Arguments for getUrl: object_id as field 1 (type 11, STRING) and maxBound as field 2 (type
     * 8, I32). The string marks absence with null; the primitive int cannot, so its presence lives
     * in __isset_vector.
     */
    public static final class getUrl_args implements Serializable, TBase {
        /**
         * Struct name passed to writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("getUrl_args");
        /**
         * Field 1, type 11; read accepts it only with this type.
         */
        private static final TField OBJECT_ID_FIELD_DESC = new TField("object_id", (byte) 11, (short) 1);
        /**
         * Field 2, type 8; an i32 under any other id is skipped.
         */
        private static final TField MAX_BOUND_FIELD_DESC = new TField("maxBound", (byte) 8, (short) 2);
        /**
         * Public so the Processor can pass it straight to the handler; null when the request
         * omitted field 1.
         */
        public String object_id;
        /**
         * Defaults to 0, which is also what the handler sees when the request left field 2 out.
         */
        public int maxBound;
        /**
         * One flag per primitive field; index 0 stands for maxBound. It is set by setMaxBound and
         * by read, and read back only by compareTo.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Null is allowed; write then omits field 1, and the server's handler receives null.
         */
        public final void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        /**
         * Presence of the string field is taken from nullness.
         */
        private boolean isSetObject_id() {
            return this.object_id != null;
        }

        /**
         * Raises the flag together with the value, so compareTo counts maxBound as present even
         * when it is 0.
         */
        public final void setMaxBound(int maxBound) {
            this.maxBound = maxBound;
            this.__isset_vector[0] = true;
        }

        /**
         * object_id follows the presence-then-value rule; maxBound is compared by value alone,
         * with no regard to its flag.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof getUrl_args)) {
                return false;
            }
            getUrl_args other = (getUrl_args) that;
            if (other == null)
                return false;

            // Both presence values feed the combined condition below.
            boolean this_present_object_id = isSetObject_id();
            boolean that_present_object_id = other.isSetObject_id();
            if ((this_present_object_id || that_present_object_id)
                    && !(this_present_object_id && that_present_object_id && this.object_id.equals(other.object_id))) {
                return false;
            }

            // Example: two args with maxBound 0, one set through setMaxBound and one never set,
            // both pass this check.
            if (this.maxBound != other.maxBound) {
                return false;
            }

            return true;
        }

        /**
         * Constant hash; equal args always share it.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Compares field by field in id order and stops at the first non-zero step: object_id
         * presence, object_id text, maxBound flag, maxBound value.
         */
        @Override
        public final int compareTo(Object that) {
            getUrl_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (getUrl_args) that;
            // An args with null object_id sorts before one with a value.
            int lastComparison = TBaseHelper.compareTo(isSetObject_id(), typedOther.isSetObject_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetObject_id()) {
                lastComparison = TBaseHelper.compareTo(this.object_id, typedOther.object_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // The isset flag stands in for presence of the int: an args whose maxBound was never
            // set sorts before one where it was, whatever the values.
            lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Values are compared only when both flags are up, since the flags were just found
            // equal.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.maxBound, typedOther.maxBound);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Matches each field by id and expected type code; a known id with the wrong type is
         * skipped and the member keeps its prior value.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Field 1 must be a string (type 11) to be stored.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.object_id = protocol.readString();
                            }
                            break;
                        // Field 2 must be an i32 (type 8) to be stored.
                        case 2:
                            if (field.type != 8) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag is raised only after readI32 returns, so a failed read
                                // leaves maxBound marked unset.
                                this.maxBound = protocol.readI32();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * object_id is written only when non-null, but maxBound is always written, so an args
         * built without setMaxBound still sends 0 in field 2.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // A null object_id produces no field 1 at all, and the reader then leaves it null.
            if (this.object_id != null) {
                oprot.writeFieldBegin(OBJECT_ID_FIELD_DESC);
                oprot.writeString(this.object_id);
                oprot.writeFieldEnd();
            }

            // Written unconditionally; the flag does not gate it.
            oprot.writeFieldBegin(MAX_BOUND_FIELD_DESC);
            oprot.writeI32(this.maxBound);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: object_id "a1" and maxBound 640 give "getUrl_args(object_id:a1, maxBound:640)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("getUrl_args(");

            sb.append("object_id:");
            if (this.object_id == null) {
                sb.append("null");
            } else {
                sb.append(this.object_id);
            }

            sb.append(", ");

            sb.append("maxBound:");
            // The int is printed as stored, 0 if never set.
            sb.append(this.maxBound);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for disconnectSession. The operation returns nothing, so only the stop
     * marker is written.
     */
    public static final class disconnectSession_result implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("disconnectSession_result");

        /**
         * All disconnectSession_result objects are equal to each other; null and other types are
         * not.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof disconnectSession_result && (disconnectSession_result) that != null;
        }

        /**
         * Constant hash, consistent with the all-equal equals.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name ordering against other types, 0 within this one; null throws at getClass.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards every incoming field up to the STOP marker; nothing is stored.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // A field of type 0 is the stop marker and ends the loop.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            // Every field is unknown to this struct and is consumed by its type.
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * An empty struct on the wire: struct begin, STOP, struct end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "disconnectSession_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("disconnectSession_result(").append(")").toString();
        }
    }

    /**
     * Arguments for disconnectSession: a single device_id in field 1 (type 11, STRING), absent
     * when null.
     */
    public static final class disconnectSession_args implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("disconnectSession_args");
        /**
         * Field 1 with the STRING type code.
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Public so the Processor can pass it directly to the handler.
         */
        public String device_id;

        /**
         * Accepts null, in which case write leaves field 1 out entirely.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Presence is non-null.
         */
        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Equal when both device_id are null, or both are non-null and String.equals holds.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof disconnectSession_args)) {
                return false;
            }
            disconnectSession_args other = (disconnectSession_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // Example: null against "d1" makes the first alternative false (one side present) and
            // the second false (not both present), so the result is false.
            return (!(this_present_device_id || that_present_device_id)
                    || this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * A null device_id sorts before a set one; two set values are ordered by TBaseHelper's
         * string comparison.
         */
        @Override
        public final int compareTo(Object that) {
            disconnectSession_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (disconnectSession_args) that;
            // Presence is compared first, so the string comparison below never sees null.
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set at this point, since their presence matched.
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Keeps only id 1 with type 11; anything else, id 1 with another type included, is
         * skipped.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is device_id.
                        case 1:
                            // A type other than STRING cannot be read as a string, so the value is
                            // skipped and device_id stays as it was.
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * device_id is written only when non-null, so an unset value and an explicit null look the
         * same on the wire.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Omitting the field for null mirrors how read leaves an absent field at null.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: device_id "d1" gives "disconnectSession_args(device_id:d1)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("disconnectSession_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for disconnect. Only the STOP marker is written, and any fields a peer
     * sends are skipped on read.
     */
    public static final class disconnect_result implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("disconnect_result");

        /**
         * Any two disconnect_result objects are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof disconnect_result && (disconnect_result) that != null;
        }

        /**
         * Constant hash, matching the trivial equality.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name ordering against other types, 0 between two disconnect_result objects.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Loops until the STOP marker, discarding each field by its type.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // Type 0 ends the struct.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            // No ids are defined, so every value is consumed unread.
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Begin, STOP, end, with nothing in between.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "disconnect_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("disconnect_result(").append(")").toString();
        }
    }

    /**
     * Arguments for disconnect, carrying device_id in field 1 as a string. read, write and equals
     * all treat null as absent.
     */
    public static final class disconnect_args implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("disconnect_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Public, read by the Processor when dispatching to the handler.
         */
        public String device_id;

        /**
         * Plain assignment with no flag, since presence comes from nullness.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Non-null means present.
         */
        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Presence-then-value equality on device_id, using String.equals once both are non-null.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof disconnect_args)) {
                return false;
            }
            disconnect_args other = (disconnect_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // Both absent counts as equal; otherwise both must be present and equal.
            return (!(this_present_device_id || that_present_device_id)
                    || this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Orders first on whether device_id is set (unset first), then on the strings themselves.
         */
        @Override
        public final int compareTo(Object that) {
            disconnect_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (disconnect_args) that;
            // False sorts before true, so an args without device_id comes first.
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Reached with both sides set, because presence was equal.
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * A field 1 that is not a string is skipped, so device_id stays null and the handler
         * receives null.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        case 1:
                            // Only the STRING type code is accepted for id 1.
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Omits field 1 when device_id is null.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // The null check is what lets an absent id survive the round trip as null.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: device_id "d1" gives "disconnect_args(device_id:d1)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("disconnect_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for onReject; nothing is returned to the caller.
     */
    public static final class onReject_result implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("onReject_result");

        /**
         * All onReject_result objects are equal to each other.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof onReject_result && (onReject_result) that != null;
        }

        /**
         * Constant hash, consistent with equals.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name ordering across types, 0 within this one.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips every field; the loop stops on type 0.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // Type 0 is the stop marker.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            // Unknown field, consumed by type.
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes only struct begin, STOP and struct end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "onReject_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("onReject_result(").append(")").toString();
        }
    }

    /**
     * Arguments for onReject: device_id as field 1 (string) and connectionResponse as field -1
     * (type 12, STRUCT). Both are objects, so null marks each as absent.
     */
    public static final class onReject_args implements Serializable, TBase {
        /**
         * Struct name for writeStructBegin.
         */
        private static final TStruct STRUCT_DESC = new TStruct("onReject_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Uses field id -1. read matches on case -1, so a peer must send the ConnectionResponse
         * under this same negative id or it is skipped.
         */
        private static final TField CONNECTION_RESPONSE_FIELD_DESC = new TField("connectionResponse", (byte) 12, (short) -1);
        /**
         * Public, passed to the handler as the first argument.
         */
        public String device_id;
        /**
         * Public, passed to the handler as the second argument; null when the request omitted
         * field -1.
         */
        public ConnectionResponse connectionResponse;

        /**
         * Null is accepted and makes write omit field 1.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Presence of device_id is non-null.
         */
        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Null is accepted and makes write omit field -1.
         */
        public final void setConnectionResponse(ConnectionResponse connectionResponse) {
            this.connectionResponse = connectionResponse;
        }

        /**
         * Presence of connectionResponse is non-null.
         */
        private boolean isSetConnectionResponse() {
            return this.connectionResponse != null;
        }

        /**
         * Checks device_id first and returns false early on a mismatch. Only then is the same
         * presence-then-value rule applied to connectionResponse, through
         * ConnectionResponse.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof onReject_args)) {
                return false;
            }
            onReject_args other = (onReject_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // If either side has a device_id, both must have one and the strings must match.
            if ((this_present_device_id || that_present_device_id) && !(this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id))) {
                return false;
            }

            boolean this_present_connectionResponse = isSetConnectionResponse();
            boolean that_present_connectionResponse = other.isSetConnectionResponse();
            // Final step, so its result is the method's result once device_id has matched.
            return (!(this_present_connectionResponse || that_present_connectionResponse)
                    || this_present_connectionResponse && that_present_connectionResponse
                    && this.connectionResponse.equals(other.connectionResponse));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Orders by device_id presence and value, then by connectionResponse presence and value,
         * returning at the first difference.
         */
        @Override
        public final int compareTo(Object that) {
            onReject_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (onReject_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // An args without a connectionResponse sorts before one with it.
            lastComparison = TBaseHelper.compareTo(isSetConnectionResponse(), typedOther.isSetConnectionResponse());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Reached only when both sides hold a ConnectionResponse, since presence was compared
            // just above.
            if (isSetConnectionResponse()) {
                lastComparison = this.connectionResponse.compareTo(typedOther.connectionResponse);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Reads by id, so field -1 and field 1 may arrive in either order.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id -1 carries the ConnectionResponse and must have type 12 (STRUCT).
                        case -1:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A fresh ConnectionResponse is created and filled from the nested
                                // struct, so a repeated field -1 replaces the earlier one.
                                this.connectionResponse = new ConnectionResponse();
                                connectionResponse.read(protocol);
                            }
                            break;
                        // Id 1 carries device_id and must be a string.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes connectionResponse (id -1) before device_id (id 1). The reader matches by id, so
         * this order does not affect decoding.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // A null connectionResponse produces no field -1.
            if (this.connectionResponse != null) {
                oprot.writeFieldBegin(CONNECTION_RESPONSE_FIELD_DESC);
                connectionResponse.write(oprot);
                oprot.writeFieldEnd();
            }
            // A null device_id produces no field 1.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Lists device_id first, then connectionResponse, each shown as null when absent.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("onReject_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }

            sb.append(", ");

            sb.append("connectionResponse:");
            if (this.connectionResponse == null) {
                sb.append("null");
            } else {
                sb.append(this.connectionResponse);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for onAccept; nothing is returned to the caller.
     */
    public static final class onAccept_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("onAccept_result");

        /**
         * Any two onAccept_result objects are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof onAccept_result && (onAccept_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Same class compares as 0; other classes are ordered by name.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips every field the peer sends until the STOP marker.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                // Type 0 ends the struct.
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Emits just the STOP marker between struct begin and end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "onAccept_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("onAccept_result(").append(")").toString();
        }
    }

    /**
     * Arguments for onAccept, laid out like onReject_args: device_id in field 1 and a
     * ConnectionResponse in field -1, each optional through null.
     */
    public static final class onAccept_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("onAccept_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * The negative id -1 must match on both sides; read handles it in its case -1 branch.
         */
        private static final TField CONNECTION_RESPONSE_FIELD_DESC = new TField("connectionResponse", (byte) 12, (short) -1);
        /**
         * Public so the Processor can pass it to the handler.
         */
        public String device_id;
        /**
         * Public; null when the request had no field -1.
         */
        public ConnectionResponse connectionResponse;

        /**
         * Null leaves field 1 out of the encoded struct.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Null leaves field -1 out of the encoded struct.
         */
        public final void setConnectionResponse(ConnectionResponse connectionResponse) {
            this.connectionResponse = connectionResponse;
        }

        private boolean isSetConnectionResponse() {
            return this.connectionResponse != null;
        }

        /**
         * Returns false as soon as device_id differs; only then is connectionResponse compared by
         * presence and ConnectionResponse.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof onAccept_args)) {
                return false;
            }
            onAccept_args other = (onAccept_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // One side with a device_id and the other without gives false here.
            if ((this_present_device_id || that_present_device_id) && !(this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id))) {
                return false;
            }

            boolean this_present_connectionResponse = isSetConnectionResponse();
            boolean that_present_connectionResponse = other.isSetConnectionResponse();
            // Both absent is equal; both present defers to ConnectionResponse.equals.
            return (!(this_present_connectionResponse || that_present_connectionResponse)
                    || this_present_connectionResponse && that_present_connectionResponse
                    && this.connectionResponse.equals(other.connectionResponse));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Lexicographic over device_id then connectionResponse, each by presence first. Example:
         * equal ids, this response null and the other's set gives a negative result.
         */
        @Override
        public final int compareTo(Object that) {
            onAccept_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (onAccept_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // Presence step for the nested struct.
            lastComparison = TBaseHelper.compareTo(isSetConnectionResponse(), typedOther.isSetConnectionResponse());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here, so compareTo receives a non-null argument.
            if (isSetConnectionResponse()) {
                lastComparison = this.connectionResponse.compareTo(typedOther.connectionResponse);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Wrong-typed fields under -1 or 1 are skipped, so the handler may receive null for either
         * argument.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Case -1 is the ConnectionResponse slot.
                        case -1:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The nested struct is read into a new object, which consumes
                                // fields up to its own STOP marker.
                                this.connectionResponse = new ConnectionResponse();
                                connectionResponse.read(protocol);
                            }
                            break;
                        // Case 1 is the device_id slot.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes the nested struct first, then the string; the order is free because readers
         * dispatch on id.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Written only for a non-null connectionResponse.
            if (this.connectionResponse != null) {
                oprot.writeFieldBegin(CONNECTION_RESPONSE_FIELD_DESC);
                connectionResponse.write(oprot);
                oprot.writeFieldEnd();
            }
            // Written only for a non-null device_id.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Each absent field is printed as null.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("onAccept_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }

            sb.append(", ");

            sb.append("connectionResponse:");
            if (this.connectionResponse == null) {
                sb.append("null");
            } else {
                sb.append(this.connectionResponse);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for onConnect.
     */
    public static final class onConnect_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("onConnect_result");

        /**
         * All onConnect_result objects are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof onConnect_result && (onConnect_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 for two onConnect_result objects, class-name order otherwise.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads and discards fields until STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes an empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "onConnect_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("onConnect_result(").append(")").toString();
        }
    }

    /**
     * Arguments for onConnect, holding one optional device_id string in field 1.
     */
    public static final class onConnect_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("onConnect_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Public, passed to the handler; null when absent from the request.
         */
        public String device_id;

        /**
         * Null is allowed and omitted on write.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Non-null means present.
         */
        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Both null counts as equal; otherwise both must be set and equal.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof onConnect_args)) {
                return false;
            }
            onConnect_args other = (onConnect_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // Example: "d1" and "d1" give true through the second alternative; "d1" and "d2" give
            // false.
            return (!(this_present_device_id || that_present_device_id)
                    || this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset sorts first; two set ids are compared as strings.
         */
        @Override
        public final int compareTo(Object that) {
            onConnect_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (onConnect_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Keeps field 1 only when it is a string.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Only id 1 is defined; other ids fall to the default skip.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Field 1 appears only for a non-null device_id.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // The null check means an unset id is not sent at all.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: device_id "d1" gives "onConnect_args(device_id:d1)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("onConnect_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Reply body for connect: field 0 holds the ConnectionResponse returned by the handler, null
     * when the reply carried none.
     */
    public static final class connect_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("connect_result");
        /**
         * Field 0 of type 12 (STRUCT), the slot Thrift uses for a return value.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        /**
         * Public so the Processor can store the handler's return directly.
         */
        public ConnectionResponse success;

        /**
         * Presence is non-null; Client.connect throws its missing-result error when this is false
         * after reading.
         */
        public final boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Presence-then-value comparison of success, delegating to ConnectionResponse.equals when
         * both are set.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof connect_result)) {
                return false;
            }
            connect_result other = (connect_result) that;
            if (other == null)
                return false;

            boolean this_present_success = isSetSuccess();
            boolean that_present_success = other.isSetSuccess();
            // Both absent gives true; one absent gives false; both present defers to equals.
            return !(this_present_success || that_present_success)
                    || this_present_success && that_present_success && this.success.equals(other.success);
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset success sorts before set; two set values are ordered by
         * ConnectionResponse.compareTo.
         */
        @Override
        public final int compareTo(Object that) {
            connect_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (connect_result) that;
            int lastComparison = TBaseHelper.compareTo(isSetSuccess(), typedOther.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here, since presence compared equal.
            if (isSetSuccess()) {
                lastComparison = this.success.compareTo(typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Accepts field 0 only as a struct; otherwise it is skipped and success stays null.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return-value slot.
                        case 0:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The nested ConnectionResponse reads itself from the same
                                // protocol up to its own STOP marker.
                                this.success = new ConnectionResponse();
                                success.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writing nothing for a null success is what makes the client raise its unknown-result
         * error.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Same presence test as isSetSuccess, so write and read agree.
            if (isSetSuccess()) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints null or the ConnectionResponse's text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("connect_result(");

            sb.append("success:");
            if (this.success == null) {
                sb.append("null");
            } else {
                sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Arguments for connect: device_id, device_name and customer_id as string fields 1, 2 and 3,
     * each absent when null.
     */
    public static final class connect_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("connect_args");
        /**
         * Field 1, type 11.
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Field 2, type 11.
         */
        private static final TField DEVICE_NAME_FIELD_DESC = new TField("device_name", (byte) 11, (short) 2);
        /**
         * Field 3, type 11.
         */
        private static final TField CUSTOMER_ID_FIELD_DESC = new TField("customer_id", (byte) 11, (short) 3);
        /**
         * The three public strings are passed to the handler in id order by the Processor.
         */
        public String device_id;
        public String device_name;
        public String customer_id;

        /**
         * Null omits field 1.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Null omits field 2.
         */
        public final void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        private boolean isSetDevice_name() {
            return this.device_name != null;
        }

        /**
         * Null omits field 3.
         */
        public final void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        private boolean isSetCustomer_id() {
            return this.customer_id != null;
        }

        /**
         * Checks the three strings in id order, each by presence then String.equals, returning
         * false at the first difference.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof connect_args)) {
                return false;
            }
            connect_args other = (connect_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // device_id step: a one-sided null or differing text ends the comparison.
            if ((this_present_device_id || that_present_device_id) && !(this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id))) {
                return false;
            }

            boolean this_present_device_name = isSetDevice_name();
            boolean that_present_device_name = other.isSetDevice_name();
            // device_name step, same rule.
            if ((this_present_device_name || that_present_device_name) && !(this_present_device_name && that_present_device_name && this.device_name.equals(other.device_name))) {
                return false;
            }

            boolean this_present_customer_id = isSetCustomer_id();
            boolean that_present_customer_id = other.isSetCustomer_id();
            // Example: both customer_id null gives !(false) = true, so the result rests on the two
            // earlier checks already passed.
            return (!(this_present_customer_id || that_present_customer_id)
                    || this_present_customer_id && that_present_customer_id && this.customer_id.equals(other.customer_id));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Three presence-then-value steps in id order. Example: equal device_id "d1", this
         * device_name null and the other's "tv" give a negative result at the device_name presence
         * step.
         */
        @Override
        public final int compareTo(Object that) {
            connect_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (connect_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // device_name presence, then text.
            lastComparison = TBaseHelper.compareTo(isSetDevice_name(), typedOther.isSetDevice_name());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_name()) {
                lastComparison = TBaseHelper.compareTo(this.device_name, typedOther.device_name);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // customer_id presence, then text; if all steps tie the result is 0.
            lastComparison = TBaseHelper.compareTo(isSetCustomer_id(), typedOther.isSetCustomer_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetCustomer_id()) {
                lastComparison = TBaseHelper.compareTo(this.customer_id, typedOther.customer_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Each of ids 1 to 3 is kept only as a string; any other id or type is skipped.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is device_id.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        // Id 2 is device_name.
                        case 2:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_name = protocol.readString();
                            }
                            break;
                        // Id 3 is customer_id.
                        case 3:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.customer_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes only the non-null strings, in id order.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Each of the three blocks is guarded by its own null check, so any subset may be
            // sent.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            if (this.device_name != null) {
                oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
                oprot.writeString(this.device_name);
                oprot.writeFieldEnd();
            }
            if (this.customer_id != null) {
                oprot.writeFieldBegin(CUSTOMER_ID_FIELD_DESC);
                oprot.writeString(this.customer_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Shows all three fields, with null for absent ones.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("connect_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }

            sb.append(", ");

            sb.append("device_name:");
            if (this.device_name == null) {
                sb.append("null");
            } else {
                sb.append(this.device_name);
            }

            sb.append(", ");

            sb.append("customer_id:");
            if (this.customer_id == null) {
                sb.append("null");
            } else {
                sb.append(this.customer_id);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Reply body for heartbeat. The return value is a primitive boolean in field 0 (type 2, BOOL),
     * so presence cannot come from nullness and is tracked in __isset_vector.
     */
    public static final class heartbeat_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("heartbeat_result");
        /**
         * Field 0 with the BOOL type code.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        /**
         * Defaults to false; the flag, not this value, says whether a reply value arrived.
         */
        public boolean success;
        /**
         * Index 0 marks success as present; read and setSuccessIsSet raise it.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Reads the flag, not the value: false with the flag up is a real answer, false without it
         * means none arrived.
         */
        public final boolean isSetSuccess() {
            return this.__isset_vector[0];
        }

        /**
         * Must follow any assignment to success. Processor.heartbeat calls it; without it write
         * would drop field 0 and Client.heartbeat would throw its missing-result error.
         */
        public final void setSuccessIsSet() {
            this.__isset_vector[0] = true;
        }

        /**
         * Compares the boolean values only; the flag plays no part.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof heartbeat_result)) {
                return false;
            }
            heartbeat_result other = (heartbeat_result) that;
            // The cast is reached only after instanceof has ruled out null.
            return this.success == other.success;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unlike equals, the flag takes part here: an unset result sorts before a set one, and two
         * set results are ordered with false before true.
         */
        @Override
        public final int compareTo(Object that) {
            heartbeat_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (heartbeat_result) that;
            // Flags compared first; false (unset) sorts before true (set).
            int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Values are compared only when both flags are up.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Sets both the value and the flag when field 0 arrives as a bool; any other type leaves
         * the flag down.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return-value slot.
                        case 0:
                            if (field.type != 2) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The value is stored first and the flag raised right after, so a
                                // failed readBool leaves the flag down.
                                this.success = protocol.readBool();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Field 0 is written only when the flag is up, so a result never marked set travels empty.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Gated on the flag rather than the value, because false is a legitimate return.
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeBool(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints the raw value, which reads false when unset.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("heartbeat_result(");

            sb.append("success:");
            // No flag check, so an unset result and a false result print alike.
            sb.append(this.success);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Arguments for heartbeat: one device_id string in field 1, omitted when null.
     */
    public static final class heartbeat_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("heartbeat_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        public String device_id;

        /**
         * Null leaves the field out, and the server's handler then receives null.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Non-null means present.
         */
        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Presence-then-value equality on device_id.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof heartbeat_args)) {
                return false;
            }
            heartbeat_args other = (heartbeat_args) that;
            if (other == null)
                return false;

            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            // Both null is equal; a single null is not; both set uses String.equals.
            return (!(this_present_device_id || that_present_device_id)
                    || this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset before set, then string order.
         */
        @Override
        public final int compareTo(Object that) {
            heartbeat_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (heartbeat_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Field 1 is kept only as a string.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 with type 11 is the only accepted field.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes field 1 only for a non-null device_id.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: device_id "d1" gives "heartbeat_args(device_id:d1)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("heartbeat_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Reply body for getMaxDisplayImageSize: an int return in field 0 (type 8, I32), with a flag
     * because 0 cannot signal absence.
     */
    public static final class getMaxDisplayImageSize_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("getMaxDisplayImageSize_result");
        /**
         * Field 0 with the I32 type code.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
        /**
         * Defaults to 0 until read or assigned.
         */
        public int success;
        /**
         * Index 0 is the presence flag for success.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Returns the flag; a success of 0 with the flag up is a real answer.
         */
        public final boolean isSetSuccess() {
            return this.__isset_vector[0];
        }

        /**
         * Processor.getMaxDisplayImageSize calls this right after storing the handler's value, so
         * write includes field 0.
         */
        public final void setSuccessIsSet() {
            this.__isset_vector[0] = true;
        }

        /**
         * Compares the int values only; the flag is ignored.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof getMaxDisplayImageSize_result)) {
                return false;
            }
            getMaxDisplayImageSize_result other = (getMaxDisplayImageSize_result) that;
            // Example: two results both holding 1080 are equal whether or not either flag is up.
            return this.success == other.success;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Flag first (unset before set), then the int values, so 100 sorts before 200 when both
         * are set.
         */
        @Override
        public final int compareTo(Object that) {
            getMaxDisplayImageSize_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (getMaxDisplayImageSize_result) that;
            // Flags decide when only one side is set.
            int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Both flags up here, so the values are compared.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Stores the value and raises the flag only when field 0 is an i32.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return slot.
                        case 0:
                            if (field.type != 8) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag follows a successful readI32.
                                this.success = protocol.readI32();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes field 0 only with the flag up.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // A result whose flag was never raised is sent without field 0.
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeI32(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints the stored int, 0 if never set.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("getMaxDisplayImageSize_result(");

            sb.append("success:");
            // No flag check in the text form.
            sb.append(this.success);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty argument struct for getMaxDisplayImageSize, whose call takes no parameters.
     */
    public static final class getMaxDisplayImageSize_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("getMaxDisplayImageSize_args");

        /**
         * All instances are equal; null and other types are not.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof getMaxDisplayImageSize_args && (getMaxDisplayImageSize_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order against other types, 0 within this one.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Consumes and drops any fields until STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct: begin, STOP, end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "getMaxDisplayImageSize_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("getMaxDisplayImageSize_args(").append(")").toString();
        }
    }

    /**
     * Reply body for getMostRecentAddPhoto: field 0 carries an AddPhoto struct, null when absent.
     */
    public static final class getMostRecentAddPhoto_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("getMostRecentAddPhoto_result");
        /**
         * Field 0, type 12 (STRUCT).
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        /**
         * Public so the Processor stores the handler's return directly.
         */
        public AddPhoto success;

        /**
         * Non-null means present; Client.getMostRecentAddPhoto throws when this is false after
         * reading.
         */
        public final boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Presence-then-value on success, using AddPhoto.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof getMostRecentAddPhoto_result)) {
                return false;
            }
            getMostRecentAddPhoto_result other = (getMostRecentAddPhoto_result) that;
            if (other == null)
                return false;

            boolean this_present_success = isSetSuccess();
            boolean that_present_success = other.isSetSuccess();
            // Both null is equal; otherwise both must be set and AddPhoto.equals must hold.
            return !(this_present_success || that_present_success)
                    || this_present_success && that_present_success && this.success.equals(other.success);
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset sorts first; otherwise AddPhoto.compareTo decides.
         */
        @Override
        public final int compareTo(Object that) {
            getMostRecentAddPhoto_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (getMostRecentAddPhoto_result) that;
            int lastComparison = TBaseHelper.compareTo(isSetSuccess(), typedOther.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here, because presence matched.
            if (isSetSuccess()) {
                lastComparison = this.success.compareTo(typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Takes field 0 only as a struct, reading it into a new AddPhoto.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return slot.
                        case 0:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A new AddPhoto is created per field 0, so a repeated field
                                // replaces the earlier value.
                                this.success = new AddPhoto();
                                success.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * A null success writes no field 0, which the client reads as an unknown result.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Presence test shared with isSetSuccess.
            if (isSetSuccess()) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints null or the AddPhoto's text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("getMostRecentAddPhoto_result(");

            sb.append("success:");
            if (this.success == null) {
                sb.append("null");
            } else {
                sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty argument struct for getMostRecentAddPhoto; the call takes no parameters.
     */
    public static final class getMostRecentAddPhoto_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("getMostRecentAddPhoto_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof getMostRecentAddPhoto_args && (getMostRecentAddPhoto_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class, class-name order otherwise.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards every field up to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes an empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "getMostRecentAddPhoto_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("getMostRecentAddPhoto_args(").append(")").toString();
        }
    }

    /**
     * Empty reply body for sendUrl; the operation returns nothing.
     */
    public static final class sendUrl_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("sendUrl_result");

        /**
         * Any two sendUrl_result objects are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof sendUrl_result && (sendUrl_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Orders by class name across types, 0 within this one.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads through to STOP, skipping all fields.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct on the wire.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "sendUrl_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("sendUrl_result(").append(")").toString();
        }
    }

    /**
     * Arguments for sendUrl, five fields: device_id (1, string), collection (2, struct),
     * collectionIndex (3, i32), mediaType (4, enum sent as i32) and url (5, string). Only
     * collectionIndex is primitive, so only it has an isset flag.
     */
    public static final class sendUrl_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("sendUrl_args");
        /**
         * Field 1, type 11 (STRING).
         */
        private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte) 11, (short) 1);
        /**
         * Field 2, type 12 (STRUCT), encoded by Collection.write.
         */
        private static final TField COLLECTION_FIELD_DESC = new TField("collection", (byte) 12, (short) 2);
        /**
         * Field 3, type 8 (I32).
         */
        private static final TField COLLECTION_INDEX_FIELD_DESC = new TField("collectionIndex", (byte) 8, (short) 3);
        /**
         * Type 8 (I32): the enum travels as the integer from MediaType.getValue and comes back
         * through MediaType.findByValue.
         */
        private static final TField MEDIA_TYPE_FIELD_DESC = new TField("mediaType", (byte) 8, (short) 4);
        /**
         * Field 5, type 11 (STRING).
         */
        private static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 5);
        /**
         * Public; the Processor passes all five fields to the handler in id order.
         */
        public String device_id;
        public Collection collection;
        /**
         * Defaults to 0 when the request omits field 3.
         */
        public int collectionIndex;
        /**
         * Null when the request omitted field 4.
         */
        public MediaType mediaType;
        public String url;
        /**
         * Index 0 is the flag for collectionIndex.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Null omits field 1.
         */
        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        private boolean isSetDevice_id() {
            return this.device_id != null;
        }

        /**
         * Null omits field 2.
         */
        public final void setCollection(Collection collection) {
            this.collection = collection;
        }

        private boolean isSetCollection() {
            return this.collection != null;
        }

        /**
         * Also raises the flag, so compareTo counts collectionIndex as set even at 0.
         */
        public final void setCollectionIndex(int collectionIndex) {
            this.collectionIndex = collectionIndex;
            this.__isset_vector[0] = true;
        }

        /**
         * Null omits field 4.
         */
        public final void setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        private boolean isSetMediaType() {
            return this.mediaType != null;
        }

        /**
         * Null omits field 5.
         */
        public final void setUrl(String url) {
            this.url = url;
        }

        private boolean isSetUrl() {
            return this.url != null;
        }

        /**
         * Checks fields in id order and returns false at the first mismatch. collectionIndex is
         * compared by value alone; the object fields go by presence, then equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof sendUrl_args)) {
                return false;
            }
            sendUrl_args other = (sendUrl_args) that;
            if (other == null)
                return false;
            // device_id step.
            boolean this_present_device_id = isSetDevice_id();
            boolean that_present_device_id = other.isSetDevice_id();
            if ((this_present_device_id || that_present_device_id) && !(this_present_device_id && that_present_device_id && this.device_id.equals(other.device_id))) {
                return false;
            }

            // collection step, using Collection.equals when both are set.
            boolean this_present_collection = isSetCollection();
            boolean that_present_collection = other.isSetCollection();
            if ((this_present_collection || that_present_collection)
                    && !(this_present_collection && that_present_collection && this.collection.equals(other.collection))) {
                return false;
            }

            // No flag check here: an index never set and one set to 0 compare equal.
            if (this.collectionIndex != other.collectionIndex) {
                return false;
            }

            // mediaType step; enum constants compare with equals.
            boolean this_present_mediaType = isSetMediaType();
            boolean that_present_mediaType = other.isSetMediaType();
            if ((this_present_mediaType || that_present_mediaType)
                    && !(this_present_mediaType && that_present_mediaType && this.mediaType.equals(other.mediaType))) {
                return false;
            }

            // url is the last step, so its outcome is the result.
            boolean this_present_url = isSetUrl();
            boolean that_present_url = other.isSetUrl();
            // Both null is equal; otherwise both must be set and String.equals must hold.
            return (!(this_present_url || that_present_url) || this_present_url && that_present_url && this.url.equals(other.url));
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Five steps in id order, each presence (or flag) first and then value, stopping at the
         * first difference.
         */
        @Override
        public final int compareTo(Object that) {
            sendUrl_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (sendUrl_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetDevice_id(), typedOther.isSetDevice_id());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice_id()) {
                lastComparison = TBaseHelper.compareTo(this.device_id, typedOther.device_id);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // collection presence, then Collection.compareTo.
            lastComparison = TBaseHelper.compareTo(isSetCollection(), typedOther.isSetCollection());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetCollection()) {
                lastComparison = this.collection.compareTo(typedOther.collection);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // For the int field the isset flag stands in for presence: unset sorts before set.
            lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Values compared only when both flags are up.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.collectionIndex, typedOther.collectionIndex);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // mediaType presence step.
            lastComparison = TBaseHelper.compareTo(isSetMediaType(), typedOther.isSetMediaType());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetMediaType()) {
                // MediaType values go through TBaseHelper.compareTo as Comparable objects, so enum
                // constants are ordered by their declaration position.
                lastComparison = TBaseHelper.compareTo(this.mediaType, typedOther.mediaType);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            // url presence, then string order; a full tie gives 0.
            lastComparison = TBaseHelper.compareTo(isSetUrl(), typedOther.isSetUrl());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetUrl()) {
                lastComparison = TBaseHelper.compareTo(this.url, typedOther.url);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Dispatches on ids 1 to 5, each with its expected type; wrong types and unknown ids are
         * skipped.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1, device_id, must be a string.
                        case 1:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.device_id = protocol.readString();
                            }
                            break;
                        // Id 2, collection, must be a struct.
                        case 2:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // Collection reads itself as a nested struct into a new object.
                                this.collection = new Collection();
                                collection.read(protocol);
                            }
                            break;
                        // Id 3, collectionIndex, must be an i32.
                        case 3:
                            if (field.type != 8) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag goes up on the next line, only after readI32 returns.
                                this.collectionIndex = protocol.readI32();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        // Id 4, mediaType, arrives as an i32.
                        case 4:
                            if (field.type != 8) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The wire integer is mapped back to the enum by
                                // MediaType.findByValue, and whatever it returns is stored.
                                this.mediaType = MediaType.findByValue(protocol.readI32());
                            }
                            break;
                        // Id 5, url, must be a string.
                        case 5:
                            if (field.type != 11) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                this.url = protocol.readString();
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes the four object fields only when non-null, in id order, while collectionIndex is
         * always written.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Omitted for a null device_id.
            if (this.device_id != null) {
                oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
                oprot.writeString(this.device_id);
                oprot.writeFieldEnd();
            }
            // Omitted for a null collection.
            if (this.collection != null) {
                oprot.writeFieldBegin(COLLECTION_FIELD_DESC);
                this.collection.write(oprot);
                oprot.writeFieldEnd();
            }
            // Unconditional, so an args built without setCollectionIndex still sends 0.
            oprot.writeFieldBegin(COLLECTION_INDEX_FIELD_DESC);
            oprot.writeI32(this.collectionIndex);
            oprot.writeFieldEnd();
            // Omitted for a null mediaType.
            if (this.mediaType != null) {
                oprot.writeFieldBegin(MEDIA_TYPE_FIELD_DESC);
                // The enum is reduced to its integer value for the i32 slot.
                oprot.writeI32(this.mediaType.getValue());
                oprot.writeFieldEnd();
            }
            // Omitted for a null url.
            if (this.url != null) {
                oprot.writeFieldBegin(URL_FIELD_DESC);
                oprot.writeString(this.url);
                oprot.writeFieldEnd();
            }
            // Ends the field list after whichever fields were written.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Lists all five fields; absent objects show as null and collectionIndex shows its int.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("sendUrl_args(");

            sb.append("device_id:");
            if (this.device_id == null) {
                sb.append("null");
            } else {
                sb.append(this.device_id);
            }

            sb.append(", ");

            sb.append("collection:");
            if (this.collection == null) {
                sb.append("null");
            } else {
                sb.append(this.collection);
            }

            sb.append(", ");

            // Printed as stored, without reference to the flag.
            sb.append("collectionIndex:");
            sb.append(this.collectionIndex);

            sb.append(", ");

            sb.append("mediaType:");
            if (this.mediaType == null) {
                sb.append("null");
            } else {
                sb.append(this.mediaType);
            }

            sb.append(", ");

            sb.append("url:");
            if (this.url == null) {
                sb.append("null");
            } else {
                sb.append(this.url);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for setRepeatActive.
     */
    public static final class setRepeatActive_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("setRepeatActive_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof setRepeatActive_result && (setRepeatActive_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class, class-name order otherwise.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips all fields until STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct out.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "setRepeatActive_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("setRepeatActive_result(").append(")").toString();
        }
    }

    /**
     * Arguments for setRepeatActive: one boolean isRepeatActive in field 1 (type 2, BOOL), with
     * its presence kept in __isset_vector.
     */
    public static final class setRepeatActive_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("setRepeatActive_args");
        /**
         * Field 1 with the BOOL type code.
         */
        private static final TField IS_REPEAT_ACTIVE_FIELD_DESC = new TField("isRepeatActive", (byte) 2, (short) 1);
        /**
         * Defaults to false, which is also what the handler sees if field 1 is missing.
         */
        public boolean isRepeatActive;
        /**
         * Index 0 marks isRepeatActive as set.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Raises the flag so compareTo sees the value as present.
         */
        public final void setIsRepeatActive(boolean isRepeatActive) {
            this.isRepeatActive = isRepeatActive;
            this.__isset_vector[0] = true;
        }

        /**
         * Compares the values only; the flag is not consulted.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof setRepeatActive_args)) {
                return false;
            }
            setRepeatActive_args other = (setRepeatActive_args) that;
            // Example: an args holding true and one holding false are unequal; two holding false
            // are equal regardless of flags.
            return this.isRepeatActive == other.isRepeatActive;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Flag first, then false before true.
         */
        @Override
        public final int compareTo(Object that) {
            setRepeatActive_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (setRepeatActive_args) that;
            // An args never set sorts before a set one.
            int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Values compared only when both flags are up.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.isRepeatActive, typedOther.isRepeatActive);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Stores the bool and raises the flag only when field 1 has type 2.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is the only defined field.
                        case 1:
                            if (field.type != 2) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag is raised right after the value is read.
                                this.isRepeatActive = protocol.readBool();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Field 1 is written whether or not the flag is up, so a default args sends false.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // Unconditional write of the boolean field.
            oprot.writeFieldBegin(IS_REPEAT_ACTIVE_FIELD_DESC);
            oprot.writeBool(this.isRepeatActive);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints the boolean value.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("setRepeatActive_args(");

            sb.append("isRepeatActive:");
            sb.append(this.isRepeatActive);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for stopSlideshow.
     */
    public static final class stopSlideshow_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("stopSlideshow_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof stopSlideshow_result && (stopSlideshow_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name ordering across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads to STOP, keeping nothing.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes begin, STOP, end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "stopSlideshow_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("stopSlideshow_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for stopSlideshow; the call carries no parameters.
     */
    public static final class stopSlideshow_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("stopSlideshow_args");

        /**
         * Any two instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof stopSlideshow_args && (stopSlideshow_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 for two instances, class-name order otherwise.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Drops any fields until STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "stopSlideshow_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("stopSlideshow_args(").append(")").toString();
        }
    }

    /**
     * Empty reply body for startSlideshow.
     */
    public static final class startSlideshow_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("startSlideshow_result");

        /**
         * Any two instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof startSlideshow_result && (startSlideshow_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types; null throws at getClass.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards every field before the STOP marker.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes only the STOP marker inside the struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "startSlideshow_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("startSlideshow_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for startSlideshow.
     */
    public static final class startSlideshow_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("startSlideshow_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof startSlideshow_args && (startSlideshow_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips any fields a caller sends.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct on the wire.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "startSlideshow_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("startSlideshow_args(").append(")").toString();
        }
    }

    /**
     * Empty reply body for seek.
     */
    public static final class seek_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("seek_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof seek_result && (seek_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards all fields to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Begin, STOP, end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "seek_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("seek_result(").append(")").toString();
        }
    }

    /**
     * Arguments for seek: one int seek_position in field 1 (type 8, I32), its presence kept in
     * __isset_vector.
     */
    public static final class seek_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("seek_args");
        /**
         * Field 1 with the I32 type code.
         */
        private static final TField SEEK_POSITION_FIELD_DESC = new TField("seek_position", (byte) 8, (short) 1);
        /**
         * Defaults to 0 when the request omits field 1.
         */
        public int seek_position;
        /**
         * Index 0 marks seek_position as set.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Raises the flag along with the value.
         */
        public final void setSeek_position(int seek_position) {
            this.seek_position = seek_position;
            this.__isset_vector[0] = true;
        }

        /**
         * Compares the positions only; flags are ignored.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof seek_args)) {
                return false;
            }
            seek_args other = (seek_args) that;
            // Example: 1500 and 1500 are equal; 0 unset and 0 set are equal too.
            return this.seek_position == other.seek_position;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Flag first, then numeric order, so position 10 sorts before 20 when both are set.
         */
        @Override
        public final int compareTo(Object that) {
            seek_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (seek_args) that;
            // An unset position sorts before a set one.
            int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Both flags up here.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.seek_position, typedOther.seek_position);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Stores the int and raises the flag only when field 1 has type 8.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is seek_position.
                        case 1:
                            if (field.type != 8) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag is raised only after readI32 returns.
                                this.seek_position = protocol.readI32();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Field 1 is always written, so an args without setSeek_position sends 0.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // Unconditional; the flag does not gate it.
            oprot.writeFieldBegin(SEEK_POSITION_FIELD_DESC);
            oprot.writeI32(this.seek_position);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Example: position 1500 gives "seek_args(seek_position:1500)".
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("seek_args(");

            sb.append("seek_position:");
            sb.append(this.seek_position);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for pauseVideo.
     */
    public static final class pauseVideo_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("pauseVideo_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof pauseVideo_result && (pauseVideo_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips fields to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "pauseVideo_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("pauseVideo_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for pauseVideo.
     */
    public static final class pauseVideo_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("pauseVideo_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof pauseVideo_args && (pauseVideo_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards any fields a caller sends.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Begin, STOP, end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "pauseVideo_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("pauseVideo_args(").append(")").toString();
        }
    }

    /**
     * Empty reply body for playVideo.
     */
    public static final class playVideo_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("playVideo_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof playVideo_result && (playVideo_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads to STOP, storing nothing.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "playVideo_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("playVideo_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for playVideo.
     */
    public static final class playVideo_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("playVideo_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof playVideo_args && (playVideo_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips fields to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct on the wire.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "playVideo_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("playVideo_args(").append(")").toString();
        }
    }

    /**
     * Reply body for addMedia: field 0 carries an AddPhotoResponse struct, null when absent.
     */
    public static final class addMedia_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("addMedia_result");
        /**
         * Field 0, type 12 (STRUCT).
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        /**
         * Public so the Processor can store the handler's return directly.
         */
        public AddPhotoResponse success;

        /**
         * Non-null means present; Client.addMedia throws when this is false after reading.
         */
        public final boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Presence-then-value on success via AddPhotoResponse.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof addMedia_result)) {
                return false;
            }
            addMedia_result other = (addMedia_result) that;
            if (other == null)
                return false;

            boolean this_present_success = isSetSuccess();
            boolean that_present_success = other.isSetSuccess();
            // Both absent is equal; both present defers to equals; otherwise unequal.
            return !(this_present_success || that_present_success)
                    || this_present_success && that_present_success && this.success.equals(other.success);
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset sorts first; otherwise AddPhotoResponse.compareTo decides.
         */
        @Override
        public final int compareTo(Object that) {
            addMedia_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (addMedia_result) that;
            int lastComparison = TBaseHelper.compareTo(isSetSuccess(), typedOther.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here.
            if (isSetSuccess()) {
                lastComparison = this.success.compareTo(typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Accepts field 0 only as a struct.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return slot.
                        case 0:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A new AddPhotoResponse is read from the nested struct.
                                this.success = new AddPhotoResponse();
                                success.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * No field 0 for a null success, which the client reports as an unknown result.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Same presence test as isSetSuccess.
            if (isSetSuccess()) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints null or the response's text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("addMedia_result(");

            sb.append("success:");
            if (this.success == null) {
                sb.append("null");
            } else {
                sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Arguments for addMedia: one AddPhoto struct in field 1, absent when null.
     */
    public static final class addMedia_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("addMedia_args");
        /**
         * Field 1, type 12 (STRUCT).
         */
        private static final TField ADD_PHOTO_OP_FIELD_DESC = new TField("addPhotoOp", (byte) 12, (short) 1);
        /**
         * Public, passed to the handler as is; null when the request had no field 1.
         */
        public AddPhoto addPhotoOp;

        /**
         * Null omits field 1 on write.
         */
        public final void setAddPhotoOp(AddPhoto addPhotoOp) {
            this.addPhotoOp = addPhotoOp;
        }

        /**
         * Non-null means present.
         */
        private boolean isSetAddPhotoOp() {
            return this.addPhotoOp != null;
        }

        /**
         * Presence-then-value on addPhotoOp via AddPhoto.equals.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof addMedia_args)) {
                return false;
            }
            addMedia_args other = (addMedia_args) that;
            if (other == null)
                return false;

            boolean this_present_addPhotoOp = isSetAddPhotoOp();
            boolean that_present_addPhotoOp = other.isSetAddPhotoOp();
            // Both null is equal; one null is unequal.
            return !(this_present_addPhotoOp || that_present_addPhotoOp)
                    || this_present_addPhotoOp && that_present_addPhotoOp && this.addPhotoOp.equals(other.addPhotoOp);
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset sorts first; otherwise AddPhoto.compareTo decides.
         */
        @Override
        public final int compareTo(Object that) {
            addMedia_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (addMedia_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetAddPhotoOp(), typedOther.isSetAddPhotoOp());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here.
            if (isSetAddPhotoOp()) {
                lastComparison = this.addPhotoOp.compareTo(typedOther.addPhotoOp);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Takes field 1 only as a struct.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is the only defined field.
                        case 1:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A fresh AddPhoto is filled from the nested struct.
                                this.addPhotoOp = new AddPhoto();
                                addPhotoOp.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes field 1 only for a non-null addPhotoOp.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Guarded by the same null test as isSetAddPhotoOp.
            if (this.addPhotoOp != null) {
                oprot.writeFieldBegin(ADD_PHOTO_OP_FIELD_DESC);
                addPhotoOp.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints null or the AddPhoto's text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("addMedia_args(");

            sb.append("addPhotoOp:");
            if (this.addPhotoOp == null) {
                sb.append("null");
            } else {
                sb.append(this.addPhotoOp);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Reply body for addPhoto: a boolean return in field 0 (type 2, BOOL), with presence tracked
     * in __isset_vector.
     */
    public static final class addPhoto_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("addPhoto_result");
        /**
         * Field 0, BOOL type code.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        /**
         * Defaults to false; the flag says whether a value arrived.
         */
        public boolean success;
        /**
         * Index 0 is the presence flag for success.
         */
        private boolean[] __isset_vector = new boolean[1];

        /**
         * Reads the flag, so a false return with the flag up counts as a real result.
         */
        public final boolean isSetSuccess() {
            return this.__isset_vector[0];
        }

        /**
         * Processor.addPhoto calls this after storing the handler's value; without it write would
         * omit field 0.
         */
        public final void setSuccessIsSet() {
            this.__isset_vector[0] = true;
        }

        /**
         * Compares the boolean values only.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof addPhoto_result)) {
                return false;
            }
            addPhoto_result other = (addPhoto_result) that;
            // The flag does not take part in equality.
            return this.success == other.success;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Flag first, then false before true.
         */
        @Override
        public final int compareTo(Object that) {
            addPhoto_result typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (addPhoto_result) that;
            // Unset sorts before set.
            int lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }

            // Both flags up here.
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Stores the bool and raises the flag only for field 0 of type 2.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 0 is the return slot.
                        case 0:
                            if (field.type != 2) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // The flag follows a successful readBool.
                                this.success = protocol.readBool();
                                this.__isset_vector[0] = true;
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes field 0 only when the flag is up.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // Gated on the flag because false is a valid return.
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeBool(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints the raw value, false when unset.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("addPhoto_result(");

            sb.append("success:");
            sb.append(this.success);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Arguments for addPhoto: one AddPhoto struct in field 1, laid out like addMedia_args.
     */
    public static final class addPhoto_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("addPhoto_args");
        /**
         * Field 1, type 12 (STRUCT).
         */
        private static final TField ADD_PHOTO_OP_FIELD_DESC = new TField("addPhotoOp", (byte) 12, (short) 1);
        /**
         * Public, handed to the handler; null when absent from the request.
         */
        public AddPhoto addPhotoOp;

        /**
         * Null omits field 1.
         */
        public final void setAddPhotoOp(AddPhoto addPhotoOp) {
            this.addPhotoOp = addPhotoOp;
        }

        /**
         * Non-null means present.
         */
        private boolean isSetAddPhotoOp() {
            return this.addPhotoOp != null;
        }

        /**
         * Presence-then-value on addPhotoOp.
         */
        @Override
        public final boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (!(that instanceof addPhoto_args)) {
                return false;
            }
            addPhoto_args other = (addPhoto_args) that;
            if (other == null)
                return false;

            boolean this_present_addPhotoOp = isSetAddPhotoOp();
            boolean that_present_addPhotoOp = other.isSetAddPhotoOp();
            // Both null is equal; both set defers to AddPhoto.equals.
            return !(this_present_addPhotoOp || that_present_addPhotoOp)
                    || this_present_addPhotoOp && that_present_addPhotoOp && this.addPhotoOp.equals(other.addPhotoOp);
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Unset first, then AddPhoto.compareTo.
         */
        @Override
        public final int compareTo(Object that) {
            addPhoto_args typedOther;
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            typedOther = (addPhoto_args) that;
            int lastComparison = TBaseHelper.compareTo(isSetAddPhotoOp(), typedOther.isSetAddPhotoOp());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Both sides set here.
            if (isSetAddPhotoOp()) {
                lastComparison = this.addPhotoOp.compareTo(typedOther.addPhotoOp);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }

        /**
         * Keeps field 1 only as a struct.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        // Id 1 is addPhotoOp.
                        case 1:
                            if (field.type != 12) {
                                TProtocolUtil.skip(protocol, field.type);
                            } else {
                                // A new AddPhoto reads the nested struct.
                                this.addPhotoOp = new AddPhoto();
                                addPhotoOp.read(protocol);
                            }
                            break;
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Writes field 1 only when addPhotoOp is non-null.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);

            // The null test mirrors isSetAddPhotoOp.
            if (this.addPhotoOp != null) {
                oprot.writeFieldBegin(ADD_PHOTO_OP_FIELD_DESC);
                addPhotoOp.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Prints null or the AddPhoto's text.
         */
        @Override
        public final String toString() {
            StringBuffer sb = new StringBuffer("addPhoto_args(");

            sb.append("addPhotoOp:");
            if (this.addPhotoOp == null) {
                sb.append("null");
            } else {
                sb.append(this.addPhotoOp);
            }
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Empty reply body for prevPhoto.
     */
    public static final class prevPhoto_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("prevPhoto_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof prevPhoto_result && (prevPhoto_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips fields to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "prevPhoto_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("prevPhoto_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for prevPhoto.
     */
    public static final class prevPhoto_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("prevPhoto_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof prevPhoto_args && (prevPhoto_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Discards fields to STOP.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Begin, STOP, end.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "prevPhoto_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("prevPhoto_args(").append(")").toString();
        }
    }

    /**
     * Empty reply body for nextPhoto.
     */
    public static final class nextPhoto_result implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("nextPhoto_result");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof nextPhoto_result && (nextPhoto_result) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * Class-name order across types.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Reads to STOP, storing nothing.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "nextPhoto_result()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("nextPhoto_result(").append(")").toString();
        }
    }

    /**
     * Empty argument struct for nextPhoto.
     */
    public static final class nextPhoto_args implements Serializable, TBase {
        private static final TStruct STRUCT_DESC = new TStruct("nextPhoto_args");

        /**
         * All instances are equal.
         */
        @Override
        public final boolean equals(Object that) {
            return that != null && that instanceof nextPhoto_args && (nextPhoto_args) that != null;
        }

        /**
         * Constant hash.
         */
        @Override
        public final int hashCode() {
            return 0;
        }

        /**
         * 0 within the class.
         */
        @Override
        public final int compareTo(Object that) {
            if (!getClass().equals(that.getClass())) {
                return getClass().getName().compareTo(that.getClass().getName());
            }
            return 0;
        }

        /**
         * Skips any fields a caller sends.
         */
        @Override
        public final void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            while (true) {
                field = protocol.readFieldBegin();
                if (field.type != 0) {
                    switch (field.id) {
                        default:
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    break;
                }
            }
            protocol.readStructEnd();
        }

        /**
         * Empty struct on the wire.
         */
        @Override
        public final void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Produces "nextPhoto_args()".
         */
        @Override
        public final String toString() {
            return new StringBuffer("nextPhoto_args(").append(")").toString();
        }
    }

    /**
     * Server-side dispatcher: one ProcessFunction per operation, keyed by the method name in each
     * message header. Every decoded call goes to the Iface given to the constructor.
     */
    public static final class Processor<I extends Iface> implements TProcessor {
        /**
         * Raw map from method name to ProcessFunction. Only the constructor writes to it; process
         * reads it on every message.
         */
        protected final HashMap processMap_ = new HashMap();
        /**
         * Handler that every ProcessFunction calls after decoding its args.
         */
        private Iface iface_;

        /**
         * Registers all twenty-two operations. A name missing from this list is answered by
         * process with an unknown-method exception.
         */
        public Processor(Iface iface) {
            this.iface_ = iface;
            // Each key must match the name the Client puts in its TMessage exactly, since lookup
            // is by string equality.
            this.processMap_.put("nextPhoto", new nextPhoto());
            this.processMap_.put("prevPhoto", new prevPhoto());
            this.processMap_.put("addPhoto", new addPhoto());
            this.processMap_.put("addMedia", new addMedia());
            this.processMap_.put("playVideo", new playVideo());
            this.processMap_.put("pauseVideo", new pauseVideo());
            this.processMap_.put("seek", new seek());
            this.processMap_.put("startSlideshow", new startSlideshow());
            this.processMap_.put("stopSlideshow", new stopSlideshow());
            this.processMap_.put("setRepeatActive", new setRepeatActive());
            this.processMap_.put("sendUrl", new sendUrl());
            this.processMap_.put("getMostRecentAddPhoto", new getMostRecentAddPhoto());
            this.processMap_.put("getMaxDisplayImageSize", new getMaxDisplayImageSize());
            this.processMap_.put("heartbeat", new heartbeat());
            this.processMap_.put("connect", new connect());
            this.processMap_.put("onConnect", new onConnect());
            this.processMap_.put("onAccept", new onAccept());
            this.processMap_.put("onReject", new onReject());
            this.processMap_.put("disconnect", new disconnect());
            this.processMap_.put("disconnectSession", new disconnectSession());
            this.processMap_.put("getUrl", new getUrl());
            // Last registration; after this the map is complete.
            this.processMap_.put("quit", new quit());
        }

        /**
         * Handles exactly one incoming message per call and returns true each time, leaving any
         * loop over messages to the caller.
         */
        @Override
        public final boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            TMessage msg;
            // Reads the header carrying the method name, message type and sequence id.
            msg = iprot.readMessageBegin();
            // Looks up by the exact, case-sensitive method name; the cast relies on every value
            // being a ProcessFunction.
            ProcessFunction fn = (ProcessFunction) this.processMap_.get(msg.name);
            // No function for this name: the request is consumed and answered with an error
            // instead of being dispatched.
            if (fn == null) {
                // Skips the unread argument body as one struct (type 12), so the input stream ends
                // up positioned after this message even though the call is rejected.
                TProtocolUtil.skip(iprot, (byte) 12);
                // Finishes the rejected message on the input side.
                iprot.readMessageEnd();
                // Code 1 is Thrift's UNKNOWN_METHOD; the text echoes the requested name.
                TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                // Message type 3 is EXCEPTION; reusing msg.seqid lets the client match the error
                // to its request.
                oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                // The exception is encoded as the message body.
                x.write(oprot);
                oprot.writeMessageEnd();
                // Flushes so the error reply leaves before the next message is awaited.
                oprot.getTransport().flush();
            } else {
                // The function consumes the rest of the message and writes its own reply.
                fn.process(msg.seqid, iprot, oprot);
            }
            // Returns true even for an unknown method.
            return true;
        }

        /**
         * Handles quit: decodes the empty args, calls the handler, replies with an empty result.
         */
        private final class quit implements ProcessFunction {
            /**
             * Private no-argument constructor used by the Processor's registration.
             */
            private quit() {
            }

            /**
             * Takes a byte it ignores and delegates to the no-argument constructor.
             */
            quit(byte b) {
                this();
            }

            /**
             * Runs after the header has been read; seqid is that header's sequence id and is
             * echoed in the reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                // A fresh args object per call, so no state carries between calls.
                quit_args args = new quit_args();
                // Decoding happens before the handler runs; a TProtocolException here means the
                // body could not be parsed.
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    // readMessageEnd still runs so the input side closes the message before the
                    // error reply goes out.
                    iprot.readMessageEnd();
                    // Code 7 is Thrift's PROTOCOL_ERROR; the parser's message is passed along.
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    // Error replies use type 3 (EXCEPTION) and the request's seqid.
                    oprot.writeMessageBegin(new TMessage("quit", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    // Returns without calling the handler.
                    return;
                }
                // Closes the request only after the args were read in full.
                iprot.readMessageEnd();
                // The empty result still gives the reply a body.
                quit_result result = new quit_result();
                // A TException thrown by the handler is not caught here, so it leaves process and
                // no reply is written for this seqid.
                iface_.quit();
                // Type 2 is REPLY; the request's sequence id is echoed so the client's check
                // passes.
                oprot.writeMessageBegin(new TMessage("quit", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                // Flushes the reply to the transport.
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles getUrl: reads object_id and maxBound, returns the handler's PhotoUrl in field 0.
         */
        private final class getUrl implements ProcessFunction {
            private getUrl() {
            }

            /**
             * Ignored byte parameter; delegates to the private constructor.
             */
            getUrl(byte b) {
                this();
            }

            /**
             * Same read-call-reply sequence as the other functions, with a return value.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                getUrl_args args = new getUrl_args();
                try {
                    // Fills object_id and maxBound from fields 1 and 2.
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    // An unparsable body gets a PROTOCOL_ERROR reply and the handler is skipped.
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("getUrl", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // The request is fully consumed before the handler runs.
                iprot.readMessageEnd();
                // The result starts with success null.
                getUrl_result result = new getUrl_result();
                // args.maxBound is 0 if the request omitted field 2, and object_id is null if
                // field 1 was absent. A null return leaves field 0 out, and the client then
                // reports an unknown result.
                result.success = iface_.getUrl(args.object_id, args.maxBound);
                // REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("getUrl", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles disconnectSession: passes device_id to the handler and replies with an empty
         * result.
         */
        private final class disconnectSession implements ProcessFunction {
            private disconnectSession() {
            }

            disconnectSession(byte b) {
                this();
            }

            /**
             * Reads args, calls the handler, writes an empty REPLY.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                disconnectSession_args args = new disconnectSession_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    // PROTOCOL_ERROR (code 7) reply for an unparsable body.
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("disconnectSession", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Closes the request before calling the handler.
                iprot.readMessageEnd();
                disconnectSession_result result = new disconnectSession_result();
                // device_id may be null if the request left field 1 out.
                iface_.disconnectSession(args.device_id);
                // REPLY type 2 with the same seqid.
                oprot.writeMessageBegin(new TMessage("disconnectSession", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles disconnect: same shape as disconnectSession, with its own args and result types.
         */
        private final class disconnect implements ProcessFunction {
            private disconnect() {
            }

            disconnect(byte b) {
                this();
            }

            /**
             * Reads args, calls the handler, writes an empty REPLY.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                disconnect_args args = new disconnect_args();
                try {
                    // A TProtocolException while reading leads to the error reply below.
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("disconnect", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                disconnect_result result = new disconnect_result();
                // device_id is passed through as read, null included.
                iface_.disconnect(args.device_id);
                // Empty REPLY echoing the seqid.
                oprot.writeMessageBegin(new TMessage("disconnect", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles onReject: passes device_id and the ConnectionResponse to the handler.
         */
        private final class onReject implements ProcessFunction {
            private onReject() {
            }

            onReject(byte b) {
                this();
            }

            /**
             * Reads both fields, calls the handler, replies with an empty result.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                onReject_args args = new onReject_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("onReject", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                onReject_result result = new onReject_result();
                // Either argument may be null if its field was absent or mistyped in the request.
                iface_.onReject(args.device_id, args.connectionResponse);
                // REPLY type 2 with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("onReject", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles onAccept, the counterpart of onReject with the same argument shape.
         */
        private final class onAccept implements ProcessFunction {
            private onAccept() {
            }

            onAccept(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                onAccept_args args = new onAccept_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    // Code 7 reply when the args cannot be parsed.
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("onAccept", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                onAccept_result result = new onAccept_result();
                // Arguments go to the handler as decoded, nulls included.
                iface_.onAccept(args.device_id, args.connectionResponse);
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("onAccept", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles onConnect: one device_id argument, no return value.
         */
        private final class onConnect implements ProcessFunction {
            private onConnect() {
            }

            onConnect(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                onConnect_args args = new onConnect_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("onConnect", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                onConnect_result result = new onConnect_result();
                // device_id is null when absent from the request.
                iface_.onConnect(args.device_id);
                // Empty REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("onConnect", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles connect: three string arguments, a ConnectionResponse returned in field 0.
         */
        private final class connect implements ProcessFunction {
            private connect() {
            }

            connect(byte b) {
                this();
            }

            /**
             * Read, call, reply with the result struct.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                connect_args args = new connect_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("connect", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                connect_result result = new connect_result();
                // Arguments are passed in id order. A null return leaves field 0 out, which
                // Client.connect turns into an unknown-result error.
                result.success = iface_.connect(args.device_id, args.device_name, args.customer_id);
                // REPLY type 2 with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("connect", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles heartbeat: a boolean result that needs its isset flag raised before writing.
         */
        private final class heartbeat implements ProcessFunction {
            private heartbeat() {
            }

            heartbeat(byte b) {
                this();
            }

            /**
             * Read, call, reply with field 0.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                heartbeat_args args = new heartbeat_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("heartbeat", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                heartbeat_result result = new heartbeat_result();
                // Stores the primitive return; for a boolean, a false value alone would not mark
                // the field present.
                result.success = iface_.heartbeat(args.device_id);
                // Without this, write would omit field 0 and the client would throw a
                // missing-result error even for a valid false.
                result.setSuccessIsSet();
                // REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("heartbeat", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles getMaxDisplayImageSize: no arguments, an int result in field 0.
         */
        private final class getMaxDisplayImageSize implements ProcessFunction {
            private getMaxDisplayImageSize() {
            }

            getMaxDisplayImageSize(byte b) {
                this();
            }

            /**
             * Read the empty args, call, reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                getMaxDisplayImageSize_args args = new getMaxDisplayImageSize_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("getMaxDisplayImageSize", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                getMaxDisplayImageSize_result result = new getMaxDisplayImageSize_result();
                // Stores the int, which may be 0.
                result.success = iface_.getMaxDisplayImageSize();
                // Marks field 0 present so a 0 result is still written.
                result.setSuccessIsSet();
                // REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("getMaxDisplayImageSize", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles getMostRecentAddPhoto: no arguments, an AddPhoto result in field 0.
         */
        private final class getMostRecentAddPhoto implements ProcessFunction {
            private getMostRecentAddPhoto() {
            }

            getMostRecentAddPhoto(byte b) {
                this();
            }

            /**
             * Read, call, reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                getMostRecentAddPhoto_args args = new getMostRecentAddPhoto_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("getMostRecentAddPhoto", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                getMostRecentAddPhoto_result result = new getMostRecentAddPhoto_result();
                // A null return means no field 0 in the reply.
                result.success = iface_.getMostRecentAddPhoto();
                // REPLY type 2 with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("getMostRecentAddPhoto", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles sendUrl: five arguments, no return value.
         */
        private final class sendUrl implements ProcessFunction {
            private sendUrl() {
            }

            sendUrl(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                sendUrl_args args = new sendUrl_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("sendUrl", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                sendUrl_result result = new sendUrl_result();
                // Passes the fields in id order; absent strings and structs arrive as null and an
                // absent collectionIndex as 0.
                iface_.sendUrl(args.device_id, args.collection, args.collectionIndex, args.mediaType, args.url);
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("sendUrl", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles setRepeatActive: one boolean argument, no return value.
         */
        private final class setRepeatActive implements ProcessFunction {
            private setRepeatActive() {
            }

            setRepeatActive(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                setRepeatActive_args args = new setRepeatActive_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("setRepeatActive", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                setRepeatActive_result result = new setRepeatActive_result();
                // isRepeatActive is false when the request left field 1 out.
                iface_.setRepeatActive(args.isRepeatActive);
                // Empty REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("setRepeatActive", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles stopSlideshow: no arguments, no return value.
         */
        private final class stopSlideshow implements ProcessFunction {
            private stopSlideshow() {
            }

            stopSlideshow(byte b) {
                this();
            }

            /**
             * Read the empty args, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                stopSlideshow_args args = new stopSlideshow_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("stopSlideshow", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                stopSlideshow_result result = new stopSlideshow_result();
                // No arguments to pass.
                iface_.stopSlideshow();
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("stopSlideshow", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles startSlideshow: no arguments, no return value.
         */
        private final class startSlideshow implements ProcessFunction {
            private startSlideshow() {
            }

            startSlideshow(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                startSlideshow_args args = new startSlideshow_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("startSlideshow", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                startSlideshow_result result = new startSlideshow_result();
                // No arguments to pass.
                iface_.startSlideshow();
                // Empty REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("startSlideshow", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles seek: one int position, no return value.
         */
        private final class seek implements ProcessFunction {
            private seek() {
            }

            seek(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                seek_args args = new seek_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("seek", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                seek_result result = new seek_result();
                // seek_position is 0 when the request omitted field 1.
                iface_.seek(args.seek_position);
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("seek", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles pauseVideo: no arguments, no return value.
         */
        private final class pauseVideo implements ProcessFunction {
            private pauseVideo() {
            }

            pauseVideo(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                pauseVideo_args args = new pauseVideo_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("pauseVideo", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                pauseVideo_result result = new pauseVideo_result();
                // No arguments to pass.
                iface_.pauseVideo();
                // Empty REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("pauseVideo", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles playVideo: no arguments, no return value.
         */
        private final class playVideo implements ProcessFunction {
            private playVideo() {
            }

            playVideo(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                playVideo_args args = new playVideo_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("playVideo", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                playVideo_result result = new playVideo_result();
                // No arguments to pass.
                iface_.playVideo();
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("playVideo", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles addMedia: one AddPhoto argument, an AddPhotoResponse returned in field 0.
         */
        private final class addMedia implements ProcessFunction {
            private addMedia() {
            }

            addMedia(byte b) {
                this();
            }

            /**
             * Read, call, reply with the result.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                addMedia_args args = new addMedia_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("addMedia", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                addMedia_result result = new addMedia_result();
                // addPhotoOp may be null; a null return leaves field 0 out of the reply.
                result.success = iface_.addMedia(args.addPhotoOp);
                // REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("addMedia", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles addPhoto: one AddPhoto argument, a boolean returned in field 0.
         */
        private final class addPhoto implements ProcessFunction {
            private addPhoto() {
            }

            addPhoto(byte b) {
                this();
            }

            /**
             * Read, call, reply with field 0.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                addPhoto_args args = new addPhoto_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("addPhoto", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                addPhoto_result result = new addPhoto_result();
                // Stores the boolean the handler returns.
                result.success = iface_.addPhoto(args.addPhotoOp);
                // Marks field 0 present so a false return is still sent.
                result.setSuccessIsSet();
                // REPLY type 2 with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("addPhoto", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles prevPhoto: no arguments, no return value.
         */
        private final class prevPhoto implements ProcessFunction {
            private prevPhoto() {
            }

            prevPhoto(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                prevPhoto_args args = new prevPhoto_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("prevPhoto", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                prevPhoto_result result = new prevPhoto_result();
                // No arguments to pass.
                iface_.prevPhoto();
                // Empty REPLY.
                oprot.writeMessageBegin(new TMessage("prevPhoto", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
        }

        /**
         * Handles nextPhoto: no arguments, no return value.
         */
        private final class nextPhoto implements ProcessFunction {
            private nextPhoto() {
            }

            nextPhoto(byte b) {
                this();
            }

            /**
             * Read, call, empty reply.
             */
            @Override
            public final void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException {
                nextPhoto_args args = new nextPhoto_args();
                try {
                    args.read(iprot);
                } catch (TProtocolException e) {
                    iprot.readMessageEnd();
                    TApplicationException x = new TApplicationException(7, e.getMessage());
                    oprot.writeMessageBegin(new TMessage("nextPhoto", (byte) 3, seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // Request closed before the handler call.
                iprot.readMessageEnd();
                nextPhoto_result result = new nextPhoto_result();
                // No arguments to pass.
                iface_.nextPhoto();
                // Empty REPLY with the echoed seqid.
                oprot.writeMessageBegin(new TMessage("nextPhoto", (byte) 2, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                // Flush ends each successful dispatch, so a reply is never left buffered between
                // messages.
                oprot.getTransport().flush();
            }
        }

        /**
         * One implementation per operation. process receives the sequence id already read from the
         * header, then the input and output protocols.
         */
        protected interface ProcessFunction {
            /**
             * Implementations must consume the rest of the message from the input and write
             * exactly one reply to the output.
             */
            void process(int seqid, TProtocol iprot, TProtocol oprot) throws TException;
        }
    }

    /**
     * Synchronous client: each Iface method sends one CALL and blocks reading its reply on the
     * input protocol. With no locking, a Client expects one call at a time.
     */
    public static final class Client implements Iface, TServiceClient {
        /**
         * Sequence counter, pre-incremented per call, so the first call sends 1. As an int it
         * wraps from Integer.MAX_VALUE to Integer.MIN_VALUE, and matching still works because the
         * server echoes whatever it received.
         */
        protected int seqid_;
        /**
         * Protocol that replies are read from.
         */
        protected TProtocol iprot_;
        /**
         * Protocol that requests are written to.
         */
        protected TProtocol oprot_;

        /**
         * Uses one protocol for both directions.
         */
        public Client(TProtocol prot) {
            this(prot, prot);
        }

        /**
         * Separate input and output protocols; the seqid counter starts at 0.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        /**
         * Exposes the reply protocol as TServiceClient requires.
         */
        @Override
        public final TProtocol getInputProtocol() {
            return this.iprot_;
        }

        /**
         * Exposes the request protocol as TServiceClient requires.
         */
        @Override
        public final TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        /**
         * Round trip with no arguments and no return value: write a CALL with a new seqid and
         * empty args, flush, then read and check the reply.
         */
        @Override
        public final void nextPhoto() throws TException {
            // Type 1 is CALL; ++seqid_ both advances the counter and stamps this request.
            this.oprot_.writeMessageBegin(new TMessage("nextPhoto", (byte) 1, ++this.seqid_));
            // Empty args, since nextPhoto takes no parameters.
            nextPhoto_args args = new nextPhoto_args();
            // Writes the argument struct as the message body.
            args.write(this.oprot_);
            // Closes the request message.
            this.oprot_.writeMessageEnd();
            // Pushes the request to the transport before blocking on the reply read.
            this.oprot_.getTransport().flush();

            // Blocks until the reply header arrives.
            TMessage msg = this.iprot_.readMessageBegin();
            // An exception reply is checked before the sequence id, so a server error is thrown as
            // read even if its seqid differs.
            if (msg.type == 3) {
                // Decodes the server's error struct from the reply body.
                TApplicationException x = TApplicationException.read(this.iprot_);
                // Consumes the message end before throwing, leaving the protocol between messages.
                this.iprot_.readMessageEnd();
                // Rethrows the server's exception to the caller.
                throw x;
            }
            // Compares against the id just sent; a mismatch means this reply belongs to another
            // request.
            if (msg.seqid != this.seqid_) {
                // Code 4 is BAD_SEQUENCE_ID. The reply body is left unread when this is thrown.
                throw new TApplicationException(4, "nextPhoto failed: out of sequence response");
            }
            // Empty result, read only to consume the reply body.
            nextPhoto_result result = new nextPhoto_result();
            // Drops any fields the server sent.
            result.read(this.iprot_);
            // Closes the reply message so the next call starts cleanly.
            this.iprot_.readMessageEnd();
        }

        /**
         * Same round trip as nextPhoto under the name "prevPhoto".
         */
        @Override
        public final void prevPhoto() throws TException {
            // New seqid for this call.
            this.oprot_.writeMessageBegin(new TMessage("prevPhoto", (byte) 1, ++this.seqid_));
            prevPhoto_args args = new prevPhoto_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            // Server errors arrive as type 3 and are rethrown.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            // Reply for another sequence id: BAD_SEQUENCE_ID.
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "prevPhoto failed: out of sequence response");
            }
            prevPhoto_result result = new prevPhoto_result();
            // Consumes the empty reply body.
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends an AddPhoto and returns the server's boolean. The reply must carry field 0;
         * otherwise code 5, MISSING_RESULT, is thrown rather than defaulting to false.
         */
        @Override
        public final boolean addPhoto(AddPhoto addPhotoOp) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("addPhoto", (byte) 1, ++this.seqid_));
            addPhoto_args args = new addPhoto_args();
            // A null addPhotoOp is allowed and is sent as an empty args struct.
            args.setAddPhotoOp(addPhotoOp);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            // Reply header for this call.
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            // Sequence mismatch raises BAD_SEQUENCE_ID.
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "addPhoto failed: out of sequence response");
            }
            // The result's flag records whether field 0 arrived.
            addPhoto_result result = new addPhoto_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // Field 0 absent: the server's reply had no value.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "addPhoto failed: unknown result");
            }
            // Returns the decoded boolean.
            return result.success;
        }

        /**
         * Sends an AddPhoto and returns the server's AddPhotoResponse, which must be present in
         * the reply.
         */
        @Override
        public final AddPhotoResponse addMedia(AddPhoto addPhotoOp) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("addMedia", (byte) 1, ++this.seqid_));
            addMedia_args args = new addMedia_args();
            // Null is allowed and omitted on the wire.
            args.setAddPhotoOp(addPhotoOp);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "addMedia failed: out of sequence response");
            }
            addMedia_result result = new addMedia_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // A missing field 0, such as from a handler that returned null, ends in
            // MISSING_RESULT.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "addMedia failed: unknown result");
            }
            // Non-null whenever this line is reached.
            return result.success;
        }

        /**
         * Void round trip under the name "playVideo".
         */
        @Override
        public final void playVideo() throws TException {
            // New seqid for this call.
            this.oprot_.writeMessageBegin(new TMessage("playVideo", (byte) 1, ++this.seqid_));
            playVideo_args args = new playVideo_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            // Server errors are rethrown.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "playVideo failed: out of sequence response");
            }
            playVideo_result result = new playVideo_result();
            // Consumes the empty reply body.
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Void round trip under the name "pauseVideo".
         */
        @Override
        public final void pauseVideo() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("pauseVideo", (byte) 1, ++this.seqid_));
            pauseVideo_args args = new pauseVideo_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            // Server errors are rethrown.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "pauseVideo failed: out of sequence response");
            }
            // Consumes the empty reply body.
            pauseVideo_result result = new pauseVideo_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends one int position; no value comes back.
         */
        @Override
        public final void seek(int seek_position) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("seek", (byte) 1, ++this.seqid_));
            seek_args args = new seek_args();
            // Raises the args flag too, though write sends field 1 either way.
            args.setSeek_position(seek_position);
            // Body written after the CALL header.
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "seek failed: out of sequence response");
            }
            seek_result result = new seek_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Void round trip under the name "startSlideshow".
         */
        @Override
        public final void startSlideshow() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("startSlideshow", (byte) 1, ++this.seqid_));
            startSlideshow_args args = new startSlideshow_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                // BAD_SEQUENCE_ID when the reply's seqid does not match.
                throw new TApplicationException(4, "startSlideshow failed: out of sequence response");
            }
            startSlideshow_result result = new startSlideshow_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Void round trip under the name "stopSlideshow".
         */
        @Override
        public final void stopSlideshow() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("stopSlideshow", (byte) 1, ++this.seqid_));
            stopSlideshow_args args = new stopSlideshow_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            // BAD_SEQUENCE_ID when the reply's seqid does not match.
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "stopSlideshow failed: out of sequence response");
            }
            stopSlideshow_result result = new stopSlideshow_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends one boolean; no value comes back.
         */
        @Override
        public final void setRepeatActive(boolean isRepeatActive) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("setRepeatActive", (byte) 1, ++this.seqid_));
            setRepeatActive_args args = new setRepeatActive_args();
            // Raises the isset flag along with the value.
            args.setIsRepeatActive(isRepeatActive);
            // Field 1 goes out whatever its value.
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setRepeatActive failed: out of sequence response");
            }
            setRepeatActive_result result = new setRepeatActive_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends five values; the object ones may be null and are then left out of the request.
         */
        @Override
        public final void sendUrl(String device_id, Collection collection, int collectionIndex, MediaType mediaType,
                                  String url) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("sendUrl", (byte) 1, ++this.seqid_));
            sendUrl_args args = new sendUrl_args();
            // Fields are set in id order; the order does not matter on the wire.
            args.setDevice_id(device_id);
            args.setCollection(collection);
            // Always sent, 0 included.
            args.setCollectionIndex(collectionIndex);
            // Sent as the enum's integer value when non-null.
            args.setMediaType(mediaType);
            args.setUrl(url);
            // Encodes all set fields as the body.
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "sendUrl failed: out of sequence response");
            }
            sendUrl_result result = new sendUrl_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Returns the server's AddPhoto, which must be present in the reply.
         */
        @Override
        public final AddPhoto getMostRecentAddPhoto() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getMostRecentAddPhoto", (byte) 1, ++this.seqid_));
            getMostRecentAddPhoto_args args = new getMostRecentAddPhoto_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getMostRecentAddPhoto failed: out of sequence response");
            }
            getMostRecentAddPhoto_result result = new getMostRecentAddPhoto_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // Field 0 absent: MISSING_RESULT.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "getMostRecentAddPhoto failed: unknown result");
            }
            // Non-null here.
            return result.success;
        }

        /**
         * Returns the server's int. A reply without field 0 throws rather than yielding 0, so a
         * real 0 and a missing value stay distinct.
         */
        @Override
        public final int getMaxDisplayImageSize() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getMaxDisplayImageSize", (byte) 1, ++this.seqid_));
            getMaxDisplayImageSize_args args = new getMaxDisplayImageSize_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getMaxDisplayImageSize failed: out of sequence response");
            }
            getMaxDisplayImageSize_result result = new getMaxDisplayImageSize_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // The flag, not the value, decides whether the result arrived.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "getMaxDisplayImageSize failed: unknown result");
            }
            // Returns the decoded int, which may be 0.
            return result.success;
        }

        /**
         * Sends device_id and returns the server's boolean, which must be present.
         */
        @Override
        public final boolean heartbeat(String device_id) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("heartbeat", (byte) 1, ++this.seqid_));
            heartbeat_args args = new heartbeat_args();
            // Null is omitted on the wire.
            args.setDevice_id(device_id);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "heartbeat failed: out of sequence response");
            }
            heartbeat_result result = new heartbeat_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // Field 0 absent: MISSING_RESULT.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "heartbeat failed: unknown result");
            }
            // Returns the decoded boolean.
            return result.success;
        }

        /**
         * Sends three strings and returns the server's ConnectionResponse, which must be present.
         */
        @Override
        public final ConnectionResponse connect(String device_id, String device_name, String customer_id)
                throws TException {
            this.oprot_.writeMessageBegin(new TMessage("connect", (byte) 1, ++this.seqid_));
            connect_args args = new connect_args();
            // Any of the three strings may be null and is then left out of the request.
            args.setDevice_id(device_id);
            args.setDevice_name(device_name);
            args.setCustomer_id(customer_id);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "connect failed: out of sequence response");
            }
            connect_result result = new connect_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // Absent field 0, for example from a null handler return, throws MISSING_RESULT.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "connect failed: unknown result");
            }
            // Non-null here.
            return result.success;
        }

        /**
         * Sends device_id; no value comes back.
         */
        @Override
        public final void onConnect(String device_id) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("onConnect", (byte) 1, ++this.seqid_));
            onConnect_args args = new onConnect_args();
            // Null is omitted on the wire.
            args.setDevice_id(device_id);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "onConnect failed: out of sequence response");
            }
            onConnect_result result = new onConnect_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends device_id and a ConnectionResponse; no value comes back.
         */
        @Override
        public final void onAccept(String device_id, ConnectionResponse connectionResponse) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("onAccept", (byte) 1, ++this.seqid_));
            onAccept_args args = new onAccept_args();
            args.setDevice_id(device_id);
            // Written under field id -1 by onAccept_args.write.
            args.setConnectionResponse(connectionResponse);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "onAccept failed: out of sequence response");
            }
            onAccept_result result = new onAccept_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Same shape as onAccept under the name "onReject".
         */
        @Override
        public final void onReject(String device_id, ConnectionResponse connectionResponse) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("onReject", (byte) 1, ++this.seqid_));
            onReject_args args = new onReject_args();
            args.setDevice_id(device_id);
            // Written under field id -1 by onReject_args.write.
            args.setConnectionResponse(connectionResponse);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "onReject failed: out of sequence response");
            }
            onReject_result result = new onReject_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends device_id; no value comes back.
         */
        @Override
        public final void disconnect(String device_id) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("disconnect", (byte) 1, ++this.seqid_));
            disconnect_args args = new disconnect_args();
            // Null is omitted on the wire.
            args.setDevice_id(device_id);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "disconnect failed: out of sequence response");
            }
            disconnect_result result = new disconnect_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends device_id; no value comes back.
         */
        @Override
        public final void disconnectSession(String device_id) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("disconnectSession", (byte) 1, ++this.seqid_));
            disconnectSession_args args = new disconnectSession_args();
            // Null is omitted on the wire.
            args.setDevice_id(device_id);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "disconnectSession failed: out of sequence response");
            }
            disconnectSession_result result = new disconnectSession_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Sends object_id and maxBound, then returns the server's PhotoUrl, which must be present.
         */
        @Override
        public final PhotoUrl getUrl(String object_id, int maxBound) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getUrl", (byte) 1, ++this.seqid_));
            getUrl_args args = new getUrl_args();
            // Null object_id is omitted on the wire.
            args.setObject_id(object_id);
            // Field 2 is written whatever its value.
            args.setMaxBound(maxBound);
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getUrl failed: out of sequence response");
            }
            getUrl_result result = new getUrl_result();
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
            // Absent field 0: MISSING_RESULT.
            if (!result.isSetSuccess()) {
                throw new TApplicationException(5, "getUrl failed: unknown result");
            }
            // Non-null here.
            return result.success;
        }

        /**
         * Void round trip under the name "quit".
         */
        @Override
        public final void quit() throws TException {
            // New seqid for this call.
            this.oprot_.writeMessageBegin(new TMessage("quit", (byte) 1, ++this.seqid_));
            quit_args args = new quit_args();
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();

            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "quit failed: out of sequence response");
            }
            quit_result result = new quit_result();
            // Consumes the empty reply body.
            result.read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        /**
         * Builds Clients for the Thrift client-factory interface. Each call makes a new Client,
         * with its own seqid counter starting at 0.
         */
        public static final class Factory implements TServiceClientFactory<Client> {
            /**
             * Uses one protocol for both directions.
             */
            @Override
            public final Client getClient(TProtocol prot) {
                return new Client(prot);
            }

            /**
             * Separate input and output protocols.
             */
            @Override
            public final Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }
    }

    /**
     * Contract implemented both by server handlers and by Client. Processor calls it after
     * decoding args; Client implements it by sending messages.
     */
    public interface Iface {
        /**
         * No arguments, no return value.
         */
        void nextPhoto() throws TException;

        /**
         * No arguments, no return value.
         */
        void prevPhoto() throws TException;

        /**
         * Receives addPhotoOp, possibly null; the returned boolean travels in field 0.
         */
        boolean addPhoto(AddPhoto addPhotoOp) throws TException;

        /**
         * Receives addPhotoOp. A null return reaches the client as a missing result.
         */
        AddPhotoResponse addMedia(AddPhoto addPhotoOp) throws TException;

        /**
         * No arguments, no return value.
         */
        void playVideo() throws TException;

        /**
         * No arguments, no return value.
         */
        void pauseVideo() throws TException;

        /**
         * seek_position is 0 when the request omitted it.
         */
        void seek(int seek_position) throws TException;

        /**
         * No arguments, no return value.
         */
        void startSlideshow() throws TException;

        /**
         * No arguments, no return value.
         */
        void stopSlideshow() throws TException;

        /**
         * isRepeatActive is false when the request omitted it.
         */
        void setRepeatActive(boolean isRepeatActive) throws TException;

        /**
         * Parameters, in order: device_id, collection, collectionIndex, mediaType, url, matching
         * field ids 1 to 5.
         */
        void sendUrl(String device_id, Collection collection, int collectionIndex, MediaType mediaType, String url) throws TException;

        /**
         * A null return reaches the client as a missing result.
         */
        AddPhoto getMostRecentAddPhoto() throws TException;

        /**
         * The returned int is always sent, since the Processor raises its flag.
         */
        int getMaxDisplayImageSize() throws TException;

        /**
         * The returned boolean is always sent.
         */
        boolean heartbeat(String device_id) throws TException;

        /**
         * Parameters, in order: device_id, device_name, customer_id. A null return reaches the
         * client as a missing result.
         */
        ConnectionResponse connect(String device_id, String device_name, String customer_id) throws TException;

        /**
         * device_id comes from field 1.
         */
        void onConnect(String device_id) throws TException;

        /**
         * The response comes from field -1.
         */
        void onAccept(String device_id, ConnectionResponse connectionResponse) throws TException;

        /**
         * The response comes from field -1.
         */
        void onReject(String device_id, ConnectionResponse connectionResponse) throws TException;

        /**
         * device_id comes from field 1.
         */
        void disconnect(String device_id) throws TException;

        /**
         * device_id comes from field 1.
         */
        void disconnectSession(String device_id) throws TException;

        /**
         * A null return reaches the client as a missing result.
         */
        PhotoUrl getUrl(String object_id, int maxBound) throws TException;

        /**
         * No arguments, no return value.
         */
        void quit() throws TException;
    }
}
