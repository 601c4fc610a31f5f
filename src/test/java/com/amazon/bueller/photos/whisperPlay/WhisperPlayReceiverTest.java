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
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.PhotosAppSettingsActivity;
import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.bueller.photos.activity.WhisperPlayConnectActivity;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.MediaType;
import com.amazon.photos.services.Photo;
import com.amazon.photos.services.PhotoService;
import com.amazon.photos.services.connection.client.ClientConnectionManager;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.DefaultService;
import com.amazon.whisperlink.util.Connection;
import com.amazon.whisperlink.util.SimpleFilter;
import com.amazon.whisperlink.util.WhisperLinkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TProcessor;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Phones connect to the TV's photo receiver (the WhisperPlayServer service that the platform
 * starts): one of the same customer is accepted and the photo it sends shows on the player; another
 * customer's is refused while guest mode is off, else the user is asked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi",
        shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class, WhisperPlayReceiverTest.TextToast.class})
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

    /** A photo of the library as the phone sends it: its temporary link from the cloud drive. */
    private static AddPhoto photo(final String deviceId) throws IOException, JSONException {
        final HttpURLConnection nodes = (HttpURLConnection) new URL(System.getProperty("clouddrive.master.endpoint")
                + "nodes?limit=1&tempLink=true&filters=kind:FILE%20AND%20contentProperties.contentType:image*")
                .openConnection();
        nodes.setRequestProperty("Authorization", "Bearer " + ProgramHost.TOKEN);
        final JSONObject node;
        try (InputStream in = nodes.getInputStream()) {
            node = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data").getJSONObject(0);
        }
        final JSONObject size = node.getJSONObject("contentProperties").getJSONObject("image");
        final Photo photo = new Photo();
        photo.id = UUID.nameUUIDFromBytes(node.getString("id").getBytes(StandardCharsets.UTF_8)).toString();
        photo.mediaType = MediaType.PHOTO;
        photo.url = node.getString("tempLink");
        photo.width = size.getInt("width");
        photo.height = size.getInt("height");
        return new AddPhoto(deviceId, photo);
    }

    /** Whether the player shows its photo fitted to the screen: centred, as wide or as high as the screen. */
    private static boolean showsThePhotoFitted(final Activity player) {
        final View screen = player.getWindow().getDecorView();
        final ImageView view = player.findViewById(R.id.photo_view);
        if (view == null || !view.isShown() || !(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        final RectF shown = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(shown);
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        shown.offset(at[0], at[1]);
        return Math.abs(shown.centerX() - screen.getWidth() / 2f) < 1
                && Math.abs(shown.centerY() - screen.getHeight() / 2f) < 1
                && (Math.abs(shown.width() - screen.getWidth()) < 1 || Math.abs(shown.height() - screen.getHeight()) < 1);
    }

    @Test
    public void aPhoneOfTheSameCustomerIsAcceptedAndItsPhotoShowsOnThePlayer() throws Exception {
        final String customer = GalleryApplication.getTvAppComponent().getUserManager().getAccount();
        assertEquals(800, tv.connect(deviceId, "Max's phone", customer).getStatusCode());
        final Activity prompt = ProgramHost.follow(5_000);
        assertTrue(String.valueOf(prompt), prompt instanceof WhisperPlayConnectActivity);
        assertTrue(ProgramHost.drive(() -> phoneCalls.contains("onAccept"), 5_000));
        // the connect screen tells the user in its toast
        assertEquals("Max's phone connected", ShadowToast.getTextOfLatestToast());

        // the photo's temporary link opens without the account's token, as the phone hands it on
        assertEquals(800, tv.addMedia(photo(deviceId)).statusCode);
        final Activity player = ProgramHost.follow(5_000);
        assertTrue(String.valueOf(player), player instanceof WhisperPlayActivity);
        assertTrue(ProgramHost.drive(() -> showsThePhotoFitted(player), 10_000));
        ProgramHost.record(player, 1);
    }

    @Test
    public void aPausedVideoIsPublishedToThePhoneAsPaused() throws Exception {
        final ClientConnectionManager toPhone = new ClientConnectionManager("amzn.photos", () -> true);
        toPhone.enableConnections();
        final VideoStatePublisher publisher = new VideoStatePublisher(toPhone);
        publisher.setRemoteDeviceId(deviceId);
        publisher.setSeekPosition(3_000);
        publisher.setIsPlaying(false);
        publisher.publish();
        assertTrue(String.valueOf(phoneCalls), phoneCalls.contains("pauseVideo"));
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
        assertEquals(800, tv.connect(deviceId, "Guest phone", "another-customer").getStatusCode());
        final Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(WhisperPlayConnectActivity.class.getName(), prompt.getComponent().getClassName());
        assertNull("the user is asked, not answered for", prompt.getAction());
        // until the user accepts, the guest's photos are not shown
        assertEquals(802, tv.addMedia(photo(deviceId)).statusCode);
        // the question names the phone
        ProgramHost.launch(prompt);
        final TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Guest phone wants to show photos on this TV.", message.getText().toString());
    }

    @Test
    public void turningGuestModeOffInTheSettingsKeepsTheOwnersPhoneConnected() throws Exception {
        final String customer = GalleryApplication.getTvAppComponent().getUserManager().getAccount();
        assertEquals(800, tv.connect(deviceId, "Max's phone", customer).getStatusCode());
        ProgramHost.follow(5_000);
        assertTrue(ProgramHost.drive(() -> phoneCalls.contains("onAccept"), 5_000));

        // the user turns guest mode off on the app's settings page, as its switch does
        final PhotosAppSettingsActivity settings = (PhotosAppSettingsActivity) ProgramHost.launch(
                new Intent().setClassName("com.amazon.bueller.photos", PhotosAppSettingsActivity.class.getName()));
        settings.whisperConnectPreferences.setGuestMode(false);
        ProgramHost.run(200);

        // only a guest's session ends: the owner's phone stays connected and its photos still show
        assertEquals(800, tv.addMedia(photo(deviceId)).statusCode);
    }
}
