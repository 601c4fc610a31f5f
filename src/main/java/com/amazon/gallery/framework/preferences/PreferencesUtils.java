package com.amazon.gallery.framework.preferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * PreferencesUtils contains utilities used by different
 * android classes that access Android SharedPreferences
 * or otherwise involved with handling settings and preferences.
 */
public class PreferencesUtils {

    public static final String AMAZON_PHOTOS_ACCOUNT_REGISTERED = "com.amazon.photos.ACCOUNT_REGISTERED";

    /**
     * @return the current account's id, waiting at most as long as isInNonMemberMode does
     */
    public static String getAccountId(Context context, AuthenticationManager authenticationManager) {
        return authenticationManager.getAccountId(250L);
    }

    public static boolean isInNonMemberMode(Context context, AuthenticationManager authenticationManager) {
        return MapAccountPreferences.isNonMemberMode(context,
                authenticationManager.getAccountId(250L));
    }

    public static void registerForAccountRegisteredEvent(Context context, BroadcastReceiver receiver) {
        IntentFilter actions = new IntentFilter();
        actions.addAction(AMAZON_PHOTOS_ACCOUNT_REGISTERED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, actions);
    }

}
