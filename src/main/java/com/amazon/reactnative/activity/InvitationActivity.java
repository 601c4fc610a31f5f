package com.amazon.reactnative.activity;

import android.os.Bundle;

/**
 * The React Native screen that invites people to the customer's family.
 */
public class InvitationActivity extends ReactActivity {

    @Override
    public String getBasicReactComponentName() {
        return "PhotosFamilyInvitation";
    }

    @Override
    public Bundle getLaunchOptions() {
        final Bundle options = new Bundle();
        options.putDouble("startTimestamp", (double) System.currentTimeMillis());
        return options;
    }
}
