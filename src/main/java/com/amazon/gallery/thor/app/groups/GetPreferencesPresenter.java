/*
 * Fetches preferences through the foreground cloud drive client and hands the response to the
 * RxPresenter base class through loadData. isDataEmpty tells that base class when a response
 * carries nothing to show.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.clouddrive.extended.model.GetPreferencesRequest;
import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import io.reactivex.Observable;

/**
 * Loads the customer's profile preferences (name and avatar) from the cloud drive service for
 * the attached view.
 */
public class GetPreferencesPresenter extends RxPresenter<GetPreferencesResponse> {
    public final CloudDriveServiceClientManager cdsClientManager;

    public GetPreferencesPresenter(final CloudDriveServiceClientManager cdsClientManager) {
        this.cdsClientManager = cdsClientManager;
    }

    public void loadPreferences() {
        // fromCallable defers the request until the observable is subscribed, so building it here
        // makes no service call.
        loadData(Observable.fromCallable(() ->
                cdsClientManager.getForegroundCdsClient().getPreferences(new GetPreferencesRequest())));
    }

    @Override
    public boolean isDataEmpty(GetPreferencesResponse data) {
        // A response with only one of name or avatar id set still counts as data; for example, a
        // name with a null avatar id gives false.
        return data == null || (data.getName() == null && data.getAvatarNodeId() == null);
    }
}
