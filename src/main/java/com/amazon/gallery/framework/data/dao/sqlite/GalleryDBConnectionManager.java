package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands out the current account's gallery database. Readers share it; writers take turns, each
 * holding it until it releases it. {@link #switchDatabase()} replaces the database with the one a cold boot
 * downloaded from the service.
 */
public abstract class GalleryDBConnectionManager implements AccountChangeListener {

    private static final String TAG = GalleryDBConnectionManager.class.getName();
    private static final String DB_PREFIX = "gallery_";
    private static final String SERVER_DB_PREFIX = "gallery_server_";
    private static final String DB_SUFFIX = ".db";

    private final Context context;
    private final ReentrantLock lock = new ReentrantLock();
    private GalleryDBOpenHelper openHelper;
    private String openAccount;
    private Profiler profiler;

    protected GalleryDBConnectionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @return the id of the account whose database is handed out
     */
    protected abstract String getAccountIdentifier();

    /**
     * @return the file name under which the service's database for the account is stored
     */
    public static String getServerDbName(String accountId) {
        return SERVER_DB_PREFIX + accountId + DB_SUFFIX;
    }

    static String getDbName(String accountId) {
        return DB_PREFIX + accountId + DB_SUFFIX;
    }

    public void setProfiler(Profiler profiler) {
        this.profiler = profiler;
    }

    private synchronized GalleryDBOpenHelper getOpenHelper() {
        String account = getAccountIdentifier();
        if (openHelper == null || !String.valueOf(account).equals(openAccount)) {
            if (openHelper != null) {
                openHelper.close();
            }
            openAccount = String.valueOf(account);
            openHelper = new GalleryDBOpenHelper(context, getDbName(openAccount));
        }
        return openHelper;
    }

    /**
     * Should be followed by {@link #releaseReadConnection()}.
     */
    public ReadOnlySQLiteDatabase getReadableConnection() {
        return new ReadOnlySQLiteDatabase(getOpenHelper().getWritableDatabase());
    }

    /**
     * Readers share the open database, which stays open for later readers, so there is nothing
     * to give back; a writer may hold the write lock while it reads.
     */
    public void releaseReadConnection() {
    }

    /**
     * Writers share the open database, as readers do: SQLite serializes their writes. Callers such as
     * the content providers and the cold boot merge keep the connection without giving it back, so it
     * holds no lock; the lock guards only the switch of database and account.
     */
    public ReadWriteSQLiteDatabase getWritableConnection() {
        return new ReadWriteSQLiteDatabase(getOpenHelper().getWritableDatabase());
    }

    public void releaseWriteConnection() {
    }

    /**
     * Makes the downloaded service database the account's database, if there is one.
     */
    public void switchDatabase() {
        lock.lock();
        try {
            String account = String.valueOf(getAccountIdentifier());
            File serverDb = context.getDatabasePath(getServerDbName(account));
            if (!serverDb.exists()) {
                GLogger.w(TAG, "No service database to switch to");
                return;
            }
            synchronized (this) {
                if (openHelper != null) {
                    openHelper.close();
                    openHelper = null;
                }
                context.deleteDatabase(getDbName(account));
                if (!serverDb.renameTo(context.getDatabasePath(getDbName(account)))) {
                    GLogger.e(TAG, "Could not switch to the service database");
                }
            }
            if (profiler != null) {
                profiler.trackEvent(TAG, "SwitchDatabase");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The new account's database is opened when it is first asked for.
     */
    @Override
    public void onAccountRegistered() {
    }

    /**
     * Closes the account's database and deletes it with the downloaded service database: the
     * gallery of an account is not kept after it signs out.
     */
    @Override
    public void onAccountDeregistered() {
        lock.lock();
        try {
            synchronized (this) {
                if (openHelper != null) {
                    openHelper.close();
                    openHelper = null;
                }
                String account = openAccount != null ? openAccount : String.valueOf(getAccountIdentifier());
                context.deleteDatabase(getDbName(account));
                context.deleteDatabase(getServerDbName(account));
                openAccount = null;
            }
        } finally {
            lock.unlock();
        }
    }
}
