package com.amazon.bueller.photos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.amazon.mixtape.account.AccountContextFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part when the program runs under Robolectric, which creates the application from
 * the manifest and runs activities but runs no service, job or bound service by itself: this host
 * runs the program's started services, its enqueued job work (on a background thread, as the
 * platform does) and its bindings, drives the main looper with the clock, follows the activities
 * the program starts, and records each screen. The program's own classes create and wire all else.
 * Test classes using it carry {@code @LazyApplication(LazyLoad.ON)} and
 * {@code @Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})}.
 */
public final class ProgramHost {

    /** Blocks (of 4 KiB) of the device's data partition, half of them free: 2 GiB. */
    private static final int DATA_BLOCKS = 1 << 20;
    /** A device serial: its third and fourth characters are the device type in hex (0x90). */
    public static final String SERIAL = "G090A10123456789";
    /** The account that the device's setup registers. */
    public static final String ACCOUNT = "amzn1.account.LOCALUSER";
    /** The stand-in sign-in's access token, which the local server accepts. */
    public static final String TOKEN = "amzn1.account.LOCALUSER/access_token";
    private static final long STEP_MS = 20;
    private static final int GC_STEPS = 50;

    private static final Map<Class<?>, Service> SERVICES = new HashMap<>();
    private static final Queue<Intent> WORK = new ConcurrentLinkedQueue<>();
    private static final List<Future<?>> RUNNING = new ArrayList<>();
    private static ExecutorService worker;
    private static int startId;

    private ProgramHost() {
    }

    /**
     * Sets up the device, with the account that its setup registered, and creates the program's
     * application from the manifest.
     */
    public static Application start() {
        return start(true);
    }

