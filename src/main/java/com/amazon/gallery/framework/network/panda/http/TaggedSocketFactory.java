package com.amazon.gallery.framework.network.panda.http;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * <p>A SocketFactory which automatically inserts TrafficStats tags on TCP sockets for Android.
 * This is especially useful as by default, Android does NOT insert any tags, and an untagged socket
 * fails a policy in StrictMode.</p>
 */
public final class TaggedSocketFactory extends SocketFactory {
    public final SocketFactory delegate;

    public TaggedSocketFactory() {
        this(SocketFactory.getDefault());
    }

    public TaggedSocketFactory(final SocketFactory delegate) {
        // A null delegate falls back to the platform default.
        this.delegate = (delegate == null) ? SocketFactory.getDefault() : delegate;
    }

    @Override
    public Socket createSocket() throws IOException {
        return configureSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException,
            UnknownHostException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost,
                               final int localPort) throws IOException, UnknownHostException {
        return configureSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port,
                               final InetAddress localAddress, final int localPort) throws IOException {
        return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Every create overload passes through here, so no socket leaves this factory untagged. The
     * thread tag is set first because tagSocket applies the current thread's tag; it stays set on
     * the thread afterwards.
     */
    public final Socket configureSocket(final Socket s) throws SocketException {
        // tag by the current thread's id, folded into an int via hashCode
        TrafficStats.setThreadStatsTag(Long.valueOf(Thread.currentThread().getId()).hashCode());
        // now that threadstats is set, tag the socket with the threadstat tag
        TrafficStats.tagSocket(s);
        return s;
    }
}
