package com.amazon.bueller.photos.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.SetupScreensaverActivity;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationOperation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * State of the "get the app" takeover screen: sends the download link by text message to the
 * number the user enters, and tells the screen where Next goes.
 */
public class DownloadAppViewModel extends ViewModel {

    /**
     * Each event names the activity to open and, when not null, the extras to open it with.
     */
    private final MutableLiveData<Pair<Class<? extends Activity>, Bundle>> navigationEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSMSLinkSending = new MutableLiveData<>();
    private final MutableLiveData<Boolean> didSMSLinkSendFail = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LiveData<Pair<Class<? extends Activity>, Bundle>> getNavigationEvent() {
        return navigationEvent;
    }

    public LiveData<Boolean> getIsSMSLinkSending() {
        return isSMSLinkSending;
    }

    public LiveData<Boolean> getDidSMSLinkSendFail() {
        return didSMSLinkSendFail;
    }

    public void onNextClicked() {
        navigationEvent.setValue(new Pair<Class<? extends Activity>, Bundle>(SetupScreensaverActivity.class, null));
    }

    /**
     * Sends the app download link to the phone number; the sending and failed states follow the
     * request.
     */
    public void onPhoneNumberEntered(final String phoneNumber) {
        isSMSLinkSending.setValue(true);
        compositeDisposable.add(new SendNotificationOperation(
                GalleryApplication.getTvAppComponent().provideBffClient(),
                SendNotificationOperation.NotificationType.SMS_TYPE,
                phoneNumber)
                .get()
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    isSMSLinkSending.setValue(false);
                    didSMSLinkSendFail.setValue(response == null);
                }, throwable -> {
                    isSMSLinkSending.setValue(false);
                    didSMSLinkSendFail.setValue(true);
                }));
    }

    @Override
    public void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
