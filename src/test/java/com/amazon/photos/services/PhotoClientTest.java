/*
 * Checks PhotoClient's reconnect rule with a scripted Transport. When a call fails with a
 * transport error, the client closes the connection, opens a new one and sends the same call once
 * more. When the reconnect gives no service, a TException reaches the caller and no third
 * connection is opened. Transport.broken decides, per connection in order of opening, whether that
 * service throws. Transport.calls records each call that gets through as "connection:method".
 */
package com.amazon.photos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoClientTest {

    /** Hands out one service per open; each either fails every call with a transport error or records it. */
    static class Transport implements GenericTransport {
        final List<Boolean> broken = new ArrayList<>();
        final List<String> calls = new ArrayList<>();
        int opens;
        int closes;

        @Override
        public PhotoService.Iface open() {
            // An open past the end of the scripted list still counts toward opens, so tests can
            // assert how many connections were tried, but it gives no service.
            if (opens >= broken.size()) {
                opens++;
                return null;
            }
            // Captured per proxy so that each service keeps the behaviour of the connection it was
            // opened as, even after later opens.
            final int connection = opens++;
            return (PhotoService.Iface) Proxy.newProxyInstance(PhotoService.Iface.class.getClassLoader(),
                    new Class<?>[]{PhotoService.Iface.class}, (proxy, method, args) -> {
                        if (broken.get(connection)) {
                            throw new TTransportException("connection lost");
                        }
                        calls.add(connection + ":" + method.getName());
                        return null;
                    });
        }

        @Override
        public void close() {
            closes++;
        }
    }

    @Test
    public void aTransportErrorReconnectsAndSendsTheCommandOnceMore() throws TException {
        Transport transport = new Transport();
        transport.broken.add(true);
        transport.broken.add(false);
        PhotoClient client = new PhotoClient("device-1", transport);

        client.nextPhoto();
        client.seek(42);

        // Connection 0 fails nextPhoto, so that call is sent again on connection 1. seek then goes
        // straight to connection 1, giving two opens and one close.
        assertEquals(List.of("1:nextPhoto", "1:seek"), transport.calls);
        assertEquals(2, transport.opens);
        assertEquals(1, transport.closes);
    }

    @Test
    public void aFailedReconnectIsReportedAndNotRetried() {
        Transport transport = new Transport();
        transport.broken.add(true);
        PhotoClient client = new PhotoClient("device-1", transport);
        try {
            client.playVideo();
            fail("the service cannot be reached");
        } catch (TException expected) {
        }
        // The first connection plus one reconnect. The reconnect gave null, so no call was
        // recorded.
        assertEquals(2, transport.opens);
        assertEquals(List.of(), transport.calls);
    }
}
