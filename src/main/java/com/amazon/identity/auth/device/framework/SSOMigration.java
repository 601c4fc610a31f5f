package com.amazon.identity.auth.device.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.amazon.identity.auth.accounts.AmazonAccountManager;
import com.amazon.identity.auth.accounts.SessionUserChangedToAccountForPackageChangedAdpater;
import com.amazon.identity.auth.attributes.CorPfmLogic;
import com.amazon.identity.auth.device.credentials.AnonymousAccountCredentials;
import com.amazon.identity.auth.device.storage.DataStorage;
import com.amazon.identity.auth.device.storage.DataStorageFactory;
import com.amazon.identity.auth.device.storage.DatabaseCleaner;
import com.amazon.identity.auth.device.storage.DirtyDataSyncingService;
import com.amazon.identity.auth.device.storage.LambortishClock;
import com.amazon.identity.auth.device.utils.AndroidUsersHelper;
import com.amazon.identity.auth.device.utils.CentralApkUtils;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.StreamUtils;
import com.amazon.identity.auth.device.utils.ThreadUtils;
import com.amazon.identity.auth.device.utils.UnitTestUtils;
import com.amazon.identity.platform.migrator.PlatformSSODataMigrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * A singleton to do migration tasks during upgrade to MAP.
 * Generally any implementation of this class should do the following:
 * <li> Ensure that the migrateToCurrnet() method is called when upgrading from versions of SSO apis that required a separate package
 * to a unified dcp package.
 */
public final class SSOMigration
{
    private static final int BUFFER_SIZE = 1024;
    private static final int EOF = -1;
    /**
     * Migration to get data out of DCP and into SSO only needed to happen when upgrading from the first versions of MAP
     */
    public static final int DCP_SSO_SPLIT_VERSION = 1;
    public static final int SSO_INTL_VERSION = 2;
    public static final int INIT_DATA_STORAGE_VERSION = 3;
    public static final int DISABLE_UNNEEDED_MANIFEST_COMPONENTS_VERSION = 4;
    /**
     * The current version of SSO
     */
    public static final int CURRENT_SSO_VERSION = DISABLE_UNNEEDED_MANIFEST_COMPONENTS_VERSION;
    /**
     * A list of service components whose manifest entry is enabled, but really shouldn't be.
     */
    private static final List<PlatformToComponentMappings> COMPONENTS_CONSIDERED_FOR_DISABLING = Arrays.asList(
        new PlatformToComponentMappings(DirtyDataSyncingService.class)
        {
            @Override
            public final boolean isComponentValidOnThisPlatform(final PlatformWrapper platform)
            {
                return DirtyDataSyncingService.isValidOnThisPlatform(platform);
            }
        },
        new PlatformToComponentMappings(DatabaseCleaner.DatabaseCleaningService.class)
        {
            @Override
            public final boolean isComponentValidOnThisPlatform(final PlatformWrapper platform)
            {
                return DatabaseCleaner.DatabaseCleaningService.isValidOnThisPlatform(platform);
            }
        },
        new PlatformToComponentMappings(SessionUserChangedToAccountForPackageChangedAdpater.class)
        {
            @Override
            public final boolean isComponentValidOnThisPlatform(final PlatformWrapper platform)
            {
                return SessionUserChangedToAccountForPackageChangedAdpater.isValidOnThisPlatform(platform);
            }
        });
    private static final List<PlatformToComponentMappings> COMPONENTS_CONSIDERED_FOR_ENABLING = Arrays.asList(
        new PlatformToComponentMappings(LambortishClock.ChangeTimestampsBroadcastReceiver.class)
        {
            @Override
            public final boolean isComponentValidOnThisPlatform(final PlatformWrapper platform)
            {
                return LambortishClock.ChangeTimestampsBroadcastReceiver.isValidOnThisPlatform(platform);
            }
        });
    private static final String TAG = SSOMigration.class.getName();
    private static SSOMigration sSSOMigrator;
    private final AmazonAccountManager mAmznAcctMan;
    private final DataStorage mStorage;
    private final MigrationTask[] mMigrationTasks;
    private final PlatformWrapper mPlatform;
    private final Context mContext;

