/*
 * Home banner state with no data of its own that only selects the StorageFull view and inherits
 * all event handling.
 */
package com.amazon.gallery.thor.uploadbanner;

public class StorageFullBannerState extends HomeUploadBannerStateBase {

    public StorageFullBannerState(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.StorageFull;
    }
}
