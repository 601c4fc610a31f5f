// Stand-in for Thrift before 0.5 (shadows libthrift 0.9.3's TBase): a generated struct that reads, writes and compares itself.
package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;

@SuppressWarnings("rawtypes")
public interface TBase extends Comparable {
    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;
}