    private SSOMigration(final Context oldContext)
    {
        // System services below are looked up through the wrapped context, because these service
        // names are not platform ones.
        mContext = ServiceWrappingContext.create(oldContext);
        mPlatform = (PlatformWrapper)mContext.getSystemService("sso_platform");
        mAmznAcctMan = (AmazonAccountManager)mContext.getSystemService("dcp_amazon_account_man");
        mStorage = ((DataStorageFactory)mContext.getSystemService("dcp_data_storage_factory")).getDataStorage();
        // Array position must match the version constants: index 0 is DCP_SSO_SPLIT_VERSION and
        // index 3 is DISABLE_UNNEEDED_MANIFEST_COMPONENTS_VERSION. Reordering would store the
        // wrong version after a step has run.
        mMigrationTasks = new MigrationTask[] { doDcpSsoSplitMigration(), doInternationalMigration(), initalizeDatastorage(), disableUnneededManifestComponents() };
    }

    /**
     * Get the singleton instance of SSOMigration.
     */
    public static synchronized SSOMigration getInstance(final Context context)
    {
        // The instance is created once under the class lock. The context from the first caller is
        // wrapped and kept for the life of the process.
        if (sSSOMigrator == null)
            sSSOMigrator = new SSOMigration(context);
        return sSSOMigrator;
    }

    /**
     * Upgrade to the current version of MAP.  This method should be called at some point when first upgrading to MAP from a prior
     * version that used separate packages for DCP and SSO.
     */
    public final void migrateToCurrent()
    {
        migrateToVersion(CURRENT_SSO_VERSION);
    }

    /**
     * Migrate to a particular version of MAP.  This method should be called when you need to migrate to a specific version number. It
     * should be called if you need to migrate to a specific version. It should be called at some point when first upgrading to MAP
     * from a prior version that used separate packages for DCP and SSO.
     * @param migratingToVersion
     *     the version that you want to migrate to.
     */
    public final void migrateToVersion(final int migratingToVersion)
    {
        // Under unit tests it returns before any version is stored, so tests do not leave the
        // store advanced.
        if (UnitTestUtils.isRunningInUnitTest())
        {
            MAPLog.e(TAG, "Not migrating because we are running unit tests");
            return;
        }
        else if (ThreadUtils.isRunningOnMainThread())
        {
            // Steps do blocking binder, file and storage work, so the main thread is refused
            // outright.
            throw new IllegalStateException("Cannot do migration on the main thread!");
        }
        // start at 1 because there is no migration step zero
        for (int curVersion = 1; curVersion <= mMigrationTasks.length && migratingToVersion >= curVersion; ++curVersion)
        {
            // Step numbers are 1-based and the array is 0-based, so step 3
            // (INIT_DATA_STORAGE_VERSION) is mMigrationTasks[2].
            mMigrationTasks[curVersion - 1].migrate(mContext, curVersion);
        }
    }

    /**
     * Initialize DCP to SSO data migration.
     */
    private MigrationTask doDcpSsoSplitMigration()
    {
        // Only the canonical central app pulls data from the separate DCP package, so other apps
        // and users do not each migrate it.
        return new MigrationTask(MigrationOptions.CanonicalCentralAppOnly)
        {
            @Override
            protected void doMigration()
            {
                getDcpSSOData();
            }
        };
    }

    /**
     * Create a {@link MigrationTask} which fetches corPFM values on upgrade/boot.
     * @return the migration task
     */
    private MigrationTask doInternationalMigration()
    {
        return new MigrationTask(MigrationOptions.CanonicalCentralAppOnly)
        {
            @Override
            protected void doMigration()
            {
                populateCorPfmValues();
            }
        };
    }

    /**
     * Initialize Datastorage when MAP is first installed which is during this version.
     */
    private MigrationTask initalizeDatastorage()
    {
        // Storage initialization runs only where there is no central APK.
        return new MigrationTask(MigrationOptions.DistributedApp)
        {
            @Override
            protected void doMigration()
            {
                mStorage.initialize();
            }
        };
    }

    /**
     * Disables manifest components that don't need to be enabled for the specific platform that MAP
     * is running on.
     */
    private MigrationTask disableUnneededManifestComponents()
    {
        return new MigrationTask(MigrationOptions.AllMAPR5Apps)
        {
            @Override
            protected void doMigration()
            {
                // Enabling runs before disabling. The two lists name different components, so the
                // order does not change the final states.
                enableNeededComponenetsForThisPlatform();
                disableUnneededComponenetsForThisPlatform();
            }
        };
    }

