package com.amazon.bueller.photos.whisperPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.MediaType;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.PhotoService;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.DefaultService;
import com.amazon.whisperlink.util.Connection;
import com.amazon.whisperlink.util.SimpleFilter;
import com.amazon.whisperlink.util.WhisperLinkUtil;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TProcessor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Phones connect to the TV's photo receiver (the WhisperPlayServer service that the platform
 * starts): one of the same customer is accepted and its photo opens the player; another
 * customer's is refused while guest mode is off, else the user is asked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class,
        WhisperPlayReceiverTest.TextToast.class})
public class WhisperPlayReceiverTest {

    /**
     * A text toast of a program that targets Android 9 carries the platform's message view, which
     * the screens restyle (Robolectric's toast has no view).
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(final Context context, final CharSequence text, final int duration) {
            final Toast toast = ShadowToast.makeText(context, text, duration);
            final TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(message);
            return toast;
        }
    }

    /** The phone's side: its photo service, which records the commands the TV sends it. */
    private final List<String> phoneCalls = new CopyOnWriteArrayList<>();
    private final DefaultService phone = new DefaultService("amzn.photos") {
        @Override
        public TProcessor createProcessor() {
            return new PhotoService.Processor<>((PhotoService.Iface) Proxy.newProxyInstance(
                    PhotoService.Iface.class.getClassLoader(), new Class<?>[]{PhotoService.Iface.class},
                    (proxy, method, args) -> {
                        phoneCalls.add(method.getName());
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }));
        }

        @Override
        public Object getProcessorImpl() {
            return this;
        }
    };

    private Application app;
    private String deviceId;
    private PhotoService.Client tv;

    /**
     * Starts the program and its photo receiver, as the platform does, with the phone on the
     * network, and connects to the receiver as the phone does.
     */
    @Before
    public void startTheReceiver() throws Exception {
        app = ProgramHost.start();
        WhisperLinkUtil.registerService(phone);
        app.startService(new Intent(app, WhisperPlayServer.class));
        ProgramHost.run(200);

        // the stand-in network holds one device, so the phone and the TV share its id
        deviceId = WhisperLinkUtil.getLocalDeviceUUID();
        final Device device = WhisperLinkUtil.getDevice(deviceId);
        final Description receiver = WhisperLinkUtil.quickDescriptionLookup(
                new SimpleFilter.ServiceIdDeviceFilter("amzn.photos.receiver", device));
        tv = new Connection<>(device, receiver, new PhotoService.Client.Factory()).connect(1_000);
    }

    @After
    public void leaveTheNetwork() {
        WhisperPlayStateHolder.disconnect(deviceId);
        WhisperLinkUtil.deregisterService(phone);
    }

    private static AddPhoto photo(final String deviceId) {
        final Photo photo = new Photo();
        photo.id = UUID.nameUUIDFromBytes("photo-1".getBytes(StandardCharsets.UTF_8)).toString();
        photo.mediaType = MediaType.PHOTO;
        photo.url = System.getProperty("photos.cloudfront.endpoint") + "/photo-1.jpg";
        photo.width = 640;
        photo.height = 480;
        return new AddPhoto(deviceId, photo);
    }

    @Test
    public void aPhoneOfTheSameCustomerIsAcceptedAndItsPhotoOpensThePlayer() throws Exception {
        final String customer = GalleryApplication.getTvAppComponent().getUserManager().getAccount();
        assertEquals(800, tv.connect(deviceId, "Phone", customer).getStatusCode());
        final Activity prompt = ProgramHost.follow(5_000);
        assertTrue(String.valueOf(prompt), prompt instanceof WhisperPlayConnectActivity);
        assertTrue(ProgramHost.drive(() -> phoneCalls.contains("onAccept"), 5_000));

        assertEquals(800, tv.addMedia(photo(deviceId)).statusCode);
        final Activity player = ProgramHost.follow(5_000);
        assertTrue(String.valueOf(player), player instanceof WhisperPlayActivity);
    }

    @Test
    public void anotherCustomersPhoneIsRefusedWithGuestModeOffAndOtherwiseTheUserIsAsked() throws Exception {
        final SharedPreferences guestMode = app.getSharedPreferences(
                "com.amazon.bueller.photos.WHISPERPLAY_GUEST_PREFERENCE", Context.MODE_PRIVATE);
        guestMode.edit().putBoolean("key_guestmode", false).commit();
        assertEquals(801, tv.connect(deviceId, "Guest", "another-customer").getStatusCode());
        assertTrue(phoneCalls.contains("onReject"));
        assertNull(shadowOf(app).getNextStartedActivity());

        guestMode.edit().putBoolean("key_guestmode", true).commit();
        assertEquals(800, tv.connect(deviceId, "Guest", "another-customer").getStatusCode());
        final Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(WhisperPlayConnectActivity.class.getName(), prompt.getComponent().getClassName());
        assertNull("the user is asked, not answered for", prompt.getAction());
        // until the user accepts, the guest's photos are not shown
        assertEquals(802, tv.addMedia(photo(deviceId)).statusCode);
    }
}
