package com.amazon.gallery.thor.app.authentication;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.framework.PhotosApplication;

import javax.inject.Inject;

/**
 * A job that fetches the account's feature states again: the account intent it was scheduled for
 * (its action in the job's extras) is handed to the account state manager, and the job finishes
 * when that is done.
 */
public class AccountStateManagementJobService extends JobService {
    public static final String EXTRA_ACTION = "com.amazon.gallery.thor.app.authentication.EXTRA_ACTION";

    @Inject
    public Context context;
    @Inject
    public AccountStateManager accountStateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Intent intent = new Intent(params.getExtras().getString(EXTRA_ACTION));
        accountStateManager.processIncomingIntent(context, intent, () -> jobFinished(params, false));
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return false;
    }
}