    /**
     * Get sso cookies and tokens from DCP.
     */
    private void getDcpSSOData()
    {
        MAPLog.i(TAG, "Starting DCP to SSO data migration");
        final Intent serviceRequest = new Intent("com.amazon.dcp.action.SSO_DATA_MIGRATION");
        serviceRequest.setComponent(new ComponentName("com.amazon.dcp", "com.amazon.dcp.framework.SSODataMigratorService"));
        new SyncBoundServiceCaller(mContext, serviceRequest, 1)
        {
            @Override
            protected void useService(final IBinder binder)
            {
                // Calls into the remote migrator are made with this process's identity instead of
                // the caller's. The finally block always restores the caller's identity.
                long clearIdentity = Binder.clearCallingIdentity();
                try
                {
                    final PlatformSSODataMigrator ssoMigrator = PlatformSSODataMigrator.getInstance(binder);
                    // Each descriptor is closed by migrateFileToSharedPrefs once it is copied.
                    migrateFileToSharedPrefs(ssoMigrator.mDataMigrator.getDcpProtectionStore(), "dcp.only.protected.store");
                    migrateFileToSharedPrefs(ssoMigrator.mDataMigrator.getAnonymousCredentialsStore(), AnonymousAccountCredentials.ANONYMOUS_CREDENTIALS_NAMESPACE);
                    // migrateFileToSharedPrefs logs its own failures and returns normally, so this
                    // confirmation is sent even if a copy was skipped or failed. Only a
                    // RemoteException stops it.
                    ssoMigrator.mDataMigrator.confirmDataMigrated();
                }
                catch (RemoteException e)
                {
                    MAPLog.e(TAG, "Data Migration failed because of an remote exception", e);
                }
                finally
                {
                    Binder.restoreCallingIdentity(clearIdentity);
                    // The service is released in finally, on both success and RemoteException.
                    doneUsingService();
                }
            }
        }.run();
        MAPLog.i(TAG, "Finished DCP to SSO data migration");
    }

    /**
     * Fetch international data like Country of Residence and Preffered Marketplace
     */
    private void populateCorPfmValues()
    {
        MAPLog.i(TAG, "Starting to fetch COR/PFM for the current primary account on upgrade");
        try
        {

            // Currently there is not multi user support, but if there ever is in the future
            // this should not use the getPrimaryAccount() method since there could be multiple
            // primary accounts in a device with multi user support.
            final String primaryAccount = mAmznAcctMan.getDevicePrimaryAmazonAccount();
            // With no primary account nothing is fetched, yet the step is still recorded as done
            // by migrate.
            if (primaryAccount == null)
            {
                return;
            }
            else
            {
                CorPfmLogic.getInstance(mContext).fetchCorPfmIfNotSet(primaryAccount);
            }
        }
        finally
        {
            MAPLog.i(TAG, "Finished fetching COR/PFM for the current primary account on upgrade");
        }
    }

