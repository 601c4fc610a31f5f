/*
 * Works out which SSO version is installed by pairing a minor version, taken from the central
 * APK's package version, with a major version that SSO itself reports through
 * SSOComponentInformationProvider. getCurrentSSOVersion drives these steps and builds an immutable
 * MAPVersion, while createIdentitySSOApiVersion blocks on the provider's future. The provider
 * throws UnsupportedOperationException when ThreadUtils reports the main thread, and nothing here
 * catches it, so getCurrentSSOVersion has to run on a worker thread.
 */
package com.amazon.identity.auth.device.utils;

import android.content.Context;

import com.amazon.identity.platform.util.PlatformUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MAPVersion {
    private static final String TAG = MAPVersion.class.getName();

    /**
     * These are major version numbers in ascending order. The first two serve as fallbacks when
     * SSO does not report its API version.
     */
    public static final int MAJOR_VERSION_OTTER = 1;
    public static final int MAJOR_VERSION_GEN5_PRE_SPLIT = 2;
    public static final int MAJOR_VERSION_GEN5_POST_SPLIT = 3;
    public static final int MAJOR_VERSION_MAP_R5 = 4;

    private final String mPackageWithSSO;
    private final int mMinorVersion;
    private final int mMajorVersion;

    private MAPVersion(final int majorVersion,
                       final int minorVersion,
                       final String packageWithSSO) {
        mMajorVersion = majorVersion;
        mMinorVersion = minorVersion;
        mPackageWithSSO = packageWithSSO;
    }

    /**
     * Gets the version of the most up to date SSO package on the device.
     *
     * The major version is the SSO API version reported by SSOComponentInformationProvider.
     * If that cannot be obtained, it falls back to {@link #MAJOR_VERSION_OTTER} on Otter
     * and {@link #MAJOR_VERSION_GEN5_PRE_SPLIT} elsewhere.
     *
     * @return the most recent version of the SSO package found on the device, or null if
     *         no SSO package or package version could be found.
     */
    public static MAPVersion getCurrentSSOVersion(final Context context) {
        final CentralApkUtils.CentralApkDescription centralApk =
                CentralApkUtils.getCentralApkInfo(context);
        if (centralApk == null) {
            MAPLog.i(TAG, "SSO could not be found on this device.");
            return null;
        }

        final Integer minorVersion =
                VersionUtils.getAmazonPackageVersion(context,
                                                     centralApk.mPackageName);
        // Without a minor version no MAPVersion is built, and SSO is never asked for the major
        // version.
        if (minorVersion == null) {
            return null;
        }

        final Integer majorVersion = createIdentitySSOApiVersion(context);
        if (majorVersion != null) {
            return new MAPVersion(majorVersion, minorVersion, centralApk.mPackageName);
        }

        // The API version could not be fetched; fall back to a version based on the platform.
        int majorVersionForRejectedCall =
            PlatformUtils.isOtter(context) ? MAJOR_VERSION_OTTER : MAJOR_VERSION_GEN5_PRE_SPLIT;
        // For example, if SSO is unreachable, PlatformUtils.isOtter is true and the package
        // version is 57, the result is major 1, minor 57.
        return new MAPVersion(majorVersionForRejectedCall, minorVersion, centralApk.mPackageName);
    }

    public final int getMajorVersion() {
        return mMajorVersion;
    }

    public final int getMinorVersion() {
        return mMinorVersion;
    }

    public final String getPackageWithSSO() {
        return mPackageWithSSO;
    }

    /**
     * Returns the version SSO reports. It returns null when the future yields null (the remote
     * call failed or did not set a result), when the wait is interrupted, or when the task throws.
     * get() has no timeout here; the only time limit in this code is the 60 seconds passed to the
     * bound call inside the provider's task. Other runtime exceptions, such as the main-thread
     * UnsupportedOperationException, reach the caller.
     */
    private static Integer createIdentitySSOApiVersion(final Context context) {
        try {
            final Future<SSOComponentInformationProvider.SSOComponentInformation> componentInformationFuture =
                    SSOComponentInformationProvider.getInternalComponentInformationFor(context,
                            SSOComponentInformationProvider.SSOComponentType.ComponentTypeSSO);
            final SSOComponentInformationProvider.SSOComponentInformation info =
                    componentInformationFuture.get();
            if (info == null) {
                MAPLog.e(TAG, "Could not retrive SSO's API version");
                return null;
            } else {
                return info.getVersion();
            }
        } catch (final InterruptedException e) {
            MAPLog.e(TAG, "Could not fetch SSO API version from SSO", e);
        } catch (final ExecutionException e) {
            MAPLog.e(TAG, "Could not fetch SSO API version from SSO", e);
        }

        return null;
    }
}
