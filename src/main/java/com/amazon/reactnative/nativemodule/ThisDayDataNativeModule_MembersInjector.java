/*
 * Static setters that assign ThisDayDataNativeModule's account state manager and this-day provider
 * fields without checks. getThisDayData reads both fields, so they must be set before it is
 * called.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class ThisDayDataNativeModule_MembersInjector {

    public static void injectAccountStateManager(ThisDayDataNativeModule instance, AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectThisDayDBInfoProvider(ThisDayDataNativeModule instance, ThisDayDBInfoProvider thisDayDBInfoProvider) {
        instance.thisDayDBInfoProvider = thisDayDBInfoProvider;
    }
}