    /**
     * Enable manifest components that should be enabled for the current platform that MAP is running on.
     * Note that this only enables manifest components that exist in the MAP bundled package.  Distributed apps
     * should use a different means to enable their manifest components.
     */
    private void enableNeededComponenetsForThisPlatform()
    {
        MAPLog.i(TAG, "Starting to enable unneeded manifest components");
        for (PlatformToComponentMappings componentMapping : COMPONENTS_CONSIDERED_FOR_ENABLING)
        {
            // Only components valid here are touched. Invalid ones keep whatever state the
            // manifest or an earlier call gave them.
            if (componentMapping.isComponentValidOnThisPlatform(mPlatform))
            {
                MAPLog.i(TAG, "Enable Component Class %s since it is needed on this platform", componentMapping.getComponentClass().getSimpleName());
                commonSettingCompomentInManifest(componentMapping.getComponentClass(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            }
        }
        MAPLog.i(TAG, "Finished to enable unneeded manifest components");
    }

    /**
     * Disables manifest components that are enabled but do not need to be on this platform.
     * Note that this only disables manifest components that exist in the MAP bundled package.  Distributed apps
     * should use a different means to disable their manifest components.
     */
    private void disableUnneededComponenetsForThisPlatform()
    {
        MAPLog.i(TAG, "Starting to disable unneeded manifest components");
        for (PlatformToComponentMappings componentMapping : COMPONENTS_CONSIDERED_FOR_DISABLING)
        {
            // Valid components are left as declared; only invalid ones are switched off.
            if (!componentMapping.isComponentValidOnThisPlatform(mPlatform))
            {
                MAPLog.i(TAG, "Disabling Component Class %s since it is not needed on this platform", componentMapping.getComponentClass().getSimpleName());
                commonSettingCompomentInManifest(componentMapping.getComponentClass(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            }
        }
        MAPLog.i(TAG, "Finished to disable unneeded manifest components");
    }

    /**
     * Common setting for enabling or disabling a manifest component based on a mapping. Components be enabled or disabled by default based on the mapping
     * module.
     * @param mappingModule
     *     the mapping module containing the manifest component that needs to be disabled
     * @param enabledState
     *     the enabled state to set
     */
    private void commonSettingCompomentInManifest(final Class<?> mappingModule, final int enabledState)
    {
        final PackageManager packageManager = mContext.getPackageManager();
        final ComponentName componentRef = new ComponentName(mContext, mappingModule);
        // Changing component state does not kill the running app.
        packageManager.setComponentEnabledSetting(componentRef, enabledState, PackageManager.DONT_KILL_APP);
    }

    /**
     * Migrate a file using it's parcel file descriptor to an shared prefs file on the device.
     * @param source
     *     the parcel file descriptor of the file to migrate
     * @param prefFile
     *     the name of the dest file to create
     */
    private void migrateFileToSharedPrefs(ParcelFileDescriptor source, String prefFile)
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            File prefsFile;
            try
            {
                if (source == null)
                {
                    MAPLog.i(TAG, String.format("No Shared pref fiel %s was migrated from dcp", prefFile));
                    return;
                }
                in = new FileInputStream(source.getFileDescriptor());
                prefsFile = getSharedPrefsFile(this.mContext, prefFile);
                // Opening the output truncates any existing prefs file of that name, so migrated
                // data replaces local content rather than merging with it.
                out = new FileOutputStream(prefsFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                // The copy uses fixed 1024-byte chunks, and only the bytes actually read are
                // written. A 2500-byte file is written as 1024, 1024 and 452.
                while ((read = in.read(buffer)) != EOF)
                {
                    out.write(buffer, 0, read);
                }
            }
            catch (final FileNotFoundException fileNotFound)
            {
                MAPLog.e(TAG, String.format("Transfering data failed because file %s was not found", prefFile), fileNotFound);
                return;
            }
            catch (final IOException io)
            {
                MAPLog.e(TAG, String.format("Transfering data failed because there was an IOException while transfering %s", prefFile), io);
                return;
            }
        }
        finally
        {
            // Streams are closed in finally on every path, including the early returns.
            StreamUtils.closeStream(out);
            StreamUtils.closeStream(in);
            // The descriptor is closed last, after the stream built on it.
            StreamUtils.closeParcelFileDescriptor(source);
        }
    }

    /**
     * Get the file for a file that is stored in shared preferences storage.
     * @param context
     *            the context
     * @param prefFile
     *            the pref file
     * @return the file referenced by the shared pref file.
     */
    private File getSharedPrefsFile(final Context context, final String prefFile)
    {
        final String filesDir = context.getApplicationInfo().dataDir;
        // For "dcp.only.protected.store" this yields
        // dataDir/shared_prefs/dcp.only.protected.store.xml, the path SharedPreferences reads for
        // that name.
        final String relFilePathToShared = String.format("shared_prefs/%s.xml", prefFile);
        final File dest = new File(filesDir, relFilePathToShared);
        // mkdirs also returns false when the directory already exists, so this message can appear
        // on a normal run. The file is returned either way.
        if (!dest.getParentFile().mkdirs())
        {
            MAPLog.e(TAG, "Could not construct path for shared prefs file " + prefFile);
        }
        return dest;
    }

    /**
     * Get current version of MAP that exists on this device.  This is most likely the version of MAP that was installed last.
     * @param fromContext
     *     the context used for getting the MAP version
     * @return the MAP version
     */
    public static int getMAPVersion(final Context fromContext)
    {
        return getCurrentMAPVersion(getStore(fromContext));
    }

    private static int getCurrentMAPVersion(final SharedPreferences infoStore)
    {
        // 0 means no step has ever been recorded.
        return infoStore.getInt("SSOVersion", 0);
    }

    static void setCurrentMAPVersion(final SharedPreferences infoStore, final int version)
    {
        // commit writes synchronously, so the version is saved before the next step checks it.
        infoStore.edit().putInt("SSOVersion", version).commit();
    }

    static SharedPreferences getStore(final Context context)
    {
        // The version store is private to this app's data.
        return context.getSharedPreferences("SSOInfo.config", Context.MODE_PRIVATE);
    }

    /**
     * A class that is used to map platforms to particular manifest components of MAP bundled package. This is typically used to only enable certain
     * services and receivers based on the platform
     */
    private static abstract class PlatformToComponentMappings
    {
        private final Class<?> mComponentClass;

        protected PlatformToComponentMappings(final Class<?> componentClass)
        {
            mComponentClass = componentClass;
        }

        /**
         * Get the component class for the manifest component
         * @return the component class for the manifest component
         */
        public Class<?> getComponentClass()
        {
            return mComponentClass;
        }

        /**
         * Determine if this component is valid on the specific platform.
         * @param platform
         *     the platform
         * @return true, if it is valid, false otherwise.
         */
        public abstract boolean isComponentValidOnThisPlatform(final PlatformWrapper platform);
    }

    /**
     * A base class for defining a migration task for moving from one version of the SDK to another.
     */
    private static abstract class MigrationTask
    {
        private final MigrationOptions mMigrationOptions;

        private MigrationTask(final MigrationOptions options)
        {
            mMigrationOptions = options;
        }

        /**
         * Execute the migration task
         * @param context
         *     the context to get the migration store to lookup if the migration version has already been run
         * @param migrationVersion
         *     the migration version we are doing migration for
         */
        public synchronized void migrate(final Context context, final int migrationVersion)
        {
            final SharedPreferences infoStore = getStore(context);
            // "SSOVersion" starts at 0, so a fresh store runs every step. A step runs only if its
            // number is above the stored version, which makes repeated calls to migrateToVersion
            // harmless.
            if (getCurrentMAPVersion(infoStore) < migrationVersion)
            {
                if (mMigrationOptions.doMigrate(context))
                {
                    doMigration();
                }
                // The version is recorded even when the options skip doMigration, so a skipped
                // task is never retried for this store. A central APK showing up later will not
                // re-run a CanonicalCentralAppOnly step that was already passed over.
                setCurrentMAPVersion(infoStore, migrationVersion);
            }
        }

        /**
         * Do the migration task
         */
        protected abstract void doMigration();
    }

    /**
     * An enum that contains all the different options for determining how migration is done on a given context.
     */
    private enum MigrationOptions
    {
        /** Migration only occurs if it is a canonical user on a device with central apk */
        CanonicalCentralAppOnly, /** Migration does not occur if there is a central Apk */
        DistributedApp, /** Migration always occurs */
        AllMAPR5Apps;

        /**
         * If migration is enabled for this option for the give context.
         * @param context
         *     the context
         * @return true, if the migration should be done, false otherwise
         */
        public final boolean doMigrate(final Context context)
        {
            // AllMAPR5Apps always runs. The other two options each run only when their own check
            // passes.
            return this == AllMAPR5Apps || (CanonicalCentralAppOnly == this && isCanonicalCentralApk(context)) || (DistributedApp == this && isDistributedApp(context));
        }

        private boolean isCanonicalCentralApk(final Context context)
        {
            // All three must hold: a central APK exists, this code runs inside it, and the process
            // belongs to the canonical user.
            return CentralApkUtils.hasCentralAPK(context) && CentralApkUtils.isRunningInCentralAPK(context) && AndroidUsersHelper.isCanonicalUserProcess(context);
        }

        private boolean isDistributedApp(final Context context)
        {
            // Any app on a device without a central APK counts as distributed. Apps on a device
            // that has one skip this step.
            return !CentralApkUtils.hasCentralAPK(context);
        }
    }
}
