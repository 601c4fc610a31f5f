// Stand-in for Thrift before 0.5 (shadows libthrift 0.9.3's TServiceClient class): a generated client, by its two protocols.
package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;

public interface TServiceClient {
    TProtocol getInputProtocol();

    TProtocol getOutputProtocol();
}
