/*
 * Supplies RxJava schedulers: the I/O scheduler from Schedulers.io() for blocking work, and the
 * Android main-thread scheduler for UI updates.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerModule {

  public Scheduler provideIOScheduler() { return Schedulers.io(); }

  public Scheduler provideUIScheduler() { return AndroidSchedulers.mainThread(); }
}
