/*
 * Returns a weblab treatment string to JavaScript through a promise. Each call builds a lookup
 * provider for the requested weblab id and subscribes to its treatment observable on the IO
 * scheduler. The promise resolves with the treatment, or with Default_C when the lookup errors.
 * Subscriptions are kept in a composite that host destruction clears, which disposes any lookup
 * still running.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Weblab native module provides an interface to get treatment from weblab to RN.
 */
public class WeblabNativeModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    @Inject
    public WeblabManager weblabManager;
    @Inject
    public Profiler profiler;

    /**
     * Built in the constructor from the injected profiler and handed to each lookup provider.
     */
    public ComponentProfiler componentProfiler;
    public CompositeDisposable compositeDisposable;

    public static final String TAG = WeblabNativeModule.class.getSimpleName();

    public WeblabNativeModule(
            ReactApplicationContext reactContext) {
        super(reactContext);

        // Injection must come before the component profiler, which reads the injected profiler
        // field.
        PhotosApplication.getAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, WeblabNativeModule.class);
        compositeDisposable = new CompositeDisposable();
        // Registers for host lifecycle events so that onHostDestroy can clear pending lookups.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return WeblabNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void getTreatment(String weblabID, Promise promise) {

        // A new provider is built per call with the given id, the shared component profiler and a
        // false flag; nothing is cached between calls.
        final GetWeblabAndRecordTriggerProvider getWeblabAppRecordsTrigger =
                new GetWeblabAndRecordTriggerProvider(weblabManager, weblabID, componentProfiler, false);
        // onErrorReturnItem turns any upstream error into Default_C, so a failed lookup resolves
        // with that treatment instead of rejecting. Subscribing and observing both run on the IO
        // scheduler.
        Disposable disposable = getWeblabAppRecordsTrigger.getWeblabTreatmentObservable()
                                                          .onErrorReturnItem("Default_C")
                                                          .subscribeOn(Schedulers.io())
                                                          .observeOn(Schedulers.io())
                                                          .subscribe(
                                                                  treatment -> promise.resolve(treatment),
                                                                  throwable -> {
                                                                      GLogger.ex(TAG, "Cannot get Prints weblab treatment.", throwable);
                                                                      promise.reject(throwable);
                                                                  });
        // Finished subscriptions stay in the composite until onHostDestroy clears it.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onHostResume() {
        // ignore
    }

    @Override
    public void onHostPause() {
        // ignore
    }

    @Override
    public void onHostDestroy() {
        // clear disposes pending lookups but leaves the composite usable, so a later getTreatment
        // can still add to it.
        compositeDisposable.clear();
    }
}
