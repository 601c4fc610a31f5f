/*
 * Answers a JavaScript request for "this day" data through a callback. It first asks the account
 * state manager whether the server-side feature is enabled. If it is, it replies at once with only
 * isRemoteDriven set to true. Otherwise it subscribes to the local provider's collection and
 * replies with a map keyed by year, each entry giving a first media item's node and owner ids and
 * the item count. Subscriptions are kept in a composite so that host destruction can dispose any
 * still pending.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.model.ThisDayYearInfo;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * {@link ThisDayDataNativeModule} provides this day data for rn to read
 */
public class ThisDayDataNativeModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Key names shared with the JavaScript side; renaming any of them changes the shape of the
     * reply the caller reads.
     */
    public static final String COUNT = "count";
    public static final String OWNER_ID = "ownerID";
    public static final String NODE_ID = "nodeID";
    public static final String IS_REMOTE_DRIVEN = "isRemoteDriven";
    public static final String DATA_SET = "dataSet";

    @Inject
    public ThisDayDBInfoProvider thisDayDBInfoProvider;
    @Inject
    public AccountStateManager accountStateManager;
    /**
     * Holds every query subscription made by getThisDayData until the host is destroyed.
     */
    public CompositeDisposable compositeDisposable;

    public ThisDayDataNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection runs first and fills the two @Inject fields that getThisDayData dereferences.
        PhotosApplication.getAppComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return ThisDayDataNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void getThisDayData(Callback callback) {
        // Chooses between the remote-driven early reply and the local database query.
        boolean isRemoteStore = accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED);

        WritableMap responseMap = Arguments.createMap();
        responseMap.putBoolean(IS_REMOTE_DRIVEN, isRemoteStore);
        if (isRemoteStore) {
            callback.invoke(responseMap);
            return;
        }

        // The success and error handlers both add dataSet to the responseMap created above, so the
        // local reply always carries isRemoteDriven false alongside it.
        Disposable disposable = thisDayDBInfoProvider.getCollectionAsObservable(0)
                .subscribe(thisDayCollection -> {
                    WritableMap readableMap = Arguments.createMap();
                    for (ThisDayYearInfo yearInfo : thisDayCollection.yearInfoList) {
                        // Years with no media items are left out, so an empty dataSet means no
                        // year had items.
                        if (yearInfo.getNumTotalMediaItems() <= 0) {
                            continue;
                        }

                        WritableMap thisDayDetailMap = Arguments.createMap();
                        // The first media item stands for the whole year; both ids come from that
                        // same item.
                        thisDayDetailMap.putString(NODE_ID, yearInfo.getMediaItems().get(0).getNodeId());
                        thisDayDetailMap.putString(OWNER_ID, yearInfo.getMediaItems().get(0).getOwnerId());
                        thisDayDetailMap.putInt(COUNT, yearInfo.getNumTotalMediaItems());

                        // Keys are the year as a string: a year of 2019 with 5 items gives "2019"
                        // -> {nodeID, ownerID, count: 5}. Two entries for the same year leave only
                        // the last.
                        readableMap.putMap(String.valueOf(yearInfo.getYear()), thisDayDetailMap);
                    }
                    responseMap.putMap(DATA_SET, readableMap);
                    callback.invoke(responseMap);
                }, throwable -> {
                    // On failure JavaScript still gets a reply with an empty dataSet, so it cannot
                    // tell an error from a day with no items.
                    responseMap.putMap(DATA_SET, Arguments.createMap());
                    callback.invoke(responseMap);
                });
        // Tracked so onHostDestroy can dispose it; nothing else removes it, so finished
        // subscriptions stay in the composite until then.
        compositeDisposable.add(disposable);
    }

    /**
     * Setters that assign the two dependencies directly in place of injection; they must be called
     * before getThisDayData.
     */
    public void setAccountStateManager(AccountStateManager accountStateManager) {
        this.accountStateManager = accountStateManager;
    }

    public void setThisDayDBInfoProvider(ThisDayDBInfoProvider thisDayDBInfoProvider) {
        this.thisDayDBInfoProvider = thisDayDBInfoProvider;
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Host destruction disposes any pending query so its callback cannot fire after teardown.
        // This module registers itself as a lifecycle listener in its constructor.
        compositeDisposable.clear();
    }
}
