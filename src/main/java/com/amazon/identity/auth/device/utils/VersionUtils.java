package com.amazon.identity.auth.device.utils;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amazon.identity.auth.device.framework.TrustedPackageManager;
import com.amazon.identity.auth.device.framework.Value;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Version/identity classification related utilities.
 */
public final class VersionUtils {
    private static final String TAG = VersionUtils.class.getName();
    private static AtomicReference<Value<AuthenticatorDescription>> sAuthenicatorInfo = new AtomicReference<Value<AuthenticatorDescription>>(null);

    /**
     * Gets the version code of a particular Amazon package installed on this
     * device.
     * 
     * @param context
     *            The context of the application
     * @param amazonPackage
     *            The Amazon package name
     * @return The version code or null if the package is not trusted or not installed
     */
    public static Integer getAmazonPackageVersion(final Context context, final String amazonPackage) {
        PackageInfo pInfo;
        Integer version = null;

        TrustedPackageManager trustedPkgMgr = new TrustedPackageManager(context);
        if (trustedPkgMgr.isTrustedPackage(amazonPackage)) {
            try {
                pInfo = context.getPackageManager().getPackageInfo(amazonPackage, 0);
                version = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // Eat it
                MAPLog.d(TAG, String.format("%s cannot be found because it is not installed", amazonPackage));
            }
        }

        return version;
    }

    /**
     * Returns the description of the trusted Amazon account authenticator, looked up once and
     * cached afterwards.
     * 
     * @param context
     *            The application context
     * @return The authenticator description, or null if no trusted Amazon authenticator exists
     */
    public static AuthenticatorDescription getSSOAuthenticatorInfo(final Context context) {
        if (sAuthenicatorInfo.get() == null) {
            AuthenticatorDescription value = retriveSSOAuthenticatorInfo(context);
            sAuthenicatorInfo.compareAndSet(null, new Value<AuthenticatorDescription>(value));
        }
        return sAuthenicatorInfo.get().getValue();
    }

    private static AuthenticatorDescription retriveSSOAuthenticatorInfo(final Context context) {
        final AuthenticatorDescription[] authenticators = AccountManager.get(context).getAuthenticatorTypes();

        for (final AuthenticatorDescription ad : authenticators) {
            if (isAmazonAuthenticator(context, ad)) {
                MAPLog.i(TAG, String.format("SSO was found in package %s", ad.packageName));
                return ad;
            }
        }

        MAPLog.i(TAG, "Cannot find amazon authenticator. returning null");
        return null;
    }

    private static boolean isAmazonAuthenticator(final Context context, final AuthenticatorDescription ad) {
        if ("com.amazon.account".equals(ad.type)) {
            TrustedPackageManager trustedPackageManager = new TrustedPackageManager(context);
            if (!trustedPackageManager.isTrustedPackage(ad.packageName)) {
                MAPLog.e(
                        TAG,
                        "Account Manager account type match but central package signature check failed! This probably means someone is squatting"
                                + " or a platform bug in the signature check.");
                MAPLog.e(TAG, String.format("IMP's package name is %s and the account authenticator's package name is %s", context.getPackageName(), ad.packageName));
            } else {
                return true;
            }
        }

        return false;
    }

    private VersionUtils() {
    }
}
