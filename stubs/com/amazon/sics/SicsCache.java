// Stand-in for the SICS image cache: the cache; downloads and decodes on worker threads, changes states and notifies on the main thread.
package com.amazon.sics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class SicsCache implements ISicsCache {
    private static final String TAG = "SicsCache";

    final SicsConfigs.Config config;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<IFileIdentifier, SicsImage> images = new LinkedHashMap<>();
    private final List<ISicsObserver> observers = new CopyOnWriteArrayList<>();
    private final ThreadLocal<Transaction> transaction = new ThreadLocal<>();
    private ThreadPoolExecutor ownCpu;
    private ThreadPoolExecutor ownIo;
    private volatile boolean ready;

    private static final class Transaction {
        int depth;
        final Set<SicsImage> touched = new LinkedHashSet<>();
    }

    SicsCache(SicsConfigs.Config config) {
        this.config = config;
    }

    void start() {
        if (config.threadingModel != null) {
            config.threadingModel.onStart(this, ISicsThreadingModel.ThreadPriority.Normal);
        } else {
            ownCpu = newPool(2, config.name + "-cpu");
            ownIo = newPool(2, config.name + "-io");
        }
        mainHandler.post(() -> {
            ready = true;
            for (ISicsObserver observer : observers) {
                observer.onSicsReady();
            }
        });
    }

    private static ThreadPoolExecutor newPool(int threads, String name) {
        return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            final Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    ThreadPoolExecutor executor(ISicsThreadingModel.TransitionType type) {
        if (config.threadingModel != null) {
            return config.threadingModel.getTransitionExecutor(type);
        }
        return type == ISicsThreadingModel.TransitionType.Cpu ? ownCpu : ownIo;
    }

    private void checkReady() throws SicsNotReadyException {
        if (!ready) {
            throw new SicsNotReadyException("Cache " + config.name + " is not ready");
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public ISicsConfig getConfig() {
        return config;
    }

    @Override
    public ISicsImage get(IFileIdentifier id) throws SicsNotReadyException {
        checkReady();
        synchronized (images) {
            SicsImage image = images.get(id);
            if (image == null) {
                image = new SicsImage(this, (FileIdentifiers.FileId) id);
                images.put(id, image);
            }
            return image;
        }
    }

    @Override
    public void startTransaction() throws SicsNotReadyException {
        startTransaction(null);
    }

    @Override
    public void startTransaction(String name) throws SicsNotReadyException {
        checkReady();
        Transaction t = transaction.get();
        if (t == null) {
            t = new Transaction();
            transaction.set(t);
        }
        t.depth++;
    }

    /** Records a request made by this thread's open transaction. */
    void touch(SicsImage image) throws SicsTransactionException {
        final Transaction t = transaction.get();
        if (t == null || t.depth == 0) {
            throw new SicsTransactionException("Request outside a transaction");
        }
        t.touched.add(image);
    }

    @Override
    public boolean commitTransaction() throws SicsNotReadyException, SicsTransactionException {
        checkReady();
        final Transaction t = transaction.get();
        if (t == null || t.depth == 0) {
            throw new SicsTransactionException("No transaction to commit");
        }
        if (--t.depth > 0) {
            return true;
        }
        final List<SicsImage> batch = new ArrayList<>(t.touched);
        transaction.remove();
        batch.sort((a, b) -> Long.compare(b.priority(), a.priority()));
        for (final SicsImage image : batch) {
            mainHandler.post(image::advance);
        }
        return true;
    }

    @Override
    public Iterable<IFileIdentifier> query(SicsOperationProgress progress, SicsImageState state) throws SicsNotReadyException {
        checkReady();
        final List<IFileIdentifier> result = new ArrayList<>();
        synchronized (images) {
            for (SicsImage image : images.values()) {
                if (image.getImageState(progress) == state) {
                    result.add(image.getFileIdentifier());
                }
            }
        }
        return result;
    }

    @Override
    public void registerObserver(ISicsObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void deregisterObserver(ISicsObserver observer) {
        observers.remove(observer);
    }

    List<ISicsObserver> observers() {
        return observers;
    }

    @Override
    public void trimMemory() throws SicsNotReadyException {
        checkReady();
        synchronized (images) {
            for (Iterator<SicsImage> i = images.values().iterator(); i.hasNext(); ) {
                final SicsImage image = i.next();
                if (image.isIdleAndUnused()) {
                    image.invalidate();
                    i.remove();
                }
            }
        }
    }

    @Override
    public void shutdown() throws SicsNotReadyException {
        checkReady();
        ready = false;
        if (config.threadingModel != null) {
            config.threadingModel.onStop(this);
        } else {
            ownCpu.shutdown();
            ownIo.shutdown();
        }
        synchronized (images) {
            for (SicsImage image : images.values()) {
                image.invalidate();
            }
            images.clear();
        }
    }

    void remove(SicsImage image) {
        synchronized (images) {
            if (images.get(image.getFileIdentifier()) == image) {
                images.remove(image.getFileIdentifier());
            }
        }
    }

    void log(String message) {
        if (config.logLevel == SicsLogLevel.Info) {
            Log.i(TAG, config.name + ": " + message);
        }
    }

    /** Makes sure the image's file is on disk, downloading a remote one to its download path. */
    static void fetch(FileIdentifiers.FileId id) throws IOException {
        final File file = id.getDlFile();
        if (file.isFile() && file.length() > 0) {
            return;
        }
        if (!FileIdentifiers.isRemote(id)) {
            throw new IOException("No such file: " + file);
        }
        if (!file.isAbsolute()) {
            throw new IOException("No download path for " + id.getFilename());
        }
        final File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        final File part = new File(file.getPath() + ".part");
        final HttpURLConnection connection = (HttpURLConnection) new URL(id.getFilename()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            final int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + id.getFilename());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                final byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("Cannot store " + file);
        }
    }

    /** Decodes the image's file scaled down to fit the configured size. */
    BitmapDrawable decode(FileIdentifiers.FileId id) throws IOException {
        final String path = id.getDlFilename();
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > config.maxWidth || bounds.outHeight / sample > config.maxHeight) {
            sample *= 2;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        return new BitmapDrawable(config.context.getResources(), bitmap);
    }
}
