/*
 * Each public method looks up its target by name at every call, without caching, invokes it with
 * the stored Context and casts the result. Failures in lookup, access, invocation or casting are
 * all logged and turned into the same null or false return. Callers therefore cannot tell an
 * unavailable method from one that threw or legitimately returned null or false.
 */
package com.amazon.gallery.thor.util;

import android.content.ContentResolver;
import android.content.Context;

import com.amazon.android.os.MultipleProfileHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class acts as a kind of compatibility layer to expose several methods to the outside.
 * Specifically, getUserName and getProfileIds from MultipleProfileHelper, and isAutoCloudUploadPhotosEnabled
 * from HouseholdUtils. They are called through reflection; null or false is returned when they are unavailable.
 */
public class PrePhoenixCompatHelper {
    public static final String TAG = PrePhoenixCompatHelper.class.getCanonicalName();

    /**
     * Passed to every reflected call, either directly or as its ContentResolver.
     */
    public Context context;

    public PrePhoenixCompatHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the String from MultipleProfileHelper.getUserName(Context, int), or null when the
     * lookup or the call fails.
     */
    public String getUserName(int userId) {
        Method getUserName = null;

        try {
            getUserName = MultipleProfileHelper.class.getMethod("getUserName", Context.class, int.class);
        } catch (NoSuchMethodException | SecurityException e) {
            GLogger.ex(TAG, "Failed getting user name.", e);
        }

        if (getUserName != null) {
            try {
                // For a static method, invoke ignores its first argument, so passing the class
                // object does not change which method runs.
                Object result = getUserName
                        .invoke(MultipleProfileHelper.class, context, userId);
                // A result of another type fails here with ClassCastException, and an exception
                // from inside the target arrives wrapped in InvocationTargetException; both are
                // caught below.
                return (String) result;
            } catch (IllegalAccessException | InvocationTargetException | ClassCastException e) {
                GLogger.ex(TAG, "Failed getting user name.", e);
            }
        }
        return null;
    }

    /**
     * Uses the same pattern as getUserName for getProfileIds(Context), so null covers both a
     * failed call and a null returned by the target.
     */
    public int[] getProfileIds() {
        Method getProfileIds = null;
        try {
            getProfileIds = MultipleProfileHelper.class.getMethod("getProfileIds", Context.class);
        } catch (NoSuchMethodException | SecurityException e) {
            GLogger.ex(TAG, "Failed getting list of profile IDs.", e);
        }

        if (getProfileIds != null) {
            try {
                final Object result = getProfileIds
                        .invoke(MultipleProfileHelper.class, context);
                return (int[]) result;
            } catch (IllegalAccessException | InvocationTargetException | ClassCastException e) {
                GLogger.ex(TAG, "Failed getting list of profile IDs.", e);
            }
        }
        return null;
    }

    /**
     * Uses two-stage reflection: HouseholdUtils is resolved by name first, because it is
     * referenced only as a string, then its (ContentResolver, int) method is looked up.
     */
    public boolean isAutoCloudUploadPhotosEnabled(int userId) {
        Class<?> householdClass = null;
        try {
            householdClass = Class.forName("com.amazon.android.util.HouseholdUtils");
        } catch (ClassNotFoundException e) {
            GLogger.ex(TAG, "Failed getting auto-cloud-upload state.", e);
        }

        if (householdClass != null) {
            Method isAutoCloudUploadPhotosEnabled = null;
            try {
                isAutoCloudUploadPhotosEnabled = householdClass
                        .getMethod("isAutoCloudUploadPhotosEnabled", ContentResolver.class, int.class);
            } catch (NoSuchMethodException | SecurityException e) {
                GLogger.ex(TAG, "Failed getting auto-cloud-upload state.", e);
            }

            if (isAutoCloudUploadPhotosEnabled != null) {
                try {
                    final Object result = isAutoCloudUploadPhotosEnabled
                            .invoke(householdClass, context.getContentResolver(), userId);
                    return (Boolean) result;
                } catch (IllegalAccessException | InvocationTargetException | ClassCastException e) {
                    GLogger.ex(TAG, "Failed getting auto-cloud-upload state.", e);
                }
            }
        }
        // Every failure path ends here, so false means either disabled or undeterminable.
        return false;
    }
}
