package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;

import com.squareup.sqlbrite2.BriteContentResolver;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;

/**
 * Class with Module for creating a BriteContentResolver for use across the inviting experience
 */
@Module
public class BriteContentResolverModule {

    public BriteContentResolverModule() {
    }

    @Provides
    public BriteContentResolver provideBriteContentResolver(final Context context, final Scheduler uiScheduler) {
        // Each provision builds a new SqlBrite instance, and query results are delivered on the
        // given UI scheduler.
        return new SqlBrite.Builder().build().wrapContentProvider(context.getContentResolver(), uiScheduler);
    }
}
