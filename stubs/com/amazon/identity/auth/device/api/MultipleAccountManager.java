// Stand-in for the MAP identity SDK: account-per-package mapping; the device has one local account.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class MultipleAccountManager {
    public MultipleAccountManager(Context context) {
    }
}