    /**
     * Sets up the device and creates the program's application from the manifest.
     * @param signedIn whether the device's setup registered its account; on a device without one
     * the program asks the platform's add-account screen for it
     */
    public static Application start(final boolean signedIn) {
        SERVICES.clear();
        WORK.clear();
        RUNNING.clear();
        if (worker != null) {
            worker.shutdownNow();
        }
        worker = Executors.newSingleThreadExecutor();
        // a new process: the cloud metadata's databases open afresh, in this application's folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(AccountContextFactory.class, "CONTEXTS").clear();
        ReflectionHelpers.setField(AccountContextFactory.ACCOUNTS_DATABASE_HELPER, "helper", null);
        // the maker's TV device: its serial (Build.SERIAL, not Build.getSerial()), maker and the
        // metrics client of its OS, which the program's metrics module asks for
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", SERIAL);
        ShadowBuild.setManufacturer("Amazon");
        final Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        shadowOf(system.getPackageManager()).setSystemFeature("com.fireos.sdk.minerva", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), DATA_BLOCKS, DATA_BLOCKS / 2, DATA_BLOCKS / 2);
        // Robolectric makes a content provider when first asked for it, with the application it has
        // then, and keeps it: a thread of an earlier test's program (a sync it started last) that asks
        // while this application is being created would get one without a context, for this program
        // too. Robolectric's table of providers stays locked until the application exists.
        final Application app;
        synchronized (ReflectionHelpers.<Object>getStaticField(ShadowContentResolver.class, "providers")) {
            app = RuntimeEnvironment.getApplication();
        }
        // the program's component exists now: the receivers that inject from it are built, as a device
        // builds one when its broadcast comes
        DeviceReceiverFactory.registerLeft(app);
        // the device data that the sign-in stand-in (MAP) keeps: the type the device is registered
        // under and its serial
        app.getSharedPreferences("map_device_data", Context.MODE_PRIVATE).edit()
                .putString("DeviceType", com.amazon.gallery.thor.util.DeviceInfo.DeviceType.BUELLER.mDeviceId)
                .putString("DeviceSerialNumber", SERIAL).commit();
        if (signedIn) {
            signIn();
        }
        return app;
    }

    /**
     * Registers the device's account in the sign-in stand-in's device data, as the device's setup
     * and the platform's add-account screen do.
     */
    public static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("map_device_data", Context.MODE_PRIVATE).edit()
                .putString("DirectedId", ACCOUNT).commit();
    }

    /**
     * Runs the program until done holds or the time is up, the main looper's clock going with real
     * time. @return whether done held
     */
    public static boolean drive(final BooleanSupplier done, final long timeoutMs) {
        final long end = System.currentTimeMillis() + timeoutMs;
        for (int step = 1; ; step++) {
            if (step % GC_STEPS == 0) {
                // drawing leaves pictures outside the heap, which only a collection frees: a device's
                // runtime collects by that memory too, the JVM by its heap alone
                System.gc();
            }
            dispatch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Runs the program for the given time.
     */
    public static void run(final long ms) {
        drive(() -> false, ms);
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps and returns what reached the main thread's uncaught-exception handler, which
     * ends the program on a device.
     */
    public static List<Throwable> crashesDuring(final Steps steps) throws Exception {
        final List<Throwable> crashes = new ArrayList<>();
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == Looper.getMainLooper().getThread()) {
                crashes.add(e);
            } else if (before != null) {
                before.uncaughtException(thread, e);
            }
        });
        try {
            steps.run();
            return crashes;
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Waits for the next activity the program starts and launches it, or returns null.
     */
    public static Activity follow(final long timeoutMs) {
        final Intent[] next = new Intent[1];
        drive(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMs);
        return next[0] == null ? null : launch(next[0]);
    }

    public static Activity launch(final Intent intent) {
        final Class<?> type = appClass(intent.getComponent());
        if (type == null) {
            throw new IllegalStateException("The program started no screen of its own: " + intent);
        }
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * The texts that the screen shows, once the display has drawn its window.
     */
    public static List<String> visibleTexts(final Activity activity) {
        return visibleTexts(activity.getWindow());
    }

    /**
     * The texts that a window of the program's (an activity's or a dialog's) shows, once drawn.
     */
    public static List<String> visibleTexts(final Window window) {
        draw(window);
        final List<String> texts = new ArrayList<>();
        collectTexts(window.getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(final View view, final List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Prints the screen's activity and texts and saves its picture under target/screens/.
     */
    public static void record(final Activity activity, final int step) throws IOException {
        record(activity.getWindow(), activity.getClass(), step);
    }

    /**
     * Prints a window's texts and saves its picture under target/screens/, named after what it shows
     * (an activity, or a dialog's fragment).
     */
    public static void record(final Window window, final Class<?> shown, final int step) throws IOException {
        final String name = String.format("%02d-%s", step, shown.getSimpleName());
        System.out.println("screen " + name + ": " + shown.getName() + " " + visibleTexts(window));
        final Bitmap bitmap = draw(window);
        if (bitmap == null) {
            return;
        }
        final File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the window as the display does (Robolectric draws none by itself). @return the picture,
     * or null before the window is laid out
     */
    private static Bitmap draw(final Window window) {
        final View decor = window.getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Starts the services the program asked for and hands the enqueued job work to the worker.
     */
    private static void dispatch() {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            final Class<?> type = appClass(intent.getComponent());
            if (type != null) {
                service(type).onStartCommand(intent, 0, ++startId);
            }
        }
        while ((intent = WORK.poll()) != null) {
            final Service service = service(appClass(intent.getComponent()));
            final Intent work = intent;
            RUNNING.add(worker.submit(() -> handleWork(service, work)));
        }
        for (Future<?> done : RUNNING) {
            if (done.isDone()) {
                try {
                    done.get();
                } catch (InterruptedException | ExecutionException e) {
                    // an exception in job work ends the program's process on a device
                    throw new IllegalStateException("Job work failed", e.getCause());
                }
            }
        }
        RUNNING.removeIf(Future::isDone);
    }

    /**
     * Whether enqueued job work is still waiting or running.
     */
    public static boolean isWorking() {
        RUNNING.removeIf(Future::isDone);
        return !WORK.isEmpty() || !RUNNING.isEmpty();
    }

    private static void handleWork(final Service service, final Intent work) {
        try {
            final Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, work);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(work.toString(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * One running instance per service class, as on the device; created when first needed.
     */
    private static synchronized Service service(final Class<?> type) {
        Service service = SERVICES.get(type);
        if (service == null) {
            service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
            SERVICES.put(type, service);
        }
        return service;
    }

    private static Class<?> appClass(final ComponentName component) {
        if (component == null
                || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Binds the program's own services to it, as the platform does; a service of another package is
     * not installed on this device.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class HostContext extends ShadowContextImpl {
        @Override
        @Implementation
        protected boolean bindService(final Intent intent, final ServiceConnection connection, final int flags) {
            final Class<?> type = appClass(intent.getComponent());
            if (type == null || !Service.class.isAssignableFrom(type)) {
                return false;
            }
            final IBinder binder = service(type).onBind(intent);
            if (binder != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> connection.onServiceConnected(intent.getComponent(), binder));
            }
            return true;
        }
    }

    /**
     * Keeps the work that the program enqueues for its job services, which the host then runs.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Override
        @Implementation
        public int enqueue(final JobInfo job, final JobWorkItem work) {
            WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }
    }

    /**
     * Reports a page's load or failure to the program's WebViewClient on the main thread, as a
     * device's WebView does (Robolectric's tells its client nothing). It fetches the page; one that
     * does not answer, or answers with an error, is reported failed, as no script of it runs here.
     */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {
        @RealObject
        private WebView webView;

        @Override
        @Implementation
        protected void loadUrl(final String url) {
            super.loadUrl(url);
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return;
            }
            new Thread(() -> {
                String failure;
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final int code = connection.getResponseCode();
                    connection.disconnect();
                    failure = code < 400 ? null : "HTTP " + code;
                } catch (IOException e) {
                    failure = e.toString();
                }
                final String error = failure;
                new Handler(Looper.getMainLooper()).post(() -> {
                    final WebViewClient client = getWebViewClient();
                    if (client != null && error == null) {
                        client.onPageFinished(webView, url);
                    } else if (client != null) {
                        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, error, url);
                    }
                });
            }).start();
        }
    }
}
