// Stand-in for the WhisperLink SDK: a Thrift client connection to a service on the local registry, passing each call through the service's processor.
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.WPProcessor;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.ByteArrayOutputStream;

public class Connection<T extends TServiceClient> {
    private final Device device;
    private final Description description;
    private final TServiceClientFactory<T> factory;
    private T client;
    private LoopbackTransport transport;

    public Connection(Device device, Description description, TServiceClientFactory<T> factory) {
        this.device = device;
        this.description = description;
        this.factory = factory;
    }

    /** The client of the open connection, or null. */
    public synchronized T getClient() {
        return client;
    }

    public synchronized T connect(int timeoutMillis) throws TException {
        if (client == null) {
            // Only this process's own device UUID finds a service, so only services registered in
            // the same process can be reached, and each call then goes to the processor in memory.
            // The WhisperLink SDK's Connection connects to services on other devices over the
            // network.
            final WPProcessor service = WhisperLinkUtil.getDevice(device.getUuid()) == null ? null
                    : WhisperLinkUtil.findService(description);
            if (service == null) {
                throw new TTransportException(TTransportException.NOT_OPEN, "No service " + description.getSid() + " on " + device.getUuid());
            }
            transport = new LoopbackTransport(service.createProcessor());
            client = factory.getClient(new TBinaryProtocol(transport));
        }
        return client;
    }

    public synchronized void close() {
        if (transport != null) {
            transport.close();
        }
        transport = null;
        client = null;
    }

    /** Each flush hands the written call to the processor and makes its reply readable. */
    private static final class LoopbackTransport extends TTransport {
        private final TProcessor processor;
        private final ByteArrayOutputStream request = new ByteArrayOutputStream();
        private TMemoryBuffer reply = new TMemoryBuffer(0);
        private boolean open = true;

        LoopbackTransport(TProcessor processor) {
            this.processor = processor;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void open() {
            open = true;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public int read(byte[] buf, int off, int len) throws TTransportException {
            return reply.read(buf, off, len);
        }

        @Override
        public void write(byte[] buf, int off, int len) throws TTransportException {
            if (!open) {
                throw new TTransportException(TTransportException.NOT_OPEN, "Connection closed");
            }
            request.write(buf, off, len);
        }

        @Override
        public void flush() throws TTransportException {
            final TMemoryBuffer in = new TMemoryBuffer(request.size());
            in.write(request.toByteArray());
            request.reset();
            final TMemoryBuffer out = new TMemoryBuffer(256);
            try {
                processor.process(new TBinaryProtocol(in), new TBinaryProtocol(out));
            } catch (TException e) {
                throw new TTransportException(e);
            }
            reply = out;
        }
    }
}
