/*
 * Wraps a long setting behind getValue. It is backed by DCP SettingLong when the class-level
 * availability flag is true, and by the caller's default otherwise. The default serves as the
 * fixed answer without DCP and as the fallback when a DCP read throws, so getValue itself never
 * throws.
 */
package com.amazon.identity.platform.setting;

import com.amazon.dcp.settings.SettingLong;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.platform.util.PlatformUtils;

 public abstract class PlatformSettingLong {

     public abstract long getValue();

     /**
      * Evaluated once at class initialization, so the implementation chosen does not change
      * between getInstance calls.
      */
     private static final boolean DCP_SETTINGS_AVAILABLE = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingLong");

     public static PlatformSettingLong getInstance(final String key, final long defaultValue)
     {
         if (DCP_SETTINGS_AVAILABLE) {
             return new DCPSettingLong(key, defaultValue);
         } else {
             return new FakeSettingLong(key, defaultValue);
         }
     }

     public static final class FakeSettingLong extends PlatformSettingLong {

         private final String mKey;

         private final long mValue;

         /**
          * Takes a boxed Long; getInstance passes a primitive long, which is autoboxed at the call
          * and unboxed again when assigned to mValue.
          */
         private FakeSettingLong(final String key, final Long defaultValue) {
             mKey = key;
             mValue = defaultValue;
         }

         @Override
         public final long getValue() {
             return mValue;
         }
     }

     public static final class DCPSettingLong extends PlatformSettingLong {

         private static final String TAG = DCPSettingLong.class.getName();

         private final SettingLong mSettingLong;

         private final long mDefaultValue;

         /**
          * Keeps its own copy of the default so getValue can fall back to it, e.g.
          * getInstance("k", 30000L) yields 30000 when the DCP read fails.
          */
         private DCPSettingLong(final String key, final long defaultValue) {
             mSettingLong = new SettingLong(key, defaultValue);
             mDefaultValue = defaultValue;
         }

         @Override
         public final long getValue() {
             try {
                 return mSettingLong.getValue();
             } catch (Exception e) {
                 // The exception is logged with its stack and swallowed; the caller only sees the
                 // default.
                 MAPLog.e(TAG, "DCP Settings throws exceptions. Returning default value.", e);
                 return mDefaultValue;
             }
         }
     }
 }
