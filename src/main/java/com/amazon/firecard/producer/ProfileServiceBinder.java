/*
 * Binds to a service under a fixed profile by passing the stored profile ID to
 * MultipleProfileHelper.bindServiceOfProfile; ProducerActionService creates one per profile ID it
 * connects for.
 */
package com.amazon.firecard.producer;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.amazon.android.os.MultipleProfileHelper;
import com.amazon.firecard.producer.util.ServiceBinder;

public final class ProfileServiceBinder implements ServiceBinder {
    /**
     * Set once at construction, so each instance always binds for the same profile.
     */
    public final int profileId;

    public ProfileServiceBinder(final int profileId) {
        this.profileId = profileId;
    }

    @Override
    public boolean bindService(final Context context, final Intent intent, final ServiceConnection conn,
                               final int flags) {
        return MultipleProfileHelper.bindServiceOfProfile(context, intent, conn, flags, profileId);

    }
}
